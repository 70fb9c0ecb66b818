/*
 * Plays a frame animation driven by the game's frame delta. Once frameDuration seconds build up,
 * draw advances one step through frameOrder, and it counts completed passes until the requested
 * loops are used up. reset rewinds to the first frame and the full loop count so a finished sprite
 * can play again.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnObject;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

public class OwnSprite extends OwnObject {

    private OwnImage[] frames;

    private boolean looping;
    private int loopsLeft;

    private int loopCount;
    private float frameDuration;
    private float frameTimer;

    private int[] frameOrder;
    private int frameIndex;
    private int currentFrame;

    private float originX;
    private float originY;

    public OwnSprite(OwnImage[] frames, int loops, int x, int y,
                     float frameDuration, int[] frameOrder) {
        this.frames = frames;
        looping = false;
        // loops -1 means endless: loopsLeft stays at 1 and is never decremented. With loops 0 the
        // sprite is finished and invisible from the start.
        if (loops != -1) {
            this.loopsLeft = loops;
            this.loopCount = loops;
            looping = false;
        } else {
            this.loopsLeft = 1;
            this.loopCount = 1;
            looping = true;
        }

        this.x = x;
        this.y = y;

        this.frameDuration = frameDuration;
        frameTimer = 0.0f;

        if (frameOrder == null) {
            this.frameOrder = new int[frames.length];
            for (int i = 0; i < this.frameOrder.length; i++) {
                this.frameOrder[i] = i;
            }
        } else {
            this.frameOrder = frameOrder;
        }
        frameIndex = 0;
        currentFrame = this.frameOrder[frameIndex];
    }

    public OwnSprite(OwnImage[] frames, int loops, int x, int y,
                     float frameDuration) {
        this(frames, loops, x, y, frameDuration, null);
    }

    /**
     * Origins are fractions of the current frame's size: 0.5, 0.5 centres the frame on x and y,
     * while 0, 0 puts its top-left corner there.
     */
    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void reset() {
        loopsLeft = loopCount;
        frameIndex = 0;
        currentFrame = frameOrder[frameIndex];
        frameTimer = 0;
    }

    @Override
    protected void draw(OwnGraphics g) {
        if (loopsLeft > 0) {
            // Advance the animation timer
            frameTimer += OwnGameController.deltaTime;
            // The timer restarts at zero rather than keeping the overshoot, so a frame lasts at
            // least frameDuration. With 4 frames and loops 2, the second wrap to frame 0 sets
            // loopsLeft to 0, yet that frame is still drawn once in this call.
            if (frameTimer >= frameDuration) {
                // Get next frame to be drawn
                frameIndex++;
                if (frameIndex >= frameOrder.length) {
                    frameIndex = 0;
                    if (!looping) {
                        loopsLeft--;
                    }
                }
                currentFrame = frameOrder[frameIndex];
                frameTimer = 0.0f;
            }
            frames[currentFrame].drawTinted(g,
                    (int)(x - originX*frames[currentFrame].getWidth()),
                    (int)(y - originY*frames[currentFrame].getHeight()),
                    scaleX, scaleY, scaleOriginX, scaleOriginY, rotation, pivotX, pivotY, alpha,
                    tintR, tintG, tintB, depth);
        }
    }

    @Override
    public int getWidth() {
        if (currentFrame >= frames.length) {
            return frames[currentFrame-1].getWidth();
        }
        return frames[currentFrame].getWidth();
    }

    @Override
    public int getHeight() {
        if (currentFrame >= frames.length) {
            return frames[currentFrame-1].getHeight();
        }
        return frames[currentFrame].getHeight();
    }

    /**
     * Never true for an endless sprite.
     */
    public boolean isFinished() {
        return loopsLeft == 0;
    }
}

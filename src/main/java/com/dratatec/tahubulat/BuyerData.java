/*
 * Models one customer that walks to a stopping point, pauses and walks off, driven by three
 * chained animations. beginPurchase starts the chain. Each finished animation makes onFinished
 * switch to the next frame, which starts the next animation, and raises a one-shot flag the caller
 * polls with consumeArrival and consumeCheer. busy stays set from beginPurchase until the exit
 * animation ends, so a buyer is reused only after it has left. At most one random sound plays per
 * purchase, because all three sound points check and set soundPlayed.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnCallable;
import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnGameObject;
import com.dratatec.engine.OwnScheduler;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnAnimationListener;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.sound.OwnBGMPlayer;

import java.math.BigInteger;

public class BuyerData extends OwnGameObject implements OwnAnimationListener {
    
    private int kind;
    private OwnImage[] frames;
    public SpriteHelper spriteHelper;
    
    /**
     * Despite its name this is a vertical baseline: y is kept at targetX - height, so the sprite's
     * bottom edge sits on it.
     */
    private int targetX;
    
    private OwnAnimation[] animations;
    
    private int frameIndex;
    
    private boolean busy;
    private boolean arrived;
    private boolean awaitingCheer;
    private BigInteger amount;
    
    public boolean selected;
    private boolean soundPlayed;
    
    /**
     * Shared by all buyers; each construction advances it through 0, 1 and 2, so stop points are
     * spread 30 apart.
     */
    private static int spawnCycle;
    
    private boolean fromLeft;
    
    public BuyerData(int kind, OwnImage[] frames, int targetX, OwnImage[] sprites, boolean fromLeft) {
        this(kind, frames, targetX, 1, sprites, fromLeft);
    }
    
    /**
     * Also restarts the animation for the current step, because setFrame always calls start.
     */
    public void setFrames(OwnImage[] frames) {
        this.frames = frames;
        setFrame(frameIndex);
    }
    
    public BuyerData(int kind, OwnImage[] frames, int targetX, int animDurationFactor, OwnImage[] sprites, boolean fromLeft) {
        super(frames[0]);
        
        spriteHelper = new SpriteHelper(sprites, 0.3F);
        
        this.fromLeft = fromLeft;
        
        if (fromLeft) {
            // Starts one frame width past the left edge, flipped horizontally. The other side
            // starts at the screen width, just past the right edge.
            x = frames[0].getWidth() * -1;
            setScaleX(-1.0F, 0.0F);
        } else {
            x = GraphicUtilities.getInstance2().getScreenWidth();
        }
        this.frames = frames;
        this.kind = kind;
        y = targetX - height;
        this.targetX = targetX;
        frameIndex = 0;
        
        if (fromLeft) {
            // The stop x is computed before spawnCycle advances. On a 1280-wide screen, spawnCycle
            // 0, 1 and 2 give 670, 640 and 610. Durations scale with animDurationFactor and are
            // 0.6, 0.4 and 0.8 at factor 1.
            animations =
                    new OwnAnimation[] {
                            OwnAnimation.moveX(this, GraphicUtilities
                                    .getInstance2().getScreenWidth() / 2 - (spawnCycle - 1) * 30 , 0.6f * animDurationFactor),
                            OwnAnimation.wait(0.4f * animDurationFactor),
                            OwnAnimation.moveX(this, GraphicUtilities
                                    .getInstance2().getScreenWidth(), 0.8f * animDurationFactor) };
        } else {
            animations =
                    new OwnAnimation[] {
                            OwnAnimation.moveX(this, GraphicUtilities
                                    .getInstance2().getScreenWidth() / 2 - (spawnCycle - 1) * 30 , 0.6f * animDurationFactor),
                            OwnAnimation.wait(0.4f * animDurationFactor),
                            OwnAnimation.moveX(this, -width * 2, 0.8f * animDurationFactor) };
        }
        spawnCycle++;
        spawnCycle %= 3;
        
        // No animation starts here; setFrame starts the one matching its index, so the buyer waits
        // at its start position until beginPurchase.
        for (int i = 0; i < animations.length; ++i) {
            animations[i].setListener(this);
        }
        busy = false;
        arrived = false;
        amount = BigInteger.ONE;
        selected = false;
    }
    
    public OwnImage[] getFrames() {
        return frames;
    }
    
    /**
     * frameIndex selects both the image and the animation, so it must be 0 to 2, and frames needs
     * at least three entries.
     */
    public void setFrame(int frameIndex) {
        this.frameIndex = frameIndex;
        this.image = frames[frameIndex];
        width = this.image.getWidth();
        height = this.image.getHeight();
        
        y = targetX - height;
        
        animations[frameIndex].start();
    }
    
    public void setTargetX(int targetX) {
        this.targetX = targetX;
        
        y = targetX - height;
    }
    
    /**
     * Call after beginPurchase, which replaces amount with interest. For example, interest 5
     * multiplied by 10 gives 50, and BigInteger cannot overflow.
     */
    public void multiplyAmount(int factor) {
        amount = amount.multiply(BigInteger.valueOf(factor));
    }
    
    public boolean beginPurchase(int interest) {
        // While a previous walk is in progress this returns false and changes nothing, so callers
        // have to pick another buyer.
        if (busy == false) {
            busy = true;
            arrived = false;
            
            if (fromLeft) {
                x = frames[0].getWidth() * -1;
                setScaleX(-1.0F, 0.0F);
            } else {
                x = GraphicUtilities
                        .getInstance2().getScreenWidth();
            }
            
            soundPlayed = false;
            setFrame(0);
            if (OwnUtilities.getInstance().randomInt(0, 100) < 30) {
                soundPlayed = true;
                OwnBGMPlayer.getInstance().playSfx(10);
            }
            amount = BigInteger.valueOf(interest);
            return true;
        }
        return false;
    }
    
    /**
     * Returns true once per arrival and clears the flag, so polling it every frame reports each
     * arrival a single time.
     */
    public boolean consumeArrival() {
        if (arrived) {
            arrived = false;
            if (soundPlayed == false) {
                if (OwnUtilities.getInstance().randomInt(0, 100) < 30) {
                    soundPlayed = true;
                    OwnBGMPlayer.getInstance().playSfx(11);
                }
            }
            return true;
        } else {
            return false;
        }
    }
    
    public boolean consumeCheer() {
        if (awaitingCheer) {
            awaitingCheer = false;
            if (soundPlayed == false) {
                if (OwnUtilities.getInstance().randomInt(0, 100) < 30) {
                    soundPlayed = true;
                    // The cheer sound is delayed by 0.5 through the scheduler and plays effect 12
                    // plus randomInt(0, 1).
                    new OwnScheduler(new OwnCallable() {
                        
                        @Override
                        public void call() {
                            OwnBGMPlayer.getInstance().playSfx(
                                12 + OwnUtilities.getInstance().randomInt(0, 1));
                        }
                    }, 0.5f);
                }
            }
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public void onFinished(OwnAnimation animation) {
        // When step 0 ends at the stop point, the buyer switches to the pause frame and flags
        // arrival. When step 1 ends, it switches to the walk-off frame and flags the cheer. The
        // last step frees the buyer for reuse.
        if (animation == animations[0]) {
            setFrame(1);
            arrived = true;
        } else if (animation == animations[1]) {
            setFrame(2);
            awaitingCheer = true;
        } else {
            busy = false;
        }
    }
    
    @Override
    public void render(OwnGraphics g) {
        // Follows the floor, 10 above it, in every game state except 7, where the last baseline is
        // kept.
        if (((MainGame) OwnGameController.instance).getGameState() != 7) {
            setTargetX(((MainGame) OwnGameController.instance).getFloorY() - 10);
        }
        super.render(g);
    }
    
    public int getKind() {
        return kind;
    }
    
    /**
     * Return boolean value that indicating whether this buyer is purchasing
     * currently.
     * 
     * @return boolean value that indicating whether this buyer is purchasing
     *         currently.
     */
    public boolean isBusy() {
        return busy;
    }
    
    /**
     * Get amount of bought item.
     * 
     * @return Amount of item.
     */
    public BigInteger getAmount() {
        return amount;
    }
}

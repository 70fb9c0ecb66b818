/*
 * Drives an on-screen character through a state machine advanced by its own animations'
 * onFinished. startEntrance slides it down from y 0, then it shows a landing frame for 0.5 s and
 * settles idle in state 2. spawnTahus scatters eight items, two per screen quadrant, and sets
 * state 3, which draws them. startFeeding sets state 4, in which each touch release starts a
 * straight move to that point or is queued if a move is running. At the end of each move it eats
 * one overlapping item, takes the next queued point, or goes idle again; after eight items it
 * shows the finish frame.
 */
package com.dratatec.tahubulat;

import android.graphics.Point;

import com.dratatec.engine.OwnGameObject;
import com.dratatec.engine.OwnTouchHelper;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnAnimationListener;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.OwnMultipleAnimation;
import com.dratatec.engine.sound.OwnBGMPlayer;

import java.util.LinkedList;
import java.util.Queue;

public class Towa extends OwnGameObject implements OwnAnimationListener {

    /**
     * Frame order: 0 descending, 1 landing, 2 idle, 3 moving right, 4 moving left, 5 eating, 6
     * eating while facing left, 7 finished.
     */
    private static OwnImage[] frames = new OwnImage[]{
        new OwnImage("towa/towa_0-datang.png"),
        new OwnImage("towa/towa_1-mendarat.png"),
        new OwnImage("towa/towa_2-idle.png"),
        new OwnImage("towa/towa_3-kanan.png"),
        new OwnImage("towa/towa_4-kiri.png"),
        new OwnImage("towa/towa_5-makan.png"),
        new OwnImage("towa/towa_5-makan-flip.png"),
        new OwnImage("towa/towa_6-finish.png")
    };

    private static OwnImage tahuImage = new OwnImage("towa/tahuTowa.png");

    // 0 entering, 1 landed, 2 idle, 3 tahu spawned, 4 following touches
    private int state;

    private int frameIndex;
    /**
     * Items eaten since spawnTahus; eight items are spawned, so 8 means all are gone.
     */
    private int eatCount;

    /**
     * Release points that arrived while a move was running; onFinished takes them in arrival
     * order.
     */
    public Queue<Point> pendingTargets = new LinkedList<Point>();
    /**
     * False while a move or eat chain is running, so new releases go to pendingTargets instead of
     * starting a second move.
     */
    private boolean canTouch = true;

    /**
     * Passed to moveY in startEntrance as the target y, the same argument position that render
     * uses for releaseY.
     */
    private int moveDuration;

    private LinkedList<PointTahu> tahuList;

    private int screenWidth;
    private int screenHeight;

    public Towa(int moveDuration) {
        super(frames[0]);

        this.moveDuration = moveDuration;
        y = 0;

        tahuList = new LinkedList<PointTahu>();

        screenWidth = GraphicUtilities.getInstance2().getScreenWidth();
        screenHeight = GraphicUtilities.getInstance2().getScreenHeight();
    }

    public boolean isIdle() {
        return state == 2;
    }

    public boolean isFull() {
        return eatCount == 8;
    }

    public void spawnTahus() {
        eatCount = 0;
        state = 3;

        pendingTargets.clear();

        tahuList.clear();


        // Two items per quadrant, kept 20 px from the centre lines and 170 px below the top. On a
        // 768×1280 screen, the top-left ones get x 50–364 and y 170–620.
        for (int i = 0; i < 2; ++i) {
            tahuList.add(new PointTahu(OwnUtilities.getInstance().randomInt(50, screenWidth / 2 - 20), OwnUtilities.getInstance().randomInt(170, screenHeight / 2 - 20)));
        }

        for (int i = 0; i < 2; ++i) {
            tahuList.add(new PointTahu(OwnUtilities.getInstance().randomInt(screenWidth / 2 + 20, screenWidth - 100), OwnUtilities.getInstance().randomInt(170, screenHeight / 2 - 20)));
        }

        for (int i = 0; i < 2; ++i) {
            tahuList.add(new PointTahu(OwnUtilities.getInstance().randomInt(50, screenWidth / 2 - 20), OwnUtilities.getInstance().randomInt(screenHeight / 2 + 20, screenHeight - 90)));
        }

        for (int i = 0; i < 2; ++i) {
            tahuList.add(new PointTahu(OwnUtilities.getInstance().randomInt(screenWidth / 2 + 20, screenWidth - 100), OwnUtilities.getInstance().randomInt(screenHeight / 2 + 20, screenHeight - 90)));
        }

        canTouch = true;
    }

    public void startEntrance() {
        frameIndex = 0;
        state = 0;

        // Centred on x 384 using the current frame width.
        x = 384 - width / 2;
        y = 0;
        // Moves y from 0 to moveDuration over 1.0, and onFinished with state 0 follows.
        OwnAnimation anim = OwnAnimation.moveY(this, moveDuration, 1.0f);
        anim.setListener(this);
        anim.start();
    }

    public void startFeeding() {
        state = 4;
    }

    /**
     * distance / 1200, so every move has the same speed.
     * Example: dx 300, dy 400 gives distance 500 and 500 / 1200 ≈ 0.42.
     */
    public float computeSpeed(int dx, int dy) {
        return (float) (Math.hypot(dx, dy) / 1200);
    }

    @Override
    public void render(OwnGraphics g) {
        if (state >= 3) {
            // Touches are handled only in state 4; state 3 draws the items but ignores releases.
            if (state >= 4 && OwnTouchHelper.getInstance().isReleasedIn(0, 0, screenWidth, screenHeight)) {
                if (canTouch) {
                    int releaseX = OwnTouchHelper.getInstance().getReleaseX();
                    int releaseY = OwnTouchHelper.getInstance().getReleaseY();

                    if (releaseX < x) {
                        frameIndex = 4;
                    } else {
                        frameIndex = 3;
                    }
                    canTouch = false;
                    // One duration for both axes, so x and y arrive together and the path is
                    // straight at constant speed.
                    float timeX = computeSpeed(x - releaseX, y - releaseY);

                    OwnAnimation anim = new OwnMultipleAnimation(new OwnAnimation[]{
                        OwnAnimation.moveX(this, releaseX, timeX),
                        OwnAnimation.moveY(this, releaseY, timeX)
                    });
                    anim.setListener(this);
                    anim.start();
                } else {
                    pendingTargets.add(new Point(OwnTouchHelper.getInstance().getReleaseX(), OwnTouchHelper.getInstance().getReleaseY()));
                }
            }

            for (PointTahu pt : tahuList) {
                if (pt.enabled) {
                    tahuImage.drawAt(g, pt.x, pt.y);
                }
            }
        }

        // Frames are drawn with their bottom edge at y, so (x, y) is the foot point used by the
        // hit test in onFinished.
        frames[frameIndex].drawAt(g, x, y - frames[frameIndex].getHeight());
    }

    @Override
    public void onFinished(OwnAnimation animation) {
        if (state == 1) {
            state = 2;
            frameIndex = 2;
        } else if (state == 0) {
            state = 1;
            frameIndex = 1;

            // Holds the landing frame for 0.5 s; the next onFinished sees state 1 and turns idle.
            OwnAnimation anim = OwnAnimation.wait(0.5f);
            anim.setListener(this);
            anim.start();
        } else {
            if (!isFull()) {
                boolean animationFinished = true;
                for (PointTahu pt : tahuList) {
                    if (!pt.enabled) {
                        continue;
                    }
                    // The item must span x horizontally. Vertically it is kept if y falls within
                    // the item, or if the whole item lies between y − height and y.
                    if (pt.x > x || pt.x + tahuImage.getWidth() < x) {
                        continue;
                    }
                    if ((pt.y > y || pt.y + tahuImage.getHeight() < y) && (pt.y < y - height || pt.y + tahuImage.getHeight() > y)) {
                        continue;
                    }
                    // Keeps facing left while eating if the last frame faced left.
                    if (frameIndex == 4 || frameIndex == 6) {
                        frameIndex = 6;
                    } else {
                        frameIndex = 5;
                    }

                    pt.enabled = false;
                    // At most one item is eaten per call; the short wait brings onFinished back to
                    // the same spot, so overlapping items are eaten one after another.
                    OwnAnimation anim = OwnAnimation.wait(0.15f);
                    anim.setListener(this);
                    anim.start();
                    eatCount++;
                    OwnBGMPlayer.getInstance().playSfx(17);
                    animationFinished = false;
                    break;
                }
                // Nothing left to eat here: go idle and accept touches if the queue is empty,
                // otherwise move to the oldest queued point.
                if (animationFinished) {
                    if (pendingTargets.isEmpty()) {
                        canTouch = true;
                        frameIndex = 2;
                        return;
                    }

                    Point target = pendingTargets.remove();
                    int releaseX = target.x;
                    int releaseY = target.y;

                    if (releaseX < x) {
                        frameIndex = 4;
                    } else {
                        frameIndex = 3;
                    }
                    float timeX = computeSpeed(x - releaseX, y - releaseY);

                    OwnAnimation anim = new OwnMultipleAnimation(new OwnAnimation[]{
                        OwnAnimation.moveX(this, target.x, timeX),
                        OwnAnimation.moveY(this, target.y, timeX)
                    });
                    anim.setListener(this);
                    anim.start();
                }
            } else {
                // After the eighth item canTouch stays false, so later releases are only queued.
                frameIndex = 7;
            }
        }
    }
}

/*
 * Moves the target's X toward desX over the given time, adding velocity times deltaTime to a float
 * position each frame and raising velocity by acceleration. Once finished, it snaps the position
 * to endValue.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnObject;

class OwnMoveXAnimation extends OwnAnimation {
    /**
     * Uses Ease.NORMAL when no ease is given.
     */
    public OwnMoveXAnimation(OwnObject target, int desX, float time) {
        this(target, desX, time, OwnAnimation.Ease.NORMAL);
    }
    
    public OwnMoveXAnimation(OwnObject target, int desX, float time,
        OwnAnimation.Ease ease) {
        super(target, desX, time, ease);
        this.startValue = target.getX();
    }

    @Override
    public boolean start()
    {
        // Reads X again at start, since the target may have moved after construction; X is then
        // reset to the int value of startValue after super.start.
        this.startValue = this.target.getX();
        this.current = this.target.getX();
        boolean ret = super.start();
        this.target.setX((int)this.startValue);
        return ret;
    }

    @Override
    public void update()
    {
        this.current += this.velocity * OwnGameController.deltaTime;
        this.velocity += this.acceleration * OwnGameController.deltaTime;
        // Velocity is updated before the finish check, so the check sees this frame's new
        // velocity.
        if (this.isFinished())
        {
            this.current = this.endValue;
        }
        // current keeps its fraction while the target gets a truncated int: 10.9 sets X to
        // 10, and sub-pixel progress still adds up.
        this.target.setX((int)this.current);
    }
}

/*
 * Moves the x coordinate of one corner, advancing by velocity times deltaTime and snapping to
 * endValue once finished.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;

class OwnMoveImagePointXAnimation extends OwnMoveImagePointAnimation {
    @Override
    public boolean start()
    {
        this.startValue = this.target.getPointX(this.point);
        this.current = this.target.getPointX(this.point);
        boolean ret = super.start();
        // Writes startValue back after super.start, so the corner begins at the x it had before
        // start.
        this.target.setPointX(this.point, this.startValue);
        return ret;
    }

    @Override
    public void update()
    {
        this.current += this.velocity * OwnGameController.deltaTime;
        // The snap happens before velocity changes, so the corner gets endValue on the finishing
        // frame.
        if (this.isFinished())
        {
            this.current = this.endValue;
        }
        this.velocity += this.acceleration * OwnGameController.deltaTime;
        this.target.setPointX(this.point, this.current);
    }
}

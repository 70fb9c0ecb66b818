/*
 * Moves the y coordinate of one corner, advancing by velocity times deltaTime and snapping to
 * endValue once finished.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;

class OwnMoveImagePointYAnimation extends OwnMoveImagePointAnimation {
    @Override
    public boolean start()
    {
        this.startValue = this.target.getPointY(this.point);
        this.current = this.target.getPointY(this.point);
        boolean ret = super.start();
        // Writes startValue back after super.start, so the corner begins at the y it had before
        // start.
        this.target.setPointY(this.point, this.startValue);

        return ret;
    }

    @Override
    public void update()
    {
        this.current += this.velocity * OwnGameController.deltaTime;
        if (this.isFinished())
        {
            // On the finishing frame the corner is set to exactly endValue.
            this.current = this.endValue;
        }
        this.velocity += this.acceleration * OwnGameController.deltaTime;
        this.target.setPointY(this.point, this.current);
    }
}

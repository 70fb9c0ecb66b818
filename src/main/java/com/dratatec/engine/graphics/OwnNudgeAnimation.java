/*
 * Shakes the target by jumping it each update to one of four diagonal offsets of plus or minus
 * endValue around the X and Y it had at start. The sign is picked per axis by randomInt(0, 1): 0
 * subtracts, any other result adds. Once elapsed time reaches duration, the target snaps back to
 * its start position.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnObject;
import com.dratatec.engine.OwnUtilities;

class OwnNudgeAnimation extends OwnAnimation
{
	private float elapsed;
	private int baseY;

	public OwnNudgeAnimation(OwnObject obj, int range, float time)
	{
		super(obj, range, time, Ease.NORMAL);
	}
	
	@Override
	public boolean start()
	{
		// elapsed is cleared here rather than in the constructor, so a restarted nudge runs for
		// its full duration again.
		elapsed = 0f;
		startValue = target.getX();
		baseY = target.getY();
		return super.start();
	}
	
	@Override
	public void update()
	{
		elapsed += OwnGameController.deltaTime;
		current = OwnUtilities.getInstance().randomInt(0, 1);
		if (current == 0) target.setX((int)(startValue-endValue));
		else target.setX((int)(startValue+endValue));
		
		current = OwnUtilities.getInstance().randomInt(0, 1);
		if (current == 0) target.setY((int)(baseY-endValue));
		else target.setY((int)(baseY+endValue));
		
		if (isFinished()){ target.setX((int)startValue); target.setY(baseY); }
	}
	
	@Override
	public boolean isFinished()
	{
		return elapsed >= duration;
	}
}

/*
 * Changes no object and only lets time pass. It finishes once the accumulated delta time reaches
 * duration.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;

class OwnWaitAnimation extends OwnAnimation
{
	public OwnWaitAnimation(float time)
	{
		// No target is passed, and no method in this class touches one.
		super(null, 0f, time, Ease.NORMAL);
	}

	@Override
	public boolean start()
	{
		// startValue is reused as the accumulated delta time.
		startValue = 0;
		return super.start();
	}
	
	@Override
	public void update()
	{
		startValue += OwnGameController.deltaTime;
	}
	
	@Override
	public boolean isFinished()
	{
		return startValue >= duration;
	}
	
	@Override
	public void setEndValue(float newValue)
	{
		// There is no value to animate, so a new end value sets the wait length instead.
		duration = newValue;
	}
}

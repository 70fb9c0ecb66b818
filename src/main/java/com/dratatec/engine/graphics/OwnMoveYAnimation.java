package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnObject;

/**
 * Drives the target's Y toward endValue over the duration, using the velocity and acceleration the
 * base animation provides.
 */
class OwnMoveYAnimation extends OwnAnimation
{
	public OwnMoveYAnimation(OwnObject obj, int desY, float time)
	{
		this(obj, desY, time, Ease.NORMAL);
	}
	
	public OwnMoveYAnimation(OwnObject obj, int desY, float time, Ease type)
	{
		super(obj, desY, time, type);
	}
	
	@Override
	public boolean start()
	{
		// startValue and current are read before super.start() so the base start sees the target's
		// present Y.
		startValue = target.getY();
		current = target.getY();
		boolean isPlaying = super.start();
		target.setY((int)startValue);
		return isPlaying;
	}

	@Override
	public void update()
	{
		current += velocity * OwnGameController.deltaTime;
		target.setY((int)current);
		velocity += acceleration * OwnGameController.deltaTime;
		// Once finished, Y snaps to endValue so int truncation of current leaves no gap.
		if (isFinished()) target.setY((int)endValue);
	}
}

/*
 * Turns the target about a fixed pivot, from its rotation at start toward endValue. Each frame it
 * integrates the base velocity and acceleration and passes the angle, truncated to an int, to
 * setRotation together with the pivot.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnObject;

public class OwnRotateAnimation extends OwnAnimation
{
	private float pivotX;
	private float pivotY;
	
	public OwnRotateAnimation(OwnObject obj, float endAngle, float time, float pivotX, float pivotY)
	{
		this(obj, endAngle, time, Ease.NORMAL, pivotX, pivotY);
	}
	
	public OwnRotateAnimation(OwnObject obj, float endAngle, float time, Ease type, float pivotX, float pivotY)
	{
		super(obj, endAngle, time, type);
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}
	
	@Override
	public boolean start()
	{
		// The present rotation is captured before super.start() and written back right after, so
		// the object starts exactly where it was.
		startValue = target.getRotation();
		current = target.getRotation();
		boolean isPlaying = super.start();
		target.setRotation((int)startValue, pivotX, pivotY);
		return isPlaying;
	}

	@Override
	public void update()
	{
		current += velocity * OwnGameController.deltaTime;
		// The finish check runs before the velocity update, so the last frame lands exactly on
		// endValue.
		if (isFinished()) current = endValue;
		velocity += acceleration * OwnGameController.deltaTime;
		// The int cast drops fractional degrees, so 44.9 is drawn as 44 while current keeps the
		// fraction for the next frame.
		target.setRotation((int)current, pivotX, pivotY);
	}
}

/*
 * Scales the target along Y from its scale at start toward endValue. Velocity accumulates into
 * current each frame while acceleration changes velocity, and the scale argument goes unchanged to
 * every setScaleY call.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnObject;

class OwnScaleYAnimation extends OwnAnimation
{
	private float scale;
	
	public OwnScaleYAnimation(OwnObject obj, float desY, float time, float scale)
	{
		this(obj, desY, time, Ease.NORMAL, scale);
	}
	
	public OwnScaleYAnimation(OwnObject obj, float desY, float time, Ease type, float scale)
	{
		super(obj, desY, time, type);
		this.scale = scale;
	}
	
	@Override
	public boolean start()
	{
		startValue = target.getScaleY();
		current = target.getScaleY();
		boolean isPlaying = super.start();
		target.setScaleY(startValue, scale);
		return isPlaying;
	}

	@Override
	public void update()
	{
		current += velocity * OwnGameController.deltaTime;
		// Pinning before the write means the finishing frame shows exactly endValue, for example
		// 2.0 rather than an overshoot such as 2.03.
		if (isFinished()) current = endValue;
		velocity += acceleration * OwnGameController.deltaTime;
		target.setScaleY(current, scale);
	}
}

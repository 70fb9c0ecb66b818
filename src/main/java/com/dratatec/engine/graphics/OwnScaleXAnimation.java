/*
 * Scales the target along X from its scale at start toward endValue. The fixed scale argument is
 * passed unchanged on every setScaleX call.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnObject;

class OwnScaleXAnimation extends OwnAnimation
{
	private float scale;
	
	public OwnScaleXAnimation(OwnObject obj, float desX, float time, float scale)
	{
		this(obj, desX, time, Ease.NORMAL, scale);
	}
	
	public OwnScaleXAnimation(OwnObject obj, float desX, float time, Ease type, float scale)
	{
		super(obj, desX, time, type);
		this.scale = scale;
	}
	
	@Override
	public boolean start()
	{
		startValue = target.getScaleX();
		current = target.getScaleX();
		boolean isPlaying = super.start();
		target.setScaleX(startValue, scale);
		return isPlaying;
	}

	@Override
	public void update()
	{
		// The step is added to the target's live scaleX rather than to current, so a scaleX set
		// elsewhere mid-animation becomes the new base.
		current = target.getScaleX() + velocity * OwnGameController.deltaTime;
		// On the finishing frame the value is pinned to endValue before it is written, so
		// overshoot from the last step never reaches the target.
		if (isFinished()) current = endValue;
		velocity += acceleration * OwnGameController.deltaTime;
		target.setScaleX(current, scale);
	}
}

package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnObject;

/**
 * Animates the target's anchor Y toward endValue.
 */
public class OwnTintGAnimation extends OwnAnimation
{

	public OwnTintGAnimation(OwnObject obj, float scale, float time, Ease type)
	{
		super(obj, scale, time, type);
		// This constructor value is replaced by start(), which re-reads it at play time.
		this.origin = obj.getAnchorY();
	}

	@Override
	public boolean start()
	{
		origin = target.getAnchorY();
		current = target.getAnchorY();
		boolean isPlaying = super.start();
		target.setAnchorY(origin);
		return isPlaying;
	}

	@Override
	public void update()
	{
		current += speed * OwnGameController.deltaTime;
		speed += acceleration * OwnGameController.deltaTime;
		// Speed is updated before the clamp, and the finishing frame sets exactly endValue.
		if (isFinished()) current = endValue;

		target.setAnchorY(current);
	}
}

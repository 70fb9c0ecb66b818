/*
 * Fades the target's red tint from its value at start toward endValue. Each frame it steps current
 * by velocity and velocity by acceleration, then writes the result.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnObject;

/**
 * Animates the target's red tint (tintR) toward endValue.
 */
public class OwnTintRAnimation extends OwnAnimation
{
	public OwnTintRAnimation(OwnObject obj, float scale, float time, Ease type)
	{
		super(obj, scale, time, type);
		// This value is replaced in start(), so the tint at start time, not at construction, is
		// the one used.
		this.startValue = obj.getTintR();
	}

	@Override
	public boolean start()
	{
		startValue = target.getTintR();
		current = target.getTintR();
		boolean isPlaying = super.start();
		target.setTintR(startValue);
		return isPlaying;
	}

	@Override
	public void update()
	{
		current += velocity * OwnGameController.deltaTime;
		velocity += acceleration * OwnGameController.deltaTime;
		// Velocity advances before the finish check here, and the finishing frame still writes
		// exactly endValue.
		if (isFinished()) current = endValue;

		target.setTintR(current);
	}
}

/*
 * Fades an object's alpha from its value at start toward endValue, using the motion that the base
 * class sets up.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnObject;

public class OwnAlphaAnimation extends OwnAnimation {

	public OwnAlphaAnimation(OwnObject target, float endValue, float duration) {
		this(target, endValue, duration, Ease.NORMAL);
	}
	
	public OwnAlphaAnimation(OwnObject target, float endValue, float duration, Ease ease) {
		super(target, endValue, duration, ease);
	}

	@Override
	public boolean start() {
		startValue = target.getAlpha();
		current = target.getAlpha();
		boolean result = super.start();
		// Writes the start alpha at once, so the target matches the animation before the first
		// update.
		target.setAlpha((int)startValue);
		return result;
	}

	@Override
	public void update() {
		// Each frame's value is truncated to an int when applied and clamped to endValue once it
		// passes.
		current += velocity * OwnGameController.deltaTime;
		velocity += acceleration * OwnGameController.deltaTime;
		if (isFinished())
			current = endValue;
		target.setAlpha((int)current);
	}

}

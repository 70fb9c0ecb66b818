/*
 * Animates a target's clip width from its current width toward endValue while keeping the clip's x
 * fixed at clipX.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;

public class OwnCapLengthAnimation extends OwnAnimation {
	private int clipX;

	@Override
	public boolean start() {
		startValue = target.getClipWidth();
		current = target.getClipWidth();
		boolean result = super.start();
		target.setClip(clipX, (int)current);
		return result;
	}
	
	@Override
	public void update() {
		current += velocity * OwnGameController.deltaTime;
		velocity += acceleration * OwnGameController.deltaTime;
		if (isFinished())
			current = endValue;
		target.setClip(clipX, (int)current);
	}

}

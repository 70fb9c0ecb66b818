/*
 * Animates a target's clip width from its current value toward endValue while placing the clip at
 * baseX minus shift times count. Both the x position and the width are truncated to ints.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;

public class OwnCapStartAnimation extends OwnAnimation {
	private float shift;
	private int count;
	private int baseX;

	@Override
	public boolean start() {
		startValue = target.getClipWidth();
		current = target.getClipWidth();
		boolean result = super.start();
		target.setClip((int)(baseX - (shift * count)), (int)current);
		return result;
	}
	
	@Override
	public void update() {
		current += velocity * OwnGameController.deltaTime;
		velocity += acceleration * OwnGameController.deltaTime;
		if (isFinished())
			current = endValue;
		target.setClip((int)(baseX - (shift * count)), (int)current);
	}

}

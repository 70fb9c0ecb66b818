/*
 * Moves a target along a circle around (centerX, centerY) by animating an angle in degrees from
 * startAngle to endAngle at a constant rate.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnObject;

class OwnCircleAnimation extends OwnAnimation {
	private int radius;
	private int startAngle;
	private int centerX, centerY;

	public OwnCircleAnimation(OwnObject target, int centerX, int centerY, int radius, int startAngle, float endAngle, float duration) {
		super(target, endAngle, duration, Ease.NORMAL);
		this.centerX = centerX;
		this.centerY = centerY;
		this.radius = radius;
		this.startAngle = startAngle;
	}

	@Override
	public boolean start() {
		startValue = startAngle;
		current = startAngle;
		boolean result = super.start();
		// The position is the center plus radius times the cosine and sine of the angle. For
		// example, radius 100 at 90 degrees gives x = centerX and y = centerY + 100, with both
		// truncated to ints.
		target.setX((int)(radius * Math.cos(Math.toRadians(current)))+centerX);
		target.setY((int)(radius * Math.sin(Math.toRadians(current)))+centerY);
		return result;
	}
	
	@Override
	public void update() {
		current += velocity * OwnGameController.deltaTime;
		velocity += acceleration * OwnGameController.deltaTime;
		if (isFinished())
			current = endValue;
		target.setX((int)(radius * Math.cos(Math.toRadians(current)))+centerX);
		target.setY((int)(radius * Math.sin(Math.toRadians(current)))+centerY);
	}

}

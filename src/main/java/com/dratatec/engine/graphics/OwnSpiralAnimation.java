/*
 * Moves the target along a spiral around (centerX, centerY). Each update advances an angle by
 * angularSpeed and a radius, current, by velocity and acceleration. The target is then placed at
 * the radius times the table cos and sin of the angle, offset by the center.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnGameController;

class OwnSpiralAnimation extends OwnAnimation
{
	/**
	 * This field hides the base startValue, so start() copies it across explicitly as the starting
	 * radius.
	 */
	private int startValue;
	
	private int centerX;
	private int centerY;
	
	private float angle;
	private int startAngle;
	private float angularSpeed;
	private float elapsed;
	
	private boolean infinite;
	
	@Override
	public boolean start()
	{
		super.startValue = startValue;
		current = startValue;
		angle = startAngle;
		elapsed = 0f;
		boolean isPlaying = super.start();
		target.setX((int)(current * OwnSinTable.getInstance().cos((int)angle)) + centerX);
		target.setY((int)(current * OwnSinTable.getInstance().sin((int)angle)) + centerY);
		return isPlaying;
	}
	
	@Override
	public boolean isFinished()
	{
		// When infinite is set, the elapsed-time limit is ignored and finishing depends on the
		// base isFinished.
		if (infinite) return super.isFinished();
		return elapsed >= duration;
	}

	@Override
	public void update()
	{
		angle += angularSpeed * OwnGameController.deltaTime;
		
		current += velocity * OwnGameController.deltaTime;
		velocity += acceleration * OwnGameController.deltaTime;
		elapsed += OwnGameController.deltaTime;

		// The finishing frame uses exactly endValue as the radius, while the angle keeps its
		// advanced value.
		if (isFinished()) current = endValue;

		target.setX((int)(current * OwnSinTable.getInstance().cos((int)angle)) + centerX);
		target.setY((int)(current * OwnSinTable.getInstance().sin((int)angle)) + centerY);
	}
}

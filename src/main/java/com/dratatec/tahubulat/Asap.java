/*
 * A sprite placed at the given point with a centered origin and xSpeed fixed at -200.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.graphics.OwnImage;

public class Asap extends OwnSprite {

	private boolean	active;
	public Asap(OwnImage[] frames,int x, int y,boolean active, int frameOrder) {
		super(frames,frameOrder, x, y, 0.2f);
		setX(x);
		setY(y);
		setOrigin(0.5f, 0.5f);
		xSpeed = -200;
		this.active = active;
	}
	
	public void setActive(boolean active){
		this.active = active;
	}
	
	/**
	 * Runs the inherited reset before moving to the new point.
	 */
	public void reset(int x, int y){
		reset();
		setX(x);
		setY(y);
	}

}

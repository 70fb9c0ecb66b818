/*
 * Base class for UI elements placed at an anchor point inside a chain of parent views. A view's x
 * and y are offsets from its parent. getScreenX and getScreenY add each ancestor's getX() or
 * getY() and then shift the anchor back by the alignment fraction of the view's own size. getAlpha
 * multiplies opacity down the same parent chain.
 */
package com.dratatec.engine.graphics.ui;

import com.dratatec.engine.OwnObject;

public abstract class OwnView extends OwnObject {
    public enum Alignment {
        TOPLEFT, TOP, TOPRIGHT, LEFT, CENTER, RIGHT, BOTTOMLEFT, BOTTOM, BOTTOMRIGHT
    }

	/**
	 * Fraction of the view's width to shift left of x, and likewise alignY for height: 0 puts x at
	 * the left edge, 0.5 at the middle and 1 at the right edge.
	 */
	protected float alignX;
	protected float alignY;
	
	protected OwnView parent;
	
	public OwnView() {
		this.x = 0;
		this.y = 0;
		this.alignX = 0f;
		this.alignY = 0f;
		this.parent = null;
		this.visible = true;
		this.alpha = 255;
	}

	/**
	 * setAlignment switches on the enum, so a null alignment throws NullPointerException here.
	 */
	public OwnView(int x, int y, Alignment alignment) {
		this.setAlignment(alignment);
		this.x = x;
		this.y = y;
		this.parent = null;
		this.visible = true;
		this.alpha = 255;
	}
	
	public void setAlignment(Alignment alignment) {
		switch (alignment) {
			case TOPLEFT:
				this.alignX = 0f;
				this.alignY = 0f;
				 break;
			case TOP:
				this.alignX = 0.5f;
				this.alignY = 0f;
				 break;
			case TOPRIGHT:
				this.alignX = 1f;
				this.alignY = 0f;
				 break;
			case LEFT:
				this.alignX = 0f;
				this.alignY = 0.5f;
				 break;
			case CENTER:
				this.alignX = 0.5f;
				this.alignY = 0.5f;
				 break;
			case RIGHT:
				this.alignX = 1f;
				this.alignY = 0.5f;
				 break;
			case BOTTOMLEFT:
				this.alignX = 0f;
				this.alignY = 1f;
				 break;
			case BOTTOM:
				this.alignX = 0.5f;
				this.alignY = 1f;
				 break;
			case BOTTOMRIGHT:
				this.alignX = 1f;
				this.alignY = 1f;
				 break;
		}
	}
	
	/**
	 * Ancestors add only their getX(), not their own alignment shift. Example: x=100, width 40,
	 * alignX 0.5, one parent with getX 20 gives 100 - 20 + 20 = 100.
	 */
	protected int getScreenX() {
		int addX = 0;
		OwnView current = parent;
		while (current != null) {
			addX += current.getX();
			current = current.parent;
		}

		return (int)(x - getWidth() * alignX + addX);
	}
	
	protected int getScreenY() {
		int addY = 0;
		OwnView current = parent;
		while (current != null) {
			addY += current.getY();
			current = current.parent;
		}
		
		return (int)(y - getHeight() * alignY + addY);
	}
	
	@Override
	public int getAlpha() {
		// Each level scales by its alpha/255 and the cast truncates. A fully opaque view under a
		// parent with alpha 0 reports 0, and two half-opaque levels give about a quarter.
		float result = 1f * alpha / 255;
		
		OwnView current = parent;
		while (current != null) {
			result *= 1f * current.alpha / 255;
			current = current.parent;
		}
		
		return (int)(result * 255);
	}

}

package com.dratatec.engine;

import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

/**
 * Base of everything the game draws. Position, size and speed are in logical units (speeds per
 * second). The drawing values are passed on to OwnImage: scaleOriginX/scaleOriginY are the scale
 * origin, pivotX/pivotY the rotation centre, tintR/tintG/tintB the added red/green/blue tint and
 * depth the z of the drawn quad.
 */
public abstract class OwnObject {
	protected int x, y;
	protected int width, height;
	protected int xSpeed, ySpeed;
	// The part of a unit moved but not yet added to x and y, kept for the next frames.
	private float xMoved, yMoved;
	protected boolean visible = true;
	protected int alpha = 255;
	protected float scaleX = 1f, scaleY = 1f;
	protected int scaleOriginX, scaleOriginY;
	protected int rotation;
	protected int pivotX, pivotY;
	protected float tintR, tintG, tintB;
	protected float depth;
	// A negative clip size means the whole image.
	protected int clipX, clipY;
	protected int clipWidth = -1, clipHeight = -1;

	protected abstract void draw(OwnGraphics g);

	/**
	 * Moves by the speeds for this frame, then draws if visible.
	 */
	public void render(OwnGraphics g) {
		updateMotion();
		if (visible) draw(g);
	}

	protected void updateMotion() {
		xMoved += xSpeed * OwnGameController.deltaTime;
		yMoved += ySpeed * OwnGameController.deltaTime;
		x += (int)xMoved;
		y += (int)yMoved;
		xMoved -= (int)xMoved;
		yMoved -= (int)yMoved;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setXSpeed(int xSpeed) {
		this.xSpeed = xSpeed;
	}

	public void setYSpeed(int ySpeed) {
		this.ySpeed = ySpeed;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void hide() {
		setVisible(false);
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	/**
	 * pivot is the x, from the object's left edge, that stays in place while scaling.
	 */
	public void setScaleX(float scaleX, float pivot) {
		this.scaleX = scaleX;
		this.scaleOriginX = (int)pivot;
	}

	public void setScaleY(float scaleY, float pivot) {
		this.scaleY = scaleY;
		this.scaleOriginY = (int)pivot;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int degrees, float pivotX, float pivotY) {
		this.rotation = degrees;
		this.pivotX = (int)pivotX;
		this.pivotY = (int)pivotY;
	}

	public float getTintR() {
		return tintR;
	}

	public void setTintR(float tintR) {
		this.tintR = tintR;
	}

	public float getTintG() {
		return tintG;
	}

	public void setTintG(float tintG) {
		this.tintG = tintG;
	}

	public float getTintB() {
		return tintB;
	}

	public void setTintB(float tintB) {
		this.tintB = tintB;
	}

	public float getDepth() {
		return depth;
	}

	public void setDepth(float depth) {
		this.depth = depth;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public void setClip(int clipX, int clipWidth) {
		this.clipX = clipX;
		this.clipWidth = clipWidth;
	}

	/**
	 * x of the given corner; the right corners lie one width right of x.
	 */
	public float getPointX(OwnImage.ImagePoint point) {
		if (point == OwnImage.ImagePoint.UPPER_RIGHT || point == OwnImage.ImagePoint.BOTTOM_RIGHT)
			return x + getWidth();
		return x;
	}

	public void setPointX(OwnImage.ImagePoint point, float value) {
		x = (int)(value - (getPointX(point) - x));
	}

	/**
	 * y of the given corner; the bottom corners lie one height below y.
	 */
	public float getPointY(OwnImage.ImagePoint point) {
		if (point == OwnImage.ImagePoint.BOTTOM_LEFT || point == OwnImage.ImagePoint.BOTTOM_RIGHT)
			return y + getHeight();
		return y;
	}

	public void setPointY(OwnImage.ImagePoint point, float value) {
		y = (int)(value - (getPointY(point) - y));
	}
}

package com.dratatec.engine;

import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

/**
 * An object drawn from one image, the size of that image, with all the object's drawing values.
 */
public class OwnGameObject extends OwnObject {
	protected OwnImage image;

	public OwnGameObject(OwnImage image) {
		this.image = image;
		this.width = image.getWidth();
		this.height = image.getHeight();
	}

	@Override
	protected void draw(OwnGraphics g) {
		image.drawTinted(g, x, y, scaleX, scaleY, scaleOriginX, scaleOriginY, rotation, pivotX, pivotY, alpha, tintR, tintG, tintB, depth);
	}

	public void dispose() {
		image.dispose();
	}

	/**
	 * Called when the game lets the object go; subclasses stop what they still run.
	 */
	public void release() {
	}
}

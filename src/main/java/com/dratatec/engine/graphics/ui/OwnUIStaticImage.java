/*
 * Draws a single image at its screen position with the view's scale, rotation, tint, alpha and
 * clip settings; the view's size follows the image.
 */
package com.dratatec.engine.graphics.ui;

import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

public class OwnUIStaticImage extends OwnView {
	private OwnImage image;
	
	public OwnUIStaticImage(OwnImage image, int x, int y) {
		super(x, y, Alignment.TOPLEFT);
		this.image = image;
		width = image.getWidth();
		height = image.getHeight();
	}
	
	public OwnUIStaticImage(String imageName, int x, int y) {
		this(new OwnImage(imageName), x, y);
	}

	@Override
	protected void draw(OwnGraphics g) {
		
		// The clip origin is passed as a fraction of the view's size, while the clip size is
		// passed unchanged: clipX 50 on a 200-wide image becomes 0.25.
		image.drawClippedAt(g, 
				getScreenX(), 
				getScreenY(), 
				scaleX, 
				scaleY, 
				scaleOriginX, 
				scaleOriginY, 
				rotation, 
				pivotX, 
				pivotY, 
				alpha, 
				tintR, 
				tintG, 
				tintB,
				true, 
				this.clipX * 1.0f / this.getWidth(),
				this.clipY * 1.0f / this.getHeight(), 
				this.clipWidth, 
				this.clipHeight,
				depth);
	}
	
	public void setImage(OwnImage image) {
		this.image = image;
		this.width = image.getWidth();
		this.height = image.getHeight();
	}

}

/*
 * Tiles one image horizontally at speed xSpeed by drawing it at x and again one width to the
 * right.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnObject;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

public class Background extends OwnObject
{
	private OwnImage image;
	private OwnImage tileImage;

	public Background(OwnImage image,int speed,int y)
	{
		this.image = image;
		this.tileImage = image;
		setX(0);
		setY(y);
		this.xSpeed = speed;
	}
	
	@Override
	protected void draw(OwnGraphics g) 
	{
		image.draw(g,x, y,0.0f);
		tileImage.draw(g,x+image.getWidth(),y,0.0f);
		// Wraps x forward one width, so width 800 turns -810 into -10.
		if (x < -image.getWidth())
		{
			x = x+image.getWidth();
		}
	}
}

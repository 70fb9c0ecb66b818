/*
 * A pickup object that starts with xSpeed -600. spawn places it from a spawn type and an optional
 * sync x. It is drawn through drawClippedConditional with the inherited transform, tint and clip
 * fields. setImageType switches between the collectible and points images and resizes the object
 * to match.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnObject;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

public class TahuCollectible extends OwnObject
{
	private int spawnType;
	private OwnImage collectibleImage = new OwnImage("mini game 2/Mgame_Collectibles.png");
	private OwnImage pointsImage = new OwnImage("mini game 1/Mgame_Points.png");
	private OwnImage currentImage = collectibleImage;
	
	public TahuCollectible(int topLeftX, int topLeftY)
	{
		width = currentImage.getWidth();
		height = currentImage.getHeight();
		xSpeed = -600;
		setX(topLeftX);
		setY(topLeftY);
	}
	
	@Override
	protected void draw(OwnGraphics og)
	{
		currentImage.drawClippedConditional(
				og, 
				getX(), getY(), 
				scaleX, scaleY, 
				scaleOriginX, scaleOriginY, 
				rotation, pivotX, pivotY, 
				alpha, 
				tintR, tintG, 
				tintB, 
				false, 
				clipX, clipY, clipWidth, clipHeight, 
				depth);
	}
	
	public void spawn(int min_x, int max_x, int spawnType, int sync_x)
	{
		// max_x arrives as an offset from min_x and becomes an absolute right edge here. Types 1
		// and 2 place the object a random distance outside that range, or beside sync_x when it is
		// non-zero. Types other than 1 to 3 leave x and y unchanged.
		max_x += min_x;
		
		this.spawnType = spawnType;
		
		if(spawnType == 1) // from left
		{
			if(sync_x == 0)
			{
				x = min_x - OwnUtilities.getInstance().randomInt(150, 300);
			}
			else
			{
				x = (sync_x - width);
			}
			
			// Works out to half the screen height plus 30 minus height; the type 3 formula below
			// gives half the screen height minus 210 minus height.
			y = (GraphicUtilities.getInstance2().getScreenHeight()/2-170-height+200);
		}
		else if(spawnType == 2) // from right
		{
			if(sync_x == 0)
			{
				x = max_x + OwnUtilities.getInstance().randomInt(150, 300);
			}
			else
			{
				x = sync_x + width;
			}
			
			y = (GraphicUtilities.getInstance2().getScreenHeight()/2-170-height+200);
		}
		else if(spawnType == 3) // random x inside the range, placed higher up
		{
			if(sync_x == 0)
			{
				x = OwnUtilities.getInstance().randomInt(min_x-100, max_x-100);
			}
			else
			{
				x = sync_x + width;
			}
			y = (GraphicUtilities.getInstance2().getScreenHeight()/2-130-180-
					height-100+200);
		}
	}

	public void setImageType(int imageType)
	{
		if(imageType == 1)
		{
			currentImage = collectibleImage;
		}
		else if(imageType == 2)
		{
			currentImage = pointsImage;
		}
		
		width = currentImage.getWidth();
		height = currentImage.getHeight();
		
		// Any other imageType keeps the image but still refreshes the size and recentres the
		// rotation pivot.
		this.setRotation(0, width/2, height/2);
	}
	
	public int getImageType()
	{
		if(currentImage == collectibleImage)
		{
			return 1;
		}
		
		return 2;
	}
}

/*
 * Holds the random y positions of a pipe pair and a passed flag that resets on each wrap; getters
 * expose both y positions.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnObject;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

/**
 * Pipe obstacle pair of mini game 1; wraps around to the right edge once it leaves the screen.
 */
public class Pipa extends OwnObject
{
	private int topPipeY;
	private OwnImage topPipeImage;
	
	private int bottomPipeY;
	private OwnImage bottomPipeImage;
	
	private boolean passed;
	
	public Pipa(int x)
	{
		topPipeY = OwnUtilities.getInstance().randomInt(-280, -170);
		topPipeImage = new OwnImage("mini game 1/Mgame_Obstacle_1.png");
		
		// The bottom pipe sits one image height below the top pipe's y plus a 320-420 gap, so the
		// opening between them is that gap: topPipeY -200, gap 350 and height 500 give 650.
		bottomPipeY = topPipeY + OwnUtilities.getInstance().randomInt(320, 420) + topPipeImage.getHeight();
		bottomPipeImage = new OwnImage("mini game 1/Mgame_Obstacle_1.png");
		
		setX(x);
		width = topPipeImage.getWidth();
		height = topPipeImage.getHeight();
		// y is fixed and not used by draw, which places each image at its own y.
		y = -150;
		passed = false;
	}
	
	@Override
	protected void draw(OwnGraphics graphics)
	{
		topPipeImage.draw(graphics, x, topPipeY, 0f);
		bottomPipeImage.draw(graphics, x, bottomPipeY, 0f);
		
		// The wrap runs in draw after painting, once the pair is 50 pixels past fully off-screen;
		// passed resets so the flag is false again for the new run.
		if (x < -getWidth()-50)
		{
			x=GraphicUtilities.getInstance2().getScreenWidth()+50;
			topPipeY = OwnUtilities.getInstance().randomInt(-280, -170);
			bottomPipeY = topPipeY+OwnUtilities.getInstance().randomInt(320, 420) + topPipeImage.getHeight();
			passed = false;
		}
	}
	
	public void setPassed(boolean passed)
	{
		this.passed = passed;
	}
	
	public boolean isPassed()
	{
		return passed;
	}
	
	public int getTopPipeY()
	{
		return topPipeY;
	}
	
	public int getBottomPipeY()
	{
		return bottomPipeY;
	}
}

/*
 * Cycles an array of frame images. A one-shot OwnAnimation.wait of frameDuration drives each step:
 * its onFinished advances frameIndex, wrapping to 0, and clears the pending animation. Frames
 * therefore move only while draw is called with run true or startAnimation is called.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnAnimationListener;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

public class SpriteHelper implements OwnAnimationListener
{
	private OwnImage[] frames;
	private float frameDuration;
	private int frameIndex;
	private OwnAnimation animation;
	private boolean centered;
	
	public SpriteHelper(OwnImage[] frames)
	{
		this(frames, 0.1f);
	}
	
	public SpriteHelper(OwnImage[] frames, float frameDuration)
	{
		this.frames = frames;
		this.frameDuration = frameDuration;
		frameIndex = 0;
		animation = null;
		this.centered = false;
	}
	
	public void draw(OwnGraphics og, int x, int y)
	{
		draw(og, x, y, false);
	}
	
	public void draw(OwnGraphics og, int x, int y, boolean y_major)
	{
		draw(og, x, y, y_major, false);
	}
	
	/**
	 * y_major treats y as the bottom edge by drawing at y minus the current frame height; centered
	 * treats x as the horizontal middle.
	 */
	public void draw(OwnGraphics og, int x, int y, boolean y_major, boolean run)
	{
		if(run)
		{
			startAnimation();
		}
		
		if(y_major)
		{
			if(centered)
			{
				frames[frameIndex].drawAt(og, x-frames[frameIndex].getWidth()/2,
						y-frames[frameIndex].getHeight());
			}
			else
			{
				frames[frameIndex].drawAt(og, x,
						y-frames[frameIndex].getHeight());
			}
		}
		else
		{
			if(centered)
			{
				frames[frameIndex].drawAt(og, x-frames[frameIndex].getWidth()/2, y);
			}
			else
			{
				frames[frameIndex].drawAt(og, x, y);
			}
		}
	}
	
	public void startAnimation()
	{
		// At most one wait is pending, so repeated calls within a frame do nothing and the pace
		// follows frameDuration rather than the draw rate.
		if(animation == null)
		{
			animation = OwnAnimation.wait(frameDuration);
			animation.setListener(this);
			animation.start();
		}
	}
	
	public int getFrameIndex()
	{
		return frameIndex;
	}
	
	public void setFrameIndex(int frameIndex)
	{
		this.frameIndex = frameIndex;
	}
	
	@Override
	public void onFinished(OwnAnimation animation)
	{
		++frameIndex;
		if(frameIndex >= frames.length)
		{
			frameIndex = 0;
		}
		this.animation = null;
	}

	public void releaseFrames()
	{
		for(int i = 0; i < frames.length; i++)
		{
			frames[i].dispose();
		}
	}
	
	/**
	 * Size of the current frame, so it can change as frames advance.
	 */
	public int getHeight()
	{
		return frames[frameIndex].getHeight();
	}
	
	public int getWidth()
	{
		return frames[frameIndex].getWidth();
	}
}

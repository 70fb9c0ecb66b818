/*
 * Plays a scripted tako sequence as a chain of animation callbacks, where phase decides what
 * onFinished does next. slideToLanding starts it: after the drop, phase 0 steps frames 0 to 4
 * every 0.3 s and then stops (phase -1), which makes isReady true. beginDrop moves through phase 1
 * to frame 6 and an endless hover between y 280 and 260 (phases 2 and 3). launch with a nonzero
 * direction runs phase 4, stepping frames up to 9, when isFinished becomes true.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameObject;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnAnimationListener;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.OwnSequenceAnimation;

public class TakoPVP extends OwnGameObject implements OwnAnimationListener
{
	private OwnImage[]					frames;
	private int							phase, frame;
	private int							landingY;
	
	private SpriteHelper[]				cakramSprites;
	
	public TakoPVP(OwnImage[] frames, int landingY)
	{
		super(frames[0]);
		
		this.frames = frames;
		this.phase = 0;
		
		// Starts horizontally centred at the top; x, y are the bottom-centre anchor used by
		// render.
		x = GraphicUtilities.getInstance2().getScreenWidth()/2;
		y = 0;
		frame = 0;
		this.landingY = landingY;
		
		// Handle cakram
		OwnImage[] cakramimages = new OwnImage[2];
		cakramimages[0] = new OwnImage("pvp/pvp_7_cakram1.png");
		cakramimages[1] = new OwnImage("pvp/pvp_7_cakram2.png");
		
		OwnImage[] cakramimages2 = new OwnImage[2];
		for(int i=0; i<cakramimages.length; i++)
		{
			cakramimages2[i] = GraphicUtilities.getInstance2().flip(cakramimages[i]);
		}
		
		cakramSprites = new SpriteHelper[2];
		cakramSprites[0] = new SpriteHelper(cakramimages, 0.2f);
		cakramSprites[1] = new SpriteHelper(cakramimages2, 0.2f);
	}
	
	public void slideToLanding()
	{
		// Its listener starts phase 0, so this call must come first for the intro frames to play.
		OwnAnimation a = OwnAnimation.moveY(this, landingY-20, 0.5f);
		a.setListener(this);
		a.start();
	}
	
	private void waitSeconds(float seconds)
	{
		OwnAnimation a = OwnAnimation.wait(seconds);
		a.setListener(this);
		a.start();
	}
	
	@Override
	public void render(OwnGraphics g)
	{
		// Frames are drawn bottom-centred on (x, y).
		frames[frame].drawAt(g, x-frames[frame].getWidth()/2, y-frames[frame].getHeight());
		
		// Frame 6 adds the spinning cakram sprites on both sides, using the flipped copies on the
		// right.
		if(frame==6)
		{
			cakramSprites[0].draw(g, x-frames[frame].getWidth()/2-50, y-frames[frame].getHeight()/2, false, true);
			cakramSprites[1].draw(g, x+frames[frame].getWidth()/2, y-frames[frame].getHeight()/2, false, true);
		}
	}
	
	public boolean isReady()
	{
		return frame==4;
	}
	
	public void beginDrop()
	{
		frame = 5;
		phase = 1;
		waitSeconds(0.5f);
	}
	
	public boolean isLanded()
	{
		// The second case covers a lift with direction 0: frame stays 6 and y reaches -50.
		return frame==9 || (frame==6 && y==-50);
	}
	
	// 0 only lifts the tako up; 1 lands it to the left, any other value to the right
	public void launch(int direction)
	{
		// Nonzero: up to -50, then 250 px left for 1 or 100 px right otherwise, then down to
		// landingY-20. Direction 0 registers no listener, so no phase step follows.
		if(direction!=0)
		{
			frame = 7;
			phase = 4;
			OwnAnimation a = new OwnSequenceAnimation(new OwnAnimation[] { OwnAnimation.moveY(this, -50, 0.5f),
					OwnAnimation.moveX(this, direction==1?x-250:x+100, 0.1f),
					OwnAnimation.moveY(this, landingY-20, 0.5f)});
			a.setListener(this);
			a.start();
		}
		else
		{
			OwnAnimation a = new OwnSequenceAnimation(new OwnAnimation[] { OwnAnimation.moveY(this, -50, 0.5f) });
			a.start();
		}
	}
	
	public boolean isFinished()
	{
		return frame==9;
	}
	
	@Override
	public void onFinished(OwnAnimation a)
	{
		switch(phase)
		{
			case 0:
			{
				frame++;
				waitSeconds(0.3f);
				// The 0.3 s wait is already running when phase becomes -1; its callback then
				// matches no case, ending the loop at frame 4.
				if(frame==4)
				phase = -1;
			}
			break;
			case 1:
			{
				frame = 6;
				OwnAnimation next = OwnAnimation.moveY(this, 270, 0.5f);
				next.setListener(this);
				next.start();
				phase = 2;
			}
			break;
			case 2:
			{
				phase = 3;
				OwnAnimation next = OwnAnimation.moveY(this, 280, 0.5f);
				next.setListener(this);
				next.start();
			}
			break;
			case 3:
			{
				// The hover down is slower (1.0) than the hover up (0.5), and returning to phase 2
				// repeats the cycle without end.
				OwnAnimation next = OwnAnimation.moveY(this, 260, 1.0f);
				next.setListener(this);
				next.start();
				phase = 2;
			}
			break;
			case 4:
			{
				if(frame<9)
				{
					frame++;
					waitSeconds(0.3f);
				}
			}
			break;
		}
	}
}

/*
 * Draws a large animated UFO with a character overlay and a tahu overlay, and moves it between y
 * -126 and a landing height. A 0.1 second wait animation is re-created in onFinished each time it
 * ends, which cycles the UFO body frames. Meanwhile render accumulates a time counter that
 * resetFrameAfterDelay reads. dropToTarget lowers the UFO, hides the tahu overlay and sets state
 * to -1; when a listened move finishes, the state becomes 0, which callers test with hasState.
 * playPulse, advanceTahuFrame and the reset methods change only the scale and the frame indices
 * that render reads.
 */
package com.dratatec.tahubulat;

import android.util.Log;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnGameObject;
import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnAnimationListener;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.OwnMultipleAnimation;
import com.dratatec.engine.graphics.OwnSequenceAnimation;
import com.dratatec.engine.sound.OwnBGMPlayer;

public class UfoBesar extends OwnGameObject implements OwnAnimationListener
{
	/**
	 * Index 0 is the resting pose, and playPulse alternates 1 and 2; render indexes topedFrames
	 * with the same index, so both arrays need at least three frames.
	 */
	private static OwnImage[] jasteenFrames = new OwnImage[] {
		new OwnImage("ufo/ufo_jasteen1.png"),
		new OwnImage("ufo/ufo_jasteen2.png"),
		new OwnImage("ufo/ufo_jasteen3.png")
	};

	private static OwnImage[] ufoFrames = new OwnImage[] {
		new OwnImage("ufo/ufo_ufo1.png"),
		new OwnImage("ufo/ufo_ufo2.png"),
	};
	
	private static OwnImage[] tahuFrames = new OwnImage[] {
		new OwnImage("ufo/ufo_tahu1.png"),
		new OwnImage("ufo/ufo_tahu2.png"),
		new OwnImage("ufo/ufo_tahu3.png"),
		new OwnImage("ufo/ufo_tahu4.png"),
		new OwnImage("ufo/ufo_tahu5.png")
	};
	
	private static OwnImage[] topedFrames = new OwnImage[] {
		new OwnImage("tokopedia/new/ufo_toped1.png"),
		new OwnImage("tokopedia/new/ufo_toped2.png"),
		new OwnImage("tokopedia/new/ufo_toped3.png")
	};
	
	private OwnAnimation bobAnimation;
	/**
	 * -1 hides the tahu overlay; otherwise it ranges over 0 to tahuFrames.length - 1.
	 */
	private int tahuFrameIndex;
	private int ufoFrameIndex;
	private int jasteenFrameIndex;
	/**
	 * -1 while a drop is in progress, 0 after a listened move ends.
	 */
	private int state;
	/**
	 * Seconds since the last pulse or landing, accumulated in render from deltaTime.
	 */
	private float elapsed;
	private int targetY;
	private boolean topedMode;
	
	public UfoBesar(int bottomY) {
		super(ufoFrames[0]);
		bobAnimation = OwnAnimation.wait(0.1f);
		bobAnimation.setListener(this);
		bobAnimation.start();
		ufoFrameIndex = 0;
		// Puts the UFO's bottom edge at bottomY when it lands.
		targetY = bottomY - height;
		// Subtracting half the frame width centres the UFO on x 314.
		setX(314 - ufoFrames[0].getWidth() / 2);
		setY(-126);
		jasteenFrameIndex = 0;
		topedMode = false;
	}
	
	public void setTopedMode(boolean topedMode){
		this.topedMode = topedMode;
	}
	
	public void reset()
	{
		tahuFrameIndex = 0;
		jasteenFrameIndex = 0;
		setY(-126);
	}
	
	public void playPulse() 
	{
		elapsed = 0;
		
		 // Scales up to 1.3 and back to 1, each over 0.2 seconds, pivoting on the centre; the
		 // sequence is not kept in a field and has no listener.
		 OwnSequenceAnimation sequence = new OwnSequenceAnimation(
				 new OwnAnimation[] {
						 new OwnMultipleAnimation(new OwnAnimation[] {
								 OwnAnimation.scaleX(this, 1.3f, 0.2f, width / 2),
								 OwnAnimation.scaleY(this, 1.3f, 0.2f, height / 2)
						 }),
						 new OwnMultipleAnimation(new OwnAnimation[] {
								 OwnAnimation.scaleX(this, 1, 0.2f, width / 2),
								 OwnAnimation.scaleY(this, 1, 0.2f,  height / 2)
						 }),
				 });
		 
		sequence.start();
		// Goes 0 to 1, 1 to 2, and 2 to 1, so the resting frame 0 comes back only through
		// resetJasteenFrame, resetFrameAfterDelay or reset.
		jasteenFrameIndex++;
		if (jasteenFrameIndex == 3) jasteenFrameIndex = 1;
	}
	
	public void advanceTahuFrame()
	{
		tahuFrameIndex++;
		// Clamps at the last frame; after a drop sets the index to -1, the first call shows frame
		// 0.
		if (tahuFrameIndex >= tahuFrames.length) tahuFrameIndex = tahuFrames.length - 1;
	}
	
	public void resetJasteenFrame()
	{
		jasteenFrameIndex = 0;
	}
	
	public void resetFrameAfterDelay(){
		// Returns the character to frame 0 once 0.4 seconds have passed since the last pulse, so
		// callers can call this every frame.
		if (elapsed > 0.4f) jasteenFrameIndex = 0;
	}
	
	public void moveUp()
	{
		OwnAnimation moveUp = OwnAnimation.moveY(this, -126, 1);
		moveUp.setListener(this);
		moveUp.start();
	}
	
	public void dropToTarget(boolean center)
	{
		// Hides the tahu overlay until advanceTahuFrame or reset makes the index non-negative.
		tahuFrameIndex = -1;
		state = -1;
		OwnAnimation dropDown = OwnAnimation.moveY(this, targetY, 1);
		dropDown.setListener(this);
		dropDown.start();
		OwnBGMPlayer.getInstance().playSfx(21);
		
		// center shifts the UFO 120 pixels to the right, centring it on x 434 instead of 314.
		if(center)
			setX(434 - ufoFrames[0].getWidth() / 2);
		else
			setX(314 - ufoFrames[0].getWidth() / 2);
	}
	
	@Override
	public void render(OwnGraphics g)
	{
		elapsed += OwnGameController.deltaTime;
		
		// Each overlay is centred horizontally on the UFO, with its bottom edge at the UFO's
		// vertical middle; it is scaled with the UFO's scale and pivots at its own bottom centre.
		if(topedMode){
			topedFrames[jasteenFrameIndex].drawRotated(g, x + (-topedFrames[jasteenFrameIndex].getWidth() / 2 + width / 2), y + (-topedFrames[jasteenFrameIndex].getHeight() + height / 2), scaleX, scaleY, topedFrames[jasteenFrameIndex].getWidth() / 2, topedFrames[jasteenFrameIndex].getHeight(), 0, 0, 0, 255, 0);	
		}else{
			jasteenFrames[jasteenFrameIndex].drawRotated(g, x + (-jasteenFrames[jasteenFrameIndex].getWidth() / 2 + width / 2), y + (-jasteenFrames[jasteenFrameIndex].getHeight() + height / 2), scaleX, scaleY, jasteenFrames[jasteenFrameIndex].getWidth() / 2, jasteenFrames[jasteenFrameIndex].getHeight(), 0, 0, 0, 255, 0);	
		}
		
		if (tahuFrameIndex >= 0)
		{
		
			tahuFrames[tahuFrameIndex].drawRotated(g, x + (-tahuFrames[tahuFrameIndex].getWidth() / 2 + width / 2), y + (-tahuFrames[tahuFrameIndex].getHeight() + height / 2), scaleX, scaleY, tahuFrames[tahuFrameIndex].getWidth() / 2, tahuFrames[tahuFrameIndex].getHeight(), 0, 0, 0, 255, 0);	
		}
		
		// The UFO body is drawn after the overlays.
		super.render(g);
	}

	@Override
	public void onFinished(OwnAnimation animation) 
	{
		// A fresh 0.1 second wait is created and started each time the last one ends, which keeps
		// the body frames cycling.
		if (animation == bobAnimation)
		{
			bobAnimation = OwnAnimation.wait(0.1f);
			bobAnimation.setListener(this);
			bobAnimation.start();
			
			ufoFrameIndex++;
			if (ufoFrameIndex == ufoFrames.length) ufoFrameIndex = 0;
			image = ufoFrames[ufoFrameIndex];
		}
		else
		{
			// Reached when a moveUp or dropToTarget move ends; only the first finish after a drop
			// changes state and restarts the elapsed counter.
			if (state == -1)
			{
				state = 0;
				elapsed = 0;
			}
			Log.d("ANIMATION DOWN FINISH", "" + state);
		}
	}
	
	public boolean hasState(int state)
	{
		return this.state == state;
	}
}

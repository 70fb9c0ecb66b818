/*
 * Controls the plane in the flying mini game. In state 0 it is held at a fixed height. In state 1
 * a tap release anywhere gives an upward speed and emits two booster-smoke puffs, gravity pulls it
 * down, and it tilts and swaps frames with its vertical speed. triggerHit switches to state 2, a
 * constant-speed drop that ends in state 3 (crashed) near the bottom of the screen. Smoke puffs
 * move between an active list and a reuse pool, are rendered during the update, and return to the
 * pool once they reach the left edge.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnGameObject;
import com.dratatec.engine.OwnTouchHelper;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

import java.util.Iterator;
import java.util.LinkedList;

public class FlappyTako extends OwnGameObject {
	/**
	 * Scaled by deltaTime and added to ySpeed every playing frame. triggerHit and startCrashFall
	 * set it to 0, and state 1 resets it to 1000 each frame.
	 */
	private int gravity = 1000;
	private int state; // 0 = waiting, 1 = playing, 2 = falling after a hit, 3 = crashed
	private OwnImage planeFrame1;
	private OwnImage planeFrame2;
	private OwnImage hitImage;
	private OwnImage crashImage;
	private OwnImage[] boosterSmokeFrames;
	private LinkedList<Asap> activeSmokes;
	/**
	 * Puffs waiting for reuse; filled with 20 in the constructor and refilled from activeSmokes.
	 */
	private LinkedList<Asap> pooledSmokes;
	
	public FlappyTako(OwnImage img){
		super(img);
		// Centres the plane horizontally.
		setX((GraphicUtilities.getInstance2().getScreenWidth() - img.getWidth())/2);
		setY(GraphicUtilities.getInstance2().getScreenHeight()/2);
		ySpeed = 0;
		state = 0;
		
		planeFrame1 = new OwnImage("mini game 1/Mgame_Plane1.png");
		planeFrame2 = new OwnImage("mini game 1/Mgame_Plane2.png");
		hitImage = new OwnImage("mini game 1/Mgame_PlaneHit.png");
		crashImage = new OwnImage("mini game 1/Mgame_Planecrash.png");
		
		height = img.getHeight();
		width = img.getWidth();
		setRotation(0, width/2, height/2);
		
		boosterSmokeFrames = new OwnImage[3];
		boosterSmokeFrames[0] = new OwnImage("mini game 1/Mgame_Boostersmoke1.png");
		boosterSmokeFrames[1] = new OwnImage("mini game 1/Mgame_Boostersmoke2.png");
		boosterSmokeFrames[2] = new OwnImage("mini game 1/Mgame_Boostersmoke3.png");
		
		activeSmokes = new LinkedList<Asap>();
		pooledSmokes = new LinkedList<Asap>();
		
		for(int i = 0; i<20; i++)
			pooledSmokes.add(new Asap(boosterSmokeFrames, x - 20, 0, true, 1));
	}
	
	@Override
	protected void updateMotion() {
		super.updateMotion();
		
		if(state == 0){
			// While waiting, the position and speed are forced each frame and active puffs are
			// dropped from the active list.
			setY(GraphicUtilities.getInstance2().getScreenHeight()/2 + 150);
			ySpeed = 0;
			image = planeFrame1;
			activeSmokes.clear();
		}
		else if(state == 1){
			gravity = 1000;
			
			if(gravity > 0) {
				if(OwnTouchHelper.getInstance().isReleasedIn(0, 0, 
						GraphicUtilities.getInstance2().getScreenWidth(), GraphicUtilities.getInstance2().getScreenHeight())) {
					ySpeed = -500;
					// Each flap takes two pooled puffs: one reset at the plane's y with
					// setActive(true), one at y+80 with setActive(false). New puffs are built only
					// when the pool is empty.
					if(pooledSmokes.size()>0){
						Asap smoke2 = pooledSmokes.removeFirst();
						smoke2.setActive(true);
						smoke2.reset(x - 20, y);
						
						Asap smoke = pooledSmokes.removeFirst();
						smoke.setActive(false);
						smoke.reset(x - 20, y+80);
						
						activeSmokes.add(smoke2);
						activeSmokes.add(smoke);
					}
					else{
						activeSmokes.add(new Asap(boosterSmokeFrames, x - 20, y, true, 1));
						activeSmokes.add(new Asap(boosterSmokeFrames, x - 20, y+80, false, 1));
					}
					
				}
			}
			
			// Puffs are drawn here, through the OwnGraphics instance, rather than in a draw
			// override. Each puff at x <= 0 is moved back to the pool.
			if(activeSmokes.size() > 0) {
				Iterator<Asap> iter = activeSmokes.iterator();
				while(iter.hasNext()) {
					Asap currentSmoke = iter.next();
					currentSmoke.render(OwnGraphics.getInstance());
					if(currentSmoke.getX() <= 0) {
						pooledSmokes.add(currentSmoke);
						iter.remove();
					}
				}
			}
			
			// Integer tilt: ySpeed -500 gives -45 degrees and 250 gives 22. At 500 or more the
			// last rotation is kept, which caps it near 45.
			if(ySpeed < 500) {
				setRotation(45*ySpeed/500, width/2, height/2);
			}
			
			// The sign of ySpeed after gravity picks the frame: planeFrame1 while rising,
			// planeFrame2 while falling.
			ySpeed += (int)(gravity*OwnGameController.deltaTime);
			if(ySpeed < 0){
				image = planeFrame1;				
			}			
			else{
				image = planeFrame2;				
			}
		}
		else if(state == 2){
			// The floor is screen height minus plane height minus 130; for a 1080-high screen and
			// a 100-high plane that is 850. The plane is levelled and clamped there.
			if(y >= GraphicUtilities.getInstance2().getScreenHeight() - getHeight() - 130){
				setRotation(0, width/2, height/2);
				image = crashImage;
				
				y = GraphicUtilities.getInstance2().getScreenHeight() - getHeight() - 130;
				ySpeed = 0;
				state = 3;
			}
		}
	}
	
	public int getState(){
		return state;
	}

	/**
	 * Shows the hit image and drops the plane at a steady 1000 with no gravity until the state 2
	 * floor check stops it.
	 */
	public void triggerHit(){
		image = hitImage;
		gravity = 0;
		ySpeed = 1000;
		state = 2;
	}
	
	/**
	 * Goes straight to crashed with zero speed and no gravity, without changing the image or
	 * position.
	 */
	public void startCrashFall(){
		gravity = 0;
		ySpeed = 0;
		state = 3;
	}
	
	/**
	 * No other fields are reset: setting 1 resumes play with the current speed, and 0 re-centres
	 * on the next update.
	 */
	public void setState(int s){
		state = s;
	}

}

/*
 * Controls the tank in the running mini game. updateMotion advances a small integer state machine:
 * 0 does nothing, 1 waits on the ground for a tap release anywhere on screen, 2 rises, 3 falls
 * back to groundY, and 4 (hit) turns into 5 (crash) after a scheduled delay. Other code drives it
 * through setState, and hitId stops a stale delayed callback from crashing the tank after the
 * state has moved on. draw picks the sprite or frame for the current state. The wheel smoke loops
 * only while the state is 3 or lower.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnCallable;
import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnGameObject;
import com.dratatec.engine.OwnScheduler;
import com.dratatec.engine.OwnTouchHelper;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

public class EndlessRunner extends OwnGameObject {
	/**
	 * Also used as the downward acceleration added to ySpeed in the rising and falling states.
	 */
	private int scrollSpeed = 960;
	/**
	 * For a 1080-pixel-high screen this gives 540 - 135 - 175 + 200 = 430.
	 */
	private int groundY = (GraphicUtilities.getInstance2().getScreenHeight()/2)-135 -175+200;
	private OwnSprite walkSprite;
	private OwnImage jumpFrame1;
	private OwnImage jumpFrame2;
	private OwnImage hitFrame;
	private OwnImage crashImage;
	private Asap backSmoke;
	private Asap frontSmoke;
	private int state; // 2= up, 3 = down, 4= hit, 5= crash
	private boolean crashScheduled;
	/**
	 * Counts state changes; a pending crash callback runs only if this still equals the value it
	 * captured.
	 */
	private int hitId;
	
	public EndlessRunner(OwnImage image){
		super(image);
		setX(80);
		setY(groundY);
		ySpeed = 0;
		state = 0;
		this.height = image.getHeight();
		this.width = image.getWidth();
		
		OwnImage[] frames = new OwnImage[2];
		frames[0] = new OwnImage("mini game 2/Mgame_Tankrun1.png");
		frames[1] = new OwnImage("mini game 2/Mgame_Tankrun2.png");
		
		// The run animation is created at the tank's starting x and y.
		walkSprite = new OwnSprite(frames, -1, x, y, 0.1f);		
		jumpFrame1= new OwnImage("mini game 2/Mgame_Tankjump1.png");
		jumpFrame2= new OwnImage("mini game 2/Mgame_Tankjump2.png");
		hitFrame = new OwnImage("mini game 2/Mgame_TankHit.png");
		crashImage = new OwnImage("mini game 2/Mgame_TankCrash.png");
		
		OwnImage[] smokeFrames = new OwnImage[3];
		smokeFrames[0] = new OwnImage("mini game 2/Mgame_Wheelsmoke1.png");
		smokeFrames[1] = new OwnImage("mini game 2/Mgame_Wheelsmoke2.png");
		smokeFrames[2] = new OwnImage("mini game 2/Mgame_Wheelsmoke3.png");			
		// The back puff starts 20 px behind and 20 px down, the front puff 100 px down, and both
		// drift left at 100.
		backSmoke = new Asap(smokeFrames, x - 20, y+20, true, 1);
		frontSmoke = new Asap(smokeFrames, x-20, y+100, false, 1);
		backSmoke.setXSpeed(-100);
		frontSmoke.setXSpeed(-100);
		
	}

	@Override
	protected void updateMotion() {
		super.updateMotion();
		// State 0 skips all jump and hit logic, so the tank stays still until another state is
		// set.
		if(state != 0){
			if(state == 1){
				if(OwnTouchHelper.getInstance().isReleasedIn(0, 0, 
						GraphicUtilities.getInstance2().getScreenWidth(), GraphicUtilities.getInstance2().getScreenHeight())) {
					ySpeed = -835;
					state = 2;
				}
			}
			else if(state == 2){
				// With a deltaTime of 1/60, each frame adds (int)16. From the -835 jump speed it
				// reaches 0, and so switches to falling, after about 53 frames.
				ySpeed += (int)(scrollSpeed * OwnGameController.deltaTime);
				
				if(ySpeed >= 0){
					state = 3;
				}
			}
			else if(state == 3){
				ySpeed += (int)(scrollSpeed * OwnGameController.deltaTime);
				// Snaps to the ground so the tank never rests below it, then goes back to waiting
				// for a tap.
				if(y >= groundY){
					y = groundY;
					state = 1;
					ySpeed = 0;
				}
			}
			else if(state == 4 || state == 5){
				ySpeed = 0;
				y = groundY;
				// crashScheduled allows only one scheduler per hit. The callback moves to state 5
				// only if the state is still 4 and hitId is unchanged.
				if(state == 4 && !crashScheduled){
					crashScheduled = true;
					final int id = hitId;
					new OwnScheduler(new OwnCallable(){
						@Override
						public void call() {
							if(state == 4 && hitId == id)
								state = 5;
						}
					}, 1);
				}
			}
		}
		
		// Hit, crash and state 6 leave finished smoke alone. Otherwise each puff restarts at the
		// tank's current position once its animation ends.
		if(state <= 3){
			if(backSmoke.isFinished())
				backSmoke.reset(x-20, y+20);
			if(frontSmoke.isFinished())
				frontSmoke.reset(x-20, y+100);
		}
	}

	@Override
	protected void draw(OwnGraphics g) {
		if(state == 0 || state == 1){
			walkSprite.render(g);
			backSmoke.render(g);
			frontSmoke.render(g);
		}
		else if(state == 2){
			jumpFrame1.drawAt(g, x, y);
			backSmoke.render(g);
			frontSmoke.render(g);
		}
		else if(state == 3){
			jumpFrame2.drawAt(g, x, y);
			backSmoke.render(g);
			frontSmoke.render(g);
		}
		else if(state == 4){
			hitFrame.drawAt(g, x, y);
		}
		else if(state == 5){
			crashImage.drawAt(g, x, y);
		}
		else if(state == 6){
			// State 6 shows the run animation without smoke.
			walkSprite.render(g);
		}
	}

	public void setState(int s){
		// Only a real state change bumps hitId and clears crashScheduled. Calling with the current
		// state keeps any pending crash.
		if(s != state){
			hitId++;
			crashScheduled = false;
		}
		state = s;
	}
	
	public int getState(){
		return state;
	}
	
}

/*
 * Runs a small UFO that appears, blinks, hops while untapped and then leaves, tracked by a state
 * field: -1 idle or finished, 0 visible and tappable, 1 stopped, -2 released. spawn or
 * spawnAtRight shows it and starts a 3 second timer. Each time the timer ends in state 0, the UFO
 * jumps to a random spot and the timer restarts. Once the timer finishes outside states 0 and -2,
 * a 0.5 second move to y 0 runs, after which isFinished turns true. A separate 0.1 second wait
 * loop flips between two frames from either the character set or the toped set.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameObject;
import com.dratatec.engine.OwnTouchHelper;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnAnimationListener;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.sound.OwnBGMPlayer;

public class UfoKecil extends OwnGameObject implements OwnAnimationListener
{
	private static OwnImage[] jasteenSmallFrames = new OwnImage[] {
		new OwnImage("ufo/ufo_jasteenKecil1.png"),
		new OwnImage("ufo/ufo_jasteenKecil2.png")
	};
	
	private static OwnImage[] topedSmallFrames = new OwnImage[] {
		new OwnImage("tokopedia/new/ufo_topedKecil1.png"),
		new OwnImage("tokopedia/new/ufo_topedKecil2.png")
	};
	
	private OwnAnimation bobAnimation;
	private OwnAnimation visibleTimer;
	private OwnAnimation leaveAnimation;
	/**
	 * Shared by both frame sets, which have two frames each, so switching mode keeps the same
	 * pose.
	 */
	private int frameIndex;
	/**
	 * Wall-clock milliseconds of the latest spawn or hop, used for the blink.
	 */
	private long spawnTime;
	private int minY;
	private int maxY;
	private int state;
	private boolean topedMode;
	
	public UfoKecil(int minY, int maxY) {
		super(jasteenSmallFrames[0]);
		
		this.minY = minY;
		this.maxY = maxY;
		bobAnimation = OwnAnimation.wait(0.1f);
		bobAnimation.setListener(this);
		bobAnimation.start();
		// Starts idle, so isFinished is true and isTapped is false until spawn is called.
		state = -1;
		topedMode = false;
	}
	
	@Override
	public void release()
	{
		// -2 makes the visible timer skip the leave move.
		state = -2;
	}
	
	public boolean isTopedMode(){
		return topedMode;
	}
	
	public void setTopedMode(boolean active){
		topedMode = active;
		
		if(active){
			this.image = topedSmallFrames[frameIndex];
		}else{
			this.image = jasteenSmallFrames[frameIndex];
		};
	}
	
	public void spawnAtRight()
	{
		spawn(300, maxY);
	}
	
	public void spawn(int x, int y)
	{
		setX(x);
		setY(y);
		visibleTimer = OwnAnimation.wait(3f);
		visibleTimer.setListener(this);
		visibleTimer.start();
		// Only state 0 is tappable and hops again when the timer runs out.
		state = 0;
		spawnTime = System.currentTimeMillis();
		
		OwnBGMPlayer.getInstance().playSfx(20);
	}
	
	public void stopTimer()
	{
		state = 1;
		// The state is set before the timer is finished, so its end is handled by the leave branch
		// instead of the hop branch.
		visibleTimer.finish();
	}
	
	public boolean isTapped()
	{
		if (state != 0) return false;
		return OwnTouchHelper.getInstance().isReleasedIn(x, y, width, height);
	}
	
	public boolean isFinished()
	{
		return state == -1;
	}
	
	@Override
	public void render(OwnGraphics g) 
	{
		float elapsed = (System.currentTimeMillis() - spawnTime) / 1000f;
		// Blink for the first 1.5 seconds after spawning
		if (elapsed < 1.5f)
		{
			// Toggles every tenth of a second: elapsed 0.25 gives 2, which is even, so the UFO is
			// drawn; 0.35 gives 3 and it is hidden.
			if ((int) (elapsed * 10) % 2 == 0)
				super.render(g);
		}
		else
		{
			super.render(g);
		}
	}

	@Override
	public void onFinished(OwnAnimation animation) 
	{
		if (bobAnimation == animation)
		{
			bobAnimation = OwnAnimation.wait(0.1f);
			bobAnimation.setListener(this);
			bobAnimation.start();
			
			frameIndex++;
			if (frameIndex == jasteenSmallFrames.length) frameIndex = 0;
			if(topedMode){
				this.image = topedSmallFrames[frameIndex];
			}else{
				this.image = jasteenSmallFrames[frameIndex];
			};
		}
		else if (visibleTimer == animation)
		{
			if (state == 0)
			{
				// While untapped, it hops to a random x between 30 and 600 and a random y between
				// minY and maxY, and restarts both the 3 second timer and the blink.
				setX(OwnUtilities.getInstance().randomInt(30, 600));
				setY(OwnUtilities.getInstance().randomInt(minY, maxY));
				visibleTimer = OwnAnimation.wait(3f);
				visibleTimer.setListener(this);
				visibleTimer.start();
				spawnTime = System.currentTimeMillis();
				
				OwnBGMPlayer.getInstance().playSfx(20);
			}
			else if (state != -2)
			{
				// Moves to y 0 over half a second; after a spawn, the end of this move is the only
				// way back to state -1.
				leaveAnimation = OwnAnimation.moveY(this, 0, 0.5f);
				leaveAnimation.setListener(this);
				leaveAnimation.start();
			}
		}
		else if (leaveAnimation == animation)
		{
			state = -1;
		}
	}
}

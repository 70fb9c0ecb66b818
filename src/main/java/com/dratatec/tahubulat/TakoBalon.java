/*
 * Shows a balloon-carrying tako that floats across the screen until tapped, then runs a four-hour
 * countdown drawn at a fixed base position. startFloating sets the pending state (0) and starts a
 * movement animation. Each time that animation ends, onFinished starts the next leg in the
 * opposite direction. startTimer or restoreTimer switches to active (1) and starts a 0.1 s wait
 * loop whose callbacks step the body frames. render detects the end of the countdown and sets
 * expired (-2), and consumeExpired reports that once before resetting to inactive. setForever
 * bypasses the timer entirely.
 */
package com.dratatec.tahubulat;

import android.os.SystemClock;

import com.dratatec.engine.OwnGameObject;
import com.dratatec.engine.OwnTouchHelper;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnAnimationListener;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.OwnMultipleAnimation;
import com.dratatec.engine.graphics.OwnSequenceAnimation;

public class TakoBalon extends OwnGameObject implements OwnAnimationListener
{
	public static OwnImage[]		balloonImages	= {
		    new OwnImage("video/tako_balonHijau.png"), 
		    new OwnImage("video/tako_balonKuning.png"), 
		    new OwnImage("video/tako_balonMerah.png"), 
		    new OwnImage("video/tako_balonPink.png"), 
		    new OwnImage("video/tako_balonUngu.png"), };
	
	/**
	 * Indexes 0 and 1 are the two floating poses; indexes 2 to 6 are the body frames cycled by
	 * frameSequence while active.
	 */
	private static OwnImage[]	takoImages	  = {
		    new OwnImage("video/tako_TerbangKanan.png"), 
			new OwnImage("video/tako_TerbangKiri.png"), 
			new OwnImage("video/tako_1.png"), 
			new OwnImage("video/tako_2.png"), 
			new OwnImage("video/tako_3.png"), 
			new OwnImage("video/tako_4.png"), 
			new OwnImage("video/tako_5.png"), };
	
	/**
	 * Indexed by whole elapsed hours, 0 to 3, while the countdown runs; a forever tako always uses
	 * index 0.
	 */
	private static OwnImage[]	tahuImages	  =	{
			new OwnImage("video/tako_tahu3-4jam.png"),
			new OwnImage("video/tako_tahu2-3jam.png"),
			new OwnImage("video/tako_tahu1-2jam.png"),
			new OwnImage("video/tako_tahu0-1jam.png"),
	};
	/**
	 * Monotonic start time from elapsedRealtime, used for every countdown calculation;
	 * wallClockMillis is only stored and returned.
	 */
	private long					startMillis;
	private long					wallClockMillis;
	
	// -1 inactive, 0 pending (floating across the screen), 1 active, -2 expired
	private int						state;
	private boolean					forever;
	
	private OwnAnimation			frameAnimation;
	private OwnAnimation			bobAnimation;
	
	private int						baseY;
	private int						baseX;
	
	private int  					frameIndex;
	/**
	 * Indexes into takoImages. After one pass over 2 to 6 it alternates 5 and 6, then wraps to the
	 * start.
	 */
	private int[]					frameSequence = {2, 3, 4, 5, 6, 5, 6, 5, 6, 5, 6};
	
	private int						balloonIndex;
	private boolean					flipped;
	
	public TakoBalon(int x, int y)
	{
		super(takoImages[0]);
		
		state = -1;
		balloonIndex = -1;
		startMillis = 0;
		baseY = y;
		baseX = x;
		
	}
	
	public void setY2(int y2)
	{
		this.baseY = y2;
		this.y = y2;
	}
	
	public void setX2(int x2)
	{
		// Ends any float in progress so the next leg does not keep moving the object after the
		// base is changed.
		if(bobAnimation!=null)
		{
			bobAnimation.finish();
		}
		this.baseX = x2;
	}
	
	public boolean isActive()
	{
		if(forever)
			return true;
		
		// If forever is checked, then the tako balon should stay active and time is irrelevant.
			
		if(state==1)
		{
			// Check if the timer is still running
			if((SystemClock.elapsedRealtime()-startMillis)/1000>14400)
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return false;
		}
	}
	
	public boolean isPending()
	{
		return state==0;
	}
	
	public void startFloating()
	{
		if(forever)
		{
			return;
		}
		
		// Picks the balloon colour for this float; isTouched and render depend on balloonIndex not
		// being -1.
		balloonIndex = OwnUtilities.getInstance().randomInt(0, balloonImages.length-1);
		state = 0;
		// Random parity chooses the starting side: flipped starts at the right screen edge and
		// moves to x=30, otherwise it starts at x=-100 and moves to x=600.
		flipped = OwnUtilities.getInstance().randomInt(0, 100)%2==0;
		if(flipped)
		{
			x = GraphicUtilities.getInstance2().getScreenWidth();
			y = baseY-200;
			
			// Over 10 units the X move runs beside four 2.5-unit vertical moves (up 25, back, down
			// 25, back), so the bob ends level with the start when the crossing ends.
			OwnAnimation a = new OwnMultipleAnimation(new OwnAnimation[] { OwnAnimation.moveX(this, 30, 10), new OwnSequenceAnimation(new OwnAnimation[] { OwnAnimation.moveY(this, y-25, 2.5f), OwnAnimation.moveY(this, y, 2.5f), OwnAnimation.moveY(this, y+25, 2.5f), OwnAnimation.moveY(this, y, 2.5f) }) });
			a.setListener(this);
			a.start();
			bobAnimation = a;
		}
		else
		{
			x = -100;
			y = baseY-200;
			
			OwnAnimation a = new OwnMultipleAnimation(new OwnAnimation[] { OwnAnimation.moveX(this, 600, 10), new OwnSequenceAnimation(new OwnAnimation[] { OwnAnimation.moveY(this, y-25, 2.5f), OwnAnimation.moveY(this, y, 2.5f), OwnAnimation.moveY(this, y+25, 2.5f), OwnAnimation.moveY(this, y, 2.5f) }) });
			a.setListener(this);
			a.start();
			bobAnimation = a;
		}
	}
	
	/**
	 * Expects startFloating to have run first, because it finishes bobAnimation without a null
	 * check.
	 */
	public synchronized void startTimer()
	{
		frameIndex = 0;
		startMillis = SystemClock.elapsedRealtime();
		wallClockMillis = System.currentTimeMillis();
		frameAnimation = OwnAnimation.wait(0.1f);
		frameAnimation.setListener(this);
		frameAnimation.start();
		// State becomes 1 before the float is finished, so a bob callback arriving now fails the
		// state==0 test and does not start another leg.
		state = 1;
		bobAnimation.finish();
	}
	
	public synchronized void markExpired()
	{
		// An active tako is left alone; any other state, including inactive, becomes expired.
		if(state!=1)
			state = -2;
	}
	
	public void setState(int state)
	{
		this.state = state;
	}
	
	public void setForever()
	{
		forever = true;
		// The frame loop is only started when not already active, because a second wait loop would
		// advance frameIndex twice as fast.
		if(state!=1)
		{
			state = 1;
			frameAnimation = OwnAnimation.wait(0.1f);
			frameAnimation.setListener(this);
			frameAnimation.start();
		}
		
		if(bobAnimation!=null)
		{
			bobAnimation.finish();
		}
	}
		
	/**
	 * Rebuilds an active countdown from saved times without touching the float animation.
	 */
	public void restoreTimer(long startMillis, long wallClockMillis)
	{
		state = 1;
		frameIndex = 0;
		this.startMillis = startMillis;
		this.wallClockMillis = wallClockMillis;
		frameAnimation = OwnAnimation.wait(0.1f);
		frameAnimation.setListener(this);
		frameAnimation.start();
	}
	
	public String getTimeText()
	{
		if(forever)
		{
			return OwnUtilities.getInstance().getResources().getString(R.string.text_forever);
		}
		
		// Example: 3725 s elapsed gives 10675 remaining, which formats as 02:57:55.
		long seconds = 14400-(SystemClock.elapsedRealtime()-startMillis)/1000;
		
		return String.format("%02d", seconds/3600)+":"+ String.format("%02d",(seconds%3600)/60)+":"+String.format("%02d",seconds%60);
	}
	
	public long getRemainingSeconds()
	{
		// Reports 0 for any non-active state, including a forever tako whose state is not 1.
		if(state!=1)
			return 0;
		
		long seconds = 14400-(SystemClock.elapsedRealtime()-startMillis)/1000;
		return seconds;
	}
	
	public long getElapsedSeconds()
	{
		// Past the four hours this returns 0 rather than 14400.
		if((SystemClock.elapsedRealtime()-startMillis)/1000>14400)
			return 0;
		else
			return (SystemClock.elapsedRealtime()-startMillis)/1000;
	}
	
	public long getStartMillis()
	{
		return startMillis;
	}
	
	public long getWallClockMillis()
	{
		return wallClockMillis;
	}

	public boolean isTouched()
	{
		if(balloonIndex!=-1 && state==0)
		{
			// Hit box 160 wide by 210 tall, starting 30 px left of x and 30 px above the balloon's
			// top edge.
			return (OwnTouchHelper.getInstance().touchContains(x-30, y-balloonImages[balloonIndex].getHeight()-30, 160, 210));
		}
		else
		{
			return (false);
		}
	}

	@Override
	public void render(OwnGraphics g)
	{	
		switch(state)
		{
			case 0:
			{
				if(flipped)
				{
					// The balloon is centred on the width of takoImages[1] in both branches and
					// overlaps the tako by 50 px.
					balloonImages[balloonIndex].drawAt(g, x+takoImages[1].getWidth()/2-balloonImages[balloonIndex].getWidth()/2, y-balloonImages[balloonIndex].getHeight()+50);
					
					takoImages[1].drawAt(g, x, y);
				}
				else
				{
					balloonImages[balloonIndex].drawAt(g, x+takoImages[1].getWidth()/2-balloonImages[balloonIndex].getWidth()/2, y-balloonImages[balloonIndex].getHeight()+50);
					
					takoImages[0].drawAt(g, x, y);
				}
			}
			break;
	
			case 1:
			{
				
				// Snapping to the base each frame overrides whatever position the float left
				// behind.
				y = baseY;
				x = baseX;
				if(forever)
				{
					tahuImages[0].drawAt(g, x+takoImages[frameSequence[frameIndex]].getWidth()-28, y-tahuImages[0].getHeight()+3);
					takoImages[frameSequence[frameIndex]].drawAt(g, x-8, y-takoImages[frameSequence[frameIndex]].getHeight()+17);
				}
				else
				{
					// Expiry is detected here during drawing; isActive and render share the same
					// 14400 s limit.
					long elapsedTimeS = (SystemClock.elapsedRealtime()-startMillis)/1000;
					if(elapsedTimeS>=14400)
					{
						state = -2;
					}
					else
					{
						// Example: 7300 s elapsed gives hour index 2.
						tahuImages[(int)(elapsedTimeS/3600)].drawAt(g, x+takoImages[frameSequence[frameIndex]].getWidth()-28, y-tahuImages[(int)(elapsedTimeS/3600)].getHeight()+3);
						takoImages[frameSequence[frameIndex]].drawAt(g, x-8, y-takoImages[frameSequence[frameIndex]].getHeight()+17);
					}
				}
			}
			break;
		
			case -1:
			{
				// inactive: nothing to draw
			}
			break;
			
			case -2:
			{
				// expired: nothing to draw
			}
			break;
		}
	}
	
	public boolean isForever()
	{
		return forever;
	}
	
	public String getForeverFlag()
	{
		if(forever)
		{
			return "1";
		}
		else
		{
			return "0";
		}
	}
	
	public boolean consumeExpired()
	{
		// A forever tako never reports expiry.
		if(isForever())
		{
			return false;
		}
		else
		{
			boolean expired = state==-2;
			
			// Resetting to -1 makes expiry a one-shot event: a second call returns false.
			if(expired)
			{
				state = -1;
			}
			
			return expired;
		}
	}
	
	public String getStateText()
	{
		// A forever tako reports "1" even if its state was never set to 1.
		if(state==1 || forever)
		{
			return "1";
		}
		else
		{
			return "0";
		}
	}
	
	@Override
	public void onFinished(OwnAnimation a)
	{
		// Frame loop: re-arm the 0.1 s wait, then advance and wrap frameIndex at the sequence
		// length of 11.
		if(frameAnimation==a)
		{
			frameAnimation = OwnAnimation.wait(0.1f);
			frameAnimation.setListener(this);
			frameAnimation.start();
			
			frameIndex++;
			
			if(frameIndex==frameSequence.length)
				frameIndex = 0;
		}
		// bobAnimation
		else
		{
			// Float ping-pong: each leg turns around from the current x and y and toggles flipped.
			// Moving toward 600 draws pose 0, and moving toward 30 draws pose 1.
			if(state==0)
			{
				if(flipped)
				{
					OwnAnimation next = new OwnMultipleAnimation(new OwnAnimation[] { OwnAnimation.moveX(this, 600, 10), new OwnSequenceAnimation(new OwnAnimation[] { OwnAnimation.moveY(this, y-25, 2.5f), OwnAnimation.moveY(this, y, 2.5f), OwnAnimation.moveY(this, y+25, 2.5f), OwnAnimation.moveY(this, y, 2.5f) }) });
					next.setListener(this);
					next.start();
					bobAnimation = next;
				}
				else
				{
					OwnAnimation next = new OwnMultipleAnimation(new OwnAnimation[] { OwnAnimation.moveX(this, 30, 10), new OwnSequenceAnimation(new OwnAnimation[] { OwnAnimation.moveY(this, y-25, 2.5f), OwnAnimation.moveY(this, y, 2.5f), OwnAnimation.moveY(this, y+25, 2.5f), OwnAnimation.moveY(this, y, 2.5f) }) });
					next.setListener(this);
					next.start();
					bobAnimation = next;
				}
				flipped = !flipped;
			}
		}
	}
}

/*
 * Runs a timed session object that stays idle until it is tapped during an allowed hour window,
 * then plays a singing or sahur animation for durationSeconds. start() opens a session and records
 * both the wall clock and SystemClock.elapsedRealtime(). render() draws the current frame and ends
 * the session once the elapsed time reaches the duration, resetting the music. saveState(),
 * getStartWall(), getStartElapsed() and getDuration() together give what restoreState() needs to
 * resume a session after a restart.
 */
package com.dratatec.tahubulat;

import android.os.SystemClock;

import com.dratatec.engine.OwnGameObject;
import com.dratatec.engine.OwnTouchHelper;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.sound.OwnBGMPlayer;

import java.util.Calendar;
import java.util.Date;

public class SahurObject extends OwnGameObject
{
	/**
	 * Set to 1 by start() or restoreState(), and set back to 0 only by render() when the duration
	 * runs out. The active flag follows the same path and also gates drawing and tapping.
	 */
	private int	 state = 0;					// 0-Idle / 1-Sing/Sahur
	private boolean		active;
	/**
	 * Both start times are kept because elapsedRealtime restarts from zero at device boot while
	 * the wall clock does not, and restoreState() compares the two.
	 */
	private long		startWallTime;
	private long		startElapsedTime;
	private long 		durationSeconds;
	
	private static OwnImage[] singFrames = {
		new OwnImage("livemusic/livemusic_sing1.png"),
		new OwnImage("livemusic/livemusic_sing2.png")};
	private SpriteHelper	singSprite = new SpriteHelper(singFrames, 0.9f);
	private static OwnImage idleImage = new OwnImage("livemusic/livemusic_idle.png");

	private static OwnImage[] sahurFrames = {
		new OwnImage("orang/sahur/sahur_Group-1.png"),
		new OwnImage("orang/sahur/sahur_Group-2.png")};
	private SpriteHelper	sahurSprite = new SpriteHelper(sahurFrames, 0.9f);
	private static OwnImage sleepImage = new OwnImage("orang/sahur/sahur_Group-tidur.png");
	
	public SahurObject(int x, int y)
	{
		super(singFrames[0]);
		this.setX(x);
		active = false;
		this.setY(y);
		// Default session length is 7200 seconds; restoreState() and setDuration() overwrite it.
		this.durationSeconds = 2*3600l;
	}
	
	public void restoreState(String stateCode, long lastWallTime, long lastElapsedTime, long duration)
	{
		this.durationSeconds = duration;
		if (stateCode.compareTo("1") == 0)
		{
			active = true;
			this.startElapsedTime = lastElapsedTime;
			this.startWallTime = lastWallTime;
			this.state = 1;
			this.singSprite.setFrameIndex(0);	
			this.sahurSprite.setFrameIndex(0);	
			long currentElapsed = SystemClock.elapsedRealtime();
			long currentWall = System.currentTimeMillis();
			long usedElapsed = (currentElapsed - lastElapsedTime) / 1000;
			long usedWall = (currentWall - lastWallTime) / 1000;
			// The two spans agree unless the device rebooted or the clock changed, and in that
			// case the wall-clock span wins. Example: the state was saved 600 s ago, then a reboot
			// leaves elapsedRealtime below the saved value, so usedElapsed is negative and
			// startElapsedTime becomes now minus 600000 ms.
			if (usedWall != usedElapsed)
			{
				// reset elapsed
				this.startElapsedTime = SystemClock.elapsedRealtime() - (usedWall * 1000);
			}
		} else
		{
			active = false;
		}
	}

	public boolean isTapped()
	{
		if (isSahurTime())
		{
			// The hit box runs from y minus height down to y, because the object is anchored at
			// its bottom edge, the same way render() draws images at y minus their height.
			boolean taped = OwnTouchHelper.getInstance().isReleasedIn((int)x, (int)(y-height), width, height);
			return taped;
		}
		return false;
	}

	public boolean isAvailable()
	{
		return(isSahurTime() || active);
	}
	
	public boolean isSahurTime()
	{
		// Never true during a session. Otherwise it is true for hours 19 and 20 every day, and
		// also for hours 3 and 4 from May 17 to June 17.
		if (active)
			return false;
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(System.currentTimeMillis()));
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH);
		boolean isRamadhan = (month == Calendar.MAY && day >= 17 && day <= 31) ||
				(month == Calendar.JUNE && day >= 1 && day <= 17);	// months are zero-based
		if (isRamadhan && hour >= 3 && hour <= 4)
			return true;
		else
			return (hour >= 19 && hour <= 20);
	}
	
	public void start()
	{
		state = 1;
		this.singSprite.setFrameIndex(0);	
		this.sahurSprite.setFrameIndex(0);
		this.startWallTime = System.currentTimeMillis();
		this.startElapsedTime = SystemClock.elapsedRealtime();
		
		// Starting in hour 3 or 4 switches to music track 2 and backdates both start times by an
		// hour, so with the default 7200-second duration only 3600 seconds remain.
		if (GameUtil.getInstance().getHourOfDay() >= 3 &&
			GameUtil.getInstance().getHourOfDay() <= 4)	// Sahur time?
		{
			OwnBGMPlayer.getInstance().changeMusic(2);
			
			// back 1 hour
			this.startWallTime = System.currentTimeMillis() - (3600*1000);
			this.startElapsedTime = SystemClock.elapsedRealtime() - (3600*1000);			
		}
		active = true;
	}
	
	public String saveState()
	{
		// Only the active flag is encoded, so the start times and duration must be persisted
		// through the getters.
		if (active)
			return "1";
		else
			return "0";  
	}
	
	public long getStartElapsed()
	{
		return this.startElapsedTime;
	}
	
	public long getStartWall()
	{
		return this.startWallTime;
	}
	
	public boolean isRunning()
	{
		if (state == 1)
		{
			long diffSeconds = (SystemClock.elapsedRealtime() - startElapsedTime) / 1000;
			if (diffSeconds <= durationSeconds)
				return true;
		} 
		return false;
	}
	
	public String getRemainingTime()
	{
		// Splits the remaining seconds into hh:mm:ss; for example, 7200 minus 3725 used gives
		// 3475, shown as 00:57:55.
		long diffSeconds = durationSeconds - ((SystemClock.elapsedRealtime() - startElapsedTime) / 1000);
		long hour = diffSeconds / 3600;
		diffSeconds %= 3600;
		long mins = diffSeconds / 60;
		diffSeconds %= 60;
		long secs = diffSeconds;
		return String.format("%02d", hour) + ":" + String.format("%02d", mins) + ":" + String.format("%02d", secs);
	}
	
	@Override
	public void render(OwnGraphics g) {
		if (isSahurTime() || active)
		{
			if (state == 0)
				{
					// idle
					int hour = GameUtil.getInstance().getHourOfDay();
					// When idle, the sleeping image is shown in hours 3 and 4 and the idle image
					// at other times.
					if (hour >= 3 && hour <= 4)
						sleepImage.drawAt(g, (int)x, (int)(y-sleepImage.getHeight()));	
					else
						idleImage.drawAt(g, (int)x, (int)(y-idleImage.getHeight()));	
				} else
				{
					// sing / sahur
					int hour = GameUtil.getInstance().getHourOfDay();
					// The session ends here during drawing. Both branches also switch the
					// music back to track 0.
					if (hour >= 3 && hour <= 4)
					{
						// Sahur
						if (sahurSprite.getFrameIndex() == 1)
							sahurSprite.draw(g, (int)x+10, (int)y, true, true);
						else
							sahurSprite.draw(g, (int)x, (int)y, true, true);
						// Frame 1 is drawn 10 pixels further right than frame 0. The sprite is
						// chosen by the current hour, not by the hour start() ran in.
						sahurSprite.startAnimation();		
						
						long usedSeconds = (SystemClock.elapsedRealtime() - startElapsedTime) / 1000;
						if (usedSeconds >= durationSeconds)
						{
							active = false;		
							state = 0;
							OwnBGMPlayer.getInstance().changeMusic(0);
						}
					} else
					{
						// Tadarrus
						if (singSprite.getFrameIndex() == 1)
							singSprite.draw(g, (int)x+10, (int)y, true, true);
						else
							singSprite.draw(g, (int)x, (int)y, true, true);
						singSprite.startAnimation();	
						
						long usedSeconds = (SystemClock.elapsedRealtime() - startElapsedTime) / 1000;
						if (usedSeconds >= durationSeconds)
						{
							active = false;		
							state = 0;
							OwnBGMPlayer.getInstance().changeMusic(0);
						}
					}					
				}
		}
	}

	public long getElapsedSeconds() 
	{
		long usedSeconds = (SystemClock.elapsedRealtime() - startElapsedTime) / 1000;
		if (usedSeconds > durationSeconds)
			return 0;
		else
			return (SystemClock.elapsedRealtime() - startElapsedTime) / 1000;
	}
	
	public void setDuration(long duration)
	{
		this.durationSeconds = duration;
	}
	
	public long getDuration()
	{
		return this.durationSeconds;
	}
}

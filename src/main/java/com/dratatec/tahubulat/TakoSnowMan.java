/*
 * Draws a row of snowman tako images during a timed period based on wall-clock milliseconds.
 * restore supplies the start, duration and reference times and decides whether the period is still
 * running. render removes extra copies as remaining seconds fall past fixed thresholds and turns
 * the object off once the duration has passed.
 */
package com.dratatec.tahubulat;

import android.util.Log;

import com.dratatec.engine.OwnGameObject;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

public class TakoSnowMan extends OwnGameObject 
{
	public static OwnImage[]		images	= { new OwnImage("snowman tako.png") };
	private SpriteHelper			sprite	= new SpriteHelper(images, 0.9f);
	private long 					startMillis;
	private long 					durationSeconds;
	public long						referenceTime;
	private boolean					active;

	public TakoSnowMan(int x, int y)
	{
		super(TakoSnowMan.images[0]);
		
		setX(x);
		setY(y);
		
		active = false;
		// Default 7200 s; the object stays inactive until restore is called.
		durationSeconds = 7200L;
	}
	
	public void restore(long currentTime, long duration, long reference)
	{
		this.durationSeconds = duration;
		this.startMillis = currentTime;
		this.referenceTime = reference;
		
		Log.d("SET SNOWMAN", currentTime+", "+duration+", "+reference);
		
		// Active only when the duration is positive and start plus duration still lies ahead of
		// the current wall clock.
		if(duration>0 && currentTime+duration*1000>System.currentTimeMillis())
			active = true;
		else
			active = false;
	}
	
	public long getElapsedSeconds()
	{
		if(active)
		{
			// Elapsed time counts from referenceTime, not startMillis. The comparison reduces to
			// timeElapsed >= duration*1000, capping the result at durationSeconds.
			long timeElapsed = System.currentTimeMillis() - referenceTime;
			
			if(startMillis+timeElapsed>=startMillis+durationSeconds*1000)
				return durationSeconds;
			else
				return timeElapsed/1000;
		}
		else
			return 0;
	}
	
	public String getTimeText()
	{
		// Example: duration 7200 with 60 s passed gives 7140, shown as 01:59:00.
		long seconds = durationSeconds - (System.currentTimeMillis()-startMillis)/1000;
		
		return String.format("%02d", seconds/3600)+":"+ String.format("%02d",(seconds%3600)/60)+":"+String.format("%02d",seconds%60);
	}
	
	public boolean isActive()
	{
		return active;
	}

	@Override
	public void render(OwnGraphics g)
	{
		if(active)
		{
			long remaining = getRemainingSeconds();
			
			// Each threshold passed removes one copy, from five images down to the single copy at
			// x=-30.
			if(remaining>360000)
				image.drawAt(g, 457, y-height-10);
			if(remaining>270000)
				image.drawAt(g, 86, y-height-10);
			if(remaining>180000)
				image.drawAt(g, 663, y-height-10);
			if(remaining>90000)
				image.drawAt(g, 558, y-height);
			
			image.drawAt(g, -30, y-height);
			
			// Deactivate once the duration has run out
			if((System.currentTimeMillis()-startMillis)/1000>=durationSeconds)
			{
				active = false;
			}
		}
	}

	public long getStartMillis()
	{
		return startMillis;
	}
	
	public long getRemainingSeconds()
	{
		// These codes are in seconds scale. Hereby shall be noted.
		return durationSeconds - (System.currentTimeMillis()-startMillis)/1000;
	}
}

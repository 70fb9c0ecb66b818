/*
 * Interval timer that accumulates frame times in tick() and reports true each time the total
 * reaches the interval.
 */
package com.dratatec.tahubulat;

public class SchedulePeople 
{
	private float interval, elapsed;
	private UpgradeAutoOrang owner;
	
	public boolean tick(float elapsedTime)
	{
		elapsed += elapsedTime;
		if (elapsed >= interval)
		{
			// Keeping the excess preserves the cadence: with interval 2 and steps of 1.5, the
			// second call fires and leaves 1.0.
			elapsed = elapsed - interval;
			return true;
		}
		return false;
	}
	
	public SchedulePeople(float interval, UpgradeAutoOrang owner)
	{
		this.interval = interval;
		this.owner = owner;
		this.elapsed = 0;
	}
	
	public void setInterval(float interval)
	{
		this.interval = interval;
	}
}

package com.dratatec.engine.graphics;

import android.util.Log;

/**
 * Plays its child animations one after another. Its own end value and duration are never read
 * here.
 */
public class OwnSequenceAnimation extends OwnAnimation
{
	private OwnAnimation[] animations;
	private int loopCount;
	private int remainingLoops;
	private OwnSequenceAnimationNextListener nextListener;
	private int currentIndex;
	public boolean debug;
	private boolean infinite;
	
	/**
	 * An animation that plays multiple animations in a sequence, the end value & duration has no effect
	 * @param anims Animations to play sequentially.
	 */
	public OwnSequenceAnimation(OwnAnimation... anims)
	{
		this(anims, 1);
	}
	
	/**
	 * An animation that plays multiple animations in a sequence, the end value & duration has no effect
	 * @param anims Animations to play sequentially.
	 * @param loopCount Number of loops to play before finishing the animations. Set it to -1 for a infinite animation. * WARNING MUST CALL finish() IN ORDER TO STOP INFINITE ANIMS
	 */
	public OwnSequenceAnimation(OwnAnimation[] anims, int loopCount)
	{
		this.animations = anims;
		this.currentIndex = 0;
		this.infinite = false;
		setLoopCount(loopCount);
	}
	
	/**
	 * Sets the number of loops to play before finishing the animations
	 * @param count Number of loops to play before finishing the animations. Set it to -1 for a infinite animation. * WARNING MUST CALL finish() IN ORDER TO STOP INFINITE ANIMS
	 */
	public void setLoopCount(int count)
	{
		this.loopCount = count;
		this.remainingLoops = count;
		
		// -1 becomes one loop that is never decremented, so isFinished stays false until finish()
		// zeroes remainingLoops. A count of 0 is finished at once.
		if (loopCount == -1) 
		{
			infinite = true; 
			remainingLoops = 1;
			loopCount = 1;
		}
	}

	@Override
	public void update()
	{
		if (debug) Log.d("PLAY SEQUENCE ANIMATION", "DO ANIMATION ON EVERY FRAME");
		// Advances only when the current child ends and loops remain. With 3 children and
		// loopCount 2, six children play and onNext fires six times, the last time with index 0.
		if (animations[currentIndex].isFinished() && remainingLoops > 0)
		{
			if (debug) Log.d("PLAY SEQUENCE ANIMATION", "STOP CONDITION: " + currentIndex);
			animations[currentIndex].finish();
			currentIndex++;
			
			if (currentIndex == animations.length)
			{
				if (!infinite) remainingLoops--;
				currentIndex = 0;
			}
			
			// The listener fires after the wrap and before the finish check, so the final call
			// reports 0.
			if (nextListener != null) nextListener.onNext(currentIndex);
			if (!isFinished())
			{
				// An ended child is reset before restarting, so repeated loops replay from their
				// start.
				if (animations[currentIndex].state == State.ENDED) animations[currentIndex].reset();
				animations[currentIndex].start();
			}
		}

	}
	
	@Override
	public void finish()
	{
		remainingLoops = 0;
		for (int i = 0; i < animations.length; i++)
			animations[i].finish();
		super.finish();
	}
	
	@Override
	public boolean start()
	{
		if (debug) Log.d("PLAY SEQUENCE ANIMATION", "Method Play");
		currentIndex = 0;
		remainingLoops = loopCount;
		
		for (int i = 0; i < animations.length; i++)
			animations[i].reset();
		
		// Throws on an empty array; at least one child is required.
		animations[0].start();
		return super.start();
	}

	@Override
	public boolean isFinished()
	{
		return remainingLoops <= 0;
	}
	
	/**
	 * Interface for receiving events about the next animation that is playing.
	 */
	public interface OwnSequenceAnimationNextListener
	{
		void onNext(int index);
	}
}

/*
 * Runs several child animations side by side. Start, reset and finish go to every child before the
 * base call. Each update only re-checks whether all children have finished and caches that in
 * allFinished, which isFinished returns.
 */
package com.dratatec.engine.graphics;

public class OwnMultipleAnimation extends OwnAnimation
{
	private OwnAnimation[] animations;
	private boolean allFinished;
	
	/**
	 * Play multiple animations at once
	 * @param anims animations to play
	 */
	public OwnMultipleAnimation(OwnAnimation... anims)
	{
		this.animations = anims;
		this.allFinished = false;
	}

	@Override
	public void update()
	{
		allFinished = true;
		// The loop stops at the first unfinished child. With an empty array allFinished stays
		// true, so an empty group finishes on its first update.
		for (int i = 0; i < animations.length; i++)
		{
			if (!animations[i].isFinished())
			{
				allFinished = false;
				break;
			}
		}
	}
	
	@Override
	public void reset()
	{
		for (int i = 0; i < animations.length; i++)
			animations[i].reset();
		super.reset();
	}
	
	@Override
	public boolean start()
	{
		allFinished = false;
		for (int i = 0; i < animations.length; i++)
			animations[i].start();
		return super.start();
	}
	
	@Override
	public void finish()
	{
		for (int i = 0; i < animations.length; i++)
			animations[i].finish();
		super.finish();
	}
	
	@Override
	public boolean isFinished()
	{
		return allFinished;
	}
}

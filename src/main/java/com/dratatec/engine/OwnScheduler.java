package com.dratatec.engine;

/**
 * Calls its callable once, on the game loop, after delay seconds of game time. It starts counting
 * as soon as it is made.
 */
public class OwnScheduler {
	private OwnCallable callable;
	private float delay;
	private float elapsed;

	public OwnScheduler(OwnCallable callable, float delay) {
		this.callable = callable;
		this.delay = delay;
		OwnGameController.instance.addScheduler(this);
	}

	/**
	 * Returns true when the callable ran, so the loop drops this scheduler.
	 */
	boolean update(float deltaTime) {
		elapsed += deltaTime;
		if (elapsed < delay) return false;
		callable.call();
		return true;
	}
}

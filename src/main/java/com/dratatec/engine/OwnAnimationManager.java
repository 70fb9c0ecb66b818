package com.dratatec.engine;

import com.dratatec.engine.graphics.OwnAnimation;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Updates the running animations once a frame and finishes those that are done.
 */
public class OwnAnimationManager {
	private static OwnAnimationManager instance;
	private LinkedList<OwnAnimation> animations = new LinkedList<OwnAnimation>();

	public static synchronized OwnAnimationManager getInstance() {
		if (instance == null)
			instance = new OwnAnimationManager();
		return instance;
	}

	/**
	 * Returns false when the animation is already updated here.
	 */
	public synchronized boolean addAnimation(OwnAnimation animation) {
		if (animations.contains(animation)) return false;
		return animations.add(animation);
	}

	/**
	 * A finished animation is dropped before its finish() runs, so a listener may start it again.
	 * Animations ended or reset from outside are dropped; paused ones wait.
	 */
	public void update() {
		ArrayList<OwnAnimation> current;
		synchronized (this) {
			current = new ArrayList<OwnAnimation>(animations);
		}
		for (OwnAnimation a : current) {
			if (a.state == OwnAnimation.State.PAUSED) continue;
			if (a.state != OwnAnimation.State.RUNNING) {
				remove(a);
				continue;
			}
			a.update();
			if (a.isFinished()) {
				remove(a);
				a.finish();
			}
		}
	}

	private synchronized void remove(OwnAnimation animation) {
		animations.remove(animation);
	}
}

/*
 * Callback that OwnAnimation.finish invokes once an animation has ended.
 */
package com.dratatec.engine.graphics;

public interface OwnAnimationListener {
	public void onFinished(OwnAnimation animation);
}

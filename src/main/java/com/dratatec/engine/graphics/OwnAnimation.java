/*
 * Defines a tween that moves one float from startValue to endValue over duration seconds, with
 * factories for the concrete kinds. start derives velocity and acceleration from the distance and
 * the ease, then registers the animation with the animation manager. Subclasses integrate those
 * values in update each frame and write current to their target. finish snaps to endValue, pushes
 * it through update once, marks the animation ended and notifies the listener.
 */
package com.dratatec.engine.graphics;

import com.dratatec.engine.OwnAnimationManager;
import com.dratatec.engine.OwnObject;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.sound.OwnBGMFile;
import com.dratatec.engine.sound.OwnBGMPlayer;

public abstract class OwnAnimation {
	
	/**
	 * SEMAKIN_CEPAT starts at rest and speeds up, SEMAKIN_LAMBAT starts fast and slows to rest,
	 * and NORMAL keeps a constant rate.
	 */
	public static enum Ease {
		SEMAKIN_CEPAT,
		NORMAL,
		SEMAKIN_LAMBAT,
	}
	
	public static enum State {
		NOT_STARTED,
		RUNNING,
		ENDED,
		PAUSED,
	}

	public static OwnAnimation moveX(OwnObject target, int ended, float duration) {
		return new OwnMoveXAnimation(target, ended, duration);
	}
	
	public static OwnAnimation moveY(OwnObject target, int ended, float duration) {
		return new OwnMoveYAnimation(target, ended, duration);
	}
	
	public static OwnAnimation moveYEased(OwnObject target, int ended, float duration, Ease ease) {
		return new OwnMoveYAnimation(target, ended, duration, ease);
	}
	
	public static OwnAnimation scaleY(OwnObject target, float startScale, float endScale, float duration) {
		return new OwnScaleYAnimation(target, startScale, endScale, duration);
	}
	
	public static OwnAnimation rotate(OwnObject target, float endAngle, float endRotationCenter, float startRotationCenter, float duration) {
		return new OwnRotateAnimation(target, endAngle, endRotationCenter, startRotationCenter, duration);
	}

	public static OwnAnimation wait(float duration) {
		return new OwnWaitAnimation(duration);
	}
	
	public static OwnAnimation alpha(OwnObject scaledObject, int end, float duration) {
		return new OwnAlphaAnimation(scaledObject, end, duration);
	}
	
	public static OwnAnimation scaleX(OwnObject target, float startScale, float endScale, float duration) {
		return new OwnScaleXAnimation(target, startScale, endScale, duration);
	}
	
	public static OwnAnimation changeNumberText(OwnLabel target, int endValue, float duration, Ease ease) {
		return new OwnChangeNumberTextAnimation(target, endValue, duration, ease);
	}
	
	public static OwnAnimation nudge(OwnObject target, int value, float duration) {
		return new OwnNudgeAnimation(target, value, duration);
	}
	
	public static OwnAnimation mediaVolume(OwnBGMFile file, float start, float end, float duration) {
		return new OwnAnimationMediaVolume(file, start, end, duration);
	}
	
	/**
	 * Builds three channel animations with the same duration and groups them into one
	 * OwnMultipleAnimation.
	 */
	public static OwnAnimation tint(OwnObject object, float r, float g, float b, float duration) {
		return new OwnMultipleAnimation(new OwnAnimation[] {
			new OwnTintRAnimation(object, r, duration, Ease.NORMAL),
			new OwnTintGAnimation(object, g, duration, Ease.NORMAL),
			new OwnTintBAnimation(object, b, duration, Ease.NORMAL),
		});
	}
	
	protected OwnObject target;
	protected Ease ease;
	protected float startValue, endValue;
	protected float duration;
	private OwnAnimationListener listener;
	protected float current;
	public State state = State.NOT_STARTED;
	protected float velocity;
	protected float acceleration;
	protected OwnBGMFile file;
	/**
	 * Keeps the start value from before start(), because a zero duration overwrites startValue.
	 */
	protected float savedStart;
	/**
	 * A value of -1 means no sound is played.
	 */
	private int startSfx;
	private int endSfx;
	
	/**
	 * The values are chosen so the distance covered after duration seconds equals dir. With dir
	 * 100 and duration 2: NORMAL gives velocity 50; SEMAKIN_CEPAT gives acceleration 50, covering
	 * 0.5*50*4 = 100; SEMAKIN_LAMBAT gives velocity 100 and acceleration -50, covering 200 - 100 =
	 * 100.
	 */
	private void initMotion(float dir) {
		if (duration == 0) {
			velocity = dir;
			return;
		}
		if (ease == Ease.SEMAKIN_CEPAT) {
			velocity = 0;
			acceleration = (2 * dir / duration) / duration;
		} else if (ease == Ease.SEMAKIN_LAMBAT) {
			velocity = ((2 * dir / duration));
			acceleration = (-1 * velocity / duration);
		} else {
			// A null ease, as the volume constructor leaves it, also lands here and moves
			// linearly.
			acceleration = 0;
			velocity = (dir / duration);
		}
	}
	
	public void setEndValue(float end) {
		endValue = end;
	}
	
	public OwnAnimation setListener(OwnAnimationListener listener) {
		this.listener = listener;
		return this;
	}
	
	public OwnAnimation() {
		ease = Ease.NORMAL;
		endSfx = -1;
		startSfx = -1;
	}
	
	public OwnAnimation(OwnObject target, float endValue, float duration, Ease ease) {
		this.target = target;
		this.endValue = endValue;
		this.ease = ease;
		this.duration = duration;
		endSfx = -1;
		startSfx = -1;
	}
	
	/**
	 * Leaves ease and target null, because the start value is passed in rather than read from a
	 * target.
	 */
	public OwnAnimation(OwnBGMFile file, float from, float end, float duration) {
		this.file = file;
		this.endValue = end;
		this.startValue = from;
		this.duration = duration;
		endSfx = -1;
		startSfx = -1;
	}

	public abstract void update();

	/**
	 * Direction comes from startValue versus endValue, so any value at or beyond endValue in that
	 * direction counts as finished. When start and end are equal, the animation finishes once
	 * current is at or below endValue.
	 */
	public boolean isFinished() {
		if (startValue < endValue)
			return current >= endValue;
		else
			return current <= endValue;
	}

	public void reset() {
		state = State.NOT_STARTED;
	}

	public boolean start() {
		savedStart = startValue;
		// A zero duration skips motion setup: start and current jump to endValue, so the first
		// isFinished check is already true.
		if (duration == 0) {
			startValue = endValue;
			current = endValue;
		} else {
			initMotion(endValue - startValue);
		}
		if (startSfx != -1)
			OwnBGMPlayer.getInstance().playSfx(startSfx);
		state = State.RUNNING;
		// Returns the manager's answer to adding this animation; state is already RUNNING either
		// way.
		return OwnAnimationManager.getInstance().addAnimation(this);
	}

	public void finish() {
		// The guard makes the end sound and listener fire at most once until reset, and leaves
		// ENDED and PAUSED animations as they are.
		if (state == State.RUNNING || state == State.NOT_STARTED) {
			current = endValue;
			// update() pushes the final value to the target; because current already sits at
			// endValue, subclasses that clamp snap it back there after their step.
			update();
			state = State.ENDED;
			if (endSfx != -1)
				OwnBGMPlayer.getInstance().playSfx(endSfx);
			if (listener != null)
				listener.onFinished(this);
		}
	}
}

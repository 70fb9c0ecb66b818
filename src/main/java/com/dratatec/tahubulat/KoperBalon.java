/*
 * Runs a timed bonus balloon event. A suitcase hangs from a randomly picked balloon and drifts
 * across the screen until it is tapped; after that it becomes a bonus banner with a countdown.
 * startSwing begins the floating phase, and onFinished keeps it going by chaining a pass in the
 * opposite direction each time one ends. Once isTouched reports a tap, the caller starts the timer
 * with startCountdown or resumeCountdown. render draws whatever phase the state field holds, and
 * it is also where an elapsed timer is noticed and turned into state -3. dismiss and
 * consumeDismissal let a caller end a floating balloon and acknowledge that once.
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

public class KoperBalon extends OwnGameObject implements OwnAnimationListener {
	/**
	 * Index into TakoBalon.balloonImages chosen by startSwing. It stays -1 until then, which also
	 * makes isTouched return false.
	 */
	private int takoIndex = -1;
	/**
	 * Set by startSwing to its first floating pass and not updated by onFinished. startCountdown
	 * calls finish on it without a null check, so startSwing must have run first.
	 */
	private OwnAnimation animation;
	/**
	 * Title banner drawn during the timer phase; the countdown animations blink its alpha.
	 */
	private OwnGameObject timerObject;
	// -1 idle, 0 floating across the screen, 1 timer running, -2 dismissed, -3 timer expired
	private int state = -1;
	
	/**
	 * baseX acts as the vertical reference: the floating height is baseX - 100. baseY is the line
	 * the bonus image's bottom sits on in the timer phase.
	 */
	private int baseX, baseY;
	/**
	 * startRealtime comes from SystemClock.elapsedRealtime, which keeps counting through sleep and
	 * ignores wall-clock changes, and all remaining-time math reads it. startWallTime is the
	 * matching System.currentTimeMillis reading.
	 */
	private long startRealtime, startWallTime, durationSeconds;
	/**
	 * Direction of the pass in progress: true means entering at the right edge and moving left.
	 * onFinished flips it after each pass.
	 */
	private boolean swingRight;
	
	/**
	 * When set, every countdown lasts 120 seconds instead of 60; getExtendedFlag reports it as "1"
	 * or "0".
	 */
	private boolean extended = false;
	
	/**
	 * One image shared by all instances, used as the object's own image and drawn again in render.
	 */
	private static OwnImage koperImage = new OwnImage("koper/koper.png");
	
	public KoperBalon(int x, int y) {
		super(koperImage);
		
		baseX = x;
		baseY = y;
		
		// The localized title is uppercased and drawn white at size 60 onto MiniBar.titleImage, at
		// y 65, centred on x 384 (its start x is 384 minus half its measured width).
		OwnImage textImage = GraphicUtilities.getInstance2().drawText(MiniBar.titleImage, OwnUtilities.getInstance().getResources().getString(R.string.title_popup_koper).toUpperCase(), 
				384 - GraphicUtilities.getInstance2().measureText(OwnUtilities.getInstance().getResources().getString(R.string.title_popup_koper).toUpperCase(), 60, GameUtil.getInstance().adlibFont) / 2, 65, GameUtil.getInstance().adlibFont,
				60, 0xFFFFFF);
		
		// Raises the vertical reference by the title image height, so the floating pass sits 100
		// pixels above that raised line.
		baseX -= MiniBar.titleImage.getHeight();
		
		timerObject = new OwnGameObject(textImage);
		timerObject.setX(0);
		timerObject.setY(y);
	}
	
	/**
	 * Sets the vertical reference and moves the object to it at once; startSwing later places the
	 * object 100 pixels higher.
	 */
	public void setBaseX(int d) {
		baseX = d;
		y = d;
	}
	
	public void setExtended(boolean extended) {
		this.extended = extended;
	}
	
	public boolean isExtended() {
		return extended;
	}
	
	/**
	 * Starts the floating phase. Calling it again picks a new balloon and direction and starts a
	 * fresh pass.
	 */
	public void startSwing() {
		takoIndex = OwnUtilities.getInstance().randomInt(0, TakoBalon.balloonImages.length - 1);
		state = 0;
		
		// An even draw from randomInt(0, 100) makes the first pass start at the right edge.
		swingRight = OwnUtilities.getInstance().randomInt(0, 100) % 2 == 0;
		
		// Each pass runs a 10 second horizontal move alongside four 2.5 second vertical steps (up
		// 25, back, down 25, back), so one full bob spans one crossing. A 3 second wait follows.
		if (swingRight) {
			x = GraphicUtilities.getInstance2().getScreenWidth();
			y = baseX - 100;
			
			OwnAnimation parallel = new OwnMultipleAnimation(new OwnAnimation[] {
					OwnAnimation.moveX(this, -width, 10.0f),
					new OwnSequenceAnimation(new OwnAnimation[] {
							OwnAnimation.moveY(this, y - 25, 2.5f),
							OwnAnimation.moveY(this, y, 2.5f),
							OwnAnimation.moveY(this, y + 25, 2.5f),
							OwnAnimation.moveY(this, y, 2.5f)
					}),
			});
			
			OwnAnimation looped = new OwnSequenceAnimation(new OwnAnimation[] {
					parallel, OwnAnimation.wait(3.0f),
			});
			
			// The listener sits on the outer sequence, so onFinished runs after the 3 second
			// pause, not mid-crossing.
			looped.setListener(this);
			looped.start();
			
			animation = looped;
		} else {
			// Starts 100 pixels left of the screen and travels to the right edge.
			x = -100;
			y = baseX - 100;
			
			OwnAnimation parallel = new OwnMultipleAnimation(new OwnAnimation[] {
					OwnAnimation.moveX(this, GraphicUtilities.getInstance2().getScreenWidth(), 10.0f),
					new OwnSequenceAnimation(new OwnAnimation[] {
							OwnAnimation.moveY(this, y - 25, 2.5f),
							OwnAnimation.moveY(this, y, 2.5f),
							OwnAnimation.moveY(this, y + 25, 2.5f),
							OwnAnimation.moveY(this, y, 2.5f)
					}),
			});
			
			OwnAnimation looped = new OwnSequenceAnimation(new OwnAnimation[] {
					parallel, OwnAnimation.wait(3.0f),
			});
			
			looped.setListener(this);
			looped.start();
			
			animation = looped;
		}
	}
	
	/**
	 * Switches to the timer phase: doubled or extended gives 120 seconds, otherwise 60. The float
	 * animation is finished first so it stops moving the object.
	 */
	public synchronized void startCountdown(boolean doubled) {
		state = 1;
		animation.finish();
		
		durationSeconds = 60;

		if (doubled || extended) durationSeconds *= 2;
		
		startRealtime = SystemClock.elapsedRealtime();
		startWallTime = System.currentTimeMillis();
		
		// Two half-second fades make a one-second blink of the title banner; durationSeconds is
		// passed as the sequence's second argument.
		new OwnSequenceAnimation(new OwnAnimation[] {
				OwnAnimation.alpha(timerObject, 255, 0.5f),
				OwnAnimation.alpha(timerObject, 150, 0.5f),
		}, (int)durationSeconds).start();
	}
	
	/**
	 * Same as startCountdown but without the doubled option, and it tolerates a null float
	 * animation, so it can run on an object that never floated.
	 */
	public synchronized void resumeCountdown() {
		state = 1;
		
		if (animation != null) animation.finish();
		
		durationSeconds = 60;

		if (extended) durationSeconds *= 2;
		
		startRealtime = SystemClock.elapsedRealtime();
		startWallTime = System.currentTimeMillis();
		
		new OwnSequenceAnimation(new OwnAnimation[] {
				OwnAnimation.alpha(timerObject, 255, 0.5f),
				OwnAnimation.alpha(timerObject, 150, 0.5f),
		}, (int)durationSeconds).start();
	}
	
	/**
	 * While the timer runs, dismissal is ignored; any other state becomes -2 for consumeDismissal
	 * to pick up.
	 */
	public synchronized void dismiss() {
		if (state != 1) state = -2;
	}
	
	public void setState(int state) {
		this.state = state;
	}
	
	/**
	 * Remaining time counts whole seconds of realtime: with 120 s and 75.4 s elapsed, 120 - 75 =
	 * 45 gives "00:45". The value is not clamped at zero and state is not checked.
	 */
	public String getTimeText() {
		long currentSeconds = durationSeconds - ((SystemClock.elapsedRealtime() - startRealtime) / 1000);
		
		return String.format("%02d", currentSeconds / 60) + ":" + String.format("%02d", currentSeconds % 60);
	}
	
	public long getRemainingSeconds() {
		// Outside the timer phase this reports no time left.
		if (state != 1) return 0;
		
		return durationSeconds - ((SystemClock.elapsedRealtime() - startRealtime) / 1000);
	}
	
	public boolean isTouched() {
		// Taps count only while floating. The hit box is 160 by 210 pixels, starting 30 pixels
		// left of x and 30 pixels above the balloon's top.
		if (takoIndex == -1 || state != 0) return false;
		
		return OwnTouchHelper.getInstance().isReleasedIn(x - 30, y - TakoBalon.balloonImages[takoIndex].getHeight() - 30, 160, 210);
	}
	
	@Override
	public void render(OwnGraphics g) {
		// States -1, -2 and -3 draw nothing.
		switch (state) {
		case 0:
			if (swingRight) {
				// The balloon is centred horizontally over the suitcase and overlaps its top by 10
				// pixels.
				TakoBalon.balloonImages[takoIndex].drawAt(g, x + koperImage.getWidth() / 2 - TakoBalon.balloonImages[takoIndex].getWidth() / 2, y - TakoBalon.balloonImages[takoIndex].getHeight() + 10);
				koperImage.drawAt(g, x, y);
			} else {
				TakoBalon.balloonImages[takoIndex].drawAt(g, x + koperImage.getWidth() / 2 - TakoBalon.balloonImages[takoIndex].getWidth() / 2, y - TakoBalon.balloonImages[takoIndex].getHeight() + 10);
				koperImage.drawAt(g, x, y);
			}
			break;
		case 1:
			timerObject.render(g);
			
			// The bonus image's bottom edge sits on baseY at x 218.
			MiniBar.bonusImage.drawAt(g, 218, baseY - MiniBar.bonusImage.getHeight());
			g.drawText(String.format(OwnUtilities.getInstance().getResources().getString(R.string.label_waktu_koper), getTimeText()), GameUtil.getInstance().adlibFont, GraphicUtilities.getInstance2().getScreenWidth() / 2 - 135, 
					baseY - MiniBar.bonusImage.getHeight() + 50, 0, 35, 255, 0.0f);
			
			// Expiry is only detected here, after the frame with the final time is drawn; if
			// render is not called, state stays 1.
			if (getRemainingSeconds() <= 0) state = -3;
			break;
		}
	}
	
	public int getState() {
		return state;
	}

	public String getExtendedFlag() {
		return extended ? "1" : "0";
	}
	
	/**
	 * Reports a pending dismissal once: -2 returns true and resets to idle, so a second call
	 * returns false.
	 */
	public boolean consumeDismissal() {
		boolean dismissed = state == -2;
		
		if (dismissed) state = -1;
		
		return dismissed;
	}
	
	/**
	 * While floating, chains the next pass. The balloon, now past the far edge, crosses back the
	 * other way, and swingRight is flipped afterwards so it names the direction just started. In
	 * any other state the chain stops.
	 */
	@Override
	public void onFinished(OwnAnimation which) {
		if (state == 0) {
			if (swingRight) {
				OwnAnimation parallel = new OwnMultipleAnimation(new OwnAnimation[] {
						OwnAnimation.moveX(this, GraphicUtilities.getInstance2().getScreenWidth(), 10.0f),
						new OwnSequenceAnimation(new OwnAnimation[] {
								OwnAnimation.moveY(this, y - 25, 2.5f),
								OwnAnimation.moveY(this, y, 2.5f),
								OwnAnimation.moveY(this, y + 25, 2.5f),
								OwnAnimation.moveY(this, y, 2.5f)
						}),
				});
				
				OwnAnimation looped = new OwnSequenceAnimation(new OwnAnimation[] {
						parallel, OwnAnimation.wait(3.0f),
				});
				
				looped.setListener(this);
				looped.start();
			} else {
				OwnAnimation parallel = new OwnMultipleAnimation(new OwnAnimation[] {
						OwnAnimation.moveX(this, -width, 10.0f),
						new OwnSequenceAnimation(new OwnAnimation[] {
								OwnAnimation.moveY(this, y - 25, 2.5f),
								OwnAnimation.moveY(this, y, 2.5f),
								OwnAnimation.moveY(this, y + 25, 2.5f),
								OwnAnimation.moveY(this, y, 2.5f)
						}),
				});
				
				OwnAnimation looped = new OwnSequenceAnimation(new OwnAnimation[] {
						parallel, OwnAnimation.wait(3.0f),
				});
				
				looped.setListener(this);
				looped.start();
			}
			
			swingRight = !swingRight;
		}
	}
}

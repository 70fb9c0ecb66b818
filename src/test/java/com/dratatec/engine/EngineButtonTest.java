/*
 * Robolectric tests of touch handling: real MotionEvents go through the activity's decor view, a
 * frame runs so the engine takes them in, and then the button or OwnTouchHelper is asked what
 * happened.
 */
package com.dratatec.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButton;
import com.dratatec.engine.graphics.ui.OwnView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The screen is half the logical canvas, so a touch at (60, 55) px is at (120, 110) in the game.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w384dp-h512dp-mdpi")
public class EngineButtonTest {

	private EngineTestGame game;

	/**
	 * Sends a single-pointer event in screen pixels, with the same down and event time.
	 */
	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		game.activity.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void tapInsideIsOneClickAndReleaseOutsideIsNone() {
		game = EngineTestGame.start();
		// The 40x24 image at (100, 100) covers 100-140 by 100-124, so (120, 110) is inside it.
		OwnButton button = new OwnButton(new OwnImage("enginetest/box.png"), null, 100, 100, OwnView.Alignment.TOPLEFT);
		game.root = button;

		touch(MotionEvent.ACTION_DOWN, 60, 55);
		game.frame(0.1f);
		assertFalse(button.handleTouch());
		touch(MotionEvent.ACTION_UP, 60, 55);
		game.frame(0.1f);
		// The click shows only on the frame after a release inside, and only once; the next frame
		// reads false again.
		assertTrue(button.handleTouch());
		game.frame(0.1f);
		assertFalse(button.handleTouch());

		touch(MotionEvent.ACTION_DOWN, 60, 55);
		game.frame(0.1f);
		assertFalse(button.handleTouch());
		// (300, 400) px maps to (600, 800), far outside the button, so releasing there gives no
		// click.
		touch(MotionEvent.ACTION_UP, 300, 400);
		game.frame(0.1f);
		assertFalse(button.handleTouch());
	}

	@Test
	public void heldPressIsTouchedOnceAndDisabledButtonNeverClicks() {
		game = EngineTestGame.start();
		OwnButton button = new OwnButton(new OwnImage("enginetest/box.png"), null, 100, 100, OwnView.Alignment.TOPLEFT);
		OwnTouchHelper touches = OwnTouchHelper.getInstance();

		touch(MotionEvent.ACTION_DOWN, 60, 55);
		game.frame(0.1f);
		// isTouched holds only on the frame the press began; on later frames the held press shows
		// through isPressedIn.
		assertTrue(touches.isTouched(100, 100, 40, 24));
		game.frame(0.1f);
		assertFalse(touches.isTouched(100, 100, 40, 24));
		assertTrue(touches.isPressedIn(100, 100, 40, 24));

		// The release still lands inside the button, but a disabled button's handleTouch stays
		// false.
		button.setEnabled(false);
		touch(MotionEvent.ACTION_UP, 60, 55);
		game.frame(0.1f);
		assertTrue(touches.isReleasedIn(100, 100, 40, 24));
		assertFalse(button.handleTouch());
		// The release position is in game units, twice the (60, 55) px of the touch.
		assertEquals(120, touches.getReleaseX());
		assertEquals(110, touches.getReleaseY());
	}
}

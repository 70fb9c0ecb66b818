/*
 * Robolectric tests of engine animations driven by EngineTestGame frames: progress by delta time,
 * finish callbacks, parallel and sequential groups, looping, restarts from a listener, and
 * speed-based movement.
 */
package com.dratatec.engine;

import static org.junit.Assert.assertEquals;

import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnAnimationListener;
import com.dratatec.engine.graphics.OwnMultipleAnimation;
import com.dratatec.engine.graphics.OwnSequenceAnimation;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineAnimationTest {

	@Test
	public void animationsAdvanceWithDeltaTimeEndAndCallTheirListener() {
		EngineTestGame game = EngineTestGame.start();
		OwnUIStaticImage box = new OwnUIStaticImage("enginetest/box.png", 0, 0);
		final List<OwnAnimation> finished = new ArrayList<OwnAnimation>();
		OwnAnimationListener listener = new OwnAnimationListener() {
			@Override
			public void onFinished(OwnAnimation animation) {
				finished.add(animation);
			}
		};
		// moveX to 100 over 1 s, so the box is at 50 after 0.5 s and at 75 after 0.75 s.
		OwnAnimation move = OwnAnimation.moveX(box, 100, 1f).setListener(listener);
		// Both children run together over 1 s, so at 0.5 s Y is 25 of 50 and the scale is 1.5 of
		// 2.
		OwnAnimation multiple = new OwnMultipleAnimation(
				OwnAnimation.scaleX(box, 2f, 1f, 0), OwnAnimation.moveY(box, 50, 1f)).setListener(listener);
		// The wait takes the first 0.5 s, then alpha fades from 255 over 0.5 s; at 0.75 s, halfway
		// into the fade, 127.5 is truncated to 127.
		OwnAnimation sequence = new OwnSequenceAnimation(
				OwnAnimation.wait(0.5f), OwnAnimation.alpha(box, 0, 0.5f)).setListener(listener);
		move.start();
		multiple.start();
		sequence.start();

		game.frame(0.5f);
		assertEquals(50, box.getX());
		assertEquals(25, box.getY());
		assertEquals(1.5f, box.getScaleX(), 0.001f);
		assertEquals(255, box.getAlpha());
		assertEquals(0, finished.size());

		game.frame(0.25f);
		assertEquals(75, box.getX());
		assertEquals(127, box.getAlpha());

		game.frame(0.25f);
		assertEquals(100, box.getX());
		assertEquals(50, box.getY());
		assertEquals(2f, box.getScaleX(), 0.001f);
		assertEquals(0, box.getAlpha());
		// move and multiple are reported in the order they were started.
		assertEquals(Arrays.asList(move, multiple), finished);

		// The sequence sees its last child end on the next frame.
		game.frame(0.1f);
		assertEquals(Arrays.asList(move, multiple, sequence), finished);
		assertEquals(OwnAnimation.State.ENDED, sequence.state);
	}

	@Test
	public void listenerMayRestartItsAnimationAndSequenceLoops() {
		EngineTestGame game = EngineTestGame.start();
		OwnUIStaticImage box = new OwnUIStaticImage("enginetest/box.png", 0, 0);
		final int[] ticks = new int[1];
		// The listener restarts the timer each time it ends, so a 0.1 s wait ticks once per 0.1 s
		// frame.
		final OwnAnimation timer = OwnAnimation.wait(0.1f);
		timer.setListener(new OwnAnimationListener() {
			@Override
			public void onFinished(OwnAnimation animation) {
				ticks[0]++;
				timer.start();
			}
		});
		timer.start();
		OwnAnimation loop = new OwnSequenceAnimation(new OwnAnimation[] {
				OwnAnimation.moveX(box, 10, 0.1f), OwnAnimation.moveX(box, 0, 0.1f) }, 2);
		loop.start();

		// Each loop replays from its first child: the box goes out to 10 and back twice.
		int trips = 0, frames = 0;
		// The 20-frame cap stops the loop if the sequence never ends.
		while (frames < 20 && loop.state != OwnAnimation.State.ENDED) {
			int before = box.getX();
			game.frame(0.1f);
			frames++;
			// A trip counts only on the frame the box arrives at 10, not while it stays there.
			if (before != 10 && box.getX() == 10) trips++;
		}
		assertEquals(OwnAnimation.State.ENDED, loop.state);
		assertEquals(0, box.getX());
		assertEquals(2, trips);
		// One tick per frame shows the timer was restarted from inside its own listener every
		// time.
		assertEquals(frames, ticks[0]);
	}

	@Test
	public void aSlowObjectCoversItsSpeedInASecondOfShortFrames() {
		EngineTestGame game = EngineTestGame.start();
		OwnUIStaticImage box = new OwnUIStaticImage("enginetest/box.png", 0, 0);
		// At 50 units per second, 100 frames of 0.01 s must move it 50, within 1, so short frames
		// lose no movement to rounding.
		box.setXSpeed(50);
		game.root = box;
		for (int i = 0; i < 100; i++) game.frame(0.01f);
		assertEquals(50, box.getX(), 1);
	}
}

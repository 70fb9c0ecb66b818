/*
 * Tests OwnScheduler's one-shot delay against EngineTestGame frames, and that a pause does not
 * inflate the next frame's delta time.
 */
package com.dratatec.engine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EngineSchedulerTest {

	@Test
	public void schedulerCallsBackOnceAfterItsDelay() {
		EngineTestGame game = EngineTestGame.start();
		final int[] calls = new int[1];
		new OwnScheduler(new OwnCallable() {
			@Override
			public void call() {
				calls[0]++;
			}
		}, 0.5f);

		// After 0.3 s the 0.5 s delay has not run out; at 0.6 s it fires, and it never fires
		// again.
		game.frame(0.3f);
		assertEquals(0, calls[0]);
		game.frame(0.3f);
		assertEquals(1, calls[0]);
		game.frame(1f);
		assertEquals(1, calls[0]);

		// Time spent paused is not counted as the first frame's time after resume.
		game.lifecycle.pause();
		// Ten seconds pass while the activity is paused.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		game.lifecycle.resume();
		game.onDrawFrame(null);
		assertEquals(0f, OwnGameController.deltaTime, 0f);
	}
}

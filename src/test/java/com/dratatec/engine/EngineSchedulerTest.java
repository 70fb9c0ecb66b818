package com.dratatec.engine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

		game.frame(0.3f);
		assertEquals(0, calls[0]);
		game.frame(0.3f);
		assertEquals(1, calls[0]);
		game.frame(1f);
		assertEquals(1, calls[0]);
	}
}

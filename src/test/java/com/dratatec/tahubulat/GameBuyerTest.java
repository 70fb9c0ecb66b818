/*
 * Drives a single buyer and an automatic buyer through timed frames and checks their one-shot
 * flags and reward counts. Each consume method reports its event once and then false, so the test
 * asserts it true and then false. frames and sprites are loaded again before every test and used
 * by both tests.
 */
package com.dratatec.tahubulat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratatec.engine.graphics.OwnImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w384dp-h512dp-mdpi")
public class GameBuyerTest {
	private GameTestSupport t;
	private OwnImage[] frames, sprites;

	@Before
	public void startGame() {
		t = new GameTestSupport();
		frames = GameTestSupport.images("orang/buyer/or_cewe_1.png", "orang/buyer/or_cewe_2.png", "orang/buyer/or_cewe_3.png");
		sprites = GameTestSupport.images("ui/p2_iconUang.png");
	}

	@Test
	public void buyerWalksInReachesTheCounterOnceAndLeaves() {
		BuyerData buyer = new BuyerData(1, frames, 900, sprites, false);
		// While a purchase is running, a second one is refused and the amount stays 3.
		assertTrue(buyer.beginPurchase(3));
		assertFalse(buyer.beginPurchase(5));
		assertEquals(BigInteger.valueOf(3), buyer.getAmount());
		assertFalse(buyer.consumeArrival());

		// 0.7 s of walking brings the buyer to the counter, and arrival is reported only once.
		t.frame(0.7f);
		assertTrue(buyer.consumeArrival());
		assertFalse(buyer.consumeArrival());
		assertFalse(buyer.consumeCheer());

		t.frame(0.5f);
		assertTrue(buyer.consumeCheer());
		assertTrue(buyer.isBusy());

		// After a further 0.9 s the buyer is free again and takes a new purchase.
		t.frame(0.9f);
		assertFalse(buyer.isBusy());
		assertFalse(buyer.consumeArrival());
		assertTrue(buyer.beginPurchase(1));
	}

	@Test
	public void autoBuyerServesOncePerIntervalAndComputesItsOfflineReward() {
		OrangAuto walker = new OrangAuto(1, frames, 900, 5, 10f, sprites, false);
		int served = 0;
		// One frame per simulated second for 25 s, and each trigger is counted once.
		for (int second = 0; second < 25; second++) {
			t.frame(1f);
			walker.advance();
			if (walker.consumeTrigger()) served++;
		}
		assertEquals(2, served);

		// The serve point is 60% into the 10 s cycle: 25 s hold two serves, 27 s three.
		assertEquals(BigInteger.valueOf(10), walker.computeReward(25000, 0));
		// Serves fall at 6, 16 and 26 s, so 25 s covers two and 27 s covers three. At 5 per serve
		// that gives 10 and 15.
		assertEquals(BigInteger.valueOf(15), walker.computeReward(27000, 0));
		// 5 per 10 s cycle is 0.5 per second.
		assertEquals(0.5f, walker.getRate(), 0f);
	}
}

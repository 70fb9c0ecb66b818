package com.dratatec.tahubulat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.dratatec.engine.graphics.OwnGraphics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
// The game's own wall clock (System.currentTimeMillis) follows the test's clock. Robolectric then
// skips MainActivity's loadLibrary calls, so the test loads the native stand-in itself.
@Config(qualifiers = "w384dp-h512dp-mdpi", instrumentedPackages = "com.dratatec.tahubulat")
public class GameBonusTest {
	private GameTestSupport t;

	@Before
	public void startGame() {
		System.loadLibrary("ownengine");
		System.loadLibrary("ownlibxml");
		System.loadLibrary("native-lib");
		t = new GameTestSupport();
		ItemUI.loadImages();
	}

	@Test
	public void miniBarStartsItsBonusAtTheThresholdAndEndsItWithTheTime() {
		MiniBar bar = new MiniBar(SystemClock.elapsedRealtime(), 98, 100, 500);
		bar.addProgress();
		assertFalse(bar.isBonusActive());
		bar.addProgress();
		assertTrue(bar.isBonusActive());
		assertEquals(1.1f, bar.getMultiplier(), 0.0001f);
		assertEquals(200, bar.getThreshold());

		// Threshold 100 gives 5 s of bonus, counted down while the bar is drawn.
		t.frame(3f);
		bar.draw(OwnGraphics.getInstance());
		assertTrue(bar.isBonusActive());
		t.frame(2.1f);
		bar.draw(OwnGraphics.getInstance());
		assertFalse(bar.isBonusActive());

		// A bar restored within a day of its first bonus keeps that start time for the next save.
		long start = SystemClock.elapsedRealtime() - 1000;
		assertEquals(start, new MiniBar(start, 5, 200, 500).getBonusStartTime());
	}

	@Test
	public void moneyIsFormattedAndOfflineEarningsTakeTheirMultipliers() {
		GameUtil util = GameUtil.getInstance();
		assertEquals("1.2 Juta", util.formatCurrencyShort("1234567"));
		assertEquals("12 Ribu", util.formatCurrencyShort("12345"));
		assertEquals("123", util.formatCurrencyShort("123"));
		assertEquals("1,234,567", util.formatThousands("1234567"));
		assertEquals("1.9MB", util.formatLargeNumber("2024"));

		TakoBalon balon = new TakoBalon(100, 600);
		SahurObject sahur = new SahurObject(100, 600);
		TakoSnowMan snowMan = new TakoSnowMan(0, 600);
		WifiItemUI wifi = new WifiItemUI(0, 0, new WifiItem(0, 0, 1, "0"), new WifiUpgradeData(-1, 1), 0, false);

		// 100 s of tahu at one per second, worth 1 each, with no bonus running.
		assertEquals(0, new BigDecimal(100).compareTo(util.calculateMultiplierReward(100, balon, sahur, snowMan, wifi, 1f, 1f, false)));
		// A balloon kept forever doubles every period.
		balon.setForever();
		assertEquals(0, new BigDecimal(200).compareTo(util.calculateMultiplierReward(100, balon, sahur, snowMan, wifi, 1f, 1f, false)));
	}

	@Test
	public void takoBalonAndKoperBalonRunTheirTimersToTheEnd() {
		TakoBalon balon = new TakoBalon(100, 600);
		balon.startFloating();
		assertTrue(balon.isPending());
		balon.startTimer();
		assertTrue(balon.isActive());
		assertEquals(14400, balon.getRemainingSeconds());
		t.frame(14401f, balon);
		assertFalse(balon.isActive());
		assertTrue(balon.consumeExpired());
		assertFalse(balon.consumeExpired());

		KoperBalon koper = new KoperBalon(0, 600);
		koper.startSwing();
		koper.startCountdown(false);
		assertEquals(60, koper.getRemainingSeconds());
		t.frame(30f, koper);
		assertEquals(1, koper.getState());
		assertEquals(30, koper.getRemainingSeconds());
		t.frame(31f, koper);
		assertEquals(-3, koper.getState());
		assertEquals(0, koper.getRemainingSeconds());

		// A doubled countdown runs 120 s, and a running one cannot be dismissed.
		koper.startSwing();
		koper.startCountdown(true);
		assertEquals(120, koper.getRemainingSeconds());
		koper.dismiss();
		assertFalse(koper.consumeDismissal());
		assertEquals(1, koper.getState());
	}

	@Test
	public void sahurAndSnowManRunTheirTimersToTheEnd() {
		SahurObject sahur = new SahurObject(100, 600);
		sahur.restoreState("1", ShadowSystem.currentTimeMillis(), SystemClock.elapsedRealtime(), 10);
		assertTrue(sahur.isRunning());
		assertEquals("1", sahur.saveState());
		t.frame(11f, sahur);
		assertFalse(sahur.isRunning());
		assertEquals("0", sahur.saveState());

		TakoSnowMan snowMan = new TakoSnowMan(0, 600);
		long now = ShadowSystem.currentTimeMillis();
		snowMan.restore(now, 10, now);
		assertTrue(snowMan.isActive());
		t.frame(4f, snowMan);
		assertEquals(4, snowMan.getElapsedSeconds());
		t.frame(7f, snowMan);
		assertFalse(snowMan.isActive());

		// Restored after more time than it lasts, the count stops at its duration.
		now = ShadowSystem.currentTimeMillis();
		snowMan.restore(now, 10, now - 20000);
		assertEquals(10, snowMan.getElapsedSeconds());
	}

	@Test
	public void aWifiNotYetBoughtBlinksItsFirstSprite() {
		WifiItem wifi = new WifiItem(0, 0, 0, "5");
		t.frame(0.35f, wifi);
		t.frame(0.05f, wifi);
	}
}

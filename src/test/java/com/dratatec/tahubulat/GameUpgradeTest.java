/*
 * Checks upgrade prices, purchases and player money, held as decimal strings or BigIntegers.
 * Before each test the game is started and ItemUI's images are loaded, since most tests build item
 * rows. seller makes a PlayerData with a given balance and the same other arguments every time.
 * Upgrade data takes a level, -1 before the first purchase, and a city kind that changes prices.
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
public class GameUpgradeTest {

	@Before
	public void startGame() {
		// The instance is not kept, because only the game start it performs is needed.
		new GameTestSupport();
		ItemUI.loadImages();
	}

	private static PlayerData seller(String balance) {
		return new PlayerData(balance, "0", "15", 900, 1, false, 1, false, 0);
	}

	@Test
	public void pricesFollowLevelAndCityWithFestivalHalfAndMaxAtTheTop() {
		assertEquals("500", new TelurUpgradeData(-1, false, 1).getNextLabel());
		// Level -1 costs 500, level 0 costs 750 (see the purchase test) and level 1 costs 1125, so
		// each step is 1.5 times the one before.
		assertEquals("1125", new TelurUpgradeData(1, false, 1).getNextLabel());
		// The festival city (kind 7) halves the price, rounding down.
		assertEquals("562", new TelurUpgradeData(1, false, 7).getNextLabel());
		// Korea and Japan (maps 6 and 8) pay ten times the promo prices.
		assertEquals("10000000", new BrosurUpgradeData(-1, false, 1).getNextLabel());
		// Kind 6 raises the promo price tenfold, from 10,000,000 to 100,000,000.
		assertEquals("100000000", new BrosurUpgradeData(-1, false, 6).getNextLabel());

		// At level 49 the label becomes MAX, and the row shows the maxed button instead of the buy
		// button.
		TelurUpgradeData top = new TelurUpgradeData(49, false, 1);
		assertEquals("MAX", top.getNextLabel());
		ItemUI row = new ItemUI(768, 200, top);
		assertEquals("MAX", row.priceLabel.getText());
		assertFalse(row.buyButton.isVisible());
		assertTrue(row.maxedButton.isVisible());
	}

	@Test
	public void purchaseThroughItemRowSpendsOrReportsTheShortfall() {
		TelurUpgradeData egg = new TelurUpgradeData(-1, false, 1);
		ItemUI row = new ItemUI(768, 200, egg);
		PlayerData player = seller("600");

		// A buy succeeds, takes 500 from 600, raises the level from -1 to 0 and shows the next
		// price, 750.
		assertTrue(row.applyPlayerData(player));
		assertEquals("100", player.getBalance());
		assertEquals(0, egg.getLevel());
		assertEquals("750", row.priceLabel.getText());

		// With 100 left the buy fails and nothing changes. spend then reports the shortfall as a
		// negative number: 100 - 750 = -650.
		assertFalse(row.applyPlayerData(player));
		assertEquals("100", player.getBalance());
		assertEquals(0, egg.getLevel());
		assertEquals(BigInteger.valueOf(-650), player.spend(egg.getNextLabel()));
	}

	@Test
	public void earningsAndSalesAddToTheBalanceAndOverspendingChangesNothing() {
		PlayerData player = seller("1000");
		assertEquals("0", player.getCash());

		// Earnings raise the balance and the cash by the same amount.
		player.addEarnings(BigInteger.valueOf(250));
		assertEquals("1250", player.getBalance());
		assertEquals("250", player.getCash());

		// Selling 4 adds 60 to both the balance and the cash, 15 per unit.
		player.sellToString(BigInteger.valueOf(4));
		assertEquals("1310", player.getBalance());
		assertEquals("310", player.getCash());

		// spend returns the balance minus the price. A negative result, 1310 - 2000 = -690, leaves
		// the balance unchanged, while a non-negative one, 310, becomes the new balance.
		assertEquals(BigInteger.valueOf(-690), player.spend("2000"));
		assertEquals("1310", player.getBalance());
		assertEquals(BigInteger.valueOf(310), player.spend("1000"));
		assertEquals("310", player.getBalance());
	}

	@Test
	public void aTahuconUpgradeStaysLockedBeforeItsStage() {
		// Kind 13 needs stage 2 for eggs; the game starts at stage 1.
		TelurUpgradeData egg = new TelurUpgradeData(-1, false, 13);
		ItemUI row = new ItemUI(768, 200, egg);
		PlayerData player = seller("600");
		// The locked row is hidden and refuses the purchase, so the balance and level stay as they
		// were.
		assertFalse(row.isVisible());
		assertFalse(row.applyPlayerData(player));
		assertEquals("600", player.getBalance());
		assertEquals(-1, egg.getLevel());
	}

	@Test
	public void aCarNotYetBoughtDescribesItsFirstStep() {
		// The description is read only after an ItemUI has been built for the car, and it gives
		// the first step of 0.10 s.
		MobilUpgradeData car = new MobilUpgradeData(-1, 1, seller("0"));
		new ItemUI(768, 200, car);
		assertEquals("Pembeli lebih cepat 0.10 detik.", car.getDescription());
	}

	@Test
	public void aShopUpgradeBanksTheTimeBeforeItAtTheOldRate() {
		// Both times are set 10 s in the past, and the upgrade succeeds with a large balance.
		// Those 10 s at level 0's rate give a banked reward of 2.
		TokopediaUpgradeData shop = new TokopediaUpgradeData(0, 1);
		shop.lastUpdateTime = System.currentTimeMillis() - 10000;
		shop.startTime = shop.lastUpdateTime;
		assertTrue(shop.tryUpgrade(seller("100000000")));
		assertEquals(2, shop.getAccumulatedReward());
	}

	@Test
	public void aGachaCardPastItsLevelCapReturnsOnlyTheExcess() {
		// The card holds 5990 with a cap of 6000. Adding 20 would reach 6010, so it returns the 10
		// over the cap and its amount stops at 6000.
		GachaItemUI card = new GachaItemUI(0, 0, new OwnImage("gacha/card_common.png"), -1, "n", "%s", 0, 0, 6, 5990, "e", "i", -1);
		assertEquals(10, card.addAmount(20));
		assertEquals(6000, card.getAmount());
	}
}

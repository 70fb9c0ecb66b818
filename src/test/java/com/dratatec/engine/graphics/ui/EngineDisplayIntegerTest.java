/*
 * Exercises OwnDisplayInteger, an integer held from decimal strings. The test covers plain,
 * grouped and suffixed formatting, arithmetic with string operands, and comparison.
 */
package com.dratatec.engine.graphics.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratatec.engine.EngineTestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineDisplayIntegerTest {

	@Test
	public void arithmeticAndFormatting() {
		EngineTestGame.start();
		OwnDisplayInteger money = OwnDisplayInteger.fromString("1234567");

		assertEquals("1234567", money.toString());
		assertEquals("1,234,567", money.toGroupedString());
		// Three significant digits with a magnitude suffix: 1234567 becomes 1.23M, 1000 becomes 1K
		// with no trailing zeros, and values below 1000 print as they are.
		assertEquals("1.23M", money.toFormattedString(3));
		assertEquals("1K", OwnDisplayInteger.fromInt(1000).toFormattedString(3));
		assertEquals("999", OwnDisplayInteger.fromInt(999).toFormattedString(3));
		assertEquals("12.3B", OwnDisplayInteger.fromString("12345678901").toFormattedString(3));
		// For 10^21 the suffix is kept and its multiplier is grouped, giving 1,000Qt.
		assertEquals("1,000Qt", OwnDisplayInteger.fromString("1000000000000000000000").toFormattedString(3));

		// Each operation returns a result based on 1234567, so money itself is unchanged between
		// lines. Division truncates: 1234567 / 3 = 411522.
		assertEquals("1234667", money.add("100").toString());
		assertEquals("1234467", money.substract("100").toString());
		assertEquals("2469134", money.multiply("2").toString());
		assertEquals("411522", money.divide("3").toString());
		// Results can go negative: 5 − 10 = −5.
		assertEquals("-5", OwnDisplayInteger.fromInt(5).substract("10").toString());

		assertTrue(money.compareTo(OwnDisplayInteger.fromInt(999)) > 0);
		assertEquals(0, money.compareTo(OwnDisplayInteger.fromString("1234567")));
	}
}

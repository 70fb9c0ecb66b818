/*
 * Drives the text-reveal and circle animations frame by frame through EngineTestGame, reading the
 * target's text or position after each frame.
 */
package com.dratatec.engine.graphics;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;

import com.dratatec.engine.EngineTestGame;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The text reveal and the circle are package-private animations, so they are made here.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTextCircleAnimationTest {

	@Test
	public void textIsRevealedCharacterByCharacter() {
		EngineTestGame game = EngineTestGame.start();
		OwnLabel label = new OwnLabel(0, 0, "", Typeface.DEFAULT, 0xff000000, 20);
		// Four characters over 1 s: after 0.5 s, 0.5 × 4 = 2 characters ("Ta"), and after 1 s all
		// four.
		new OwnDispTextAnimation(label, "Tahu", 1f).start();
		game.frame(0.5f);
		assertEquals("Ta", label.getText());
		game.frame(0.5f);
		assertEquals("Tahu", label.getText());
	}

	@Test
	public void targetMovesAlongTheCircleFromStartToEndAngle() {
		EngineTestGame game = EngineTestGame.start();
		OwnUIStaticImage box = new OwnUIStaticImage("enginetest/box.png", 0, 0);
		// With centre (100,100), radius 50 and angles 0 to 90, start puts the box at 100+50·cos0 =
		// 150, 100+50·sin0 = 100. One second later it is at (100,150), so growing angles move
		// toward larger y.
		new OwnCircleAnimation(box, 100, 100, 50, 0, 90, 1f).start();
		assertEquals(150, box.getX());
		assertEquals(100, box.getY());
		game.frame(1f);
		assertEquals(100, box.getX());
		assertEquals(150, box.getY());
	}
}

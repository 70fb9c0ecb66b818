/*
 * Runs the mini game characters frame by frame with simulated taps and checks their canvas
 * positions and numbered states. Positions are in units of the 768x1024 canvas that
 * GameTestSupport sets up, where a larger y is lower. Towa is taken from its entrance to idle to
 * feeding before the taps that move it.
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

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w384dp-h512dp-mdpi")
public class GameMiniGameTest {
	private GameTestSupport t;

	@Before
	public void startGame() {
		t = new GameTestSupport();
	}

	@Test
	public void flappyTakoRisesOnATapFallsAndCrashesOnTheFloor() {
		FlappyTako tako = new FlappyTako(new OwnImage("mini game 1/Mgame_Plane1.png"));
		tako.setState(1);
		// Comparing the y of two later frames shows it growing, so the character falls.
		t.frame(0.1f, tako);
		int before = tako.getY();
		t.frame(0.1f, tako);
		assertTrue(tako.getY() > before);

		// The tap lets a 0.05 s frame pass with the finger down, and the frames after it show the
		// rise.
		t.tap(300, 300);
		t.frame(0.05f, tako);
		before = tako.getY();
		t.frame(0.1f, tako);
		assertTrue(tako.getY() < before);

		// Without taps gravity wins again.
		for (int i = 0; i < 10; i++) t.frame(0.1f, tako);
		before = tako.getY();
		t.frame(0.1f, tako);
		assertTrue(tako.getY() > before);

		// After a hit the state stays 2 until the floor is reached, and the loop gives up after 20
		// frames.
		tako.triggerHit();
		assertEquals(2, tako.getState());
		for (int i = 0; i < 20 && tako.getState() == 2; i++) t.frame(0.1f, tako);
		assertEquals(3, tako.getState());
		// The floor is the canvas height 1024, less the sprite height, less 130.
		assertEquals(1024 - tako.getHeight() - 130, tako.getY());
	}

	@Test
	public void endlessRunnerJumpsOnATapLandsAndCrashes() {
		EndlessRunner runner = new EndlessRunner(new OwnImage("mini game 2/Mgame_Tankrun1.png"));
		runner.setState(1);
		t.frame(0.05f, runner);
		// The y after the first frame is the ground line that the jump must return to.
		int ground = runner.getY();

		t.tap(300, 300);
		t.frame(0.05f, runner);
		assertEquals(2, runner.getState());
		t.frame(0.3f, runner);
		assertTrue(runner.getY() < ground);
		// Up to 40 frames of 0.05 s, 2 s in all, for the jump to land back in state 1.
		for (int i = 0; i < 40 && runner.getState() != 1; i++) t.frame(0.05f, runner);
		assertEquals(1, runner.getState());
		assertEquals(ground, runner.getY());

		runner.setState(4);
		t.frame(0.05f, runner);
		assertEquals(4, runner.getState());
		// State 4 holds through one short frame and has become 5 after a further 1.1 s.
		t.frame(1.1f, runner);
		assertEquals(5, runner.getState());
	}

	@Test
	public void towaLandsThenWalksToAndEatsTheTahu() throws Exception {
		Towa towa = new Towa(600);
		towa.startEntrance();
		t.frame(1.1f, towa);
		t.frame(0.6f, towa);
		assertTrue(towa.isIdle());

		towa.spawnTahus();
		towa.startFeeding();
		// tahuList is private, so reflection reads the first spawned tahu.
		Field field = Towa.class.getDeclaredField("tahuList");
		field.setAccessible(true);
		PointTahu tahu = ((List<PointTahu>) field.get(towa)).get(0);
		// Each coordinate is rounded up to an even value, so halving it to screen pixels loses
		// nothing, and then moved 2 into the tahu. For example, x 101 becomes 101 + 1 + 2 = 104.
		int x = tahu.x + tahu.x % 2 + 2, y = tahu.y + tahu.y % 2 + 2;

		t.tap(x, y);
		t.frame(0.05f, towa);
		t.frame(1f, towa);
		assertEquals(x, towa.getX());
		assertEquals(y, towa.getY());
		assertFalse(tahu.enabled);
		// Eating one tahu does not fill Towa.
		assertFalse(towa.isFull());
	}

	@Test
	public void towaTakesItsTimeOnAStraightVerticalMove() {
		Towa towa = new Towa(600);
		towa.startEntrance();
		t.frame(1.1f, towa);
		t.frame(0.6f, towa);
		towa.startFeeding();
		// The target lies straight above Towa, 300 units up, with x and y made even in the same
		// way as before.
		int x = towa.getX() + towa.getX() % 2, y = towa.getY() + towa.getY() % 2 - 300;

		t.tap(x, y);
		t.frame(0.05f, towa);
		t.frame(0.2f, towa);
		// After 0.2 s Towa is still below the target, so the move takes time rather than jumping.
		assertTrue(towa.getY() > y);
		t.frame(1f, towa);
		assertEquals(y, towa.getY());
	}
}

/*
 * Checks how OwnUIContainer passes position, alpha and depth down to its children when the frame
 * is drawn. It also checks how a clip rectangle becomes display scissor values, and that a child
 * moved to another container or hidden with its parent stops being drawn. A Probe view records
 * what it was last drawn with.
 */
package com.dratatec.engine.graphics.ui;

import static org.junit.Assert.assertEquals;

import com.dratatec.engine.EngineTestGame;
import com.dratatec.engine.graphics.OwnGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The screen is half the logical canvas (768x1024), so clip rectangles halve in display pixels.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w384dp-h512dp-mdpi")
public class EngineContainerTest {

	/** A view as a game writes one: it notes where and how it was last drawn. */
	static class Probe extends OwnView {
		/**
		 * -1 means the probe has not been drawn since the value was last reset.
		 */
		int drawnX = -1, drawnY = -1, drawnAlpha = -1;
		float drawnDepth;

		Probe(int x, int y, Alignment alignment) {
			super(x, y, alignment);
			width = 40;
			height = 20;
		}

		@Override
		protected void draw(OwnGraphics g) {
			drawnX = getScreenX();
			drawnY = getScreenY();
			drawnAlpha = getAlpha();
			drawnDepth = depth;
		}
	}

	@Test
	public void containerPlacesFadesAndClipsItsChildren() {
		EngineTestGame game = EngineTestGame.start();
		OwnUIContainer outer = new OwnUIContainer(100, 200);
		OwnUIContainer inner = new OwnUIContainer(10, 20);
		Probe child = new Probe(50, 50, OwnView.Alignment.CENTER);
		outer.addChild(inner);
		inner.addChild(child);
		outer.setDepth(0.5f);
		game.root = outer;

		game.frame(0.1f);
		// CENTER alignment subtracts half the size: x = 100+10+50−40/2 = 140, y = 200+20+50−20/2 =
		// 260.
		assertEquals(100 + 10 + 50 - 20, child.drawnX);
		assertEquals(200 + 20 + 50 - 10, child.drawnY);
		assertEquals(255, child.drawnAlpha);
		assertEquals(0.5f, child.drawnDepth, 0f);
		// The child's own depth stays 0; the outer container's 0.5 is what it is drawn with.
		assertEquals(0f, child.getDepth(), 0f);

		outer.setAlpha(128);
		inner.setAlpha(128);
		game.frame(0.1f);
		// Alphas multiply down the tree: 255 × 128/255 × 128/255 ≈ 64.
		assertEquals(64, child.drawnAlpha);

		inner.setClipRect(100, 200, 300, 400);
		assertEquals(50, inner.scissorX);
		// Logical values halve, and y is flipped against the 512-pixel screen height: 512 −
		// (200+400)/2 = 212.
		assertEquals(212, inner.scissorY);
		assertEquals(150, inner.scissorWidth);
		assertEquals(200, inner.scissorHeight);

		OwnUIContainer other = new OwnUIContainer(0, 0);
		other.addChild(child);
		// Adding the child to another container takes it out of its old parent. That container is
		// not the root, so the child is not drawn.
		assertEquals(0, inner.getChildren().size());
		child.drawnX = -1;
		game.frame(0.1f);
		assertEquals(-1, child.drawnX);

		inner.addChild(child);
		inner.setVisible(false);
		game.frame(0.1f);
		// An invisible container skips drawing its children.
		assertEquals(-1, child.drawnX);
	}
}

/*
 * Checks that an image loaded from a PNG asset reports its pixel size, 40 by 24, once the engine
 * test game has started.
 */
package com.dratatec.engine;

import static org.junit.Assert.assertEquals;

import com.dratatec.engine.graphics.OwnImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineImageTest {

	@Test
	public void imageFromEncodedAssetKnowsItsSize() {
		EngineTestGame.start();
		OwnImage image = new OwnImage("enginetest/box.png");
		assertEquals(40, image.getWidth());
		assertEquals(24, image.getHeight());
	}
}

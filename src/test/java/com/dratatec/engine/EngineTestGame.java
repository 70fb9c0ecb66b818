package com.dratatec.engine;

import com.dratatec.engine.graphics.OwnGraphics;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A game on the engine for the engine's tests: a 768x1024 canvas that renders one root object.
 * Robolectric has no GL thread, so the test calls the renderer's steps itself. Its assets are
 * made by src/test/scripts/make_engine_test_assets.py.
 */
public class EngineTestGame extends OwnGameController {
	public OwnObject root;

	public static EngineTestGame start() {
		OwnActivity activity = Robolectric.buildActivity(OwnActivity.class).setup().get();
		EngineTestGame game = new EngineTestGame(activity);
		game.onSurfaceCreated(null, null);
		game.onSurfaceChanged(null, 768, 1024);
		game.onDrawFrame(null);
		return game;
	}

	private EngineTestGame(OwnActivity activity) {
		super(activity, 768, 1024);
	}

	@Override
	public void render(OwnGraphics g) {
		if (root != null) root.render(g);
	}

	/**
	 * Lets seconds pass, then runs one frame.
	 */
	public void frame(float seconds) {
		ShadowLooper.idleMainLooper((long)(seconds * 1000), TimeUnit.MILLISECONDS);
		onDrawFrame(null);
	}
}

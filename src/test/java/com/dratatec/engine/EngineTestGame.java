package com.dratatec.engine;

import com.dratatec.engine.graphics.OwnGraphics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A game on the engine for the engine's tests: a 768x1024 canvas that renders one root object.
 * Robolectric has no GL thread, so the test calls the renderer's steps itself. Its assets are
 * made by src/test/scripts/make_engine_test_assets.py.
 */
public class EngineTestGame extends OwnGameController {
	public OwnObject root;
	public ActivityController<OwnActivity> lifecycle;

	public static EngineTestGame start() {
		ActivityController<OwnActivity> lifecycle = Robolectric.buildActivity(OwnActivity.class).setup();
		EngineTestGame game = new EngineTestGame(lifecycle.get());
		game.lifecycle = lifecycle;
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

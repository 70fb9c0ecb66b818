package com.dratatec.tahubulat;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnObject;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts MainActivity, which starts MainGame on a 768x1024 canvas: test classes use the qualifiers
 * w384dp-h512dp-mdpi, so one screen pixel is two canvas units. Robolectric has no GL thread, so
 * the test calls the renderer's steps itself.
 */
class GameTestSupport {
	final MainActivity activity;
	final MainGame game;

	GameTestSupport() {
		MainActivity.mainActivity = null;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		game = (MainGame) OwnGameController.instance;
		game.onSurfaceCreated(null, null);
		game.onSurfaceChanged(null, 768, 1024);
		game.onDrawFrame(null);
	}

	/**
	 * Lets seconds pass, runs one frame, then renders the given objects as the game's scene would.
	 */
	void frame(float seconds, OwnObject... objects) {
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
		game.onDrawFrame(null);
		for (OwnObject o : objects) o.render(OwnGraphics.getInstance());
	}

	/**
	 * A tap at a canvas point, seen by the next frame.
	 */
	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame(0.05f);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x / 2f, y / 2f, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	static OwnImage[] images(String... paths) {
		OwnImage[] result = new OwnImage[paths.length];
		for (int i = 0; i < paths.length; i++) result[i] = new OwnImage(paths[i]);
		return result;
	}
}

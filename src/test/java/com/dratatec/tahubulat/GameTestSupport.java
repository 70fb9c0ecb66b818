package com.dratatec.tahubulat;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.dratatec.engine.OwnActivity;
import com.dratatec.engine.OwnObject;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Runs MainGame on a 768x1024 canvas as the engine runs it. Robolectric has no GL thread, so the
 * test calls the renderer's steps itself. Test classes use the qualifiers w384dp-h512dp-mdpi:
 * one screen pixel is two canvas units.
 */
class GameTestSupport {
	final OwnActivity activity;
	final MainGame game;

	GameTestSupport() {
		activity = Robolectric.buildActivity(OwnActivity.class).setup().get();
		game = new MainGame(activity, 768, 1024);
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

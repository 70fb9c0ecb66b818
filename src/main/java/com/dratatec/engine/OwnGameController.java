package com.dratatec.engine;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnGraphics;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the game: a GLES 2.0 surface inside a wrapper layout that the activity shows, and one frame
 * per onDrawFrame on the GL thread. The game draws in a logical canvas of the width and height
 * given, y down.
 */
public abstract class OwnGameController implements GLSurfaceView.Renderer {
	public static OwnGameController instance;
	/** Seconds since the previous frame; 0 on the first. */
	public static float deltaTime;
	/** Draw calls of the current frame. */
	public static int drawCount;

	public float[] viewProjection = new float[16];
	public float[] hudViewProjection = new float[16];

	protected OwnActivity activity;
	protected int width, height;

	private RelativeLayout wrapper;
	private GLSurfaceView glSurfaceView;
	private long lastFrameTime;
	private LinkedList<OwnScheduler> schedulers = new LinkedList<OwnScheduler>();

	public OwnGameController(OwnActivity activity, int width, int height) {
		instance = this;
		this.width = width;
		this.height = height;
		wrapper = new RelativeLayout(activity);
		recreateGLSurfaceView(activity);
	}

	/**
	 * Draws the game's frame; the engine has already moved touches, animations and schedulers.
	 */
	public abstract void render(OwnGraphics g);

	/**
	 * Puts a new GL surface for the given activity at the bottom of the wrapper.
	 */
	public void recreateGLSurfaceView(OwnActivity activity) {
		this.activity = activity;
		if (glSurfaceView != null) wrapper.removeView(glSurfaceView);
		glSurfaceView = new GLSurfaceView(activity);
		glSurfaceView.setEGLContextClientVersion(2);
		// The shader program and the texture pool are made once: their context outlives a pause.
		glSurfaceView.setPreserveEGLContextOnPause(true);
		glSurfaceView.setRenderer(this);
		wrapper.addView(glSurfaceView, 0, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	public RelativeLayout getWrapper() {
		return wrapper;
	}

	/**
	 * Banners are laid over the game in the wrapper.
	 */
	public void addBanner(View banner) {
		wrapper.addView(banner);
	}

	public int gethCanvas() {
		return height;
	}

	void addScheduler(OwnScheduler scheduler) {
		synchronized (schedulers) {
			schedulers.add(scheduler);
		}
	}

	public void onPause() {
		glSurfaceView.onPause();
		lastFrameTime = 0;
	}

	public void onResume() {
		glSurfaceView.onResume();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GraphicUtilities.init(activity, width, height);
		OwnGraphics.getInstance();
		GLES20.glClearColor(0f, 0f, 0f, 1f);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		GLES20.glViewport(0, 0, w, h);
		Matrix.orthoM(viewProjection, 0, 0, width, height, 0, -1, 1);
		Matrix.orthoM(hudViewProjection, 0, 0, width, height, 0, -1, 1);
	}

	/**
	 * One frame: time, touches, animations, schedulers, then the game's render.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		deltaTime = lastFrameTime == 0 ? 0f : (now - lastFrameTime) / 1000f;
		lastFrameTime = now;
		drawCount = 0;

		OwnTouchHelper.getInstance().update(OwnTouchManager.instance.pollTouches(),
				1f * width / activity.getWidthScreen(), 1f * height / activity.getHeightScreen());
		OwnAnimationManager.getInstance().update();

		ArrayList<OwnScheduler> current;
		synchronized (schedulers) {
			current = new ArrayList<OwnScheduler>(schedulers);
		}
		for (OwnScheduler s : current) {
			if (s.update(deltaTime)) {
				synchronized (schedulers) {
					schedulers.remove(s);
				}
			}
		}

		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		render(OwnGraphics.getInstance());
	}
}

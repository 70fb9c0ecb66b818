package com.dratatec.engine;

import java.util.HashSet;
import java.util.LinkedList;

/**
 * The touches of the current frame, in logical units, as the game loop polled them from
 * OwnTouchManager. Rectangles are given by their top-left corner and size.
 */
public class OwnTouchHelper {
	private static OwnTouchHelper instance;

	private LinkedList<int[]> pressed = new LinkedList<int[]>();
	private LinkedList<int[]> released = new LinkedList<int[]>();
	// Presses that began this frame: their pointer was not down the frame before.
	private LinkedList<int[]> touched = new LinkedList<int[]>();
	private HashSet<Integer> down = new HashSet<Integer>();
	private int releaseX, releaseY;

	public static synchronized OwnTouchHelper getInstance() {
		if (instance == null)
			instance = new OwnTouchHelper();
		return instance;
	}

	/**
	 * Takes the polled touches (null when there are none), scaled by scaleX and scaleY from
	 * screen pixels to logical units.
	 */
	void update(OwnTouchManager.TouchObject[] touches, float scaleX, float scaleY) {
		pressed.clear();
		released.clear();
		touched.clear();
		HashSet<Integer> nowDown = new HashSet<Integer>();
		if (touches != null) {
			for (OwnTouchManager.TouchObject t : touches) {
				int[] point = new int[] { (int)(t.x * scaleX), (int)(t.y * scaleY) };
				if (t.action == 1) {
					released.add(point);
					releaseX = point[0];
					releaseY = point[1];
				} else {
					pressed.add(point);
					nowDown.add(t.pointerId);
					if (!down.contains(t.pointerId)) touched.add(point);
				}
			}
		}
		down = nowDown;
	}

	private static boolean anyIn(LinkedList<int[]> points, int x, int y, int width, int height) {
		for (int[] p : points) {
			if (p[0] >= x && p[0] < x + width && p[1] >= y && p[1] < y + height) return true;
		}
		return false;
	}

	/**
	 * A pointer is held down inside the rectangle.
	 */
	public boolean isPressedIn(int x, int y, int width, int height) {
		return anyIn(pressed, x, y, width, height);
	}

	/**
	 * A pointer was lifted inside the rectangle this frame.
	 */
	public boolean isReleasedIn(int x, int y, int width, int height) {
		return anyIn(released, x, y, width, height);
	}

	/**
	 * A pointer went down inside the rectangle this frame.
	 */
	public boolean isTouched(int x, int y, int width, int height) {
		return anyIn(touched, x, y, width, height);
	}

	/**
	 * Any pointer of this frame, down or lifted, lies inside the rectangle.
	 */
	public boolean touchContains(int x, int y, int width, int height) {
		return isPressedIn(x, y, width, height) || isReleasedIn(x, y, width, height);
	}

	public int getReleaseX() {
		return releaseX;
	}

	public int getReleaseY() {
		return releaseY;
	}
}

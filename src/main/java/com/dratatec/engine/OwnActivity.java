package com.dratatec.engine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dratatec.engine.sound.OwnBGMPlayer;

/**
 * The game's activity: sets up the engine's singletons and pauses and resumes the game's surface
 * and sound with itself. The touches and utilities follow each new activity.
 */
public class OwnActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OwnUtilities.init(this);
		OwnTouchManager.init(this);
		// The sound, like the game, outlives a recreated activity.
		if (OwnBGMPlayer.getInstance() == null) OwnBGMPlayer.init(getAssets(), this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (OwnGameController.instance != null) OwnGameController.instance.onPause();
		OwnBGMPlayer.getInstance().pauseAll();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (OwnGameController.instance != null) OwnGameController.instance.onResume();
		OwnBGMPlayer.getInstance().resumeAll();
	}

	/**
	 * Width of the screen in pixels.
	 */
	public int getWidthScreen() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Height of the screen in pixels.
	 */
	public int getHeightScreen() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Full screen: navigation and status bars hidden until swiped in.
	 */
	public void setImmersive() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}

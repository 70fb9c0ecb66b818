package com.dratatec.tahubulat;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.dratatec.engine.OwnCallable;
import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnScheduler;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.sound.OwnBGMPlayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's controller on the Java engine. It draws the popups MainActivity asks for and holds
 * what the game classes read from it: sound ids, stage, game state and the floor line.
 */
public class MainGame extends OwnGameController {
	// Sound effects by the index the game classes play (10-13 buyers, 17 Towa, 20-21 UFOs) and
	// music 0-2 (SahurObject); the first four are the UI sounds. Their files are placeholders.
	public static final int clickSound = 0, buttonSound = 1, openSound = 2, closeSound = 3;
	private static final int SFX_COUNT = 22, MUSIC_COUNT = 3;

	private boolean soundsLoaded;
	private int stage = 1;
	private int gameState;
	private PopUpEngine popUp;
	private String friendlyGiftCode;

	public MainGame(MainActivity activity, int width, int height) {
		super(activity, width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		if (!soundsLoaded) {
			for (int i = 0; i < SFX_COUNT; i++) OwnBGMPlayer.getInstance().addSfx("sound/sfx" + i + ".wav");
			for (int i = 0; i < MUSIC_COUNT; i++) OwnBGMPlayer.getInstance().addLoopingMusic("sound/bgm" + i + ".wav");
			soundsLoaded = true;
		}
		PopUpEngine.loadImages();
	}

	/**
	 * Draws the open popup. An ok on the settings popup opens the app's settings page.
	 */
	@Override
	public void render(OwnGraphics g) {
		if (popUp == null) return;
		boolean shown = popUp.isVisible();
		popUp.render(g);
		if (shown && !popUp.isVisible()) {
			if (!popUp.isClosed() && popUp.hasTag("settings"))
				activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
						Uri.fromParts("package", activity.getPackageName(), null)));
			popUp = null;
		}
	}

	/**
	 * MainActivity calls from the UI thread; the popup's images are made on the game loop.
	 */
	private void showPopUp(final int body, final int button, final String tag) {
		new OwnScheduler(new OwnCallable() {
			@Override
			public void call() {
				popUp = PopUpEngine.createPopUp(getString(R.string.title_izin), getString(body), getString(button));
				popUp.setTag(tag);
				popUp.playOpenAnimation();
			}
		}, 0f);
	}

	private String getString(int id) {
		return OwnUtilities.getInstance().getResources().getString(id);
	}

	/**
	 * The storage permission was denied: the share cannot go on.
	 */
	public void showPopUpPermissionGagal() {
		showPopUp(R.string.text_izin_gagal, R.string.text_btn_ok, "gagal");
	}

	/**
	 * The storage permission was denied for good: only the settings page can grant it now.
	 */
	public void showPopUpSettings() {
		showPopUp(R.string.text_izin_pengaturan, R.string.text_btn_pengaturan, "settings");
	}

	/**
	 * GameUtil.shareBitmap needs the storage permission; the answer comes back to MainActivity
	 * as request 2100.
	 */
	public void onStoragePermissionRequired() {
		GameUtil.getInstance().requestStoragePermission();
	}

	/**
	 * A launch link's friend code (its u parameter, null when absent), kept for the gift claim.
	 */
	public void doOpenLinkFriendlyGift(String data) {
		Log.d("MainGame", "friendly gift link: " + data);
		friendlyGiftCode = data;
	}

	public String getFriendlyGiftCode() {
		return friendlyGiftCode;
	}

	/**
	 * The language of the game's texts, as cur_lang names it.
	 */
	public String getLanguageCode() {
		return getString(R.string.cur_lang).compareTo("English") == 0 ? "en" : "id";
	}

	public PopUpEngine getPopUp() {
		return popUp;
	}

	public int getStage() {
		return stage;
	}

	public int getGameState() {
		return gameState;
	}

	/**
	 * Buyers and sellers stand on this line: the bottom of the canvas, as no HUD is drawn here.
	 */
	public int getFloorY() {
		return height;
	}
}

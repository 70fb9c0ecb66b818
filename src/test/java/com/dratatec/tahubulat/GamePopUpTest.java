/*
 * Opens popups through MainGame, taps their buttons at canvas points and checks visibility, the
 * game's popup reference, and the intent or permission request that results. A popup is not
 * visible after its first 0.05 s frame and becomes visible after a further 0.4 s.
 */
package com.dratatec.tahubulat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w384dp-h512dp-mdpi")
public class GamePopUpTest {
	private GameTestSupport t;

	@Before
	public void startGame() {
		t = new GameTestSupport();
	}

	@Test
	public void popUpOpensShowsItsButtonAndClosesOnTheCloseButton() {
		t.game.showPopUpPermissionGagal();
		t.frame(0.05f);
		PopUpEngine popUp = t.game.getPopUp();
		// Just after it is shown, the popup is still opening.
		assertFalse(popUp.isVisible());
		t.frame(0.4f);
		assertTrue(popUp.isVisible());

		// The close button sits 10 px inside the top right corner.
		t.tap(popUp.getX() + popUp.getWidth() - 20, popUp.getY() + 20);
		t.frame(0.05f);
		assertFalse(popUp.isVisible());
		assertTrue(popUp.isClosed());
		// Closing clears the game's popup and starts no activity.
		assertNull(t.game.getPopUp());
		assertNull(shadowOf(t.activity).getNextStartedActivity());
	}

	@Test
	public void settingsPopUpOpensTheAppSettingsOnItsButton() {
		t.game.showPopUpSettings();
		t.frame(0.05f);
		PopUpEngine popUp = t.game.getPopUp();
		t.frame(0.4f);
		assertTrue(popUp.isVisible());

		// The ok button is centred, its bottom one button height (64) and 82 px above the popup's.
		t.tap(popUp.getX() + popUp.getWidth() / 2, popUp.getY() + popUp.getHeight() - 82 - 64 - 20);
		t.frame(0.05f);
		assertFalse(popUp.isVisible());
		// Unlike the close button, the ok button hides the popup without marking it closed.
		assertFalse(popUp.isClosed());
		Intent settings = shadowOf(t.activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:" + t.activity.getPackageName(), settings.getDataString());
	}

	@Test
	public void aShareWithoutTheStoragePermissionAsksForItThroughTheGame() {
		// A 4x4 bitmap is enough. Without the storage permission, the share only asks for it, and
		// the test reads the request code and the permission.
		GameUtil.getInstance().shareBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "tahu", t.activity, t.game);
		ShadowActivity.PermissionsRequest request = shadowOf(t.activity).getLastRequestedPermission();
		assertEquals(2100, request.requestCode);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
	}
}

/*
 * Starts MainActivity under Robolectric and checks what onCreate sets up and how the activity
 * routes results back to the game. MainActivity.mainActivity is a static holding the first
 * instance. firstInstance clears it before each test, so a first start takes the full set-up path.
 * A second start in the same test takes the recreate branch, which reuses the game controller and
 * IAP manager. Recording subclasses of MainActivity and JavaHelper replace native callbacks so
 * their arguments can be compared. Work that onCreate posts is run by idling the main looper
 * inside start.
 */
package com.dratatec.tahubulat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.dratatec.engine.OwnGameController;
import com.dratatec.ownconnectsdk.SDKMethods;
import com.dratatec.ownengine.sdk.analytics.AnalyticsManager;
import com.dratatec.ownengine.sdk.firebase.RemoteConfigManager;
import com.dratatec.ownengine.sdk.iap.IAPManager;
import com.dratatec.ownengine.sdk.ownconnectsdk.OwnConWrapper;
import com.dratatec.ownengine.sdk.playservice.PlayServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartMainActivityTest {

    /** MainActivity whose native side records what it is given. */
    public static class RecordingMainActivity extends MainActivity {
        /**
         * Entries are gameName and jsonData joined by '|', so an empty name with empty data shows
         * as "|".
         */
        final List<String> gameResults = new ArrayList<String>();

        @Override
        public void getGameResult(String gameName, String jsonData) {
            gameResults.add(gameName + "|" + jsonData);
        }
    }

    /** JavaHelper whose native side records the game result it is given. */
    static class RecordingJavaHelper extends JavaHelper {
        /**
         * Boxed result codes in call order; the test unboxes the first to compare it with
         * RESULT_OK.
         */
        final List<Integer> results = new ArrayList<Integer>();

        RecordingJavaHelper(MainActivity activity) {
            super(activity);
        }

        @Override
        public void getGameResult(int result) {
            results.add(result);
        }
    }

    @Before
    public void firstInstance() {
        MainActivity.mainActivity = null;
    }

    /**
     * setup drives create, start, post-create, resume and visible. The idle afterwards runs the
     * work they posted, so each test sees onCreate's full result.
     */
    private static <T extends MainActivity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void startRunsEveryStepOfOnCreate() {
        // System.err is swapped only while starting and restored in finally, so a failed start
        // still leaves the real stream in place.
        PrintStream err = System.err;
        ByteArrayOutputStream caught = new ByteArrayOutputStream();
        System.setErr(new PrintStream(caught, true));
        ActivityController<MainActivity> controller;
        try {
            controller = start(MainActivity.class, null);
        } finally {
            System.setErr(err);
        }
        MainActivity activity = controller.get();
        // A step of onCreate that catches and prints an exception leaves a stack trace naming
        // MainActivity.onCreate. The test fails on that text, with the captured output as its
        // message, even though start returned normally.
        assertFalse(caught.toString(), caught.toString().contains("MainActivity.onCreate"));

        assertSame(activity, MainActivity.mainActivity);
        assertTrue(OwnGameController.instance instanceof MainGame);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The expected tree is content, then doubleWrap, then the game's wrapper, whose first of
        // five children is the GL surface.
        assertSame(MainActivity.doubleWrap, content.getChildAt(0));
        assertSame(OwnGameController.instance.getWrapper(), MainActivity.doubleWrap.getChildAt(0));
        assertTrue(OwnGameController.instance.getWrapper().getChildAt(0) instanceof GLSurfaceView);
        assertEquals(5, OwnGameController.instance.getWrapper().getChildCount());
        assertEquals("12.0.6", RemoteConfigManager.getInstance().getString("versi_update_cpp"));
        assertNotNull(SDKMethods.instance);
        assertNotNull(OwnConWrapper.getInstance());
        assertNotNull(IAPManager.getInstance());
        assertNotNull(JavaHelper.getInstance());
        assertNotNull(AnalyticsManager.getInstance());
        assertNotNull(PlayServiceManager.getInstance());
        // A rewarded interstitial is expected to be loaded already, which the idle inside start
        // allows for.
        assertNotNull(JavaHelper.getInstance().rewardedInterstitialAd);
        assertNotNull(NotificationController.getInstance());

        // A pause and resume must not replace the static first instance.
        controller.pause().resume();
        assertSame(activity, MainActivity.mainActivity);
    }

    @Test
    public void secondInstanceTakesTheRecreateBranch() {
        // The second start runs with mainActivity still set, which sends it down the recreate
        // branch.
        MainActivity first = start(MainActivity.class, null).get();
        OwnGameController game = OwnGameController.instance;
        IAPManager iap = IAPManager.getInstance();
        GLSurfaceView firstSurface = (GLSurfaceView) game.getWrapper().getChildAt(0);

        MainActivity second = start(MainActivity.class, null).get();

        // The static still points at the first activity, and the game controller and IAP manager
        // are the same objects. The shared doubleWrap has moved into the second activity's
        // content.
        assertSame(first, MainActivity.mainActivity);
        assertSame(game, OwnGameController.instance);
        assertSame(iap, IAPManager.getInstance());
        ViewGroup content = second.findViewById(android.R.id.content);
        assertSame(MainActivity.doubleWrap, content.getChildAt(0));
        assertSame(game.getWrapper(), MainActivity.doubleWrap.getChildAt(0));
        // The wrapper gets a new GL surface, again the first of five children, set to keep its EGL
        // context across a pause.
        assertNotSame(firstSurface, game.getWrapper().getChildAt(0));
        assertEquals(5, game.getWrapper().getChildCount());
        assertTrue(((GLSurfaceView) game.getWrapper().getChildAt(0)).getPreserveEGLContextOnPause());

        // The recreated activity's game shows the popup of a denied storage permission.
        second.onRequestPermissionsResult(2100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // With no GL thread, surface creation and a frame are driven by hand. The popup is checked
        // only after onDrawFrame, where the result is expected to show.
        game.onSurfaceCreated(null, null);
        game.onDrawFrame(null);
        assertTrue(((MainGame) game).getPopUp().hasTag("settings"));
    }

    @Test
    public void launchLinkGivesItsFriendCodeToTheGame() {
        // The u query parameter of the launch link is expected to become the game's friendly gift
        // code.
        start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://tahu.example/gift?u=AKANG77")));
        assertEquals("AKANG77", ((MainGame) OwnGameController.instance).getFriendlyGiftCode());
    }

    @Test
    public void activityResultsReachTheGame() throws Exception {
        RecordingMainActivity activity = start(RecordingMainActivity.class, null).get();
        // Installed after start, this replaces the helper onCreate put into JavaHelper's static
        // Instance, so results reach the recording one.
        RecordingJavaHelper helper = new RecordingJavaHelper(activity);
        Field instance = JavaHelper.class.getDeclaredField("Instance");
        instance.setAccessible(true);
        instance.set(null, helper);

        // Request 5000 passes the result code alone to JavaHelper.getGameResult.
        activity.onActivityResult(5000, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, (int) helper.results.get(0));

        // For request 5001 the game name is the prefix of the extra that was found. FTTB_NEW_DATA
        // is expected to win when both extras are present, and KTB_NEW_DATA is used when it is
        // alone. With neither extra, or with a canceled result and no intent, empty name and data
        // give "|".
        activity.onActivityResult(5001, Activity.RESULT_OK, new Intent().putExtra("FTTB_NEW_DATA", "{\"skor\":1}").putExtra("KTB_NEW_DATA", "{\"skor\":2}"));
        activity.onActivityResult(5001, Activity.RESULT_OK, new Intent().putExtra("KTB_NEW_DATA", "{\"skor\":2}"));
        activity.onActivityResult(5001, Activity.RESULT_OK, new Intent().putExtra("LAIN", "x"));
        activity.onActivityResult(5001, Activity.RESULT_CANCELED, null);
        assertEquals("[FTTB|{\"skor\":1}, KTB|{\"skor\":2}, |, |]", activity.gameResults.toString());

        // Request 200 with a validation_error extra is expected only to log it under the
        // ContentValues tag.
        activity.onActivityResult(200, Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", "bad"));
        assertEquals("Validation failed:bad", ShadowLog.getLogsForTag("ContentValues").get(0).msg);
    }

    @Test
    public void storagePermissionLetsThePendingShareGoOnOrShowsAPopUp() {
        MainActivity activity = start(MainActivity.class, null).get();
        MainGame game = (MainGame) OwnGameController.instance;
        // Robolectric has no GL thread: the surface is made here, as that thread makes it first.
        game.onSurfaceCreated(null, null);
        game.onSurfaceChanged(null, activity.getWidthScreen(), activity.getHeightScreen());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

        // Sharing first asks for storage permission with request code 2100. A grant lets the
        // waiting share go on as an activity for result with code 2101, carrying the text.
        GameUtil.getInstance().shareBitmap(photo, "Tahu bulat!", activity, game);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2100, request.requestCode);
        activity.onRequestPermissionsResult(2100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2101, share.requestCode);
        assertEquals("Tahu bulat!", share.intent.getStringExtra(Intent.EXTRA_TEXT));

        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial with no rationale to show is the case Android reports after "don't ask again",
        // and it is expected to give the popup tagged settings. With a rationale the popup is the
        // one tagged gagal. Each is checked after a drawn frame.
        activity.onRequestPermissionsResult(2100, storage, new int[]{PackageManager.PERMISSION_DENIED});
        game.onDrawFrame(null);
        assertTrue(game.getPopUp().hasTag("settings"));
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(2100, storage, new int[]{PackageManager.PERMISSION_DENIED});
        game.onDrawFrame(null);
        assertTrue(game.getPopUp().hasTag("gagal"));
    }

    @Test
    public void notificationWaitsForItsPermissionThenFiresUntilTheGameResumes() {
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        MainActivity activity = controller.get();
        // One hour ahead, in milliseconds.
        long at = System.currentTimeMillis() + 3600000;

        // With the last argument true, the alarm waits for permission request 9001 instead of
        // being set at once.
        NotificationController.getInstance().startServiceAlarm("Tahu siap!", "Ayo jualan lagi", at, true);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(9001, request.requestCode);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertNull(alarms.getNextScheduledAlarm());

        // Granting 9001 sets the alarm for the exact time that was passed.
        activity.onRequestPermissionsResult(9001, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(at, alarm.getTriggerAtMs());

        // Delivering the alarm's saved intent to NotificationReceiver by hand posts a notification
        // with the given title and text.
        new NotificationReceiver().onReceive(activity, shadowOf(alarm.operation).getSavedIntent());
        Notification shown = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Tahu siap!", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ayo jualan lagi", shown.extras.getString(Notification.EXTRA_TEXT));

        // Resuming the game is expected to cancel the pending alarm.
        controller.pause().resume();
        assertNull(alarms.getNextScheduledAlarm());
    }
}

/*
 * Checks what PlayServiceManager reports to the native game while it signs in and saves and loads
 * cloud data, with ShadowPlayServiceManager turning the three report methods into entries in told.
 * setUp clears told, builds an OwnActivity and initializes the manager with games sign-in options
 * that also request the app-folder scope. The manager works on its own threads, so waitTold polls
 * the main looper until told reaches a given size. The tests then compare told, the signed-in
 * state and the picker request.
 */
package com.dratatec.ownengine.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dratatec.engine.OwnActivity;
import com.dratatec.ownengine.sdk.playservice.PlayServiceManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The native game's Play Games calls; what PlayServiceManager tells the game is seen through its native callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dratatec.ownengine.sdk.playservice", shadows = SdkPlayServiceTest.ShadowPlayServiceManager.class)
public class SdkPlayServiceTest {

    @Implements(PlayServiceManager.class)
    public static class ShadowPlayServiceManager {
        /**
         * The list is static and cleared in setUp, so the indexes the tests read count only this
         * test's reports.
         */
        static final List<String> told = new ArrayList<>();

        @Implementation
        protected void callListenerFinishLogin() {
            told.add("signed in");
        }

        @Implementation
        protected void onSaveCloudSuccess() {
            told.add("saved");
        }

        @Implementation
        protected void onLoadCloudFinish(String data) {
            told.add("loaded " + data);
        }
    }

    private OwnActivity activity;

    @Before
    public void setUp() {
        ShadowPlayServiceManager.told.clear();
        activity = Robolectric.buildActivity(OwnActivity.class).setup().get();
        PlayServiceManager.Initialize(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestScopes(Drive.SCOPE_APPFOLDER)
                .build());
    }

    /** Idles the main looper until the game has been told n things; work also runs on the manager's own threads. */
    private void waitTold(int n) throws InterruptedException {
        // Gives up silently after 200 rounds of about 10 ms each, so a report that never arrives
        // shows up as a failed assertion afterwards rather than a timeout error.
        for (int i = 0; i < 200 && ShadowPlayServiceManager.told.size() < n; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void signInThenCloudSaveThenCloudLoad() throws Exception {
        PlayServiceManager psm = PlayServiceManager.getInstance();
        // Not signed in: saving does nothing.
        psm.syncCloudSave("TahuBulat", "old", "Save Data");
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowPlayServiceManager.told.isEmpty());

        // Sign-in must add exactly one entry, and the main looper is idled once more before
        // getName is read.
        psm.tryConnect();
        waitTold(1);
        assertEquals(Arrays.asList("signed in"), ShadowPlayServiceManager.told);
        assertTrue(psm.isGoogleAccountConnected());
        ShadowLooper.idleMainLooper();
        assertEquals("Local player", psm.getName());

        // The save and the later load use the same snapshot name, so the loaded text equals the
        // saved JSON, and the manager also keeps that text for getTheCloudData.
        psm.syncCloudSave("TahuBulat", "{\"uang\":\"1500\"}", "Save Data");
        waitTold(2);
        assertEquals("saved", ShadowPlayServiceManager.told.get(1));

        psm.loadCloudSave("TahuBulat");
        waitTold(3);
        assertEquals("loaded {\"uang\":\"1500\"}", ShadowPlayServiceManager.told.get(2));
        assertEquals("{\"uang\":\"1500\"}", psm.getTheCloudData());
    }

    @Test
    public void cloudLoadThroughThePickerSignsInFirst() throws Exception {
        PlayServiceManager psm = PlayServiceManager.getInstance();
        psm.openLoadCloudData();
        // waitTold(0) returns at once. The loop below then polls up to 200 times, without
        // sleeping, for the picker to be started.
        waitTold(0);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        for (int i = 0; i < 200 && picker == null; i++) {
            ShadowLooper.idleMainLooper();
            picker = shadowOf(activity).getNextStartedActivityForResult();
        }
        // The same request code 9009 is passed back to handleOnActivityResult below.
        assertEquals(9009, picker.requestCode);
        // Resumed the picker instead of telling the game it signed in.
        assertFalse(ShadowPlayServiceManager.told.contains("signed in"));

        // Saving first creates a snapshot named TahuBulat2 for the picked metadata to point at,
        // and waitTold(1) waits for its saved report.
        psm.syncCloudSave("TahuBulat2", "data", "Save Data");
        waitTold(1);
        // The game's onActivityResult hands the picked snapshot over, as MainActivity does.
        Intent result = new Intent().putExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA, new SnapshotMetadata("TahuBulat2", "Save Data"));
        // RESULT_OK with the metadata makes the manager load that snapshot and report its text.
        psm.handleOnActivityResult(9009, Activity.RESULT_OK, result);
        waitTold(2);
        assertEquals(Arrays.asList("saved", "loaded data"), ShadowPlayServiceManager.told);

        // Nothing picked: the game gets an empty string.
        psm.handleOnActivityResult(9009, Activity.RESULT_CANCELED, null);
        // The canceled result is checked with no wait or idle, so the empty string must be
        // reported during the handleOnActivityResult call itself.
        assertEquals("loaded ", ShadowPlayServiceManager.told.get(2));
    }
}

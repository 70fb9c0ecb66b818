/*
 * Starts MainActivity against a local account server and prints what the start created. It then
 * drives the renderer for three seconds of wall-clock time and takes the activity through pause,
 * resume and teardown. Nothing is asserted: the run prints to standard output and fails only if a
 * step throws. At the end the server is stopped and its request log printed.
 */
package com.dratatec.tahubulat;

import android.view.View;
import android.view.ViewGroup;

import com.dratatec.engine.OwnGameController;
import com.dratatec.ownconnectsdk.Connect;
import com.dratatec.ownconnectsdk.SDKMethods;
import com.dratatec.ownengine.sdk.analytics.AnalyticsManager;
import com.dratatec.ownengine.sdk.firebase.RemoteConfigManager;
import com.dratatec.ownengine.sdk.iap.IAPManager;
import com.dratatec.ownengine.sdk.ownconnectsdk.OwnConWrapper;
import com.dratatec.ownengine.sdk.playservice.PlayServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import accountserver.AccountServer;

/**
 * Starts the program: MainActivity under Robolectric through create, start and resume, with the
 * native stand-in and the stand-ins of stubs/, then runs the engine's loop for three seconds.
 * Robolectric has no GL thread, so this thread calls the renderer as the GL thread would.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AccountServer server = new AccountServer(0, Collections.<String>emptyList());
        // The server address goes into Connect before the activity is built, so it is in place
        // before any start code runs.
        Connect.serverUrl = server.url();
        System.out.println("account server stand-in: " + Connect.serverUrl);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper runs the work the start posted to it before the lines below read
        // the singletons.
        ShadowLooper.idleMainLooper();
        MainActivity activity = controller.get();
        MainGame game = (MainGame) OwnGameController.instance;
        System.out.println("MainActivity created, started and resumed: " + (MainActivity.mainActivity == activity));
        // The width is printed as a fixed 768, and only the height is read from the game.
        System.out.println("MainGame: " + game.getClass().getName() + " " + 768 + "x" + game.gethCanvas());
        System.out.println("window: " + tree(activity.getWindow().getDecorView().findViewById(android.R.id.content), ""));
        System.out.println("account SDK: " + (SDKMethods.instance != null) + ", OwnConWrapper: " + (OwnConWrapper.getInstance() != null));
        System.out.println("IAPManager: " + (IAPManager.getInstance() != null) + ", JavaHelper: " + (JavaHelper.getInstance() != null)
                + ", AnalyticsManager: " + (AnalyticsManager.getInstance() != null) + ", PlayServiceManager: " + (PlayServiceManager.getInstance() != null));
        System.out.println("remote config versi_update_cpp: " + RemoteConfigManager.getInstance().getString("versi_update_cpp")
                + ", force update: " + JavaHelper.getInstance().needForceUpdate());
        System.out.println("rewarded interstitial loaded: " + (JavaHelper.getInstance().rewardedInterstitialAd != null));
        System.out.println("notifications: " + (NotificationController.getInstance() != null));

        game.onSurfaceCreated(null, null);
        // The screen size comes from the activity, not a fixed canvas size.
        game.onSurfaceChanged(null, activity.getWidthScreen(), activity.getHeightScreen());
        int frames = 0;
        // The loop is timed on the real clock. Each pass advances the looper 16 ms, draws one
        // frame and sleeps 16 ms, so three seconds give at most about 187 frames.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            game.onDrawFrame(null);
            frames++;
            // Every 60th frame prints the engine's deltaTime.
            if (frames % 60 == 0) System.out.println("engine loop: frame " + frames + ", deltaTime " + OwnGameController.deltaTime);
            Thread.sleep(16);
        }
        System.out.println("engine loop ran " + frames + " frames");

        // A pause and resume in the middle, then the full pause, stop and destroy, run the
        // activity's lifecycle handlers.
        controller.pause();
        controller.resume();
        System.out.println("paused and resumed");
        controller.pause().stop().destroy();
        // The server is stopped only after the activity is destroyed, so its log holds every
        // request of the run.
        server.stop();
        System.out.println("account server requests: " + server.log());
    }

    /**
     * Writes a view as its simple class name, and a group as Name[child, child] by recursion.
     * indent is passed on unchanged.
     */
    private static String tree(View v, String indent) {
        StringBuilder sb = new StringBuilder(v.getClass().getSimpleName());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            sb.append('[');
            for (int i = 0; i < g.getChildCount(); i++) sb.append(i == 0 ? "" : ", ").append(tree(g.getChildAt(i), indent));
            sb.append(']');
        }
        return sb.toString();
    }
}

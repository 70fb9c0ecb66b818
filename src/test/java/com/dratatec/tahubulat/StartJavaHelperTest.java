/*
 * Drives JavaHelper the way the native game calls it. Each test builds one MainActivity and puts a
 * RecordingJavaHelper into JavaHelper's static Instance field, so each overridden native callback
 * appends a line to calls instead of reaching native code. Tests that use the account server start
 * an AccountServer on a free port and point Connect.serverUrl at it. They then wait for the
 * listener lines, and stopServer shuts the server down afterwards. Robolectric runs posted work
 * only when the main looper is idled, so most steps idle it before checking a result.
 */
package com.dratatec.tahubulat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.dratatec.ownconnectsdk.Connect;
import com.dratatec.ownengine.sdk.firebase.RemoteConfigManager;
import com.google.android.gms.ads.FullScreenAdPlayer;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import accountserver.AccountServer;

/**
 * JavaHelper called as the native game calls it, after the start. Its native methods are
 * overridden to record what the native side would be given.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJavaHelperTest {

    /**
     * Overrides only the four native callbacks these tests check, turning each call into one line
     * in calls.
     */
    static class RecordingJavaHelper extends JavaHelper {
        /**
         * Synchronized so that size reads in waitForCalls do not race with adds from whichever
         * thread runs a callback.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

        RecordingJavaHelper(MainActivity activity) {
            super(activity);
        }

        @Override public void onSetSensusSuccess(String data) { calls.add("sensus " + data); }
        @Override public void onPlayerClaimGiftSuccess(int productId, String data) { calls.add("gift " + productId + " " + data); }
        /**
         * Entries are a short tag followed by the arguments, separated by spaces. For example,
         * getListPostMemeSuccess("[{\"id\":3}]", 1) gives "meme [{\"id\":3}] 1", the form the
         * census test compares against.
         */
        @Override public void getListPostMemeSuccess(String hasil, int refresh) { calls.add("meme " + hasil + " " + refresh); }
        @Override public void onFinishRewardedAds() { calls.add("reward"); }
    }

    private MainActivity activity;
    private RecordingJavaHelper helper;
    private AccountServer server;

    @Before
    public void start() throws Exception {
        // Clearing the static first instance makes onCreate take its first-start path in every
        // test, not the recreate branch a leftover activity would trigger.
        MainActivity.mainActivity = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work onCreate posted before the helper is swapped in.
        ShadowLooper.idleMainLooper();
        helper = new RecordingJavaHelper(activity);
        // JavaHelper keeps its singleton in a private static field named Instance. Setting it by
        // reflection replaces the helper onCreate made, so code that reaches the helper through
        // that field gets the recording one.
        Field instance = JavaHelper.class.getDeclaredField("Instance");
        instance.setAccessible(true);
        instance.set(null, helper);
    }

    @After
    public void stopServer() {
        // server stays null in tests that never start one, so only those tests stop it.
        if (server != null) server.stop();
    }

    private EditText focused() {
        // Idling first lets posted focus requests run, so findFocus returns the box the last show
        // call made. The cast assumes the focused view is an EditText.
        ShadowLooper.idleMainLooper();
        return (EditText) activity.getWindow().getDecorView().findFocus();
    }

    private boolean keyboardShown() {
        // Reads Robolectric's record of show and hide requests made to the input method manager.
        return shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    /**
     * Polls up to 200 times, 25 ms apart (about five seconds in all), idling the main looper each
     * time so callbacks posted there run. On timeout it returns quietly and leaves the failure to
     * the next assertion.
     */
    private void waitForCalls(int n) throws InterruptedException {
        for (int i = 0; i < 200 && helper.calls.size() < n; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void textBoxesAreShownTypedIntoReadBackAndHidden() {
        // The box is opened with 500 as its argument. After the digits 4, 5, 0, 0 are typed the
        // test expects 450, so the last digit is expected to be refused.
        helper.showKeyboardInputNumber("500");
        assertTrue(keyboardShown());
        EditText number = focused();
        for (String digit : new String[]{"4", "5", "0", "0"}) number.append(digit);
        assertEquals("450", helper.getCurrentTextBoxNumber());
        // Hiding is checked only after idling, so the hide request is expected to run as posted
        // work.
        helper.hideKeyboardInputNumber();
        ShadowLooper.idleMainLooper();
        assertFalse(keyboardShown());

        // The name box is expected to upper-case the text and drop the hyphen and the exclamation
        // mark, keeping the letters, digits and space: "akang-tahu 01!" reads back as "AKANGTAHU
        // 01".
        helper.showKeyboardInputNamaAkang();
        focused().append("akang-tahu 01!");
        assertEquals("AKANGTAHU 01", helper.getCurrentTextBoxNamaAkang());

        // With 5 as its argument, typing "tahu bulat" is expected to keep only the first five
        // characters, "tahu ", space included.
        helper.showKeyboardInputMeme(5);
        focused().append("tahu bulat");
        assertEquals("tahu ", helper.getCurrentTextBoxMeme());

        // Checked after idling, since the new text is expected to be set by posted work.
        helper.changeTextBoxText("Budi");
        ShadowLooper.idleMainLooper();
        assertEquals("Budi", helper.getCurrentTextBoxString());
    }

    @Test
    public void censusGiftAndMemeCallsComeBackThroughTheListener() throws Exception {
        // AccountServer hands out these replies in arrival order, whatever the path, so each call
        // below waits for its callback before the next is made. Without the waits two requests
        // could arrive in either order and get each other's replies. Port 0 lets the system pick a
        // free port.
        server = new AccountServer(0, Arrays.asList(
                "b64xor [1,\"ok\"]",
                "xor [1,7,[\"teman\"]]",
                "b64xor [1,[{\"id\":3}],1]"));
        Connect.serverUrl = server.url();

        helper.callSetSensusTabul1("L", 1, "Bandung");
        waitForCalls(1);
        helper.callPlayerClaimGift("com.dratatec.tahubulat", "uuid-1");
        waitForCalls(2);
        helper.getListPostMeme("com.dratatec.tahubulat", 0, 10, 1);
        waitForCalls(3);

        // Each line pairs a reply with its callback. The census gets the whole decoded array. The
        // gift gets 7 as productId and the array after it. The meme list gets the array and the
        // trailing 1 as refresh.
        assertEquals(Arrays.asList("sensus [1,\"ok\"]", "gift 7 [\"teman\"]", "meme [{\"id\":3}] 1"), helper.calls);
        // One logged request per call means no call was sent twice.
        assertEquals(3, server.log().size());
    }

    @Test
    public void remoteConfigAndTimeHelpers() {
        // 12.0.6 and true are the remote config defaults loaded at start.
        assertEquals("12.0.6", helper.remoteConfigGetString("versi_update_cpp"));
        assertTrue(helper.remoteConfigGetBoolean("cek_iap_cpp"));
        assertFalse(helper.needForceUpdate());
        // The test calls startInitialize after every putDefaults before asking needForceUpdate
        // again.
        RemoteConfigManager.getInstance().putDefaults("versi_update_cpp", "15.3.0");
        RemoteConfigManager.getInstance().startInitialize();
        assertTrue(helper.needForceUpdate());
        RemoteConfigManager.getInstance().putDefaults("versi_update_cpp", "15.10.0");
        RemoteConfigManager.getInstance().startInitialize();
        // As text, 15.10.0 sorts below 15.2.9, yet it is expected to force an update while 15.2.9
        // is not. So the versions must be compared part by part as numbers.
        assertTrue(helper.needForceUpdate());
        RemoteConfigManager.getInstance().putDefaults("versi_update_cpp", "15.2.9");
        RemoteConfigManager.getInstance().startInitialize();
        assertFalse(helper.needForceUpdate());

        Calendar cal = Calendar.getInstance();
        // Arguments are day, month, year, hour, minute, second. Month 8 is expected to land on
        // Calendar.AUGUST (whose value is 7), with milliseconds zeroed.
        cal.setTimeInMillis(helper.getTimeMillis(17, 8, 2025, 10, 30, 0));
        assertEquals(Calendar.AUGUST, cal.get(Calendar.MONTH));
        assertEquals(10, cal.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, cal.get(Calendar.MILLISECOND));
        // An hour of -1 is expected to give midnight of that day, with the minute also zero rather
        // than the 30 passed.
        cal.setTimeInMillis(helper.getTimeMillis(17, 8, 2025, -1, 30, 0));
        assertEquals(0, cal.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, cal.get(Calendar.MINUTE));
        // Robolectric's clock does not advance on its own, so the two elapsed-realtime reads are
        // expected to match.
        assertEquals(SystemClock.elapsedRealtime(), helper.getCurrentElapsedRealtime());
    }

    @Test
    public void rewardedInterstitialIsLoadedShownAndRewarded() {
        // Load and show are each followed by idling so that posted ad callbacks run before the
        // checks.
        helper.loadRewardedInterstitialAds();
        ShadowLooper.idleMainLooper();
        RewardedInterstitialAd ad = helper.rewardedInterstitialAd;
        helper.showRewardedInterStitialAds();
        ShadowLooper.idleMainLooper();
        // Showing and closing the ad is expected to give exactly one reward callback.
        assertEquals(Arrays.asList("reward"), helper.calls);
        // The dismissed ad is replaced by a new one.
        assertNotSame(ad, helper.rewardedInterstitialAd);
    }

    @Test
    public void failedRewardedInterstitialLoadIsRequestedAgainAfterADelay() {
        // With one failing load set, the first request is expected to leave no ad.
        FullScreenAdPlayer.failingLoads = 1;
        helper.loadRewardedInterstitialAds();
        ShadowLooper.idleMainLooper();
        assertNull(helper.rewardedInterstitialAd);
        // Advancing the main looper's clock by 30 seconds runs work delayed up to then, so the
        // retry is expected to be scheduled within 30 seconds.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertNotNull(helper.rewardedInterstitialAd);
    }

    @Test
    public void webPagesAndOtherGamesOpen() {
        ShadowActivity shadow = shadowOf(activity);
        // A browser page opens as a plain ACTION_VIEW intent with the address as its data.
        helper.openBrowserChrome("https://tahu.example/promo");
        ShadowLooper.idleMainLooper();
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://tahu.example/promo", browser.getDataString());

        helper.openWebView("https://comic.example/bab1");
        ShadowLooper.idleMainLooper();
        Intent comic = shadow.getNextStartedActivity();
        assertEquals(ComicActivity.class.getName(), comic.getComponent().getClassName());
        // Building ComicActivity from the started intent shows that the address travels inside it:
        // the first content view is expected to be a WebView that loaded that address.
        ComicActivity page = Robolectric.buildActivity(ComicActivity.class, comic).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://comic.example/bab1", shadowOf(webView).getLastLoadedUrl());

        // A YouTube address is expected to open as a Custom Tabs intent instead of ComicActivity.
        // The support library's session extra is what marks such an intent.
        helper.openWebView("https://www.youtube.com/watch?v=1");
        ShadowLooper.idleMainLooper();
        Intent tab = shadow.getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=1", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        helper.openWebViewTakoGames("https://games.example/");
        ShadowLooper.idleMainLooper();
        assertEquals(TakoGamesActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // No idling here, so the other game is expected to start at once, for result with request
        // code 5001, with the JSON stored under the key given as the last argument. MainActivity's
        // handling of 5001 results is tested in StartMainActivityTest.
        helper.openIntent("com.example.flappy", "com.example.flappy.GameActivity", "{\"koin\":5}", "DATA_TAHU");
        ShadowActivity.IntentForResult game = shadow.getNextStartedActivityForResult();
        assertEquals(5001, game.requestCode);
        assertEquals("com.example.flappy.GameActivity", game.intent.getComponent().getClassName());
        assertEquals("{\"koin\":5}", game.intent.getStringExtra("DATA_TAHU"));
    }

    @Test
    public void saveDataIsConvertedAndSaved() {
        // The result is the main record "a,b,c#d#e" with a slot mask added as a new comma field
        // before its first '#'. The slot part s1@-@s3 is expected to give 1.0.1 for its three
        // places, padded with zeros to 14 entries.
        String saved = helper.convertSaveData2("{\"v\":1}|a,b,c#d#e|s1@-@s3");
        assertEquals("a,b,c,1.0.1.0.0.0.0.0.0.0.0.0.0.0#d#e", saved);
        File dir = activity.getFilesDir();
        // Saving is expected to write these four files into the app's files directory, but not the
        // fifth one checked below.
        for (String name : new String[]{"kgvrjevfw.own", "if29ciw3fcke.own", "kvskdnwem2kc.own", "okwocmsd024v.own"}) {
            assertTrue(name, new File(dir, name).exists());
        }
        assertFalse(new File(dir, "kcsk29kcseks.own").exists());

        // A main record that already has its 21st field keeps it: no second slot mask.
        String full = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1.0.0.0.0.0.0.0.0.0.0.0.0.0#d";
        // Unlike the first call, this input has no part before the record, and the record is
        // expected back unchanged.
        assertEquals(full, helper.convertSaveData2(full + "|s1"));
    }

    @Test
    public void bundleStateIsKept() {
        // The flag is expected in the application's TAHU_BULAT_DATA preferences under
        // bundle_aktif, read here through AppOpenManager's application.
        helper.setBundleAktif(true);
        assertTrue(AppOpenManager.getInstance().getMyApplication()
                .getSharedPreferences("TAHU_BULAT_DATA", Context.MODE_PRIVATE).getBoolean("bundle_aktif", false));
    }

    @Test
    public void autoClickerAndPatchedStoreChecksStayInForce() {
        // With nothing listed or installed, all three checks start false.
        assertFalse(helper.isPunyaAppAutoClicker());
        assertFalse(helper.doHideIAP());
        assertFalse(helper.needDisableIAP());

        // A made-up clicker, com.example.klik, listed the way the list stores its names.
        String clicker = "com.example.klik";
        RemoteConfigManager.getInstance().putDefaults("list_apk_tap", "[\"`ln-f{bnsof-hojh\"]");
        RemoteConfigManager.getInstance().putDefaults("list_name_tap", "[\"Klik Otomatis\"]");
        RemoteConfigManager.getInstance().startInitialize();
        // install only adds a PackageInfo to Robolectric's package manager, which is what the
        // checks are expected to query.
        install(clicker);
        install("com.lucky.patcher");

        // The display name from list_name_tap is expected at index 0, matching the clicker's
        // single entry in list_apk_tap.
        assertTrue(helper.isPunyaAppAutoClicker());
        assertEquals("Klik Otomatis", helper.getListAppAutoClicker()[0]);
        // With both packages installed, doHideIAP is expected true; needDisableIAP is not checked
        // again.
        assertTrue(helper.doHideIAP());
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }
}

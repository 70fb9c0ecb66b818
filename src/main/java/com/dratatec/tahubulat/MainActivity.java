/*
 * Hosts the native game engine as an Android activity: it loads the native libraries, passes back
 * presses, pause and resume, and child-activity results to native methods, and on first creation
 * sets up ad SDKs, remote-config defaults, the game controller, in-app purchases, analytics, play
 * services and notifications. The static fields mainActivity and doubleWrap outlive any single
 * instance. The first instance to run onCreate does the full setup, and later instances only move
 * the engine's view into a fresh layout. onResume cancels the scheduled notification alarm.
 * Permission and activity results are routed by request code.
 */
package com.dratatec.tahubulat;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.core.app.ActivityCompat;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.libraries.play.games.inputmapping.Input;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.dratatec.engine.OwnActivity;
import com.dratatec.engine.OwnGameController;
import com.dratatec.ownengine.sdk.ads.AdsBuilderHelper;
import com.dratatec.ownengine.sdk.ads.AdsManager;
import com.dratatec.ownengine.sdk.analytics.AnalyticsManager;
import com.dratatec.ownengine.sdk.firebase.RemoteConfigManager;
import com.dratatec.ownengine.sdk.iap.IAPManager;
import com.dratatec.ownengine.sdk.ownconnectsdk.OwnConWrapper;
import com.dratatec.ownengine.sdk.playservice.PlayServiceManager;
import com.vungle.ads.VunglePrivacySettings;
import com.vungle.mediation.VungleAdapter;

import java.security.MessageDigest;
import java.util.Calendar;

@Keep
public class MainActivity extends OwnActivity {
    /**
     * Holds the instance that did the full setup. It is cleared in onCreate's catch block only
     * when setup failed before any layout was built, so the next onCreate tries the full setup
     * again.
     */
    public static MainActivity mainActivity;

    //PC
    public static boolean isPC;
    /**
     * Game object for this instance: built fresh during full setup, or taken back from
     * OwnGameController.instance when the activity is recreated.
     */
    private MainGame mainGame;
    /**
     * System feature name passed to PackageManager.hasSystemFeature to detect the PC build of Play
     * Games.
     */
    private final   String mPlayGamesPCSystemFeature = "com.google.android.play.feature.HPE_EXPERIENCE";
    /**
     * Outer layout holding the engine wrapper view. It is static so a recreated activity can
     * detach the wrapper from the old layout first, because a view with a parent cannot be added
     * to another one.
     */
    public  static  RelativeLayout doubleWrap;

    static {
        // These libraries load once, when the class is initialized and before any native method
        // below can be called. If one is missing, class initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("ownengine");
        System.loadLibrary("ownlibxml");
        System.loadLibrary("native-lib");
    }

    /**
     * Native back-button handling. onBackPressed does not call super, so the system's default of
     * finishing the activity never runs and the native side decides what Back does.
     */
    public native   void backPressed();
	/**
	 * Native notice that the activity is pausing. It is sent before super.onPause.
	 */
	public native	void paused();
	/**
	 * Native notice that the activity is resuming. It is sent after the alarm is cancelled and IAP
	 * has resumed, and before super.onResume.
	 */
	public native	void resumed();
	/**
	 * Receives the result of a child game as a name and a JSON string. onActivityResult sends two
	 * empty strings when no usable data came back.
	 */
	public native	void getGameResult(String gameName, String jsonData);
	/**
	 * Tells the native side it is running on PC. It is called once, during full setup, when the PC
	 * feature is found.
	 */
	public native	void setPCTrue();

    /**
     * Delegates entirely to the native handler without calling super.
     */
    @Override
    public void onBackPressed() {
        backPressed();
    }

    /**
     * Builds local midnight for the given day through Calendar, whose months are zero-based: month
     * 0 is the first month and month 2 is the third. The default Calendar is lenient, so
     * out-of-range values roll over; day 0, for example, becomes the last day of the previous
     * month.
     */
    public static long getMillisFromDMY(int day, int month, int year) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, 0, 0, 0);
        return c.getTimeInMillis();
    }

    /**
     * Inclusive range test against the current time. Each end is midnight at the start of its day,
     * so the end day itself falls outside the range after its first instant. Both ends take
     * zero-based months, as in getMillisFromDMY.
     */
    public static boolean isBetweenDate(int tanggalMulai, int bulanMulai, int tahunMulai, int tanggalAkhir, int bulanAkhir, int tahunAkhir) {
        long nowMillis = System.currentTimeMillis();
        long startMillis = getMillisFromDMY(tanggalMulai, bulanMulai, tahunMulai);
        long endMillis = getMillisFromDMY(tanggalAkhir, bulanAkhir, tahunAkhir);
        return (nowMillis >= startMillis && nowMillis <= endMillis);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Runs the full SDK and game setup, or only the view reattachment, depending on whether a
     * previous instance already set up the process.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible, so long idle play does not dim or
        // lock the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try
        {
            // The static reference survives activity recreation while the process lives, so the
            // full SDK and game setup runs only until an instance has built the layout. Later
            // instances take the else branch and only rebuild the view tree.
            if(mainActivity==null) {
                // Assigned before anything that can throw, so a second instance created during
                // this setup still takes the reattach branch. The catch block resets it if no
                // layout was built.
                mainActivity = this;
                //Buat Play Games
                if (isGooglePlayGames()) {
                    // The flag is set on both the Java and the native side, and a keyboard and
                    // mouse input mapping provider is registered only on PC.
                    isPC = true;
                    setPCTrue();
                    Input.getInputMappingClient(this).setInputMappingProvider(new InputSDKManager());
                }

                // AppLovin is started with its creative debugger turned off, and user consent is
                // set to granted.
                AppLovinSdk sdk = AppLovinSdk.getInstance( this );
                sdk.getSettings().setCreativeDebuggerEnabled( false );
                sdk.initializeSdk();
                AppLovinPrivacySettings.setHasUserConsent(true, this);

                // Marks GDPR consent as given for Vungle and records the version string of the
                // consent message.
                VunglePrivacySettings.setGDPRStatus(true, "1.0.0");
                // Get Mintegral SDK instance
                MBridgeSDK sdkMT = MBridgeSDKFactory.getMBridgeSDK();
                // Passes consent status 1 to Mintegral.
                sdkMT.setConsentStatus(this, 1);


                // The completion listener is empty, so nothing in this method waits for the Mobile
                // Ads SDK to finish starting.
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                // Each ad request built through this helper carries an empty extras bundle for the
                // Vungle mediation adapter. The last argument is passed as true.
                AdsManager.Initialize(this, new AdsBuilderHelper() {
                    @Override
                    public AdRequest buildRequest() {
                        Bundle extras = new Bundle();
                        return new AdRequest.Builder()
                                .addNetworkExtrasBundle(VungleAdapter.class, extras)
                                .build();
                    }
                }, "ca-app-pub-0000000000000000~0000000000", true);

                // Init Remote Config
                RemoteConfigManager.getInstance().putDefaults("cek_iap_cpp", true);
                // These date-window defaults are computed once, when the process starts. A session
                // left open across a window boundary keeps the value from launch until remote
                // config supplies another.
                RemoteConfigManager.getInstance().putDefaults("bisa_sahur", isBetweenDate(2, 2, 2025, 1, 3, 2025));
                RemoteConfigManager.getInstance().putDefaults("show_jamketupat", isBetweenDate(2, 2, 2025, 15, 3, 2025));
                RemoteConfigManager.getInstance().putDefaults("show_jamimlek", isBetweenDate(26, 0, 2024, 1, 2, 2024));
                // Every kabut_ key gets the same default JSON, with aktif false and one colour
                // string. Only the key differs.
                RemoteConfigManager.getInstance().putDefaults("kabut_bdg", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_jkt", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_mdn", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_bali", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_plmbg", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_sby", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_kor", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_festival", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_bld", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_jpn", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_dubai", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_purba", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_maja", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_tahucon", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_yogyakarta", "{\"aktif\":false,\"warna\":\"0x555555\"}");
                RemoteConfigManager.getInstance().putDefaults("kabut_2016", "{\"aktif\":false,\"warna\":\"0x555555\"}");

                // Remote defaults are stored as strings even where the content is a version
                // number, a boolean or JSON.
                RemoteConfigManager.getInstance().putDefaults("versi_update_cpp", "12.0.6");
                RemoteConfigManager.getInstance().putDefaults("challenge_list", "");

				// Two rewarded ad unit ids are kept in remote config, so they can be replaced
				// without a new build.
				RemoteConfigManager.getInstance().putDefaults("rewarded_id", "ca-app-pub-0000000000000000/0000000000");
                RemoteConfigManager.getInstance().putDefaults("rewarded_id2", "ca-app-pub-0000000000000000/0000000001");
                
				RemoteConfigManager.getInstance().putDefaults("interstitial_cabang", "true");

                // Default promo list whose info and desk texts contain printf-style placeholders
                // such as %02d and %1$s. These must stay in place for whatever formats them.
                RemoteConfigManager.getInstance().putDefaults("promo_v1", "[{\"info\":\"Promosi Spesial:\\nDapatkan 3 buah Jam Kristal sekaligus dengan harga jauh lebih murah!!!\\nDengan 3 buah Jam Kristal, kamu akan mendapatkan penghasilan selama 150 hari secara instan!!\\n\\nPromosi Spesial Jam Kristal x3 ini akan berakhir dalam:\\n%02d:%02d:%02d.\",\"image_promo\":\"icon/icon promo/lb_promoTerbatas_JamKristalx3.png\",\"iapId\":\"jam6\",\"tanggal_mulai\":\"2019-05-18 00:00:00\",\"tanggal_berakhir\":\"2019-05-23 00:00:00\",\"icon\":\"icon/icon promo/ic_jamKristal3.png\",\"reward\":[{\"tipe\":\"jam\",\"jumlah\":\"150\"}],\"popup-buy\":{\"title\":\"Jam Kristal x3 Beraksi!\",\"desk\":\"Tiba-tiba waktu berlalu lebih cepat dan sudah 150 hari terlewati..\\n\\nSelamat, kamu berhasil mendapatkan:\\n%1$s koin!!\",\"button\":\"Keren!\",\"image\":\"icon/icon promo/popUp_jamKristalx3.png\"},\"versi\":\"1.0.0\"},{\"info\":\"Promosi Spesial:\\nBeli 2 Celengan [L] dapat 3 Celengan [L]!!!\\nDengan 3 buah Celengan [L] ini kamu akan mendapatkan koin sebanyak 30T dengan harga yang jauh lebih murah!!!\\n\\nPromosi Spesial 3x Celengan [L] ini akan berakhir dalam:\\n%02d:%02d:%02d.\",\"image_promo\":\"icon/icon promo/lb_promoTerbatas_celenganEmasx3.png\",\"iapId\":\"ayam4\",\"tanggal_mulai\":\"2019-05-18 00:00:00\",\"tanggal_berakhir\":\"2019-05-23 00:00:00\",\"icon\":\"icon/icon promo/ic_celenganEmasx3.png\",\"reward\":[{\"tipe\":\"uang\",\"jumlah\":\"30000000000000\"}],\"popup-buy\":{\"title\":\"Celengan [L] x3 Dibuka!\",\"desk\":\"Kukuruyuukkkkk!\\nCelengan [L] berhasil dibuka!\\n\\nSelamat kamu berhasil mendapatkan:\\n%1$s koin!!\",\"button\":\"Yukkk!\",\"image\":\"icon/icon promo/popUp_celenganEmasx3.png\"},\"versi\":\"1.0.0\"}]");
                RemoteConfigManager.getInstance().putDefaults("popup_promo", "");
                RemoteConfigManager.getInstance().putDefaults("data_promogame", "{\"tgl_mulai\":\"06-02-2020\",\"tgl_selesai\":\"29-02-2020\"}");
                RemoteConfigManager.getInstance().putDefaults("data_promogame_2", "{\"id\":1,\"versi\":1,\"tgl_mulai\":\"01-01-2020\",\"tgl_selesai\":\"30-01-2020\",\"tipe_game\":\"mecha\",\"background\":[[\"68fef0\",\"207b85\",\"1a6c75\",\"207b85\"],[\"47df91\",\"23774a\",\"1f4832\",\"23774a\"],[\"ffce62\",\"bf6732\",\"784500\",\"bf6732\"],[\"ffac62\",\"b8424d\",\"770145\",\"b8424d\"],[\"62b8ff\",\"01517d\",\"20456e\",\"01517d\"]]}");
                // Dates in these JSON defaults use several formats: day-month-year with and
                // without a time, year-month-day with a time, and unpadded days. Each key keeps
                // its own format.
                RemoteConfigManager.getInstance().putDefaults("data_visualnovel", "{\"icon_image\":\"https://images.example/button_event_odading.png\",\"icon_text\":\"Visual Novel\",\"link\":\"https://games.example/TTN\",\"tgl_mulai\":\"01-01-2020 00:00:00\",\"tgl_selesai\":\"30-01-2020 23:59:59\"}");
                RemoteConfigManager.getInstance().putDefaults("data_sensus", "{\"issensus\":true,\"versi\":\"12.5.7\",\"tipe_sensus\":2,\"tanggal_berakhir\":\"1-3-2020\",\"sensus2_pilihan\":[\"Amerika\",\"Semarang\",\"Atlantis\"],\"sensus1_descpopup\":\"Dimanakah Cabang Tahu Bulat berikutnya\\nyang kamu idam-idamkan?\\nAyo, masukkan cabang impian teman-teman\\npada kotak di bawah ini!\\n\\nVoting dibuka hingga tanggal 1 Maret 2020!\\nTiga Cabang dengan submisi terbanyak akan\\ndipilih untuk maju ke Voting Tahap II!\"}");
                RemoteConfigManager.getInstance().putDefaults("data_festival_2", "{\"id_festival\":1,\"versi\":1,\"start_date\":\"12-08-2019 00:00:00\",\"end_date\":\"14-08-2019 23:59:59\",\"popup_rewards\":{\"judul\":\"Cabang Festival 17-an!!\",\"desc\":\"Ayo, jualan Tahu di Festival edisi 17-an,\\ndan dapatkan hadiah spesial!!\\n\\nHadiah Festival edisi 17-an ini:\"},\"rewards\":[{\"target\":\"10000\",\"hadiah\":[{\"namaItem\":\"Loker B\",\"idItem\":\"loker_b\",\"tipe\":\"loker\",\"jumlah\":5}]},{\"target\":\"10000000\",\"hadiah\":[{\"namaItem\":\"Loker B\",\"idItem\":\"loker_b\",\"tipe\":\"loker\",\"jumlah\":5}]},{\"target\":\"100000000\",\"hadiah\":[{\"namaItem\":\"Loker B\",\"idItem\":\"loker_b\",\"tipe\":\"loker\",\"jumlah\":1}]},{\"target\":\"250000000\",\"hadiah\":[{\"namaItem\":\"Peridot\",\"idItem\":\"peridot\",\"tipe\":\"peridot\",\"jumlah\":1},{\"namaItem\":\"Loker LB\",\"idItem\":\"loker_lb\",\"tipe\":\"loker\",\"jumlah\":2}]},{\"target\":\"750000000\",\"hadiah\":[{\"namaItem\":\"Peridot\",\"idItem\":\"peridot\",\"tipe\":\"peridot\",\"jumlah\":1},{\"namaItem\":\"Loker LB\",\"idItem\":\"loker_lb\",\"tipe\":\"loker\",\"jumlah\":5}]},{\"target\":\"1000000000\",\"hadiah\":[{\"namaItem\":\"Peridot\",\"idItem\":\"peridot\",\"tipe\":\"peridot\",\"jumlah\":3},{\"namaItem\":\"Loker LB\",\"idItem\":\"loker_lb\",\"tipe\":\"loker\",\"jumlah\":5}]},{\"target\":\"10000000000\",\"hadiah\":[{\"namaItem\":\"Loker B\",\"idItem\":\"loker_b\",\"tipe\":\"loker\",\"jumlah\":3},{\"namaItem\":\"Jam x3\",\"idItem\":\"jam2\",\"tipe\":\"iap\",\"jumlah\":1}]}]}");
                RemoteConfigManager.getInstance().putDefaults("data_festival", "{\"id_festival\":1,\"versi\":\"1.0.0\",\"start_date\":\"12-08-2019\",\"end_date\":\"14-08-2019\",\"popup_rewards\":{\"judul\":\"Cabang Festival!!\",\"desc\":\"Ayo, jualan Tahu di Festival,\\ndan dapatkan hadiah spesial!!\\n\\nHadiah Festival kali ini:\"},\"rewards\":[{\"target\":\"100\",\"hadiah\":[{\"namaItem\":\"Loker B\",\"idItem\":\"loker_b\",\"tipe\":\"loker\",\"jumlah\":1}]},{\"target\":\"1000\",\"hadiah\":[{\"namaItem\":\"Loker B\",\"idItem\":\"loker_b\",\"tipe\":\"loker\",\"jumlah\":2}]},{\"target\":\"1000000000\",\"hadiah\":[{\"namaItem\":\"Peridot\",\"idItem\":\"peridot\",\"tipe\":\"peridot\",\"jumlah\":2}]},{\"target\":\"100000000\",\"hadiah\":[{\"namaItem\":\"Peridot\",\"idItem\":\"peridot\",\"tipe\":\"peridot\",\"jumlah\":2},{\"namaItem\":\"Loker LB\",\"idItem\":\"loker_lb\",\"tipe\":\"loker\",\"jumlah\":2}]},{\"target\":\"100000000000\",\"hadiah\":[{\"namaItem\":\"Jam\",\"idItem\":\"jam1\",\"tipe\":\"iap\",\"jumlah\":1}]},{\"target\":\"1000000000000\",\"hadiah\":[{\"namaItem\":\"Peridot\",\"idItem\":\"peridot\",\"tipe\":\"peridot\",\"jumlah\":2},{\"namaItem\":\"Jam\",\"idItem\":\"jam1\",\"tipe\":\"iap\",\"jumlah\":1}]},{\"target\":\"10000000000000\",\"hadiah\":[{\"namaItem\":\"Peridot\",\"idItem\":\"peridot\",\"tipe\":\"peridot\",\"jumlah\":2},{\"namaItem\":\"Jam x3\",\"idItem\":\"jam2\",\"tipe\":\"iap\",\"jumlah\":1}]}]}");
                RemoteConfigManager.getInstance().putDefaults("promo_v2", "");
                RemoteConfigManager.getInstance().putDefaults("promo_v3", "[{\"info\":\"Ikuti Fanpage resmi Facebook Tahu Bulat!\\n\\nSelain bisa mendapatkan berita terbaru seputar Tahu Bulat, teman-teman juga bisa ngobrol sama Akang Tahu, Dina Katel, dan Tim di balik pembuatan game Tahu Bulat!\",\"image_promo\":\"https://images.example/promo%2Bmini%2Bfb.png\",\"tanggal_mulai\":\"2019-05-18 00:00:00\",\"tanggal_berakhir\":\"2019-06-26 00:00:00\",\"popup-buy\":{\"title\":\"Fesbuk Resmi!\",\"desk\":\"Ini Tidak Dipakai\",\"button\":\"Kunjungi\",\"image\":\"https://images.example/promo%2Bpopup%2Bfb.png\"},\"versi\":\"1.0.0\",\"tipePromo\":1,\"linkURL\":\"https://social.example/fanpage\",\"iapId\":\"invalid\"},{\"info\":\"Ayo follow Instagram resmi Example Games:\\n@ExampleStudio\\n\\nDapatkan update seru langsung dari\\nExample Games bersama Tako dan Kawan-kawan!\",\"image_promo\":\"https://images.example/promo%2Bmini%2Big.png\",\"tanggal_mulai\":\"2019-05-18 00:00:00\",\"tanggal_berakhir\":\"2019-06-26 00:00:00\",\"popup-buy\":{\"title\":\"Instagram Resmi!\",\"desk\":\"Ini Tidak Dipakai\",\"button\":\"Follow!\",\"image\":\"https://images.example/promo%2Bpopup%2Big.png\"},\"versi\":\"1.0.0\",\"tipePromo\":1,\"linkURL\":\"https://social.example/instagram\",\"iapId\":\"invalid\"},{\"info\":\"Mau digambarin sama Tako?\\nDi coretan Tako, Tako akan membuat suatu gambar berdasarkan tiga kata yang teman-teman sarankan.\\n\\nYuk cek, videonya di youtube, klik subscribe, klik like, lalu ketik kata yang teman-teman mau!\\nTako akan pilih 3 kata untuk digambar di episode Coretan Tako #02!\",\"image_promo\":\"https://images.example/miniCortak_1.png\",\"tanggal_mulai\":\"2019-05-18 00:00:00\",\"tanggal_berakhir\":\"2019-06-06 00:00:00\",\"popup-buy\":{\"title\":\"Coretan Tako!!\",\"desk\":\"Ini Tidak Dipakai\",\"button\":\"Tonton\",\"image\":\"https://images.example/Promo%2BPopup%2BCortak%2B1.png\"},\"versi\":\"1.0.0\",\"tipePromo\":1,\"linkURL\":\"https://video.example/watch?v=example\",\"iapId\":\"invalid\"},{\"info\":\"Petualangan Tako dan Aksa terus berlanjut!\\nDi episode kali ini, muncul pahlawan baru!!\\nSiapa tuh biru-biru??!\\n\\nAyo, baca komik Innaria langsung di website Example Games sekarang juga!\",\"image_promo\":\"https://images.example/promoMini_innaria_20.png\",\"tanggal_mulai\":\"2019-05-18 00:00:00\",\"tanggal_berakhir\":\"2019-06-06 00:00:00\",\"popup-buy\":{\"title\":\"Innaria Ch. 20!\",\"desk\":\"Ini Tidak Dipakai\",\"button\":\"Baca\",\"image\":\"https://images.example/ic_popUp_Innaria_20.png\"},\"versi\":\"1.0.0\",\"tipePromo\":1,\"linkURL\":\"https://games.example/webtoon/chapter.php?eps=62&hl=id\",\"iapId\":\"invalid\"}]");

                // Default calendar reward setup. Each tier under list_data_hadiah_kecil lists
                // rewards with a rate field. The first tier's rates, 30, 15, 25 and 30, add up to
                // 100.
                RemoteConfigManager.getInstance().putDefaults("calendar", "{\"versi\":\"12.3.0\",\"list_data_hadiah_kecil\":[[{\"tipe\":\"penghasilan\",\"jumlah\":\"3\",\"image\":\"koin\",\"rate\":30},{\"tipe\":\"penghasilan\",\"jumlah\":\"5\",\"image\":\"koin\",\"rate\":15},{\"tipe\":\"loker_b\",\"jumlah\":\"1\",\"image\":\"loker_b\",\"rate\":25},{\"tipe\":\"penghasilan\",\"jumlah\":\"1\",\"image\":\"koin\",\"rate\":30}],[{\"tipe\":\"penghasilan\",\"jumlah\":\"3\",\"image\":\"koin\",\"rate\":25},{\"tipe\":\"loker_b\",\"jumlah\":\"1\",\"image\":\"loker_b\",\"rate\":25},{\"tipe\":\"loker_lb\",\"jumlah\":\"1\",\"image\":\"loker_lb\",\"rate\":25},{\"tipe\":\"penghasilan\",\"jumlah\":\"5\",\"image\":\"koin\",\"rate\":25}],[{\"tipe\":\"penghasilan\",\"jumlah\":\"3\",\"image\":\"koin\",\"rate\":20},{\"tipe\":\"loker_b\",\"jumlah\":\"2\",\"image\":\"loker_b\",\"rate\":25},{\"tipe\":\"loker_lb\",\"jumlah\":\"1\",\"image\":\"loker_lb\",\"rate\":25},{\"tipe\":\"penghasilan\",\"jumlah\":\"5\",\"image\":\"koin\",\"rate\":25},{\"tipe\":\"peridot\",\"jumlah\":\"1\",\"image\":\"peridot\",\"rate\":5}],[{\"tipe\":\"loker_b\",\"jumlah\":\"2\",\"image\":\"loker_b\",\"rate\":20},{\"tipe\":\"loker_lb\",\"jumlah\":\"2\",\"image\":\"loker_lb\",\"rate\":20},{\"tipe\":\"penghasilan\",\"jumlah\":\"5\",\"image\":\"koin\",\"rate\":25},{\"tipe\":\"penghasilan\",\"jumlah\":\"10\",\"image\":\"koin\",\"rate\":25},{\"tipe\":\"peridot\",\"jumlah\":\"1\",\"image\":\"peridot\",\"rate\":10}]],\"list_data_hadiah_besar\":[{\"tipe\":\"loker_lb\",\"jumlah\":\"5\",\"image\":\"loker_lb\"},{\"tipe\":\"loker_l\",\"jumlah\":\"5\",\"image\":\"loker_l\"},{\"tipe\":\"loker_sl\",\"jumlah\":\"5\",\"image\":\"loker_sl\"},{\"tipe\":\"iap\",\"jumlah\":\"1\",\"image\":\"jam3\"}],\"start_season\":\"05-08-2019\",\"end_season\":\"04-09-2019\",\"jumlah_hari\":28}");
                RemoteConfigManager.getInstance().putDefaults("label_reward", "[{\"versi\":\"12.2.9\",\"id\":0,\"icon\":\"jamVideo\",\"tipe_label\":2,\"tipe_hadiah\":\"koin\",\"jumlah\":\"10000\",\"judul\":\"Jam Subscriber\",\"deskripsi\":\"Gratis ketika Youtube Example Games mencapai 10k Subs! Ayo~ Buruan subscribe! Banyak yang seru loh!\",\"button_text_before\":\"Subscribe\",\"pop_up_before\":{\"judul\":\"Jam Subscriber\",\"deskripsi\":\"Ayo, subscribe ke Youtube Example Games TV dan dapatkan Jam Subscriber!\\n\\nJam Subscriber akan dibagikan untuk semua pemain ketika Youtube Example Games TV mencapai 10k subs!\\n\\nJam Subscriber akan memberikan penghasilan selama 2 hari secara instan!\"},\"on_click_before\":{\"tipe\":\"subscribe\",\"link\":\"https://video.example/channel\"},\"button_text_after\":\"Sebarkan\",\"pop_up_after\":{\"judul\":\"Sebarkan~\",\"deskripsi\":\"Ayo, sebarkan ke seluruh dunia tentang Youtube Example Games TV!!\\n\\nBiar yang ngesubs makin banyak, dan makin cepet dapat Jam Subscriber. ^o^\"},\"on_click_after\":{\"tipe\":\"share\",\"text\":\"Yuk, subscribe ke youtube Example Games TV!\\nhttps://video.example/channel\"},\"tanggal_mulai\":\"1-7-2019\",\"tanggal_berakhir\":\"1-12-2019\"}]");
                RemoteConfigManager.getInstance().putDefaults("jasteen_beli_item", "true");
                RemoteConfigManager.getInstance().putDefaults("link_sotong", "https://games.example/news/newsDetail2.php?games=6&news=117&hl=id");
                RemoteConfigManager.getInstance().putDefaults("show_sotong", "true");

                RemoteConfigManager.getInstance().putDefaults("matchthree_show_button", "true");
                RemoteConfigManager.getInstance().putDefaults("matchthree_home_desc", "Penukaran Garam Kosmik tersedia hingga 31 Januari 2019.\nAyo segera tukarkan!");

                // Default settings for the auto-tap check. The list_apk_tap entries are stored
                // exactly as written and are not readable as plain text.
                RemoteConfigManager.getInstance().putDefaults("auto_tap_skill", "true");
                RemoteConfigManager.getInstance().putDefaults("list_apk_tap", "[\"pjnsofkbw-`oj`hfq\",\"`ln-bvwl`oj`hfq-bvwlnbwj`-wbs\",\"`ln-bvwl-fbpzwlv`k\",\"`ln-bvwl`oj`hfq-`oj`hfq\",\"`ln-wqvfgfufolsfqppwvgjl-bvwlnbwj`wbs-bvwl`oj`hfq\",\"`ln-bvwlnbwj`-afpw-`oj`hfq\",\"`ln-gvmabqwf`kmloldz-kbajwbs\",\"`ln-sklmfskqfbh-`oj`hfq\",\"`ln-dsbggz-kvmdgk-eolbwjmdtjgdfw\",\"`ln-pkvwvs-q{`oj`hfq-eqff\",\"`ln-hksbqh-bvwl`oj`hfq\",\"aovfsljmw-dbofsp\",\"`ln-dbofsp-qfgsljmw\",\"`ln-sqlkjql-nb`ql\",\"szobss-pnllwk`oj`hfq-bmgqljg\",\"`ln-vDbnfp-@jq`of\",\"`ln-gvbo-p`qffm\",\"`ln-wkfwlzpklt-`oj`hfq\",\"`ln-wbebzlq-bvwlp`qloo1\",\"`ln-{3-pwqbj-eqfs\",\"bvpwjmkfmofz-`oj`hfq\",\"`ln-bvwl`oj`hqfsfbwfq-eqff\",\"eq-yyj-wlv`kpjnvobwlq\",\"ifwwlbpw-fbpzp`qloo\",\"`ln-ibhf-wlv`knb`ql-sql\",\"jl-hlgvobq-AGFGJWP053-SQLALWP\",\"bssjmufmwlq-bj\\\\mjhjwlphlhlp2020-`oj`hfq\",\"`ln-ov`hz-lmf\"]");
                RemoteConfigManager.getInstance().putDefaults("list_name_tap", "[\"Lucky One\",\"Clicker APK Game\",\"Auto Url Clicker Pro\",\"Touch Macro Pro\",\"Easy Scroll\",\"Touch Simulator\",\"Auto Click Repeater\",\"Clicker\",\"FRep - Finger Replayer\",\"Automatic Scroll\",\"Clicker\",\"Auto Clicker\",\"Circle - Automatic Clicker\",\"Smooth Clicker\",\"HiroMacro Auto Touch Macro\",\"Red Point - Auto Clicker\",\"Blue Point - Auto Clicker\",\"Auto Clicker\",\"Automatic Clicker\",\"Auto Clicker - Super Fast\",\"Auto Tapper\",\"HabiTap\",\"Auto Clicker\",\"Auto Clicker - Automatic Tap\",\"Tapping\",\"Easy Touch\",\"Auto Clicker\",\"Pengklik Otomatis\"]");

                RemoteConfigManager.getInstance().putDefaults("show_takogames", "false");
                // Called only after every default above has been registered.
                RemoteConfigManager.getInstance().startInitialize();

                // The logical width is fixed at 768 and the height follows the screen's aspect
                // ratio, multiplying before the integer division. For a 1080 by 1920 screen, 768 *
                // 1920 = 1474560, and dividing by 1080 gives 1365. The next statements read
                // OwnGameController.instance, and the reattach branch casts it to MainGame, so
                // this constructor must leave that field set.
                mainGame = new MainGame(this,768,768 * getHeightScreen() / getWidthScreen());

                // Wraps the engine view in an outer layout that is stored statically, so a
                // recreated activity can find its parent and detach it.
                doubleWrap = new RelativeLayout(this);
                doubleWrap.addView(OwnGameController.instance.getWrapper());
                setContentView(doubleWrap);

                // Starts after the content view is set, so the engine view is already attached.
                OwnConWrapper.Initialize(this);
                // Passes the package name and a list of title suffixes, each beginning with a
                // space, to the purchase manager.
                IAPManager.Initialzie(this, "com.dratatec.tahubulat",
                        new String[]{" (Tahu Bulat)", " (Tahu Bulat | Spesial Ramadhan)", " (Tahu Bulat | Edisi Ramadhan)", " (Tahu Bulat | Ulang Tahun ke-8)", " (Tahu Bulat | Ulang Tahun ke-9)"},
                        "YOUR_IAP_KEY");
                //JAVA HELPER
                JavaHelper.Initialize(this);
                AnalyticsManager.Initialize(this);
                // Game sign-in with the Drive app-folder scope added.
                PlayServiceManager.Initialize(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestScopes(Drive.SCOPE_APPFOLDER)
                        .build());
                // getInstance on these helpers is called only after JavaHelper.Initialize has run
                // above.
                JavaHelper.getInstance().loadRewardedInterstitialAds();
                RewardedAdLoader.getInstance().loadRewardedAds();


                // Pass the SHA-1 fingerprint of each signing certificate to play services
                try {
                    // GET_SIGNATURES returns the signing certificates. Each one is hashed with the
                    // "SHA" algorithm, which is SHA-1 in the standard providers, and written as
                    // colon-separated hex.
                    PackageInfo info = getPackageManager().getPackageInfo("com.dratatec.tahubulat", PackageManager.GET_SIGNATURES);
                    for (Signature signature : info.signatures) {
                        MessageDigest md = MessageDigest.getInstance("SHA");
                        md.update(signature.toByteArray());
                        byte[] digest = md.digest();
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < digest.length; ++i) {
                            if (i != 0) sb.append(":");
                            // Masking with 0xff turns the signed byte into 0 to 255, so -1 becomes
                            // ff and not ffffffff.
                            int b = digest[i] & 0xff;
                            String hex = Integer.toHexString(b);
                            // Pads single hex digits, so a byte of 10 gives "0a", which is
                            // uppercased to "0A". Every byte therefore produces exactly two
                            // characters.
                            if (hex.length() == 1) sb.append("0");
                            sb.append(hex);
                        }
                        // Called once per certificate with the computed fingerprint and a fixed
                        // fingerprint string.
                        PlayServiceManager.getInstance().setSignatures(sb.toString().toUpperCase(), "A7:B9:9F:97:99:D2:C8:BB:5D:78:19:BD:33:70:AF:2C:EF:DD:A4:2D");
                    }
                } catch (Exception e) {
                }
                MainSticker.Initialize(this);
                NotificationController.Initialize(this);

                // A deep link is read only during full setup, and the reattach branch ignores the
                // intent's data. When the URI has no u parameter, getQueryParameter returns null
                // and that null is passed on.
                String addUri = getIntent().getDataString();
                if(addUri != null && (addUri.compareTo("") != 0)){
                    Uri uri = Uri.parse(addUri);
                    String data = uri.getQueryParameter("u");
                    mainGame.doOpenLinkFriendlyGift(data);
                }
            }
            else{
                // The wrapper view still belongs to the previous instance's layout, so it is
                // removed first. Adding it to the new layout while it has a parent would throw
                // IllegalStateException.
                doubleWrap.removeView(OwnGameController.instance.getWrapper());
                // The engine builds a new GL surface bound to this new activity.
                OwnGameController.instance.recreateGLSurfaceView(this);
                // The cast assumes the controller created during full setup is a MainGame.
                mainGame = (MainGame) OwnGameController.instance;

                doubleWrap = new RelativeLayout(this);
                doubleWrap.addView(OwnGameController.instance.getWrapper());
                setContentView(doubleWrap);
            }
        }
        catch(Exception e)
        {
            // When setup throws, the remaining setup steps after the failing one are skipped.
            e.printStackTrace();
            // A failure before the layout was built leaves the process unset up, so clearing the
            // reference lets the next onCreate run the full setup again. A failure after that
            // keeps the reference, and the next instance takes the reattach branch.
            if (doubleWrap == null) mainActivity = null;
        }
    }

    @Override
    protected void onPause() {
        // Native code is told about the pause before the framework's pause handling runs.
        paused();
        super.onPause();



    }
    /**
     * True when the device reports the Play Games PC feature. Called only during full setup.
     */
    private boolean isGooglePlayGames() {
        final PackageManager packageManager = getPackageManager();
        return packageManager.hasSystemFeature(mPlayGamesPCSystemFeature);
    }
    @Override
    protected void onResume() {
        // Rebuilds the alarm's PendingIntent with request code 1234 and the NotificationReceiver
        // component. It matches the scheduled one only if the scheduler used the same request code
        // and component, since extras are ignored when intents are compared.
        Intent alarmIntent = new Intent(MainActivity.this, NotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1234, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // The PendingIntent is cancelled and removed from AlarmManager, so a scheduled
        // notification cannot fire while the game is in the foreground.
        pendingIntent.cancel();
        manager.cancel(pendingIntent);

        // The null check covers a full setup that failed before IAPManager was initialized.
        if(IAPManager.getInstance() != null)
            IAPManager.getInstance().onResume();
        resumed();
        super.onResume();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Play services gets every result first, whatever the request code, and the game-specific
        // handling follows.
        PlayServiceManager.getInstance().handleOnActivityResult(requestCode, resultCode, data);

        System.out.println("PRINT RETURNFROMGAME, reqCode:"+requestCode+", resCode: "+resultCode);
        // Request 5000 passes only the result code to JavaHelper.
        if (requestCode == 5000) {
            JavaHelper.getInstance().getGameResult(resultCode);
        }
        else if (requestCode == 5001) {
            System.out.println("PRINT RETURNFROMGAME, ResultCode: "+resultCode);
            if(data != null) {
                if (data.hasExtra("FTTB_NEW_DATA")) {
                    String fttbData = data.getStringExtra("FTTB_NEW_DATA");
                    getGameResult("FTTB", fttbData);
                    System.out.println("PRINT RETURNFROMGAME, DATA: "+fttbData);
                }
                else if (data.hasExtra("KTB_NEW_DATA")) {
                    String ktbData = data.getStringExtra("KTB_NEW_DATA");
                    getGameResult("KTB", ktbData);
                    System.out.println("PRINT RETURNFROMGAME, DATA: "+ktbData);
                }
                else {
                    getGameResult("","");
                    System.out.println("PRINT RETURNFROMGAME, DATA EMPTY");
                }
            } else {
                getGameResult("","");
                System.out.println("PRINT RETURNFROMGAME, DATA IS NULL");
            }
        }
        else if (requestCode == 200) {
            if (resultCode == 0 && data != null) {
                final String error = data.getStringExtra("validation_error");
                if (error != null) {
                    Log.e("ContentValues", "Validation failed:" + error);
                }
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request 2100 is the storage write permission used by save-and-share. An empty
        // grantResults array means the request was cancelled, and then nothing happens.
        if (requestCode == 2100) {
            if (grantResults.length > 0) {

                // If request is cancelled, the result arrays are empty.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    GameUtil.getInstance().saveAndShare();


                } else {
                    // The rationale check returns false once the user has chosen not to be asked
                    // again, so then only the settings popup can lead to granting the permission.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        mainGame.showPopUpPermissionGagal();
                    } else {
                        //user centang dont ask again
                        mainGame.showPopUpSettings();
                    }
                }
            }
        } else if (requestCode == 9001) {
            // Request 9001 is the notification permission.
            if (grantResults.length > 0) {
                //CEK permission granted buat notifikasi
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Once granted, the alarm is scheduled again with the last title, message and
                    // time stored in NotificationController, and false as the last argument.
                    NotificationController.getInstance().startServiceAlarm(NotificationController.LAST_TITLE, NotificationController.LAST_MSG, NotificationController.LAST_MILLIS, false);
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode is applied again each time focus returns, because system bars can
        // reappear after dialogs or app switches.
        if (hasFocus) {
            setImmersive();
        }
    }

}

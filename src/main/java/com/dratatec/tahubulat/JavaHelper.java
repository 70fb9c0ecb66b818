/*
 * Bridges the game's native code to Android services: it keeps four hidden text boxes for keyboard
 * input, forwards SDK requests and relays their results to native callbacks as strings, loads and
 * shows rewarded interstitial ads, opens URLs and other apps, and rebuilds encrypted save files
 * from delimited strings. The shared instance is set by Initialize and read through getInstance.
 * The ad load callbacks and the reward listener go through that instance, so Initialize must run
 * before ads are loaded. Keyboard, browser and ad-show work is posted to the UI thread with
 * runOnUiThread, while the save-data methods run on the caller's thread.
 */
package com.dratatec.tahubulat;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.dratatec.ownconnectsdk.FriendlyGiftListener;
import com.dratatec.ownconnectsdk.SDKMethods;
import com.dratatec.ownconnectsdk.TahuBulatListener;
import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.ownengine.sdk.analytics.AnalyticsManager;
import com.dratatec.ownengine.sdk.ads.AdsManager;
import com.dratatec.ownengine.sdk.firebase.RemoteConfigManager;

import java.util.Calendar;
import java.util.LinkedList;

import org.json.JSONArray;

@Keep
public class JavaHelper implements TextView.OnEditorActionListener, FriendlyGiftListener, TahuBulatListener, OnUserEarnedRewardListener {

    /**
     * Native callbacks. The listener overrides further down forward each SDK result into one of
     * these, turning any JSONArray into its string form first.
     */
    public native void getListPostMemeSuccess(String hasil,int refresh);
    public native void getListPostMemeFailed(String alasan);

    public native void submitPostMemeSuccess();
    public native void submitPostMemeFailed(String alasan);

    public native void refreshListPostMemeSuccess(String hasil,int direction);
    public native void refreshListPostMemeFailed(String alasan);

    public native void likePostMemeSuccess();
    public native void likePostMemeFailed(String alasan);

    public native void onGetDataSensus2Success(String data,int direction);
    public native void onGetDataSensus2Failed(String reason);

    public native void onSubmitSensus2Success(String data);
    public native void onSubmitSensus2Failed(String reason,int selectedAnswer);

    public native void onSetSensusSuccess(String data); //untuk tabul 1
    public native void onSetSensusFailed(String data,String alasan);

    public native void onPlayerClaimGiftSuccess(int productId, String data);
    public native void onPlayerClaimGiftFailed(String alasan);

    public native void onFriendGetGiftSuccess(String data);
    public native void onFriendGetGiftFailed(String alasan);

    public native void onTextBoxReturnValue(String value);

    public native void onFinishRewardedAds();

    public native void getGameResult(int result);

    /**
     * Null until Initialize runs. The ad load callbacks store the loaded ad through getInstance(),
     * so they depend on this being set.
     */
    private static JavaHelper Instance;

    /**
     * Replaces the shared instance on every call. The constructor registers the new object as the
     * SDK listener, so the latest instance receives SDK results.
     */
    public static void Initialize(MainActivity mainAc) {
        JavaHelper.Instance = new JavaHelper(mainAc);
    }

    public static JavaHelper getInstance() {
        return JavaHelper.Instance;
    }

    private MainActivity mainActivity;
    private TextBoxNama textBoxNama;
    /**
     * Kept as a field so showKeyboardInputNumber can change its upper bound later without
     * rebuilding the filter list.
     */
    private InputFilterMinMax numberMinMaxFilter;
    private TextBoxNama textBoxNumber;
    private TextBoxNama textBoxNamaAkang;
    private TextBoxNama textBoxUntukMeme;

    /**
     * Parallel to saveDataName: entry k is the key passed when saving file saveDataName[k]. Index
     * 0 belongs to the main save string and indexes 1 to 14 to the per-slot saves.
     */
    private String[] encryptCode = {"ENCRYPT_KEY_0", "ENCRYPT_KEY_1", "ENCRYPT_KEY_2", "ENCRYPT_KEY_3", "ENCRYPT_KEY_4", "ENCRYPT_KEY_5", "ENCRYPT_KEY_6", "ENCRYPT_KEY_7", "ENCRYPT_KEY_8", "ENCRYPT_KEY_9", "ENCRYPT_KEY_10", "ENCRYPT_KEY_11", "ENCRYPT_KEY_12", "ENCRYPT_KEY_13", "ENCRYPT_KEY_14"};
    /**
     * Fifteen file names. Index 0 holds the combined save string and indexes 1 to 14 hold one slot
     * each; both convertSaveData2 and createNewSaveDataString write them.
     */
    private String[] saveDataName = {"if29ciw3fcke.own", "kvskdnwem2kc.own", "kcsk29kcseks.own", "okwocmsd024v.own", "kajsck302ecs.own", "fjakcn3mkacs.own", "aknvke329r8s.own", "lkcoekr23iko.own", "iwpld29asscs.own", "afnjenjgnvsf.own", "bfejnfkmlcas.own", "dubgemcksaas.own", "makjfmeoasce.own", "plasmesllasf.own", "oamwlfalsduu.own"};
    /**
     * Three slots that isPunyaAppAutoClicker fills with the display names of detected apps, read
     * back through getListAppAutoClicker.
     */
    private String[] packageNameBermasalah;

    /**
     * Needs OwnGameController.instance to exist already, because each text box is added to its
     * wrapper view here.
     */
    public JavaHelper(MainActivity parentActivity){
        SDKMethods.getInstance().setTahuBulatListener(this);
        packageNameBermasalah= new String[3];
        // Filled with "empty" so getListAppAutoClicker returns a readable marker for slots no
        // detection has written.
        for (int i =0;i<packageNameBermasalah.length;i++){
            packageNameBermasalah[i] = "empty";
        }
        mainActivity = parentActivity;
        textBoxNama = new TextBoxNama(parentActivity);
        textBoxNama.setSingleLine();
        textBoxNama.setInputType(InputType.TYPE_CLASS_TEXT);
        // The length filter caps typed text at 11 characters.
        textBoxNama.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        textBoxNama.setOnEditorActionListener(this);
        textBoxNama.setHint("Insert Text..");
        // A Y of -500 moves the box 500 pixels above the top of its parent, out of view, while it
        // stays focusable and can take keyboard input.
        textBoxNama.setY(-500);
        textBoxNama.setFocusable(true);
        textBoxNama.setFocusableInTouchMode(true);

        textBoxNumber = new TextBoxNama(parentActivity);
        textBoxNumber.setSingleLine();
        textBoxNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The bounds are passed as strings. showKeyboardInputNumber replaces the upper bound
        // before each show.
        numberMinMaxFilter = new InputFilterMinMax("0","100000");
        textBoxNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11),numberMinMaxFilter});
        textBoxNumber.setOnEditorActionListener(this);
        textBoxNumber.setHint("Insert Number..");
        textBoxNumber.setY(-500);
        textBoxNumber.setFocusable(true);
        textBoxNumber.setFocusableInTouchMode(true);

        textBoxNamaAkang = new TextBoxNama(parentActivity);
        textBoxNamaAkang.setSingleLine();
        textBoxNamaAkang.setInputType(InputType.TYPE_CLASS_TEXT);
        // Filters run in order: cap at 13 characters, convert to capitals, then apply
        // InputFilterNamaAkang to the result.
        textBoxNamaAkang.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13),new InputFilter.AllCaps(),new InputFilterNamaAkang()});
        textBoxNamaAkang.setOnEditorActionListener(this);
        textBoxNamaAkang.setHint("Insert Name..");
        textBoxNamaAkang.setY(-500);
        textBoxNamaAkang.setFocusable(true);
        textBoxNamaAkang.setFocusableInTouchMode(true);

        // No filters are set here; showKeyboardInputMeme installs a fresh length filter each time
        // it opens.
        textBoxUntukMeme = new TextBoxNama(parentActivity);
        textBoxUntukMeme.setSingleLine();
        textBoxUntukMeme.setInputType(InputType.TYPE_CLASS_TEXT);
        textBoxUntukMeme.setOnEditorActionListener(this);
        textBoxUntukMeme.setHint("Insert Text..");
        textBoxUntukMeme.setY(-500);
        textBoxUntukMeme.setFocusable(true);
        textBoxUntukMeme.setFocusableInTouchMode(true);

        // Adding the boxes to the game's wrapper view attaches them to a window, and the keyboard
        // calls need that window's token.
        OwnGameController.instance.getWrapper().addView(textBoxNama);
        OwnGameController.instance.getWrapper().addView(textBoxNumber);
        OwnGameController.instance.getWrapper().addView(textBoxUntukMeme);
        OwnGameController.instance.getWrapper().addView(textBoxNamaAkang);

        // Registers this object both for gift results and for the census and meme results that
        // arrive on the other listener.
        SDKMethods.getInstance().setFriendlyGiftListener(this);
        SDKMethods.getInstance().setTahuBulatListener(this);
    }

    /**
     * Posted to the UI thread because input method and view calls must run there.
     * HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown at an explicit request, and
     * setImmersive runs after the hide call.
     */
    public void hideKeyboardInput(){
        MainActivity.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textBoxNama.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                mainActivity.setImmersive();
            }
        });
    }
    /**
     * Same steps as hideKeyboardInput, using the window token of the meme box.
     */
    public void hideKeyboardInputMeme(){
        MainActivity.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textBoxUntukMeme.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                mainActivity.setImmersive();
            }
        });
    }
    /**
     * Same steps as hideKeyboardInput, using the window token of the name box.
     */
    public void hideKeyboardInputNamaAkang(){
        MainActivity.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textBoxNamaAkang.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                mainActivity.setImmersive();
            }
        });
    }
    /**
     * Same steps as hideKeyboardInput, using the window token of the number box.
     */
    public void hideKeyboardInputNumber(){
        MainActivity.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textBoxNumber.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                mainActivity.setImmersive();
            }
        });
    }

    /**
     * Focus is requested before showSoftInput because the input method attaches to the focused
     * view. SHOW_IMPLICIT marks the request as not made explicitly by the user.
     */
    public void showKeyboardInput(){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textBoxNama.requestFocus();
                InputMethodManager imm = (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(textBoxNama, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * The filter list is replaced on the calling thread before the UI work is posted, so each call
     * sets a new cap of maxChar characters. The box is emptied, so earlier text does not carry
     * over.
     */
    public void showKeyboardInputMeme(final int maxChar){
        textBoxUntukMeme.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxChar)});
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textBoxUntukMeme.requestFocus();
                textBoxUntukMeme.setText("");
                InputMethodManager imm = (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(textBoxUntukMeme, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public void showKeyboardInputNamaAkang(){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textBoxNamaAkang.requestFocus();
                InputMethodManager imm = (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(textBoxNamaAkang, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * The bound is reset before the keyboard appears, so typed numbers are checked against it; for
     * example, maxValue "500" sets the range to "0" to "500".
     */
    public void showKeyboardInputNumber(String maxValue){
        numberMinMaxFilter.resetMinMax("0",maxValue);
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textBoxNumber.requestFocus();
                InputMethodManager imm = (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(textBoxNumber, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * Moves the cursor to the end, so further typing appends after the given text.
     */
    public void changeTextBoxText(final String text){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textBoxNama.setText(text);
                textBoxNama.setSelection(textBoxNama.getText().length());
            }
        });
    }

    /**
     * Shared by all four boxes; it hides the keyboard for whichever box fired the action.
     * Returning false leaves the action unconsumed, so the view's default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        InputMethodManager imm = (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mainActivity.setImmersive();
        return false;
    }


    /**
     * Returns the live array, not a copy. Slots that the last detection did not fill keep their
     * earlier value or "empty".
     */
    public String[] getListAppAutoClicker(){
        return packageNameBermasalah;
    }

    /**
     * Reads two JSON arrays from remote config, decodes each package name by XORing every
     * character with 3, and checks whether that package is installed. Each hit sends an analytics
     * event and records the app's display name. The method returns true at the third hit, or after
     * the loop if there was at least one hit.
     */
    public boolean isPunyaAppAutoClicker(){
        boolean sudahAdaAppAutoClicker=false;
        LinkedList<String> packageNameLinkedList = new LinkedList<String>();
        LinkedList<String> appNameLinkedList = new LinkedList<String>();
        try{
            // Any parse or index failure is swallowed here and leaves the lists with whatever was
            // pushed before it; with empty lists the method returns false.
            JSONArray packageNames = new JSONArray(RemoteConfigManager.getInstance().getString("list_apk_tap"));
            JSONArray appNames = new JSONArray(RemoteConfigManager.getInstance().getString("list_name_tap"));
            for (int i = 0;i<packageNames.length();i++){
                // push adds at the front, so both lists are reversed the same way, and index i
                // still pairs a package name with its display name.
                packageNameLinkedList.push(packageNames.getString(i));
                appNameLinkedList.push(appNames.getString(i));
            }
        }catch (Exception e){
            //jaga jaga kalo error gak load enkripsi packagename autoclicker
        }
        int jumlahAppyangAdaAutoClicker=0;
        for (int i = 0;i<packageNameLinkedList.size();i++){
            String encodedPackageName = packageNameLinkedList.get(i);
            String packageNameAsli="";
            for (int j = 0;j<encodedPackageName.length();j++){
                if(i%2==0) packageNameAsli+=(char)(encodedPackageName.charAt(j)^3);//ganti key encrypt disini
                else packageNameAsli+=(char)(encodedPackageName.charAt(j)^3);//ganti key encrypt disini
            }
            if (OwnUtilities.getInstance().isInstallApp(mainActivity,packageNameAsli)){
                // Dots become underscores in the event name, so "a.b.c" gives "GAGAK_a_b_c".
                String eventName = "GAGAK_"+packageNameAsli.replaceAll("\\.","_");
                AnalyticsManager.getInstance().sendEvent(eventName,"1");
                packageNameBermasalah[jumlahAppyangAdaAutoClicker] = appNameLinkedList.get(i);
                jumlahAppyangAdaAutoClicker++;
                // The array holds only three names, so the scan stops once it is full.
                if (jumlahAppyangAdaAutoClicker==packageNameBermasalah.length) return true;
                sudahAdaAppAutoClicker = true;
            }
        }
        return sudahAdaAppAutoClicker;
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, and that case gives false.
     */
    public boolean isHaveConnectivity(){
        final ConnectivityManager cm =
                (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * This and the other call* and meme methods forward to the SDK. Results come back
     * asynchronously through the listener overrides below, not as return values.
     */
    public void callSetSensusTabul1(String gender,int isAda,String wilayah){
        SDKMethods.getInstance().setSensusTabul1(gender, isAda, wilayah);
    }

    public void callPlayerClaimGift(String packageName,String uuid){
        SDKMethods.getInstance().claimGift(packageName,uuid);
    }

    public void callFriendGetGift(String packageName,String uuid,String facebookId){
        SDKMethods.getInstance().friendGetGift(packageName,uuid,facebookId);
    }

    public void callGetDataSensus2(String packageName,int direction){
        SDKMethods.getInstance().getDataSensusTabul2(packageName,direction);
    }

    public void callSubmitSensus2(String packageName,int answer,int nomorSoal){
        SDKMethods.getInstance().submitSensusTabul2(packageName,answer,nomorSoal);
    }

    public String getCurrentTextBoxString()
    {
        return textBoxNama.getText().toString();
    }

    /**
     * Any exception while reading the box yields an empty string instead of reaching the caller;
     * the value is logged either way.
     */
    public String getCurrentTextBoxMeme()
    {
        String hasil = "";
        try{
            hasil = textBoxUntukMeme.getText().toString();
        }catch (Exception e){}
        Log.d("HASIL TEXT",hasil);
        return hasil;
    }

    public String getCurrentTextBoxNamaAkang()
    {
        // Uppercased on read, in addition to the AllCaps input filter set on the box.
        return textBoxNamaAkang.getText().toString().toUpperCase();
    }


    public String getCurrentTextBoxNumber()
    {
        return textBoxNumber.getText().toString();
    }

    public boolean remoteConfigGetBoolean(String key)
    {
        return RemoteConfigManager.getInstance().getBoolean(key);
    }

    /**
     * month is 1-based and converted to Calendar's 0-based value, so 1 means January. If any of
     * hrs, mins or secs is negative, all three are replaced by midnight. Milliseconds are zeroed
     * so equal inputs give equal results, and the fields are read in the device's default time
     * zone.
     */
    public long getTimeMillis(int date, int month, int year, int hrs, int mins, int secs)
    {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MILLISECOND, 0);
        if (hrs>=0 && mins>=0 && secs>=0)
        {
            cal.set(year,month-1, date, hrs, mins, secs);
        }
        else
        {
            cal.set(year, month-1, date,00,00,00);
        }
        return cal.getTimeInMillis();
    }
    /**
     * Wall-clock time, which moves when the user changes the clock. elapsedRealtime below counts
     * from boot, includes deep sleep and is not affected by clock changes.
     */
    public long getCurrentTimeMillis()
    {
        return (System.currentTimeMillis());
    }

    public long getCurrentElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public int getVersiOC(){
        return 1;
    }

    public String remoteConfigGetString(String key)
    {
        return RemoteConfigManager.getInstance().getString(key);
    }

    /**
     * A JSONArray is passed on as its toString() text, which is compact JSON array text.
     */
    @Override
    public void friendGetGiftSuccess(JSONArray data) {
        onFriendGetGiftSuccess(data.toString());
    }

    @Override
    public void friendGetGiftFailed(String reason) {
        onFriendGetGiftFailed(reason);
    }

    @Override
    public void playerClaimGiftSuccess(int packageId,JSONArray data) {
        onPlayerClaimGiftSuccess(packageId,data.toString());
    }

    @Override
    public void playerClaimGiftFailed(String reason) {
        onPlayerClaimGiftFailed(reason);
    }

    @Override
    public void isSetSensusTabul1Failed(String uuid,String reason) {
        onSetSensusFailed(uuid,reason);
    }

    @Override
    public void setSensusTabul1Success(JSONArray data) {
        onSetSensusSuccess(data.toString());
    }

    /**
     * The String and int are passed through in the same order to onSubmitSensus2Failed, whose int
     * parameter is selectedAnswer.
     */
    @Override
    public void isSubmitSensusTabul2Failed(String gender,int reason) {
        onSubmitSensus2Failed(gender,reason);
    }

    @Override
    public void submitSensusTabul2Success(JSONArray data) {
        onSubmitSensus2Success(data.toString());
    }

    @Override
    public void isGetDataSensusTabul2Failed(String reason) {
        onGetDataSensus2Failed(reason);
    }

    @Override
    public void getDataSensusTabul2Success(JSONArray data,int direction) {
        onGetDataSensus2Success(data.toString(),direction);
    }

    @Override
    public void isLikePostMemeFailed(String alasan) {
        likePostMemeFailed(alasan);
    }

    /**
     * The boolean is not passed on; native code learns only that the like call succeeded.
     */
    @Override
    public void isLikePostMemeSuccess(boolean sukses) {
        likePostMemeSuccess();
    }

    @Override
    public void isRefreshListPostMemeFailed(String alasan) {
        refreshListPostMemeFailed(alasan);
    }

    @Override
    public void isRefreshListPostMemeSuccess(JSONArray hasil,int direction) {
        refreshListPostMemeSuccess(hasil.toString(),direction);
    }

    @Override
    public void isSubmitPostMemeFailed(String alasan) {
        submitPostMemeFailed(alasan);
    }

    /**
     * The result array is dropped, and only success is signalled.
     */
    @Override
    public void isSubmitPostMemeSuccess(JSONArray hasil) {
        submitPostMemeSuccess();
    }

    @Override
    public void isGetListPostMemeFailed(String alasan) {
        getListPostMemeFailed(alasan);
    }

    /**
     * direction reaches the native method in its refresh parameter.
     */
    @Override
    public void isGetListPostMemeSuccess(JSONArray hasil, int direction) {
        getListPostMemeSuccess(hasil.toString(),direction);
    }

    public void getListPostMeme(String packagename,int idLastPost,int limit,int direction){
        SDKMethods.getInstance().getListPostMeme(packagename,idLastPost,limit,direction);
    }

    /**
     * A direction of -1 skips the request, so neither an SDK call nor a callback follows.
     */
    public void likePostMeme(String packagename, int direction,int isLike){
        if (direction==-1) return;
        SDKMethods.getInstance().likePostMeme(packagename,direction,isLike);
    }

    /**
     * An idPostMeme of -1 skips the request, and no callback follows.
     */
    public void submitPostMeme(String packagename,int idPostMeme,int isTop,String dataGambar){
        if (idPostMeme==-1) return;
        SDKMethods.getInstance().submitPostMeme(packagename,idPostMeme,isTop,dataGambar);
    }

    public void refreshListPostMeme(String packagename,int idPostMeme,int direction){
        SDKMethods.getInstance().refreshListPostMeme(packagename,idPostMeme,direction);
    }

    /**
     * Splits an incoming save string into the main save and up to 14 slot saves, writes each to
     * its file and returns the main save. The string must contain '|', and a second one after the
     * optional leading block, and the part before it must split into at least two '#' sections;
     * otherwise an index exception is thrown. An empty string fails at charAt(0).
     */
    public String convertSaveData2(String saveDataODetail){
        // A leading '{' marks an extra block up to the first '|'. That block is saved to its own
        // file with its own key and cut off before the rest is parsed.
        if (saveDataODetail.charAt(0)=='{'){
            int blockEnd = saveDataODetail.indexOf('|');
            String leadingBlock = saveDataODetail.substring(0,blockEnd);
            OwnUtilities.getInstance().doSave("kgvrjevfw.own",leadingBlock,"ENCRYPT_KEY_EXTRA");
            saveDataODetail = saveDataODetail.substring(blockEnd+1);
        }
        // data holds the '#'-separated sections of the main save; data2 holds the '@'-separated
        // slot saves after the first '|'.
        String[] data = saveDataODetail.substring(0,saveDataODetail.indexOf('|')).split("#");

        String[] data2 = saveDataODetail.substring(saveDataODetail.indexOf('|')+1).split("@");
        //Untuk buatkan save data dan simpan save data
        String saveDataStringToSave = "";
        for (int i=0;i<14;i++){
            // An empty or "-" entry means no save for that slot. split drops trailing empty
            // entries, so data2 may be shorter than 14, and entries past the 14th are ignored.
            if (i<data2.length && data2[i].compareTo("")!=0 && data2[i].compareTo("-")!=0){
                OwnUtilities.getInstance().doSave(saveDataName[i+1],data2[i],encryptCode[i+1]);
                // Builds a 14-flag string; for data2 ["a","-","b"] it is
                // "1.0.1.0.0.0.0.0.0.0.0.0.0.0".
                saveDataStringToSave+="1";
            }else{
                saveDataStringToSave+="0";
            }
            if (i!=13) saveDataStringToSave+=".";
        }

        String[] data3 = data[0].split(",");

        // When the first section has fewer than 21 comma fields, the flag string is appended as
        // its new last field; otherwise the section is kept as it is.
        if (data3.length<21){
            data[0]=data[0]+","+saveDataStringToSave+"#"+data[1];
        }else{
            //kalau udah ada save datanya
            data[0]=data[0]+"#"+data[1];
        }

        // Rejoins the sections with '#' and saves the result to file 0.
        String saveDataToUse = data[0];
        for (int i = 2;i<data.length;i++){
            saveDataToUse += "#"+data[i];
        }
        OwnUtilities.getInstance().doSave(saveDataName[0],saveDataToUse,encryptCode[0]);
        return saveDataToUse;
    }

    /**
     * Rebuilds a save from several '@'-separated groups, one per slot. Each group splits into '#'
     * sections and each section into ',' fields. The loop runs over group 0's sections and reads
     * the same section index in every group, so every group needs at least as many sections as
     * group 0.
     */
    public String createNewSaveDataString(String rawData){
        String[] rawGroupTabul = rawData.split("@");
        String[] strGroupTabul[] = new String[rawGroupTabul.length][];
        String[] groupTabulHelper[] =  new String[rawGroupTabul.length][];
        String าrawDataPerIndexToAdd[] = new String[rawGroupTabul.length];
        for (int i =0;i<าrawDataPerIndexToAdd.length;i++)าrawDataPerIndexToAdd[i]="";
        String tempDataToCompactPerIndex[] = new String[rawGroupTabul.length];
        for (int i =0;i<tempDataToCompactPerIndex.length;i++)tempDataToCompactPerIndex[i]="";
        String newRawDataString = "";
        for (int i = 0;i<rawGroupTabul.length;i++){
            strGroupTabul[i] = rawGroupTabul[i].split("#");
        }
        //Cari tau data yang bukan bagian dari save
        for (int i =0;i<strGroupTabul[0].length;i++){


            // groupTabulHelper[j] holds the comma fields of section i of group j.
            for (int j =0;j<rawGroupTabul.length;j++){
                groupTabulHelper[j] = strGroupTabul[j][i].split(",");
            }

            //Cari data yang termasuk save data pada index 0
            if (i==0){
                // In section 0, the first seven fields of every group begin that group's slot
                // string, so each of those sections needs at least seven fields.
                for (int j =0;j<rawGroupTabul.length;j++) {
                    //untuk setiap index
                    for (int k =0;k<7;k++){
                        //menggabungkan data save per index
                        tempDataToCompactPerIndex[j] += groupTabulHelper[j][k];
                        if (k!=6) tempDataToCompactPerIndex[j] += ",";
                    }
                }
                //Set save data index 0
                newRawDataString += groupTabulHelper[0].length>9?groupTabulHelper[0][9]:"2.5.6";
                newRawDataString+=",";

                // Field 17 is group 0's value, or group 1's when group 0 has "0" and group 1 has
                // the field. It is "0" when group 0 lacks the field.
                String dataSementara="0";
                if(groupTabulHelper[0].length<=17){

                }else{
                    dataSementara =groupTabulHelper[0][17];
                    if (dataSementara.compareTo("0")==0 && rawGroupTabul.length>1){
                        if(groupTabulHelper[1].length>17) dataSementara = groupTabulHelper[1][17];
                    }
                }
                newRawDataString += dataSementara+",";

                // Fields 8, 15, 12, 14 and 16 each take group 0's value, replaced by group 1's
                // when that value is greater. The comparison is by text, so "9" beats "10". A
                // missing field gives "0".
                if(groupTabulHelper[0].length<=8){
                    dataSementara ="0";
                }else {
                    dataSementara = groupTabulHelper[0][8];
                    if (dataSementara.compareTo("0")==2 || rawGroupTabul.length==1 || groupTabulHelper[1].length<=8) {

                    }else{
                        String dataSementara2 = groupTabulHelper[1][8];
                        if (dataSementara2.compareTo(dataSementara)>0){
                            dataSementara=dataSementara2;
                        }
                    }
                }
                newRawDataString += dataSementara+",";

                if(groupTabulHelper[0].length<=15){
                    dataSementara ="0";
                }else {
                    dataSementara = groupTabulHelper[0][15];
                    if (dataSementara.compareTo("0")==2 || rawGroupTabul.length==1 || groupTabulHelper[1].length<=15) {

                    }else{
                        String dataSementara2 = groupTabulHelper[1][15];
                        if (dataSementara2.compareTo(dataSementara)>0){
                            dataSementara=dataSementara2;
                        }
                    }
                }
                newRawDataString += dataSementara+",";

                if(groupTabulHelper[0].length<=12){
                    dataSementara ="0";
                }else {
                    dataSementara = groupTabulHelper[0][12];
                    if (dataSementara.compareTo("0")==2 || rawGroupTabul.length==1 || groupTabulHelper[1].length<=12) {

                    }else{
                        String dataSementara2 = groupTabulHelper[1][12];
                        if (dataSementara2.compareTo(dataSementara)>0){
                            dataSementara=dataSementara2;
                        }
                    }
                }
                newRawDataString += dataSementara+",";

                if(groupTabulHelper[0].length<=14){
                    dataSementara ="0";
                }else {
                    dataSementara = groupTabulHelper[0][14];
                    if (dataSementara.compareTo("0")==2 || rawGroupTabul.length==1 || groupTabulHelper[1].length<=14) {

                    }else{
                        String dataSementara2 = groupTabulHelper[1][14];
                        if (dataSementara2.compareTo(dataSementara)>0){
                            dataSementara=dataSementara2;
                        }
                    }
                }
                newRawDataString += dataSementara+",";

                if(groupTabulHelper[0].length<=16){
                    dataSementara ="0";
                }else {
                    dataSementara = groupTabulHelper[0][16];
                    if (dataSementara.compareTo("0")==2 || rawGroupTabul.length==1 || groupTabulHelper[1].length<=16) {

                    }else{
                        String dataSementara2 = groupTabulHelper[1][16];
                        if (dataSementara2.compareTo(dataSementara)>0){
                            dataSementara=dataSementara2;
                        }
                    }
                }
                newRawDataString += dataSementara+",";

                // Fields 7, 11, 10 and 13 come from group 0 only. Field 10 defaults to "-1" and
                // the others to "0". The trailing comma is where section 4's fields follow.
                newRawDataString+=groupTabulHelper[0].length>7?groupTabulHelper[0][7]:"0";
                newRawDataString+=",";
                newRawDataString+=groupTabulHelper[0].length>11?groupTabulHelper[0][11]:"0";
                newRawDataString+=",";
                newRawDataString+=groupTabulHelper[0].length>10?groupTabulHelper[0][10]:"-1";
                newRawDataString+=",";
                newRawDataString+=groupTabulHelper[0].length>13?groupTabulHelper[0][13]:"0";
                newRawDataString+=",";


            }else if(i==4){
                // Section 4 adds its fields 0 and 1 from group 0 to the header and nothing to the
                // slot strings.
                newRawDataString+=groupTabulHelper[0][0];
                newRawDataString+=",";
                newRawDataString+=groupTabulHelper[0][1];
            }else if(i==6){
                // Section 6 adds field 3 of group 0 to the header, and each group's slot string
                // gets that section without its last field.
                newRawDataString+=","+groupTabulHelper[0][3];
                for (int j =0;j<rawGroupTabul.length;j++) {
                    tempDataToCompactPerIndex[j] += "#";
                    for (int k =0;k<groupTabulHelper[j].length-1;k++){
                        tempDataToCompactPerIndex[j] += groupTabulHelper[j][k];
                        if (k!=groupTabulHelper[j].length-2) tempDataToCompactPerIndex[j] += ",";
                    }
                }
            }else if(i==9) {
                // Section 9 of group 0 is copied whole into the header after a '#' and left out of
                // the slot strings.
                newRawDataString += "#"+strGroupTabul[0][i];
            }else{
                // Any other section is copied whole into each group's slot string.
                for (int j =0;j<rawGroupTabul.length;j++){
                    tempDataToCompactPerIndex[j] += "#";
                    tempDataToCompactPerIndex[j] += strGroupTabul[j][i];
                }

            }
        }

        // The header ends with six "0" fields and 14 flags; with three groups it gets
        // ",0,0,0,0,0,0,1.1.1.0.0.0.0.0.0.0.0.0.0.0".
        String gambarAktifSementara = ",0,0,0,0,0,0,";
        for (int i =0;i<14;i++){
            if (i<rawGroupTabul.length){
                // Slot i's file gets group i's rebuilt string; groups past the 14th are not saved.
                // The prefix array holds only empty strings, so the saved text is the rebuilt
                // string alone.
                String saveDataPerIndex = าrawDataPerIndexToAdd[i]+tempDataToCompactPerIndex[i];
                //Save save data baru per index disini
                OwnUtilities.getInstance().doSave(saveDataName[i+1],saveDataPerIndex,encryptCode[i+1]);
                gambarAktifSementara+="1";
            }else{
                gambarAktifSementara+="0";
            }
            if (i!=13) gambarAktifSementara += ".";
        }

        // The header now reads: section 0 fields 9, 17, 8, 15, 12, 14, 16, 7, 11, 10 and 13;
        // section 4 fields 0 and 1; section 6 field 3; then '#', section 9, the zeros and the
        // flags.
        newRawDataString += gambarAktifSementara;

        OwnUtilities.getInstance().doSave(saveDataName[0],newRawDataString,encryptCode[0]);
        return newRawDataString;
    }

    /**
     * Loads one ad into the shared instance's field. After the ad is dismissed or fails to show,
     * the field is cleared and a new load starts, so a replacement is fetched after each use.
     */
    public void loadRewardedInterstitialAds(){
        Log.d("REWARDED_INTERSTITIAL", "Call Load");
        RewardedInterstitialAd.load(mainActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(),
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        // Stored through getInstance() because this runs in an anonymous callback;
                        // showRewardedInterStitialAds reads this field.
                        getInstance().rewardedInterstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("REWARDED_INTERSTITIAL", "onAdDismissedFullScreenContent");
                                getInstance().rewardedInterstitialAd = null;
                                loadRewardedInterstitialAds();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError e) {
                                Log.d("REWARDED_INTERSTITIAL", "onAdFailedToShowFullScreenContent " + e.getMessage());
                                getInstance().rewardedInterstitialAd = null;
                                loadRewardedInterstitialAds();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("REWARDED_INTERSTITIAL", "onAdShowedFullScreenContent");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        System.out.println("PRINT onAdFailedToLoad " + loadAdError.getMessage());
                        // Load failures start a new load after AdsManager's retry delay, not at
                        // once in a loop while there is no network or fill.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadRewardedInterstitialAds();
                            }
                        }, AdsManager.RETRY_DELAY_MS);
                    }
                });
    }



    /**
     * Null while no ad is loaded or after one has been used. The load callback sets it and the
     * full-screen callbacks clear it.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Does nothing when no ad is loaded, and in that case no reward callback follows.
     */
    public void showRewardedInterStitialAds(){
        if (rewardedInterstitialAd!=null){
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread because a full-screen callback may clear the
                    // field before the posted task runs.
                    if (rewardedInterstitialAd != null)
                        rewardedInterstitialAd.show(mainActivity, JavaHelper.getInstance());
                }
            });
        }
    }

    /**
     * The ad SDK calls this when the user earns the reward, because the shared instance is passed
     * as the listener to show. A dismissal without a reward sends nothing to native code.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        onFinishRewardedAds();
    }

    /**
     * Tries a fixed browser package first, and FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     * Only the first start is guarded, so if no app can handle the URL, the fallback start throws.
     */
    public void openBrowserChrome(final String urlToLoad){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToLoad));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    mainActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Chrome tidak ada, biarkan sistem memilih browser
                    intent.setPackage(null);
                    mainActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * A URL containing none of the listed fragments opens in ComicActivity with the URL in the
     * "url" extra. A URL containing any of them opens in a Custom Tab. The match is a plain
     * substring test, so a fragment in the path or query also counts.
     */
    public void openWebView(final String urlToLoad){
        if (!urlToLoad.contains("portal.example") && !urlToLoad.contains("tiktok.com") && !urlToLoad.contains("youtube.com")
                && !urlToLoad.contains("instagram.com") && !urlToLoad.contains("studio.example") && !urlToLoad.contains("play.google.com")){
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(mainActivity,ComicActivity.class);
                    i.putExtra("url",urlToLoad);
                    mainActivity.startActivity(i);
                }
            });
        }else{
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The Custom Tab gets a toolbar colour parsed from the hex string and a
                    // referrer naming the app, sent as EXTRA_REFERRER.
                    int themeColor = Color.parseColor("#FFCC33");
                    CustomTabColorSchemeParams colorSchemeParams = new CustomTabColorSchemeParams.Builder().setToolbarColor(themeColor).build();
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setDefaultColorSchemeParams(colorSchemeParams);
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.example.tahubulat"));
                    customTabsIntent.launchUrl(mainActivity, Uri.parse(urlToLoad));
                }
            });
        }
    }

    /**
     * Always opens TakoGamesActivity with no host check, passing the URL as "url".
     */
    public void openWebViewTakoGames(final String urlToLoad){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(mainActivity,TakoGamesActivity.class);
                i.putExtra("url",urlToLoad);
                mainActivity.startActivity(i);
            }
        });
    }

    /**
     * Stores the flag under "bundle_aktif" in the private "TAHU_BULAT_DATA" preferences. apply()
     * writes in the background, so the method returns before the disk write finishes.
     */
    public void setBundleAktif(boolean state){
        SharedPreferences data = AppOpenManager.getInstance().getMyApplication().getSharedPreferences("TAHU_BULAT_DATA",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();
        editor.putBoolean("bundle_aktif",state).apply();
    }

    /**
     * Returns true at the first installed package from the fixed list and false when none is
     * installed; each check goes through OwnUtilities.isInstallApp.
     */
    public boolean doHideIAP(){
        String[] array = {"net.sweetapps.pactheroriginalappguide","io.gonative.android.npzoom","com.luckypatcherjhfjs.hints.proguides","com.ziw.lucky.patcher","io.gonative.android.ezenbb","io.gonative.android.azazdj","com.xam.wallpapers","com.wcxv.luckypatcheritips","com.luckytutor.patcher","zyapps.luckypatchertutorial","com.mobincube.tutorial_lucky_patcher.sc_HCUWP8","com.luckypatcherguia.bsdje.bewcadhintsguide","com.zyapps.luckypatcherguide","com.lucky.patcher","com.mapp.prank.Gamehack2016","com.LuckyGame.PantcherPRO"};
        for (int i =0;i<array.length;i++){
            if(OwnUtilities.getInstance().isInstallApp(mainActivity,array[i])){
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes each entry by XORing every character with 3 for even indexes and 5 for odd ones,
     * then checks the result as an installed package name. The first hit returns true.
     */
    public boolean needDisableIAP(){
        String[] array = {"``-nbghjwf-eqffgln","fjh+hdwn`qpkijfn`w+cw``"};
        for(int i = 0;i<array.length;i++){
            String packageName = "";
            for (int j =0;j<array[i].length();j++){
                if (i%2==0) packageName+=(char)(array[i].charAt(j)^3);
                else packageName+=(char)(array[i].charAt(j)^5);
            }
            if (OwnUtilities.getInstance().isInstallApp(mainActivity,packageName)){
                return true;
            }
        }
        return false;
    }

    /**
     * Forces an update when the remote version string is longer than 7 characters. Otherwise it
     * compares against "15.2.12" part by part as numbers, so "15.3.0" and "15.10.0" force an
     * update and "15.2.12" and "15.2.9" do not.
     */
    public boolean needForceUpdate(){
        String versiUpdateSementara = RemoteConfigManager.getInstance().getString("versi_update_cpp");
        if (versiUpdateSementara.length()>7) return true;
        // A blank value splits into one empty part, shorter than "15", so it gives false. "15.2"
        // matches both shared parts and has fewer parts than the current version, so it also gives
        // false. "15.2.13" gives true at the third part.
        String[] remote = versiUpdateSementara.split("\\."), current = "15.2.12".split("\\.");
        for (int i = 0; i < remote.length && i < current.length; i++) {
            // A part with more digits is the larger number; parts of equal length compare as text.
            if (remote[i].length() != current[i].length()) return remote[i].length() > current[i].length();
            if (!remote[i].equals(current[i])) return remote[i].compareTo(current[i]) > 0;
        }
        return remote.length > current.length;
    }

    /**
     * Launches the named activity of another app with ACTION_MAIN, passing extraData under the key
     * extraData2. Any result returns to MainActivity with request code 5001.
     * startActivityForResult throws ActivityNotFoundException when the component does not exist.
     */
    public void openIntent(String packageName,String data,String extraData,String extraData2){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(packageName, data));
        intent.putExtra(extraData2, extraData);
        mainActivity.startActivityForResult(intent, 5001);
        System.out.println("PRINT OPENINTENT "+packageName+" dan "+data+" dan "+extraData);
    }
}

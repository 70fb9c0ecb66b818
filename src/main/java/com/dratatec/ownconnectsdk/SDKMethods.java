/*
 * Talks to a remote server through a singleton that holds the app Context, the SharedPreferences,
 * a DBHelper, a map from server codes to localized texts and one listener per feature. Each
 * request method packs its arguments into a one-object JSONArray, encrypts the text with a fresh
 * 25-character XOR key, and hands Connect two form values: the cipher text and the key. In the
 * AsyncResponse callback, a one-element reply is an error string. Otherwise element 0 is cipher
 * text and element 1 its key, and the decrypted array starts with status 0 (failure plus message)
 * or 1 (success plus data), which is forwarded to a listener. Two ciphers exist, XOR-then-Base64
 * and Base64-XOR-Base64, and each method picks one to write its request and one to read its reply.
 * Login also updates the static session fields and preferences, may clear the local database and
 * may open LoginActivity, while callbacks find their listener through getInstance when the reply
 * arrives.
 */
package com.dratatec.ownconnectsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKMethods {
    //THIS SECTION WILL COMUNICATE DIRECTLY TO THE SERVER
    //THE METHODS HERE WILL MAKE CONNECTION TO SERVER AND RETRIEVE DATA
    //THIS USING SINGLETON PATTERN.

    public static SDKMethods instance = null;
    /**
     * Account id from index 4 of a login reply's data array. It is static, so it is shared by
     * every instance and keeps its value when init replaces the singleton. It stays -1 until a
     * login reply sets it, and the not-activated and banned branches set it too.
     */
    public static int userId = -1;
    /**
     * Set true only on the normal login success branch. The not-activated and banned branches set
     * it false, and no other code in this class touches it.
     */
    public static boolean loggedIn = false;
    /**
     * Session number parsed from index 1 of a login reply's data. Its previous value decides
     * whether login clears the local database, so login reads it before overwriting it. The
     * initial -1 never triggers a clear, because that check needs a value above 0.
     */
    public static int sessionId = -1;
    /**
     * buildString on two empty arrays builds a zero-length byte array, so this starts as an empty
     * string. It is refreshed from preferences after each normal login success.
     */
    public static String savedUserCode = new String(SDKMethods.buildString(new int[]{}, new int[]{}));
    /**
     * Receives the element at index 5 of a normal login success, or an empty string when that data
     * has fewer than six elements.
     */
    public static String loginToken = new String(SDKMethods.buildString(new int[]{}, new int[]{}));

    /**
     * Static, so the constructor's assignment through this sets it for the whole class.
     * getInstance builds new instances from it, Toasts are shown with it, and LoginActivity
     * Intents are created and started from it.
     */
    public static Context appContext = null;

    /**
     * The listener fields belong to the instance, not the class, so init drops them along with the
     * old instance. Reply callbacks fetch listeners through getInstance when the reply arrives, so
     * a listener has to be registered on whatever instance is current at that moment.
     */
    LoginAndRegisterListener loginAndRegisterListener;
    SignOffListener signOffListener;
    ReportListener reportListener;
    SavedDataListener savedDataListener;
    ScoreListener scoreListener;
    IAPListener iapListener;
    VoucherListener voucherListener;
    RefundListener refundListener;
    BukaGameListener bukaGameListener;
    TutupGameListener tutupGameListener;
    private UserCodeListener userCodeListener;
    private FriendlyGiftListener friendlyGiftListener;
    private ExcListener excListener;
    OpsiListener opsiListener;
    private TahuBulatListener tahuBulatListener;
    private SHGListener shgListener;
    private BackPressedListener backPressedListener;

    /**
     * Filled by initMessages only when the constructor gets a non-null context, and read by
     * getMessage. The keys are code strings that replies carry, and the values are texts from the
     * app's string resources.
     */
    Map<String, String> messageMap = new HashMap<String, String>();

    /**
     * Static and reassigned by every constructor call, including to null when the context is null.
     * Login reads the stored account values from here and writes new ones back after a normal
     * success.
     */
    public static SharedPreferences prefs;

    /**
     * Created only when the constructor gets a non-null context. Login calls clearDatabase on it
     * when the session number in a reply differs from the one held.
     */
    private DBHelper dbHelper;

    // Random key of distinct characters from '0' up to '[', used as the XOR key of a request.
    public static String generateRandomString(int length) {
        // nextInt(44) returns 0 to 43, so each character lies between 48 and 91. Only 44 distinct
        // characters exist, so length must not exceed 44, or the do-while can never find an unused
        // one and never ends. With the length of 25 used by the requests, the last pick still has
        // 20 free characters out of 44, so it needs about 2.2 draws on average.
        Random random = new Random();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < length; i++) {
            Character c;
            // indexOf on the builder rejects any character already chosen, so a key never repeats
            // a character. The loop keeps drawing until it gets a new one.
            do
                c = (char) (random.nextInt(44) + 48);
            while (sb.indexOf(c.toString()) > -1);
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Runs from the constructor after appContext is set, because every text comes from
     * getContext().getString. Map.put overwrites, so if two keys built here were equal, the later
     * text would replace the earlier one.
     */
    private void initMessages() {

        // Builds eight keys from one shared prefix with the digits 1 to 8 appended by string
        // concatenation. For example, when i is 3 the key is the prefix followed by "3". All eight
        // map to the same resource text.
        for (int i = 1; i <= 8; i++) {
            messageMap.put(new String(SDKMethods.buildString(new int[]{1436016070}, new int[]{18})) + i, this.getContext().getString(R.string.d));
        }

        // Each remaining entry pairs one key from buildString with its own resource text.
        // getMessage matches these keys exactly, so a code differing in any character gets no
        // text.
        messageMap.put(new String(SDKMethods.buildString(new int[]{-1298490517, -1083013222, 1709378766, 1333647567, 181670282}, new int[]{23, 16, 24, 1, 3})), this.getContext().getString(R.string.p));
        messageMap.put(new String(SDKMethods.buildString(new int[]{-1072589306, -1135643983, 1805215146, -1934364174, 840915868}, new int[]{10, 8, 8, 15, 24})), this.getContext().getString(R.string.q));
        messageMap.put(new String(SDKMethods.buildString(new int[]{374689943, -476649241, 991321410, 904967147, 1545200830}, new int[]{20, 19, 12, 7, 15})), this.getContext().getString(R.string.r));
        messageMap.put(new String(SDKMethods.buildString(new int[]{892783311, 1768314635, -304325707, -1315399238}, new int[]{9, 24, 21, 15})), this.getContext().getString(R.string.f));
        messageMap.put(new String(SDKMethods.buildString(new int[]{-183868113, -1103848581, 1079750098, 1905700084}, new int[]{8, 15, 5, 19})), this.getContext().getString(R.string.g));
        messageMap.put(new String(SDKMethods.buildString(new int[]{528459353, 379069139, 215502044, 1812565222}, new int[]{4, 20, 1, 6})), this.getContext().getString(R.string.h));
        messageMap.put(new String(SDKMethods.buildString(new int[]{-1787861551, 416473065, -754230367, -858683168}, new int[]{8, 17, 6, 18})), this.getContext().getString(R.string.i));
        messageMap.put(new String(SDKMethods.buildString(new int[]{1306891886, 469160615, 1676819316, 2119355719}, new int[]{10, 9, 3, 6})), this.getContext().getString(R.string.j));
        messageMap.put(new String(SDKMethods.buildString(new int[]{321737791, 567042698, 14726844, -899534512}, new int[]{19, 13, 17, 8})), this.getContext().getString(R.string.e));

        messageMap.put(new String(SDKMethods.buildString(new int[]{-1383798317, -864619229, -1742621068, 1284196553, 77820207, 1784833178, 850705353, 1640559697, 1078434629, 1136013478, 1194482607, -1996565081, -1823007977}, new int[]{21, 12, 4, 11, 11, 16, 23, 18, 3, 7, 20, 2, 6})), this.getContext().getString(R.string.y));
        messageMap.put(new String(SDKMethods.buildString(new int[]{-1975751530, 1216462349, -1153494737, -2143826832, 1422734027, -2040348244, -1319517207, 1703510955, 964602427, 1147713547, -451312520, -1967533038, 1768266352, -1920456738}, new int[]{8, 10, 19, 15, 17, 20, 23, 24, 23, 16, 10, 15, 6, 21})), this.getContext().getString(R.string.z));
        messageMap.put(new String(SDKMethods.buildString(new int[]{431275513, 1107355822, 1622500751}, new int[]{18, 9, 2})), this.getContext().getString(R.string.A));
        messageMap.put(new String(SDKMethods.buildString(new int[]{-474865034, -639594040, 797915610}, new int[]{19, 2, 7})), this.getContext().getString(R.string.K));

    }

    /**
     * Reverses xorEncryptBase64. It Base64-decodes with NO_WRAP, turns the bytes into text with
     * the platform default charset, and XORs each character with the key, repeated by index. Null
     * arguments return null. The catch also returns null for malformed Base64, or for an empty key
     * with non-empty data, since i % 0 then throws ArithmeticException.
     */
    public static String base64XorDecrypt(String data, String xorKey) {
        if (data == null || xorKey == null) return null;
        try {
            String decode = new String(Base64.decode(data, Base64.NO_WRAP));

            char[] xorKeyArray = xorKey.toCharArray();
            char[] dataArray = decode.toCharArray();
            int dataLength = dataArray.length;
            int xorKeyLength = xorKeyArray.length;
            char[] outputArray = new char[dataLength];

            for (int i = 0; i < dataLength; i++) {
                // i % xorKeyLength repeats the key along the data; with the 25-character keys used
                // here, index 27 uses key character 2. XOR is its own inverse, so applying the
                // same key twice restores the text.
                outputArray[i] = (char) (dataArray[i] ^ xorKeyArray[i % xorKeyLength]);
            }

            return new String(outputArray);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reverses encryptPayload in three steps: Base64-decode the outer layer, XOR with the key,
     * then Base64-decode again. The XOR output must itself be valid Base64, or the catch returns
     * null.
     */
    public static String decryptPayload(String data, String xorKey)
    {
        if(data == null || xorKey == null) return null;
        try {
            String decode = new String(Base64.decode(data, Base64.NO_WRAP));

            char[] xorKeyArray = xorKey.toCharArray();
            char[] dataArray = decode.toCharArray();
            int dataLength = dataArray.length;
            int xorKeyLength = xorKeyArray.length;
            char[] outputArray = new char[dataLength];

            for(int i = 0; i<dataLength; i++)
            {
                outputArray[i] = (char)(dataArray[i]^xorKeyArray[i%xorKeyLength]);
            }

            String decodeResult = new String(outputArray);
            // The XOR output is the inner Base64 text. Decoding it with NO_WRAP gives the reply
            // bytes, which become text through the platform default charset.
            return new String(Base64.decode(decodeResult, Base64.NO_WRAP));
        }
        catch (Exception e){
            return null;
        }
    }

    /**
     * XORs the text with the repeating key, then Base64-encodes the bytes of the result. The
     * receiver needs the same key to undo it, which is why each request sends the key as its
     * second form value.
     */
    public static String xorEncryptBase64(String data, String xorKey)
    {
        if(data == null || xorKey == null) return null;
        try {
            char[] xorKeyArray = xorKey.toCharArray();
            char[] dataArray = data.toCharArray();
            int dataLength = dataArray.length;
            int xorKeyLength = xorKeyArray.length;
            char[] outputArray = new char[dataLength];

            for (int i = 0; i < dataLength; i++) {
                // Key characters lie between 48 and 91, so an ASCII input character stays below
                // 128 after XOR. For example, '{' (123) XOR '0' (48) gives 75, 'K'.
                outputArray[i] = (char) (dataArray[i] ^ xorKeyArray[i % xorKeyLength]);
            }

            String encodeResult = new String(outputArray);

            // getBytes uses the platform default charset. Characters above 127 arise only from
            // non-ASCII input and may become several bytes; base64XorDecrypt decodes those bytes
            // with the same charset before it XORs them.
            return new String(Base64.encodeToString(encodeResult.getBytes(), Base64.NO_WRAP));
        } catch (Exception e) {
            return null;
        }
    }

    // Base64, then XOR with the key, then Base64 again.
    public static String encryptPayload(String dataString, String xorKey)
    {
        // Null arguments return null. No catch surrounds the XOR loop, so an empty key with
        // non-empty text throws ArithmeticException from the modulo straight to the caller.
        if(dataString == null || xorKey == null) return null;

        String text = new String(dataString);
        byte[] data = {};

        try {
            // The charset name comes from buildString. If getBytes throws
            // UnsupportedEncodingException, the stack trace is printed and data stays an empty
            // array, so every later step works on empty input and the method returns an empty
            // string.
            data = text.getBytes(new String(SDKMethods.buildString(new int[]{-1125470967, -1441108941, -543075954, -1958440369, -1267691534}, new int[]{13, 23, 6, 22, 17})));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Base64 output is pure ASCII, so after XOR with key characters from 48 to 91 every
        // character stays below 128. Each then becomes a single byte in the second getBytes.
        String base64 = Base64.encodeToString(data, Base64.NO_WRAP);

        char[] xorKeyArray = xorKey.toCharArray();
        char[] dataArray = base64.toCharArray();
        int dataLength = dataArray.length;
        int xorKeyLength = xorKeyArray.length;
        char[] outputArray = new char[dataLength];

        for(int i = 0; i<dataLength; i++)
        {
            // Worked example: Base64 character 'A' (65) XOR key character '0' (48) gives 113, 'q'.
            // decryptPayload XORs 113 with 48 again and gets 65 back.
            outputArray[i] = (char)(dataArray[i]^xorKeyArray[i%xorKeyLength]);
        }
        String base64String = new String(outputArray);

        // The XOR result is Base64-encoded once more, and decryptPayload strips this outer layer
        // first. If the charset lookup fails here, data stays empty and the result is an empty
        // string.
        data = new byte[] {};
        try {
            data = base64String.getBytes(new String(SDKMethods.buildString(new int[]{-1125470967, -1441108941, -543075954, -1958440369, -1267691534}, new int[]{13, 23, 6, 22, 17})));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        base64 = Base64.encodeToString(data, Base64.NO_WRAP);

        return base64;
    }

    /**
     * Replaces any existing singleton with a new one for the given context. Listeners registered
     * on the previous instance are lost and must be set again, while the static session fields
     * keep their values.
     */
    public static void init(Context context)
    {
        instance = new SDKMethods(context);
    }

    // Each byte is the int shifted right (unsigned) by its matching key.
    public static String buildString(int[] intArray, int[] valueKey) {
        // valueKey is indexed with the same i as intArray, so it must be at least as long. A
        // shorter valueKey throws ArrayIndexOutOfBoundsException, and two empty arrays give a
        // zero-length string.
        byte utfArray[] = new byte[intArray.length];
        for (int i = 0; i < intArray.length; i++) {
            // The unsigned shift drops low bits, and the byte cast keeps only the lowest eight
            // bits of what remains. For example, 512 >>> 2 is 128, which the cast turns into -128
            // (0x80). Java uses only the low five bits of an int shift count, so counts above 31
            // would wrap around.
            utfArray[i] = (byte) (intArray[i] >>> valueKey[i]);
        }
        // new String(byte[]) decodes with the platform default charset, so bytes above 127 are
        // read according to that charset.
        String s = new String(utfArray);
        return s;
    }

    /**
     * Private, so instances come only from init or getInstance. A null context still produces an
     * instance, but with null prefs, no DBHelper and an empty message map.
     */
    private SDKMethods(Context context) {
        // appContext is static, so this sets it for the whole class. Connect then receives the
        // same context, even when it is null.
        this.appContext = context;
        Connect.setContext(context);


        if (context != null) {
            prefs = context.getSharedPreferences(new String(SDKMethods.buildString(new int[]{-1175493536, 498522656, -563096041, -714413165, 46839289, -1726800825, 1079613890, 1553307564, -1293122835, 924529132}, new int[]{23, 6, 4, 3, 17, 22, 2, 22, 23, 11})), Context.MODE_PRIVATE);
            this.dbHelper = new DBHelper(context);
            // Must stay after the appContext assignment, because initMessages reads strings
            // through getContext.
            initMessages();
        } else {
            // prefs is static, so this also clears preferences that an earlier instance had
            // loaded.
            this.prefs = null;
        }

    }

    /**
     * Creates the singleton lazily from whatever appContext holds. If init was never called, that
     * is null and the instance has no prefs, DBHelper or message texts. Reply callbacks call this
     * method, so they reach the instance that is current when the reply arrives.
     */
    public static SDKMethods getInstance() {

        System.out.println("PRINT tes123");
        if (instance == null)
            instance = new SDKMethods(appContext);
        return instance;
    }


    /**
     * Sends memeId, postId and postLikeId, using Base64-XOR-Base64 for both request and reply. On
     * status 1 the listener gets the boolean at index 1; on status 0 it gets the message at index
     * 1.
     */
    public void likePostMeme(String memeId, int postId, int postLikeId)
    {
        // The endpoint path from buildString is appended to Connect.serverUrl, which is read when
        // the method runs, not when the class loads.
        String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{243639580, -2096342154, -343178428, -1997861217, 1982514379, 446456043, 2128719988, -672037548, 1684492256, 1488870433, -1822229496, -1042205276, -961183128, -972249230, 981844228, -855120450, -1842097433, -892099312, 931772298, 353736067, 1534792139, 248885905, -2020033857, -72781598, 2128217105, -547608973}, new int[]{21, 19, 3, 17, 9, 1, 10, 10, 12, 18, 19, 2, 20, 13, 19, 2, 1, 11, 13, 10, 22, 7, 10, 8, 14, 14}));
        JSONArray dataPairs = new JSONArray();

        JSONObject json = new JSONObject();
        try {

            json.put(new String(SDKMethods.buildString(new int[]{548621703, 87257314, -742337997, -1203185880, -1295271998, -1752043444}, new int[]{2,8,9,9,23,20})), memeId);
            json.put(new String(SDKMethods.buildString(new int[]{-674650469, 857921824, 899157151, -1355879846, -384616697, -1184582010, -421071963, -7486094, 920447532, -1211669055, 1234019183, 1943774944}, new int[]{4, 6, 1, 13, 7, 1, 12, 13, 17, 8, 18, 11})), postId);
            json.put(new String(SDKMethods.buildString(new int[]{-1734708619, -2050307631, 1342784106, 148770747, 1223147715, 930102179}, new int[]{14, 9, 10, 17, 17, 3})), postLikeId);
            // The request body is a JSON array with exactly one object that holds all the named
            // fields.
            dataPairs.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataPairsString = dataPairs.toString();
        // Every request gets a fresh 25-character key, sent as the second form value so that both
        // ends use the same key.
        String xorKey = generateRandomString(25);
        String encryptString = encryptPayload(dataPairsString, xorKey);

        // Form field names for the cipher text and the key, in the same order as values.
        // likePostMeme, submitPostMeme and getListPostMeme use identical arrays for them.
        String [] keys = new String[]{ new String(SDKMethods.buildString(new int[]{57327283, -610676084, 738950112, 1327211798}, new int[]{16, 19, 11, 14})),
                new String(SDKMethods.buildString(new int[]{1668887980}, new int[]{2}))};
        String [] values = new String[]{encryptString, xorKey};

        // The callback runs later, when Connect delivers the reply. It reaches the listener
        // through getInstance rather than through this.
        Connect.requestWithDialog(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray output) throws JSONException {
                // A reply of exactly one element is read as a plain error string and passed to the
                // listener unchanged.
                if (output.length() == 1) {
                    String error = output.getString(0);
                    // getTahuBulatListener is used without a null check, so setTahuBulatListener
                    // has to be called before a reply arrives, or this call throws
                    // NullPointerException.
                    SDKMethods.getInstance().getTahuBulatListener().isLikePostMemeFailed(error);

                } else {
                    String dataPairs = output.getString(1);
                    String responses = output.getString(0);
                    // Element 0 holds the cipher text and element 1 the key the server chose for
                    // this reply. Both are passed to decryptPayload, and the resulting text is
                    // parsed as a JSONArray.
                    JSONArray jsonResponse = new JSONArray(SDKMethods.decryptPayload(responses, dataPairs));

                    // Status 0 means failure with a message at index 1, and status 1 means
                    // success. Any other value matches neither branch, and no listener method
                    // runs.
                    int successStatus = jsonResponse.getInt(0);

                    if(successStatus == 0) {
                        String errorMessage = jsonResponse.getString(1);
                        SDKMethods.getInstance().getTahuBulatListener().isLikePostMemeFailed(errorMessage);
                    }
                    else if(successStatus == 1)
                    {
                        boolean status = jsonResponse.getBoolean(1);
                        SDKMethods.getInstance().getTahuBulatListener().isLikePostMemeSuccess(status);
                    }
                }
            }
        }, finalUrl, keys, values);
    }

    public void setTahuBulatListener(TahuBulatListener tahuBulatListener){
        this.tahuBulatListener = tahuBulatListener;}

    /**
     * The path depends on stored preferences and userCode. If two stored strings are present, it
     * sends a login request. Otherwise, with a non-empty userCode, it sends a user-code check;
     * without one it opens LoginActivity or reports failure. password never goes into a request
     * body here; it only travels in Intent extras. autoLogin matters only on the stored-strings
     * path.
     */
    public void login(String username, String password, String userCode, boolean autoLogin) {
        System.out.println("PRINT LOGIN USERCODE " + userCode);
        SharedPreferences prefs = SDKMethods.prefs;
        // Both stored values must be non-null. A missing one, or null prefs, sends control to the
        // else branch, where nothing is read from preferences.
        if (prefs != null && prefs.getString(new String(SDKMethods.buildString(new int[]{1327617974, 1784913295, -1933653314, -1141865578, -1941775250, -1809367869, 1370338622, 426975426}, new int[]{10, 11, 21, 3, 9, 1, 10, 22})), null) != null
                && SDKMethods.prefs.getString(new String(SDKMethods.buildString(new int[]{467229702, 1321457247, -353946348, -1554194686, -1407782976, 1100061675, -1907882434, 1693367961}, new int[]{6, 17, 12, 14, 9, 6, 21, 24})), null) != null) {
            System.out.println("PRINT SP " + SDKMethods.prefs.getString("username", null) + " , " + SDKMethods.prefs.getInt("loginFrom", -1));
            String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{182139492, -1213773201, -2074030147, 160560548, -628527475, 1120633963, -588531103, 2059603647, -832427213, 2095818613, 886683339, -2132423075, -804221435, 932290603, 1884233572}, new int[]{14, 23, 9, 2, 8, 14, 7, 11, 16, 17, 4, 13, 5, 10, 24}));
            JSONArray dataPairs = new JSONArray();

            JSONObject json = new JSONObject();
            // Defaults to -1 when the preference is absent. The value is sent to the server and,
            // on a normal success, written back to preferences.
            int loginFrom = -1;
            if (SDKMethods.prefs != null && SDKMethods.prefs.contains(new String(SDKMethods.buildString(new int[]{483771237, -1250782344, 1507198172, -643518673, 232077994, -2037569330, -1022070267, 295726947, -2085188622}, new int[]{3, 3, 22, 18, 21, 17, 8, 8, 15})))) {
                loginFrom = SDKMethods.prefs.getInt(new String(SDKMethods.buildString(new int[]{483771237, -1250782344, 1507198172, -643518673, 232077994, -2037569330, -1022070267, 295726947, -2085188622}, new int[]{3, 3, 22, 18, 21, 17, 8, 8, 15})), -1);
            }
            try {
                json.put(new String(SDKMethods.buildString(new int[]{483771237, -1250782344, 1507198172, -643518673, 232077994, -2037569330, -1022070267, 295726947, -2085188622}, new int[]{3, 3, 22, 18, 21, 17, 8, 8, 15})), loginFrom);
                json.put(new String(SDKMethods.buildString(new int[]{1327617974, 1784913295, -1933653314, -1141865578, -1941775250, -1809367869, 1370338622, 426975426}, new int[]{10, 11, 21, 3, 9, 1, 10, 22})), SDKMethods.prefs.getString(new String(SDKMethods.buildString(new int[]{1327617974, 1784913295, -1933653314, -1141865578, -1941775250, -1809367869, 1370338622, 426975426}, new int[]{10, 11, 21, 3, 9, 1, 10, 22})), null));
                json.put(new String(SDKMethods.buildString(new int[]{467229702, 1321457247, -353946348, -1554194686, -1407782976, 1100061675, -1907882434, 1693367961}, new int[]{6, 17, 12, 14, 9, 6, 21, 24})), SDKMethods.prefs.getString(new String(SDKMethods.buildString(new int[]{467229702, 1321457247, -353946348, -1554194686, -1407782976, 1100061675, -1907882434, 1693367961}, new int[]{6, 17, 12, 14, 9, 6, 21, 24})), null));
                // username and userCode from the arguments go next to the two stored values. The
                // following field, fixed at 1, uses the same name as the constant field in the
                // user-code check.
                json.put(new String(SDKMethods.buildString(new int[]{-1889135739, 267763961, 758790342, -1301558430, -934501786, 1239769640}, new int[]{12, 10, 21, 16, 13, 18})), username);
                json.put(new String(SDKMethods.buildString(new int[]{-637372936, -1177366941, 1663921794, -712221541, 578044680, 1874108551, 2509880, 1920501333}, new int[]{8, 23, 19, 6, 8, 24, 12, 4})), userCode);
                json.put(new String(SDKMethods.buildString(new int[]{496400518, -285109198, -826823790, 482491536, -481358725, -137762770, -429362718}, new int[]{22, 10, 3, 22, 19, 13, 13})), 1);
                dataPairs.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String dataPairsString = dataPairs.toString();
            String xorKey = generateRandomString(25);
            // Login and the user-code check both use XOR-then-Base64 for the request and
            // base64XorDecrypt for the reply.
            String encryptString = xorEncryptBase64(dataPairsString, xorKey);

            String[] keys = new String[]{new String(SDKMethods.buildString(new int[]{813911386, 485585895, 1985207266, -1955677049}, new int[]{5, 22, 6, 16})),
                    new String(SDKMethods.buildString(new int[]{359490203}, new int[]{13}))};
            String[] values = new String[]{encryptString, xorKey};
            // An anonymous class can capture only effectively final locals, and loginFrom is
            // reassigned above, so its value is copied here for the success branch.
            int finalLoginFrom = loginFrom;
            Connect.requestAsync(new AsyncResponse() {
                @Override
                public void onResponse(JSONArray output) throws JSONException {
                    // Every login listener call in this callback is null-checked, so a login reply
                    // is handled even when no listener is registered.
                    if (output.length() == 1) {
                        String error = output.getString(0);
                        if(SDKMethods.getInstance().getLoginAndRegisterListener()!=null) SDKMethods.getInstance().getLoginAndRegisterListener().isLoginFailed(error);
                    } else {
                        String dataPairs = output.getString(1);
                        String responses = output.getString(0);
                        JSONArray jsonResponse = new JSONArray(SDKMethods.base64XorDecrypt(responses, dataPairs));

                        int successStatus = jsonResponse.getInt(0);

                        if (successStatus == 0) {
                            String errorMessage = jsonResponse.getString(1);
                            if(SDKMethods.getInstance().getLoginAndRegisterListener()!=null) SDKMethods.getInstance().getLoginAndRegisterListener().isLoginFailed(errorMessage);

                            // On status 0 with autoLogin, LoginActivity opens with username,
                            // password and userCode as extras, right after the listener has been
                            // told of the failure.
                            if (autoLogin) {
                                Intent intent = new Intent(appContext, LoginActivity.class);
                                intent.putExtra(new String(SDKMethods.buildString(new int[]{1098366112, 1779894906, 1238081360, 77709828, -191470297, -210097350, -890557919}, new int[]{24, 21, 24, 4, 17, 11, 13})), username);
                                intent.putExtra(new String(SDKMethods.buildString(new int[]{1352341311, 1678385541, 1320906417, 1738883142}, new int[]{14, 2, 8, 24})), password);
                                intent.putExtra(new String(SDKMethods.buildString(new int[]{982787101, -103955685, -1923723025, -1338454811, 1309729864, -831064363, 1792608276, -946449900}, new int[]{23, 18, 12, 1, 14, 12, 14, 12})), userCode);
                                appContext.startActivity(intent);
                            }
                        } else if (successStatus == 1) {
                            // loginData holds a token at index 0, the session number at 1 and the
                            // user id at 4. When it has six or more elements, index 5 holds either
                            // a marker string or a serial.
                            JSONArray loginData = jsonResponse.getJSONArray(1);

                            // Index 5 is compared with two marker strings. Either match leaves
                            // loggedIn false and calls a dedicated listener method. Data shorter
                            // than six elements skips this check and counts as a normal success.
                            if (loginData.length() >= 6
                                    && (loginData.get(5).equals(new String(SDKMethods.buildString(new int[]{321842527, -1044166133, -1038805279, -1557974113}, new int[]{19, 11, 4, 20}))) || loginData.get(5).equals(new String(SDKMethods.buildString(new int[]{-1289121108, -1216965970, -304462505, 279124156}, new int[]{19, 12, 21, 7}))))) {
                                // userId is updated even on these branches, before the marker
                                // decides which listener method runs.
                                userId = loginData.getInt(4);

                                // getMessage returns an empty string for a code missing from the
                                // map, so the Toast below can be empty.
                                String message = getMessage(loginData.getString(5));
                                if (loginData.get(5).equals(new String(SDKMethods.buildString(new int[]{321842527, -1044166133, -1038805279, -1557974113}, new int[]{19, 11, 4, 20})))) {
                                    String secondData = loginData.getString(1);
                                    // Integer.parseInt throws an unchecked NumberFormatException
                                    // for non-numeric text, and nothing in this callback catches
                                    // it.
                                    sessionId = Integer.parseInt(secondData);
                                    loggedIn = false;
                                    sessionId = Integer.parseInt(secondData);
                                    if(SDKMethods.getInstance().getLoginAndRegisterListener()!=null) SDKMethods.getInstance().getLoginAndRegisterListener().isLoginNotActivated(loginData);
                                } else if (loginData.get(5).equals(new String(SDKMethods.buildString(new int[]{-1289121108, -1216965970, -304462505, 279124156}, new int[]{19, 12, 21, 7})))) {
                                    String secondData = loginData.getString(1);
                                    sessionId = Integer.parseInt(secondData);
                                    loggedIn = false;
                                    sessionId = Integer.parseInt(secondData);
                                    // The second marker leads to isLoginBanned, which receives the
                                    // same full data array.
                                    if(SDKMethods.getInstance().getLoginAndRegisterListener()!=null) SDKMethods.getInstance().getLoginAndRegisterListener().isLoginBanned(loginData);
                                }

                                // With autoLogin, the mapped message is shown as a short Toast,
                                // and LoginActivity opens with the same three extras as on status
                                // 0.
                                if (autoLogin) {
                                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(appContext, LoginActivity.class);
                                    intent.putExtra(new String(SDKMethods.buildString(new int[]{1098366112, 1779894906, 1238081360, 77709828, -191470297, -210097350, -890557919}, new int[]{24, 21, 24, 4, 17, 11, 13})), username);
                                    intent.putExtra(new String(SDKMethods.buildString(new int[]{1352341311, 1678385541, 1320906417, 1738883142}, new int[]{14, 2, 8, 24})), password);
                                    intent.putExtra(new String(SDKMethods.buildString(new int[]{982787101, -103955685, -1923723025, -1338454811, 1309729864, -831064363, 1792608276, -946449900}, new int[]{23, 18, 12, 1, 14, 12, 14, 12})), userCode);
                                    appContext.startActivity(intent);
                                }
                            } else {
                                // Normal success: the token and session number are read first,
                                // because the database check and the preference writes below need
                                // them.
                                String token = loginData.getString(0);
                                String secondData = loginData.getString(1);
                                // serial stays an empty string when the data has fewer than six
                                // elements, and loginToken then becomes empty as well.
                                String serial = new String(SDKMethods.buildString(new int[]{}, new int[]{}));
                                if (loginData.length() >= 6) {
                                    serial = loginData.getString(5);
                                }

                                // A different account than the last one: drop the local data.
                                if(sessionId > 0 && Integer.parseInt(secondData) != sessionId) {
                                    // This runs before sessionId is overwritten, so it compares
                                    // the held session with the new one. With sessionId 12 and a
                                    // reply of "15" the database is cleared; the initial -1, or an
                                    // equal number, leaves it alone.
                                    dbHelper.clearDatabase();
                                }

                                // Preferences are written only when prefs exists. apply stores the
                                // edits without waiting for the disk write to finish.
                                if (SDKMethods.prefs != null) {
                                    SharedPreferences.Editor ed = SDKMethods.prefs.edit();

                                    if (ed != null) {
                                        // Stores finalLoginFrom, the value that was sent, so a
                                        // login that started from -1 stores -1.
                                        ed.putInt(new String(SDKMethods.buildString(new int[]{483771237, -1250782344, 1507198172, -643518673, 232077994, -2037569330, -1022070267, 295726947, -2085188622}, new int[]{3, 3, 22, 18, 21, 17, 8, 8, 15})), finalLoginFrom);
                                        ed.putString(new String(SDKMethods.buildString(new int[]{-845043865, 704210003, 1429386588, -509276576, -501852777, -592899640}, new int[]{10, 8, 4, 5, 12, 2})), secondData);
                                        ed.putString(new String(SDKMethods.buildString(new int[]{-407671105, 1636541601, 980263876, 818775729}, new int[]{8, 24, 13, 23})), token);
                                        ed.putString(new String(SDKMethods.buildString(new int[]{-303591702, -1688889542, -1188565828, -17720138, 1851653253, 383780230, 250066622, -1296137914}, new int[]{1, 4, 5, 6, 24, 2, 7, 23})), SDKMethods.prefs.getString(new String(SDKMethods.buildString(new int[]{-303591702, -1688889542, -1188565828, -17720138, 1851653253, 383780230, 250066622, -1296137914}, new int[]{1, 4, 5, 6, 24, 2, 7, 23})), null));
                                        ed.putString(new String(SDKMethods.buildString(new int[]{2122433131, 1931633037, -1946280741, 1677315887, -555256413, -1172344835, -2123307999, 1925741513}, new int[]{10, 8, 6, 10, 12, 8, 9, 17})), SDKMethods.prefs.getString(new String(SDKMethods.buildString(new int[]{2122433131, 1931633037, -1946280741, 1677315887, -555256413, -1172344835, -2123307999, 1925741513}, new int[]{10, 8, 6, 10, 12, 8, 9, 17})), null));
                                        ed.apply();
                                    }
                                }
                                // loggedIn becomes true only on this branch, after the preference
                                // writes.
                                userId = loginData.getInt(4);
                                loggedIn = true;
                                sessionId = Integer.parseInt(secondData);
                                // savedUserCode reads the same key that the editor rewrote above,
                                // and falls back to an empty string when the key is absent.
                                savedUserCode = SDKMethods.prefs.getString(new String(SDKMethods.buildString(new int[]{-303591702, -1688889542, -1188565828, -17720138, 1851653253, 383780230, 250066622, -1296137914}, new int[]{1, 4, 5, 6, 24, 2, 7, 23})), new String(SDKMethods.buildString(new int[]{}, new int[]{})));

                                // loginToken receives the serial from index 5, not the token from
                                // index 0, which went to preferences instead.
                                loginToken = serial;
                                if(SDKMethods.getInstance().getLoginAndRegisterListener() != null)SDKMethods.getInstance().getLoginAndRegisterListener().isLoginSuccess(loginData);

                                // With autoLogin, LoginActivity opens with five extras: username,
                                // password, a boolean true, the serial and a constant string.
                                if (autoLogin) {
                                    Intent intent = new Intent(appContext, LoginActivity.class);
                                    intent.putExtra(new String(SDKMethods.buildString(new int[]{1678868503, -1413765034, 1171340434, -737261308, 711805293, 1951663286, 1087787602}, new int[]{20, 7, 1, 3, 5, 20, 14})), username);
                                    intent.putExtra(new String(SDKMethods.buildString(new int[]{1641002504, -1508521094, -1593303843, 35246167}, new int[]{7, 20, 1, 14})), password);
                                    intent.putExtra(new String(SDKMethods.buildString(new int[]{773760449, -582017699, 393667449, 1975293275, -1004698024, 1825525736, -1945764936, -1074937193, -2014279712, 249677244, 1841825961, 1680980608, -2045564606, -656115428, -169809453}, new int[]{21, 22, 12, 15, 10, 8, 3, 13, 9, 2, 21, 10, 11, 22, 2})), true);
                                    intent.putExtra(new String(SDKMethods.buildString(new int[]{-1579910205, 473920440, -465384517, 1634643551, 1131819965, -143795246, -218143509, -1919498181}, new int[]{18, 8, 9, 5, 24, 6, 8, 18})), serial);
                                    intent.putExtra(new String(SDKMethods.buildString(new int[]{-288464639, 820992628, -694582069, 973939192, -756889642, 1755829846, 462761066, 504978375, -1499043145, -356476861, -490871731, -421607601, -828051247, 1560321882}, new int[]{13, 17, 20, 23, 9, 24, 14, 6, 15, 6, 10, 17, 21, 22})), new String(SDKMethods.buildString(new int[]{1411072749, -113390423, -1872829304, 2078005776, -1737286345, -1174628349, -2033300174, 272026796}, new int[]{8, 5, 9, 6, 22, 23, 5, 12})));
                                    appContext.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }, finalUrl, keys, values);
        } else {
            // No stored credentials: a non-null, non-empty userCode leads to a user-code check,
            // and anything else goes to the branch further down.
            System.out.println("PRINT SP KOSONG ");
            if( userCode!= null && !userCode.equals(new String(SDKMethods.buildString(new int[]{}, new int[]{})))){
                String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{1361326874, -1273055536, 213107086, 586881951, 1800770525, -1722475633, 121036755, -1213419911, 166249363, -7185786, -1209143730, -1608967051, -281267567, 1021578845, -955647970, -909949085, 822451651}, new int[]{3, 1, 21, 11, 24, 18, 20, 13, 3, 1, 23, 14, 7, 1, 20, 11, 2}));
                JSONArray dataPairs = new JSONArray();

                JSONObject json = new JSONObject();
                try {
                    // The user-code check sends username, userCode and the constant 1 to its own
                    // endpoint.
                    json.put(new String(SDKMethods.buildString(new int[]{1481548223, -1091398777, -1858801817, -1609306758, 848486285, -62416194}, new int[]{22, 3, 15, 5, 23, 12})), username);
                    json.put(new String(SDKMethods.buildString(new int[]{-1298949207, 723558862, 490098843, 365621711, -1060993053, -1128679683, -43718064, -552233544}, new int[]{3, 2, 12, 18, 9, 4, 16, 10})), userCode);
                    json.put(new String(SDKMethods.buildString(new int[]{496400518, -285109198, -826823790, 482491536, -481358725, -137762770, -429362718}, new int[]{22, 10, 3, 22, 19, 13, 13})), 1);
                    dataPairs.put(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String dataPairsString = dataPairs.toString();
                String xorKey = generateRandomString(25);
                String encryptString = xorEncryptBase64(dataPairsString, xorKey);

                String[] keys = new String[]{ new String(SDKMethods.buildString(new int[]{-212359481, -2098834382, -1211331291, 1347872923}, new int[]{19, 17, 23, 12})),
                        new String(SDKMethods.buildString(new int[]{1158245271}, new int[]{8}))};
                String[] values = new String[]{encryptString, xorKey};
                // Replies in this callback go to the UserCodeListener, except when appContext is
                // null; then the login listener gets the failure.
                Connect.requestAsync(new AsyncResponse() {
                    @Override
        public void onResponse(JSONArray output) throws JSONException {
            // A one-element reply reaches isCheckUserCodeFailed unchanged. Every listener call in
            // this callback is null-checked.
            if(output.length() == 1) {
                String error = output.getString(0);
                if(SDKMethods.getInstance().getUserCodeListener()!=null) SDKMethods.getInstance().getUserCodeListener().isCheckUserCodeFailed(error);
            } else {
                String dataPairs = output.getString(1);
                String responses = output.getString(0);
                JSONArray jsonResponse = new JSONArray(SDKMethods.base64XorDecrypt(responses, dataPairs));
                System.out.println("PRINT checkUserCode " + jsonResponse.toString());

                int successStatus = jsonResponse.getInt(0);

                if(successStatus == 0)
                {
                    String errorMessage = jsonResponse.getString(1);
                    // On status 0, the code's mapped text is shown as a Toast before the listener
                    // receives the raw code.
                    String message = SDKMethods.getInstance().getMessage(errorMessage);
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                    if(SDKMethods.getInstance().getUserCodeListener()!=null) SDKMethods.getInstance().getUserCodeListener().isCheckUserCodeFailed(errorMessage);
                }
                else if(successStatus == 1)
                {
                    // On status 1, index 1 is compared with two marker strings. The first opens
                    // LoginActivity with the boolean extra true, the second with false, and any
                    // other value opens nothing and calls no listener. Both pass username,
                    // password and userCode.
                    String correctPassword = jsonResponse.getString(1);
                    if(appContext != null)
                    {
                        if(correctPassword.equals(new String(SDKMethods.buildString(new int[]{1663579903, 854250280, 1969578832, 268900763}, new int[]{19, 17, 8, 7}))))
                        {
                            Intent intent = new Intent(appContext, LoginActivity.class);
                            intent.putExtra(new String(SDKMethods.buildString(new int[]{1678868503, -1413765034, 1171340434, -737261308, 711805293, 1951663286, 1087787602}, new int[]{20, 7, 1, 3, 5, 20, 14})), username);
                            intent.putExtra(new String(SDKMethods.buildString(new int[]{1724755329, -1048175907, 785648861, 753594563}, new int[]{20, 12, 1, 21})), password);
                            intent.putExtra(new String(SDKMethods.buildString(new int[]{788016007, -2043759978, -1506273559, -1144725905, 467753031, -1483358751, -596740296, -1916242519, 788308478, 1869559204, -736661813, 2015074112, -135345414, 619588726, 977324316}, new int[]{3, 13, 4, 6, 6, 23, 8, 21, 7, 24, 8, 14, 9, 5, 23})), true);
                            intent.putExtra(new String(SDKMethods.buildString(new int[]{-1298949207, 723558862, 490098843, 365621711, -1060993053, -1128679683, -43718064, -552233544}, new int[]{3, 2, 12, 18, 9, 4, 16, 10})), userCode);
                            appContext.startActivity(intent);
                        }
                        else if(correctPassword.equals(new String(SDKMethods.buildString(new int[]{-2081639854, -1554448938, 394748686, 662521449}, new int[]{13, 2, 8, 1}))))
                        {
                            Intent intent = new Intent(appContext, LoginActivity.class);
                            intent.putExtra(new String(SDKMethods.buildString(new int[]{1678868503, -1413765034, 1171340434, -737261308, 711805293, 1951663286, 1087787602}, new int[]{20, 7, 1, 3, 5, 20, 14})), username);
                            intent.putExtra(new String(SDKMethods.buildString(new int[]{1724755329, -1048175907, 785648861, 753594563}, new int[]{20, 12, 1, 21})), password);
                            intent.putExtra(new String(SDKMethods.buildString(new int[]{788016007, -2043759978, -1506273559, -1144725905, 467753031, -1483358751, -596740296, -1916242519, 788308478, 1869559204, -736661813, 2015074112, -135345414, 619588726, 977324316}, new int[]{3, 13, 4, 6, 6, 23, 8, 21, 7, 24, 8, 14, 9, 5, 23})), false);
                            intent.putExtra(new String(SDKMethods.buildString(new int[]{-1298949207, 723558862, 490098843, 365621711, -1060993053, -1128679683, -43718064, -552233544}, new int[]{3, 2, 12, 18, 9, 4, 16, 10})), userCode);
                            appContext.startActivity(intent);
                        }
                    }
                    else
                    {
                        // Without appContext no Activity can be started, so the login listener
                        // gets a fixed error string instead.
                        String error = new String(SDKMethods.buildString(new int[]{-266941592, -1647399454, -1350737210, -778926519}, new int[]{9 ,2 ,1, 19}));
                        if(SDKMethods.getInstance().getLoginAndRegisterListener()!=null) SDKMethods.getInstance().getLoginAndRegisterListener().isLoginFailed(error);
                    }
                }
            }

        }
        }, finalUrl, keys, values);
    }
    else if(appContext != null) {
                // userCode is null or empty: no request is sent, and LoginActivity opens at once
                // with the boolean extra false. Without appContext, the login listener gets the
                // same fixed error as above.
                Intent intent = new Intent(appContext, LoginActivity.class);
                intent.putExtra(new String(SDKMethods.buildString(new int[]{1678868503, -1413765034, 1171340434, -737261308, 711805293, 1951663286, 1087787602}, new int[]{20, 7, 1, 3, 5, 20, 14})), username);
                intent.putExtra(new String(SDKMethods.buildString(new int[]{1724755329, -1048175907, 785648861, 753594563}, new int[]{20, 12, 1, 21})), password);
                intent.putExtra(new String(SDKMethods.buildString(new int[]{788016007, -2043759978, -1506273559, -1144725905, 467753031, -1483358751, -596740296, -1916242519, 788308478, 1869559204, -736661813, 2015074112, -135345414, 619588726, 977324316}, new int[]{3, 13, 4, 6, 6, 23, 8, 21, 7, 24, 8, 14, 9, 5, 23})), false);
                intent.putExtra(new String(SDKMethods.buildString(new int[]{-1298949207, 723558862, 490098843, 365621711, -1060993053, -1128679683, -43718064, -552233544}, new int[]{3, 2, 12, 18, 9, 4, 16, 10})), userCode);
                appContext.startActivity(intent);
            } else {
                String error = new String(SDKMethods.buildString(new int[]{-266941592, -1647399454, -1350737210, -778926519}, new int[]{9 ,2 ,1, 19}));
                if(SDKMethods.getInstance().getLoginAndRegisterListener()!=null) SDKMethods.getInstance().getLoginAndRegisterListener().isLoginFailed(error);
            }
        }

    }

    /**
     * Sends friendCode and receiverCode, using XOR-then-Base64 both ways. On status 1 the listener
     * gets the int reward at index 1 and, when present, the array at index 2.
     */
    public void claimGift(String friendCode, String receiverCode){
        String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{2132020737, 53146470, 741811367, 424582088, 85906635, 624521568, -1668884038, -1422150103, -1671314054, 221085923, -288508831, 1633044261, 1015867034, 57051684, 1744544097, 1644262757, -205243159, 1481557178, 1644299413, 1148205803, -825006862, 1894389554, -1551415447, 1830149996, -419338619},
                new int[]{5, 3, 21, 3, 1, 15, 17, 7, 16, 21, 13, 8, 4, 16, 11, 11, 1, 22, 24, 7, 11, 7, 19, 21, 20}));
        JSONArray dataPairs = new JSONArray();

        JSONObject json = new JSONObject();
        try {
            json.put(new String(SDKMethods.buildString(new int[]{-1889135739, 267763961, 758790342, -1301558430, -934501786, 1239769640}, new int[]{12, 10, 21, 16, 13, 18})), friendCode);
            json.put(new String(SDKMethods.buildString(new int[]{-662498389, -1696201460, 749712154, 590938751, -1199122762, 1079622724, 26432399, -860151191, -826642271, -1691293520, 1402743851, -718328669, -1294328245, -1048105748}, new int[]{3, 17, 21, 15, 17, 10, 18, 21, 1, 22, 5, 13, 23, 12})), receiverCode);

            dataPairs.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataPairsString = dataPairs.toString();
        String xorKey = generateRandomString(25);
        String encryptString = xorEncryptBase64(dataPairsString, xorKey);

        String [] keys = new String[]{ new String(SDKMethods.buildString(new int[]{813911386, 485585895, 1985207266, -1955677049}, new int[]{5, 22, 6, 16})),
                new String(SDKMethods.buildString(new int[]{359490203}, new int[]{13}))};
        String [] values = new String[]{encryptString, xorKey};

        Connect.requestAsync(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray jsonArray) throws JSONException {
                if(jsonArray.length() == 1)
                {
                    String errorMessage = jsonArray.getString(0);
                    // getFriendlyGiftListener is used without a null check, so
                    // setFriendlyGiftListener has to be called before a reply arrives.
                    SDKMethods.getInstance().getFriendlyGiftListener().playerClaimGiftFailed(errorMessage);
                } else {
                    String dataPairs = jsonArray.getString(1);
                    String responses = jsonArray.getString(0);
                    JSONArray jsonResponse = new JSONArray(SDKMethods.base64XorDecrypt(responses, dataPairs));
                    System.out.println("PRINT OUTPUT playerClaimGift " + jsonResponse.toString());

                    int successStatus = jsonResponse.getInt(0);

                    if(successStatus == 0) {
                        String errorMessage = jsonResponse.getString(1);
                        SDKMethods.getInstance().getFriendlyGiftListener().playerClaimGiftFailed(errorMessage);
                    }
                    else if(successStatus == 1)
                    {
                        int rewardGot = jsonResponse.getInt(1);

                        JSONArray friendData = new JSONArray();

                        // friendData stays an empty JSONArray when the reply has only two
                        // elements, so the listener never receives null for it.
                        if(jsonResponse.length()>2) friendData = jsonResponse.getJSONArray(2);

                        SDKMethods.getInstance().getFriendlyGiftListener().playerClaimGiftSuccess(rewardGot, friendData);
                    }
                }
            }
        }, finalUrl, keys, values);
    }

    /**
     * Asks for posts in a category, starting at start and taking length items, using
     * Base64-XOR-Base64 for both request and reply.
     */
    public void refreshListPostMeme(String category, int start, int length)
    {
        String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{681383954, -178765203, 1937942157, 1369264024, 1343402309, -1628706883, -77217877, 1153618233, 530487529, -1859167865, 958405391, 1932443874, -403281040, 1999305773, 424970410, -1221210857, 1090363945, -1509797766, -634082350, -590613756, -1651084221, 1775740952, 838267231, 1836676086, -146077175, 472343194, 1697668142, 1427019487, -1722521591, -1534054801, -277839455, -674306864, -10428010},
                new int[]{14, 14, 4, 14, 7, 17, 19, 17, 1, 16, 23, 19, 12, 20, 22, 10, 10, 23, 15, 22, 8, 7, 12, 8, 20, 1, 24, 4, 22, 8, 16, 1, 9}));
        JSONArray dataPairs = new JSONArray();

        JSONObject json = new JSONObject();
        try {
            json.put(new String(SDKMethods.buildString(new int[]{-1738119714, -1326630839, 669168802, -1637436593, -481516858, -386537734}, new int[]{22, 7, 7, 12, 13, 10})), category);
            json.put(new String(SDKMethods.buildString(new int[]{1764292024, 532973122, 1427437378, 1199283379, 1121811598, 1132024952, 1501093483, 163098069, -1966226095, -307221340, 587310642, 1958722979}, new int[]{24, 4, 12, 20, 17, 24, 9, 18, 13, 5, 4, 24})), start);
            json.put(new String(SDKMethods.buildString(new int[]{1288921138, 1687262044, -1538236663, -1122248762, -221979417, -735652120, -1257157296, -1315534647, -1278503256, 1527879357, -1045368376, -125495, 216965554}, new int[]{17, 24, 16, 14, 6, 1, 2, 18, 11, 19, 15, 2, 13})), length);
            dataPairs.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataPairsString = dataPairs.toString();
        String xorKey = generateRandomString(25);
        String encryptString = encryptPayload(dataPairsString, xorKey);

        String [] keys = new String[]{ new String(SDKMethods.buildString(new int[]{1786270342, 968545723, 1868122391, -2049544504}, new int[]{24, 23, 24, 8})),
                new String(SDKMethods.buildString(new int[]{-1176844388}, new int[]{14}))};
        String [] values = new String[]{encryptString, xorKey};

        Connect.requestWithDialog(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray output) throws JSONException {
                if (output.length() == 1) {
                    String error = output.getString(0);
                    SDKMethods.getInstance().getTahuBulatListener().isRefreshListPostMemeFailed(error);

                } else {
                    String dataPairs = output.getString(1);
                    String responses = output.getString(0);
                    JSONArray jsonResponse = new JSONArray(SDKMethods.decryptPayload(responses, dataPairs));

                    int successStatus = jsonResponse.getInt(0);

                    if(successStatus == 0) {
                        String errorMessage = jsonResponse.getString(1);
                        SDKMethods.getInstance().getTahuBulatListener().isRefreshListPostMemeFailed(errorMessage);
                    }
                    else if(successStatus == 1)
                    {
                        JSONArray data = jsonResponse.getJSONArray(1);
                        // Index 2 is read without a length check, so a success reply without it
                        // throws JSONException out of onResponse before the listener runs.
                        int totalLoaded = jsonResponse.getInt(2);

                        SDKMethods.getInstance().getTahuBulatListener().isRefreshListPostMemeSuccess(data, totalLoaded);
                    }
                }
            }
        }, finalUrl, keys, values);
    }

    /**
     * Sends eight purchase fields. The request is built with encryptPayload, while the reply is
     * read with base64XorDecrypt. The form field names match those in login, claimGift,
     * friendGetGift and getUserCode.
     */
    public void sendIAP(String userCode, String currency, String orderId, String productId, String receipt, int price, String country, String packageName){
        String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{1282634746, -324104702, -766256231, 1009459269, 518601392, 518209796, 155847434, -1952240087, 802661253, -2004662385, 1046218179},
                new int[]{8, 21, 6, 11, 13, 8, 13, 22, 3, 11, 14}));
        JSONArray dataPairs = new JSONArray();

        JSONObject json = new JSONObject();
        try {
            json.put(new String(SDKMethods.buildString(new int[]{-1889135739, 267763961, 758790342, -1301558430, -934501786, 1239769640}, new int[]{12, 10, 21, 16, 13, 18})), orderId);
            json.put(new String(SDKMethods.buildString(new int[]{887290034, 1265188361, -1349969562, -662908153, -1797598902, -1648877744}, new int[]{23, 19, 6, 9, 9, 15})), productId);
            json.put(new String(SDKMethods.buildString(new int[]{1709913277, -18291222, 147456015, -1780620069}, new int[]{7, 17, 17, 1})), receipt);
            json.put(new String(SDKMethods.buildString(new int[]{-282688197, -190740841, -1791425963, 179558304, -351657985}, new int[]{12, 10, 15, 15, 19})), price);
            json.put(new String(SDKMethods.buildString(new int[]{70378892, -48879147, -963058236, -1755004188, -1289014183, 923239854, 1956038618, -1470596852}, new int[]{2, 2, 9, 1, 19, 23, 9, 8})), country);
            json.put(new String(SDKMethods.buildString(new int[]{-1305217627, 629897708, 1500176128, -1311119406, -709782487, -1494549716, 1675417771, 1995790040, 910398706, 489227053}, new int[]{15, 11, 9, 14, 18, 3, 24, 20, 20, 3})), packageName);
            json.put(new String(SDKMethods.buildString(new int[]{925669665, -1016720963, -805878493, 1448989450}, new int[]{13, 12, 12, 3})), userCode);
            json.put(new String(SDKMethods.buildString(new int[]{-1386099712, -526860892, 217274481, 596276082, -856850749, 795296111, -1423030443, 1918243399, -1248571130}, new int[]{10, 2, 21, 3, 1, 12, 4, 24, 18})), currency);
            dataPairs.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataPairsString = dataPairs.toString();
        String xorKey = generateRandomString(25);
        String encryptString = encryptPayload(dataPairsString, xorKey);

        String[] keys = new String[]{new String(SDKMethods.buildString(new int[]{813911386, 485585895, 1985207266, -1955677049}, new int[]{5, 22, 6, 16})),
                new String(SDKMethods.buildString(new int[]{359490203}, new int[]{13}))};
        String[] values = new String[]{encryptString, xorKey};

        Connect.requestAsync(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray jsonArray) throws JSONException {
                if(jsonArray.length() == 1)
                {
                    String error = jsonArray.getString(0);
                    // iapListener is read directly as a field, without a null check, so
                    // setIAPListener has to be called before a reply arrives.
                    SDKMethods.getInstance().iapListener.isSendIAPFailed(error);
                } else {
                    String dataPairs = jsonArray.getString(1);
                    String responses = jsonArray.getString(0);
                    JSONArray jsonResponse = new JSONArray(SDKMethods.base64XorDecrypt(responses, dataPairs));

                    int successStatus = jsonResponse.getInt(0);

                    if(successStatus == 0) {
                        String errorMessage = jsonResponse.getString(1);
                        SDKMethods.getInstance().iapListener.isSendIAPFailed(errorMessage);
                    }
                    else if(successStatus == 1)
                    {
                        // On success the listener receives the whole decrypted array, status
                        // included, rather than a single extracted value.
                        SDKMethods.getInstance().iapListener.isSendIAPSuccess(jsonResponse);
                    }
                }
            }
        }, finalUrl, keys, values);
    }

    /**
     * Sets the listener on this instance only; after init, it has to be set again on the new
     * instance.
     */
    public void setFriendlyGiftListener(FriendlyGiftListener friendlyGiftListener){
        this.friendlyGiftListener = friendlyGiftListener;
    }

    public void setIAPListener(IAPListener iapListener){this.iapListener = iapListener;}

    public void setLoginAndRegisterListener(LoginAndRegisterListener loginAndRegisterListener){this.loginAndRegisterListener = loginAndRegisterListener;}

    /**
     * Sends userCode, email and username, using Base64-XOR-Base64 both ways. Every listener call
     * in this callback is null-checked.
     */
    public void setPlayerName(String userCode, String email, String username) {
        String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{-340929004, 1159207978, -431421019, -454401777, -585164148, -1503726775, -899767880, 10168726, -2070518255, 396748040, -1467693477, 768221863, -1032426276, 1635896725, 1265456476, -1398104461, -1755676501, -2070477053, 1672751111, -838698994},
                new int[]{10, 6, 20, 8, 22, 20, 9, 14, 4, 10, 4, 18, 19, 24, 19, 21, 23, 4, 15, 21}));
        JSONArray dataPairs = new JSONArray();

        JSONObject json = new JSONObject();
        try {
            json.put(new String(SDKMethods.buildString(new int[]{-868451361, -1674483389, 1762143996, -848100743, -2073867574, -1756224269}, new int[]{21, 22, 24, 21, 1, 1})), userCode);
            json.put(new String(SDKMethods.buildString(new int[]{-552118024, -1415530696, -1637262646, -32909877, 922041478, 1250654724, -644847382, 338469204}, new int[]{12, 4, 1, 2, 1, 11, 18, 13})), email);
            json.put(new String(SDKMethods.buildString(new int[]{-820120702, 1529721288, -445771000, 1498717801, 222712182, -1742499582, 1571406890, 892383473, -795128916, -1535749310}, new int[]{3, 22, 3, 6, 12, 11, 13, 15, 14, 12})), username);
            dataPairs.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataPairsString = dataPairs.toString();
        String xorKey = generateRandomString(25);
        String encryptString = encryptPayload(dataPairsString, xorKey);

        String [] keys = new String[]{new String(SDKMethods.buildString(new int[]{-1766880900, 1941070329, 82246011, 393085814}, new int[]{20, 24, 12, 3})),
                new String(SDKMethods.buildString(new int[]{918163612}, new int[]{20}))};
        String [] values = new String[]{encryptString, xorKey};

        Connect.requestAsync(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray output) throws JSONException {
                if(output.length() == 1)
                {
                    String error = output.getString(0);
                    // A one-element reply passes the error with an empty second message, so the
                    // listener always receives two strings.
                    if(SDKMethods.getInstance().getUserCodeListener()!=null) SDKMethods.getInstance().getUserCodeListener().isSetPlayerNameFailed(error, new String(SDKMethods.buildString(new int[]{}, new int[]{})));
                } else {
                    String dataPairs = output.getString(1);
                    String responses = output.getString(0);
                    JSONArray jsonResponse = new JSONArray(SDKMethods.decryptPayload(responses, dataPairs));

                    int successStatus = jsonResponse.getInt(0);

                    if (successStatus == 0) {
                        String errorMessage = jsonResponse.getString(1);
                        String additionalMessage = new String(SDKMethods.buildString(new int[]{}, new int[]{}));
                        // The second message comes from index 2 only when the reply has more than
                        // two elements; otherwise it stays empty.
                        if(jsonResponse.length()>2) additionalMessage = jsonResponse.getString(2);
                        if(SDKMethods.getInstance().getUserCodeListener()!=null) SDKMethods.getInstance().getUserCodeListener().isSetPlayerNameFailed(errorMessage, additionalMessage);
                    }
                    else if(successStatus == 1)
                    {
                        if(SDKMethods.getInstance().getUserCodeListener()!=null) SDKMethods.getInstance().getUserCodeListener().isSetPlayerNameSuccess(jsonResponse);
                    }
                }
            }
        }, finalUrl, keys, values);
    }

    /**
     * Sends userCode, n and additionalNotes, using Base64-XOR-Base64 both ways. Failures are
     * handled as in setPlayerName, but through the TahuBulat listener, which is called without a
     * null check.
     */
    public void setSensusTabul1(String userCode, int n, String additionalNotes)
    {
        String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{-702385049, 1997103576, -1456183175, -325362363, -1262097270, -438987590, 988650673, -411203992, 1649319787, 1425066956, -588446290, 1862801756, 1777049918, -725433924, -1012964032, 117270246, 231613964, -219448918, 373766471, -886633405, -756719825, 698167595, 436606008, -2069753148, 1134720856, 1773188359, -1377640033, 1012664097, -1274786423, 692496139},
                new int[]{8, 8, 15, 6, 17, 18, 13, 10, 13, 6, 22, 6, 11, 22, 8, 4, 18, 17, 12, 6, 20, 14, 12, 1, 4, 18, 12, 14, 23, 4}));
        JSONArray dataPairs = new JSONArray();

        JSONObject json = new JSONObject();
        try {
            json.put(new String(SDKMethods.buildString(new int[]{360800698, 1323418356, -329985311, 640857581, 1630322674, -564887126}, new int[]{8, 17, 9, 7, 13, 22})), userCode);
            json.put(new String(SDKMethods.buildString(new int[]{-106563398, 1826055266, 166017689, 1540847066, -1684593309, 1080309777, 836497474, -569713647, 29643485, 1148445483, -421073796, -1781602060}, new int[]{18, 8, 21, 12, 22, 12, 14, 9, 1, 3, 5, 9})), n);
            json.put(new String(SDKMethods.buildString(new int[]{-1774357635, 678965416, -2142545692, 408926958, -1222831728, 1310853477, -1213372740, -116489442, -121489547}, new int[]{8, 7, 1, 22, 23, 5, 23, 13, 17})), additionalNotes);
            dataPairs.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataPairsString = dataPairs.toString();
        String xorKey = generateRandomString(25);
        String encryptString = encryptPayload(dataPairsString, xorKey);

        String [] keys = new String[]{ new String(SDKMethods.buildString(new int[]{1136172458, 1674635137, 233056214, 317420112}, new int[]{2, 9, 21, 11})),
                new String(SDKMethods.buildString(new int[]{-1076897044}, new int[]{6}))};
        String [] values = new String[]{encryptString, xorKey};

        Connect.requestAsync(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray output) throws JSONException {
                if (output.length() == 1) {
                    String error = output.getString(0);
                    SDKMethods.getInstance().getTahuBulatListener().isSetSensusTabul1Failed(error, new String(SDKMethods.buildString(new int[]{}, new int[]{})));

                } else {
                    String dataPairs = output.getString(1);
                    String responses = output.getString(0);
                    JSONArray jsonResponse = new JSONArray(SDKMethods.decryptPayload(responses, dataPairs));
                    System.out.println("PRINT OUTPUT SETSENSUSTABUL1 " + jsonResponse.toString());

                    int successStatus = jsonResponse.getInt(0);

                    if(successStatus == 0) {
                        String errorMessage = jsonResponse.getString(1);
                        String additionalMessage = new String(SDKMethods.buildString(new int[]{}, new int[]{}));
                        if(jsonResponse.length()>2) additionalMessage = jsonResponse.getString(2);
                        SDKMethods.getInstance().getTahuBulatListener().isSetSensusTabul1Failed(errorMessage, additionalMessage);
                    }
                    else if(successStatus == 1)
                    {
                        SDKMethods.getInstance().getTahuBulatListener().setSensusTabul1Success(jsonResponse);
                    }
                }
            }
        }, finalUrl, keys, values);
    }

    public void setUserCodeListener(UserCodeListener userCodeListener){
        this.userCodeListener = userCodeListener;
    }


    /**
     * Sends memeId, postId, postValue and message. The field names for memeId and postId come from
     * the same arrays as in likePostMeme.
     */
    public void submitPostMeme(String memeId, int postId, int postValue, String message)
    {
        String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{-1902607615, 1991305371, -1224156628, -1160767409, 415397414, 427863720, 916828662, -1094510300, -1955297512, -974335378, 455435160, -552679980, -1735253409, 1265319578, 1591399332, 728729422, 84415557, 45079548, 1935118078, 561344979, 1438463705, 1823651271, 1310657968, -985032791, -117869840, -922689515, 873119903, 1460423084},
                new int[]{21, 15, 6, 23, 4, 5, 10, 17, 16, 21, 3, 2, 22, 19, 9, 4, 20, 6, 24, 2, 10, 15, 5, 10, 11, 9, 23, 20}));
        JSONArray dataPairs = new JSONArray();

        JSONObject json = new JSONObject();
        try {

            json.put(new String(SDKMethods.buildString(new int[]{548621703, 87257314, -742337997, -1203185880, -1295271998, -1752043444}, new int[]{2,8,9,9,23,20})), memeId);
            json.put(new String(SDKMethods.buildString(new int[]{-674650469, 857921824, 899157151, -1355879846, -384616697, -1184582010, -421071963, -7486094, 920447532, -1211669055, 1234019183, 1943774944}, new int[]{4, 6, 1, 13, 7, 1, 12, 13, 17, 8, 18, 11})), postId);
            json.put(new String(SDKMethods.buildString(new int[]{-1171534384, 884141346, 817595330, 1716594006, 463785803, 1830988911, -1294880564, 631234918, -1687377085}, new int[]{2, 23, 11, 20, 15, 24, 7, 18, 13})), postValue);
            json.put(new String(SDKMethods.buildString(new int[]{1452842411, 201767297, 938126858, 2071114545, 1430541388, -456425448, 2026828061, -1512937571}, new int[]{2, 7, 23, 19, 20, 17, 24, 18})), message);
            dataPairs.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataPairsString = dataPairs.toString();
        String xorKey = generateRandomString(25);
        String encryptString = encryptPayload(dataPairsString, xorKey);

        String [] keys = new String[]{ new String(SDKMethods.buildString(new int[]{57327283, -610676084, 738950112, 1327211798}, new int[]{16, 19, 11, 14})),
                new String(SDKMethods.buildString(new int[]{1668887980}, new int[]{2}))};
        String [] values = new String[]{encryptString, xorKey};

        Connect.requestWithDialog(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray output) throws JSONException {
                if (output.length() == 1) {
                    String error = output.getString(0);
                    SDKMethods.getInstance().getTahuBulatListener().isSubmitPostMemeFailed(error);

                } else {
                    String dataPairs = output.getString(1);
                    String responses = output.getString(0);
                    JSONArray jsonResponse = new JSONArray(SDKMethods.decryptPayload(responses, dataPairs));

                    int successStatus = jsonResponse.getInt(0);

                    if(successStatus == 0) {
                        String errorMessage = jsonResponse.getString(1);
                        SDKMethods.getInstance().getTahuBulatListener().isSubmitPostMemeFailed(errorMessage);
                    }
                    else if(successStatus == 1)
                    {
                        // On success the listener gets the whole decrypted array, with the status
                        // at index 0.
                        SDKMethods.getInstance().getTahuBulatListener().isSubmitPostMemeSuccess(jsonResponse);
                    }
                }
            }
        }, finalUrl, keys, values);
    }

    /**
     * Sends userCode, modus and value, using Base64-XOR-Base64 both ways, and reports through the
     * TahuBulat listener.
     */
    public void submitSensusTabul2(String userCode, int modus, int value)
    {
        String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{-1863010495, -463592694, -827978939, 1681567041, 502106782, 1819253672, 1977464358, 1675121291, -1791539953, 707361763, 185156511, 245998824, 829168215, 1100199592, 52860235, -1730823264, 173869687, -351914416, -148214120, -185669732, 1972769114, -1931074208, 426115257, 196073661, 446445706, 1761365122, 1103301499},
                new int[]{4, 3, 3, 15, 10, 3, 7, 14, 12, 11, 3, 21, 23, 7, 12, 3, 5, 4, 8, 9, 24, 17, 23, 22, 14, 24, 18}));
        JSONArray dataPairs = new JSONArray();

        JSONObject json = new JSONObject();
        try {

            json.put(new String(SDKMethods.buildString(new int[]{1773777029, 187911704, -373595318, 869985872, -526702332, 792195992}, new int[]{7, 5, 3, 14, 11, 21})), userCode);
            json.put(new String(SDKMethods.buildString(new int[]{-1730979677, 1628484175, 670631693, 1599848130, -1806340504, -1583715535, -1637544458, -789464653, 325373370, -2123130538, 641662172, -1830222454}, new int[]{17, 7, 23, 11, 8, 23, 5, 10, 2, 6, 20, 17})), modus);
            json.put(new String(SDKMethods.buildString(new int[]{-897472792, 1763684040, 1325916828, 1310492491, 465917187, 1848929361, -864433741, 903605343, -1489286498}, new int[]{10, 1, 21, 9, 22, 5, 2, 14, 20})), value);
            dataPairs.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataPairsString = dataPairs.toString();
        String xorKey = generateRandomString(25);
        String encryptString = encryptPayload(dataPairsString, xorKey);

        String [] keys = new String[]{ new String(SDKMethods.buildString(new int[]{-1448572264, 1496953280, 1226304378, -690529356}, new int[]{18, 15, 3, 6})),
                new String(SDKMethods.buildString(new int[]{-1411535551}, new int[]{10}))};
        String [] values = new String[]{encryptString, xorKey};

        Connect.requestWithDialog(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray output) throws JSONException {
                if (output.length() == 1) {
                    String error = output.getString(0);
                    // A one-element reply passes -1 in place of the int that a decrypted failure
                    // may carry.
                    SDKMethods.getInstance().getTahuBulatListener().isSubmitSensusTabul2Failed(error, -1);

                } else {
                    String dataPairs = output.getString(1);
                    String responses = output.getString(0);
                    JSONArray jsonResponse = new JSONArray(SDKMethods.decryptPayload(responses, dataPairs));

                    int successStatus = jsonResponse.getInt(0);

                    if(successStatus == 0) {
                        String errorMessage = jsonResponse.getString(1);
                        int nextDate = -1;
                        // The int at index 2 is read only when the reply has more than two
                        // elements, so the listener gets -1 when it is absent.
                        if(jsonResponse.length() > 2) nextDate = jsonResponse.getInt(2);
                        SDKMethods.getInstance().getTahuBulatListener().isSubmitSensusTabul2Failed(errorMessage, nextDate);
                    }
                    else if(successStatus == 1)
                    {
                        SDKMethods.getInstance().getTahuBulatListener().submitSensusTabul2Success(jsonResponse);
                    }
                }
            }
        }, finalUrl, keys, values);
    }

    /**
     * Looks up a server code in messageMap. An unknown code, or any code when the map was never
     * filled because the context was null, yields an empty string.
     */
    public String getMessage(String code) {
        if (messageMap.containsKey(code)) {
            return messageMap.get(code);
        } else {
            return new String(SDKMethods.buildString(new int[]{}, new int[]{}));
        }
    }

    /**
     * Sends userCode, friendCode and rewardCode, using XOR-then-Base64 both ways. On success, the
     * friendly-gift listener receives the full decrypted array.
     */
    public void friendGetGift(String userCode, String friendCode, String rewardCode){
        String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{-1025880878, 270298705, -1491545592, 1500383574, -612302472, 1683034386, 1485736308, 1285035609, -276060882, 1680402017, -1291555118, -1933497286, 557422405, 386221722, -1283191359, 1394295436, 1460026050},
                new int[]{5, 5, 9, 22, 22, 24, 17, 4, 11, 13, 1, 21, 4, 23, 19, 11, 20}));
        JSONArray dataPairs = new JSONArray();

        JSONObject json = new JSONObject();
        try {
            json.put(new String(SDKMethods.buildString(new int[]{-1889135739, 267763961, 758790342, -1301558430, -934501786, 1239769640}, new int[]{12, 10, 21, 16, 13, 18})), userCode);
            json.put(new String(SDKMethods.buildString(new int[]{-662498389, -1696201460, 749712154, 590938751, -1199122762, 1079622724, 26432399, -860151191, -826642271, -1691293520, 1402743851, -718328669, -1294328245, -1048105748}, new int[]{3, 17, 21, 15, 17, 10, 18, 21, 1, 22, 5, 13, 23, 12})), friendCode);
            json.put(new String(SDKMethods.buildString(new int[]{-371728859, 942733774, -1536828770, 1149949387, -2086657564, -555816976, 909933970, 270675108, 1388086373, 1970432042, 699707026, -1862416803, -1535264328, 1693376002}, new int[]{18, 2, 16, 2, 7, 17, 2, 5, 4, 16, 15, 4, 10, 24})), rewardCode);

            dataPairs.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataPairsString = dataPairs.toString();
        String xorKey = generateRandomString(25);
        String encryptString = xorEncryptBase64(dataPairsString, xorKey);
        String [] keys = new String[]{ new String(SDKMethods.buildString(new int[]{813911386, 485585895, 1985207266, -1955677049}, new int[]{5, 22, 6, 16})),
                new String(SDKMethods.buildString(new int[]{359490203}, new int[]{13}))};
        String [] values = new String[]{encryptString, xorKey};

        Connect.requestAsync(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray jsonArray) throws JSONException {
                if(jsonArray.length() == 1)
                {
                    String errorMessage = jsonArray.getString(0);
                    SDKMethods.getInstance().getFriendlyGiftListener().friendGetGiftFailed(errorMessage);
                } else {
                    String dataPairs = jsonArray.getString(1);
                    String responses = jsonArray.getString(0);
                    JSONArray jsonResponse = new JSONArray(SDKMethods.base64XorDecrypt(responses, dataPairs));

                    int successStatus = jsonResponse.getInt(0);

                    if(successStatus == 0) {
                        String errorMessage = jsonResponse.getString(1);
                        SDKMethods.getInstance().getFriendlyGiftListener().friendGetGiftFailed(errorMessage);
                    }
                    else if(successStatus == 1)
                    {
                        SDKMethods.getInstance().getFriendlyGiftListener().friendGetGiftSuccess(jsonResponse);
                    }
                }
            }
        }, finalUrl, keys, values);
    }

    public SHGListener getSHGListener() {
        return shgListener;
    }

    public TahuBulatListener getTahuBulatListener() { return tahuBulatListener;}

    public BackPressedListener getBackPressedListener() {
        return backPressedListener;
    }

    /**
     * Returns the static appContext, so every instance returns the same context.
     */
    public Context getContext() {
        return appContext;
    }

    /**
     * Sends userCode and modus. On success the listener gets the array at index 1, together with
     * the int at index 2.
     */
    public void getDataSensusTabul2(String userCode, int modus){
        String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{1636395940, 23194388, -966256575, -1559958882, 286018921, -289490439, -618424376, 2115565079, -1738836912, 747375609, 1020137164, -1145588141, 845509353, -786646224, -144587049, -1312960061, 470456407, -485855585, -490076810, -2118567432, -588524367, -2018087255, -1176303430, 1296901320, -2071604045, 865803287, -727342152, 2038620237},
                new int[]{3, 16, 16, 9, 13, 21, 22, 4, 8, 6, 17, 4, 1, 22, 16, 10, 6, 13, 17, 18, 22, 5, 23, 2, 13, 6, 10, 9}));
        JSONArray dataPairs = new JSONArray();

        JSONObject json = new JSONObject();
        try {

            json.put(new String(SDKMethods.buildString(new int[]{621896055, 655015697, 812977459, 1262802797, -1773014628, -1003624824}, new int[]{8, 20, 5, 9, 20, 10})), userCode);
            json.put(new String(SDKMethods.buildString(new int[]{-1458198997, -778931268, 1338948653, 1671924667, 287018187, 1682916412, -1253079301, -596087185, -1322396299, 1160559118, 694371321, -982238787}, new int[]{10, 18, 24, 3, 14, 4, 4, 8, 13, 13, 16, 16})), modus);
            dataPairs.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataPairsString = dataPairs.toString();
        String xorKey = generateRandomString(25);
        String encryptString = encryptPayload(dataPairsString, xorKey);

        String[] keys = new String[]{new String(SDKMethods.buildString(new int[]{-694051824, -1244899180, -29900512, -354572829}, new int[]{20, 18, 15, 17})),
                new String(SDKMethods.buildString(new int[]{1902754652}, new int[]{3}))};

        String[] values = new String[]{encryptString, xorKey};

        Connect.requestAsync(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray output) throws JSONException {
                if(output.length() == 1){
                    String error = output.getString(0);
                    SDKMethods.getInstance().getTahuBulatListener().isGetDataSensusTabul2Failed(error);

                } else {
                    String dataPairs = output.getString(1);
                    String responses = output.getString(0);
                    JSONArray jsonResponse = new JSONArray(SDKMethods.decryptPayload(responses, dataPairs));

                    int successStatus = jsonResponse.getInt(0);

                    if(successStatus == 0) {
                        String errorMessage = jsonResponse.getString(1);
                        SDKMethods.getInstance().getTahuBulatListener().isGetDataSensusTabul2Failed(errorMessage);
                    }
                    else if(successStatus == 1)
                    {
                        JSONArray data = jsonResponse.getJSONArray(1);
                        int maxQuestion = -1;
                        // maxQuestion stays -1 when the reply has only two elements, so the
                        // listener can tell that the count is missing.
                        if(jsonResponse.length()>2) maxQuestion = jsonResponse.getInt(2);
                        SDKMethods.getInstance().getTahuBulatListener().getDataSensusTabul2Success(data, maxQuestion);
                    }
                }
            }
        }, finalUrl, keys, values);
    }

    public ExcListener getExcListener() {
        return excListener;
    }

    public FriendlyGiftListener getFriendlyGiftListener() {
        return friendlyGiftListener;
    }

    /**
     * Sends category, sort, page and search, using Base64-XOR-Base64 both ways, and reports
     * through the TahuBulat listener.
     */
    public void getListPostMeme(String category, int sort, int page, int search)
    {
        String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{-1496258130, -723467573, 1174619939, 1246996862, 499331332, 1966506807, 565378989, -711585423, -1250666695, 99144658, 2009357117, 1993478955, -1209627184, -859530785, -1559284566, 1944725401, 1464716957, -1029671965, 498416505, 779643901, -1580112764, 861040172, 852908722, -1226927684, 2091694554, -775121082, -641591935, 1065781558, -1224017386},
                new int[]{9, 9, 11, 11, 7, 24, 18, 12, 16, 21, 3, 3, 2, 9, 7, 24, 5, 17, 3, 21, 18, 11, 23, 20, 13, 7, 18, 12, 20}));
        JSONArray dataPairs = new JSONArray();

        JSONObject json = new JSONObject();
        try {
            json.put(new String(SDKMethods.buildString(new int[]{548621703, 87257314, -742337997, -1203185880, -1295271998, -1752043444}, new int[]{2,8,9,9,23,20})), category);
            json.put(new String(SDKMethods.buildString(new int[]{-674650469, 857921824, 899157151, -1355879846, -384616697, -1184582010, -421071963, -7486094, 920447532, -1211669055, 1234019183, 1943774944}, new int[]{4, 6, 1, 13, 7, 1, 12, 13, 17, 8, 18, 11})), sort);
            json.put(new String(SDKMethods.buildString(new int[]{-583636857, 357327190, 1194983888, 1815763185, 143894148, -1727858835, 1719993973, -1888535734, 619158938, 1372782695}, new int[]{15, 8, 20, 15, 17, 22, 12, 16, 17, 18})), page);
            json.put(new String(SDKMethods.buildString(new int[]{-106640045, 1537283933, 1290645397, 1824330825, 1999001698, -712006005, 982605561, 653471100, -97681693, -1338034343, -392599930, 1355998925, 976424802}, new int[]{5, 4, 13, 24, 6, 4, 19, 11, 1, 4, 14, 9, 23})), search);
            dataPairs.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataPairsString = dataPairs.toString();
        String xorKey = generateRandomString(25);
        String encryptString = encryptPayload(dataPairsString, xorKey);

        String [] keys = new String[]{ new String(SDKMethods.buildString(new int[]{57327283, -610676084, 738950112, 1327211798}, new int[]{16, 19, 11, 14})),
                new String(SDKMethods.buildString(new int[]{1668887980}, new int[]{2}))};
        String [] values = new String[]{encryptString, xorKey};

        Connect.requestWithDialog(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray output) throws JSONException {
                if (output.length() == 1) {
                    String error = output.getString(0);
                    SDKMethods.getInstance().getTahuBulatListener().isGetListPostMemeFailed(error);

                } else {
                    String dataPairs = output.getString(1);
                    String responses = output.getString(0);
                    JSONArray jsonResponse = new JSONArray(SDKMethods.decryptPayload(responses, dataPairs));
                    System.out.println("PRINT OUTPUT getListPostMeme " + jsonResponse.toString());

                    int successStatus = jsonResponse.getInt(0);

                    if(successStatus == 0) {
                        String errorMessage = jsonResponse.getString(1);
                        SDKMethods.getInstance().getTahuBulatListener().isGetListPostMemeFailed(errorMessage);
                    }
                    else if(successStatus == 1)
                    {
                        JSONArray data = jsonResponse.getJSONArray(1);
                        // As in refreshListPostMeme, index 2 is read without a length check, so a
                        // success reply must carry it or getInt throws JSONException.
                        int totalLoaded = jsonResponse.getInt(2);

                        SDKMethods.getInstance().getTahuBulatListener().isGetListPostMemeSuccess(data, totalLoaded);
                    }
                }
            }
        }, finalUrl, keys, values);
    }

    public LoginAndRegisterListener getLoginAndRegisterListener(){return loginAndRegisterListener;}


    /**
     * Sends username, using XOR-then-Base64 both ways. On success, index 1 is passed to
     * getUserCodeSuccess. Every listener call here is null-checked.
     */
    public void getUserCode(String username)
    {
        String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{377413500, -1570389201, 1364502993, -1011142998, 1993110386, -1691524629, 1774950014, -789658015, 1131278386, 2139943717, 375066113, -87317499, -1967626374, 1751987464, 1660310978},
                new int[]{20, 16, 2, 1, 8, 19, 11, 22, 13, 3, 20, 14, 15, 24, 2}));
        JSONArray dataPairs = new JSONArray();

        JSONObject json = new JSONObject();
        try {
            json.put(new String(SDKMethods.buildString(new int[]{-1889135739, 267763961, 758790342, -1301558430, -934501786, 1239769640}, new int[]{12, 10, 21, 16, 13, 18})), username);
            dataPairs.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataPairsString = dataPairs.toString();
        String xorKey = generateRandomString(25);
        String encryptString = xorEncryptBase64(dataPairsString, xorKey);

        String [] keys = new String[]{new String(SDKMethods.buildString(new int[]{813911386, 485585895, 1985207266, -1955677049}, new int[]{5, 22, 6, 16})),
                new String(SDKMethods.buildString(new int[]{359490203}, new int[]{13}))};
        String [] values = new String[]{encryptString, xorKey};

        Connect.requestAsync(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray output) throws JSONException {
                if(output.length() == 1)
                {
                    String error = output.getString(0);
                    if(SDKMethods.getInstance().getUserCodeListener()!=null) SDKMethods.getInstance().getUserCodeListener().isGetUserCodeFailed(error);
                } else {
                    String dataPairs = output.getString(1);
                    String responses = output.getString(0);
                    JSONArray jsonResponse = new JSONArray(SDKMethods.base64XorDecrypt(responses, dataPairs));

                    int successStatus = jsonResponse.getInt(0);

                    if (successStatus == 0) {
                        String errorMessage = jsonResponse.getString(1);
                        if(SDKMethods.getInstance().getUserCodeListener()!=null) SDKMethods.getInstance().getUserCodeListener().isGetUserCodeFailed(errorMessage);
                    }
                    else if(successStatus == 1)
                    {
                        String userCode = jsonResponse.getString(1);
                        if(SDKMethods.getInstance().getUserCodeListener()!=null) SDKMethods.getInstance().getUserCodeListener().getUserCodeSuccess(userCode);
                    }
                }
            }
        }, finalUrl, keys, values);
    }

    /**
     * Adds id to the request and has its own endpoint and form field names, but handles the reply
     * exactly as getUserCode does. The listener therefore cannot tell which of the two methods
     * produced a result.
     */
    public void getUserCodeById(String username, int id)
    {
        String finalUrl = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{1032968664, 1093854794, -821126234, -1420678422, 1194855536, -843188844, -1931122903, 779502583, 1375254268, 6703809, 1952462419, -1246566973, 234977881, 1381643851, 1437712558},
                new int[]{6, 15, 13, 7, 20, 2, 17, 8, 4, 12, 4, 5, 21, 14, 10}));
        JSONArray dataPairs = new JSONArray();

        JSONObject json = new JSONObject();
        try {
            json.put(new String(SDKMethods.buildString(new int[]{-108612070, 945796517, 2128248108, 931302765, -713018694, -836870585}, new int[]{4, 23, 14, 5, 7, 14})), username);
            json.put(new String(SDKMethods.buildString(new int[]{-1256089964, 1692934381, -1685758634, 1071441743, 44413604, -409683666}, new int[]{4, 24, 2, 9, 7, 7})), id);
            dataPairs.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataPairsString = dataPairs.toString();
        String xorKey = generateRandomString(25);
        String encryptString = xorEncryptBase64(dataPairsString, xorKey);

        String [] keys = new String[]{new String(SDKMethods.buildString(new int[]{651057806, -1038289815, -1447212925, 1499819735}, new int[]{6, 14, 18, 8})),
                new String(SDKMethods.buildString(new int[]{-1017946497}, new int[]{11}))};
        String [] values = new String[]{encryptString, xorKey};

        Connect.requestAsync(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray output) throws JSONException {
                if(output.length() == 1)
                {
                    String error = output.getString(0);
                    // Failures use isGetUserCodeFailed, the same method getUserCode uses, so
                    // overlapping requests report through one callback.
                    if(SDKMethods.getInstance().getUserCodeListener()!=null) SDKMethods.getInstance().getUserCodeListener().isGetUserCodeFailed(error);
                } else {
                    String dataPairs = output.getString(1);
                    String responses = output.getString(0);
                    JSONArray jsonResponse = new JSONArray(SDKMethods.base64XorDecrypt(responses, dataPairs));

                    int successStatus = jsonResponse.getInt(0);

                    if (successStatus == 0) {
                        String errorMessage = jsonResponse.getString(1);
                        if(SDKMethods.getInstance().getUserCodeListener()!=null) SDKMethods.getInstance().getUserCodeListener().isGetUserCodeFailed(errorMessage);
                    }
                    else if(successStatus == 1)
                    {
                        String userCode = jsonResponse.getString(1);
                        if(SDKMethods.getInstance().getUserCodeListener()!=null) SDKMethods.getInstance().getUserCodeListener().getUserCodeSuccess(userCode);
                    }
                }
            }
        }, finalUrl, keys, values);
    }

    public UserCodeListener getUserCodeListener() {
        return userCodeListener;
    }
}

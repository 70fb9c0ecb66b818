/*
 * Drives the SDK's login screen: it signs a user in with a username and password or through a
 * Facebook login, and runs the activation-code steps that can follow a login. Every server call
 * puts one JSON object in a JSONArray, encrypts it with SDKMethods.xorEncryptBase64 under a fresh
 * 25-character random key, and sends the ciphertext and the key through Connect.requestWithDialog.
 * Replies with two elements are decrypted with slot 1 as the key before the status in slot 0 of
 * the decrypted array is read. Successful logins write account fields to SharedPreferences and to
 * static fields of SDKMethods, and notify the registered login listener. The login replies fill
 * storedCode and userId, which the submit and resend buttons read later, and showPanel keeps at
 * most one of five ScrollView panels visible.
 */
package com.dratatec.ownconnectsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the login flow; every request method and click listener here runs on this
 * instance, and the shared fields below carry state from one server reply to the next user action.
 */
public class LoginActivity extends Activity
{
    /**
     * Login UI references
     */
    EditText emailInput;
    /**
     * These package-level view fields are copies of the ViewHolder entries made in onCreate; the
     * click listeners read through them, so they stay null until those assignments run.
     */
    EditText passwordInput;
    Button loginButton;
    Button switchAccountButton;
    Button registerButton;
    Button resendButton;
    Button closeButton;
    Button backButton;
    Button submitButton;
    EditText codeInput;
    TextView forgotText;
    TextView statusText;

    /**
     * View Holder
     */
    private ViewHolder holder;

    /**
     * Facebook Login UI references
     */
    private CallbackManager callbackManager;
    /**
     * Created from the layout in onCreate; its registered FacebookCallback only fires because
     * onActivityResult forwards results to callbackManager.
     */
    private LoginButton fbLoginButton;
    /**
     * Read from an intent extra in onCreate and replaced by onActivityResult when RegisterActivity
     * returns RESULT_OK. It goes into the reactivate and verify bodies, is passed as loginID to
     * loginWithPassword, and is forwarded to PasswordActivity, RegisterActivity and a restarted
     * LoginActivity.
     */
    private String token;

    /**
     * Aktivasi data
     */
    private String storedCode = new String(SDKMethods.buildString(new int[]{}, new int[]{}));
    /**
     * Overwritten in onCreate from an intent extra and sent under the same key in the reactivate,
     * verify and password-login bodies; it is also forwarded to PasswordActivity and
     * RegisterActivity.
     */
    private String loginId = new String(SDKMethods.buildString(new int[]{}, new int[]{}));
    /**
     * Zero means no account id is known yet; the submit and resend buttons only contact the server
     * when it is non-zero. Both login methods set it from slot 1 of the account data, and
     * loginWithPassword also sets it in its blocked-login branches.
     */
    private int userId = 0;
    /**
     * Replaced in onCreate only when the intent carries the matching extra; when it then holds a
     * non-empty name, onCreate ends by passing it to showPanel so the caller chooses the first
     * panel shown.
     */
    private String initialScreen = new String(SDKMethods.buildString(new int[]{}, new int[]{}));
    /**
     * Records whether onCreate hid the register button and its companion text, based on a boolean
     * intent extra that defaults to false.
     */
    private boolean hideRegister;

    /**
     * SharedPreferences
     */
    SharedPreferences prefs;
    /**
     * Shared by both login methods, which each reassign it from prefs.edit() just before writing
     * the account fields.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Intent extra read in onCreate; it is sent in the password-login body and passed to
     * loginWithSocial and to RegisterActivity.
     */
    private String sourceTag;

    /**
     * Aktivasi Method
     */

    // Method untuk mengirim ulang kode aktivasi
    private void reactivateLogin(final String loginCode, final int loginType) {
        // Asks the server to resend an activation code; the resend button calls it with storedCode
        // and userId. The endpoint path is appended to Connect.serverUrl, so serverUrl must hold a
        // value before this runs. The reply is decrypted and printed, or a toast of R.string.B is
        // shown when slot 0 equals a fixed string.
        String url = Connect.serverUrl
                + new String(SDKMethods.buildString(new int[]{1323510700, -239722530, 410958986, 882846682, 708359011, 830433974, 1195338319, 1377512737, 479683790, -676176743, 331943435, 1994946256, 1871372745}, new int[]{11, 18, 22, 23, 3, 5, 20, 11, 22, 9, 5, 1, 9}));

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            // loginType goes out as a decimal string, so a userId of 42 is sent as "42"; the four
            // keys here are built from the same arguments verifyActivationCode uses.
            jsonObject.put(new String(SDKMethods.buildString(new int[]{609898139, 1734632313, 1326096459, -1368204382, 1913432991, -1222470644}, new int[]{14, 16, 13, 21, 13, 20})), Integer.toString(loginType));
            jsonObject.put(new String(SDKMethods.buildString(new int[]{1531128145, -1916885027, 241281679, 721106106, -1357542009}, new int[]{11, 21, 16, 7, 5})), loginCode);
            // org.json's put removes the key when the value is null, so a token or loginId missing
            // from the intent is left out of the body rather than sent as null.
            jsonObject.put(new String(SDKMethods.buildString(new int[]{1344636369, -436050163, 524210819, 28248761, 1575469770, 1898920053}, new int[]{10, 4, 9, 18, 1, 13})), token);
            jsonObject.put(new String(SDKMethods.buildString(new int[]{-613655787, 1277543040, 1189521095, 871175419}, new int[]{6, 21, 20, 23})), loginId);
            // The object joins the array only after all four puts succeed; a JSONException skips
            // this line, and the empty array is still encrypted and sent.
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new 25-character key is drawn for every request, so two calls with identical bodies
        // produce different ciphertext; the key travels as the second apiData entry next to the
        // ciphertext.
        String passwordKey = SDKMethods.getInstance().generateRandomString(25);
        String encodedJsonArray = SDKMethods.getInstance().xorEncryptBase64(jsonArray.toString(), passwordKey);
        // Both arrays hold two entries in the same order, ciphertext first and key second, and
        // this parameter pair is built from the same arguments in reactivateLogin,
        // verifyActivationCode and loginWithPassword.
        String[] apiParameter = new String[]{new String(SDKMethods.buildString(new int[]{648459510, 792456818, 742134495, -614980746}, new int[]{20, 5, 1, 3})), new String(SDKMethods.buildString(new int[]{-449641638}, new int[]{3}))};
        String[] apiData = new String[]{encodedJsonArray, passwordKey};

        // The reply reaches onResponse through the AsyncResponse callback rather than as a return
        // value, so nothing after this call can use it.
        Connect.requestWithDialog(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray dataArray) throws JSONException {
        try {
            // get(0) returns an Object and String.equals only matches another String, so any
            // non-String slot 0 falls through to the decrypt branch.
            if (dataArray.get(0).equals(new String(SDKMethods.buildString(new int[]{-714772036, -1284104642, -1424062847}, new int[]{16, 6, 19})))) {
                Toast.makeText(LoginActivity.this, getString(R.string.B), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // A two-element reply is [ciphertext, key]: slot 1 is the key handed to
                    // base64XorDecrypt and slot 0 the Base64 text it decodes.
                    String signature = dataArray.getString(1);
                    String base64 = dataArray.getString(0);
                    String data = SDKMethods.getInstance().base64XorDecrypt(base64, signature);

                    JSONArray array = new JSONArray(data);
                    // After a resend the decoded reply is only printed; no field, preference or
                    // panel changes here.
                    System.out.println("PRINT Aktivasi LOGIN "+array.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
            }
        }, url, apiParameter, apiData);
    }

    // Method untuk memverika kode aktivasi
    private void verifyActivationCode(final String code, final int type) {
        // Sends a code typed on the activation panel with type (the submit button passes userId),
        // token and loginId, under the same four keys and the same encrypt-and-send steps as
        // reactivateLogin but to a different endpoint.
        String url = Connect.serverUrl
                + new String(SDKMethods.buildString(new int[]{-1711915793, -434845636, -1224544854, 115969797, 1294629987, 689930792, 1348162878, 1759470043, -1604425430, 1921857107, -900771099, -1469179787, -308263710, -1193232628}, new int[]{22, 20, 23, 17, 21, 3, 14, 8, 8, 7, 4, 13, 18, 4}));

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            // type is sent as a decimal string, e.g. userId 7 becomes "7".
            jsonObject.put(new String(SDKMethods.buildString(new int[]{609898139, 1734632313, 1326096459, -1368204382, 1913432991, -1222470644}, new int[]{14, 16, 13, 21, 13, 20})), Integer.toString(type));
            jsonObject.put(new String(SDKMethods.buildString(new int[]{1531128145, -1916885027, 241281679, 721106106, -1357542009}, new int[]{11, 21, 16, 7, 5})), code);
            jsonObject.put(new String(SDKMethods.buildString(new int[]{1344636369, -436050163, 524210819, 28248761, 1575469770, 1898920053}, new int[]{10, 4, 9, 18, 1, 13})), token);
            jsonObject.put(new String(SDKMethods.buildString(new int[]{-613655787, 1277543040, 1189521095, 871175419}, new int[]{6, 21, 20, 23})), loginId);
            // As in reactivateLogin, a JSONException from any put leaves the array empty, and the
            // empty array is still sent.
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String passwordKey = SDKMethods.getInstance().generateRandomString(25);
        String encodedJsonArray = SDKMethods.getInstance().xorEncryptBase64(jsonArray.toString(), passwordKey);
        String[] apiParameter = new String[]{
                new String(SDKMethods.buildString(new int[]{648459510, 792456818, 742134495, -614980746}, new int[]{20, 5, 1, 3})),
                new String(SDKMethods.buildString(new int[]{-449641638}, new int[]{3}))
        };
        String[] apiData = new String[]{encodedJsonArray, passwordKey};

        // On success the reply records a send time, shows R.string.s and switches back to the main
        // panel; on failure only a toast appears.
        Connect.requestWithDialog(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray dataArray) throws JSONException {
                // This callback has no one-element check: the reply is always read as [ciphertext,
                // key], so a single-element reply makes getString(1) throw JSONException out of
                // onResponse.
                String signature = dataArray.getString(1);
                String base64 = dataArray.getString(0);
                String data = SDKMethods.getInstance().base64XorDecrypt(base64, signature);

                JSONArray array = new JSONArray(data);
                System.out.println("PRINT OUTPUT GANTIEMAIL " + array.toString());

                // Slot 0 of the decrypted array is the status. 0 is a failure whose slot 1 is a
                // message key, 1 is a success whose slot 1 is a string that is printed, and any
                // other value changes nothing.
                int status = array.getInt(0);
                if (status == 0) { // Jika GAGAL
                    String message = array.getString(1);
                    // The raw slot-1 value goes through SDKMethods.getMessage and only the result
                    // is toasted.
                    String loginResponseMessage = SDKMethods.getInstance().getMessage(message);
                    Toast.makeText(LoginActivity.this, loginResponseMessage, Toast.LENGTH_SHORT).show();
                } else if (status == 1) { // Jika BERHASIL
                    Date currentDate = new Date();
                    // The preference file name comes from the same arguments used by
                    // loginWithPassword and the resend button, so this write lands in the file the
                    // resend handler reads.
                    prefs = getSharedPreferences(new String(SDKMethods.buildString(new int[]{1482473649, 141080113, -144992136, -113535567, 427073942, -1237271725, -155777235, 478530472, -177294662, -1486457237}, new int[]{14, 16, 6, 11, 22, 20, 12, 10, 7, 4})), Context.MODE_PRIVATE);
                    // Null checks on prefs and the editor guard the write; when either is null the
                    // timestamp is skipped, but the toast and panel change below still happen.
                    if (prefs != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        if (editor != null) {
                            // Date.toString() output is stored under the key the resend handler
                            // later parses to measure the hours since the last send.
                            editor.putString(new String(SDKMethods.buildString(new int[]{-979821786, -971620567, 43835420, 787049104, 630629639, 1000672686, -828821300, -2102748564, 1135875222, -76004669, -418320783, 1926431518}, new int[]{6, 20, 14, 17, 2, 2, 21, 6, 19, 1, 5, 17})), currentDate.toString());
                            editor.apply();
                        }
                    }
                    Toast.makeText(LoginActivity.this, getString(R.string.s), Toast.LENGTH_LONG).show();

                    String email = array.getString(1);
                    System.out.println("PRINT SENDEMAILAKTIVASI "+email);
                    // Same buildString arguments as showPanel's first comparison, so this makes
                    // mainPanel the visible panel.
                    showPanel(new String(SDKMethods.buildString(new int[]{-1591003495, 935920184, -440913505, -1286828903, -478936072}, new int[]{1, 23, 2, 19, 19})));
                }
            }
        }, url, apiParameter, apiData);
    }

    // Method untuk menampilkan satu panel dan menyembunyikan panel lainnya
    private void showPanel(String panel) {
        // Hides all five panels first and then shows the one whose name matches, so a name
        // matching none leaves every panel hidden. It reads the panels from holder, so it must
        // only run after onCreate has filled holder.
        ViewHolder vh = holder;
        ScrollView main = vh.mainPanel;
        ScrollView activation = vh.activationPanel;
        ScrollView reset = vh.resetPanel;
        ScrollView error = vh.errorPanel;
        ScrollView success = vh.successPanel;
        activation.setVisibility(View.GONE);
        main.setVisibility(View.GONE);
        reset.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        success.setVisibility(View.GONE);

        // equals is called on the caller's string, so panel must not be null; the branches are
        // tested in order and stop at the first match.
        if (panel.equals(new String(SDKMethods.buildString(new int[]{-1591003495, 935920184, -440913505, -1286828903, -478936072}, new int[]{1, 23, 2, 19, 19})))) {
            main.setVisibility(View.VISIBLE);
        } else if (panel.equals(new String(SDKMethods.buildString(new int[]{1682385426, 1338762777, -361842708, 1861213324, -1248521614, -1439537138}, new int[]{3, 4, 16, 24, 18, 15})))) {
            activation.setVisibility(View.VISIBLE);
        } else if (panel.equals(new String(SDKMethods.buildString(new int[]{1296925727, 1109834712, 1489215748, 125489861, -826842585, -108640363, 926854976, -629926339}, new int[]{4, 12, 11, 9, 12, 18, 20, 22})))) {
            reset.setVisibility(View.VISIBLE);
        } else if (panel.equals(new String(SDKMethods.buildString(new int[]{1136873609, -1165309179, -215859996, 112462051, 820564963, 1055321379, 1665904037, -617030306}, new int[]{6, 9, 1, 15, 23, 17, 19, 22})))) {
            error.setVisibility(View.VISIBLE);
        } else if (panel.equals(new String(SDKMethods.buildString(new int[]{747608239, -331662667, 1563794323, 2101583881, 78943199, -1355904858, 913919194, 1394000738, -630294301, 1324604201}, new int[]{17, 21, 6, 11, 15, 5, 1, 9, 22, 6})))) {
            success.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Method: Login dengan Facebook
     */
    protected void loginWithSocial(final String accessToken, final String username, final String firstName, final String lastName, final String dateBirth, final String source, final String LoginID)
    {
        // Signs in with a social access token and profile fields. prefs is reopened here because
        // the success branch writes to it from inside the callback. A one-element reply only
        // reaches the failure listener; status 0 toasts a message and picks the banned,
        // not-activated or failure path by slot 1; status 1 stores the account locally and in
        // SDKMethods, then reports success.
        prefs = getSharedPreferences(new String(SDKMethods.buildString(new int[]{-1177029589, -858570551, 265569819, 1914562948, -54832748, 291809088, 337174640, 1735621527, -753317302, 855663909}, new int[]{23, 11, 4, 24, 2, 16, 9, 3, 14, 23})), MODE_PRIVATE);
        // Base Url For Login With Social Network
        String url = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{-145991794, 763790777, 1754258369, 271015658, 1858883497, 1433319496, 1352987057, -1258265841, -1301425437, 1238333820, 953785271, 1919029757, -996459092, 2037319862, 1833661243, -1248178505, 927956680, -573954599, 1854563259, -550466954, -837036497, -2024193057, 1055372905, -284456686, 242252204, 1959819756, 2110713355}, new int[]{20, 18, 24, 1, 13, 13, 2, 3, 10, 3, 10, 16, 14, 16, 3, 14, 23, 5, 21, 15, 4, 20, 7, 14, 16, 17, 5}));

        // Make Json Options
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try
        {
            // All seven string values are placed as given; any of them that is null is dropped
            // from the object by put.
            jsonObject.put(new String(SDKMethods.buildString(new int[]{400510146, 528712714, -1113069831, -1112639221, 1411697611, 2006194415}, new int[]{1, 11, 18, 18, 9, 20})), accessToken);
            jsonObject.put(new String(SDKMethods.buildString(new int[]{758924991, 712749591, -1788583477, 481359931, 1973733030, -649768005, -1412461807, 304994015, 1878856532, -1245381614}, new int[]{21, 7, 12, 15, 9, 22, 3, 1, 24, 23})), username);
            jsonObject.put(new String(SDKMethods.buildString(new int[]{-1049986260, 1531176325, -1206544312, -1402376814, 1647733288}, new int[]{3, 22, 6, 16, 15})), dateBirth);
            jsonObject.put(new String(SDKMethods.buildString(new int[]{-1898140669, -1000142584, 1842815316, -434405564}, new int[]{17, 11, 24, 20})), firstName);
            jsonObject.put(new String(SDKMethods.buildString(new int[]{41183127, 1643073821, 633048471, 1617373619, 1736736832, 1315364034, 644621886, 1184182901, 721949155, 1531193022, 2134568147, -460792693}, new int[]{16, 24, 18, 16, 24, 1, 16, 10, 19, 19, 1, 6})), lastName);
            jsonObject.put(new String(SDKMethods.buildString(new int[]{-1049908025, 980307568, -861760657, 1926833982, 2118619353, 1836805892, -796096397, 1822854936}, new int[]{11, 5, 21, 24, 6, 8, 13, 21})), source);
            jsonObject.put(new String(SDKMethods.buildString(new int[]{-229789591, 1596375639, -1683727413, 1815327721}, new int[]{10, 9, 22, 7})), LoginID);
            // This value is the int 1, unlike the decimal strings reactivateLogin and
            // verifyActivationCode send.
            jsonObject.put(new String(SDKMethods.buildString(new int[]{-876923338, 1234559308, -1564908596, 54122587, -1263889502, -2037133037, 132948363}, new int[]{15, 18, 15, 15, 23, 14, 7})), 1);
            jsonArray.put(jsonObject);


        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Encrypt Json Options
        String passwordKey = SDKMethods.getInstance().generateRandomString(25);
        String encodedJsonArray = SDKMethods.getInstance().xorEncryptBase64(jsonArray.toString(), passwordKey);
        // This parameter pair is built from different buildString arguments than the pair the
        // other three requests use.
        String[] apiParameter = new String[]{new String(SDKMethods.buildString(new int[]{-161376854, -104034357, 1592997874, -1385264173}, new int[]{2, 18, 7, 16})), new String(SDKMethods.buildString(new int[]{965259479}, new int[]{1}))};
        String[] apiData = new String[]{encodedJsonArray, passwordKey};

        // Request to server
        Connect.requestWithDialog(new AsyncResponse()
        {
            @Override
            public void onResponse(JSONArray dataArray) throws JSONException
            {
                // A one-element reply holds a message in slot 0 that is used as-is, without
                // decryption; it reaches only the listener, with no toast and no panel change.
                if(dataArray.length() == 1){
                    String message = dataArray.getString(0);

                    // Callback response
                    if(SDKMethods.getInstance().getLoginAndRegisterListener() != null) {
                        SDKMethods.getInstance().getLoginAndRegisterListener().isLoginFailed(message);
                    }
                }else{
                    // Decrypt response
                    String signature = dataArray.getString(1);
                    String base64 = dataArray.getString(0);
                    String data = SDKMethods.getInstance().base64XorDecrypt(base64, signature);

                    JSONArray array = new JSONArray(data);
                    System.out.println("PRINT OUTPUT "+array.length());

                    // Status 0 means the login was refused, with a message key in slot 1; status 1
                    // means success, with the account array in slot 1.
                    int status = array.getInt(0); // Ambil Status Request
                    if(status == 0){
                        // Take Message
                        String message = array.getString(1); // Ambil Pesan Error
                        // loggedIn is cleared on every refusal, even when an earlier login in the
                        // same process had set it.
                        SDKMethods.loggedIn = false;

                        String loginResponseMessage;
                        // A third slot, when present, is shown as-is instead of the text
                        // getMessage gives for slot 1: [0, key, "text"] shows "text", while [0,
                        // key] shows getMessage(key).
                        if(array.length() > 2){
                            loginResponseMessage = array.getString(2); // Ambil custom pesan Error
                            Toast.makeText(LoginActivity.this, loginResponseMessage, Toast.LENGTH_SHORT).show(); // Munculkan Pesan Error
                        }else{
                            loginResponseMessage = SDKMethods.getInstance().getMessage(message); // Ambil pesan system Error
                            Toast.makeText(LoginActivity.this, loginResponseMessage, Toast.LENGTH_SHORT).show(); // Munculkan Pesan Error
                        }

                        // Only the slot-1 key picks the listener call and the panel; the toast
                        // text chosen above plays no part in that choice.
                        if(message.equals(new String(SDKMethods.buildString(new int[]{-750941397, -228546350, 1108504285, 998295217}, new int[]{3, 1, 8, 10})))){
                            // Callback response
                            if(SDKMethods.getInstance().getLoginAndRegisterListener() != null) {
                                SDKMethods.getInstance().getLoginAndRegisterListener().isLoginBanned(array);
                            }
                            showPanel(new String(SDKMethods.buildString(new int[]{943877381, 719946771, 997215841, -1426189451, 1731385714, -836353549}, new int[]{16, 10, 19, 3, 15, 12})));
                        }else if(message.equals(new String(SDKMethods.buildString(new int[]{-432576935, 1255893340, 1248776399, -264714219}, new int[]{4, 8, 16, 10})))) {
                            // Callback response
                            if(SDKMethods.getInstance().getLoginAndRegisterListener() != null) {
                                SDKMethods.getInstance().getLoginAndRegisterListener().isLoginNotActivated(array);
                            }
                            showPanel(new String(SDKMethods.buildString(new int[]{1587726, 1184281432, -145855510, -1259509188, 973986109, -416537233, -160205470, -39419869}, new int[]{3, 12, 20, 23, 10, 13, 16, 18})));
                        }else{
                            // Callback response
                            if(SDKMethods.getInstance().getLoginAndRegisterListener() != null) {
                                SDKMethods.getInstance().getLoginAndRegisterListener().isLoginFailed(message);
                            }
                            showPanel(new String(SDKMethods.buildString(new int[]{1277974984, 1915281222, 1734856746, -795806899, 59789021}, new int[]{24, 9, 24, 3, 1})));
                        }
                    }else if(status == 1){
                        // Take Data
                        JSONArray accountData = array.getJSONArray(1);
                        // On success a hex digest of the username argument is computed and saved
                        // with the other account fields.
                        MessageDigest md = null;
                        try
                        {
                            // The algorithm name comes from buildString; getInstance throws
                            // NoSuchAlgorithmException only when the platform provides no
                            // implementation of it.
                            md = MessageDigest.getInstance(new String(SDKMethods.buildString(new int[]{-1773743961, 1230128589, -935861952, 766130064, -1456259137, -1938793446, -1414969708}, new int[]{1, 11, 21, 24, 16, 17, 5})));
                        }
                        catch (NoSuchAlgorithmException e)
                        {
                            e.printStackTrace();
                        }

                        md.update(username.getBytes());
                        byte byteData[] = md.digest();

                        //convert the byte to hex format method
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < byteData.length; i++) {
                            // Adding 0x100 forces a three-digit hex string whose leading 1 is
                            // dropped, giving two lowercase digits per byte: byte 0x0a becomes
                            // 10+256=266, "10a", then "0a", and byte -1 becomes 255+256=511,
                            // "1ff", then "ff".
                            sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
                        }

                        String hashHex = sb.toString();

                        // Take Data
                        String userCode = accountData.getString(0);
                        String id = accountData.getString(1);
                        String name = accountData.getString(2);
                        String code = accountData.getString(3);
                        // Stays at this buildString default unless the account array has a sixth
                        // element.
                        String sessionID = new String(SDKMethods.buildString(new int[]{}, new int[]{}));
                        if (accountData.length() >= 6) {
                            sessionID = accountData.getString(5);
                        }
                        // Clear the local database when a different user logs in
                        if (SDKMethods.sessionId > 0 && Integer.parseInt(id) != SDKMethods.sessionId)
                        {
                            DBHelper.getInstance(LoginActivity.this).clearDatabase();
                        }
                        if(prefs != null){
                            prefsEditor = prefs.edit();
                            if (prefsEditor != null) {
                                // The int written here is 1; loginWithPassword writes -1 under a
                                // key built from the same buildString arguments.
                                prefsEditor.putInt(new String(SDKMethods.buildString(new int[]{1648023750, 1727959239, 552521568, 1475716700, 1498273958, -1332874013, 1625597629, -551826141, 1603647231}, new int[]{9, 20, 9, 10, 13, 17, 17, 14, 10})), 1);
                                prefsEditor.putString(new String(SDKMethods.buildString(new int[]{-1617798586, 481560129, -713843881, -71102870, -1989362116, 480578202}, new int[]{6, 4, 22, 5, 13, 22})), id);
                                prefsEditor.putString(new String(SDKMethods.buildString(new int[]{-847455153, -664725384, 1236771278, -41448449}, new int[]{9, 16, 18, 18})), userCode);
                                prefsEditor.putString(new String(SDKMethods.buildString(new int[]{491725077, -1676030937, -340081973, 1752358515, 223460329, 772553748, -615959239, -1293512489}, new int[]{22, 10, 1, 16, 10, 13, 22, 23})), username);
                                prefsEditor.putString(new String(SDKMethods.buildString(new int[]{-1693181503, 1631165154, 690855374, 214669848, -765075651, -730178624, 777511632, 63643752}, new int[]{2, 24, 2, 11, 10, 6, 21, 11})), hashHex);
                                prefsEditor.putString(new String(SDKMethods.buildString(new int[]{456609403, 1569472007, -798828027, 1534464097, 401839236, 733564079, 1533424010, 1466033534, 1052304087, -729632553, 781942200, 1819987615}, new int[]{15, 13, 9, 12, 1, 5, 19, 16, 1, 7, 2, 9})), name);
                                prefsEditor.putString(new String(SDKMethods.buildString(new int[]{854810180, -1418752006, -949918019, -1315290823, 2001054560}, new int[]{23, 19, 16, 14, 3})), code);
                                // apply updates the in-memory preferences at once and writes them
                                // to disk in the background, so the values can be read back
                                // immediately.
                                prefsEditor.apply();
                            }
                        }
                        // storedCode and userId are the fields the submit and resend buttons read
                        // for this activity.
                        storedCode = code;
                        userId = Integer.parseInt(id);
                        SDKMethods.userId = accountData.getInt(4);
                        SDKMethods.loggedIn = true;
                        // sessionId now holds this account's id, so a later login with a different
                        // id clears the local database in the check above.
                        SDKMethods.sessionId = Integer.parseInt(id);
                        SDKMethods.savedUserCode = username;
                        // loginToken receives slot 5 when present, otherwise the buildString
                        // default set above.
                        SDKMethods.loginToken = sessionID;

                        // Callback response
                        if(SDKMethods.getInstance().getLoginAndRegisterListener() != null) {
                            // The listener receives the raw account array, so it sees every slot,
                            // including any beyond those stored here.
                            SDKMethods.getInstance().getLoginAndRegisterListener().isLoginSuccess(accountData);
                        }
                        Toast.makeText(LoginActivity.this, getString(R.string.y), Toast.LENGTH_SHORT).show();
                        // The success toast comes before the panel change, and both follow the
                        // listener call, so the listener runs while the previous panel is still
                        // visible.
                        showPanel(new String(SDKMethods.buildString(new int[]{1216716367, 1702617409, 420253264, 246225545, -1963801761, 298744019, 886612436, -965965724}, new int[]{17, 24, 5, 13, 9, 13, 23, 16})));
                    }
                }
            }
        }, url, apiParameter, apiData);
    }

    /**
     * Method: Login dengan Username dan Password
     */
    protected void loginWithPassword(final String loginID, final String username, final String password)
    {
        // Signs in with a username and a digest of the password. prefs is opened with the same
        // name arguments used by verifyActivationCode and the resend button. A status-1 reply
        // whose sixth account slot equals one of two fixed strings leads to a not-activated or
        // banned state; any other status-1 reply is a full login that stores the account the same
        // way loginWithSocial does.
        prefs = getSharedPreferences(new String(SDKMethods.buildString(new int[]{1482473649, 141080113, -144992136, -113535567, 427073942, -1237271725, -155777235, 478530472, -177294662, -1486457237}, new int[]{14, 16, 6, 11, 22, 20, 12, 10, 7, 4})), MODE_PRIVATE);
        String url = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{-1920512875, -523931814, -1531734824, -1800079615, 1689743942, -1430850843, -545729815, 952268335, 931136197, 982375796, 414601402, -97596951, -1674566374, -724472042, -602146323}, new int[]{21, 8, 15, 15, 15, 4, 1, 17, 1, 6, 15, 16, 22, 17, 22}));

        System.out.println("PRINT CURRENT_GAME 6");
        // Prints the full endpoint URL to standard output each time this runs.
        System.out.println("PRINT LOGINURL "+url);
        MessageDigest md = null;
        try
        {
            md = MessageDigest.getInstance(new String(SDKMethods.buildString(new int[]{-1879487011, -967751465, 1945560194, 1614437229, -13390089, 380565952, 1432030825}, new int[]{10, 8, 1, 9, 16, 3, 1})));
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }

        // getBytes uses the platform default charset, so the digest of a password with non-ASCII
        // characters depends on that charset.
        md.update(password.getBytes());
        byte byteData[] = md.digest();

        //convert the byte to hex format method
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < byteData.length; i++) {
            // Same two-digits-per-byte hex conversion as in loginWithSocial: byte 0x05 becomes
            // 261, "105", then "05".
            sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
        }

        // Only this hex digest, not the typed password, goes into the request body, and it is also
        // saved to preferences on a full login.
        final String hashHex = sb.toString();

        // Make Json Options
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put(new String(SDKMethods.buildString(new int[]{2111244788, -183857558, -17541548, 1623104401, 786195474, -1777110975, 651910936, 1033218796}, new int[]{18, 5, 4, 3, 17, 20, 20, 18})), username);
            jsonObject.put(new String(SDKMethods.buildString(new int[]{-485064254, -313702206, 611518531, 1557578742, -2092765440, 341841656, 1461858873, -101933783}, new int[]{2, 1, 16, 22, 9, 4, 20, 13})), hashHex);
            // The loginID parameter (the click handler passes token) goes under the key
            // reactivateLogin uses for token, while the loginId field goes under the key those
            // methods use for loginId.
            jsonObject.put(new String(SDKMethods.buildString(new int[]{1344636369, -436050163, 524210819, 28248761, 1575469770, 1898920053}, new int[]{10, 4, 9, 18, 1, 13})), loginID);
            jsonObject.put(new String(SDKMethods.buildString(new int[]{-613655787, 1277543040, 1189521095, 871175419}, new int[]{6, 21, 20, 23})), loginId);
            // sourceTag comes from an intent extra and is dropped from the body by put when that
            // extra was absent.
            jsonObject.put(new String(SDKMethods.buildString(new int[]{-913723730, 1133386982, 931795658, 1625652905, 272873186, -295244931, 561881888, -1999896887}, new int[]{5, 6, 1, 17, 16, 3, 3, 17})), sourceTag);
            // Sent as the int 1, matching the numeric field loginWithSocial also adds.
            jsonObject.put(new String(SDKMethods.buildString(new int[]{1903596991, -510149467, -1668469490, -1088601652, -260723395, 1644493697, -1904348111}, new int[]{16, 18, 22, 2, 5, 12, 4})), 1);
            jsonArray.put(jsonObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Encrypt Json Options
        String passwordKey = SDKMethods.getInstance().generateRandomString(25);
        String encodedJsonArray = SDKMethods.getInstance().xorEncryptBase64(jsonArray.toString(), passwordKey);
        String[] apiParameter = new String[]{new String(SDKMethods.buildString(new int[]{648459510, 792456818, 742134495, -614980746}, new int[]{20, 5, 1, 3})), new String(SDKMethods.buildString(new int[]{-449641638}, new int[]{3}))};
        String[] apiData = new String[]{encodedJsonArray, passwordKey};

        // Request to server
        Connect.requestWithDialog(new AsyncResponse()
        {
            @Override
            public void onResponse(JSONArray dataArray) throws JSONException
            {
                System.out.println("PRINT processFinish "+dataArray.length());

                // A one-element reply holds a message used without decryption; only the failure
                // listener hears of it, with no toast or panel change.
                if(dataArray.length() == 1)
                {
                    String message = dataArray.getString(0);

                    // Callback response
                    if(SDKMethods.getInstance().getLoginAndRegisterListener() != null) {
                        SDKMethods.getInstance().getLoginAndRegisterListener().isLoginFailed(message);
                    }
                }else{
                    // Decrypt response
                    String signature = dataArray.getString(1);
                    String base64 = dataArray.getString(0);
                    String data = SDKMethods.getInstance().base64XorDecrypt(base64, signature);

                    JSONArray array = new JSONArray(data);
                    System.out.println("PRINT processFinish2 "+array.length());

                    int status = array.getInt(0); // Ambil Status Request
                    // On status 0, loggedIn is cleared, a toast shows the slot-2 text or
                    // getMessage of slot 1, and slot 1 alone selects the listener call and the
                    // panel.
                    if(status == 0) // Apabila Status 0
                    {
                        // Take Message
                        String message = array.getString(1); // Ambil Pesan Error
                        SDKMethods.loggedIn = false;

                        String loginResponseMessage;
                        // Example: [0, key, "text"] toasts "text", while [0, key] toasts
                        // getMessage(key).
                        if(array.length() > 2){
                            loginResponseMessage = array.getString(2); // Ambil custom pesan Error
                            Toast.makeText(LoginActivity.this, loginResponseMessage, Toast.LENGTH_SHORT).show(); // Munculkan Pesan Error
                        }else{
                            loginResponseMessage = SDKMethods.getInstance().getMessage(message); // Ambil pesan system Error
                            Toast.makeText(LoginActivity.this, loginResponseMessage, Toast.LENGTH_SHORT).show(); // Munculkan Pesan Error
                        }

                        // The banned and not-activated keys here are built from their own
                        // buildString arguments, separate from the ones loginWithSocial compares
                        // against.
                        if(message.equals(new String(SDKMethods.buildString(new int[]{-1772956767, 2094747552, -562379917, 1818363537}, new int[]{20, 11, 3, 17})))){
                            // Callback response
                            if(SDKMethods.getInstance().getLoginAndRegisterListener() != null) {
                                SDKMethods.getInstance().getLoginAndRegisterListener().isLoginBanned(array);
                            }
                            showPanel(new String(SDKMethods.buildString(new int[]{-787833373, -1331973729, -2051613608, -1685721426, 1703744472, 361800979}, new int[]{18, 23, 9, 22, 24, 18})));
                        }else if(message.equals(new String(SDKMethods.buildString(new int[]{1697569350, -851549336, -1397799191, 674653347}, new int[]{24, 21, 4, 9})))){
                            // Callback response
                            if(SDKMethods.getInstance().getLoginAndRegisterListener() != null) {
                                SDKMethods.getInstance().getLoginAndRegisterListener().isLoginNotActivated(array);
                            }
                            showPanel(new String(SDKMethods.buildString(new int[]{-2009563608, -546984347, -1817273612, -424357233, 1188802948, -1943515621, -1565839768, 2063289128}, new int[]{21, 10, 13, 9, 11, 21, 5, 11})));
                        }else{
                            // Callback response
                            if(SDKMethods.getInstance().getLoginAndRegisterListener() != null) {
                                SDKMethods.getInstance().getLoginAndRegisterListener().isLoginFailed(message);
                            }
                            // Same arguments as showPanel's first comparison, so a plain refusal
                            // returns the user to mainPanel.
                            showPanel(new String(SDKMethods.buildString(new int[]{-1591003495, 935920184, -440913505, -1286828903, -478936072}, new int[]{1, 23, 2, 19, 19})));
                        }
                    }else if(status == 1){
                        // Account slots: 0 user code, 1 numeric id as a string, 2 name, 3 code, 4
                        // an int, and an optional 5 that is either a blocking status string or a
                        // session token.
                        JSONArray accountData = array.getJSONArray(1); // AMBIL DATA

                        // A sixth slot equal to either of two fixed strings blocks the login. The
                        // first string leads to the not-activated path and the second to the
                        // banned path; both leave loggedIn false but still set userId and
                        // storedCode, which the activation panel's submit and resend buttons need.
                        if(accountData.length() >= 6 && (accountData.get(5).equals(new String(SDKMethods.buildString(new int[]{-1228887255, 389332138, 925332062, 1297900827}, new int[]{3, 15, 23, 9}))) || accountData.get(5).equals(new String(SDKMethods.buildString(new int[]{1710967929, 1540005285, -1984349295, 12930043}, new int[]{24, 2, 18, 18}))))) {
                            // SDKMethods.userId is taken from slot 4 before either blocked path
                            // runs, so it is set even though the login did not complete.
                            SDKMethods.userId = accountData.getInt(4);
                            String statusMessage = accountData.getString(5);
                            // The slot-5 status string is turned into display text now and toasted
                            // once after whichever blocked path runs.
                            String loginMessage = SDKMethods.getInstance().getMessage(statusMessage);
                            if(accountData.get(5).equals(new String(SDKMethods.buildString(new int[]{-1228887255, 389332138, 925332062, 1297900827}, new int[]{3, 15, 23, 9})))) {
                                // Take Data
                                String userCode = accountData.getString(0);
                                String ID = accountData.getString(1);
                                String name = accountData.getString(2);
                                String secretCode = accountData.getString(3);

                                storedCode = secretCode;
                                userId = Integer.parseInt(ID);
                                SDKMethods.loggedIn = false;
                                // sessionId is recorded even without a login, so a later full
                                // login with a different id clears the local database: sessionId
                                // 20 followed by a login as id 21 clears it.
                                SDKMethods.sessionId = Integer.parseInt(ID);
                                // Callback response
                                if(SDKMethods.getInstance().getLoginAndRegisterListener() != null) {
                                    SDKMethods.getInstance().getLoginAndRegisterListener().isLoginNotActivated(accountData);
                                }
                                // The status text shows R.string.k, a buildString separator and
                                // storedCode, so the code is visible on the panel being opened.
                                statusText.setText(getString(R.string.k)
                                        + new String(SDKMethods.buildString(new int[]{-394140359}, new int[]{18})) + storedCode);
                                showPanel(new String(SDKMethods.buildString(new int[]{423907423, 430948242, 1209659029, 1799434450, 1994484279, 712119053, 1936838316, 275327932}, new int[]{6, 18, 5, 1, 24, 3, 10, 16})));
                            }else{
                                // Take Data
                                String userCode = accountData.getString(0);
                                String ID = accountData.getString(1);
                                String name = accountData.getString(2);
                                String secretCode = accountData.getString(3);

                                storedCode = secretCode;
                                userId = Integer.parseInt(ID);
                                SDKMethods.loggedIn = false;
                                SDKMethods.sessionId = Integer.parseInt(ID);
                                // The banned path passes the whole account array to isLoginBanned;
                                // no preferences are written on either blocked path.
                                if(SDKMethods.getInstance().getLoginAndRegisterListener() != null) {
                                    // Callback response
                                    SDKMethods.getInstance().getLoginAndRegisterListener().isLoginBanned(accountData);
                                }
                                showPanel(new String(SDKMethods.buildString(new int[]{1473292209, -83012793, -776256642, -395433823, 400122901, -1002338743}, new int[]{14, 19, 18, 16, 14, 4})));
                            }
                            Toast.makeText(LoginActivity.this, loginMessage, Toast.LENGTH_SHORT).show();
                        } else { // Jika Login Berhasil
                            // A panel is shown before the account fields are stored, and another
                            // is shown again at the end of this branch after the toast.
                            showPanel(new String(SDKMethods.buildString(new int[]{442737038, 379442928, 1076574357, 668435273, 700012636}, new int[]{19, 4, 11, 3, 18})));
                            // Take Data
                            String userCode = accountData.getString(0);
                            String id = accountData.getString(1);
                            String name = accountData.getString(2);
                            String code = accountData.getString(3);
                            String sessionID = new String(SDKMethods.buildString(new int[]{}, new int[]{}));
                            // Slot 5 is taken as the session token here; the reply reaches this
                            // branch only when slot 5 matched neither blocking string.
                            if (accountData.length() >= 6) {
                                sessionID = accountData.getString(5);
                            }
                            // Clear the local database when a different user logs in
                            if (SDKMethods.sessionId > 0 && Integer.parseInt(id) != SDKMethods.sessionId) {
                                DBHelper.getInstance(LoginActivity.this).clearDatabase();
                            }
                            if(prefs != null){
                                prefsEditor = prefs.edit();
                                if (prefsEditor != null) {
                                    // The int stored here is -1, whereas loginWithSocial writes 1
                                    // under a key built from the same arguments.
                                    prefsEditor.putInt(new String(SDKMethods.buildString(new int[]{1648023750, 1727959239, 552521568, 1475716700, 1498273958, -1332874013, 1625597629, -551826141, 1603647231}, new int[]{9, 20, 9, 10, 13, 17, 17, 14, 10})), -1);
                                    prefsEditor.putString(new String(SDKMethods.buildString(new int[]{-890942173, 1797389267, -148195175, -1933264490, -443283896, -1435305433}, new int[]{5, 19, 15, 7, 18, 16})), id);
                                    prefsEditor.putString(new String(SDKMethods.buildString(new int[]{927104289, 1259197916, 114892352, -163178470}, new int[]{23, 19, 20, 12})), userCode);
                                    prefsEditor.putString(new String(SDKMethods.buildString(new int[]{1706129245, 1463587395, 1823106785, 730744044, -1696629900, 1062762451, 1293006453, -1903223606}, new int[]{4, 20, 21, 13, 3, 14, 10, 1})), username);
                                    prefsEditor.putString(new String(SDKMethods.buildString(new int[]{-1670549502, 1990078853, -1873484071, 1822415771, -679672122, -134890154, -2061790209, 286671384}, new int[]{8, 2, 9, 3, 20, 10, 11, 12})), hashHex);
                                    prefsEditor.putString(new String(SDKMethods.buildString(new int[]{1589014133, -1295807099, -910939540, 2112717926, -1759436723, -1661285703, 1936133563, -1607792168, -2135574045, 1587432501, 1305108248, 760061540}, new int[]{8, 2, 18, 10, 15, 9, 19, 11, 15, 5, 21, 10})), name);
                                    prefsEditor.putString(new String(SDKMethods.buildString(new int[]{2053485470, 564445622, 1639066565, -288150987, -211302087}, new int[]{16, 2, 24, 17, 19})), code);
                                    // These writes happen only when prefs and its editor are
                                    // non-null; the SDKMethods fields below are set either way.
                                    prefsEditor.apply();
                                }
                            }
                            storedCode = code;
                            userId = Integer.parseInt(id);
                            SDKMethods.userId = accountData.getInt(4);
                            SDKMethods.loggedIn = true;
                            SDKMethods.sessionId = Integer.parseInt(id);
                            SDKMethods.savedUserCode = username;
                            // loginToken gets slot 5 when present, otherwise the buildString
                            // default assigned above.
                            SDKMethods.loginToken = sessionID;
                            // Callback response
                            if(SDKMethods.getInstance().getLoginAndRegisterListener() != null) {
                                // The listener receives the full account array and is called
                                // before the success toast and the final panel change.
                                SDKMethods.getInstance().getLoginAndRegisterListener().isLoginSuccess(accountData);
                            }

                            Toast.makeText(LoginActivity.this, getString(R.string.y), Toast.LENGTH_SHORT).show();
                            showPanel(new String(SDKMethods.buildString(new int[]{437508420, -1296921704, 265179178, 2028160581, 818097845, 555638011, -914584268, 1664005668}, new int[]{19, 15, 13, 11, 23, 6, 5, 7})));
                        }
                    }
                }
            }
        }, url, apiParameter, apiData);
    }

    /**
     * Data Method
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Forwards every result to the Facebook callbackManager, which lets the LoginButton
        // callback registered in onCreate run. Request code 1 is the code the register button
        // passes to startActivityForResult, so a RESULT_OK from RegisterActivity replaces token
        // with the extra read under the same key that onCreate uses.
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            token = data.getStringExtra(new String(SDKMethods.buildString(new int[]{-1598159816, 1519975046, -60213592, -881294529, 1389530042, 210287158, -215181708}, new int[]{23, 3, 13, 10, 22, 13, 15})));
        }
    }

    @Override
    public void onBackPressed() { // Fungsi Apabila Back Device Di Tekan
        LoginActivity.this.finish();
        // Without a registered back listener, pressing back just closes the screen.
        if(SDKMethods.getInstance().getBackPressedListener() != null){
            SDKMethods.getInstance().getBackPressedListener().onBackPressed(new String(SDKMethods.buildString(new int[]{2136352452, 1160698301, -1046542282, 1911043325, -1316103177}, new int[]{4, 2, 18, 7, 13})));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Connect.setContext below must run before any request, since every request method here
        // goes through Connect.
        super.onCreate(savedInstanceState);

        // Set Context For Connect Class
        Connect.setContext(this);

        // Window Config
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above has to come before setContentView, which Android enforces by
        // throwing once content is set; SYSTEM_UI_FLAG_VISIBLE sets no visibility flags, so the
        // status and navigation bars stay shown.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_VISIBLE);

        // Set Activity
        setContentView(R.layout.b);

        // Get Token
        Intent intent = getIntent();

        // getStringExtra returns null for an absent extra, so token, loginId and sourceTag can be
        // null here; such nulls are then left out of the JSON bodies by put.
        token = intent.getStringExtra(new String(SDKMethods.buildString(new int[]{-1598159816, 1519975046, -60213592, -881294529, 1389530042, 210287158, -215181708}, new int[]{23, 3, 13, 10, 22, 13, 15})));
        loginId = intent.getStringExtra(new String(SDKMethods.buildString(new int[]{-613655787, 1277543040, 1189521095, 871175419}, new int[]{6, 21, 20, 23})));
        sourceTag = intent.getStringExtra(new String(SDKMethods.buildString(new int[]{-1636461781, -976387238, -2051897780, 924948783, 755901333, 1844478329, 1824775368, 425991868}, new int[]{16, 18, 15, 20, 18, 21, 1, 22})));

        // hasExtra keeps initialScreen at its field default when the caller sends no starting
        // panel.
        if (intent.hasExtra(new String(SDKMethods.buildString(new int[]{971750064, 998656356, -1555141406, 474977188, 1818673428, 378342582, 1415482819, 413939688, -1450162173, -789377135, -1205973581, -198199353, 2044108529, -868593907}, new int[]{23, 23, 19, 3, 21, 20, 24, 7, 21, 11, 14, 7, 18, 15}))))
        {
            initialScreen = intent.getStringExtra(new String(SDKMethods.buildString(new int[]{971750064, 998656356, -1555141406, 474977188, 1818673428, 378342582, 1415482819, 413939688, -1450162173, -789377135, -1205973581, -198199353, 2044108529, -868593907}, new int[]{23, 23, 19, 3, 21, 20, 24, 7, 21, 11, 14, 7, 18, 15})));
        }
        // UI Reference
        holder = new ViewHolder();
        // holder was just created, so its fields are all null and this block always runs, binding
        // every view by id.
        if (holder.activationPanel == null || holder.mainPanel == null || holder.resetPanel == null || holder.emailInput == null || holder.loginButton == null || holder.resendButton == null) {
            holder.resetPanel = findViewById(R.id.M);
            holder.errorPanel = findViewById(R.id.N);
            holder.successPanel = findViewById(R.id.O);
            holder.closeButton = findViewById(R.id.q);
            holder.activationPanel = findViewById(R.id.P);
            holder.mainPanel = findViewById(R.id.S);
            holder.emailInput = findViewById(R.id.j0);
            holder.passwordInput = findViewById(R.id.i0);
            holder.loginButton = findViewById(R.id.h);
            holder.registerButton = findViewById(R.id.m);
            holder.switchAccountButton = findViewById(R.id.j);
            holder.resendButton = findViewById(R.id.g);
            holder.backButton = findViewById(R.id.d);
            holder.codeInput = findViewById(R.id.h0);
            holder.submitButton = findViewById(R.id.f);
            // UI Reference
            holder.statusText = findViewById(R.id.w);
            holder.forgotText = findViewById(R.id.U);
        }
        // The listeners below go through these copies, so they must be assigned before any
        // listener can fire.
        emailInput = holder.emailInput;
        passwordInput = holder.passwordInput;
        loginButton = holder.loginButton;
        registerButton = holder.registerButton;
        switchAccountButton = holder.switchAccountButton;
        resendButton = holder.resendButton;
        closeButton = holder.closeButton;
        forgotText = holder.forgotText;
        statusText = holder.statusText;
        backButton = holder.backButton;
        codeInput = holder.codeInput;
        submitButton = holder.submitButton;

        // The callback manager is created before registerCallback below and before any result can
        // reach onActivityResult.
        callbackManager = CallbackManager.Factory.create(); // Facebook Callback Manager

        fbLoginButton = (LoginButton) findViewById(R.id.x); // Facebook Login Button
        // Two read permissions, both built by buildString, are requested from Facebook.
        fbLoginButton.setReadPermissions(Arrays.asList(
                new String(SDKMethods.buildString(new int[]{-912003561, -1126909257, -980740221, 808898021, 1184578753, -1401472183, -1348197145, 428278129, -834394667, -1214577382, 1590538205, -1561119554, 910220894, 2026032843}, new int[]{5, 7, 18, 12, 20, 21, 23, 12, 21, 23, 17, 7, 23, 1})), new String(SDKMethods.buildString(new int[]{-618074446, -1230869946, -868761271, -1753111465, -74723946}, new int[]{19, 23, 21, 10, 5}))));
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // An existing unexpired Facebook token is logged out, so each visit to this screen starts
        // a fresh Facebook login instead of reusing the earlier session.
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn)
        {
            LoginManager.getInstance().logOut();
        }

        // On success a Graph "me" request fetches profile fields and hands them to
        // loginWithSocial; cancel and error are only printed.
        fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                // Take Account Info
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback()
                {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response)
                    {
                        try
                        {
                            // A null object, or a JSONException below, is reported to the failure
                            // listener with the same fixed message.
                            if(object == null)
                            {
                                // Callback response
                                if(SDKMethods.getInstance().getLoginAndRegisterListener() != null) {
                                    SDKMethods.getInstance().getLoginAndRegisterListener().isLoginFailed(new String(SDKMethods.buildString(new int[]{-1296713001, 1950559331}, new int[]{23, 1})));
                                }
                            }
                            else
                            {
                                // getString throws JSONException when a field is missing from the
                                // Graph result, which sends control to the catch below.
                                final String firstName = object.getString(new String(SDKMethods.buildString(new int[]{-1382831246, -1022411809, -682824269, -1612002633}, new int[]{3, 19, 5, 9})));
                                final String lastName = object.getString(new String(SDKMethods.buildString(new int[]{-1348833681, 979576505}, new int[]{14, 11})));
                                final String dateBirth = object.getString(new String(SDKMethods.buildString(new int[]{-1010985653, -436809175, 194541785, 1449345235, 697284108}, new int[]{10, 12, 14, 1, 7})));

                                final String gender = new String(SDKMethods.buildString(new int[]{}, new int[]{}));
                                System.out.println("PRINT FB SUCCESS "+lastName+" dan "+dateBirth+" dan "+gender);
                                // The accessToken argument is the token field from the intent, not
                                // loginResult's AccessToken; sourceTag and loginId also come from
                                // the intent.
                                loginWithSocial(token, lastName, firstName, gender, dateBirth, sourceTag, loginId); // Login with access token and social account info
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            // Callback response
                            if(SDKMethods.getInstance().getLoginAndRegisterListener() != null) {
                                SDKMethods.getInstance().getLoginAndRegisterListener().isLoginFailed(new String(SDKMethods.buildString(new int[]{-1296713001, 1950559331}, new int[]{23, 1})));
                            }
                        }
                    }
                });

                // Set request parameters
                Bundle bundle = new Bundle();
                // The fields parameter limits which profile fields the Graph request returns; its
                // value is built by buildString.
                bundle.putString(new String(SDKMethods.buildString(new int[]{1657982342, -1976660703, -1467611558, -1955451491, -139050700, 1616278501}, new int[]{9, 5, 4, 5, 12, 8})), new String(SDKMethods.buildString(new int[]{-990473995, 776771437, 291721932, -428897421, 1842023295, 512341331, -430697542, 1640064300, -1854515401, -1917802077, -962191920, -333796042, -1479501006, 307824181, -487561309, -1497052515, 1851703493, 1541136785, -139777381, 2022819045, -1771307380, 98460276, 256957139, -999109223, -28355673, 1393771077, 125557047, -1566173641, 2042671415}, new int[]{12, 13, 4, 3, 11, 10, 20, 11, 12, 21, 12, 5, 6, 17, 8, 9, 24, 2, 11, 1, 23, 8, 1, 16, 3, 11, 6, 12, 24})));
                request.setParameters(bundle);
                // executeAsync returns at once and onCompleted runs later with the Graph result.
                request.executeAsync(); // Send request
            }

            @Override
            public void onCancel(){
                // Cancel and error are only printed; the login listener is not told of either.
                System.out.println("PRINT FB CANCEL");
            }

            @Override
            public void onError(FacebookException e){
                System.out.println("PRINT FB ERROR");
            }
        });

        // Setup On Press Go reset password
        forgotText.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Go To Password Activity
                Intent passwordActivity = new Intent(LoginActivity.this, PasswordActivity.class);
                // PasswordActivity receives token under the key reactivateLogin uses for token, a
                // fixed pair of buildString values, and loginId; this screen stays on the back
                // stack.
                passwordActivity.putExtra(new String(SDKMethods.buildString(new int[]{1344636369, -436050163, 524210819, 28248761, 1575469770, 1898920053}, new int[]{10, 4, 9, 18, 1, 13})), token);
                passwordActivity.putExtra(new String(SDKMethods.buildString(new int[]{-373896952, 1701488637, -1676822074, 1250925923}, new int[]{18, 24, 10, 6})), new String(SDKMethods.buildString(new int[]{-1847090519, -1092994198, 1259313732, 2074760853, 1824230765, 348629114, 1864952627, 275799643, 1630957711, -1723683338, 1731811416, 186440859, -1853206916}, new int[]{7, 17, 19, 4, 24, 20, 9, 16, 24, 18, 6, 14, 5})));
                passwordActivity.putExtra(new String(SDKMethods.buildString(new int[]{-613655787, 1277543040, 1189521095, 871175419}, new int[]{6, 21, 20, 23})), loginId);
                startActivity(passwordActivity);
            }
        });
        // Setup On Press Log in
        loginButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                System.out.println("PRINT onClick loginButton");
                // Both fields must be non-empty; whitespace counts as input, so "  " is sent as a
                // username.
                if (!emailInput.getText().toString().isEmpty() && !passwordInput.getText().toString().isEmpty())
                {
                    // token is passed as loginID and placed in the body under the token key.
                    loginWithPassword(token, emailInput.getText().toString(), passwordInput.getText().toString());
                }
                else
                {
                    Toast.makeText(LoginActivity.this, getString(R.string.u), Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Setup On Press Go Change Account
        switchAccountButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Go To Login Activity
                Intent loginActivity = new Intent(LoginActivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK starts a new instance in a fresh task and
                // finishes every activity already in it, this one included.
                loginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                loginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Only token and this fixed extra are passed, so the new instance gets no loginId
                // or sourceTag extras.
                loginActivity.putExtra(new String(SDKMethods.buildString(new int[]{-1636328247, -1667944254, 1634873990, 866702329}, new int[]{1, 1, 16, 9})), new String(SDKMethods.buildString(new int[]{-1631642853, -924949753, -569166224, 771006826, 664029652, -1024381308}, new int[]{6, 17, 4, 21, 2, 5})));
                loginActivity.putExtra(new String(SDKMethods.buildString(new int[]{-1598159816, 1519975046, -60213592, -881294529, 1389530042, 210287158, -215181708}, new int[]{23, 3, 13, 10, 22, 13, 15})), token);
                startActivity(loginActivity);
            }
        });

        // The extra defaults to false, so the register button is visible unless the caller asks to
        // hide it.
        if(intent.getBooleanExtra(new String(SDKMethods.buildString(new int[]{234992316, -581436388, 1028353547, 2035096733, -1955440562, -1232552642, 299715620, -119378402, -1566945010, -1015095231, 57890006, -573717151, -1764519529, -296978254, -1366447413}, new int[]{21, 22, 8, 24, 6, 2, 18, 8, 2, 19, 19, 13, 2, 13, 21})), false)){
            // If Hide Register Enable
            hideRegister = true;
            registerButton.setVisibility(View.GONE);
            // This TextView is hidden or shown together with the register button.
            TextView or = (TextView) findViewById(R.id.L);
            or.setVisibility(View.GONE);
        }else{
            // If Hide Register Disable
            hideRegister = false;
            registerButton.setVisibility(View.VISIBLE);
            TextView or = (TextView) findViewById(R.id.L);
            or.setVisibility(View.VISIBLE);
        }

        registerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Go To Register Activity
                Intent registerActivity = new Intent(LoginActivity.this, RegisterActivity.class);
                registerActivity.putExtra(new String(SDKMethods.buildString(new int[]{-1598159816, 1519975046, -60213592, -881294529, 1389530042, 210287158, -215181708}, new int[]{23, 3, 13, 10, 22, 13, 15})), token);
                registerActivity.putExtra(new String(SDKMethods.buildString(new int[]{-613655787, 1277543040, 1189521095, 871175419}, new int[]{6, 21, 20, 23})), loginId);
                registerActivity.putExtra(new String(SDKMethods.buildString(new int[]{-1636461781, -976387238, -2051897780, 924948783, 755901333, 1844478329, 1824775368, 425991868}, new int[]{16, 18, 15, 20, 18, 21, 1, 22})), sourceTag);

                // Request code 1 is what onActivityResult checks before it takes a new token from
                // RegisterActivity.
                startActivityForResult(registerActivity,1);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() { // Action Back Button
            public void onClick(View view) {
                // Same arguments as showPanel's fifth comparison, so the back button shows
                // successPanel.
                showPanel(new String(SDKMethods.buildString(new int[]{747608239, -331662667, 1563794323, 2101583881, 78943199, -1355904858, 913919194, 1394000738, -630294301, 1324604201}, new int[]{17, 21, 6, 11, 15, 5, 1, 9, 22, 6})));
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() { // Action Kirim Button

            public void onClick(View view) {
                // Take Data From Input Activation Code
                String enteredCode = codeInput.getText().toString();

                // An empty code only shows R.string.u; no request is made.
                if (enteredCode.isEmpty()) { // If Data Input Empty
                    Toast.makeText(LoginActivity.this,
                            getString(R.string.u), Toast.LENGTH_SHORT).show();
                } else { // Check Input Data
                    // A typed code equal to storedCode only shows R.string.n; a different code is
                    // sent to verifyActivationCode, and only when userId is non-zero, so nothing
                    // happens before a login reply has set it.
                    if (enteredCode.equals(storedCode)) { // If Input Equal With Data Code Registration
                        Toast.makeText(LoginActivity.this,
                                getString(R.string.n), Toast.LENGTH_SHORT).show();
                    } else { // If Entered Code Differs From Stored Code
                        if (userId != 0) {
                            verifyActivationCode(enteredCode, userId); // Verify Activation Code
                        }
                    }
                }
            }
        });

        resendButton.setOnClickListener(new View.OnClickListener() { // Action Resend Button

            public void onClick(View view) {
                // Opens the same preference file as verifyActivationCode and loginWithPassword,
                // keyed by identical buildString arguments.
                prefs = getSharedPreferences(new String(SDKMethods.buildString(new int[]{1482473649, 141080113, -144992136, -113535567, 427073942, -1237271725, -155777235, 478530472, -177294662, -1486457237}, new int[]{14, 16, 6, 11, 22, 20, 12, 10, 7, 4})), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                Date currentDate = new Date(); // Take Current Date
                // The send time must be present and non-empty to apply the 24-hour wait; otherwise
                // the else branch below sends at once.
                if (prefs.contains(new String(SDKMethods.buildString(new int[]{-979821786, -971620567, 43835420, 787049104, 630629639, 1000672686, -828821300, -2102748564, 1135875222, -76004669, -418320783, 1926431518}, new int[]{6, 20, 14, 17, 2, 2, 21, 6, 19, 1, 5, 17}))) && !prefs.getString(new String(SDKMethods.buildString(new int[]{-979821786, -971620567, 43835420, 787049104, 630629639, 1000672686, -828821300, -2102748564, 1135875222, -76004669, -418320783, 1926431518}, new int[]{6, 20, 14, 17, 2, 2, 21, 6, 19, 1, 5, 17})), new String(SDKMethods.buildString(new int[]{}, new int[]{}))).isEmpty()) {
                    String lastSendDateStr = prefs.getString(new String(SDKMethods.buildString(new int[]{-979821786, -971620567, 43835420, 787049104, 630629639, 1000672686, -828821300, -2102748564, 1135875222, -76004669, -418320783, 1926431518}, new int[]{6, 20, 14, 17, 2, 2, 21, 6, 19, 1, 5, 17})), new String(SDKMethods.buildString(new int[]{}, new int[]{})));

                    if (!lastSendDateStr.isEmpty()) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat(new String(SDKMethods.buildString(new int[]{-1391156295, -1708563744, -607054479, -81773734, 1780650864, 1418153381, 127144804, 844120586, 1109350684, 2116851608, 352445442, -921165544, 1215110990, -1418038075, -38429863, -432130341, 1488438176, 1136238125, -838015030, -1862128548, 198680956, -2131486907, -159714485, 1514259643, 1592968002, -143017610, -1915340046, 255154250}, new int[]{18, 19, 10, 16, 6, 8, 6, 4, 6, 13, 5, 21, 24, 9, 6, 4, 4, 15, 9, 19, 19, 17, 16, 17, 17, 16, 1, 21})));
                        // -999 marks an elapsed time that is unknown; it stays when parsing fails
                        // or returns null, and the check below then allows a resend.
                        long hoursPassed = -999;

                        try {
                            Date lastSendDate = dateFormat.parse(lastSendDateStr); // Pengambilan Data
                            if (lastSendDate != null) {
                                long difference = currentDate.getTime() - lastSendDate.getTime(); // Pengurangan Tanggal Sekarang Dengan Terakhir
                                // toHours truncates, so 23 h 59 min counts as 23 hours.
                                hoursPassed = TimeUnit.MILLISECONDS.toHours(difference); // Converting selisih Tanggal ke jam
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Within the window the toast shows the hours left: a send 5 hours ago
                        // shows 24-5=19. A negative difference, such as a stored time in the
                        // future, falls to the else branch.
                        if (hoursPassed >= 0 && hoursPassed < 24) { // Less than 24 hours since the last send
                            String message = getString(R.string.l) + new String(SDKMethods.buildString(new int[]{1671604487}, new int[]{3})) + (24 - hoursPassed) + new String(SDKMethods.buildString(new int[]{1671604487}, new int[]{3})) + getString(R.string.m);
                            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
                        } else { // 24 hours or more passed, or date unknown
                            // A resend needs both a known userId and a stored code from an earlier
                            // login reply; without them nothing is sent and the saved time is left
                            // unchanged.
                            if (userId != 0 && !storedCode.isEmpty()) { // User exist and code is not empty
                                reactivateLogin(storedCode, userId); // Send Stored Code And User Id
                                Toast.makeText(LoginActivity.this, getString(R.string.o), Toast.LENGTH_LONG).show();
                                // The send time is rewritten only when a resend actually goes out,
                                // which starts a new 24-hour window.
                                editor.putString(new String(SDKMethods.buildString(new int[]{-979821786, -971620567, 43835420, 787049104, 630629639, 1000672686, -828821300, -2102748564, 1135875222, -76004669, -418320783, 1926431518}, new int[]{6, 20, 14, 17, 2, 2, 21, 6, 19, 1, 5, 17})), currentDate.toString());
                                editor.apply();
                            }
                        }
                    }
                } else {
                    // With no saved send time the resend goes out at once, and this first send
                    // time is then stored.
                    if (userId != 0 && !storedCode.isEmpty()) {
                        reactivateLogin(storedCode, userId); // Send Stored Code And User Id
                        Toast.makeText(LoginActivity.this, getString(R.string.o), Toast.LENGTH_LONG).show();
                        editor.putString(new String(SDKMethods.buildString(new int[]{-979821786, -971620567, 43835420, 787049104, 630629639, 1000672686, -828821300, -2102748564, 1135875222, -76004669, -418320783, 1926431518}, new int[]{6, 20, 14, 17, 2, 2, 21, 6, 19, 1, 5, 17})), currentDate.toString());
                        editor.apply();
                    }
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Close only finishes the activity; unlike back, it does not call the back
                // listener.
                LoginActivity.this.finish();
            }
        });

        // Shows the panel named by the intent extra, after every listener is wired, so the panel
        // opens ready for use.
        if(!initialScreen.isEmpty()){
            showPanel(initialScreen);
        }

        // The TextView with id g0 is looked up inside the view with id y rather than across the
        // whole layout.
        TextView signatureText = ((TextView) findViewById(R.id.y).findViewById(R.id.g0));
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // The current year from Calendar is appended to a fixed buildString text each time the
        // screen is created.
        signatureText.setText(new String(SDKMethods.buildString(new int[]{-63328, -2776, -1020132339, 1749673967, 1217329983, 806921955, 549355637, -2028124239, -1332083940, -502156123, 1448540038, -1729756864, -154724094, -1749824338, 657501259, -776182986, -1493695348, 586481924, 315882627, -2000417788}, new int[]{10, 5, 12, 13, 13, 4, 24, 8, 23, 10, 20, 17, 3, 6, 16, 9, 21, 3, 20, 13})) + year);
    }

    /**
     * Plain holder for the panels and controls that onCreate binds by id; showPanel reads the five
     * panels from it.
     */
    private static class ViewHolder {
        ScrollView mainPanel, activationPanel, resetPanel, errorPanel, successPanel;
        EditText emailInput, passwordInput, codeInput;
        TextView statusText, forgotText;
        Button loginButton, registerButton, switchAccountButton, resendButton, closeButton, backButton, submitButton;
    }
}

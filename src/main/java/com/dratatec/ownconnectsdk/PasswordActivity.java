/*
 * Screen for one of two password flows chosen by the "mode" intent extra: submitting a
 * verification code, or changing a password. onCreate reads the user name, mode, contact and, in
 * one mode, a user id from the launching intent, shows the matching layout and wires one button to
 * verifyCode and the other to changePassword. Both request methods build a one-row JSON array,
 * XOR-encode it with a fresh random 25-character key via SDKMethods, and post the encoded data and
 * the key through Connect.requestWithDialog. Replies are decoded with the key sent back alongside
 * them, and the first element is read as a status code: 0 shows a server message, while 1
 * completes the flow.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordActivity extends Activity {

    private EditText inputField;
    private EditText currentPasswordField;
    private EditText newPasswordField;
    private EditText confirmPasswordField;
    private Button sendCodeButton;
    private Button submitButton;
    private String userName;
    /**
     * Read once in onCreate; it picks the visible layout and decides whether a user id extra is
     * read.
     */
    private String mode;
    private String contact;

    /**
     * Both passwords are sent only as lowercase hex digests; on status 1 the new hash is also
     * written to shared preferences so a later local comparison can use it.
     */
    private void changePassword(int userId, String oldPassword, String newPassword) {
        String output = new String(SDKMethods.buildString(new int[]{},new int[]{}));
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(new String(SDKMethods.buildString(new int[]{-928603701,-517908475,-93919190,1834716763,-1972924274,839530683,1560389338},new int[]{17,18,5,1,17,8,11})));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset, so the digest depends on that encoding for
        // non-ASCII passwords.
        digest.update(newPassword.getBytes());
        byte[] newdigest = digest.digest();
        StringBuffer hexString1 = new StringBuffer();
        for (int i = 0; i < newdigest.length; i++) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, giving
            // two zero-padded digits per byte: byte 0x0a becomes 266, then "10a", then "0a".
            hexString1.append(Integer.toString((newdigest[i] & 0xff) + 0x100, 16).substring(1));
        }
        String newPasswordHash = hexString1.toString();
        output = new String(SDKMethods.buildString(new int[]{},new int[]{}));
        digest = null;
        try {
            digest = MessageDigest.getInstance(new String(SDKMethods.buildString(new int[]{-928603701,-517908475,-93919190,1834716763,-1972924274,839530683,1560389338},new int[]{17,18,5,1,17,8,11})));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.update(oldPassword.getBytes());
        byte[] oldDigest = digest.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < oldDigest.length; i++) {
            hexString.append(Integer.toString((oldDigest[i] & 0xff) + 0x100, 16).substring(1));
        }
        String oldPasswordHash = hexString.toString();

        String path = new String(SDKMethods.buildString(new int[]{-892897890,-715060606,-261205880,1323852572,-962283097,1339705884,-1240299762,969861762,-1952693391,-1682220379,-1287012479,1491400522,-1833754475,-960999238,-1600571968,1748220686,-1375145045},new int[]{2,16,16,17,2,5,20,23,19,19,10,17,11,2,2,24,21}));
        // The endpoint is the shared Connect.serverUrl with a fixed path appended.
        String url = Connect.serverUrl + path;

        JSONArray rows = new JSONArray();
        // A single object carrying user name, user id, both hashes and contact; a JSONException
        // only prints a stack trace and may leave rows empty.
        JSONObject row = new JSONObject();
        try {
            row.put(new String(SDKMethods.buildString(new int[]{1277861506,1893480214,-598920477,1802181374,-1243559373,21470133},new int[]{21,14,13,24,9,12})), userName);
            row.put(new String(SDKMethods.buildString(new int[]{-1823545342,1113898578,1909806409,-1185467128,-111125814,-842278197},new int[]{19,16,6,12,1,18})), userId);
            row.put(new String(SDKMethods.buildString(new int[]{853558963,-2108001527,-2026028595,-963949105,-844033698,1228976337,767462207,-1084013025},new int[]{17,3,2,2,18,7,21,4})), oldPasswordHash);
            row.put(new String(SDKMethods.buildString(new int[]{-2029380118,-664067110,-831116367,468612562,382486722,-1330726092,1313707892,1439513324},new int[]{20,22,21,13,13,23,21,7})), newPasswordHash);
            row.put(new String(SDKMethods.buildString(new int[]{476893350,517264136,474735475,-1393438991},new int[]{16,3,3,21})), contact);
            rows.put(row);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        SDKMethods.getInstance();
        // A new key per request; the same key is sent beside the encoded data so the server can
        // reverse it.
        String key = SDKMethods.generateRandomString(25);
        SDKMethods.getInstance();
        String input = SDKMethods.xorEncryptBase64(rows.toString(), key);


        String dataParamName = new String(SDKMethods.buildString(new int[]{-1496638839,816637515,468169163,921479637},new int[]{6,9,22,20}));
        String keyParamName = new String(SDKMethods.buildString(new int[]{-155861764},new int[]{20}));
        // keys and values are parallel arrays: the encoded payload goes under the first name and
        // the key under the second.
        String[] keys = {dataParamName, keyParamName};
        String[] values = {input,key};

        Connect.requestWithDialog(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray result) throws JSONException {
                // A one-element reply is read and then ignored, so nothing is shown or changed in
                // that case.
                if (result.length() == 1) {
                    result.getString(0);

                } else {
                    // Element 0 is the encoded payload and element 1 the key used to decode it.
                    String key = result.getString(1);
                    String encData = result.getString(0);
                    SDKMethods.getInstance();
                    String responseArraydcrpt = SDKMethods.base64XorDecrypt(encData, key);
                    JSONArray responseArray = new JSONArray(responseArraydcrpt);
                    System.out.println("PRINT OUTPUT GANTIPASS " + responseArray.toString());
                    // Only status codes 0 and 1 are handled; any other value leaves the screen
                    // unchanged with no message.
                    int statusCode = responseArray.getInt(0);
                    if (statusCode == 0) {
                        String error_msg = responseArray.getString(1);
                        String err_msg = SDKMethods.getInstance().getMessage(error_msg);
                        Toast.makeText(PasswordActivity.this, err_msg, Toast.LENGTH_SHORT).show();
                    } else if (statusCode == 1) {
                        // Preferences are private to the app; the new hash replaces whatever was
                        // stored under the same key.
                        String prefsNameRaw = SDKMethods.buildString(new int[]{2120732279, 2127055683, 819848941, -595528431, 1736436900, -1541839647, -687373935, -1267595697, 26629260, 885790341}, new int[]{5, 3, 23, 22, 5, 8, 20, 16, 18, 17});
                        String prefsName = new String(prefsNameRaw);
                        SharedPreferences preferences = PasswordActivity.this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        String storedHashKeyRaw = SDKMethods.buildString(new int[]{129513414, 144857207, 2000318010, 778927283, 1963957731, -1729512195, -1612917867, -1114564838}, new int[]{15, 6, 20, 21, 6, 10, 3, 18});
                        String storedHashKey = new String(storedHashKeyRaw);
                        editor.putString(storedHashKey, newPasswordHash);
                        // apply writes asynchronously, so the activity can finish right after
                        // without waiting for disk.
                        editor.apply();
                        Toast.makeText(PasswordActivity.this, PasswordActivity.this.getString(R.string.t), Toast.LENGTH_SHORT).show();
                        PasswordActivity.this.finish();
                    }
                }
            }
        }, url, keys, values);
    }

    private void verifyCode(String code) {
        // Sends the entered code together with the user name and contact from the launching
        // intent, using the same encoding and reply handling as changePassword.
        String path = new String(SDKMethods.buildString(new int[]{-110704178,-827272288,2037856274,592194151,1469289499,1927796816,-831865433,-1014746905,-910466595,908670921,730962047,990745304,-1024479805,470339631,-509908159,1392809733},new int[]{12,21,7,13,6,6,21,1,2,7,19,10,20,22,3,4}));
        String url = Connect.serverUrl + path;

        JSONArray rows = new JSONArray();
        JSONObject row = new JSONObject();
        try {
            row.put(new String(SDKMethods.buildString(new int[]{-305810743,409822362,-971055738,-1087149752,-1236345425},new int[]{7,16,2,8,23})), code);
            row.put(new String(SDKMethods.buildString(new int[]{1277861506,1893480214,-598920477,1802181374,-1243559373,21470133},new int[]{21,14,13,24,9,12})), userName);
            row.put(new String(SDKMethods.buildString(new int[]{476893350,517264136,474735475,-1393438991},new int[]{16,3,3,21})), contact);
            rows.put(row);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SDKMethods.getInstance();
        String key = SDKMethods.generateRandomString(25);
        SDKMethods.getInstance();
        String input = SDKMethods.xorEncryptBase64(rows.toString(), key);

        String dataParamName = new String(SDKMethods.buildString(new int[]{-1496638839,816637515,468169163,921479637},new int[]{6,9,22,20}));
        String keyParamName = new String(SDKMethods.buildString(new int[]{-155861764},new int[]{20}));
        String[] keys = {dataParamName, keyParamName};
        String[] values = {input, key};

        Connect.requestWithDialog(new AsyncResponse() {
            @Override
            public void onResponse(JSONArray result) throws JSONException {
                if (result.length() == 1) {
                    result.getString(0);
                } else {
                    String key = result.getString(1);
                    String encData = result.getString(0);
                    SDKMethods.getInstance();
                    String responseArraydcrpt = SDKMethods.base64XorDecrypt(encData, key);
                    JSONArray responseArray = new JSONArray(responseArraydcrpt);
                    System.out.println("PRINT OUTPUT SENDLUPAPASS " + responseArray.toString());
                    int statusCode = responseArray.getInt(0);
                    if (statusCode == 0) {
                        String error_msg = responseArray.getString(1);
                        String err_msg = SDKMethods.getInstance().getMessage(error_msg);
                        Toast.makeText(PasswordActivity.this, err_msg, Toast.LENGTH_SHORT).show();
                    } else if (statusCode == 1) {
                        // On success the user is sent to LoginActivity with the user name passed
                        // along.
                        Toast.makeText(PasswordActivity.this, PasswordActivity.this.getString(R.string.C), Toast.LENGTH_SHORT).show();
                        Intent classObj = new Intent(PasswordActivity.this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK starts LoginActivity in a fresh task
                        // and drops every activity of the current one, including this screen.
                        classObj.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        classObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        String extraKeyRaw = SDKMethods.buildString(new int[]{1666875906, -1185898975, 193442450, -1339947969, 1519789351, 72858516, 932492247}, new int[]{9, 16, 1, 12, 17, 20, 9});
                        String extraKey = new String(extraKeyRaw);
                        classObj.putExtra(extraKey, userName);
                        PasswordActivity.this.startActivity(classObj);
                    }
                }
            }
        }, url, keys, values);

    }

    /**
     * Hides both layouts first, so a mode matching neither value leaves both hidden.
     */
    private void showModeLayout(String mode) {
        LinearLayout layout1 = findViewById(R.id.Q);
        LinearLayout layout2 = findViewById(R.id.R);

        // Hide both layouts initially
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);

        // Show the appropriate layout based on the mode
        if (mode.equals(new String(SDKMethods.buildString(new int[]{2022225455,1050307948,2060851543,-957532225,477851014,-1991495455,1966446815,-741469833,-70950598,2031656974,-123488737,1301329712,-1995321392},new int[]{13,8,12,13,5,16,24,13,8,9,4,4,10})))) {
            layout1.setVisibility(View.VISIBLE);
        } else if (mode.equals(new String(SDKMethods.buildString(new int[]{-1666113739,-377103438,-1916010189,554363296,1810248865,-1829598912,1632991305,-136527158,1921363687},new int[]{10,18,21,9,7,2,24,14,1})))) {
            // This second mode is also the one in which onCreate reads the user id extra.
            layout2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with Connect before either button can start a request.
        Connect.setContext(this);
        // requestWindowFeature must run before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View decorView2 = getWindow().getDecorView();
        int systemUiVisibility2 = View.SYSTEM_UI_FLAG_VISIBLE;
        decorView2.setSystemUiVisibility(systemUiVisibility2);


        setContentView(R.layout.d);

        inputField = findViewById(R.id.v);
        currentPasswordField = findViewById(R.id.X);
        newPasswordField = findViewById(R.id.W);
        confirmPasswordField = findViewById(R.id.k0);
        sendCodeButton = findViewById(R.id.r);
        submitButton = findViewById(R.id.p);

        Intent previousActivity = getIntent();
        userName = previousActivity.getStringExtra(new String(SDKMethods.buildString(new int[]{1277861506,1893480214,-598920477,1802181374,-1243559373,21470133},new int[]{21,14,13,24,9,12})));
        mode = previousActivity.getStringExtra(new String(SDKMethods.buildString(new int[]{1843873929,878269381,-723653404,-1683213133},new int[]{24,14,17,19})));
        contact = previousActivity.getStringExtra(new String(SDKMethods.buildString(new int[]{476893350,517264136,474735475,-1393438991},new int[]{16,3,3,21})));
        // Stays -1 unless the mode matches the value that also shows the second layout; in other
        // modes changePassword would send -1.
        int userID = -1;
        if(mode.equals(new String(SDKMethods.buildString(new int[]{-1666113739,-377103438,-1916010189,554363296,1810248865,-1829598912,1632991305,-136527158,1921363687},new int[]{10,18,21,9,7,2,24,14,1})))) {
            userID = previousActivity.getIntExtra(new String(SDKMethods.buildString(new int[]{-1823545342,1113898578,1909806409,-1185467128,-111125814,-842278197},new int[]{19,16,6,12,1,18})),-1);
        }

        // Show layout based on the mode
        showModeLayout(mode);

        // Set Button Event Listeners
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked; the code's format is left to the server.
                String code = inputField.getText().toString();
                if (!code.isEmpty()) {
                    verifyCode(code);
                } else {
                    Toast.makeText(PasswordActivity.this, PasswordActivity.this.getString(R.string.u), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Copied into a final local so the anonymous listener below can capture it.
        int finalUserID = userID;
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String currentPassword = currentPasswordField.getText().toString();
                String newPassword = newPasswordField.getText().toString();
                String confirmPassword = confirmPasswordField.getText().toString();

                // Checks run in order and only the first failure is shown: empty fields, mismatch,
                // then a length range of 6 to 26 characters; "abc12" as current password with a
                // valid new one fails the minimum-length check.
                if (currentPassword.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty()) {
                    Toast.makeText(PasswordActivity.this, PasswordActivity.this.getString(R.string.u), Toast.LENGTH_SHORT).show();
                } else if (!newPassword.equals(confirmPassword)) {
                    Toast.makeText(PasswordActivity.this, PasswordActivity.this.getString(R.string.D), Toast.LENGTH_SHORT).show();
                } else if (currentPassword.length() < 6 || newPassword.length() < 6) {
                    Toast.makeText(PasswordActivity.this, PasswordActivity.this.getString(R.string.F), Toast.LENGTH_SHORT).show();
                } else if (currentPassword.length() > 26 || newPassword.length() > 26) {
                    Toast.makeText(PasswordActivity.this, PasswordActivity.this.getString(R.string.E), Toast.LENGTH_SHORT).show();
                } else {
                    changePassword(finalUserID, currentPassword, newPassword);
                }
            }
        });

        // Footer text followed by the current year
        View footerLayout = findViewById(R.id.y);
        TextView titleTextView = footerLayout.findViewById(R.id.g0);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The footer shows a fixed text followed directly by the current calendar year.
        titleTextView.setText(new String(SDKMethods.buildString(new int[]{-7998263,-11311644,1930499649,705202660,-1759022113,-1795949708,271453690,-1348211347,-126926460,611343171,-2132218692,-1553044559,1511700739,-431328891,1622344333,-155367027,58117195,-1410234334,-1950590392,998015926},new int[]{17,17,1,5,12,3,23,15,2,6,5,13,3,21,12,3,20,6,9,10})) + year);
    }
}

/*
 * Shows a sign-up form, checks its fields on the device and sends the new account to the server
 * through Connect.requestWithDialog. The avatar is picked in UploadAttachment; onActivityResult
 * takes it from a static field into avatarBase64, and register later reads it from there. The
 * extras of the launching intent are read again at submit time and copied into the request. The
 * payload goes through SDKMethods.xorEncryptBase64 with a fresh random key, and the reply is
 * decoded with base64XorDecrypt. Listeners held by the SDKMethods singleton are told about
 * failure, success and the back press.
 */
package com.dratatec.ownconnectsdk;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity{
    private EditText 		firstName;
    private EditText 		lastName;
    private EditText 		username;
    private EditText 		password;
    private EditText 		confirmPassword;
    private EditText		email;
    private EditText		birthDate;
    private EditText		nickname;
    private CheckBox 		termsCheckBox;
    private Button 			registerButton;
    private Button 			loginButton;
    private TextView		avatarLabel;
    private CircleImageView avatarImage;
    private ScrollView 		formScroll;
    private LinearLayout 	loadingLayout;
    /**
     * Holds the Base64 avatar set by onActivityResult; register sends it unchanged, so with no
     * avatar picked the request carries the value built here from empty arrays.
     */
    private String 			avatarBase64 = new String(SDKMethods.buildString(new int[]{}, new int[]{}));
    private String 			referrerId = new String(SDKMethods.buildString(new int[]{}, new int[]{}));
	SharedPreferences prefs;
    /**
     * Read again from the launching intent on each login click and in register, then put into the
     * success result so the caller gets back the token it passed in.
     */
    private String 			pendingToken = new String(SDKMethods.buildString(new int[]{}, new int[]{}));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);		    
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View decorView = getWindow().getDecorView();
        int uiOptions = 0;
        decorView.setSystemUiVisibility(uiOptions);
        // The layout must be set before any findViewById call below, or the lookups return null.
        setContentView(R.layout.e);
        // Connect is handed this activity so its requests and dialogs use this screen; register
        // sets it again just before sending.
        Connect.setContext(this);
        firstName = 	(EditText) findViewById(R.id.D);
        lastName = 		(EditText) findViewById(R.id.E);
        username = 		(EditText) findViewById(R.id.K);
        password = 		(EditText) findViewById(R.id.H);
        confirmPassword = (EditText) findViewById(R.id.I);
        registerButton = (Button) findViewById(R.id.l);
        avatarLabel = 	(TextView) findViewById(R.id.c0);
        avatarImage =	(CircleImageView) findViewById(R.id.B);
        formScroll =	(ScrollView) findViewById(R.id.b0);
        formScroll.setVisibility(View.VISIBLE);
        loadingLayout =	(LinearLayout) findViewById(R.id.a0);
        loginButton = 	(Button) findViewById(R.id.i);
        email = 		(EditText) findViewById(R.id.F);
        birthDate = 	(EditText) findViewById(R.id.J);
        nickname = 		(EditText) findViewById(R.id.G);
        termsCheckBox = (CheckBox) findViewById(R.id.u);
        // Link movement is needed for the ClickableSpan below to receive taps inside the checkbox
        // label.
        termsCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        termsCheckBox.setLinksClickable(false);
        termsCheckBox.setClickable(false);
        // The label is two string resources joined by a separator, and only the part after the
        // first resource becomes the link.
        String fullText = getString(R.string.b) + new String(SDKMethods.buildString(new int[]{1644494976}, new int[]{20})) + getString(R.string.c);
        Spannable span = new SpannableString(fullText);
        // The link starts where the first resource ends and runs to the end of the text; if
        // R.string.b is 12 characters and the whole label is 40, the spans cover indices 12 to 40.
        int startIndex = getString(R.string.b).length();
        int endIndex = span.length();
        ClickableSpan clickableSpan = new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                // Opens the URL held in R.string.v in whatever app handles ACTION_VIEW for it.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.v)));
                startActivity(myIntent);
            }
        };
        span.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new UnderlineSpan(), startIndex, endIndex, 0);
        // Colours the same range as the link, using a colour string passed to Color.parseColor,
        // which throws IllegalArgumentException if the string cannot be parsed.
        span.setSpan(new ForegroundColorSpan(Color.parseColor(new String(SDKMethods.buildString(new int[]{1174237766, -1271687946, -627776731, -1432728121, 1101988824, 1907066961, 2122876550}, new int[]{1, 16, 4, 6, 19, 5, 5})))), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsCheckBox.setText(span);
        // Set onClick listener for date picker
        birthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on a date already in the field.
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(RegisterActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                       // DatePicker months are zero-based, so one is added: choosing March gives
                       // monthOfYear 2 and writes 3. The parts get no zero padding, so the 5th of
                       // March is written with a single digit for both month and day.
                       birthDate.setText(year + new String(SDKMethods.buildString(new int[]{2091048622}, new int[]{12})) + (monthOfYear + 1) + new String(SDKMethods.buildString(new int[]{2091048622}, new int[]{12})) + dayOfMonth);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });
        // Set onClick listener for login button
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create an Intent to start the LoginActivity
                Intent intent = getIntent();
                // Extras are read when the button is clicked; referrerId is kept in the field, but
                // the login intent forwards only the pending token.
                pendingToken = intent.getStringExtra(new String(SDKMethods.buildString(new int[]{-1969176709, 513888491, -328797623, 1724302345, -1586942715, -1665457413, -84227545}, new int[]{15, 17, 3, 5, 10, 7, 11})));
                referrerId = intent.getStringExtra(new String(SDKMethods.buildString(new int[]{-241749148, 1789671510, 57528397, 1290367366}, new int[]{3, 13, 13, 21})));
                Intent loginIntent = new Intent(RegisterActivity.this, LoginActivity.class);
                loginIntent.putExtra(new String(SDKMethods.buildString(new int[]{-1969176709, 513888491, -328797623, 1724302345, -1586942715, -1665457413, -84227545}, new int[]{15, 17, 3, 5, 10, 7, 11})), pendingToken);
                startActivity(loginIntent);
            }
        });            
        avatarLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// The keyboard is hidden before leaving the screen; getCurrentFocus returns null
				// when no view has focus, hence the check.
				InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
				View focused = getCurrentFocus();
				if (focused != null) {
					im.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
                Intent uploadIntent = new Intent(RegisterActivity.this, UploadAttachment.class);
                uploadIntent.putExtra(new String(SDKMethods.buildString(new int[]{512208017, -919552965, 245833893, 1114256594}, new int[]{5, 15, 12, 1})), new String(SDKMethods.buildString(new int[]{676631309, 2032872518, 698267652, -1772360393, 845508838, -1094238201, -1722664025, 2146122061, 1205759237, -547517316, 1659668289, 1302598650, 898223818, -434664749, -965472389, 434535273}, new int[]{14, 11, 18, 5, 1, 12, 22, 7, 2, 5, 4, 18, 5, 1, 16, 18})));
                uploadIntent.putExtra(new String(SDKMethods.buildString(new int[]{-1362861624, -2095761729, -760156557, -925217065}, new int[]{8, 4, 5, 14})), new String(SDKMethods.buildString(new int[]{-1537418812, -454926007, -807807568, 908376342, 1972214165, -1003246003, -1763806065}, new int[]{6, 8, 2, 23, 2, 5, 14})));
                // Request code 1 is the only code onActivityResult handles.
                startActivityForResult(uploadIntent, 1);
            }
        });
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fName = firstName.getText().toString();
                String lName = lastName.getText().toString();
                String uName = username.getText().toString();
                String password_txt = password.getText().toString();
                String confirmPass = confirmPassword.getText().toString();
                String email_txt = email.getText().toString();
                String birthDate_txt = birthDate.getText().toString();
                String nickname_txt = nickname.getText().toString();
                // Nickname is the only optional field; if any other field is empty, one generic
                // message is shown and no further check runs.
                if (fName.isEmpty() || lName.isEmpty() || uName.isEmpty() || password_txt.isEmpty() || confirmPass.isEmpty() || email_txt.isEmpty() || birthDate_txt.isEmpty()) {           
                    Toast.makeText(RegisterActivity.this, getString(R.string.u), Toast.LENGTH_SHORT).show();
                } else {
                    // Checks run in a fixed order and only the first failure is shown: terms,
                    // password match, password length 6 to 26 inclusive, then username length 6 to
                    // 21 inclusive. A 5-character password shows R.string.F, and a 27-character
                    // one shows R.string.E.
                    if (!termsCheckBox.isChecked()) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.a), Toast.LENGTH_SHORT).show();
                    } else if (!password_txt.equals(confirmPass)) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.D), Toast.LENGTH_SHORT).show();
                    } else if (password_txt.length() < 6) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.F), Toast.LENGTH_SHORT).show();
                    } else if (password_txt.length() > 26) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.E), Toast.LENGTH_SHORT).show();
                    } else if (uName.length() < 6) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.J), Toast.LENGTH_SHORT).show();
                    } else if (uName.length() > 21) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.I), Toast.LENGTH_SHORT).show();
                    } else {
                        // Only input that passes every check reaches the network call.
                        register(fName, lName, uName, password_txt, email_txt, birthDate_txt, nickname_txt);
                    }
                }
            }
        });
        // The footer TextView sits inside the container view y, so it is looked up through that
        // container.
        View versionContainer = findViewById(R.id.y);
        TextView versionText = (TextView) versionContainer.findViewById(R.id.g0);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // The current year is read when the screen is built and appended to the footer text.
        versionText.setText(new String(SDKMethods.buildString(new int[]{-16036655, -11331992, -1654445951, -2140102736, -1082690748, -96882468, -96444925, -2065400201, 1844845664, -36934299, -1292136166, 1605298154, -413071308, 425171320, -1665638263, -1626583781, -1841885404, -1727767058, -1702137394, -234331952}, new int[]{18, 17, 2, 9, 12, 1, 17, 12, 12, 8, 23, 9, 6, 7, 9, 14, 16, 19, 14, 20})) + currentYear);        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK changes the avatar; a cancelled pick keeps the earlier
        // image and value.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The image comes from the static field UploadAttachment.pickedImageBase64, not
                // from the data intent, which is ignored here.
                avatarBase64 = UploadAttachment.pickedImageBase64;
                // Flag 0 is Base64.DEFAULT, so the decoder accepts standard Base64 text with line
                // breaks.
                byte[] decodedBytes = Base64.decode(avatarBase64, 0);
                // decodeByteArray returns null when the bytes are not a decodable image.
                Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                avatarImage.setImageBitmap(decodedBitmap);                
            }
        }
    }

    /**
     * Receives field values already checked by the register button; the password is only sent
     * after hashing.
     */
    private void register(final String firstName, final String lastName, final String username, String password, final String email, final String birthDate, final String nickname) {
        // The preference file is opened in mode 0, MODE_PRIVATE; register does not read it.
        prefs = getSharedPreferences(new String(SDKMethods.buildString(new int[]{872631924, -673118585, -1710127393, -591424131, -1885781572, 1076662879, -2029943854, -443691447, -952998710, -25513143}, new int[]{5, 4, 10, 22, 14, 13, 20, 5, 1, 7})), 0);    
        MessageDigest md = null;
        try {
            // The digest algorithm name is built at run time from the SDKMethods tables.
            md = MessageDigest.getInstance(new String(SDKMethods.buildString(new int[]{648446388, -1471632719, 326375451, -1761755986, 1292186391, -2088637863, 1496627798}, new int[]{17, 16, 12, 23, 8, 20, 16})));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.update(password.getBytes());
        byte byteData[] = md.digest();
        // Digest as lowercase two-digit hex
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < byteData.length; i++) {
            // Adding 0x100 makes every byte print as three hex digits, and substring(1) drops the
            // leading 1. Byte 0x0a gives 266, which is "10a" and becomes "0a"; byte -1 is masked
            // to 255, giving 511, "1ff", "ff".
            hexString.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
        }
        String hashPassword = hexString.toString();
        String finalImage = avatarBase64;
        Intent intent = getIntent();
        // getStringExtra returns null for an absent extra, and JSONObject.put with a null value
        // removes that key, so missing extras are left out of the request.
        pendingToken = intent.getStringExtra(new String(SDKMethods.buildString(new int[]{-1969176709, 513888491, -328797623, 1724302345, -1586942715, -1665457413, -84227545}, new int[]{15, 17, 3, 5, 10, 7, 11})));
        referrerId = intent.getStringExtra(new String(SDKMethods.buildString(new int[]{-241749148, 1789671510, 57528397, 1290367366}, new int[]{3, 13, 13, 21})));
        final String origin = intent.getStringExtra(new String(SDKMethods.buildString(new int[]{1327155036, -439355836, 402967224, -482789623, -791312650, -1594936452, 1689228123, -2128191816}, new int[]{4, 18, 9, 15, 22, 3, 24, 12})));
        // The endpoint path is appended to Connect.serverUrl as it is currently set.
        String url = Connect.serverUrl + new String(SDKMethods.buildString(new int[]{1554120757, 1311270243, -988152777, -753246650, -1766332185, -1734153831, 1971512514, 1180195129, 365794026, 2099989020, 786342700, 1027629289, 850147072, -1783342959, 318441707, 2105488958, 1085825739, 1434793409, 1030601536, 226550045}, new int[]{22, 8, 14, 14, 1, 9, 9, 14, 18, 11, 24, 1, 13, 6, 1, 7, 18, 2, 3, 9}));        
        // The server receives one account object wrapped in a JSON array, and the whole array is
        // serialised before encryption.
        JSONArray root = new JSONArray();
        JSONObject obj = new JSONObject();
        try {
            obj.put(new String(SDKMethods.buildString(new int[]{-279123322, -201470456, -1235935533, -1353496794, -1120312125, 1637657220, 968295750, -912317036}, new int[]{9, 10, 20, 4, 18, 24, 18, 2})), username);
            obj.put(new String(SDKMethods.buildString(new int[]{1728214428, 1637010999, -1863419129, 1224875230, 1332928238, -119640111, -1994620111, 1692348828}, new int[]{20, 24, 13, 6, 1, 17, 14, 24})), hashPassword);
            obj.put(new String(SDKMethods.buildString(new int[]{-860637463, -1084804967, 1076587921, 988567626}, new int[]{4, 7, 11, 6})), lastName);
            obj.put(new String(SDKMethods.buildString(new int[]{848919673, 409803624, -1483801845, -895267653, -1125727823}, new int[]{14, 6, 3, 11, 12})), firstName);
            obj.put(new String(SDKMethods.buildString(new int[]{570136092, 573225014, -1187725160, -1636013353, 160887782, -1121589477}, new int[]{4, 7, 15, 1, 18, 10})), pendingToken);
            obj.put(new String(SDKMethods.buildString(new int[]{-842424101, 1903003609, 1399767852, -590581370, 1117971412, 1488345255, 1067493064, -1624895452, -423752152, 1631775814, 1490139670, -908377286}, new int[]{21, 10, 19, 2, 24, 12, 4, 12, 20, 24, 10, 3})), email);
            obj.put(new String(SDKMethods.buildString(new int[]{1805777228, -1951361786, 2001656714, 1744196269, -284362226, 1480867501, 1113490272, 2053608756, 1675122445, 1524923203, 1452959786, 1802690649}, new int[]{19, 15, 6, 24, 13, 22, 3, 19, 14, 3, 14, 16})), birthDate);
            obj.put(new String(SDKMethods.buildString(new int[]{282700660, -1913051644, 1044801822, -1434026892}, new int[]{3, 21, 5, 19})), nickname);
            obj.put(new String(SDKMethods.buildString(new int[]{-145362845, -398971647, 1819068645, -956913138, 1916997022, 1821658239, -845526026, 1664283503, -1758616036, -965476090, 1858227402}, new int[]{20, 15, 24, 20, 11, 21, 11, 3, 4, 20, 1})), finalImage);
            obj.put(new String(SDKMethods.buildString(new int[]{1327155036, -439355836, 402967224, -482789623, -791312650, -1594936452, 1689228123, -2128191816}, new int[]{4, 18, 9, 15, 22, 3, 24, 12})), origin);
            obj.put(new String(SDKMethods.buildString(new int[]{-241749148, 1789671510, 57528397, 1290367366}, new int[]{3, 13, 13, 21})), referrerId);
            obj.put(new String(SDKMethods.buildString(new int[]{581286660, -967294516, -1447704475, 1009236401, 515177283, 1983986862, -1631515149}, new int[]{7, 20, 10, 7, 15, 10, 10})), 1);
            root.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SDKMethods.getInstance();
        // Each request gets a new 25-character key from SDKMethods.generateRandomString.
        String key = SDKMethods.generateRandomString(25);
        SDKMethods.getInstance();
        String encryptedData = SDKMethods.xorEncryptBase64(root.toString(), key);
        // Parameter names and values are paired by position: the first name carries the encrypted
        // payload and the second carries the key.
        String parameters[] = { new String(SDKMethods.buildString(new int[]{1689856848, -952366692, 29310363, -1443205673}, new int[]{3, 20, 18, 5})), new String(SDKMethods.buildString(new int[]{232142327}, new int[]{7}))};
        String values[] = { encryptedData, key};
        Connect.setContext(this);
        Connect.requestWithDialog(new AsyncResponse() {            
            @Override
            public void onResponse(JSONArray array) throws JSONException {                
                // A single-element reply is a plain error code. Any other reply is [encrypted
                // data, key], decrypted with element 1 as the key.
                if (array.length() == 1) {
                    String errorCode = array.getString(0);
                    // The listener is optional, so every callback on it is guarded by a null
                    // check.
                    if(SDKMethods.getInstance().getLoginAndRegisterListener() != null){
							SDKMethods.getInstance().loginAndRegisterListener.isRegisterFailed(errorCode);
					}
                    // Only this one code shows a toast; other single-element codes reach only the
                    // listener.
                    if (array.get(0).equals(new String(SDKMethods.buildString(new int[]{513170443, -142542454, -1503436981}, new int[]{12, 20, 16})))) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.B), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String signature = array.getString(1);
                    String dataEncrypteds = array.getString(0);
                    SDKMethods.getInstance();
                    String decrypteds = SDKMethods.base64XorDecrypt(dataEncrypteds, signature);
                    JSONArray data = new JSONArray(decrypteds);
                    // The decrypted array has the status at index 0. Status 0 carries an error
                    // code at index 1 and an optional server message at index 2; status 1 carries
                    // the user array at index 1.
                    int status = data.getInt(0);
                    if (status == 0) {
                        String errorCode = data.getString(1);
                        if(SDKMethods.getInstance().getLoginAndRegisterListener() != null){
							SDKMethods.getInstance().loginAndRegisterListener.isRegisterFailed(errorCode);
						}
                        // A message sent by the server takes priority over the local text from
                        // SDKMethods.getMessage.
                        if (data.length() > 2) {
                            String customMessage = data.getString(2);
                            Toast.makeText(RegisterActivity.this, customMessage, Toast.LENGTH_LONG).show();
                        } else {
							String translatedMessage = SDKMethods.getInstance().getMessage(errorCode);
                            Toast.makeText(RegisterActivity.this, translatedMessage, Toast.LENGTH_LONG).show();
                        }
                    } else if (status == 1) {
                        JSONArray userData = data.getJSONArray(1);
                        // The return values are dropped, but getString throws JSONException when
                        // index 0 or 1 is missing, so a short user array stops the success path
                        // before the token is stored.
                        userData.getString(0);
                        userData.getString(1);
                        // The third user element is stored in the static SDKMethods.loginToken for
                        // later SDK calls.
                        SDKMethods.loginToken = userData.getString(2);
						if(SDKMethods.getInstance().getLoginAndRegisterListener() != null){
							SDKMethods.getInstance().getLoginAndRegisterListener().isRegisterSuccess(userData);
						}
						Intent intent = new Intent();
                        intent.putExtra(new String(SDKMethods.buildString(new int[]{-1969176709, 513888491, -328797623, 1724302345, -1586942715, -1665457413, -84227545}, new int[]{15, 17, 3, 5, 10, 7, 11})), pendingToken);
                        // The result is set but the activity stays open; the caller gets RESULT_OK
                        // with the pending token once the activity is finished.
                        setResult(RESULT_OK, intent);
                        // The form is swapped for the loading layout only when the form is still
                        // showing, so a repeated success does nothing more.
                        if (formScroll.getVisibility() == View.VISIBLE && loadingLayout.getVisibility() == View.GONE) {
                            loadingLayout.setVisibility(View.VISIBLE);
                            formScroll.setVisibility(View.GONE);
                        }
                        Toast.makeText(RegisterActivity.this, getString(R.string.G), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, url, parameters, values);
    }

    @Override
    public void onBackPressed() {
        // The activity is finished before the listener runs, so a listener that opens a new screen
        // does not return to this form.
        finish();
		if(SDKMethods.getInstance().getBackPressedListener() != null){
			// The listener receives a fixed tag string so it can tell which screen was closed.
			SDKMethods.getInstance().getBackPressedListener().onBackPressed(new String(SDKMethods.buildString(new int[]{1607359047, 850589023, 866954162, 1948315346, 1134050799, 1933210855, 601153738, 1052421709}, new int[]{13, 15, 23, 1, 19, 8, 1, 5})));
		}
    } 
}

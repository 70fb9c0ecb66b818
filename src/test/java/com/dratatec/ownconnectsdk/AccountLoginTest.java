/*
 * Drives LoginActivity through password and Facebook logins. The login listener is registered
 * before the activity is built, and the server's answers are given in order through rule.start.
 * The tests check the callback recorded, the panel left visible, the latest toast, and the static
 * session state in SDKMethods. A missing field or a missing Facebook profile must send no request.
 */
package com.dratatec.ownconnectsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    @Rule
    public AccountServerRule rule = new AccountServerRule();

    final List<String> calls = new ArrayList<String>();

    LoginActivity open() {
        // Registered before the activity is built so every login result reaches this recorder.
        SDKMethods.getInstance().setLoginAndRegisterListener(new LoginAndRegisterListener() {
            public void isLoginSuccess(JSONArray output) { calls.add("success " + output); }
            public void isLoginFailed(String output) { calls.add("failed " + output); }
            public void isLoginBanned(JSONArray output) { calls.add("banned " + output); }
            public void isLoginNotActivated(JSONArray output) { calls.add("notActivated " + output); }
            public void isRegisterSuccess(JSONArray output) { calls.add("registered " + output); }
            public void isRegisterFailed(String output) { calls.add("registerFailed " + output); }
        });
        // setup takes the activity through its lifecycle so its views exist and can be clicked.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    void logIn(LoginActivity activity, String user, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.j0)).setText(user);
        ((EditText) activity.findViewById(R.id.i0)).setText(password);
        ((Button) activity.findViewById(R.id.h)).performClick();
        // Returns once a callback is recorded, so the list must be empty before each login.
        AccountServerRule.await(() -> !calls.isEmpty());
    }

    void assertPanel(LoginActivity activity, int shown) {
        for (int id : new int[]{R.id.S, R.id.P, R.id.M, R.id.N, R.id.O}) {
            // Exactly the given panel is visible; the other four are GONE.
            assertEquals(id == shown ? View.VISIBLE : View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    // The codes the code itself compares a failed login's message with, built as LoginActivity builds them.
    static final String BANNED = new String(SDKMethods.buildString(new int[]{-1772956767, 2094747552, -562379917, 1818363537}, new int[]{20, 11, 3, 17}));
    static final String NOT_ACTIVATED = new String(SDKMethods.buildString(new int[]{1697569350, -851549336, -1397799191, 674653347}, new int[]{24, 21, 4, 9}));

    @Test
    public void passwordLoginReachesServerAndShowsLoggedInPanel() throws Exception {
        // A success array whose second element is the session id as a string and whose sixth is
        // the login token.
        rule.start("xor [1,[\"UC1\",\"77\",\"Ayu\",\"c0de\",5,\"sess-1\"]]");
        LoginActivity activity = open();
        logIn(activity, "ayu_lestari", "secret1");

        assertEquals(1, rule.server.log().size());
        assertTrue(rule.sent(0, "ayu_lestari"));
        assertEquals("success [\"UC1\",\"77\",\"Ayu\",\"c0de\",5,\"sess-1\"]", calls.get(0));
        assertPanel(activity, R.id.N);
        assertEquals(activity.getString(R.string.y), ShadowToast.getTextOfLatestToast());
        assertTrue(SDKMethods.loggedIn);
        // The id string "77" is parsed to the int 77, and the sixth element becomes the token.
        assertEquals(77, SDKMethods.sessionId);
        assertEquals("sess-1", SDKMethods.loginToken);
    }

    @Test
    public void failedBannedAndNotActivatedLoginsShowTheirPanels() throws Exception {
        // Three failure answers: a plain message with a toast text, the banned code, and the
        // not-activated code.
        rule.start("xor [0,\"nope\",\"Wrong password\"]", "xor [0,\"" + BANNED + "\"]", "xor [0,\"" + NOT_ACTIVATED + "\"]");
        LoginActivity activity = open();

        logIn(activity, "ayu_lestari", "secret1");
        // Removing the entry keeps the list empty, so the next logIn waits for a new callback.
        assertEquals("failed nope", calls.remove(0));
        // A failure's third element is shown as the toast, and the login form stays.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertPanel(activity, R.id.S);

        logIn(activity, "ayu_lestari", "secret1");
        assertTrue(calls.remove(0).startsWith("banned "));
        assertEquals(activity.getString(R.string.f), ShadowToast.getTextOfLatestToast());
        assertPanel(activity, R.id.P);

        logIn(activity, "ayu_lestari", "secret1");
        assertTrue(calls.remove(0).startsWith("notActivated "));
        assertEquals(activity.getString(R.string.g), ShadowToast.getTextOfLatestToast());
        assertPanel(activity, R.id.M);
        // None of the three failures sets the logged-in flag.
        assertTrue(!SDKMethods.loggedIn);

        // The next step shows the code form.
        activity.findViewById(R.id.d).performClick();
        // The code form's input field and submit button are both visible after the switch.
        assertPanel(activity, R.id.O);
        assertTrue(activity.findViewById(R.id.h0).isShown() && activity.findViewById(R.id.f).isShown());
    }

    @Test
    public void emptyFieldShowsErrorAndSendsNothing() throws Exception {
        // No answers are given; the empty password is caught before any request.
        rule.start();
        LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.j0)).setText("ayu_lestari");
        ((Button) activity.findViewById(R.id.h)).performClick();
        // Runs anything posted to the main looper so the error toast is shown.
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.u), ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.log().isEmpty());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void facebookLoginSendsTheProfileToTheServer() throws Exception {
        rule.start("xor [1,[\"UC2\",\"78\",\"Budi\",\"c0de\",6,\"sess-2\"]]");
        LoginActivity activity = open();
        // A device account with an empty profile object is enough to send one request.
        LoginManager.getInstance().setDeviceAccount(new AccessToken("fb-token", "1001", new JSONObject()));
        activity.findViewById(R.id.x).performClick();
        AccountServerRule.await(() -> !calls.isEmpty());

        assertEquals(1, rule.server.log().size());
        assertEquals("success [\"UC2\",\"78\",\"Budi\",\"c0de\",6,\"sess-2\"]", calls.get(0));
        assertEquals(78, SDKMethods.sessionId);
        assertEquals(activity.getString(R.string.y), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookLoginWithoutAProfileFails() throws Exception {
        rule.start();
        LoginActivity activity = open();
        // With a null profile the login fails before any request is made.
        LoginManager.getInstance().setDeviceAccount(new AccessToken("fb-token", "1001", null));
        activity.findViewById(R.id.x).performClick();
        AccountServerRule.await(() -> !calls.isEmpty());

        assertTrue(calls.get(0).startsWith("failed "));
        assertTrue(rule.server.log().isEmpty());
    }
}

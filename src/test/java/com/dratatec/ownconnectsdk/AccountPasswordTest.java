/*
 * Tests PasswordActivity in its forgot-password and change-password modes, and LoginActivity's
 * activation flow for an account that is not activated. Each test gives the server's answers in
 * order, then checks the requests sent, the toast shown, and which panel or activity comes next.
 * Extras and the status value are built the same way the activities read them, not written out.
 */
package com.dratatec.ownconnectsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {
    @Rule
    public AccountServerRule rule = new AccountServerRule();

    // The extras the native side would open the change-password screen with, built as PasswordActivity reads them.
    static final String MODE = new String(SDKMethods.buildString(new int[]{1843873929,878269381,-723653404,-1683213133},new int[]{24,14,17,19}));
    static final String CHANGE_PASSWORD = new String(SDKMethods.buildString(new int[]{-1666113739,-377103438,-1916010189,554363296,1810248865,-1829598912,1632991305,-136527158,1921363687},new int[]{10,18,21,9,7,2,24,14,1}));
    static final String USER_ID = new String(SDKMethods.buildString(new int[]{-1823545342,1113898578,1909806409,-1185467128,-111125814,-842278197},new int[]{19,16,6,12,1,18}));
    // The status the server gives a login of an account that is not activated, as LoginActivity compares it.
    static final String NOT_ACTIVATED = new String(SDKMethods.buildString(new int[]{-1228887255, 389332138, 925332062, 1297900827}, new int[]{3, 15, 23, 9}));

    void set(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void forgotPasswordSendsTheCodeAndGoesBackToLogin() throws Exception {
        // One answer, for the reset code.
        rule.start("xor [1]");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.U).performClick();
        // The intent LoginActivity started is fed back into the build, so the activity opens in
        // the mode that intent sets.
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, password.findViewById(R.id.Q).getVisibility());
        assertEquals(View.GONE, password.findViewById(R.id.R).getVisibility());

        set(password, R.id.v, "RESET42");
        password.findViewById(R.id.r).performClick();
        // Waits until the activity starts its next activity, the return to the login screen.
        AccountServerRule.await(() -> shadowOf(password).peekNextStartedActivity() != null);

        assertTrue(rule.sent(0, "RESET42"));
        assertEquals(password.getString(R.string.C), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordSendsBothHashesAndCloses() throws Exception {
        rule.start("xor [1]");
        // Opens the change-password mode directly for user id 77.
        Intent intent = new Intent().putExtra(MODE, CHANGE_PASSWORD).putExtra(USER_ID, 77);
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, password.findViewById(R.id.R).getVisibility());

        set(password, R.id.X, "secret1");
        set(password, R.id.W, "secret2");
        set(password, R.id.k0, "secret3");
        password.findViewById(R.id.p).performClick();
        // The confirmation differs from the new password, so only a toast is shown; the later log
        // size of 1 shows nothing was sent.
        assertEquals(password.getString(R.string.D), ShadowToast.getTextOfLatestToast());

        set(password, R.id.k0, "secret2");
        password.findViewById(R.id.p).performClick();
        // Success closes the activity, so the test waits for finishing.
        AccountServerRule.await(password::isFinishing);

        assertEquals(1, rule.server.log().size());
        assertTrue(rule.sent(0, 77));
        assertEquals(password.getString(R.string.t), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notActivatedAccountResendsActivationAndSendsTheCode() throws Exception {
        // Three answers: a login success whose sixth element is the not-activated status, then the
        // resend, then the code submission. The same slot holds the session token in a normal
        // login.
        rule.start("xor [1,[\"UC1\",\"77\",\"Ayu\",\"K123\",5,\"" + NOT_ACTIVATED + "\"]]", "xor [1]", "xor [1,\"ayu@example.com\"]");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        set(login, R.id.j0, "ayu_lestari");
        set(login, R.id.i0, "secret1");
        login.findViewById(R.id.h).performClick();
        AccountServerRule.await(() -> login.findViewById(R.id.M).getVisibility() == View.VISIBLE);
        // The code label ends with the fourth element of the login answer.
        assertTrue(((TextView) login.findViewById(R.id.w)).getText().toString().endsWith("K123"));

        login.findViewById(R.id.g).performClick();
        AccountServerRule.await(() -> rule.server.log().size() == 2);
        assertEquals(2, rule.server.log().size());
        // The resend request carries that code.
        assertTrue(rule.sent(1, "K123"));
        assertEquals(login.getString(R.string.o), ShadowToast.getTextOfLatestToast());

        set(login, R.id.h0, "NEW777");
        login.findViewById(R.id.f).performClick();
        AccountServerRule.await(() -> login.findViewById(R.id.S).getVisibility() == View.VISIBLE);
        assertTrue(rule.sent(2, "NEW777"));
        // A valid code returns to the login form panel.
        assertEquals(login.getString(R.string.s), ShadowToast.getTextOfLatestToast());

        // A second resend within a day only tells how long to wait.
        login.findViewById(R.id.g).performClick();
        // No new request is sent; the log still holds three.
        assertEquals(3, rule.server.log().size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(login.getString(R.string.l)));
    }
}

/*
 * Drives RegisterActivity under Robolectric against the local account server that
 * AccountServerRule starts with canned replies. It checks two things: the success path with a
 * picked avatar, and the form checks that run before any request is made. Each test calls
 * rule.start with the server's reply and opens the activity through open(), which first installs a
 * listener that records register outcomes in calls. The test then types the form with fill and
 * clicks the view l. The request finishes on a background thread, so AccountServerRule.await idles
 * the main looper until calls gets an entry. The assertions then read the server log,
 * SDKMethods.loginToken, view visibility and the latest toast.
 */
package com.dratatec.ownconnectsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.EditText;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import de.hdodenhof.circleimageview.CircleImageView;

@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {
    @Rule
    public AccountServerRule rule = new AccountServerRule();

    final List<String> calls = new ArrayList<String>();

    /**
     * The listener is set on the SDKMethods singleton before the activity is built. Only the two
     * register callbacks record anything, each as a prefix followed by the output, and that is the
     * text the tests compare with calls.get(0).
     */
    RegisterActivity open() {
        SDKMethods.getInstance().setLoginAndRegisterListener(new LoginAndRegisterListener() {
            public void isLoginSuccess(JSONArray output) { }
            public void isLoginFailed(String output) { }
            public void isLoginBanned(JSONArray output) { }
            public void isLoginNotActivated(JSONArray output) { }
            public void isRegisterSuccess(JSONArray output) { calls.add("registered " + output); }
            public void isRegisterFailed(String output) { calls.add("registerFailed " + output); }
        });
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /**
     * ids and values are parallel arrays, so the i-th value is typed into the view with the i-th
     * id: password goes to the fourth view and confirm to the fifth. The other six values are the
     * same on every call, which lets a test refill the form with only the passwords changed.
     */
    void fill(Activity activity, String password, String confirm) {
        int[] ids = {R.id.D, R.id.E, R.id.K, R.id.H, R.id.I, R.id.F, R.id.J, R.id.G};
        String[] values = {"Ayu", "Lestari", "ayu_lestari", password, confirm, "ayu@example.com", "2000-1-2", "Ayu"};
        for (int i = 0; i < ids.length; i++) ((EditText) activity.findViewById(ids[i])).setText(values[i]);
    }

    @Test
    public void registerWithAnAvatarPickedThroughUploadAttachment() throws Exception {
        // The reply's second element, ["UC3","79","tok-3"], is what the success callback receives,
        // and its last item is expected to end up in SDKMethods.loginToken.
        rule.start("xor [1,[\"UC3\",\"79\",\"tok-3\"]]");
        RegisterActivity register = open();

        register.findViewById(R.id.c0).performClick();
        // The avatar flow is two activities deep: the click must start UploadAttachment for a
        // result, and UploadAttachment in turn must ask for ACTION_GET_CONTENT.
        ShadowActivity.IntentForResult upload = shadowOf(register).getNextStartedActivityForResult();
        UploadAttachment picker = Robolectric.buildActivity(UploadAttachment.class, upload.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // An 8x8 PNG written to a temp file gives the picker a real image to read; it is returned
        // as a file Uri in the RESULT_OK data.
        File png = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The register screen gets no data here, yet the request is later expected to carry the
        // static UploadAttachment.pickedImageBase64, so the image reaches it outside the result
        // intent.
        shadowOf(register).receiveResult(upload.intent, Activity.RESULT_OK, null);
        assertNotNull(((CircleImageView) register.findViewById(R.id.B)).getDrawable());

        fill(register, "secret1", "secret1");
        ((CheckBox) register.findViewById(R.id.u)).setChecked(true);
        register.findViewById(R.id.l).performClick();
        AccountServerRule.await(() -> !calls.isEmpty());

        // Index 0 is the only request this test makes. sent matches any top-level field value, so
        // both the encoded image and the user name must appear among that request's fields.
        assertTrue(rule.sent(0, UploadAttachment.pickedImageBase64));
        assertTrue(rule.sent(0, "ayu_lestari"));
        assertEquals("registered [\"UC3\",\"79\",\"tok-3\"]", calls.get(0));
        assertEquals("tok-3", SDKMethods.loginToken);
        assertEquals(View.GONE, register.findViewById(R.id.b0).getVisibility());
        assertEquals(View.VISIBLE, register.findViewById(R.id.a0).getVisibility());
        assertEquals(register.getString(R.string.G), ((TextView) ((ViewGroup) register.findViewById(R.id.a0)).getChildAt(0)).getText().toString());
        assertEquals(register.getString(R.string.G), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formErrorsAreShownAndNothingIsSent() throws Exception {
        // A reply starting with 0 is a rejection: its second element goes to isRegisterFailed, and
        // its third is expected as the toast text.
        rule.start("xor [0,\"taken\",\"That user name is taken\"]");
        RegisterActivity register = open();

        fill(register, "secret1", "secret1");
        // Each invalid attempt is checked only through the latest toast, so the order of the
        // attempts matters. With u unchecked, string a is expected; with u checked and mismatched
        // passwords, string D; with a five-character password, string F.
        register.findViewById(R.id.l).performClick();
        assertEquals(register.getString(R.string.a), ShadowToast.getTextOfLatestToast());

        ((CheckBox) register.findViewById(R.id.u)).setChecked(true);
        fill(register, "secret1", "secret2");
        register.findViewById(R.id.l).performClick();
        assertEquals(register.getString(R.string.D), ShadowToast.getTextOfLatestToast());

        fill(register, "short", "short");
        register.findViewById(R.id.l).performClick();
        assertEquals(register.getString(R.string.F), ShadowToast.getTextOfLatestToast());
        // The looper is idled once before the log is read, and an empty log at that point is taken
        // to mean that none of the three invalid clicks reached the server.
        ShadowLooper.idleMainLooper();
        assertTrue(rule.server.log().isEmpty());

        fill(register, "secret1", "secret1");
        register.findViewById(R.id.l).performClick();
        AccountServerRule.await(() -> !calls.isEmpty());
        assertEquals("registerFailed taken", calls.get(0));
        assertEquals("That user name is taken", ShadowToast.getTextOfLatestToast());
        // After a failure b0 stays visible, whereas the success test expects it to be hidden.
        assertEquals(View.VISIBLE, register.findViewById(R.id.b0).getVisibility());
    }
}

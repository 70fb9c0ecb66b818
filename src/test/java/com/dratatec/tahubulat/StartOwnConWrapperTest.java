/*
 * Starts MainActivity against a local AccountServer and calls OwnConWrapper as the native game
 * does: it opens the login screen, asks for a user code and sets the player name. The server
 * answers in arrival order, and the log checks expect the user-code request to arrive first.
 */
package com.dratatec.tahubulat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dratatec.ownconnectsdk.Connect;
import com.dratatec.ownconnectsdk.LoginActivity;
import com.dratatec.ownengine.sdk.ownconnectsdk.OwnConWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import accountserver.AccountServer;

/**
 * OwnConWrapper, joined by the start, called as the native game calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartOwnConWrapperTest {

    @Test
    public void loginScreenUserCodeAndPlayerName() throws Exception {
        // Port 0 picks a free port; the two replies go out one per request, in order.
        AccountServer server = new AccountServer(0, Arrays.asList("xor [1,\"TB-1234\"]", "b64xor [1,\"Budi\"]"));
        Connect.serverUrl = server.url();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        OwnConWrapper wrapper = OwnConWrapper.getInstance();

        assertFalse(wrapper.isLogin());
        wrapper.openLogin("budi", "rahasia", "", false);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        wrapper.tryGetUserCode("budi");
        wrapper.setPlayerName("Budi", "uuid-1", "token-1");
        // Up to 200 polls, 25 ms apart, idle the main looper until both requests are logged. The
        // server is stopped before the assertions, so it is shut down even if they fail.
        for (int i = 0; i < 200 && server.log().size() < 2; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        server.stop();
        assertEquals(2, server.log().size());
        assertTrue(server.log().get(0).contains("budi"));
        assertTrue(server.log().get(1).contains("Budi"));
    }
}

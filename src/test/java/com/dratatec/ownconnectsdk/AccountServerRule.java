package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import accountserver.AccountServer;

/**
 * Starts the account-server stand-in on 127.0.0.1 with the replies a test gives, points
 * Connect.serverUrl at it and gives the SDK a fresh start on the test application.
 */
public class AccountServerRule extends ExternalResource {
    public AccountServer server;

    public void start(String... replies) throws Exception {
        server = new AccountServer(0, Arrays.asList(replies));
        Connect.serverUrl = server.url();
    }

    @Override
    protected void before() throws Exception {
        // Each test has a new application: the cache helper made for the last one goes.
        Field db = DBHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        SDKMethods.instance = null;
        SDKMethods.sessionId = -1;
        SDKMethods.loggedIn = false;
        SDKMethods.init(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        if (server != null) server.stop();
    }

    // Whether the i-th request the server got has a field with this value.
    public boolean sent(int i, Object value) throws Exception {
        String entry = server.log().get(i);
        JSONObject request = new JSONArray(entry.substring(entry.indexOf(' ') + 1)).getJSONObject(0);
        for (Iterator<String> keys = request.keys(); keys.hasNext(); ) {
            if (String.valueOf(request.get(keys.next())).equals(String.valueOf(value))) return true;
        }
        return false;
    }

    // Runs the main looper until the condition holds (the requests run on background threads).
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}

/*
 * Checks that remote config values put with putDefaults before startInitialize are what the
 * getters return afterwards, in the same order the app's start uses, and how a key with no default
 * reads.
 */
package com.dratatec.ownengine.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratatec.ownengine.sdk.firebase.RemoteConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkRemoteConfigTest {

    @Test
    public void defaultsPutAtStartAreTheValues() {
        // As MainActivity does at start: defaults first, then startInitialize.
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        // The values go in through one reference, but each assert below calls getInstance() again,
        // so the test expects the same state to be visible through every call.
        config.putDefaults("cek_iap_cpp", true);
        config.putDefaults("bisa_sahur", false);
        config.putDefaults("versi_update_cpp", "12.0.6");
        // This default is the string "true", yet it is read below through getBoolean and must come
        // back as true.
        config.putDefaults("interstitial_cabang", "true");
        config.startInitialize();

        assertTrue(RemoteConfigManager.getInstance().getBoolean("cek_iap_cpp"));
        assertFalse(RemoteConfigManager.getInstance().getBoolean("bisa_sahur"));
        assertEquals("12.0.6", RemoteConfigManager.getInstance().getString("versi_update_cpp"));
        assertTrue(RemoteConfigManager.getInstance().getBoolean("interstitial_cabang"));
        // A key without a default reads as empty and false.
        assertEquals("", RemoteConfigManager.getInstance().getString("no_such_key"));
        assertFalse(RemoteConfigManager.getInstance().getBoolean("no_such_key"));
    }
}

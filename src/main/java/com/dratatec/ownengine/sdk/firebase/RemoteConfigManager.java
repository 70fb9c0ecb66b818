package com.dratatec.ownengine.sdk.firebase;

import java.util.HashMap;

/**
 * Remote config values by key. Defaults are put first; startInitialize activates them, and the
 * values fetched from the remote side would then override them. That remote service can't be had
 * here, so the active values are the defaults put before startInitialize.
 */
public class RemoteConfigManager {
    private static RemoteConfigManager Instance;

    private final HashMap<String, String> defaults = new HashMap<>();
    private final HashMap<String, String> values = new HashMap<>();

    public static RemoteConfigManager getInstance() {
        if (Instance == null) {
            Instance = new RemoteConfigManager();
        }
        return Instance;
    }

    public void putDefaults(String key, boolean value) {
        defaults.put(key, String.valueOf(value));
    }

    public void putDefaults(String key, String value) {
        defaults.put(key, value);
    }

    public void startInitialize() {
        values.putAll(defaults);
    }

    /** An unknown key gives "". */
    public String getString(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }

    /** An unknown key, or a value other than "true", gives false. */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}

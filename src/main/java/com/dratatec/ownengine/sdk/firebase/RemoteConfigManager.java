package com.dratatec.ownengine.sdk.firebase;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * Remote config values by key. Defaults are put first; startInitialize activates them, and the
 * remote values then override them. That remote service can't be had here: its values are the
 * settings file remote_config.properties beside this class.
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
        Properties remote = new Properties();
        try (InputStream in = RemoteConfigManager.class.getResourceAsStream("remote_config.properties")) {
            remote.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String key : remote.stringPropertyNames()) {
            values.put(key, remote.getProperty(key));
        }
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

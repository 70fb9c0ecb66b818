package com.dratatec.tahubulat;

import android.app.Application;

/**
 * Holds the game's Application, made from the running MainActivity on first use. JavaHelper
 * keeps its settings in that Application's SharedPreferences.
 */
public class AppOpenManager {
    private static AppOpenManager instance;
    private final Application myApplication;

    private AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
    }

    public static AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager(MainActivity.mainActivity.getApplication());
        }
        return instance;
    }

    public Application getMyApplication() {
        return myApplication;
    }
}

package com.dratatec.tahubulat;

import android.app.Activity;

/**
 * The game's sticker part. MainActivity starts it once, with the first instance.
 */
public class MainSticker {
    private static MainSticker instance;
    private Activity activity;

    private MainSticker(Activity activity) {
        this.activity = activity;
    }

    public static void Initialize(Activity activity) {
        instance = new MainSticker(activity);
    }
}

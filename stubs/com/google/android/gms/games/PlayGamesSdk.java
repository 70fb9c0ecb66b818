/* Stand-in for Play Games Services v2's PlayGamesSdk, which is not in this project. */
package com.google.android.gms.games;

import android.content.Context;

public class PlayGamesSdk {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}

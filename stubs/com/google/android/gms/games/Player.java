/* Stand-in for Play Games Services v2's Player, which is not in this project: the one local player. */
package com.google.android.gms.games;

public class Player {
    public String getDisplayName() {
        return "Local player";
    }
}

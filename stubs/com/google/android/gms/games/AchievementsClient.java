/* Stand-in for Play Games Services v2's AchievementsClient, which is not in this project. It keeps the unlocked ids. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.Set;

public class AchievementsClient {
    private static final Set<String> unlocked = new HashSet<>();

    public Task<Intent> getAchievementsIntent() {
        return Task.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }

    public void unlock(String id) {
        unlocked.add(id);
    }
}

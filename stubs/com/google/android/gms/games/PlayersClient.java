/* Stand-in for Play Games Services v2's PlayersClient, which is not in this project. The current player is the one
 * local player. */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class PlayersClient {
    public Task<Player> getCurrentPlayer() {
        return Task.forResult(new Player());
    }
}

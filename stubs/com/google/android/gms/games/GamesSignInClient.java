/* Stand-in for Play Games Services v2's GamesSignInClient, which is not in this project. There is one local player:
 * not signed in until signIn is called, signed in from then on (for the life of the process). */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class GamesSignInClient {
    private static boolean signedIn;

    public Task<AuthenticationResult> isAuthenticated() {
        return Task.forResult(new AuthenticationResult(signedIn));
    }

    public Task<AuthenticationResult> signIn() {
        signedIn = true;
        return Task.forResult(new AuthenticationResult(true));
    }
}

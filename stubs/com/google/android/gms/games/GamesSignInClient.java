// Stand-in for Play Games v2's GamesSignInClient: not signed in until signIn(), which signs in the
// local player at once.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    static boolean signedIn;

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(signedIn));
    }

    public Task<AuthenticationResult> signIn() {
        signedIn = true;
        return isAuthenticated();
    }

    static <T> Task<T> notSignedIn() {
        return Tasks.forException(new IllegalStateException("not signed in to Play Games"));
    }
}

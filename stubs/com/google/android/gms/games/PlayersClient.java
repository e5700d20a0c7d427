// Stand-in for Play Games v2's PlayersClient: the local player once signed in.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    public Task<Player> getCurrentPlayer() {
        if (!GamesSignInClient.signedIn) return GamesSignInClient.notSignedIn();
        return Tasks.forResult(new Player("Local player", "local-player"));
    }
}

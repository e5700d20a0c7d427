// Stand-in for Play Games v2's LeaderboardsClient: keeps each leaderboard's best score in memory;
// there is no leaderboard screen to open.
package com.google.android.gms.games;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    static final Map<String, Long> scores = new HashMap<>();

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forException(new ActivityNotFoundException("no Play Games app on this device"));
    }

    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
        if (!GamesSignInClient.signedIn) return GamesSignInClient.notSignedIn();
        scores.merge(leaderboardId, score, Math::max);
        return Tasks.forResult(new ScoreSubmissionData());
    }
}

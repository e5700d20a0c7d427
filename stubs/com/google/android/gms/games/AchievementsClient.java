// Stand-in for Play Games v2's AchievementsClient: keeps steps and unlocks in memory; there is no
// achievements screen to open.
package com.google.android.gms.games;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AchievementsClient {
    static final Map<String, Integer> steps = new HashMap<>();
    static final Set<String> unlocked = new HashSet<>();

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forException(new ActivityNotFoundException("no Play Games app on this device"));
    }

    // the answer is whether the achievement is unlocked: step totals are unknown here, so steps
    // alone unlock nothing
    public Task<Boolean> setStepsImmediate(String achievementId, int numSteps) {
        if (!GamesSignInClient.signedIn) return GamesSignInClient.notSignedIn();
        steps.merge(achievementId, numSteps, Math::max);
        return Tasks.forResult(unlocked.contains(achievementId));
    }

    public Task<Void> unlockImmediate(String achievementId) {
        if (!GamesSignInClient.signedIn) return GamesSignInClient.notSignedIn();
        unlocked.add(achievementId);
        return Tasks.forResult(null);
    }
}

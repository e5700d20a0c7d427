/*
 * Wraps Google Play Games Services for an activity: it handles sign-in, looks up the current
 * player, submits leaderboard scores and achievement progress, and opens the built-in leaderboard
 * and achievement screens. The constructor initializes the SDK and checks for an existing session.
 * If one exists, onConnected fetches the current player and stores the player's name and id.
 * signIn starts interactive sign-in and records which screen the caller asked for, and
 * checkPendingActions must be called afterwards to finish the connection and open that screen
 * once. The name-based submit methods turn a name into a Play Games id through Utility and pass it
 * to the key-based methods, which start asynchronous requests whose outcome is only logged.
 */
package com.talbeto.crimebot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.talbeto.crimebot.model.droid.Utility;

public class GPlayGames {

    /**
     * The signed-in Google account
     */
    private GoogleSignInAccount mSignedInAccount = null;

    /**
     * The current player
     */
    private String mPlayerName = null;
    /**
     * Stays null until the player request in onConnected succeeds; checkPendingActions treats null
     * here as "not yet connected" to detect a fresh sign-in.
     */
    private String mPlayerID = null;

    public static final int RC_SIGN_IN = 7;
    /**
     * Request code passed to startActivityForResult when opening the leaderboard and achievement
     * screens.
     */
    public static final int RC_UNUSED = 3;
    private static final String TAG = "com.talbeto.crimebot.game";
    /**
     * Client used to sign in with Google APIs
     */
    private GamesSignInClient gamesSignInClient;

    private GoogleSignInOptions signInOptions = null;

    SharedPreferences sharedPref = null;
    SharedPreferences.Editor editor = null;

    /**
     * Set by signIn and cleared by checkPendingActions once the matching screen has been
     * requested.
     */
    private boolean pendingShowAchievements = false;
    private boolean pendingShowLeaderboards = false;

    public String getPlayerID() {
        return mPlayerID;
    }

    public GPlayGames(Context context, Activity activity) {
        // Create the client used to sign in to Google services.
        Log.i(TAG, "GameServices creation ");
        // Clears any stored account before the session check runs.
        onDisconnected();
        // The SDK is initialized before the sign-in client is obtained from PlayGames.
        PlayGamesSdk.initialize(activity);
        gamesSignInClient = PlayGames.getGamesSignInClient(activity);
        gamesSignInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
            // A failed task counts as not authenticated, and because of the short-circuit
            // getResult is only read when the task succeeded.
            boolean isAuthenticated =
                    (isAuthenticatedTask.isSuccessful() &&
                            isAuthenticatedTask.getResult().isAuthenticated());
            if (isAuthenticated) {
                Log.i(TAG, "GameServices already authenticated ");
                onConnected(activity);
            } else {
                // No sign-in is started here; the caller has to invoke signIn to get an
                // interactive login.
                Log.i(TAG, "GameServices should log-in ");
            }
        });

    }

    public void signIn(Activity activity, boolean showAchievements, boolean showLeaderboards) {
        onDisconnected();
        // The flags are stored before sign-in starts because the result is only examined later, in
        // checkPendingActions.
        pendingShowAchievements = showAchievements;
        pendingShowLeaderboards = showLeaderboards;
        PlayGamesSdk.initialize(activity);
        Log.i(TAG, "Requesting sign-in...");
        // The returned task is not observed here; completion is detected by the next
        // checkPendingActions call.
        gamesSignInClient.signIn();

    }


    /**
     * Checks if user just logged in and complete any pending tasks.
     *
     * @param activity the activity
     */
    public void checkPendingActions(Activity activity){
        gamesSignInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
            boolean isAuth = (isAuthenticatedTask.isSuccessful() &&
                    isAuthenticatedTask.getResult().isAuthenticated());
            // Requiring mPlayerID to be null stops onConnected and the pending screens from
            // running again on every call once the player is known.
            if (isAuth && mPlayerID==null) {//User just logged in now
                Log.i(TAG, "User just authenticated, completing connection");
                onConnected(activity);
                // Achievements take precedence: if both flags were set, only the achievements
                // screen opens here and the leaderboards flag stays set.
                if (pendingShowAchievements){
                    pendingShowAchievements=false;
                    ShowAchievementsRequest(activity);
                } else if (pendingShowLeaderboards){
                    pendingShowLeaderboards = false;
                    ShowLeaderboardsRequest(activity);

                }
            }
        });

    }

    public void setWindowPopup(Activity activity){
    }

    public void signOut(Activity activity) {
    }

    private void onConnected(Activity activity) {
        Log.i(TAG, "PlayGame connected");
        // The listener is tied to the activity, so Task removes it if the activity stops before
        // the player request completes.
        PlayGames.getPlayersClient(activity).getCurrentPlayer()
                .addOnCompleteListener(activity,
                        new OnCompleteListener<Player>() {
                            @Override
                            public void onComplete(Task<Player> task) {
                                if (task.isSuccessful()) {
                                    // On success with a player, both name and id are filled in
                                    // together; on any failure they keep their previous values and
                                    // only a log line is written.
                                    if (task.getResult() != null) {
                                        mPlayerName = task.getResult().getDisplayName();
                                        mPlayerID = task.getResult().getPlayerId();
                                        Log.i(TAG, "Player " + mPlayerName + " id: " + mPlayerID + " is OK");
                                    } else
                                        Log.e(TAG, "CPlayer is OK but empty");
                                } else
                                    Log.e(TAG, "CPlayer is KO " + task.getException());
                            }
                        }
                );
    }

    private void onDisconnected() {
        // Only the account field is reset; player name and id are left as they are.
        mSignedInAccount = null;
    }

    public void ShowLeaderboardsRequest(Activity activity) {
        PlayGames.getLeaderboardsClient(activity)
                .getAllLeaderboardsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        // The screen is opened with RC_UNUSED, so any result delivered back to the
                        // activity carries that code.
                        activity.startActivityForResult(intent, RC_UNUSED);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "PlayGame error ShowLeaderboardsRequest " + e);
                    }
                });
    }

    public boolean SubmitLeaderboardsSingleRequestByName(Activity activity, String leaderboard, long score) {
        // Rejects a null or empty name and any score of zero or below, before any lookup, so for
        // example a score of 0 returns false without a request.
        if (leaderboard == null || leaderboard.isEmpty() || score<=0) {
            Log.e(TAG, "SubmitLeaderboardsSingleRequestByName: invalid input for " + leaderboard);
            return false;
        }
        // The name is mapped to a Play Games id through Utility; a null or empty result aborts
        // with false.
        String leaderboard_id = Utility.getValoreDaChiaveRisorsaFile(leaderboard,activity);
        if (leaderboard_id == null || leaderboard_id.isEmpty()) {
            Log.e(TAG, "SubmitLeaderboardsSingleRequestByName: key not found for " + leaderboard);
            return false;
        }
        return SubmitLeaderboardsSingleRequestByKey(activity, leaderboard_id, score);
    }

    public boolean SubmitLeaderboardsSingleRequestByKey(Activity activity, String leaderboard_id, long score) {
        // Repeats the checks so direct callers with a raw id get the same validation as the
        // name-based path.
        if (leaderboard_id == null || leaderboard_id.isEmpty() || score<=0 ) {
            Log.e(TAG, "SubmitLeaderboardsSingleRequestByKey: invalid input");
            return false;
        }
        Log.i(TAG, "SubmitLeaderboardsSingleRequestByKey for " + leaderboard_id + " at " + score);
        final String keyID = leaderboard_id;
        final long lb_score = score;
        // submitScoreImmediate sends the score right away instead of batching it; the listeners
        // only log, and nothing is retried on failure.
        PlayGames.getLeaderboardsClient(activity)
                .submitScoreImmediate(keyID, score)
                .addOnSuccessListener(new OnSuccessListener<ScoreSubmissionData>() {
                    @Override
                    public void onSuccess(ScoreSubmissionData scoreSubmissionData) {
                        Log.i(TAG, "SubmitLeaderboardsSingleRequestByKey SUBMITTED for " + keyID + " at " + lb_score);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.i(TAG, "SubmitLeaderboardsSingleRequestByKey FAILED for " + keyID + " at " + lb_score + " with: " + e);
                    }
                });
        // True means the request was issued, not that the server accepted it; the real outcome is
        // only visible in the log.
        return true;
    }

    public boolean SubmitAchievementsSingleRequestByName(Activity activity, String achievement, boolean incremental, int completionSteps) {
        // completionSteps is only checked for incremental achievements, because the unlock path
        // ignores it.
        if (achievement == null || achievement.isEmpty() || (incremental && completionSteps<=0)) {
            Log.e(TAG, "SubmitAchievementsSingleRequestByName: invalid input for " + achievement);
            return false;
        }
        String achievement_id = Utility.getValoreDaChiaveRisorsaFile(achievement,activity);
        if (achievement_id == null || achievement_id.isEmpty()) {
            Log.e(TAG, "SubmitAchievementsSingleRequestByName: key not found for " + achievement);
            return false;
        }
        // Incremental achievements get their step count set, and all others are unlocked outright,
        // for example ("x", true, 3) sets 3 steps while ("x", false, 0) unlocks.
        if (incremental)
            return SubmitAchievementsSingleRequestByKey(activity, achievement_id, completionSteps);
        else
            return UnlockAchievementsSingleRequest(activity, achievement_id);
    }

        public boolean SubmitAchievementsSingleRequestByKey(Activity activity, String achievement_id, int completionSteps) {
        if (achievement_id == null || achievement_id.isEmpty() || completionSteps<=0) {
            Log.e(TAG, "SubmitAchievementsSingleRequestByKey: invalid input");
            return false;
        }
        Log.i(TAG, "SubmitAchievementsSingleRequestByKey for " + achievement_id + " at " + completionSteps);
        final String keyID = achievement_id;
        final int ach_score = completionSteps;
        PlayGames.getAchievementsClient(activity)
                .setStepsImmediate(keyID,completionSteps)
                .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Log.i(TAG, "SubmitAchievementsSingleRequestByKey SUBMITTED for " + keyID + " at " + ach_score);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.i(TAG, "SubmitAchievementsSingleRequestByKey FAILED for " + keyID + " at " + ach_score);
                    }
                });
        // As with scores, the return value only reports that the request was started.
        return true;
    }

    /**
     * Reached from SubmitAchievementsSingleRequestByName with an id that has already been resolved
     * and checked for null and emptiness.
     */
    public boolean UnlockAchievementsSingleRequest(Activity activity, String achievement_id) {
        Log.i(TAG, "UnlockAchievementsSingleRequest for " + achievement_id);
        final String keyID = achievement_id;
        // unlockImmediate sends the unlock right away; the result is only logged on success or
        // failure.
        PlayGames.getAchievementsClient(activity)
                .unlockImmediate(keyID)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void scoreSubmissionData) {
                        Log.i(TAG, "UnlockAchievementsSingleRequest SUBMITTED for " + keyID);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.i(TAG, "UnlockAchievementsSingleRequest FAILED for " + keyID);
                    }
                });
        return true;
    }

    /**
     * Works like ShowLeaderboardsRequest but for the achievements screen, and is the screen
     * checkPendingActions prefers when both were requested.
     */
    public void ShowAchievementsRequest(Activity activity) {
        PlayGames.getAchievementsClient(activity)
                .getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        activity.startActivityForResult(intent, RC_UNUSED);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "PlayGame error ShowAchievementsRequest " + e);
                    }
                });
    }
}

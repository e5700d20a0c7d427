// Stand-in for Play Games v2's ScoreSubmissionData: the code reads nothing from it.
package com.google.android.gms.games.leaderboard;

public class ScoreSubmissionData {}

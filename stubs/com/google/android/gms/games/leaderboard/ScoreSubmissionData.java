/*
 * Stand-in for Google Play services (not the original), which no registry serves: the result of a score submission.
 */
package com.google.android.gms.games.leaderboard;

public interface ScoreSubmissionData {
}

/*
 * Stand-in for Google Play services (not the original), which no registry serves: a score on a leaderboard.
 */
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScore {
}

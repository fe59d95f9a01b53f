/*
 * Stand-in for Google Play services (not the original), which no registry serves: a variant of a leaderboard.
 */
package com.google.android.gms.games.leaderboard;

public interface LeaderboardVariant {
}

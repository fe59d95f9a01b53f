/*
 * Stand-in for Google Play services (not the original), which no registry serves: a buffer of leaderboard scores.
 */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataBuffer;

public interface LeaderboardScoreBuffer extends DataBuffer<LeaderboardScore> {
}

/*
 * Stand-in for Google Play services (not the original), which no registry serves: a buffer of leaderboards.
 */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataBuffer;

public interface LeaderboardBuffer extends DataBuffer<Leaderboard> {
}

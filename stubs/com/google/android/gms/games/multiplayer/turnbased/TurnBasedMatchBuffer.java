/*
 * Stand-in for Google Play services (not the original), which no registry serves: a buffer of turn-based matches.
 */
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.data.DataBuffer;

public interface TurnBasedMatchBuffer extends DataBuffer<TurnBasedMatch> {
}

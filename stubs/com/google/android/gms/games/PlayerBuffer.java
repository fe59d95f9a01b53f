/*
 * Stand-in for Google Play services (not the original), which no registry serves: a buffer of players.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.data.DataBuffer;

public interface PlayerBuffer extends DataBuffer<Player> {
}

/*
 * Stand-in for Google Play services (not the original), which no registry serves: a turn-based match, which comes in a connection hint.
 */
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Parcelable;

public interface TurnBasedMatch extends Parcelable {
}

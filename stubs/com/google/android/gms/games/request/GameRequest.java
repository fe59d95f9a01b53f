/*
 * Stand-in for Google Play services (not the original), which no registry serves: a game request, which comes in a connection hint.
 */
package com.google.android.gms.games.request;

import android.os.Parcelable;

public interface GameRequest extends Parcelable {
}

/*
 * Stand-in for Google Play services (not the original), which no registry serves: the result codes of the Games activities.
 */
package com.google.android.gms.games;

public final class GamesActivityResultCodes {
	public static final int RESULT_RECONNECT_REQUIRED = 10001;
}

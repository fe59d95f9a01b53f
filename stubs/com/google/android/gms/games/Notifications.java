/*
 * Stand-in for Google Play services (not the original), which no registry serves: clears the game's notifications.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Notifications {
	void clearAll(GoogleApiClient client);

	void clear(GoogleApiClient client, int type);
}

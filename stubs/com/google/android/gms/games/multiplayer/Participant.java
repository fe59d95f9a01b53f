/*
 * Stand-in for Google Play services (not the original), which no registry serves: a participant in a match.
 */
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

import com.google.android.gms.games.Player;

public interface Participant {
	String getDisplayName();

	Uri getHiResImageUri();

	Uri getIconImageUri();

	String getParticipantId();

	Player getPlayer();

	ParticipantResult getResult();

	int getStatus();

	boolean isConnectedToRoom();
}

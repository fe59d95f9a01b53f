/*
 * Stand-in for Google Play services (not the original), which no registry serves: an invitation to a match, which comes in a connection hint.
 */
package com.google.android.gms.games.multiplayer;

import android.os.Parcelable;

import com.google.android.gms.games.Game;

import java.util.ArrayList;

public interface Invitation extends Parcelable {
	int getAvailableAutoMatchSlots();

	long getCreationTimestamp();

	Game getGame();

	String getInvitationId();

	int getInvitationType();

	ArrayList<Participant> getParticipants();

	Participant getInviter();

	int getVariant();
}

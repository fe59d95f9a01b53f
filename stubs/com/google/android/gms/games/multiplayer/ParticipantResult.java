/*
 * Stand-in for Google Play services (not the original), which no registry serves: a participant's result in a match.
 */
package com.google.android.gms.games.multiplayer;

public final class ParticipantResult {
	private final String participantId;
	private final int placing;
	private final int result;

	public ParticipantResult(String participantId, int result, int placing) {
		this.participantId = participantId;
		this.placing = placing;
		this.result = result;
	}

	public String getParticipantId() {
		return participantId;
	}

	public int getPlacing() {
		return placing;
	}

	public int getResult() {
		return result;
	}
}

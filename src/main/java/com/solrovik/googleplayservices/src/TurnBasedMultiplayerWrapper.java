package com.solrovik.googleplayservices.src;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

import java.util.ArrayList;

@BA.ShortName("GPlayTurnBasedMultiplayer")
public class TurnBasedMultiplayerWrapper {
	public static final String RESULTMAP_STATUS_CODE = "StatusCode";
	public static final String RESULTMAP_MATCH = "Match";
	public static final String RESULTMAP_MATCHES = "Matches";
	public static final String RESULTMAP_MATCH_ID = "MatchId";
	
	/**
	 * Intent extra keys read by the static Get...FromIntentExtra helpers. They must match the keys
	 * the Games UI writes into the result intent.
	 */
	public static final String EXTRA_PLAYER_IDS = "players";
	public static final String EXTRA_MIN_AUTOMATCH_PLAYERS = "min_automatch_players";
	public static final String EXTRA_MAX_AUTOMATCH_PLAYERS = "max_automatch_players";
	public static final String EXTRA_INVITATION = "invitation";
	public static final String EXTRA_TURN_BASED_MATCH = "turn_based_match";

	/**
	 * These mirror the TurnBasedMatch constants so that B4A code can pass them to
	 * LoadMatchesByStatus without referring to the Games classes.
	 */
	public static final int MATCH_TURN_STATUS_INVITED = TurnBasedMatch.MATCH_TURN_STATUS_INVITED;
	public static final int MATCH_TURN_STATUS_MY_TURN =  TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN;
	public static final int MATCH_TURN_STATUS_THEIR_TURN = TurnBasedMatch.MATCH_TURN_STATUS_THEIR_TURN;
	public static final int MATCH_TURN_STATUS_COMPLETE = TurnBasedMatch.MATCH_TURN_STATUS_COMPLETE;

	/**
	 * Numeric status codes exposed under the RESULTMAP_STATUS_CODE key. 0 means success; the 3 to
	 * 6 range covers network conditions, the 6000 range multiplayer, and the 6500 range match
	 * errors.
	 */
	public static final int STATUS_OK = 0;
	public static final int STATUS_INTERNAL_ERROR = 1;
	public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 2;
	
	public static final int STATUS_MATCH_ERROR_ALREADY_REMATCHED = 6505;
	public static final int STATUS_MATCH_ERROR_INACTIVE_MATCH = 6501;
	public static final int STATUS_MATCH_ERROR_INVALID_MATCH_STATE = 6502;
	public static final int STATUS_MATCH_ERROR_INVALID_PARTICIPANT_STATE = 6500;
	public static final int STATUS_MATCH_ERROR_LOCALLY_MODIFIED = 6507;
	public static final int STATUS_MATCH_ERROR_OUT_OF_DATE_VERSION = 6503;
	public static final int STATUS_MATCH_NOT_FOUND = 6506;
	public static final int STATUS_MULTIPLAYER_DISABLED = 6003;
	public static final int STATUS_MULTIPLAYER_ERROR_CREATION_NOT_ALLOWED = 6000;
	public static final int STATUS_MULTIPLAYER_ERROR_INVALID_MULTIPLAYER_TYPE = 6002;
	public static final int STATUS_MULTIPLAYER_ERROR_INVALID_OPERATION = 6004;
	public static final int STATUS_MULTIPLAYER_ERROR_NOT_TRUSTED_TESTER = 6001;
	public static final int STATUS_NETWORK_ERROR_NO_DATA = 4;
	public static final int STATUS_NETWORK_ERROR_OPERATION_DEFERRED = 5;
	public static final int STATUS_NETWORK_ERROR_OPERATION_FAILED = 6; 
	public static final int STATUS_NETWORK_ERROR_STALE_DATA = 3;

	protected TurnBasedMultiplayer _TBMP = null;
	private OnTurnBasedMatchUpdateReceivedListener _onTurnBasedMatchUpdateReceivedListener = null;
	
	/**
	 * Initializes the TurnBasedMultiplayer object.
	 */
	public void Initialize() {
		// Every other method dereferences _TBMP, so Initialize must run first. IsInitialized
		// reports whether it has.
		_TBMP = Games.TurnBasedMultiplayer;
	}
	
	public boolean IsInitialized() {
		return _TBMP != null;
	}
	
    /**
     * Accepts an invitation to join a turn-based match.
     *
	@param invitationId Id of the invitation to accept. 
     * @return a PendingResultWrapper holding the InitiateMatchResult.
     */
    public PendingResultWrapper AcceptInvitation(String invitationId) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.AcceptInvitation: " + invitationId);
    	PendingResult<TurnBasedMultiplayer.InitiateMatchResult> pr = 
        	_TBMP.acceptInvitation(GooglePlayConnection.getAPIclient(), invitationId);
        // The result class is passed along with the PendingResult so the wrapper knows which
        // result type it is holding.
        return new PendingResultWrapper(pr, TurnBasedMultiplayer.InitiateMatchResult.class);    			
    }

    /**
     * Creates a new turn-based match and invites other players to join.
     *
     * @param tbmc TurnBasedMatchConfigWrapper config for the new match.
     */
	public PendingResultWrapper CreateMatch(TurnBasedMatchConfigWrapper tbmc) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.CreateMatch: " + tbmc);
		PendingResult<TurnBasedMultiplayer.InitiateMatchResult> pr =
		    	_TBMP.createMatch(GooglePlayConnection.getAPIclient(), tbmc._TBMC);
		    return new PendingResultWrapper(pr, TurnBasedMultiplayer.InitiateMatchResult.class);    			    	
	}
	
    /**
     * Cancels a turn-based match.
     *
     * @param matchId the match id to cancel
     */
	public PendingResultWrapper CancelMatch(String matchId) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.CancelMatch: " + matchId);
		PendingResult<TurnBasedMultiplayer.CancelMatchResult> pr =
		    	_TBMP.cancelMatch(GooglePlayConnection.getAPIclient(), matchId);
		    return new PendingResultWrapper(pr, TurnBasedMultiplayer.CancelMatchResult.class);    			    		
	}   
	
	
    /**
     * Declines an invitation to join a turn-based match.
     *
     * @param invitationId the invitation id to decline
     */
	public void DeclineInvitation(String invitationId) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.DeclineInvitation: " + invitationId);
		// Unlike AcceptInvitation, no PendingResult is returned here, so the caller receives no
		// completion status.
		_TBMP.declineInvitation(GooglePlayConnection.getAPIclient(), invitationId);    			
	}
    
	
    /**
     * Dismisses an invitation to join a turn-based match.
     *
     * @param invitationId the invitation id to dismiss
     */
	public void DismissInvitation(String invitationId) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.DismissInvitation: " + invitationId);
		// No result is returned, so success or failure is not reported to the caller.
		_TBMP.dismissInvitation(GooglePlayConnection.getAPIclient(), invitationId);    			
	}	
    
    /**
     * Dismisses a match.
     *
     * @param matchId the match id to dismiss
     */
	public void DismissMatch(String matchId) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.DismissMatch: " + matchId);
		// No result is returned, so success or failure is not reported to the caller.
		_TBMP.dismissMatch(GooglePlayConnection.getAPIclient(), matchId);    			
	}	
	
    /**
     * Marks a match as complete.
     *
	@param matchId the Match id to Finish.	
     */
	public PendingResultWrapper FinishMatch(String matchId) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.FinishMatch: matchId=" + matchId);
		PendingResult<TurnBasedMultiplayer.UpdateMatchResult> pr =
		    	_TBMP.finishMatch(GooglePlayConnection.getAPIclient(), matchId);
		    return new PendingResultWrapper(pr, TurnBasedMultiplayer.UpdateMatchResult.class);    			    	
	}
	
    /**
     * Marks a match as complete, setting the final match data and the participant results.
     *
@param matchId the Match id to Finish.	
@param data a byte[] object of data to set as the new match state. See {@link #getMaxMatchDataSize()}.
@param results List of ParticipantResultWrapper's to set as the results.
     */
	public PendingResultWrapper FinishMatch2(String matchId, byte[] data, List results) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.FinishMatch2: matchId=" + matchId+ 
				" results=" + results + " data="+data);
		PendingResult<TurnBasedMultiplayer.UpdateMatchResult> pr =
		    	_TBMP.finishMatch(GooglePlayConnection.getAPIclient(), matchId,
		    	data, Utils.FromB4AListToArrayList_ParticipantResult(results));
		return new PendingResultWrapper(pr, TurnBasedMultiplayer.UpdateMatchResult.class);    			    	
	}	
	
    /**
     * Returns an {@link Intent} to use when launching the inbox UI.
     */
	public Intent GetInboxIntent() {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.GetInboxIntent");
		return _TBMP.getInboxIntent(GooglePlayConnection.getAPIclient());    			
	}	

    /**
     * Extracts the Invitation wrapper from an Intent received by an Activity.
     *
	@return InvitationWrapper with the invitation.
     */
	public static InvitationWrapper GetInvitationFromIntentExtra(Intent intent) {
		// The extra is read under EXTRA_INVITATION and cast to Invitation. MatchWrapperOrNull and
		// InvitationWrapperOrNull give null when the intent carries no such extra.
		return Utils.InvitationWrapperOrNull(
				(Invitation) intent.getParcelableExtra(EXTRA_INVITATION));
	}
	
    /**
     * Extracts the TurnBasedMatch wrapper from an Intent received by an Activity.
     *
	@return TurnBasedMatchWrapper with the match.
     */
	public static TurnBasedMatchWrapper GetMatchFromIntentExtra(Intent intent) {
		// The extra is read under EXTRA_TURN_BASED_MATCH. An intent without that extra yields
		// null, not an empty wrapper.
		return Utils.MatchWrapperOrNull(
				(TurnBasedMatch) intent.getParcelableExtra(EXTRA_TURN_BASED_MATCH));
	}	
	
	/**
     * Gets the maximum amount of match data that can be passed to TakeTurn.
	*/	
	public int getMaxMatchDataSize() {
		// The limit is fetched from the client twice when DEBUG is on, once for the log line and
		// once for the return value.
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.MaxMatchDataSize=" + _TBMP.getMaxMatchDataSize(
				GooglePlayConnection.getAPIclient()));
		return _TBMP.getMaxMatchDataSize(GooglePlayConnection.getAPIclient());			
	}

	/**
     * Returns an {@link Intent} to use when launching the select players UI.
     * The chosen player ids can be read with <code>GetPlayerIDsFromIntentExtra</code>.
@param minPlayers the minimum number of players (excluding yourself) to allow in the new match
@param maxPlayers the maximum number of players (excluding yourself) to allow in the new match
@param allowAutoMatch whether or not to allow auto-matching members.
     */
	public Intent GetSelectOpponentsIntent(int minPlayers, int maxPlayers, boolean allowAutoMatch) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.GetSelectOpponentsIntent: min="+minPlayers+" max=" +
				maxPlayers);
		// minPlayers and maxPlayers count opponents only, excluding the local player. The chosen
		// ids come back under EXTRA_PLAYER_IDS.
		return _TBMP.getSelectOpponentsIntent(GooglePlayConnection.getAPIclient(), 
			minPlayers, maxPlayers, allowAutoMatch);    			
	}

    /**
     * Extracts the player IDs from the Intent received from <code>GetSelectOpponentsIntent</code>
     *
	@return List of Strings with the player IDs, or null if there are none.
     */
	public static Object GetPlayerIDsFromIntentExtra(Intent intent) {
		ArrayList<String> players =
		intent.getStringArrayListExtra(EXTRA_PLAYER_IDS);
		
		// Both a missing extra and an empty list give null, so callers test only for null. A
		// non-empty list is converted to a B4A List of Strings.
		return (players == null || players.isEmpty())
			? null
			: Utils.FromArrayListToB4AList_String(players);
	}

    /**
     * Leaves a match.
     *
	@param matchId the match id to leave
     */
	public PendingResultWrapper LeaveMatch(String matchId) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.LeaveMatch: " + matchId);
		
		PendingResult<TurnBasedMultiplayer.LeaveMatchResult> pr =
			_TBMP.leaveMatch(GooglePlayConnection.getAPIclient(), matchId);
	    return new PendingResultWrapper(pr, TurnBasedMultiplayer.LeaveMatchResult.class);    			    	
	}
	
    /**
     * Leaves a match during your turn.
     *
	@param matchId the match id to leave
	@param pendingParticipantId the participant to pass the turn to. An empty string is passed on as null.
	*/
	public PendingResultWrapper LeaveMatchDuringTurn(String matchId, String pendingParticipantId) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.LeaveMatchDuringTurn: " + matchId + " " + 
			pendingParticipantId);
		
		// An empty id is sent as null rather than as "", so the turn passes to no particular
		// participant; a null id is not accepted here, because length() is called on it.
		PendingResult<TurnBasedMultiplayer.LeaveMatchResult> pr = 
			(pendingParticipantId.length() > 0)
				?
				_TBMP.leaveMatchDuringTurn(GooglePlayConnection.getAPIclient(), matchId, pendingParticipantId)
				:
				_TBMP.leaveMatchDuringTurn(GooglePlayConnection.getAPIclient(), matchId, null);
			
	    return new PendingResultWrapper(pr, TurnBasedMultiplayer.LeaveMatchResult.class);    			    	
	}	
    
    /**
     * Loads the latest state of a match.
     *
	@param matchId the match id to load
     */
	public PendingResultWrapper LoadMatch(String matchId) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.LoadMatch: " + matchId);
		
		PendingResult<TurnBasedMultiplayer.LoadMatchResult> pr =
			_TBMP.loadMatch(GooglePlayConnection.getAPIclient(), matchId);
		
	    return new PendingResultWrapper(pr, TurnBasedMultiplayer.LoadMatchResult.class);    			    	
	}	

    /**
     * Loads the matches with the given turn statuses.
     *
     * @param matchTurnStatuses the MATCH_TURN_STATUS_ values to filter by.
     */
	public PendingResultWrapper LoadMatchesByStatus(int[] matchTurnStatuses) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.LoadMatchesByStatus: " + matchTurnStatuses);
		
		PendingResult<TurnBasedMultiplayer.LoadMatchesResult> pr =
			_TBMP.loadMatchesByStatus(GooglePlayConnection.getAPIclient(), 0, matchTurnStatuses);
	    return new PendingResultWrapper(pr, TurnBasedMultiplayer.LoadMatchesResult.class);    			    			
	}
	
    /**
     * Registers a listener that raises the onturnbasedmatchreceived and onturnbasedmatchremoved events.
     *
@param ba the BA that receives the events.
    */
	public void RegisterMatchUpdateListener(BA ba) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.RegisterMatchUpdateListener");
		
		// The listener is created only on the first call after construction or after
		// UnregisterMatchUpdateListener. A later call with a different ba reuses the existing
		// listener, so events keep going to the first ba until the listener is unregistered.
		if (_onTurnBasedMatchUpdateReceivedListener == null)
			_onTurnBasedMatchUpdateReceivedListener = new MatchUpdateListener(ba);
		
		_TBMP.registerMatchUpdateListener(GooglePlayConnection.getAPIclient(),
			_onTurnBasedMatchUpdateReceivedListener);
	}
	
	
    /**
     * Creates a rematch of a completed match.
     *
     * @param matchId The match ID to rematch
     */
	public PendingResultWrapper Rematch(String matchId) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.Rematch");
		
		PendingResult<TurnBasedMultiplayer.InitiateMatchResult> pr =
			_TBMP.rematch(GooglePlayConnection.getAPIclient(), matchId);
	    return new PendingResultWrapper(pr, TurnBasedMultiplayer.InitiateMatchResult.class);    			    
	}
	
	
    /**
     * Takes a turn in a match.
     *
     * @param matchId the match to take a turn on
     * @param matchData a byte[] object of data to set as the new match state.
     * @param pendingParticipantId the participant who should take the next turn. An empty string is
     * passed on as null.
     */
	public PendingResultWrapper TakeTurn(String matchId, byte[] matchData, String pendingParticipantId) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.TakeTurn: matchId=" + matchId + 
				" pending participant=" + pendingParticipantId + " data="+matchData);
		
		// An empty pendingParticipantId is sent to takeTurn as null, the same rule as
		// LeaveMatchDuringTurn. Callers that cannot pass null use "" for this.
		PendingResult<TurnBasedMultiplayer.UpdateMatchResult> pr =
			(pendingParticipantId.length() == 0)
				?
				_TBMP.takeTurn(GooglePlayConnection.getAPIclient(), matchId, matchData, null)
				:
				_TBMP.takeTurn(GooglePlayConnection.getAPIclient(), matchId, matchData, 
					pendingParticipantId);
			
		return new PendingResultWrapper(pr, TurnBasedMultiplayer.UpdateMatchResult.class);    			    	
	}
	
    /**
     * Takes a turn in a match, also setting the participant results.
     *
     * @param matchId the match to take a turn on
     * @param matchData a byte[] object of data to set as the new match state.
     * @param pendingParticipantId the participant who should take the next turn. An empty string is
     * passed on as null.
     * @param results List of ParticipantResultWrapper's to set as the pending results.
     */
	public PendingResultWrapper TakeTurn2(String matchId, byte[] matchData, String pendingParticipantId,
			List results) {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.TakeTurn2: matchId=" + matchId + 
				" pending participant=" + pendingParticipantId + " results=" + results + " data="+matchData);
		
		// Same empty-to-null rule as TakeTurn. The results list is converted in both branches, so
		// it is converted exactly once whichever branch runs.
		PendingResult<TurnBasedMultiplayer.UpdateMatchResult> pr =
			(pendingParticipantId.length() == 0)
				?
				_TBMP.takeTurn(GooglePlayConnection.getAPIclient(), matchId, matchData, null,
					Utils.FromB4AListToArrayList_ParticipantResult(results))
				:
				_TBMP.takeTurn(GooglePlayConnection.getAPIclient(), matchId, matchData, 
					pendingParticipantId, Utils.FromB4AListToArrayList_ParticipantResult(results));				
			
		return new PendingResultWrapper(pr, TurnBasedMultiplayer.UpdateMatchResult.class);    			    	
	}	
	
    /**
     * Unregisters the match update listener.
     */
	public void UnregisterMatchUpdateListener() {
		if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.UnregisterMatchUpdateListener");
		
		_TBMP.unregisterMatchUpdateListener(GooglePlayConnection.getAPIclient());		
		// Clearing the field makes the next RegisterMatchUpdateListener build a new listener bound
		// to the ba it is given.
		_onTurnBasedMatchUpdateReceivedListener = null;
	}

	
	/**
	 * Inner class bound to one BA. It turns Games match callbacks into B4A events named with the
	 * connection's event prefix.
	 */
	private class MatchUpdateListener implements OnTurnBasedMatchUpdateReceivedListener {
		private BA _ba;
		private String _evtPrefix;

		public MatchUpdateListener(BA ba){
			_ba = ba;
			// The event prefix is copied once, when the listener is built. If
			// GooglePlayConnection._evtPrefix changes afterwards, this listener does not see the
			// change; unregister and register again to pick it up.
			_evtPrefix = GooglePlayConnection._evtPrefix;
		}
		
	    /**
	     * Raises the onturnbasedmatchreceived event with the received match.
	     */
	    @Override
	    public void onTurnBasedMatchReceived(TurnBasedMatch match) {
	    	if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.onTurnBasedMatchReceived: " + match);
	    	
	    	// Event names are the prefix plus a fixed lowercase suffix, so a handler must be named
	    	// exactly as the prefix followed by "_onturnbasedmatchreceived". A null match is
	    	// passed through MatchWrapperOrNull.
	    	_ba.raiseEvent2(this, true, _evtPrefix+"_onturnbasedmatchreceived", false,
	    		Utils.MatchWrapperOrNull(match));
	    }

	    /**
	     * Raises the onturnbasedmatchremoved event with the removed match id.
	     */
	    @Override
	    public void onTurnBasedMatchRemoved(String matchId) {
	    	if(GooglePlayConnection.DEBUG) BA.Log("TBMulti.onTurnBasedMatchRemoved: " + matchId);

	    	// matchId goes through StringOrEmpty before the event is raised, so the handler
	    	// receives a String rather than a raw null.
	    	_ba.raiseEvent2(this, true, _evtPrefix+"_onturnbasedmatchremoved", false, Utils.StringOrEmpty(matchId));
	    }
	}	
}

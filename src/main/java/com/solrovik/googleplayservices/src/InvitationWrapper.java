package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.games.multiplayer.Invitation;

//Wraps a Google Play Games multiplayer invitation.


@BA.ShortName("GPlayInvitation")
public class InvitationWrapper {
	
	// indicates that a variant is not actually specified
	public static final int ROOM_VARIANT_DEFAULT = -1;
	/**
	 * -1 means no variant was specified.
	 */
	public static final int MATCH_VARIANT_DEFAULT = -1;
	
	//Invitation type
	public static final int INVITATION_TYPE_REAL_TIME = 0;
	public static final int INVITATION_TYPE_TURN_BASED = 1;
	
	protected Invitation _Invitation;
	
	/**
	 * Creates an empty wrapper: IsInitialized is false, and every getter except IsInitialized
	 * would fail on the null invitation.
	 */
	public InvitationWrapper()
	{
		_Invitation = null;
	}
	
	public InvitationWrapper(Invitation I)
	{
		_Invitation = I;
	}
	
	/**
	 * Checks if this class has been initialized or not
	 */
	public boolean IsInitialized()
	{
		return (_Invitation != null);
	}
	
	//********************************************************************************
	//***                  Wrapped methods                                         ***
	//********************************************************************************
  	
	/**
	 * The number of automatch slots that can be used for the invited player.
	 */
	public int getAvailableAutoMatchSlots() 
	{
		// All wrapped getters need a non-null invitation, so check IsInitialized first.
		return _Invitation.getAvailableAutoMatchSlots();
	}

	/**
	 * @return The time the invitation was created, in milliseconds since the epoch
	 */
	public long getCreationTimestamp() 
	{
		return _Invitation.getCreationTimestamp();
	}

	/**
	 * Retrieves the Game that this Invitation is inviting the player to.
	 * @return A wrapper of the game, or null.
	 */
	public GameWrapper getGame() {
		return Utils.GameWrapperOrNull(_Invitation.getGame());
	}

	/**
	 * Retrieves the ID string for this invitation.
	 */
	public String getInvitationId() 
	{
		// A missing ID is returned as an empty string instead of null.
		return Utils.StringOrEmpty(_Invitation.getInvitationId());
	}
	
	/**
	 * @return the type of this invitation.
	 */
	public int getInvitationType() {
		// Compare the result with INVITATION_TYPE_REAL_TIME (0) or INVITATION_TYPE_TURN_BASED (1).
		return _Invitation.getInvitationType();
	}

	/**
	 * Retrieves a list of the participants involved in the associated 
	 * multiplayer session.
	 * @return A list of participants.
	 */
	public List getParticipants() 
	{
		return Utils.FromArrayListToB4AList_Participant(_Invitation.getParticipants());
	}
	
	/**
	 * Retrieves the inviting player.
	 * @return A participant wrapper representing the inviting player, or null.
	 */
	public ParticipantWrapper getInviter() 
	{
		return Utils.ParticipantWrapperOrNull(_Invitation.getInviter());
	}
	
	/**
	 * The variant the invitation was for.
	 */
	public int getVariant() 
	{
		// Returns MATCH_VARIANT_DEFAULT or ROOM_VARIANT_DEFAULT (-1) when no variant was given.
		return _Invitation.getVariant();
	}
}

package com.solrovik.googleplayservices.src;

import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.ParticipantResult;

/**
 * A participant in a multiplayer match.
 */
@BA.ShortName("GPlayParticipant")
public class ParticipantWrapper {

    /** Status code for the case where a participant has not been invited.
     */
     public static final int STATUS_NOT_INVITED_YET = 0;

    /** Status code for the case where a participant has been invited but has not
     * accepted or declined yet.
     */
     public static final int STATUS_INVITED = 1;

    /** Status code for the case where a participant has joined the match.
     */
     public static final int STATUS_JOINED = 2;

    /** Status code for the case where a participant has declined the invitation.
     */

     public static final int STATUS_DECLINED = 3;

    /** Status code for the case where a participant has left the match.
     */
     public static final int STATUS_LEFT = 4;

    /** Status code for the case where the participant has finished the match.
     */
     public static final int STATUS_FINISHED = 5;

    /** Status code for the case where a participant has left the match without
     * communicating this fact to the service (crash or network disconnection).
     */
     public static final int STATUS_UNRESPONSIVE = 6;

    /**
     * Null for the no-argument constructor, in which case IsInitialized is false and every getter
     * fails.
     */
    protected Participant _Participant;

    public ParticipantWrapper() {
        _Participant = null;
    }
    public ParticipantWrapper(Participant participant) {
        _Participant = participant;
    }
    public boolean IsInitialized() {
        return _Participant != null;
    }
    /**
     * Returns a human-readable name for display.
     *
     * @return The display name of this participant, or an empty string.
     */
    public String getDisplayName() {
        // A missing name comes back as an empty string rather than null.
        return Utils.StringOrEmpty(_Participant.getDisplayName());
    }
    /**
     * Loads the image at the given URI into the ImageView, if one is given.
     * @return the URI of the image, or an empty string.
     *
     */
   private static String GetImage(final BA ba,
           Uri uri, final ImageViewWrapper imgView, String methodName) {
        if(GooglePlayConnection.DEBUG) BA.Log("Participant." + methodName + ": uri=" + uri);
        // The load is requested with a null image view from the "2" variants, which only need the
        // URI.
        Utils.LoadImage(ba, uri, imgView);
        // A null URI is returned as an empty string.
        return Utils.UriStringOrEmpty(uri);
    }
    public String GetHiResImage(final BA ba,final ImageViewWrapper imgView) {
        return GetImage(ba,_Participant.getHiResImageUri(),imgView,"GetHiResImage");
    }
    public String GetHiResImage2(final BA ba) {
        return GetImage(ba,_Participant.getHiResImageUri(),null,"GetHiResImage2");
    }
   /**
     * Gets the URI for the icon of this participant.
     * @param ba - BA instance.
     * @param imgView - ImageView to receive image.
     * @return the URI of the icon, or an empty string.
     *
     */
    public String GetIconImage(final BA ba,final ImageViewWrapper imgView) {
        return GetImage(ba,_Participant.getIconImageUri(),imgView,"GetIconImage");
    }
    public String GetIconImage2(final BA ba) {
        return GetImage(ba,_Participant.getIconImageUri(),null,"GetIconImage2");
    }
    /**
     * Gets a stable identifier for this participant.
     *
     * @return The participant ID.
     */
    public String getParticipantId() {
        return Utils.StringOrEmpty(_Participant.getParticipantId());
    }

     /**
     * Returns the {@link PlayerWrapper} corresponding to this participant, if any.
     *
     * @return The {@link PlayerWrapper} of this participant, or null if the
     * participant is not associated to a player.
     */
    public PlayerWrapper getPlayer() {
        // Returns null when the participant has no player, as with anonymous participants.
        return Utils.PlayerWrapperOrNull(_Participant.getPlayer());
    }
    /**
     * Gets the final result of a participant.
     *
     * @return the final result of the participant, or null
     */
    public ParticipantResultWrapper getResult() {
        ParticipantResult pResult = _Participant.getResult();
        // A new wrapper is made on each call; null is returned instead of an empty wrapper when
        // there is no result.
        return pResult == null ? null : new ParticipantResultWrapper(pResult);
    }
    /**
     * Gets a status code for this participant.
     *
     * @return The status code for this participant, which will be
     * {@link #STATUS_NOT_INVITED_YET}, {@link #STATUS_INVITED},
     * {@link #STATUS_JOINED}, {@link #STATUS_DECLINED},
     * {@link #STATUS_LEFT}, {@link #STATUS_FINISHED}, or
     * {@link #STATUS_UNRESPONSIVE}.
     */
    public int getStatus() {
        return _Participant.getStatus();
    }
   /**
     * Determines if a participant is connected to the room.
     *
     * @return Whether or not this participant is currently connected to the
     * room.
     */
    public boolean IsConnectedToRoom() {
        return _Participant.isConnectedToRoom();
    }
}

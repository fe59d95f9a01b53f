package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.multiplayer.ParticipantResult;

/**
 * Class contains data for a participant's result in a match.
 * <br><br>This class represents a participant's result for a single round of a turn-based
 * multiplayer match. In Google Play game services, a result is defined as a match result and a
 * placing value. This class contains these values as well as a participant ID that identifies
 * which participant the values correspond to.
 */
@BA.ShortName("GPlayParticipantResult")
public class ParticipantResultWrapper {
    
   /** The player was initialized with this invalid result. */
    public static final int MATCH_RESULT_UNINITIALIZED = -1;
    
    /** The player's overall result was a win. */
    public static final int MATCH_RESULT_WIN = 0;

    /** The player's overall result was a loss. */
    public static final int MATCH_RESULT_LOSS = 1;

    /** The player's overall result was a tie. */
    public static final int MATCH_RESULT_TIE = 2;

    /** The player's overall result was none. */
    public static final int MATCH_RESULT_NONE = 3;

    /** The player's overall result was a disconnection. */
    public static final int MATCH_RESULT_DISCONNECT = 4;

    /** The player's overall result was disagreed. */
    public static final int MATCH_RESULT_DISAGREED = 5;

    /** The placing value of the player's participation was unknown. */
    public static final int PLACING_UNINITIALIZED = -1;

    /**
     * Null until Initialize or the wrapping constructor sets it; the getters then fail on a null
     * value.
     */
    protected ParticipantResult _pResult;

    public ParticipantResultWrapper() {
        _pResult = null;
    }
    /**
     * Wraps an existing result as is, used for values returned by the participant.
     */
    public ParticipantResultWrapper(ParticipantResult participantResult) {
        _pResult = participantResult;
    }

    /**
     *  Initializes a new instance of ParticipantResult class.
     * @param ParticipantId the ID of the participant whose data was played
     * @param Placing how the player placed
     * @param Result the result status for this participant
     */
    public void Initialize(String ParticipantId, int Placing, int Result) {
        // Result should be one of the MATCH_RESULT values; Placing can be PLACING_UNINITIALIZED
        // (-1) when no placing is known.
        _pResult = new ParticipantResult(ParticipantId, Result, Placing);
    }

    public boolean IsInitialized() {
        return _pResult != null;
    }
    
    /**
     * Returns the participant ID to which this result's info applies.
     * <br>
     * @return the {@link ParticipantWrapper#getParticipantId} of this result's
     * info.
     */
    public String getParticipantId() {
        // A null participant ID is returned as an empty string so callers never receive null.
        return Utils.StringOrEmpty(_pResult.getParticipantId());
    }

    /** Returns how a player placed.
     * <br>
     * @return the placing value.
     */
    public int getPlacing() {
        return _pResult.getPlacing();
    }

    /** Returns the result status for this participant.
     * <br>
     * @return the result status value.
     */
    public int getResult() {
        return _pResult.getResult();
    }
}

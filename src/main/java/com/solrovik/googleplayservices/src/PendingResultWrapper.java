/*
 * Adapts a Google Play Games PendingResult to B4A code, which can either block for the result or
 * get it through an event. In both cases the result is flattened into a B4A Map keyed by the
 * RESULTMAP_* constants. The Class token given to the constructor picks which branch of
 * CreateResultMap and SetResultCallback runs, not the runtime type of the result, so it must be
 * the exact result interface that this PendingResult produces. Await and Await2 pass the result
 * straight to CreateResultMap. SetResultEvent and SetResultEvent2 attach one of the inner callback
 * classes, and its onResult goes through RaiseEvent, which builds the same Map and hands it to the
 * named B4A event. A class token that matches no branch yields an empty Map and registers no
 * callback.
 */
package com.solrovik.googleplayservices.src;

import android.support.annotation.NonNull;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Players;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.turnbased.LoadMatchesResponse;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.games.stats.Stats;

import java.util.concurrent.TimeUnit;

/**
 * Exposed to B4A under the short name GPlayPendingResult. Each instance wraps one pending call and
 * stays bound for its whole life to the result class it was built with.
 */
@BA.ShortName("GPlayPendingResult")
public class PendingResultWrapper {
    /**
     * Stores both arguments without checking that rc matches what PR resolves to. If rc names a
     * different listed type, the cast of the result in CreateResultMap throws ClassCastException.
     * If rc is not a listed type at all, the Map comes back empty and no callback is registered.
     */
    public PendingResultWrapper(PendingResult<?> PR, Class<?> rc) {
        _PR = PR;
        _ResultClass = rc;
    }

    /**
     * Compared by identity (==) in both dispatch chains, so an implementing class or subclass of a
     * result interface never matches; callers must pass the interface's own .class literal.
     */
    protected Class<?> _ResultClass;

    /**
     * Wildcard-typed; SetResultCallback narrows it with unchecked casts chosen by _ResultClass,
     * and those casts are only correct when _ResultClass really describes what this PendingResult
     * delivers.
     */
    protected PendingResult<?> _PR;

    /**
     * Builds a new Map for one result. Each branch casts result to the type named by _ResultClass,
     * stores that type's payload under its key or keys, and then stores
     * getStatus().getStatusCode() under StatusCode. For example, with
     * Achievements.UpdateAchievementResult.class the map gets AchievementID and StatusCode. With
     * no matching branch the map stays empty and has no StatusCode key either.
     */
    private Map CreateResultMap(final Object result) {
        Map result_map = new Map();
        // The B4A Map has to be initialized before Put, and it is returned initialized even when
        // no branch runs.
        result_map.Initialize();

        // Dispatch tests the stored class token rather than using instanceof on result, so the
        // branch depends only on the constructor argument and never on the object the API actually
        // returned.
        if (_ResultClass == TurnBasedMultiplayer.CancelMatchResult.class) {
            result_map.Put(RESULTMAP_MATCH_ID, Utils.StringOrEmpty(((TurnBasedMultiplayer.CancelMatchResult)result).getMatchId()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((TurnBasedMultiplayer.CancelMatchResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == Snapshots.CommitSnapshotResult.class) {
            result_map.Put(RESULTMAP_SNAPSHOT_METADATA, Utils.MetadataWrapperOrNull(((Snapshots.CommitSnapshotResult)result).getSnapshotMetadata()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((Snapshots.CommitSnapshotResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == Snapshots.DeleteSnapshotResult.class) {
            result_map.Put(RESULTMAP_SNAPSHOT_ID, Utils.StringOrEmpty(((Snapshots.DeleteSnapshotResult)result).getSnapshotId()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((Snapshots.DeleteSnapshotResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == TurnBasedMultiplayer.InitiateMatchResult.class) {
            result_map.Put(RESULTMAP_MATCH, Utils.MatchWrapperOrNull(((TurnBasedMultiplayer.InitiateMatchResult)result).getMatch()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((TurnBasedMultiplayer.InitiateMatchResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == Leaderboards.LeaderboardMetadataResult.class) {
            // Buffer payloads go through the Utils.FromBufferToArray_* helpers, and only the
            // converted value is stored. LoadScoresResult, further down, is the one branch that
            // also keeps the raw buffer.
            result_map.Put(RESULTMAP_LEADERBOARDS, Utils.FromBufferToArray_Leaderboard(((Leaderboards.LeaderboardMetadataResult)result).getLeaderboards()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((Leaderboards.LeaderboardMetadataResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == TurnBasedMultiplayer.LeaveMatchResult.class) {
            result_map.Put(RESULTMAP_MATCH, Utils.MatchWrapperOrNull(((TurnBasedMultiplayer.LeaveMatchResult)result).getMatch()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((TurnBasedMultiplayer.LeaveMatchResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == Achievements.LoadAchievementsResult.class) {
            result_map.Put(RESULTMAP_ACHIEVEMENTS, Utils.FromBufferToArray_Achievement(((Achievements.LoadAchievementsResult)result).getAchievements()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((Achievements.LoadAchievementsResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == Invitations.LoadInvitationsResult.class) {
            result_map.Put(RESULTMAP_INVITATIONS, Utils.FromBufferToArray_Invitation(((Invitations.LoadInvitationsResult)result).getInvitations()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((Invitations.LoadInvitationsResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == TurnBasedMultiplayer.LoadMatchResult.class) {
            result_map.Put(RESULTMAP_MATCH, Utils.MatchWrapperOrNull(((TurnBasedMultiplayer.LoadMatchResult)result).getMatch()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((TurnBasedMultiplayer.LoadMatchResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == TurnBasedMultiplayer.LoadMatchesResult.class) {
            // The response is wrapped whole in LoadMatchesResponseWrapper rather than converted. A
            // null response and one whose hasData() is false both store null under Matches, so B4A
            // code has a single empty case to test.
            LoadMatchesResponse LMR = ((TurnBasedMultiplayer.LoadMatchesResult)result).getMatches();
            if (LMR == null || !LMR.hasData())
                result_map.Put(RESULTMAP_MATCHES, null);
            else
                result_map.Put(RESULTMAP_MATCHES, new LoadMatchesResponseWrapper(LMR));

            // The status code is read after the Matches entry is written, so a null or empty
            // response still produces a map that carries StatusCode.
            result_map.Put(RESULTMAP_STATUS_CODE, ((TurnBasedMultiplayer.LoadMatchesResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == Players.LoadPlayersResult.class) {
            result_map.Put(RESULTMAP_PLAYERS, Utils.FromBufferToArray_Player(((Players.LoadPlayersResult)result).getPlayers()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((Players.LoadPlayersResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == Leaderboards.LoadPlayerScoreResult.class) {
            result_map.Put(RESULTMAP_PLAYER_SCORE, Utils.LeaderboardScoreWrapperOrNull(((Leaderboards.LoadPlayerScoreResult)result).getScore()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((Leaderboards.LoadPlayerScoreResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == Stats.LoadPlayerStatsResult.class) {
            result_map.Put(RESULTMAP_PLAYER_STATS, Utils.PlayerStatsWrapperOrNull(((Stats.LoadPlayerStatsResult) result).getPlayerStats()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((Stats.LoadPlayerStatsResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == Leaderboards.LoadScoresResult.class) {
            // The leaderboard and the score buffer are both read before anything is stored. The
            // same buf object is then stored raw under ScoreBuffer and also converted under
            // Scores, so both entries describe one buffer.
            Leaderboard l = ((Leaderboards.LoadScoresResult)result).getLeaderboard();
            LeaderboardScoreBuffer buf = ((Leaderboards.LoadScoresResult)result).getScores();
            result_map.Put(RESULTMAP_LEADERBOARD, Utils.LeaderboardWrapperOrNull(l));
            result_map.Put(RESULTMAP_SCORE_BUFFER, buf);
            result_map.Put(RESULTMAP_SCORES, Utils.FromBufferToArray_LeaderboardScore(buf));
            result_map.Put(RESULTMAP_STATUS_CODE, ((Leaderboards.LoadScoresResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == Snapshots.LoadSnapshotsResult.class) {
            result_map.Put(RESULTMAP_SNAPSHOTS, Utils.FromBufferToArray_SnapshotMetadata(((Snapshots.LoadSnapshotsResult)result).getSnapshots()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((Snapshots.LoadSnapshotsResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == Snapshots.OpenSnapshotResult.class) {
            // All three conflict entries are written for every OpenSnapshotResult, whether or not
            // a conflict occurred. B4A code must therefore inspect ConflictId and ConflictingWith
            // itself to tell a clean open from a conflicting one.
            Snapshot ss = ((Snapshots.OpenSnapshotResult)result).getSnapshot();
            Snapshot conflicting = ((Snapshots.OpenSnapshotResult)result).getConflictingSnapshot();
            result_map.Put(RESULTMAP_SNAPSHOT_CONFLICT_ID, Utils.StringOrEmpty(((Snapshots.OpenSnapshotResult)result).getConflictId()));
            result_map.Put(RESULTMAP_SNAPSHOT_CONFLICTING_WITH, Utils.SnapshotWrapperOrNull(conflicting));
            result_map.Put(RESULTMAP_SNAPSHOT, Utils.SnapshotWrapperOrNull(ss));
            result_map.Put(RESULTMAP_STATUS_CODE, ((Snapshots.OpenSnapshotResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == Leaderboards.SubmitScoreResult.class) {
            // Submit results store only the score data and the status code; no leaderboard or
            // buffer entries are written here.
            result_map.Put(RESULTMAP_SCORE_DATA, Utils.ScoreSubmissionDataWrapperOrNull(((Leaderboards.SubmitScoreResult)result).getScoreData()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((Leaderboards.SubmitScoreResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == Achievements.UpdateAchievementResult.class) {
            result_map.Put(RESULTMAP_ACHIEVEMENT_ID, Utils.StringOrEmpty(((Achievements.UpdateAchievementResult)result).getAchievementId()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((Achievements.UpdateAchievementResult)result).getStatus().getStatusCode());
        } else if (_ResultClass == TurnBasedMultiplayer.UpdateMatchResult.class) {
            result_map.Put(RESULTMAP_MATCH, Utils.MatchWrapperOrNull(((TurnBasedMultiplayer.UpdateMatchResult)result).getMatch()));
            result_map.Put(RESULTMAP_STATUS_CODE, ((TurnBasedMultiplayer.UpdateMatchResult)result).getStatus().getStatusCode());
        }

        return result_map;
    }

    /**
     * Blocks the calling thread in PendingResult.await() until the call finishes, then converts
     * the result. PendingResult.await must not be called on the main thread, so B4A code should
     * only call this from a background thread.
     */
    public Map Await() {
        return CreateResultMap(_PR.await());
    }

    /**
     * Same as Await, but waits at most Timeout_ms milliseconds. The map is built from whatever
     * result await returns when the wait ends, so the StatusCode entry is what B4A code must
     * check.
     */
    public Map Await2(long Timeout_ms) {
        return CreateResultMap(_PR.await(Timeout_ms, TimeUnit.MILLISECONDS));
    }

    /**
     * Delegates to cancel on the wrapped PendingResult; IsCanceled reports that same object's
     * state.
     */
    public void Cancel() {
        _PR.cancel();
    }

    public boolean IsCanceled() {
        return _PR.isCanceled();
    }

    /**
     * Shared by every callback class. When GooglePlayConnection.DEBUG is set it first logs the
     * result type and event name, then raises eventName with this wrapper as sender and the
     * converted Map as the only argument. It is package-private and final so that
     * InitiateMatchCallback can call it on a wrapper passed in from outside.
     */
    final void RaiseEvent(BA ba, String eventName, final Object result, final String resultClassName) {
        if (GooglePlayConnection.DEBUG)
            BA.Log(resultClassName + " -> " + eventName);

        // The Map is built here, at callback time, from this wrapper's _ResultClass. The argument
        // resultClassName plays no part in the conversion and only appears in the debug log line.
        ba.raiseEvent2(this, true, eventName, false, CreateResultMap(result));
    }

    // A negative timeout registers the callback without a time limit.
    private void SetResultCallback(BA ba, String eventName, long timeOut_ms) {
        // Each branch creates the callback class for its result type and then picks the
        // PendingResult overload by the sign of timeOut_ms. For example, SetResultEvent passes -1
        // and uses the untimed overload. SetResultEvent2 with 5000 registers a 5000 ms limit, and
        // with 0 it still takes the timed overload, because only values below zero mean no limit.
        if (_ResultClass == TurnBasedMultiplayer.CancelMatchResult.class) {
            final CancelMatchEvent cbEvent = new CancelMatchEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<TurnBasedMultiplayer.CancelMatchResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<TurnBasedMultiplayer.CancelMatchResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == Snapshots.CommitSnapshotResult.class) {
            final CommitSnapshotEvent cbEvent = new CommitSnapshotEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<Snapshots.CommitSnapshotResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<Snapshots.CommitSnapshotResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == Snapshots.DeleteSnapshotResult.class) {
            final DeleteSnapshotEvent cbEvent = new DeleteSnapshotEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<Snapshots.DeleteSnapshotResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<Snapshots.DeleteSnapshotResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == TurnBasedMultiplayer.InitiateMatchResult.class) {
            final InitiateMatchEvent cbEvent = new InitiateMatchEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<TurnBasedMultiplayer.InitiateMatchResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<TurnBasedMultiplayer.InitiateMatchResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == Leaderboards.LeaderboardMetadataResult.class) {
            final LeaderboardMetadataEvent cbEvent = new LeaderboardMetadataEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<Leaderboards.LeaderboardMetadataResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<Leaderboards.LeaderboardMetadataResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == TurnBasedMultiplayer.LeaveMatchResult.class) {
            final LeaveMatchEvent cbEvent = new LeaveMatchEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<TurnBasedMultiplayer.LeaveMatchResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<TurnBasedMultiplayer.LeaveMatchResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == Achievements.LoadAchievementsResult.class) {
            final LoadAchievementsEvent cbEvent = new LoadAchievementsEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<Achievements.LoadAchievementsResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<Achievements.LoadAchievementsResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == Invitations.LoadInvitationsResult.class) {
            final LoadInvitationsEvent cbEvent = new LoadInvitationsEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<Invitations.LoadInvitationsResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<Invitations.LoadInvitationsResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == TurnBasedMultiplayer.LoadMatchResult.class) {
            final LoadMatchEvent cbEvent = new LoadMatchEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<TurnBasedMultiplayer.LoadMatchResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<TurnBasedMultiplayer.LoadMatchResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == TurnBasedMultiplayer.LoadMatchesResult.class) {
            final LoadMatchesEvent cbEvent = new LoadMatchesEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<TurnBasedMultiplayer.LoadMatchesResult>) _PR).setResultCallback(cbEvent);
            else
                ((PendingResult<TurnBasedMultiplayer.LoadMatchesResult>) _PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == Players.LoadPlayersResult.class) {
            final LoadPlayersEvent cbEvent = new LoadPlayersEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<Players.LoadPlayersResult>) _PR).setResultCallback(cbEvent);
            else
                ((PendingResult<Players.LoadPlayersResult>) _PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == Leaderboards.LoadPlayerScoreResult.class) {
            final LoadPlayerScoreEvent cbEvent = new LoadPlayerScoreEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<Leaderboards.LoadPlayerScoreResult>) _PR).setResultCallback(cbEvent);
            else
                ((PendingResult<Leaderboards.LoadPlayerScoreResult>) _PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == Stats.LoadPlayerStatsResult.class) {
            final LoadPlayerStatsEvent cbEvent = new LoadPlayerStatsEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<Stats.LoadPlayerStatsResult>) _PR).setResultCallback(cbEvent);
            else
                ((PendingResult<Stats.LoadPlayerStatsResult>) _PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == Leaderboards.LoadScoresResult.class) {
            final LoadScoresEvent cbEvent = new LoadScoresEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<Leaderboards.LoadScoresResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<Leaderboards.LoadScoresResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == Snapshots.LoadSnapshotsResult.class) {
            final LoadSnapshotsEvent cbEvent = new LoadSnapshotsEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<Snapshots.LoadSnapshotsResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<Snapshots.LoadSnapshotsResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == Snapshots.OpenSnapshotResult.class) {
            final OpenSnapshotEvent cbEvent = new OpenSnapshotEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<Snapshots.OpenSnapshotResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<Snapshots.OpenSnapshotResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == Leaderboards.SubmitScoreResult.class) {
            final SubmitScoreEvent cbEvent = new SubmitScoreEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<Leaderboards.SubmitScoreResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<Leaderboards.SubmitScoreResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == Achievements.UpdateAchievementResult.class) {
            final UpdateAchievementEvent cbEvent = new UpdateAchievementEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<Achievements.UpdateAchievementResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<Achievements.UpdateAchievementResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        } else if (_ResultClass == TurnBasedMultiplayer.UpdateMatchResult.class) {
            // This is the last listed type. Any other _ResultClass falls through the whole chain,
            // registers nothing, and the named event is never raised by this wrapper.
            final UpdateMatchEvent cbEvent = new UpdateMatchEvent(ba, eventName);
            if (timeOut_ms < 0)
                ((PendingResult<TurnBasedMultiplayer.UpdateMatchResult>)_PR).setResultCallback(cbEvent);
            else
                ((PendingResult<TurnBasedMultiplayer.UpdateMatchResult>)_PR).setResultCallback(cbEvent, timeOut_ms, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Registers with no time limit. The name is lowercased with BA.cul first, so the callback
     * raises the lowercased form whatever case the caller used.
     */
    public void SetResultEvent(BA ba, String eventName) {
        SetResultCallback(ba, eventName.toLowerCase(BA.cul), -1);
    }

    /**
     * Timed form: a timeOut_ms of zero or more becomes the callback timeout in milliseconds, and a
     * negative value behaves exactly like SetResultEvent.
     */
    public void SetResultEvent2(BA ba, String eventName, long timeOut_ms) {
        SetResultCallback(ba, eventName.toLowerCase(BA.cul), timeOut_ms);
    }

    /**
     * Each XxxEvent class captures the BA and the lowercased event name at registration. Being a
     * non-static inner class, it also captures the enclosing wrapper, so onResult raises the event
     * through that wrapper's RaiseEvent. This one's map holds MatchId and StatusCode.
     */
    private class CancelMatchEvent implements ResultCallback<TurnBasedMultiplayer.CancelMatchResult> {
        private BA _ba;
        private String _evtName;
        public CancelMatchEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(TurnBasedMultiplayer.CancelMatchResult result) {
            RaiseEvent(_ba, _evtName, result, "CancelMatchResult");
        }
    }

    /**
     * Same pattern for snapshot commits; the raised map holds SnapshotMetadata and StatusCode.
     */
    private class CommitSnapshotEvent implements ResultCallback<Snapshots.CommitSnapshotResult> {
        private BA _ba;
        private String _evtName;
        public CommitSnapshotEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(Snapshots.CommitSnapshotResult result) {
            RaiseEvent(_ba, _evtName, result, "CommitSnapshotResult");
        }
    }

    /**
     * Same pattern for snapshot deletion; the raised map holds SnapshotId and StatusCode.
     */
    private class DeleteSnapshotEvent implements ResultCallback<Snapshots.DeleteSnapshotResult> {
        private BA _ba;
        private String _evtName;
        public DeleteSnapshotEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(Snapshots.DeleteSnapshotResult result) {
            RaiseEvent(_ba, _evtName, result, "DeleteSnapshotResult");
        }
    }

    /**
     * Same pattern for starting a match; the raised map holds Match and StatusCode.
     */
    private class InitiateMatchEvent implements ResultCallback<TurnBasedMultiplayer.InitiateMatchResult> {
        private BA _ba;
        private String _evtName;
        public InitiateMatchEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(TurnBasedMultiplayer.InitiateMatchResult result) {
            RaiseEvent(_ba, _evtName, result, "InitiateMatchResult");
        }
    }

    /**
     * A standalone InitiateMatchResult callback that behaves like InitiateMatchEvent, with the
     * wrapper it raises the event on passed in.
     */
    static class InitiateMatchCallback implements ResultCallback<TurnBasedMultiplayer.InitiateMatchResult> {
        /**
         * Held explicitly because this class is static. The event's sender and the branch
         * CreateResultMap takes both come from this wrapper, not from whoever created the
         * callback.
         */
        final PendingResultWrapper wrapper;
        final BA ba;
        final String eventName;
        
        InitiateMatchCallback(final PendingResultWrapper wrapper, final BA ba, final String eventName) {
            this.wrapper = wrapper;
            this.ba = ba;
            this.eventName = eventName;
        }
        
        @Override
        public void onResult(@NonNull final TurnBasedMultiplayer.InitiateMatchResult initiateMatchResult) {
            // The map is filled only if the passed wrapper was built with
            // TurnBasedMultiplayer.InitiateMatchResult.class. With any other listed class the cast
            // inside CreateResultMap throws, and with an unlisted class the event carries an empty
            // map.
            this.wrapper.RaiseEvent(this.ba, this.eventName, initiateMatchResult, "InitiateMatchResult");
        }
    }

    /**
     * Same pattern for leaderboard metadata; the raised map holds Leaderboards, which is the
     * converted array, and StatusCode.
     */
    private class LeaderboardMetadataEvent implements ResultCallback<Leaderboards.LeaderboardMetadataResult> {
        private BA _ba;
        private String _evtName;
        public LeaderboardMetadataEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(Leaderboards.LeaderboardMetadataResult result) {
            RaiseEvent(_ba, _evtName, result, "LeaderboardMetadataResult");
        }
    }

    /**
     * Same pattern for leaving a match; the raised map holds Match and StatusCode.
     */
    private class LeaveMatchEvent implements ResultCallback<TurnBasedMultiplayer.LeaveMatchResult> {
        private BA _ba;
        private String _evtName;
        public LeaveMatchEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(TurnBasedMultiplayer.LeaveMatchResult result) {
            RaiseEvent(_ba, _evtName, result, "LeaveMatchResult");
        }
    }

    /**
     * Same pattern for loading achievements; the raised map holds Achievements, which is the
     * converted array, and StatusCode.
     */
    private class LoadAchievementsEvent implements ResultCallback<Achievements.LoadAchievementsResult> {
        private BA _ba;
        private String _evtName;
        public LoadAchievementsEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(Achievements.LoadAchievementsResult result) {
            RaiseEvent(_ba, _evtName, result, "LoadAchievementsResult");
        }
    }

    /**
     * Same pattern for loading invitations; the raised map holds Invitations and StatusCode.
     */
    private class LoadInvitationsEvent implements ResultCallback<Invitations.LoadInvitationsResult> {
        private BA _ba;
        private String _evtName;
        public LoadInvitationsEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(Invitations.LoadInvitationsResult result) {
            RaiseEvent(_ba, _evtName, result, "LoadInvitationsResult");
        }
    }

    /**
     * Same pattern for loading one match; the raised map holds Match and StatusCode.
     */
    private class LoadMatchEvent implements ResultCallback<TurnBasedMultiplayer.LoadMatchResult> {
        private BA _ba;
        private String _evtName;
        public LoadMatchEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(TurnBasedMultiplayer.LoadMatchResult result) {
            RaiseEvent(_ba, _evtName, result, "LoadMatchResult");
        }
    }

    /**
     * Same pattern for loading match lists; Matches in the raised map is null when the response is
     * null or has no data.
     */
    private class LoadMatchesEvent implements ResultCallback<TurnBasedMultiplayer.LoadMatchesResult> {
        private BA _ba;
        private String _evtName;
        public LoadMatchesEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(TurnBasedMultiplayer.LoadMatchesResult result) {
            RaiseEvent(_ba, _evtName, result, "LoadMatchesResult");
        }
    }

    /**
     * Same pattern for loading players; the raised map holds Players and StatusCode.
     */
    private class LoadPlayersEvent implements ResultCallback<Players.LoadPlayersResult> {
        private BA _ba;
        private String _evtName;
        public LoadPlayersEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(Players.LoadPlayersResult result) {
            RaiseEvent(_ba, _evtName, result, "LoadPlayersResult");
        }
    }

    /**
     * Same pattern for a single player score; the raised map holds PlayerScore and StatusCode.
     */
    private class LoadPlayerScoreEvent implements ResultCallback<Leaderboards.LoadPlayerScoreResult> {
        private BA _ba;
        private String _evtName;
        public LoadPlayerScoreEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(Leaderboards.LoadPlayerScoreResult result) {
            RaiseEvent(_ba, _evtName, result, "LoadPlayerScoreResult");
        }
    }

    /**
     * Same pattern for player statistics; the raised map holds PlayerStats and StatusCode.
     */
    private class LoadPlayerStatsEvent implements ResultCallback<Stats.LoadPlayerStatsResult> {
        private BA _ba;
        private String _evtName;
        public LoadPlayerStatsEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(Stats.LoadPlayerStatsResult result) {
            RaiseEvent(_ba, _evtName, result, "LoadPlayerStatsResult");
        }
    }

    /**
     * Same pattern for loading scores; this is the only event whose map carries a raw buffer,
     * under ScoreBuffer, next to Leaderboard and Scores.
     */
    private class LoadScoresEvent implements ResultCallback<Leaderboards.LoadScoresResult> {
        private BA _ba;
        private String _evtName;
        public LoadScoresEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(Leaderboards.LoadScoresResult result) {
            RaiseEvent(_ba, _evtName, result, "LoadScoresResult");
        }
    }

    /**
     * Same pattern for listing snapshots; the raised map holds Snapshots and StatusCode.
     */
    private class LoadSnapshotsEvent implements ResultCallback<Snapshots.LoadSnapshotsResult> {
        private BA _ba;
        private String _evtName;
        public LoadSnapshotsEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(Snapshots.LoadSnapshotsResult result) {
            RaiseEvent(_ba, _evtName, result, "LoadSnapshotsResult");
        }
    }

    /**
     * Same pattern for opening a snapshot; the raised map always holds ConflictId,
     * ConflictingWith, Snapshot and StatusCode.
     */
    private class OpenSnapshotEvent implements ResultCallback<Snapshots.OpenSnapshotResult> {
        private BA _ba;
        private String _evtName;
        public OpenSnapshotEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(Snapshots.OpenSnapshotResult result) {
            RaiseEvent(_ba, _evtName, result, "OpenSnapshotResult");
        }
    }

    /**
     * Same pattern for score submission; the raised map holds ScoreData and StatusCode.
     */
    private class SubmitScoreEvent implements ResultCallback<Leaderboards.SubmitScoreResult> {
        private BA _ba;
        private String _evtName;
        public SubmitScoreEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(Leaderboards.SubmitScoreResult result) {
            RaiseEvent(_ba, _evtName, result, "SubmitScoreResult");
        }
    }

    /**
     * Same pattern for achievement updates; the raised map holds AchievementID and StatusCode.
     */
    private class UpdateAchievementEvent implements ResultCallback<Achievements.UpdateAchievementResult> {
        private BA _ba;
        private String _evtName;
        public UpdateAchievementEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(Achievements.UpdateAchievementResult result) {
            RaiseEvent(_ba, _evtName, result, "UpdateAchievementResult");
        }
    }

    /**
     * Same pattern for match updates; the raised map holds Match and StatusCode.
     */
    private class UpdateMatchEvent implements ResultCallback<TurnBasedMultiplayer.UpdateMatchResult> {
        private BA _ba;
        private String _evtName;
        public UpdateMatchEvent(BA ba, String eventName) {
            _ba = ba;
            _evtName = eventName;
        }

        @Override
        public void onResult(TurnBasedMultiplayer.UpdateMatchResult result) {
            RaiseEvent(_ba, _evtName, result, "UpdateMatchResult");
        }
    }

    /**
     * Keys of the result map as B4A code reads them. They must be used exactly as spelled, for
     * instance AchievementID with a capital D beside MatchId, and StatusCode is present in every
     * map produced by a matching branch.
     */
    public final static String RESULTMAP_MATCH_ID = "MatchId";
    public final static String RESULTMAP_STATUS_CODE = "StatusCode";
    public final static String RESULTMAP_MATCH = "Match";
    public final static String RESULTMAP_SNAPSHOT_METADATA = "SnapshotMetadata";
    public final static String RESULTMAP_SNAPSHOT_ID = "SnapshotId";
    public final static String RESULTMAP_LEADERBOARDS = "Leaderboards";
    public final static String RESULTMAP_ACHIEVEMENT_ID = "AchievementID";
    public final static String RESULTMAP_MATCHES = "Matches";
    public final static String RESULTMAP_SCORE_DATA = "ScoreData";
    public final static String RESULTMAP_ACHIEVEMENTS = "Achievements";
    public final static String RESULTMAP_LEADERBOARD = "Leaderboard";
    /**
     * Set only by the LoadScoresResult branch, which also stores the converted form of the same
     * buffer under Scores.
     */
    public final static String RESULTMAP_SCORE_BUFFER = "ScoreBuffer";
    public final static String RESULTMAP_SCORES = "Scores";
    public final static String RESULTMAP_INVITATIONS = "Invitations";
    public final static String RESULTMAP_PLAYERS = "Players";
    public final static String RESULTMAP_PLAYER_SCORE = "PlayerScore";
    public final static String RESULTMAP_PLAYER_STATS = "PlayerStats";
    public final static String RESULTMAP_SNAPSHOTS = "Snapshots";
    public final static String RESULTMAP_SNAPSHOT = "Snapshot";
    /**
     * ConflictId, ConflictingWith and Snapshot are written together for each OpenSnapshotResult
     * and appear in no other branch.
     */
    public final static String RESULTMAP_SNAPSHOT_CONFLICT_ID = "ConflictId";
    public final static String RESULTMAP_SNAPSHOT_CONFLICTING_WITH = "ConflictingWith";
}

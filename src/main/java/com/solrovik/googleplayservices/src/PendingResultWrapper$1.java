package com.solrovik.googleplayservices.src;

import android.support.annotation.NonNull;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

/**
 * A standalone InitiateMatchResult callback that behaves like the inner InitiateMatchEvent. It
 * calls RaiseEvent, which is package-private, so this class must stay in the same package.
 */
class PendingResultWrapper$1 implements ResultCallback<TurnBasedMultiplayer.InitiateMatchResult> {
    final PendingResultWrapper wrapper;
    final BA ba;
    final String eventName;
    
    PendingResultWrapper$1(final PendingResultWrapper wrapper, final BA ba, final String eventName) {
        this.wrapper = wrapper;
        this.ba = ba;
        this.eventName = eventName;
    }
    
    @Override
    public void onResult(@NonNull final TurnBasedMultiplayer.InitiateMatchResult initiateMatchResult) {
        this.wrapper.RaiseEvent(this.ba, this.eventName, initiateMatchResult, "InitiateMatchResult");
    }
}

/*
 * Stores a Google Play Games turn-based match as given, exposed to B4A code as
 * GPlayTurnBasedMatch.
 */
package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

//Wraps a Google Play Games turn-based match.


@BA.ShortName("GPlayTurnBasedMatch")
public class TurnBasedMatchWrapper {
	
	protected TurnBasedMatch _TurnBasedMatch;
	
	public TurnBasedMatchWrapper(TurnBasedMatch M)
	{
		_TurnBasedMatch = M;
	}
}

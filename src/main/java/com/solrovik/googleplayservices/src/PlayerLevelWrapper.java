package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.PlayerLevel;

//Wraps a Google Play Games player level.


@BA.ShortName("GPlayPlayerLevel")
public class PlayerLevelWrapper {
	
	protected PlayerLevel _PlayerLevel;
	
	/**
	 * Keeps the given level reference as is; null is accepted.
	 */
	public PlayerLevelWrapper(PlayerLevel L)
	{
		_PlayerLevel = L;
	}
}

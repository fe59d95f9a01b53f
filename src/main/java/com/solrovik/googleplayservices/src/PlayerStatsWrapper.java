package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.stats.PlayerStats;

//Wraps the statistics of a Google Play Games player.


@BA.ShortName("GPlayPlayerStats")
public class PlayerStatsWrapper {
	
	protected PlayerStats _PlayerStats;
	
	/**
	 * Keeps the given stats reference as is; null is accepted.
	 */
	public PlayerStatsWrapper(PlayerStats S)
	{
		_PlayerStats = S;
	}
}

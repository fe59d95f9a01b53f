package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.leaderboard.LeaderboardVariant;

//Wraps a variant of a Google Play Games leaderboard.


@BA.ShortName("GPlayLeaderboardVariant")
public class LeaderboardVariantWrapper {
	
	protected LeaderboardVariant _LeaderboardVariant;
	
	/**
	 * Keeps the given leaderboard variant as is; null is accepted too.
	 */
	public LeaderboardVariantWrapper(LeaderboardVariant V)
	{
		_LeaderboardVariant = V;
	}
}

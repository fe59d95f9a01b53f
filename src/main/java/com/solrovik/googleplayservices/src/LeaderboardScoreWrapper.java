package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.leaderboard.LeaderboardScore;

//Wraps a score on a Google Play Games leaderboard.


@BA.ShortName("GPlayLeaderboardScore")
public class LeaderboardScoreWrapper {
	
	protected LeaderboardScore _LeaderboardScore;
	
	/**
	 * Keeps the given leaderboard score as is; null is accepted.
	 */
	public LeaderboardScoreWrapper(LeaderboardScore S)
	{
		_LeaderboardScore = S;
	}
}

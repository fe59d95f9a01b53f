/*
 * Keeps a Google Play Games leaderboard as given, exposed to B4A code under the name
 * GPlayLeaderboard.
 */
package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.leaderboard.Leaderboard;

//Wraps a Google Play Games leaderboard.


@BA.ShortName("GPlayLeaderboard")
public class LeaderboardWrapper {
	
	protected Leaderboard _Leaderboard;
	
	public LeaderboardWrapper(Leaderboard L)
	{
		_Leaderboard = L;
	}
}

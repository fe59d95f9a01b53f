package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

//Wraps the result of a Google Play Games score submission.


@BA.ShortName("GPlayScoreSubmissionData")
public class ScoreSubmissionDataWrapper {
	
	protected ScoreSubmissionData _ScoreSubmissionData;
	
	/**
	 * Keeps the given submission result as is; null is accepted too.
	 */
	public ScoreSubmissionDataWrapper(ScoreSubmissionData D)
	{
		_ScoreSubmissionData = D;
	}
}

/*
 * Holds a Google Play Games achievement as given, for B4A code that uses the name
 * GPlayAchievement.
 */
package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.achievement.Achievement;

//Wraps a Google Play Games achievement.


@BA.ShortName("GPlayAchievement")
public class AchievementWrapper {
	
	protected Achievement _Achievement;
	
	public AchievementWrapper(Achievement A)
	{
		_Achievement = A;
	}
}

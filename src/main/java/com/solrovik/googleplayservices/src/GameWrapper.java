package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.Game;

//Wraps a Google Play Games game.


@BA.ShortName("GPlayGame")
public class GameWrapper {
	
	protected Game _Game;
	
	/**
	 * Keeps the given game reference as is; null is accepted.
	 */
	public GameWrapper(Game G)
	{
		_Game = G;
	}
}

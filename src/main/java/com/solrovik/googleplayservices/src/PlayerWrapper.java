package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.Player;

//Wraps a Google Play Games player.


@BA.ShortName("GPlayPlayer")
public class PlayerWrapper {
	
	protected Player _Player;
	
	/**
	 * Keeps the given player reference as is; null is accepted.
	 */
	public PlayerWrapper(Player P)
	{
		_Player = P;
	}
}

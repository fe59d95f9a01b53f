/*
 * Holds a Google Play Games request as given, for B4A code that uses the name GPlayGameRequest.
 */
package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.request.GameRequest;

//Wraps a Google Play Games request.


@BA.ShortName("GPlayGameRequest")
public class GameRequestWrapper {
	
	protected GameRequest _GameRequest;
	
	public GameRequestWrapper(GameRequest R)
	{
		_GameRequest = R;
	}
}

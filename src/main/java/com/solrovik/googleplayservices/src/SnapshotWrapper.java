package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.snapshot.Snapshot;

//Wraps a Google Play Games saved game.


@BA.ShortName("GPlaySnapshot")
public class SnapshotWrapper {
	
	protected Snapshot _Snapshot;
	
	/**
	 * Keeps the given snapshot reference as is; null is accepted.
	 */
	public SnapshotWrapper(Snapshot S)
	{
		_Snapshot = S;
	}
}

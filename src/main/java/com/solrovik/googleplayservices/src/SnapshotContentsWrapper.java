package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.snapshot.SnapshotContents;

//Wraps the contents of a Google Play Games saved game.


@BA.ShortName("GPlaySnapshotContents")
public class SnapshotContentsWrapper {
	
	protected SnapshotContents _SnapshotContents;
	
	/**
	 * Keeps the given contents reference as is; null is accepted.
	 */
	public SnapshotContentsWrapper(SnapshotContents C)
	{
		_SnapshotContents = C;
	}
}

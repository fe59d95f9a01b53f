package com.solrovik.googleplayservices.src;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.snapshot.SnapshotMetadata;

//Wraps the metadata of a Google Play Games saved game.


@BA.ShortName("GPlaySnapshotMetadata")
public class SnapshotMetadataWrapper {
	
	protected SnapshotMetadata _SnapshotMetadata;
	
	/**
	 * Keeps the given metadata reference as is; null is accepted.
	 */
	public SnapshotMetadataWrapper(SnapshotMetadata M)
	{
		_SnapshotMetadata = M;
	}
}

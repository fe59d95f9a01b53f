/*
 * Stand-in for Google Play services (not the original), which no registry serves: a saved game's contents.
 */
package com.google.android.gms.games.snapshot;

public interface SnapshotContents {
}

/*
 * Stand-in for Google Play services (not the original), which no registry serves: a buffer of saved game metadata.
 */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.data.DataBuffer;

public interface SnapshotMetadataBuffer extends DataBuffer<SnapshotMetadata> {
}

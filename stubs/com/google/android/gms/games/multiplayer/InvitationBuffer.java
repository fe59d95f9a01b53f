/*
 * Stand-in for Google Play services (not the original), which no registry serves: a buffer of invitations.
 */
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.data.DataBuffer;

public interface InvitationBuffer extends DataBuffer<Invitation> {
}

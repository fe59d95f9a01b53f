/*
 * Stand-in for Google Play services (not the original), which no registry serves: the Nearby Connections API that a
 * client can add.
 */
package com.google.android.gms.nearby;

import com.google.android.gms.common.api.Api;

public final class Nearby {
	public static final Api CONNECTIONS_API = new Api("Nearby.CONNECTIONS_API");
}

/*
 * Stand-in for Google Play services (not the original), which no registry serves: the name of an API that a client adds.
 */
package com.google.android.gms.common.api;

public final class Api {
	public final String name;

	public Api(String name) {
		this.name = name;
	}
}

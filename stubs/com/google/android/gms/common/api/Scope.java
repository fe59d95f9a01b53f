/*
 * Stand-in for Google Play services (not the original), which no registry serves: an OAuth scope.
 */
package com.google.android.gms.common.api;

public final class Scope {
	public final String uri;

	public Scope(String uri) {
		this.uri = uri;
	}
}

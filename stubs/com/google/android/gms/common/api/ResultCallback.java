/*
 * Stand-in for Google Play services (not the original), which no registry serves: receives a PendingResult's result.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
	void onResult(R result);
}

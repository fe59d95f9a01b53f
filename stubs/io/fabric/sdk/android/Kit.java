/*
 * Replacement of Fabric (not the original), which no registry serves: a kit that Fabric starts.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
	private Context context;

	/** Called by Fabric.with. */
	void start(Context context) {
		this.context = context;
	}

	public boolean isStarted() {
		return context != null;
	}
}

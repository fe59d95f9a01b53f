/*
 * Replacement of Crashlytics (not the original), which no registry serves: once Fabric has started
 * it, the kit writes the lines and keys that the app reports to Android's log.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
	private static final String TAG = "Crashlytics";

	public void log(String msg) {
		if (isStarted())
			Log.i(TAG, msg);
	}

	public void setString(String key, String value) {
		if (isStarted())
			Log.i(TAG, key + " = " + value);
	}
}

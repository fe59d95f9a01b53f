/*
 * Stand-in for Google Play services (not the original), which no registry serves: the services are always present;
 * the codes that a user can fix get a plain error dialog.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
	private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance() {
		return INSTANCE;
	}

	/**
	 * Always 0 (success) in this stub, unlike Play services, which check the services installed on
	 * the device.
	 */
	public int isGooglePlayServicesAvailable(Context context) {
		return 0;
	}

	/** Missing, out of date, disabled or invalid services: the user can install or enable them. */
	public boolean isUserResolvableError(int errorCode) {
		return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
	}

	/** The dialog for an error that the user can fix, or null. */
	public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
		if (!isUserResolvableError(errorCode))
			return null;
		return new AlertDialog.Builder(activity).setMessage("Google Play services are not available (error " + errorCode + ").")
				.setPositiveButton(android.R.string.ok, null).create();
	}
}

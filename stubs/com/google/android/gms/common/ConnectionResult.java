package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for Google Play services' ConnectionResult (no registry serves Play services' sign-in):
 * why a connection failed, with the screen that lets the player resolve it, if there is one.
 */
public class ConnectionResult {
	public static final int SIGN_IN_REQUIRED = 4;
	public static final int SIGN_IN_FAILED = 17;

	private final int errorCode;
	private final Intent resolution;

	public ConnectionResult(int errorCode, Intent resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	public void startResolutionForResult(Activity activity, int requestCode) {
		activity.startActivityForResult(resolution, requestCode);
	}
}

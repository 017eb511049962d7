package com.inmobi.commons;

import android.app.Activity;

/** Stand-in for the InMobi SDK's set-up (no registry serves InMobi, an ad network). */
public class InMobi {
	private static String propertyId;

	public static void initialize(Activity activity, String appPropertyId) {
		propertyId = appPropertyId;
	}

	/** Whether the SDK was set up with this property id. */
	public static boolean isInitialized(String appPropertyId) {
		return appPropertyId != null && appPropertyId.equals(propertyId);
	}
}

package com.supersonicads.sdk;

import android.app.Activity;

/** Stand-in for the Supersonic SDK's factory: one publisher per activity. */
public class SSAFactory {
	private static SSAPublisher publisher;

	public static SSAPublisher getPublisherInstance(Activity activity) {
		if (publisher == null || publisher.activity != activity) {
			publisher = new SSAPublisher(activity);
		}
		return publisher;
	}
}

package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

/**
 * Stand-in for the AdBuddiz SDK (no registry serves AdBuddiz, an ad network): once a publisher key
 * is set and ads are cached for an activity, each showAd there shows one full-screen ad.
 */
public class AdBuddiz {
	private static String publisherKey;
	private static Activity cachedFor;
	private static int adsShown;

	public static void setPublisherKey(String key) {
		publisherKey = key;
	}

	public static void cacheAds(Activity activity) {
		if (publisherKey != null && !publisherKey.isEmpty()) {
			cachedFor = activity;
		}
	}

	public static boolean isReadyToShowAd(Activity activity) {
		return cachedFor == activity;
	}

	public static void showAd(Activity activity) {
		if (isReadyToShowAd(activity)) {
			adsShown++;
		}
	}

	/** How many full-screen ads have been shown. */
	public static int getAdsShown() {
		return adsShown;
	}
}

package com.chartboost.sdk;

import android.app.Activity;

/**
 * Stand-in for the Chartboost SDK (no registry serves Chartboost, an ad network): once started
 * with an app id and signature, it shows interstitials, rewarded videos and the more-apps page in
 * the started host activity. A test plays the network's part with reward.
 */
public class Chartboost {
	public static final String SHOWING_INTERSTITIAL = "interstitial";
	public static final String SHOWING_REWARDED_VIDEO = "rewardedVideo";
	public static final String SHOWING_MORE_APPS = "moreApps";

	private static boolean started;
	private static Activity host;
	private static ChartboostDelegate delegate;
	private static String showing;
	private static String shownLocation;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		started = appId != null && !appId.isEmpty() && appSignature != null && !appSignature.isEmpty();
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onStart(Activity activity) {
		host = activity;
	}

	public static void onStop(Activity activity) {
		if (host == activity) {
			host = null;
		}
	}

	public static void showInterstitial(String location) {
		show(SHOWING_INTERSTITIAL, location);
	}

	public static void showRewardedVideo(String location) {
		show(SHOWING_REWARDED_VIDEO, location);
	}

	public static void showMoreApps(String location) {
		show(SHOWING_MORE_APPS, location);
	}

	private static void show(String what, String location) {
		if (started && host != null) {
			showing = what;
			shownLocation = location;
		}
	}

	/** SHOWING_INTERSTITIAL, SHOWING_REWARDED_VIDEO, SHOWING_MORE_APPS or null. */
	public static String getShowing() {
		return showing;
	}

	/** The network's part: the user watches the shown rewarded video to its end, worth reward. */
	public static void reward(int reward) {
		if (SHOWING_REWARDED_VIDEO.equals(showing) && delegate != null) {
			delegate.didCompleteRewardedVideo(shownLocation, reward);
		}
	}
}

package com.chartboost.sdk;

/** Stand-in for the Chartboost SDK's delegate (see Chartboost): the app overrides what it needs. */
public abstract class ChartboostDelegate {
	public void didCompleteRewardedVideo(String location, int reward) {
	}
}

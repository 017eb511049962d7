package com.supersonicads.sdk.listeners;

/** Stand-in for the Supersonic SDK's interstitial callback; the stand-in has no interstitials. */
public interface OnInterstitialListener {
	void onInterstitialInitSuccess();

	void onInterstitialInitFail(String errMsg);

	void onInterstitialShowSuccess();

	void onInterstitialShowFail(String errMsg);

	void onInterstitialAdClicked();

	void onInterstitialAdClosed();

	void onInterstitialAvailability(boolean available);
}

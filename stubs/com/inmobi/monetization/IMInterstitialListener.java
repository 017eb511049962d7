package com.inmobi.monetization;

/** Stand-in for the InMobi SDK's interstitial callback (see IMInterstitial). */
public interface IMInterstitialListener {
	void onInterstitialLoaded(IMInterstitial interstitial);
}

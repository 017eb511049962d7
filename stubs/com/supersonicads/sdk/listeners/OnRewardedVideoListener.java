package com.supersonicads.sdk.listeners;

import com.supersonicads.sdk.data.AdUnitsReady;

/** Stand-in for the Supersonic SDK's rewarded video callback (see SSAPublisher). */
public interface OnRewardedVideoListener {
	void onRVInitSuccess(AdUnitsReady adUnitsReady);

	void onRVInitFail(String errMsg);

	void onRVNoMoreOffers();

	void onRVGeneric(String event, String data);

	void onRVAdCredited(int credits);

	void onRVAdClosed();
}

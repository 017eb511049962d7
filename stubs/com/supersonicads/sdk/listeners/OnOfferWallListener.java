package com.supersonicads.sdk.listeners;

/** Stand-in for the Supersonic SDK's offer wall callback (see SSAPublisher). */
public interface OnOfferWallListener {
	void onOWShowSuccess();

	void onOWShowFail(String errMsg);

	void onOWGeneric(String event, String data);

	/** Returns whether the app has taken the credits. */
	boolean onOWAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);

	void onGetOWCreditsFailed(String errMsg);

	void onOWAdClosed();
}

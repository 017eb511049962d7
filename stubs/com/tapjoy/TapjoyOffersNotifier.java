package com.tapjoy;

/** Stand-in for the Tapjoy SDK's offer wall callback (see TapjoyConnect). */
public interface TapjoyOffersNotifier {
	void getOffersResponse();

	void getOffersResponseFailed(String error);
}

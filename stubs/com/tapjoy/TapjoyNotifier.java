package com.tapjoy;

/** Stand-in for the Tapjoy SDK's point balance callback (see TapjoyConnect). */
public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}

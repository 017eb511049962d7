package com.tapjoy;

/** Stand-in for the Tapjoy SDK's video callback (see TapjoyConnect). */
public interface TapjoyVideoNotifier {
	void videoStart();

	void videoError(int statusCode);

	void videoComplete();
}

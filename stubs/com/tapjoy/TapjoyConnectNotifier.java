package com.tapjoy;

/** Stand-in for the Tapjoy SDK's connection callback (see TapjoyConnect). */
public interface TapjoyConnectNotifier {
	void connectSuccess();

	void connectFail();
}

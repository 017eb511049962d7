package com.tapjoy;

/** Stand-in for the Tapjoy SDK's view callback (see TapjoyConnect); view types as TapjoyConnect's VIEW_. */
public interface TapjoyViewNotifier {
	void viewWillOpen(int viewType);

	void viewWillClose(int viewType);

	void viewDidOpen(int viewType);

	void viewDidClose(int viewType);
}

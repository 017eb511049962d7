package com.tapjoy;

/** Stand-in for the Tapjoy SDK's event callback (see TJEvent). */
public interface TJEventCallback {
	void sendEventCompleted(TJEvent event, boolean contentAvailable);

	void sendEventFail(TJEvent event, TJError error);

	void contentIsReady(TJEvent event, int status);

	void contentDidShow(TJEvent event);

	void contentDidDisappear(TJEvent event);

	void didRequestAction(TJEvent event, TJEventRequest request);
}

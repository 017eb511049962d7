package com.tapjoy;

/**
 * Stand-in for the Tapjoy SDK's action request from event content (a reward or a purchase); the
 * app calls callback.completed() once it has acted. See TJEvent.addContent.
 */
public class TJEventRequest {
	public interface Callback {
		void completed();
	}

	public int type;
	public String identifier;
	public int quantity;
	public Callback callback;
}

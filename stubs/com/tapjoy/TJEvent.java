package com.tapjoy;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Tapjoy SDK's event (a placement): sending it asks the network whether it has
 * content for the event's name; a preloaded event's content is then ready to show, once. Shown
 * content may ask the app for an action.
 */
public class TJEvent {
	private static final Set<String> EVENTS_WITH_CONTENT = new HashSet<String>();
	private static final Map<String, TJEventRequest> ACTION_REQUESTS = new HashMap<String, TJEventRequest>();

	private final String name;
	private final TJEventCallback callback;
	private boolean preload;
	private boolean contentAvailable;
	private boolean contentReady;

	/** The network's part: from now on it has content for events of this name. */
	public static void addContent(String eventName) {
		EVENTS_WITH_CONTENT.add(eventName);
	}

	/** The network's part: the next shown content of events of this name asks for this action. */
	public static void addContent(String eventName, TJEventRequest request) {
		addContent(eventName);
		ACTION_REQUESTS.put(eventName, request);
	}

	public TJEvent(Context context, String name, TJEventCallback callback) {
		this.name = name;
		this.callback = callback;
	}

	public void enablePreload(boolean preload) {
		this.preload = preload;
	}

	public void send() {
		if (TapjoyConnect.getTapjoyConnectInstance() == null) {
			callback.sendEventFail(this, new TJError(0, "Tapjoy is not connected"));
			return;
		}
		contentAvailable = EVENTS_WITH_CONTENT.contains(name);
		callback.sendEventCompleted(this, contentAvailable);
		if (contentAvailable && preload) {
			contentReady = true;
			callback.contentIsReady(this, 1);
		}
	}

	public boolean isContentAvailable() {
		return contentAvailable;
	}

	public boolean isContentReady() {
		return contentReady;
	}

	public void showContent() {
		if (!contentAvailable) {
			return;
		}
		contentAvailable = false;
		contentReady = false;
		TapjoyConnect.getTapjoyConnectInstance().show(TapjoyConnect.VIEW_EVENT, this);
		callback.contentDidShow(this);
		TJEventRequest request = ACTION_REQUESTS.remove(name);
		if (request != null) {
			callback.didRequestAction(this, request);
		}
	}

	void dismiss() {
		callback.contentDidDisappear(this);
	}

	public String getName() {
		return name;
	}
}

package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Stand-in for the Tapjoy SDK's connection (no registry serves Tapjoy, an ad network): it connects
 * on the main thread's next turn, keeps the user's point balance, which spending lowers, and shows
 * the offer wall and event content. A test plays the network's part with completeOffer and
 * closeView.
 */
public class TapjoyConnect {
	public static final int VIEW_NONE = -1;
	public static final int VIEW_OFFER_WALL = 0;
	public static final int VIEW_EVENT = 4;
	static final String CURRENCY = "points";

	private static TapjoyConnect instance;

	private String userId;
	private int points;
	private int openView = VIEW_NONE;
	private TJEvent shownEvent;
	private final List<String> completedActions = new ArrayList<String>();
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private TapjoyViewNotifier viewNotifier;
	private TapjoyVideoNotifier videoNotifier;

	public static void requestTapjoyConnect(Context context, final String appId, final String secretKey,
			Hashtable<String, Object> flags, final TapjoyConnectNotifier notifier) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (appId == null || appId.isEmpty() || secretKey == null || secretKey.isEmpty()) {
					notifier.connectFail();
				} else {
					instance = new TapjoyConnect();
					notifier.connectSuccess();
				}
			}
		});
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setUserID(String userId) {
		this.userId = userId;
	}

	public String getUserID() {
		return userId;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void setVideoNotifier(TapjoyVideoNotifier notifier) {
		videoNotifier = notifier;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY, points);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount <= 0 || amount > points) {
			notifier.getSpendPointsResponseFailed("cannot spend " + amount + " of " + points);
		} else {
			points -= amount;
			notifier.getSpendPointsResponse(CURRENCY, points);
		}
	}

	public void showOffers(TapjoyOffersNotifier notifier) {
		show(VIEW_OFFER_WALL, null);
		notifier.getOffersResponse();
	}

	public void actionComplete(String actionId) {
		completedActions.add(actionId);
	}

	public List<String> getCompletedActions() {
		return completedActions;
	}

	void show(int viewType, TJEvent event) {
		openView = viewType;
		shownEvent = event;
		if (viewNotifier != null) {
			viewNotifier.viewWillOpen(viewType);
			viewNotifier.viewDidOpen(viewType);
		}
	}

	/** The view that is open (VIEW_OFFER_WALL, VIEW_EVENT) or VIEW_NONE; see getShownEvent. */
	public int getOpenView() {
		return openView;
	}

	public TJEvent getShownEvent() {
		return shownEvent;
	}

	/** The network's part: the user finishes an offer, or the shown event's video, worth points. */
	public void completeOffer(int amount) {
		points += amount;
		if (shownEvent != null && videoNotifier != null) {
			videoNotifier.videoComplete();
		}
		if (earnedPointsNotifier != null) {
			earnedPointsNotifier.earnedTapPoints(amount);
		}
	}

	/** The network's part: the user closes the open view. */
	public void closeView() {
		int viewType = openView;
		TJEvent event = shownEvent;
		openView = VIEW_NONE;
		shownEvent = null;
		if (viewNotifier != null) {
			viewNotifier.viewWillClose(viewType);
			viewNotifier.viewDidClose(viewType);
		}
		if (event != null) {
			event.dismiss();
		}
	}
}

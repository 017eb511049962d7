package com.trialpay.android.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Trialpay SDK's manager (no registry serves Trialpay, an ad network): one per
 * application; it keeps a balance per touchpoint, which withdrawing empties, and opens touchpoints
 * by name. A test plays the network's part with reward.
 */
public class TrialpayManager {
	public interface EventListener {
		void onOpen(String touchpointName);

		void onClose(String touchpointName);

		void onBalanceUpdate(String touchpointName);
	}

	private static TrialpayManager instance;

	private final Context application;
	private final Map<String, String> vics = new HashMap<String, String>();
	private final Map<String, Integer> balances = new HashMap<String, Integer>();
	private final List<EventListener> listeners = new ArrayList<EventListener>();
	private boolean balanceChecks;
	private String openTouchpoint;

	private TrialpayManager(Context application) {
		this.application = application;
	}

	public static TrialpayManager getInstance(Context context) {
		if (instance == null || instance.application != context.getApplicationContext()) {
			instance = new TrialpayManager(context.getApplicationContext());
		}
		return instance;
	}

	/** The stand-in reports to no server, so the user's id and purchases go nowhere. */
	public void setSid(String sid) {
	}

	public void registerVic(String touchpointName, String vic) {
		vics.put(touchpointName, vic);
	}

	public void initiateBalanceChecks() {
		balanceChecks = true;
	}

	public void addEventListener(EventListener listener) {
		listeners.add(listener);
	}

	public void removeEventListener(EventListener listener) {
		listeners.remove(listener);
	}

	/** Opens a registered touchpoint; an unknown name opens nothing. */
	public void open(String touchpointName) {
		if (!vics.containsKey(touchpointName)) {
			return;
		}
		openTouchpoint = touchpointName;
		for (EventListener listener : listeners) {
			listener.onOpen(touchpointName);
		}
	}

	public String getOpenTouchpoint() {
		return openTouchpoint;
	}

	public int withdrawBalance(String touchpointName) {
		Integer balance = balances.remove(touchpointName);
		return balance == null ? 0 : balance;
	}

	public void updateVcPurchaseInfo(String touchpointName, float dollarAmount, int vcAmount) {
	}

	/** The network's part: the user completes an offer in the open touchpoint worth amount. */
	public void reward(int amount) {
		balances.merge(openTouchpoint, amount, Integer::sum);
		if (balanceChecks) {
			for (EventListener listener : listeners) {
				listener.onBalanceUpdate(openTouchpoint);
			}
		}
	}
}

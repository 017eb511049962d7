package com.nativex.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the NativeX SDK's MonetizationManager (no registry serves NativeX, an ad network):
 * a session opens for an app id on the main thread's next turn; in an open session a fetched
 * placement is ready to show once. A test plays the network's part with reward.
 */
public class MonetizationManager {
	public interface SessionListener {
		void createSessionCompleted(boolean success, String sessionId);
	}

	public interface RewardListener {
		void onRedeem(int amount);
	}

	private static String sessionId;
	private static RewardListener rewardListener;
	private static final Set<String> READY = new HashSet<String>();
	private static String showing;

	public static void createSession(Activity activity, final String appId, final SessionListener listener) {
		sessionId = null;
		READY.clear();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (appId != null && !appId.isEmpty()) {
					sessionId = UUID.randomUUID().toString();
				}
				listener.createSessionCompleted(sessionId != null, sessionId);
			}
		});
	}

	public static void setRewardListener(RewardListener listener) {
		rewardListener = listener;
	}

	public static void fetchAd(Activity activity, String placement) {
		if (sessionId != null) {
			READY.add(placement);
		}
	}

	public static boolean isAdReady(String placement) {
		return READY.contains(placement);
	}

	public static void showReadyAd(Activity activity, String placement) {
		if (READY.remove(placement)) {
			showing = placement;
		}
	}

	/** The placement shown last, or null. */
	public static String getShowing() {
		return showing;
	}

	/** The network's part: the user earns a reward of amount in the shown placement. */
	public static void reward(int amount) {
		if (showing != null && rewardListener != null) {
			rewardListener.onRedeem(amount);
		}
	}
}

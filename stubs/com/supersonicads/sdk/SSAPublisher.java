package com.supersonicads.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.supersonicads.sdk.data.AdUnitsReady;
import com.supersonicads.sdk.listeners.OnOfferWallListener;
import com.supersonicads.sdk.listeners.OnRewardedVideoListener;

import java.util.Map;

/**
 * Stand-in for the Supersonic SDK's publisher (no registry serves Supersonic, an ad network):
 * rewarded video init answers on the main thread's next turn, a video shows only after a
 * successful init, and the offer wall keeps the user's total credits. A test plays the network's
 * part with reward.
 */
public class SSAPublisher {
	public static final String SHOWING_VIDEO = "rewardedVideo";
	public static final String SHOWING_OFFER_WALL = "offerWall";

	final Activity activity;
	private OnRewardedVideoListener videoListener;
	private OnOfferWallListener offerWallListener;
	private boolean videoReady;
	private String showing;
	private int totalCredits;

	SSAPublisher(Activity activity) {
		this.activity = activity;
	}

	public void initRewardedVideo(final String applicationKey, String userId, Map<String, String> extraParameters,
			final OnRewardedVideoListener listener) {
		videoListener = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				videoReady = applicationKey != null && !applicationKey.isEmpty();
				if (videoReady) {
					listener.onRVInitSuccess(new AdUnitsReady());
				} else {
					listener.onRVInitFail("no application key");
				}
			}
		});
	}

	public void showRewardedVideo() {
		if (videoReady) {
			showing = SHOWING_VIDEO;
		}
	}

	public void showOfferWall(String applicationKey, String userId, Map<String, String> extraParameters,
			OnOfferWallListener listener) {
		offerWallListener = listener;
		showing = SHOWING_OFFER_WALL;
		listener.onOWShowSuccess();
	}

	/** SHOWING_VIDEO, SHOWING_OFFER_WALL or null. */
	public String getShowing() {
		return showing;
	}

	/** The network's part: the user earns credits in what is showing. */
	public void reward(int credits) {
		if (SHOWING_VIDEO.equals(showing)) {
			videoListener.onRVAdCredited(credits);
		} else if (SHOWING_OFFER_WALL.equals(showing)) {
			totalCredits += credits;
			offerWallListener.onOWAdCredited(credits, totalCredits, true);
		}
	}

	/** The stand-in plays nothing in the background, so pausing and resuming change nothing. */
	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void release(Activity activity) {
		videoListener = null;
		offerWallListener = null;
		showing = null;
	}
}

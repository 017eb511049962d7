package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.commons.InMobi;

/**
 * Stand-in for the InMobi SDK's interstitial: under the property id that InMobi was set up with,
 * it loads on the main thread's next turn and can then be shown once.
 */
public class IMInterstitial {
	private static int shown;

	private final String propertyId;
	private IMInterstitialListener listener;
	private boolean ready;

	public IMInterstitial(Activity activity, String appPropertyId) {
		propertyId = appPropertyId;
	}

	public void setIMInterstitialListener(IMInterstitialListener interstitialListener) {
		listener = interstitialListener;
	}

	public void loadInterstitial() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ready = InMobi.isInitialized(propertyId);
				if (ready && listener != null) {
					listener.onInterstitialLoaded(IMInterstitial.this);
				}
			}
		});
	}

	public void show() {
		if (ready) {
			ready = false;
			shown++;
		}
	}

	/** How many interstitials have been shown. */
	public static int getShown() {
		return shown;
	}
}

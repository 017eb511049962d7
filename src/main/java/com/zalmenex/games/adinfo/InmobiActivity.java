/*
 * Creation initialises InMobi with the appId entry as the property id, which every banner and
 * interstitial then uses. Show type 3 adds at most one banner view, held in banner, to the given
 * layout. Any other type builds a fresh interstitial with this class as its listener, and
 * onInterstitialLoaded shows it. Life-cycle calls do nothing.
 */
package com.zalmenex.games.adinfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Map;

/**
 * InMobi: banner puts a banner view in the banner layout, which hideAd(3) takes out again; the
 * other show types load an interstitial and show it once it is loaded.
 */
public class InmobiActivity implements MyAdInterface, IMInterstitialListener {
	/**
	 * Empty until onCreate, so ads requested before it have no property id.
	 */
	private String propertyId = "";
	/**
	 * Non-null exactly while showAd has put a banner in the layout and hideAd has not taken it
	 * out.
	 */
	private IMBanner banner;

	@Override
	public void onCreate(Bundle savedInstanceState, Activity activity, LinearLayout layout, Map<String, Object> Kuaifengparameters) {
		propertyId = (String) Kuaifengparameters.get("appId");
		InMobi.initialize(activity, propertyId);
	}

	@Override
	public void onPlayerLoginSucc(Activity activity, String userInfo) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void showAd(int typeId, Activity activity, LinearLayout layout) {
		if (typeId == 3) {
			// One banner at a time.
			if (banner == null) {
				banner = new IMBanner(activity, propertyId, IMBanner.INMOBI_AD_UNIT_320X50);
				layout.addView(banner);
				banner.loadBanner();
			}
		} else {
			// Nothing keeps the interstitial, so each call loads another, and each one appears
			// whenever its load finishes.
			IMInterstitial interstitial = new IMInterstitial(activity, propertyId);
			interstitial.setIMInterstitialListener(this);
			interstitial.loadInterstitial();
		}
	}

	@Override
	public void hideAd(int typeId, Activity activity, LinearLayout layout) {
		// With no banner shown, or for types other than 3, this does nothing.
		if (typeId == 3 && banner != null) {
			layout.removeView(banner);
			// Cleared so the next showAd(3) builds and adds a new banner.
			banner = null;
		}
	}

	@Override
	public void onInterstitialLoaded(IMInterstitial interstitial) {
		interstitial.show();
	}
}

/*
 * Creation sets the publisher key from the appId entry and starts caching ads, so that an ad may
 * be ready by the first showAd. showAd shows one only if it is ready and otherwise logs and drops
 * the request, with no retry. Every other call does nothing.
 */
package com.zalmenex.games.adinfo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.util.Map;

/** AdBuddiz: its full-screen ad, whatever the show type. */
public class AdBuddizActivity implements MyAdInterface {

	@Override
	public void onCreate(Bundle savedInstanceState, Activity activity, LinearLayout layout, Map<String, Object> Kuaifengparameters) {
		// The appId entry is cast to String, so the map must hold a String under that key.
		AdBuddiz.setPublisherKey((String) Kuaifengparameters.get("appId"));
		AdBuddiz.cacheAds(activity);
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
		if (AdBuddiz.isReadyToShowAd(activity)) {
			AdBuddiz.showAd(activity);
		} else {
			Log.i("MyAdInterface info", "AdBuddiz ad not ready");
		}
	}

	@Override
	public void hideAd(int typeId, Activity activity, LinearLayout layout) {
	}
}

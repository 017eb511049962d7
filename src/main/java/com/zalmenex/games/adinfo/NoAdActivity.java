/*
 * Every life-cycle call is empty. showAd and hideAd only log the requested show type, so asking
 * for an ad never fails and never shows anything.
 */
package com.zalmenex.games.adinfo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import java.util.Map;

/**
 * The platform for platform 0, MobFox (5) and unknown numbers: it shows nothing and says so in
 * the log.
 */
public class NoAdActivity implements MyAdInterface {

	@Override
	public void onCreate(Bundle savedInstanceState, Activity activity, LinearLayout layout, Map<String, Object> Kuaifengparameters) {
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
		// The same log line is written for every type, including banner 3.
		Log.i("MyAdInterface info", "no ad platform, show type " + typeId + " shows nothing");
	}

	@Override
	public void hideAd(int typeId, Activity activity, LinearLayout layout) {
		Log.i("MyAdInterface info", "no ad platform, show type " + typeId + " has nothing to hide");
	}
}

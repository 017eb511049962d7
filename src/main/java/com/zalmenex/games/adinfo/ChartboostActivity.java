/*
 * Creation starts Chartboost and installs a delegate; from then on onStart and onStop are passed
 * through to the SDK. showAd maps show type 0 to the more-apps page, 1 to a rewarded video and 2
 * to an interstitial. Type 3 and any other number only log a line, and hideAd does nothing.
 */
package com.zalmenex.games.adinfo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.zalmenex.games.ZalmeNexActivity;

import java.util.Map;

/**
 * Chartboost: fullScreen shows an interstitial, vidio a rewarded video whose reward goes to the
 * game as gold, offwall the more-apps page. Chartboost has no banner.
 */
public class ChartboostActivity implements MyAdInterface {
	/**
	 * Every kind of ad is shown at this single location.
	 */
	private static final String LOCATION = "Default";

	@Override
	public void onCreate(Bundle savedInstanceState, Activity activity, LinearLayout layout, Map<String, Object> Kuaifengparameters) {
		// appId and appKey (the app signature) are both needed to start.
		Chartboost.startWithAppId(activity, (String) Kuaifengparameters.get("appId"),
				(String) Kuaifengparameters.get("appKey"));
		// Only the completed rewarded video is handled; its reward goes on unchanged, so a reward
		// of 20 becomes 20 gold.
		Chartboost.setDelegate(new ChartboostDelegate() {
			@Override
			public void didCompleteRewardedVideo(String location, int reward) {
				ZalmeNexActivity.getFreeGoldSucc(reward);
			}
		});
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
		// The SDK is told each stop and start of the activity.
		Chartboost.onStop(activity);
	}

	@Override
	public void onStart(Activity activity) {
		Chartboost.onStart(activity);
	}

	@Override
	public void showAd(int typeId, Activity activity, LinearLayout layout) {
		if (typeId == 0) {
			Chartboost.showMoreApps(LOCATION);
		} else if (typeId == 1) {
			Chartboost.showRewardedVideo(LOCATION);
		} else if (typeId == 2) {
			Chartboost.showInterstitial(LOCATION);
		} else {
			// The banner type, 3, ends here as well.
			Log.i("MyAdInterface info", "Chartboost has no ad for show type " + typeId);
		}
	}

	@Override
	public void hideAd(int typeId, Activity activity, LinearLayout layout) {
	}
}

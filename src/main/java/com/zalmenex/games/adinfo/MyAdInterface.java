package com.zalmenex.games.adinfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import java.util.Map;

/**
 * One ad platform, as ZalmeNexActivity drives it. Show types: offwall 0, vidio 1, fullScreen 2,
 * banner 3. Rewards go to ZalmeNexActivity.getFreeGoldSucc.
 */
public interface MyAdInterface {
	/** parameters holds the platform's config keys (appId, appKey, appId1) that were given. */
	void onCreate(Bundle savedInstanceState, Activity activity, LinearLayout layout, Map<String, Object> parameters);

	void onPlayerLoginSucc(Activity activity, String userInfo);

	void onDestroy(Activity activity);

	void onPause(Activity activity);

	void onResume(Activity activity);

	void onStop(Activity activity);

	void onStart(Activity activity);

	void showAd(int typeId, Activity activity, LinearLayout layout);

	void hideAd(int typeId, Activity activity, LinearLayout layout);
}

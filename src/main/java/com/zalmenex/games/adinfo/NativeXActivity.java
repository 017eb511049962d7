package com.zalmenex.games.adinfo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.nativex.monetization.MonetizationManager;
import com.zalmenex.games.ZalmeNexActivity;

import java.util.Map;

/**
 * NativeX: a session opens on create and fetches a placement per show type; showAd shows the
 * type's placement when it is ready and fetches the next one. Rewards go to the game as gold.
 */
public class NativeXActivity implements MyAdInterface, MonetizationManager.SessionListener,
		MonetizationManager.RewardListener {
	/** The placement per show type: offwall, vidio, fullScreen, banner. */
	static final String[] PLACEMENTS = { "Store Open", "Player Generated Event", "Game Launch", "Main Menu Screen" };

	private Activity instance;

	@Override
	public void onCreate(Bundle savedInstanceState, Activity activity, LinearLayout layout, Map<String, Object> Kuaifengparameters) {
		instance = activity;
		MonetizationManager.setRewardListener(this);
		MonetizationManager.createSession(activity, (String) Kuaifengparameters.get("appId"), this);
	}

	@Override
	public void createSessionCompleted(boolean success, String sessionId) {
		if (success) {
			for (String placement : PLACEMENTS) {
				MonetizationManager.fetchAd(instance, placement);
			}
		} else {
			Log.i("MyAdInterface info", "NativeX session failed");
		}
	}

	@Override
	public void onRedeem(int amount) {
		ZalmeNexActivity.getFreeGoldSucc(amount);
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
		String placement = PLACEMENTS[typeId];
		if (MonetizationManager.isAdReady(placement)) {
			MonetizationManager.showReadyAd(activity, placement);
		} else {
			Log.i("MyAdInterface info", "NativeX " + placement + " not ready");
		}
		MonetizationManager.fetchAd(activity, placement);
	}

	@Override
	public void hideAd(int typeId, Activity activity, LinearLayout layout) {
	}
}

/*
 * Sets up the Trialpay manager with two virtual-currency touchpoints read from the parameter map
 * and a time-derived session ID, then listens for balance updates. Each update withdraws the
 * touchpoint's balance, credits that amount as free gold and reports it back to Trialpay. showAd
 * opens the "appId1" touchpoint for type 0 and the "appId" touchpoint for every other type. The
 * manager, IDs and activity are static and shared by all instances, and onCreate must run before
 * showAd so the IDs are set.
 */
package com.zalmenex.games.adinfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.zalmenex.games.ZalmeNexActivity;
import com.trialpay.android.base.TrialpayManager;

import java.util.Map;

public class TrialpayActivity implements MyAdInterface {

	private static TrialpayManager trialpayManager;
	private static String APPID = "";
	private static String APPID1 = "";
	
	private static Activity instance;
	private static String userId = "test";
	/**
	 * Kept so onDestroy can remove the same listener object that onCreate added.
	 */
	private TrialpayManager.EventListener balanceListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState, Activity activity, LinearLayout layout, Map<String, Object> Kuaifengparameters){
		APPID = (String)Kuaifengparameters.get("appId");
		APPID1 = (String)Kuaifengparameters.get("appId1");
		
		TrialpayActivity.instance = activity;
		
		TrialpayActivity.trialpayManager = TrialpayManager.getInstance(TrialpayActivity.instance);

		// Gives a number from 10000000 to 19999999, always eight digits: a time ending in
		// ...1234567 yields 11234567.
		userId = "" + (System.currentTimeMillis() % 10000000L + 10000000L);
		trialpayManager.setSid(userId);
		
		// register virtual currency name/trigger pairs
		trialpayManager.registerVic(APPID, APPID);
		trialpayManager.registerVic(APPID1, APPID1);
		
		trialpayManager.initiateBalanceChecks();
		
		//检查在广告成功后余额是否有所变化，并且更新您的游戏余额。
		trialpayManager.addEventListener(balanceListener = new TrialpayManager.EventListener() {
			@Override
			public void onBalanceUpdate(String touchpoint) {
				// withdrawBalance returns the amount taken from that touchpoint, and all of it is
				// credited as gold.
				int purchaseAmount = trialpayManager.withdrawBalance(touchpoint);
					
				// give the user the virtual currency
				ZalmeNexActivity.getFreeGoldSucc(purchaseAmount);
				
				// Reports the withdrawn amount back to Trialpay for this touchpoint, with 0.0
				// passed as the float argument.
				trialpayManager.updateVcPurchaseInfo(touchpoint, 0.0F, purchaseAmount);

			}

			@Override
			// called after a Touchpoint is closed.
			public void onClose(String touchpointName) {
				
			}

			@Override
			// called before a Touchpoint is opened.
			public void onOpen(String touchpointName) {
			
			}
			
		});
	}

	@Override
	public void onPlayerLoginSucc(Activity activity, String userInfo) {

	}

	@Override
	public void onDestroy(Activity activity) {
		// The manager outlives the activity, so a recreated one would otherwise add a second listener.
		trialpayManager.removeEventListener(balanceListener);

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
		if (typeId == 0) //offer wall
		{
			// Fetches the manager from the given activity rather than using the static field, so
			// the touchpoint opens from the caller's activity.
			TrialpayManager trialpayManager = TrialpayManager.getInstance(activity);
			trialpayManager.open(APPID1);
		} else
		{
			TrialpayManager trialpayManager = TrialpayManager.getInstance(activity);
			trialpayManager.open(APPID);
		}
	}

	@Override
	public void hideAd(int typeId, Activity activity, LinearLayout layout) {

	}

}

package com.zalmenex.games.adinfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.zalmenex.games.ZalmeNexActivity;
import com.supersonicads.sdk.SSAFactory;
import com.supersonicads.sdk.SSAPublisher;
import com.supersonicads.sdk.data.AdUnitsReady;
import com.supersonicads.sdk.listeners.OnInterstitialListener;
import com.supersonicads.sdk.listeners.OnOfferWallListener;
import com.supersonicads.sdk.listeners.OnRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Supersonic rewarded video and offer wall. Credits reported by either one go straight to the game
 * as gold, with no local balance kept.
 */
public class SupersonicActivity implements MyAdInterface, OnInterstitialListener, OnOfferWallListener, OnRewardedVideoListener {
	private SSAPublisher mSSAPublisher;
	private Activity instance;
	
	private boolean rewardedVideoInitSuccess = false;
	private boolean interstitialInitiated = false;
	private boolean interstitialLoaded = false;
	private boolean isAvailable = false;
	
	private boolean needShowAdWhenInitFinish = false;
	
	
	private String userId = "demo";
	private String applicationKey = "";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState, Activity activity, LinearLayout layout, Map<String, Object> Kuaifengparameters) {
		applicationKey = (String) Kuaifengparameters.get("appId");
		this.instance = activity;
		
		mSSAPublisher = SSAFactory.getPublisherInstance(instance);
		
		// A new id is made on each onCreate, always 7 digits, in the range 1000000 to 1999999.
		// Example: 1234567890123 ms % 1000000 = 890123, which gives 1890123.
		userId = "" + (System.currentTimeMillis() % 1000000L + 1000000L);
		
		
		//INITIATE RewardedVideo
		mSSAPublisher.initRewardedVideo(applicationKey, userId, null, this);
	}
	
	@Override
	public void onPlayerLoginSucc(Activity activity, String userInfo) {
		
	}

	@Override
	public void onDestroy(Activity activity) {
		mSSAPublisher.release(activity);
	}

	@Override
	public void onPause(Activity activity) {
		mSSAPublisher.onPause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		mSSAPublisher.onResume(activity);
	}

	@Override
	public void onStop(Activity activity) {
		
	}

	@Override
	public void onStart(Activity activity) {
		
	}

	@Override
	public void showAd(int adUnits, Activity activity, LinearLayout layout) {
		// 0 opens the offer wall. Any other value means rewarded video.
		if (adUnits == 0)
		{
			Map<String, String> extraParams = new HashMap<String, String>();
			extraParams.put("useClientSideCallbacks", "true");
			
			mSSAPublisher.showOfferWall(this.applicationKey, this.userId, extraParams, this);
		} else
		{
			if (rewardedVideoInitSuccess)
			{
				mSSAPublisher.showRewardedVideo();
			} else
			{
				// Init has not succeeded yet or failed, so init is retried and the video is shown
				// from onRVInitSuccess instead.
				this.needShowAdWhenInitFinish = true;
				this.mSSAPublisher.initRewardedVideo(applicationKey, userId, null, this);
			}
		}
	}

	@Override
	public void hideAd(int adUnits, Activity activity, LinearLayout layout) {
		
	}

	@Override
	public void onInterstitialInitSuccess() {
		interstitialInitiated = true;
	}

	@Override
	public void onInterstitialInitFail(String errMsg) {
		interstitialInitiated = false;
	}

	@Override
	public void onInterstitialShowSuccess() {
		//Indicates that Interstitial is showing and user may interact with the advertiser offer
	}

	@Override
	public void onInterstitialShowFail(String errMsg) {
		//Indicates an error during Interstitial show process. The developer should continue his App flow
	}

	@Override
	public void onInterstitialAdClicked() {
		//Indicates that the user clicked the interstitial
	}

	@Override
	public void onInterstitialAdClosed() {
		//Indicates that the Interstitial has been removed and control is returned to the developer's App
	}

	@Override
	public void onInterstitialAvailability(boolean available) {
		//indicates the ad availability for Supersonic Interstitial
		if (available)
		{
			isAvailable = true;
		} else
		{
			isAvailable = false;
		}
	}

	@Override
	public void onRVAdClosed() {

	}

	@Override
	public void onRVAdCredited(int credits) {
		// when a user complete an offer this method will be invoked
		ZalmeNexActivity.getFreeGoldSucc(credits);

	}

	@Override
	public void onRVGeneric(String event, String data) {
	}

	@Override
	public void onRVInitFail(String errMsg) {
		rewardedVideoInitSuccess = false;
	}

	@Override
	public void onRVInitSuccess(AdUnitsReady adUnitsReady) {
		rewardedVideoInitSuccess = true;
		// Shows only when showAd asked for it before init finished. The flag is reset so a later
		// re-init does not show it again.
		if (this.needShowAdWhenInitFinish)
		{
			mSSAPublisher.showRewardedVideo();  
			needShowAdWhenInitFinish = false;
		}
	}

	@Override
	public void onRVNoMoreOffers() {
		// Marking init as failed makes the next showAd re-initialise rather than show an empty
		// video.
		rewardedVideoInitSuccess = false;
	}

	@Override
	public void onGetOWCreditsFailed(String errMsg) {
	}

	@Override
	public void onOWAdClosed() {
		//Indicates that Offer Wall has been removed and control is returned to the developer's App
	}

	@Override
	// when a user complete an offer credits can be given to the user
	// return if the credit has been received
	public boolean onOWAdCredited(int credits, int totalCredits,
			boolean totalCreditsFlag) {
		// Credits are given to the game before reporting them as received.
		ZalmeNexActivity.getFreeGoldSucc(credits);
		return true;
	}

	@Override
	public void onOWGeneric(String event, String data) {
	}

	@Override
	public void onOWShowFail(String errMsg) {
	}

	@Override
	public void onOWShowSuccess() {
		//Indicates that Offer Wall is showing and users may interact with available advertisers
	}
	

}

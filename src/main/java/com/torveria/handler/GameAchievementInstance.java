package com.torveria.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.torveria.GameLogHelper;
import com.torveria.model.PlayerOptTypeEnum;
import com.torveria.util.GameHelper;

/**
 * Routes achievement and leaderboard requests from optType through a static Handler into
 * GameHelper. Only one request is kept at a time, in the static fields below.
 */
public class GameAchievementInstance implements GameHelper.GameHelperListener {

	/**
	 * These are bit flags. 1|2|4 = 7, while CLIENT_ALL = 15 also sets bit 8.
	 */
	public static final int CLIENT_GAMES = 1;
	public static final int CLIENT_PLUS = 2;
	public static final int CLIENT_APPSTATE = 4;
	public static final int CLIENT_ALL = 15;
	public static Activity instance = null;
	private static GameAchievementInstance gameInstance;

	/**
	 * The pending request: 0 submits a score, 1 unlocks, 2 increments. A later optType call
	 * overwrites an earlier one that has not been pushed yet.
	 */
	public static int identifyType = 0;
	public static String identifyGameHelper = "";
	public static String gameHelperScore = "";
	
	//处理Handler
	static Handler gameHelperHandler = new Handler() {
		public void handleMessage(Message msg) {
			int type = msg.what;
			PlayerOptTypeEnum optEnumType = PlayerOptTypeEnum.fromInt(type);
			switch (optEnumType) {
			case ACH_SHOW_LEADERBOARD:
				gameInstance.onShowLeaderboardsRequested();
				break;
			case ACH_SHOW_ACHIEVEMENT:
				gameInstance.onShowAchievementsRequested();
				break;
			case ACH_LEADERBOARD_SUBMIT_SCORE:
			case ACH_LEADERBOARD_UNLOCK:
			case ACH_LEADERBOARD_INCREMENT:
				gameInstance.pushAccomplishments();
				break;
			default:
				break;
			}
		}
	};

	protected GameHelper gameHelper = null;
	protected int mRequestedClients = CLIENT_GAMES;
	protected boolean mDebugLog = false;

	/**
	 *初始化
	 * @param ins
	 */
	public void init(Activity ins) {
		// This must be assigned before getGameHelper, because the helper is built with this
		// Activity.
		instance = ins;
		if (gameHelper == null) {
			getGameHelper();
		}
		gameInstance = this;
		gameHelper.setup(this);
		gameHelper.setConnectOnStart(false);
	}

	/**
	 *获取activity的返回
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (gameHelper != null) {
			gameHelper.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	public void onStart(){
		gameHelper.onStart(instance);
	}

	public void onStop(){
		gameHelper.onStop();
	}
	
	public void setInfo(String id,String score,int type){
		identifyType = type;
		identifyGameHelper = id;
		gameHelperScore = score;
	}
	
	/**
	 *根据type对功能的完成
	 * @param type
	 */
	public String optType(int type,String params){
		PlayerOptTypeEnum optEnumType = PlayerOptTypeEnum.fromInt(type);
		switch (optEnumType) {
		case ACH_SHOW_LEADERBOARD:
		case ACH_SHOW_ACHIEVEMENT:
			gameHelperHandler.sendEmptyMessage(type);
			break;
		case ACH_LEADERBOARD_SUBMIT_SCORE:
			// params is "id:value". For example, "board:450" gives id "board" and score "450".
			// Without a colon, info[1] throws ArrayIndexOutOfBoundsException.
			String[] info = params.split(":");
			setInfo(info[0],info[1],0);
			gameHelperHandler.sendEmptyMessage(type);
			break;
		case ACH_LEADERBOARD_UNLOCK:
			// The whole params string is the achievement id, and no value is needed.
			setInfo(params,"",1);
			gameHelperHandler.sendEmptyMessage(type);
			break;
		case ACH_LEADERBOARD_INCREMENT:
			String[] info_ = params.split(":");
			setInfo(info_[0],info_[1],2);
			gameHelperHandler.sendEmptyMessage(type);
			break;
		default:
			break;
		}
		// Always returns an empty string. Results are delivered asynchronously through the
		// handler.
		return "";
	}
	
	/**
	 *设置请求的客户端
	 * @param requestedClients
	 */
	protected void setRequestedClients(int requestedClients) {
		mRequestedClients = requestedClients;
	}

	/**
	 *
	 * @return the helper instance, creating it if necessary
	 */
	public GameHelper getGameHelper() {
		if (gameHelper == null) {
			// Client flags and the debug flag are read only here, so changing them after creation
			// does not affect the client set.
			gameHelper = new GameHelper(instance, mRequestedClients);
			gameHelper.enableDebugLog(mDebugLog);
		}
		return gameHelper;
	}

	/*
	 * Client / method wrappers
	 */

	/** Returns the Google API client instance. */
	protected GoogleApiClient getApiClient() {
		return gameHelper.getApiClient();
	}

	/**
	 *
	 * @return whether or not there is a user signed in.
	 */
	protected boolean isSignedIn() {
		return gameHelper.isSignedIn();
	}

	/** Begins the user-initiated sign-in flow. */
	protected void beginUserInitiatedSignIn() {
		gameHelper.beginUserInitiatedSignIn();
	}

	/** Signs out. */
	protected void signOut() {
		gameHelper.signOut();
	}

	/**
	 * Shows an alert dialog.
	 */
	protected void showAlert(String message) {
		gameHelper.makeSimpleDialog(message).show();
	}

	/**
	 * Shows an alert dialog.
	 */
	protected void showAlert(String title, String message) {
		gameHelper.makeSimpleDialog(title, message).show();
	}

	/**
	 * Enables debug logging
	 */
	protected void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
		if (gameHelper != null) {
			gameHelper.enableDebugLog(enabled);
		}
	}

	/** Returns invitation Id, if there is an pending invitation */
	protected String getInvitationId() {
		return gameHelper.getInvitationId();
	}

	/** Reconnects the API client, without prompting the user for credentials */
	protected void reconnectClient() {
		gameHelper.reconnectClient();
	}

	/**
	 * Returns whether or not there was a (non-recoverable) error during the
	 * sign-in process.
	 */
	protected boolean hasSignInError() {
		return gameHelper.hasSignInError();
	}

	/** Returns the error that happened during the sign-in process, if any. */
	protected GameHelper.SignInFailureReason getSignInError() {
		return gameHelper.getSignInError();
	}

	/*
	 * GAMEHELPER CALLBACKS. These methods can be overridden to perform actions
	 * at specific points in the life of the helper object.
	 */

	public void onSignInFailed() {
	}

	public void onSignInSucceeded() {
		Player p = Games.Players.getCurrentPlayer(getApiClient());
		String displayName;
		if (p == null) {
			GameLogHelper.logInfo("mGamesClient.getCurrentPlayer() is NULL!");
			displayName = "???";
		} else {
			displayName = p.getDisplayName();
		}
		GameLogHelper.logDebug("Hello, " + displayName);
		// A request left pending by pushAccomplishments while signed out is sent here once sign-in
		// succeeds.
		if(identifyGameHelper.length() > 0){
			pushAcc();
		}
	}
	
	final int RC_RESOLVE = 5000;
	final int RC_UNUSED = 5001;
	
	/*
	 * BASIC GPGS FUNCTIONALITY (sign in, score submission, etc)
	 */

	/** 展示取得的成就列表 */
	public void onShowAchievementsRequested() {
		if (isSignedIn()) {
			instance.startActivityForResult(
					Games.Achievements.getAchievementsIntent(getApiClient()),
					RC_UNUSED);
		} else {
			beginUserInitiatedSignIn();
		}
	}

	public void onShowLeaderboardsRequested() {
		if (isSignedIn()) {
			instance.startActivityForResult(
					Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),
					RC_UNUSED);
		} else {
			beginUserInitiatedSignIn();
		}
	}
	
	void pushAccomplishments() {
		if (!isSignedIn()) {
			GameLogHelper.logInfo("pushAccomplishe is no signed id");
			beginUserInitiatedSignIn();
		} else {
			pushAcc();
		}
	}
	
	/**
	 *leaderboard分数提交;unlock 成就解锁;increment 成就增加
	 */
	void pushAcc(){
		if(identifyType == 0){
			Toast.makeText(instance.getApplicationContext(), "SUCC", Toast.LENGTH_SHORT).show();
			// The score must parse as a long, and the increment below must parse as an int.
			// Otherwise valueOf throws NumberFormatException.
			Games.Leaderboards.submitScore(getApiClient(), identifyGameHelper, Long.valueOf(gameHelperScore));
		}else if(identifyType == 1){
			Games.Achievements.unlock(getApiClient(), identifyGameHelper);
		}else if(identifyType == 2){
			Games.Achievements.increment(getApiClient(), identifyGameHelper, Integer.valueOf(gameHelperScore));
		}
		// Clearing the id marks the request as consumed, so a later sign-in does not send it
		// again. identifyType keeps its old value.
		identifyGameHelper = "";
	}
}

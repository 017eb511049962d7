/*
 * Building, connecting and resolving all go through the one GoogleApiClient made in setup, so
 * setup must run before the other calls; only isSignedIn checks for a missing client. onStart and
 * onStop connect and disconnect with the activity. A failed connect either opens one resolution
 * screen, remembered in mResolving until onActivityResult, or ends in giveUp, which stores the
 * reason and tells the listener. mConnectOnStart is cleared by signOut and set again by
 * onConnected, so a signed-out player stays disconnected across restarts.
 */
package com.torveria.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.torveria.GameLogHelper;
import com.torveria.handler.GameAchievementInstance;

/**
 * Signs the player in to Play Games through a GoogleApiClient and tells a GameHelperListener how
 * it went. A sign-in that needs the player's answer (choosing an account) starts that screen and
 * is finished in onActivityResult.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * onSignInSucceeded comes from onConnected, or at once from beginUserInitiatedSignIn when
	 * already connected; onSignInFailed comes only from giveUp.
	 */
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/** Why a sign-in failed: the service's error code, and the player's answer if one was asked. */
	public static class SignInFailureReason {
		/**
		 * Filled in when the service failed without the player being asked, as onConnectionFailed
		 * does when no resolution can be started.
		 */
		public static final int NO_ACTIVITY_RESULT_CODE = -100;
		private final int serviceErrorCode;
		private final int activityResultCode;

		public SignInFailureReason(int serviceErrorCode, int activityResultCode) {
			this.serviceErrorCode = serviceErrorCode;
			this.activityResultCode = activityResultCode;
		}

		public int getServiceErrorCode() {
			return serviceErrorCode;
		}

		public int getActivityResultCode() {
			return activityResultCode;
		}
	}

	/** The request code of the screen that resolves a sign-in. */
	public static final int RC_RESOLVE = 5000;

	/**
	 * Replaced on each onStart, so resolution screens and dialogs use the current activity.
	 */
	private Activity mActivity;
	/**
	 * A bit mask; setup tests only the CLIENT_GAMES bit.
	 */
	private final int mRequestedClients;
	private GameHelperListener mListener;
	private GoogleApiClient mGoogleApiClient;
	private boolean mConnectOnStart = true;
	private boolean mDebugLog = false;
	/**
	 * Non-null while a resolution screen is open. A second failure meanwhile gives up instead of
	 * opening another screen, and onActivityResult ignores RC_RESOLVE answers while it is null.
	 */
	private ConnectionResult mResolving;
	/**
	 * Cleared by beginUserInitiatedSignIn and set by giveUp.
	 */
	private SignInFailureReason mSignInFailureReason;
	private String mInvitationId;

	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
		mRequestedClients = clientsToUse;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this, this);
		// Without the CLIENT_GAMES bit the client is built with no Games API.
		if ((mRequestedClients & GameAchievementInstance.CLIENT_GAMES) != 0) {
			builder.addApi(Games.API);
		}
		mGoogleApiClient = builder.build();
	}

	public void setConnectOnStart(boolean connectOnStart) {
		mConnectOnStart = connectOnStart;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	private void debugLog(String message) {
		if (mDebugLog) {
			GameLogHelper.logDebug("GameHelper: " + message);
		}
	}

	public void onStart(Activity activity) {
		mActivity = activity;
		if (mConnectOnStart && !mGoogleApiClient.isConnected()) {
			debugLog("connecting on start");
			mGoogleApiClient.connect();
		}
	}

	/** Disconnects while the activity is stopped; a signed-in player is connected again by onStart. */
	public void onStop() {
		if (mGoogleApiClient.isConnected()) {
			debugLog("disconnecting on stop");
			mGoogleApiClient.disconnect();
		}
	}

	public void beginUserInitiatedSignIn() {
		mSignInFailureReason = null;
		if (mGoogleApiClient.isConnected()) {
			mListener.onSignInSucceeded();
		} else {
			debugLog("sign-in begins");
			mGoogleApiClient.connect();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// The hint may be null, and then so is the invitation id.
		mInvitationId = connectionHint == null ? null : connectionHint.getString(Games.EXTRA_INVITATION);
		debugLog("signed in");
		// Undoes signOut's flag, so later restarts connect again.
		mConnectOnStart = true;
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// For example, SIGN_IN_REQUIRED with a screen to show opens that screen with RC_RESOLVE
		// (5000), while SIGN_IN_FAILED with no resolution gives up with the pair (error code,
		// -100).
		if (result.hasResolution() && mResolving == null) {
			debugLog("asking the player, error " + result.getErrorCode());
			mResolving = result;
			result.startResolutionForResult(mActivity, RC_RESOLVE);
		} else {
			giveUp(new SignInFailureReason(result.getErrorCode(), SignInFailureReason.NO_ACTIVITY_RESULT_CODE));
		}
	}

	/** Finishes a sign-in that waited for the player's answer; other results are not its own. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_RESOLVE || mResolving == null) {
			return;
		}
		ConnectionResult resolved = mResolving;
		// Cleared before reconnecting, so a failure of that connect may open a new resolution.
		mResolving = null;
		if (resultCode == Activity.RESULT_OK) {
			mGoogleApiClient.connect();
		} else {
			// The reason pairs the first error code with the player's answer, for example
			// RESULT_CANCELED.
			giveUp(new SignInFailureReason(resolved.getErrorCode(), resultCode));
		}
	}

	private void giveUp(SignInFailureReason reason) {
		debugLog("sign-in failed, error " + reason.getServiceErrorCode());
		// Stored before the listener is told, so the listener can already read getSignInError.
		mSignInFailureReason = reason;
		mListener.onSignInFailed();
	}

	public boolean isSignedIn() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	public void signOut() {
		debugLog("signing out");
		// Keeps onStart from reconnecting until a connect succeeds again.
		mConnectOnStart = false;
		mGoogleApiClient.disconnect();
	}

	public void reconnectClient() {
		mGoogleApiClient.reconnect();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public String getInvitationId() {
		return mInvitationId;
	}

	public boolean hasSignInError() {
		return mSignInFailureReason != null;
	}

	public SignInFailureReason getSignInError() {
		return mSignInFailureReason;
	}

	public Dialog makeSimpleDialog(String text) {
		return makeSimpleDialog(null, text);
	}

	public Dialog makeSimpleDialog(String title, String text) {
		// The one-argument form gives a null title; the dialog is built but not shown.
		return new AlertDialog.Builder(mActivity).setTitle(title).setMessage(text)
				.setNeutralButton(android.R.string.ok, null).create();
	}
}

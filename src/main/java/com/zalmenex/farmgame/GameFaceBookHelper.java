package com.zalmenex.farmgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.torveria.model.PlayerOptTypeEnum;

/**
 * Facebook login for the game through the Facebook SDK's session life cycle. The logged-in user's
 * id and access token, or a failed login, go to the game through nativeLoginResult.
 */
public class GameFaceBookHelper {
	private Activity activity;
	private UiLifecycleHelper uiHelper;
	private final Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	public void init(Activity activity, Bundle savedInstanceState) {
		this.activity = activity;
		uiHelper = new UiLifecycleHelper(activity, callback);
		uiHelper.onCreate(savedInstanceState);
	}

	public void onResume() {
		uiHelper.onResume();
	}

	public void onPause() {
		uiHelper.onPause();
	}

	public void onDestory() {
		uiHelper.onDestroy();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}

	/** THIRDPARTY_LOGIN opens a session, asking the user to log in when none is open. */
	public String optType(int type, String content) {
		if (type == PlayerOptTypeEnum.THIRDPARTY_LOGIN.value()) {
			Session.openActiveSession(activity, true, callback);
		}
		return "";
	}

	private void onSessionStateChange(final Session session, SessionState state, Exception exception) {
		if (state.isOpened()) {
			Request.newMeRequest(session, new Request.GraphUserCallback() {
				@Override
				public void onCompleted(GraphUser user) {
					if (user != null) {
						nativeLoginResult(true, user.getId(), session.getAccessToken());
					} else {
						nativeLoginResult(false, null, null);
					}
				}
			}).executeAsync();
		} else if (state.isClosed()) {
			nativeLoginResult(false, null, null);
		}
	}

	/** Hands the login's outcome to the game. */
	private static native void nativeLoginResult(boolean success, String userId, String accessToken);
}

package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Facebook SDK's Session (no registry serves the Facebook SDK, a sign-in
 * service): logging in starts a login screen for result; the answer RESULT_OK signs the local user
 * in with a new access token, any other answer cancels the login.
 */
public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 64206;
	public static final String ACTION_LOGIN = "com.facebook.LOGIN";
	static final String LOCAL_USER_ID = "local";

	private static Session activeSession;

	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.OPENING;
	private String accessToken;

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		if (activeSession == null || activeSession.state.isClosed()) {
			activeSession = new Session();
		}
		activeSession.addCallback(callback);
		if (activeSession.isOpened()) {
			callback.call(activeSession, activeSession.state, null);
		} else if (allowLoginUI) {
			activity.startActivityForResult(new Intent(ACTION_LOGIN), DEFAULT_AUTHORIZE_ACTIVITY_CODE);
		}
		return activeSession;
	}

	public void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != DEFAULT_AUTHORIZE_ACTIVITY_CODE || state != SessionState.OPENING) {
			return false;
		}
		Exception exception = null;
		if (resultCode == Activity.RESULT_OK) {
			// The token is a random UUID here, unlike the Facebook SDK, where it comes from the
			// login answer.
			accessToken = UUID.randomUUID().toString();
			state = SessionState.OPENED;
		} else {
			state = SessionState.CLOSED_LOGIN_FAILED;
			exception = new Exception("Log in canceled");
		}
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			callback.call(this, state, exception);
		}
		return true;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public String getAccessToken() {
		return accessToken;
	}
}

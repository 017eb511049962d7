package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

/** Stand-in for the Facebook SDK's Graph API request for "me": the open session's local user. */
public class Request {
	public interface GraphUserCallback {
		void onCompleted(GraphUser user);
	}

	private final Session session;
	private final GraphUserCallback callback;

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	/** Answers on the main thread, with no user unless the session is open. */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onCompleted(session.isOpened() ? () -> Session.LOCAL_USER_ID : null);
			}
		});
	}
}

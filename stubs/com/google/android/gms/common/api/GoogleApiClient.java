package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play services' GoogleApiClient (no registry serves it): connecting signs the
 * device's player in, unless a test has made the next connection fail with failNextConnect.
 */
public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final GoogleApiClient client;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			client = new GoogleApiClient(callbacks, failedListener);
		}

		public Builder addApi(String api) {
			client.apis.add(api);
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}

	private static ConnectionResult nextFailure;

	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private final Set<String> apis = new HashSet<String>();
	private boolean connected;

	private GoogleApiClient(ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	/** The next connect, by any client, fails with this result. */
	public static void failNextConnect(ConnectionResult result) {
		nextFailure = result;
	}

	/**
	 * Connecting here finishes at once, calling onConnected or onConnectionFailed before connect
	 * returns, unlike Play services, where connect is asynchronous and the callbacks come later.
	 */
	public void connect() {
		ConnectionResult failure = nextFailure;
		nextFailure = null;
		if (failure != null) {
			failedListener.onConnectionFailed(failure);
		} else {
			connected = true;
			callbacks.onConnected(Games.takeConnectionHint());
		}
	}

	public void disconnect() {
		connected = false;
	}

	public void reconnect() {
		disconnect();
		connect();
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean hasApi(String api) {
		return apis.contains(api);
	}
}

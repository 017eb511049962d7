package com.google.android.gms.games;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Play Games' Games entry point and its game server (no registry serves Play Games):
 * it keeps the best score per leaderboard, the unlocked achievements and the steps per
 * achievement, and gives the two Play Games screens as Intents. The device's player is signed in.
 */
public final class Games {
	public static final String API = "games";
	public static final String EXTRA_INVITATION = "invitation";

	private static final Player DEVICE_PLAYER = new Player(Build.MODEL);
	private static String pendingInvitation;

	/** Another player invites the device's player; the next connection hands the invitation on. */
	public static void invite(String invitationId) {
		pendingInvitation = invitationId;
	}

	public static Bundle takeConnectionHint() {
		if (pendingInvitation == null) {
			return null;
		}
		Bundle hint = new Bundle();
		hint.putString(EXTRA_INVITATION, pendingInvitation);
		pendingInvitation = null;
		return hint;
	}

	static void checkClient(GoogleApiClient client) {
		if (!client.hasApi(API)) {
			throw new IllegalArgumentException("GoogleApiClient is not configured to use the Games API");
		}
		if (!client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}

	public static final class Players {
		public static Player getCurrentPlayer(GoogleApiClient client) {
			checkClient(client);
			return DEVICE_PLAYER;
		}
	}

	public static final class Achievements {
		public static final Set<String> UNLOCKED = new HashSet<String>();
		public static final Map<String, Integer> STEPS = new HashMap<String, Integer>();

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			checkClient(client);
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		public static void unlock(GoogleApiClient client, String id) {
			checkClient(client);
			UNLOCKED.add(id);
		}

		public static void increment(GoogleApiClient client, String id, int numSteps) {
			checkClient(client);
			STEPS.merge(id, numSteps, Integer::sum);
		}
	}

	public static final class Leaderboards {
		public static final Map<String, Long> SCORES = new HashMap<String, Long>();

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			checkClient(client);
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			checkClient(client);
			SCORES.merge(leaderboardId, score, Math::max);
		}
	}
}

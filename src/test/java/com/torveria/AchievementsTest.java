/*
 * Robolectric tests drive FarmGame through thirdpartOpt with the achievement operations. They
 * check the sign-in state, the screens started for a result, and the Games maps STEPS, SCORES and
 * UNLOCKED. GoogleApiClient.failNextConnect makes the next connect fail with a chosen
 * ConnectionResult, and the main looper is idled after each operation so that posted work has run
 * before assertions. Content strings take the form "name:number", or just a name for an unlock.
 */
package com.torveria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.torveria.handler.GameAchievementInstance;
import com.torveria.util.GameHelper;
import com.zalmenex.farmgame.FarmGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.torveria.model.PlayerOptTypeEnum.ACH_LEADERBOARD_INCREMENT;
import static com.torveria.model.PlayerOptTypeEnum.ACH_LEADERBOARD_SUBMIT_SCORE;
import static com.torveria.model.PlayerOptTypeEnum.ACH_LEADERBOARD_UNLOCK;
import static com.torveria.model.PlayerOptTypeEnum.ACH_SHOW_ACHIEVEMENT;
import static com.torveria.model.PlayerOptTypeEnum.ACH_SHOW_LEADERBOARD;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
	private ActivityController<FarmGame> controller;
	private FarmGame game;

	@Before
	public void start() {
		// A static field, reset before each activity is built so that no test sees another's
		// value.
		GameAchievementInstance.identifyGameHelper = "";
		// setup() runs create, start and resume, so onStart has already had its chance to connect.
		controller = Robolectric.buildActivity(FarmGame.class).setup();
		game = controller.get();
	}

	private String opt(com.torveria.model.PlayerOptTypeEnum type, String content) {
		String answer = game.thirdpartOpt(type.value(), content);
		shadowOf(Looper.getMainLooper()).idle();
		return answer;
	}

	/**
	 * Takes the next activity started for a result, or null when none was started.
	 */
	private ShadowActivity.IntentForResult screen() {
		return shadowOf(game).getNextStartedActivityForResult();
	}

	@Test
	public void screensOpenWhenSignedInElseSignInBegins() {
		// The first call starts no screen but leaves the player signed in; only the repeat opens
		// the leaderboards.
		assertEquals("", opt(ACH_SHOW_LEADERBOARD, ""));
		assertNull(screen());
		assertTrue(game.achievementInstance.getGameHelper().isSignedIn());

		opt(ACH_SHOW_LEADERBOARD, "");
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", screen().intent.getAction());
		opt(ACH_SHOW_ACHIEVEMENT, "");
		ShadowActivity.IntentForResult achievements = screen();
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", achievements.intent.getAction());
		// The achievements screen uses request code 5001, one above RC_RESOLVE.
		assertEquals(5001, achievements.requestCode);
	}

	@Test
	public void stopDisconnectsTheSignedInPlayerAndStartReconnects() {
		GoogleApiClient client = game.achievementInstance.getGameHelper().getApiClient();
		opt(ACH_SHOW_LEADERBOARD, "");
		// Stopping disconnects; restart and start connect again, because connect-on-start is still
		// set.
		controller.pause().stop();
		assertFalse(client.isConnected());
		controller.restart().start().resume();
		assertTrue(client.isConnected());
	}

	@Test
	public void signedOutRequestIsPushedOnceAfterSignIn() {
		// STEPS outlives each test, so counts are measured from the value found first, 0 when
		// absent.
		int before = Games.Achievements.STEPS.getOrDefault("ach_ten", 0);
		opt(ACH_LEADERBOARD_INCREMENT, "ach_ten:3");
		assertEquals(before + 3, (int) Games.Achievements.STEPS.get("ach_ten"));
		// A further sign-in callback must not push the request again: with before 0, the count
		// stays at 3.
		game.achievementInstance.onSignInSucceeded();
		assertEquals(before + 3, (int) Games.Achievements.STEPS.get("ach_ten"));

		opt(ACH_LEADERBOARD_SUBMIT_SCORE, "board:450");
		assertEquals(450L, (long) Games.Leaderboards.SCORES.get("board"));
		opt(ACH_LEADERBOARD_UNLOCK, "ach_first");
		assertTrue(Games.Achievements.UNLOCKED.contains("ach_first"));
	}

	@Test
	public void failedSignInLeavesTheRequestUntilTheAnsweredSignIn() {
		// SIGN_IN_FAILED with no resolution makes the helper give up, so the unlock is not
		// applied.
		GoogleApiClient.failNextConnect(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED, null));
		opt(ACH_LEADERBOARD_UNLOCK, "ach_wait");
		assertFalse(Games.Achievements.UNLOCKED.contains("ach_wait"));
		GameHelper helper = game.achievementInstance.getGameHelper();
		assertEquals(ConnectionResult.SIGN_IN_FAILED, helper.getSignInError().getServiceErrorCode());

		// A sign-in that needs the player's answer: cancelled, then accepted.
		Intent chooser = new Intent("choose_account");
		// The cancelled answer makes the helper give up; the accepted one reconnects, after which
		// the waiting unlock is applied.
		for (int answer : new int[] { Activity.RESULT_CANCELED, Activity.RESULT_OK }) {
			GoogleApiClient.failNextConnect(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, chooser));
			opt(ACH_LEADERBOARD_UNLOCK, "ach_wait");
			ShadowActivity.IntentForResult resolution = screen();
			assertEquals(GameHelper.RC_RESOLVE, resolution.requestCode);
			shadowOf(game).receiveResult(resolution.intent, answer, null);
		}
		assertTrue(Games.Achievements.UNLOCKED.contains("ach_wait"));
		assertFalse(helper.hasSignInError());
	}

	/** A subclass, as a game would write one, making the protected calls. */
	static class Achievements extends GameAchievementInstance {
		/**
		 * Runs init on the game itself, so this instance gets its own helper and client.
		 */
		void signInOutAndBack(Activity game) {
			enableDebugLog(true);
			init(game);
			beginUserInitiatedSignIn();
			assertTrue(isSignedIn());
			signOut();
			assertFalse(isSignedIn());

			// The invitation reaches getInvitationId through the hint of the next onConnected,
			// which reconnectClient brings about.
			Games.invite("invitation_1");
			reconnectClient();
			assertTrue(getApiClient().isConnected());
			assertEquals("invitation_1", getInvitationId());

			showAlert("Farm", "Saved");
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

			signOut();
			// Failing with no resolution while signed out leaves NO_ACTIVITY_RESULT_CODE as the
			// player's answer.
			GoogleApiClient.failNextConnect(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED, null));
			beginUserInitiatedSignIn();
			assertTrue(hasSignInError());
			assertEquals(GameHelper.SignInFailureReason.NO_ACTIVITY_RESULT_CODE,
					getSignInError().getActivityResultCode());
		}
	}

	@Test
	public void protectedCallsWorkFromASubclass() {
		new Achievements().signInOutAndBack(game);
	}
}

/*
 * Robolectric tests check FarmGame's start-up views and its Facebook login. Login goes through
 * thirdpartOpt(THIRDPARTY_LOGIN, content) with content of the form "platform;data". The shadow
 * replaces GameFaceBookHelper's native method and records each outcome as [success, userId,
 * accessToken]. The tests show that platform 1 uses Facebook, platform 0 does not, and a
 * non-numeric platform throws NumberFormatException.
 */
package com.zalmenex.farmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.Session;
import com.torveria.model.PlayerOptTypeEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FarmGameTest.ShadowGameFaceBookHelper.class)
public class FarmGameTest {
	static final int LOGIN = PlayerOptTypeEnum.THIRDPARTY_LOGIN.value();

	/** Records what the game is handed by the Facebook helper's native method. */
	@Implements(GameFaceBookHelper.class)
	public static class ShadowGameFaceBookHelper {
		/**
		 * Static, so start clears it before each test.
		 */
		static final List<List<Object>> logins = new ArrayList<List<Object>>();

		@Implementation
		protected static void nativeLoginResult(boolean success, String userId, String accessToken) {
			logins.add(Arrays.<Object>asList(success, userId, accessToken));
		}
	}

	private FarmGame game;

	@Before
	public void start() {
		ShadowGameFaceBookHelper.logins.clear();
		// Each test begins with no Facebook session, so the first login must show the login
		// screen.
		Session.setActiveSession(null);
		game = Robolectric.buildActivity(FarmGame.class).setup().get();
	}

	@Test
	public void startsWithBannerLayoutAndLowProfileScreen() {
		ViewGroup content = game.findViewById(android.R.id.content);
		ViewGroup gameView = (ViewGroup) content.getChildAt(0);
		assertTrue(gameView.getChildAt(0) instanceof LinearLayout);
		View decor = content.getRootView();
		// Only the low-profile bit of the decor's flags is compared, so other flags may be set as
		// well.
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE);
	}

	/** Logs in through the login screen, answering it with resultCode. */
	private void login(int resultCode) {
		// The call answers "" at once; the login's outcome arrives later, through the native
		// method.
		assertEquals("", game.thirdpartOpt(LOGIN, "1;"));
		ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(Session.ACTION_LOGIN, screen.intent.getAction());
		shadowOf(game).receiveResult(screen.intent, resultCode, null);
		// Idling runs the user request's callback, which carries the outcome to the game.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void facebookLoginHandsTheUserToTheGame() {
		login(Activity.RESULT_OK);
		List<Object> result = ShadowGameFaceBookHelper.logins.get(0);
		assertEquals(true, result.get(0));
		assertEquals("local", result.get(1));
		assertNotNull(result.get(2));

		// Logged in, a second login answers at once.
		game.thirdpartOpt(LOGIN, "1;again");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		assertEquals(result, ShadowGameFaceBookHelper.logins.get(1));
	}

	@Test
	public void cancelledFacebookLoginIsAFailure() {
		login(Activity.RESULT_CANCELED);
		// The cancelled screen closes the session, which is reported as (false, null, null).
		assertEquals(Arrays.<Object>asList(false, null, null), ShadowGameFaceBookHelper.logins.get(0));
	}

	@Test
	public void otherPlatformsLoginDoesNotAskFacebook() {
		assertEquals("", game.thirdpartOpt(LOGIN, "0;x"));
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		// Platform 0 leaves Facebook untouched: no screen is started and no session is set.
		assertNull(Session.getActiveSession());
	}

	@Test(expected = NumberFormatException.class)
	public void nonNumericPlatformThrows() {
		game.thirdpartOpt(LOGIN, "fb;x");
	}
}

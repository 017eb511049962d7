/*
 * Robolectric tests that drive ZalmeNexActivity's ad dispatch: each test starts a FarmGame, hands
 * a JSON ad setup to setAdInfo, then calls showAd or hideAd with a type from 0 to 3 and checks
 * what the stub ad SDKs report as shown. Gold that an SDK reward turns into reaches the shadow of
 * TorveriaActivity, whose list keeps each amount in order. The stubs post some answers to the main
 * looper, so tests idle it wherever a callback must land before an assertion. Some stubs keep
 * static counters, so tests compare counts against a reading taken first.
 */
package com.zalmenex.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMInterstitial;
import com.nativex.monetization.MonetizationManager;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.supersonicads.sdk.SSAFactory;
import com.supersonicads.sdk.SSAPublisher;
import com.tapjoy.TJEvent;
import com.tapjoy.TJEventRequest;
import com.tapjoy.TapjoyConnect;
import com.torveria.TorveriaActivity;
import com.trialpay.android.base.TrialpayManager;
import com.zalmenex.farmgame.FarmGame;
import com.zalmenex.games.adinfo.NewTapJoyAdActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Registering the shadow replaces TorveriaActivity's nativeGetFreeGoldSucc, so the game's gold
 * call runs on the test JVM and its amount can be read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsTest.ShadowTorveriaActivity.class)
public class AdsTest {

	/** Records the gold that the app hands to the game through its native method. */
	@Implements(TorveriaActivity.class)
	public static class ShadowTorveriaActivity extends ShadowActivity {
		/**
		 * Static, so amounts from one test would survive into the next unless start clears it;
		 * order matters because tests compare whole lists.
		 */
		static final List<Integer> gold = new ArrayList<Integer>();

		@Implementation
		protected static void nativeGetFreeGoldSucc(int amount) {
			gold.add(amount);
		}
	}

	private FarmGame game;
	private final ZalmeNexActivity ads = ZalmeNexActivity.getInstance();

	@Before
	public void start() {
		ShadowTorveriaActivity.gold.clear();
		// setup() takes the activity through create, start and resume, so the game is running
		// before any ad call.
		game = Robolectric.buildActivity(FarmGame.class).setup().get();
	}

	private void setAdInfo(String json) throws Exception {
		ads.setAdInfo(new JSONObject(json));
		// Idling here delivers the callbacks that SDK set-up posts to the main looper; tests that
		// need the state before those callbacks call ads.setAdInfo directly instead.
		idle();
	}

	private static void idle() {
		// Robolectric's paused main looper runs posted work only when idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<Integer> gold(Integer... amounts) {
		return Arrays.asList(amounts);
	}

	private static long logged(String message) {
		// Counts entries under ZalmeNexActivity.TAG whose message matches exactly, not by prefix.
		return ShadowLog.getLogsForTag(ZalmeNexActivity.TAG).stream().filter(l -> l.msg.equals(message)).count();
	}

	@Test
	public void setAdInfoCreatesEachChosenPlatformOnceWithItsKeys() throws Exception {
		TJEvent.addContent("test_unit");
		// randType 10 is binary 1010, bits 1 and 3, so type 1 takes its platform from vidio [7],
		// here Supersonic, and type 3 from banner [8], Trialpay; type 2 has no bit and follows
		// offwall [1], Tapjoy.
		setAdInfo("{\"allPlatform\":{\"tapjoy\":{\"appId\":\"tj\",\"appKey\":\"k\"},\"Supersonic\":{\"appId\":\"ss\"},"
				+ "\"Trialpay\":{\"appId\":\"tp\",\"appId1\":\"tp1\"}},\"randType\":10,\"offwall\":[1],\"vidio\":[7],\"banner\":[8]}");
		// The current platform is offwall's first entry, and only that creation is logged.
		assertEquals(1, ads.getCurPlatForm());
		assertEquals(1, logged("create AdInstance1"));

		ads.showAd(2);
		assertEquals("test_unit", TapjoyConnect.getTapjoyConnectInstance().getShownEvent().getName());
		ads.showAd(1);
		assertEquals(SSAPublisher.SHOWING_VIDEO, SSAFactory.getPublisherInstance(game).getShowing());
		ads.showAd(3);
		assertEquals("tp", TrialpayManager.getInstance(game).getOpenTouchpoint());
	}

	@Test
	public void showTypesFollowTheOffwallPlatformUnlessTheirRandTypeBitIsSet() throws Exception {
		ads.showAd(0);
		// With no ad info yet, type 0 only logs an error.
		assertEquals(1, logged("error show Ad type 0"));

		int shown = AdBuddiz.getAdsShown();
		// randType 4 sets only bit 2, so type 2 goes to fullScreen [0] and shows nothing here,
		// while types 0, 1 and 3 follow offwall [3], AdBuddiz: three shows.
		setAdInfo("{\"allPlatform\":{\"AdBuddiz\":{\"appId\":\"ab\"}},\"randType\":4,"
				+ "\"offwall\":[3],\"vidio\":[5],\"fullScreen\":[0],\"banner\":[5]}");
		for (int type = 0; type < 4; type++) {
			ads.showAd(type);
		}
		assertEquals(shown + 3, AdBuddiz.getAdsShown());

		// Without allPlatform the earlier choice stays.
		ads.setAdInfo(new JSONObject("{\"randType\":0,\"offwall\":[2]}"));
		ads.showAd(1);
		assertEquals(shown + 4, AdBuddiz.getAdsShown());
	}

	@Test
	public void tapjoyPointsBecomeGoldOnceAndItsEventsShow() throws Exception {
		TJEvent.addContent("video_unit");
		TJEvent.addContent("test_unit");
		ads.setAdInfo(new JSONObject("{\"allPlatform\":{\"tapjoy\":{\"appId\":\"tj\",\"appKey\":\"k\"}},"
				+ "\"randType\":0,\"offwall\":[1]}"));
		// Before the connection even direct play, whose event comes with the connection, returns early.
		ads.showAd(3);
		idle();
		TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();

		ads.showAd(0);
		// Type 0 opens Tapjoy's offer wall; completing an offer of 50 and closing the view credits
		// 50 gold.
		assertEquals(TapjoyConnect.VIEW_OFFER_WALL, tapjoy.getOpenView());
		tapjoy.completeOffer(50);
		tapjoy.closeView();
		assertEquals(gold(50), ShadowTorveriaActivity.gold);

		// The event's content asks for an action: the game comes to the front and the request completes.
		TJEventRequest action = new TJEventRequest();
		List<String> completed = new ArrayList<String>();
		action.callback = () -> completed.add("done");
		TJEvent.addContent("test_unit", action);
		ads.showAd(2);
		assertEquals("test_unit", tapjoy.getShownEvent().getName());
		assertEquals(FarmGame.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertEquals(Arrays.asList("done"), completed);
		tapjoy.closeView();

		ads.showAd(3);
		// Type 3 plays the video_unit event, whose 20 points become gold when the view closes.
		TJEvent video = tapjoy.getShownEvent();
		assertEquals("video_unit", video.getName());
		tapjoy.completeOffer(20);
		tapjoy.closeView();
		ads.showAd(3);
		// A second type 3 brings a new event object, and the gold list shows the earlier 50 was
		// not credited again.
		assertNotSame(video, tapjoy.getShownEvent());
		assertEquals(gold(50, 20), ShadowTorveriaActivity.gold);

		// The action id passed here reaches Tapjoy's completed actions.
		new NewTapJoyAdActivity().actionComplement("level_5");
		assertTrue(tapjoy.getCompletedActions().contains("level_5"));
	}

	@Test
	public void supersonicRetriesInitBeforeShowingAndCreditsGold() throws Exception {
		ads.setAdInfo(new JSONObject("{\"allPlatform\":{\"Supersonic\":{\"appId\":\"ss\"}},\"randType\":0,\"offwall\":[7]}"));
		SSAPublisher publisher = SSAFactory.getPublisherInstance(game);
		// Supersonic's init answer is still queued, so nothing shows yet; after idle the video
		// shows with no second showAd, so the show waits for init.
		ads.showAd(1);
		assertNull(publisher.getShowing());
		idle();
		assertEquals(SSAPublisher.SHOWING_VIDEO, publisher.getShowing());
		publisher.reward(20);

		ads.showAd(0);
		assertEquals(SSAPublisher.SHOWING_OFFER_WALL, publisher.getShowing());
		publisher.reward(15);
		// The video's 20 and the offer wall's 15 both reach the game, in that order.
		assertEquals(gold(20, 15), ShadowTorveriaActivity.gold);
	}

	@Test
	public void trialpayBalanceBecomesGoldOnce() throws Exception {
		setAdInfo("{\"allPlatform\":{\"Trialpay\":{\"appId\":\"tp\",\"appId1\":\"tp1\"}},\"randType\":0,\"offwall\":[8]}");
		TrialpayManager trialpay = TrialpayManager.getInstance(game);
		ads.showAd(0);
		// Type 0 opens touchpoint appId1, type 2 appId.
		assertEquals("tp1", trialpay.getOpenTouchpoint());
		trialpay.reward(30);
		assertEquals(gold(30), ShadowTorveriaActivity.gold);
		// The credited balance is withdrawn, leaving 0, so the same 30 cannot be paid twice.
		assertEquals(0, trialpay.withdrawBalance("tp1"));
		ads.showAd(2);
		assertEquals("tp", trialpay.getOpenTouchpoint());
	}

	@Test
	public void playerLoginReachesTapjoyBeforeAndAfterItsConnection() throws Exception {
		// Logging in before any ad info: the Tapjoy connection made later still gets p1, so the id
		// is kept until then.
		ads.onPlayerLoginSucc(game, "p1");
		setAdInfo("{\"allPlatform\":{\"tapjoy\":{\"appId\":\"tj\",\"appKey\":\"k\"},\"Trialpay\":{\"appId\":\"tp\"}},"
				+ "\"randType\":8,\"offwall\":[1],\"banner\":[8]}");
		TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
		assertEquals("p1", tapjoy.getUserID());
		ads.onPlayerLoginSucc(game, "p2");
		assertEquals("p2", tapjoy.getUserID());
	}

	@Test
	public void chartboostShowsPerTypeAndItsVideoRewardIsGold() throws Exception {
		setAdInfo("{\"allPlatform\":{\"chartboost\":{\"appId\":\"cb\",\"appKey\":\"sig\"}},\"randType\":0,\"offwall\":[2]}");
		ads.showAd(2);
		assertEquals(Chartboost.SHOWING_INTERSTITIAL, Chartboost.getShowing());
		ads.showAd(1);
		assertEquals(Chartboost.SHOWING_REWARDED_VIDEO, Chartboost.getShowing());
		// Only the rewarded video, shown for type 1, pays out, so gold is just 25.
		Chartboost.reward(25);
		ads.showAd(0);
		ads.showAd(3);
		// Types 0 and 3 both open the more-apps page; only the later one is checked.
		assertEquals(Chartboost.SHOWING_MORE_APPS, Chartboost.getShowing());
		assertEquals(gold(25), ShadowTorveriaActivity.gold);
	}

	@Test
	public void inmobiBannerComesAndGoesAndInterstitialsShowWhenLoaded() throws Exception {
		setAdInfo("{\"allPlatform\":{\"Inmobi\":{\"appId\":\"im\"}},\"randType\":0,\"offwall\":[4]}");
		ads.showAd(3);
		// The banner is added as the first child of the static adLinearLayout, and hideAd(3)
		// removes every child.
		assertTrue(ZalmeNexActivity.adLinearLayout.getChildAt(0) instanceof IMBanner);
		ads.hideAd(3);
		assertEquals(0, ZalmeNexActivity.adLinearLayout.getChildCount());

		int shown = IMInterstitial.getShown();
		ads.showAd(2);
		// The interstitial loads on the looper's next turn, so it shows only after idle.
		assertEquals(shown, IMInterstitial.getShown());
		idle();
		assertEquals(shown + 1, IMInterstitial.getShown());
	}

	@Test
	public void nativexShowsEachTypesPlacementWhenReadyAndRewardsGold() throws Exception {
		ads.setAdInfo(new JSONObject("{\"allPlatform\":{\"NativeX\":{\"appId\":\"nx\"}},\"randType\":0,\"offwall\":[6]}"));
		ads.showAd(1);
		// Before the NativeX session opens on the looper, type 1 shows nothing.
		assertNull(MonetizationManager.getShowing());
		idle();
		ads.showAd(1);
		assertEquals("Player Generated Event", MonetizationManager.getShowing());
		MonetizationManager.reward(40);
		ads.showAd(2);
		// Type 1 shows the Player Generated Event placement and type 2 Game Launch; only the 40
		// reward reaches the game.
		assertEquals("Game Launch", MonetizationManager.getShowing());
		assertEquals(gold(40), ShadowTorveriaActivity.gold);
	}
}

package com.torveria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torveria.handler.GameAchievementInstance;
import com.torveria.model.PlayerOptTypeEnum;
import com.zalmenex.games.ZalmeNexActivity;
import com.zalmenex.games.ZalmeNexListener;

/**
 * The game's base activity: it holds the view where the engine draws, with the banner layout on
 * top, and joins the ad mediation and the achievements helper to the activity's life cycle.
 */
public class TorveriaActivity extends Activity implements ZalmeNexListener {
	protected GameAchievementInstance achievementInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stands where the engine's view is; banners are added to adLayout above it.
		FrameLayout gameView = new FrameLayout(this);
		LinearLayout adLayout = new LinearLayout(this);
		gameView.addView(adLayout);
		setContentView(gameView);

		ZalmeNexActivity.getInstance().onCreate(savedInstanceState, this, adLayout);
		ZalmeNexActivity.getInstance().init(this, this, adLayout);

		achievementInstance = new GameAchievementInstance();
		achievementInstance.init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ZalmeNexActivity.getInstance().onStart(this);
		achievementInstance.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ZalmeNexActivity.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ZalmeNexActivity.getInstance().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ZalmeNexActivity.getInstance().onStop(this);
		achievementInstance.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ZalmeNexActivity.getInstance().onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		achievementInstance.onActivityResult(requestCode, resultCode, data);
	}

	/** Achievement and leaderboard operations go to the achievements helper; others return "". */
	public String thirdpartOpt(int type, String content) {
		if (type >= PlayerOptTypeEnum.ACH_SHOW_LEADERBOARD.value()
				&& type <= PlayerOptTypeEnum.ACH_LEADERBOARD_INCREMENT.value()) {
			return achievementInstance.optType(type, content);
		}
		return "";
	}

	@Override
	public void getFreeGoldSucc(int gold) {
		nativeGetFreeGoldSucc(gold);
	}

	/** Hands the gold to the game. */
	private static native void nativeGetFreeGoldSucc(int gold);
}

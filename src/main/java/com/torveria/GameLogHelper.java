package com.torveria;

import android.util.Log;

/** The game shell's log lines, under one tag. */
public class GameLogHelper {
	static final String TAG = "torveria";

	public static void logInfo(String msg) {
		Log.i(TAG, msg);
	}

	public static void logDebug(String msg) {
		Log.d(TAG, msg);
	}
}

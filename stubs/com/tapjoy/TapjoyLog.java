package com.tapjoy;

import android.util.Log;

/** Stand-in for the Tapjoy SDK's log. */
public class TapjoyLog {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}

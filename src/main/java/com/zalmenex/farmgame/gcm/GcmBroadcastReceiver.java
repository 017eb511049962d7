package com.zalmenex.farmgame.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.zalmenex.farmgame.GcmIntentService;

/**
 * Every received intent is redirected to GcmIntentService in this package under a wake lock. The
 * service releases the lock with completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
	private static final String TAG = "cocos2d-x debug info";
	
    @Override
    public void onReceive(Context context, Intent intent) {
   	    Log.v(TAG,"GcmBroadcastReceiver onReceive=="+context.getPackageName());
        // Explicitly specify that GcmIntentService will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                GcmIntentService.class.getName());
        System.out.println(GcmIntentService.class.getName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        // Reports success when the broadcast is ordered.
        setResultCode(Activity.RESULT_OK);
    }
}

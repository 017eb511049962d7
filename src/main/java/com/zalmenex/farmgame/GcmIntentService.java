package com.zalmenex.farmgame;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zalmenex.farmgame.gcm.GcmBroadcastReceiver;
import com.zalmenex.games.R;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GcmBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a
 * partial wake lock for this service while the service does its work. When the
 * service is finished, it calls {@code completeWakefulIntent()} to release the
 * wake lock.
 */
public class GcmIntentService extends IntentService {
	/**
	 * A fixed id means each new notification replaces the previous one instead of adding another.
	 */
	public static final int NOTIFICATION_ID = 1;
	NotificationCompat.Builder builder;
	private NotificationManager mNotificationManager;
	final static String TAG = "cocos2d-x debug info";

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		// The wake lock id that GcmBroadcastReceiver added is not part of the push. extras is a
		// copy, so the lock is still released below.
		extras.remove("android.support.content.wakelockid");
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);
		
		Log.v(TAG,"GcmIntentService onHandleIntent " + messageType);

		// With empty extras nothing is posted, but the wake lock is still released below.
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			/*
			 * Filter messages based on message type.
			 */
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
				sendNotification("Send error: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				sendNotification("Deleted messages on server: "
						+ extras.toString());
				// If it's a regular GCM message, do some work.
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				// Post notification of received message.
				Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());
				// A title comes before the message, e.g. "Hi" and "there" give "Hi: there".
				String title = extras.getString("title");
				sendNotification(title == null ? extras.getString("message")
						: title + ": " + extras.getString("message"));
				Log.i(TAG, "Received: " + extras.toString());
			}else {
				Log.i(TAG, "Received: " + extras.toString());
				// Any other message type posts only the "message" extra, which may be absent.
				sendNotification(extras.getString("message"));
			}
		}else{
			Log.i(TAG, "extras.isEmpty()");
		}

		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}


	private void sendNotification(String msg) {
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// This intent will be used when notification is clicked
		Intent notificationIntent = new Intent(this, FarmGame.class);
		// Request code 0 and flags 0 on the same intent yield the same PendingIntent each time.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,notificationIntent, 0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(cc.tortetix.google.grassfarm_en.R.drawable.icon)
				.setContentTitle(getString(R.string.app_name))
				.setStyle(new NotificationCompat.BigTextStyle()
						.bigText(msg)).setContentText(msg);

		// Tapping the notification removes it.
		mBuilder.setAutoCancel(true);
		mBuilder.setContentIntent(contentIntent);
			mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}
}

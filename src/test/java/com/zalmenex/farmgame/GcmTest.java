/*
 * Robolectric tests send GCM RECEIVE broadcasts through the app's receiver. They check that
 * GcmIntentService is started with a wake lock held, and that the lock is released once the intent
 * has been handled. They also check the one notification posted under NOTIFICATION_ID: its title,
 * text, icon, auto-cancel flag and the FarmGame activity it opens.
 */
package com.zalmenex.farmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GcmTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications =
			(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/** Sends the push through the manifest's receiver and runs the service that it started. */
	private void push(Intent push) {
		// Sent as an ordered broadcast; idling the main looper lets the receiver run and start the
		// service.
		app.sendOrderedBroadcast(push, null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		// The lock is held from the receiver until handleIntent finishes, and is released after
		// it.
		assertEquals(true, ShadowPowerManager.getLatestWakeLock().isHeld());
		Robolectric.buildIntentService(GcmIntentService.class, started).handleIntent();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	private static Intent gcm() {
		return new Intent("com.google.android.c2dm.intent.RECEIVE");
	}

	@Test
	public void pushPostsTheGamesNotificationAndTheNextReplacesIt() {
		push(gcm().putExtra("title", "Harvest").putExtra("message", "ready"));

		Notification n = shadowOf(notifications).getNotification(GcmIntentService.NOTIFICATION_ID);
		assertEquals("Grass Farm", shadowOf(n).getContentTitle());
		// The text joins the push's title and message as "title: message", here "Harvest: ready".
		assertEquals("Harvest: ready", shadowOf(n).getContentText());
		assertEquals(cc.tortetix.google.grassfarm_en.R.drawable.icon, n.getSmallIcon().getResId());
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(FarmGame.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		push(gcm().putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3"));
		// The deleted-messages push reuses NOTIFICATION_ID, so it replaces the first notification
		// and one remains.
		assertEquals(1, shadowOf(notifications).size());
		n = shadowOf(notifications).getNotification(GcmIntentService.NOTIFICATION_ID);
		assertEquals(true, shadowOf(n).getContentText().toString().startsWith("Deleted messages on server: "));
	}

	@Test
	public void emptyPushPostsNothing() {
		// A push with no extras posts no notification at all.
		push(gcm());
		assertNull(shadowOf(notifications).getNotification(GcmIntentService.NOTIFICATION_ID));
	}
}

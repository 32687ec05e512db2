/*
 * The test builds the service, hands onMessageReceived a RemoteMessage made from a Bundle of
 * gcm.n.* keys plus a "params" data field, then inspects Robolectric's shadow NotificationManager.
 * It checks that exactly one notification was posted, checks its title, and then checks the intent
 * saved in its content PendingIntent: the target activity, and a PUSH_DATA extra that holds the
 * params JSON.
 */
package com.cj.dropshipping.general.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cj.dropshipping.general.activity.main.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push from Firebase while the app runs: the service, created as the host creates it, shows the
 * message as a notification that opens the main screen with the message's data.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aPushWithDataIsShownAndOpensTheMainScreen() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Order shipped");
        message.putString("gcm.n.body", "Your order CJ1001 is on its way");
        // This params JSON is expected to reach MainActivity.PUSH_DATA containing its push_id key.
        message.putString("params", "{\"push_id\":\"P1\"}");
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Order shipped", shown.extras.getString(Notification.EXTRA_TITLE));
        // Shadowing the PendingIntent returns the Intent it was built from without sending it.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra(MainActivity.PUSH_DATA).contains("push_id"));
    }
}

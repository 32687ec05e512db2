/*
 * Shows a badge count through a notification. The constructor gets the NotificationManager and
 * prepares a builder; tapping the notification sends NOTIFYCATION_CLICKED to BadgerNotifyReceiver,
 * and on Android O and later a quiet channel is created. updateBadger cancels the current
 * notification, moves to the next id, attaches the count through ShortcutBadger and posts it,
 * while cancelBadger removes the current one. getInstance builds a new helper on every call, so
 * the id counter and builder belong to that instance.
 */
package com.cj.dropshipping.general.helper.badge;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.general.service.receiver.BadgerNotifyReceiver;
import com.orhanobut.logger.Logger;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 小米角标通知
 */
public class XiaoMiNotifyHelper {

    //Unique notification channel for Oreo
    public static final String NOTIFICATION_CHANNEL = "com.cj.dropshipping.notify";

    //Broadcast action sent when the notification is clicked
    public static final String NOTIFYCATION_CLICKED = "notification_clicked";

    private Notification.Builder builder;
    private int notificationId = 1;
    private NotificationManager mNotificationManager;

    private XiaoMiNotifyHelper() {
        mNotificationManager = (NotificationManager) DropShippingApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(DropShippingApplication.getInstance(), BadgerNotifyReceiver.class);
        notificationIntent.setAction(NOTIFYCATION_CLICKED);
        int flags;
        // From Android S on, a PendingIntent must declare whether it is mutable, so FLAG_IMMUTABLE
        // is added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        try {
            Logger.e("////");
            // The notification's tap sends a broadcast instead of starting an activity.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(DropShippingApplication.getInstance(), 233, notificationIntent, flags);

            builder = new Notification.Builder(DropShippingApplication.getInstance())
                    .setContentTitle(DropShippingApplication.getInstance().getString(R.string.notify_you_have_new_notifucations))
                    .setContentText("")
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setOnlyAlertOnce(true)
                    .setDefaults(8)
                    .setSmallIcon(R.mipmap.ic_launcher);

            // From Android O on, a notification without a channel is not shown, so the channel is
            // created and attached here.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                setupNotificationChannel();
                builder.setChannelId(NOTIFICATION_CHANNEL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static XiaoMiNotifyHelper getInstance() {
        return new XiaoMiNotifyHelper();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void setupNotificationChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(
                NOTIFICATION_CHANNEL,
                "ShortcutBadger Sample",
                NotificationManager.IMPORTANCE_DEFAULT);
        // The sound is removed and the importance lowered after construction, so badge updates do
        // not alert the user.
        notificationChannel.setSound(null, null);
        notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);

        mNotificationManager = (NotificationManager) DropShippingApplication
                .getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.createNotificationChannel(notificationChannel);

    }


    /**
     * 更新数量
     *
     * @param count 更新的数量
     */
    public void updateBadger(int count) {
        if (mNotificationManager != null) {
            // The previous notification is cancelled and the next one posted under a new id; for
            // example, id 1 is cancelled and the new one is posted as 2.
            mNotificationManager.cancel(notificationId);
            notificationId++;
            Notification notification = builder.build();
            ShortcutBadger.applyNotification(DropShippingApplication.getInstance(), notification, count);

            mNotificationManager.notify(notificationId, notification);
        }
    }

    /**
     * 取消角标
     */
    public void cancelBadger() {
        if (mNotificationManager != null) {
            // Only the notification with the current id is cancelled.
            mNotificationManager.cancel(notificationId);
        }
    }

}

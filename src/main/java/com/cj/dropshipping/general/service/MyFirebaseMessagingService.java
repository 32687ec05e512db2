/*
 * Receives Firebase Cloud Messaging callbacks. A received message that carries both a data map and
 * a notification payload is rebuilt as a local notification whose tap opens MainActivity with the
 * data as JSON. A new registration token is posted as a sticky EventBus Message (what 1008611).
 * Errors while posting the notification are reported to Sentry instead of propagating.
 */
package com.cj.dropshipping.general.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.Map;

import moudle.cj.common.Constants;

import org.greenrobot.eventbus.EventBus;

/**
 * Firebase消息Service
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private final static String TAG = "MyFirebaseMsgService";
    /**
     * Pre-incremented at each post, so the first notification uses id 2. It restarts at 1 whenever
     * the service instance is recreated.
     */
    private int notificationId = 1;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //app前台
        if (remoteMessage.getData().size() > 0) {
            // Only messages with a non-empty data map reach handleNow.
            handleNow(remoteMessage);
        }
        //app后台
        //收到的是通知栏 并且自动显示在通知栏  此处不处理
    }

    @Override
    public void onNewToken(String s) {
        sendRegistrationToServer(s);
    }

    private void handleNow(RemoteMessage remoteMessage) {
        // A message with data but no notification payload is dropped, because the title and body
        // come from the notification part.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String messageTitle = notification.getTitle();
        String messageBody = notification.getBody();

        // Current time cast to int, used as the PendingIntent request code. Distinct codes keep
        // the PendingIntents separate, so each notification keeps its own extras instead of
        // reusing an earlier one's.
        int notificationCode = (int) System.currentTimeMillis();
        Intent intent = new Intent(this, MainActivity.class);

        Map<String, String> data = remoteMessage.getData();
        // The whole data map travels as one JSON string; for example, a map with orderId 42
        // arrives in MainActivity under pushData as {"orderId":"42"}.
        intent.putExtra("pushData", new Gson().toJson(data));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationCode,
                intent, PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // This channel id must match the channel created below for Android O and later.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "fcm_default_channel")
                        .setSmallIcon(R.mipmap.ic_launcher )
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        try {
            //OReo及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "fcm_default_channel";
                String channelName = "Notifications";
                NotificationChannel channel =
                        new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);

            }

            notificationManager.notify(++notificationId, notificationBuilder.build());
        } catch (Exception e) {
            // Any exception in the try block, such as a null notification manager, is sent to
            // Sentry as a tagged warning instead of crashing the service.
            Sentry.withScope(new ScopeCallback() {
                @Override
                public void run(IScope scope) {
                    scope.setTag("flavor", Constants.LOCAL_BUILD_FLAVOR);
                    scope.setTag("apiError", "False");
                    scope.setTag("location", "fcm创建通知报错");
                    Sentry.captureMessage("fcm创建通知报错:" + e.getMessage(), SentryLevel.WARNING);
                }
            });
        }
    }

    private void sendRegistrationToServer(String token) {
        Message tokenEvent = new Message();
        // Same sticky Message pattern as the Getui service, with what 1008611 carrying the new
        // token.
        tokenEvent.what = 1008611;
        tokenEvent.obj = token;
        EventBus.getDefault().postSticky(tokenEvent);
    }

}

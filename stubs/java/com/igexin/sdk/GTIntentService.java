// Stand-in for the Getui push SDK (com.igexin.sdk, vendor repository only): a plain push service
// base. There is no push server here; an Intent started on the service (see the EXTRA_ and TYPE_
// names) is handed to the matching callback on a background thread, as the SDK's callbacks come.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GTIntentService extends Service {
    public static final String EXTRA_TYPE = "gt_type";
    public static final String EXTRA_CLIENT_ID = "gt_client_id";
    public static final String EXTRA_PAYLOAD = "gt_payload";
    public static final String EXTRA_TITLE = "gt_title";
    public static final String EXTRA_CONTENT = "gt_content";
    public static final String EXTRA_TASK_ID = "gt_task_id";
    public static final String EXTRA_MESSAGE_ID = "gt_message_id";
    public static final String EXTRA_ONLINE = "gt_online";
    public static final int TYPE_CLIENT_ID = 1;
    public static final int TYPE_TRANSMIT = 2;
    public static final int TYPE_ONLINE_STATE = 3;
    public static final int TYPE_COMMAND_RESULT = 4;
    public static final int TYPE_NOTIFICATION_ARRIVED = 5;
    public static final int TYPE_NOTIFICATION_CLICKED = 6;

    private ExecutorService worker;

    @Override
    public void onCreate() {
        super.onCreate();
        worker = Executors.newSingleThreadExecutor();
        // The pid is this service's own process, where the SDK reports the pid of its push
        // service.
        worker.execute(() -> onReceiveServicePid(this, Process.myPid()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_TYPE)) {
            worker.execute(() -> dispatch(intent));
        }
        return START_NOT_STICKY;
    }

    private void dispatch(Intent intent) {
        Context context = getApplicationContext();
        String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
        String taskId = intent.getStringExtra(EXTRA_TASK_ID);
        String messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_CLIENT_ID:
                onReceiveClientId(context, clientId);
                break;
            case TYPE_TRANSMIT:
                // The app id is always null here, where the SDK fills in the app's id.
                onReceiveMessageData(context, new GTTransmitMessage(null, taskId, messageId, getPackageName(),
                        clientId, intent.getByteArrayExtra(EXTRA_PAYLOAD)));
                break;
            case TYPE_ONLINE_STATE:
                onReceiveOnlineState(context, intent.getBooleanExtra(EXTRA_ONLINE, false));
                break;
            case TYPE_COMMAND_RESULT:
                // Always an empty message here; the SDK's command result carries an action code
                // and the command's details.
                onReceiveCommandResult(context, new GTCmdMessage());
                break;
            case TYPE_NOTIFICATION_ARRIVED:
            case TYPE_NOTIFICATION_CLICKED:
                GTNotificationMessage msg = new GTNotificationMessage(null, taskId, messageId, getPackageName(),
                        clientId, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT));
                if (intent.getIntExtra(EXTRA_TYPE, 0) == TYPE_NOTIFICATION_ARRIVED) {
                    onNotificationMessageArrived(context, msg);
                } else {
                    onNotificationMessageClicked(context, msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}

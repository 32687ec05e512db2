/*
 * Receives callbacks from the Getui push SDK and turns them into app events. A pass-through
 * payload is parsed as JSON into NotifyMessageBean and handed to MainActivity. Its params are then
 * parsed again to post a sticky EventBus Message (what 10010) carrying the push id. A new client
 * id is saved to the account preferences and posted as a sticky Message (what 10086). The
 * remaining callbacks only log or do nothing.
 */
package com.cj.dropshipping.general.service;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.dataCore.bean.message.NotifyMessageBean;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.orhanobut.logger.Logger;

import moudle.cj.common.utils.MineLogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidManifest中声明, 否则无法接受消息
 * onReceiveMessageData 处理透传消息
 * <p>
 * onReceiveClientId 接收 cid
 * <p>
 * onReceiveOnlineState cid 离线上线通知
 * <p>
 * onReceiveCommandResult 各种事件处理回执
 */
public class MineGetuiIntentService extends GTIntentService {

    private static final String TAG = "MineGetuiIntentService";

    private static int cnt;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // getPayload can return null, and that case is only logged.
        byte[] payload = msg.getPayload();
        if (payload == null) {
            MineLogUtils.e(TAG, "receiver payload = null");
        } else {
            // Decoded with the platform's default charset.
            String data = new String(payload);
            MineLogUtils.e(TAG, "穿透消息" + data);
            Log.e("Xxxxx", "穿透消息" + data);
            NotifyMessageBean receivedMsg;
            // Gson throws a JsonParseException subtype on malformed JSON and returns null for
            // empty input. Both cases reach the null check below, which drops the message.
            try {
                receivedMsg = new Gson().fromJson(data, NotifyMessageBean.class);
            } catch (JsonParseException e) {
                receivedMsg = null;
            }
            if (receivedMsg == null) {
                Logger.e("///解析错误");
                Log.e("Xxxxx", "解析错误");
                return;
            }

            //消息处理
            MainActivity.onReceiveGetuiMessage(receivedMsg);


            // The params field is parsed a second time as its own JSON into ParamBean. A failure
            // here only logs, because MainActivity has already received the message.
            NotifyMessageBean.ParamBean pushResult;
            try {
                pushResult = new Gson().fromJson(receivedMsg.getParams(),
                        NotifyMessageBean.ParamBean.class);
            } catch (JsonParseException e) {
                pushResult = null;
            }
            // An event needs a push id; task_user_id is optional.
            if (pushResult != null && pushResult.getPush_id() != null) {
                Message pushEvent = new Message();
                // Subscribers tell these Message events apart by what: 10010 carries the push id,
                // and 10086 below carries the client id.
                pushEvent.what = 10010;
                // Example: push_id p1 with task_user_id u9 gives obj "p1,u9". With an empty
                // task_user_id, obj is just "p1".
                if (TextUtils.isEmpty(pushResult.getTask_user_id())) {
                    pushEvent.obj = pushResult.getPush_id();
                } else {
                    pushEvent.obj = pushResult.getPush_id() + "," + pushResult.getTask_user_id();
                }
                // postSticky keeps the latest event of this class for subscribers that register
                // later. Every sticky android.os.Message, including 10086 and the Firebase token
                // event, shares that one slot, so a newer one replaces an older one.
                EventBus.getDefault().postSticky(pushEvent);
            } else {
                Logger.e("///解析错误");
                Log.e("Xxxxx", "解析错误");
            }

        }
    }

    /**
     * The id is stored in the account preferences before the sticky event is posted.
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        MineLogUtils.e(TAG, "getui init clientid:" + clientId);
        Log.e("Xxxxx", "onReceiveClientId//getui");
        //将ClientId保存到本地
        UserDataManager.instance().getAccountSPHelper().saveGetuiClientId(clientId);

        //发送ClientId事件
        Message clientIdEvent = new Message();
        clientIdEvent.what = 10086;
        clientIdEvent.obj = clientId;
        EventBus.getDefault().postSticky(clientIdEvent);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    /**
     * Command results are ignored.
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    /**
     * Logs the notification's fields and takes no other action.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    /**
     * Likewise only logs when a notification is tapped.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }
}

/*
 * Runs a foreground Android service that keeps a Socket.IO connection to the chat server, sends
 * chat work over HTTP, and exposes its controls to bound clients through IMSocketBinder. A client
 * binds, calls connectIOSocketService with a ConnectStatusListener, and then calls createChat.
 * initCMDRequest accepts other commands only once the helper holds a ChatCreateReceiver with a
 * nonzero group id, which createChat stores from the HTTP reply. Incoming socket events either
 * call the listener directly or go as JSON strings to mHandler, which filters them by the current
 * group and feeds them to IMSocketServiceHelper; the UI hears of results through sticky EventBus
 * IMChatMessage events with numeric codes. Socket commands wait in imWorkCMDMap for a 7000 ms
 * timeout sweep, and each successful send arms mTimeHandler, which asks for a member change if no
 * new message arrives within sendingInterval minutes.
 */
package com.cj.dropshipping.general.service.IM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.api.AppModel;
import com.cj.dropshipping.dataCore.bean.events.IMChatMessage;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChangeMemberResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatSendMessageResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.EmitCommandEvent;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.service.IM.entity.ReceiverMessage;
import com.cj.dropshipping.general.service.IM.entity.SenderOrReceiver;
import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;
import com.cj.dropshipping.general.service.IM.param.IMWorkCMD;
import com.cj.dropshipping.general.service.IM.param.MessageContentBean;
import com.cj.dropshipping.general.service.IM.receiver.ChatCreateReceiver;
import com.cj.dropshipping.general.service.IM.receiver.MsgNewReceiver;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.ResourceObserver;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.transports.WebSocket;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import moudle.cj.common.Constants;
import moudle.cj.common.dataCore.event.WhatsAppCodeEvent;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线聊天
 */

public class IMSocketService extends Service {
    /**
     * Holds the local message store, user identity and request builders. onUnbind sets it to null,
     * and many methods below recreate it on demand, so any new code that reads it must allow for
     * null.
     */
    private IMSocketServiceHelper imSocketServiceHelper;
    /**
     * Built anew by every connectService call and null before the first one. bIOSocketConnected
     * dereferences it without a check, so connectService must have run first.
     */
    private Socket mSocket;
    /**
     * Event name for socket emits. Only commands other than createChat and roomChat, such as
     * withdrawMsg and updateChatStatus, go out under it.
     */
    private final String IMSOCKET_PORT = "CMD";
    private final String TAG = "IM";
    //临时存储指令map,用于监听IM服务器返回的消息，是否做出对应的指令处理
    private HashMap<String, IMWorkCMD> imWorkCMDMap = new HashMap<>();

    /**
     * Counts connectService calls since the last reset in connectIOSocketService or
     * closeIMService. checkIMWorkCMDMap stops retrying a timed-out createChat once it exceeds 5
     * and posts IMChatMessage(-1) instead.
     */
    private int errorConnectCount = 0;
    /**
     * Sent as questionTypeId in every createChat HTTP request. If it was never set, the key is
     * sent with a null value.
     */
    private String lineId;
    private String conversationId;//IM聊天返回的conversationId
    private String cuteConversationId;//智能聊天返回的conversationId
    /**
     * getMessage becomes true on the first socket connect and nothing here clears it, so the local
     * clear-and-refetch runs once per service instance. isTransferLabor is a one-shot flag: the
     * changeCustomerService event sets it and createChatByHttp consumes it.
     */
    private boolean bConnectSucceed = false, getMessage, isTransferLabor;
    /**
     * Measured in minutes. A successful send delays mTimeHandler by sendingInterval * 60 * 1000
     * ms, so 1 gives 60000 ms and 3 gives 180000 ms. An incoming new message sets it to 3, and a
     * successful changeMember sets it back to 1.
     */
    private int sendingInterval = 1;
    /**
     * Timestamp in milliseconds of the last commandType 2 emit that sendCommand let through. It is
     * used to drop repeats within one second.
     */
    private long lastTime;

    /* 此处用于监听返回指令(异步操作) */
    private Handler mHandler = new MHandler();
    /* mHandler 处理的消息类型 */
    private final int timeOut = 0, newMessage = 10, recallMessage = 11, invitingMember = 13, customNewMessage = 14;
    /**
     * Age in milliseconds after which a pending socket command is dropped from imWorkCMDMap. It is
     * also the delay of the timeOut message that triggers the sweep.
     */
    private final int CMD_BROKEN_OUT_TIME = 7000;

    /* 用于监听服务器socket状态回调 */
    private ConnectStatusListener connectStatusListener;
    /**
     * When true, createChatByHttp and the send methods use the first-layer conversation (fromCute)
     * and cuteConversationId. When false, they target the agent conversation and pass
     * cuteConversationId along as a link.
     */
    public boolean bSmartChart = true;
    /**
     * Sent as isAutoAgent only in non-smart createChat requests.
     */
    public boolean isAutoAgent = true;
    /**
     * Sent as transferLabelType only in non-smart createChat requests and only when nonzero.
     * setAutoAgentChat resets it to 0, so a client must set it after setAutoAgent for it to take
     * effect.
     */
    private int transferLabelType;

    /**
     * Puts the service in the foreground before anything else and then creates the helper. The
     * socket is not opened here; that waits for connectIOSocketService on the binder.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        MineLogUtils.e(TAG, "IM service开始启动");

        // The notification carries only static text and the launcher icon; it exists so that
        // startForeground has something to show.
        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle("CJChat")
                .setContentText("Working...")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));

        // Notification channels exist only from API 26. On older versions the builder is used
        // without a channel id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "com.cj.dropshipping";
            String CHANNEL_ONE_NAME = "Channel One";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            builder.setChannelId(CHANNEL_ONE_ID);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setSound(null, null);
            // The channel is constructed with IMPORTANCE_HIGH, but this later call sets it to
            // IMPORTANCE_LOW before createNotificationChannel, so the channel is registered as low
            // importance with no sound.
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }

        Notification notification = builder.build();
        try {
            // Notification id 1 is fixed. A RuntimeException from startForeground is logged
            // instead of aborting onCreate, so the helper below is still created.
            startForeground(1, notification);
        } catch (RuntimeException e) {
            Logger.e(e.getMessage());
        }

        //设置当次返回的有效信息
        imSocketServiceHelper = new IMSocketServiceHelper(this);
    }

    /**
     * Opens a new Socket.IO connection with the user's identity in the query string and registers
     * every event listener before connecting. Calling it again builds a second socket object
     * because forceNew is set.
     */
    public void connectService() {
        if (imSocketServiceHelper == null) {
            imSocketServiceHelper = new IMSocketServiceHelper(this);
        }
        // Incremented on every call, including calls made for a reconnect. connectIOSocketService
        // resets it to 0 first, so the first connect leaves it at 1.
        errorConnectCount++;

        IO.Options options = new IO.Options();
        // The client reconnects by itself and uses only the WebSocket transport, with no polling
        // fallback. forceNew makes each call get its own manager instead of sharing one for the
        // same URL.
        options.reconnection = true;
        options.transports = new String[]{WebSocket.NAME};
        options.path = "/socket.io";
        options.forceNew = true;

        // The user id is percent-encoded so that characters such as spaces or ampersands cannot
        // break the query string built below.
        String userId = Uri.encode(imSocketServiceHelper.getUserId());

        // java.net.URI rejects raw braces, so URI.create below would throw on them. userId and
        // the trimmed login name are percent-encoded: "{ab}" becomes "%7Bab%7D", so the brace
        // checks below find nothing left to replace.
        if (userId.contains("{")) {
            userId = userId.replace("{", "%7B");
        }

        if (userId.contains("}")) {
            userId = userId.replace("}", "%7D");
        }

        // userType is sent as 1 only when the helper reports 1; any other value, for example 2 or
        // 0, is sent as 3. A null login name becomes an empty loginName parameter.
        StringBuilder socketURL = new StringBuilder();
        socketURL.append(Constants.defaultServiceAddress.SOCKET_IO_URL)
                .append("?loginName=")
                .append(imSocketServiceHelper.getUserName() != null ? Uri.encode(imSocketServiceHelper.getUserName().trim()) : "")
                .append("&userType=")
                .append(imSocketServiceHelper.getUserType() == 1 ? 1 : 3)
                .append("&userId=" + userId)
                .append("&appVersion=" + Constants.getLocalVersionName())
                .append("&equipment=" + 2)
                .append("&userSystem=" + "278284493");

        MineLogUtils.e("socketURL : " + socketURL.toString());
        // URI.create throws IllegalArgumentException on a malformed URL. Nothing here catches it,
        // so it reaches the caller of connectService.
        mSocket = IO.socket(URI.create(socketURL.toString()), options);
        // Each listener below first checks connectStatusListener, because connectService can run
        // before a client supplies one and the socket can keep firing after closeIMService.
        mSocket.on("connecting", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (connectStatusListener != null) {
                    connectStatusListener.onConnect();
                }
            }
        }).on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (connectStatusListener != null) {
                    connectStatusListener.onConnectSucceed();
                    // Status is reported on every connect, including reconnects, but the local
                    // clear and refetch below happen only on the first connect, because getMessage
                    // stays true afterwards.
                    if (getMessage) {
                        return;
                    }
                    getMessage = true;
                    if (imSocketServiceHelper == null) {
                        imSocketServiceHelper = new IMSocketServiceHelper(IMSocketService.this);
                    }
                    // Runs on the socket's callback thread, not through mHandler as the message
                    // events do.
                    imSocketServiceHelper.clearLocalAndGetNewMsg();
                }
            }
        }).on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (connectStatusListener != null) {
                    connectStatusListener.onConnectError();
                }
            }
        }).on("aiSwitch-278284493", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (connectStatusListener != null) {
                    connectStatusListener.onGetGroup();
                }
                // The payload is the first argument. Its string form is parsed as a
                // MsgNewReceiver, and a null message or null otherInfo ends the handler without a
                // listener call.
                if (args.length > 0) {
                    MsgNewReceiver msgNewReceiver = new Gson().fromJson(args[0].toString(), MsgNewReceiver.class);
                    if (msgNewReceiver != null && msgNewReceiver.getMessage() != null) {
                        if (msgNewReceiver.getMessage().getOtherInfo() != null) {
                            ReceiverMessage.OtherInfo otherInfo = msgNewReceiver.getMessage().getOtherInfo();
                            // 是否从AI转接人工
                            if ((otherInfo.isAiSwitch() != null && !otherInfo.isAiSwitch()) || (otherInfo.isAiBlacklist())) {
                                // startAgent is called when aiSwitch is explicitly false or the
                                // user is on the AI blacklist, and its argument is true only in
                                // the first case. With aiSwitch null and aiBlacklist true, for
                                // example, startAgent(false) is called.
                                if (connectStatusListener != null) {
                                    connectStatusListener.startAgent((otherInfo.isAiSwitch() != null && !otherInfo.isAiSwitch()));
                                }
                            }
                            // Forwarded to the listener whenever the server includes aiReception,
                            // whatever the outcome of the check above.
                            if (otherInfo.isAiReception() != null && connectStatusListener != null) {
                                connectStatusListener.aiSwitch(otherInfo.isAiReception());
                            }
                        }
                    }
                }
            }
        }).on(Socket.EVENT_CONNECT_TIMEOUT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // A connect timeout is reported to the listener exactly as a connect error.
                if (connectStatusListener != null) {
                    connectStatusListener.onConnectError();
                }
            }
        }).on(Socket.EVENT_RECONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (connectStatusListener != null) {
                    connectStatusListener.onReConnect();
                }
            }
        }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (connectStatusListener != null) {
                    connectStatusListener.onDiscount();
                }
            }
        }).on("sendMessage-278284493", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args.length > 0) {
                    // Only the payload's string form is handed on; parsing and the group check
                    // happen in MHandler on the handler's looper rather than on the socket thread.
                    toHandler(args[0], newMessage);//收到新的消息
                }
            }
        }).on("recallMessage-278284493", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args.length > 0) {
                    toHandler(args[0], recallMessage);//收到撤回消息
                }
            }
        }).on("invitingMember-278284493", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args.length > 0) {
                    toHandler(args[0], invitingMember);//邀请加入群聊
                }
            }
        }).on("confirmEndChat-278284493", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Ending the chat only posts a sticky closePage event. The socket, the pending
                // commands and the chat state are left as they are.
                WhatsAppCodeEvent closePage = new WhatsAppCodeEvent();
                closePage.setClosePage(true);
                EventBus.getDefault().postSticky(closePage);
            }
        }).on("changeCustomerService-278284493", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (connectStatusListener != null) {
                    connectStatusListener.onGetGroup();
                }
                if (args.length > 0) {
                    MsgNewReceiver msgNewReceiver = new Gson().fromJson(args[0].toString(), MsgNewReceiver.class);
                    if (msgNewReceiver != null && msgNewReceiver.getMessage() != null) {
                        ReceiverMessage.OtherInfo otherInfo = msgNewReceiver.getMessage().getOtherInfo();
                        // isTransferLabor is set only when a listener exists, so the next
                        // createChatByHttp sends isTransferLabor true just once.
                        if (otherInfo != null && otherInfo.isTransferLabor()) {
                            //告诉外部主动转接的标识
                            if (connectStatusListener != null) {
                                connectStatusListener.startAgent(false);
                                isTransferLabor = true;
                            }
                        }
                    }
                }
            }
        }).on("inputState-278284493", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args.length > 0) {
                    MsgNewReceiver msgNewReceiver = new Gson().fromJson(args[0].toString(), MsgNewReceiver.class);
                    if (msgNewReceiver != null && msgNewReceiver.getMessage() != null) {
                        ReceiverMessage.OtherInfo otherInfo = msgNewReceiver.getMessage().getOtherInfo();
                        if (otherInfo != null) {
                            if (connectStatusListener != null) {
                                // The sender's login name, or an empty string when the payload has
                                // no sender, is passed with the typing flag so the UI can show who
                                // is typing.
                                connectStatusListener.customInput(msgNewReceiver.getSender() == null ? "" : msgNewReceiver.getSender().getLoginName(), otherInfo.isInputState());//知道客服名字是否在输入中
                            }
                        }
                    }
                }
            }
        }).on("messageAck-278284493", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args.length > 0) {
                    MsgNewReceiver msgNewReceiver = new Gson().fromJson(args[0].toString(), MsgNewReceiver.class);
                    if (msgNewReceiver != null && msgNewReceiver.getMessage() != null) {
                        ReceiverMessage.OtherInfo otherInfo = msgNewReceiver.getMessage().getOtherInfo();
                        if (otherInfo != null) {
                            if (!TextUtils.isEmpty(otherInfo.getAckMessageId())) {
                                //把消息id和ack状态发送给外部，外部据此更新消息的已读状态
                                if (connectStatusListener != null) {
                                    // An ack without a message id is ignored. Otherwise the id and
                                    // ack value go to the listener so the UI can mark the message
                                    // as read.
                                    connectStatusListener.readMessage(otherInfo.getAckMessageId(), otherInfo.getAck());
                                }
                            }
                        }
                    }
                }
            }
        }).on("kickMember-278284493", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args.length > 0) {
                    MsgNewReceiver msgNewReceiver = new Gson().fromJson(args[0].toString(), MsgNewReceiver.class);
                    if (msgNewReceiver != null && msgNewReceiver.getMessage() != null) {
                        ReceiverMessage.OtherInfo otherInfo = msgNewReceiver.getMessage().getOtherInfo();
                        // Switches to a human agent only when the kicked member equals the literal
                        // "Alex". Any other kicked member is ignored here.
                        if (otherInfo != null && TextUtils.equals(otherInfo.getKickMember(), "Alex")) {
                            //把自己踢出群组的信息，切换为人工客服
                            if (connectStatusListener != null) {
                                connectStatusListener.startAgent(false);
                            }
                        }
                    }
                }
            }
        });
        // connect() returns at once. Results arrive later through the listeners registered above.
        mSocket.connect();
    }

    /**
     * Returns the no-reply wait, in minutes, that the send callbacks use to arm mTimeHandler.
     */
    public int getSendingInterval() {
        return sendingInterval;
    }

    /**
     * The value is taken as minutes. It affects the next armed timer only, not one that is already
     * pending.
     */
    public void setSendingInterval(int second) {
        this.sendingInterval = second;
    }

    /**
     * Only the string form of obj travels in the Message, so MHandler re-parses it as JSON. The
     * where code selects the branch in MHandler.
     */
    private void toHandler(Object obj, int where) {
        Message message = new Message();
        message.obj = obj.toString();
        message.what = where;
        mHandler.sendMessage(message);
    }

    /***
     * 用于检测所有的消息，是否发出业务需求请求去服务器端返回后的处理
     */
    private class MHandler extends Handler {
        /**
         * Recreates the helper if onUnbind cleared it, because every branch below reads from it.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (imSocketServiceHelper == null) {
                imSocketServiceHelper = new IMSocketServiceHelper(IMSocketService.this);
            }
            if (msg.what == newMessage) {
                // Parsed again from the JSON string that toHandler stored.
                MsgNewReceiver msgNewReceiver = new Gson().fromJson(msg.obj.toString(), MsgNewReceiver.class);
                if (imSocketServiceHelper.getChatCreateReceiver() != null && imSocketServiceHelper.getChatCreateReceiver().getData() != null) {
                    // When a chat has been created, messages for another group are dropped. With
                    // the current group 1024, a payload with groupId "1024" passes and one with
                    // "2048" returns here. Before any chat exists, every message passes.
                    if (!TextUtils.equals(msgNewReceiver.getGroupId(), String.valueOf(imSocketServiceHelper.getChatCreateReceiver().getData().getGroupId()))) {
                        return;
                    }
                }
                // A reply cancels the pending no-reply timer and widens the next wait to 3
                // minutes.
                imSocketServiceHelper.onReceiveNewMessage(msgNewReceiver, "" + msgNewReceiver.getMessage().getMessageType());
                mTimeHandler.removeMessages(0);
                setSendingInterval(3);
            } else if (msg.what == recallMessage) {
                MsgNewReceiver msgNewReceiver = new Gson().fromJson(msg.obj.toString(), MsgNewReceiver.class);
                if (imSocketServiceHelper.getChatCreateReceiver() != null && imSocketServiceHelper.getChatCreateReceiver().getData() != null) {
                    if (!TextUtils.equals(msgNewReceiver.getGroupId(), String.valueOf(imSocketServiceHelper.getChatCreateReceiver().getData().getGroupId()))) {
                        return;
                    }
                }
                // Recall payloads pass through the same group filter before the local copy is
                // removed.
                recallMessage(msgNewReceiver);
            } else if (msg.what == invitingMember) {
                MsgNewReceiver msgNewReceiver = new Gson().fromJson(msg.obj.toString(), MsgNewReceiver.class);
                if (imSocketServiceHelper.getChatCreateReceiver() != null && imSocketServiceHelper.getChatCreateReceiver().getData() != null) {
                    if (!TextUtils.equals(msgNewReceiver.getGroupId(), String.valueOf(imSocketServiceHelper.getChatCreateReceiver().getData().getGroupId()))) {
                        return;
                    }
                }
                // An invitation without text or without an id is dropped before it reaches the
                // local store.
                if (TextUtils.isEmpty(msgNewReceiver.getMessage().getMessageContent()) || TextUtils.isEmpty(msgNewReceiver.getMessage().getId())) {
                    return;
                }
                // Invitation and custom messages are stored with the fixed type string "5", not
                // with the type carried in the payload.
                imSocketServiceHelper.onReceiveNewMessage(msgNewReceiver, "5");
            } else if (msg.what == customNewMessage) {
                MsgNewReceiver msgNewReceiver = new Gson().fromJson(msg.obj.toString(), MsgNewReceiver.class);
                if (imSocketServiceHelper.getChatCreateReceiver() != null && imSocketServiceHelper.getChatCreateReceiver().getData() != null) {
                    if (!TextUtils.equals(msgNewReceiver.getGroupId(), String.valueOf(imSocketServiceHelper.getChatCreateReceiver().getData().getGroupId()))) {
                        return;
                    }
                }
                imSocketServiceHelper.onReceiveNewMessage(msgNewReceiver, "5");
            } else if (msg.what == timeOut) {
                // Runs the timeout sweep. Each checkCmdState call posts one such message, 7000 ms
                // after it registers its command.
                checkIMWorkCMDMap();
            }
        }
    }

    /**
     * 发送消息成功后，若在发送间隔内没有收到新消息，则请求更换客服成员
     */

    private Handler mTimeHandler = new MTimeHandler();

    /**
     * Fires when a sent message gets no new message within sendingInterval minutes, and asks the
     * server to change the member with the last sent message as context. It returns silently if
     * onUnbind has cleared the helper.
     */
    private class MTimeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (imSocketServiceHelper == null) {
                return;
            }
            // The last message sent through the merged path wins over the older MessageContentBean
            // path whenever the helper holds one.
            if (imSocketServiceHelper.getLastedMessageMerge() != null) {
                changeMember(imSocketServiceHelper.getLastedMessageMerge().getId(), imSocketServiceHelper.getLastedMessageMerge().getMsgContent());
            } else {
                changeMember(imSocketServiceHelper.getLastedMessage().getId(), imSocketServiceHelper.getLastedMessage().getMsgContent());
            }
        }
    }

    /**
     * 此处核心方法用于检测当前发送的指令有没有被移除
     */
    private void checkIMWorkCMDMap() {
        if (imSocketServiceHelper == null) {
            return;
        }
        // The sweep logs the current count of pending commands before expiring any of them.
        MineLogUtils.e(TAG, "当前指令寄存map 中含有指令共  ：" + imWorkCMDMap.size() + "条");
        long thisTime = System.currentTimeMillis();
        // Removal goes through the iterator so that the map can shrink while it is being walked
        // without a ConcurrentModificationException.
        Iterator<Map.Entry<String, IMWorkCMD>> entries = imWorkCMDMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, IMWorkCMD> entry = entries.next();
            // Only commands strictly older than CMD_BROKEN_OUT_TIME are dropped. An entry aged
            // exactly 7000 ms or less stays until a later timeOut message sweeps again.
            if (thisTime - entry.getValue().getCommitTime() > CMD_BROKEN_OUT_TIME) {
                MineLogUtils.e(TAG, "一条标签为：" + entry.getValue().getCmd() + "的指令因超时而被移除了");
                if (entry.getValue().getCmd().equals("createChat")) {
                    // A timed-out createChat is retried while errorConnectCount is at most 5;
                    // above that, IMChatMessage(-1) tells the UI that chat creation failed. Other
                    // timed-out commands are only dropped.
                    if (errorConnectCount > 5) {
                        EventBus.getDefault().postSticky(new IMChatMessage(-1));
                    } else {
                        onCreateChat();
                        Logger.e("///onCreateChat///" + conversationId);
                    }
                }
                // The expired entry is removed whether or not a retry was started, so a retry that
                // registers again does so under a fresh commit time.
                entries.remove();
            }
        }
    }

    /**
     * 处理收到的撤回消息
     */
    private void recallMessage(MsgNewReceiver msgNewReceiver) {
        if (imSocketServiceHelper == null) {
            imSocketServiceHelper = new IMSocketServiceHelper(this);
        }
        if (msgNewReceiver != null && msgNewReceiver.getMessage() != null && msgNewReceiver.getMessage().getId() != null) {
            // The id is removed from the local store first, and then IMChatMessage(8) tells the UI
            // which message to withdraw.
            imSocketServiceHelper.onRecallMessage(msgNewReceiver.getMessage().getId());
            IMChatMessage imChatMessage = new IMChatMessage(8);
            imChatMessage.setId(msgNewReceiver.getMessage().getId());
            EventBus.getDefault().postSticky(imChatMessage);
        }
    }

    /**
     * 处理创建聊天的返回结果
     */
    private void createChat(ChatCreateReceiver chatCreateReceiver) {
        if (imSocketServiceHelper == null) {
            imSocketServiceHelper = new IMSocketServiceHelper(this);
        }
        // The pending createChat entry, if any, is looked up by the response's fixType and removed
        // so that the timeout sweep does not retry it.
        IMWorkCMD imWorkCMD = imWorkCMDMap.get(chatCreateReceiver.getFixType());
        bConnectSucceed = true;
        if (imWorkCMD != null) {
            imWorkCMDMap.remove(chatCreateReceiver.getFixType());
        }
        //没有在线客服时通知外部
        if (chatCreateReceiver.getData() == null || CommonUtils.listIsEmpty(chatCreateReceiver.getData().getMemberList()) || imSocketServiceHelper.getOnLineCustomerList(chatCreateReceiver.getData().getMemberList()).size() == 0) {
            // IMChatMessage(11) is posted when the reply has no data, an empty member list, or no
            // member that the helper counts as online. Processing still continues below.
            EventBus.getDefault().postSticky(new IMChatMessage(11));
        }

        // Storing the receiver is what enables group filtering in MHandler and lets initCMDRequest
        // accept commands other than createChat.
        imSocketServiceHelper.setChatCreateReceiver(chatCreateReceiver);
        Logger.e(chatCreateReceiver.getData().getConversationId() + "///conversationId");
        // The same server conversation id is filed as the smart-chat id or as the agent-chat id
        // depending on bSmartChart at the time the reply arrives.
        if (bSmartChart) {
            setCuteConversationId(chatCreateReceiver.getData().getConversationId());
            Logger.e(cuteConversationId);
        } else {
            setConversationId(chatCreateReceiver.getData().getConversationId());
            Logger.e(conversationId);
        }
    }

    /**
     * Routes a built command. createChat and roomChat go over HTTP, while any other name is
     * emitted on the socket and tracked for timeout. A null command is ignored, which is how
     * roomChat requests from initCMDRequest end here.
     */
    public void sendCMDRequest(String cmdName, IMWorkCMD imWorkCMD) {
        if (imWorkCMD == null) {
            return;
        }
        if ("createChat".equals(cmdName)) {
            createChatByHttp(cmdName, imWorkCMD);
        } else if ("roomChat".equals(cmdName)) {
            // A command that carries a merged-format message is sent only through
            // sendMessageByHttpMerge, even when it also carries a legacy bean.
            if (imWorkCMD.getMessageContentBeanMerge() != null) {
                sendMessageByHttpMerge(imWorkCMD.getMessageContentBeanMerge());
                return;
            }
            sendMessageByHttp(imWorkCMD.getMessageContentBean());
        } else {
            // The emitted command is not removed from imWorkCMDMap on success here; it stays until
            // a handler removes it by fixType or the sweep expires it.
            mSocket.emit(IMSOCKET_PORT, imWorkCMD.getCmdContent());//是否移除指令MAP需要根据相应的结果，在上一层处理了
            checkCmdState(cmdName, imWorkCMD);
        }
    }

    /**
     * Registers a command as pending and schedules the sweep that will expire it.
     */
    private void checkCmdState(String cmdName, IMWorkCMD imWorkCMD) {
        MineLogUtils.e(TAG, "send CMD : " + cmdName + "        " + imWorkCMD.getCmdContent().toString());
        // The map key is the command's fixType, so a second command with the same fixType replaces
        // the first before either times out.
        imWorkCMDMap.put(imWorkCMD.getFixType(), imWorkCMD);
        Message message = new Message();
        message.what = timeOut;
        // One delayed timeOut message is posted per registered command, so several pending
        // commands trigger several sweeps.
        mHandler.sendMessageDelayed(message, CMD_BROKEN_OUT_TIME);
    }


    /**
     * Requests a chat from the server over HTTP. On success, createChat stores the reply and
     * IMChatMessage(0) carries the group id to the UI. On failure, the command is registered for
     * the timeout sweep, which retries it.
     */
    private void createChatByHttp(String cmdName, IMWorkCMD imWorkCMD) {
        // In smart mode, an existing first-layer conversation means no second request is sent.
        if (bSmartChart && !TextUtils.isEmpty(cuteConversationId)) {
            Logger.e("///第一层聊天已创建成功，不需要再次创建///" + cuteConversationId);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("loginName", imSocketServiceHelper.getUserName());
        params.put("customerType", imSocketServiceHelper.getUserType());
        // A smart chat sends only fromCute true. An agent chat sends fromCute false plus
        // skipQueue, isAutoAgent and, when known, the smart chat's id as conversationId so that
        // the server can link the two.
        if (bSmartChart) {
            params.put("fromCute", true);
        } else {
            params.put("fromCute", false);
            params.put("skipQueue", true);
            params.put("isAutoAgent", isAutoAgent);
            if (!TextUtils.isEmpty(cuteConversationId)) {
                params.put("conversationId", cuteConversationId);
                Logger.e("///第一层聊天已创建成功 conversationId///" + cuteConversationId);
            }
            // A transferLabelType of 0 means none, and the key is then left out of the request.
            if (transferLabelType != 0)
                params.put("transferLabelType", transferLabelType);
        }
        // lineId is sent whether or not it was set, so a null value becomes a null questionTypeId.
        params.put("questionTypeId", lineId);
        // The flag is cleared as soon as it is copied into the request, so only this one request
        // carries isTransferLabor.
        if (isTransferLabor) {
            params.put("isTransferLabor", true);
            isTransferLabor = false;
        }
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(AppModel.getInstance().createChatByHttp(new Gson().toJson(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new ResourceObserver<ChatCreateReceiver>() {
                    @Override
                    public void onNext(ChatCreateReceiver response) {
                        // Any status other than 200 is first passed to processLoginStatus. The
                        // success check below is separate, so both blocks can run for the same
                        // response.
                        if (response != null && response.getStatusCode() != 200) {
                            CommonUtils.processLoginStatus(response);
                        }
                        // The reply is stored and announced only when bResultSuccess holds and
                        // data is present. Other replies end here without an event or a retry.
                        if (response != null && response.bResultSuccess() && response.getData() != null) {
                            createChat(response);
                            IMChatMessage imChatMessage = new IMChatMessage(0);
                            imChatMessage.setGroupId(String.valueOf(response.getData().getGroupId()));
                            EventBus.getDefault().postSticky(imChatMessage);
                            Log.i("createChat", "createChat success");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.getDefault().postSticky(new IMChatMessage(-1));//创建聊天的HTTP请求异常
                        // A failed request is registered as a pending createChat so that the sweep
                        // retries it after 7000 ms, subject to the errorConnectCount limit.
                        checkCmdState(cmdName, imWorkCMD);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Marks the legacy message as failed in the local store, then posts IMChatMessage(4) with a
     * copy of the bean so the UI can show the failed state.
     */
    private void sendMessageFail(MessageContentBean messageContentBean) {
        if (imSocketServiceHelper == null) {
            imSocketServiceHelper = new IMSocketServiceHelper(this);
        }
        imSocketServiceHelper.onMessageSendFailed(messageContentBean);
        IMChatMessage imChatMessage = new IMChatMessage(4);
        imChatMessage.setMessageContentBean(messageContentBean.copyMessageContentBean());
        EventBus.getDefault().postSticky(imChatMessage);
    }

    /**
     * The merged-format failure posts IMChatMessage(4) with a copy only; unlike the legacy
     * variant, it does not call the helper to update the local store.
     */
    private void sendMessageFail(ChatMessageContentBean messageContentBean) {
        if (imSocketServiceHelper == null) {
            imSocketServiceHelper = new IMSocketServiceHelper(this);
        }
        IMChatMessage imChatMessage = new IMChatMessage(4);
        imChatMessage.setMessageContentBeanMerge(messageContentBean.copyMessageContentBean());
        EventBus.getDefault().postSticky(imChatMessage);
    }

    /**
     * 发送消息成功后的处理，把原有的Message的状态重置，把MessageId重新替换
     */
    private void sendMessageSuccess(MessageContentBean messageContentBean, String underGoid) {
        if (imSocketServiceHelper == null) {
            imSocketServiceHelper = new IMSocketServiceHelper(this);
        }
        //在这个方法，需要更新一下列表数据的显示Ui，因为，之前的消息状态是显示发送/失败的 需要重新显示对号

        if (messageContentBean != null && imSocketServiceHelper != null) {
            // The local row is updated with the server id first. The event then carries the old
            // local id, which is read before setId below replaces it, so subscribers can find the
            // row by its local id.
            imSocketServiceHelper.updateLocalInsertData(messageContentBean, underGoid);
            IMChatMessage imChatMessage = new IMChatMessage(2);
            imChatMessage.setId(messageContentBean.getId());
            imChatMessage.setMessageContentBean(messageContentBean);
            EventBus.getDefault().postSticky(imChatMessage);
            // After the event, the bean takes the server id and status 66, and the extra URL
            // information is fetched for it.
            messageContentBean.setId(underGoid);
            messageContentBean.setAppMsgCount(messageContentBean.getAppMsgCount());
            messageContentBean.setMessageSendStatus(66);
            imSocketServiceHelper.getCJUrlExtraInfo(messageContentBean);//获取消息的拓展信息
        }
    }

    /**
     * Same order as sendMessageSuccess: event with the local id, then server id, status 66 and ack
     * 1, then the extra-info fetch. The local-store update call of the legacy path is not made
     * here.
     */
    private void sendMessageSuccessMerge(ChatMessageContentBean messageContentBean, String underGoid) {
        if (imSocketServiceHelper == null) {
            imSocketServiceHelper = new IMSocketServiceHelper(this);
        }
        //在这个方法，需要更新一下列表数据的显示Ui，因为，之前的消息状态是显示发送/失败的 需要重新显示对号
        if (messageContentBean != null && imSocketServiceHelper != null) {
            IMChatMessage imChatMessage = new IMChatMessage(2);
            imChatMessage.setId(messageContentBean.getId());
            imChatMessage.setMessageContentBeanMerge(messageContentBean);
            EventBus.getDefault().postSticky(imChatMessage);
            messageContentBean.setId(underGoid);
            messageContentBean.setAppMsgCount(messageContentBean.getAppMsgCount());
            messageContentBean.setMessageSendStatus(66);
            messageContentBean.setAck(1);
            imSocketServiceHelper.getCJUrlExtraInfoMerge(messageContentBean);//获取消息的拓展信息
        }
    }

    /**
     * Stores the value that createChatByHttp sends as questionTypeId.
     */
    public void setThisLineId(String lineId) {
        this.lineId = lineId;
    }

    /**
     * Changing the auto-agent choice also clears transferLabelType, so a label from an earlier
     * transfer is not sent with the next createChat.
     */
    public void setAutoAgentChat(boolean autoAgent) {
        isAutoAgent = autoAgent;
        transferLabelType = 0;
    }

    /**
     * Switches the conversation layer that later createChat and send requests use.
     */
    public void setbSmartChart(boolean smartChart) {
        bSmartChart = smartChart;
    }

    public String getCuteConversationId() {
        return cuteConversationId;
    }

    public void setCuteConversationId(String cuteConversationId) {
        this.cuteConversationId = cuteConversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    private void sendMessageByHttp(MessageContentBean messageContentBean) {
        // Builds the legacy send request. It carries message fields, an optional quote, fixed
        // receiver and sender blocks, the group id, a JSON-string fixType and the conversation
        // ids, and reports the outcome through sendMessageSuccess or sendMessageFail.
        if (imSocketServiceHelper == null) {
            imSocketServiceHelper = new IMSocketServiceHelper(this);
        }
        Map<String, Object> message = new HashMap<>();
        message.put("id", messageContentBean.getId());
        message.put("messageContent", messageContentBean.getMsgContent());
        message.put("messageType", messageContentBean.getMsgType());

        // A pending push id goes out with this message and is cleared to an empty string only
        // after a successful response, so a failed send keeps it for the next attempt.
        if (!TextUtils.isEmpty(Constants.chatPushId)) {
            message.put("pushId", Constants.chatPushId);
        }
        // Quotes are attached only to text messages, type "1". quoteBean and quoteBeanNEW both
        // write the quoteInfo key, so when both are set the second block replaces the first.
        if ("1".equals(messageContentBean.getMsgType())) {
            if (IMConstants.quoteBean != null) {
                StringKeyValueHashMap addParam = new StringKeyValueHashMap();
                addParam.addParam("content", IMConstants.quoteBean.getMsgContent());
                addParam.addParam("fromProductId", IMConstants.quoteBean.getFromProductId());
                addParam.addParam("messageId", IMConstants.quoteBean.getId());
                addParam.addParam("type", IMConstants.quoteBean.getMsgType());
                message.put("quoteInfo", addParam);
            }
        }
        if ("1".equals(messageContentBean.getMsgType())) {
            if (IMConstants.quoteBeanNEW != null) {
                StringKeyValueHashMap addParam = new StringKeyValueHashMap();
                // A sourcing-card quote also carries its messageOtherInfo.
                if (IMConstants.quoteBeanNEW.bSourcingCard()) {
                    addParam.addParam("messageOtherInfo", IMConstants.quoteBeanNEW.getMessageOtherInfo());
                }
                addParam.addParam("content", IMConstants.quoteBeanNEW.getMsgContent());
                addParam.addParam("fromProductId", IMConstants.quoteBeanNEW.getFromProductId());
                addParam.addParam("messageId", IMConstants.quoteBeanNEW.getId());
                addParam.addParam("type", IMConstants.quoteBeanNEW.getMsgType());
                message.put("quoteInfo", addParam);
            }
        }

        // The receiver block has an empty userId and loginName and userType 4. The server resolves
        // the actual recipient from the group.
        StringKeyValueHashMap receiverKey = new StringKeyValueHashMap();
        receiverKey.addParam("userId", "")
                .addParam("userType", 4)
                .addParam("userSystem", "278284493")
                .addParam("equipment", 2)
                .addParam("loginName", "");

        // The sender block carries the helper's user id, user type and login name, plus the same
        // fixed userSystem and equipment values as the receiver block.
        StringKeyValueHashMap senderKey = new StringKeyValueHashMap();
        senderKey.addParam("userId", imSocketServiceHelper.getUserId())
                .addParam("userType", imSocketServiceHelper.getUserType())
                .addParam("userSystem", "278284493")
                .addParam("equipment", 2)
                .addParam("loginName", imSocketServiceHelper.getUserName());

        // The group block stays empty if no chat has been created yet; the groupId key in param
        // below is then left out too.
        StringKeyValueHashMap group = new StringKeyValueHashMap();
        if (imSocketServiceHelper.getChatCreateReceiver() != null && imSocketServiceHelper.getChatCreateReceiver().getData() != null) {
            group.addParam("groupId", imSocketServiceHelper.getChatCreateReceiver().getData().getGroupId());
        }

        // These fields are serialized to a JSON string and sent as fixType, not as a nested
        // object.
        Map<String, Object> receivers = new HashMap<>();
        receivers.put("group", group);
        receivers.put("customerName", UserDataManager.instance().getUserInfo().getLoginName());
        receivers.put("time", new Date().getTime());
        receivers.put("replyCount", 1);
        receivers.put("subName", "");

        Map<String, Object> param = new HashMap<>();

        if (imSocketServiceHelper.getChatCreateReceiver() != null && imSocketServiceHelper.getChatCreateReceiver().getData() != null) {
            param.put("groupId", imSocketServiceHelper.getChatCreateReceiver().getData().getGroupId());
        }

        param.put("message", message);
        param.put("receiver", receiverKey);
        param.put("sender", senderKey);
        param.put("fixType", new Gson().toJson(receivers));
        param.put("equipment", 2);
        param.put("token", Constants.token);

        Logger.e(bSmartChart + "///" + cuteConversationId);
        // Conversation choice: in smart mode with a known smart id, only conversationId equal to
        // that id is sent. Otherwise each known id is sent under its own key. For example, agent
        // mode with conversationId "A" and cuteConversationId "B" sends conversationId "A" and
        // cuteConversationId "B".
        if (bSmartChart) {
            param.put("fromCute", true);
        }
        if (bSmartChart && !TextUtils.isEmpty(cuteConversationId)) {
            param.put("conversationId", cuteConversationId);

        } else {
            if (!TextUtils.isEmpty(conversationId)) {
                param.put("conversationId", conversationId);
            }
            if (!TextUtils.isEmpty(cuteConversationId)) {
                param.put("cuteConversationId", cuteConversationId);
            }
        }

        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(AppModel.getInstance().sendChatMessageByHttp(new Gson().toJson(param))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new ResourceObserver<ChatSendMessageResponse>() {
                    @Override
                    public void onNext(ChatSendMessageResponse value) {
                        // Quotes for text messages are cleared once the response arrives, whether
                        // the send succeeded or not, so a quote is attached to one attempt at
                        // most.
                        if ("1".equals(messageContentBean.getMsgType())) {
                            if (IMConstants.quoteBean != null) {
                                IMConstants.quoteBean = null;
                            }
                        }
                        if ("1".equals(messageContentBean.getMsgType())) {
                            if (IMConstants.quoteBeanNEW != null) {
                                IMConstants.quoteBeanNEW = null;
                            }
                        }

                        // Any response that is not a success goes to processLoginStatus. The
                        // branch below then decides success or failure by its own test.
                        if (value != null) {
                            if (!value.bResponseSuccess()) {
                                CommonUtils.processLoginStatus(value);
                            }
                        }

                        // Success requires status 200 and a data block. Anything else is reported
                        // to Sentry and marked as failed.
                        if (value != null && value.getStatusCode() == 200 && value.getData() != null) {
                            if (!TextUtils.isEmpty(Constants.chatPushId)) {
                                Constants.chatPushId = "";
                            }
                            sendMessageSuccess(messageContentBean, value.getData().getMessageId());
                            // The sent message becomes the context for a member change, and the
                            // no-reply timer is restarted for sendingInterval minutes.
                            imSocketServiceHelper.setLastedMessage(messageContentBean);

                            mTimeHandler.removeMessages(0);
                            mTimeHandler.sendEmptyMessageDelayed(0, getSendingInterval() * 60 * 1000);
                        } else {
                            // The request parts and the raw response are attached as tags so that
                            // the warning shows exactly what was sent.
                            Sentry.withScope(new ScopeCallback() {
                                @Override
                                public void run(IScope scope) {
                                    scope.setTag("message", new Gson().toJson(message));
                                    scope.setTag("receiver", new Gson().toJson(receiverKey));
                                    scope.setTag("sender", new Gson().toJson(senderKey));
                                    scope.setTag("params", new Gson().toJson(param));
                                    scope.setTag("apiError", "False");
                                    scope.setTag("location", "聊天消息发送失败：" + new Gson().toJson(value));
                                    Sentry.captureMessage("聊天消息发送失败", SentryLevel.WARNING);
                                }
                            });
                            sendMessageFail(messageContentBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error clears the quotes in the same way, marks the message
                        // as failed, and reports only the request and error text.
                        if ("1".equals(messageContentBean.getMsgType())) {
                            if (IMConstants.quoteBean != null) {
                                IMConstants.quoteBean = null;
                            }
                        }
                        if ("1".equals(messageContentBean.getMsgType())) {
                            if (IMConstants.quoteBeanNEW != null) {
                                IMConstants.quoteBeanNEW = null;
                            }
                        }
                        sendMessageFail(messageContentBean);

                        Sentry.withScope(new ScopeCallback() {
                            @Override
                            public void run(IScope scope) {
                                scope.setTag("params", new Gson().toJson(param));
                                scope.setTag("apiError", "False");
                                scope.setTag("location", "聊天消息发送失败 onError："+ e.getMessage());
                                Sentry.captureMessage("聊天消息发送失败 onError", SentryLevel.WARNING);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 新发送消息(采用新规则发送消息)
     */
    private void sendMessageByHttpMerge(ChatMessageContentBean messageContent) {
        // Same request shape as sendMessageByHttp, built from a ChatMessageContentBean. Success
        // and failure go to the merged-format handlers.
        if (imSocketServiceHelper == null) {
            imSocketServiceHelper = new IMSocketServiceHelper(this);
        }

        Map<String, Object> message = new HashMap<>();
        message.put("id", messageContent.getId());
        message.put("messageContent", messageContent.getMsgContent());
        message.put("messageType", messageContent.getMsgType());
        if (!TextUtils.isEmpty(Constants.chatPushId)) {
            message.put("pushId", Constants.chatPushId);
        }

        // The quote rules of the legacy path apply here too: only type "1" carries a quote, and
        // quoteBeanNEW wins over quoteBean.
        if ("1".equals(messageContent.getMsgType())) {
            if (IMConstants.quoteBean != null) {
                StringKeyValueHashMap addParam = new StringKeyValueHashMap();
                addParam.addParam("content", IMConstants.quoteBean.getMsgContent());
                addParam.addParam("fromProductId", IMConstants.quoteBean.getFromProductId());
                addParam.addParam("messageId", IMConstants.quoteBean.getId());
                addParam.addParam("type", IMConstants.quoteBean.getMsgType());
                message.put("quoteInfo", addParam);
            }
        }
        if ("1".equals(messageContent.getMsgType())) {
            if (IMConstants.quoteBeanNEW != null) {
                StringKeyValueHashMap addParam = new StringKeyValueHashMap();
                if (IMConstants.quoteBeanNEW.bSourcingCard()) {
                    addParam.addParam("messageOtherInfo", IMConstants.quoteBeanNEW.getMessageOtherInfo());
                }
                addParam.addParam("content", IMConstants.quoteBeanNEW.getMsgContent());
                addParam.addParam("fromProductId", IMConstants.quoteBeanNEW.getFromProductId());
                addParam.addParam("messageId", IMConstants.quoteBeanNEW.getId());
                addParam.addParam("type", IMConstants.quoteBeanNEW.getMsgType());
                message.put("quoteInfo", addParam);
            }
        }

        StringKeyValueHashMap receiverKey = new StringKeyValueHashMap();
        receiverKey.addParam("userId", "")
                .addParam("userType", 4)
                .addParam("userSystem", "278284493")
                .addParam("equipment", 2)
                .addParam("loginName", "");

        StringKeyValueHashMap senderKey = new StringKeyValueHashMap();
        senderKey.addParam("userId", imSocketServiceHelper.getUserId())
                .addParam("userType", imSocketServiceHelper.getUserType())
                .addParam("userSystem", "278284493")
                .addParam("equipment", 2)
                .addParam("loginName", imSocketServiceHelper.getUserName());

        StringKeyValueHashMap group = new StringKeyValueHashMap();
        if (imSocketServiceHelper.getChatCreateReceiver() != null && imSocketServiceHelper.getChatCreateReceiver().getData() != null) {
            group.addParam("groupId", imSocketServiceHelper.getChatCreateReceiver().getData().getGroupId());
        }

        Map<String, Object> receivers = new HashMap<>();
        receivers.put("group", group);
        receivers.put("customerName", UserDataManager.instance().getUserInfo().getLoginName());
        receivers.put("time", new Date().getTime());
        receivers.put("replyCount", 1);
        receivers.put("subName", "");

        Map<String, Object> param = new HashMap<>();
        if (imSocketServiceHelper.getChatCreateReceiver() != null && imSocketServiceHelper.getChatCreateReceiver().getData() != null) {
            param.put("groupId", imSocketServiceHelper.getChatCreateReceiver().getData().getGroupId());
        }
        param.put("message", message);
        param.put("receiver", receiverKey);
        param.put("sender", senderKey);
        param.put("fixType", new Gson().toJson(receivers));
        param.put("equipment", 2);
        param.put("token", Constants.token);

        if (bSmartChart) {
            param.put("fromCute", true);
        }
        // Same conversation-id choice as the legacy path; see the example there.
        if (bSmartChart && !TextUtils.isEmpty(cuteConversationId)) {
            param.put("conversationId", cuteConversationId);
        } else {
            if (!TextUtils.isEmpty(conversationId)) {
                param.put("conversationId", conversationId);
            }
            if (!TextUtils.isEmpty(cuteConversationId)) {
                param.put("cuteConversationId", cuteConversationId);
            }
        }

        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(AppModel.getInstance().sendChatMessageByHttp(new Gson().toJson(param))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new ResourceObserver<ChatSendMessageResponse>() {
                    @Override
                    public void onNext(ChatSendMessageResponse value) {
                        if ("1".equals(messageContent.getMsgType())) {
                            if (IMConstants.quoteBean != null) {
                                IMConstants.quoteBean = null;
                            }
                        }
                        if ("1".equals(messageContent.getMsgType())) {
                            if (IMConstants.quoteBeanNEW != null) {
                                IMConstants.quoteBeanNEW = null;
                            }
                        }
                        if (value != null) {
                            if (!value.bResponseSuccess()) {
                                CommonUtils.processLoginStatus(value);
                            }
                        }
                        if (value != null && value.getStatusCode() == 200 && value.getData() != null) {
                            if (!TextUtils.isEmpty(Constants.chatPushId)) {
                                Constants.chatPushId = "";
                            }
                            // The merged message becomes the context that MTimeHandler prefers,
                            // and the no-reply timer is restarted.
                            sendMessageSuccessMerge(messageContent, value.getData().getMessageId());
                            imSocketServiceHelper.setLastedMessageMerge(messageContent);//重置时间点，准备发送通知给服务器
                            mTimeHandler.removeMessages(0);
                            mTimeHandler.sendEmptyMessageDelayed(0, getSendingInterval() * 60 * 1000);
                        } else {
                            Sentry.withScope(new ScopeCallback() {
                                @Override
                                public void run(IScope scope) {
                                    scope.setTag("message", new Gson().toJson(message));
                                    scope.setTag("receiver", new Gson().toJson(receiverKey));
                                    scope.setTag("sender", new Gson().toJson(senderKey));
                                    scope.setTag("params", new Gson().toJson(param));
                                    scope.setTag("apiError", "False");
                                    scope.setTag("location", "聊天消息发送失败：" + new Gson().toJson(value));
                                    Sentry.captureMessage("聊天消息发送失败", SentryLevel.WARNING);
                                }
                            });
                            sendMessageFail(messageContent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Quotes are cleared and the message is marked as failed before the error
                        // is reported to Sentry.
                        if ("1".equals(messageContent.getMsgType())) {
                            if (IMConstants.quoteBean != null) {
                                IMConstants.quoteBean = null;
                            }
                        }
                        if ("1".equals(messageContent.getMsgType())) {
                            if (IMConstants.quoteBeanNEW != null) {
                                IMConstants.quoteBeanNEW = null;
                            }
                        }
                        sendMessageFail(messageContent);
                        Sentry.withScope(new ScopeCallback() {
                            @Override
                            public void run(IScope scope) {
                                scope.setTag("params", new Gson().toJson(param));
                                scope.setTag("apiError", "False");
                                scope.setTag("location", "聊天消息发送失败 onError："+ e.getMessage());
                                Sentry.captureMessage("聊天消息发送失败 onError", SentryLevel.WARNING);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Asks the server to change the member after a message went unanswered. On success, the
     * helper's member list is updated, IMChatMessage(10) carries the list to the UI, the returned
     * system message is stored as type "5", and the wait is reset to 1 minute.
     */
    private void changeMember(String messageId, String messageContent) {
        Map<String, Object> param = new HashMap<>();
        SenderOrReceiver senderOrReceiver = new SenderOrReceiver();
        senderOrReceiver.setUserSystem(278284493L);
        senderOrReceiver.setEquipment(2);
        senderOrReceiver.setUserType(imSocketServiceHelper.getUserType());
        senderOrReceiver.setUserId(imSocketServiceHelper.getUserId());
        senderOrReceiver.setLoginName(imSocketServiceHelper.getUserName());
        param.put("sender", senderOrReceiver);

        // The receiver block has userType 4 and no user id or login name.
        SenderOrReceiver receiver = new SenderOrReceiver();
        receiver.setUserSystem(278284493L);
        receiver.setEquipment(2);
        receiver.setUserType(4);
        param.put("receiver", receiver);

        ReceiverMessage message = new ReceiverMessage();
        message.setId(messageId);
        message.setMessageContent(messageContent);
        // The context message is always sent as type 1, whatever type the original message had.
        message.setMessageType(1);
        param.put("message", message);

        if (imSocketServiceHelper.getChatCreateReceiver() != null && imSocketServiceHelper.getChatCreateReceiver().getData() != null) {
            param.put("groupId", imSocketServiceHelper.getChatCreateReceiver().getData().getGroupId());
        }

        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(AppModel.getInstance().changeMember(new Gson().toJson(param))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new ResourceObserver<ChangeMemberResponse>() {
                    @Override
                    public void onNext(ChangeMemberResponse response) {
                        // A reply without data, message or member list is ignored and leaves
                        // sendingInterval unchanged.
                        if (response != null && response.getData() != null && response.getData().getMessage() != null
                                && response.getData().getMemberList() != null) {
                            if (imSocketServiceHelper == null) {
                                imSocketServiceHelper = new IMSocketServiceHelper(IMSocketService.this);
                            }
                            //更新一下客服列表
                            imSocketServiceHelper.updateMemberList(response.getData().getMemberList());
                            //通知
                            EventBus.getDefault().postSticky(new IMChatMessage(10).setMemberList((ArrayList) response.getData().getMemberList()));

                            // The returned message is stored as if sent by the current user, with
                            // the current group id when one is known.
                            SenderOrReceiver sender = new SenderOrReceiver();
                            sender.setLoginName(imSocketServiceHelper.getUserName());
                            sender.setUserId(imSocketServiceHelper.getUserId());
                            sender.setUserType(imSocketServiceHelper.getUserType());

                            MsgNewReceiver msgNewReceiver = new MsgNewReceiver();
                            msgNewReceiver.setMessage(response.getData().getMessage());
                            msgNewReceiver.setSender(sender);
                            if (imSocketServiceHelper.getChatCreateReceiver() != null && imSocketServiceHelper.getChatCreateReceiver().getData() != null) {
                                msgNewReceiver.setGroupId("" + imSocketServiceHelper.getChatCreateReceiver().getData().getGroupId());
                            }

                            imSocketServiceHelper.onReceiveNewMessage(msgNewReceiver, "5");
                            // After a member change, the next no-reply wait goes back to one
                            // minute.
                            setSendingInterval(1);
                        }
                    }

                    // Errors are ignored: nothing is shown and the timer is not armed again until
                    // the next successful send.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


    /**
     * 根据指令名组装指令并发送
     */

    public void initCMDRequest(String cmdName, String... otherParams) {
        // Needs the helper, because onUnbind clears it, and a socket from connectService; without
        // either, the command is dropped.
        if (imSocketServiceHelper == null) {
            return;
        }
        if (mSocket == null) {
            return;
        }
        // Any command other than createChat needs a created chat with a nonzero group id. Until
        // then, sends, recalls and status updates are silently dropped.
        if (!"createChat".equals(cmdName) && (imSocketServiceHelper.getChatCreateReceiver() == null || imSocketServiceHelper.getChatCreateReceiver().getData().getGroupId() == 0)) {
            return;
        }
        try {
            IMWorkCMD imWorkCMD = null;
            switch (cmdName) {
                // The helper builds the createChat command, which sendCMDRequest hands to
                // createChatByHttp.
                case "createChat":
                    //创建聊天
                    imWorkCMD = imSocketServiceHelper.getCreateChatParams();
                    break;
                // otherParams[0] is the message type code and otherParams[1] the text. A type code
                // not listed here leaves the bean empty, but it is still passed to the helper.
                case "roomChat":
                    ChatMessageContentBean chatMessageContentBean = new ChatMessageContentBean();
                    //群聊
                    if ("1".equals(otherParams[0])) {
                        chatMessageContentBean.setMsgContent(otherParams[1]);
                        chatMessageContentBean.setMsgType("1");
                    } else if ("30".equals(otherParams[0])) {
                        chatMessageContentBean.setMsgContent(otherParams[1]);
                        chatMessageContentBean.setMsgType("30");
                    } else if ("5".equals(otherParams[0])) {
                        chatMessageContentBean.setMsgContent(otherParams[1]);
                        chatMessageContentBean.setMsgType("5");
                    } else if ("34".equals(otherParams[0])) {
                        chatMessageContentBean.setMsgContent(otherParams[1]);
                        chatMessageContentBean.setMsgType("34");
                    } else if ("33".equals(otherParams[0])) {
                        Logger.e(otherParams[1]);
                        Logger.e(otherParams[0]);
                        chatMessageContentBean.setMsgContent(otherParams[1]);
                        chatMessageContentBean.setMsgType("33");
                    } else if ("2".equals(otherParams[0])) {
                        // For images, otherParams[1] is the file path and otherParams[2] the id,
                        // which is stored as the file name.
                        chatMessageContentBean.setLocalImageFilePath(otherParams[1]);
                        chatMessageContentBean.setLocalImageFileName(otherParams[2]);
                        chatMessageContentBean.setMsgType("2");

                        // Nine entries mean the binder passed all six storage credentials, from
                        // otherParams[3] to otherParams[8]. With fewer entries, the image is sent
                        // without them.
                        if (otherParams.length == 9) {
                            OssResponse.DataDTO dataDTO = new OssResponse.DataDTO();
                            dataDTO.setAccessKeyId(otherParams[3]);
                            dataDTO.setAccessKeySecret(otherParams[4]);
                            dataDTO.setEndpoint(otherParams[5]);
                            dataDTO.setBucket(otherParams[6]);
                            dataDTO.setSecurityToken(otherParams[7]);
                            dataDTO.setDomain(otherParams[8]);
                            chatMessageContentBean.setImgOssData(dataDTO);
                        }
                    }
                    // The roomChat message is handed to the helper. imWorkCMD stays null, so the
                    // sendCMDRequest call below returns at once for this case.
                    imSocketServiceHelper.initMessageParams(chatMessageContentBean);
                    break;
                // withdrawMsg takes the message id in otherParams[0] and goes out over the socket.
                case "withdrawMsg":
                    //撤回消息
                    imWorkCMD = imSocketServiceHelper.getRecallWorkCMD(otherParams[0]);
                    break;
                // updateChatStatus takes the status string in otherParams[0] and is emitted on the
                // socket like withdrawMsg.
                case "updateChatStatus":
                    //更新APP状态
                    imWorkCMD = imSocketServiceHelper.getAPPStatusWorkCMD(otherParams[0]);
                    break;
                default:
                    break;
            }

            // An unknown command name leaves imWorkCMD null, and sendCMDRequest then ignores it.
            sendCMDRequest(cmdName, imWorkCMD);
        } catch (JSONException e) {
            // A JSONException from building any command is logged and the command is dropped.
            MineLogUtils.e(TAG, "init CMD Error:" + e.getMessage());
        }
    }

    /***
     * 创建聊天
     */
    public void onCreateChat() {
        // Chat creation goes through the same checks as the other commands, so nothing happens
        // without the helper and a socket.
        initCMDRequest("createChat");
    }


    /**
     * Closes the socket, releases the helper, and clears both handlers so that no pending timeout
     * sweep or member-change timer runs after the service is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSocket != null) {
            mSocket.close();
        }

        if (imSocketServiceHelper != null) {
            imSocketServiceHelper.onDestroy();
        }
        mTimeHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /*  Service 方法分割线  */

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder object, but all of them act on this one service instance.
        return new IMSocketBinder();
    }

    /**
     * Releases the helper and clears pending sweeps but leaves the socket open. Commands then drop
     * out at initCMDRequest until connectService creates a new helper.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        if (imSocketServiceHelper != null) {
            imSocketServiceHelper.onDestroy();
        }
        mHandler.removeCallbacksAndMessages(null);
        // The cleared helper also makes MTimeHandler return without acting if its timer fires
        // later.
        imSocketServiceHelper = null;
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed; the intent is not used.
        return START_STICKY;
    }

    /**
     * Client-facing controls. Most methods map to an initCMDRequest call with a fixed command name
     * and type code, or delegate to the helper.
     */
    private class IMSocketBinder extends Binder implements IIMSocketBinder {

        @Override
        public void connectIOSocketService(ConnectStatusListener connectStatusListener) {
            // The listener is stored before connecting so the first socket events can reach it.
            // The counter is reset so that createChat retries start from zero attempts.
            IMSocketService.this.connectStatusListener = connectStatusListener;
            errorConnectCount = 0;
            connectService();
            bConnectSucceed = false;
        }

        @Override
        public boolean bIOSocketConnected() {
            // Throws if connectIOSocketService has never run, because mSocket is still null then.
            return mSocket.connected();
        }

        @Override
        public void createChat() {
            onCreateChat();
        }

        @Override
        public void sendMessage(String sendText) {
            // Text messages use type code "1", the only type that can carry a quote.
            initCMDRequest("roomChat", "1", sendText);
        }

        @Override
        public void sendTicketMessage(String sendText) {
            initCMDRequest("roomChat", "30", sendText);
        }

        @Override
        public void sendAbnormalOrderMessage(String sendText) {
            initCMDRequest("roomChat", "5", sendText);
        }

        @Override
        public void sendFeedbackMessage(String sendText) {
            initCMDRequest("roomChat", "34", sendText);
        }

        @Override
        public void sendAICollectMessage(String sendText) {
            initCMDRequest("roomChat", "33", sendText);
        }

        @Override
        public void sendImageMessage(String filePath, String msg_id, String... ossParams) {
            // The storage credentials are used only when exactly six are given; any other count
            // sends the image without them.
            if (ossParams == null || ossParams.length != 6) {
                initCMDRequest("roomChat", "2", filePath, msg_id);
            } else {
                initCMDRequest("roomChat", "2",
                        filePath, msg_id, ossParams[0], ossParams[1], ossParams[2], ossParams[3], ossParams[4], ossParams[5]);
            }
        }

        @Override
        public void recallMessage(MessageContentBean messageContentBean) {
            // Both recall overloads send only the message id. The local removal happens later,
            // when the server's recallMessage event arrives.
            initCMDRequest("withdrawMsg", messageContentBean.getId());
        }

        @Override
        public void recallMessage(ChatMessageContentBean messageContent) {
            initCMDRequest("withdrawMsg", messageContent.getId());
        }

        @Override
        public void setTemporaryUserInfo(ChatLoginBean.ResultBean chatLoginBean) {
            // Passes the temporary user to the helper, whose id and login name are used in later
            // connect and send requests.
            imSocketServiceHelper.setTemporaryUserInfo(chatLoginBean);
        }

        @Override
        public String getTemporaryUserName() {
            return imSocketServiceHelper.getUserName();
        }

        @Override
        public void onAPPBackground(boolean bBackground) {
            // Reports foreground or background state to the server. Like any command other than
            // createChat, it is dropped until a chat exists.
            initCMDRequest("updateChatStatus", bBackground ? "APP_BACKGROUND" : "APP_FOREGROUND");
        }

        @Override
        public void closeIMService() {
            // Disconnects and closes the current socket and resets the retry counter. The
            // listener, the helper and the pending timers are kept.
            if (mSocket != null) {
                mSocket.disconnect();
                mSocket.close();
                errorConnectCount = 0;
            }
        }

        @Override
        public void reSyncHistoryMessage() {
            // Both resync methods ask the helper to fetch the latest messages over HTTP, one for
            // each message format.
            imSocketServiceHelper.getLastedMessageByHttp();
        }

        @Override
        public void reSyncHistoryMessageMerge() {
            imSocketServiceHelper.getLastedMessageByHttpMerge();
        }

        @Override
        public List<MessageContentBean> getMessageList() {
            return imSocketServiceHelper.getLocalMessageData();
        }

        @Override
        public void getHistoryMessageList(MessageContentBean messageContentBean) {
            // Both history overloads pass false to checkLocalMessageExist.
            imSocketServiceHelper.checkLocalMessageExist(messageContentBean, false);
        }

        @Override
        public void getHistoryMessageList(ChatMessageContentBean messageContentBean) {
            imSocketServiceHelper.checkLocalMessageExist(messageContentBean, false);
        }

        @Override
        public void resendMessage(MessageContentBean messageContentBean) {
            imSocketServiceHelper.resendMessage(messageContentBean);
        }

        @Override
        public void resendMessage(ChatMessageContentBean messageContentBean) {
            imSocketServiceHelper.resendMessage(messageContentBean);
        }

        @Override
        public void bFirstChat(boolean bFirstChat) {
            // Despite the method name, this sets bSmartChart, which chooses the first-layer
            // conversation for later requests.
            setbSmartChart(bFirstChat);
        }


        @Override
        public void setAutoAgent(boolean autoAgent) {
            // Goes through setAutoAgentChat, so any transferLabelType set earlier is reset to 0.
            IMSocketService.this.setAutoAgentChat(autoAgent);
        }

        @Override
        public void setLineId(String lineId) {
            IMSocketService.this.setThisLineId(lineId);
        }

        @Override
        public void setTransferLabelType(int transferLabelType) {
            // Stored for the next non-smart createChat. Call it after setAutoAgent, because that
            // resets it.
            IMSocketService.this.transferLabelType = transferLabelType;
        }

        @Override
        public void sendCommand(EmitCommandEvent emitCommandEvent) {
            if (mSocket != null) {
                // Only commandType 2 is throttled. For example, with sends at 0 ms, 600 ms and
                // 1100 ms, the 600 ms one is dropped and the 1100 ms one goes out, since lastTime
                // moves only when a send passes.
                if (emitCommandEvent.getCommandType() == 2) {
                    if (System.currentTimeMillis() - lastTime < 1000) {
                        return;
                    }
                    lastTime = System.currentTimeMillis();
                }
                try {
                    // The event is serialized with Gson and rebuilt as a JSONObject so the socket
                    // sends a JSON object instead of a string. A parse failure is logged and
                    // nothing is emitted.
                    mSocket.emit("sendAiMessageCommand", new JSONObject(new Gson().toJson(emitCommandEvent)));
                } catch (JSONException e) {
                    Logger.e(e.getMessage());
                }
            }
        }
    }
}

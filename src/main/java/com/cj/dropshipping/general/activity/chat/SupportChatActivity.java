/*
 * Chat screen between the user and one supplier support account, carried over a socket.io
 * connection. initEventAndData reads the support user id from the intent, closing the screen when
 * it is empty, and reads optional guest info. It passes the user's id and name to the presenter
 * and asks it to bind the support chat. When showBingSupportSucceedView is called, initSocket
 * opens the socket and the presenter loads history. Socket events update bConnect, append incoming
 * messages, or mark recalled ones, keeping only events whose sender is the bound supplier account.
 * Translation results and the user's own sent messages patch or extend the shared adapter.
 */
package com.cj.dropshipping.general.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.TranslateResultBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.dropshipping.general.mvp.presenter.chat.SupportChatAppPresenter;
import com.google.gson.Gson;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URI;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

@Deprecated
public class SupportChatActivity extends BaseSupportChatActivity<SupportChatAppPresenter> {
    /**
     * Intent extra keys used by the two startActivityInstance methods; the support user id itself
     * travels under the inherited START_ACTIVITY_INTENT key.
     */
    public static final String START_ACTIVITY_SHOP_ID = "START_ACTIVITY_SHOP_ID";
    public static final int SUPPORT_CHAT_EQUIPMENT = 2;
    public static final String START_ACTIVITY_TEMPORARY_USER_INFO = "START_ACTIVITY_TEMPORARY_USER_INFO";
    private Socket mSocket;
    /**
     * Event names that initSocket subscribes to on the socket.io connection.
     */
    private final String IM_SOCKET_RECEIVER_MESSAGE = "sendMessage";
    private final String IM_SOCKET_MESSAGE_RECALL = "messageWithdrawal";
    private final String IM_SOCKET_MESSAGE_ON_LINE = "onLineList";
    private String supportUserId;
    ChatLoginBean.ResultBean temporaryUserInfo;
    private String userId;
    /**
     * True only when guest info came in the intent; it selects the guest user name for the
     * presenter and the socket query.
     */
    private boolean bTemporaryUser = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_support_chat;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        supportUserId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (TextUtils.isEmpty(supportUserId)) {
            finish();
            return;
        }
        temporaryUserInfo = getIntent().getParcelableExtra(START_ACTIVITY_TEMPORARY_USER_INFO);
        if (temporaryUserInfo != null) {
            bTemporaryUser = true;
            userId = temporaryUserInfo.getID();
            // A guest's display name is given to the adapter, since there is no logged-in account
            // to take it from.
            supportChatMessageListAdapt.setNickName(temporaryUserInfo.getName());
        } else {
            userId = UserDataManager.instance().getUserInfo().getId();
        }
        // The presenter gets the account id plus the login name, or for a guest the guest id and
        // guest user name.
        mPresenter.setMineInfo(userId, bTemporaryUser ? temporaryUserInfo.getUserName() :  UserDataManager.instance().getUserInfo().getLoginName());
        reload();
        onOperateBaseLayoutClicked();
        setTitleRightIcon(R.mipmap.ic_store_white);
    }

    @Override
    protected void onRightIconClicked() {
        super.onRightIconClicked();
        String shopId = getIntent().getStringExtra(START_ACTIVITY_SHOP_ID);
    }

    @Override
    public void reload() {
        mPresenter.bindSupportChat(supportUserId, "1");
    }

    /**
     * socket链接
     */
    private void initSocket() {
        String userId = UserDataManager.instance().getUserInfo().getLoginName();
        // This local userId holds a login name, not an id, and shadows the field that holds the
        // account id.
        userId = bTemporaryUser ? temporaryUserInfo.getUserName() :userId;
        IO.Options options = new IO.Options();
        // An earlier socket is disconnected and stripped of listeners first, so a repeated success
        // callback does not leave two connections delivering each message.
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket.off();
        }
        // The login name, or the guest user name, percent-encoded, identifies the socket session.
        // equipment=2 matches SUPPORT_CHAT_EQUIPMENT.
        mSocket = IO.socket(URI.create(Constants.defaultServiceAddress.SOCKET_SUPPORT_URL + "?loginName=" + Uri.encode(userId) + "&system=1&equipment=2"), options);
        // Listeners are chained on the new socket; only connect, error, timeout and disconnect
        // change bConnect.
        mSocket.on(Socket.EVENT_CONNECTING,
                new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                    }

                }).on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                bConnect = true;
            }
        }).on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                bConnect = false;
            }
        }).on(Socket.EVENT_CONNECT_TIMEOUT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                bConnect = false;
            }
        }).on(Socket.EVENT_RECONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
            }
        }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                bConnect = false;
            }
        }).on(IM_SOCKET_RECEIVER_MESSAGE, new Emitter.Listener() { //新消息
            @Override
            public void call(Object... args) {
                // Only a non-empty first argument is handled; it is turned into a string here and
                // parsed on the UI thread, where the adapter is changed.
                if (args.length > 0 && !TextUtils.isEmpty(args[0].toString())) {
                    String messageData = args[0].toString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SupportMessageBean messageBean = new Gson().fromJson(messageData, SupportMessageBean.class);
                            // Messages whose sender is not the bound supplier account are dropped,
                            // so other conversations on the same socket do not appear here.
                            if (messageBean.getSender().getUserId().equals(mPresenter.getSupportUserInfo().getSupplierAccountId())) {
                                onReceiveNewMessage(messageBean);
                            }
                        }
                    });
                }
            }
        }).on(IM_SOCKET_MESSAGE_RECALL, new Emitter.Listener() { //消息撤回
            @Override
            public void call(Object... args) {
                if (args.length > 0 && !TextUtils.isEmpty(args[0].toString())) {
                    String messageData = args[0].toString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SupportMessageBean messageBean = new Gson().fromJson(messageData, SupportMessageBean.class);
                            if (messageBean.getSender().getUserId().equals(mPresenter.getSupportUserInfo().getSupplierAccountId())) {
                                showRecallSucceedView(messageBean);
                            }
                        }
                    });
                }
            }
        });
        // Connecting happens after every listener is registered, so no early event arrives without
        // a handler.
        mSocket.connect();
    }

    @Override
    public void showBingSupportSucceedView() {
        // The socket is opened before history is requested, so messages that arrive during the
        // load still reach the list.
        initSocket();
        mPresenter.getReFreshData();
    }

    @Override
    public void showBingSupportFailedView() {
        ToastHelper.warningWithicon(getString(R.string.toast_cant_find_the_support));
    }

    @Override
    protected void onDestroy() {
        // The socket is shut down and its listeners removed before the base teardown, so no
        // callback touches the screen after it is destroyed.
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket.off();
        }
        super.onDestroy();
    }

    @Override
    public void showTranslateView(TranslateResultBean.DataBean translateResultBean) {
        // A missing result, an empty result id or an adapter that is not built yet leaves the list
        // unchanged.
        if (translateResultBean == null || TextUtils.isEmpty(translateResultBean.getId()) || supportChatMessageListAdapt == null)
            return;
        // A negative position means the message is not in the loaded list, and the translation is
        // then dropped.
        int pos = getAdaptSupportMessageById(translateResultBean.getMessageId());
        if (pos >= 0) {
            supportChatMessageListAdapt.getItem(pos).getMessage().setTranslateMessageContent(translateResultBean.getTranslateContent());
            supportChatMessageListAdapt.notifyItemChanged(pos);
            // After the row is redrawn with its translation, the list scrolls 22dp further down.
            recyclerView.scrollBy(0, DpPxUtils.dip2px(this, 22));
        }
    }

    /**
     * 接收到消息后,若列表接近底部则滚动到底部
     */
    private void onReceiveNewMessage(SupportMessageBean messageBean) {
        supportChatMessageListAdapt.addData(messageBean);
        // The list follows only when the user is already near the end: with 20 items after adding,
        // last visible 18 gives a gap of 2, which is under 3, so it scrolls; last visible 15 gives
        // a gap of 5, so it stays. A position of 0 or below never scrolls.
        lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
        if (lastVisibleItemPosition > 0 && Math.abs(lastVisibleItemPosition - supportChatMessageListAdapt.getData().size()) < 3) {
            scrollToBottom();
        }
    }

    @Override
    public void addNewMineSendMessage(SupportMessageBean supportMessageBean) {
        // The user's own message always scrolls to the bottom, whatever the current position.
        supportChatMessageListAdapt.addData(supportMessageBean);
        scrollToBottom();
    }

    @Override
    public void showRecallSucceedView(SupportMessageBean recallSupportMessageBean) {
        List<SupportMessageBean> supportMessageBeanList = supportChatMessageListAdapt.getData();
        int pos = getAdaptSupportMessageById(recallSupportMessageBean.getMessage().getId());
        if (pos >= 0) {
            // The matched message is given status 80, and only its row is redrawn.
            supportMessageBeanList.get(pos).setMessageStatus(80);
            supportChatMessageListAdapt.notifyItemChanged(pos);
        }
    }


    /**
     * Launches the screen for a logged-in user, so initEventAndData takes the account path.
     */
    public static void startActivityInstance(Activity context, String userId, String shopId) {
        Intent intent = new Intent(context, SupportChatActivity.class);
        intent.putExtra(SupportChatActivity.START_ACTIVITY_INTENT, userId)
                .putExtra(SupportChatActivity.START_ACTIVITY_SHOP_ID, shopId);
        context.startActivity(intent);
    }
    /**
     * The guest variant adds the temporary user info, which makes initEventAndData and initSocket
     * use the guest identity.
     */
    public static void startActivityInstance(Activity context, String userId,ChatLoginBean.ResultBean temporaryUserInfo, String shopId) {
        Intent intent = new Intent(context, SupportChatActivity.class);
        intent.putExtra(SupportChatActivity.START_ACTIVITY_INTENT, userId)
                .putExtra(SupportChatActivity.START_ACTIVITY_TEMPORARY_USER_INFO,temporaryUserInfo)
                .putExtra(SupportChatActivity.START_ACTIVITY_SHOP_ID, shopId);
        context.startActivity(intent);
    }
}

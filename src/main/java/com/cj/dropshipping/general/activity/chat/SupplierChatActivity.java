/*
 * Runs a chat screen between the current user and a supplier support group, mixing smart-robot
 * quick-question answers with live socket.io messages. Launching requires a support id extra.
 * initEventAndData picks the identity from a temporary-user parcel or from the stored account,
 * then calls reload to ask the presenter to add the chat user. When showGroup receives the group,
 * the activity stores it, works out whether an AI member is present and opens the socket through
 * showBingSupportFailedView. Socket callbacks run off the main thread and switch to the UI thread
 * before touching the adapter, and incoming rows are filtered by group id and de-duplicated by
 * message id.
 */
package com.cj.dropshipping.general.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.TranslateResultBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupplierCreateResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.mvp.presenter.chat.SupplierChatAppPresenter;
import com.cj.dropshipping.general.service.IM.entity.ReceiverMessage;
import com.cj.dropshipping.general.service.IM.param.MemberParam;
import com.cj.dropshipping.general.service.IM.receiver.MsgNewReceiver;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.socket.client.IO;
import io.socket.emitter.Emitter;

import java.net.URI;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

/**
 * Activity half of the supplier chat; the presenter does the network work and calls back through
 * the show methods here, while the base class owns the adapter, list, socket, handler and
 * connection flag used throughout.
 */
public class SupplierChatActivity extends BaseSupplierChatActivity<SupplierChatAppPresenter> {

    /**
     * Socket event names that initSocket subscribes to; the change-customer value is the same text
     * as the literal listened for there.
     */
    public static final String SOCKET_CHANGE_CUSTOMER = "changeCustomerService-278284493";
    public static final String SOCKET_INPUT_STATE = "inputState-278284493";
    public static final String SOCKET_MESSAGE_ACK = "messageAck-278284493";
    public static final String SOCKET_RECALL = "recallMessage-278284493";
    /**
     * Intent extra keys; the shop id is read lazily in onRightIconClicked, the temporary user in
     * initEventAndData.
     */
    public static final String START_ACTIVITY_SHOP_ID = "START_ACTIVITY_SHOP_ID";
    public static final String START_ACTIVITY_TEMPORARY_USER_INFO = "START_ACTIVITY_TEMPORARY_USER_INFO";
    public static final int SUPPORT_CHAT_EQUIPMENT = 2;
    /**
     * Supplier id taken from the START_ACTIVITY_INTENT extra and handed to the presenter; an empty
     * value closes the screen.
     */
    private String supportUserId;
    /**
     * Event names for incoming chat messages and for one of the two recall events handled
     * identically in initSocket.
     */
    private final String IM_SOCKET_RECEIVER_MESSAGE = "sendMessage-278284493";
    private final String IM_SOCKET_MESSAGE_RECALL = "messageWithdrawal";
    /**
     * True only when a temporary user parcel was supplied; it switches the socket login name to
     * the parcel's user name and sends userType 3 instead of 1.
     */
    private boolean bTemporaryUser = false;

    /**
     * Launch for a signed-in account: no temporary user extra is added, so identity later comes
     * from UserDataManager.
     */
    public static void startActivityInstance(Activity activity, String supportId, String shopId) {
        activity.startActivity(new Intent(activity, SupplierChatActivity.class)
                .putExtra(START_ACTIVITY_INTENT, supportId)
                .putExtra(START_ACTIVITY_SHOP_ID, shopId));
    }

    /**
     * Launch for a temporary user; the bean is read back with getParcelableExtra, so it travels as
     * a Parcelable.
     */
    public static void startActivityInstance(Activity activity, String supportId, ChatLoginBean.ResultBean temporaryUserInfo, String shopId) {
        activity.startActivity(new Intent(activity, SupplierChatActivity.class)
                .putExtra(START_ACTIVITY_INTENT, supportId)
                .putExtra(START_ACTIVITY_TEMPORARY_USER_INFO, temporaryUserInfo)
                .putExtra(START_ACTIVITY_SHOP_ID, shopId));
    }

    @Override
    protected int getLayoutId() {
        // Side effects run whenever the base class asks for the layout id: the status bar becomes
        // transparent and the content gets bottom padding from the navigation bar height.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_support_chat;
    }

    /**
     * Seven smart-robot category chips; initSmart maps each to a type code and onTypeClick keeps
     * exactly one of them highlighted.
     */
    TextView serviceView, productView, shipView, afterView, listView, connectView, foreNewView;
    /**
     * Stays null for signed-in users; it is dereferenced only while bTemporaryUser is true.
     */
    ChatLoginBean.ResultBean temporaryUserInfo;

    @Override
    protected void initEventAndData() {
        // Base setup runs first, before this method reads views and uses the base-class adapter
        // and presenter.
        super.initEventAndData();

        serviceView = findViewById(R.id.serviceView);
        productView = findViewById(R.id.productView);
        shipView = findViewById(R.id.shipView);
        afterView = findViewById(R.id.afterView);
        listView = findViewById(R.id.listView);
        connectView = findViewById(R.id.connectView);
        foreNewView = findViewById(R.id.foreNewView);
        supportUserId = getIntent().getStringExtra(START_ACTIVITY_INTENT);

        // A missing or empty support id finishes the activity and returns before any presenter
        // call, so no identity, group or socket is set up.
        if (TextUtils.isEmpty(supportUserId)) {
            finish();
            return;
        }

        mPresenter.setSupplierId(supportUserId);
        temporaryUserInfo = getIntent().getParcelableExtra(START_ACTIVITY_TEMPORARY_USER_INFO);
        // Temporary users take id and user name from the parcel and the nickname from its name
        // field; signed-in users use the stored login name for both user name and nickname.
        if (temporaryUserInfo != null) {
            Logger.e(new Gson().toJson(temporaryUserInfo));
            bTemporaryUser = true;
            userId = temporaryUserInfo.getID();
            userName = temporaryUserInfo.getUserName();
            supportChatMessageListAdapt.setNickName(temporaryUserInfo.getName());
        } else {
            userId = UserDataManager.instance().getUserInfo().getId();
            userName = UserDataManager.instance().getUserInfo().getLoginName();
            supportChatMessageListAdapt.setNickName(UserDataManager.instance().getUserInfo().getLoginName());
        }

        // The presenter receives the same name the branch above chose, so sent messages and the
        // name compared in onReceiveNewMessage agree.
        mPresenter.setMineInfo(userId, bTemporaryUser ? temporaryUserInfo.getUserName() : UserDataManager.instance().getUserInfo().getLoginName());
        // reload asks the presenter to add the chat user and shows the type switch view.
        reload();
        onOperateBaseLayoutClicked();
        // The store icon on the right leads to onRightIconClicked, which opens the shop page only
        // when a shop id extra exists.
        setTitleRightIcon(R.mipmap.ic_store_white);
        initSmart();
    }

    //初始化SMART
    private void initSmart() {
        serviceView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "2");
            }
        });

        productView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "4");
            }
        });

        shipView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "5");
            }
        });

        afterView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "6");
            }
        });

        listView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "7");;
            }
        });

        connectView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "8");;
            }
        });

        foreNewView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "9");
            }
        });
    }

    @Override
    public void showQuickQuestionListView(List<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeans, boolean bShowAgentView) {
        SupportMessageBean quickQuestionBean = new SupportMessageBean();
        quickQuestionBean.setbQuickQuestionType(true);
        quickQuestionBean.setQuestionListBeanList(questionListBeans);
        if (bShowAgentView) {
            supportChatMessageListAdapt.addData(0, quickQuestionBean);
        } else {
            supportChatMessageListAdapt.addData(quickQuestionBean);
            scrollToBottom();
        }
    }

    @Override
    public void showResponseMessageView(SupportMessageBean oldMessage, SupportMessageBean newMessage) {
        if (oldMessage != null) {
            int position = getAdaptSupportMessageById(oldMessage.getBaseMsgId());
            if (position >= 0) {
                supportChatMessageListAdapt.getItem(position).setMessageSendStatus(oldMessage.getMessageSendStatus());
                supportChatMessageListAdapt.getItem(position).setAck(oldMessage.getAck());
                supportChatMessageListAdapt.notifyItemChanged(position);
            }
        }
        if (newMessage != null) {
            supportChatMessageListAdapt.addData(newMessage);
            lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
            // Auto-scroll rule: with 20 rows after the append, a last visible position of 18 gives
            // a gap of 2, under 3, so the list scrolls; a position of 10 gives 10 and the view
            // stays where the reader is.
            if (lastVisibleItemPosition > 0 && Math.abs(lastVisibleItemPosition - supportChatMessageListAdapt.getData().size()) < 3) {
                scrollToBottom();
            }
        }
    }

    @Override
    public void showAccessAnswerSucceed(String questionId, String resolveQuestionId, boolean bResolve, String suggestionQuestion, long messageId) {
        supportChatMessageListAdapt.showAccessAnswerSucceed(resolveQuestionId, bResolve, messageId);
        if (bResolve) {
            addWelcomeWorld(DropShippingApplication.getInstance().getString(R.string.label_chat_thanks_for_your_feedback), 0, false);
        } else {
            addWelcomeWorld("", 1000, true);
        }
    }

    /**
     * Resets all seven chips to the white background and then outlines only the clicked one, so
     * repeated clicks never leave two highlighted, then requests the recommended messages for that
     * type.
     */
    private void onTypeClick(View view, String type) {
        serviceView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        productView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        shipView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        afterView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        listView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        connectView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        foreNewView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        view.setBackgroundResource(R.drawable.bg_rectangle_solid_white_stroke_orange_corners_x45);
        mPresenter.getRecommendIndMsgList(type, false, userId);
    }

    @Override
    public void showAgent() {
        addWelcomeWorld(getString(R.string.label_no_matched_result_you_can_talk_to_an_online_agent_for_help), 0, true);
    }

    /**
     * Builds a local robot row that is not from the user, with a fresh UUID as its base id, the
     * current time divided by 1000 as its date and smart chat type 6, then adds it after time
     * milliseconds. If recyclerView is already null nothing is scheduled.
     */
    private void addWelcomeWorld(String words, int time, boolean isAgent) {
        SupportMessageBean supportMessageBean = new SupportMessageBean();
        supportMessageBean.setbSendFromMine(false);
        supportMessageBean.setbSmartMessage(true);
        supportMessageBean.setBaseMsgId(MathUtils.getUUID());
        supportMessageBean.setDate(DateUtils.getCurrentTime() / 1000L);
        supportMessageBean.setSmartChatType("6");
        supportMessageBean.setbSmartAgentWelcomMessage(isAgent);
        supportMessageBean.setMsgContent(words);
        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may be torn down during the delay, so the list and adapter are
                    // checked again before adding.
                    if (recyclerView == null || supportChatMessageListAdapt == null) return;
                    supportChatMessageListAdapt.addData(supportMessageBean);
                    scrollToBottom();
                }
            }, time);
        }
    }

    @Override
    public void showQuickQuestionListViewGuess(List<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeans) {
        // A single guess skips the choice card and asks directly for that question's answer by id
        // and industry question; an empty list falls to the else branch and appends a guess card
        // with no entries.
        if (questionListBeans.size() == 1) {
            mPresenter.getIndMsgAndRelevanceById(questionListBeans.get(0).getId(), userName, userId, questionListBeans.get(0).getIndustryQuestion(), false);
        } else {
            SupportMessageBean quickQuestionBean = new SupportMessageBean();
            quickQuestionBean.setbQuickQuestionGuessType(true);
            quickQuestionBean.setQuestionListBeanList(questionListBeans);
            supportChatMessageListAdapt.addData(quickQuestionBean);
            scrollToBottom();
        }
    }

    @Override
    protected void onRightIconClicked() {
        super.onRightIconClicked();
        String shopId = getIntent().getStringExtra(START_ACTIVITY_SHOP_ID);
        if (!TextUtils.isEmpty(shopId)) {
            WebViewActivity.startActivityInstanceForSupplierStore(this, "",
                    String.format(Constants.defaultServiceAddress.BASE_URL_SUPPLIER_STORE_PAGE, shopId));
        }
    }

    @Override
    public void reload() {
        mPresenter.addChatUser(true);
        changeTypeView.setVisibility(View.VISIBLE);
    }

    private void initSocket() {
        // The stored account's login name is read first and replaced for temporary users, so both
        // kinds connect under the name the rest of the screen uses.
        String loginName = UserDataManager.instance().getUserInfo().getLoginName();
        if (bTemporaryUser) {
            loginName = temporaryUserInfo.getUserName();
        }
        IO.Options options = new IO.Options();
        // Reconnection is enabled, only the websocket transport is used, and forceNew makes the
        // client build a new manager for this socket instead of reusing a cached connection.
        options.reconnection = true;
        options.transports = new String[]{"websocket"};
        options.path = "/socket.io";
        options.forceNew = true;
        //URI.create不接受花括号，因此先转义
        String socketUserId = userId;
        if (socketUserId.contains("{")) {
            socketUserId = socketUserId.replace("{", "%7B");
        }
        if (socketUserId.contains("}")) {
            socketUserId = socketUserId.replace("}", "%7D");
        }

        StringBuilder m2SocketIoUrlSb = new StringBuilder();
        // The query carries userType 3 for a temporary user and 1 otherwise. equipment is fixed at
        // 2, the same value as SUPPORT_CHAT_EQUIPMENT. loginName is percent-encoded.
        m2SocketIoUrlSb.append(Constants.defaultServiceAddress.SOCKET_IO_URL).append("?loginName=")
                .append(Uri.encode(loginName)).append("&userType=")
                .append(bTemporaryUser ? 3 : 1).append("&userId=" + socketUserId)
                .append("&appVersion=" + Constants.getLocalVersionName())
                .append("&equipment=2&userSystem=278284493");

        // URI.create throws IllegalArgumentException on an invalid URI, which is why braces in the
        // user id are escaped above; all listeners are registered before connect is called.
        mSocket = IO.socket(URI.create(m2SocketIoUrlSb.toString()), options);
        mSocket.on("connecting", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
            }
        }).on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // bConnect is the base-class connection flag: set on connect and cleared on
                // connect_error, connect_timeout and disconnect; the connecting and reconnect
                // handlers change nothing.
                bConnect = true;
            }
        }).on("connect_error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                bConnect = false;
            }
        }).on("connect_timeout", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                bConnect = false;
            }
        }).on("reconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
            }
        }).on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                bConnect = false;
            }
        }).on(IM_SOCKET_RECEIVER_MESSAGE, new Emitter.Listener() {//接收消息
            @Override
            public void call(Object... args) {
                // The payload is parsed on the UI thread and accepted only when it has a message
                // and its group id equals the current group's, so messages that arrive before
                // showGroup has stored the group are dropped.
                if (args.length > 0 && !TextUtils.isEmpty(args[0].toString())) {
                    String messageData = args[0].toString();
                    Logger.e(messageData);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SupportMessageBean supportMessageBean = new Gson().fromJson(messageData, SupportMessageBean.class);
                            if (supportMessageBean != null && supportMessageBean.getMessage() != null && mPresenter != null && mPresenter.getGroupData() != null && supportMessageBean.getGroupId().equals(mPresenter.getGroupData().getGroupId())) {
                                onReceiveNewMessage(supportMessageBean);
                            }
                        }
                    });
                }
            }
        }).on("aiSwitch-278284493", new Emitter.Listener() {//切换接待，ai转人/人转ai
            @Override
            public void call(Object... args) {
                //群成员列表的接待者已经切换，所以需要重新拉取群成员列表
                if (mPresenter == null) {
                    return;
                }
                // The reception switch changes the group's members, so the list is fetched again
                // and the presenter's answer reaches showGroupMember, which recomputes hasAI.
                mPresenter.getGroupMember();
    
                if (args.length > 0) {
                    Logger.e(args[0].toString());
    
                    MsgNewReceiver msgNewReceiver = new Gson().fromJson(args[0].toString(),
                            MsgNewReceiver.class);
    
                    if (msgNewReceiver != null && msgNewReceiver.getMessage() != null) {
                        ReceiverMessage.OtherInfo otherInfo =
                                msgNewReceiver.getMessage().getOtherInfo();
    
                        if (otherInfo != null && (otherInfo.isAiSwitch() == null || otherInfo.isAiSwitch())) {
                            otherInfo.isAiBlacklist();
                        }
    
                        if (otherInfo != null) {
                            otherInfo.isAiReception();
                        }
                    }
                }
            }
        }).on("changeCustomerService-278284493", new Emitter.Listener() {// ai将接待所有权转移给人工
            @Override
            public void call(Object... args) {
                //群成员列表的接待者已经切换，所以需要重新拉取群成员列表
                if (mPresenter == null) {
                    return;
                }
                // Same refresh as the AI switch: the current receiver changed, so group members
                // are fetched again.
                mPresenter.getGroupMember();
    
                if (args.length > 0) {
                    MsgNewReceiver msgNewReceiver = new Gson().fromJson(args[0].toString(), MsgNewReceiver.class);

                    if (msgNewReceiver != null && msgNewReceiver.getMessage() != null) {
                        ReceiverMessage.OtherInfo otherInfo = msgNewReceiver.getMessage().getOtherInfo();
                        if (otherInfo != null && otherInfo.isAiSwitch() != null) {
                            otherInfo.isTransferLabor();
                        }
                    }
                }
            }
        }).on(SOCKET_INPUT_STATE, new Emitter.Listener() {//输入状态
            @Override
            public void call(Object... args) {
                if (args.length > 0) {
                    MsgNewReceiver sendMessageReceiver = new Gson().fromJson(args[0].toString(), MsgNewReceiver.class);
                    // Input-state events are ignored until group data exists and whenever they
                    // belong to another group.
                    if (mPresenter == null || mPresenter.getGroupData() == null || sendMessageReceiver == null || sendMessageReceiver.getMessage() == null) {
                        return;
                    }
                    if (!TextUtils.equals(sendMessageReceiver.getGroupId(), mPresenter.getGroupData().getGroupId())) {
                        return;
                    }
                    ReceiverMessage.OtherInfo otherInfo = sendMessageReceiver.getMessage().getOtherInfo();
                    if (otherInfo != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {//机器人接待时，内容为机器人正在回复，人工接待时，内容为供应商正在回复
                                // The callback can run after the screen closes, so it stops if the
                                // view is gone or the activity is finishing or destroyed.
                                if (replyingView == null || isFinishing() || isDestroyed()) {
                                    return;
                                }
                                if (otherInfo.isInputState()) {
                                    replyingView.setVisibility(View.VISIBLE);
                                    // Label choice by sender user type: 9 shows the supplier
                                    // label; type 4 with the fixed AI login name shows the AI
                                    // label only when hasAI is set; type 4 with any other name
                                    // shows the human agent label. Any other type keeps the text
                                    // already shown.
                                    if (hasAI) {
                                        if (sendMessageReceiver.getSender() != null && sendMessageReceiver.getSender().getUserType() != null && sendMessageReceiver.getSender().getUserType() == 9) {//供应商
                                            replyingView.setText(getString(R.string.label_supplier_is_replying));
                                        } else if (sendMessageReceiver.getSender() != null && sendMessageReceiver.getSender().getUserType() != null && sendMessageReceiver.getSender().getUserType() == 4 && "Alex".equals(sendMessageReceiver.getSender().getLoginName())) {//Alex
                                            replyingView.setText(getString(R.string.label_alex_ai_support_is_replying));
                                        } else if (sendMessageReceiver.getSender() != null && sendMessageReceiver.getSender().getUserType() != null && sendMessageReceiver.getSender().getUserType() == 4 && !TextUtils.equals("Alex", sendMessageReceiver.getSender().getLoginName())) {//人工客服
                                            replyingView.setText(getString(R.string.label_human_agent_is_replying));
                                        }
                                    } else {
                                        if (sendMessageReceiver.getSender() != null && sendMessageReceiver.getSender().getUserType() != null && sendMessageReceiver.getSender().getUserType() == 9) {
                                            replyingView.setText(getString(R.string.label_supplier_is_replying));
                                        } else if (sendMessageReceiver.getSender() != null && sendMessageReceiver.getSender().getUserType() != null && sendMessageReceiver.getSender().getUserType() == 4 && !TextUtils.equals("Alex", sendMessageReceiver.getSender().getLoginName())) {//人工客服
                                            replyingView.setText(getString(R.string.label_human_agent_is_replying));
                                        }
                                    }
                                    // Unless the sender is the AI account while hasAI is true, the
                                    // 12-second runnable is cancelled and posted again, so only
                                    // one stays queued and repeated typing events push it back.
                                    if (sendMessageReceiver.getSender() == null || sendMessageReceiver.getSender().getUserType() == null || sendMessageReceiver.getSender().getUserType() != 4 || !"Alex".equals(sendMessageReceiver.getSender().getLoginName()) || !hasAI) {
                                        mHandler.removeCallbacks(mRunnable12s);
                                        mHandler.postDelayed(mRunnable12s, 12 * 1000);
                                    }
                                } else {
                                    replyingView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }
        }).on(SOCKET_MESSAGE_ACK, new Emitter.Listener() {//消息状态通知
            @Override
            public void call(Object... args) {
                if (args.length > 0) {
                    // Ack events carry no group check; they are matched only by the acked message
                    // id.
                    MsgNewReceiver sendMessageReceiver = new Gson().fromJson(args[0].toString(), MsgNewReceiver.class);
                    if (sendMessageReceiver == null || sendMessageReceiver.getMessage() == null) {
                        return;
                    }
                    ReceiverMessage.OtherInfo otherInfo = sendMessageReceiver.getMessage().getOtherInfo();
                    if (otherInfo != null) {
                        if (!TextUtils.isEmpty(otherInfo.getAckMessageId())) {
                            Logger.e(otherInfo.getAckMessageId() + "///SOCKET_MESSAGE_ACK///" + otherInfo.getAck());
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (serviceView == null) return;
                                    // The row lookup runs 500 ms later on the UI thread, and the
                                    // activity and adapter are checked again because the screen
                                    // may close during the wait.
                                    serviceView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isFinishing() || isDestroyed()) {
                                                return;
                                            }
                                            if (supportChatMessageListAdapt == null) {
                                                return;
                                            }
                                            int position = getAdaptSupportMessageById(otherInfo.getAckMessageId());
                                            if (position >= 0) {
                                                if (supportChatMessageListAdapt.getItem(position) != null) {
                                                    // The ack is only ever raised: a row holding ack 2
                                                    // ignores an incoming ack 1, so late or out-of-order
                                                    // notices cannot lower the shown state.
                                                    if (supportChatMessageListAdapt.getItem(position).getAck() < otherInfo.getAck()) {
                                                        supportChatMessageListAdapt.getItem(position).setAck(otherInfo.getAck());
                                                        supportChatMessageListAdapt.notifyItemChanged(position);
                                                    }
                                                }
                                            }
                                        }
                                    }, 500);
                                }
                            });
                        }
                    }
                }
            }
        }).on(SOCKET_RECALL, new Emitter.Listener() {//撤回消息
            @Override
            public void call(Object... args) {
                // Both recall events share this handling: parse on the UI thread, match the group
                // and mark the row through showRecallSucceedView.
                if (mPresenter == null) {
                    return;
                }
                if (args.length > 0 && !TextUtils.isEmpty(args[0].toString())) {
                    String messageData = args[0].toString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPresenter == null || isFinishing() || isDestroyed()) {
                                return;
                            }
                            SupportMessageBean supportMessageBean = new Gson().fromJson(messageData, SupportMessageBean.class);
                            if (supportMessageBean != null && mPresenter.getGroupData() != null && supportMessageBean.getGroupId().equals(mPresenter.getGroupData().getGroupId())) {
                                showRecallSucceedView(supportMessageBean);
                            }
                        }
                    });
                }
            }
        }).on(IM_SOCKET_MESSAGE_RECALL, new Emitter.Listener() {//撤回消息
            @Override
            public void call(Object... args) {
                if (mPresenter == null) {
                    return;
                }
                Logger.e("IM_SOCKET_MESSAGE_RECALL");
                if (args.length > 0 && !TextUtils.isEmpty(args[0].toString())) {
                    String messageData = args[0].toString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPresenter == null || isFinishing() || isDestroyed()) {
                                return;
                            }
                            SupportMessageBean supportMessageBean = new Gson().fromJson(messageData, SupportMessageBean.class);
                            if (supportMessageBean != null && mPresenter.getGroupData() != null && supportMessageBean.getGroupId().equals(mPresenter.getGroupData().getGroupId())) {
                                showRecallSucceedView(supportMessageBean);
                            }
                        }
                    });
                }
            }
        });
        // Connection starts only after every listener is in place, so no event is missed between
        // creation and subscription.
        mSocket.connect();
    }

    @Override
    public void showBingSupportFailedView() {
        if (mPresenter == null) {
            return;
        }
        initSocket();
        mPresenter.getReFreshData();
    }

    @Override
    public void showTranslateView(TranslateResultBean.DataBean dataBean) {
        // Results with no id, or arriving after the adapter is gone, are ignored; the row is then
        // found by the result's message id.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getId()) || supportChatMessageListAdapt == null) {
            return;
        }
        int position = getAdaptSupportMessageById(dataBean.getMessageId());
        if (position >= 0) {
            supportChatMessageListAdapt.getItem(position).getMessage().setTranslateMessageContent(dataBean.getTranslateContent());
            supportChatMessageListAdapt.notifyItemChanged(position);
            // After the translated text is set, the list scrolls down by 22 dp.
            recyclerView.scrollBy(0, DpPxUtils.dip2px(this, 22.0F));
        }
    }

    @Override
    public void showGroup(SupplierCreateResponse.DataDTO data) {
        if (mPresenter == null) {
            return;
        }
        // The group is stored first because the socket filters read its group id as soon as the
        // socket opens at the end of this method.
        mPresenter.setGroupData(data);
        List<SupplierCreateResponse.DataDTO.MemberListDTO> memberListDTOList = data.getMemberList();
        // hasAI ends true only if a member has customer type "4" and the fixed AI login name; with
        // an empty member list the icon, replying text and adapter members are left as they were.
        hasAI = false;
        if (!CommonUtils.listIsEmpty(memberListDTOList)) {
            supportChatMessageListAdapt.setMemberList(memberListDTOList);
            for (SupplierCreateResponse.DataDTO.MemberListDTO memberListDTO : memberListDTOList) {
                if (memberListDTO != null && "4".equals(memberListDTO.getCustomerType()) && TextUtils.equals(memberListDTO.getLoginName(), "Alex")) {
                    hasAI = true;
                    break;
                }
            }
            changeTypeView.setImageResource(hasAI ? R.mipmap.ic_btn_smart_agent : R.mipmap.ic_chat_back_ai);
            replyingView.setText(getString(hasAI ? R.string.label_alex_ai_support_is_replying : R.string.label_supplier_is_replying));
        }
        showBingSupportFailedView();
    }

    @Override
    public void showGroupMember(List<MemberParam> memberParamList) {
        // Same AI test as showGroup, but with an integer customer type; the loop stops on a match,
        // so hasAI is true only when a matching member exists, and an empty list changes nothing.
        if (!CommonUtils.listIsEmpty(memberParamList)) {
            for (MemberParam memberParam : memberParamList) {
                hasAI = false;
                if (memberParam != null && memberParam.getCustomerType() == 4 && TextUtils.equals("Alex", memberParam.getLoginName())) {
                    hasAI = true;
                    break;
                }
            }
            changeTypeView.setImageResource(hasAI ? R.mipmap.ic_btn_smart_agent : R.mipmap.ic_chat_back_ai);
            replyingView.setText(getString(hasAI ? R.string.label_alex_ai_support_is_replying : R.string.label_supplier_is_replying));
        }
    }

    //收到新消息
    private void onReceiveNewMessage(SupportMessageBean supportMessageBean) {
        // A message id already in the list is dropped, which covers the socket echo of a row that
        // was already added.
        if (getRepeatMessage(supportMessageBean.getMessage().getId())) {
            Logger.e("socket 消息重复 已过滤");
            return;
        }
        // Any received message ends the typing indicator.
        replyingView.setVisibility(View.GONE);
        SupportMessageBean.MessageBean messageBean = supportMessageBean.getMessage();
        if (messageBean != null && !TextUtils.isEmpty(messageBean.getMessageContent())) {
            String content = messageBean.getMessageContent();
            // The content is replaced by the presenter's decoded form before the row is built.
            messageBean.setMessageContent(mPresenter.getDecodeMessage(content));
        }
        // A message whose sender login name equals the current user's is shown as view type 1.
        // Any other message triggers a read receipt for the group.
        if (supportMessageBean.getSender() != null &&
                TextUtils.equals(userName, supportMessageBean.getSender().getLoginName())) {
            supportMessageBean.setViewType(1);
        } else {
            //设置已读
            mPresenter.readMessage(supportMessageBean.getGroupId(), userName);
        }
        supportChatMessageListAdapt.addData(supportMessageBean);
        lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
        // Same near-bottom rule as showResponseMessageView: the list follows new rows only when
        // the last visible position is within 3 of the row count.
        if (lastVisibleItemPosition > 0 && Math.abs(lastVisibleItemPosition - supportChatMessageListAdapt.getData().size()) < 3) {
            scrollToBottom();
        }
    }

    //消息重复去重
    private boolean getRepeatMessage(String messageId) {
        // Scans from the newest row backwards and skips rows without a message body, such as
        // quick-question cards and local robot rows; a null id matches a row whose id is also
        // null.
        List<SupportMessageBean> data = supportChatMessageListAdapt.getData();
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i) == null || data.get(i).getMessage() == null) {
                continue;
            }
            if (TextUtils.equals(data.get(i).getMessage().getId(), messageId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addNewMineSendMessage(SupportMessageBean supportMessageBean) {
        // Rows without a message body are ignored, since de-duplication works on the message id.
        if (supportMessageBean.getMessage() == null) return;
        //去重，已存在时只更新ack
        if (getRepeatMessage(supportMessageBean.getMessage().getId())) {
            Logger.e("socket 消息重复 已过滤");
            // A duplicate overwrites the stored ack with this one, unlike the socket ack handler
            // which only raises it.
            int position = getAdaptSupportMessageById(supportMessageBean.getMessage().getId());
            if (position >= 0) {
                supportChatMessageListAdapt.getItem(position).setAck(supportMessageBean.getAck());
                supportChatMessageListAdapt.notifyItemChanged(position);
            }
            return;
        }
        // New rows sent by the user are appended and the list always scrolls to the end.
        supportChatMessageListAdapt.addData(supportMessageBean);
        scrollToBottom();
    }

    @Override
    public void showRecallSucceedView(SupportMessageBean supportMessageBean) {
        List<SupportMessageBean> messageList = supportChatMessageListAdapt.getData();
        // The row is looked up by the recalled message's id, set to status 80 and redrawn; an
        // unknown id changes nothing.
        int position = getAdaptSupportMessageById(supportMessageBean.getMessage().getId());
        if (position >= 0) {
            messageList.get(position).setMessageStatus(80);
            supportChatMessageListAdapt.notifyItemChanged(position);
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the socket stops further callbacks, and removing all handler callbacks and
        // messages with a null token cancels the pending 12-second runnable.
        super.onDestroy();
        if (mSocket != null) {
            mSocket.close();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}

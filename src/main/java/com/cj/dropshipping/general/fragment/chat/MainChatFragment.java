/*
 * Runs a support chat screen with two modes, a smart mode and a human-agent mode, on top of a
 * bound IMSocketService. Startup runs initEventAndData, then initChatService, then the presenter's
 * reply in showAlreadyOnLineView, then startIMService, then the ServiceConnection, then
 * connectIMService. After that, ConnectStatusListener callbacks and sticky IMChatMessage events
 * from EventBus drive the screen. Service traffic is dispatched by notify type into one message
 * adapter, while presenter results come back through the show* overrides. Mode changes go through
 * setChatMode, which reads the flags openAI, firstOk and bForceAgentChart set by showBindInfo and
 * by the group-created event. One Handler runs the input debounce and the 6 s, 12 s and 180 s
 * timers.
 */
package com.cj.dropshipping.general.fragment.chat;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.ChatMainMessageListAdapt;
import com.cj.dropshipping.dataCore.adapter.SmartRobotMatchQuestionAdapt;
import com.cj.dropshipping.dataCore.bean.events.ChatAIChangeEvent;
import com.cj.dropshipping.dataCore.bean.events.IMChatMessage;
import com.cj.dropshipping.dataCore.bean.events.KeyBoardEvent;
import com.cj.dropshipping.dataCore.bean.pojo.chat.EmitCommandEvent;
import com.cj.dropshipping.dataCore.bean.pojo.chat.IndMsgAndRelevanceResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.MatchQuestionListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.TranslateResultBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.TicketRemindResponse;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.chat.ChatRatingActivity;
import com.cj.dropshipping.general.activity.chat.SmartAgentActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.dialog.NormalRemindWaBindDialog;
import com.cj.dropshipping.general.dialog.NormalRemindWaBindResultDialog;
import com.cj.dropshipping.general.mvp.presenter.chat.MainChart2Presenter;
import com.cj.dropshipping.general.service.IM.ConnectStatusListener;
import com.cj.dropshipping.general.service.IM.IIMSocketBinder;
import com.cj.dropshipping.general.service.IM.IMSocketService;
import com.cj.dropshipping.general.service.IM.param.AICollectBean;
import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;
import com.cj.dropshipping.general.service.IM.param.EndNowInfo;
import com.cj.dropshipping.general.service.IM.param.MemberParam;
import com.cj.dropshipping.general.service.IM.param.ModelMessageBean;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.view.CommonPopupWindow;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import moudle.cj.common.Constants;
import moudle.cj.common.app.APPController;
import moudle.cj.common.dataCore.event.LogOutEvent;
import moudle.cj.common.dataCore.event.WhatsAppCodeEvent;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Many fields used here are not declared in this class and come from BaseChatNewFragment, such as
 * bSmartChart, openAI, groupId, userName, memberList, imSocketBinder, messageInputView and
 * recyclerView. Changing their meaning there changes the behaviour of every method below.
 */
public class MainChatFragment extends BaseChatNewFragment<MainChart2Presenter> {

    /**
     * View references are looked up by id in initEventAndData and stay null before it runs.
     * Handlers that can fire earlier, such as setChatMode, check them for null first.
     */
    RelativeLayout normalContentView;
    View otherChat;
    View addSendView;
    TextView serviceView;
    TextView productView;
    TextView shipView;
    TextView afterView;
    TextView listView;
    TextView connectView;
    TextView foreNewView;
    ImageView wa;
    ImageView me;

    /**
     * viewMe and viewWe are the spacers beside the Messenger and WhatsApp buttons. onMeClick
     * widens them to 38 and 76 dp, and the keyboard event shrinks them back to 14 and 30 dp.
     */
    View viewMe;
    View viewWe;
    ImageView wechat;

    /**
     * Holds the ids of messages added by showMessageLast. Notify type 7 in the IMChatMessage
     * handler drops an incoming message whose id is already here, so a message fetched by page and
     * also pushed live is shown once.
     */
    private List<String> megIds = new ArrayList<>();
    protected ChatMainMessageListAdapt chatMessageListAdapt;
    /**
     * Set after the abnormal-order content is sent in notify type 0, so later group-created events
     * in human mode do not send it again.
     */
    private boolean bSendOrder;
    /**
     * Id of the newest AI-type message received in smart mode. The 180 s timer (handler code 7)
     * puts it into the feedback record it sends.
     */
    private String aiMsgId;
    /**
     * Maps login name to avatar URL. initMemberParamList replaces this map with a new object, so
     * every rebuild must be followed by setUserImageMap on the adapter, as notify type 10 does.
     */
    HashMap<String, String> userImageMap = new HashMap<>();
    private NormalRemindDialog errorCreateDialog;
    private NormalRemindDialog dropLineDialog;
    /**
     * Becomes true when the chat group is created in smart mode (notify type 0) or when
     * showBindInfo finds AI switched off. setChatMode reads it to decide whether a switch to human
     * mode needs a chat created first.
     */
    private boolean firstOk;
    private NormalRemindDialog syncHistoryMessageDialog;
    /**
     * Suggestions shown in the match popup, replaced by showMatchQuestion. They are cleared when
     * one is picked, when the keyboard reports status 1, and when a new debounced query starts.
     */
    private List<MatchQuestionListResponse.DataBean> questions;
    /**
     * One dialog object is shared by the WeChat, Messenger and WhatsApp prompts. It is created on
     * first use and re-initialised with new text and listener before each show.
     */
    private NormalRemindDialog remindDialog;
    /**
     * Set by onConnectSucceed when it did not start a chat itself. showBindInfo reads it so that a
     * chat still starts when the bind info arrives after the socket has connected.
     */
    private boolean bConnect;
    /**
     * Latest bind info from showBindInfo; null until then. showBindSucceed creates it if needed
     * and marks WhatsApp as bound, which onMeClick checks before opening WhatsApp.
     */
    private TicketRemindResponse.DataDTO bindData;

    /**
     * Reflects the last showBindInfo call. It is reset to true on each call and turns false only
     * when the server explicitly reports that human reception is unavailable.
     */
    public boolean isCanHumanReception() {
        return canHumanReception;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_smart_chat;
    }

    @Override
    protected void initEventAndData() {
        // The base class sets up shared views such as messageInputView and refreshLayout, which
        // the text watcher and refresh listener below use.
        super.initEventAndData();
        // During registration EventBus hands stored sticky events to the sticky subscribers.
        // chatMessageListAdapt is still null at this point, so the IMChatMessage handler returns
        // without removing its event, and the explicit replay after initChatView handles it.
        EventBus.getDefault().register(this);
        normalContentView = getView().findViewById(R.id.normalContentView);
        otherChat = getView().findViewById(R.id.otherChat);
        addSendView = getView().findViewById(R.id.addSendView);
        serviceView = getView().findViewById(R.id.serviceView);
        productView = getView().findViewById(R.id.productView);
        shipView = getView().findViewById(R.id.shipView);
        afterView = getView().findViewById(R.id.afterView);
        listView = getView().findViewById(R.id.listView);
        connectView = getView().findViewById(R.id.connectView);
        foreNewView = getView().findViewById(R.id.foreNewView);
        wa = getView().findViewById(R.id.wa);
        me = getView().findViewById(R.id.me);
        viewMe = getView().findViewById(R.id.viewMe);
        viewWe = getView().findViewById(R.id.viewWe);
        wechat = getView().findViewById(R.id.wechat);
        onOperateBaseLayoutClicked();
        // Each keystroke drives two independent timers. One is the match-question debounce, used
        // only in smart mode with AI off. The other is the command sender, used only when the
        // group contains the AI member.
        messageInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With the AI switched off in smart mode, every change restarts an 800 ms
                // debounce, and only non-blank text schedules it. Typing "ab" quickly posts once,
                // 800 ms after the "b". Clearing the box cancels any pending query.
                if (bSmartChart && openAI != null && !openAI) {
                    mHandler.removeCallbacks(mRunnable);
                    if (messageInputView.getText().toString().trim().length()>0) {
                        mHandler.postDelayed(mRunnable, 800);
                    }
                }


                // hasAI is set by showGroupMember. Every keystroke sends command 2 at once and
                // pushes the 6 s timer back. Command 1 (handler code 6) therefore goes out only
                // after six seconds without a change.
                if (hasAI) {
                    mHandler.removeCallbacks(mRunnable6s);
                    mHandler.postDelayed(mRunnable6s, 6000);

                    EmitCommandEvent commandEvent = new EmitCommandEvent(2, groupId, userName);
                    if (imSocketBinder != null) {
                        imSocketBinder.sendCommand(commandEvent);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        // Each category chip passes a fixed code string to onTypeClick, which highlights it and
        // asks the presenter for recommended messages under that code. OnNoDoubleViewClickListener
        // filters rapid repeat taps.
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
                onTypeClick(v, "7");
            }
        });
        connectView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "8");
            }
        });
        foreNewView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "9");
            }
        });
        // Both contact buttons go through onMeClick: false means WhatsApp and true means
        // Messenger. The first tap on either only expands the button row.
        wa.setOnClickListener(view -> {
            onMeClick(false);

        });
        me.setOnClickListener(view -> {
            onMeClick(true);
        });
        // The unread-count request and the presenter's user type both use the login state: "1" or
        // 1 for a logged-in user, "3" or 3 for a guest. They are skipped when the fragment has no
        // host activity, and the cast assumes that host is SmartAgentActivity.
        SmartAgentActivity activity = (SmartAgentActivity) getActivity();
        if (activity != null) {
            mPresenter.getUnReadCountByUserId(activity.getUserName(), UserDataManager.instance().bUserLogin() ? "1" : "3");
            mPresenter.setUserType(UserDataManager.instance().bUserLogin() ? 1 : 3);


        }
        wechat.setOnClickListener(view -> {
            // getString and the dialogs below need an attached fragment, so a tap after detach
            // does nothing.
            if (!isAdded()) {
                return;
            }
            String wechatPackage = "com.tencent.mm";
            boolean wechatInstalled = moudle.cj.common.utils.CommonUtils.checkAPPInstall(wechatPackage, getContext());
            if (remindDialog == null) {
                remindDialog = NormalRemindDialog.getInstance(getActivity());
            }
            // If the WeChat package is installed, the prompt opens a URL for the current hour. If
            // not, the prompt offers that package's store page through goPlay.
            if (wechatInstalled) {
                remindDialog.initDialog("ShopMate is trying to gain access to your ‘WeChat’.")
                        .setClickButtonLabel(getString(R.string.label_cancel), "Open")
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {

                                try {
                                    // The URL is picked by DateUtils from the hour it returns. Any
                                    // exception from building or starting the intent, such as no
                                    // app handling the URI, is only printed.
                                    int timeHour = DateUtils.getBJTimeHour();
                                    String wechatUrl = DateUtils.getWechatUrl(timeHour);
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(wechatUrl));
                                    intent.setData(Uri.parse(wechatUrl));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                remindDialog.initDialog("You haven’t downloaded the WeChat. ShopMate is trying to gain access to your ‘GooglePlay’.")
                        .setClickButtonLabel(getString(R.string.label_cancel), "Open")
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                goPlay(wechatPackage);
                            }
                        });
            }
            remindDialog.show();


        });

        // Must run before the sticky replay below, because the IMChatMessage handler does nothing
        // while chatMessageListAdapt is null.
        initChatView();
        // Replays an IMChatMessage that arrived before the adapter existed. The handler removes
        // the sticky event once it runs with the adapter set.
        IMChatMessage pendingMessage = EventBus.getDefault().getStickyEvent(IMChatMessage.class);
        if (pendingMessage != null) {
            Event(pendingMessage);
        }
        // Starts the connection chain. The presenter's online-user answer arrives in
        // showAlreadyOnLineView, which binds IMSocketService.
        initChatService();
        // Shows one bottom bar per mode. setChatMode repeats this toggle whenever the mode changes
        // later.
        addSendView.setVisibility(bSmartChart ? View.GONE : View.VISIBLE);
        otherChat.setVisibility(bSmartChart ? View.VISIBLE : View.GONE);
    }

    public void initChatView() {

        // Builds the avatar map before the adapter receives it at the end of this method.
        initMemberParamList();

        // The video popup is allowed while the stored show count is below 5. Notify type 7 raises
        // that stored count at most once per fragment, through bAddSPVideoPopCount.
        if (SPHelper.getSpHelper().getChatCustomVideoPopShowTimeCount() < 5) {
            bCanShowVideoPop = true;
        }
        // From here chatMessageListAdapt and supportChatMessageListAdapt refer to the same
        // adapter, and methods below use either name.
        chatMessageListAdapt = supportChatMessageListAdapt;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no messages there is no oldest item to page back from, so the spinner stops
                // and a no-more-data toast is shown, if attached.
                if (chatMessageListAdapt.getData().size() == 0) {
                    refreshLayout.finishRefresh();
                    if (!isAdded()) {
                        return;
                    }
                    ToastHelper.warningWithicon(getString(R.string.toast_no_more_data));
                    return;
                }
                // Without a binder no history can be requested, so the connection chain is
                // restarted instead. The refresh indicator is not finished on this path.
                if (imSocketBinder == null) {
                    initChatService();
                    return;
                }
                // Pages back from the oldest loaded item. IMChatMessage notify types 1, 5 and 13
                // finish the refresh indicator.
                imSocketBinder.getHistoryMessageList(chatMessageListAdapt.getItem(0));
            }
        });
        supportChatMessageListAdapt.setUserImageMap(userImageMap);
    }

    private void initMemberParamList() {
        // Avatar data comes from SPHelper's stored chat logos. When two entries share a login
        // name, the later one overwrites the earlier in the map.
        List<MemberParam> chatLogo = SPHelper.getSpHelper().getChatLogo();
        userImageMap = new HashMap<>();
        for (int i = 0; i < chatLogo.size(); i++) {
            userImageMap.put(chatLogo.get(i).getLoginName(), chatLogo.get(i).getImg());
        }
    }

    /**
     * Forwards false to the binder only when the service is bound; otherwise the call does
     * nothing.
     */
    public void setAutoAgent() {
        if (imSocketBinder != null) {
            imSocketBinder.setAutoAgent(false);
        }
    }

    /**
     * The line id is always stored and shown through updateLineMessage. It reaches the service
     * only when the binder already exists.
     */
    public void setLineId(String lineId) {
        this.lineId = lineId;
        updateLineMessage();
        if (imSocketBinder != null) {
            imSocketBinder.setLineId(lineId);
        }
    }

    @Override
    public void setChatMode(boolean bSmartChart) {
        // Checked first because this is also called from posted runnables and service callbacks
        // that can run after the activity is closing.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        Logger.e(bSmartChart + "////setChatMode");
        // Switching to human mode with AI on before any chat exists creates a chat instead of
        // switching. Trace: openAI true, firstOk false, setChatMode(false) sets bForceAgentChart
        // and calls startChat. Notify type 0 then finds smart mode with the flag set, sets
        // firstOk, and calls setChatMode(false) 1.5 s later, which now passes this check.
        if (!bSmartChart && openAI != null && openAI && !firstOk) {
            bForceAgentChart = true;
            startChat();
            return;
        }
        this.bSmartChart = bSmartChart;
        if (addSendView != null && otherChat != null) {
            addSendView.setVisibility(bSmartChart ? View.GONE : View.VISIBLE);
            otherChat.setVisibility(bSmartChart ? View.VISIBLE : View.GONE);
        }
        if (imSocketBinder != null) {
            imSocketBinder.bFirstChat(bSmartChart);
        }
        // Going to human mode once the first chat exists asks the service for a new chat. This
        // call assumes the binder is non-null.
        if (!bSmartChart && firstOk) {
            imSocketBinder.createChat();
        }
        ((SmartAgentActivity) getActivity()).goSmartMode(bSmartChart);
        // The replying label follows the mode but is hidden here. customInput shows it later when
        // a typing notice arrives.
        replyingView.setText(getString(bSmartChart ? R.string.label_alex_ai_support_is_replying : R.string.label_human_agent_is_replying));
        replyingView.setVisibility(View.GONE);
    }

    public void startChat() {
        // When the binder is missing the call is only logged. onConnectSucceed calls startChat
        // again once connected if AI is on and there is no group yet.
        if (imSocketBinder != null) {
            imSocketBinder.createChat();
        } else {
            Logger.e("///imSocketBinder == null");
        }
    }


    private void onTypeClick(View v, String type) {
        // All seven chips are reset before the clicked one gets the orange outline, so exactly one
        // chip stays highlighted.
        serviceView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        productView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        shipView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        afterView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        listView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        connectView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        foreNewView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        v.setBackgroundResource(R.drawable.bg_rectangle_solid_white_stroke_orange_corners_x45);
        // The code passed by the chip selects the category. The presenter delivers the result
        // through a view callback of the base class.
        mPresenter.getRecommendIndMsgList(type, false, userId);
    }


    /**
     * Whether the contact buttons are expanded. The first tap expands them; taps after that open
     * the chosen app. Keyboard status 1 collapses them again.
     */
    private boolean bOpen;

    private void onMeClick(boolean b) {
        if (!bOpen) {
            // The first tap only widens the spacers to 38 and 76 dp and flips bOpen; no dialog is
            // shown on that tap.
            ViewGroup.LayoutParams layoutParamsMe = viewMe.getLayoutParams();
            ((RelativeLayout.LayoutParams) layoutParamsMe).width = DpPxUtils.dip2px(38);
            viewMe.requestLayout();
            ViewGroup.LayoutParams layoutParamsWe = viewWe.getLayoutParams();
            ((RelativeLayout.LayoutParams) layoutParamsWe).width = DpPxUtils.dip2px(76);
            viewWe.requestLayout();
            bOpen = !bOpen;
        } else {
            if (remindDialog == null) {
                remindDialog = NormalRemindDialog.getInstance(getActivity());
            }
            // b true leads to Messenger and false to WhatsApp. Each path first checks with
            // checkAPPInstall whether the package is installed.
            if (b) {
                String messenger = "com.facebook.orca";
                if (moudle.cj.common.utils.CommonUtils.checkAPPInstall(messenger, getContext())) {
                    remindDialog.initDialog("ShopMate is trying to gain access to your ‘Messenger’.")
                            .setClickButtonLabel(getString(R.string.label_cancel), "Open")
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {
                                    try {
                                        // Opens a Messenger conversation URI. If parsing or
                                        // starting the intent throws, the catch shows a second
                                        // dialog that offers the store page.
                                        Uri uri = ContentUris.withAppendedId(Uri.parse("fb-messenger://user/"), Long.parseLong("100000000000000"));
                                        Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(webIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Logger.e(e.getMessage());
                                        // A new instance, since the current one dismisses its own
                                        // dialog once this callback returns.
                                        remindDialog = NormalRemindDialog.getInstance(getActivity());
                                        remindDialog.initDialog("You haven’t downloaded the Messenger. ShopMate is trying to gain access to your ‘GooglePlay’.")
                                                .setClickButtonLabel(getString(R.string.label_cancel), "Open")
                                                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                                    @Override
                                                    public void onConfirmClick() {
                                                        goPlay(messenger);
                                                    }
                                                });
                                        remindDialog.show();
                                    }
                                }
                            });
                } else {
                    remindDialog.initDialog("You haven’t downloaded the Messenger. ShopMate is trying to gain access to your ‘GooglePlay’.")
                            .setClickButtonLabel(getString(R.string.label_cancel), "Open")
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {
                                    goPlay(messenger);
                                }
                            });
                }
            } else {
                // When bind info says WhatsApp is not bound, the bind web page opens instead and
                // the method returns before any dialog shows. When bindData is still null the
                // WhatsApp flow continues.
                if (bindData != null && !bindData.isBindWhatsApp()) {

                    if (getActivity() != null) {
                        WebViewActivity.startActivityInstance(getActivity(), "wa_smart_agent", Constants.defaultServiceAddress.BASE_URL_LOGIN_WHATSAPP + "2");
                    }
                    return;
                }
                if (moudle.cj.common.utils.CommonUtils.checkAPPInstall("com.whatsapp", getContext())) {
                    remindDialog.initDialog("ShopMate is trying to gain access to your ‘WhatsApp’.")
                            .setClickButtonLabel(getString(R.string.label_cancel), "Open")
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {
                                    try {
                                        // The intent is limited to the WhatsApp package, so no
                                        // other handler is chosen. Failures are only printed.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send/?phone=15550100000"));
                                        intent.setPackage("com.whatsapp");
                                        getContext().startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    remindDialog.initDialog("You haven’t downloaded the WhatsAPP. ShopMate is trying to gain access to your ‘GooglePlay’.")
                            .setClickButtonLabel(getString(R.string.label_cancel), "Open")
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {
                                    goPlay("com.whatsapp");
                                }
                            });
                }
            }
            // One show for every branch after the first tap. The unbound-WhatsApp branch has
            // already returned.
            remindDialog.show();


        }
    }

    private void goPlay(String whatsPackage) {
        // Tries the Play Store app first when an activity resolves for the market intent.
        // Otherwise it opens the store's web page for the same package id. Any exception is
        // printed and ignored.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + whatsPackage));
            intent.setPackage(GOOGLE_PLAY);
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivity(intent);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + whatsPackage)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package name of the Play Store app, used by goPlay to target the market intent.
     */
    final String GOOGLE_PLAY = "com.android.vending";
    final String MESSENGER = "com.facebook.orca";
    final String WHATSAPP = "com.whatsapp";
    final String WECHAT = "com.tencent.mm";

    /**
     * The popup built most recently, stored by getChildView. The keyboard handler and
     * showMatchInfo use it to dismiss the popup.
     */
    public CommonPopupWindow matchQuestionPopup;
    /**
     * Reused buffer for the input box's screen position; index 1 is the top edge used for
     * placement.
     */
    private int[] inputLocation = new int[2];

    private void showMatchInfo() {
        // Nothing is shown without an activity or suggestions. In that case an already open popup
        // is also left as it is.
        if (getActivity() == null) {
            return;
        }
        if (CommonUtils.listIsEmpty(questions)) {
            return;
        }
        // The layout is sized for five rows of 34.5 dp, so fewer rows move the popup down by the
        // missing height. With 3 questions, heightLess is dip2px of 2 × 34.5 = 69 dp.
        int heightLess = 0;
        if (5 > questions.size()) {
            heightLess = DpPxUtils.dip2px(getActivity(), (5 - questions.size()) * 34.5f);
        }
        messageInputView.getLocationOnScreen(inputLocation);
        // The previous popup is dismissed first, so at most one suggestion popup is on screen.
        if (matchQuestionPopup != null) {
            matchQuestionPopup.dismiss();
        }
        CommonPopupWindow popupWindow = CommonPopupWindow.newBuilder()
                .setView(R.layout.layout_smart_agent_input_match)
                .setSize(-1, -2)
                .setOutsideTouchable(true)
                .setFocusable(false)
                .setViewOnClickListener(this::getChildView)
                .setBackgroundDarkEnable(false)
                .setBackgroundAlpha(0.3f)
                .build(getActivity());
        // x is the screen width minus 173 dp. y is the input's top minus its measured height minus
        // 176 dp, plus heightLess, so a shorter list sits lower, closer to the input.
        popupWindow.showAtLocation(messageInputView, Gravity.NO_GRAVITY, DpPxUtils.getScreenW(getActivity()) - DpPxUtils.dip2px(getActivity(), 173), inputLocation[1] - messageInputView.getMeasuredHeight() - DpPxUtils.dip2px(getActivity(), 176) + heightLess);
    }

    /**
     * Binds the popup's list. The popup is kept in matchQuestionPopup so the keyboard event can dismiss
     * it later.
     */
    private void getChildView(CommonPopupWindow popupWindow, View view, int layoutResId) {
        // getChildView is called during build, so the field already points at this popup by the
        // time showAtLocation runs.
        matchQuestionPopup = popupWindow;
        RecyclerView matchQuestionRecyclerView = view.findViewById(R.id.matchQuestionRecyclerView);
        matchQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SmartRobotMatchQuestionAdapt smartRobotMatchQuestionAdapt = new SmartRobotMatchQuestionAdapt(new ArrayList<>());
        smartRobotMatchQuestionAdapt.bindToRecyclerView(matchQuestionRecyclerView);
        smartRobotMatchQuestionAdapt.setNewData(questions);
        smartRobotMatchQuestionAdapt.setListener(new SmartRobotMatchQuestionAdapt.OnMatchQuestionSelectListener() {
            @Override
            public void onSelectQuestion(MatchQuestionListResponse.DataBean questionBean) {
                sendMessage(Html.fromHtml(questionBean.getIndustryQuestion()).toString(), false, true);
                mPresenter.getIndMsgAndRelevanceById(questionBean.getId(), userName, userId, questionBean.getIndustryQuestion(), false);
                CommonUtils.hideInput(messageInputView);
                popupWindow.dismiss();
                // Clearing the text triggers the watcher with empty text, which cancels the
                // debounce. When hasAI is set, it also sends command 2 and restarts the 6 s timer.
                questions.clear();
                messageInputView.setText("");
            }
        });
    }

    /**
     * Unbinds only when a bindService call succeeded. Clearing all handler callbacks stops the
     * debounce, 6 s, 12 s and 180 s timers from firing after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Service unbinding and EventBus unregistering happen after super.onDestroy, so no sticky
        // event or service callback reaches this fragment later through these paths.
        if (bServiceBound && getActivity() != null) {
            getActivity().unbindService(conn);
        }
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MineLogUtils.e("UI", "服务返回前台");
        // Tells the service the app is in the foreground. onStop sends the opposite flag.
        if (imSocketBinder != null) {
            imSocketBinder.onAPPBackground(false);
        }
        if (mPresenter != null) {
            // Recent messages are re-fetched only when the list already holds messages; an empty
            // list is left to the history sync.
            if (chatMessageListAdapt != null && !CommonUtils.listIsEmpty(chatMessageListAdapt.getData())) {
                mPresenter.getChatRecordByPage(userId, userName);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MineLogUtils.e("UI", "当前服务进入后台");
        if (imSocketBinder != null) {
            // Mirrors onResume: the service is told the app has gone to the background, when a
            // binder exists.
            imSocketBinder.onAPPBackground(true);
        }
    }

    @Override
    public void showMatchQuestion(List<MatchQuestionListResponse.DataBean> questions) {
        // Stores the list and repositions the popup. An empty result returns inside showMatchInfo
        // before dismissing, so an open popup stays.
        this.questions = questions;
        showMatchInfo();
    }

    @Override
    public void showAlreadyOnLineView(boolean online) {
        // The online flag is ignored; the service is bound either way.
        startIMService();
    }

    @Override
    public void showTranslateView(TranslateResultBean.DataBean translateBean) {
        // Returns without a message id or adapter. An id that matches no loaded message is also
        // ignored.
        if (translateBean == null || TextUtils.isEmpty(translateBean.getMessageId()) || chatMessageListAdapt == null) {
            return;
        }
        int messagePositionById = getMessagePositionById(translateBean.getMessageId(), chatMessageListAdapt.getData());
        if (messagePositionById >= 0) {
            chatMessageListAdapt.getItem(messagePositionById).setTranslateContent(translateBean.getTranslateContent());
            chatMessageListAdapt.notifyItemChanged(messagePositionById);
            // After the row grows by the translation, the list scrolls 22 dp further.
            recyclerView.scrollBy(0, DpPxUtils.dip2px(getActivity(), 22));
        }
    }

    @Override
    public void showHistory(String id, List<ChatMessageContentBean> data) {
        if (getActivity() == null) {
            return;
        }
        for (ChatMessageContentBean messageBean : data) {
            // A null time becomes 0 so the next check can test for a missing time.
            if (messageBean.getLongTime() == null) {
                messageBean.setLongTime(0L);
            }
            // When no time is set, createDate is read as milliseconds and stored as seconds. A
            // createDate of "5000" becomes a longTime of 5. Non-numeric dates leave 0.
            if (messageBean.getLongTime() == 0L && !TextUtils.isEmpty(messageBean.getCreateDate()) && CommonUtils.canParseInt(messageBean.getCreateDate())) {
                messageBean.setLongTime(Long.parseLong(messageBean.getCreateDate()) / 1000L);
            }
            // 66 is the same status that notify type 2 sets for a confirmed send. viewType 1 marks
            // messages sent by mUserId, and 0 marks all others.
            messageBean.setMessageSendStatus(66);
            messageBean.setViewType(mUserId.equals(messageBean.getFromUserId()) ? 1 : 0);
        }
        // The dialog fills the screen height minus the navigation bar, the status bar and 88 dp.
        int dialogHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(getActivity()) - StatusBarUtils.getStatusHeight(getActivity()) - DpPxUtils.dip2px(getActivity(), 88);
        new CommonBaseDialog(getActivity(), R.layout.dialog_chat_quote_history) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                RecyclerView rv = holder.getView(R.id.rv);
                ChatMainMessageListAdapt historyAdapt = new ChatMainMessageListAdapt(data);
                historyAdapt.setNickName(mNickName);
                // The quote-history list uses its own adapter with ack marks hidden, sharing the
                // avatar map and nickname.
                historyAdapt.setHideAck(true);
                historyAdapt.setUserImageMap(userImageMap);
                historyAdapt.bindToRecyclerView(rv);
                holder.getView(R.id.iv_close).setOnClickListener(view -> dismiss());
                // scroll to the quoted message, or to the last one when it is not found
                MainChatFragment.this.t = data.size() - 1;
                // The first message whose id equals the quoted id wins. The search stores into the
                // fragment's field t, which the posted runnable reads.
                for (int i = 0; i < data.size(); i++) {
                    ChatMessageContentBean historyBean = data.get(i);
                    if (historyBean != null && id.equals(historyBean.getId())) {
                        MainChatFragment.this.t = i;
                        break;
                    }
                }
                // Posting with zero delay moves the scroll out of convert to a later turn of the
                // main thread's queue.
                MainChatFragment.this.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rv != null) {
                            rv.scrollToPosition(MainChatFragment.this.t);
                        }
                    }
                }, 0);
            }
        }.setWidthAndHeight(-1, dialogHeight).setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog();
    }

    @Override
    public void showOss(List<String> images, OssResponse.DataDTO ossData) {
        // Pairs image i with OSS file path i. The loop runs over the paths, so with 3 images and 2
        // paths only 2 images are sent, and extra paths are skipped.
        if (CommonUtils.listIsEmpty(images)) {
            return;
        }
        if (ossData != null && !CommonUtils.listIsEmpty(ossData.getFilePaths())) {
            for (int i = 0; i < ossData.getFilePaths().size(); i++) {
                if (i < images.size()) {
                    // The seven extras are the remote path followed by the OSS credentials,
                    // endpoint, bucket, token and domain. startSendImage forwards them only when
                    // all seven are present.
                    startSendImage(images.get(i), (String) ossData.getFilePaths().get(i), ossData.getAccessKeyId(), ossData.getAccessKeySecret(), ossData.getEndpoint(), ossData.getBucket(), ossData.getSecurityToken(), ossData.getDomain());
                }
            }
        } else {
            // Without OSS data each image is sent under a generated file name.
            for (String image : images) {
                startSendImage(image);
            }
        }
    }

    /**
     * Message codes: 200 runs the debounced match query, 6 sends command 1, 7 sends the AI
     * feedback record, and 8 hides the human replying label. Code 400 and code 800 do nothing.
     * removeCallbacksAndMessages in onDestroy clears all of them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (200 == msg.what) {
                // The text is checked again when the debounce fires, because it may have been
                // cleared during the 800 ms wait.
                if (messageInputView == null || messageInputView.getText().toString().trim().length() == 0) {
                    return;
                }

                // The mode check is repeated because the mode can change inside the delay. Old
                // suggestions are cleared while the presenter fetches new ones for
                // showMatchQuestion.
                if (bSmartChart && openAI != null && !openAI) {
                    ((MainChart2Presenter) mPresenter).getMatchQuestionList(messageInputView.getText().toString().trim());
                    if (!CommonUtils.listIsEmpty(questions)) {
                        questions.clear();
                    }
                }
            } else if (400 == msg.what || 800 == msg.what) {
            } else if (6 == msg.what) {
                EmitCommandEvent commandEvent = new EmitCommandEvent(1, groupId, userName);
                if (imSocketBinder != null) {
                    imSocketBinder.sendCommand(commandEvent);
                }
            } else if (7 == msg.what) {
                // Status 0 with the stored AI message id. The expiration is 300000 ms, which is
                // five minutes after the send.
                AICollectBean event = new AICollectBean();
                event.setStatus(0);
                event.setMsgId(aiMsgId);
                event.setExpirationTime(System.currentTimeMillis() + 300000);
                if (imSocketBinder != null) {
                    imSocketBinder.sendAICollectMessage(new Gson().toJson(event));
                }
            } else if (8 == msg.what) {
                // Only human mode uses the 12 s timeout; in smart mode the AI notices control the
                // label.
                if (!bSmartChart) {
                    if (replyingView != null) {
                        replyingView.setVisibility(View.GONE);
                    }
                }
            }
        }
    };
    /**
     * The runnables only post a code, so the work happens in handleMessage. removeCallbacks on a
     * runnable cancels its pending timer. This one is the 800 ms input debounce.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(200);
        }
    };
    /**
     * Restarted on every keystroke while hasAI is set, so it fires 6 s after the last change.
     */
    private Runnable mRunnable6s = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(6);
        }
    };
    /**
     * Posted 180 s after the newest AI message in smart mode. A new AI message restarts it, and
     * notify type 2 (own send confirmed) cancels it.
     */
    private Runnable mRunnable180s = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(7);
        }
    };

    /**
     * Posted for 12 s whenever a human member starts typing in human mode. A stop notice cancels
     * it, and otherwise it hides the label.
     */
    private Runnable mRunnable12s = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(8);
        }
    };

    /**
     * Connection callbacks from IMSocketService. Those that touch views go through setStatus or
     * runOnUiThread, and most return early once the fragment or activity is gone.
     */
    protected ConnectStatusListener connectListener = new ConnectStatusListener() {
        @Override
        public void onConnectSucceed() {
            if (!isAdded()) {
                return;
            }
            if (!bSmartChart) {
                // The title shows which side is assisting, chosen by the current mode.
                setStatus(getString(R.string.label_human_agent_is_assisting));
            } else {
                setStatus(getString(R.string.label_alex_ai_support_is_assisting));
            }
            // With AI on and no group yet, the chat starts here and bConnect is reset, so
            // showBindInfo does not start a second one. If bind info is not loaded yet, openAI is
            // null and bConnect stays true for showBindInfo.
            bConnect = true;
            if (openAI != null && openAI && TextUtils.isEmpty(groupId)) {
                startChat();
                bConnect = false;
            }
        }

        @Override
        public void onConnect() {
            if (!isAdded()) {
                return;
            }
            setStatus(getString(R.string.label_connecting));
        }

        @Override
        public void onConnectError() {
            if (!isAdded()) {
                return;
            }
            setStatus(getString(R.string.label_unconnected_service));
        }

        @Override
        public void onReConnect() {

        }

        @Override
        public void onDiscount() {
            if (!isAdded()) {
                return;
            }
            setStatus(getString(R.string.label_unconnected_service));
        }

        @Override
        public void onGetGroup() {
            // The activity is checked again inside the runnable because it can finish between
            // posting and running. The group id must also be set before members are loaded.
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    if (mPresenter == null) {
                        return;
                    }
                    if (!isAdded()) {
                        return;
                    }
                    if (TextUtils.isEmpty(groupId)) {
                        return;
                    }

                    ((MainChart2Presenter) mPresenter).getGroupMember(groupId);
                }
            });
        }

        @Override
        public void startAgent(boolean isAuto) {
            if (!isAdded()) {
                return;
            }
            // The forced-agent request is satisfied by this transfer, so the flag is cleared
            // before switching.
            if (bForceAgentChart) {
                bForceAgentChart = false;
            }
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            // Auto agent is set on every transfer. Transfer label type 2 is added only when the
            // transfer was automatic.
            if (imSocketBinder != null) {
                imSocketBinder.setAutoAgent(true);
            }
            if (imSocketBinder != null && isAuto) {
                imSocketBinder.setTransferLabelType(2);
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Run on the UI thread because setChatMode changes views.
                    setChatMode(false);
                }
            });
        }

        @Override
        public void aiSwitch(boolean ai) {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // AI turned on: smart mode refreshes the member list, which recomputes hasAI,
                    // while human mode switches back to smart. AI turned off: only smart mode
                    // reacts, switching to human with label type 2.
                    if (ai) {
                        if (bSmartChart) {
                            ((MainChart2Presenter) mPresenter).getGroupMember(groupId);
                        } else {
                            setChatMode(true);
                        }
                    } else {
                        if (bSmartChart) {
                            if (imSocketBinder != null) {
                                imSocketBinder.setAutoAgent(true);
                                imSocketBinder.setTransferLabelType(2);
                            }
                            setChatMode(false);
                        }
                    }
                }
            });
        }

        @Override
        public void customInput(String loginName, boolean add) {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    if (replyingView == null) {
                        return;
                    }

                    // The fixed AI login name toggles the label only in smart mode. Any other
                    // member toggles it only in human mode, with the 12 s timer as a fallback if
                    // no stop notice arrives. All other combinations are ignored.
                    if ("Alex".equals(loginName) && bSmartChart) {
                        replyingView.setVisibility(add ? View.VISIBLE : View.GONE);
                    } else {
                        if (!bSmartChart) {
                            replyingView.setVisibility(add ? View.VISIBLE : View.GONE);
                            mHandler.removeCallbacks(mRunnable12s);
                            if (add) {
                                mHandler.postDelayed(mRunnable12s, 12000);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void readMessage(String msgId, final int ack) {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewMe != null) {
                        // Applied 500 ms later on the view's queue. The ack only rises, so
                        // receipts 1, then 3, then 2 leave the message at 3.
                        viewMe.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null || getActivity().isDestroyed()) {
                                    return;
                                }
                                if (chatMessageListAdapt == null) {
                                    return;
                                }
                                int messagePositionById = getMessagePositionById(msgId, chatMessageListAdapt.getData());
                                if (messagePositionById >= 0) {
                                    if (chatMessageListAdapt.getItem(messagePositionById) != null) {
                                        if (chatMessageListAdapt.getItem(messagePositionById).getAck() < ack) {
                                            chatMessageListAdapt.getItem(messagePositionById).setAck(ack);
                                            chatMessageListAdapt.notifyItemChanged(messagePositionById);
                                        }
                                    }
                                }
                            }
                        }, 500);
                    }

                }
            });
        }
    };
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // 在绑定成功的时候调用，完成数据的初始化
            imSocketBinder = (IIMSocketBinder) service;

            // Guests need temporary user info from chatLoginBean. Without it a toast is shown, but
            // the connect call below still runs.
            if (!UserDataManager.instance().bUserLogin()) {
                if (chatLoginBean == null && isAdded()) {
                    ToastHelper.warningWithicon(getString(R.string.toast_unable_to_connect_the_service));
                } else {
                    imSocketBinder.setTemporaryUserInfo(chatLoginBean);
                }
            }
            // Runs for every bind, including repeat binds after showAlreadyOnLineView fires again.
            connectIMService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            if (!isAdded()) {
                return;
            }
            // The service process link dropped; only the title changes. No rebind happens here.
            setStatus(getString(R.string.label_unconnected_service));
        }
    };


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(KeyBoardEvent event) {
        // Removed first so the same keyboard state is not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);

        // Status 1 drops stale suggestions and collapses the contact buttons if they were
        // expanded, to the same widths as before expansion.
        if (event.getStatus() == 1) {
            if (!CommonUtils.listIsEmpty(questions)) {
                questions.clear();
            }
            if (bOpen) {
                ViewGroup.LayoutParams layoutParamsMe = viewMe.getLayoutParams();
                ((RelativeLayout.LayoutParams) layoutParamsMe).width = DpPxUtils.dip2px(14);
                viewMe.requestLayout();
                ViewGroup.LayoutParams layoutParamsWe = viewWe.getLayoutParams();
                ((RelativeLayout.LayoutParams) layoutParamsWe).width = DpPxUtils.dip2px(30);
                viewWe.requestLayout();
                bOpen = !bOpen;
            }
        } else if (event.getStatus() == 2) {


            // Status 2 rebuilds the popup after 250 ms. showMatchInfo reads the input's screen
            // position at call time, so the popup is placed against the input's new location.
            if (matchQuestionPopup != null && !CommonUtils.listIsEmpty(questions)) {
                matchQuestionPopup.dismiss();
                messageInputView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (messageInputView == null || CommonUtils.listIsEmpty(questions)) {
                            return;

                        }
                        showMatchInfo();
                    }
                }, 250);
            }

        }
    }


    private void setStatus(String message) {

        // Checked twice, before posting and inside the runnable, because the activity can close in
        // between. The title lives on SmartAgentActivity.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                SmartAgentActivity activity = (SmartAgentActivity) getActivity();
                activity.setTitleView(message);
            }
        });
    }


    public void initChatService() {
        // First link of the connection chain. The spinner shows without a label until
        // connectIMService sets one.
        mPresenter.getAllOnLineUser("");
        showProgressView("");
    }

    /**
     * 开启与聊天服务的连接
     */
    public void connectIMService() {
        // Assumes the binder is set. It is called from onServiceConnected and from the drop-line
        // dialog. The same connectListener is passed on each call.
        if (!isAdded()) {
            return;
        }
        showProgressView(getString(R.string.label_connecting));
        imSocketBinder.connectIOSocketService(connectListener);
    }

    /**
     * The progress overlay is built lazily by the first showProgressView call.
     */
    protected View progressView;
    private LottieAnimationView lottieProgressView;
    private TextView loadingLabelView;

    /**
     * 初始化本地进度条相关内容
     */
    private void initProgressView() {
        // Inflated without a parent and then added on top of normalContentView. Being clickable,
        // it absorbs touches meant for the views beneath. If normalContentView is null the overlay
        // exists but is never shown.
        progressView = LayoutInflater.from(getActivity()).inflate(com.cj.order.R.layout.include_progress, null);
        lottieProgressView = progressView.findViewById(com.cj.order.R.id.lottieProgressView);
        loadingLabelView = progressView.findViewById(com.cj.order.R.id.loadingLabelView);
        progressView.setVisibility(View.GONE);
        progressView.setClickable(true);
        if (normalContentView != null) {
            normalContentView.addView(progressView);
            normalContentView.requestLayout();
        }
    }

    private void showProgressView(String title) {
        // The overlay is built on first use, then shown with its animation playing.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            startProgressAnima(true);
        } else {
            initProgressView();
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
                startProgressAnima(true);
            }
        }
        // An empty title hides the label, so initChatService shows a bare spinner.
        if (!TextUtils.isEmpty(title)) {
            loadingLabelView.setText(title);
            loadingLabelView.setVisibility(View.VISIBLE);
        } else {
            loadingLabelView.setVisibility(View.GONE);
        }
    }

    private void hideProgressView() {
        if (progressView != null) {
            // Hides 300 ms later, and only if currently visible, pausing the animation at the same
            // time.
            if (progressView.getVisibility() == View.VISIBLE) {
                progressView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressView != null) {
                            progressView.setVisibility(View.GONE);
                            startProgressAnima(false);
                        }
                    }
                }, 300);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Both the base loading state and this overlay are cleared. Notify types 0, -1 and 16 call
        // this.
        hideProgressView();
    }

    private void startProgressAnima(boolean ani) {
        // Pauses rather than cancels, so the next show resumes playing.
        if (lottieProgressView != null) {
            if (ani) {
                lottieProgressView.playAnimation();
            } else {
                lottieProgressView.pauseAnimation();
            }
        }
    }

    /**
     * True once any bindService call has succeeded. onDestroy unbinds only in that case.
     */
    private boolean bServiceBound;

    public void startIMService() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        Intent intent = new Intent(getActivity(), IMSocketService.class);
        // The OR keeps a previous success, so a later failed bind cannot clear the flag that
        // onDestroy needs.
        bServiceBound = getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE) || bServiceBound;
    }


    /**
     * 图片上传状态更新
     *
     * @param event
     */
    private void onImageUploadProgressUpdate(IMChatMessage event) {
        // Finds the uploading image by event id. The payload string lets the adapter refresh only
        // the progress part of the row.
        List<ChatMessageContentBean> data = chatMessageListAdapt.getData();
        int messagePositionById = getMessagePositionById(event.getId(), data);
        if (messagePositionById >= 0) {
            data.get(messagePositionById).setImageUploadProgress(event.getProgress());
            chatMessageListAdapt.notifyItemChanged(messagePositionById, "PART_REFRESH_UPLOAD_IMAGE_PROGRESS");
        }
    }


    /**
     * 同步历史数据失败后的重新同步弹框
     */
    private void showSyncHistoryMessageFailedView() {
        if (!isAdded()) {
            return;
        }
        // The dialog is built once and reused. Confirm re-syncs through the binder, or restarts
        // the connection chain when there is none. Cancel returns to smart mode.
        if (syncHistoryMessageDialog == null) {
            syncHistoryMessageDialog =
                    new NormalRemindDialog(getActivity()).initDialog(getString(R.string.dialog_sync_failed_try_it_again)).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            if (imSocketBinder == null) {
                                initChatService();
                                return;
                            }
                            imSocketBinder.reSyncHistoryMessageMerge();
                        }

                        @Override
                        public void onCancelClick() {
                            if (getActivity() != null) {
                                setChatMode(true);
                            }
                        }
                    });
        }

        syncHistoryMessageDialog.show();
    }

    private void showDropLineView() {
        if (getActivity() == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        // Built once. Confirm reconnects through connectIMService with the same listener; cancel
        // falls back to smart mode.
        if (dropLineDialog == null) {
            dropLineDialog =
                    new NormalRemindDialog(getActivity()).initDialog(getString(R.string.title_detected_that_your_account_is_logged_in_on_another_device)).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            connectIMService();
                        }

                        @Override
                        public void onCancelClick() {
                            setChatMode(true);
                        }
                    });
        }
        dropLineDialog.show();
    }


    private void showErrorCreateView() {

        if (!isAdded()) {
            return;
        }
        // Reused across failures. Confirm retries chat creation; cancel returns to smart mode.
        if (errorCreateDialog == null) {
            errorCreateDialog =
                    new NormalRemindDialog(getActivity()).initDialog(getString(R.string.title_starting_to_chat_failed_many_times)).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            startChat();
                        }

                        @Override
                        public void onCancelClick() {
                            setChatMode(true);
                        }
                    });
        }
        errorCreateDialog.show();
    }


    /**
     * Counts popups shown by this fragment. From the thirtieth show on, openVideoPop only closes.
     */
    private int showPopCount = 0;

    private void closeVideoPop(int i) {
        // Negative or out-of-range indexes are ignored. Status 1 hides the popup row state and 2
        // shows it.
        if (i >= 0) {
            if (chatMessageListAdapt != null && i < chatMessageListAdapt.getData().size() && recyclerView != null) {
                chatMessageListAdapt.getData().get(i).setVideoPopStatus(1);
                chatMessageListAdapt.notifyItemChanged(i);
            }
        }
    }

    private void openVideoPop(int i) {
        // With the count at 30, the call closes instead of opening. The show that raises the count
        // from 29 to 30 still opens.
        if (showPopCount >= 30) {
            closeVideoPop(i);
            return;
        }
        if (i >= 0) {
            if (chatMessageListAdapt != null && i < chatMessageListAdapt.getData().size() && recyclerView != null) {
                showPopCount++;
                chatMessageListAdapt.getData().get(i).setVideoPopStatus(2);
                chatMessageListAdapt.notifyItemChanged(i);
                // Each shown popup closes itself 5 s later at the same index. The index is not
                // re-checked against later inserts.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeVideoPop(i);
                    }
                }, 5000);
            }
        }
    }


    private void initChatHello() {
        // Greetings belong to human mode only. The system reminder is added first on every call,
        // and initCustomerHello skips it if it is already last.
        if (bSmartChart) {
            return;
        }
        initCustomerHello();
        long time = SPHelper.getSpHelper().getChatHelloTime();
        // The greeting shows at most once per 12 hours, which is 12 × 60 × 60 × 1000 = 43,200,000
        // ms. The time is saved before the message is queued, so repeated calls inside the window
        // do nothing.
        if (time != 0 && System.currentTimeMillis() - time < 12 * 60 * 60 * 1000L) {
            return;
        }
        SPHelper.getSpHelper().saveChatHelloTime(System.currentTimeMillis());

        // Starts from a placeholder sender. Because the loop does not break, the last member with
        // isAdmin 1 or 3 becomes the sender.
        MemberParam memberParam = new MemberParam();
        memberParam.setImg("https://images.example/chat/official-avatar.png");
        memberParam.setLoginName("Official");
        for (MemberParam member : memberList) {
            if (member == null) {
                continue;
            }
            if (member.getIsAdmin() == 1 || member.getIsAdmin() == 3) {
                memberParam = member;
            }
        }
        // Built locally and only added to the adapter, never sent through the binder. Times are in
        // seconds, like history messages.
        final ChatMessageContentBean messageContentBean = new ChatMessageContentBean();
        messageContentBean.setFromUserId(memberParam.getEmployeeId());
        messageContentBean.setFromProductId(memberParam.getLoginName());
        messageContentBean.setMsgType("1");
        messageContentBean.setMsgContent(String.format("Hi %s, how may I help you today?", mNickName));
        messageContentBean.setIsRead("1");
        messageContentBean.setViewType(0);
        messageContentBean.setId(MathUtils.getUUID());
        messageContentBean.setLocalCreateTime(DateUtils.getCurrentTime() / 1000);
        messageContentBean.setLongTime(DateUtils.getCurrentTime() / 1000);
        messageContentBean.setQuestionTypeId(lineId);
        // Added after one second, and skipped if the adapter or list is gone by then.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (chatMessageListAdapt == null || recyclerView == null) {
                    return;
                }
                chatMessageListAdapt.addData(messageContentBean);
                recyclerView.scrollToPosition(chatMessageListAdapt.getData().size() - 1);
            }
        }, 1000);

    }

    private void initCustomerHello() {
        // Skips when the newest message is already a system message starting with the fixed
        // reminder prefix. This stops duplicates when greetings run several times.
        List<ChatMessageContentBean> data = chatMessageListAdapt.getData();
        if (!CommonUtils.listIsEmpty(data)) {
            ChatMessageContentBean contentBean = data.get(data.size() - 1);
            if (contentBean.bSystemMessage()) {
                if (contentBean.getMsgContent().startsWith("System reminder: CJ")) {
                    return;
                }
            }
        }
        String text = getString(R.string.text_system_reminder_cj_official_website);
        String loginName = "";
        // Looks first for an online member with isAdmin 1 and a login name, then for an online
        // member with customerType 4. With neither, the generic reminder text is kept.
        if (!CommonUtils.listIsEmpty(memberList)) {
            for (MemberParam memberParam : memberList) {
                if (memberParam == null) {
                    continue;
                }

                if (memberParam.getIsAdmin() == 1 && memberParam.isOnline() && !TextUtils.isEmpty(memberParam.getLoginName())) {
                    loginName = memberParam.getLoginName();
                    break;
                }
            }
            if (TextUtils.isEmpty(loginName)) {
                for (MemberParam memberParam : memberList) {
                    if (memberParam == null) {
                        continue;
                    }

                    if (memberParam.getCustomerType() == 4 && memberParam.isOnline() && !TextUtils.isEmpty(memberParam.getLoginName())) {
                        loginName = memberParam.getLoginName();
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(loginName)) {
            text = String.format(getString(R.string.text_system_reminder_cj_customer_service), loginName);
        }
        // Added as msgType "5" and scrolled into view straight away, unlike the delayed greeting.
        ChatMessageContentBean messageContentBean = new ChatMessageContentBean();
        messageContentBean.setMsgType("5");
        messageContentBean.setMsgContent(text);
        chatMessageListAdapt.addData(messageContentBean);
        scrollToBottom();
    }


    private void startCountTime() {


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(LogOutEvent event) {
        // Two seconds after a logout event the host activity is finished, unless the view is not
        // built or the activity is already closing.
        if (addSendView != null)
            addSendView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    Log.e("Xxxxx", "LogOutEvent");
                    getActivity().finish();
                }
            }, 2000);
    }

    private String getComPressImagePath(String image, boolean bMd5Suffixes) {
        // UUID-based names get ".jpg" appended; names from a remote path are used as they are.
        // Both kinds go in the chat image folder.
        if (bMd5Suffixes) {
            return FileUtils.getSDChatImageFileDir() + File.separator + image + ".jpg";
        } else {
            return FileUtils.getSDChatImageFileDir() + File.separator + image;
        }
    }

    private void startSendImage(String image, String... extras) {
        String fileName;
        boolean bMd5Suffixes = true;
        // Without extras, or with an empty first extra, the name is a new UUID. Otherwise the
        // remote path from extras[0] is the name and no suffix is added.
        if (extras == null || extras.length == 0) {
            fileName = MathUtils.getUUID();
        } else if (!TextUtils.isEmpty(extras[0])) {
            //拼接本地的图片名称
            bMd5Suffixes = false;
            fileName = extras[0];
        } else {
            fileName = MathUtils.getUUID();
        }
        // The local file is named by the MD5 of fileName. With no extras and UUID u, the image is
        // compressed to the chat folder as md5(u).jpg.
        String comPressPath = getComPressImagePath(MathUtils.getStringMD5(fileName), bMd5Suffixes);
        FileUtils.compressImageFile(image, comPressPath);
        File file = new File(comPressPath);
        // Sending waits until compression has produced the file. A missing file gives a toast
        // instead, if attached.
        if (file.exists()) {
            //发送刚才选择的图片
            String finalFileName = fileName;
            // Sent 500 ms later with the original file name, not its MD5. All seven extras select
            // the OSS overload, and any other count uses the plain one.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (imSocketBinder == null) {
                        return;
                    }
                    if (extras != null && extras.length == 7) {
                        imSocketBinder.sendImageMessage(comPressPath, finalFileName, extras[1], extras[2], extras[3], extras[4], extras[5], extras[6]);
                    } else {
                        imSocketBinder.sendImageMessage(comPressPath, finalFileName);
                    }
                }
            }, 500);
        } else {
            if (!isAdded()) {
                return;
            }
            ToastHelper.warningWithicon(getString(R.string.toast_failed_to_find_this_picture));
        }
    }

    @Override
    public void showEndSucceed() {
        if (getActivity() == null || imSocketBinder == null) {
            return;
        }
        // The rating screen gets the group id and the service's temporary user name. Two seconds
        // later the fragment returns to smart mode.
        ChatRatingActivity.startActivityNew(getActivity(), "CHAT_RATTING_TYPE_RATING", groupId, imSocketBinder.getTemporaryUserName());
        addSendView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                setChatMode(true);
            }
        }, 2000);
    }


    @Override
    public void showMessageLast(List<ChatMessageContentBean> messageSendTimeLast) {
        // Does nothing while the list is empty, the page is empty or the activity is closing, so
        // the first fill comes from history.
        if (chatMessageListAdapt == null || CommonUtils.listIsEmpty(chatMessageListAdapt.getData()) || CommonUtils.listIsEmpty(messageSendTimeLast) || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        boolean bUpdate = false;
        // Walks the page from last to first and appends each unknown id, so the page's last
        // element is appended first.
        for (int i = messageSendTimeLast.size() - 1; i >= 0; i--) {
            ChatMessageContentBean messageContentBean = messageSendTimeLast.get(i);
            if (getMessagePositionById(messageContentBean.getId(), chatMessageListAdapt.getData()) == -1) {
                // Model messages with a video header request the video bitmap when no cached file
                // named by the link's MD5 exists. Only the first video header is handled.
                if (messageContentBean.bModelType()) {
                    ModelMessageBean modelMessage = messageContentBean.getModelMessage();
                    if (modelMessage != null && !moudle.cj.common.utils.CommonUtils.listIsEmpty(modelMessage.getComponents())) {
                        for (ModelMessageBean.ComponentsDTO component : modelMessage.getComponents()) {
                            if (component == null) {
                                continue;
                            }
                            if ("header".equalsIgnoreCase(component.getType())) {
                                List<ModelMessageBean.ComponentsDTO.ParametersDTO> parameters = component.getParameters();
                                if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(parameters)) {
                                    ModelMessageBean.ComponentsDTO.ParametersDTO parametersDTO = parameters.get(0);
                                    if ("video".equalsIgnoreCase(parametersDTO.getType()) && parametersDTO.getVideo() != null && !TextUtils.isEmpty(parametersDTO.getVideo().getLink())) {
                                        File file = new File(FileUtils.getSavedImageFileDir(), MathUtils.getStringMD5(parametersDTO.getVideo().getLink()) + ".jpg");
                                        if (!file.exists()) {
                                            SPHelper.getSpHelper().getVideoBitmap(parametersDTO.getVideo().getLink()).doOnNext(bitmap -> {
                                            }).subscribe();
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else if (messageContentBean.bSmartType()) {
                    // Messages from this user become own smart messages of type "1" with viewType
                    // 1. Others are parsed by chat type: "1" is a JSON answer list, "2" is raw
                    // text, and anything else becomes an empty welcome message.
                    if (userName.equals(messageContentBean.getFromProductId())) {
                        messageContentBean.setbSendFromMine(true);
                        messageContentBean.setbSmartMessage(true);
                        messageContentBean.setSmartChatType("1");

                        messageContentBean.setViewType(1);
                    } else {
                        if ("1".equals(messageContentBean.getChatType())) {
                            String decodeMsgContent = messageContentBean.getDecodeMsgContent();
                            if (!TextUtils.isEmpty(decodeMsgContent)) {
                                try {
                                    // Only the first answer in the list is used, together with its
                                    // related questions. A parse error falls back to showing the
                                    // raw content.
                                    List<IndMsgAndRelevanceResponse.DataBean> beanList = new Gson().fromJson(decodeMsgContent, new TypeToken<List<IndMsgAndRelevanceResponse.DataBean>>() {
                                    }.getType());
                                    if (beanList.size() >= 1) {
                                        IndMsgAndRelevanceResponse.DataBean bean = beanList.get(0);
                                        messageContentBean.setMessage(bean.getIndustryAnswer());
                                        messageContentBean.setMessageQuestion(bean.getIndustryQuestion());

                                        messageContentBean.setbSendFromMine(false);
                                        messageContentBean.setbSmartMessage(true);
                                        messageContentBean.setbHistory(true);
                                        messageContentBean.setSmartChatType("6");
                                        if (!CommonUtils.listIsEmpty(bean.getRelevanceQuestionList())) {
                                            messageContentBean.setQuestionListBeanList(bean.getRelevanceQuestionList());
                                        }
                                    }
                                } catch (Exception exception) {
                                    messageContentBean.setbSendFromMine(false);
                                    messageContentBean.setbSmartMessage(true);
                                    messageContentBean.setMessage(messageContentBean.getMsgContent());
                                    messageContentBean.setSmartChatType("6");
                                    messageContentBean.setbSmartAgentWelcomMessage(false);
                                }
                            }
                        } else if ("2".equals(messageContentBean.getChatType())) {
                            messageContentBean.setbSendFromMine(false);
                            messageContentBean.setbSmartMessage(true);
                            messageContentBean.setMessage(messageContentBean.getMsgContent());
                            messageContentBean.setSmartChatType("6");
                            messageContentBean.setbSmartAgentWelcomMessage(false);
                        } else {
                            messageContentBean.setbSendFromMine(false);
                            messageContentBean.setbSmartMessage(true);
                            messageContentBean.setMessage("");
                            messageContentBean.setSmartChatType("6");
                            messageContentBean.setbSmartAgentWelcomMessage(true);
                        }
                    }
                }

                // The first member whose login name matches the sender supplies isAdmin and a
                // question type id. The line id set below overrides that question type id.
                if (!CommonUtils.listIsEmpty(memberList)) {
                    for (MemberParam memberParam : memberList) {
                        if (memberParam.getLoginName().equals(messageContentBean.getFromProductId())) {
                            messageContentBean.setIsAdmin(memberParam.getIsAdmin());
                            if (!TextUtils.isEmpty(memberParam.getQuestionTypeId())) {
                                messageContentBean.setQuestionTypeId(memberParam.getQuestionTypeId());
                            }
                            break;
                        }
                    }
                }


                if (megIds == null) {
                    megIds = new ArrayList<>();
                }
                // Recording the id lets notify type 7 drop the same message when it is also pushed
                // live.
                if (!megIds.contains(messageContentBean.getId())) {
                    megIds.add(messageContentBean.getId());
                }
                replyingView.setVisibility(View.GONE);
                messageContentBean.setQuestionTypeId(lineId);
                chatMessageListAdapt.addData(messageContentBean);
                bUpdate = true;
            }
        }
        // After any addition, the group is marked read and the list scrolls to the end 300 ms
        // later, if still attached.
        if (bUpdate) {
            mPresenter.readMessage(groupId, userName);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (chatMessageListAdapt != null && recyclerView != null) {
                        if (getActivity() == null || CommonUtils.listIsEmpty(chatMessageListAdapt.getData()) || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }
                        recyclerView.scrollToPosition(chatMessageListAdapt.getData().size() - 1);
                    }
                }
            }, 300);

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWALoginEvent(WhatsAppCodeEvent e) {
        // Each field of the event is checked on its own, so one event can do several things. The
        // sticky event is removed only by the bind-code and end-chat branches.
        if (e != null && !TextUtils.isEmpty(e.getBindCode())) {
            EventBus.getDefault().removeStickyEvent(e);
            mPresenter.customerBindWhatsApp(e.getBindCode());
        }
        // Records the id as confirmed locally, asks the presenter to confirm the end, and keeps
        // the id in confirmId for the close-page check.
        if (e != null && e.isEndChat() && !TextUtils.isEmpty(e.getId())) {
            EventBus.getDefault().removeStickyEvent(e);
            SPHelper.getSpHelper().addChatConfirmId(e.getId());
            mPresenter.confirmEndChat(e.getId());
            confirmId = e.getId();
        }
        if (e != null && e.isClosePage()) {
            // Closing after an end with no confirm id recorded opens the rating screen. Any other
            // close returns to smart mode.
            if (e.isEndChat() && TextUtils.isEmpty(confirmId)) {
                showEndSucceed();
                return;
            } else {
                if (getActivity() != null) {
                    setChatMode(true);
                }
            }
        }
        // updateId is kept for notify type 3. The row is refreshed with the countdown payload only
        // when found past the first position.
        if (e != null && !TextUtils.isEmpty(e.getUpdateId()) && chatMessageListAdapt != null) {
            updateId = e.getUpdateId();
            List<ChatMessageContentBean> messageBeanList = chatMessageListAdapt.getData();
            int messagePositionById = getMessagePositionById(updateId, messageBeanList);
            if (messagePositionById > 0) {
                chatMessageListAdapt.notifyItemChanged(messagePositionById, "PART_REFRESH_END_CHAT_COUNT");
            }
        }
        // Expired and back-to-AI ids fully rebind their row, also only past the first position.
        if (e != null && !TextUtils.isEmpty(e.getExpiredId())) {
            if (chatMessageListAdapt != null) {
                List<ChatMessageContentBean> messageBeanList = chatMessageListAdapt.getData();
                int messagePositionById = getMessagePositionById(e.getExpiredId(), messageBeanList);
                if (messagePositionById > 0) {
                    chatMessageListAdapt.notifyItemChanged(messagePositionById);
                }
            }
        }
        if (e != null && !TextUtils.isEmpty(e.getBackAIUpdateId())) {
            if (chatMessageListAdapt != null) {
                List<ChatMessageContentBean> messageBeanList = chatMessageListAdapt.getData();
                int messagePositionById = getMessagePositionById(e.getBackAIUpdateId(), messageBeanList);
                if (messagePositionById > 0) {
                    chatMessageListAdapt.notifyItemChanged(messagePositionById);
                }
            }
        }
    }

    @Override
    public void showBindInfo(TicketRemindResponse.DataDTO dataDTO) {
        // Reset on every call. A null DataDTO then switches AI off and leaves the rest of the
        // state as it was.
        canHumanReception  = true;
        if (dataDTO == null) {
            openAI = false;
            return;
        }
        // Only an explicit false hides the human option; null keeps human reception allowed.
        if (dataDTO.getCanHumanReception()!=null &&!dataDTO.getCanHumanReception())
        {
            canHumanReception = false;
            SmartAgentActivity activity = (SmartAgentActivity) getActivity();
            if (activity!=null && !activity.isFinishing())
            {
                activity.hideHumanReception();
            }
        }
        bindData = dataDTO;
        openAI = dataDTO.isAiSwitch();
        // The server can ask to start with a human agent. The forced flag then lets notify type 0
        // finish the switch once the group exists.
        if (dataDTO.isHumanReception()) {
            bForceAgentChart = true;
            SmartAgentActivity activity = (SmartAgentActivity) getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.goSmartMode(false);
            }

        }
        // With AI off, no AI group is needed before human mode, so firstOk is set now. With AI on,
        // the chat starts here if the socket connected first and no group exists yet.
        if (!openAI) {
            firstOk = true;
        } else {
            if (TextUtils.isEmpty(groupId) && bConnect) {
                startChat();
            }
        }
        // On the first chat opening without a bound WhatsApp account, a bind prompt opens the bind
        // web page on confirm.
        if (dataDTO.isOpenChatFirst() && !dataDTO.isBindWhatsApp()) {
            NormalRemindWaBindDialog.getInstance(getActivity()).initDialog("")
                    .setClickListener(new NormalRemindWaBindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            if (getActivity() != null) {
                                WebViewActivity.startActivityInstance(getActivity(), "wa_smart_agent", Constants.defaultServiceAddress.BASE_URL_LOGIN_WHATSAPP + "2");
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void showBindSucceed() {

        // Creates bind info if none arrived yet, so onMeClick treats WhatsApp as bound from now
        // on.
        if (bindData == null) {
            bindData = new TicketRemindResponse.DataDTO();
        }
        bindData.setBindWhatsApp(true);
    }

    @Override
    public void showFail(WhatsAppConnectResponse.DataBean error) {
        // A null error shows nothing. Otherwise the result dialog shows the error, and confirm
        // reopens the bind page.
        if (error != null) {
            NormalRemindWaBindResultDialog.getInstance(getActivity()).initDialog("").setResultData(error)
                    .setClickListener(new NormalRemindWaBindResultDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            if (getActivity() != null) {
                                WebViewActivity.startActivityInstance(getActivity(), "wa_smart_agent", Constants.defaultServiceAddress.BASE_URL_LOGIN_WHATSAPP + "2");
                            }
                        }
                    }).show();
        }
    }

    /**
     * Service traffic keyed by notify type. The sticky event is removed once the list exists so it
     * is handled only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(IMChatMessage event) {
        // Runs inline when already on the UI thread, which is the case for ThreadMode.MAIN
        // delivery.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chatMessageListAdapt == null) {
                    return;
                }
                // Removal comes after the adapter check, so an event that arrives too early stays
                // for the replay in initEventAndData.
                EventBus.getDefault().removeStickyEvent(event);
                List<ChatMessageContentBean> messageBeanList = chatMessageListAdapt.getData();


                // Notify codes: 1 merged history, 0 group created, 4 send failed, -1 create failed
                // repeatedly, 12 logged in elsewhere, 10 members, 7 new message, 3 send started, 2
                // send confirmed, 6 upload progress, 13 and 5 history failure and end, 15 and 14
                // and 16 sync state, 8 recall, 17 and 18 link card. Other codes are ignored.
                switch (event.getNotifyType()) {
                    case 1: {
                        MineLogUtils.e("UI", "收到一条 更新历史数据 的回调");
                        // The first pass requests video bitmaps for uncached video headers. The
                        // second pass marks smart messages the same way as showMessageLast.
                        List<ChatMessageContentBean> chatMessageReceiverList = event.getResultMergeList();
                        if (!CommonUtils.listIsEmpty(chatMessageReceiverList)) {
                            for (ChatMessageContentBean contentBean : chatMessageReceiverList) {
                                if (contentBean == null) {
                                    continue;
                                }
                                if (contentBean.bModelType()) {
                                    ModelMessageBean modelMessage = contentBean.getModelMessage();
                                    if (modelMessage != null && !moudle.cj.common.utils.CommonUtils.listIsEmpty(modelMessage.getComponents())) {
                                        for (ModelMessageBean.ComponentsDTO component : modelMessage.getComponents()) {
                                            if (component == null) {
                                                continue;
                                            }
                                            if ("header".equalsIgnoreCase(component.getType())) {
                                                List<ModelMessageBean.ComponentsDTO.ParametersDTO> parameters = component.getParameters();
                                                if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(parameters)) {
                                                    ModelMessageBean.ComponentsDTO.ParametersDTO parametersDTO = parameters.get(0);
                                                    if ("video".equalsIgnoreCase(parametersDTO.getType()) && parametersDTO.getVideo() != null && !TextUtils.isEmpty(parametersDTO.getVideo().getLink())) {
                                                        File file = new File(FileUtils.getSavedImageFileDir(), MathUtils.getStringMD5(parametersDTO.getVideo().getLink()) + ".jpg");
                                                        if (!file.exists()) {
                                                            SPHelper.getSpHelper().getVideoBitmap(parametersDTO.getVideo().getLink()).doOnNext(bitmap -> {
                                                            }).subscribe();
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            for (ChatMessageContentBean contentBean : chatMessageReceiverList) {
                                if (contentBean == null) {
                                    continue;
                                }
                                if (contentBean.bSmartType()) {
                                    if (userName.equals(contentBean.getFromProductId())) {
                                        contentBean.setbSendFromMine(true);
                                        contentBean.setbSmartMessage(true);
                                        contentBean.setSmartChatType("1");

                                        contentBean.setViewType(1);
                                    } else {
                                        if ("1".equals(contentBean.getChatType())) {
                                            String decodeMsgContent = contentBean.getDecodeMsgContent();
                                            if (!TextUtils.isEmpty(decodeMsgContent)) {
                                                try {
                                                    List<IndMsgAndRelevanceResponse.DataBean> beanList = new Gson().fromJson(decodeMsgContent, new TypeToken<List<IndMsgAndRelevanceResponse.DataBean>>() {
                                                    }.getType());
                                                    if (beanList.size() >= 1) {
                                                        IndMsgAndRelevanceResponse.DataBean bean = beanList.get(0);
                                                        contentBean.setMessage(bean.getIndustryAnswer());
                                                        contentBean.setMessageQuestion(bean.getIndustryQuestion());

                                                        contentBean.setbSendFromMine(false);
                                                        contentBean.setbSmartMessage(true);
                                                        contentBean.setbHistory(true);
                                                        contentBean.setSmartChatType("6");
                                                        if (!CommonUtils.listIsEmpty(bean.getRelevanceQuestionList())) {
                                                            contentBean.setQuestionListBeanList(bean.getRelevanceQuestionList());
                                                        }
                                                    }
                                                } catch (Exception exception) {
                                                    contentBean.setbSendFromMine(false);
                                                    contentBean.setbSmartMessage(true);
                                                    contentBean.setMessage(contentBean.getMsgContent());
                                                    contentBean.setSmartChatType("6");
                                                    contentBean.setbSmartAgentWelcomMessage(false);
                                                }
                                            }
                                        } else if ("2".equals(contentBean.getChatType())) {
                                            contentBean.setbSendFromMine(false);
                                            contentBean.setbSmartMessage(true);
                                            contentBean.setMessage(contentBean.getMsgContent());
                                            contentBean.setSmartChatType("6");
                                            contentBean.setbSmartAgentWelcomMessage(false);
                                        } else {
                                            contentBean.setbSendFromMine(false);
                                            contentBean.setbSmartMessage(true);
                                            contentBean.setMessage("");
                                            contentBean.setSmartChatType("6");
                                            contentBean.setbSmartAgentWelcomMessage(true);
                                        }
                                    }
                                }

                            }
                        }


                        //如果为空 ， 或者最旧的一条消息比当前收到的最新的一条消息还小
                        if (chatMessageListAdapt.getData().size() == 0 || (chatMessageReceiverList.size() > 0 && chatMessageListAdapt.getData().get(0).getLongTime() < chatMessageReceiverList.get(chatMessageReceiverList.size() - 1).getLongTime())) {
                            // Replaces the list when it is empty or when the oldest shown time is
                            // below the newest received time. With oldest 100 and received newest
                            // 150 the list is replaced; with received newest 90 the batch is
                            // prepended.
                            chatMessageListAdapt.setNewData(chatMessageReceiverList);
                            getSmartData();
                        } else {
                            // Prepending moves the popup row down by the batch size, so its stored
                            // position shifts with it. Position 0 is not shifted.
                            chatMessageListAdapt.addData(0, chatMessageReceiverList);
                            if (showCustomVideoPopPosition > 0) {
                                showCustomVideoPopPosition = showCustomVideoPopPosition + chatMessageReceiverList.size();
                            }

                        }
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh();
                        }
                        // Runs once, on the first history load: scroll to the end, mark read for a
                        // logged-in user, and store the last push id. The greeting check follows.
                        if (bFirstInit) {
                            bFirstInit = false;
                            recyclerView.scrollToPosition(chatMessageListAdapt.getData().size() - 1);
                            if (UserDataManager.instance().bUserLogin()) {
                                mPresenter.makeMessageReadStatus(UserDataManager.instance().getUserInfo().getLoginName(), "1");
                            }
                            if (!CommonUtils.listIsEmpty(chatMessageReceiverList)) {
                                Constants.chatPushId = chatMessageReceiverList.get(chatMessageReceiverList.size() - 1).getPushId();
                            }
                            initChatHello();
                        }
                        break;
                    }
                    case 0: {
                        // Keeps the new group id and loads its members and read state. An empty id
                        // keeps the old group.
                        if (!TextUtils.isEmpty(event.getGroupId())) {
                            groupId = event.getGroupId();
                            ((MainChart2Presenter) mPresenter).getGroupMember(groupId);
                            ((MainChart2Presenter) mPresenter).readMessage(groupId, userName);
                        }
                        hideLoading();
                        // In human mode the forced flag is done, and the abnormal-order content
                        // goes out at most once. In smart mode the chat is ready, and a pending
                        // forced transfer switches to human 1.5 s later.
                        if (!bSmartChart) {
                            bForceAgentChart = false;
                            SmartAgentActivity activity = (SmartAgentActivity) getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                activity.goSmartMode(false);
                            }
                            if (!TextUtils.isEmpty(abnormalContent)) {
                                if (imSocketBinder != null && !bSendOrder) {
                                    imSocketBinder.sendAbnormalOrderMessage(abnormalContent);
                                    bSendOrder = true;
                                }
                            }
                            initChatHello();
                        } else {
                            firstOk = true;
                            if (bForceAgentChart) {
                                if (imSocketBinder != null) {
                                    imSocketBinder.setAutoAgent(true);
                                }
                                listView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isAdded()) {
                                            return;
                                        }
                                        setChatMode(false);
                                    }
                                }, 1500);
                            }
                        }
                        break;
                    }
                    case 4: {
                        MineLogUtils.e("UI", "收到一条发送失败的回调");
                        // Marks the failed send with status -1 so the adapter shows it as failed.
                        int messagePositionById = getMessagePositionById(event.getMessageContentBeanMerge().getId(), messageBeanList);
                        if (messagePositionById >= 0) {
                            messageBeanList.get(messagePositionById).setMessageSendStatus(-1);
                            chatMessageListAdapt.notifyItemChanged(messagePositionById);
                        }
                        break;
                    }
                    case -1: {
                        MineLogUtils.e("UI", "收到一条  多次聊天群组创建失败 的回调");
                        hideLoading();
                        showErrorCreateView();
                        break;
                    }
                    case 12: {
                        MineLogUtils.e("UI", "收到一条 被人挤下线的回调");
                        showDropLineView();
                        break;
                    }
                    case 11: {
                        MineLogUtils.e("UI", "收到一条 没有客服在线的消息回调");
                        break;
                    }
                    case 10: {
                        MineLogUtils.e("UI", "收到一条  群内聊天成员信息的回调");
                        List<MemberParam> memberParamList = event.getMemberList();
                        // New members are merged by id with duplicates skipped. The avatar map is
                        // then rebuilt and passed to the adapter again, since the rebuild creates
                        // a new map object.
                        for (MemberParam memberParam : memberParamList) {
                            boolean bContain = false;
                            for (MemberParam member : memberList) {
                                if (member.getId().equals(memberParam.getId())) {
                                    bContain = true;
                                    break;
                                }
                            }
                            if (!bContain) {
                                memberList.add(memberParam);
                            }
                        }
                        initMemberParamList();
                        chatMessageListAdapt.setUserImageMap(userImageMap);
                        break;
                    }
                    case 7:
                        MineLogUtils.e("UI", "收到新消息回调");
                        // A new message ends any replying indicator and marks the group read when
                        // a group id is set.
                        replyingView.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(groupId)) {
                            mPresenter.readMessage(groupId, userName);
                        }
                        ChatMessageContentBean chatMessageReceiver = event.getMessageContentBeanMerge();
                        if (!CommonUtils.listIsEmpty(memberList)) {
                            for (MemberParam memberParam : memberList) {
                                if (memberParam.getLoginName().equals(chatMessageReceiver.getFromProductId())) {

                                    chatMessageReceiver.setIsAdmin(memberParam.getIsAdmin());
                                    if (!TextUtils.isEmpty(memberParam.getQuestionTypeId())) {
                                        chatMessageReceiver.setQuestionTypeId(memberParam.getQuestionTypeId());
                                    }
                                    break;
                                }
                            }
                        }
                        chatMessageReceiver.setQuestionTypeId(lineId);

                        // In smart mode, a message not marked isFromCute, not sent by this user
                        // and not from the AI login name means a human joined. The screen then
                        // switches to human mode with label type 1.
                        if (bSmartChart && !chatMessageReceiver.isFromCute()) {
                            if (!chatMessageReceiver.bSendFromMine()) {
                                if (!"Alex".equals(chatMessageReceiver.getFromProductId())) {
                                    if (imSocketBinder != null) {
                                        imSocketBinder.setAutoAgent(true);
                                        imSocketBinder.setTransferLabelType(1);
                                    }
                                    setChatMode(false);
                                }
                            }
                        }


                        // Each AI message restarts the 180 s feedback timer and becomes the id
                        // that timer reports.
                        if (bSmartChart) {
                            if (chatMessageReceiver.bAIType()) {
                                aiMsgId = chatMessageReceiver.getId();
                                mHandler.removeCallbacks(mRunnable180s);
                                mHandler.postDelayed(mRunnable180s, 180000);
                            }
                        }
                        // The first web URL found in the decoded text is checked. If it contains
                        // the fixed domain fragment and the card feature is on, the message is
                        // flagged with card status 1 before display.
                        Matcher m = Patterns.WEB_URL.matcher(event.getMessageContentBeanMerge().getDecodeMsgContent());
                        if (m.find() && !TextUtils.isEmpty(m.group())) {
                            String url = m.group();
                            if (url.contains("cjdropshipping.") && APPController.getInstance().showCharMakeCardFunction()) {
                                event.getMessageContentBeanMerge().setCardStatus(1);
                            }
                        }
                        // Feedback-result messages are not added as rows. So are ids already added
                        // by showMessageLast.
                        if (event.getMessageContentBeanMerge().bAIFeedBackResultType()) {
                            break;
                        }

                        if (!CommonUtils.listIsEmpty(megIds)) {
                            if (megIds.contains(chatMessageReceiver.getId())) {
                                break;
                            }
                        }

                        chatMessageListAdapt.addData(event.getMessageContentBeanMerge());
                        lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                        // Follows new messages only near the bottom. With 20 messages and last
                        // visible 18 the gap is 2, so it scrolls; with last visible 15 the gap is
                        // 5, so the position is kept.
                        if (Math.abs(chatMessageListAdapt.getData().size() - lastVisibleItemPosition) < 3) {
                            scrollToBottom();
                        }

                        // Shows the sender's video popup only when the popup is allowed, 120 s
                        // have passed since the last one, and the sender has a video link. Any
                        // earlier popup is closed first.
                        if (bCanShowVideoPop && DateUtils.getCurrentTime() - lastShowVideoPopTime > 120 * 1000) {
                            ChatMessageContentBean messageBean = event.getMessageContentBeanMerge();
                            MemberParam memberParam = getMemberParamByUserName(messageBean.getFromProductId());
                            if (memberParam != null && !TextUtils.isEmpty(memberParam.getYouTubVideo())) {
                                if (!bAddSPVideoPopCount) {
                                    SPHelper.getSpHelper().saveChatCustomVideoPopShowTimeCount();
                                    bAddSPVideoPopCount = true;
                                }
                                closeVideoPop(showCustomVideoPopPosition);
                                showCustomVideoPopPosition = chatMessageListAdapt.getData().size() - 1;
                                openVideoPop(showCustomVideoPopPosition);
                                lastShowVideoPopTime = DateUtils.getCurrentTime();
                            }
                        }
                        break;
                    case 3: {
                        // Refreshes the countdown on the stored end-chat message while its end
                        // time is still ahead, recording it as confirmed.
                        if (!TextUtils.isEmpty(updateId)) {
                            List<ChatMessageContentBean> chatMessageBeanList = chatMessageListAdapt.getData();
                            int endPosition = getMessagePositionById(updateId, chatMessageBeanList);
                            if (endPosition > 0 && endPosition < chatMessageBeanList.size()) {
                                ChatMessageContentBean endBean = chatMessageBeanList.get(endPosition);
                                if (endBean.bEndType()) {
                                    EndNowInfo endNowInfo = new Gson().fromJson(endBean.getMsgContent(), EndNowInfo.class);
                                    if (System.currentTimeMillis() < endNowInfo.getEndTime()) {
                                        SPHelper.getSpHelper().addChatConfirmId(endBean.getId());
                                        chatMessageListAdapt.notifyItemChanged(endPosition, "PART_REFRESH_END_CHAT_COUNT");
                                    }
                                }
                            }
                        }
                        // Only the last started id is remembered, so only a back-to-back repeat of
                        // the same event is dropped.
                        if (!TextUtils.isEmpty(receiverSendMessageId) && receiverSendMessageId.equals(event.getId())) {
                            Log.e("UI", "收到一条开始发送的回调  但该回调在之前已经被加入过了！！！");
                            break;
                        }
                        receiverSendMessageId = event.getId();
                        MineLogUtils.e("UI", "收到一条开始发送的回调" + event.getMessageContentBeanMerge().getImageUploadProgress());


                        m = Patterns.WEB_URL.matcher(event.getMessageContentBeanMerge().getDecodeMsgContent());

                        if (m.find() && !TextUtils.isEmpty(m.group())) {
                            String url = m.group();
                            if (url.contains("cjdropshipping.") && APPController.getInstance().showCharMakeCardFunction()) {
                                event.getMessageContentBeanMerge().setCardStatus(1);
                            }
                        }
                        if (event.getMessageContentBeanMerge().bAIFeedBackResultType()) {
                            break;
                        }
                        // Own outgoing messages always scroll to the end, unlike incoming ones.
                        chatMessageListAdapt.addData(event.getMessageContentBeanMerge());
                        recyclerView.scrollToPosition(chatMessageListAdapt.getData().size() - 1);
                        break;
                    }
                    case 2: {
                        // A confirmed send cancels the pending AI feedback timer.
                        mHandler.removeCallbacks(mRunnable180s);
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (chatMessageListAdapt == null) {
                                    return;
                                }
                                List<ChatMessageContentBean> chatMessageBeanList = chatMessageListAdapt.getData();
                                // Looked up by the local event id 500 ms later. The row then gets
                                // status 66, ack 3 in smart mode or 1 in human mode, and the
                                // server message id, so later lookups must use the new id.
                                int messagePositionById = getMessagePositionById(event.getId(), chatMessageBeanList);
                                if (messagePositionById >= 0) {
                                    chatMessageBeanList.get(messagePositionById).setMessageSendStatus(66);
                                    if (bSmartChart) {
                                        chatMessageBeanList.get(messagePositionById).setAck(3);
                                    } else {
                                        chatMessageBeanList.get(messagePositionById).setAck(1);
                                    }

                                    chatMessageBeanList.get(messagePositionById).setAppMsgCount(event.getMessageContentBeanMerge().getAppMsgCount());
                                    chatMessageBeanList.get(messagePositionById).setId(event.getMessageContentBeanMerge().getId());
                                    if (event.getMessageContentBeanMerge().bImageType()) {
                                        // Image messages take the server's content, replacing the
                                        // local content the row was created with.
                                        chatMessageBeanList.get(messagePositionById).setMsgContent(event.getMessageContentBeanMerge().getMsgContent());
                                    }
                                    chatMessageListAdapt.notifyItemChanged(messagePositionById);
                                }
                            }
                        }, 500);


                        break;
                    }

                    case 6: {
                        onImageUploadProgressUpdate(event);
                        break;
                    }
                    case 13:
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh();
                        }

                        MineLogUtils.e("UI", "收到一条 历史消息刷新失败的记录");
                        break;
                    case 5: {
                        MineLogUtils.e("UI", "收到一条没有更多历史的回调");
                        // No more history: refresh is disabled for good, the greeting check runs,
                        // and smart data loads if the list is still empty.
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(false);
                        initChatHello();
                        if (CommonUtils.listIsEmpty(chatMessageListAdapt.getData())) {
                            getSmartData();
                        }
                        break;
                    }
                    case 15:
                        showSyncHistoryMessageFailedView();
                        break;
                    case 14: {
                        if (!isAdded()) {
                            // Returns from the runnable when detached, since getString needs an
                            // attached fragment.
                            return;
                        }
                        showProgressView(getString(R.string.progress_chat_history_is_syncing));
                        break;
                    }
                    case 16: {
                        hideLoading();
                        break;
                    }
                    case 8: {
                        MineLogUtils.e("UI", "收到一条撤回成功的回调");
                        int messagePositionById12 = getMessagePositionById(event.getId(), messageBeanList);
                        if (messagePositionById12 >= 0) {
                            // Chat type "80" marks the message as recalled, and the adapter
                            // redraws it.
                            messageBeanList.get(messagePositionById12).setChatType("80");
                            chatMessageListAdapt.notifyItemChanged(messagePositionById12);
                        }
                        break;
                    }
                    case 17: {

                        // Link-card details are applied 1 s later. The list then follows to the
                        // bottom only when within 2 items of it.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (chatMessageListAdapt == null) {
                                    return;
                                }
                                int messagePositionById = getMessagePositionById(event.getId(), messageBeanList);
                                MineLogUtils.e("UI", "收到一条url解析信息" + messagePositionById + "    " + chatMessageListAdapt.getItem(chatMessageListAdapt.getData().size() - 1).getId());
                                if (messagePositionById >= 0) {
                                    messageBeanList.get(messagePositionById).setDspWebCard(event.getMessageContentBeanMerge().getDspWebCard());
                                    chatMessageListAdapt.notifyItemChanged(messagePositionById);
                                }

                                lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                                if (Math.abs(chatMessageListAdapt.getData().size() - lastVisibleItemPosition) < 2) {
                                    scrollToBottom();
                                }

                            }
                        }, 1000);
                        break;
                    }

                    case 18: {
                        int messagePositionById = getMessagePositionById(event.getId(), messageBeanList);
                        if (messagePositionById >= 0) {
                            // Card status -1 marks the link card as failed for that message.
                            messageBeanList.get(messagePositionById).setCardStatus(-1);
                            chatMessageListAdapt.notifyItemChanged(messagePositionById);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void showGroupMember(List<MemberParam> list) {
        // hasAI is recomputed on every member load: it becomes true only for a member with
        // customerType 4 and the fixed AI login name. New members are merged by id, but the avatar
        // map is not rebuilt here.
        hasAI = false;
        if (!CommonUtils.listIsEmpty(list)) {
            for (MemberParam memberParam : list) {
                if (memberParam.getCustomerType() == 4) {
                    if ("Alex".equals(memberParam.getLoginName())) {
                        hasAI = true;
                    }
                }
                boolean bContain = false;
                for (MemberParam member : memberList) {
                    if (member.getId().equals(memberParam.getId())) {
                        bContain = true;
                        break;
                    }
                }
                if (!bContain) {
                    memberList.add(memberParam);
                }
            }
        }
    }

    @Override
    public void showRecallSucceedView(SupportMessageBean messageBean) {

        // Same recall marking as notify type 8, for recalls confirmed by the presenter.
        List<ChatMessageContentBean> messageBeanList = supportChatMessageListAdapt.getData();
        int messagePositionById = getMessagePositionById(messageBean.getMessage().getId(), messageBeanList);
        if (messagePositionById >= 0) {
            messageBeanList.get(messagePositionById).setChatType("80");
            supportChatMessageListAdapt.notifyItemChanged(messagePositionById);
        }
    }

    @Override
    public void showFeedbackResult(AICollectBean aiCollectBean, String msgId) {
        // Status 2 also files the problem with the inherited input text. The message row then
        // stores the whole record as JSON in both fields for the adapter to render.
        if (aiCollectBean != null && aiCollectBean.getStatus() == 2) {
            mPresenter.addProblemMessage(aiCollectBean.getMsgId(), input);
        }
        int positionById = getMessagePositionById(msgId, supportChatMessageListAdapt.getData());
        if (positionById >= 0) {
            supportChatMessageListAdapt.getData().get(positionById).setMessage(new Gson().toJson(aiCollectBean));
            supportChatMessageListAdapt.getData().get(positionById).setMsgContent(new Gson().toJson(aiCollectBean));
            supportChatMessageListAdapt.notifyItemChanged(positionById);
        }
    }

    @Override
    public void sendFeedback(String content) {
        // Without a binder nothing is sent and no change event is posted. Otherwise a sticky
        // ChatAIChangeEvent follows the send.
        if (imSocketBinder != null) {
            imSocketBinder.sendFeedbackMessage(content);
            EventBus.getDefault().postSticky(new ChatAIChangeEvent());
        }
    }
}

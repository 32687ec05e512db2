/*
 * Runs a chat screen between the user and a supplier or AI helper: it binds the views, fills a
 * message list adapter from presenter callbacks, and sends text, images and AI command events.
 * Typing emits throttled "typing" events over the socket and re-arms a delayed read event through
 * mHandler. Long-pressing a bubble remembers its position and opens an operate bar whose Copy,
 * Recall and Translate actions act on that position. An image send first fetches an upload policy,
 * then uploads the file, then passes the URL to the presenter. A global layout listener detects
 * the soft keyboard and sizes a bottom spacer, sharing the bKeyBoardUp and bAddLayoutShow flags
 * with the add-send panel.
 */
package com.cj.dropshipping.general.activity.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.api.AppModel;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.ChatMainMessageListAdapt;
import com.cj.dropshipping.dataCore.adapter.SupportChatMessageListAdapt;
import com.cj.dropshipping.dataCore.adapter.SupportChatOperateAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.chat.EmitCommandEvent;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.helper.PickOnePhotoHelper;
import com.cj.dropshipping.general.mvp.contract.chat.SupplierChatContract;
import com.cj.dropshipping.general.mvp.presenter.chat.SupplierChatAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.observers.ResourceObserver;
import io.socket.client.Socket;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.ui.dialog.LabelsBottomDialog;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract chat screen whose presenter is fixed to SupplierChatAppPresenter; the view-contract
 * callbacks at the end of the class push presenter results into the message list.
 */
public abstract class BaseSupplierChatActivity<BaseAppPresenter> extends BaseWithErrorViewActivity<SupplierChatAppPresenter> implements SupplierChatContract.View {
    /**
     * These three names are both the labels shown in the operate bar and the switch keys in
     * initOperateLayout's click handler, so changing one string changes both.
     */
    private static final String OPERATE_NAME_COPY = "Copy";
    private static final String OPERATE_NAME_RECALL = "Recall";
    private static final String OPERATE_NAME_TRANSLATE = "Translate";
    protected SupportChatMessageListAdapt supportChatMessageListAdapt;
    EditText messageInputView;
    ImageView addSendView;
    LinearLayout addSendLayout;
    RecyclerView recyclerView;
    TextView replyingView;
    View operateBaseLayout;
    LinearLayout operateContentLayout;
    RecyclerView operateRecyclerView;
    View operateBenchView;
    View bottomSpaceView;
    SmartRefreshLayout refreshLayout;
    ImageView changeTypeView;
    protected LinearLayoutManager linearManager;
    protected int lastVisibleItemPosition;
    /**
     * Object key returned by the upload policy; uploadImg uses it as the upload name and, when a
     * domain is returned, to build the final URL.
     */
    private String object;
    /**
     * Upload credentials and target from the policy response; getOss resets them before each
     * request, so values never carry over between images.
     */
    private String accessKeyId, accessKeySecret, endpoint, bucket, securityToken, domain;
    /**
     * Set by the add button while the keyboard is still closing, so the keyboard listener can
     * reopen the panel once the keyboard is gone.
     */
    private boolean bAddLayoutShow = false;
    private PickOnePhotoHelper pickOnePhotoHelper;
    /**
     * Adapter position of the last long-pressed bubble. It is a list index, not a message id, and
     * the copy, recall and translate actions read it when they run.
     */
    private int mLastOperateItemOperate;
    private SupportChatOperateAdapter supportChatOperateAdapter;
    /**
     * Top safe inset from the display cutout, added to the spacer height when the keyboard opens;
     * it is zeroed on API 35 and up.
     */
    private int topHeight = 0;
    /**
     * Set only on API 35 and up when a cutout exists, and stays 0 otherwise; the keyboard check
     * adds it to the visible bottom and the spacer height subtracts it.
     */
    private int navigationBarHeight;
    private int screenHeight;
    /**
     * True while the keyboard listener judges the keyboard open; it changes only on open and close
     * transitions.
     */
    private boolean bKeyBoardUp = false;
    protected boolean bConnect = false;
    private NormalRemindDialog dissmissConnectDialog;
    public String userName;
    public Socket mSocket;
    public String userId;
    /**
     * Time of the last "typing" event actually sent, used by sendEvent to drop repeats within one
     * second.
     */
    private long lastTime;
    /**
     * True while the chat is routed to the AI helper; it is toggled by changeTypeView, cleared by
     * the go-to-human callback, and passed with every send.
     */
    public boolean hasAI = false;
    private LabelsBottomDialog bottomDialog;
    /**
     * Posts handler message 8, which hides the replying indicator; it is public and is never
     * posted from this class.
     */
    public Runnable mRunnable12s = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(8);
        }
    };
    /**
     * Posts handler message 6, the AI read event; the text watcher re-posts it 6000 ms after each
     * keystroke.
     */
    private Runnable mRunnable6s = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(6);
        }
    };

    /**
     * Dispatches the two runnables' messages on the thread that created the activity; onDestroy
     * clears every pending callback and message.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (6 == msg.what) {
                // Both the presenter and its group data must exist, because the event carries the
                // group id.
                if (mPresenter != null && mPresenter.getGroupData() != null) {
                    // 告知给AI 需要读取Message
                    EmitCommandEvent event = new EmitCommandEvent(1, mPresenter.getGroupData().getGroupId(), mPresenter.getUserName());
                    sendEvent(event);
                }
            } else if (8 == msg.what) {
                // 即时消息不显示智能助手正在回复
                if (replyingView != null) {
                    replyingView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Operate menus per bubble kind; array order is the left-to-right order of the horizontal
     * operate bar.
     */
    private final String[] operateOtherImageSmartArray = {OPERATE_NAME_COPY};
    private final String[] operateMineImageArray = {OPERATE_NAME_COPY, OPERATE_NAME_RECALL};
    private final String[] operateMineTextArray = {OPERATE_NAME_RECALL, OPERATE_NAME_TRANSLATE, OPERATE_NAME_COPY};
    private final String[] operateOtherTextArray = {OPERATE_NAME_TRANSLATE, OPERATE_NAME_COPY};
    private final String[] operateMineImageSmartArray = {OPERATE_NAME_COPY};
    private final String[] operateMineTextSmartArray = {OPERATE_NAME_COPY, OPERATE_NAME_TRANSLATE};
    private final String[] operateMineTextArraySmart = {OPERATE_NAME_COPY};
    /**
     * Display labels kept parallel to simpleTranslateLanguage: the dialog position indexes both
     * arrays, so position 1 maps to the label at 1 and the code "th". Both arrays must keep the
     * same order and length.
     */
    private final String[] translateLanguage = new String[]{DropShippingApplication.getInstance().getString(R.string.language_chinese_simplified), DropShippingApplication.getInstance().getString(R.string.language_thai), DropShippingApplication.getInstance().getString(R.string.language_english)};
    private final String[] simpleTranslateLanguage = new String[]{"zh_cn", "th", "en"};

    /**
     * Calls super first, then builds the views in initViews, and only then attaches the text
     * watcher, because the watcher needs messageInputView to be bound.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initViews();
        messageInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs only in AI mode with group data. Removing and re-posting the runnable
                // debounces the read event: with keystrokes at 0 s, 2 s and 3 s, it fires once at
                // 9 s.
                if (hasAI && mPresenter.getGroupData() != null) {
                    mHandler.removeCallbacks(mRunnable6s);
                    mHandler.postDelayed(mRunnable6s, 6000);
                    // 告知给AI 正在输入
                    EmitCommandEvent event = new EmitCommandEvent(2, mPresenter.getGroupData().getGroupId(), mPresenter.getUserName());
                    sendEvent(event);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Serializes the event with Gson, converts it to a JSONObject and emits it as
     * "sendAiMessageCommand". It does nothing without a socket. Only type 2 is throttled: sends at
     * 0 ms and 1200 ms go out, a send at 400 ms is dropped, and lastTime moves only when an event
     * is actually sent.
     */
    private void sendEvent(EmitCommandEvent event) {
        if (mSocket != null) {
            if (event.getCommandType() == 2) {
                if (System.currentTimeMillis() - lastTime < 1000) {
                    // 告知AI 正在输入的，1秒内不再发送
                    return;
                }
                lastTime = System.currentTimeMillis();
            }
            Gson gson = new Gson();
            try {
                // The Gson string is re-parsed into an org.json object so the socket sends a JSON
                // object rather than a plain string; a parse failure is only logged.
                mSocket.emit("sendAiMessageCommand", new JSONObject(gson.toJson(event)));
            } catch (JSONException e) {
                Logger.e(e.getMessage());
            }
        }
    }

    /**
     * Binds every view and wires all list, refresh, touch and toggle listeners. It must run before
     * any other method touches these fields.
     */
    private void initViews() {
        messageInputView = findViewById(R.id.messageInputView);
        addSendLayout = findViewById(R.id.addSendLayout);
        addSendView = findViewById(R.id.addSendView);
        changeTypeView = findViewById(R.id.changeTypeView);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        operateBaseLayout = findViewById(R.id.operateBaseLayout);
        operateBenchView = findViewById(R.id.operateBenchView);
        operateContentLayout = findViewById(R.id.operateContentLayout);
        operateRecyclerView = findViewById(R.id.operateRecyclerView);
        replyingView = findViewById(R.id.replyingView);
        operateBaseLayout = findViewById(R.id.operateBaseLayout);
        bottomSpaceView = findViewById(R.id.bottomSpaceView);
        initClick();
        setNormalTitle(getString(R.string.title_welcome_to_cj_home));
        // The operate bar lists its actions horizontally in one row.
        operateRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        supportChatOperateAdapter = new SupportChatOperateAdapter(new ArrayList<>());
        supportChatOperateAdapter.bindToRecyclerView(operateRecyclerView);
        // Posted so it runs after the view is attached; before that, getRootWindowInsets has no
        // window to read from.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (recyclerView == null) {
                        return;
                    }
                    DisplayCutout displayCutout = recyclerView.getRootWindowInsets().getDisplayCutout();
                    if (displayCutout != null) {
                        topHeight = displayCutout.getSafeInsetTop();
                        // On API 35 and up, inside the cutout branch only, the navigation bar
                        // height replaces the top inset in the keyboard math.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                            navigationBarHeight = DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(BaseSupplierChatActivity.this));
                            topHeight = 0;
                        }
                    }
                }
            }
        });
        supportChatMessageListAdapt = new SupportChatMessageListAdapt(new ArrayList<>());
        linearManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearManager);
        supportChatMessageListAdapt.bindToRecyclerView(recyclerView);
        // Any scroll state change hides the keyboard if it is up and closes the add panel, so
        // dragging the list always clears the input area.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (BaseSupplierChatActivity.this.recyclerView == null) {
                    return;
                }
                if (bKeyBoardUp) {
                    CommonUtils.hideInput(BaseSupplierChatActivity.this.recyclerView);
                }
                showOrHideAddSendLayout(false);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down asks the presenter for older messages only when the list has items;
                // otherwise it finishes at once so the header does not stay in the refreshing
                // state.
                if (supportChatOperateAdapter != null && supportChatMessageListAdapt.getData() != null && supportChatMessageListAdapt.getData().size() > 0) {
                    mPresenter.getLoadMoreData();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        addSoftKeyBoardListenerASWeixin();
        addSendLayout.setVisibility(View.GONE);
        // Opens the operate bar for a long-pressed bubble. Recalled messages, the other side's
        // images and the other side's smart messages are ignored.
        supportChatMessageListAdapt.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                SupportMessageBean bean = supportChatMessageListAdapt.getData().get(position);
                if (bean.bRecall()) { //撤回的无法点击
                    return false;
                }
                if (!bean.bSendFromMine() && bean.bImageType()) { //对方图片无法点击
                    return false;
                }
                if (!bean.isbSendFromMine() && bean.bSmartType()) { //对方的脚本无法点击
                    return false;
                }
                // Only the text bubble or the image container opens the bar; other child views
                // fall through to return false.
                if (view.getId() == R.id.messageTextView || view.getId() == R.id.messageImageLayout) {
                    ((LinearLayout.LayoutParams) operateContentLayout.getLayoutParams()).gravity = bean.bSendFromMine() ? Gravity.RIGHT : Gravity.LEFT;
                    operateBaseLayout.setVisibility(View.VISIBLE);
                    mLastOperateItemOperate = position;
                    //height等于选中的view的Y坐标，减去查询结果view的标题，减去状态栏的高度，然后减去36dp是出去复制框的高度
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // The bench view pushes the bar down to just above the bubble. For a bubble at
                    // y 800 px, a 150 px title, a 60 px status bar and 36 dp of 108 px, the height
                    // is 800 − 150 − 60 − 108 = 482 px.
                    operateBenchView.getLayoutParams().height = location[1] - getResources().getDimensionPixelOffset(R.dimen.title_bar_height)
                            - CommonUtils.getStatusHeight(BaseSupplierChatActivity.this) - getResources().getDimensionPixelOffset(R.dimen.dimen36dp);
                    operateBaseLayout.requestLayout();
                    initOperateLayout(bean);
                }
                return false;
            }
        });
        supportChatMessageListAdapt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an image previews the local file when there is one, otherwise the remote
                // URL stored as the message content; empty content shows the expired-picture toast
                // instead.
                if (view.getId() == R.id.messageImageView) {
                    SupportMessageBean bean = supportChatMessageListAdapt.getData().get(position);
                    if (bean.bImageType()) {
                        if (bean.bLocalImage()) {
                            ImagePreviewActivity.startImagePreviewActivity(BaseSupplierChatActivity.this, bean.getLocalImageFilePath(), bean.getLocalImageFileName());
                        } else {
                            if (!TextUtils.isEmpty(bean.getMessage().getMessageContent())) {
                                ImagePreviewActivity.startImagePreviewActivity(BaseSupplierChatActivity.this, bean.getMessage().getMessageContent(), bean.getMessage().getId());
                            } else {
                                ToastHelper.warningWithicon(getString(R.string.toast_expired_picture));
                            }
                        }
                    }
                } else if (view.getId() == R.id.goodAccessView) {
                    // Rating is allowed only while getAccessAnswerSolved is null, so each answer
                    // can be rated at most once from this screen.
                    if (supportChatMessageListAdapt.getItem(position).getAccessAnswerSolved() == null) {
                        mPresenter.accessAnswer(userName, supportChatMessageListAdapt.getItem(position).getIndMsgId(),
                                supportChatMessageListAdapt.getItem(position).getBaseMsgId(), true, userName, supportChatMessageListAdapt.getItem(position).getDate());
                    }
                } else if (view.getId() == R.id.badAccessView) {
                    if (supportChatMessageListAdapt.getItem(position).getAccessAnswerSolved() == null) {
                        mPresenter.accessAnswer(userName, supportChatMessageListAdapt.getItem(position).getIndMsgId(),
                                supportChatMessageListAdapt.getItem(position).getBaseMsgId(), false, userName, supportChatMessageListAdapt.getItem(position).getDate());
                    }
                }
            }
        });
        // Forwards a tapped quick question only when it has both text and an id, since both are
        // sent to the presenter.
        supportChatMessageListAdapt.setOnQuickQuestionSelectListener(new ChatMainMessageListAdapt.OnQuickQusetionSelectListener() {
            @Override
            public void onSelectQuestion(SmartRobotQuickQuestionBean.QuestionListBean question, boolean matchQuestion) {
                //选择副问题
                if (question != null && !TextUtils.isEmpty(question.getIndustryQuestion()) && !TextUtils.isEmpty(question.getId())) {
                    dealQuickQuestionEvent(question, matchQuestion);
                }
            }
        });
        // Switches to a human only if AI mode is on. It applies the same icon, label and presenter
        // changes as the toggle below and always hides the replying indicator.
        supportChatMessageListAdapt.setOnGoCustomChatListener(new SupportChatMessageListAdapt.OnGoCustomChatListener() {
            @Override
            public void onCustomChat() {
                if (hasAI) {
                    hasAI = !hasAI;
                    replyingView.setText(hasAI ? getString(R.string.label_alex_ai_support_is_replying) : getString(R.string.label_supplier_is_replying));
                    changeTypeView.setImageResource(hasAI ? R.mipmap.ic_btn_smart_agent : R.mipmap.ic_chat_back_ai);
                    mPresenter.changeAiReception(hasAI);
                    replyingView.setVisibility(View.GONE);
                }
            }
        });
        // Returning true while the operate bar is visible consumes every touch, so the list cannot
        // scroll or react until the bar is closed.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //点击后无法发送或有其他事件
                return operateBaseLayout != null && operateBaseLayout.getVisibility() == View.VISIBLE;
            }
        });
        // Starts with the operate bar hidden.
        onOperateBaseLayoutClicked();
        // Flips AI mode, updates the icon and the replying label, and tells the presenter. The
        // indicator is hidden only when leaving AI mode.
        changeTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasAI = !hasAI;
                changeTypeView.setImageResource(hasAI ? R.mipmap.ic_btn_smart_agent : R.mipmap.ic_chat_back_ai);
                replyingView.setText(hasAI ? getString(R.string.label_alex_ai_support_is_replying) : getString(R.string.label_supplier_is_replying));
                mPresenter.changeAiReception(hasAI);
                if (!hasAI) {
                    // 离开aI 智能会话
                    replyingView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 选择副问题
     */
    private void dealQuickQuestionEvent(SmartRobotQuickQuestionBean.QuestionListBean question, boolean matchQuestion) {
        // 获取该副问题关联的消息以及获取相应的关联回答
        mPresenter.getIndMsgAndRelevanceById(question.getId(), UserDataManager.instance().getUserInfo().getLoginName(), UserDataManager.instance().getUserInfo().getId(), question.getIndustryQuestion(), matchQuestion);
        // 将相应的消息加进去
        sendSmartMessage(getQuickQuestionContent(question), false, true);
    }

    /**
     * 发送智能助手消息
     */
    public void sendSmartMessage(String content, boolean matchAnswer, boolean addToList) {
        // Builds a local smart bubble marked as the user's own. When addToList is false it only
        // scrolls, and when matchAnswer is false it stops before asking the presenter for an
        // answer.
        SupportMessageBean message = new SupportMessageBean();
        message.setbSendFromMine(true);
        message.setbSmartMessage(true);
        message.setBaseMsgId(MathUtils.getUUID());
        // The date is stored in seconds, matching the seconds-based recall check below.
        message.setDate(DateUtils.getCurrentTime() / 1000);
        message.setSmartChatType("1");
        message.setViewType(1);
        message.setAck(3);
        // This is the same status value that the recall action requires before it allows a recall.
        message.setMessageSendStatus(66);
        message.setMsgContent(content);
        if (addToList) {
            supportChatMessageListAdapt.addData(message);
        }
        scrollToBottom();
        if (!matchAnswer) {
            return;
        }
        // 发送消息到服务端
        mPresenter.getMatchAnswerOrQuestionList(message, UserDataManager.instance().getUserInfo().getLoginName(), UserDataManager.instance().getUserInfo().getId());
    }

    private String getQuickQuestionContent(SmartRobotQuickQuestionBean.QuestionListBean question) {
        // Question text may contain HTML; fromHtml strips the markup so the bubble and the copied
        // text show plain text.
        return Html.fromHtml(question.getIndustryQuestion()).toString();
    }

    /**
     * Picks the menu for the bubble kind, then (re)installs the click handler. For the user's own
     * non-smart bubbles, AI mode swaps in the shorter smart menus.
     */
    private void initOperateLayout(SupportMessageBean bean) {
        if (bean.isbSmartMessage()) {
            if (bean.bSendFromMine()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(operateMineTextArraySmart));
            }
        } else {
            if (bean.bSendFromMine()) {
                if (bean.bImageType()) {
                    supportChatOperateAdapter.replaceData(hasAI ? Arrays.asList(operateMineImageSmartArray) : Arrays.asList(operateMineImageArray));
                } else if (bean.bTextType() || bean.isbSmartMessage()) {
                    supportChatOperateAdapter.replaceData((hasAI || bean.isbSmartMessage()) ? Arrays.asList(operateMineTextSmartArray) : Arrays.asList(operateMineTextArray));
                }
            }
            // These two checks for the other side's bubbles run independently of the own-message
            // branch above; an image matches only the second one.
            if (!bean.bSendFromMine() && (bean.bTextType() || bean.bSmartType())) {
                supportChatOperateAdapter.replaceData(Arrays.asList(operateOtherTextArray));
            }
            if (!bean.bSendFromMine() && bean.bImageType()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(operateOtherImageSmartArray));
            }
        }
        // The listener is replaced on every long-press. It reads the remembered position when
        // clicked, not when installed.
        supportChatOperateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (supportChatMessageListAdapt != null) {
                    String operate = supportChatOperateAdapter.getItem(position);
                    if (TextUtils.isEmpty(operate)) {
                        return;
                    }
                    SupportMessageBean message = supportChatMessageListAdapt.getItem(mLastOperateItemOperate);
                    switch (operate) {
                        case OPERATE_NAME_COPY: {
                            if (message == null || message.getMessage() == null) {
                                return;
                            }
                            // For images, Copy puts the image URL on the clipboard and returns,
                            // leaving the operate bar open.
                            if (message.bImageType()) {
                                String imagePath = message.getUnNullImageUrl();
                                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("Label", imagePath));
                                return;
                            } else {
                                String messageContent;
                                // Smart bubbles keep their text in msgContent rather than in the
                                // nested message, so the source field depends on the type.
                                boolean smartContent = message.bSmartType() || message.isbSmartMessage();
                                if (smartContent) {
                                    messageContent = message.getMsgContent();
                                } else {
                                    messageContent = message.getMessage().getMessageContent();
                                }
                                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("Label", messageContent));
                                // 智能消息复制后不关闭操作框
                                if (smartContent) {
                                    return;
                                }
                            }
                            break;
                        }
                        case OPERATE_NAME_RECALL: {
                            if (message == null || message.getMessage() == null || !message.bSendFromMine() || message.isbSmartMessage()) {
                                return;
                            }
                            // Recall is refused while the send status is not 66, and refused again
                            // after 180 seconds.
                            if (message.getMessageSendStatus() != 66) {
                                ToastHelper.warningWithicon(getString(R.string.toast_the_message_being_sent_cant_be_recalled));
                                break;
                            }
                            // Both times are in seconds. A message created at 1000 checked at 1181
                            // gives 181 > 180, which is rejected; checked at 1180, it is allowed.
                            if (DateUtils.getCurrentTime() / 1000 - message.getMessage().getMineCreateLong() > 3 * 60) {
                                ToastHelper.warningWithicon(getString(R.string.suggest_message_cant_recall_after_three_minutes));
                                break;
                            }
                            mPresenter.recallMessage(message);
                            break;
                        }
                        case OPERATE_NAME_TRANSLATE:
                            showTranslateTypeSelectDialog();
                            break;
                    }
                    // Reached by break for every action, closing the bar; the early returns above
                    // skip it.
                    onOperateBaseLayoutClicked();
                }
            }
        });
    }

    /**
     * 显示翻译语言选择框
     */
    private void showTranslateTypeSelectDialog() {
        // The dialog is built once and reused. Its listener looks up the message by
        // mLastOperateItemOperate at click time, so it follows the latest long-press.
        if (bottomDialog == null) {
            bottomDialog = LabelsBottomDialog.newInstance(this).setTitle(getString(R.string.title_choose_language_to_translate)).setContentLabels(LabelsBottomDialog.getLabelStringListFromArray(translateLanguage, null), new LabelsBottomDialog.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    SupportMessageBean message = supportChatMessageListAdapt.getItem(mLastOperateItemOperate);
                    String targetLanguage = simpleTranslateLanguage[position];
                    mPresenter.translateMessageContent(message, targetLanguage);
                }
            });
        }
        bottomDialog.showLabelsBottomDialog();
    }

    /**
     * Wires the add, operate-bar, send, gallery and camera buttons; both photo buttons share
     * goTakePhoto, which branches on the view id.
     */
    public void initClick() {
        //添加
        findViewById(R.id.addSendView).setOnClickListener(view -> addSend());
        //操作框
        findViewById(R.id.operateBaseLayout).setOnClickListener(view -> {
            onOperateBaseLayoutClicked();
        });
        //发送消息
        findViewById(R.id.sendMessageView).setOnClickListener(view -> {
            sendMessage();
        });
        //发送照片
        findViewById(R.id.takePhotoView).setOnClickListener(this::goTakePhoto);
        //发送拍摄照片
        findViewById(R.id.photographLayout).setOnClickListener(this::goTakePhoto);
    }

    /**
     * With the keyboard up and the panel closed, it only hides the keyboard and sets the flag; the
     * keyboard listener then shows the panel once the keyboard has closed. With the keyboard down,
     * it toggles the panel directly.
     */
    public void addSend() {
        if (bKeyBoardUp) { //键盘打开的状态下
            if (bAddLayoutShow) {
                showOrHideAddSendLayout(false);
            } else {
                CommonUtils.hideInput(recyclerView);
                bAddLayoutShow = true;
            }
        } else {
            if (bAddLayoutShow) {
                showOrHideAddSendLayout(false);
            } else {
                showOrHideAddSendLayout(true);
                scrollToBottom();
            }
        }
    }

    /**
     * Keeps the flag, panel visibility, button icon and button label in step, so every show or
     * hide goes through here.
     */
    private void showOrHideAddSendLayout(boolean bShow) {
        if (bShow) {
            bAddLayoutShow = true;
            if (addSendLayout != null) {
                addSendLayout.setVisibility(View.VISIBLE);
            }
            if (addSendView != null) {
                addSendView.setImageResource(R.mipmap.ic_add_send_close);
            }
        } else {
            bAddLayoutShow = false;
            if (addSendLayout != null) {
                addSendLayout.setVisibility(View.GONE);
            }
            if (addSendView != null) {
                addSendView.setImageResource(R.mipmap.ic_add_send_add);
            }
        }
        ((TextView) findViewById(R.id.addSendLabelView)).setText(bShow ? R.string.label_close : R.string.label_add);
    }

    /**
     * Treats the keyboard as open when the visible bottom plus navigationBarHeight is more than
     * 100 px above the screen bottom. For a 2400 px screen, a bottom of 1500 opens it (1500 <
     * 2300), while a bottom of 2350 counts as closed.
     */
    private void addSoftKeyBoardListenerASWeixin() {
        screenHeight = DpPxUtils.getHeith(this);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //存放当前窗口可视区域大小
                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //若可视区域底部加导航栏高度小于屏幕高度-100，则为键盘打开状态下
                if (r.bottom + navigationBarHeight < screenHeight - 100) {
                    // onGlobalLayout fires on every layout pass, so the work runs only on a
                    // closed-to-open transition. The spacer becomes screenHeight − bottom +
                    // topHeight − navigationBarHeight, which is 900 px for the example above with
                    // both insets at zero.
                    if (!bKeyBoardUp) {
                        showOrHideAddSendLayout(false);
                        bottomSpaceView.getLayoutParams().height = screenHeight - r.bottom + topHeight - navigationBarHeight;
                        bottomSpaceView.requestLayout();
                        bKeyBoardUp = true;
                        scrollToBottom();
                    }
                } else {
                    // On close, it zeroes the spacer and reopens the add panel if addSend deferred
                    // it while the keyboard was up.
                    if (bKeyBoardUp) {
                        bKeyBoardUp = false;
                        bottomSpaceView.getLayoutParams().height = 0;
                        bottomSpaceView.requestLayout();
                        if (bAddLayoutShow) {
                            showOrHideAddSendLayout(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Scrolls after 100 ms so that newly added or replaced items are laid out before jumping to
     * the last position.
     */
    protected void scrollToBottom() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(supportChatMessageListAdapt.getItemCount() - 1);
                }
            }
        }, 100);
    }

    /**
     * 根据消息id获取对应adapt数据
     */
    protected int getAdaptSupportMessageById(String msgId) {
        // Scans from the newest item backwards and returns the first index whose nested message id
        // matches. It returns -1 for a blank id or no match.
        if (supportChatMessageListAdapt != null && supportChatMessageListAdapt.getData() != null && !TextUtils.isEmpty(msgId)) {
            for (int i = supportChatMessageListAdapt.getData().size() - 1; i >= 0; i--) {
                String bean = supportChatMessageListAdapt.getItem(i).getMessage().getId();
                if (msgId.equals(bean)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Shows a lazily created dialog whose confirm button calls reload, then returns the flag.
     * Callers stop when it returns false.
     */
    protected boolean checkNetConnect() {
        if (!bConnect) {
            if (dissmissConnectDialog == null) {
                dissmissConnectDialog = new NormalRemindDialog(this).initDialog(getString(R.string.label_server_not_connected)).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        reload();
                    }
                });
            }
            dissmissConnectDialog.show();
        }
        return bConnect;
    }

    public void onOperateBaseLayoutClicked() {
        operateBaseLayout.setVisibility(View.GONE);
    }

    /**
     * Sends trimmed non-empty text only while connected, and clears the input after any send
     * attempt.
     */
    public void sendMessage() {
        if (!checkNetConnect()) {
            return;
        }
        String message = messageInputView.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        //发送
        String finalMessage = null;
        try {
            // URL-encodes the text and turns the "+" that the encoder emits for spaces into "%20":
            // "hi there" becomes "hi%20there". If UTF-8 is unsupported, the raw text is sent.
            finalMessage = URLEncoder.encode(message, "UTF-8").replaceAll("\\+", "%20");
            mPresenter.sendMessage(finalMessage, hasAI);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            mPresenter.sendMessage(message, hasAI);
        }
        messageInputView.setText("");
    }

    /**
     * Requires a connection. The picker helper is created once; takePhotoView passes true and
     * photographLayout passes false to onSetupSelect.
     */
    public void goTakePhoto(View view) {
        if (!checkNetConnect()) {
            return;
        }
        if (pickOnePhotoHelper == null) {
            pickOnePhotoHelper = PickOnePhotoHelper.getInstance(this, new PickOnePhotoHelper.OnSelectPhotoListener() {
                @Override
                public void onSelectPhotoComplete(String filePath) {
                    // Only an existing file starts the upload chain through getOss.
                    if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                        getOss(filePath);
                    }
                }
            });
        }
        if (view.getId() == R.id.takePhotoView) {
            pickOnePhotoHelper.onSetupSelect(true);
        } else if (view.getId() == R.id.photographLayout) {
            pickOnePhotoHelper.onSetupSelect(false);
        }

    }

    /**
     * Clears the previous upload state, then requests an upload policy for this file name. The
     * appId depends on whether the environment type is 2.
     */
    private void getOss(String path) {
        object = "";
        accessKeyId = "";
        accessKeySecret = "";
        endpoint = "";
        bucket = "";
        securityToken = "";
        domain = "";
        Map<String, Object> paramMap = new HashMap<>();
        if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2) {
            paramMap.put("appId", "oss-public-test");
        } else {
            paramMap.put("appId", "android-upload-oss");
        }
        List<String> paths = new ArrayList<>();
        // The file name is listed only if the file still exists; otherwise the request goes out
        // with an empty list.
        if (new File(path).exists()) {
            paths.add(new File(path).getName());
        }
        paramMap.put("fileNames", paths);
        AppModel.getInstance().ossPolicy(paramMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new ResourceObserver<OssResponse>() {
            @Override
            public void onNext(OssResponse response) {
                // Responses arriving after the activity is finishing or destroyed are dropped, so
                // no upload starts for a closed screen.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (response.bResponseSuccess() && response.getData() != null && !moudle.cj.common.utils.CommonUtils.listIsEmpty(response.getData().getFilePaths())) {
                    object = response.getData().getFilePaths().get(0);
                    accessKeyId = response.getData().getAccessKeyId();
                    accessKeySecret = response.getData().getAccessKeySecret();
                    endpoint = response.getData().getEndpoint();
                    bucket = response.getData().getBucket();
                    securityToken = response.getData().getSecurityToken();
                    // The domain is kept only when both keys are present; otherwise the success
                    // URL falls back to OSSService.getImageUploadUrl.
                    if (!TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(accessKeySecret)) {
                        domain = response.getData().getDomain();
                    }
                }
                // uploadImg runs after a response whether or not it succeeded, and onError does
                // the same, so every policy request is followed by an upload attempt.
                uploadImg(path);
            }

            @Override
            public void onError(Throwable e) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                uploadImg(path);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Shows loading, then uploads under the policy object key, or under a fresh UUID when there is
     * none. On success it hands the URL and the local path to the presenter; on failure it shows a
     * toast and hides loading here.
     */
    private void uploadImg(String path) {
        showLoading();
        String imageName = TextUtils.isEmpty(object) ? MathUtils.getUUID() : object;
        OSSService.asyncPutImageNew(accessKeyId, accessKeySecret, endpoint, bucket, securityToken, imageName, path, new OSSService.OSSUploadListener() {
            @Override
            public void progress(int mProgress) {
            }

            @Override
            public void succeed() {
                // With a domain, the URL is the domain plus "/" plus the object key; without one,
                // it is derived from the upload name.
                String url = TextUtils.isEmpty(domain) ? OSSService.getImageUploadUrl(imageName) : domain + "/" + object;
                if (mPresenter != null) {
                    mPresenter.sendMessage(url, false, path, hasAI);
                }
            }

            @Override
            public void failed() {
                ToastHelper.warningWithicon(getString(R.string.toast_picture_send_failed));
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results are forwarded to the helper, which then calls back onSelectPhotoComplete.
        super.onActivityResult(requestCode, resultCode, data);
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onDestory();
        }
        // Drops pending 6 s and 12 s runnables and queued messages so the handler does not touch
        // views after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void getDataFinish() {
        // Ends whichever of load-more or refresh is active, so the header or footer does not stay
        // in its loading state.
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showRefreshData(List<SupportMessageBean> messageList) {
        refreshLayout.finishRefresh();
        // Replaces the whole list with the latest page and scrolls to its end.
        supportChatMessageListAdapt.replaceData(messageList);
        recyclerView.setVisibility(View.VISIBLE);
        scrollToBottom();
    }

    @Override
    public void showLoadMoreData(List<SupportMessageBean> messageList) {
        recyclerView.setVisibility(View.VISIBLE);
        refreshLayout.finishLoadMore();
        // Older messages are inserted at index 0, above the existing ones, without scrolling to
        // the bottom.
        supportChatMessageListAdapt.addData(0, messageList);
    }

    @Override
    public void showNoMoreData() {
        // Turns off pull-down once the presenter reports no more history, so no further load-more
        // requests are made.
        refreshLayout.setEnableRefresh(false);
    }
}

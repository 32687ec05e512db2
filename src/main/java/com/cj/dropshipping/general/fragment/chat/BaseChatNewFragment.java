/*
 * Drives a chat screen that serves both an assistant mode and human-agent chat over one message
 * list. User text either goes to the presenter, which matches it locally and answers through View
 * callbacks such as showResponseMessageView, or is URL-encoded and sent through imSocketBinder;
 * bSmartChart and openAI pick the path and also pick which long-press menus are offered. Rows
 * built here carry the current lineId, and welcome rows are recorded so backAI can restamp them
 * when the line changes. A global layout listener tracks the soft keyboard and resizes a spacer,
 * working with the attachment panel through the bAddLayoutShow flag, while a long-press overlay
 * offers copy, quote, translate and recall. Subclasses supply setChatMode.
 */
package com.cj.dropshipping.general.fragment.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.ChatMainMessageListAdapt;
import com.cj.dropshipping.dataCore.adapter.SupportChatOperateNewAdapter;
import com.cj.dropshipping.dataCore.bean.events.KeyBoardEvent;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SourcingBean;
import com.cj.dropshipping.dataCore.bean.pojo.notify.AddSourcingTicketDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.chat.SmartAgentActivity;
import com.cj.dropshipping.general.dialog.owned.ResendBottomNewDialog;
import com.cj.dropshipping.general.helper.PickMultiPhotoHelper;
import com.cj.dropshipping.general.mvp.contract.chat.MainChatNewContract;
import com.cj.dropshipping.general.mvp.presenter.chat.MainChart2Presenter;
import com.cj.dropshipping.general.service.IM.IIMSocketBinder;
import com.cj.dropshipping.general.service.IM.IMConstants;
import com.cj.dropshipping.general.service.IM.param.AICollectBean;
import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;
import com.cj.dropshipping.general.service.IM.param.MemberParam;
import com.cj.dropshipping.general.service.IM.param.ModelMessageBean;
import com.cj.dropshipping.general.service.IM.param.QuoteBean;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LanguageUtil;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.fragment.BaseWithErrorViewFragment;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract base for the chat screen; subclasses implement setChatMode, which the in-list
 * custom-chat link calls with false to leave assistant mode.
 */
public abstract class BaseChatNewFragment<BaseAppPresenter>
        extends BaseWithErrorViewFragment<MainChart2Presenter>
        implements MainChatNewContract.View {
    /**
     * When false, showWelcomeWorldView posts only the assistant greeting and skips the delayed
     * agent-welcome row.
     */
    public boolean canHumanReception = true;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout addSendLayout;
    LinearLayout quoteLayout;
    View quoteLine;
    TextView quoteName;
    TextView quoteContent;
    ImageView iv_quote;
    ImageView iv_close;
    ImageView ic_video_quote;
    ImageView addSendView;
    EditText messageInputView;
    /**
     * Spacer under the input bar; the keyboard listener sets its height to cover the keyboard
     * while it is up and back to 0 when it goes down.
     */
    View bottomSpaceView;
    /**
     * Spacer above the operation menu; each long press sizes it from the pressed view's position
     * on screen.
     */
    View operateBenchView;
    LinearLayout operateContentLayout;
    RecyclerView operateRecyclerView;
    ImageView iv_arrow_operate;
    ImageView iv_arrow_operate_right;
    /**
     * Single adapter for every chat row; findMessageById, mLastOperateItemOperate and the click,
     * long-press and resend handlers all index into it, so inserting or removing rows shifts those
     * positions.
     */
    protected ChatMainMessageListAdapt supportChatMessageListAdapt;
    /**
     * Socket link used for human-chat sends, resends, recalls and line changes; each of those
     * paths checks it for null and then does not act.
     */
    protected IIMSocketBinder imSocketBinder;
    /**
     * Whether the attachment panel should be open; it can be true while the panel is hidden, when
     * addSend closes the keyboard first and the keyboard listener reopens the panel once the
     * keyboard is down.
     */
    private boolean bAddLayoutShow = false;
    /**
     * Read once when the keyboard listener is installed and compared with the visible frame bottom
     * on every layout pass.
     */
    private int screenHeight;
    /**
     * Top display-cutout inset, added to the spacer height while the keyboard is up; reset to 0 on
     * API 35 and above.
     */
    private int topHeight = 0;
    // navigation bar height, only measured on API 35+
    private int navigationBarHeight;
    /**
     * Keyboard state last seen by the layout listener; it flips only on transitions, so the spacer
     * change and KeyBoardEvent are posted once per show or hide.
     */
    private boolean bKeyBoardUp = false;
    /**
     * Kept so onDestroyView can remove it from the activity's decor view, which lives longer than
     * this fragment's views.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyBoardLayoutListener;
    View operateBaseLayout;
    TextView replyingView;
    /**
     * Built on the first tap of a failed-message icon and then reused; each tap passes the current
     * message and position to showLabelsBottomDialog.
     */
    private ResendBottomNewDialog resendBottomDialog;
    public String userName = "";
    public String userId = "";
    public String mNickName;
    public PickMultiPhotoHelper pickOnePhotoHelper;
    public String input;
    /**
     * Adapter position of the row last long-pressed; the option handlers read the message from
     * this position when an option is tapped.
     */
    private int mLastOperateItemOperate;
    protected String mName;
    protected String mUserId;
    /**
     * Current line id; it is stamped as questionTypeId on every smart row built here and on
     * presenter replies, and backAI replaces it and restamps the recorded rows.
     */
    public  String lineId;
    public  String confirmId;
    public  String groupId;
    public  String updateId;
    public  String receiverSendMessageId;
    public  String abnormalContent;
    public  int t;
    /**
     * Base ids of rows added with needRecord true, so updateLineMessage can find them again;
     * created lazily and stays null until the first recorded row.
     */
    private List<String> lineMessageIds;
    /**
     * The two previous assistant-mode messages; when both equal a new one, that third identical
     * send shows the agent prompt instead of querying the presenter.
     */
    String lastMessage = "";
    String secondMessage = "";
    public ChatLoginBean.ResultBean chatLoginBean;
    /**
     * Group members, searched by login name when an incoming sender's header is tapped.
     */
    protected ArrayList<MemberParam> memberList = new ArrayList<>();
    protected LinearLayoutManager linearManager;
    /**
     * Refreshed in showResponseMessageView to decide whether an incoming reply should scroll the
     * list.
     */
    protected int lastVisibleItemPosition;
    /**
     * Row whose video popup is open, -1 for none; a long press passes it to closeVideoPop, which
     * ignores out-of-range values.
     */
    public int showCustomVideoPopPosition = -1;
    public long lastShowVideoPopTime = 0;
    public boolean bCanShowVideoPop = false;
    public boolean bAddSPVideoPopCount = false;
    /**
     * True while assistant mode is active; it gates getSmartData, the custom-chat callback,
     * long-press filtering and the reduced menus.
     */
    public boolean bSmartChart = true;
    public boolean bForceAgentChart = false;//是否主动人工客服
    public boolean hasUnread = false;//消息支持智能/人工切换返回是否有未读消息
    public boolean bFirstInit = true;
    /**
     * Boxed so it can be null; only an explicit false together with bSmartChart routes sends to
     * the local smart path and picks the reduced menus, while null behaves like true.
     */
    public Boolean openAI;
    /**
     * Option labels placed in the menu adapter and matched by the switch statements in the click
     * handlers, so a label added to an array needs a matching case to do anything.
     */
    private static final String OPERATE_NAME_QUOTE = "Quote";
    private static final String OPERATE_NAME_TRANSLATE = "Translate";
    private static final String OPERATE_NAME_COPY = "Copy";
    private static final String OPERATE_NAME_RECALL = "Recall";
    /**
     * When true, the recall handler skips its send-status check, leaving only the three-minute
     * limit.
     */
    public boolean hasAI = false;
    /**
     * Menus for smart rows, used by initOperateLayoutSmart; that builder's click handler acts only
     * on Copy.
     */
    private final String[] operateMineImageArraySmart = {OPERATE_NAME_RECALL};
    private final String[] operateMineTextArraySmart = {OPERATE_NAME_COPY};
    private final String[] operateOtherTextArraySmart = {OPERATE_NAME_TRANSLATE, OPERATE_NAME_COPY};
    /**
     * Full menus used by initOperateLayoutNew: the Mine arrays are for the user's own rows, the
     * Other arrays for incoming rows, one per message kind.
     */
    private final String[] operateMineTicketArray = {OPERATE_NAME_QUOTE, OPERATE_NAME_RECALL};

    private final String[] operateMineImageArray = {OPERATE_NAME_COPY, OPERATE_NAME_QUOTE, OPERATE_NAME_RECALL};
    private final String[] operateOtherImageArray = {OPERATE_NAME_COPY, OPERATE_NAME_QUOTE};

    private final String[] operateMineTextArray = {OPERATE_NAME_COPY, OPERATE_NAME_QUOTE, OPERATE_NAME_RECALL};
    private final String[] operateOtherTextArray = {OPERATE_NAME_COPY, OPERATE_NAME_QUOTE, OPERATE_NAME_TRANSLATE};
    private final String[] operateOtherWaArray = {OPERATE_NAME_COPY, OPERATE_NAME_QUOTE};
    private final String[] operateOtherModeArray = {OPERATE_NAME_QUOTE};

    /**
     * Reduced counterparts picked when bSmartChart is true and openAI is false; an empty array
     * leaves the menu with no options, so the overlay is hidden right after it opens.
     */
    private final String[] operateMineTicketSmartArray = {};

    private final String[] operateMineImageSmartArray = {OPERATE_NAME_COPY};
    private final String[] operateOtherImageSmartArray = {OPERATE_NAME_COPY};

    private final String[] operateMineTextSmartArray = {OPERATE_NAME_COPY, OPERATE_NAME_TRANSLATE};
    private final String[] operateOtherTextSmartArray = {OPERATE_NAME_COPY, OPERATE_NAME_TRANSLATE};
    private final String[] operateOtherWaSmartArray = {OPERATE_NAME_COPY};
    private final String[] operateOtherModeSmartArray = {};


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_smart_chat;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Returns the live list rather than a copy, so members added by a caller are what header taps
     * look up.
     */
    public ArrayList<MemberParam> getMemberList() {
        return memberList;
    }

    /**
     * Copies the user identity, login data, agent-forced flag and unread flag from the host when
     * it is a SmartAgentActivity, before initViews runs, because initViews hands mNickName to the
     * message adapter.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        if (getActivity() != null && getActivity() instanceof SmartAgentActivity) {
            userName = ((SmartAgentActivity) getActivity()).getUserName();
            userId = ((SmartAgentActivity) getActivity()).getUserId_2();
            mName = userName;
            mUserId = userId;
            mNickName = ((SmartAgentActivity) getActivity()).getNickName();
            chatLoginBean = ((SmartAgentActivity) getActivity()).getTemBean();
            bForceAgentChart = ((SmartAgentActivity) getActivity()).isbAgent();
            hasUnread = ((SmartAgentActivity) getActivity()).isHasUnRead();
        }
        initViews();
    }

    /**
     * Switches to the given line: restamps recorded rows, tells the socket binder, then asks the
     * presenter to change reception and line. lineId must be assigned first, since
     * updateLineMessage copies the field.
     */
    public void backAI(String lineId) {
        this.lineId = lineId;
        updateLineMessage();
        if (imSocketBinder != null) {
            imSocketBinder.setLineId(lineId);
        }
        mPresenter.changeAiReception(groupId);
        mPresenter.changeLine(userName, lineId);
    }

    /**
     * Searches from the end, so with duplicate ids the newest row wins; matches getId, whereas
     * findMessageById matches the base id. Returns -1 for a null list or an empty id.
     */
    public int getMessagePositionById(String messageId, List<ChatMessageContentBean> list) {
        if (list == null || TextUtils.isEmpty(messageId)) {
            return -1;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (messageId.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Recorded ids whose rows are not in the list yield a negative position and are skipped; each
     * hit is rebound with notifyItemChanged so it shows the new line id.
     */
    public void updateLineMessage() {
        if (!CommonUtils.listIsEmpty(lineMessageIds)) {
            for (String remarksMessageId : lineMessageIds) {
                int positionMessage = findMessageById(remarksMessageId);
                if (positionMessage >= 0) {
                    ChatMessageContentBean bean = supportChatMessageListAdapt.getItem(positionMessage);
                    if (bean != null) {
                        bean.setQuestionTypeId(lineId);
                        supportChatMessageListAdapt.notifyItemChanged(positionMessage);
                    }
                }
            }
        }
    }

    /**
     * 获取智能客服的数据
     */

    public void getSmartData() {

        // Nothing is fetched or greeted outside assistant mode or when the user asked for a human
        // agent.
        if (!bSmartChart || bForceAgentChart) {
            Logger.e("不获取智能客服数据///当前是人工聊天");
            return;
        }
        //智能客服首次进来，获取推荐问题
        if (!hasUnread) {
            // Recommended questions are fetched only when there are no unread messages, 600 ms
            // later; the posted task checks the activity is still alive, since the screen may have
            // closed in between.
            iv_quote.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPresenter != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        mPresenter.getRecommendIndMsgList("2", false, userId);
                    }
                }
            }, 600);
        }

        //智能客服首次进来，显示欢迎语
        iv_quote.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The greeting is scheduled sooner with unread messages (500 ms versus 1000 ms);
                // showWelcomeWorldView then adds its own 2000 and 3000 ms delays, so with no
                // unread the greeting lands about 3 s in and the agent row about 4 s in.
                if (mPresenter != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    showWelcomeWorldView(null);
                }
            }
        }, hasUnread ? 500 : 1000);


    }

    /**
     * Ignores content; always posts the fixed greeting, then an empty agent-welcome row one second
     * after it when human reception is allowed. Both rows are recorded for later line changes.
     */
    @Override
    public void showWelcomeWorldView(String content) {
        addWelcomeWorld(DropShippingApplication.getInstance().getString(R.string.label_hello_im_cute_your_ai_customer_support_one_two_three), 2000, false, true);
        if (canHumanReception) {
            addWelcomeWorld("", 3000, true, true);
        }
    }

    /**
     * Builds an incoming smart row of chat type "6"; isAgentMessage marks the agent-welcome
     * variant. The row is appended after time ms and the list scrolled; if the view or adapter is
     * gone by then nothing is added. The id is recorded at once, so updateLineMessage skips it
     * until the row is actually in the list.
     */
    private void addWelcomeWorld(String content, int time, boolean isAgentMessage, boolean needRecord) {
        ChatMessageContentBean bean = new ChatMessageContentBean();
        bean.setbSendFromMine(false);
        bean.setbSmartMessage(true);
        bean.setQuestionTypeId(lineId);
        String baseMessageId = MathUtils.getUUID();
        if (needRecord) {
            if (lineMessageIds == null) {
                lineMessageIds = new ArrayList<>();
            }
            lineMessageIds.add(baseMessageId);
        }
        bean.setBaseMsgId(baseMessageId);
        // Both date fields are in seconds; the rating handlers parse this date string back with
        // Long.parseLong.
        bean.setDate(String.valueOf(DateUtils.getCurrentTime() / 1000));//取秒
        bean.setLongTime(DateUtils.getCurrentTime() / 1000);//取秒
        bean.setSmartChatType("6");
        bean.setbSmartAgentWelcomMessage(isAgentMessage);
        bean.setMessage(content);
        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView == null || supportChatMessageListAdapt == null) {
                        return;
                    }
                    supportChatMessageListAdapt.addData(bean);
                    scrollToBottom();
                }
            }, time);
        }
    }

    /**
     * With needAdd true the card is inserted at index 0 and the list is not scrolled; otherwise it
     * is appended and the list scrolls to it.
     */
    @Override
    public void showQuickQuestionListView(List<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeanList, boolean needAdd) {
        ChatMessageContentBean bean = new ChatMessageContentBean();
        bean.setbQuickQuestionType(true);
        bean.setQuestionTypeId(lineId);
        bean.setQuestionListBeanList(questionListBeanList);
        if (needAdd) {
            supportChatMessageListAdapt.addData(0, bean);
        } else {
            supportChatMessageListAdapt.addData(bean);
            scrollToBottom();
        }
    }

    @Override
    public void showQuickQuestionListViewGuess(List<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeanList) {
        // A single guess is answered straight away, with bCheckRelevance false, instead of showing
        // a card; an empty list or one with several questions becomes a guess card.
        if (questionListBeanList.size() == 1) {
            //如果只有一个推荐问题，直接出点击问题的回复
            mPresenter.getIndMsgAndRelevanceById(questionListBeanList.get(0).getId(),
                    userName, userId, questionListBeanList.get(0).getIndustryQuestion(), false);
        } else {
            ChatMessageContentBean bean = new ChatMessageContentBean();
            bean.setQuestionTypeId(lineId);
            bean.setbQuickQuestionGuessType(true);
            bean.setQuestionListBeanList(questionListBeanList);
            supportChatMessageListAdapt.addData(bean);
            scrollToBottom();
        }
    }

    /**
     * Binds views, wires both adapters and all listeners, measures insets and installs the
     * keyboard listener; it calls getView() throughout, so it must run once the fragment view
     * exists.
     */
    private void initViews() {
        messageInputView = getView().findViewById(R.id.messageInputView);
        addSendLayout = getView().findViewById(R.id.addSendLayout);
        addSendView = getView().findViewById(R.id.addSendView);
        recyclerView = getView().findViewById(R.id.recyclerView);
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        operateBenchView = getView().findViewById(R.id.operateBenchView);
        operateContentLayout = getView().findViewById(R.id.operateContentLayout);
        operateRecyclerView = getView().findViewById(R.id.operateRecyclerView);
        iv_arrow_operate = getView().findViewById(R.id.iv_arrow_operate);
        iv_arrow_operate_right = getView().findViewById(R.id.iv_arrow_operate_right);
        quoteLayout = getView().findViewById(R.id.quoteLayout);
        quoteLine = getView().findViewById(R.id.quoteLine);
        quoteName = getView().findViewById(R.id.quoteName);
        quoteContent = getView().findViewById(R.id.quoteContent);
        iv_quote = getView().findViewById(R.id.iv_quote);
        iv_close = getView().findViewById(R.id.iv_close);
        ic_video_quote = getView().findViewById(R.id.ic_video_quote);
        replyingView = getView().findViewById(R.id.replyingView);
        operateBaseLayout = getView().findViewById(R.id.operateBaseLayout);
        // The add button toggles the attachment panel; tapping the overlay background closes the
        // long-press menu.
        addSendView.setOnClickListener(v -> addSend());
        operateBaseLayout.setOnClickListener(v -> onOperateBaseLayoutClicked());
        //输入view发送
        getView().findViewById(R.id.sendMessageView).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                sendMessage();
            }
        });


        //选择图片view
        View takePhotoView = getView().findViewById(R.id.takePhotoView);
        View photographLayout = getView().findViewById(R.id.photographLayout);

        //选择图片view
        takePhotoView.setOnClickListener(this::goTakePhoto);
        // Both photo entry points share goTakePhoto, which tells them apart by view id.
        photographLayout.setOnClickListener(this::goTakePhoto);


        addSendView.setVisibility(View.GONE);
        bottomSpaceView = getView().findViewById(R.id.bottomSpaceView);

        // Horizontal list of option labels in the long-press overlay; each long press replaces its
        // data.
        operateRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        supportChatOperateAdapter = new SupportChatOperateNewAdapter(new ArrayList<>());
        supportChatOperateAdapter.bindToRecyclerView(operateRecyclerView);


        // Posted so the window insets are attached before they are read. From API 28 the top
        // cutout inset is stored; from API 35 the navigation bar height is measured instead and
        // topHeight is reset to 0, which changes the keyboard spacer arithmetic.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null && getActivity() != null
                        && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        DisplayCutout displayCutout = recyclerView.getRootWindowInsets().getDisplayCutout();
                        if (displayCutout != null) {
                            topHeight = displayCutout.getSafeInsetTop();
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                            navigationBarHeight = DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(getActivity()));
                            topHeight = 0;
                        }
                    }

                }
            }
        });


        // Starts empty; rows arrive through addData from the welcome, reply and send paths.
        supportChatMessageListAdapt = new ChatMainMessageListAdapt(new ArrayList<ChatMessageContentBean>());
        supportChatMessageListAdapt.setNickName(mNickName);
        linearManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearManager);
        // Change animations are turned off so notifyItemChanged, used for status, rating and line
        // updates, rebinds rows in place without the default cross-fade.
        if (recyclerView.getItemAnimator() != null && recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        supportChatMessageListAdapt.bindToRecyclerView(recyclerView);

        // Callbacks from list rows. The custom-chat link leaves assistant mode only when in it,
        // turning off the binder's auto-agent first. Feedback maps to statuses: resolved 1,
        // expired 3, and unresolved 2 through the feedback dialog, each sent with
        // updateMessageContent.
        supportChatMessageListAdapt.setOnGoCustomChatListener(new ChatMainMessageListAdapt.OnGoCustomChatListener() {
            @Override
            public void onCustomChat() {
                Logger.e("onCustomChat///setChatMode(false)");
                if (bSmartChart) {
                    if (imSocketBinder != null) {
                        imSocketBinder.setAutoAgent(false);
                    }
                    setChatMode(false);
                }
            }

            @Override
            public void onResolved(AICollectBean aiCollectBean, String messageId) {
                // A null bean is still passed to the presenter, just without a status.
                if (aiCollectBean != null) {
                    aiCollectBean.setStatus(1);
                }
                mPresenter.updateMessageContent(aiCollectBean, messageId);
            }

            @Override
            public void onUnResolved(AICollectBean aiCollectBean, String messageId) {
                showFeedbackDialog(aiCollectBean, messageId);
            }

            @Override
            public void onExpired(AICollectBean aiCollectBean, String messageId) {
                if (aiCollectBean != null) {
                    aiCollectBean.setStatus(3);
                }
                mPresenter.updateMessageContent(aiCollectBean, messageId);
            }
        });


        //点击快捷问题的回调
        supportChatMessageListAdapt.setOnQuickQusetionSelectListener(new ChatMainMessageListAdapt.OnQuickQusetionSelectListener() {
            @Override
            public void onSelectQuestion(SmartRobotQuickQuestionBean.QuestionListBean bean, boolean bCheckRelevance/*是否已经有匹配的相关问题*/) {
                // Questions with no id or no text are ignored, because both are sent to the
                // presenter and the text is echoed as the user's message.
                if (bean == null
                        || TextUtils.isEmpty(bean.getIndustryQuestion())
                        || TextUtils.isEmpty(bean.getId())) {
                    return;
                }
                dealQuickQuestionEvent(bean, bCheckRelevance);
            }
        });

        // Any scroll state change, including the start of a drag, hides the keyboard when it is up
        // and always closes the attachment panel.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (BaseChatNewFragment.this.recyclerView == null) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                if (bKeyBoardUp) {
                    CommonUtils.hideInput(BaseChatNewFragment.this.recyclerView);
                }
                showOrHideAddSendLayout(false);
            }
        });

        // Installed after the adapter exists, because the listener scrolls the list when the
        // keyboard appears.
        addSoftKeyBoardListenerASWeixin();

        addSendLayout.setVisibility(View.GONE);
        supportChatMessageListAdapt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Rejects positions that no longer point at a row, such as a click arriving after
                // the row was removed.
                if (position < 0 || position >= supportChatMessageListAdapt.getData().size() || supportChatMessageListAdapt.getItem(position) == null) {
                    return;
                }

                int viewID = view.getId();
                // Rating buttons send only while the row is unrated (getAccessAnswerSolved is
                // null); the date string is parsed as the view time in seconds.
                if (viewID == R.id.goodAccessView) {
                    //智能客服
                    //点击了满意
                    if (supportChatMessageListAdapt.getItem(position).getAccessAnswerSolved() == null) {
                        mPresenter.accessAnswer(userName, supportChatMessageListAdapt.getItem(position).getIndMsgId(), supportChatMessageListAdapt.getItem(position).getBaseMsgId(),
                                true, userName,
                                Long.parseLong(supportChatMessageListAdapt.getItem(position).getDate()));
                    }
                } else if (viewID == R.id.badAccessView) {
                    //智能客服
                    //点击了不满意
                    if (supportChatMessageListAdapt.getItem(position).getAccessAnswerSolved() == null) {
                        mPresenter.accessAnswer(userName, supportChatMessageListAdapt.getItem(position).getIndMsgId(), supportChatMessageListAdapt.getItem(position).getBaseMsgId(),
                                false, userName,
                                Long.parseLong(supportChatMessageListAdapt.getItem(position).getDate()));
                    }
                } else if (viewID == R.id.messageSendFailedView) {
                    // Only rows with send status -1 open the resend sheet. On confirm the failed
                    // row is removed from the list and the same bean is handed to resendMessage;
                    // with no binder nothing happens and the row stays.
                    if (supportChatMessageListAdapt.getData().get(position).getMessageSendStatus() == -1) {
                        if (resendBottomDialog == null) {
                            resendBottomDialog = ResendBottomNewDialog.newInstance(getActivity());
                            resendBottomDialog.setItemClickListener(new ResendBottomNewDialog.ItemClickListener() {
                                @Override
                                public void onConfirm(ChatMessageContentBean messageBean, int confirmPosition) {
                                    if (imSocketBinder == null) {
                                        return;
                                    }
                                    supportChatMessageListAdapt.remove(confirmPosition);
                                    imSocketBinder.resendMessage(messageBean);
                                }
                            });
                        }
                        resendBottomDialog.showLabelsBottomDialog(supportChatMessageListAdapt.getItem(position), position);
                    }
                } else if (viewID == R.id.messageImageView) {
                    // Local images preview from their file path and name; remote ones use the
                    // message content as the source and the message id as the name, and empty
                    // remote content is shown as an expired picture.
                    ChatMessageContentBean contentBean = supportChatMessageListAdapt.getData().get(position);
                    if (contentBean.bImageType()) {
                        if (contentBean.bLocalImage()) {
                            ImagePreviewActivity.startImagePreviewActivity(getActivity(), contentBean.getLocalImageFilePath(), contentBean.getLocalImageFileName());
                        } else {
                            if (!TextUtils.isEmpty(contentBean.getMsgContent())) {
                                ImagePreviewActivity.startImagePreviewActivity(getActivity(), contentBean.getMsgContent(), contentBean.getId());
                            } else {
                                ToastHelper.warningWithicon(getString(R.string.toast_expired_picture));
                            }
                        }
                    }
                } else if (viewID == R.id.userHeaderImageView) {
                    // Header taps on incoming rows look up the sender by login name and open the
                    // member's video link in the routed web view when one is set; taps on the
                    // user's own header do nothing.
                    ChatMessageContentBean contentBean = supportChatMessageListAdapt.getData().get(position);
                    if (!contentBean.bSendFromMine()) {
                        MemberParam param = getMemberParamByUserName(contentBean.getFromProductId());
                        if (param != null && !TextUtils.isEmpty(param.getYouTubVideo())) {
                            ARouter.getInstance()
                                    .build("/app/web/WebViewActivity")
                                    .withString(BaseCenterActivity.START_ACTIVITY_INTENT, param.getYouTubVideo())
                                    .navigation();
                        }
                    }
                } else if (viewID == R.id.quoteContentLayout) {
                    // The quote info is parsed with Gson; malformed JSON is printed and ignored,
                    // and a quote without a message id requests nothing. Otherwise the presenter
                    // loads the chat context around the quoted message.
                    ChatMessageContentBean contentBean = supportChatMessageListAdapt.getData().get(position);
                    Logger.e("引用点击 " + contentBean.getId());
                    if (!TextUtils.isEmpty(contentBean.getQuoteInfo())) {
                        QuoteBean quoteBean = null;
                        try {
                            quoteBean = new Gson().fromJson(contentBean.getQuoteInfo(), QuoteBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (quoteBean != null && !TextUtils.isEmpty(quoteBean.getMessageId())) {
                            mPresenter.getChatLogContext(quoteBean.getMessageId(), mUserId);
                        }
                    }
                }
            }
        });

        // While the operate overlay is visible, touches on the list are consumed, so the list
        // cannot scroll under the menu.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (operateBaseLayout != null && operateBaseLayout.getVisibility() == View.VISIBLE) {
                    return true;
                }
                return false;
            }
        });

        // Makes sure the overlay starts hidden.
        onOperateBaseLayoutClicked();

        supportChatMessageListAdapt.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                ChatMessageContentBean contentBean = supportChatMessageListAdapt.getData().get(position);
                if (contentBean.bRecall()) {
                    return false;
                }
                if (contentBean.bTextType() && !contentBean.bSendFromMine()
                        && TextUtils.equals(String.format("Hi %s, how may I help you today?", mNickName), contentBean.getMsgContent())) {
                    return false;
                }
                if (bSmartChart && (contentBean.bTicketType() || contentBean.bWABINDType())) {
                    return false;
                }
                if (!contentBean.isbSendFromMine() && contentBean.bSmartType()) {
                    return false;
                }
                // Only these content views open the overlay; long presses on other child views
                // still return true, so they are consumed without a menu.
                int id = view.getId();
                if (id == R.id.messageTextView
                        || id == R.id.messageImageLayout
                        || id == R.id.messageImageView
                        || id == R.id.waBindLayout
                        || id == R.id.descriptionWebView
                        || id == R.id.sourcingLayout
                        || id == R.id.ticketLayout
                        || id == R.id.modelMessageLayout
                        || id == R.id.quoteLayout
                        || id == R.id.quoteContentLayout
                        || id == R.id.cardMessageLayout) {
                    // The menu is aligned to the sender's side, with the pointer arrow shown on
                    // that side only.
                    if (contentBean.bSendFromMine()) {
                        ((LinearLayout.LayoutParams) operateContentLayout.getLayoutParams()).gravity = Gravity.RIGHT;
                    } else {
                        ((LinearLayout.LayoutParams) operateContentLayout.getLayoutParams()).gravity = Gravity.LEFT;
                    }
                    iv_arrow_operate.setVisibility(contentBean.bSendFromMine() ? View.GONE : View.VISIBLE);
                    iv_arrow_operate_right.setVisibility(contentBean.bSendFromMine() ? View.VISIBLE : View.GONE);
                    operateBaseLayout.setVisibility(View.VISIBLE);
                    // Stored for the option handlers, which read the row at tap time.
                    mLastOperateItemOperate = position;
                    //关闭弹窗中的视频内容
                    closeVideoPop(showCustomVideoPopPosition);
                    // The spacer above the menu is the pressed view's screen top minus the title
                    // bar, status bar and two fixed dimensions, placing the menu near that view.
                    // Example: a view at y 900 with 150 px of bars and 300 px of fixed dimensions
                    // gives a 450 px spacer.
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    operateBenchView.getLayoutParams().height = location[1] - getResources().getDimensionPixelOffset(R.dimen.title_bar_height)
                            - CommonUtils.getStatusHeight(getActivity())
                            - getResources().getDimensionPixelOffset(R.dimen.dimen36dp)
                            - getResources().getDimensionPixelOffset(R.dimen.dimen70dp);
                    operateBaseLayout.requestLayout();
                    Logger.e(new Gson().toJson(contentBean));
                    // Smart rows use the smart menu builder, whose only active option is Copy;
                    // every other row uses initOperateLayoutNew.
                    if (contentBean.isbSmartMessage()) {
                        //智能数据
                        initOperateLayoutSmart(contentBean);
                    } else {
                        initOperateLayoutNew(contentBean);
                    }
                }
                return true;
            }
        });

        // The host is cast here to read the abnormal order id; a non-empty id is stored as
        // "abnormal-order:<id>", so id 123 gives "abnormal-order:123".
        SmartAgentActivity smartAgentActivity = (SmartAgentActivity) getActivity();
        if (getActivity() != null) {
            String orderId = smartAgentActivity.getAbnormalOrder();
            if(!TextUtils.isEmpty(orderId)){
                String aString = String.format("abnormal-order:%s", orderId);
                Logger.e(aString);
                abnormalContent = aString;
            }
        }

        // Closing the quote bar also clears the static IMConstants.quoteBeanNEW that the Quote
        // option set.
        iv_close.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                quoteLayout.setVisibility(View.GONE);
                quoteLine.setVisibility(View.GONE);
                IMConstants.quoteBeanNEW = null;
            }
        });
    }

    /**
     * Bottom sheet asking why the answer did not help. Confirm with empty or whitespace-only text
     * does nothing; otherwise status 2 is set, the presenter is updated and the sheet closes. The
     * typed text is kept in the public input field, not in the bean.
     */
    public void showFeedbackDialog(final AICollectBean aiCollectBean, final String messageId) {
        new CommonBaseDialog(getActivity(), R.layout.common_dialog_chat_feedback) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                EditText inputView = holder.getView(R.id.inputView);
                TextView confirmView = holder.getView(R.id.confirmView);
                TextView inputCountView = holder.getView(R.id.inputCountView);
                holder.getView(R.id.cancelView).setOnClickListener(v -> {
                    dismiss();
                });
                confirmView.setOnClickListener(v -> {
                    input = inputView.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        return;
                    }
                    if (aiCollectBean != null) {
                        aiCollectBean.setStatus(2);
                    }
                    mPresenter.updateMessageContent(aiCollectBean, messageId);
                    dismiss();
                });
                inputView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String content = inputView.getText().toString().trim();
                        // The counter shows the trimmed length, so "  ab " counts 2, and the
                        // confirm button is dimmed to half alpha while that trimmed text is empty.
                        inputCountView.setText(String.valueOf(content.length()));
                        confirmView.setAlpha(TextUtils.isEmpty(content) ? .5f : 1f);
                    }
                });
            }
        }.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog();
    }

    /**
     * Sets the row's video popup status to 1 and rebinds it; -1, out-of-range positions and a
     * missing list are ignored.
     */
    private void closeVideoPop(int popPosition) {
        if (popPosition >= 0 && supportChatMessageListAdapt != null && popPosition < supportChatMessageListAdapt.getData().size() && recyclerView != null) {
            supportChatMessageListAdapt.getData().get(popPosition).setVideoPopStatus(1);
            supportChatMessageListAdapt.notifyItemChanged(popPosition);
        }
    }

    /**
     * Returns the first member whose login name equals the argument, or null; callers pass the
     * message's fromProductId.
     */
    public MemberParam getMemberParamByUserName(String userId) {
        if (memberList != null) {
            for (MemberParam memberParam : memberList) {
                if (TextUtils.equals(memberParam.getLoginName(), userId)) {
                    return memberParam;
                }
            }
        }
        return null;
    }

    /**
     * The presenter fetches the answer directly and the question text is echoed as a user row.
     * needCleanMessage false makes sendMessage return right after showing the row, so the text is
     * not matched a second time.
     */
    private void dealQuickQuestionEvent(SmartRobotQuickQuestionBean.QuestionListBean bean, boolean bCheckRelevance) {
        mPresenter.getIndMsgAndRelevanceById(bean.getId(), userName, userId, bean.getIndustryQuestion(), bCheckRelevance);
        sendMessage(getQuickQuestionContent(bean), false, true);
    }

    /**
     * Adapter behind the long-press options; both menu builders replace its data and its click
     * listener on every long press.
     */
    private SupportChatOperateNewAdapter supportChatOperateAdapter;

    /**
     * Data is cleared first so a row with no match shows nothing left from the previous press. Own
     * images get Recall, own plain text that is not a sourcing card gets Copy, incoming text gets
     * Translate and Copy; if the list ends up empty the overlay is hidden again.
     */
    private void initOperateLayoutSmart(ChatMessageContentBean bean) {
        supportChatOperateAdapter.replaceData(new ArrayList<String>());
        if (bean.isbSendFromMine()) {
            //自己发送的
            if (bean.bImageType()) {
                //图片消息
                supportChatOperateAdapter.replaceData(Arrays.asList(operateMineImageArraySmart));
            } else if (bean.bTextType() && !bean.bSourcingCard()) {
                //卡片消息除外
                supportChatOperateAdapter.replaceData(Arrays.asList(operateMineTextArraySmart));
            }
        }

        if (!bean.isbSendFromMine()) {
            if (bean.bTextType()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(operateOtherTextArraySmart));
            }
        }

        if (supportChatOperateAdapter.getData() == null || supportChatOperateAdapter.getData().size() == 0) {
            onOperateBaseLayoutClicked();
        }

        // Copy puts the row's raw message, not its decoded content, on the clipboard; every option
        // tap then closes the overlay.
        supportChatOperateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (supportChatMessageListAdapt == null) {
                    return;
                }

                String optionName = supportChatOperateAdapter.getItem(position);
                if (TextUtils.isEmpty(optionName)) {
                    return;
                }
                ChatMessageContentBean contentBean = supportChatMessageListAdapt.getItem(mLastOperateItemOperate);

                switch (optionName) {
                    case OPERATE_NAME_COPY:
                        ClipboardManager mplClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mplClipData = ClipData.newPlainText("Label", contentBean.getMessage());
                        mplClipboardManager.setPrimaryClip(mplClipData);
                        break;
                }
                onOperateBaseLayoutClicked();
            }
        });
    }

    /**
     * Chooses the menu by sender and kind: own images, own text that is not a sourcing card, own
     * tickets or sourcing cards; incoming images, text or AI rows, WA-bind rows and model rows.
     * Each uses the reduced array when bSmartChart is set and openAI is false; kinds with no match
     * leave the menu empty and it is hidden.
     */
    private void initOperateLayoutNew(ChatMessageContentBean bean) {
        supportChatOperateAdapter.replaceData(new ArrayList<String>());
        if (bean.bSendFromMine()) {
            //自己发送的
            if (bean.bImageType()) {
                //图片消息
                supportChatOperateAdapter.replaceData(Arrays.asList(bSmartChart && openAI != null && !openAI ? operateMineImageSmartArray : operateMineImageArray));
            } else if (bean.bTextType() && !bean.bSourcingCard()) {
                //卡片消息除外
                supportChatOperateAdapter.replaceData(Arrays.asList(bSmartChart && openAI != null && !openAI ? operateMineTextSmartArray : operateMineTextArray));
            } else if (bean.bTicketType() || bean.bSourcingCard()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(bSmartChart && openAI != null && !openAI ? operateMineTicketSmartArray : operateMineTicketArray));
            }
        } else {
            //对方发送的
            if (bean.bImageType()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(bSmartChart && openAI != null && !openAI ? operateOtherImageSmartArray : operateOtherImageArray));
            } else if (bean.bTextType() || bean.bAIType()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(bSmartChart && openAI != null && !openAI ? operateOtherTextSmartArray : operateOtherTextArray));
            } else if (bean.bWABINDType()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(bSmartChart && openAI != null && !openAI ? operateOtherWaSmartArray : operateOtherWaArray));
            } else if (bean.bModelType()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(bSmartChart && openAI != null && !openAI ? operateOtherModeSmartArray : operateOtherModeArray));
            }
        }

        if (CommonUtils.listIsEmpty(supportChatOperateAdapter.getData())) {
            onOperateBaseLayoutClicked();
        }

        supportChatOperateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (supportChatOperateAdapter == null) {
                    return;
                }

                String optionName = supportChatOperateAdapter.getItem(position);
                if (TextUtils.isEmpty(optionName)) {
                    return;
                }
                ChatMessageContentBean contentBean = supportChatMessageListAdapt.getItem(mLastOperateItemOperate);
                // The row is read at tap time from the stored long-press position.
                if (contentBean != null && optionName != null) {
                    switch (optionName) {
                        case OPERATE_NAME_QUOTE:
                            //回复的消息没有图片，回复的消息，如果没有文本消息，不允许回复
                            if (TextUtils.equals("2", contentBean.getMsgType()) && TextUtils.isEmpty(contentBean.getMsgContent())) {
                                break;
                            }
                            quoteLayout.setVisibility(View.VISIBLE);
                            quoteLine.setVisibility(View.VISIBLE);

                            // Rows sent by the user, or whose sender equals the logged-in login
                            // name, are labelled with mNickName; all others with the sender id.
                            if (contentBean.bSendFromMine() || TextUtils.equals(UserDataManager.instance().getUserInfo().getLoginName(), contentBean.getFromProductId())) {
                                quoteName.setText(mNickName + ":");
                            } else {
                                quoteName.setText(contentBean.getFromProductId() + ":");
                            }

                            // Stored in the shared static field that the close button and
                            // onDestroy clear.
                            IMConstants.quoteBeanNEW = contentBean;
                            //图片或ticket
                            ic_video_quote.setVisibility(View.GONE);
                            // Type "1" rows that are not sourcing cards and type "32" rows quote
                            // their decoded text; type "2" rows with content show the image loaded
                            // from the decoded content instead.
                            if (TextUtils.equals("1", contentBean.getMsgType()) && !contentBean.bSourcingCard()
                                    || TextUtils.equals("32", contentBean.getMsgType())) {
                                iv_quote.setVisibility(View.GONE);
                                quoteContent.setVisibility(View.VISIBLE);
                                quoteContent.setText(contentBean.getDecodeMsgContent());
                            } else if (TextUtils.equals("2", contentBean.getMsgType()) && !TextUtils.isEmpty(contentBean.getMsgContent())) {
                                iv_quote.setVisibility(View.VISIBLE);
                                quoteContent.setVisibility(View.INVISIBLE);
                                ImageLoader.loadOssImage(getActivity(), contentBean.getDecodeMsgContent(), iv_quote);
                            } else if (contentBean.bWABINDType()) {
                                iv_quote.setVisibility(View.GONE);
                                quoteContent.setVisibility(View.VISIBLE);
                                quoteContent.setText(contentBean.getDecodeMsgContent());
                            } else if (contentBean.bModelType()) {
                                // Non-empty head content wins and ends the case. Otherwise the
                                // first "header" component with parameters chooses a thumbnail
                                // from its first parameter: video, document or image. The breaks
                                // inside that loop leave only the loop, so non-empty body content
                                // still becomes the quote text afterwards.
                                ModelMessageBean messageBean = contentBean.getModelMessage();
                                if (messageBean == null) {
                                    break;
                                }
                                if (!TextUtils.isEmpty(messageBean.getHeadContent())) {
                                    quoteContent.setText(messageBean.getHeadContent());
                                    quoteContent.setVisibility(View.VISIBLE);
                                    iv_quote.setVisibility(View.GONE);
                                    break;
                                }
                                quoteContent.setVisibility(View.INVISIBLE);
                                iv_quote.setVisibility(View.GONE);
                                if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(messageBean.getComponents())) {
                                    for (ModelMessageBean.ComponentsDTO components : messageBean.getComponents()) {
                                        if (components != null && "header".equalsIgnoreCase(components.getType())) {

                                            List<ModelMessageBean.ComponentsDTO.ParametersDTO> dtoList = components.getParameters();
                                            if (moudle.cj.common.utils.CommonUtils.listIsEmpty(dtoList)) {
                                                continue;
                                            }
                                            ModelMessageBean.ComponentsDTO.ParametersDTO mediaParameters = dtoList.get(0);
                                            if ("video".equalsIgnoreCase(mediaParameters.getType()) && mediaParameters.getVideo() != null && !TextUtils.isEmpty(mediaParameters.getVideo().getLink())) {
                                                // Video thumbnails are cached as the MD5 of the link
                                                // plus ".jpg" in the saved-image directory. If the
                                                // file exists it is shown with the play icon;
                                                // otherwise getVideoBitmap is subscribed, both views
                                                // stay hidden, and the thumbnail appears only if the
                                                // file exists when the bitmap is emitted.
                                                File cacheFile = new File(FileUtils.getSavedImageFileDir(), MathUtils.getStringMD5(mediaParameters.getVideo().getLink()) + ".jpg");
                                                if (cacheFile.exists()) {
                                                    ImageLoader.loadFileImage(getActivity(), cacheFile, iv_quote);
                                                    iv_quote.setVisibility(View.VISIBLE);
                                                    ic_video_quote.setVisibility(View.VISIBLE);
                                                } else {
                                                    SPHelper.getSpHelper().getVideoBitmap(mediaParameters.getVideo().getLink()).doOnNext(bitmap -> {
                                                        if (cacheFile.exists()) {
                                                            ImageLoader.loadFileImage(getActivity(), cacheFile, iv_quote);
                                                            iv_quote.setVisibility(View.VISIBLE);
                                                            ic_video_quote.setVisibility(View.VISIBLE);
                                                        }
                                                    }).subscribe();
                                                    iv_quote.setVisibility(View.GONE);
                                                    ic_video_quote.setVisibility(View.GONE);
                                                }
                                                break;
                                            } else if ("document".equalsIgnoreCase(mediaParameters.getType()) && mediaParameters.getDocument() != null && !TextUtils.isEmpty(mediaParameters.getDocument().getLink())) {
                                                // Documents show a fixed icon instead of a preview.
                                                iv_quote.setImageResource(R.mipmap.common_ic_chat_model_pdf);
                                                iv_quote.setVisibility(View.VISIBLE);
                                                break;
                                            } else if ("image".equalsIgnoreCase(mediaParameters.getType()) && mediaParameters.getImage() != null && !TextUtils.isEmpty(mediaParameters.getImage().getLink())) {
                                                ImageLoader.loadChatImage(getActivity(), mediaParameters.getImage().getLink(), iv_quote);
                                                iv_quote.setVisibility(View.VISIBLE);
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(messageBean.getBodyContent())) {
                                    quoteContent.setText(messageBean.getBodyContent());
                                    quoteContent.setVisibility(View.VISIBLE);
                                }
                                break;
                            } else if (contentBean.bTicketType()) {
                                iv_quote.setVisibility(View.GONE);
                                quoteContent.setVisibility(View.VISIBLE);
                                // Ticket content is decoded JSON. With both business number and
                                // type present the quote reads "<order issue label>: <number>" for
                                // type "Order Issue" and uses the product-issue label for any
                                // other type; parse failures keep the raw decoded text.
                                String content = contentBean.getDecodeMsgContent();
                                try {
                                    AddSourcingTicketDetailResponse.ResultBean resultBean = new Gson().fromJson(contentBean.getDecodeMsgContent(), AddSourcingTicketDetailResponse.ResultBean.class);
                                    if (resultBean != null && !TextUtils.isEmpty(resultBean.getBusinessNum()) && !TextUtils.isEmpty(resultBean.getType())) {
                                        if (TextUtils.equals("Order Issue", resultBean.getType())) {
                                            //售后
                                            content = getString(R.string.label_order_issue) + ": " + resultBean.getBusinessNum();
                                        } else {
                                            //非售后
                                            content = getString(R.string.label_product_issue) + ": " + resultBean.getBusinessNum();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                quoteContent.setText(content);
                            } else if (contentBean.bSourcingCard()) {
                                // Sourcing cards quote the product name from messageOtherInfo and
                                // its first image; a failed parse or a missing quickSource ends
                                // the case with the bar's earlier content.
                                SourcingBean sourcingBean = null;
                                try {
                                    sourcingBean = new Gson().fromJson(contentBean.getMessageOtherInfo(), SourcingBean.class);
                                } catch (Exception e) {
                                    Logger.e(e.getMessage());
                                }
                                if (sourcingBean == null || sourcingBean.getQuickSource() == null) {
                                    break;
                                }
                                quoteContent.setVisibility(View.VISIBLE);
                                quoteContent.setText(sourcingBean.getQuickSource().getProductName());
                                if (!CommonUtils.listIsEmpty(sourcingBean.getQuickSource().getImage())) {
                                    iv_quote.setVisibility(View.VISIBLE);
                                    ImageLoader.loadOssImage(getActivity(), sourcingBean.getQuickSource().getImage().get(0), iv_quote);
                                } else {
                                    iv_quote.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case OPERATE_NAME_COPY:
                            // This Copy uses the decoded content, while the smart menu copies the
                            // raw message.
                            ClipboardManager mplClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mplClipData = ClipData.newPlainText("Label", contentBean.getDecodeMsgContent());
                            mplClipboardManager.setPrimaryClip(mplClipData);
                            break;
                        case OPERATE_NAME_TRANSLATE:
                            // The target language comes from the device country; a country missing
                            // from the map falls back to the "US" entry. The presenter performs
                            // the translation for this row.
                            String currentLocale = getResources().getConfiguration().locale.getCountry();
                            String toTranslateLanguage = LanguageUtil.getAndroidLanguageTranslateMap().get(currentLocale);
                            if (TextUtils.isEmpty(toTranslateLanguage)) {
                                toTranslateLanguage = LanguageUtil.getAndroidLanguageTranslateMap().get("US");
                            }
                            MineLogUtils.e(currentLocale + "-->翻译成语言：" + toTranslateLanguage);
                            mPresenter.translateMessageContent(contentBean, toTranslateLanguage, mUserId);
                            break;
                        case OPERATE_NAME_RECALL:
                            // Recall is refused while the row's status is not 66, the value
                            // sendMessage(String, boolean, boolean) stamps on its local rows,
                            // unless hasAI is set.
                            if (contentBean.getMessageSendStatus() != 66 && !hasAI) {
                                ToastHelper.warningWithicon(getString(R.string.toast_the_message_being_send_cannot_be_recalled));
                                break;
                            }
                            // Rows older than 180 s, measured from localCreateTime in seconds,
                            // cannot be recalled: created at 1000 and now 1181 gives 181 and is
                            // refused, while now 1180 gives 180 and passes.
                            if (DateUtils.getCurrentTime() / 1000 - contentBean.getLocalCreateTime() > 180) {
                                ToastHelper.warningWithicon(getString(R.string.suggest_message_cant_recall_after_three_minutes));
                                break;
                            }
                            if (imSocketBinder == null) {
                                return;
                            }
                            // The recall request carries the group and the message's content, type
                            // and id; msgType must be a numeric string here because it goes
                            // through Integer.parseInt.
                            SupportMessageBean supportMessageBean = new SupportMessageBean();
                            supportMessageBean.setGroupId(groupId);
                            SupportMessageBean.MessageBean messageBean = new SupportMessageBean.MessageBean();
                            messageBean.setMessageContent(contentBean.getMsgContent());
                            messageBean.setMessageType(Integer.parseInt(contentBean.getMsgType()));
                            messageBean.setId(contentBean.getId());
                            supportMessageBean.setMessage(messageBean);

                            SupportMessageBean.SenderBean receiverBean = new SupportMessageBean.SenderBean();
                            receiverBean.setEquipment(1);
                            receiverBean.setSystem(278284493);//短码
                            receiverBean.setUserType(4);
                            supportMessageBean.setReceiver(receiverBean);

                            // The sender is the logged-in user, by login name and id, with user
                            // type 1, while the receiver above uses user type 4; both use
                            // equipment 1.
                            SupportMessageBean.SenderBean senderBean = new SupportMessageBean.SenderBean();
                            senderBean.setEquipment(1);
                            senderBean.setLoginName(UserDataManager.instance().getUserInfo().getLoginName());
                            senderBean.setUserId(UserDataManager.instance().getUserInfo().getId());
                            senderBean.setUserSystem("278284493");//短码
                            senderBean.setUserType(1);
                            supportMessageBean.setSender(senderBean);

                            mPresenter.recallMessage(supportMessageBean);
                            break;
                    }
                }

                // Options that finish without returning close the overlay here.
                onOperateBaseLayoutClicked();
            }
        });
    }


    /**
     * Toggles the attachment panel. With the keyboard up, opening only hides the keyboard and sets
     * the flag; when the keyboard goes down the listener sees bAddLayoutShow and opens the panel,
     * so the panel and keyboard are not shown at once.
     */
    public void addSend() {
        if (bKeyBoardUp) {
            //软键盘弹出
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
     * Keeps the flag, panel visibility, button icon and label in step; null views are tolerated so
     * it can run from the scroll and keyboard callbacks.
     */
    private void showOrHideAddSendLayout(boolean isShow) {
        if (isShow) {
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
        if (getView() != null) {
            ((TextView) getView().findViewById(R.id.addSendLabelView)).setText(isShow ? R.string.label_close : R.string.label_add);
        }
    }

    /**
     * Detects the soft keyboard from layout passes on the activity's decor view rather than from
     * an input API, comparing the visible frame with the screen height read here.
     */
    private void addSoftKeyBoardListenerASWeixin() {
        if (getActivity() == null) {
            return;
        }
        screenHeight = DpPxUtils.getHeith(getContext());
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyBoardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (bottomSpaceView == null || getActivity() == null || getActivity().getWindow() == null) {
                    return;
                }
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // A 100 px margin separates keyboard from bars. Example: screen 2400, nav bar 0,
                // visible bottom 1500 gives 1500 < 2300, so the keyboard is up and the spacer
                // becomes 900 plus topHeight px. On show the panel is closed, the list scrolled
                // and a sticky KeyBoardEvent(1) posted.
                if (r.bottom + navigationBarHeight < screenHeight - 100) {
                    if (!bKeyBoardUp) {
                        showOrHideAddSendLayout(false);
                        bottomSpaceView.getLayoutParams().height = screenHeight - r.bottom + topHeight - navigationBarHeight;
                        bottomSpaceView.requestLayout();
                        bKeyBoardUp = true;
                        scrollToBottom();
                        EventBus.getDefault().postSticky(new KeyBoardEvent(1));
                    }
                } else {
                    // On hide a sticky KeyBoardEvent(2) is posted, the spacer is zeroed, and the
                    // panel reopens if addSend asked for it while the keyboard was up.
                    if (bKeyBoardUp) {
                        bKeyBoardUp = false;
                        EventBus.getDefault().postSticky(new KeyBoardEvent(2));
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
     * Posted with zero delay so the item count is read after the current work, when rows just
     * added are counted; it jumps without animation to the last row.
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
        }, 0);
    }

    /**
     * Only hides the overlay; the menu data stays until the next long press replaces it.
     */
    public void onOperateBaseLayoutClicked() {
        operateBaseLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the text in the input box. Empty or whitespace-only text does nothing. In assistant
     * mode with openAI false it takes the local smart path; otherwise it is encoded and sent on
     * the socket, then the input and quote bar are cleared. With no binder the text stays in the
     * box.
     */
    public void sendMessage() {
        String message = messageInputView.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            Logger.e("///isEmpty");
            return;
        }

        // Hiding the keyboard first lets the layout listener collapse the spacer.
        CommonUtils.hideInput(messageInputView);


        if (bSmartChart && openAI != null && !openAI) {
            sendMessage(message, true, true);
            Logger.e("///智能客服发消息");
            return;
        }

        if (imSocketBinder == null) {
            Logger.e("///imSocketBinder == null");
            return;
        }
        try {
            String encodeMessage = URLEncoder.encode(message, "UTF-8");
            // URLEncoder turns spaces into "+", so they are rewritten as %20: "hi there" is sent
            // as "hi%20there"; a literal plus was already encoded as %2B and is left alone.
            encodeMessage = encodeMessage.replaceAll("\\+", "%20");
            imSocketBinder.sendMessage(encodeMessage);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this raw-text fallback is
            // only reached defensively.
            e.printStackTrace();
            imSocketBinder.sendMessage(message);
        }
        messageInputView.setText("");
        quoteLayout.setVisibility(View.GONE);
        quoteLine.setVisibility(View.GONE);

    }

    /**
     * Builds a user smart row (chat type "1", view type 1, ack 3, status 66) with a fresh base id.
     * needAddData controls whether it is shown; needCleanMessage false stops right after display,
     * as quick questions use it. Otherwise the input is cleared and the text is matched.
     */
    public void sendMessage(String message, boolean needCleanMessage, boolean needAddData) {
        ChatMessageContentBean bean = new ChatMessageContentBean();
        bean.setbSendFromMine(true);
        bean.setbSmartMessage(true);
        bean.setBaseMsgId(MathUtils.getUUID());
        bean.setDate(String.valueOf(DateUtils.getCurrentTime() / 1000));
        bean.setSmartChatType("1");
        bean.setViewType(1);
        bean.setAck(3);
        bean.setMessageSendStatus(66);
        bean.setMessage(message);
        if (needAddData) {
            supportChatMessageListAdapt.addData(bean);
        }
        scrollToBottom();
        if (!needCleanMessage) {
            return;
        }
        messageInputView.setText("");

        // A short number selects from the last question list shown: "3" picks index 2, the third
        // question; "0" gives -1 and "12" gives 11, and each falls through when outside the list.
        // It needs the app flag on and fewer than 4 characters.
        if (APPController.getInstance().showSmartChatNumberQuickAnswer() && CommonUtils.canParseInt(message) && message.length() < 4) {
            //看当前有无数字可以找到
            int position = Integer.parseInt(message) - 1;
            if (mPresenter.getLastLocalQuestionList() != null && position < mPresenter.getLastLocalQuestionList().size() && position >= 0) {
                SmartRobotQuickQuestionBean.QuestionListBean question = mPresenter.getLastLocalQuestionList().get(position);
                //寻找确认回答
                mPresenter.getIndMsgAndRelevanceById(question.getId(), userName, userId, question.getIndustryQuestion(), mPresenter.isCheckRelevance());
                return;
            }
        }
        // Catches the third identical message in a row: after "hi" and "hi" both fields hold "hi",
        // so a third "hi" shows the agent prompt and resets them instead of querying.
        if (TextUtils.equals(lastMessage, message) && TextUtils.equals(secondMessage, message)) {
            showAgent();
            lastMessage = "";
            secondMessage = "";
            return;
        }
        secondMessage = lastMessage;
        lastMessage = message;
        // The presenter answers through showResponseMessageView with this bean and the reply it
        // finds.
        mPresenter.getMatchAnswerOrQuestionList(bean, userName, userId);
    }


    /**
     * Updates the sent row's status and ack, found by base id, then appends the reply stamped with
     * the current line. It scrolls only when the last visible row is within 2 of the new size:
     * with 20 rows, last visible 18 scrolls and 10 does not, so a user reading older rows stays in
     * place; 0 or -1 never scrolls.
     */
    @Override
    public void showResponseMessageView(ChatMessageContentBean chatMessageContentBean, ChatMessageContentBean chatMessageContentBeanResponse) {
        if (chatMessageContentBean != null) {
            int position = findMessageById(chatMessageContentBean.getBaseMsgId());
            if (position >= 0) {
                supportChatMessageListAdapt.getItem(position).setMessageSendStatus(chatMessageContentBean.getMessageSendStatus());
                supportChatMessageListAdapt.getItem(position).setAck(chatMessageContentBean.getAck());
                supportChatMessageListAdapt.notifyItemChanged(position);
            }
        }
        if (chatMessageContentBeanResponse != null) {
            chatMessageContentBeanResponse.setQuestionTypeId(lineId);
            supportChatMessageListAdapt.addData(chatMessageContentBeanResponse);
            lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
            if ((lastVisibleItemPosition > 0 &&
                    (Math.abs(lastVisibleItemPosition - supportChatMessageListAdapt.getData().size()) < 3))) {
                scrollToBottom();
            }
        }
    }

    /**
     * Adds the no-match agent prompt at once; it is not recorded, so backAI leaves its line id
     * unchanged.
     */
    @Override
    public void showAgent() {
        String agentString = getString(R.string.label_no_matched_result_you_can_talk_to_an_online_agent_for_help);
        addWelcomeWorld(agentString, 0, true, false);
    }

    /**
     * Matches base ids from the end, so the newest duplicate wins; returns -1 when absent or when
     * the adapter has not been built.
     */
    protected int findMessageById(String id) {
        if (supportChatMessageListAdapt != null) {
            for (int i = supportChatMessageListAdapt.getData().size() - 1; i >= 0; i--) {
                if (TextUtils.equals(supportChatMessageListAdapt.getItem(i).getBaseMsgId(), id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Builds the picker once, with a limit of 8 images and auto-compression off; chosen files go
     * to the presenter's getOss. takePhotoView passes true and photographLayout passes false to
     * onSetupSelect.
     */
    public void goTakePhoto(View view) {
        if (pickOnePhotoHelper == null) {
            int maxCount = 8;
            pickOnePhotoHelper = PickMultiPhotoHelper.getInstance(getActivity(), new PickMultiPhotoHelper.OnSelectPhotoListener() {
                @Override
                public void onSelectPhotoComplete(List<String> files) {
                    if (!CommonUtils.listIsEmpty(files)) {
                        mPresenter.getOss(files);
                    }
                }
            }, maxCount);
            pickOnePhotoHelper.setbNeedAutoCompress(false);
        }
        if (view.getId() == R.id.takePhotoView) {
            pickOnePhotoHelper.onSetupSelect(true);
        } else if (view.getId() == R.id.photographLayout) {
            pickOnePhotoHelper.onSetupSelect(false);
        }
    }

    /**
     * Called with false when the user taps the custom-chat link while in assistant mode.
     */
    abstract void setChatMode(boolean bSmartChart);

    /**
     * Forwards results so the photo helper can finish a pick it started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Removes the keyboard listener from the decor view, which outlives this view, so later layout
     * passes no longer touch this fragment's views; done before super.
     */
    @Override
    public void onDestroyView() {
        if (keyBoardLayoutListener != null && getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyBoardLayoutListener);
        }
        keyBoardLayoutListener = null;
        super.onDestroyView();
    }

    /**
     * Releases the picker and clears the static quote so a quote chosen here does not remain in
     * IMConstants after this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onDestory();
        }
        if (IMConstants.quoteBeanNEW != null) {
            IMConstants.quoteBeanNEW = null;
        }
    }

    /**
     * Stops whichever load-more or refresh animation is running once a page request ends.
     */
    @Override
    public void getDataFinish() {
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Pull to refresh is turned off once the presenter reports no more history.
     */
    @Override
    public void showNoMoreData() {
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Marks the row as rated in the adapter; a solved rating adds a thank-you row at once, an
     * unsolved one adds a recorded agent-welcome row after 1 s.
     */
    @Override
    public void showAccessAnswerSucceed(String indMsgId, String baseMsgId, boolean isSolved, String accessPerson, long viewTime) {
        supportChatMessageListAdapt.showAccessAnswerSucceed(baseMsgId, isSolved, viewTime);
        if (isSolved) {
            addWelcomeWorld(DropShippingApplication.getInstance().getString(R.string.label_chat_thanks_for_your_feedback), 0, false, false);
        } else {
            addWelcomeWorld("", 1000, true, true);
        }
    }

    /**
     * Strips HTML from the question text before echoing it: "<b>Fees</b>" gives "Fees".
     */
    private String getQuickQuestionContent(SmartRobotQuickQuestionBean.QuestionListBean bean) {
        return Html.fromHtml(bean.getIndustryQuestion()).toString();
    }
}

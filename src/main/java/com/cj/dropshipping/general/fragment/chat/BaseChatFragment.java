/*
 * Runs a chat screen with an automated support responder. Typed or picked questions become local
 * message beans in the list adapter, and their text goes to the presenter, whose replies come back
 * through the view callbacks (showResponseMessageView, showQuickQuestionListView, showAgent and
 * the rest) and are appended to the same adapter. The flags bKeyBoardUp and bAddLayoutShow are
 * shared by addSend and the global-layout keyboard listener, which together move the attachment
 * panel and the bottom spacer. initEventAndData reads the user from the host activity before
 * initViews, and only then starts presenter requests. initViews uses recyclerView, refreshLayout,
 * addSendView, addSendLayout and operateRecyclerView without assigning them, so they must already
 * be bound by then.
 */
package com.cj.dropshipping.general.fragment.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.adapter.SmartRobotChatMessageListAdapt;
import com.cj.dropshipping.dataCore.adapter.SupportChatOperateAdapter;
import com.cj.dropshipping.dataCore.bean.events.KeyBoardEvent;
import com.cj.dropshipping.dataCore.bean.pojo.chat.RobotChatMessage;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.general.activity.chat.SmartAgentActivity;
import com.cj.dropshipping.general.helper.PickOnePhotoHelper;
import com.cj.dropshipping.general.mvp.contract.chat.CooperationSmartChatContract;
import com.cj.dropshipping.general.mvp.presenter.chat.CooperationSmartChartAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moudle.cj.common.app.APPController;
import moudle.cj.common.base.fragment.BaseWithErrorViewFragment;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.ui.dialog.LabelsBottomDialog;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Cooperation AI 聊天界面 BaseFragment
 */
@Deprecated
public abstract class BaseChatFragment<BaseAppPresenter> extends BaseWithErrorViewFragment<CooperationSmartChartAppPresenter> implements CooperationSmartChatContract.View {
    /**
     * 操作类别
     */
    private static final String OPERATE_NAME_COPY = "copy";
    /**
     * These names are both the items given to the operate adapter and the case labels matched in
     * initOperateLayout's click handler, so changing a value changes both what is shown and what
     * is matched.
     */
    private static final String OPERATE_NAME_TRANSLATE = "translate";
    private static final String OPERATE_NAME_RECALL = "recall";
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout addSendLayout;
    ImageView addSendView;
    /**
     * True while the attachment panel is open, or while it should reopen after the keyboard
     * closes; addSend sets it with the keyboard up without showing the panel, and the layout
     * listener then shows it.
     */
    private boolean bAddLayoutShow = false;
    /**
     * Safe top inset of the display cutout, added to the spacer height when the keyboard opens;
     * stays 0 below API 28 or when there is no cutout.
     */
    private int topHeight = 0;
    //底部空View，用于占用键盘显示的高度
    View bottomSpaceView;
    //是否现实键盘
    private boolean bKeyBoardUp = false;
    /**
     * 键盘滑动距离
     */
    private int keyBoardScrollDistance;
    /**
     * 适配器
     */
    protected SmartRobotChatMessageListAdapt supportChatMessageListAdapt;
    /**
     * 输入框
     */
    EditText messageInputView;

    /**
     * 拍照的对象
     */
    private PickOnePhotoHelper pickOnePhotoHelper;
    /**
     * 操作适配器
     */
    private SupportChatOperateAdapter supportChatOperateAdapter;
    /**
     * 操作栏背景
     */
    View operateBaseLayout;

    /**
     * 正在操作的消息Item
     */
    private int mLastOperateItemOperate;
    /**
     * recyclerView操作列表
     */
    RecyclerView operateRecyclerView;
    /**
     * 操作main layout
     */
    LinearLayout operateContentLayout;
    /**
     * 操作阴影区域
     */
    View operateBenchView;
    /**
     * 线性布局管理器
     */
    protected LinearLayoutManager linearManager;
    /**
     * 记录最后一个页面可见的页面数目
     */
    protected int lastVisibleItemPosition;
    /**
     * 底部选择弹框
     */
    private LabelsBottomDialog bottomDialog;

    /**
     * Window height taken once when the keyboard listener is registered, and compared with the
     * visible frame bottom on each layout pass.
     */
    private int screenHeight;

    /**
     * Kept so that onDestroyView can remove it from the activity's decor view observer, which
     * outlives this fragment's view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyBoardLayoutListener;

    private String userName = "";
    private String userId = "";
    /**
     * The two most recent texts sent for matching; a third identical send in a row shows the agent
     * prompt instead of querying.
     */
    String lastMessage = "";
    String secondMessage = "";

    /**
     * Action sets chosen by initOperateLayout: own image, own text, and another sender's text.
     */
    private final String[] operateMineImageArray = new String[]{OPERATE_NAME_RECALL};
    private final String[] operateMineTextArray = new String[]{OPERATE_NAME_RECALL, OPERATE_NAME_TRANSLATE, OPERATE_NAME_COPY};
    private final String[] operateOtherTextArray = new String[]{OPERATE_NAME_TRANSLATE, OPERATE_NAME_COPY};
    /**
     * Display names that pair by index with simpleTranslateLanguage. They are resolved from the
     * application when the fragment is constructed.
     */
    private final String[] translateLanguage=new String[]{DropShippingApplication.getInstance().getString( R.string.language_chinese_simplified),
    DropShippingApplication.getInstance().getString(R.string.language_thai),
    DropShippingApplication.getInstance().getString(R.string.language_english)};
    /**
     * Codes in the same order as translateLanguage; index i of one matches index i of the other.
     */
    private final String[] simpleTranslateLanguage=new String[]{"zh_cn","th","en"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cooperation_smart_chat;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // If the host is not SmartAgentActivity, userName and userId stay "" and are sent as such
        // in every presenter request below.
        if (getActivity() != null && getActivity() instanceof SmartAgentActivity) {
            userName = ((SmartAgentActivity) getActivity()).getUserName();
            userId = ((SmartAgentActivity) getActivity()).getUserId_2();

        }
        // initViews must come first: it creates the message adapter that the presenter callbacks
        // append to.
        initViews();
        mPresenter.startSmartRobotChat();
        mPresenter.getRecommendIndMsgList("2", true, userId);
    }

    @Override
    public void reload() {
        super.reload();
        // Reload restarts only the robot chat, not the recommended question list requested at
        // startup.
        mPresenter.startSmartRobotChat();
    }

    @Override
    public void showWelcomeWorldView(String welcomeString) {
        // Queues three fixed greetings at 0, 1000 and 2000 ms and an agent-welcome entry at 3000
        // ms, so they appear one after another.
        addWelcomeWorld(DropShippingApplication.getInstance().getString(R.string.label_hello_im_cute_your_ai_customer_support), 0, false);
        addWelcomeWorld(DropShippingApplication.getInstance().getString(R.string.label_is_there_anything_i_can_help_you_with), 1000, false);
        addWelcomeWorld(DropShippingApplication.getInstance().getString(R.string.label_please_enter_the_key_words_of_your_question_i_will_find_you_the_best_suitable_answers), 2000, false);
        addWelcomeWorld("", 3000, true);
    }

    /**
     * 开始对话
     *
     * @param msg
     */
    private void addWelcomeWorld(String msg, int delaTime, boolean isAgentWelcome) {
        // Builds a received message of chat type "6" with a fresh id and a timestamp divided by
        // 1000, the same unit that sendMessage uses.
        RobotChatMessage.MessageContentBean messageContentBean = new RobotChatMessage.MessageContentBean();
        messageContentBean.setbSendFromMine(false);
        messageContentBean.setBaseMsgId(MathUtils.getUUID());
        messageContentBean.setDate(DateUtils.getCurrentTime() / 1000);
        messageContentBean.setSmartChatType("6");
        messageContentBean.setbSmartAgentWelcomMessage(isAgentWelcome);
        messageContentBean.setMessage(msg);
        // Nothing is queued when the list view is gone. The runnable checks again because the view
        // can be destroyed during the delay.
        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView == null || supportChatMessageListAdapt == null) {
                        return;
                    }
                    supportChatMessageListAdapt.addData(messageContentBean);
                    scrollToBottom();
                }
            }, delaTime);
        }
    }


    @Override
    public void showQuickQuestionListView(List<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeanList, boolean delaRequest) {
        RobotChatMessage.MessageContentBean messageContentBean = new RobotChatMessage.MessageContentBean();
        messageContentBean.setbQuickQuestionType(true);
        messageContentBean.setQuestionListBeanList(questionListBeanList);
        // A delayed request inserts the question list at the top without scrolling; otherwise it
        // is appended and the list scrolls to it.
        if (delaRequest) {
            supportChatMessageListAdapt.addData(0, messageContentBean);
        } else {
            supportChatMessageListAdapt.addData(messageContentBean);
            scrollToBottom();
        }

    }

    @Override
    public void showQuickQuestionListViewGuess(List<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeanList) {
        // A single guess skips the list and asks for that question's answer directly, with
        // relevance checking false; an empty list still becomes a guess item with no entries.
        if (questionListBeanList.size() == 1) {
            mPresenter.getIndMsgAndRelevanceById(questionListBeanList.get(0).getId(), userName, userId, questionListBeanList.get(0).getIndustryQuestion(), false);
            return;
        }
        RobotChatMessage.MessageContentBean messageContentBean = new RobotChatMessage.MessageContentBean();
        messageContentBean.setbQuickQuestionGuessType(true);
        messageContentBean.setQuestionListBeanList(questionListBeanList);

        supportChatMessageListAdapt.addData(messageContentBean);
        scrollToBottom();
    }


    /**
     * 初始化View
     */
    private void initViews() {

        addSendView.setVisibility(View.GONE);

        // Looked up here because the keyboard listener resizes this spacer to the keyboard height.
        bottomSpaceView = getView().findViewById(R.id.bottomSpaceView);
        // Actions are laid out in one horizontal row.
        operateRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        supportChatOperateAdapter = new SupportChatOperateAdapter(new ArrayList<>());
        supportChatOperateAdapter.bindToRecyclerView(operateRecyclerView);

        // Posted so that it runs after the list is attached, when its root window insets can be
        // read.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    DisplayCutout displayCutout = recyclerView.getRootWindowInsets().getDisplayCutout();
                    if (displayCutout != null) {
                        topHeight = displayCutout.getSafeInsetTop();
                    }
                }
            }
        });


        // The adapter exists only from here on; presenter callbacks that run before initViews
        // would find it null.
        supportChatMessageListAdapt = new SmartRobotChatMessageListAdapt(new ArrayList<>());
        supportChatMessageListAdapt.setNickName(userName);
        linearManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearManager);
        supportChatMessageListAdapt.bindToRecyclerView(recyclerView);

        supportChatMessageListAdapt.setOnGoCustomChatListener(new SmartRobotChatMessageListAdapt.OnGoCustomChatListener() {
            @Override
            public void onCustomChat() {
                if (getActivity() != null && getActivity() instanceof SmartAgentActivity) {
                    ((SmartAgentActivity) getActivity()).onGoCJChat();
                }
            }
        });

        // Beans without question text or id are ignored, so no request or echo bubble is made for
        // them.
        supportChatMessageListAdapt.setOnQuickQusetionSelectListener(new SmartRobotChatMessageListAdapt.OnQuickQusetionSelectListener() {
            @Override
            public void onSelectQuestion(SmartRobotQuickQuestionBean.QuestionListBean questionListBean, boolean isQuickQuestionGuess) {
                if (questionListBean == null || TextUtils.isEmpty(questionListBean.getIndustryQuestion()) || TextUtils.isEmpty(questionListBean.getId())) {
                    return;
                }
                dealQuickQuestionEvent(questionListBean, isQuickQuestionGuess);
            }
        });

        // Any scroll state change hides the keyboard if it is up and closes the attachment panel.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (BaseChatFragment.this.recyclerView == null) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                if (bKeyBoardUp) {
                    CommonUtils.hideInput(BaseChatFragment.this.recyclerView);
                }
                showOrHideAddSendLayout(false);
            }
        });
        //关闭上下拉刷新
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        //增加键盘监听
        addSoftKeyBoardListenerASWeixin();


        addSendLayout.setVisibility(View.GONE);


        // Image taps open a preview of the URL kept in the message text, and feedback buttons rate
        // an answer only once: a null solved state means it is not yet rated.
        supportChatMessageListAdapt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.messageImageView) {
                    RobotChatMessage.MessageContentBean messageContentBean = (RobotChatMessage.MessageContentBean) supportChatMessageListAdapt.getData().get(position);
                    if (messageContentBean.bImageType()) {
                        if (!TextUtils.isEmpty(messageContentBean.getMessage())) {
                            ImagePreviewActivity.startImagePreviewActivity(getContext(), messageContentBean.getMessage(), messageContentBean.getBaseMsgId());
                        } else {
                            ToastHelper.warningWithicon(getString(R.string.toast_expired_picture));
                        }
                    }
                } else if (view.getId() == R.id.goodAccessView) {
                    //需要吧index位置的答案解决状态显示
                    if (supportChatMessageListAdapt.getItem(position).getAccessAnswerSolved() == null) {
                        mPresenter.accessAnswer(userName, supportChatMessageListAdapt.getItem(position).getIndMsgId(), supportChatMessageListAdapt.getItem(position).getBaseMsgId(), true, userName, supportChatMessageListAdapt.getItem(position).getDate());
                    }
                } else if (view.getId() == R.id.badAccessView) {
                    if (supportChatMessageListAdapt.getItem(position).getAccessAnswerSolved() == null) {
                        mPresenter.accessAnswer(userName, supportChatMessageListAdapt.getItem(position).getIndMsgId(), supportChatMessageListAdapt.getItem(position).getBaseMsgId(), false, userName, supportChatMessageListAdapt.getItem(position).getDate());
                    }
                }
            }
        });

        // Touches on the list are consumed while the operate overlay is visible, so the list
        // neither scrolls nor clicks under it.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (operateBaseLayout != null && operateBaseLayout.getVisibility() == View.VISIBLE) {
                    return true;
                }
                return false;
            }
        });
        // Must be assigned before onOperateBaseLayoutClicked, which dereferences it. The touch
        // listener above reads the field at touch time, so setting it afterwards still works.
        operateBaseLayout = getView().findViewById(R.id.operateBaseLayout);
        onOperateBaseLayoutClicked();
    }

    /**
     * 处理快问快答时间
     *
     * @param questionListBean
     */
    private void dealQuickQuestionEvent(SmartRobotQuickQuestionBean.QuestionListBean questionListBean, boolean isQuickQuestionGuess) {
        // The answer request goes out first; the question is then echoed as the user's own bubble
        // with clearInput false, so sendMessage returns before its own matching request and only
        // one request is sent.
        mPresenter.getIndMsgAndRelevanceById(questionListBean.getId(), userName, userId, questionListBean.getIndustryQuestion(), isQuickQuestionGuess);
        sendMessage(getQuickQuestionContent(questionListBean), false, true);
    }


    /**
     * 初始化操作
     */
    private void initOperateLayout(RobotChatMessage.MessageContentBean messageContentBean) {
        // The list is replaced only when the message kind matches a set; otherwise the adapter
        // keeps whatever list it had before, and the overlay is hidden if that list is empty.
        if (messageContentBean.isbSendFromMine()) {
            if (messageContentBean.bImageType()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(operateMineImageArray));
            } else if (messageContentBean.bTextType()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(operateMineTextArray));
            }
        }
        if (!messageContentBean.isbSendFromMine() && messageContentBean.bTextType()) {
            supportChatOperateAdapter.replaceData(Arrays.asList(operateOtherTextArray));
        }

        if (supportChatOperateAdapter.getData() == null || supportChatOperateAdapter.getData().size() == 0) {
            onOperateBaseLayoutClicked();
        }

        // The listener is set again on each call and acts on the message at
        // mLastOperateItemOperate, so that index must point at the message the actions were built
        // for.
        supportChatOperateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (supportChatMessageListAdapt != null) {
                    String operateString = supportChatOperateAdapter.getItem(position);
                    if (TextUtils.isEmpty(operateString)) {
                        return;
                    }
                    RobotChatMessage.MessageContentBean operatedMessage = supportChatMessageListAdapt.getItem(mLastOperateItemOperate);
                    switch (operateString) {
                        // Copies the message text to the clipboard under the label "Label". After
                        // any action, including unmatched ones, the overlay is closed.
                        case OPERATE_NAME_COPY:
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            //数据
                            ClipData clip = ClipData.newPlainText("Label", operatedMessage.getMessage());
                            clipboard.setPrimaryClip(clip);
                            break;
                        default:
                            break;
                    }
                    onOperateBaseLayoutClicked();
                }
            }
        });
    }

    /**
     * 增加发送界面切换
     */
    public void addSend() {
        // Keyboard up and panel closed: hide the keyboard and only set the flag, so the layout
        // listener opens the panel once the keyboard is down. Keyboard down: toggle the panel
        // directly and scroll to the newest message when opening.
        if (bKeyBoardUp) {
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
     * 增加发送
     */
    private void showOrHideAddSendLayout(boolean isShow) {
        // Updates the flag, the panel visibility, the toggle icon and the label text together, so
        // all four stay in step.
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


    private void addSoftKeyBoardListenerASWeixin() {
        if (getActivity() == null) {
            return;
        }
        screenHeight = DpPxUtils.getHeith(getContext());

        keyBoardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (bottomSpaceView == null) {
                    return;
                }
                if (getActivity() == null || getActivity().getWindow() == null) {
                    return;
                }
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The keyboard counts as open when the visible frame ends more than 100 px above
                // the screen height. Example: screenHeight 2000 and r.bottom 1200 give a spacer
                // height of 800 + topHeight.
                if (r.bottom < screenHeight - 100) {
                    // Work is done only on a change of state. The spacer's requestLayout triggers
                    // this listener again, and the flag stops that from repeating the resize.
                    if (!bKeyBoardUp) {
                        showOrHideAddSendLayout(false);
                        bottomSpaceView.getLayoutParams().height = screenHeight - r.bottom + topHeight;
                        bottomSpaceView.requestLayout();
                        bKeyBoardUp = true;
                        scrollToBottom();
                        //发送键盘显示了
                        EventBus.getDefault().postSticky(new KeyBoardEvent(1));
                    }
                } else {
                    if (bKeyBoardUp) {
                        bKeyBoardUp = false;
                        EventBus.getDefault().postSticky(new KeyBoardEvent(2));
                        bottomSpaceView.getLayoutParams().height = 0;
                        bottomSpaceView.requestLayout();
                        // Reopens the panel when addSend asked for it while the keyboard was still
                        // up.
                        if (bAddLayoutShow) {
                            showOrHideAddSendLayout(true);
                        }
                    }
                }
            }
        };
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyBoardLayoutListener);
    }

    /**
     * 滚动到底部
     */
    protected void scrollToBottom() {
        if (recyclerView == null) {
            return;
        }
        // Posted so that the scroll runs after the adapter change has been queued to the list,
        // then targets the last item.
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
     * 操作栏点击
     */
    public void onOperateBaseLayoutClicked() {
        operateBaseLayout.setVisibility(View.GONE);
    }

    /**
     * 发送消息
     */
    public void sendMessage() {
        // Text is trimmed, and blank input sends nothing and keeps the keyboard open.
        String message = messageInputView.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        sendMessage(message, true, true);
        CommonUtils.hideInput(messageInputView);
    }


    /**
     * isDefaultMSG decides whether the user's bubble is added. With clearInput false, the method
     * stops after scrolling, so no matching request is made; the quick-question path relies on
     * this.
     */
    public void sendMessage(String message, boolean clearInput, boolean isDefaultMSG) {
        RobotChatMessage.MessageContentBean messageText = new RobotChatMessage.MessageContentBean();
        messageText.setbSendFromMine(true);
        messageText.setBaseMsgId(MathUtils.getUUID());
        messageText.setDate(DateUtils.getCurrentTime() / 1000);
        messageText.setSmartChatType("1");
        messageText.setMessage(message);

        if (isDefaultMSG) {
            supportChatMessageListAdapt.addData(messageText);
        }
        scrollToBottom();


        if (!clearInput) {
            return;
        }
        messageInputView.setText("");

        // Numeric shortcut: text under 4 characters that parses as an int picks a one-based entry
        // from the presenter's last question list. Example: "2" gives index 1; "0" gives -1 and is
        // rejected; an index out of range falls through to normal matching.
        if (APPController.getInstance().showSmartChatNumberQuickAnswer() && CommonUtils.canParseInt(message) && message.length() < 4) {
            int number = Integer.parseInt(message) - 1;
            if (mPresenter.getLastLocalQuestionList() != null && number < mPresenter.getLastLocalQuestionList().size() && number >= 0) {
                SmartRobotQuickQuestionBean.QuestionListBean questionListBean = mPresenter.getLastLocalQuestionList().get(number);
                mPresenter.getIndMsgAndRelevanceById(questionListBean.getId(), userName, userId, questionListBean.getIndustryQuestion(), mPresenter.isCheckRelevance());
                return;
            }
        }


        // Trace for "hi" sent three times: after the first, last="hi" and second=""; after the
        // second, both are "hi"; the third matches both, so the agent prompt is shown, history
        // resets, and no request goes out. Numeric shortcuts return earlier and leave this history
        // unchanged.
        if (TextUtils.equals(lastMessage, message) && TextUtils.equals(secondMessage, message)) {
            showAgent();
            lastMessage = "";
            secondMessage = "";
            return;
        }
        secondMessage = lastMessage;
        lastMessage = message;
        mPresenter.getMatchAnswerOrQuestionList(messageText, userName, userId);

    }

    /**
     * 显示自动回复消息
     *
     * @param sendMessage
     * @param receiveMessage
     */
    @Override
    public void showResponseMessageView(RobotChatMessage.MessageContentBean sendMessage, RobotChatMessage.MessageContentBean receiveMessage) {
        if (sendMessage != null) {
            // The presenter's send status is copied onto the local bubble with the same id, and
            // only that row is refreshed.
            int sendMessageIndex = findMessageById(sendMessage.getBaseMsgId());
            if (sendMessageIndex >= 0) {
                supportChatMessageListAdapt.getItem(sendMessageIndex).setMessageSendStatus(sendMessage.getMessageSendStatus());
                supportChatMessageListAdapt.notifyItemChanged(sendMessageIndex);
            }
        }
        if (receiveMessage != null) {
            supportChatMessageListAdapt.addData(receiveMessage);
            // The list auto-scrolls only when the user is near the end. Example: with 20 items
            // after the add and the last visible at 18, the difference is 2, so it scrolls; at 10
            // it does not. A value of 0 or -1 (nothing visible) never scrolls.
            lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
            if (lastVisibleItemPosition > 0 && Math.abs(lastVisibleItemPosition - supportChatMessageListAdapt.getData().size()) < 3) {
                scrollToBottom();
            }
        }

    }

    @Override
    public void showAgent() {
        addWelcomeWorld(getString(R.string.label_no_matched_result_you_can_talk_to_an_online_agent_for_help), 0, true);
    }

    /**
     * 获取onclickId的位置 没有位置返回-1
     *
     * @param messageId
     * @return
     */
    protected int findMessageById(String messageId) {
        // Searches from the end because recent messages sit at the bottom, and returns the last
        // index with that id, or -1 when there is none or no adapter.
        int adaptIndex = -1;
        if (supportChatMessageListAdapt != null) {
            for (int i = supportChatMessageListAdapt.getData().size() - 1; i >= 0; i--) {
                if (TextUtils.equals(supportChatMessageListAdapt.getItem(i).getBaseMsgId(), messageId)) {
                    adaptIndex = i;
                    break;
                }
            }
        }
        return adaptIndex;
    }

    /**
     * 选择拍照
     *
     * @param view
     */
    public void goTakePhoto(View view) {
        // The helper is created once and reused; later calls only choose the source.
        if (pickOnePhotoHelper == null) {
            pickOnePhotoHelper = PickOnePhotoHelper.getInstance(getActivity(), new PickOnePhotoHelper.OnSelectPhotoListener() {
                @Override
                public void onSelectPhotoComplete(String photoPath) {
                    if (TextUtils.isEmpty(photoPath) || !new File(photoPath).exists()) {
                        return;
                    }
                    showLoading();
                    MathUtils.getUUID();
                }
            });
        }
        // takePhotoView passes true and photographLayout passes false; any other view does
        // nothing.
        if (view.getId() == R.id.takePhotoView) {
            pickOnePhotoHelper.onSetupSelect(true);
        } else if (view.getId() == R.id.photographLayout) {
            pickOnePhotoHelper.onSetupSelect(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards picker results so that the helper can finish a pending photo selection.
        super.onActivityResult(requestCode, resultCode, data);
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        // The listener sits on the activity's decor view, so it must be removed here or it would
        // keep running against this fragment after its view is gone.
        if (keyBoardLayoutListener != null && getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyBoardLayoutListener);
        }
        keyBoardLayoutListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onDestory();
        }
    }

    @Override
    public void getDataFinish() {
        // Each state is finished only if it is active, so calling this when idle does nothing.
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showRefreshData(List<RobotChatMessage.MessageContentBean> messageList) {
        // Replaces the whole message list, makes the list visible and scrolls to the newest item.
        refreshLayout.finishRefresh();
        supportChatMessageListAdapt.replaceData(messageList);
        recyclerView.setVisibility(View.VISIBLE);
        scrollToBottom();
    }

    @Override
    public void showLoadMoreData(List<RobotChatMessage.MessageContentBean> messageList) {
        recyclerView.setVisibility(View.VISIBLE);
        refreshLayout.finishLoadMore();
        // Older messages are inserted at index 0 and no scroll is requested.
        supportChatMessageListAdapt.addData(0, messageList);
    }

    @Override
    public void showNoMoreData() {
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void showAccessAnswerSucceed(String indMsgId, String baseMsgId, boolean isSolved, String userName, long createTime) {
        // The adapter marks the rated message. A solved answer adds a thanks line, and an unsolved
        // one adds the agent-welcome entry after 1 second.
        supportChatMessageListAdapt.showAccessAnswerSucceed(baseMsgId, isSolved, createTime);
        if (isSolved) {
            addWelcomeWorld(DropShippingApplication.getInstance().getString(R.string.label_chat_thanks_for_your_feedback), 0, false);
        } else {
            addWelcomeWorld("", 1000, true);
        }
    }


    private String getQuickQuestionContent(SmartRobotQuickQuestionBean.QuestionListBean bean) {
        // The question is stored as HTML, so it is converted to plain text before being echoed as
        // a bubble.
        return Html.fromHtml(bean.getIndustryQuestion()).toString();
    }

}

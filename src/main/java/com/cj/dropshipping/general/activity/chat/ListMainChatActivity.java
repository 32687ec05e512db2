/*
 * Runs a support chat screen on top of MainChatActivity: it builds the message list and a
 * horizontal long-press action bar, sends text, images and ticket data through imSocketBinder, and
 * shows the results that come back. IM notifications arrive as sticky EventBus posts of
 * IMChatMessage and are handled in one switch that appends, prepends or patches adapter rows found
 * by message id. The adapter's data list is the state that most paths read and write, and the
 * quoted message is kept in the static IMConstants.quoteBean. Keyboard visibility is tracked by a
 * global layout listener that resizes a bottom spacer view and works with the plus menu through
 * bKeyBoardUp and bAddLayoutShow.
 */
package com.cj.dropshipping.general.activity.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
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
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ChatMessageListAdapt;
import com.cj.dropshipping.dataCore.adapter.SupportChatOperateNewAdapter;
import com.cj.dropshipping.dataCore.bean.events.IMChatMessage;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;
import com.cj.dropshipping.dataCore.bean.pojo.notify.AddSourcingTicketDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.TranslateResultBean;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.dialog.NormalRemindWaBindResultDialog;
import com.cj.dropshipping.general.dialog.owned.ResendBottomDialog;
import com.cj.dropshipping.general.helper.PickMultiPhotoHelper;
import com.cj.dropshipping.general.mvp.presenter.chat.MainChatAppPresenter;
import com.cj.dropshipping.general.service.IM.IMConstants;
import com.cj.dropshipping.general.service.IM.param.EndNowInfo;
import com.cj.dropshipping.general.service.IM.param.MemberParam;
import com.cj.dropshipping.general.service.IM.param.MessageContentBean;
import com.cj.dropshipping.general.service.IM.param.ModelMessageBean;
import com.cj.dropshipping.general.service.IM.param.QuoteBean;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LanguageUtil;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import moudle.cj.common.Constants;
import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.app.APPController;
import moudle.cj.common.dataCore.event.LogOutEvent;
import moudle.cj.common.dataCore.event.WhatsAppCodeEvent;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The long-press bar chooses its actions from the fixed arrays below. A chosen quote lives in the
 * static IMConstants.quoteBean, which the close icon and onDestroy both reset to null.
 */
@Deprecated
public class ListMainChatActivity extends MainChatActivity<MainChatAppPresenter> {
    /**
     * These names are shown as the bar's items and are also the switch labels in
     * initOperateLayout's click listener, so a displayed name must equal its constant exactly or a
     * tap does nothing.
     */
    private static final String OPERATE_NAME_COPY = "Copy";
    private static final String OPERATE_NAME_QUOTE = "Quote";
    private static final String OPERATE_NAME_RECALL = "Recall";
    private static final String OPERATE_NAME_TRANSLATE = "Translate";

    /**
     * initChatListView uses operateRecyclerView, operateContentLayout, addSendLayout and iv_close
     * without null checks, so these views must already be set when it runs.
     */
    View bottomSpaceView;
    View operateBaseLayout;
    View operateBenchView;
    RecyclerView operateRecyclerView;
    LinearLayout operateContentLayout;
    ImageView iv_arrow_operate;
    ImageView iv_arrow_operate_right;
    EditText messageInputView;
    ImageView addSendView;
    LinearLayout addSendLayout;

    /**
     * These views make up the quote preview bar above the input. The Quote action fills and shows
     * them, and the close icon and sendMessage hide them again.
     */
    TextView quoteName;
    TextView quoteContent;
    ImageView iv_close;
    LinearLayout quoteLayout;
    View quoteLine;
    ImageView iv_quote;
    ImageView ic_video_quote;
    /**
     * Adapter for the action bar; initOperateLayout replaces its data on each long press.
     */
    private SupportChatOperateNewAdapter supportChatOperateAdapter;

    //长按消息弹窗的操作项 按消息类型以及是否为自己发送的消息区分
    private final String[] operateMineTicketArray = new String[]{OPERATE_NAME_QUOTE, OPERATE_NAME_RECALL};
    /**
     * Only the sender's own messages get Recall, and only text messages get Translate. A message
     * type that matches no array leaves the adapter holding the previous long press's list.
     */
    private final String[] operateMineImageArray = new String[]{OPERATE_NAME_COPY, OPERATE_NAME_QUOTE, OPERATE_NAME_RECALL,};
    private final String[] operateOtherImageArray = new String[]{OPERATE_NAME_COPY, OPERATE_NAME_QUOTE};
    private final String[] operateMineTextArray = new String[]{OPERATE_NAME_COPY, OPERATE_NAME_QUOTE, OPERATE_NAME_TRANSLATE, OPERATE_NAME_RECALL,};
    private final String[] operateOtherTextArray = new String[]{OPERATE_NAME_COPY, OPERATE_NAME_QUOTE, OPERATE_NAME_TRANSLATE};
    private final String[] operateOtherWaArray = new String[]{OPERATE_NAME_COPY, OPERATE_NAME_QUOTE};
    private final String[] operateOtherModeArray = new String[]{OPERATE_NAME_QUOTE};
    /**
     * Also set directly by addSend while the keyboard is up, so the layout listener opens the menu
     * once the keyboard has gone.
     */
    private boolean bAddLayoutShow = false;//加号菜单显隐状态
    /**
     * True from the moment the layout listener sees the visible frame shrink by more than 100 px
     * until it sees the frame return.
     */
    private boolean bKeyBoardUp = false;
    /**
     * Keyboard height in pixels measured by addSoftKeyBoardListenerASQQ; it is used to scroll back
     * when the keyboard closes and is then reset to 0.
     */
    private int keyBoardScrollDistance;
    private LinearLayoutManager linearManager;
    /**
     * Refreshed from linearManager just before each auto-scroll decision, so it reflects the list
     * at that moment.
     */
    private int lastVisibleItemPosition;
    /**
     * Window height from DpPxUtils.getHeith; the visible frame's bottom is compared against it to
     * detect the keyboard.
     */
    private int screenHeight;
    /**
     * Only the first history update scrolls to the end, marks messages read, records the push id
     * and may post the greeting; later updates clear none of that.
     */
    private boolean bFirstInit = true;
    /**
     * Top safe inset of the display cutout, added to the spacer height. It stays 0 below API 28 or
     * when there is no cutout.
     */
    private int topHeight = 0;
    /**
     * Written by the showHistory dialog and read by its posted scroll.
     */
    private int scrollTargetPosition;

    /**
     * Maps login name to avatar URL. initMemberParamList replaces the whole map, so any adapter
     * that already holds the old map must be given the new one.
     */
    HashMap<String, String> userImageMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        // Inflated layout for this screen.
        return R.layout.activity_main_chat;
    }

    /**
     * Adapter index of the last long-pressed row. The action listener looks the message up by this
     * index, not by id.
     */
    private int mLastOperateItemOperate;

    /**
     * Created on the first tap of a failed-send icon and reused after that.
     */
    private ResendBottomDialog resendBottomDialog;//重发消息工具类

    /**
     * Adapter index of the row showing the video pop, or -1 when there is none; it is moved
     * forward when history rows are inserted above it.
     */
    private int showCustomVideoPopPosition = -1;
    /**
     * Time in ms of the last pop, used to keep at least two minutes between pops.
     */
    private long lastShowVideoPopTime = 0;
    /**
     * Decided once in initChatListView from the stored pop count.
     */
    private boolean bCanShowVideoPop = false;
    /**
     * Makes sure the stored pop count is increased at most once for each instance of this screen.
     */
    private boolean bAddSPVideoPopCount = false;

    /**
     * Wires the list, the action bar, pull-to-refresh, the keyboard listener and the click
     * handlers, then reads the ticket and abnormal-order extras. It must run before any IM event
     * is handled, because the event handlers use the adapters and linearManager created here.
     */
    @Override
    protected void initChatListView() {
        initMemberParamList();
        // A stored count of 4 enables the video pop for this screen, while 5 or more leaves it
        // disabled.
        if (SPHelper.getSpHelper().getChatCustomVideoPopShowTimeCount() < 5) {
            bCanShowVideoPop = true;
        }

        operateRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        supportChatOperateAdapter = new SupportChatOperateNewAdapter(new ArrayList<>());
        supportChatOperateAdapter.bindToRecyclerView(operateRecyclerView);

        // Posting waits until the list is attached, so root window insets are available; the null
        // check covers a view that is gone by the time the runnable fires.
        recyclerView.post(() -> {
            if (recyclerView == null) {
                return;
            }

            // getDisplayCutout exists only from API 28, so older devices keep topHeight at 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayCutout cutout = recyclerView.getRootWindowInsets().getDisplayCutout();
                if (cutout != null) {
                    int topSafeInset = cutout.getSafeInsetTop();
                    topHeight = topSafeInset;
                }
            }
        });

        // Pull-to-refresh asks for messages older than the first row. With an empty list there is
        // no anchor row, so the refresh ends at once with a toast.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (chatMessageListAdapt.getData().size() == 0) {
                    refreshLayout.finishRefresh();
                    ToastHelper.warningWithicon(getString(R.string.toast_no_more_data));
                    return;
                }
                imSocketBinder.getHistoryMessageList(chatMessageListAdapt.getItem(0));
            }
        });

        linearManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearManager);
        // Turning off change animations lets the frequent notifyItemChanged calls for status,
        // progress and pops redraw a row in place instead of cross-fading it.
        if (recyclerView.getItemAnimator() != null && recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The nickname and avatar map are set before binding, so rows bound right away already
        // have them.
        chatMessageListAdapt = new ChatMessageListAdapt(new ArrayList<>());
        chatMessageListAdapt.setNickName(mNickName);
        chatMessageListAdapt.setUserImageMap(userImageMap);
        chatMessageListAdapt.bindToRecyclerView(recyclerView);

        // This listener is the one registered; it sizes the bottom spacer and closes the plus menu
        // and action bar when the keyboard opens.
        addSoftKeyBoardListenerASWeixin();

        chatMessageListAdapt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click can arrive for a row that was just removed, so the index is checked
                // against the current data before any lookup.
                if (position < 0 || position >= chatMessageListAdapt.getData().size() || chatMessageListAdapt.getItem(position) == null) {
                    return;
                }

                if (view.getId() == R.id.messageSendFailedView) {
                    // The resend dialog is offered only for messages marked failed by the IM_NOTIFY_TYPE_SEND_MESSAGE_FAILED case.
                    if (chatMessageListAdapt.getData().get(position).getMessageSendStatus() != IMConstants.MESSAGE_SEND_FAILED) {
                        return;
                    }
                    // The confirm callback removes the row at the position handed back by the
                    // dialog and then resends that message.
                    if (resendBottomDialog == null) {
                        resendBottomDialog = ResendBottomDialog.newInstance(ListMainChatActivity.this);
                        resendBottomDialog.setItemClickListener(new ResendBottomDialog.ItemClickListener() {
                            @Override
                            public void onConfirm(MessageContentBean messageContentBean, int position) {
                                chatMessageListAdapt.remove(position);
                                imSocketBinder.resendMessage(messageContentBean);
                            }
                        });
                    }
                    resendBottomDialog.showLabelsBottomDialog(chatMessageListAdapt.getItem(position), position);
                } else if (view.getId() == R.id.messageImageView) {
                    // A local image is previewed from its file path and name. A remote image is
                    // previewed from its URL in msgContent, and an empty msgContent is reported as
                    // an expired picture.
                    MessageContentBean messageContentBean = chatMessageListAdapt.getData().get(position);
                    if (messageContentBean.bImageType()) {
                        if (messageContentBean.bLocalImage()) {
                            ImagePreviewActivity.startImagePreviewActivity(ListMainChatActivity.this, messageContentBean.getLocalImageFilePath(), messageContentBean.getLocalImageFileName());
                        } else {
                            if (!TextUtils.isEmpty(messageContentBean.getMsgContent())) {
                                ImagePreviewActivity.startImagePreviewActivity(ListMainChatActivity.this, messageContentBean.getMsgContent(), messageContentBean.getId());
                            } else {
                                ToastHelper.warningWithicon(getString(R.string.toast_expired_picture));
                            }
                        }
                    }
                } else if (view.getId() == R.id.userHeaderImageView) {
                    // Tapping another member's avatar opens their video link in the web view
                    // route. The member is matched by fromProductId against loginName, and taps on
                    // your own avatar are ignored.
                    MessageContentBean messageContentBean = chatMessageListAdapt.getData().get(position);
                    if (!messageContentBean.bSendFromMine()) {
                        MemberParam memberParam = getMemberParamByUserName(messageContentBean.getFromProductId());
                        if (memberParam != null && !TextUtils.isEmpty(memberParam.getYouTubVideo())) {
                            ARouter.getInstance().build("/app/web/WebViewActivity").withString(START_ACTIVITY_INTENT, memberParam.getYouTubVideo()).navigation();
                        }
                    }
                } else if (view.getId() == R.id.quoteContentLayout) {
                    // quoteInfo holds a JSON QuoteBean. If it fails to parse, or has no message
                    // id, the tap does nothing; otherwise the presenter is asked for the log
                    // context around the quoted message.
                    MessageContentBean messageContentBean = chatMessageListAdapt.getData().get(position);
                    Logger.e("引用点击 " + messageContentBean.getId());
                    if (!TextUtils.isEmpty(messageContentBean.getQuoteInfo())) {
                        QuoteBean quoteBean = null;
                        try {
                            quoteBean = new Gson().fromJson(messageContentBean.getQuoteInfo(), QuoteBean.class);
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

        // Any change in scroll state hides the keyboard if it is up and closes the plus menu.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (ListMainChatActivity.this.recyclerView == null) return;
                super.onScrollStateChanged(recyclerView, newState);
                if (bKeyBoardUp) {
                    CommonUtils.hideInput(recyclerView);
                }
                showOrHideAddSendLayout(false);
            }
        });
        // The plus menu starts hidden, which matches bAddLayoutShow being false.
        addSendLayout.setVisibility(View.GONE);
        chatMessageListAdapt.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                MessageContentBean messageBean = chatMessageListAdapt.getData().get(position);
                if (messageBean.bRecall()) {//已经撤回的消息 已经无长按操作
                    return false;
                }

                // This string must match the greeting built in initChatHello exactly, so that
                // local greeting offers no actions on long press.
                if (messageBean.bTextType() && !messageBean.bSendFromMine() && TextUtils.equals(String.format("Hi %s, how may I help you today?", mNickName), messageBean.getMsgContent())) {
                    return false;
                }

                // Only these child views open the bar. Every other id still returns true below, so
                // the long press is used up without showing anything.
                if (view.getId() == R.id.messageTextView ||
                        view.getId() == R.id.messageImageLayout ||
                        view.getId() == R.id.messageImageView ||
                        view.getId() == R.id.waBindLayout ||
                        view.getId() == R.id.ticketLayout ||
                        view.getId() == R.id.modelMessageLayout ||
                        view.getId() == R.id.quoteLayout ||
                        view.getId() == R.id.quoteContentLayout ||
                        view.getId() == R.id.cardMessageLayout) {

                    ((LinearLayout.LayoutParams) operateContentLayout.getLayoutParams()).gravity = messageBean.bSendFromMine() ? Gravity.RIGHT : Gravity.LEFT;
                    // The arrow is drawn on the sender's side: right for your own messages and
                    // left for others.
                    iv_arrow_operate.setVisibility(messageBean.bSendFromMine() ? View.GONE : View.VISIBLE);
                    iv_arrow_operate_right.setVisibility(messageBean.bSendFromMine() ? View.VISIBLE : View.GONE);
                    operateBaseLayout.setVisibility(View.VISIBLE);
                    mLastOperateItemOperate = position;

                    // Any running video pop is closed first so it does not overlap the action bar.
                    closeVideoPop(showCustomVideoPopPosition);
                    //计算高度 使点击空白区域 可关闭效果弹窗
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // The bench view fills the space above the bar, so the bar sits just above the
                    // pressed view. For example, with a view top of 900 px, a 132 px title bar, a
                    // 66 px status bar and the two dimens at 108 and 72 px, the height is
                    // 900-132-66-108-72 = 522 px.
                    operateBenchView.getLayoutParams().height = location[1] - getResources().getDimensionPixelOffset(R.dimen.title_bar_height) - CommonUtils.getStatusHeight(ListMainChatActivity.this) - getResources().getDimensionPixelOffset(R.dimen.dimen36dp) - getResources().getDimensionPixelOffset(R.dimen.dimen24dp);
                    operateBaseLayout.requestLayout();
                    //根据是否是自己的消息 初始化弹窗数据
                    initOperateLayout(messageBean);
                }

                return true;
            }
        });
        //阻断点击页面空白区域后 触发列表点击事件 快速滑动 同时没关闭弹窗情况下 列表会点击某条消息
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return operateBaseLayout != null && operateBaseLayout.getVisibility() == View.VISIBLE;
            }
        });

        // The action bar is hidden at startup.
        onOperateBaseLayoutClicked();

        //由售后跳转过来的聊天室携带的工单ID
        ticketId = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        String abnormal_order = getIntent().getStringExtra("abnormal_order");
        if (!TextUtils.isEmpty(abnormal_order)) {
            Logger.e(String.format("abnormal-order:%s", abnormal_order));
            abnormalContent = String.format("abnormal-order:%s", abnormal_order);
        }

        // Closing the preview also clears the shared static quote selection, not just the views.
        iv_close.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                quoteLayout.setVisibility(View.GONE);
                quoteLine.setVisibility(View.GONE);
                IMConstants.quoteBean = null;
            }
        });

    }

    private String abnormalContent;
    private String ticketId;

    /**
     * Builds the avatar map from the stored chat logos. When two entries share a login name, the
     * later one wins.
     */
    private void initMemberParamList() {
        List<MemberParam> memberParams = SPHelper.getSpHelper().getChatLogo();
        userImageMap = new HashMap<>();
        for (int i = 0; i < memberParams.size(); i++) {
            userImageMap.put(memberParams.get(i).getLoginName(), memberParams.get(i).getImg());
        }
        Logger.e(new Gson().toJson(userImageMap));
        initMemberParamHashMap();
    }

    /**
     * Picks the action list from the sender and the message type, then reinstalls the click
     * listener. That listener finds its message through mLastOperateItemOperate, which the
     * long-press handler set just before.
     */
    private void initOperateLayout(MessageContentBean messageBean) {
        if (messageBean.bSendFromMine()) {
            if (messageBean.bImageType()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(operateMineImageArray));
            } else if (messageBean.bTextType()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(operateMineTextArray));
            } else if (messageBean.bTicketType()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(operateMineTicketArray));
            }
        } else {
            if (messageBean.bImageType()) {//他人的图片类型
                supportChatOperateAdapter.replaceData(Arrays.asList(operateOtherImageArray));
            } else if (messageBean.bTextType()) {//他人的文字类型
                supportChatOperateAdapter.replaceData(Arrays.asList(operateOtherTextArray));
            } else if (messageBean.bWABINDType()) {//WA授权消息
                supportChatOperateAdapter.replaceData(Arrays.asList(operateOtherWaArray));
            } else if (messageBean.bModelType()) {//模版消息
                supportChatOperateAdapter.replaceData(Arrays.asList(operateOtherModeArray));
            }
        }

        supportChatOperateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (chatMessageListAdapt == null) {
                    return;
                }
                //结合 mLastOperateItemOperate 获取到 最后点击的item和它的数据
                String operateName = supportChatOperateAdapter.getItem(position);
                if (TextUtils.isEmpty(operateName)) {
                    return;
                }
                // getItem returns null for an index that is out of range, and then no action runs;
                // the bar is still hidden below.
                MessageContentBean messageContentBean = chatMessageListAdapt.getItem(mLastOperateItemOperate);
                if (messageContentBean != null && operateName != null) {
                    switch (operateName) {
                        case OPERATE_NAME_QUOTE://引用
                            // An image whose content is empty cannot be quoted, so the action
                            // stops without showing the preview.
                            if (TextUtils.equals("2", messageContentBean.getMsgType()) && TextUtils.isEmpty(messageContentBean.getMsgContent())) {
                                break;
                            }
                            quoteLayout.setVisibility(View.VISIBLE);
                            quoteLine.setVisibility(View.VISIBLE);
                            // Your own message, or one whose fromProductId equals your login name,
                            // shows your nickname; any other message shows its fromProductId.
                            if (messageContentBean.bSendFromMine() || TextUtils.equals(UserDataManager.instance().getUserInfo().getLoginName(), messageContentBean.getFromProductId())) {
                                quoteName.setText(mNickName + ":");
                            } else {
                                quoteName.setText(messageContentBean.getFromProductId() + ":");
                            }
                            // The bean stored here is the selection that the close icon and
                            // onDestroy clear.
                            IMConstants.quoteBean = messageContentBean;
                            // The video badge is reset first, because only the template-video
                            // branch turns it back on.
                            ic_video_quote.setVisibility(View.GONE);
                            // Type "1" shows the decoded text. Type "2" with content loads the
                            // image and makes the text INVISIBLE rather than GONE, so the bar
                            // keeps its height.
                            if ("1".equals(messageContentBean.getMsgType())) {
                                iv_quote.setVisibility(View.GONE);
                                quoteContent.setVisibility(View.VISIBLE);
                                quoteContent.setText(messageContentBean.getDecodeMsgContent());
                            } else if ("2".equals(messageContentBean.getMsgType()) && !TextUtils.isEmpty(messageContentBean.getMsgContent())) {
                                iv_quote.setVisibility(View.VISIBLE);
                                quoteContent.setVisibility(View.INVISIBLE);
                                ImageLoader.loadOssImage(ListMainChatActivity.this, messageContentBean.getDecodeMsgContent(), iv_quote);
                            } else if (messageContentBean.bWABINDType()) {
                                iv_quote.setVisibility(View.GONE);
                                quoteContent.setVisibility(View.VISIBLE);
                                quoteContent.setText(messageContentBean.getDecodeMsgContent());
                            } else if (messageContentBean.bModelType()) {
                                ModelMessageBean messageBean = messageContentBean.getModelMessage();
                                if (messageBean != null) {
                                    String headContent = messageBean.getHeadContent();
                                    if (!TextUtils.isEmpty(headContent)) {
                                        quoteContent.setText(headContent);
                                        quoteContent.setVisibility(View.VISIBLE);
                                        iv_quote.setVisibility(View.GONE);
                                    } else {
                                        quoteContent.setVisibility(View.INVISIBLE);
                                        iv_quote.setVisibility(View.GONE);
                                        if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(messageBean.getComponents())) {
                                            // The label lets each handled parameter type stop the
                                            // scan at the first header that matched.
                                            here:
                                            for (ModelMessageBean.ComponentsDTO dto : messageBean.getComponents()) {
                                                if (dto != null && "header".equalsIgnoreCase(dto.getType())) {
                                                    List<ModelMessageBean.ComponentsDTO.ParametersDTO> parametersDTO = dto.getParameters();
                                                    if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(parametersDTO)) {
                                                        ModelMessageBean.ComponentsDTO.ParametersDTO parametersDTO1 = parametersDTO.get(0);
                                                        if ("video".equalsIgnoreCase(parametersDTO1.getType()) && parametersDTO1.getVideo() != null && !TextUtils.isEmpty(parametersDTO1.getVideo().getLink())) {
                                                            // Video thumbnails are cached as the MD5 of the link
                                                            // plus ".jpg", the same name the history prefetch in
                                                            // the IM_NOTIFY_TYPE_HISTORY_UPDATE case checks.
                                                            File file = new File(FileUtils.getSavedImageFileDir(), MathUtils.getStringMD5(parametersDTO1.getVideo().getLink()) + ".jpg");
                                                            if (file.exists()) {
                                                                ImageLoader.loadFileImage(ListMainChatActivity.this, file, iv_quote);
                                                                iv_quote.setVisibility(View.VISIBLE);
                                                                ic_video_quote.setVisibility(View.VISIBLE);
                                                            } else {
                                                                //获取视频缩略图
                                                                SPHelper.getSpHelper().getVideoBitmap(parametersDTO1.getVideo().getLink())
                                                                        .doOnNext((bitmap) -> {
                                                                            if (file.exists()) {
                                                                                ImageLoader.loadFileImage(ListMainChatActivity.this, file, iv_quote);
                                                                                iv_quote.setVisibility(View.VISIBLE);
                                                                                ic_video_quote.setVisibility(View.VISIBLE);
                                                                            }
                                                                        })
                                                                        .subscribe();
                                                                iv_quote.setVisibility(View.GONE);
                                                                ic_video_quote.setVisibility(View.GONE);
                                                            }
                                                            break here;
                                                        } else if ("document".equalsIgnoreCase(parametersDTO1.getType()) && parametersDTO1.getDocument() != null && !TextUtils.isEmpty(parametersDTO1.getDocument().getLink())) {
                                                            // A document header shows a fixed file icon instead
                                                            // of a preview.
                                                            iv_quote.setImageResource(R.mipmap.common_ic_chat_model_pdf);
                                                            iv_quote.setVisibility(View.VISIBLE);
                                                            break here;
                                                        } else if ("image".equalsIgnoreCase(parametersDTO1.getType()) && parametersDTO1.getImage() != null && !TextUtils.isEmpty(parametersDTO1.getImage().getLink())) {
                                                            ImageLoader.loadChatImage(ListMainChatActivity.this, parametersDTO1.getImage().getLink(), iv_quote);
                                                            iv_quote.setVisibility(View.VISIBLE);
                                                            break here;
                                                        }
                                                    }
                                                }
                                            }

                                        }

                                        if (!TextUtils.isEmpty(messageBean.getBodyContent())) {
                                            quoteContent.setText(messageBean.getBodyContent());
                                            quoteContent.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } else if (messageContentBean.bTicketType()) {
                                String content = messageContentBean.getDecodeMsgContent();
                                try {
                                    AddSourcingTicketDetailResponse.ResultBean ticket = new Gson().fromJson(messageContentBean.getDecodeMsgContent(), AddSourcingTicketDetailResponse.ResultBean.class);
                                    if (ticket != null && !TextUtils.isEmpty(ticket.getBusinessNum()) && !TextUtils.isEmpty(ticket.getType())) {
                                        content = TextUtils.equals("Order Issue", ticket.getType()) ? getString(R.string.label_order_issue) + ": " + ticket.getBusinessNum() : getString(R.string.label_product_issue) + ": " + ticket.getBusinessNum();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                quoteContent.setText(content);
                                quoteContent.setVisibility(View.VISIBLE);
                                iv_quote.setVisibility(View.GONE);
                            }
                            break;
                        case OPERATE_NAME_RECALL://撤回
                            // Only messages holding status MESSAGE_SEND_OK may be recalled. The window is
                            // measured in seconds against localCreateTime: a message created at
                            // 1000 s and recalled at 1181 s is 181 s old, which exceeds 180, so it
                            // is refused.
                            if (messageContentBean.getMessageSendStatus() != IMConstants.MESSAGE_SEND_OK) {
                                ToastHelper.warningWithicon(getString(R.string.toast_the_message_being_send_cannot_be_recalled));
                            } else {
                                //查看是否超过三分钟 如果是 提示不能撤回 否则直接撤回
                                if (DateUtils.getCurrentTime() / 1000 - messageContentBean.getLocalCreateTime() > 180) {
                                    ToastHelper.warningWithicon(getString(R.string.suggest_message_cant_recall_after_three_minutes));
                                } else {
                                    imSocketBinder.recallMessage(messageContentBean);
                                }
                            }
                            break;
                        // The decoded text is copied as plain text; for an image this is its URL.
                        case OPERATE_NAME_COPY://复制
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", messageContentBean.getDecodeMsgContent());
                            clipboard.setPrimaryClip(clip);
                            break;
                        case OPERATE_NAME_TRANSLATE:
                            // The target language is looked up by the locale's country. A country
                            // with no entry in the map, such as one not listed, falls back to the
                            // "US" entry.
                            String country = getResources().getConfiguration().locale.getCountry();
                            String toLanguage = LanguageUtil.getAndroidLanguageTranslateMap().get(country);
                            if (TextUtils.isEmpty(toLanguage)) {
                                toLanguage = LanguageUtil.getAndroidLanguageTranslateMap().get("US");
                            }
                            MineLogUtils.e(country + "-->翻译成语言：" + toLanguage);
                            mPresenter.translateMessageContent(messageContentBean, toLanguage, mUserId);
                            break;
                        default:
                    }
                }
                // Every tap, including one that did nothing, closes the action bar.
                onOperateBaseLayoutClicked();
            }
        });
    }


    @Override
    public void showTranslateView(TranslateResultBean.DataBean dataBean) {
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getMessageId())
                && chatMessageListAdapt != null) {
            int position = getMessagePositionById(dataBean.getMessageId(), chatMessageListAdapt.getData());
            if (position >= 0) {
                chatMessageListAdapt.getItem(position).setTranslateContent(dataBean.getTranslateContent());
                chatMessageListAdapt.notifyItemChanged(position);
                recyclerView.scrollBy(0, DpPxUtils.dip2px(ListMainChatActivity.this, 22));
            }
        }
    }

    /**
     * Checked before the send is scheduled and set only when the delayed send actually runs.
     */
    private boolean isSendTicket;

    @Override
    public void showTicketInfo(AddSourcingTicketDetailResponse.ResultBean ticketResultBean) {
        if (ticketResultBean != null && !isSendTicket) {
            String jsonStr = new Gson().toJson(ticketResultBean);
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            try {
                String finalEncodeMessage = URLEncoder.encode(jsonStr, "UTF-8").replaceAll("\\+", "%20");
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imSocketBinder.sendTicketMessage(finalEncodeMessage);
                        isSendTicket = true;
                    }
                }, 2000);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showFail(WhatsAppConnectResponse.DataBean result) {
        if (result != null) {
            NormalRemindWaBindResultDialog.getInstance(this).initDialog("")
                    .setResultData(result)
                    .setClickListener(new NormalRemindWaBindResultDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            if (!isFinishing()) {
                                WebViewActivity.startActivityInstance(ListMainChatActivity.this, "",
                                        Constants.defaultServiceAddress.BASE_URL_LOGIN_WHATSAPP + "2");
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void showEndSucceed() {
        //会话结束  滞留一会  关闭当前界面
        ChatRatingActivity.startActivity(this, "CHAT_RATTING_TYPE_RATING", memberList, imSocketBinder.getTemporaryUserName());
        addSendView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    finish();
                }
            }
        }, 2000);
    }

    /**
     * Id of the last start-send event. A repeated event with the same id is dropped, so the row is
     * not added twice.
     */
    private String receiverSendMessageId;

    @Override
    public void showHistory(String messageId, List<MessageContentBean> data) {
        for (MessageContentBean contentBean : data) {
            if (contentBean.getLongTime() == null) {
                contentBean.setLongTime(0L);
            }
            if (contentBean.getLongTime() == 0 && !TextUtils.isEmpty(contentBean.getCreateDate()) && CommonUtils.canParseInt(contentBean.getCreateDate())) {
                contentBean.setLongTime(Long.parseLong(contentBean.getCreateDate()) / 1000);
            }
            contentBean.setMessageSendStatus(IMConstants.MESSAGE_SEND_OK);
            //0 为向左  1 为向右
            contentBean.setViewType(mUserId.equals(contentBean.getFromUserId()) ? 1 : 0);
        }


        // The dialog height is the screen height without the navigation bar, minus the status bar,
        // minus 88dp.
        int height = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - StatusBarUtils.getStatusHeight(this) - DpPxUtils.dip2px(this, 88);
        new CommonBaseDialog(this, R.layout.dialog_chat_quote_history) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                RecyclerView rv = holder.getView(R.id.rv);
                ChatMessageListAdapt adapt = new ChatMessageListAdapt(data);
                adapt.setNickName(mNickName);
                adapt.setUserImageMap(userImageMap);
                adapt.bindToRecyclerView(rv);
                holder.getView(R.id.iv_close).setOnClickListener(v -> dismiss());
                // The dialog scrolls to the last row by default, or to the row whose id equals the
                // quoted messageId. The zero-delay post lets rv lay out before it scrolls.
                scrollTargetPosition = data.size() - 1;

                for (int i = 0; i < data.size(); i++) {
                    MessageContentBean beanA = data.get(i);
                    if (beanA != null && messageId.equals(beanA.getId())) {
                        scrollTargetPosition = i;
                        break;
                    }
                }
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rv != null) {
                            rv.scrollToPosition(scrollTargetPosition);
                        }
                    }
                }, 0);
            }
        }.setWidthAndHeight(-1, height)
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog();
    }

    /**
     * Toggles the plus menu. When the keyboard is up and the menu is closed, it only hides the
     * keyboard and sets the flag; the layout listener then opens the menu once the keyboard has
     * gone. When the keyboard is down, it opens the menu and scrolls to the bottom, or closes it.
     */
    public void addSend() {
        if (bKeyBoardUp) {//键盘存在 如果加号菜单已出现 则进行隐藏菜单 否则先对输入法操作 然后打开菜单
            if (bAddLayoutShow) {
                showOrHideAddSendLayout(false);
            } else {
                CommonUtils.hideInput(recyclerView);
                bAddLayoutShow = true;
            }
        } else {//键盘不存在 直接打开菜单操作
            if (bAddLayoutShow) {
                showOrHideAddSendLayout(false);
            } else {
                showOrHideAddSendLayout(true);
                scrollToBottom();
            }
        }
    }

    /**
     * Hides the long-press action bar; it is called from many places to close the bar.
     */
    public void onOperateBaseLayoutClicked() {
        operateBaseLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the flag, the layout's visibility, the toggle icon and its label in step. The label is
     * looked up by id on every call.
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
     * Empty or all-space input is ignored. The text is sent URL-encoded with %20 for spaces, or
     * raw if encoding fails. The quote bar is hidden afterwards, but IMConstants.quoteBean is left
     * unchanged here.
     */
    public void sendMessage() {
        String messageContent = messageInputView.getText().toString().trim();
        if (TextUtils.isEmpty(messageContent)) {
            return;
        }
        try {
            String finalEncodeMessage = URLEncoder.encode(messageContent, "UTF-8").replaceAll("\\+", "%20");
            imSocketBinder.sendMessage(finalEncodeMessage);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            imSocketBinder.sendMessage(messageContent);
        }
        messageInputView.setText("");
        quoteLayout.setVisibility(View.GONE);
        quoteLine.setVisibility(View.GONE);
    }

    //-----------------------------监听键盘变化------------------------------------------

    private void addSoftKeyBoardListenerASQQ() {
        // Treats a visible frame more than 100 px shorter than the screen as the keyboard being
        // up. For example, on a 2000 px screen a bottom of 1200 sets the spacer to 800 px and
        // scrolls the list up 800 px.
        screenHeight = DpPxUtils.getHeith(this);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                if (r.bottom < screenHeight - 100) {
                    //监听到的键盘弹起事件
                    if (!bKeyBoardUp) {
                        bKeyBoardUp = true;
                        bottomSpaceView.getLayoutParams().height = screenHeight - r.bottom;
                        keyBoardScrollDistance = screenHeight - r.bottom;

                        bottomSpaceView.requestLayout();
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.scrollBy(0, keyBoardScrollDistance);
                            }
                        }, 0);
                    }
                } else {
                    //键盘收起事件
                    if (bKeyBoardUp) {
                        // The last visible row and its top are saved before the spacer shrinks, so
                        // the scroll back can make up for how far that row moves.
                        lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                        bKeyBoardUp = false;
                        bottomSpaceView.getLayoutParams().height = 0;
                        bottomSpaceView.requestLayout();

                        View view = linearManager.findViewByPosition(lastVisibleItemPosition);
                        if (view != null) {
                            int[] location = new int[2];
                            view.getLocationOnScreen(location);
                            int lastViewsTop = location[1];
                            if (keyBoardScrollDistance > 0) {
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        View view = linearManager.findViewByPosition(lastVisibleItemPosition);
                                        int[] location = new int[2];
                                        view.getLocationOnScreen(location);
                                        int lastViewsDialogTop = location[1];
                                        // This scrolls back by the keyboard height, adjusted by
                                        // how far the saved row moved: a row that rose 50 px makes
                                        // the scroll 800-50 px upward for an 800 px keyboard.
                                        recyclerView.scrollBy(0, -keyBoardScrollDistance + (lastViewsDialogTop - lastViewsTop));
                                        keyBoardScrollDistance = 0;
                                    }
                                }, 0);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * 监听软键盘弹起与收起 调整底部占位高度
     */
    private void addSoftKeyBoardListenerASWeixin() {
        // Sizes the bottom spacer to the keyboard and keeps the plus menu and action bar
        // consistent with it. The 100 px threshold filters out small changes in the frame such as
        // bars.
        screenHeight = DpPxUtils.getHeith(this);

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener can fire after the views are gone, so it stops when the spacer is
                // missing.
                if (bottomSpaceView == null) return;
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                ViewGroup.LayoutParams layoutParams = bottomSpaceView.getLayoutParams();

                //r.bottom是可见区域的底部位置 键盘弹起时会变小
                if (r.bottom < screenHeight - 100) {
                    //监听到的键盘弹起事件
                    if (!bKeyBoardUp) {
                        //键盘弹起时把加号菜单进行收起
                        showOrHideAddSendLayout(false);

                        // The spacer equals the keyboard height plus the cutout inset, with a
                        // 320dp floor for small readings. For example, 500 px plus an 80 px inset
                        // is 580, and at density 3 that is below 200dp (600 px), so it becomes 960
                        // px.
                        layoutParams.height = (screenHeight - r.bottom + topHeight);
                        if (layoutParams.height < DpPxUtils.dip2px(200)) {
                            layoutParams.height = DpPxUtils.dip2px(320);
                        }
                        bottomSpaceView.requestLayout();
                        bKeyBoardUp = true;

                        // The list jumps to the newest message whenever the keyboard opens.
                        scrollToBottom();

                        //点击软键盘 关闭效果弹窗
                        onOperateBaseLayoutClicked();
                    }
                } else {
                    //键盘收起事件
                    if (bKeyBoardUp) {
                        bKeyBoardUp = false;
                        bottomSpaceView.getLayoutParams().height = 0;
                        bottomSpaceView.requestLayout();

                        // This opens the menu that addSend deferred while the keyboard was still
                        // up.
                        if (bAddLayoutShow) {
                            showOrHideAddSendLayout(true);
                        }
                        onOperateBaseLayoutClicked();
                    }
                }

            }
        });
    }

    /**
     * Posting lets the adapter's pending inserts lay out first, so the last index points at the
     * newly added row.
     */
    private void scrollToBottom() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(chatMessageListAdapt.getItemCount() - 1);
                }
            }
        }, 0);
    }

//--------------------------发送图片 照片处理---------------------------------

    private PickMultiPhotoHelper pickMultiPhotoHelper;

    /**
     * Creates the picker once with auto compression off, because startSendImage compresses every
     * file itself. The camera view and the photo-library layout choose between the two select
     * modes.
     */
    public void goTakePhoto(View v) {
        if (pickMultiPhotoHelper == null) {
            pickMultiPhotoHelper = PickMultiPhotoHelper.getInstance(this, new PickMultiPhotoHelper.OnSelectPhotoListener() {
                @Override
                public void onSelectPhotoComplete(List<String> filePaths) {
                    if (!CommonUtils.listIsEmpty(filePaths)) {
                        mPresenter.getOss(filePaths);
                    }
                }
            }, 8);
            pickMultiPhotoHelper.setbNeedAutoCompress(false);
        }
        if (v.getId() == R.id.takePhotoView) {
            pickMultiPhotoHelper.onSetupSelect(true);
        } else if (v.getId() == R.id.photographLayout) {
            pickMultiPhotoHelper.onSetupSelect(false);
        }
    }

    @Override
    public void showOss(List<String> ossResourcePaths, OssResponse.DataDTO dataBean) {
        if (CommonUtils.listIsEmpty(ossResourcePaths)) return;
        if (dataBean == null || CommonUtils.listIsEmpty(dataBean.getFilePaths())) {
            for (String localPath : ossResourcePaths) {
                startSendImage(localPath);
            }
        } else {
            for (int i = 0; i < dataBean.getFilePaths().size(); i++) {
                if (i < ossResourcePaths.size()) {
                    startSendImage(ossResourcePaths.get(i), dataBean.getFilePaths().get(i),
                            dataBean.getAccessKeyId(),
                            dataBean.getAccessKeySecret(),
                            dataBean.getEndpoint(),
                            dataBean.getBucket(),
                            dataBean.getSecurityToken(),
                            dataBean.getDomain());
                }
            }
        }
    }

    /**
     * The picker gets the result after the base class has handled it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pickMultiPhotoHelper != null) {
            pickMultiPhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * @param compressImagePath 待压缩的本地图片路径
     * @param ossInfo           图片oss信息 长度为7
     */
    private void startSendImage(String compressImagePath, String... ossInfo) {
        // Compresses the picked image and schedules the send. A remote path is used as the file
        // name; without one a UUID is used. The local copy is named by the MD5 of that name, with
        // ".jpg" only for the UUID case.
        String finalFileName;
        boolean bNeedEx;
        // The local-only call from showOss passes an empty varargs array, so it takes this branch.
        if (ossInfo == null || ossInfo.length == 0 || TextUtils.isEmpty(ossInfo[0])) {
            finalFileName = MathUtils.getUUID();
            bNeedEx = true;
        } else {
            finalFileName = ossInfo[0];
            bNeedEx = false;
        }

        String finalOutputPath = getComPressImagePath(MathUtils.getStringMD5((finalFileName)), bNeedEx);
        FileUtils.compressImageFile(compressImagePath, finalOutputPath);
        if (new File(finalOutputPath).exists()) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (imSocketBinder != null) {
                        // Only a full set of seven values uses the upload credentials; anything
                        // else sends with just the local path and name.
                        if (ossInfo != null && ossInfo.length == 7) {
                            imSocketBinder.sendImageMessage(finalOutputPath, finalFileName, ossInfo[1], ossInfo[2], ossInfo[3], ossInfo[4], ossInfo[5], ossInfo[6]);
                        } else {
                            imSocketBinder.sendImageMessage(finalOutputPath, finalFileName);
                        }
                    }
                }
            }, 500);
        } else {
            ToastHelper.warningWithicon(getString(R.string.toast_failed_to_find_this_picture));
        }
    }

    //拼接本地图片文件路径
    private String getComPressImagePath(String fileName, boolean bNeedEx) {
        // Joins the chat image directory and the hashed name into the compressed file's path.
        if (bNeedEx) {
            return FileUtils.getSDChatImageFileDir() + File.separator + fileName + ".jpg";
        } else {
            return FileUtils.getSDChatImageFileDir() + File.separator + fileName;
        }
    }

    //---------------------------------事件处理  包括WAbind事件---------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onWALoginEvent(WhatsAppCodeEvent event) {
        // One event can carry several independent instructions, checked in order: a bind code, an
        // end-chat confirmation, a page close and an update id. Each sticky event that is handled
        // is removed so it is not delivered again.
        if (event != null && !TextUtils.isEmpty(event.getBindCode())) {
            EventBus.getDefault().removeStickyEvent(event);
            mPresenter.customerBindWhatsApp(event.getBindCode());
        }
        //确认结束
        if (event != null && event.isEndChat() && !TextUtils.isEmpty(event.getId())) {
            EventBus.getDefault().removeStickyEvent(event);
            Logger.e(event.getId());
            // The confirmation id is also saved in the stored set, so the same end request is not
            // confirmed twice.
            SPHelper.getSpHelper().addChatConfirmId(event.getId());//加入去重set中
            mPresenter.confirmEndChat(event.getId());
            confirmId = event.getId();
        }

        if (event != null && event.isClosePage()) {
            // A close that ends the chat before any confirmation id is recorded goes through
            // showEndSucceed, which opens the rating screen before finishing.
            if (event.isEndChat() && TextUtils.isEmpty(confirmId)) {
                showEndSucceed();
                return;
            }
            if (!isFinishing() && !isDestroyed()) {
                finish();
            }
        }
        //外界主动更新某条消息ID  刷新该消息的结束聊天计数
        if (event != null && !TextUtils.isEmpty(event.getUpdateId()) && chatMessageListAdapt != null) {
            // updateId is also read by the start-send case, which refreshes the end-chat row again
            // there.
            updateId = event.getUpdateId();
            List<MessageContentBean> data = chatMessageListAdapt.getData();
            int position = getMessagePositionById(updateId, data);
            if (position > 0) {
                chatMessageListAdapt.notifyItemChanged(position, "PART_REFRESH_END_CHAT_COUNT");
            }
        }
    }

    private String confirmId;
    private String updateId;

    //登出事件处理
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Event(LogOutEvent event) {
        // Logging out finishes the screen after 2 s if it is still alive.
        if (addSendView != null) {
            addSendView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        finish();
                    }
                }
            }, 2000);
        }
    }

    /**
     * Ensures the ticket info is requested at most once, even if the chat is created several
     * times.
     */
    private boolean isGetTicket;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Event(IMChatMessage imChatMessage) {
        // The sticky event is removed first, so a screen opened later does not receive it again.
        EventBus.getDefault().removeStickyEvent(imChatMessage);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chatMessageListAdapt == null) {
                    return;
                }
                List<MessageContentBean> messageContentBeans = chatMessageListAdapt.getData();
                switch (imChatMessage.getNotifyType()) {
                    case IMChatMessage.IM_NOTIFY_TYPE_RECEIVER_NEW_MEWSSAGE://收到一条新消息的回调
                        MineLogUtils.e("UI", "收到新消息回调");
                        Logger.e(new Gson().toJson(imChatMessage));
                        Matcher matcher = Patterns.WEB_URL.matcher(imChatMessage.getMessageContentBean().getDecodeMsgContent());
                        // Messages with a web URL containing this marker are flagged for a card
                        // when the feature is on. The IM_NOTIFY_TYPE_GET_CJ_EXTRA_INFO case later attaches the card data, and
                        // the ..._FAILED case marks it as failed with -1.
                        if (matcher.find() && !TextUtils.isEmpty((matcher.group())) && matcher.group().contains("shopsite.") && APPController.getInstance().showCharMakeCardFunction()) {
                            imChatMessage.getMessageContentBean().setCardStatus(1);
                        }
                        // New messages always go to the end of the list.
                        chatMessageListAdapt.addData(imChatMessage.getMessageContentBean());

                        //更新最后可见位置 接近底部时滚动到底部
                        lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                        // For example, with 20 rows and the last visible at index 18, the gap of 2
                        // is under 3, so the list follows the new message; a user reading older
                        // rows is left where they are.
                        if (Math.abs(chatMessageListAdapt.getData().size() - lastVisibleItemPosition) < 3) {
                            scrollToBottom();
                        }
                        // A pop needs the feature to be enabled and at least 120000 ms since the
                        // last one. The sender must have a video link. The old pop is closed and
                        // the new one is shown on the message just added.
                        if (bCanShowVideoPop && DateUtils.getCurrentTime() - lastShowVideoPopTime > 1000 * 60 * 2) {//刷新展示YouTube弹窗
                            //查询用户数据 看有没有VIDEO链接 有的话 展示
                            MemberParam memberParam = getMemberParamByUserName(imChatMessage.getMessageContentBean().getFromProductId());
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
                    case IMChatMessage.IM_NOTIFY_TYPE_HISTORY_UPDATE:
                        MineLogUtils.e("UI", "收到一条 更新历史数据 的回调");
                        List<MessageContentBean> contentBeans = imChatMessage.getResultList();

                        // Only the first parameter of the first header is checked. The file name
                        // matches the one the quote preview looks for, so a thumbnail saved here
                        // is reused there.
                        if (!CommonUtils.listIsEmpty(contentBeans)) {//模版消息中的视频 预先缓存缩略图
                            for (MessageContentBean contentBean : contentBeans) {
                                if (contentBean == null) continue;
                                if (contentBean.bModelType()) {
                                    ModelMessageBean messageBean = contentBean.getModelMessage();
                                    if (messageBean != null) {
                                        if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(messageBean.getComponents())) {
                                            here:
                                            for (ModelMessageBean.ComponentsDTO dto : messageBean.getComponents()) {
                                                if (dto != null && "header".equalsIgnoreCase(dto.getType())) {
                                                    List<ModelMessageBean.ComponentsDTO.ParametersDTO> parametersDTO = dto.getParameters();
                                                    if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(parametersDTO)) {
                                                        ModelMessageBean.ComponentsDTO.ParametersDTO parametersDTO1 = parametersDTO.get(0);
                                                        if ("video".equalsIgnoreCase(parametersDTO1.getType()) && parametersDTO1.getVideo() != null && !TextUtils.isEmpty(parametersDTO1.getVideo().getLink())) {
                                                            File file = new File(FileUtils.getSavedImageFileDir(), MathUtils.getStringMD5(parametersDTO1.getVideo().getLink()) + ".jpg");
                                                            if (!file.exists()) {
                                                                SPHelper.getSpHelper().getVideoBitmap(parametersDTO1.getVideo().getLink())
                                                                        .doOnNext((bitmap) -> {
                                                                            //获取视频缩略图
                                                                        }).subscribe();
                                                            }
                                                            break here;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }

                        }

                        // Prepends when the list has rows and the batch is empty or ends no later
                        // than the current first row. Otherwise the list is replaced. For example,
                        // a first row at 500 with a batch ending at 450 prepends, while a batch
                        // ending at 600 replaces.
                        if (chatMessageListAdapt.getData().size() != 0 && (contentBeans.size() <= 0 || messageContentBeans.get(0).getLongTime() >= contentBeans.get(contentBeans.size() - 1).getLongTime())) {
                            chatMessageListAdapt.addData(0, contentBeans);
                            // Rows inserted above move the pop row down by the batch size; index 0
                            // is not moved.
                            if (showCustomVideoPopPosition > 0) {
                                showCustomVideoPopPosition += contentBeans.size();
                            }
                        } else {
                            chatMessageListAdapt.setNewData(contentBeans);
                        }
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh();
                        }
                        if (bFirstInit) {
                            bFirstInit = false;
                            recyclerView.scrollToPosition(chatMessageListAdapt.getData().size() - 1);
                            if (UserDataManager.instance().bUserLogin()) {
                                mPresenter.makeMessageReadStatus(UserDataManager.instance().getUserInfo().getLoginName(), "1");
                            }

                            if (!CommonUtils.listIsEmpty(contentBeans)) {
                                // The last message's push id is kept in the shared Constants for
                                // use outside this screen.
                                Constants.chatPushId = contentBeans.get(contentBeans.size() - 1).getPushId();
                            }
                            initChatHello();
                        }
                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_NO_MORE_MESSAGE_DATA:
                        MineLogUtils.e("UI", "收到一条没有更多历史的回调");
                        refreshLayout.finishRefresh();
                        // With no older messages left, pull-to-refresh is turned off for the rest
                        // of the session.
                        refreshLayout.setEnableRefresh(false);//关闭刷新数据功能
                        initChatHello();
                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_NO_CUSTOMER_ONLINE:
                        MineLogUtils.e("UI", "收到一条 没有客服在线的消息回调");
                        showNoCustomerOnLineView();
                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_DROP_LINE:
                        MineLogUtils.e("UI", "收到一条 被人挤下线的回调");
                        showDropLineView();
                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_SEND_MESSAGE_FAILED://更新消息的发送状态为失败
                        MineLogUtils.e("UI", "收到一条发送失败的回调");
                        // The failed status set here is what lets the resend dialog open for this
                        // row.
                        int position = getMessagePositionById(imChatMessage.getMessageContentBean().getId(), messageContentBeans);
                        if (position >= 0) {
                            messageContentBeans.get(position).setMessageSendStatus(IMConstants.MESSAGE_SEND_FAILED);
                            chatMessageListAdapt.notifyItemChanged(position);
                        }
                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_RECALL_MESSAGE:
                        MineLogUtils.e("UI", "收到一条撤回成功的回调");
                        int position1 = getMessagePositionById(imChatMessage.getId(), messageContentBeans);
                        if (position1 >= 0) {
                            // A recall is marked by changing the row's chat type to "80" and
                            // redrawing it.
                            messageContentBeans.get(position1).setChatType("80");
                            chatMessageListAdapt.notifyItemChanged(position1);
                        }
                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_IMAGE_UPLOAD_PROGRESS_UPDATE:
                        onImageUploadProgressUpdate(imChatMessage);
                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_SYNC_HISTORY_MESSAGE:
                        showProgressView(getString(R.string.progress_chat_history_is_syncing));
                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_SYNC_HISTORY_MESSAGE_SUCCEED:
                        hideLoading();
                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_SYNC_HISTORY_MESSAGE_FAILED:
                        showSyncHistoryMessageFailedView();
                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_MEMBER_LIST:
                        MineLogUtils.e("UI", "收到一条  群内聊天成员信息的回调");
                        // Members are merged by id without duplicates. The avatar map is then
                        // rebuilt from the stored chat logos, not from memberList, and handed to
                        // the adapter.
                        for (MemberParam param : imChatMessage.getMemberList()) {
                            boolean bFind = false;
                            for (MemberParam paramLocal : memberList) {
                                if (paramLocal.getId().equals(param.getId())) {
                                    bFind = true;
                                    break;
                                }
                            }
                            if (!bFind) {
                                memberList.add(param);
                            }
                        }
                        initMemberParamList();
                        chatMessageListAdapt.setUserImageMap(userImageMap);
                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_CREATE_CHAT_FAILED:
                        MineLogUtils.e("UI", "收到一条  多次聊天创建失败 的回调");
                        // 群聊多次创建失败 弹窗提示重试或关闭页面
                        hideLoading();
                        showErrorCreateView();
                        break;
                    case IMChatMessage.IM_NOTIFY_CTEATE_CHAT_SUCCEED:
                        // The ticket info is fetched once, but the abnormal-order message is sent
                        // on every create-succeeded event.
                        if (!TextUtils.isEmpty(ticketId) && !isGetTicket) {
                            mPresenter.getIssueSomeInfo(ticketId);
                            isGetTicket = true;
                        }
                        hideLoading();
                        if (!TextUtils.isEmpty(abnormalContent) && imSocketBinder != null) {
                            imSocketBinder.sendAbnormalOrderMessage(abnormalContent);
                        }
                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_HISTORY_UPDATE_FAILED:
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh();
                        }
                        MineLogUtils.e("UI", "收到一条 历史消息刷新失败的记录");
                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_SEND_MESSAGE_START_SEND:
                        // The end-chat row named by updateId is refreshed only while its end time,
                        // in ms, is still in the future, and its id is added to the stored
                        // confirmation set.
                        if (!TextUtils.isEmpty(updateId)) {
                            List<MessageContentBean> beans = chatMessageListAdapt.getData();
                            int position1A = getMessagePositionById(updateId, beans);
                            if (position1A > 0 && position1A < beans.size()) {
                                MessageContentBean messageContentBean = beans.get(position1A);
                                if (messageContentBean.bEndType()) {
                                    EndNowInfo endNowInfo = new Gson().fromJson(messageContentBean.getMsgContent(), EndNowInfo.class);
                                    if (System.currentTimeMillis() < endNowInfo.getEndTime()) {
                                        SPHelper.getSpHelper().addChatConfirmId(messageContentBean.getId());
                                        Logger.e(new Gson().toJson(SPHelper.getSpHelper().getChatConfirmId()));
                                        chatMessageListAdapt.notifyItemChanged(position1A, "PART_REFRESH_END_CHAT_COUNT");
                                    }
                                }
                            }
                        }
                        //同一条开始发送的回调 已加入过则不再重复添加
                        if (!TextUtils.isEmpty(receiverSendMessageId) && receiverSendMessageId.equals(imChatMessage.getId())) {
                            Log.e("UI", "收到一条开始发送的回调  但该回调在之前已经被加入过了！！！");
                            return;
                        }
                        receiverSendMessageId = imChatMessage.getId();
                        MineLogUtils.e("UI", "收到一条开始发送的回调" + imChatMessage.getMessageContentBean().getImageUploadProgress());
                        Matcher matcher1 = Patterns.WEB_URL.matcher(imChatMessage.getMessageContentBean().getDecodeMsgContent());
                        if (matcher1.find() && !TextUtils.isEmpty((matcher1.group())) && matcher1.group().contains("shopsite.") && APPController.getInstance().showCharMakeCardFunction()) {
                            imChatMessage.getMessageContentBean().setCardStatus(1);
                        }
                        // The sending row is added now with a non-final status; the succeeded case
                        // below patches it by id.
                        chatMessageListAdapt.addData(imChatMessage.getMessageContentBean());
                        recyclerView.scrollToPosition(chatMessageListAdapt.getData().size() - 1);
                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_SEND_MESSAGE_SUCCEED:
                        MineLogUtils.e("UI", "收到一条消息发送成功的回调");
                        // After 500 ms the row is marked sent, and its count and id are copied
                        // from the server bean. Image content is replaced by the uploaded URL.
                        // Later lookups must use the new id.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (chatMessageListAdapt == null) {
                                    return;
                                } else {
                                    List<MessageContentBean> data = chatMessageListAdapt.getData();
                                    int position = getMessagePositionById(imChatMessage.getId(), data);
                                    if (position >= 0) {
                                        if (!TextUtils.isEmpty(ticketId) && data.get(position).bTicketType()) {
                                            mPresenter.sendChatStatus(ticketId);
                                        }
                                        data.get(position).setMessageSendStatus(IMConstants.MESSAGE_SEND_OK);
                                        data.get(position).setAppMsgCount(imChatMessage.getMessageContentBean().getAppMsgCount());
                                        data.get(position).setId(imChatMessage.getMessageContentBean().getId());
                                        if (imChatMessage.getMessageContentBean().bImageType()) {
                                            data.get(position).setMsgContent(imChatMessage.getMessageContentBean().getMsgContent());
                                        }
                                        chatMessageListAdapt.notifyItemChanged(position);
                                    }
                                }
                            }
                        }, 500);
                        break;

                    case IMChatMessage.IM_NOTIFY_TYPE_GET_CJ_EXTRA_INFO:
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (chatMessageListAdapt == null) {
                                    return;
                                } else {
                                    // Runs after 1 s, then attaches the card data to the row and
                                    // follows the bottom if the last visible row is within 2 of
                                    // the end.
                                    int position = getMessagePositionById(imChatMessage.getId(), messageContentBeans);
                                    MineLogUtils.e("UI", "收到一条url解析信息" + position + "    " + chatMessageListAdapt.getItem(chatMessageListAdapt.getData().size() - 1).getId());
                                    if (position >= 0) {
                                        messageContentBeans.get(position).setDspWebCard(imChatMessage.getMessageContentBean().getDspWebCard());
                                        chatMessageListAdapt.notifyItemChanged(position);
                                    }
                                    lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                                    if (Math.abs(chatMessageListAdapt.getData().size() - lastVisibleItemPosition) < 2) {
                                        scrollToBottom();
                                    }
                                }
                            }
                        }, 1000);


                        break;
                    case IMChatMessage.IM_NOTIFY_TYPE_GET_CJ_EXTRA_INFO_FAILED:
                        int position2 = getMessagePositionById(imChatMessage.getId(), messageContentBeans);
                        if (position2 >= 0) {
                            // A card status of -1 marks the card fetch as failed for this row.
                            messageContentBeans.get(position2).setCardStatus(-1);
                            chatMessageListAdapt.notifyItemChanged(position2);
                        }
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Posts a local greeting at most once per 12 hours (43200000 ms): a greeting 10 hours ago
     * skips it, and one 13 hours ago shows it again. The time is saved before the 1 s delayed
     * insert.
     */
    private void initChatHello() {
        long time = SPHelper.getSpHelper().getChatHelloTime();
        if (time != 0 && System.currentTimeMillis() - time < 1000 * 60 * 60 * 12) {//距上次Hello不足12小时 不再显示

        } else {
            //延迟1秒后模拟客服发送一条问候消息
            SPHelper.getSpHelper().saveChatHelloTime(System.currentTimeMillis());
            MemberParam param = new MemberParam();
            param.setImg("https://cdn.shopsite.example/chat/official_logo.png");
            param.setLoginName("Official");
            // The last member whose isAdmin is 1 or 3 replaces the default sender; when there is
            // none, the default sender with a fixed logo image is kept.
            for (MemberParam memberParam : memberList) {
                if (memberParam != null) {
                    if (memberParam.getIsAdmin() == 1 || memberParam.getIsAdmin() == 3) {
                        param = memberParam;
                    }
                }
            }

            MessageContentBean messageContentBean = new MessageContentBean();
            messageContentBean.setFromUserId(param.getEmployeeId());
            messageContentBean.setFromProductId(param.getLoginName());
            messageContentBean.setMsgType("1");
            messageContentBean.setMsgContent(String.format("Hi %s, how may I help you today?", mNickName));
            messageContentBean.setIsRead("1");
            messageContentBean.setViewType(0);
            messageContentBean.setId(MathUtils.getUUID());
            messageContentBean.setLocalCreateTime(DateUtils.getCurrentTime() / 1000);
            messageContentBean.setLongTime(DateUtils.getCurrentTime() / 1000);

            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (chatMessageListAdapt != null && recyclerView != null) {
                        chatMessageListAdapt.addData(messageContentBean);
                        recyclerView.scrollToPosition(chatMessageListAdapt.getData().size() - 1);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Counts the pops shown by this instance; from 30 on, openVideoPop only closes.
     */
    private int showPopCount = 0;

    /**
     * Sets the row's pop status to 2 and schedules a close 5 s later. The close uses the captured
     * index, not the message id.
     */
    private void openVideoPop(int position) {
        if (showPopCount >= 30) {//最多显示30次
            closeVideoPop(position);
            return;
        }
        if (position < 0 || chatMessageListAdapt == null || position >= chatMessageListAdapt.getData().size() || recyclerView == null) {
            return;
        }
        showPopCount++;
        chatMessageListAdapt.getData().get(position).setVideoPopStatus(2);
        chatMessageListAdapt.notifyItemChanged(position);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeVideoPop(position);
            }
        }, 5000);
    }

    /**
     * Resets the row to status 1 if the index is still within the list.
     */
    private void closeVideoPop(int position) {
        if (position < 0 || chatMessageListAdapt == null || position >= chatMessageListAdapt.getData().size() || recyclerView == null) {
            return;
        }
        chatMessageListAdapt.getData().get(position).setVideoPopStatus(1);
        chatMessageListAdapt.notifyItemChanged(position);
    }

    private NormalRemindDialog errorCreateDialog;
    private NormalRemindDialog dropLineDialog;
    private NormalRemindDialog syncHistoryMessageDialog;

    /**
     * Each reminder dialog is built once and then reused. Retry reconnects the IM service, and
     * Cancel finishes the screen.
     */
    private void showErrorCreateView() {
        if (errorCreateDialog == null) {
            errorCreateDialog = new NormalRemindDialog(this).initDialog(getString(R.string.title_starting_to_chat_failed_many_times)).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                @Override
                public void onConfirmClick() {//重试
                    connectIMService();
                }

                @Override
                public void onCancelClick() {//关闭
                    finish();
                }
            });
        }
        errorCreateDialog.show();
    }

    private void showDropLineView() {
        if (dropLineDialog == null) {
            dropLineDialog = new NormalRemindDialog(this).initDialog(getString(R.string.title_detected_that_your_account_is_logged_in_on_another_device))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {//重新连接
                            connectIMService();
                        }

                        @Override
                        public void onCancelClick() {//关闭
                            finish();
                        }
                    });
        }
        dropLineDialog.show();
    }

    private void showSyncHistoryMessageFailedView() {
        if (syncHistoryMessageDialog == null) {
            syncHistoryMessageDialog = new NormalRemindDialog(this).initDialog(getString(R.string.dialog_sync_failed_try_it_again))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {//重新同步
                            // Retrying asks the IM binder to sync the history again instead of
                            // reconnecting.
                            imSocketBinder.reSyncHistoryMessage();
                        }

                        @Override
                        public void onCancelClick() {//关闭
                            finish();
                        }
                    });
        }
        syncHistoryMessageDialog.show();
    }

    private void showNoCustomerOnLineView() {
    }

    /**
     * Uses a partial-refresh payload, so only the progress part of the image row is rebound.
     */
    private void onImageUploadProgressUpdate(IMChatMessage imChatMessage) {
        List<MessageContentBean> messageContentBeans = chatMessageListAdapt.getData();
        int position = getMessagePositionById(imChatMessage.getId(), messageContentBeans);
        if (position >= 0) {
            messageContentBeans.get(position).setImageUploadProgress(imChatMessage.getProgress());
            chatMessageListAdapt.notifyItemChanged(position, "PART_REFRESH_UPLOAD_IMAGE_PROGRESS");
        }
    }

    /**
     * Searches from the newest row backward, so duplicate ids resolve to the latest one. A null
     * list or an empty id gives -1.
     */
    private int getMessagePositionById(String messageId, List<MessageContentBean> datas) {
        if (datas == null || TextUtils.isEmpty(messageId)) {
            return -1;
        }//从末尾倒序查找
        for (int i = datas.size() - 1; i >= 0; i--) {
            if (messageId.equals(datas.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Returns the first member whose login name equals userName; TextUtils.equals also handles
     * null names.
     */
    private MemberParam getMemberParamByUserName(String userName) {
        if (memberList != null) {
            for (MemberParam memberParam : memberList) {
                if (TextUtils.equals(memberParam.getLoginName(), userName)) {
                    return memberParam;
                }
            }
        }
        return null;
    }

    private void initMemberParamHashMap() {
    }

    /**
     * The static quote is cleared so the next chat screen does not start with this one's
     * selection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pickMultiPhotoHelper != null) {
            pickMultiPhotoHelper.onDestory();
        }
        if (IMConstants.quoteBean != null) {
            IMConstants.quoteBean = null;
        }
    }

    /**
     * Passes the login result under START_ACTIVITY_INTENT.
     */
    public static void startActivityInstance(Activity activity, ChatLoginBean.ResultBean resultBean) {
        activity.startActivity(new Intent(activity, ListMainChatActivity.class).putExtra(START_ACTIVITY_INTENT, resultBean));
    }

    /**
     * The ticket id goes under the bundle key that initChatListView reads into ticketId.
     */
    public static void startActivityInstanceForTicket(Activity activity, String ticketId) {
        activity.startActivity(new Intent(activity, ListMainChatActivity.class).putExtra(START_ACTIVITY_INTENT_BUNDLE, ticketId));
    }
}

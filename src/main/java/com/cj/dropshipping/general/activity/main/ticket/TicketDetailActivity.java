/*
 * Shows the detail screen for one support ticket and lets the user reply, finish it or send a
 * reminder. The ticket id and a flag are read from the launching intent, and every resume (while a
 * user is logged in) asks the presenter for the ticket detail and its message list.
 * showTicketDetailView fills two copies of the ticket fields: an inflated header attached to the
 * list adapter, and a pinned bar (headLayout, the views ending in 2) that appears once the header
 * scrolls past a fixed window offset. Small icons beside long fields open a bottom-sheet dialog
 * with the full value, and the bottom buttons are chosen from the ticket status and the launch
 * flag.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.TicketDetailNewAdapter;
import com.cj.dropshipping.dataCore.adapter.TicketDetailQuestionAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketDetailResponse;
import com.cj.dropshipping.general.mvp.contract.main.ticket.TicketDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.ticket.TicketDetailAppPresenter;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

/**
 * Routing path under which this screen can also be opened through the router, in addition to
 * startActivityInstance.
 */
@Route(path = "/app/main/ticket/TicketDetailActivity")
public class TicketDetailActivity extends BaseRefreshActivity<TicketDetailAppPresenter> implements TicketDetailContract.View {

    /**
     * Status codes as returned by getStatus() on the detail; showTicketDetailView compares against
     * them to decide whether any bottom action buttons are shown.
     */
    public static final int TICKET_STATUS_CLOSE = 0; // 已关闭
    public static final int TICKET_STATUS_AWAIT_CJ = 1;// 待CJ处理
    public static final int TICKET_STATUS_AWAIT_CUSTOM = 2;// 待客户处理
    public static final int TICKET_STATUS_COMPLETE = 3; // 已完成
    public static final int TICKET_STATUS_ON_HOLD = 4; // On hold
    public static final int TICKET_STATUS_EXPIRED = 5; // 已过期
    public static final int TICKET_STATUS_ESTIMATED = 6;// 询价中

    /**
     * Id of the ticket shown; passed to every presenter call, and the screen closes at start-up
     * when it is empty.
     */
    private String ticketId;
    /**
     * Launch flag from the intent; when true the bottom bar offers only reply, never the finish
     * button.
     */
    private boolean bCustom;
    /**
     * Label and value shown in the pinned bar; they hold the first non-empty field found by
     * showTicketDetailView and are reused by the messageIcon2 dialog.
     */
    private String headContent;
    private String headTitleContent;
    private NormalRemindDialog finishTicketDialog;
    /**
     * Latest detail received; stays null until the first response arrives, which is why every icon
     * click handler checks it before opening a dialog.
     */
    private TicketDetailResponse.DataDTO ticketDetail;
    private TicketDetailQuestionAdapter questionAdapter;
    private TicketDetailNewAdapter ticketDetailAdapter;

    LinearLayout remindLayout, expertLayout, cjOrderLayout, messageLayout, sourcingIDLayout, yourOrderLayout, skuLayout, bottomLayout;
    LinearLayout headLayout;
    TextView messageContentView, replyView, finishView, finishView2, headTitle, replyView2, messageContentView2;
    View space, bottomView;
    RecyclerView systemLayout, imageRecyclerView;
    private ImageAdapter imageAdapter;
    ImageView messageIcon, messageIcon2, expectIcon, subjectIcon, subjectIcon2, ticketTypeIcon, ticketTypeIcon2, uow;
    private TextView statusView;
    TextView ticketNumberView, ticketNumberView2, ticketTypeView, ticketTypeView2, ticketSubjectView, ticketSubjectView2,
            orderNumberView, yourOrderView, skuView, sourcingID, tv_expect_solution, nameLabelView, dateView;
    /**
     * Reused buffer for getLocationInWindow so the scroll listener does not allocate on every
     * scroll event.
     */
    private int[] viewLocation = new int[2];
    /**
     * Window y threshold below which the pinned bar is shown; computed once in initViews.
     */
    private int top;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_detail_new;
    }

    @Override
    protected void initEventAndData() {
        // The extras are read before the base setup so that an empty id can close the screen
        // before any list or presenter work starts.
        ticketId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        bCustom = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE, false);
        if (TextUtils.isEmpty(ticketId)) {
            finish();
            return;
        }
        // The base setup has to run before initViews, because initViews attaches the header to
        // ticketDetailAdapter, which is only created in getAdapt.
        super.initEventAndData();
        setTitle(getString(R.string.title_ticket_detail));
        initViews();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        ticketDetailAdapter = new TicketDetailNewAdapter(new ArrayList<>());
        return ticketDetailAdapter;
    }

    @Override
    protected void getReFreshData() {
        mRefreshLayout.setNoMoreData(false);
        mPresenter.getTicketDetail(ticketId);
        mPresenter.getReFreshData(ticketId);

    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData(ticketId);
    }

    /**
     * Binds the bottom buttons and pinned bar from the activity layout, inflates the header layout
     * for the ticket fields, wires every click handler, and installs the scroll listener that
     * toggles the pinned bar.
     */
    private void initViews() {
        remindLayout = findViewById(R.id.remindLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        headLayout = findViewById(R.id.headLayout);
        replyView = findViewById(R.id.replyView);
        finishView = findViewById(R.id.finishView);
        finishView2 = findViewById(R.id.finishView2);
        headTitle = findViewById(R.id.headTitle);
        replyView2 = findViewById(R.id.replyView2);
        space = findViewById(R.id.space);
        // Both reply buttons and both finish buttons do the same thing; showTicketDetailView
        // decides which pair is visible.
        replyView.setOnClickListener(v -> {
            onReply();
        });
        replyView2.setOnClickListener(v -> {
            onReply();
        });
        finishView.setOnClickListener(v -> {
            finishTicket();
        });
        finishView2.setOnClickListener(v -> {
            finishTicket();
        });
        //初始化头部
        View view = View.inflate(this, R.layout.layout_header_ticket_detail, null);
        // Views found on the inflated header are the scrolling copy; views found on the activity
        // itself (ending in 2) belong to the pinned bar.
        statusView = view.findViewById(R.id.statusView);
        ticketNumberView = view.findViewById(R.id.ticketNumberView);
        ticketNumberView2 = findViewById(R.id.ticketNumberView2);
        ticketTypeView = view.findViewById(R.id.ticketTypeView);
        ticketTypeView2 = findViewById(R.id.ticketTypeView2);
        ticketSubjectView = view.findViewById(R.id.ticketSubjectView);
        ticketSubjectView2 = findViewById(R.id.ticketSubjectView2);
        messageContentView = view.findViewById(R.id.messageContentView);
        messageContentView2 = findViewById(R.id.messageContentView2);
        tv_expect_solution = view.findViewById(R.id.tv_expect_solution);
        orderNumberView = view.findViewById(R.id.orderNumberView);
        yourOrderView = view.findViewById(R.id.yourOrderView);
        skuView = view.findViewById(R.id.skuView);
        sourcingID = view.findViewById(R.id.sourcingID);
        systemLayout = view.findViewById(R.id.systemLayout);
        nameLabelView = view.findViewById(R.id.nameLabelView);
        dateView = view.findViewById(R.id.dateView);
        imageRecyclerView = view.findViewById(R.id.imageRecyclerView);


        messageIcon = view.findViewById(R.id.messageIcon);
        ticketTypeIcon = view.findViewById(R.id.ticketTypeIcon);
        ticketTypeIcon2 = findViewById(R.id.ticketTypeIcon2);
        subjectIcon = view.findViewById(R.id.subjectIcon);
        subjectIcon2 = findViewById(R.id.subjectIcon2);
        uow = view.findViewById(R.id.uow);
        messageIcon2 = findViewById(R.id.messageIcon2);
        expectIcon = view.findViewById(R.id.expectIcon);

        bottomView = view.findViewById(R.id.bottomView);
        expertLayout = view.findViewById(R.id.expertLayout);
        cjOrderLayout = view.findViewById(R.id.cjOrderLayout);
        messageLayout = view.findViewById(R.id.messageLayout);
        sourcingIDLayout = view.findViewById(R.id.sourcingIDLayout);
        yourOrderLayout = view.findViewById(R.id.yourOrderLayout);
        skuLayout = view.findViewById(R.id.skuLayout);
        systemLayout.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new TicketDetailQuestionAdapter(new ArrayList<>());
        // The question list uses its own adapter inside the header, separate from the main list
        // adapter.
        questionAdapter.bindToRecyclerView(systemLayout);
        questionAdapter.setOnItemChildClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a stale position after the data was replaced; for example, with 2
                // items a position of 2 returns here.
                if (position>(questionAdapter.getData().size()-1)) {
                    return;
                }
                TicketDetailResponse.DataDTO.QuestionBean questionBean = questionAdapter.getData().get(position);
                // Only the subjectIcon child of a question row opens a dialog, titled with the
                // question's English name and showing its input.
                if (view.getId() == R.id.subjectIcon && questionBean != null) {
                    showNoteDialog(questionBean.getParamEnName(), questionBean.getInput());
                }
            }
        });

        // Attachments are laid out three per row.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageAdapter(new ArrayList<>());
        imageAdapter.bindToRecyclerView(imageRecyclerView);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageAdapter ticketDetailAdapter = (ImageAdapter) adapter;
                // The adapter cast can fail only if this listener is attached elsewhere; the size
                // check protects against a position beyond the current data.
                if (ticketDetailAdapter == null || position >= ticketDetailAdapter.getData().size()) {
                    return;
                }
                TicketDetailResponse.DataDTO.AttachmentBean pic = ticketDetailAdapter.getItem(position);
                if (pic == null) {
                    return;
                }
                String url = pic.getLink();
                // A preview opens only for a non-empty link whose file name or link ends in an
                // image extension; other attachments ignore the tap.
                if (!TextUtils.isEmpty(url) && (CommonUtils.bEndWithImg(pic.getFileName()) || CommonUtils.bEndWithImg(url))) {
                    if (!url.startsWith("http")) {
                        url = "https://" + url;
                    }
                    ImagePreviewActivity.startImagePreviewActivity(TicketDetailActivity.this, url, "", true);
                }
            }
        });
        // The icon handlers below show the full value of a field in a bottom dialog; each one does
        // nothing until a detail has loaded and the field is non-empty.
        subjectIcon.setOnClickListener(v -> {
            if (ticketDetail != null && !TextUtils.isEmpty(ticketDetail.getQuestionEnName())) {
                showNoteDialog(getString(R.string.label_type_of_issue), ticketDetail.getQuestionEnName());
            }
        });
        ticketTypeIcon.setOnClickListener(v -> {
            if (ticketDetail != null && !TextUtils.isEmpty(ticketDetail.getIssueTypeEnName())) {
                showNoteDialog(getString(R.string.label_ticket_type), ticketDetail.getIssueTypeEnName());
            }
        });
        messageIcon.setOnClickListener(v -> {
            if (ticketDetail != null && !TextUtils.isEmpty(ticketDetail.getFirstMessage())) {
                showNoteDialog(getString(R.string.label_message), ticketDetail.getFirstMessage());
            }
        });
        subjectIcon2.setOnClickListener(v -> {
            if (ticketDetail != null && !TextUtils.isEmpty(ticketDetail.getQuestionEnName())) {
                showNoteDialog(getString(R.string.label_type_of_issue), ticketDetail.getQuestionEnName());
            }
        });
        ticketTypeIcon2.setOnClickListener(v -> {
            if (ticketDetail != null && !TextUtils.isEmpty(ticketDetail.getIssueTypeEnName())) {
                showNoteDialog(getString(R.string.label_ticket_type), ticketDetail.getIssueTypeEnName());
            }
        });
        messageIcon2.setOnClickListener(v -> {
            // The pinned message icon shows whichever field was picked for the pinned bar, not
            // always the first message.
            if (ticketDetail != null && !TextUtils.isEmpty(headContent)) {
                showNoteDialog(headTitleContent, headContent);
            }
        });
        expectIcon.setOnClickListener(v -> {
            if (ticketDetail != null && !TextUtils.isEmpty(ticketDetail.getExpectResult())) {
                showNoteDialog(getString(R.string.label_expected_result), ticketDetail.getExpectResult());
            }
        });
        uow.setOnClickListener(v -> {
            if (ticketDetail != null && !TextUtils.isEmpty(ticketDetail.getCustomerOrderNum())) {
                showNoteDialog(getString(R.string.label_your_order_number), ticketDetail.getCustomerOrderNum());
            }
        });
        // Reminding asks the presenter to push a reminder; it is ignored before the first detail
        // arrives.
        remindLayout.setOnClickListener(v -> {
            if (ticketDetail != null) {
                mPresenter.remindTicketPush(ticketId);
            }
        });
        // The header becomes the first row of the main list, so it scrolls away with the messages.
        ticketDetailAdapter.setHeaderView(view);
        // Computed only once; the threshold is the status bar height plus 44 dp plus 138 dp minus
        // 1 dp. For example, with a 48 px status bar and dip2px scaling by a density of 2, top =
        // 48 + 88 + 276 - 2 = 410 px.
        if (top == 0) {
            top = com.cj.dropshipping.utils.CommonUtils.getStatusHeight(TicketDetailActivity.this) + DpPxUtils.dip2px(44) + DpPxUtils.dip2px(138) - DpPxUtils.dip2px(1);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bottom edge marker of the header is measured in window coordinates on every
                // scroll, so the pinned bar follows the header's actual position rather than the
                // scroll offset.
                bottomView.getLocationInWindow(viewLocation);
                // Once the marker rises above the threshold the header is treated as scrolled away
                // and the pinned bar is shown; otherwise the bar is hidden.
                if (viewLocation[1] < top) {
                    headLayout.setVisibility(View.VISIBLE);
                    // The icon check is deferred by 100 ms so that the newly shown pinned text has
                    // been laid out before its display state is queried.
                    messageContentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null == messageContentView) {
                                return;
                            }
                            boolean isShow = CommonUtils.getShowAllStatus(messageContentView2);
                            messageIcon2.setVisibility(isShow ? View.VISIBLE : View.GONE);
                        }
                    }, 100);
                } else {
                    headLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, so returning from the reply screen shows new
        // messages; a logged-out user is sent away instead.
        if (UserDataManager.instance().bUserLogin()) {
            getReFreshData();
        } else {
            finish();
        }
    }

    @Override
    public void reload() {
        getReFreshData();
    }

    public void finishTicket() {
        // The confirmation dialog is built once and reused; confirming asks the presenter to
        // finish the ticket, and showTicketCloseView then closes this screen.
        if (finishTicketDialog == null) {
            finishTicketDialog = NormalRemindDialog.getInstance(this)
                    .initDialog(getString(R.string.label_are_you_sure_to_finished_this_ticket))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            mPresenter.finishTicket(ticketId);
                        }
                    });
        }
        finishTicketDialog.show();
    }

    /**
     * Builds a fresh bottom-sheet dialog on each call; the header title is shown only when a title
     * is given, and both the close and OK buttons dismiss it.
     */
    private void showNoteDialog(String title, String content) {
        new CommonBaseDialog(TicketDetailActivity.this, R.layout.dialog_ioss_options_tips_ticket) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.getView(R.id.img_close).setOnClickListener(v -> dismiss());
                holder.getView(R.id.btn_ok).setOnClickListener(v -> dismiss());
                if (!TextUtils.isEmpty(title)) {
                    holder.setViewVisible(R.id.tv_header_title);
                    holder.setText(R.id.tv_header_title, title);
                }
                holder.setText(R.id.tv_content, content);
            }
        }
                .fullWidth()
                .setCanceledOnTouchOutside(false)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    public void onReply() {
        // Opens the reply screen for this ticket; the new reply appears after onResume refreshes
        // on return.
        TickerReplyActivity.startActivityInstance(this, ticketId);
    }

    @Override
    public void showTicketDetailView(TicketDetailResponse.DataDTO dataBean) {
        ticketDetail = dataBean;
        // The presenter maps the numeric status to display text; an empty result hides the status
        // label.
        String status = mPresenter.getStatus(dataBean.getStatus());
        if (TextUtils.isEmpty(status)) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(status);
        }
        ticketNumberView.setText(ticketDetail.getIssueNum());
        ticketNumberView2.setText(ticketDetail.getIssueNum());
        ticketTypeView.setText(dataBean.getIssueTypeEnName());
        ticketTypeView2.setText(dataBean.getIssueTypeEnName());
        ticketSubjectView.setText(dataBean.getQuestionEnName());
        ticketSubjectView2.setText(dataBean.getQuestionEnName());
        // Each optional field below hides its section when empty. The pinned bar takes the first
        // non-empty one in this order: message, expected result, order number, customer order
        // number, SKU, sourcing id. For example, with no message or expected result and an order
        // number of A1, the pinned title becomes the order number label with content A1.
        if (TextUtils.isEmpty(dataBean.getFirstMessage())) {
            messageLayout.setVisibility(View.GONE);
        } else {
            messageLayout.setVisibility(View.VISIBLE);
            headTitle.setText(getString(R.string.label_message));
            messageContentView.setText(dataBean.getFirstMessage());
            messageContentView2.setText(dataBean.getFirstMessage());
            // The message branch always overwrites the pinned values, while the later branches
            // write them only while headTitleContent is still empty.
            headTitleContent = getString(R.string.label_message);
            headContent = dataBean.getFirstMessage();
        }
        if (TextUtils.isEmpty(dataBean.getExpectResult())) {
            expertLayout.setVisibility(View.GONE);
        } else {
            expertLayout.setVisibility(View.VISIBLE);
            setNoneTextLabel(tv_expect_solution, dataBean.getExpectResult());
            if (TextUtils.isEmpty(headTitleContent)) {
                headTitleContent = getString(R.string.label_expected_result);
                headContent = dataBean.getExpectResult();
                headTitle.setText(headTitleContent);
                messageContentView2.setText(headContent);
            }
        }
        if (TextUtils.isEmpty(ticketDetail.getOrderNum())) {
            cjOrderLayout.setVisibility(View.GONE);
        } else {
            cjOrderLayout.setVisibility(View.VISIBLE);
            orderNumberView.setText(ticketDetail.getOrderNum());
            if (TextUtils.isEmpty(headTitleContent)) {
                headTitleContent = getString(R.string.label_cj_order_number);
                headContent = dataBean.getOrderNum();
                headTitle.setText(headTitleContent);
                messageContentView2.setText(headContent);
            }
        }
        if (TextUtils.isEmpty(ticketDetail.getCustomerOrderNum())) {
            yourOrderLayout.setVisibility(View.GONE);
        } else {
            yourOrderLayout.setVisibility(View.VISIBLE);
            yourOrderView.setText(ticketDetail.getCustomerOrderNum());
            if (TextUtils.isEmpty(headTitleContent)) {
                headTitleContent = getString(R.string.label_your_order_number);
                headContent = dataBean.getCustomerOrderNum();
                headTitle.setText(headTitleContent);
                messageContentView2.setText(headContent);
            }
        }
        if (TextUtils.isEmpty(ticketDetail.getSkuNum())) {
            skuLayout.setVisibility(View.GONE);
        } else {
            skuLayout.setVisibility(View.VISIBLE);
            skuView.setText(ticketDetail.getSkuNum());
            if (TextUtils.isEmpty(headTitleContent)) {
                headTitleContent = getString(R.string.label_sku);
                headContent = dataBean.getSkuNum();
                headTitle.setText(headTitleContent);
                messageContentView2.setText(headContent);
            }
        }
        if (TextUtils.isEmpty(ticketDetail.getSourcingId())) {
            sourcingIDLayout.setVisibility(View.GONE);
        } else {
            sourcingIDLayout.setVisibility(View.VISIBLE);
            sourcingID.setText(ticketDetail.getSourcingId());
            if (TextUtils.isEmpty(headTitleContent)) {
                headTitleContent = getString(R.string.label_sourcing_id);
                headContent = dataBean.getSourcingId();
                headTitle.setText(headTitleContent);
                messageContentView2.setText(headContent);
            }
        }

        // Deferred by 100 ms so the texts just set have been laid out; each info icon is then
        // shown only when getShowAllStatus reports true for its paired text view.
        messageContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == messageContentView) {
                    return;
                }
                boolean isShow = CommonUtils.getShowAllStatus(ticketSubjectView);
                subjectIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
                isShow = CommonUtils.getShowAllStatus(ticketTypeView);
                ticketTypeIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
                isShow = CommonUtils.getShowAllStatus(messageContentView);
                messageIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
                isShow = CommonUtils.getShowAllStatus(ticketSubjectView2);
                subjectIcon2.setVisibility(isShow ? View.VISIBLE : View.GONE);
                isShow = CommonUtils.getShowAllStatus(ticketTypeView2);
                ticketTypeIcon2.setVisibility(isShow ? View.VISIBLE : View.GONE);
                isShow = CommonUtils.getShowAllStatus(messageContentView2);
                messageIcon2.setVisibility(isShow ? View.VISIBLE : View.GONE);
                isShow = CommonUtils.getShowAllStatus(tv_expect_solution);
                expectIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
                isShow = CommonUtils.getShowAllStatus(yourOrderView);
                uow.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }, 100);

        // Entries with empty input are removed from the response list in place before display;
        // null entries are kept.
        List<TicketDetailResponse.DataDTO.QuestionBean> questionBeans = ticketDetail.getQuestionFormList();
        if (!CommonUtils.listIsEmpty(questionBeans)) {
            Iterator<TicketDetailResponse.DataDTO.QuestionBean> iterator = questionBeans.iterator();
            while (iterator.hasNext()) {
                TicketDetailResponse.DataDTO.QuestionBean questionBean = iterator.next();
                if (questionBean != null && TextUtils.isEmpty(questionBean.getInput())) {
                    iterator.remove();
                }
            }
            questionAdapter.setNewData(questionBeans);

            systemLayout.setVisibility(View.VISIBLE);
        } else {
            systemLayout.setVisibility(View.GONE);
        }
        // The remind action is offered only when the ticket allows reminding and no reminder has
        // been sent yet.
        remindLayout.setVisibility(ticketDetail.isCanRemind() && !ticketDetail.isHaveRemind() ? View.VISIBLE : View.GONE);
        // Every bottom control is hidden first because this method runs on each refresh; the
        // branch below turns back on only what the current status needs.
        bottomLayout.setVisibility(View.GONE);//底部按钮
        finishView.setVisibility(View.GONE);
        replyView.setVisibility(View.GONE);
        space.setVisibility(View.GONE);
        replyView2.setVisibility(View.GONE);
        finishView2.setVisibility(View.GONE);
        int currentTicketStatus = ticketDetail.getStatus();
        // 0: 已关闭、3: 已完成、5:已过期，6:询价中 的工单底部不显示操作控件
        if (currentTicketStatus == TICKET_STATUS_CLOSE || currentTicketStatus == TICKET_STATUS_EXPIRED
                || currentTicketStatus == TICKET_STATUS_COMPLETE || currentTicketStatus == TICKET_STATUS_ESTIMATED) {

        } else {
            // Any status other than closed, completed, expired or estimating (for example 1, 2 or
            // 4) shows the bottom bar and leaves a 70 dp bottom margin on the refresh layout for
            // it.
            bottomLayout.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, DpPxUtils.dip2px(70));
            mRefreshLayout.setLayoutParams(params);
            // Example: status 2, flag false, canRemind true and haveRemind false shows remind,
            // space, replyView and finishView; with the flag true, only replyView2 plus the remind
            // action appear.
            if (bCustom) {
                if (ticketDetail.isCanRemind() && !ticketDetail.isHaveRemind()) {
                    remindLayout.setVisibility(View.VISIBLE);
                }
                replyView2.setVisibility(View.VISIBLE);
            } else {
                if (ticketDetail.isCanRemind() && !ticketDetail.isHaveRemind()) {
                    remindLayout.setVisibility(View.VISIBLE);
                    space.setVisibility(View.VISIBLE);
                    replyView.setVisibility(View.VISIBLE);
                    finishView.setVisibility(View.VISIBLE);
                } else {
                    replyView2.setVisibility(View.VISIBLE);
                    finishView2.setVisibility(View.VISIBLE);
                }
            }
        }

        // Only the first message in the list fills the header's sender, time and attachments; a
        // time of zero or less leaves the date text untouched.
        if (!CommonUtils.listIsEmpty(ticketDetail.getIssueMessageList())) {
            TicketDetailResponse.DataDTO.IssueMessageListDTO item = ticketDetail.getIssueMessageList().get(0);
            if (item != null) {
                nameLabelView.setText(item.getOperatorEn());
                if (item.getMessageTime() > 0) {
                    dateView.setText(DateUtils.getDateToStringEnMonthHHmmSS(item.getMessageTime()));
                }
                imageAdapter.setNewData(item.getAttachmentList());
            }
        }

    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    public void showReplySucceedView() {

    }

    @Override
    public void showTicketCloseView() {
        finish();
    }

    /**
     * Launch helper; the extras go under the same keys that initEventAndData reads.
     */
    public static void startActivityInstance(Activity activity, String id, boolean bCustom) {
        activity.startActivity(new Intent(activity, TicketDetailActivity.class).
                putExtra(START_ACTIVITY_INTENT_BUNDLE, bCustom).
                putExtra(START_ACTIVITY_INTENT, id));
    }

    /**
     * Adapter for the first message's attachments; each cell shows either an image thumbnail or a
     * generic file view.
     */
    private class ImageAdapter extends BaseQuickAdapter<TicketDetailResponse.DataDTO.AttachmentBean, BaseViewHolder> {

        public ImageAdapter(List<TicketDetailResponse.DataDTO.AttachmentBean> data) {
            super(R.layout.recycler_item_ticket_detail_message, data);

        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TicketDetailResponse.DataDTO.AttachmentBean item) {
            // Null entries render nothing.
            if (item == null) {
                return;
            }
            String showUrl = item.getLink();
            String fileName = item.getFileName();
            View fileView = helper.getView(R.id.fileView);
            View imageView = helper.getView(R.id.imageView);
            // An attachment counts as an image if either its link or its file name ends in an
            // image extension; in both cases the thumbnail is loaded from the link.
            if (CommonUtils.bEndWithImg(showUrl)) {
                ImageLoader.loadOssRoundImage(mContext, showUrl, (ImageView) helper.getView(R.id.imageView));
                // Both views get an explicit visibility in every branch because cells are recycled
                // and may still show the state of a previous attachment.
                fileView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            } else if (CommonUtils.bEndWithImg(fileName)) {
                ImageLoader.loadOssRoundImage(mContext, showUrl, (ImageView) helper.getView(R.id.imageView));
                fileView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            } else {
                fileView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            }

        }
    }


}

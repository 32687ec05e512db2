/*
 * Shows one forum user's personal space: a profile header filled from the presenter's user info,
 * and a paged list of that user's answers, articles, questions or collections, chosen by tabs. Tab
 * positions 0 to 3 map to selectType 3, 1, 2 and 4. That value goes to the presenter on every
 * refresh and load-more, and also picks the delete prompt and the empty-state text. The presenter
 * reports back through the View methods, which patch rows in place, remove deleted rows, fill the
 * header and rebuild the tabs; showPersonInfo with restTabTitle true builds the tabs and starts
 * the list fetch. Each scroll restarts a one-second timer that, once scrolling stops, marks
 * on-screen rows as seen and reports new ids through uploadBury.
 */
package com.cj.dropshipping.general.activity.forum.mine;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.event.ForumStatusChangeNeedReloadEvent;
import com.cj.accountmoudle.dataCore.bean.pojo.ForumPersonInfoBean;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ForumMineListAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumAttentionTopicContentListBean;
import com.cj.dropshipping.general.activity.forum.ArticleDetailActivity2;
import com.cj.dropshipping.general.activity.forum.ForumSendArticleActivity;
import com.cj.dropshipping.general.activity.forum.QuestionAnswerDetailActivity;
import com.cj.dropshipping.general.helper.ShareHelper;
import com.cj.dropshipping.general.mvp.contract.forum.mine.ForumMineArticleContract;
import com.cj.dropshipping.general.mvp.presenter.forum.ArticleFunctionPresenterUtil;
import com.cj.dropshipping.general.mvp.presenter.forum.mine.ForumMineAppPresenter;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.cj.dropshipping.view.switchbutton.SwitchView;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.dialog.LabelsBottomDialog;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人空间 我的帖子
 */
public class ForumMineActivity extends BaseRefreshActivity<ForumMineAppPresenter> implements ForumMineArticleContract.View {

    /**
     * Copy of the tab bar inside the floating title; it is shown only while the in-page tabLayout
     * sits under the title, and flowTabViewHelper keeps it on the same tab.
     */
    TabLayout flowTabLayout;

    CommonAvatarView personHeadImageView;
    RelativeLayout shareMoreBelowLayout;
    SourcingAddBelowView forumMineOperateBelowView;

    View operateBaseLayout;
    View operateBenchView;
    NestedScrollView refreshScrollView;
    View flowTitleLayout;
    LinearLayout llHeader;

    TextView addAttentionView;
    TextView alreadyAttentionView;
    LinearLayout mineEditLayout;
    LinearLayout personAttentionLayout;
    View collectSwitchLayout;
    SwitchView switchView;

    /**
     * In-page tab bar whose screen position bScrollToTabView measures to decide when the floating
     * copy appears.
     */
    TabLayout tabLayout;

    NoNestedRecyclerView recyclerView;

    private ForumMineListAdapter forumListAdapter;

    /**
     * True while hintview is expanded. It starts true, and the click posted 30 ms after startup
     * collapses it. It also picks the 400 dp or 300 dp scroll range used for the title fade.
     */
    boolean bDetailFold = true;
    ImageView fold;

    LinearLayout hintview;

    /**
     * Height of hintview saved at the moment it is collapsed, so the expand animation can grow it
     * back to that size.
     */
    int height = 0;

    private ShareHelper shareHelper;
    LabelsBottomDialog labelsBottomDialog;
    /**
     * Content type sent to the presenter: 3 answers, 1 articles, 2 questions, 4 collections,
     * following the tab order built in showPersonInfo. It starts at 3, which matches tab 0.
     */
    private int selectType = 3;
    private TabViewHelper tabViewHelper;
    private TabViewHelper flowTabViewHelper;
    /**
     * Read from the launch intent. When true, ll_header is shown, the floating title fades in with
     * scroll and a second floating tab bar is built.
     */
    private boolean headerVisiable;

    ImageView backView;
    ImageView rightImageView;

    /**
     * Last profile passed to showPersonInfo; it stays null until the first load, so the block menu
     * and follow buttons check it before use.
     */
    private ForumPersonInfoBean.DataBean userInfo;
    private String personId;

    /**
     * Adapter position of the row whose operate button was tapped last. Edit and delete read it
     * later, so both check it against the current data size.
     */
    private int operatePosition;
    private NormalRemindDialog applyDialog;
    private NormalRemindDialog deleteDialog;
    private NormalRemindDialog attentionDialog;
    /**
     * Ids already reported as seen since the last refresh. getReFreshData clears it, so after a
     * reload an item can be counted again unless today's stored list already holds it.
     */
    private List<String> buried = new ArrayList<>();

    private Rect scrollBounds;

    /**
     * Main-thread handler that runs the exposure check; all of its callbacks are dropped in
     * onDestroy.
     */
    private final Handler mHandler = new Handler();
    /**
     * Idle time in ms after the last scroll before exposure is measured.
     */
    private final long TIME_LONG = 1000L;
    /**
     * Runs after scrolling pauses. If more than TIME_LONG has passed since timeMillis, it flags
     * every row that has a visible rect and uploads; otherwise it reposts itself. Example: a
     * scroll at t=400 schedules a run near t=1400. The test is strictly greater, so a run at
     * exactly 1000 ms waits another second.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - timeMillis > TIME_LONG) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    Rect rect = new Rect();
                    List<ForumAttentionTopicContentListBean.DataBean.ListBean> data = forumListAdapter.getData();
                    // mark every item currently visible on screen as exposed
                    for (int position = 0; position < data.size(); position++) {
                        View view = linearLayoutManager.findViewByPosition(position);
                        // findViewByPosition gives null for rows that are not laid out, and
                        // getGlobalVisibleRect is false when no part of the row is on screen, so
                        // only rows that are actually showing get flagged.
                        if (view != null && view.getGlobalVisibleRect(rect)) {
                            if (data.get(position) != null) {
                                data.get(position).setShowScale(true);
                            }
                        }
                    }
                    // Runs even when nothing new was flagged; uploadBury filters by the flag and
                    // by ids already reported.
                    uploadBury();
                }
            } else {
                mHandler.postDelayed(this, TIME_LONG);
            }
        }
    };

    /**
     * Besides returning the layout id, it makes the status bar transparent and pads the content
     * bottom by the navigation bar height.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        int navigationBarHeight = StatusBarUtils.getNavigationBarHeight(this);
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(navigationBarHeight));
        return R.layout.activity_forum_mine;
    }

    /**
     * Opens the editor with the article type and id of the row saved in operatePosition, then
     * hides the operate overlay either way. The size check covers a list that shrank after the
     * button was tapped.
     */
    public void onArticleEdit() {
        if (operatePosition < forumListAdapter.getData().size()) {
            ForumSendArticleActivity.startInstanceActivity(this,
                    forumListAdapter.getItem(operatePosition).getArticleType(),
                    forumListAdapter.getItem(operatePosition).getId());
        }
        onOperateBaseLayoutClicked();
    }

    /**
     * Asks for confirmation with text that matches selectType (2 question, 1 article, 3 answer);
     * on confirm it passes id, type and position to the presenter. On the collections tab (4) no
     * dialog opens. The overlay is hidden at once, before any confirm.
     */
    public void onDeleteArticle() {
        if (operatePosition < forumListAdapter.getData().size()) {
            ForumAttentionTopicContentListBean.DataBean.ListBean item = forumListAdapter.getItem(operatePosition);
            if (item == null) {
                return;
            }
            // Created once and then reused. Each call replaces the labels, content and listener,
            // so the listener refers to the current item.
            if (deleteDialog == null) {
                deleteDialog = new NormalRemindDialog(this).initDialog("");
            }
            if (selectType == 2) {
                deleteDialog.setClickButtonLabel(getString(R.string.label_cancel), getString(R.string.label_confirm))
                        .setContent(getString(R.string.label_are_you_sure_to_delete_the_question))
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                // operatePosition is read when confirm is pressed, not when the
                                // dialog opened.
                                mPresenter.deleteArticle(item.getId(), selectType, operatePosition);
                            }
                        }).show();
            } else if (selectType == 1) {
                deleteDialog.setClickButtonLabel(getString(R.string.label_cancel), getString(R.string.label_confirm))
                        .setContent(getString(R.string.label_are_you_sure_to_delete_the_article))
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                mPresenter.deleteArticle(item.getId(), selectType, operatePosition);
                            }
                        }).show();
            } else if (selectType == 3) {
                deleteDialog.setClickButtonLabel(getString(R.string.label_cancel), getString(R.string.label_confirm))
                        .setContent(getString(R.string.label_are_you_sure_to_delete_the_answer))
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                mPresenter.deleteArticle(item.getId(), selectType, operatePosition);
                            }
                        }).show();
            }
        }
        onOperateBaseLayoutClicked();
    }

    /**
     * Removes the row at the given position; BaseQuickAdapter.remove also notifies the list.
     */
    @Override
    public void showDeleteSucceedView(int operatePosition) {
        forumListAdapter.remove(operatePosition);
    }

    /**
     * The apply request is sent from onCancelClick, and onConfirmClick is empty. The submit label
     * is passed first, in the same slot where onDeleteArticle passes its cancel label. The dialog
     * is rebuilt on each call so the listener holds this id.
     */
    @Override
    public void showNeedApplyDeleteView(String id, int operatePosition, int parentPosition) {
        String message = getString(R.string.forum_hint_delete_question);

        // rebuilt every time so the listener applies to the current id
        applyDialog = new NormalRemindDialog(this)
                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onCancelClick() {
                        mPresenter.applyDeleteArticle(id);
                    }
                }).initDialog("")
                .setClickButtonLabel(getString(R.string.forum_hint_delete_question_submit),
                        getString(R.string.forum_hint_delete_question_cancel));
        applyDialog.setContent(message)
                .show();
    }

    /**
     * Updates the row in place after a praise toggle: the flag becomes 1 or 0, the count moves up
     * or down by one, and the row is rebound with payload 393, the same number
     * onItemClickFuncationByFlag maps to praise. Example: zan 5 and praise true give isZan 1 and
     * zan 6.
     */
    @Override
    public void showSuccPraise(int position, boolean praise) {
        ForumAttentionTopicContentListBean.DataBean.ListBean item = forumListAdapter.getItem(position);
        if (item != null) {
            item.setIsZan(praise ? 1 : 0);
            item.setZan(praise ? item.getZan() + 1 : item.getZan() - 1);
            forumListAdapter.notifyItemChanged(position, 393);
        }
    }

    /**
     * Same in-place update for collect: the flag becomes 1 or 0, the collections count moves by
     * one, and payload 263 matches the collect case in onItemClickFuncationByFlag.
     */
    @Override
    public void showSuccCollect(int position, boolean collect) {
        ForumAttentionTopicContentListBean.DataBean.ListBean item = forumListAdapter.getItem(position);
        if (item != null) {
            item.setIsCollection(collect ? 1 : 0);
            item.setCollections(collect ? item.getCollections() + 1 : item.getCollections() - 1);
            forumListAdapter.notifyItemChanged(position, 263);
        }
    }

    /**
     * Same in-place update for follow: the flag becomes 1 or 0, the follows count moves by one,
     * and payload 687 matches the follow case in onItemClickFuncationByFlag.
     */
    @Override
    public void showSuccFollow(int position, boolean follow) {
        ForumAttentionTopicContentListBean.DataBean.ListBean item = forumListAdapter.getItem(position);
        if (item != null) {
            item.setIsFollow(follow ? 1 : 0);
            item.setFollows(follow ? item.getFollows() + 1 : item.getFollows() - 1);
            forumListAdapter.notifyItemChanged(position, 687);
        }
    }

    /**
     * Shows a toast for the result, copies it into userInfo and then closes the page.
     */
    @Override
    public void showUpateBlockingUser(boolean block) {
        if (block) {
            ToastHelper.normal(getString(R.string.toast_blocking_success));
        } else {
            ToastHelper.normal(getString(R.string.toast_unblocking_success));
        }
        if (userInfo != null) {
            userInfo.setIsBlock(block ? 1 : 0);
        }
        finish();
    }

    /**
     * Hides the edit/delete overlay. It is also the click handler of the overlay itself, so a tap
     * outside the menu closes it.
     */
    public void onOperateBaseLayoutClicked() {
        operateBaseLayout.setVisibility(View.GONE);
    }

    /**
     * Reloads the profile on each resume with true as the second argument, against false in
     * getReFreshData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getUserInfo(personId, true);
    }

    /**
     * Binds views and click handlers, registers with EventBus, reads the person id and header flag
     * from the intent, then runs the base setup. An empty person id closes the page before
     * initView, so the code after that can call personId.equals safely.
     */
    @Override
    protected void initEventAndData() {
        rightImageView = findViewById(R.id.rightImageView);
        backView = findViewById(R.id.backView);
        collectSwitchLayout = findViewById(R.id.collectSwitchLayout);
        hintview = findViewById(R.id.hintview);
        fold = findViewById(R.id.fold);
        tabLayout = findViewById(R.id.tabLayout);
        switchView = findViewById(R.id.switchView);
        personHeadImageView = findViewById(R.id.personHeadImageView);
        personAttentionLayout = findViewById(R.id.personAttentionLayout);
        mineEditLayout = findViewById(R.id.mineEditLayout);
        shareMoreBelowLayout = findViewById(R.id.shareMoreBelowLayout);
        forumMineOperateBelowView = findViewById(R.id.forumMineOperateBelowView);
        operateBaseLayout = findViewById(R.id.operateBaseLayout);
        operateBenchView = findViewById(R.id.operateBenchView);
        refreshScrollView = findViewById(R.id.refreshScrollView);
        flowTitleLayout = findViewById(R.id.flowTitleLayout);
        recyclerView = findViewById(R.id.recyclerView);
        flowTabLayout = findViewById(R.id.flowTabLayout);
        llHeader = findViewById(R.id.ll_header);
        addAttentionView = findViewById(R.id.addAttentionView);
        alreadyAttentionView = findViewById(R.id.alreadyAttentionView);
        findViewById(R.id.articleEditView).setOnClickListener(v -> onArticleEdit());
        findViewById(R.id.articleDeleteView).setOnClickListener(v -> onDeleteArticle());
        findViewById(R.id.operateBaseLayout).setOnClickListener(v -> onOperateBaseLayoutClicked());
        findViewById(R.id.fold).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_attention).setOnClickListener(this::onViewClicked);
        findViewById(R.id.attentionCountView).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_attentioned).setOnClickListener(this::onViewClicked);
        findViewById(R.id.addAttentionView).setOnClickListener(v -> onAttention());
        findViewById(R.id.alreadyAttentionView).setOnClickListener(v -> onAttention());
        // finish still leads to onDestroy, which unregisters, so the early return below keeps
        // registration and removal paired.
        EventBus.getDefault().register(this);
        personId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        headerVisiable = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE, false);
        // forumListAdapter is assigned only in getAdapt, and initView below uses it, so this base
        // setup has to run first.
        super.initEventAndData();
        if (TextUtils.isEmpty(personId)) {
            finish();
            return;
        }
        initView();
        // Delayed 30 ms rather than called at once, because dismiss and the saved height both read
        // hintview.getHeight(), which is 0 before a layout pass.
        fold.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fold != null) {
                    fold.callOnClick();
                }
            }
        }, 30);
        setEmptyImageView(R.mipmap.bg_empty_cj_notification);
    }

    /**
     * After the base class shows a fresh page, it scrolls the view by 3 px after 200 ms. The
     * scroll change this causes restarts the exposure timer and updates the title fade and the
     * floating tabs.
     */
    @Override
    public void showRefreshData(List list) {
        super.showRefreshData(list);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshScrollView != null) {
                    refreshScrollView.smoothScrollBy(0, 3);
                }
            }
        }, 200);
    }

    /**
     * Sets up dividers, the floating title bar, owner or visitor controls, row child clicks and
     * the scroll listener. It relies on the adapter already existing and on personId being
     * non-empty.
     */
    private void initView() {
        recyclerView.setNestedEnable(true);
        DividerDecoration divider = DividerDecoration.newVerticalDividerWithMargin(this, 0, R.drawable.list_divider_white_1);
        divider.setDrawFirst(false);
        divider.setDrawLast(false);
        recyclerView.addItemDecoration(divider);

        // These are looked up inside flowTitleLayout; the local backView hides the field of the
        // same name.
        ImageView backView = flowTitleLayout.findViewById(R.id.backView);
        TextView titleView = flowTitleLayout.findViewById(R.id.titleView);
        ImageView flowRightImageView = flowTitleLayout.findViewById(R.id.rightImageView);

        llHeader.setVisibility(headerVisiable ? View.VISIBLE : View.GONE);
        if (headerVisiable) {
            flowRightImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareHelper != null) {
                        shareHelper.showShare();
                    }
                }
            });
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        operateBaseLayout.setVisibility(View.GONE);
        rightImageView.setVisibility(View.GONE);
        // Owner view: the mine title (or the elites title when opened without the header), no
        // follow buttons, and delete buttons on every tab except collections.
        if (bUserSelf()) {
            setTitle(getResources().getString(R.string.forum_mine_title));
            titleView.setText(getResources().getString(R.string.forum_mine_title));
            if (!headerVisiable) {
                setTitle(getResources().getString(R.string.label_elites));
                titleView.setText(getResources().getString(R.string.label_elites));
            }
            mineEditLayout.setVisibility(View.GONE);
            personAttentionLayout.setVisibility(View.INVISIBLE);
            forumMineOperateBelowView.setMarginRightLength(DpPxUtils.dip2px(this, 16));
            forumListAdapter.setbShowDeleteButton(this.selectType != 4);
        } else {
            setTitle(getResources().getString(R.string.forum_mine_title_other));
            titleView.setText(getResources().getString(R.string.forum_mine_title_other));
            personAttentionLayout.setVisibility(View.VISIBLE);
            mineEditLayout.setVisibility(View.GONE);
            // Visitor view: the more menu used for blocking appears on both title bars only when
            // the app enables that function.
            if (APPController.getInstance().showForumBlackListFunction()) {
                rightImageView.setImageResource(R.mipmap.ic_chat_more);
                rightImageView.setVisibility(View.VISIBLE);
                flowRightImageView.setVisibility(View.VISIBLE);
                flowRightImageView.setImageResource(R.mipmap.ic_chat_more);
                rightImageView.setOnClickListener(v -> showRightFunctionDialog());
                flowRightImageView.setOnClickListener(v -> showRightFunctionDialog());
            }
        }
        forumListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Sends each row child view to its action by view id; the position is the adapter
            // position of the tapped row.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // On the comment and support buttons the tag holds the action number read by
                // onItemClickFuncationByFlag.
                Object tag = view.getTag();

                // Operate button: it saves the row and opens the overlay, and sizes
                // operateBenchView to the button's screen y plus the dimen16dp offset so the menu
                // sits just below it.
                if (view.getId() == R.id.forumMineOperateDeleteView) {
                    ForumMineActivity.this.operatePosition = position;
                    ForumMineActivity.this.operateBaseLayout.setVisibility(View.VISIBLE);
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    ForumMineActivity.this.operateBenchView.getLayoutParams().height = location[1] + getResources().getDimensionPixelOffset(R.dimen.dimen16dp);
                    ForumMineActivity.this.operateBaseLayout.requestLayout();
                } else if (view.getId() == R.id.commentView
                        || view.getId() == R.id.supportView) {
                    // Praise, collect and follow need a forum login; when isForumLogin returns
                    // false nothing is sent.
                    if (!ArticleFunctionPresenterUtil.isForumLogin(ForumMineActivity.this)) {
                        return;
                    }
                    if (tag instanceof Integer) {
                        int flag = (int) tag;
                        ForumMineActivity.this.onItemClickFuncationByFlag(flag, position);
                    }
                } else if (view.getId() == R.id.authorNameView
                        || view.getId() == R.id.userImageView) {
                    // Opens the author's own space with the header, but not when the author is the
                    // person already shown.
                    if (forumListAdapter.getItem(position) != null
                            && !com.cj.dropshipping.utils.CommonUtils.strIsEmpty(forumListAdapter.getItem(position).getUserId())
                            && !personId.equals(forumListAdapter.getItem(position).getUserId())) {
                        startActivityInstance(ForumMineActivity.this, forumListAdapter.getItem(position).getUserId(), true);
                    }
                } else if (view.getId() == R.id.oUserImageView || view.getId() == R.id.articleTypeView) {
                    // Same for the other user on the row, again skipped when it is the person
                    // already shown.
                    if (forumListAdapter.getItem(position) != null
                            && !com.cj.dropshipping.utils.CommonUtils.strIsEmpty(forumListAdapter.getItem(position).getOuserId())
                            && !personId.equals(forumListAdapter.getItem(position).getOuserId())) {
                        startActivityInstance(ForumMineActivity.this, forumListAdapter.getItem(position) != null
                                ? forumListAdapter.getItem(position).getOuserId() : "", true);
                    }
                } else if (view.getId() == R.id.tv_share) {
                    ForumAttentionTopicContentListBean.DataBean.ListBean item = forumListAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    String url;
                    // Share copies a link instead of opening a sheet. Type 1 links to the article
                    // page. Type 3 with a topic id other than empty or "0" links to the question
                    // for that topic. Anything else links to a question page for the item id; for
                    // example, type 3 with topicId "0" takes the last branch.
                    if (1 == item.getArticleType()) {
                        url = String.format("%1$sarticle-detail?id=%2$s"
                                , Constants.defaultServiceAddress.BASE_URL_FORUM, item.getId());
                    } else if (3 == item.getArticleType()
                            && !TextUtils.isEmpty(item.getTopicId()) && !TextUtils.equals(item.getTopicId(), "0")) {
                        url = String.format("%1$squestion-detail?id=%2$s"
                                , Constants.defaultServiceAddress.BASE_URL_FORUM, item.getTopicId());
                    } else {
                        url = String.format("%1$squestion-detail?id=%2$s"
                                , Constants.defaultServiceAddress.BASE_URL_FORUM, item.getId());
                    }
                    Logger.e(url);
                    CommonUtils.copyClipBoardText(url);
                    ToastHelper.normal(getString(R.string.order_toast_copied_successfully));
                }
            }
        });
        scrollBounds = new Rect();
        refreshScrollView.getHitRect(scrollBounds);
        refreshScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // With the header on, the floating title fades in from 0 at the top over 400 dp of
            // scroll, or 300 dp when hintview is collapsed. Example: bDetailFold true and 200 dp
            // scrolled give alpha 0.5; past 400 dp the value goes above 1. The floating tabs show
            // once the in-page tabs pass under the title.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (headerVisiable) {
                    if (flowTitleLayout != null) {
                        float headerMaxHeight = bDetailFold ? DpPxUtils.dip2px(ForumMineActivity.this, 400) : DpPxUtils.dip2px(ForumMineActivity.this, 300);
                        float alpha = (scrollY) / (headerMaxHeight);
                        flowTitleLayout.setAlpha(alpha);
                    }

                    if (tabLayout != null) {
                        flowTabLayout.setVisibility(bScrollToTabView() ? View.VISIBLE : View.GONE);
                    }
                }

                // Each scroll cancels the pending exposure check, reposts it and stamps
                // timeMillis, so the check measures only after a second with no scrolling.
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, TIME_LONG);
                timeMillis = System.currentTimeMillis();
            }
        });
    }

    /**
     * Offers a single entry: the last string of forumMineRightFunction when the user is blocked,
     * otherwise the first, so position 0 is the only choice. The confirm text follows the current
     * block state, and confirming calls blockingForumUser with personId.
     */
    private void showRightFunctionDialog() {
        if (this.userInfo == null) {
            return;
        }
        String[] functionArray = getResources().getStringArray(R.array.forumMineRightFunction);
        String[] functionArrayReal = userInfo.isBlock() ? new String[]{functionArray[functionArray.length - 1]} : new String[]{functionArray[0]};
        this.labelsBottomDialog = LabelsBottomDialog.newInstance(this)
                .setContentLabels(LabelsBottomDialog.getLabelStringListFromArray(functionArrayReal, ""), (position) -> {
                    if (position == 0) {
                        NormalRemindDialog.getInstance(ForumMineActivity.this)
                                .initDialog(userInfo.isBlock() ? getString(R.string.dialog_forum_unblocking_user) : getString(R.string.dialog_forum_blocking_user))
                                .setClickListener(() -> {
                                    mPresenter.blockingForumUser(ForumMineActivity.this.personId);
                                })
                                .show();
                    }
                });
        this.labelsBottomDialog.showLabelsBottomDialog();
    }

    /**
     * Turns a button's tag into a presenter call that asks for the opposite of the stored 1/0
     * flag: 393 praise, 263 collect, 687 follow. Any other number does nothing. Praise also sends
     * the article type.
     */
    private void onItemClickFuncationByFlag(int flag, int position) {
        ForumAttentionTopicContentListBean.DataBean.ListBean item = forumListAdapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (flag) {
            case 393:
                mPresenter.praiseArticle(position, item.getId(), item.getArticleType(), item.getIsZan() == 1 ? false : true);
                break;
            case 263:
                mPresenter.collectArticle(position, item.getId(), item.getIsCollection() == 1 ? false : true);
                break;
            case 687:
                mPresenter.followArticle(position, item.getId(), item.getIsFollow() == 1 ? false : true);
                break;
            default:
                break;
        }
    }

    /**
     * True when the in-page tabLayout's top on screen is above the status bar height plus
     * text_button_normal_height, the band the floating title covers. Example: a 24 px status bar
     * and a 48 px button height mean any tab top below y=72 counts as scrolled under.
     */
    private boolean bScrollToTabView() {
        int[] location = new int[2];
        tabLayout.getLocationOnScreen(location);
        int statusHeight = com.cj.dropshipping.utils.CommonUtils.getStatusHeight(this);
        int tabBottom = getResources().getDimensionPixelOffset(R.dimen.text_button_normal_height) + statusHeight;
        return location[1] < tabBottom;
    }

    /**
     * Sets the empty-state text for the current selectType, formatted with the "my" label. The
     * collect-type switch is shown only on the collections tab (4).
     */
    private void initTypeViews() {
        TextView emptyLabelView = findViewById(R.id.emptyLabelView);
        collectSwitchLayout.setVisibility(View.GONE);
        String mySelf = getString(R.string.forum_mine_suggest_my);
        switch (selectType) {
            case 2:
                emptyLabelView.setText(getString(R.string.forum_mine_suggest_question_no_one, mySelf));
                break;
            case 3:
                emptyLabelView.setText(getString(R.string.forum_mine_suggest_answer_no_one, mySelf));
                break;
            case 1:
                emptyLabelView.setText(getString(R.string.forum_mine_suggest_article_no_one, mySelf));
                break;
            case 4:
                collectSwitchLayout.setVisibility(View.VISIBLE);
                emptyLabelView.setText(getString(R.string.forum_mine_suggest_collect_no_one, mySelf));
            default:
                break;
        }
    }

    /**
     * personId must be non-empty, because an empty id closes the page; headerVisiable turns on the
     * custom header and the floating title.
     */
    public static void startActivityInstance(Activity activity, String personId, boolean headerVisiable) {
        activity.startActivity(new Intent(
                activity, ForumMineActivity.class)
                .putExtra(START_ACTIVITY_INTENT, personId)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, headerVisiable));
    }

    /**
     * Short form that always shows the header.
     */
    public static void startActivityInstance(Activity activity, String personId) {
        startActivityInstance(activity, personId, true);
    }

    /**
     * A tap on a row opens the detail screen for its article type.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        goItemDetail(this.forumListAdapter.getItem(position));
    }

    /**
     * Type 1 opens the article detail, 3 opens the question form of the same screen, 2 opens the
     * question-answer screen; other types and a null item do nothing.
     */
    private void goItemDetail(ForumAttentionTopicContentListBean.DataBean.ListBean item) {
        if (item == null) {
            return;
        }
        switch (item.getArticleType()) {
            case 1:
                ArticleDetailActivity2.startInstanceActivityByArticle(this, item.getId());
                break;
            case 3:
                ArticleDetailActivity2.startInstanceActivityByQuestion(this, null, item.getId());
                break;
            case 2:
                QuestionAnswerDetailActivity.startInstanceActivity(this, item.getId());
            default:
                break;
        }
    }

    /**
     * fold toggles hintview with an animation and swaps the icon and label. The attention label
     * and its count open the following list; tv_attentioned opens the fans list.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fold) {
            if (bDetailFold) {
                // Collapsing reads the current height before the view shrinks, and the same height
                // is saved so expanding can animate back to it.
                dismiss(hintview, hintview.getHeight());
                bDetailFold = false;
                height = hintview.getHeight();
                fold.setImageResource(R.mipmap.icon_zk);
            } else {
                // Expands to the height saved at the last collapse.
                show(hintview, height);
                bDetailFold = true;
                fold.setImageResource(R.mipmap.icon_sq);
            }
            ((TextView) findViewById(R.id.foldLabelView)).setText(bDetailFold ? R.string.label_hide : R.string.label_show);
        } else if (view.getId() == R.id.tv_attention
                || view.getId() == R.id.attentionCountView) {
            AttentionActivity.startActivityInstance(this,
                    "ATTENTION_TYPE_MINE_ATTENTION");
        } else if (view.getId() == R.id.tv_attentioned) {
            AttentionActivity.startActivityInstance(this,
                    "ATTENTION_TYPE_MINE_FANS");
        }
    }

    /**
     * Animates the view's layout height from the given value down to 0 over 200 ms and sets it to
     * GONE at 0. The height stays 0 afterwards, so show must be given the height to restore.
     */
    public void dismiss(final View view, int height) {
        ValueAnimator animator = ValueAnimator.ofInt(height, 0);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            int h = (int) animation.getAnimatedValue();
            if (h == 0) {
                view.setVisibility(View.GONE);
            }
            view.getLayoutParams().height = h;
            view.setLayoutParams(view.getLayoutParams());

        });
        animator.start();
    }

    //显示
    public void show(final View view, int height) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, height);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            int h = (int) animation.getAnimatedValue();
            view.getLayoutParams().height = h;
            view.setLayoutParams(view.getLayoutParams());
        });
        animator.start();
    }

    /**
     * Any forum status change that needs a reload closes this page instead of refreshing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForumStatusChangeNeedReloadEvent event) {
        finish();
    }

    /**
     * Creates the empty adapter the base class uses and keeps it in forumListAdapter, which the
     * rest of this class reads.
     */
    @Override
    public BaseQuickAdapter getAdapt() {
        forumListAdapter = new ForumMineListAdapter(
                new ArrayList<ForumAttentionTopicContentListBean.DataBean.ListBean>());
        return forumListAdapter;
    }

    /**
     * Reloads the profile without rebuilding the tabs, then the first page of the current type. It
     * clears the reported-id list so items on the new page can be counted again. On one's own page
     * the forum login id is sent.
     */
    @Override
    public void getReFreshData() {
        mPresenter.getUserInfo(personId, false);
        mPresenter.getReFreshData(bUserSelf() ? UserDataManager.instance().getForumLoginInfoBean().getId() : personId, selectType);
        buried.clear();
    }

    /**
     * Asks for the next page with the same id and selectType as the refresh.
     */
    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData(bUserSelf() ? UserDataManager.instance().getForumLoginInfoBean().getId() : personId, selectType);
    }

    private long timeMillis;

    /**
     * Unregisters from EventBus and drops the pending exposure runnable so it cannot run after the
     * page is gone.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Reports item ids newly seen today. Ids stored for today and ids in buried are skipped; new
     * ids are stored under today's date and sent with addViewBatch. When the date has changed, the
     * old date's list is saved as empty and today becomes the stored date, so nothing from the
     * earlier day is skipped.
     */
    private void uploadBury() {
        List<String> exposureComplaints = new ArrayList<>();
        List<ForumAttentionTopicContentListBean.DataBean.ListBean> data = forumListAdapter.getData();
        List<String> exposureComplaintsLocal = new ArrayList<>();
        String dateNew = DateUtils.getTodayEnDate();
        String dateOld = SPHelper.getSpHelper().getUserEliteViewDate();

        // First run: it only records today's date, since there is nothing stored to skip yet.
        if (TextUtils.isEmpty(dateOld)) {
            SPHelper.getSpHelper().saveUserEliteViewDate(dateNew);
        } else {
            if (!TextUtils.equals(dateOld, dateNew)) {
                SPHelper.getSpHelper().saveUserEliteViewData(dateOld, new ArrayList<>());
                SPHelper.getSpHelper().saveUserEliteViewDate(dateNew);
            } else if (TextUtils.equals(dateOld, dateNew)) {
                // Same day: loads the ids already reported today so they are not sent again.
                exposureComplaintsLocal = SPHelper.getSpHelper().getUserEliteViewData(dateOld);
            }
        }

        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(data)) {
            for (ForumAttentionTopicContentListBean.DataBean.ListBean item : data) {
                if (item != null && item.isShowScale()) {
                    if (!TextUtils.isEmpty(item.getId())
                            && !buried.contains(item.getId())
                            && !exposureComplaintsLocal.contains(item.getId())) {
                        exposureComplaints.add(item.getId());
                        // The flag is cleared only for ids sent now; flagged rows that were
                        // skipped keep it.
                        item.setShowScale(false);
                        buried.add(item.getId());
                    }
                }
            }
            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(exposureComplaints)) {
                // Stored under today's date before the request goes out.
                SPHelper.getSpHelper().saveUserEliteViewData(dateNew, exposureComplaints);
                mPresenter.addViewBatch(exposureComplaints);
            }
        }
    }

    /**
     * True when the page shows the logged-in forum user. personId is non-null here after the early
     * check in initEventAndData.
     */
    private boolean bUserSelf() {
        return personId.equals(UserDataManager.instance().getForumLoginInfoBean().getId());
    }

    /**
     * Follow state from the last profile, where any nonzero value means followed; userInfo must
     * already be set.
     */
    private boolean bAttention() {
        return this.userInfo.getFollow() != 0;
    }

    /**
     * Fills the header from the profile. A missing count block is replaced with an empty one so
     * the count reads below work. Your own profile is cached in UserDataManager, while another
     * user's updates the follow buttons. Each tab title uses one string id when its count is above
     * 1 and another for 0 or 1, plus a count suffix. The order is fixed: answers, articles,
     * questions, collections, which is the order onTabSelectRefresh maps.
     */
    @Override
    public void showPersonInfo(ForumPersonInfoBean.DataBean data, boolean restTabTitle) {

        if (data.getCount() == null) {
            data.setCount(new ForumPersonInfoBean.DataBean.CountBean());
        }
        userInfo = data;
        if (bUserSelf()) {
            UserDataManager.instance().setForumUserDataDetail(data);
        } else {
            setAttentionView();
        }
        setNoneTextLabel(R.id.userNameView, data.getUser().getName());
        setNoneTextLabel(R.id.userDescribeView, data.getUser().getQianming());
        setNoneTextLabel(R.id.attentionCountView, data.getCount().getFollows() + "");
        setNoneTextLabel(R.id.beAttentionCountView, data.getCount().getPassiveFollows() + "");
        int getZan = data.getCount().getZan();
        setNoneTextLabel(R.id.commentDetailView, getString(getZan > 1 ?
                        R.string.forum_mine_label_praises_and_collect :
                        R.string.forum_mine_label_praise_and_collect
                , com.cj.dropshipping.utils.CommonUtils.formatNumToThousand(data.getCount().getZan())
                , com.cj.dropshipping.utils.CommonUtils.formatNumToThousand(data.getCount().getPassiveCollections())));
        if (!TextUtils.isEmpty(data.getUser().getShopUrl())) {
            String shopUrl = "" + data.getUser().getShopUrl();
            setNoneTextLabel(R.id.personStatusDetailView, shopUrl);
        } else {
            setNoneTextLabel(R.id.personStatusDetailView, getString(R.string.forum_setting_tips_no_personal_website));
        }
        if (TextUtils.isEmpty(data.getUser().getRemark())) {
            setNoneTextLabel(R.id.personRemarkView, getString(R.string.forum_mine_show));
        } else {
            setNoneTextLabel(R.id.personRemarkView, data.getUser().getRemark());
        }
        personHeadImageView.update(data.getUser().getImg(), data.getUser().getName());
        String[] tabLabelList = new String[]{getString(data.getCount().getAnswers() > 1 ?
                R.string.forum_mine_tab_answer :
                R.string.forum_mine_tab_answer2) + LocalDataUtils.getTabTitleCountLabel(data.getCount().getAnswers())
                , getString(data.getCount().getArticles() > 1 ?
                R.string.forum_mine_tab_article :
                R.string.forum_mine_tab_article2) + LocalDataUtils.getTabTitleCountLabel(data.getCount().getArticles()),
                (getString(data.getCount().getQuestions() > 1 ?
                        R.string.forum_mine_tab_ask :
                        R.string.forum_mine_tab_ask2) + LocalDataUtils.getTabTitleCountLabel(data.getCount().getQuestions())),
                getString(R.string.forum_mine_tab_collect) + LocalDataUtils.getTabTitleCountLabel(data.getCount().getCollections())};

        // Only calls with restTabTitle true rebuild the tabs, and initTypeView then starts a list
        // refresh.
        if (restTabTitle) {
            initTypeView(tabLabelList);
        }
    }

    /**
     * Shows one of the follow and following buttons, based on bAttention.
     */
    private void setAttentionView() {
        if (!bAttention()) {
            addAttentionView.setVisibility(View.VISIBLE);
            alreadyAttentionView.setVisibility(View.GONE);
        } else {
            addAttentionView.setVisibility(View.GONE);
            alreadyAttentionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the in-page tabs, and the floating copy when the header is on. Each listener moves
     * the other bar with scrollToPositionWithNoListener before refreshing. Then it selects the tab
     * for the current selectType, so a rebuild after resume keeps the chosen type, and it fetches
     * the first page.
     */
    private void initTypeView(String[] tabLabelList) {
        if (headerVisiable) {
            flowTabViewHelper = TabViewHelper
                    .getInstance(flowTabLayout)
                    .setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                        @Override
                        public void onSelectItem(int position) {
                            tabViewHelper.scrollToPositionWithNoListener(position);
                            onTabSelectRefresh(position);
                        }
                    }).setTabString(tabLabelList)
                    .build();
        }

        tabViewHelper = TabViewHelper
                .getInstance(tabLayout)
                .setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                    @Override
                    public void onSelectItem(int position) {
                        if (headerVisiable) {
                            flowTabViewHelper.scrollToPositionWithNoListener(position);
                        }
                        onTabSelectRefresh(position);
                    }
                })
                .setTabString(tabLabelList)
                .build();
        // Maps selectType back to a tab index, the reverse of onTabSelectRefresh: 3 to 0, 1 to 1,
        // 2 to 2, 4 to 3.
        if (selectType != 0) {
            int position = 0;
            switch (selectType) {
                case 3:
                    position = 0;
                    break;
                case 1:
                    position = 1;
                    break;
                case 2:
                    position = 2;
                    break;
                case 4:
                    position = 3;
                    break;
            }
            if (tabViewHelper != null) {
                tabViewHelper.scrollToPositionWithNoListener(position);
            }
            if (headerVisiable) {
                flowTabViewHelper.scrollToPositionWithNoListener(position);
            }
        }

        initTypeViews();
        // Switching sets the presenter's collect type to 2 when checked and 1 otherwise, then
        // forces a refresh.
        this.switchView.setOnClickCheckedListener(new SwitchView.onClickCheckedListener() {
            @Override
            public void onClick() {
                mPresenter.setCollectType(switchView.isChecked() ? 2 : 1);
                ForumMineActivity.this.autoEnforceRefresh();
            }
        });
        getReFreshData();
    }

    /**
     * Turns a tab index into selectType, sets whether the owner sees delete buttons, sets the
     * adapter's tab type and the empty text, hides the old empty view and reloads. An index
     * outside 0 to 3 keeps the previous type.
     */
    public void onTabSelectRefresh(int position) {
        switch (position) {
            case 0:
                selectType = 3;
                break;
            case 1:
                selectType = 1;
                break;
            case 2:
                selectType = 2;
                break;
            case 3:
                selectType = 4;
                break;
            default:
                break;
        }

        if (bUserSelf()) {
            forumListAdapter.setbShowDeleteButton(this.selectType != 4);
        }
        forumListAdapter.setTabType(selectType);
        initTypeViews();
        hideEmptyView();
        getReFreshData();
    }

    /**
     * Both follow buttons call this. It asks for the opposite of the current follow state and does
     * nothing before the profile loads or on your own page.
     */
    public void onAttention() {
        if (userInfo == null) {
            return;
        }
        if (!bUserSelf()) {
            mPresenter.attentionPerson(userInfo.getUser().getId(), !bAttention());
        }
    }

    /**
     * Flips the stored follow flag between 0 and 1 and redraws the buttons; the follower count in
     * the header is left unchanged.
     */
    @Override
    public void showAttentionChangedSucceedView(boolean follow) {
        this.userInfo.setFollow(bAttention() ? 0 : 1);
        setAttentionView();
    }
}

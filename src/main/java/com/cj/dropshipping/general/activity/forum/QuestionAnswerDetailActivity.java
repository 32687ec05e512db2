/*
 * Shows one forum question with a header (title, expandable description, counts, author and follow
 * state) above a paged list of its answers. initEventAndData binds views and click handlers,
 * registers on the EventBus, sets up the list, reads the question id from the intent and asks the
 * presenter for the first page. The presenter answers through the view callbacks:
 * showQuestionDetailData fills the header, while showRefreshData and showLoadMoreData replace or
 * append answers. mQuestionData is shared by the header, the click handlers and the follow
 * callbacks. It stays null until a non-null detail arrives. EventBus events reload the page after
 * an answer is published, or adjust the reply count.
 */
package com.cj.dropshipping.general.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.QuestionAnswerListDetailAdapter;
import com.cj.dropshipping.dataCore.bean.events.ForumSendCommentEvent;
import com.cj.dropshipping.dataCore.bean.events.PublishArticleEvent;
import com.cj.dropshipping.dataCore.bean.pojo.chat.QuestionAnswerDetailResponse;
import com.cj.dropshipping.general.activity.forum.mine.ForumMineActivity;
import com.cj.dropshipping.general.fragment.ve.forum.CommentListDialogFragment;
import com.cj.dropshipping.general.mvp.contract.forum.QuestionAnswerDetailContract;
import com.cj.dropshipping.general.mvp.presenter.forum.ArticleFunctionPresenterUtil;
import com.cj.dropshipping.general.mvp.presenter.forum.QuestionAnswerDetailAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionAnswerDetailActivity extends BaseWithErrorViewActivity<QuestionAnswerDetailAppPresenter> implements QuestionAnswerDetailContract.View {
    /**
     * Read once from the intent; every presenter request, share link and event match uses this id.
     */
    private String mQuestionId;
    private QuestionAnswerListDetailAdapter mAdapter;
    /**
     * Assigned only in showQuestionDetailData when the presenter passes a non-null value.
     */
    private QuestionAnswerDetailResponse.DataBean mQuestionData;

    TextView tvQueTitle;
    TextView tvQueDescription;
    TextView tvQueDescriptionLeft;
    TextView tvQueDescriptionRight;
    TextView tvQueUsername;
    CommonAvatarView imgQueHeader;
    TextView tvCountsVisit;
    TextView tvCountsComment;
    TextView tvPersonFocus;
    TextView tvTime;
    TextView tvCountsAllQues;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    RelativeLayout shareMdreBelowLayout;
    ImageView rightImageView;
    ViewGroup constraintHeader;

    @Override
    protected int getLayoutId() {
        // Window setup is done here, before the layout id is returned: the status bar is made
        // transparent and bottom padding is sized from the navigation bar height.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_question_answer_detail;
    }

    @Override
    protected void initEventAndData() {
        tvQueTitle = findViewById(R.id.tv_que_title);
        tvQueDescription = findViewById(R.id.tv_que_desc_first);
        tvQueDescriptionLeft = findViewById(R.id.tv_que_desc_second_left);
        tvQueDescriptionRight = findViewById(R.id.tv_que_desc_second_right);
        tvQueUsername = findViewById(R.id.tv_que_username);
        imgQueHeader = findViewById(R.id.img_que_header);
        tvCountsVisit = findViewById(R.id.tv_counts_visit);
        tvCountsComment = findViewById(R.id.tv_counts_comment);
        tvPersonFocus = findViewById(R.id.tv_person_focus);
        tvTime = findViewById(R.id.tv_time);
        tvCountsAllQues = findViewById(R.id.tv_counts_all_ques);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        shareMdreBelowLayout = findViewById(R.id.shareMoreBelowLayout);
        rightImageView = findViewById(R.id.rightImageView);
        constraintHeader = findViewById(R.id.ll_header);
        // All header clicks go to onViewClicked, which picks the action by view id.
        findViewById(R.id.backView).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_answer).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_person_focus).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_counts_comment).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_share).setOnClickListener(this::onViewClicked);
        super.initEventAndData();
        // Registered before initData issues the first request, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }

    private void initData() {
        // Same extra key that startInstanceActivity writes the question id under.
        mQuestionId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        mPresenter.getRefreshData(mQuestionId);
    }

    private void initViews() {
        setNormalTitle(getString(R.string.forum_title_question_answer_detail));
        // Pull-to-refresh is off, so the user only pages forward; full reloads come from reload or
        // a publish event.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Transparent 10dp gaps between answers, with none drawn after the last item.
        DividerDecoration divider = DividerDecoration.newVerticalDividerWithMargin(this, 0, R.drawable.divider_transparent_x10dp);
        divider.setDrawLast(false);
        recyclerView.addItemDecoration(divider);
        // The adapter starts with no data and is filled by the presenter callbacks.
        if (mAdapter == null)
            mAdapter = new QuestionAnswerListDetailAdapter(null);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(this::onItemClick);
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Returns without touching Glide when ImageLoader.checkActivityStatusOk reports
                // false.
                if (!ImageLoader.checkActivityStatusOk(getBaseContext())) return;
                super.onScrollStateChanged(recyclerView, newState);
                // Image loads pause while the list moves and resume once it settles idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getBaseContext()).resumeRequests();
                } else
                    Glide.with(getBaseContext()).pauseRequests();
            }
        });
    }

    private void updateHeaderQuestion() {
        // Leaves the header untouched when no detail has arrived yet.
        if (mQuestionData != null) {
            tvQueTitle.setText(mQuestionData.getTitle());
            updateQueDescription(mQuestionData.getContent());
            tvCountsVisit.setText(String.valueOf(mQuestionData.getViews()));
            tvCountsComment.setText(String.valueOf(mQuestionData.getReplies()));
            tvCountsAllQues.setText(getString(R.string.forum_total_counts_answer, mQuestionData.getAnswerCount()));
            // The zone-based update time is converted first, then formatted as date plus hours and
            // minutes.
            tvTime.setText(DateUtils.getDateToStringYYYYMMDD_HHMM(DateUtils.getCurrentTimeFormZomDate(mQuestionData.getUpdateTimeZone())));
            tvQueUsername.setText(mQuestionData.getName());
            // The selected state marks that the user follows the question; the text shows the
            // follower count, formatted by formatNumToThousand.
            tvPersonFocus.setSelected(mQuestionData.getIsFollow() == 1);
            tvPersonFocus.setText(CommonUtils.formatNumToThousand(mQuestionData.getFollows()));

            imgQueHeader.update(mQuestionData.getImg(), mQuestionData.getName());
            // The lambda reads mQuestionData when clicked, so it opens the current author's page.
            imgQueHeader.setOnClickListener(view -> ForumMineActivity.startActivityInstance(this, String.valueOf(mQuestionData.getUserId()), true));
        }
    }

    // Long descriptions show two lines, then the rest in one ellipsized line with a button that expands the full text.
    private void updateQueDescription(final String text) {
        // Posted so the measurement runs after layout, when getWidth returns the real width rather
        // than 0.
        tvQueDescription.post(() -> {
            // Uses the TextView's own paint and width, so these line breaks match what the view
            // would draw.
            StaticLayout mTextLayout = new StaticLayout(text, tvQueDescription.getPaint(), tvQueDescription.getWidth(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            int lineCount = mTextLayout.getLineCount();
            // Only text longer than three lines is split; text of exactly three lines shows in
            // full.
            if (lineCount > 3) {
                tvQueDescription.setMaxLines(2);
                tvQueDescriptionLeft.setVisibility(View.VISIBLE);
                tvQueDescriptionRight.setVisibility(View.VISIBLE);

                // getLineEnd(1) is the offset just after the second line; if the first two lines
                // hold 58 characters, the top view gets text[0,58) and the ellipsized view gets
                // the rest from 58.
                int lineEndIndex = mTextLayout.getLineEnd(1);

                tvQueDescription.setText(text.substring(0, lineEndIndex));
                tvQueDescriptionLeft.setText(text.substring(lineEndIndex));
                tvQueDescriptionLeft.setMaxLines(1);
                tvQueDescriptionLeft.setEllipsize(TextUtils.TruncateAt.END);

                // Expanding restores the whole text in the top view with no line limit and hides
                // both extra views.
                tvQueDescriptionRight.setOnClickListener(view -> {
                    tvQueDescription.setText(text);
                    tvQueDescription.setMaxLines(Integer.MAX_VALUE);
                    tvQueDescriptionLeft.setVisibility(View.GONE);
                    tvQueDescriptionRight.setVisibility(View.GONE);
                });

            } else {
                tvQueDescription.setText(text);
                // Clears any two-line limit left by an earlier call on the same view.
                tvQueDescription.setMaxLines(Integer.MAX_VALUE);
            }
        });
    }

    @Override
    public void reload() {
        // Re-requests the first page with the same question id.
        mPresenter.getRefreshData(mQuestionId);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.getLoadMore(mQuestionId);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A missing item sends "0" as the comment id.
        int commentId = mAdapter.getItem(position) != null ? mAdapter.getItem(position).getId() : 0;
        ArticleDetailActivity2.startInstanceActivityByQuestion(this, mQuestionData, String.valueOf(commentId));
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        QuestionAnswerDetailResponse.DataBean.QuestionDataBean listBean = mAdapter.getItem(position);
        if (listBean == null) return;
        // The id checks are separate ifs, but each view has one id, so at most one branch runs.
        if (view.getId() == R.id.rv_header) {
            ForumMineActivity.startActivityInstance(this, listBean.getUserId(), true);
        }
        if (view.getId() == R.id.tv_praise) {
            // Asks to praise when the answer is not yet praised (isZan not 1), otherwise to
            // withdraw the praise.
            mPresenter.praiseAnswer(position, String.valueOf(listBean.getId()), listBean.getIsZan() != 1);
        }
        if (view.getId() == R.id.tv_share) {
            // The link is the forum base URL followed by "question-detail?id=" and the question
            // id; it is copied to the clipboard, not sent anywhere.
            String content = String.format("%1$squestion-detail?id=%2$s", Constants.defaultServiceAddress.BASE_URL_FORUM, mQuestionId);
            Logger.e(content);
            moudle.cj.common.utils.CommonUtils.copyClipBoardText(content);
            ToastHelper.normal(getString(R.string.order_toast_copied_successfully));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PublishArticleEvent event) {
        // Type 3 matches the value passed when btn_answer opens ForumSendArticleActivity, so
        // publishing an answer reloads the list.
        if (event.getType() == 3)
            mPresenter.getRefreshData(mQuestionId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(ForumSendCommentEvent event) {
        // Ids match case-insensitively. The increment is added as given, so a count of 4 with
        // increment 1 shows 5.
        if (event != null && event.getId().equalsIgnoreCase(mQuestionId)) {
            if (mQuestionData != null) {
                mQuestionData.setReplies(mQuestionData.getReplies() + event.getIncrement());
                tvCountsComment.setText(String.valueOf(mQuestionData.getReplies()));
            }
        }
    }

    @Override
    public void showQuestionDetailData(QuestionAnswerDetailResponse.DataBean dataBean) {
        // A null detail keeps the previous data, and the header stays hidden if nothing was ever
        // shown.
        if (dataBean != null) {
            constraintHeader.setVisibility(View.VISIBLE);
            mQuestionData = dataBean;
        }
        updateHeaderQuestion();
    }

    @Override
    public void showSuccAttentetionUser(boolean isFocus) {
    }

    @Override
    public void showFailedAttentetionUser(boolean isFocus) {
    }

    @Override
    public void showSuccFollowQuestion(boolean isFocus) {
        // Counts change locally only after the presenter reports success: 10 followers become 11
        // on follow and 9 on unfollow.
        mQuestionData.setIsFollow(isFocus ? 1 : 0);
        mQuestionData.setFollows(isFocus ? mQuestionData.getFollows() + 1 : mQuestionData.getFollows() - 1);
        tvPersonFocus.setSelected(mQuestionData.getIsFollow() == 1);
        tvPersonFocus.setText(CommonUtils.formatNumToThousand(mQuestionData.getFollows()));
    }

    @Override
    public void showFailedFollowQuestion(boolean isFocus) {
        ToastHelper.normal(isFocus ? getString(R.string.forum_person_focus_failed) : getString(R.string.forum_person_cancel_focus_failed));
    }

    @Override
    public void showSuccPraiseAnswer(int position, boolean isPraise) {
        // Looks up the same position that was passed to praiseAnswer, then flips the flag and
        // moves the count by one.
        QuestionAnswerDetailResponse.DataBean.QuestionDataBean listBean = mAdapter.getItem(position);
        if (listBean != null) {
            listBean.setIsZan(isPraise ? 1 : 0);
            listBean.setZan(isPraise ? listBean.getZan() + 1 : listBean.getZan() - 1);
            // The "praise" payload lets the adapter rebind that row partially instead of fully.
            mAdapter.notifyItemChanged(position, "praise");
        }
    }

    @Override
    public void showFailedPraiseAnswer(boolean isPraise) {
        ToastHelper.normal(getString(R.string.forum_suggest_failed_praise));
    }

    @Override
    public void showEmptyView() {
        // Clears the list before attaching the empty view so the empty view is what shows.
        mAdapter.replaceData(new ArrayList<>());
        View emptyView = View.inflate(this, R.layout.empty_usual_view, null);
        ((ImageView) emptyView.findViewById(R.id.emptyImageView)).setImageResource(R.mipmap.bg_article_no_answer);
        ((TextView) emptyView.findViewById(R.id.emptyLabelView)).setText(getString(R.string.forum_hint_question_no_answer));
        // The height fills the screen below the header. With a 2000px screen at 3x density, 298dp
        // is 894px, leaving 1106px.
        int emptyHeight = DpPxUtils.getScreenH(this) - DpPxUtils.dip2px(this, 298f);
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyHeight));
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showNoMoreData() {
        // Set after 500 ms; the null check guards the delayed run.
        refreshLayout.postDelayed(() -> {
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(true);
            }
        }, 500);
    }

    @Override
    public void getDataFinish() {
        // Finishes only the animation that is active, leaving an idle layout alone.
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showRefreshData(List data) {
        refreshLayout.finishRefresh();
        // replaceData drops all earlier pages.
        mAdapter.replaceData(data);
    }

    @Override
    public void showLoadMoreData(List data) {
        refreshLayout.finishLoadMore();
        // New answers are appended after the ones already shown.
        mAdapter.addData(data);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.backView) {
            finish();
        } else if (view.getId() == R.id.btn_answer) {
            // Answer, follow and comment actions run only when isForumLogin returns true; back and
            // share skip that check.
            if (ArticleFunctionPresenterUtil.isForumLogin(this)) {
                ForumSendArticleActivity.startInstanceActivity(this, mQuestionData, 3);
            }
        } else if (view.getId() == R.id.tv_person_focus) {
            if (ArticleFunctionPresenterUtil.isForumLogin(this)) {
                // Requests the opposite of the current follow state; showSuccFollowQuestion or
                // showFailedFollowQuestion reports the outcome.
                mPresenter.followArticle(mQuestionId, mQuestionData.getIsFollow() != 1);
            }
        } else if (view.getId() == R.id.tv_counts_comment) {
            if (ArticleFunctionPresenterUtil.isForumLogin(this)) {
                // Passes the known reply count, or 0 before the detail has loaded.
                CommentListDialogFragment.newInstance(mQuestionId, mQuestionData != null ? mQuestionData.getReplies() : 0).show(getSupportFragmentManager(), "comment");
            }
        } else if (view.getId() == R.id.tv_share) {
            String content = String.format("%1$squestion-detail?id=%2$s", Constants.defaultServiceAddress.BASE_URL_FORUM, mQuestionId);
            Logger.e(content);
            moudle.cj.common.utils.CommonUtils.copyClipBoardText(content);
            ToastHelper.normal(getString(R.string.order_toast_copied_successfully));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    public static void startInstanceActivity(Activity context, String questionId) {
        // A null or empty id starts nothing.
        if (TextUtils.isEmpty(questionId)) return;
        context.startActivity(new Intent(context, QuestionAnswerDetailActivity.class)
                .putExtra(START_ACTIVITY_INTENT, questionId));
    }
}

/*
 * Shows an article's comments and their nested replies in a bottom sheet, with paged loading and
 * an input box for posting a new comment or a reply. The fragment is the view side of a presenter:
 * user actions call presenter methods to refresh, load more, add a comment or reply, translate, or
 * delete, and the presenter answers through the show… callbacks, which update the adapter, the
 * count and the title. Two fields decide what the send button does: flag selects comment or reply
 * mode, and addCommentReplyVO holds the reply target that the item click handlers fill in. Views
 * must be found in onCreateView before initView, initErrorView and initData run, since each of
 * these uses them. Comment count changes are posted on EventBus.
 */
package com.cj.dropshipping.general.fragment.ve.forum;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ArticleCommentListAdapter;
import com.cj.dropshipping.dataCore.bean.events.ForumSendCommentEvent;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleCommentBean;
import com.cj.dropshipping.dataCore.bean.request.AddCommentReplyVO;
import com.cj.dropshipping.general.activity.forum.mine.ForumMineActivity;
import com.cj.dropshipping.general.mvp.contract.forum.CommentListDialogFragmentContract;
import com.cj.dropshipping.general.mvp.presenter.forum.CommentListAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;

/***
 * 评论列表
 */
public class CommentListDialogFragment extends DialogFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        ArticleCommentListAdapter.ReplyItemClickListener, CommentListDialogFragmentContract.View {

    TextView tvTitle;
    TextView tvCommNums;
    View viewLine;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    EditText tvInput;
    ImageView tvSend;

    /* progressView */
    protected View progressView;
    private LottieAnimationView lottieProgressView;
    /**
     * flag is only ever compared with FLAG_SEND_REPLY. PART_TRANSLATE is the payload passed to
     * notifyItemChanged when a comment's own translation is toggled, so the adapter can redraw
     * just that part of the row.
     */
    public static final int FLAG_SEND_COMMENT = 163;
    public static final int FLAG_SEND_REPLY = 57;
    public static final int PART_TRANSLATE = 533;
    /* 错误页的view */
    private View mErrorView;
    /**
     * Starts in comment mode. The item click handlers switch it to reply mode, and only a
     * successful reply switches it back.
     */
    private int flag = FLAG_SEND_COMMENT;

    public Activity mActivity;
    public CommentListAppPresenter mPresenter;

    private ArticleCommentListAdapter mAdapter;
    private NormalRemindDialog mDelCommentDialog;
    private List<ArticleCommentBean> mCommList;
    private String articleId;
    private int commentCount;
    /**
     * Holds the reply target: comment id, receiving user id, and reply id, where "0" means
     * replying to the comment itself. It is replaced with a fresh instance after each successful
     * send, so an old target is not reused.
     */
    private AddCommentReplyVO addCommentReplyVO = new AddCommentReplyVO();
    RelativeLayout normalContentView;


    /**
     * Stores the article id and the initial count in the arguments bundle, where onCreateView
     * reads them. The fragment therefore expects to be created through this method.
     */
    public static CommentListDialogFragment newInstance(String articleId, int commentCount) {
        CommentListDialogFragment fragment = new CommentListDialogFragment();
        Bundle args = new Bundle();
        args.putString("articleId", articleId);
        args.putInt("commentCount", commentCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity is set only when the context is an Activity. Layout, divider and dialog code
        // later pass it as their context.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here because the dialog is built after onCreate. The presenter is
        // attached once per fragment instance.
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
        mPresenter = new CommentListAppPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog has started. It is stretched to full width and
        // height, anchored to the bottom, and given 80dp of top padding on the decor view, so the
        // sheet leaves a gap at the top of the screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, DpPxUtils.dip2px(mActivity, 80f), 0, 0);
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_article_comment_list, container, false);

        articleId = getArguments().getString("articleId");
        commentCount = getArguments().getInt("commentCount", 0);
        // An existing list is kept, so a recreated view hands the adapter the same list instance.
        if (mCommList == null) {
            mCommList = new ArrayList<>();
        }
        tvCommNums = mView.findViewById(R.id.tv_comm_nums);
        viewLine =  mView.findViewById(R.id.view_line);
        recyclerView =  mView.findViewById(R.id.recyclerView);
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        tvInput =  mView.findViewById(R.id.tv_input);
        tvSend = mView.findViewById(R.id.tv_send);
        normalContentView = mView.findViewById(R.id.normalContentView);
        tvTitle =  mView.findViewById(R.id.tv_title);

        tvSend.setOnClickListener(this::onViewClicked);
        mView.findViewById(R.id.img_close).setOnClickListener(this::onViewClicked);

        // The order matters. initView needs the found views and builds the adapter, initErrorView
        // needs normalContentView's parent, and initData starts the first load that fills the
        // adapter.
        initView();
        initErrorView();
        initData();
        return mView;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The normal show commits its transaction with commit(), which throws once the host's
        // state is saved. The fallback adds the dialog with commitAllowingStateLoss so it still
        // appears.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    private void initView() {
        // Picks the title by count. For example, 2 comments gives forum_article_comment, while 0
        // or 1 gives forum_article_comment3.
        tvTitle.setText(commentCount > 1 ? R.string.forum_article_comment : R.string.forum_article_comment3);
        tvInput.setFilters(WordUtils.setEmojiFilterToTextView(tvInput));
        tvCommNums.setText(String.valueOf(commentCount));
        //下拉刷新
        refreshLayout.setEnableRefresh(false);
        //上拉加载
        refreshLayout.setEnableAutoLoadMore(true);
        // Pull-down refresh is off, so the list reloads only through getRefreshData calls.
        // Reaching the bottom asks the presenter for the next page.
        refreshLayout.setOnLoadMoreListener(listener ->
                loadMoreData()
        );
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        DividerDecoration divider = DividerDecoration.newVerticalDividerWithMargin(mActivity, 0,
                R.drawable.list_divider_white_1);
        // No divider is drawn after the last row.
        divider.setDrawLast(false);
        recyclerView.addItemDecoration(divider);
        mAdapter = new ArticleCommentListAdapter(mCommList, mActivity);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setReplyItemClickListener(this);
    }

    private void initData() {
        mPresenter.getRefreshData(articleId);
    }

    private void loadMoreData() {
        mPresenter.getLoadMore(articleId);
    }

    /**
     * The dialog is built once and reused, but its click listener is replaced on every call so it
     * acts on the current ids. The delete counts as a comment delete when position >= 0 and
     * replyPosition < 0. For example, (id, 3, -1) deletes a comment and (id, 3, 1) deletes a
     * reply.
     */
    private void popupDelCommentDialog(String commentId, int position, int replyPosition) {
        if (mDelCommentDialog == null) {
            mDelCommentDialog = new NormalRemindDialog(mActivity)
                    .initDialog(getString(R.string.label_delete_myself_comment))
                    .setClickButtonLabel(getString(R.string.cancel), getString(R.string.exit_sure));
        }
        mDelCommentDialog.setClickListener(() -> {
            mPresenter.delCommentOrReply(commentId, position >= 0 && replyPosition < 0, position, replyPosition);
        }).show();
    }

    /**
     * Close hides the keyboard, then dismisses. Send routes by flag. The keyboard hides right
     * away, but the text is cleared only in the success callbacks, so a failed send leaves the
     * draft in place.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_close) {
            CommonUtils.hideInput(tvInput);
            this.dismiss();
        } else if (view.getId() == R.id.tv_send) {
            if (!CommonUtils.strIsEmpty(tvInput.getText())) {
                if (flag == FLAG_SEND_REPLY) {
                    addCommentReplyVO.setContent(tvInput.getText().toString().trim());
                    mPresenter.addReplyForComment(addCommentReplyVO);
                } else {
                    mPresenter.addComment(articleId, tvInput.getText().toString().trim());
                }
                CommonUtils.hideInput(tvInput);
            } else {
                ToastHelper.normal(getString(R.string.forum_suggest_input_content_not_empty));
            }
        }
    }

    /**
     * Tapping a comment makes the comment itself the reply target. The draft is cleared and the
     * hint reset only when the target changes. For example, tapping comment A twice keeps the
     * draft, because the second tap finds commentId A with replyId "0".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleCommentBean commentReplyBean = mAdapter.getItem(position);
        if (commentReplyBean != null) {
            //点击评论item
            if (!TextUtils.equals(addCommentReplyVO.getCommentId(), commentReplyBean.getId())
                    || !"0".equals(addCommentReplyVO.getReplyId())) {
                tvInput.getText().clear();
                tvInput.setHint(new StringBuilder().append("@").append(commentReplyBean.getName()).append(":"));
            }
            if (!tvInput.hasFocus()) {
                tvInput.requestFocus();
            }
            CommonUtils.showInput(tvInput);
            flag = FLAG_SEND_REPLY;
            // replyId "0" marks a reply to the comment rather than to one of its replies.
            addCommentReplyVO.setCommentId(commentReplyBean.getId());
            addCommentReplyVO.setToUserId(commentReplyBean.getUserId());
            addCommentReplyVO.setReplyId("0");
        }
    }

    @Override
    public void onReplyItemClick(ArticleCommentBean comment, ArticleCommentBean.ReplyBean reply) {
        if (reply != null) {
            if (!TextUtils.equals(reply.getId(), addCommentReplyVO.getReplyId())) {
                tvInput.getText().clear();
                tvInput.setHint(new StringBuilder().append("@").append(reply.getName()).append(":"));
            }
            if (!tvInput.hasFocus()) {
                tvInput.requestFocus();
            }
            CommonUtils.showInput(tvInput);
            flag = FLAG_SEND_REPLY;
            addCommentReplyVO.setCommentId(comment.getId());
            addCommentReplyVO.setReplyId(reply.getId());
            addCommentReplyVO.setToUserId(reply.getUserId());
        }
    }

    @Override
    public void onReplyDeleteItemListener(ArticleCommentBean.ReplyBean reply, int position, int replyPosition) {
        if (reply != null) {
            popupDelCommentDialog(reply.getId(), position, replyPosition);
        }
    }

    @Override
    public void onReplyTranslateClick(ArticleCommentBean commentBean, ArticleCommentBean.ReplyBean reply, int position, int replyPosition) {
        if (reply != null && !CommonUtils.strIsEmpty(reply.getContent())) {
            if (!reply.isbTranslate() && CommonUtils.strIsEmpty(reply.getTranslateStr())) {
                //调用api网页翻译
                mPresenter.translateToLanguages(reply.getContent(), position, replyPosition);
            } else {
                reply.setbTranslate(!reply.isbTranslate());
                Bundle payload = new Bundle();
                payload.putInt("position", replyPosition);
                mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount(), payload);
            }
        }
    }

    @Override
    public void onReplyToUserClick(String toUserId, String toUserName, ArticleCommentBean.ReplyBean reply) {
        tvInput.getText().clear();
        tvInput.setHint(new StringBuilder().append("@").append(toUserName).append(":"));
        if (!tvInput.hasFocus()) {
            tvInput.requestFocus();
        }
        CommonUtils.showInput(tvInput);
        flag = FLAG_SEND_REPLY;
        addCommentReplyVO.setCommentId(reply.getCommentId());
        addCommentReplyVO.setToUserId(toUserId);
        addCommentReplyVO.setReplyId(reply.getId());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final ArticleCommentBean commentReplyBean = mAdapter.getItem(position);
        if (commentReplyBean == null) {
            return;
        }
        if (view.getId() == R.id.tv_translate) {
            if (!CommonUtils.strIsEmpty(commentReplyBean.getContent())) {
                if (!commentReplyBean.isbTranslate() && CommonUtils.strIsEmpty(commentReplyBean.getTranslateStr())) {
                    //调用api网页翻译
                    mPresenter.translateToLanguages(commentReplyBean.getContent(), position, -1);
                } else {
                    commentReplyBean.setbTranslate(!commentReplyBean.isbTranslate());
                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount(), PART_TRANSLATE);
                }
            }
        } else if (view.getId() == R.id.img_header) {
            ForumMineActivity.startActivityInstance(mActivity, commentReplyBean.getUserId(), true);
        } else if (view.getId() == R.id.iv_delete) {
            //删除评论
            popupDelCommentDialog(commentReplyBean.getId(), position, -1);
        }
    }

    @Override
    public void showSuccAddCommentForArticle() {
        //添加评论成功，刷新列表收拾数据
        tvInput.getText().clear();
        CommonUtils.hideInput(tvInput);
        addCommentReplyVO = new AddCommentReplyVO();
        mPresenter.getRefreshData(articleId);
        // 发送EventBus更新帖子的评论数
        EventBus.getDefault().post(new ForumSendCommentEvent(articleId, 1));
    }

    @Override
    public void showFailedAddCommentForArticle() {
        ToastHelper.normal(getString(R.string.forum_suggest_failed_add_comment));
    }

    @Override
    public void showSuccAddReplyForComment() {
        //添加回复成功，刷新列表收拾数据
        tvInput.getText().clear();
        flag = FLAG_SEND_COMMENT;
        CommonUtils.hideInput(tvInput);
        addCommentReplyVO = new AddCommentReplyVO();
        mPresenter.getRefreshData(articleId);
    }

    @Override
    public void showFailedAddReplyForComment() {
        ToastHelper.normal(getString(R.string.forum_suggest_failed_add_reply));
    }

    @Override
    public void showTranslateResult(String transStr, boolean isSucc, int position, int replyPosition) {
        if (isSucc) {
            if (!CommonUtils.strIsEmpty(transStr) && position >= 0 && position < mAdapter.getItemCount() && mAdapter.getItem(position) != null) {
                ArticleCommentBean commentBean = mAdapter.getItem(position);
                if (commentBean != null) {
                    if (replyPosition >= 0 && !CommonUtils.listIsEmpty(commentBean.getLtcmList()) && replyPosition < commentBean.getLtcmList().size()) {
                        ArticleCommentBean.ReplyBean reply = commentBean.getLtcmList().get(replyPosition);
                        if (reply != null) {
                            reply.setTranslateStr(transStr);
                            reply.setbTranslate(true);
                            Bundle payload = new Bundle();
                            payload.putInt("position", replyPosition);
                            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount(), payload);
                        }
                    } else {
                        commentBean.setTranslateStr(transStr);
                        commentBean.setbTranslate(true);
                        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount(), PART_TRANSLATE);
                    }
                }
            }
        } else {
            ToastHelper.normal(transStr);
        }
    }

    @Override
    public void showSuccDeleteCommentOrReply(boolean delComment, int position, int replyPosition) {
        if (delComment) {
            mAdapter.remove(position);
            tvCommNums.setText(String.valueOf(mAdapter.getData().size()));
            tvTitle.setText(mAdapter.getData().size() > 1 ? R.string.forum_article_comment : R.string.forum_article_comment3);
            // 发送EventBus更新帖子的评论数
            EventBus.getDefault().post(new ForumSendCommentEvent(articleId, -1));
        } else {
            ArticleCommentBean commentReplyBean = mAdapter.getItem(position);
            if (commentReplyBean != null && commentReplyBean.getLtcmList().size() > replyPosition) {
                //删除
                commentReplyBean.getLtcmList().remove(replyPosition);
                mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
            }
        }
    }

    @Override
    public void showFailedDeleteCommentOrReply(boolean delComment, int position, int replyPosition) {
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views go away.
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroyView();
    }

    public void showErrorMsg(String info) {
        // The isAdded check drops the message when the fragment is not attached.
        if (isAdded()) {
            ToastHelper.errorWithicon(info);
        }
    }

    public void showErrorMsg(int resId) {
        if (isAdded()) {
            ToastHelper.errorWithicon(getString(resId));
        }
    }

    @Override
    public void showNormal() {
        mErrorView.setVisibility(View.GONE);
        normalContentView.setVisibility(View.VISIBLE);
    }

    public void showNormalNetRequestFailedToast() {
        ToastHelper.warningWithicon(getString(R.string.toast_request_error));
    }

    @Override
    public void showError() {
        mErrorView.setVisibility(View.VISIBLE);
        normalContentView.setVisibility(View.GONE);
    }

    @Override
    public void reload() {
        mPresenter.getRefreshData(articleId);
    }

    @Override
    public void hideLoading() {
        hideProgressView();
    }

    @Override
    public void showLoading(String info) {
        showProgressView();
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void showEmptyView() {
        if (mAdapter.getEmptyViewCount() <= 0) {
            //初始化空页面
            View emptyView = View.inflate(mActivity, R.layout.empty_usual_view, null);
            ImageView emptyImageView = emptyView.findViewById(R.id.emptyImageView);
            TextView emptyLabelView = emptyView.findViewById(R.id.emptyLabelView);
            emptyImageView.setImageResource(R.mipmap.bg_article_no_answer);
            emptyLabelView.setText(R.string.empty_label_no_comment);
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.replaceData(new ArrayList<>());
    }

    /* 没有更多数据，停止上拉加载 */
    @Override
    public void showNoMoreData() {
        // The 500 ms delay comes before load-more is disabled. The null check guards the delayed
        // run.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setNoMoreData(true);
                }
            }
        }, 500);
    }

    @Override
    public void getDataFinish() {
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
        mAdapter.replaceData(data);
        tvCommNums.setText(String.valueOf(mAdapter.getData().size()));
        tvTitle.setText(mAdapter.getData().size() > 1 ? R.string.forum_article_comment : R.string.forum_article_comment3);
    }

    @Override
    public void showLoadMoreData(List data) {
        refreshLayout.finishLoadMore();
        mAdapter.addData(data);

    }

    /**
     * 初始化ProgressView相关
     */
    private void initProgressView() {
        // The progress view is created lazily and added on top inside normalContentView. Making it
        // clickable stops touches from reaching the list underneath.
        progressView = LayoutInflater.from(mActivity).inflate(R.layout.include_progress, null);
        lottieProgressView = progressView.findViewById(R.id.lottieProgressView);
        progressView.setVisibility(View.GONE);
        progressView.setClickable(true);
        if (normalContentView != null) {
            normalContentView.addView(progressView);
            normalContentView.requestLayout();
        }
    }

    /**
     * 显示进度条
     */
    private void showProgressView() {
        // The first call builds the view, and later calls reuse it.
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
    }

    /**
     * 隐藏进度条
     */
    private void hideProgressView() {
        // Hiding waits 300 ms and is skipped when the view isn't showing. The animation pauses
        // along with it.
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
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

    /**
     * 控制进度条动画
     */
    private void startProgressAnima(boolean isPlay) {
        // Both paths do nothing until initProgressView has found the animation view.
        if (lottieProgressView != null) {
            if (isPlay) {
                lottieProgressView.playAnimation();
            } else {
                lottieProgressView.pauseAnimation();
            }
        }
    }

    /**
     * 初始化错误页面
     */
    private void initErrorView() {
        // The error layout is inflated into normalContentView's parent, so it sits beside the
        // content. It starts hidden, and its reload button refreshes the first page.
        ViewGroup parent = (ViewGroup) normalContentView.getParent();
        View.inflate(mActivity, R.layout.error_view, parent);
        mErrorView = parent.findViewById(R.id.error_group);
        TextView reloadBtn = mErrorView.findViewById(R.id.error_reload_tv);
        reloadBtn.setOnClickListener(view -> {
            reload();
        });
        mErrorView.setVisibility(View.GONE);
        normalContentView.setVisibility(View.VISIBLE);
    }
}

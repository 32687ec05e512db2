/*
 * Shows a bottom-sheet dialog that lists comments for one video product, with pull-to-refresh,
 * load-more, a comment input bar and a two-tap "block user" panel. Subclasses supply the network
 * side through the abstract hooks, and the host reports results back through refreshCommentData,
 * showRefreshData, showLoadMoreData, showEmptyComment, showNoMoreData and getDataFinish.
 * initDialog must run before anything else; until then the view fields are null and most public
 * methods return without doing anything. The isRefresh flag is shared by the refresh and load-more
 * listeners, and the stored product info supplies both the id sent with requests and the count
 * shown in the header.
 */
package com.cj.videoplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.videoplayer.bean.pojo.comment.VideoProductCommentPojo;
import com.cj.videoplayer.dataCore.adapter.VideoProductCommentListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.custom.view.MaxHeightRecyclerView;
import moudle.cj.common.dataCore.pojo.video.VideoIdResponse;
import moudle.cj.common.ui.dialog.CommentInputDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ToastHelper;

public abstract class VideoProductCommentNewDialog {
    private Context context;
    private Dialog dialog;
    private View rootView;
    public SmartRefreshLayout mRefreshLayout;
    private View appendEmptyView;
    private LottieAnimationView lottieProgressView;
    public MaxHeightRecyclerView videoCommentRecyclerView;
    private VideoProductCommentListAdapter videoProductCommentListAdapter;
    private LinearLayout bottomBlockLayout;
    private TextView sureToBlockTagView;
    private TextView commentAmountView;
    private ImageView noRepeatCommentRemindView;
    private TextView silenceCommentInputView;
    private LinearLayout bottomSilenceCommentLayout;
    private CommentInputDialog commentInputDialog;
    /**
     * The comment whose avatar was tapped most recently; the block button reads its account id.
     */
    private VideoProductCommentPojo.ResultBean.ListBean operateComment;
    /**
     * Product whose comments are shown; it supplies the request id and the header count, and is
     * replaced by setLastStillVideoProduct.
     */
    private VideoIdResponse.DataDTO lastStillVideoProductInfo;
    /**
     * Set by either pull listener and cleared only by refreshCommentData or getDataFinish, so a
     * load that never reports back blocks every later pull.
     */
    private boolean isRefresh = false;//当前是否正在刷新
    public VideoProductCommentNewDialog(Context context) {
        this.context = context;
    }
    /**
     * Inflates the layout, wires every listener and finds every view, then returns this so calls
     * can be chained, e.g. initDialog().show(). setRefresh runs last and dereferences
     * mRefreshLayout, so the layout must contain the refreshLayout id.
     */
    public VideoProductCommentNewDialog initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(com.cj.videoplayer.R.layout.dialog_video_comment, null);
        dialog.setContentView(rootView);
        // The view was inflated without a parent, so these params exist only because
        // setContentView assigned them; reading them before that call would give null.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Forcing the width to the screen width makes the sheet span the full width instead of the
        // dialog's default width.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        rootView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);
        videoCommentRecyclerView=rootView.findViewById(com.cj.videoplayer.R.id.videoCommentRecyclerView);
        mRefreshLayout=rootView.findViewById(R.id.refreshLayout);
        appendEmptyView=rootView.findViewById(com.cj.videoplayer.R.id.appendEmptyView);
        // Tapping the area above the sheet dismisses the dialog, the same as the close button.
        View blankView = rootView.findViewById(com.cj.videoplayer.R.id.dialogTopLayout);
        blankView.setOnClickListener(v -> {
            if (dialog!=null){
                dialog.dismiss();
            }
        });
        View closeView=rootView.findViewById(com.cj.videoplayer.R.id.closeView);
        closeView.setOnClickListener(v -> {
            if (dialog!=null){
                dialog.dismiss();
            }
        });
        bottomBlockLayout = rootView.findViewById(com.cj.videoplayer.R.id.bottomBlockLayout);
        sureToBlockTagView = rootView.findViewById(com.cj.videoplayer.R.id.sureToBlockTagView);
        TextView commentBlockUserNameView = rootView.findViewById(com.cj.videoplayer.R.id.commentBlockUserNameView);
        ImageView commentBlockUserHeadImageView = rootView.findViewById(com.cj.videoplayer.R.id.commentBlockUserHeadImageView);
        // Tapping the shadow or the cancel button hides the block panel without blocking anyone.
        rootView.findViewById(com.cj.videoplayer.R.id.blockShadowView).setOnClickListener(v -> bottomBlockLayout.setVisibility(View.GONE));
        rootView.findViewById(com.cj.videoplayer.R.id.commentBlockCancelView).setOnClickListener(v -> bottomBlockLayout.setVisibility(View.GONE));
        // Blocking takes two taps: the first reveals the confirmation tag, and the second calls
        // onBlockUser. The tag is reset to GONE each time the panel opens, so every block needs a
        // fresh confirmation.
        rootView.findViewById(com.cj.videoplayer.R.id.commentBlockView).setOnClickListener(v -> {
            if (sureToBlockTagView.getVisibility() == View.GONE) {
                sureToBlockTagView.setVisibility(View.VISIBLE);
            } else {
                if (operateComment!=null) {
                    onBlockUser(operateComment.getAccountId());
                }
            }
        });
        commentAmountView=rootView.findViewById(com.cj.videoplayer.R.id.commentAmountView);
        noRepeatCommentRemindView = rootView.findViewById(com.cj.videoplayer.R.id.noRepeatCommentRemindView);
        noRepeatCommentRemindView.setVisibility(View.GONE);
        silenceCommentInputView = rootView.findViewById(com.cj.videoplayer.R.id.silenceCommentInputView);
        bottomSilenceCommentLayout = rootView.findViewById(com.cj.videoplayer.R.id.bottomSilenceCommentLayout);
        ImageView silenceCommentSendView = rootView.findViewById(com.cj.videoplayer.R.id.silenceCommentSendView);
        // The trimmed text is checked first for being empty, then for length: "good" has 4
        // characters and is rejected with a toast, while "great!" has 6 and is sent. The field is
        // cleared before onSendComment runs.
        silenceCommentSendView.setOnClickListener(v -> {
            if (silenceCommentInputView != null) {
                String commentContent = silenceCommentInputView.getText().toString().trim();
                if (TextUtils.isEmpty(commentContent)) {
                    ToastHelper.normalRectBg(context.getString(com.cj.videoplayer.R.string.video_comment_toast_please_add_your_comment));
                } else if (commentContent.length() < 5) {
                    ToastHelper.normalRectBg(context.getString(com.cj.videoplayer.R.string.video_comment_please_add_at_lease_5_chara));
                } else {
                    silenceCommentInputView.setText("");
                    onSendComment(commentContent);
                }
            }
        });
        // The full input dialog opens only for a logged-in user, and only when showUserHaveComment
        // last set the tag to 2. A tag of 1 or 3, or no tag at all, leaves the tap with no effect.
        // The cast works because setTag received an autoboxed Integer.
        bottomSilenceCommentLayout.setOnClickListener(v -> {
            if (!UserDataManager.instance().bUserLoginThenToLoginActivity(context)){
                return;
            }
            if (bottomSilenceCommentLayout.getTag()==null){
                return;
            }
            int tag = (int)bottomSilenceCommentLayout.getTag();
            if (tag!=2){
                return;
            }
            // The input dialog is built once, on the first tap, and reused after that, so its
            // listener and typed draft survive between openings.
            if (commentInputDialog == null) {
                commentInputDialog = new CommentInputDialog(context, 200, context.getString(com.cj.videoplayer.R.string.label_write_something));
                commentInputDialog.setSendListener(new CommentInputDialog.SendListener() {
                    @Override
                    public void onSend(String text) {
                        if (TextUtils.isEmpty(text)) {
                            ToastHelper.normalRectBg(context.getString(com.cj.videoplayer.R.string.video_comment_toast_please_add_your_comment));
                        } else if (text.length() < 5) {
                            ToastHelper.normalRectBg(context.getString(com.cj.videoplayer.R.string.video_comment_please_add_at_lease_5_chara));
                        } else {
                            commentInputDialog.hide();
                            silenceCommentInputView.setText("");
                            onSendComment(text);
                        }
                    }
                    @Override
                    public void onInputCommentChanged(String inputComment) {
                        // Mirrors every keystroke into the inline bar, so closing the dialog
                        // leaves the same draft visible there.
                        silenceCommentInputView.setText(inputComment);
                    }
                });
            }
            commentInputDialog.show();
        });
        videoCommentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The multiplication happens before the integer division: a 2000 px tall screen gives 6000
        // / 5 = 1200 px.
        videoCommentRecyclerView.getLayoutParams().height = 3 * DpPxUtils.getScreenH(context)/5;
        videoCommentRecyclerView.requestLayout();
        videoProductCommentListAdapter=new VideoProductCommentListAdapter(new ArrayList<>());
        videoProductCommentListAdapter.bindToRecyclerView(videoCommentRecyclerView);
        videoProductCommentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against stale positions, such as a click arriving after the list was
                // replaced with fewer items.
                if (videoProductCommentListAdapter != null && position >= 0 && position < adapter.getData().size()) {
                    if (view != null) {
                        if (view.getId() == com.cj.videoplayer.R.id.commentUserImageView) {
                            if (!UserDataManager.instance().bUserLoginThenToLoginActivity(context)){
                                return;
                            }
                            // operateComment is stored before the own-account check, so tapping
                            // your own avatar still updates it even though no panel is shown.
                            operateComment = videoProductCommentListAdapter.getItem(position);
                            if (TextUtils.equals(UserDataManager.instance().getUserInfo().getId(), operateComment.getAccountId())) {
                                return;
                            }
                            bottomBlockLayout.setVisibility(View.VISIBLE);
                            sureToBlockTagView.setVisibility(View.GONE);
                            ImageLoader.loadOssCircleImage(context, operateComment.getAccountImg(), commentBlockUserHeadImageView, R.mipmap.ic_default_head_image);
                            commentBlockUserNameView.setText(operateComment.getAccountName() == null ? "" : operateComment.getAccountName());
                        }
                    }
                }
            }
        });
        setRefresh();
        return this;
    }
    public void hideLoading() {
    }
    private void playOrPauseProgressAnimation(boolean bPlay) {
        if (lottieProgressView != null) {
            if (bPlay) {
                lottieProgressView.playAnimation();
            } else {
                lottieProgressView.pauseAnimation();
            }
        }
    }
    /**
     * Both loaders receive getLastStillVideoProductId, which is "" when no product is set. The
     * implementation should end with refreshCommentData or getDataFinish so that isRefresh is
     * cleared.
     */
    public abstract void getLoadMoreData(String lastProductId);
    public abstract void getReFreshData(String lastProductId);

    /**
     * Called only with text that passed the empty and minimum-length checks, after the input has
     * already been cleared.
     */
    public abstract void onSendComment(String commentContent);
    /**
     * Receives the account id of operateComment. Calling showCommentBlockSucceedView afterwards
     * hides the panel and reloads the list.
     */
    public abstract void onBlockUser(String userId);
    /**
     * Replaces the whole list, using an empty list when commentList is null, and also clears the
     * draft in both the inline bar and the input dialog.
     */
    public void refreshCommentData(List<VideoProductCommentPojo.ResultBean.ListBean> commentList) {
        isRefresh = false;//当前不在刷新
        if (videoProductCommentListAdapter == null) {
            return;
        }
        videoProductCommentListAdapter.setNewData(commentList == null ? new ArrayList<>() : commentList);
        if (silenceCommentInputView != null) {
            silenceCommentInputView.setText("");
        }
        if (commentInputDialog != null) {
            commentInputDialog.setInputComment("");
        }
    }
    /**
     * autoRefresh triggers the same refresh listener as a manual pull, so it is ignored while
     * isRefresh is still true.
     */
    public void autoReFresh() {//数据发送了变动后重新刷新列表
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.autoRefresh();
    }
    private void setRefresh() {
        // The shared flag lets only one request run at a time, whichever of refresh or load-more
        // started first.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isRefresh){
                return;
            }
            isRefresh = true;
            startReFresh();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isRefresh){
                return;
            }
            isRefresh = true;
            getLoadMoreData(getLastStillVideoProductId());
        });
    }
    private void startReFresh() {
        if (mRefreshLayout == null) {
            return;
        }
        // Re-enables load-more after an earlier showEmptyComment or showNoMoreData switched it off
        // with setNoMoreData(true).
        mRefreshLayout.setNoMoreData(false);
        refreshData();
    }
    private void refreshData() {
        // The dialog check keeps requests from being issued before initDialog has built the
        // dialog.
        if (mRefreshLayout!=null&&dialog!=null){
            getReFreshData(getLastStillVideoProductId());
        }
    }

    public void show() {
        if (dialog!=null) {
            if (!dialog.isShowing()){
                dialog.show();
            }
        }
    }

    public boolean bShowing() {
        //当前是否展示
        if (dialog!=null) {
            return dialog.isShowing();
        }
        return false;
    }
    public void showUserHaveComment(int showType) {
        if (bottomSilenceCommentLayout == null || silenceCommentInputView == null || noRepeatCommentRemindView == null) {
            return;
        }
        bottomSilenceCommentLayout.setTag(showType);
        if (showType == 1) {//这个人评论过了，显示重复评论的提示
            bottomSilenceCommentLayout.setVisibility(View.VISIBLE);
            noRepeatCommentRemindView.setVisibility(View.VISIBLE);
            silenceCommentInputView.setText("");
            silenceCommentInputView.setHint(com.cj.videoplayer.R.string.hint_dont_repeat_comment);
        } else if (showType == 2) {//正常显示评论输入框
            bottomSilenceCommentLayout.setVisibility(View.VISIBLE);
            noRepeatCommentRemindView.setVisibility(View.GONE);
            silenceCommentInputView.setHint(com.cj.videoplayer.R.string.label_write_something);
        } else if (showType == 3) {//不显示评论信息
            bottomSilenceCommentLayout.setVisibility(View.GONE);
        }
    }
    public void showEmptyComment() {
        if (mRefreshLayout == null) return;
        // After the delay, the list is hidden, the empty view is shown, the adapter is emptied and
        // load-more is disabled. This method does not end the refresh animation; getDataFinish
        // does that.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoCommentRecyclerView == null || videoProductCommentListAdapter == null || appendEmptyView == null || mRefreshLayout == null) {
                    return;
                }
                videoCommentRecyclerView.setVisibility(View.GONE);
                appendEmptyView.setVisibility(View.VISIBLE);
                videoProductCommentListAdapter.replaceData(new ArrayList<>());
                mRefreshLayout.setNoMoreData(true);
            }
        }, 550);
    }

    public void showNoMoreData() {
        if (mRefreshLayout == null) return;
        // Switches off load-more after a delay, so the footer stops requesting pages until
        // startReFresh enables it again.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setNoMoreData(true);
                }
            }
        }, 750);
    }

    public void showRefreshData(List<VideoProductCommentPojo.ResultBean.ListBean> freshData) {
        if (mRefreshLayout == null) return;
        // After the delay, ends the refresh animation, replaces the adapter data and swaps the
        // empty view back out for the list. isRefresh is left untouched here, so getDataFinish or
        // refreshCommentData must still be called.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout == null || videoProductCommentListAdapter == null || videoCommentRecyclerView == null || appendEmptyView == null) {
                    return;
                }
                mRefreshLayout.finishRefresh();
                videoProductCommentListAdapter.replaceData(freshData);
                videoCommentRecyclerView.setVisibility(View.VISIBLE);
                appendEmptyView.setVisibility(View.GONE);
            }
        }, 600);//延迟一会再获得数据
    }

    /**
     * Unlike the refresh path, this runs immediately: it ends the load-more footer and appends the
     * page to the existing items.
     */
    public void showLoadMoreData(List<VideoProductCommentPojo.ResultBean.ListBean> loadMoreData) {
        if (mRefreshLayout == null || videoProductCommentListAdapter == null || videoCommentRecyclerView == null || appendEmptyView == null) {
            return;
        }
        videoCommentRecyclerView.setVisibility(View.VISIBLE);
        appendEmptyView.setVisibility(View.GONE);
        mRefreshLayout.finishLoadMore();
        videoProductCommentListAdapter.addData(loadMoreData);
    }
    /**
     * Clears the busy flag and ends whichever indicator is active, checking the layout state so
     * that the other indicator is left alone.
     */
    public void getDataFinish() {
        isRefresh = false;//当前不在刷新
        if (mRefreshLayout != null) {
            //当前是在加载更多的情况下关闭加载更多
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMore();
            }
            //当前是在刷新的情况下关闭刷新
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh();
            }
        }
    }
    public void showCommentBlockSucceedView() {
        if (bottomBlockLayout != null) {
            bottomBlockLayout.setVisibility(View.GONE);
            autoReFresh();
        }
    }
    /**
     * Returns "" when no product has been set, and that value is what the loaders receive.
     */
    public String getLastStillVideoProductId() {
        if (lastStillVideoProductInfo==null){
            return "";
        }
        return lastStillVideoProductInfo.getLocProductId();
    }
    public VideoIdResponse.DataDTO getLastStillVideoProductInfo() {
        return lastStillVideoProductInfo;
    }
    public void setLastStillVideoProduct(VideoIdResponse.DataDTO activeProductInfo) {
        lastStillVideoProductInfo = activeProductInfo;
        if (commentAmountView != null && activeProductInfo!=null) {
            // Counts of 0 and 1 use the singular label and anything higher uses the plural, e.g. 1
            // shows the comment label followed by "1", and 5 shows the comments label followed by
            // "5".
            if (activeProductInfo.getCommentCount()<=1){
                commentAmountView.setText(context.getString(R.string.video_label_comment)+" "+activeProductInfo.getCommentCount());
            }else{
                commentAmountView.setText(context.getString(R.string.label_comments)+" "+activeProductInfo.getCommentCount());
            }
        }
    }
    /**
     * Updates only when productId matches the stored product, so counts reported for other videos
     * are ignored. The stored DataDTO object is changed in place, and getLastStillVideoProductInfo
     * returns that same object, so its callers see the new count.
     */
    public void onCommentCountChanged(String productId, int commentCount){
        if (lastStillVideoProductInfo!=null){
            if (TextUtils.equals(productId, lastStillVideoProductInfo.getLocProductId())){
                lastStillVideoProductInfo.setCommentCount(commentCount);
                if (commentAmountView!=null){
                    if (commentCount<=1){
                        commentAmountView.setText(context.getString(R.string.video_label_comment)+" "+ lastStillVideoProductInfo.getCommentCount());
                    }else{
                        commentAmountView.setText(context.getString(R.string.label_comments)+" "+ lastStillVideoProductInfo.getCommentCount());
                    }
                }
            }
        }
    }
}

/*
 * Shows a bottom-sheet panel with the comments for a video's product: a pull-to-refresh list, a
 * two-tap panel for blocking a commenter, and a bottom bar for posting a comment. Subclasses do
 * the actual loading, posting and blocking through the abstract methods. They report results back
 * through showRefreshData, showLoadMoreData, showEmptyComment, showNoMoreData and getDataFinish.
 * The isRefresh flag is shared by the refresh and load-more listeners, and the bottom bar's view
 * tag holds the user's comment status. Call initDialog before show or any view update, and set the
 * product with setLastStillVideoProduct before refreshing, otherwise requests get an empty product
 * id.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import moudle.cj.common.R;
import moudle.cj.common.custom.view.MaxHeightRecyclerView;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.ui.dialog.CommentInputDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ToastHelper;

public abstract class VideoProductCommentDialog {
    /**
     * Created only in initDialog; null before that, which show, bShowing and refreshData check.
     */
    private Dialog dialog;
    private Context context;
    private LottieAnimationView lottieProgressView;
    /**
     * Built lazily on the first allowed tap of the bottom bar, then reused; refreshCommentData
     * clears its draft.
     */
    private CommentInputDialog commentInputDialog;
    //这个参数表示上次停留的视频的信息
    private VideoPlayerInfoBean lastStillVideoProductInfo;

    public MaxHeightRecyclerView videoCommentRecyclerView;
    private VideoProductCommentListAdapter videoProductCommentListAdapter;
    public SmartRefreshLayout mRefreshLayout;
    private View appendEmptyView;
    private TextView commentAmountView;
    private TextView silenceCommentInputView;
    private LinearLayout bottomSilenceCommentLayout;
    private View rootView;
    private LinearLayout bottomBlockLayout;
    private TextView sureToBlockTagView;
    /**
     * Comment whose avatar was tapped last; the block button reads its account id, so it must be
     * set before the block panel appears.
     */
    private VideoProductCommentPojo.ResultBean.ListBean operateComment;

    /**
     * Stores only the context; no views exist until initDialog runs.
     */
    public VideoProductCommentDialog(Context mContext) {
        context = mContext;
    }

    /**
     * Inflates and wires every view and listener, then returns this so the call can be chained
     * before show.
     */
    public VideoProductCommentDialog initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(com.cj.videoplayer.R.layout.dialog_video_comment, null);
        dialog.setContentView(rootView);
        // The root view has layout params only after setContentView attaches it, so the width is
        // forced to the screen width here.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        rootView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);

        videoCommentRecyclerView = rootView.findViewById(com.cj.videoplayer.R.id.videoCommentRecyclerView);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        appendEmptyView = rootView.findViewById(com.cj.videoplayer.R.id.appendEmptyView);

        // The top area and the close view both dismiss the whole dialog.
        rootView.findViewById(com.cj.videoplayer.R.id.dialogTopLayout).setOnClickListener(view -> {
            if(null != dialog) dialog.dismiss();
        });
        rootView.findViewById(com.cj.videoplayer.R.id.closeView).setOnClickListener(view -> {
            if(null != dialog) dialog.dismiss();
        });

        bottomBlockLayout = rootView.findViewById(com.cj.videoplayer.R.id.bottomBlockLayout);
        sureToBlockTagView = rootView.findViewById(com.cj.videoplayer.R.id.sureToBlockTagView);
        TextView commentBlockUserNameView = rootView.findViewById(com.cj.videoplayer.R.id.commentBlockUserNameView);
        ImageView commentBlockUserHeadImageView = rootView.findViewById(com.cj.videoplayer.R.id.commentBlockUserHeadImageView);
        // The shadow and the cancel button only hide the block panel, so nothing is blocked.
        rootView.findViewById(com.cj.videoplayer.R.id.blockShadowView).setOnClickListener(view -> {
            bottomBlockLayout.setVisibility(View.GONE);
        });
        rootView.findViewById(com.cj.videoplayer.R.id.commentBlockCancelView).setOnClickListener(view -> {
            bottomBlockLayout.setVisibility(View.GONE);
        });
        // Blocking takes two taps: the first tap reveals the confirm tag, the second calls
        // onBlockUser. The tag is hidden again each time an avatar opens the panel.
        rootView.findViewById(com.cj.videoplayer.R.id.commentBlockView).setOnClickListener(view -> {
            if(sureToBlockTagView.getVisibility() == View.GONE){
                sureToBlockTagView.setVisibility(View.VISIBLE);
            }else {
                if(null != operateComment){
                    onBlockUser(operateComment.getAccountId());
                }
            }
        });

        commentAmountView = rootView.findViewById(com.cj.videoplayer.R.id.commentAmountView);
        // Hidden by default; showUserHaveComment shows it only for status 1.
        noRepeatCommentRemindView = rootView.findViewById(com.cj.videoplayer.R.id.noRepeatCommentRemindView);
        noRepeatCommentRemindView.setVisibility(View.GONE);
        silenceCommentInputView = rootView.findViewById(com.cj.videoplayer.R.id.silenceCommentInputView);
        bottomSilenceCommentLayout = rootView.findViewById(com.cj.videoplayer.R.id.bottomSilenceCommentLayout);
        //底部用户输入评论后点击发送
        rootView.findViewById(com.cj.videoplayer.R.id.silenceCommentSendView).setOnClickListener(view -> {
            // The bottom-bar send trims the text and rejects empty input or fewer than 5
            // characters. For example, "hi   " trims to "hi" (length 2) and only raises a toast.
            // The field is cleared before onSendComment gets the text.
            if(null == silenceCommentInputView) return;
            String commentMsg = silenceCommentInputView.getText().toString().trim();
            if (TextUtils.isEmpty(commentMsg)) {
                ToastHelper.normalRectBg(context.getString(com.cj.videoplayer.R.string.video_comment_toast_please_add_your_comment));
                return;
            }
            if (commentMsg.length() < 5) {
                ToastHelper.normalRectBg(context.getString(com.cj.videoplayer.R.string.video_comment_please_add_at_lease_5_chara));
                return;
            }
            silenceCommentInputView.setText("");
            onSendComment(commentMsg);
        });
        bottomSilenceCommentLayout.setOnClickListener(view -> {
            // Returns early when the login check returns false.
            if(!UserDataManager.instance().bUserLoginThenToLoginActivity(context)) return;
            // The tag is null until showUserHaveComment has run, so taps before that do nothing.
            if(null == bottomSilenceCommentLayout.getTag()) return;
            // The tag is stored from an int, so this cast unboxes the status code.
            int bGetCommentStatus = (int) bottomSilenceCommentLayout.getTag();
            //只有状态为2时才能打开输入框
            if(bGetCommentStatus != 2){
                return;
            }

            if(null == commentInputDialog){
                commentInputDialog = new CommentInputDialog(context, 200, context.getString(com.cj.videoplayer.R.string.label_write_something));
                commentInputDialog.setSendListener(new CommentInputDialog.SendListener() {
                    @Override
                    public void onSend(String comment) {
                        // Applies the same empty and 5-character checks as the bottom-bar send. On
                        // success it hides the popup, clears the mirrored bottom text and passes
                        // the comment on.
                        if (TextUtils.isEmpty(comment)) {
                            ToastHelper.normalRectBg(context.getString(com.cj.videoplayer.R.string.video_comment_toast_please_add_your_comment));
                            return;
                        }

                        if (comment.length() < 5) {
                            ToastHelper.normalRectBg(context.getString(com.cj.videoplayer.R.string.video_comment_please_add_at_lease_5_chara));
                            return;
                        }

                        commentInputDialog.hide();
                        silenceCommentInputView.setText("");
                        onSendComment(comment);
                    }

                    @Override
                    public void onInputCommentChanged(String comment) {
                        // Mirrors the popup's draft into the bottom bar so the bar shows what is
                        // being typed.
                        silenceCommentInputView.setText(comment);
                    }
                });
            }
            commentInputDialog.show();

        });


        videoCommentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Fixes the list height at three fifths of the screen; on a 1920 px tall screen that is
        // 1920 * 3 / 5 = 1152 px.
        videoCommentRecyclerView.getLayoutParams().height = DpPxUtils.getScreenH(context) * 3 / 5;
        videoCommentRecyclerView.requestLayout();
        // Starts empty; rows arrive through showRefreshData, showLoadMoreData or
        // refreshCommentData.
        videoProductCommentListAdapter = new VideoProductCommentListAdapter(new ArrayList());
        videoProductCommentListAdapter.bindToRecyclerView(videoCommentRecyclerView);
        videoProductCommentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(null == videoProductCommentListAdapter) return;
                // Ignores positions outside the adapter's current data, because a click can arrive
                // after the data was replaced.
                if(position < 0 || position >= adapter.getData().size()) return;
                if(null != view){
                    if(view.getId() == com.cj.videoplayer.R.id.commentUserImageView){
                        //点击评论用户头像, 显示屏蔽用户面板
                        if(!UserDataManager.instance().bUserLoginThenToLoginActivity(context)) return;
                        operateComment = videoProductCommentListAdapter.getItem(position);
                        // A tap on the user's own avatar opens no block panel.
                        if(TextUtils.equals(UserDataManager.instance().getUserInfo().getId(), operateComment.getAccountId())) return;
                        bottomBlockLayout.setVisibility(View.VISIBLE);
                        // Resets the confirm step so every opening needs two taps to block.
                        sureToBlockTagView.setVisibility(View.GONE);
                        ImageLoader.loadOssCircleImage(context, operateComment.getAccountImg(), commentBlockUserHeadImageView, R.mipmap.ic_default_head_image);
                        commentBlockUserNameView.setText(operateComment.getAccountName() == null ? "" : operateComment.getAccountName());
                    }
                }
            }
        });

        // Must run after mRefreshLayout is looked up above, because it registers listeners on it.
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
     * Clears the busy flag and replaces the list with the given data, or with an empty list when
     * dataList is null. Then it clears the drafts in both the bottom bar and the popup.
     */
    public void refreshCommentData(List<VideoProductCommentPojo.ResultBean.ListBean> dataList) {
        isRefresh = false;
        if (videoProductCommentListAdapter == null) return;
        videoProductCommentListAdapter.setNewData(dataList == null ? new ArrayList() : dataList);

        if(null != silenceCommentInputView) silenceCommentInputView.setText("");
        if(null != commentInputDialog) commentInputDialog.setInputComment("");
    }

    public abstract void onBlockUser(String blockUserId);
    public abstract void onSendComment(String commentMsg);

    /**
     * Triggers the layout's refresh, which reaches startReFresh through the refresh listener
     * unless a request is already running.
     */
    public void autoReFresh() {
        if(null == mRefreshLayout) return;
        mRefreshLayout.autoRefresh();
    }

    /**
     * True from the moment a refresh or load-more listener fires until refreshCommentData or
     * getDataFinish resets it. While it is true, both listeners return at once, so subclasses must
     * call one of those after every request, whether it succeeds or fails.
     */
    private boolean isRefresh = false;

    private void setRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isRefresh) return;
            isRefresh = true;
            startReFresh();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isRefresh) return;
            isRefresh = true;
            // Uses the current product id, which is "" when no product has been set.
            getLoadMoreData(getLastStillVideoProductId());
        });
    }

    public abstract void getLoadMoreData(String productId);

    /**
     * Clears the no-more-data state first, so load-more works again after a list that had ended.
     */
    private void startReFresh() {
        if(null == mRefreshLayout) return;
        mRefreshLayout.setNoMoreData(false);
        refreshData();
    }

    private void refreshData() {
        // Skips the request when initDialog has not run.
        if (null == mRefreshLayout || null == dialog) {
            return;
        }
        getReFreshData(getLastStillVideoProductId());
    }
    public abstract void getReFreshData(String productId);

    /**
     * Shows the dialog only if it exists and is not already visible.
     */
    public void show() {
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * False both before initDialog and while the dialog is hidden.
     */
    public boolean bShowing(){
        boolean bHaveShow = false;
        if (null != dialog) {
            bHaveShow = dialog.isShowing();
        }
        return bHaveShow;
    }

    private ImageView noRepeatCommentRemindView;
    /**
     * The status is stored as the bottom bar's tag before branching. 1 shows the no-repeat icon,
     * clears the text and sets that hint. 2 shows the normal hint, and only status 2 lets the bar
     * open the popup. 3 hides the bar. Any other value just stores the tag.
     */
    public void showUserHaveComment(int bHaveComment) {
        if(null == bottomSilenceCommentLayout || null == silenceCommentInputView || null == noRepeatCommentRemindView) return;
        bottomSilenceCommentLayout.setTag(bHaveComment);
        if(bHaveComment == 1){
            bottomSilenceCommentLayout.setVisibility(View.VISIBLE);
            noRepeatCommentRemindView.setVisibility(View.VISIBLE);
            silenceCommentInputView.setText("");
            silenceCommentInputView.setHint(com.cj.videoplayer.R.string.hint_dont_repeat_comment);
        }else if(bHaveComment == 2){
            bottomSilenceCommentLayout.setVisibility(View.VISIBLE);
            noRepeatCommentRemindView.setVisibility(View.GONE);
            silenceCommentInputView.setHint(com.cj.videoplayer.R.string.label_write_something);
        }else if(bHaveComment == 3){
            bottomSilenceCommentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the list for the empty view, clears the adapter data and marks no more data, so
     * load-more stops.
     */
    public void showEmptyComment() {
        if (null == videoCommentRecyclerView || null == videoProductCommentListAdapter || null == appendEmptyView || null == mRefreshLayout) return;
        videoCommentRecyclerView.setVisibility(View.GONE);
        appendEmptyView.setVisibility(View.VISIBLE);
        videoProductCommentListAdapter.replaceData(new ArrayList());
        mRefreshLayout.setNoMoreData(true);
    }

    public void showNoMoreData() {
        if (null != mRefreshLayout) {
            // Marks no more data 750 ms later through the layout's message queue; the field is
            // checked again when the runnable runs.
            mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != mRefreshLayout) {
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }, 750);
        }
    }

    /**
     * Stops the refresh animation, replaces all rows, shows the list and then removes duplicate
     * accounts. It does not reset isRefresh; getDataFinish or refreshCommentData does that.
     */
    public void showRefreshData(List<VideoProductCommentPojo.ResultBean.ListBean> data) {
        if (null == mRefreshLayout || null == videoProductCommentListAdapter || null == videoCommentRecyclerView || null == appendEmptyView) {
            return;
        }
        mRefreshLayout.finishRefresh();
        videoProductCommentListAdapter.replaceData(data);
        videoCommentRecyclerView.setVisibility(View.VISIBLE);
        appendEmptyView.setVisibility(View.GONE);
        //防止重复
        checkDataIfRepeat();
    }

    /**
     * Appends the page and then removes duplicates across the whole list, so a new row whose
     * account already appears earlier is dropped.
     */
    public void showLoadMoreData(List<VideoProductCommentPojo.ResultBean.ListBean> data) {
        if (null == mRefreshLayout || null == videoProductCommentListAdapter || null == videoCommentRecyclerView || null == appendEmptyView) {
            return;
        }
        videoCommentRecyclerView.setVisibility(View.VISIBLE);
        appendEmptyView.setVisibility(View.GONE);
        mRefreshLayout.finishLoadMore();
        videoProductCommentListAdapter.addData(data);
        //防止重复数据
        checkDataIfRepeat();
    }

    /**
     * Keeps only the first comment of each account id and keeps the order. For example, accounts
     * A, B, A, C give a set of size 3 against 4 rows, so the list is rebuilt as A, B, C. When the
     * sizes match, the data is left untouched. Null account ids count as one key.
     */
    public void checkDataIfRepeat() {
        if(null == mRefreshLayout || null == videoProductCommentListAdapter || null == videoCommentRecyclerView || null == appendEmptyView) return;
        //防止重复
        Set userSet = new HashSet();
        for (VideoProductCommentPojo.ResultBean.ListBean item : videoProductCommentListAdapter.getData()) {
            userSet.add(item.getAccountId());
        }
        if (videoProductCommentListAdapter.getData().size() != userSet.size()) {
            Set<String> removeRepeatSet = new HashSet<>();
            List<VideoProductCommentPojo.ResultBean.ListBean> removeRepeatData = new ArrayList<>();
            for (int i = 0; i < videoProductCommentListAdapter.getData().size(); i++) {
                if (!removeRepeatSet.contains(videoProductCommentListAdapter.getItem(i).getAccountId())) {
                    removeRepeatData.add(videoProductCommentListAdapter.getItem(i));
                    removeRepeatSet.add(videoProductCommentListAdapter.getItem(i).getAccountId());
                }
            }
            videoProductCommentListAdapter.replaceData(removeRepeatData);
        }
    }

    /**
     * Clears the busy flag and stops whichever animation, load-more or refresh, is still running,
     * so it is safe to call after any request.
     */
    public void getDataFinish() {
        isRefresh = false;
        if (null != mRefreshLayout) {
            if (mRefreshLayout.getState() == RefreshState.Loading) mRefreshLayout.finishLoadMore();
            if (mRefreshLayout.getState() == RefreshState.Refreshing) mRefreshLayout.finishRefresh();
        }
    }

    /**
     * After a successful block, hides the panel and reloads the list through autoReFresh.
     */
    public void showCommentBlockSucceedView(){
        if(null == bottomBlockLayout) return;
        bottomBlockLayout.setVisibility(View.GONE);
        autoReFresh();
    }

    /**
     * Returns "" when no product is set; otherwise it passes on the bean's product id as it
     * stands.
     */
    public String getLastStillVideoProductId(){
        if(null == lastStillVideoProductInfo) return "";
        return lastStillVideoProductInfo.getProductId();
    }
    public VideoPlayerInfoBean getLastStillVideoProductInfo(){
        return lastStillVideoProductInfo;
    }
    /**
     * Keeps the given bean, not a copy, so writing the login user id into it changes the caller's
     * object. The label uses the singular text for counts of 1 or less (for example 0 or 1) and
     * the plural text otherwise, such as 5. Before initDialog, the bean is stored but neither the
     * user id nor the label is set.
     */
    public void setLastStillVideoProduct(VideoPlayerInfoBean lastStillProductVideoInfo){
        lastStillVideoProductInfo = lastStillProductVideoInfo;
        if(null != commentAmountView && null != lastStillVideoProductInfo){
            lastStillVideoProductInfo.setLoginUserId(UserDataManager.instance().getUserInfo().getId());
            if(lastStillVideoProductInfo.getCommentCount() <= 1){
                commentAmountView.setText(context.getString(R.string.video_label_comment) + " " + lastStillVideoProductInfo.getCommentCount());
            }else {
                commentAmountView.setText(context.getString(R.string.label_comments) + " " + lastStillVideoProductInfo.getCommentCount());
            }
        }
    }
    /**
     * Applies only when a product is set and its id equals changeCommentProductId. It updates the
     * stored count and, once the views exist, the label, using the same singular and plural rule.
     */
    public void onCommentCountChanged(String changeCommentProductId, int commentCount){
        if(null != lastStillVideoProductInfo){
            if(TextUtils.equals(changeCommentProductId, lastStillVideoProductInfo.getProductId())){
                lastStillVideoProductInfo.setCommentCount(commentCount);
                if(null != commentAmountView){
                    if(commentCount <= 1){
                        commentAmountView.setText(context.getString(R.string.video_label_comment) + " " + lastStillVideoProductInfo.getCommentCount());
                    }else {
                        commentAmountView.setText(context.getString(R.string.label_comments) + " " + lastStillVideoProductInfo.getCommentCount());
                    }
                }
            }
        }
    }
}

/*
 * Builds a bottom-sheet comment panel for a product video: a refreshable list of top-level
 * comments with nested replies, a bottom input bar, and delete and report flows. Loading, posting,
 * deleting and reporting are left to a subclass through the abstract hooks, and the subclass feeds
 * results back through the public refresh, show and success methods, which update the adapter, the
 * empty view and the comment-count label. initDialog must run first, since it creates the dialog,
 * the views, the adapter and the refresh listeners that the other methods use. The isRefresh flag
 * blocks a second pull or load-more until getDataFinish or refreshCommentData clears it, and
 * replyBeanData decides whether a sent text becomes a new comment or a reply.
 */
package com.cj.videoplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.videoplayer.bean.pojo.comment.ProductConsultationResponse;
import com.cj.videoplayer.dataCore.adapter.ProductCommentReplyAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.custom.view.MaxHeightRecyclerView;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.video.VideoIdResponse;
import moudle.cj.common.ui.dialog.BaseDialogViewHolder;
import moudle.cj.common.ui.dialog.CommentInputDialog;
import moudle.cj.common.ui.dialog.CommonBaseDialog;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.CommonPopupWindow;

/**
 * Abstract so the owner supplies the data calls; the usual order is construct with a Context, call
 * initDialog, then show, since show does nothing while the dialog is still null.
 */
public abstract class VideoProductCommentNew2Dialog {

    private View rootView;
    private Dialog dialog;
    private Context context;
    public SmartRefreshLayout mRefreshLayout;

    //baseData
    private VideoIdResponse.DataDTO lastStillVideoProductInfo;
    /**
     * True while a refresh or load-more request is outstanding; both refresh listeners return
     * early while it is set, and only getDataFinish and refreshCommentData set it back to false.
     */
    private boolean isRefresh = false;

    public MaxHeightRecyclerView videoCommentRecyclerView;
    private ProductCommentReplyAdapter videoProductCommentListAdapter;
    /**
     * silenceCommentInputView is the bar's own text view; the bar's send button reads it, and
     * CommentInputDialog keeps it in step with its typed text.
     */
    private TextView commentAmountView,silenceCommentInputView;
    private LinearLayout bottomSilenceCommentLayout;
    /**
     * Created on the first tap of the bottom bar that passes its checks and reused afterwards;
     * later taps only change its hint.
     */
    private CommentInputDialog commentInputDialog;

    /**
     * Shown in place of the list when there are no comments; showEmptyComment and the show methods
     * toggle it against the RecyclerView.
     */
    private View appendEmptyView;

    /**
     * Reused for every delete prompt; showDelteDialog replaces its text and click listener each
     * time it is shown.
     */
    private NormalRemindDialog delNormalRemindDialog;
    private CommonBaseDialog commonReportBaseDialog;

    public VideoProductCommentNew2Dialog(Context mContext) {
        context = mContext;
    }

    public VideoProductCommentNew2Dialog initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(com.cj.videoplayer.R.layout.dialog_video_comment_new, null);
        dialog.setContentView(rootView);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Forces the sheet to the full screen width; inflating with a null parent leaves the root
        // without layout params, so this read depends on setContentView having run just before.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        rootView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);
        videoCommentRecyclerView = rootView.findViewById(com.cj.videoplayer.R.id.videoCommentRecyclerView);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        appendEmptyView = rootView.findViewById(com.cj.videoplayer.R.id.appendEmptyView);

        // A tap on the area above the sheet dismisses it, the same as the close button below.
        rootView.findViewById(com.cj.videoplayer.R.id.dialogTopLayout).setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        rootView.findViewById(com.cj.videoplayer.R.id.closeView).setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        commentAmountView = rootView.findViewById(com.cj.videoplayer.R.id.commentAmountView);
        silenceCommentInputView = rootView.findViewById(com.cj.videoplayer.R.id.silenceCommentInputView);
        bottomSilenceCommentLayout = rootView.findViewById(com.cj.videoplayer.R.id.bottomSilenceCommentLayout);

        ImageView silenceCommentSendView = rootView.findViewById(com.cj.videoplayer.R.id.silenceCommentSendView);
        // Text is trimmed and refused with a toast when empty or shorter than 5 characters; e.g. "
        // abc  " becomes "abc", 3 characters, and is refused. An accepted text clears the bar,
        // then replyBeanData picks onSendComment for a new comment or insertConsultation for a
        // reply.
        silenceCommentSendView.setOnClickListener(v -> {
            if (silenceCommentInputView != null) {
                String sendText = silenceCommentInputView.getText().toString().trim();
                if (TextUtils.isEmpty(sendText)) {
                    ToastHelper.normalRectBg(context.getString(com.cj.videoplayer.R.string.video_comment_toast_please_add_your_comment));
                } else if (sendText.length() < 5) {
                    ToastHelper.normalRectBg(context.getString(com.cj.videoplayer.R.string.video_comment_please_add_at_lease_5_chara));
                } else {
                    silenceCommentInputView.setText("");
                    if (replyBeanData == null) {
                        onSendComment(sendText);
                    } else {
                        insertConsultation(sendText, replyBeanData);
                    }
                }
            }
        });

        bottomSilenceCommentLayout.setOnClickListener(view -> {
            // Stops whenever the login helper returns false, so the input never opens without a
            // logged-in user.
            if (!UserDataManager.instance().bUserLoginThenToLoginActivity(context)) {
                return;
            }
            // The tag is set only by showUserHaveComment; until that has been called the bar
            // ignores taps.
            if (bottomSilenceCommentLayout.getTag() == null) {
                return;
            }

            // Only type 2 opens the input; type 3, or any other stored value, leaves the tap
            // without effect.
            Integer showType = (Integer) bottomSilenceCommentLayout.getTag();
            if (showType != 2) {
                return;
            }

            // Built once, with 500 as its limit argument and the hint of that moment; the showHint
            // call below refreshes the hint on every later tap.
            if (commentInputDialog == null) {
                commentInputDialog = new CommentInputDialog(context, 500,
                        replyBeanData == null ? context.getString(com.cj.videoplayer.R.string.label_write_something) : String.format("Replying to @%s", replyBeanData.getUser_name()));
                commentInputDialog.setSendListener(new CommentInputDialog.SendListener() {
                    @Override
                    public void onSend(String sendText) {
                        if (TextUtils.isEmpty(sendText)) {
                            ToastHelper.normalRectBg(context.getString(com.cj.videoplayer.R.string.video_comment_toast_please_add_your_comment));
                        } else if (sendText.length() < 5) {
                            ToastHelper.normalRectBg(context.getString(com.cj.videoplayer.R.string.video_comment_please_add_at_lease_5_chara));
                        } else {
                            commentInputDialog.hide();
                            silenceCommentInputView.setText("");
                            if (replyBeanData == null) {
                                onSendComment(sendText);
                            } else {
                                insertConsultation(sendText, replyBeanData);
                            }
                        }
                    }

                    // Copies each edit back into the bar so the bar's send button and the dialog
                    // send the same content.
                    @Override
                    public void onInputCommentChanged(String inputData) {
                        //更新输入框的数据
                        silenceCommentInputView.setText(inputData);
                    }
                });
            }
            // Runs on every tap, so a reply target chosen after the dialog was built still shows
            // as "Replying to @name".
            commentInputDialog.showHint(replyBeanData == null ? context.getString(com.cj.videoplayer.R.string.label_write_something) :
                    String.format("Replying to @%s", replyBeanData.getUser_name()));
        });

        videoCommentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // List height is fixed at three fifths of the screen height, e.g. a 2400 px screen gives
        // 1440 px.
        videoCommentRecyclerView.getLayoutParams().height = DpPxUtils.getScreenH(context) * 3 / 5;
        videoCommentRecyclerView.requestLayout();
        videoProductCommentListAdapter = new ProductCommentReplyAdapter(new ArrayList<>());
        videoProductCommentListAdapter.bindToRecyclerView(videoCommentRecyclerView);
        videoProductCommentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (videoProductCommentListAdapter == null) {
                    return;
                }
                // Ignores clicks whose position no longer falls inside the adapter's data, such as
                // a stale position after a row was removed.
                if (position < 0 || position >= adapter.getData().size()) {
                    return;
                }

                if (view != null && view.getId() == com.cj.videoplayer.R.id.deleteView) {
                    if (!UserDataManager.instance().bUserLoginThenToLoginActivity(context)) {
                        return;
                    }

                    // A top-level delete passes no reply and replyPosition -1, which selects the
                    // whole-comment prompt and, later, the top-level delete parameters.
                    showDelteDialog(null, position, -1);
                } else if (view != null && view.getId() == com.cj.videoplayer.R.id.reportView) {

                    if (!UserDataManager.instance().bUserLoginThenToLoginActivity(context)) {
                        return;
                    }

                    if (view != null) {
                        int[] pos = new int[2];
                        // Screen coordinates of the tapped report view, used both to decide the
                        // popup's direction and to place it.
                        view.getLocationOnScreen(pos);

                        view.getLocationOnScreen(pos);

                        CommonPopupWindow popupWindow = CommonPopupWindow.newBuilder()
                                .setView(R.layout.layout_commemt_report_popup_dark)
                                .setSize(DpPxUtils.dip2px(context, 116), DpPxUtils.dip2px(context, 84))
                                .setOutsideTouchable(true)
                                .setViewOnClickListener((popupWindow12, view12, layoutResId) ->
                                        view12.setOnClickListener(new OnNoDoubleViewClickListener() {
                                            @Override
                                            protected void onNoDoubleClick(View view) {
                                                if (videoProductCommentListAdapter != null) {
                                                    // Reads the row by the position captured when the
                                                    // popup was built, then dismisses the popup whether
                                                    // or not the adapter still exists.
                                                    showReportDialog(videoProductCommentListAdapter.getItem(position));
                                                }
                                                popupWindow12.dismiss();
                                            }
                                        })
                                ).setBackgroundDarkEnable(false)
                                .build(context);

                        // popWidth holds the popup's height, which is compared with the room left
                        // below the tapped view.
                        int popWidth = popupWindow.getHeight();

                        //判断需要向上弹出还是向下弹出
                        if (DpPxUtils.getScreenHeightWithoutNavigationBar(context) - pos[1] - view.getMeasuredHeight() > popWidth) {
                            // Room below is screen height without the navigation bar minus the
                            // view's top minus its height; e.g. 2000 − 1800 − 60 = 140 px is less
                            // than a 250 px popup, so the else branch runs. In both branches x
                            // sets the popup's right edge at the view's right edge minus 6 dp,
                            // plus the dip2px(40) term; this branch's y is the view's top minus
                            // one view height plus 10 dp.
                            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, pos[0] + view.getMeasuredWidth()
                                    - popupWindow.getWidth() - DpPxUtils.dip2px(context, 6) + DpPxUtils.dip2px(40), pos[1] -
                                    view.getMeasuredHeight() + DpPxUtils.dip2px(10));
                        } else {
                            // With the numbers above, y = 1800 − 250 + 60 − 2 dp, so the popup's
                            // bottom sits 2 dp above the view's bottom edge at 1860 px.
                            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, pos[0] + view.getMeasuredWidth() -
                                    popupWindow.getWidth() - DpPxUtils.dip2px(context, 6) + DpPxUtils.dip2px(40),
                                    pos[1] - popupWindow.getHeight() + view.getMeasuredHeight() - DpPxUtils.dip2px(2));
                        }
                    }

                }
            }
        });

        // Reply rows report their own clicks here with both the row position and the reply's
        // position inside that row.
        videoProductCommentListAdapter.setReplyItemClickListener(new ProductCommentReplyAdapter.ReplyItemClickListener() {
            @Override
            public void onReplyDeleteItemListener(ProductConsultationResponse.ReplyBean itemData, int position, int replyPosition) {

                if (!UserDataManager.instance().bUserLoginThenToLoginActivity(context)) {
                    return;
                }

                showDelteDialog(itemData, position, replyPosition);
            }

            @Override
            public void onReplyToReplyListener(ProductConsultationResponse.ReplyBean itemData, int position, int replyPosition) {
                //回复消息
                bottomSilenceCommentLayout.setVisibility(View.VISIBLE);
                // Setting replyBeanData before callOnClick makes the opened input show the reply
                // hint and routes the next send to insertConsultation; the simulated click still
                // passes the login and type-2 checks, and if it stops there the bar keeps the
                // reply target and its hint.
                replyBeanData = itemData;
                bottomSilenceCommentLayout.callOnClick();
                silenceCommentInputView.setHint(String.format("Replying to @%s", replyBeanData.getUser_name()));
            }
        });

        setRefresh();

        return VideoProductCommentNew2Dialog.this;
    }

    /**
     * Reply target for the next send; null means a new top-level comment. showUserHaveComment(2)
     * and showSuccInsertConsultation set it back to null.
     */
    private ProductConsultationResponse.ReplyBean replyBeanData;

    /**
     * Report category picked in the report dialog, 0, 1 or 2 for the three chips; reset to 0
     * whenever the dialog content is built and sent as reportType.
     */
    private int type;

    /**
     * A new report dialog is built on each call and kept in commonReportBaseDialog so showReportOK
     * can close it; a null row opens nothing.
     */
    private void showReportDialog(ProductConsultationResponse.ListBean listBean) {

        if (listBean == null) {
            return;
        }

        commonReportBaseDialog = new CommonBaseDialog(context, R.layout.dialog_comment_report_dark) {
            @Override
            public void convert(BaseDialogViewHolder holder) {

                holder.setOnClick(R.id.closeView, view -> dismiss());

                TextView type1View = holder.getView(R.id.type1);
                TextView type2View = holder.getView(R.id.type2);
                TextView type3View = holder.getView(R.id.type3);

                TextView inputCountView = holder.getView(R.id.inputCountView);
                EditText commentInputView = holder.getView(R.id.commentInputView);

                type = 0;

                // reportDescription is added only for a non-empty trimmed text, commentId is the
                // row's consulting id, and the keyboard is hidden before reportConsultation; the
                // dialog stays open until showReportOK.
                holder.setOnClick(R.id.goView, view -> {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("reportType", type);
                    String inputStr = commentInputView.getText().toString().trim();
                    if (!TextUtils.isEmpty(inputStr)) {
                        map.put("reportDescription", inputStr);
                    }
                    map.put("commentId", listBean.getConsulting_id());
                    CommonUtils.hideInput(commentInputView);
                    reportConsultation(map);
                });

                // Each chip sets its own type value and the highlighted style while the other two
                // get the dimmed style, so exactly one chip looks selected and matches type.
                type1View.setOnClickListener(view -> {
                    type = 0;
                    type1View.setTextColor(context.getResources().getColor(R.color.text_label_white));
                    type1View.setBackgroundResource(R.drawable.bg_rectangle_solid_orange_report_r100_f90);
                    type2View.setTextColor(context.getResources().getColor(R.color.present_70_translate_white));
                    type2View.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_f9_corner_x45_dark);
                    type3View.setTextColor(context.getResources().getColor(R.color.present_70_translate_white));
                    type3View.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_f9_corner_x45_dark);
                });

                type2View.setOnClickListener(view -> {
                    type = 1;
                    type2View.setTextColor(context.getResources().getColor(R.color.text_label_white));
                    type2View.setBackgroundResource(R.drawable.bg_rectangle_solid_orange_report_r100_f90);
                    type1View.setTextColor(context.getResources().getColor(R.color.present_70_translate_white));
                    type1View.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_f9_corner_x45_dark);
                    type3View.setTextColor(context.getResources().getColor(R.color.present_70_translate_white));
                    type3View.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_f9_corner_x45_dark);
                });

                type3View.setOnClickListener(view -> {
                    type = 2;
                    type3View.setTextColor(context.getResources().getColor(R.color.text_label_white));
                    type3View.setBackgroundResource(R.drawable.bg_rectangle_solid_orange_report_r100_f90);
                    type2View.setTextColor(context.getResources().getColor(R.color.present_70_translate_white));
                    type2View.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_f9_corner_x45_dark);
                    type1View.setTextColor(context.getResources().getColor(R.color.present_70_translate_white));
                    type1View.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_f9_corner_x45_dark);
                });

				  //设置输入框监听
			   commentInputView.addTextChangedListener(new TextWatcher() {
				  @Override
				  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				  }

				  @Override
				  public void onTextChanged(CharSequence s, int start, int before, int count) {

				  }

				  @Override
					public void afterTextChanged(Editable s) {
						 // Shows the trimmed length, e.g. " hi " displays 2.
						 inputCountView.setText(String.valueOf(commentInputView.getText().toString().trim().length()));
				  }
			   });
            }

        }.fullWidth().full80Height(true, 0.8).setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);

    }

    /**
     * Confirm and delete flow for both levels: replyData and replyPosition are null and -1 for a
     * top-level comment, and set for a reply inside the row at position.
     */
    private void showDelteDialog(ProductConsultationResponse.ReplyBean replyData, int position, int replyPosition) {
        if (delNormalRemindDialog == null) {
            delNormalRemindDialog = NormalRemindDialog.getInstance(context).initDialog("Are you sure to delete the comment? All replies will be deleted too.");
        }
        // Any replyPosition other than -1 shows the reply prompt; -1 warns that the comment's
        // replies go with it.
        delNormalRemindDialog.setContent(replyPosition != -1 ? "Are you sure to delete the reply?" : "Are you sure to delete the comment? All replies will be deleted too.");
        // The listener is replaced on every call so a confirm uses this call's position and reply;
        // a negative position sends nothing.
        delNormalRemindDialog.setClickListener(() -> {
            if (position >= 0) {
                // The top-level row is looked up even for a reply delete, since
                // delConsultationJson sends nothing when it is null.
                delConsultationJson(videoProductCommentListAdapter.getItem(position), replyData, position, replyPosition);
            }
        });
        delNormalRemindDialog.show();
    }

    //type "1" deletes a main comment, type "0" deletes a reply (identified by replyId)
    private void delConsultationJson(ProductConsultationResponse.ListBean item1, ProductConsultationResponse.ReplyBean item2, int position, int replyPosition) {
        // For a top-level delete the ids come from the row, with superiorId "0"; for a reply,
        // superiorId, replyId and consultingId all come from the reply itself.
        if (item1 != null) {
            StringKeyValueHashMap map = new StringKeyValueHashMap();
            if (item2 == null) {
                map.addParam("superiorId", "0").addParam("type", "1").addParam("source", "1").addParam("consultingId", item1.getConsulting_id())
                        .addParam("state", "1");
            } else {
                map.addParam("superiorId", item2.getSuperiorid()).addParam("type", "0").addParam("source", "1").addParam("replyId", item2.getReply_id())
                        .addParam("consultingId", item2.getConsulting_id()).addParam("state", "1");
            }
            // position and replyPosition go to delConsultation unchanged; showSuccDelConsultation
            // takes the same pair to update the list.
            delConsultation(map.toJsonString(), position, replyPosition);
        }
    }

    /**
     * 刷新评论列表的数据
     *
     * @param list
     */
    public void refreshCommentData(List<ProductConsultationResponse.ListBean> list) {
        // isRefresh is cleared before the adapter check, so a later pull still works when there is
        // no adapter; a null list becomes an empty one, and both the bar and the input dialog are
        // cleared.
        isRefresh = false;
        if (videoProductCommentListAdapter == null) {
            return;
        }
        videoProductCommentListAdapter.setNewData(list == null ? new ArrayList<>() : list);
        if (silenceCommentInputView != null) {
            silenceCommentInputView.setText("");
        }
        if (commentInputDialog != null) {
            commentInputDialog.setInputComment("");
        }
    }

    public void autoReFresh() {
        if (mRefreshLayout == null) {
            return;
        }
        // Per the library, this shows the refresh header and fires the refresh listener set in
        // setRefresh, going through the same isRefresh guard.
        mRefreshLayout.autoRefresh();
    }

    private void setRefresh() {
        // Both listeners share isRefresh, so a pull during a load-more, or the reverse, is ignored
        // until the flag is cleared.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isRefresh) {
                return;
            }
            isRefresh = true;
            startReFresh();
        });

        // Load-more asks for the current product's id, which is "" while no product has been set.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isRefresh) {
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
        // Turns load-more back on before reloading, because showEmptyComment and showNoMoreData
        // switch it off.
        mRefreshLayout.setNoMoreData(false);
        refreshData();
    }

    private void refreshData() {
        // Without the layout or the dialog no request is made, and isRefresh stays set until
        // getDataFinish or refreshCommentData runs.
        if (mRefreshLayout == null || dialog == null) {
            return;
        }
        getReFreshData(getLastStillVideoProductId());
    }

    public void show() {
        // Shows only when built and not already showing, so repeated calls are harmless.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean bShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * 展示用户可以发表评论的状态
     */
    public void showUserHaveComment(int type) {
        // The type is stored as the bar's tag before it is checked; 2 shows the bar with the
        // default hint and drops any reply target, 3 hides it, and any other value only changes
        // the tag.
        if (bottomSilenceCommentLayout != null && silenceCommentInputView != null) {
            bottomSilenceCommentLayout.setTag(type);
            if (type == 2) {
                bottomSilenceCommentLayout.setVisibility(View.VISIBLE);
                silenceCommentInputView.setHint(com.cj.videoplayer.R.string.label_write_something);
                replyBeanData = null;
            } else if (type == 3) {
                bottomSilenceCommentLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示用户没有评论数据
     */
    public void showEmptyComment() {
        if (mRefreshLayout == null) {
            return;
        }
        // Runs after 550 ms; the task checks its views again because the panel may have changed in
        // the meantime.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoCommentRecyclerView == null || videoProductCommentListAdapter == null || appendEmptyView == null || mRefreshLayout == null) {
                    return;
                }
                // Hides the list, shows the empty view, empties the adapter and turns off
                // load-more, which startReFresh turns back on.
                videoCommentRecyclerView.setVisibility(View.GONE);
                appendEmptyView.setVisibility(View.VISIBLE);
                videoProductCommentListAdapter.replaceData(new ArrayList<>());
                mRefreshLayout.setNoMoreData(true);
            }
        }, 550);
    }

    /**
     * 显示没有更多的数据
     */
    public void showNoMoreData() {
        if (mRefreshLayout == null) {
            return;
        }
        // Marks no more data after 750 ms, later than the 600 ms of showRefreshData, so when both
        // are called together the flag is set after the list has been replaced.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.setNoMoreData(true);
            }
        }, 750);
    }

    public void showRefreshData(List<ProductConsultationResponse.ListBean> result) {
        if (mRefreshLayout == null) {
            return;
        }
        // After 600 ms, ends the refresh, replaces all rows with result and brings the list back
        // in place of the empty view.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout == null || videoProductCommentListAdapter == null || videoCommentRecyclerView == null || appendEmptyView == null) {
                    return;
                }
                mRefreshLayout.finishRefresh();
                videoProductCommentListAdapter.replaceData(result);
                videoCommentRecyclerView.setVisibility(View.VISIBLE);
                appendEmptyView.setVisibility(View.GONE);
            }
        }, 600);
    }

    /**
     * Unlike the refresh path this runs at once, ending the load and appending result after the
     * rows already shown.
     */
    public void showLoadMoreData(List<ProductConsultationResponse.ListBean> result) {
        if (mRefreshLayout == null || videoProductCommentListAdapter == null || videoCommentRecyclerView == null || appendEmptyView == null) {
            return;
        }
        videoCommentRecyclerView.setVisibility(View.VISIBLE);
        appendEmptyView.setVisibility(View.GONE);
        mRefreshLayout.finishLoadMore();
        videoProductCommentListAdapter.addData(result);
    }

    /**
     * 获取数据调用结束
     */
    public void getDataFinish() {
        // Clears isRefresh even when the layout is gone, then ends whichever of loading or
        // refreshing the layout is in, so one call serves both kinds of request.
        isRefresh = false;

        if (mRefreshLayout == null) {
            return;
        }
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }

        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
    }

    public String getLastStillVideoProductId() {
        // Returns "" while no product is set, and that value reaches the refresh and load-more
        // hooks.
        if (lastStillVideoProductInfo == null) {
            return "";
        }
        return lastStillVideoProductInfo.getLocProductId();
    }

    public VideoIdResponse.DataDTO getLastStillVideoProductInfo() {
        return lastStillVideoProductInfo;
    }

    public void setLastStillVideoProduct(VideoIdResponse.DataDTO lastStillVideoProduct) {
        lastStillVideoProductInfo = lastStillVideoProduct;
        // Saves the product even when it is null, but the label is updated only for a non-null
        // product once the views exist.
        if (commentAmountView != null && lastStillVideoProduct != null) {
            //更新当前视频的评论数
            if (lastStillVideoProduct.getCommentCount() == 1) {
                // Exactly 1 uses the singular label; every other count, 0 included, uses the
                // plural one, e.g. "Comments 0" style output.
                commentAmountView.setText(context.getString(R.string.video_label_comment) + " " + lastStillVideoProduct.getCommentCount());  //number 1 没有s
            } else {
                commentAmountView.setText(context.getString(R.string.label_comments) + " " + lastStillVideoProduct.getCommentCount());
            }
        }
    }

    public void onCommentCountChanged(String locProductId, int commentCount) {
        // Applies only when the id matches the current product, so counts for other products are
        // ignored.
        if (lastStillVideoProductInfo != null && TextUtils.equals(locProductId, lastStillVideoProductInfo.getLocProductId())) {
            lastStillVideoProductInfo.setCommentCount(commentCount);
            if (commentAmountView != null) {
                if (commentCount == 1) {
                    commentAmountView.setText(context.getString(R.string.video_label_comment) + " " + commentCount);  //number 1 没有s
                } else {
                    commentAmountView.setText(context.getString(R.string.label_comments) + " " + commentCount);
                }
            }
        }
    }

    /**
     * 更新流数据的评论条数
     *
     * @param position      列表位置
     * @param replyPosition 回复列表位置
     * @param replyEntities 新的回复数据
     */
    public void showSuccDelConsultation(int position, int replyPosition, List<ProductConsultationResponse.ReplyBean> replyEntities) {

        // Uses the adapter and label without null checks, so it needs initDialog to have run. A
        // replyPosition of 0 or more replaces the reply list of the row at position, and a
        // negative one removes the whole row and reports the new row count through
        // showOriCommentCount; both paths collapse every row.
        if (position >= 0) {
            if (replyPosition >= 0) {
                if (replyEntities != null) {
                    // The loop visits every row so the target row gets the new replies while all
                    // rows, target included, are collapsed.
                    List<ProductConsultationResponse.ListBean> listEntityList = videoProductCommentListAdapter.getData();
                    for (int i = 0; i < listEntityList.size(); i++) {
                        if (position == i && listEntityList.get(i) != null) {
                            listEntityList.get(i).setReply(replyEntities);
                            listEntityList.get(i).setExpand(false);
                        } else if (position != i && listEntityList.get(i) != null) {
                            listEntityList.get(i).setExpand(false);
                        }
                    }
                    videoProductCommentListAdapter.notifyDataSetChanged();
                }
            } else {
                videoProductCommentListAdapter.remove(position);

                List<ProductConsultationResponse.ListBean> listEntityList = videoProductCommentListAdapter.getData();
                for (int i = 0; i < listEntityList.size(); i++) {
                    if (listEntityList.get(i) != null) {
                        listEntityList.get(i).setExpand(false);
                    }
                }
                // After removal the row count becomes the comment count sent to the owner, e.g. 3
                // rows minus one sends 2.
                videoProductCommentListAdapter.notifyDataSetChanged();

                //通知外部减少评论条数
                showOriCommentCount(getLastStillVideoProductId(), videoProductCommentListAdapter.getData().size());

            }
        }

        // An empty list shows the empty view and a zero label; the checks below then match neither
        // size, so the zero label stays.
        if (CommonUtils.listIsEmpty(videoProductCommentListAdapter.getData())) {
            showEmptyComment();
            commentAmountView.setText(context.getString(R.string.label_comments) + " 0");
        }

        // The label follows the adapter's row count, not the product's stored count, e.g. 2 rows
        // left shows the plural label with 2.
        if (videoProductCommentListAdapter.getData().size() == 1) {
            commentAmountView.setText(context.getString(R.string.video_label_comment) + " 1");  //number 1 没有s
        } else if (videoProductCommentListAdapter.getData().size() > 1) {
            commentAmountView.setText(context.getString(R.string.label_comments) + " " + videoProductCommentListAdapter.getData().size());
        }
    }

    /**
     * 更新流数据的评论条数
     *
     * @param consultingId  消息id
     * @param replyEntities 新的回复数据
     */
    public void showSuccInsertConsultation(String consultingId, List<ProductConsultationResponse.ReplyBean> replyEntities) {
        // Rows are matched by consulting id; the match gets the new reply list and every row is
        // collapsed. A null reply list leaves the rows unchanged.
        if (replyEntities != null) {
            List<ProductConsultationResponse.ListBean> listEntityList = videoProductCommentListAdapter.getData();
            for (int i = 0; i < listEntityList.size(); i++) {
                if (listEntityList.get(i) != null && TextUtils.equals(consultingId, listEntityList.get(i).getConsulting_id())) {
                    listEntityList.get(i).setReply(replyEntities);
                    listEntityList.get(i).setExpand(false);
                } else if (listEntityList.get(i) != null && !TextUtils.equals(consultingId, listEntityList.get(i).getConsulting_id())) {
                    listEntityList.get(i).setExpand(false);
                }
            }
            videoProductCommentListAdapter.notifyDataSetChanged();
        }
        // Runs even when replyEntities is null, so the next send is a new top-level comment under
        // the default hint.
        replyBeanData = null;
        silenceCommentInputView.setHint("Write something…");
    }

    public void hideLoading() {

    }

    /**
     * 刷新数据
     *
     * @param locProductId
     */
    public abstract void getReFreshData(String locProductId);

    /**
     * 加载更多数据
     *
     * @param locProductId
     */
    public abstract void getLoadMoreData(String locProductId);


    /**
     * 发表评论
     *
     * @param commentContent
     */
    public abstract void onSendComment(String commentContent);

    /**
     * 更新评论数量
     *
     * @param locProductId
     * @param commentCount
     */
    public abstract void showOriCommentCount(String locProductId, int commentCount);

    /**
     * 删除评论
     *
     * @param settings
     */
    public abstract void delConsultation(String settings, int position, int replyPosition);

    /**
     * 回复评论商品
     *
     * @param commentContent
     * @param replyEntity
     */
    public abstract void insertConsultation(String commentContent, ProductConsultationResponse.ReplyBean replyEntity);

    /**
     * 发表举报评论
     *
     * @param params
     */
    public abstract void reportConsultation(HashMap<String, Object> params);

    /**
     * 举报成功
     */
    public void showReportOK() {
        // Closes the last report dialog when the owner reports success; before any report dialog
        // has been opened it does nothing.
        if (commonReportBaseDialog != null) {
            commonReportBaseDialog.dismiss();
        }
    }
}

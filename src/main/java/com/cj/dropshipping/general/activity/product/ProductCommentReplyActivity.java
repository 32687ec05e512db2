/*
 * Shows the comment list for the product passed in the start intent, with paging, deleting,
 * reporting and replying to replies. The activity builds the list adapter, requests a refresh when
 * views are set up and again on every resume, and asks for the next page when scrolling down comes
 * within six items of the end, guarded by the noMore and isLoadingMore flags that each refresh
 * resets. Deletes, reports and sent replies go through the presenter, whose success and failure
 * callbacks patch the adapter's data in place or show a toast. The reply input bar stays hidden
 * until a reply's reply action opens it, and a tap outside the focused EditText hides the
 * keyboard.
 */
package com.cj.dropshipping.general.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductCommentReplyAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductConsultationResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.general.mvp.contract.product.ProductCommentReplyContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductCommentReplyPresenter;
import com.cj.dropshipping.utils.AdjustResizeInvalidAssitant;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.view.CommonPopupWindow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.BaseDialogViewHolder;
import moudle.cj.common.ui.dialog.CommonBaseDialog;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

public class ProductCommentReplyActivity extends BaseRefreshActivity<ProductCommentReplyPresenter> implements ProductCommentReplyContract.ConsultationView, ProductCommentReplyAdapter.ReplyItemClickListener {

    EditText inputEdit;
    TextView inputCountView;
    ImageView rightImageView, emptyImageView;
    TextView emptyAddNowView;
    private ProductCommentReplyAdapter mAdapter;
    private NormalRemindDialog delNormalRemindDialog;
    LinearLayout messageCountView,layout_input;
    private CommonBaseDialog commonReportBaseDialog;
    /**
     * Report category chosen in the report dialog: 0, 1 or 2 from the three chips, reset to 0 each
     * time the dialog content is bound.
     */
    private int type;
    /**
     * Tracks whether the counter is currently red, so the gray colour is applied only once, when
     * the length drops back to 500 or below.
     */
    private boolean isRed;

    private ProductDetailBean.ResultBean mProductBean;
    /**
     * Reply chosen by onReplyToReplyListener; sending is ignored while this is null.
     */
    private ProductConsultationResponse.ReplyBean replyBeanData;

    @Override
    protected int getLayoutId() {
        // Sets up the window as a side effect before the layout id is returned: a transparent
        // status bar, and bottom padding from the navigation bar height passed through dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_comment_reply;
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Runs once the content view exists, so the helper gets the root content view to work on.
        AdjustResizeInvalidAssitant.assistActivity(findViewById(android.R.id.content));
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.label_comments));
        initViews();
        inputEdit.setFilters(WordUtils.setEmojiFilterToTextView(inputEdit));
        // May be null if the extra is missing; refresh and load-more then skip their presenter
        // calls, and sending returns early.
        mProductBean = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
        rightImageView.setImageResource(R.mipmap.ic_goods_comments_edit);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightImageView.getLayoutParams();
        layoutParams.rightMargin = DpPxUtils.dip2px(4.0F);
        rightImageView.setLayoutParams(layoutParams);
        // The edit icon opens the add screen for the same product bean.
        rightImageView.setOnClickListener(v -> ProductAddReasonActivity.startInstanceActivity(this, mProductBean));

        autoRefresh();

        setEmptyImageView(R.mipmap.common_ic_no_comment);
        ViewGroup.LayoutParams params = emptyImageView.getLayoutParams();
        params.width = DpPxUtils.dip2px(150.0F);
        params.height = DpPxUtils.dip2px(150.0F);

        setEmptyTextView(R.string.label_no_comments_yet);
        TextView emptyLabelView = findViewById(R.id.emptyLabelView);
        emptyLabelView.setTextSize(14);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) emptyLabelView.getLayoutParams();
        params1.setMargins(0, DpPxUtils.dip2px(12.0F), 0, DpPxUtils.dip2px(20.0F));
        emptyLabelView.setLayoutParams(params1);

        emptyAddNowView.setText(getString(R.string.label_add));
        emptyAddNowView.setTextSize(14);
        ViewGroup.LayoutParams params2 = emptyAddNowView.getLayoutParams();
        params2.width = DpPxUtils.dip2px(96.0F);
        params2.height = DpPxUtils.dip2px(32.0F);
        emptyAddNowView.setLayoutParams(params2);
        emptyAddNowView.setOnClickListener(v -> ProductAddReasonActivity.startInstanceActivity(this, mProductBean));


        // When the login check returns false, the listener returns true and consumes the touch, so
        // the field never takes focus; otherwise the touch passes on to the EditText as normal.
        inputEdit.setOnTouchListener((v, event) -> !UserDataManager.instance().bUserLoginThenToLoginActivity(this));

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so leading and trailing spaces are not included in the
                // shown length or the limits.
                String inputValue = inputEdit.getText().toString().trim();
                inputCountView.setText(String.valueOf(inputValue.length()));
                // The counter block shows only beyond 100 characters; for example 101 characters
                // shows it with "101", and 100 hides it again.
                if (inputValue.length() > 100) {
                    messageCountView.setVisibility(View.VISIBLE);
                } else {
                    messageCountView.setVisibility(View.GONE);
                }

                // Above 500 the count turns red; for example 501 turns it red, and deleting back
                // to 500 turns it gray once through the isRed flag.
                if (inputValue.length() > 500) {
                    inputCountView.setTextColor(getResources().getColor(R.color.text_label_red3));
                    isRed = true;
                }
                if (inputValue.length() <= 500 && isRed) {
                    inputCountView.setTextColor(getResources().getColor(R.color.text_label_gray));
                    isRed = false;
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int itemCount = mRecyclerView.getLayoutManager().getItemCount();
                int lastVisibiletemPositon = layoutManager.findLastVisibleItemPosition();
                // Example: with 20 items loaded, scrolling down until item 14 or later is visible
                // requests the next page; the noMore and isLoadingMore flags stop repeat requests
                // while a page is in flight or after the last page.
                if (lastVisibiletemPositon >= (itemCount - 6) && dy > 0 && !noMore && !isLoadingMore) {
                    isLoadingMore = true;
                    getLoadMoreData();
                }
            }
        });
    }

    private void initViews() {
        inputEdit = findViewById(R.id.edit_input);
        inputCountView = findViewById(R.id.inputCountView);
        rightImageView = findViewById(R.id.rightImageView);
        emptyImageView = findViewById(R.id.emptyImageView);
        emptyAddNowView = findViewById(R.id.emptyAddNowView);
        messageCountView = findViewById(R.id.messageCountView);
        layout_input = findViewById(R.id.layout_input);
        // Send goes through a double-click guard and then the shared onViewClicked switch.
        findViewById(R.id.tv_send).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onViewClicked(findViewById(R.id.tv_send));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        autoRefresh();
        // Any half-started reply bar is hidden again when the screen returns to the foreground.
        layout_input.setVisibility(View.GONE);

    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // The edit icon is hidden whenever the empty state shows; showComment can make it visible
        // again.
        rightImageView.setVisibility(View.GONE);
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Clearing the flag here lets the scroll listener ask for the next page once the current
        // request has finished.
        isLoadingMore = false;
    }

    @Override
    public void showRefreshData(List refreshList) {
        super.showRefreshData(refreshList);
        // An empty first page hides the edit icon; exactly one item switches the title to the
        // singular label, any other count to the plural one.
        if(CommonUtils.listIsEmpty(refreshList)){
            rightImageView.setVisibility(View.GONE);
        }
        if (null != refreshList && refreshList.size() == 1) {
            setNormalTitle(getString(R.string.video_label_comment));
        } else {
            setNormalTitle(getString(R.string.label_comments));
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // The adapter starts with an empty list and is kept in mAdapter, which every later list
        // update and position lookup uses.
        mAdapter = new ProductCommentReplyAdapter(new ArrayList<>(0));
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        mAdapter.setReplyItemClickListener(this);
        return mAdapter;
    }

    private boolean noMore;
    private boolean isLoadingMore = false;
    /**
     * End-of-list footer; non-null only between the no-more callback and the next refresh.
     */
    private View view;

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
        // The footer is inflated once and kept in view until the next refresh, so repeated no-more
        // callbacks don't stack footers.
        if (view == null) {
            view = View.inflate(this, R.layout.adapter_item_product_comment_foot, null);
            mAdapter.addFooterView(view);
        }
        // Collapses the refresh layout's load-more footer to zero height; getReFreshData sets it
        // back to 100.
        mRefreshLayout.setFooterHeight(0);
    }

    @Override
    protected void getReFreshData() {
        // A refresh resets paging state so scrolling can load more again, and removes the
        // end-of-list footer.
        noMore = false;
        isLoadingMore = false;
        if (view != null) {
            mAdapter.removeFooterView(view);
            view = null;
        }
        // A refresh also closes any open reply bar.
        layout_input.setVisibility(View.GONE);
        mRefreshLayout.setFooterHeight(100);
        if (mProductBean != null) {
            // Pages are requested by product ID only.
            mPresenter.getRefreshData(mProductBean.getID());
        }
    }

    @Override
    public void getLoadMoreData() {
        // Sets the flag here as well, so a page request that does not come from the scroll
        // listener also blocks duplicates.
        isLoadingMore = true;
        if (mProductBean != null) {
            mPresenter.getLoadMore(mProductBean.getID());
        }
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int postion) {
        // Logged-out users are sent to the login check and nothing else happens.
        if (!UserDataManager.instance().bUserLoginThenToLoginActivity(this)) {
            return;
        }
        if (view.getId() == R.id.deleteView) {
            // A parent position of -1 marks a top-level comment delete, which selects the comment
            // wording in the delete dialog.
            showDelteDialog(null, postion, -1);
        } else if (view.getId() == R.id.reportView && view != null) {
            int[] location = new int[2];
            // Screen position of the report button, used to place the popup next to it.
            view.getLocationOnScreen(location);
            view.getLocationOnScreen(location);
            // Popup of 116 by 84 dp whose option reports the comment at the clicked position and
            // then closes the popup.
            CommonPopupWindow popupWindow = CommonPopupWindow.newBuilder()
                    .setView(R.layout.layout_commemt_report_popup)
                    .setSize(DpPxUtils.dip2px(this, 116.0F), DpPxUtils.dip2px(this, 84.0F))
                    .setOutsideTouchable(true)
                    .setViewOnClickListener((window1, layoutResId, postion1) -> {
                        layoutResId.setOnClickListener(new OnNoDoubleViewClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                if (mAdapter != null) {
                                    showReportDialog(mAdapter.getItem(postion));
                                }
                                window1.dismiss();
                            }
                        });
                    })
                    .setBackgroundDarkEnable(false)
                    .build(this);
            // Chooses the direction: if the space below the button plus 20 dp exceeds the popup
            // height, it opens downward. Example at density 3: screen 2000 px, button top 1700 and
            // height 60 leave 240 px, plus 60 gives 300, which beats 252 px, so it goes down.
            int height = popupWindow.getHeight();
            int bottomPaddingHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - location[1] - view.getMeasuredHeight();
            if ((bottomPaddingHeight + DpPxUtils.dip2px(20.0F)) > height) {
                //向下弹出的窗口
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, (location[0] + view.getMeasuredWidth() - popupWindow.getWidth() - DpPxUtils.dip2px(this, 6.0F)) + DpPxUtils.dip2px(40.0F), location[1] + DpPxUtils.dip2px(10.0F));
            } else {
                // Opening upward places the popup's bottom 2 dp above the button's bottom;
                // horizontally, both cases align to the button's right edge, minus the popup width
                // and 6 dp, plus 40 dp.
                popupWindow.showAtLocation(view,
                        Gravity.NO_GRAVITY,
                        (location[0] + view.getMeasuredWidth() - popupWindow.getWidth() - DpPxUtils.dip2px(this, 6.0F)) + DpPxUtils.dip2px(40.0F),
                        location[1] - popupWindow.getHeight() + view.getMeasuredHeight() - DpPxUtils.dip2px(2.0F));
            }
        }
    }

    /**
     * Builds a bottom sheet on each call for reporting one comment; nothing is shown when the item
     * is null.
     */
    private void showReportDialog(ProductConsultationResponse.ListBean item) {
        if (item == null) return;
        commonReportBaseDialog = new CommonBaseDialog(this, R.layout.dialog_comment_report) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setOnClick(R.id.closeView, v -> dismiss());
                TextView type1View = holder.getView(R.id.type1);
                TextView type2View = holder.getView(R.id.type2);
                TextView type3View = holder.getView(R.id.type3);
                TextView reportCountView = holder.getView(R.id.inputCountView);
                EditText commentInputView = holder.getView(R.id.commentInputView);
                type = 0;
                holder.setOnClick(R.id.goView, v -> {
                    // Request body: reportType always, reportDescription only when the trimmed
                    // text is non-empty, sku only when the product is known, and commentId from
                    // the comment's consulting id.
                    Map<String, Object> data = new HashMap<>();
                    data.put("reportType", type);
                    String reportString = commentInputView.getText().toString().trim();
                    if (!TextUtils.isEmpty(reportString)) {
                        data.put("reportDescription", reportString);
                    }
                    if (mProductBean != null) {
                        data.put("sku", mProductBean.getSKU());
                    }

                    data.put("commentId", item.getConsulting_id());
                    // Hides the keyboard before submitting; the dialog stays open until
                    // showReportOK dismisses it.
                    moudle.cj.common.utils.CommonUtils.hideInput(commentInputView);
                    mPresenter.submitReport(new Gson().toJson(data));
                });

                // Each chip sets its own type value and highlights itself while resetting the
                // other two chips to the plain style.
                type1View.setOnClickListener(v -> {
                    type = 0;
                    type1View.setTextColor(getResources().getColor(R.color.text_label_white));
                    type1View.setBackgroundResource(R.drawable.bg_rectangle_solid_orange_report_r100);
                    type2View.setTextColor(getResources().getColor(R.color.text_label_black2));
                    type2View.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_f9_corner_x45);
                    type3View.setTextColor(getResources().getColor(R.color.text_label_black2));
                    type3View.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_f9_corner_x45);
                });

                type2View.setOnClickListener(v -> {
                    type = 1;
                    type2View.setTextColor(getResources().getColor(R.color.text_label_white));
                    type2View.setBackgroundResource(R.drawable.bg_rectangle_solid_orange_report_r100);
                    type1View.setTextColor(getResources().getColor(R.color.text_label_black2));
                    type1View.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_f9_corner_x45);
                    type3View.setTextColor(getResources().getColor(R.color.text_label_black2));
                    type3View.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_f9_corner_x45);
                });

                type3View.setOnClickListener(v -> {
                    type = 2;
                    type3View.setTextColor(getResources().getColor(R.color.text_label_white));
                    type3View.setBackgroundResource(R.drawable.bg_rectangle_solid_orange_report_r100);
                    type2View.setTextColor(getResources().getColor(R.color.text_label_black2));
                    type2View.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_f9_corner_x45);
                    type1View.setTextColor(getResources().getColor(R.color.text_label_black2));
                    type1View.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_f9_corner_x45);
                });

                commentInputView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Shows the trimmed length only; no limit is enforced in this dialog.
                        String reportString = commentInputView.getText().toString().trim();
                        reportCountView.setText(String.valueOf(reportString.length()));
                    }
                });
            }
        }.fullWidth().full80Height(true, 0.8).setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    @Override
    public void showReportOK() {
        // Closes the report dialog only on success; a failed report leaves it open with its input
        // intact.
        if (commonReportBaseDialog != null) {
            commonReportBaseDialog.dismiss();
        }
    }


    @Override
    public void onReplyDeleteItemListener(ProductConsultationResponse.ReplyBean replyBean, int postion, int parentPostion) {
        // Deleting a reply needs a logged-in user, and passes both the reply and its positions to
        // the confirm dialog.
        if (UserDataManager.instance().bUserLoginThenToLoginActivity(this)) {
            showDelteDialog(replyBean, postion, parentPostion);
        }
    }

    @Override
    public void onReplyToReplyListener(ProductConsultationResponse.ReplyBean replyBean, int postion, int parentPosition) {
        // Shows the input bar, then requests focus and the keyboard 200 ms later, after the bar
        // has been made visible.
        layout_input.setVisibility(View.VISIBLE);
        layout_input.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputEdit != null) {
                    inputEdit.setEnabled(true);
                    inputEdit.setFocusable(true);
                    inputEdit.requestFocus();
                    CommonUtils.showInput(inputEdit);
                }
            }
        }, 200);
        // Stores the target reply for the next send and puts its user name in the hint.
        this.replyBeanData = replyBean;
        inputEdit.setHint(String.format("Replying to @%s", replyBean.getUser_name()));
    }

    private void showDelteDialog(ProductConsultationResponse.ReplyBean replyBean, int postion, int parentPostion) {
        // One dialog is created and reused; its content and click listener are replaced on each
        // call, so the latest positions are the ones acted on.
        if (delNormalRemindDialog == null) {
            delNormalRemindDialog = NormalRemindDialog.getInstance(this).initDialog(getString(R.string.suggestion_product_consultation_delete_new));
        }
        // Any parent position other than -1 means a reply is being deleted, which selects the
        // reply wording.
        delNormalRemindDialog.setContent(getString(parentPostion != -1 ? R.string.suggestion_are_u_sure_to_delete_the_reply : R.string.suggestion_product_consultation_delete_new));
        delNormalRemindDialog.setClickListener(() -> {
            // A negative position skips the delete; the comment at that position is sent together
            // with the reply, which is null for a top-level comment.
            if (postion >= 0) {
                mPresenter.delConsultation(mAdapter.getItem(postion), replyBean, postion, parentPostion);
            }
        });
        delNormalRemindDialog.show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                if (mProductBean == null) return;
                String inputValue = inputEdit.getText().toString().trim();
                // The empty and length checks run on the trimmed text, the length check
                // matching the red counter that turns on above 500.
                if (TextUtils.isEmpty(inputValue) || inputValue.length() > 500) {
                    return;
                }
                // Without a chosen reply nothing is sent; replyBeanData is not cleared after a
                // send here, so later sends keep targeting the same reply until another one is
                // chosen.
                if (replyBeanData == null) return;
                mPresenter.insertConsultation(inputValue, mProductBean, replyBeanData);

                break;
        }

    }

    @Override
    public void showSuccDelConsultation(int postion, int parentPostion, List<ProductConsultationResponse.ReplyBean> replyList) {
        // A parent position of 0 or more means a reply was deleted: the comment at the given
        // position takes the returned reply list, and every comment is collapsed. Otherwise the
        // comment itself is removed and the rest are collapsed.
        if (postion >= 0) {
            if (parentPostion >= 0) {
                //刷新评论列表 回复
                if (null != replyList) {
                    List<ProductConsultationResponse.ListBean> listBeans = mAdapter.getData();
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (postion == i && listBeans.get(i) != null) {
                            listBeans.get(i).setReply(replyList);
                            listBeans.get(i).setExpand(false);
                        } else if (postion != i && listBeans.get(i) != null) {
                            listBeans.get(i).setExpand(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                //刷新评论列表 评论
                mAdapter.remove(postion);
                List<ProductConsultationResponse.ListBean> listBeans = mAdapter.getData();
                for (int k = 0; k < listBeans.size(); k++) {
                    if (listBeans.get(k) != null) {
                        listBeans.get(k).setExpand(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        if (CommonUtils.listIsEmpty(mAdapter.getData())) {//评论数为0 显示占位图
            showEmptyView();
            setNormalTitle(getString(R.string.label_comments));
        }
        // Deleting down to one remaining comment switches the title to the singular label.
        if (mAdapter.getData().size() == 1) {
            setNormalTitle(getString(R.string.video_label_comment));
        }
    }

    @Override
    public void showComment(boolean isShowComment) {
        // The edit icon and the empty-state add button are always shown or hidden together.
        if (isShowComment) {
            rightImageView.setVisibility(View.VISIBLE);
            emptyAddNowView.setVisibility(View.VISIBLE);
        } else {
            rightImageView.setVisibility(View.GONE);
            emptyAddNowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFailedDelConsultation(int postion, int parentPostion) {
        // A failed delete only shows a toast; the list is left as it was.
        ToastHelper.normal(getString(R.string.suggestion_product_consultation_delete_failed));
    }

    @Override
    public void showSuccInsertConsultation(String consultingId, List<ProductConsultationResponse.ReplyBean> replyBeans) {
        // On success the input is cleared and the keyboard and bar are hidden before the list is
        // patched.
        inputEdit.setText("");
        CommonUtils.hideInput(inputEdit);
        layout_input.setVisibility(View.GONE);
        if (null != replyBeans) {
            List<ProductConsultationResponse.ListBean> listBeans = mAdapter.getData();
            for (int i = 0; i < listBeans.size(); i++) {
                // Matches the comment by consulting id rather than by position; for example, id
                // "42" gets the new reply list and every comment, that one included, is collapsed.
                if (listBeans.get(i) != null && TextUtils.equals(consultingId, listBeans.get(i).getConsulting_id())) {
                    listBeans.get(i).setReply(replyBeans);
                    listBeans.get(i).setExpand(false);
                } else if (listBeans.get(i) != null && !TextUtils.equals(consultingId, listBeans.get(i).getConsulting_id())) {
                    listBeans.get(i).setExpand(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailedInsertConsultation() {
        ToastHelper.normal(getString(R.string.forum_suggest_failed_add_reply));
    }

    public static void startInstanceActivity(Context activity, ProductDetailBean.ResultBean productBean) {
        // Does nothing when the product is null or its ID is empty, so the screen never opens
        // without an ID to page by.
        if (productBean == null || CommonUtils.strIsEmptyOrNullCharacter(productBean.getID())) {
            return;
        }
        // Copies only the ID, the two names, the SKU and the big image into a fresh bean, so the
        // intent carries just these fields.
        ProductDetailBean.ResultBean resultBean = new ProductDetailBean.ResultBean();
        resultBean.setID(productBean.getID());
        resultBean.setNAMEEN(productBean.getNAMEEN());
        resultBean.setNAME(productBean.getNAME());
        resultBean.setSKU(productBean.getSKU());
        resultBean.setBIGIMG(productBean.getBIGIMG());
        activity.startActivity(new Intent(activity, ProductCommentReplyActivity.class).putExtra(START_ACTIVITY_INTENT, resultBean));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, if the focused view is an EditText and the touch lands outside it,
        // the keyboard is hidden and the refresh layout is made clickable and focusable; the event
        // is always passed on to super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {   // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                getmRefreshLayout().setClickable(true);
                getmRefreshLayout().setFocusable(true);
                getmRefreshLayout().setFocusableInTouchMode(true);
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没有必要隐藏
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Uses strict comparisons against the view's window bounds, so a touch exactly on the
            // edge counts as outside. Example: an EditText at top 1800 with height 120 keeps the
            // keyboard for y 1900 and hides it for y 1700.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    // 获取InputMethodManager，隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // A null token, meaning the view has no window, skips the hide call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

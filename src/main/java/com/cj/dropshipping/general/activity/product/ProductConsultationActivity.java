/*
 * Shows a paged list of questions about one product, with nested replies, and lets the user reply
 * to or delete entries. The product bean arrives as a parcelable intent extra, and refresh and
 * load-more both hand its ID to the presenter. The presenter answers through the show* callbacks,
 * which update the adapter in place or reload the whole list. Both kinds of deletion go through
 * one shared confirm dialog, and some successes post a ProductConsultationEvent on the default
 * EventBus. Tapping outside the focused EditText hides the soft keyboard.
 */
package com.cj.dropshipping.general.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductConsultationListAdapter;
import com.cj.dropshipping.dataCore.bean.events.ProductConsultationEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductConsultationResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.general.dialog.ProductConsultationReplyDialog;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductConsultationAppPresenter;
import com.cj.dropshipping.utils.AdjustResizeInvalidAssitant;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class ProductConsultationActivity extends BaseRefreshActivity<ProductConsultationAppPresenter>
        implements ProductConsultationListAdapter.ReplyItemClickListener, ProductDetailContract.ConsultationView {

    /**
     * Bottom input field; it is also the view handed to CommonUtils.hideInput after a post or when
     * the reply dialog opens.
     */
    EditText inputEdit;


    private ProductConsultationListAdapter mAdapter;
    /**
     * Holds the most recent reply dialog so the insert callbacks can dismiss it or stop its
     * progress view.
     */
    private ProductConsultationReplyDialog mReplyDialog;
    /**
     * Built lazily once and reused for every delete confirmation.
     */
    private NormalRemindDialog delNormalRemindDialog;

    /**
     * Null until initEventAndData reads the intent extra; while it is null, refresh and load-more
     * send no request.
     */
    private ProductDetailBean.ResultBean mProductBean;

    /**
     * Does nothing unless the bean is non-null and its ID passes the empty check, so the screen
     * never opens without a product ID.
     */
    public static void startInstanceActivity(Context context, ProductDetailBean.ResultBean productBean) {
        if (productBean != null && !CommonUtils.strIsEmptyOrNullCharacter(productBean.getID())) {
            context.startActivity(new Intent(context, ProductConsultationActivity.class).putExtra(START_ACTIVITY_INTENT, productBean));
        }
    }


    /**
     * 加载布局
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        // Adds bottom content padding from the navigation bar height, passed through dip2px, after
        // the status bar has been made transparent.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_consultation;
    }

    /**
     * 初始化view之后
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Runs after the base class has created the views, so the content root exists when it is
        // handed to the resize helper.
        AdjustResizeInvalidAssitant.assistActivity(findViewById(android.R.id.content));
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        inputEdit = findViewById(R.id.inputEdit);

        DividerDecoration decoration = DividerDecoration.newVerticalDividerWithMargin(this, 0, R.drawable.list_divider_white_1);
        decoration.setDrawFirst(false);
        decoration.setDrawLast(false);
        mRecyclerView.addItemDecoration(decoration);

        setNormalTitle(getString(R.string.label_title_product_consultation));

        inputEdit.setFilters(WordUtils.setEmojiFilterToTextView(inputEdit));

        // Must run before autoRefresh below, because getReFreshData skips the request while
        // mProductBean is null.
        mProductBean = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);

        autoRefresh();

        setEmptyImageView(R.mipmap.bg_forum_notification_no_notify);
        setEmptyTextView(R.string.label_product_consultation_empty);

        // When the login check returns false, the listener returns true and consumes the touch, so
        // the field gets no focus; when it returns true, the touch passes through normally.
        inputEdit.setOnTouchListener((view, motionEvent) -> !UserDataManager.instance().bUserLoginThenToLoginActivity(this));
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Starts with an empty list that the refresh fills, and registers this activity for the
        // reply callbacks.
        mAdapter = new ProductConsultationListAdapter(new ArrayList<>(0), this);
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        mAdapter.setReplyItemClickListener(this);
        return mAdapter;
    }

    /**
     * 刷新数据
     */
    @Override
    protected void getReFreshData() {
        if (mProductBean != null) {
            mPresenter.getRefreshData(mProductBean.getID());
        }
    }

    /**
     * 上拉刷新数据
     */
    @Override
    public void getLoadMoreData() {
        if (mProductBean != null) {
            mPresenter.getLoadMore(mProductBean.getID());
        }
    }

    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_action://删除
                if (view instanceof TextView) {
                    TextView tempView = (TextView) view;
                    // The same tv_action view may show other text, so only the delete label
                    // triggers deletion. A null model and -1 reply index mark a whole top-level
                    // entry.
                    if (tempView.getText().equals(getString(R.string.label_delete))) {
                        showDelteDialog(null, position, -1);
                    }
                }
                break;
        }
    }

    @Override
    public void onReplyDeleteItemListener(ProductConsultationResponse.ReplyBean model, int
            replyBenPosition, int groupPosition) {
        // The first index becomes the adapter row and the second becomes the reply index inside
        // that row, in both delConsultation and showSuccDelConsultation.
        showDelteDialog(model, replyBenPosition, groupPosition);
    }

    @Override
    public void onReplyToReplyListener(ProductConsultationResponse.ReplyBean model, int position, int
            replyPosition) {
        // A new dialog is created on each call. Its send callback shows progress, then posts the
        // text together with the product and the reply being answered.
        mReplyDialog = ProductConsultationReplyDialog.newInstance(this, content -> {
            mReplyDialog.showProgressView();
            mPresenter.insertConsultation(content, mProductBean, model);
        });
        mReplyDialog.showDialog();
        CommonUtils.hideInput(inputEdit);
    }

    private void showDelteDialog(ProductConsultationResponse.ReplyBean model, int position, int
            replyPosition) {
        if (delNormalRemindDialog == null) {
            delNormalRemindDialog = NormalRemindDialog.getInstance(this).initDialog(getString(R.string
                    .suggestion_product_consultation_delete));
        }
        // The listener is replaced on every call so the reused dialog captures the current model
        // and indices. A negative row never reaches the presenter.
        delNormalRemindDialog.setClickListener(() -> {
            if (position >= 0) {
                mPresenter.delConsultation(mAdapter.getItem(position), model, position, replyPosition);
            }
        });
        delNormalRemindDialog.show();
    }


    @Override
    public void showSuccDelConsultation(int position, int replyPosition) {
        if (position >= 0) {
            // For example, with row 3 holding two replies and replyPosition 1, only that reply is
            // removed and only row 3 is redrawn. With replyPosition -1 the whole row goes and an
            // event with false is posted.
            if (replyPosition >= 0) {
                ProductConsultationResponse.ListBean listBean = mAdapter.getItem(position);
                if (listBean != null) {
                    // Bounds check, so a stale reply index removes nothing.
                    if (listBean.getReply().size() > replyPosition) {
                        listBean.getReply().remove(replyPosition);
                        mAdapter.notifyItemChanged(position);
                    }
                }
            } else {
                mAdapter.remove(position);
                EventBus.getDefault().post(new ProductConsultationEvent(false));
            }
        }
        // Whichever branch ran, an empty list switches to the empty view.
        if (CommonUtils.listIsEmpty(mAdapter.getData())) {
            showEmptyView();
        }
    }

    @Override
    public void showFailedDelConsultation(int position, int replyPosition) {
        ToastHelper.normal(getString(R.string.suggestion_product_consultation_delete_failed));
    }

    @Override
    public void showSuccInsertConsultation(boolean isReplyResp) {
        // True means a reply made through the dialog; false means a top-level post from inputEdit,
        // which is cleared and announced with an event carrying true.
        if (isReplyResp) {
            if (mReplyDialog != null) {
                mReplyDialog.dismiss();
            }
            ToastHelper.normal(getString(R.string.forum_suggest_succ_add_reply));
        } else {
            ToastHelper.normal(getString(R.string.consultation_suggest_succ_add_comment));
            inputEdit.setText("");
            CommonUtils.hideInput(inputEdit);
            EventBus.getDefault().post(new ProductConsultationEvent(true));
        }
        // The new entry is not inserted locally; the list is reloaded from the first page instead.
        showLoading();
        getReFreshData();
    }

    @Override
    public void showFailedInsertConsultation(boolean isReplyResp) {
        if (isReplyResp) {
            ToastHelper.normal(getString(R.string.forum_suggest_failed_add_reply));
            // The dialog stays open with its text after a failed reply; only the progress view is
            // hidden.
            if (mReplyDialog != null) {
                mReplyDialog.hideProgressView();
            }
        } else {
            ToastHelper.normal(getString(R.string.consultation_suggest_failed_add_comment));
        }
    }


    /**
     * 点击非输入框区域隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, and the event is always passed to super, so hiding the
        // keyboard never swallows the tap.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
                // Lets the refresh layout accept focus and clicks once the keyboard is hidden.
                getmRefreshLayout().setClickable(true);
                getmRefreshLayout().setFocusable(true);
                getmRefreshLayout().setFocusableInTouchMode(true);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // A null or non-EditText focus gives false, so the keyboard is left alone.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict. With a field at left 20, top 1500, width 600 and height 100, only
            // 20<x<620 and 1500<y<1600 count as inside; a tap exactly on an edge hides the
            // keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

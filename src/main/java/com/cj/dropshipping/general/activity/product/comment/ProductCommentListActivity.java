/*
 * Shows a paged, pull-to-refresh list of one product's comments, with the id taken from the
 * START_ACTIVITY_INTENT extra and passed to the presenter on each refresh and load-more. The title
 * add icon and the empty-state button share one rule set. A user who is not logged in is sent to
 * login, a user who has already commented gets a toast, and anyone else opens
 * AddProductCommentActivity. The presenter reports whether the user has commented and whether the
 * list is empty. A sticky add-comment event from the add screen triggers a reload and marks the
 * user as having commented. EventBus registration in initEventAndData is paired with
 * unregistration in onDestroy.
 */
package com.cj.dropshipping.general.activity.product.comment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.ProductCommentListAdapter;
import com.cj.dropshipping.general.mvp.contract.product.comment.ProductCommentListContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.comment.ProductCommentListPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class ProductCommentListActivity extends BaseRefreshActivity<ProductCommentListPresenter>
        implements ProductCommentListContract.View {

    View emptyCommentLayout;

    TextView addFirstCommentView;

    ImageView rightImageView;

    private String productId;
    private boolean isAlreadyComment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_comment_list;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        productId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // An empty id ends the screen before the first refresh and before EventBus registration.
        if (TextUtils.isEmpty(productId)) {
            finish();
            return;
        }
        setTitle(getString(R.string.title_comments));
        setTitleRightIcon(R.mipmap.ic_add_white);
        autoRefresh();

        // Registering delivers any pending sticky add-comment event to onEvent straight away.
        EventBus.getDefault().register(this);

        // The empty-state button goes through the same login and already-commented checks as the
        // title icon.
        addFirstCommentView.setOnClickListener(v -> onRightIconClicked());
    }

    @Override
    protected void onRightIconClicked() {
        if (UserDataManager.instance().bUserLogin()) {
            if (isAlreadyComment) {
                ToastHelper.normal(getString(R.string.hint_you_have_commented_it_before));
            } else {
                AddProductCommentActivity.startActivityInstance(this, productId);
            }
        } else {
            UserDataManager.instance().startLoginActivity(this);
        }
    }

    @Override
    public ProductCommentListAdapter getAdapt() {
        // The adapter starts empty; rows arrive through showRefreshData and load-more from the
        // base class.
        return new ProductCommentListAdapter(new ArrayList<>());
    }

    @Override
    protected void getReFreshData() {
        mPresenter.getReFreshData(productId);
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData(productId);
    }

    public static void startActivityInstance(Activity mContext, String productId) {
        mContext.startActivity(new Intent(mContext, ProductCommentListActivity.class)
                .putExtra(START_ACTIVITY_INTENT, productId));
    }

    @Override
    public void showUserHaveComment(boolean userHaveComment) {
        if (!userHaveComment) {
            rightImageView.setVisibility(View.VISIBLE);
        } else {
            isAlreadyComment = true;
        }
    }

    @Override
    public void showAddComment() {
        // The empty layout shown here is hidden again whenever showRefreshData delivers a page.
        emptyCommentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefreshData(List mDataList) {
        super.showRefreshData(mDataList);
        emptyCommentLayout.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NormalSingleEvent mEvent) {
        // Matches the name posted by AddProductCommentActivity.showAddCommentSucceedView.
        if (TextUtils.equals("SINGLE_EVENT_TARGET_ADD_COMMENT", mEvent.getEventName())) {
            // Removed so the list of another product opened later does not take it as its own.
            EventBus.getDefault().removeStickyEvent(mEvent);
            autoRefresh();
            // Setting the flag means a second tap on add now shows the already-commented toast
            // instead of opening the add screen.
            isAlreadyComment = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

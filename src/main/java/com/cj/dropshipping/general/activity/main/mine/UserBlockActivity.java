/*
 * Shows a refreshable list of blocked users split into tabs, where tab 0 blocks or unblocks a user
 * through the presenter and any other tab updates a forum block entry. The selected tab index,
 * typePosition, is shared state: it starts from the launching intent's extra, changes when a tab
 * is picked, and is passed to the presenter on every refresh and load-more. Switching tabs empties
 * the adapter before forcing a refresh. The presenter reports results back through
 * showBlockSucceed and showUnblockSucceed, which redraw the list and show a toast.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.UserBlockAdapter;
import com.cj.dropshipping.general.mvp.contract.main.mine.UserBlockContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.UserBlockAppPresenter;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

public class UserBlockActivity extends BaseRefreshActivity<UserBlockAppPresenter> implements UserBlockContract.View {
    ImageView iv_nodata;
    TextView emptyTxt;
    TabLayout tabLayout;

    /**
     * Index of the selected tab; 0 is the user block list, and any other value sends row clicks to
     * the forum path.
     */
    private int typePosition = 0;
    UserBlockAdapter userBlockAdapter;


    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_user_block;
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Created once, so repeated calls return the same adapter with its click callback
        // attached; the tab listener also uses this field directly.
        if (userBlockAdapter == null) {
            userBlockAdapter = new UserBlockAdapter(new ArrayList<>());
            userBlockAdapter.setOnBlockClick((userBlockListBean) -> {
                // On the first tab the row's blocked flag picks the action: a blocked row is
                // unblocked and an unblocked row is blocked.
                if (typePosition == 0) {
                    if (userBlockListBean.blocked) {
                        mPresenter.unblock(userBlockListBean);
                    } else {
                        mPresenter.block(userBlockListBean);
                    }
                } else {
                    mPresenter.updateForumBlockUser(userBlockListBean);
                }
            });
        }
        return userBlockAdapter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Read before initView so that initTabView can select the requested tab; with no extra it
        // is 0, while startActivityInstanceForForum passes 1.
        typePosition = getIntent().getIntExtra(START_ACTIVITY_INTENT, 0);
        initView();
    }

    private void initView() {
        iv_nodata = findViewById(R.id.emptyImageView);
        emptyTxt = findViewById(R.id.emptyLabelView);
        tabLayout = findViewById(R.id.tabLayout);
        setNormalTitle(getString(R.string.title_blocking));
        iv_nodata.setImageResource(R.mipmap.bg_user_block_nodata);
        emptyTxt.setText(getString(R.string.label_no_content_yet));
        initTabView();
    }


    private void initTabView() {
        // The tab strip is hidden when the forum blacklist feature is off, but typePosition still
        // comes from the intent.
        if (APPController.getInstance().showForumBlackListFunction()) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        TabViewHelper.getInstance(tabLayout).setOnTabSelectChangeListener((int selectPosition) -> {
            typePosition = selectPosition;
            // Clearing before the refresh keeps rows from the previous tab off screen while the
            // new list loads.
            userBlockAdapter.getData().clear();
            userBlockAdapter.notifyDataSetChanged();
            autoEnforceRefresh();
        }).setTabString(LocalDataUtils.getUserBlockArrayArray()).build();
        // The bounds check guards getTabAt, which would return null for an index past the built
        // tabs.
        if (typePosition >= 0 && typePosition < tabLayout.getTabCount()) {
            tabLayout.getTabAt(typePosition).select();
        }
    }

    @Override
    protected void getReFreshData() {
        mPresenter.getReFreshData(typePosition);
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData(typePosition);
    }

    public static void startActivityInstance(Activity activity) {
        activity.startActivity(new Intent(activity, UserBlockActivity.class));
    }

    public static void startActivityInstanceForForum(Activity activity) {
        activity.startActivity(new Intent(activity, UserBlockActivity.class).putExtra(START_ACTIVITY_INTENT, 1));
    }


    @Override
    public void showBlockSucceed() {
        // Only redraws; the list is not fetched again here, so the row's new state has to be in
        // the adapter data already.
        adapter.notifyDataSetChanged();
        ToastHelper.normal(getString(R.string.label_blocked));
    }

    @Override
    public void showUnblockSucceed() {
        adapter.notifyDataSetChanged();
        ToastHelper.normal(getString(R.string.label_unblocked));
    }

}

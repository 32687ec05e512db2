/*
 * Shows the signed-in user's connected stores, with one tab per store platform plus a last
 * catch-all "Others" tab, and an activated/deactivated switch on top of that. A refresh asks the
 * presenter for shop data. showInstalledApps rebuilds the tabs from the known store types found
 * among the installed apps and reselects the tab remembered in platformCode. Each tab change runs
 * refreshList, which filters the presenter's cached shop list by tab and by type. Tapping a shop
 * opens a bottom dialog whose actions call the presenter, several of them behind one shared
 * confirmation dialog.
 */
package com.cj.dropshipping.general.activity.main.authorization;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ShopAuthorizationAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.dataCore.manager.StoreDataManager;
import com.cj.dropshipping.general.dialog.AuthStoreBottomSelectDialog;
import com.cj.dropshipping.general.mvp.contract.main.mine.authorization.AuthorizationContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.authorization.AuthorizationAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

public class AuthorizationActivity extends BaseRefreshActivity<AuthorizationAppPresenter> implements AuthorizationContract.View {
    TabLayout tabLayout;
    LinearLayout llActivatedCover;
    TextView tvActivated;
    TextView tvDeactivated;
    TextView tvActivatedTab;

    /**
     * Index into tabs of the selected tab; comparing it with tabs.size() - 1 tells whether the
     * catch-all tab is selected.
     */
    private int tabPosition = 0;
    /**
     * Name of the tab refreshList last filtered by. After the tabs are rebuilt, showInstalledApps
     * uses it to reselect the same tab, so a refresh on resume keeps the user's tab.
     */
    private String platformCode = "";
    //0 已激活，1 未激活
    private int type = 0;
    /**
     * Default platform names, replaced by Constants.ALL_STORE_TYPE when that is already loaded;
     * their order sets the tab order.
     */
    private List<String> storeTypes = StoreDataManager.getAllStoreType();
    /**
     * Display names of the tabs, with "Others" always appended last.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Lower-case copies of the platform tabs only, never the catch-all entry; refreshList uses it
     * to find shops that have no platform tab of their own.
     */
    private List<String> tabsLow = new ArrayList<>();
    private AuthStoreBottomSelectDialog authStoreBottomSelectDialog;
    private ShopAuthorizationAdapter authorizedAdapter;
    private AuthStoreBottomSelectDialog.OnShopItemClickListener onShopItemClickListener;
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this,
                DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_authorization;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A logged-out user gets the screen closed, and the return skips the refresh below.
        if (!UserDataManager.instance().bUserLogin()) {
            finish();
            return;
        }

        // Runs on every resume, including coming back from the add-store or settings screens, so
        // the list is reloaded each time.
        autoEnforceRefresh();
    }

    @Override
    protected void initEventAndData() {
        tabLayout = findViewById(R.id.tabLayout);
        tvActivatedTab = findViewById(R.id.tv_activated_tab);
        tvActivated = findViewById(R.id.tv_activated);
        tvDeactivated = findViewById(R.id.tv_deactivated);
        llActivatedCover = findViewById(R.id.ll_activated_cover);
        findViewById(R.id.tv_activated_tab).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_activated).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_deactivated).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_activated_cover).setOnClickListener(this::onViewClicked);
        super.initEventAndData();

        // If the platform list is not cached in Constants yet, the presenter is asked to fetch it
        // and the default storeTypes stay in use meanwhile.
        if (null == Constants.ALL_STORE_TYPE) {
            mPresenter.queryPlatformAuthor();
        } else {
            this.storeTypes = Constants.ALL_STORE_TYPE;
        }
        // initViews dereferences authorizedAdapter, which only getAdapt assigns, so getAdapt must
        // already have run by this point.
        initViews();

        //添加店铺
        findViewById(R.id.ll_add_store).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The catch-all tab is last, so on that tab, or before any tabs exist, the
                // add-store screen opens with no platform. Otherwise it gets the current tab's
                // name: with tabs [A, B, Others] and tabPosition 1 it is passed "B".
                if (CommonUtils.listIsEmpty(tabs) || tabPosition == tabs.size() - 1) {
                    startActivity(new Intent(AuthorizationActivity.this, AuthAddStoreActivity.class));
                } else {
                    startActivity(new Intent(AuthorizationActivity.this, AuthAddStoreActivity.class).putExtra(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, tabs.get(tabPosition)));
                }
            }
        });

        TextView tvEmptyLabel = findViewById(R.id.emptyLabelView);
        tvEmptyLabel.setText(getString(R.string.app_label_no_data_found));
    }

    /**
     * Resets the filter to activated: type 0, the default label, the tick on the activated option
     * and the dropdown closed. Unlike onViewClicked, it does not reload the list.
     */
    private void showNormalActivatedTab() {
        type = 0;
        tvActivatedTab.setText(getString(R.string.label_activated));
        tvActivatedTab.setSelected(false);

        tvActivated.setSelected(true);
        tvDeactivated.setSelected(false);

        changedActivatedsOptionsStatus(true);
        llActivatedCover.setVisibility(View.GONE);
    }

    /**
     * Opens the activated/deactivated dropdown cover; the label text is rewritten only when it
     * differs.
     */
    private void showActivatedCover(String tabText) {
        if (!tabText.equals(tvActivatedTab.getText().toString())) {
            tvActivatedTab.setText(tabText);
        }
        tvActivatedTab.setSelected(true);
        llActivatedCover.setVisibility(View.VISIBLE);
    }

    private void hideActivatedCover(String tabText) {
        if (!tabText.equals(tvActivatedTab.getText().toString())) {
            tvActivatedTab.setText(tabText);
        }
        tvActivatedTab.setSelected(false);
        llActivatedCover.setVisibility(View.GONE);
    }

    /**
     * The label's selected state doubles as the open flag of the dropdown. Each option changes
     * type and reloads only when it was not already selected. After that, the option always closes
     * the dropdown and copies its text onto the label.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_activated_tab) {
            if (!tvActivatedTab.isSelected()) {
                showActivatedCover(tvActivatedTab.getText().toString());
            } else {
                hideActivatedCover(tvActivatedTab.getText().toString());
            }
        } else if (view.getId() == R.id.tv_activated) {
            if (!tvActivated.isSelected()) {
                //激活成功
                type = 0;
                refreshList();
            }
            tvActivated.setSelected(true);
            tvDeactivated.setSelected(false);

            changedActivatedsOptionsStatus(true);

            hideActivatedCover(tvActivated.getText().toString());
        } else if (view.getId() == R.id.tv_deactivated) {
            if (!tvDeactivated.isSelected()) {
                type = 1;
                refreshList();
            }
            tvActivated.setSelected(false);
            tvDeactivated.setSelected(true);

            changedActivatedsOptionsStatus(false);

            hideActivatedCover(tvDeactivated.getText().toString());
        }
    }

    /**
     * Puts the tick icon at the end of the current option and clears it from the other one.
     */
    private void changedActivatedsOptionsStatus(boolean isActivated) {
        if (isActivated) {
            tvActivated.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(this, R.mipmap.ic_orange_tick_select), null);
            tvDeactivated.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            tvActivated.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvDeactivated.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    ContextCompat.getDrawable(this, R.mipmap.ic_orange_tick_select),
                    null);
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Starts with an empty list; the instance is kept for item lookup and for the child-click
        // listener set in initViews.
        authorizedAdapter = new ShopAuthorizationAdapter(new ArrayList<>());
        return authorizedAdapter;
    }

    @Override
    protected void getReFreshData() {
        mPresenter.getAuthorizationMineShop();
    }

    /**
     * Load-more is switched off in initViews, so this is never needed.
     */
    @Override
    public void getLoadMoreData() {
    }

    @Override
    public void showInstalledApps(List<String> installedApps) {
        // With no installed apps, a single default entry is used instead. It becomes a tab only if
        // storeTypes contains it, ignoring case.
        if (CommonUtils.listIsEmpty(installedApps)) {
            installedApps.add("shopify");
        }
        if (!CommonUtils.listIsEmpty(tabs)) {
            tabs.clear();
            tabsLow.clear();
        }
        // The outer loop keeps the storeTypes order, and the break adds each type at most once.
        // For example, storeTypes [A, B, C] with installed [c, a] give tabs [A, C, Others] and
        // tabsLow [a, c].
        for (String type : storeTypes) {
            for (String appType : installedApps) {
                if (type.equalsIgnoreCase(appType)) {
                    tabs.add(type);
                    tabsLow.add(type.toLowerCase(Locale.ROOT));
                    break;
                }
            }
        }
        tabs.add("Others");

        // Three or more tabs (two platforms plus Others) scroll; one platform plus Others fill the
        // width.
        if (tabs.size() > 2) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Reselects the tab named by platformCode, falling back to tab 0 when it is empty or no
        // longer among the tabs.
        this.tabPosition = 0;
        if (!TextUtils.isEmpty(platformCode)) {
            for (int i = 0; i < this.tabs.size(); i++) {
                if (platformCode.equalsIgnoreCase(this.tabs.get(i))) {
                    this.tabPosition = i;
                    break;
                }
            }
        }
        TabViewHelper.getInstance(tabLayout)
                .setTabString(this.tabs.toArray(new String[0]))
                .setSelectTextSize(14)
                .setUnSelectTextSize(14)
                .setLabelSelectColor(R.color.text_label_orange)
                .setOnTabSelectChangeListener(tabPosition -> {
                    // Every tab change stores the new index and refilters the presenter's cached
                    // list; no new request is made here.
                    this.tabPosition = tabPosition;
                    refreshList();
                })
                .build();
        if (tabPosition >= 0 && tabPosition < tabLayout.getTabCount()) {
            tabLayout.getTabAt(this.tabPosition).select();
        }
        getDataFinish();
    }

    private void refreshList() {
        List<AuthorizationShopBean.ResultBean.RootBean> shopList = mPresenter.getShopList();
        // Activated (type 0) matches shops with status 1, and deactivated matches any other
        // status.
        boolean bSuccess = (type == 0);
        if (CommonUtils.listIsEmpty(shopList)) {
            showEmptyView();
        } else {
            // A tabPosition outside the tabs shows the empty view rather than throwing.
            if (tabPosition >= 0 && tabPosition < tabs.size()) {
                String platformName = tabs.get(tabPosition);
                this.platformCode = platformName;
                List<AuthorizationShopBean.ResultBean.RootBean> rootBeans = new ArrayList<>();
                for (AuthorizationShopBean.ResultBean.RootBean ele : shopList) {
                    // On the catch-all tab, only shops whose type has no tab of its own count.
                    // Activated shops are listed except one hard-coded type. Deactivated shops are
                    // listed only when their type is in Constants.ALL_STORE_TYPE_LOWER.
                    if (platformName.equalsIgnoreCase("Others")) {
                        if (!tabsLow.contains(ele.getType().toLowerCase(Locale.ROOT))) {
                            if (bSuccess && ele.getStatus() == 1) {
                                if ("amazon".equalsIgnoreCase(ele.getType()))
                                    continue;

                                rootBeans.add(ele);
                            } else if (!bSuccess && ele.getStatus() != 1) {
                                if (Constants.ALL_STORE_TYPE_LOWER.contains(ele.getType().toLowerCase(Locale.ROOT))) {
                                    rootBeans.add(ele);
                                }
                            }
                        }
                        // Catch-all shops never fall through to the per-platform match below.
                        continue;
                    }
                    // A platform tab lists shops whose type equals the tab name, ignoring case.
                    // For example, on tab "B" with type 1, a shop of type "b" and status 0 is
                    // listed, but one with status 1 is not.
                    if (platformName.equalsIgnoreCase(ele.getType())) {
                        if (bSuccess && ele.getStatus() == 1) {
                            rootBeans.add(ele);
                        } else if (!bSuccess && ele.getStatus() != 1) {
                            rootBeans.add(ele);
                        }
                    }
                }
                if (CommonUtils.listIsEmpty(rootBeans)) {
                    showEmptyView();
                } else {
                    showRefreshData(rootBeans);
                }
            } else {
                showEmptyView();
            }
        }
    }

    @Override
    public void showAuthorizedShop() {
        // Picks one of four presenter lists, by whether the first tab is selected and by type; tab
        // names are not consulted.
        List<AuthorizationShopBean.ResultBean.RootBean> datas;
        if (tabPosition == 0) {
            if (type == 0) {
                datas = mPresenter.getShopifyAuthorizedShopList();
            } else {
                datas = mPresenter.getShopifyFailedShopList();
            }
        } else {
            if (type == 0) {
                datas = mPresenter.getOtherAuthorizedShopList();
            } else {
                datas = mPresenter.getOtherFailedShopList();
            }
        }

        if (CommonUtils.listIsEmpty(datas)) {
            showEmptyView();
        } else {
            showRefreshData(datas);
        }
        getDataFinish();
    }

    private void initViews() {
        getmRefreshLayout().setEnableLoadMore(false);

        setTitleRightIcon(R.mipmap.ic_auth_apps_home);
        setNormalTitle(getString(R.string.label_apps));

        // One remind dialog is shared by every confirmation. Each action resets its text and click
        // listener before showing it, so confirming runs only the most recent action.
        remindDialog = new NormalRemindDialog(this)
                .initDialog("");

        // Deleting, removing POD and switching inventory sync ask for confirmation first.
        // Activating and adding POD call the presenter at once. Re-authorization and shipping
        // mapping open other screens.
        onShopItemClickListener = new AuthStoreBottomSelectDialog.OnShopItemClickListener() {
            @Override
            public void goReAuthorization(AuthorizationShopBean.ResultBean.RootBean shopEntity) {
                startActivity(new Intent(AuthorizationActivity.this, AuthAddStoreActivity.class).putExtra(START_ACTIVITY_INTENT, shopEntity));
            }

            @Override
            public void goDeActivated(AuthorizationShopBean.ResultBean.RootBean shopEntity) {
                remindDialog.setTileAndContent("", getString(R.string.label_are_you_sure_to_delete_the_connection))
                        .setClickListener(() -> mPresenter.goShopActivated(shopEntity, false))
                        .show();
            }

            @Override
            public void goRemovePOD(AuthorizationShopBean.ResultBean.RootBean shopEntity) {
                remindDialog.setTileAndContent("", getString(R.string.label_are_you_sure_to_deactive_the_connection))
                        .setClickListener(() -> mPresenter.doPod(shopEntity, false)).show();
            }

            @Override
            public void goActivated(AuthorizationShopBean.ResultBean.RootBean shopEntity) {
                mPresenter.goShopActivated(shopEntity, true);
            }

            @Override
            public void goAddPOD(AuthorizationShopBean.ResultBean.RootBean shopEntity) {
                mPresenter.doPod(shopEntity, true);
            }

            @Override
            public void openSyncInventory(AuthorizationShopBean.ResultBean.RootBean shopEntity) {
                remindDialog.setTileAndContent("", getString(R.string.dialog_are_you_sure_to_enable_inventory_sync))
                        .setClickListener(() -> mPresenter.openOrCloseSyncInventory(shopEntity, true))
                        .show();
            }

            @Override
            public void closeSyncInventory(AuthorizationShopBean.ResultBean.RootBean shopEntity) {
                remindDialog.setTileAndContent("", getString(R.string.dialog_are_you_sure_to_disable_inventory_sync))
                        .setClickListener(() -> mPresenter.openOrCloseSyncInventory(shopEntity, false))
                        .show();
            }

            @Override
            public void goShopifyUserLogisticsMapping(AuthorizationShopBean.ResultBean.RootBean shopEntity) {
                UserShippingMethodSettingsActivity.startInstanceActivity(AuthorizationActivity.this, shopEntity);
            }
        };

        authorizedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (null == authorizedAdapter) return;

            // Skips clicks whose position is outside the adapter's current data, as can happen
            // while the list is being replaced.
            if (position >= 0 && position < authorizedAdapter.getData().size()) {
                AuthorizationShopBean.ResultBean.RootBean shopInfo = authorizedAdapter.getItem(position);
                onStoreOperate(shopInfo);
            }
        });



    }

    private void onStoreOperate(AuthorizationShopBean.ResultBean.RootBean shopInfo) {
        // The bottom dialog is created once and reused, and its listener is set only then. Each
        // tap only updates the shop shown and whether the mapping action is offered.
        if (null == authStoreBottomSelectDialog) {
            authStoreBottomSelectDialog = AuthStoreBottomSelectDialog.newInstance(this);
            authStoreBottomSelectDialog.setOnShopItemClickListener(onShopItemClickListener);
        }

        authStoreBottomSelectDialog.setAuthShopInfo(shopInfo, mPresenter.isShowUserLogisticsMapping());

        authStoreBottomSelectDialog.showLabelsBottomDialog();
    }

    private NormalRemindDialog remindDialog;
    @Override
    protected void onRightIconClicked() {
        super.onRightIconClicked();
        // The right title icon opens the apps screen after the base handling.
        startActivity(new Intent(this, AppsActivity.class));
    }
}

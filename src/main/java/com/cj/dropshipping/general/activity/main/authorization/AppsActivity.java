/*
 * Lists the store's platform apps in two tabs, grouped into sections by business type: tab 0 shows
 * every platform and tab 1 only those with isAuthor set. A refresh asks the presenter for the
 * list, showApps keeps it in platformsToShow, and setData rebuilds the sections for the current
 * tabIndex. Switching tabs reruns setData on the cached list without a new request. Tapping an
 * unauthorized app on tab 0 requests an install, while tapping an authorized app on tab 1 asks for
 * confirmation before requesting an uninstall. The screen closes on resume whenever no user is
 * logged in.
 */
package com.cj.dropshipping.general.activity.main.authorization;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ShopAppsAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AppsResponse;
import com.cj.dropshipping.general.mvp.contract.main.mine.authorization.AppsContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.authorization.AppsPresenter;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;

public class AppsActivity extends BaseRefreshActivity<AppsPresenter> implements AppsContract.SelectdCJShippingView {


    private ShopAppsAdapter adapter;
    /**
     * Index of the selected tab, starting at 0 for all apps; 1 limits both the list and the click
     * actions to authorized apps.
     */
    private int tabIndex;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_authorization_apps;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a logout made elsewhere closes this screen when the user
        // comes back to it.
        if (!UserDataManager.instance().bUserLogin()) {
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        setTitle(getString(R.string.label_app_store));
        // The whole list comes from a single request, so paging is switched off and
        // getLoadMoreData stays empty.
        getmRefreshLayout().setEnableLoadMore(false);

        TabLayout mTab = findViewById(R.id.tabLayout);
        TextView emptyLabel = findViewById(R.id.emptyLabelView);
        emptyLabel.setText(getString(R.string.app_label_no_data_found));

        TabViewHelper.getInstance(mTab)
                .setTabString(LocalDataUtils.getAuthorizationApps())
                .setSelectTextSize(14)
                .setUnSelectTextSize(14)
                .setLabelSelectColor(R.color.text_label_orange)
                .setOnTabSelectChangeListener(position -> {
                    // Reselecting the current tab returns early, so identical data is not rebuilt.
                    if (tabIndex == position) {
                        return;
                    }

                    tabIndex = position;
                    setData();
                })
                .build();

        // Starts the first load as soon as the screen is set up; the list stays empty until
        // showApps is called.
        autoRefresh();
    }

    private List<AppsResponse.RootBean> platformsToShow;
    private String[] authorizationApps;

    private void setData() {
        if (!CommonUtils.listIsEmpty(platformsToShow)) {

            if (authorizationApps == null) {
                // The type labels are loaded once and reused on later tab switches.
                authorizationApps = LocalDataUtils.getAuthorizationAppsTypes();
            }

            // The first pass collects each distinct business type once, in first-seen order, and
            // skips platforms with no name; on tab 1 it also skips unauthorized platforms, so a
            // type with no authorized platform gets no section.
            List<String> types = new ArrayList<>();
            for (AppsResponse.RootBean item : platformsToShow) {

                if (tabIndex == 1 && !item.isAuthor()) {
                    continue;
                }

                if (types.contains(item.getBusinessType()) || TextUtils.isEmpty(item.getPlatformName())) {
                    continue;
                }

                types.add(item.getBusinessType());
            }

            List<AppsResponse.ResultBean> showData = new ArrayList<>();
            for (String businessType : types) {
                // Types that cannot be parsed or fall out of range use label index 3: "1" picks
                // authorizationApps[1], while "abc", "-2" or "7" with a five-entry array all pick
                // authorizationApps[3].
                int typeIndex = 3;

                if (CommonUtils.canParseInt(businessType)) {
                    typeIndex = Integer.parseInt(businessType);
                    if (typeIndex < 0 || typeIndex >= authorizationApps.length) {
                        typeIndex = 3;
                    }
                }

                AppsResponse.ResultBean o = new AppsResponse.ResultBean();
                o.setPlatformBusinessType(authorizationApps[typeIndex]);

                List<AppsResponse.RootBean> platforms = new ArrayList<>();
                // The second pass gathers every platform of this type and does not skip empty
                // names, so a nameless platform still appears when another platform has already
                // introduced its type.
                for (AppsResponse.RootBean item : platformsToShow) {
                    if (tabIndex == 1 && !item.isAuthor()) {
                        continue;
                    }

                    if (businessType.equals(item.getBusinessType())) {
                        platforms.add(item);
                    }
                }

                o.setPlatforms(platforms);
                showData.add(o);
            }

            // showData is empty when every platform was filtered out, for example on tab 1 with
            // nothing authorized.
            if (CommonUtils.listIsEmpty(showData)) {
                showEmptyView();
            } else {
                hideEmptyView();
                // The adapter receives the current tab together with the new sections.
                adapter.setSelectedPosition(tabIndex);
                adapter.setNewData(showData);
            }
        } else {
            // A null or empty response shows the empty view on either tab.
            showEmptyView();
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // The adapter starts with an empty list, and setData fills it once data arrives.
        adapter = new ShopAppsAdapter(new ArrayList<>());

        adapter.setmOnItemClickListener(new ShopAppsAdapter.OnItemClickListener() {

            // Holds the code of the platform last chosen for uninstall so the dialog's confirm
            // callback can read it; each new uninstall click overwrites it.
            private String platCode;

            @Override
            public void onItemClick(AppsResponse.RootBean bean) {
                if (bean != null) {

                    if (bean.isAuthor() && tabIndex == 1) {// 订阅模块卸载
                        platCode = bean.getPlatformCode();

                        String title = String.format("Are you sure you want to uninstall %s App?", bean.getPlatformName());
                        String content = "This app will be removed from the Apps menu. " +
                                "You can reinstall it from the App Store at any time.";
                        NormalRemindDialog.getInstance(AppsActivity.this)
                                .initDialog("")
                                .setTileAndContent(title, content)
                                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                    @Override
                                    public void onConfirmClick() {
                                        // The uninstall request is sent only from the confirm
                                        // callback.
                                        mPresenter.postUninstall(platCode);

                                    }
                                }).show();

                        //未订阅模块订阅
                    } else if (!bean.isAuthor() && tabIndex == 0) {
                        // Any other combination, such as an authorized app tapped on tab 0, does
                        // nothing.
                        mPresenter.postInstall(bean.getPlatformCode());
                    }
                }

            }
        });
        return adapter;
    }

    @Override
    protected void getReFreshData() {
        // Each refresh requests the full app list again.
        mPresenter.postApps();
    }

    @Override
    public void getLoadMoreData() {

    }

    @Override
    public void showApps(List<AppsResponse.RootBean> input) {
        // The raw list is cached so that tab switches can regroup it without a new request.
        platformsToShow = input;
        setData();
    }
}

/*
 * Lists sourcing requests page by page, filtered by a status tab and by a type chosen from a
 * drop-down, and asks for confirmation before a request is deleted. Changing either filter stores
 * its index and forces a refresh. The presenter then loads with the current type and status, and
 * its callbacks showNoMoreData, getDataFinish and showDeleteSucceedView update the paging flags
 * and the list. Scrolling down near the end of the list asks for the next page, guarded by noMore
 * and isLoadingMore, which getReFreshData resets. Public methods open search, the two add screens
 * and detail pages, scroll to the top, or close the activity.
 */
package com.cj.dropshipping.general.fragment.sourcing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.SourcingAdapt;
import com.cj.dropshipping.dataCore.adapter.SourcingSelectAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingDataBean;
import com.cj.dropshipping.general.activity.main.sourcing.SourcingDetailActivity;
import com.cj.dropshipping.general.activity.main.sourcing.add.SourcingAddByIndividualActivity;
import com.cj.dropshipping.general.activity.main.sourcing.add.SourcingAddByStoreActivity;
import com.cj.dropshipping.general.activity.main.sourcing.search.SourcingSearchActivity;
import com.cj.dropshipping.general.helper.BelowTagHelper;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.SourcingContract;
import com.cj.dropshipping.general.mvp.presenter.main.sourcing.SourcingAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.dataCore.pojo.language.LanguageCodePojo;
import moudle.cj.common.helper.MultiLanguageHelper;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;

@Deprecated
public class SourcingActivity extends BaseRefreshActivity<SourcingAppPresenter> implements SourcingContract.View {

    RelativeLayout sourcingSelectBelowLayout, sourcingAddBelowLayout;
    ImageView sourcingSelectView, sourcingAddView;
    View emptyLabelView, emptyAddNowView;
    LinearLayout sourcingSelectLayout;
    TabLayout tabLayout;
    View spaceView;
    SourcingAddBelowView sourcingAddBelowView, sourcingSelectBelowView;
    private SourcingAdapt mAdapter;

    NormalRemindDialog deleteDialog;

    private BelowTagHelper addBelowTagHelper,selectBelowTagHelper;

    /**
     * Index of the selected status tab, sent with every refresh and page load.
     */
    private int statusPosition = 0;
    /**
     * Index chosen in the type drop-down, sent alongside the status.
     */
    private int typePosition = 0;

    /**
     * Set when a page request starts and cleared in getDataFinish, so scrolling does not send a
     * second page request while one is running.
     */
    private boolean isLoadingMore = false;

    /**
     * Row chosen for deletion; the shared dialog reads it when the user confirms.
     */
    private int selectDeletePosition = 0;

    /**
     * Set by showNoMoreData and cleared by a refresh; while it is set, scrolling asks for no more
     * pages.
     */
    private boolean noMore;

    @Override
    protected int getLayoutId() {
        // Window setup runs here, before the layout id is returned: the status bar is made
        // transparent and a bottom padding is taken from the navigation bar height.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_sourcing;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        CommonUtils.fixStatusBarHeight(spaceView);
        initTabView();
        // Each helper links a toolbar image to its drop-down layout: one for the add menu and one
        // for the type selector.
        addBelowTagHelper = BelowTagHelper.getInstance(sourcingAddView, sourcingAddBelowView, sourcingAddBelowLayout, false, 2);
        selectBelowTagHelper = BelowTagHelper.getInstance(sourcingSelectView, sourcingSelectBelowView, sourcingSelectBelowLayout, false, -3);
        // The empty state shows the add-now action, which opens the add menu, and hides the plain
        // label.
        emptyAddNowView.setVisibility(View.VISIBLE);
        emptyLabelView.setVisibility(View.GONE);
        emptyAddNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBelowTagHelper.show();
            }
        });
        initSelectListView();
        // Starts the first load before the paging listener is attached.
        autoRefresh();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int itemCount = mRecyclerView.getLayoutManager().getItemCount();
                // Loads the next page once the last visible row is within six of the end: with 20
                // items this happens from position 14 onward, and only while scrolling down.
                if (layoutManager.findLastVisibleItemPosition() >= itemCount -  6) {
                    if (dy > 0 && !noMore && !isLoadingMore) {
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the login check repeats whenever the user comes back to this
        // screen.
        UserDataManager.instance().bUserLoginThenToLoginActivity(this);
    }

    private void initSelectListView() {
        // The adapter is built for its work on sourcingSelectLayout and is not kept. Picking the
        // current type only closes the menu, while a new type forces a refresh.
        new SourcingSelectAdapt(sourcingSelectLayout) {
            @Override
            public void onItemSelect(int selectPosition) {
                selectBelowTagHelper.hide();
                if (typePosition != selectPosition) {
                    typePosition = selectPosition;
                    autoEnforceRefresh();
                }
            }
        };
    }

    private void initTabView() {
        String[] statuss = LocalDataUtils.getSourcingStatusArray();
        // Labels are localized by index, so this order must match the status array, and entries
        // past the fourth keep their local text. The tab index later becomes statusPosition.
        LanguageCodePojo[] languageCodePojos = {LanguageCodeConstants.array_all_status,LanguageCodeConstants.array_on_sourcing,
                LanguageCodeConstants.array_sourcing_success, LanguageCodeConstants.array_sourcing_fail};
        MultiLanguageHelper mMLHelper = MultiLanguageHelper.getInstance(null);
        for (int i = 0; i < statuss.length; i++) {
            if (i < languageCodePojos.length) {
                statuss[i] = mMLHelper.getMultiStringLabelSafeLy(statuss[i], languageCodePojos[i]);
            }
        }
        TabViewHelper.getInstance(tabLayout).setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
            @Override
            public void onSelectItem(int selectPosition) {
                statusPosition = selectPosition;
                autoEnforceRefresh();
            }
        }).setTabString(statuss).build();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // The adapter starts empty and is filled from the presenter's results; deleting and
        // opening details are routed through its two callbacks.
        mAdapter = new SourcingAdapt(new ArrayList<SourcingDataBean.ResultBean.ListBean>()) {
            @Override
            protected void onDeleteViewClicked(int position) {
                deleteSourcing(position);
            }

            @Override
            protected void onContentLayoutClicked(int position, SourcingAdapt adapt) {
                // Out-of-range positions and a missing adapter are ignored.
                if (adapt == null || position < 0 || position >=adapt.getData().size()) {
                    return;
                }
                SourcingDataBean.ResultBean.ListBean listBean = (SourcingDataBean.ResultBean.ListBean) adapt.getData().get(position);
                // The whole row bean is passed to the detail screen as an intent extra.
                startActivity(new Intent(SourcingActivity.this, SourcingDetailActivity.class).putExtra(SourcingDetailActivity.START_ACTIVITY_INTENT, listBean));

            }
        };
        return mAdapter;
    }

    private void deleteSourcing(int position) {
        if (mAdapter == null || position >= mAdapter.getData().size() || position < 0) {
            return;
        }
        // Stored before the dialog is shown because the dialog is created once and its confirm
        // action reads this field, so a reused dialog deletes the most recently chosen row.
        selectDeletePosition = position;
        if (mAdapter.getItem(position) == null) {
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new NormalRemindDialog(this).setClickListener(() -> {
                if (mAdapter.getItem(selectDeletePosition) != null) {
                    // The presenter gets the position back together with the row's ID and source
                    // type, and later reports it to showDeleteSucceedView.
                    mPresenter.deleteSourcing(selectDeletePosition, mAdapter.getItem(selectDeletePosition).getID(), mAdapter.getItem(selectDeletePosition).getSourcetype());
                }
            }).initDialog(getString(R.string.suggest_delete_confirm));
        }
        deleteDialog.show();
    }

    @Override
    public void getReFreshData() {
        if (mAdapter == null) {
            return;
        }
        // A refresh starts paging over, clearing both the end-of-data flag and the in-flight flag.
        noMore = false;
        isLoadingMore = false;
        // The first argument is passed as an empty string; type and status come from the current
        // filters.
        mPresenter.getReFreshData("", typePosition, statusPosition);
    }


    @Override
    public void getLoadMoreData() {
        // Also set here so that a direct call blocks the scroll trigger until getDataFinish runs.
        isLoadingMore = true;
        mPresenter.getLoadMoreData("",typePosition,statusPosition);
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        isLoadingMore = false;
    }

    public void onSourcingSearch() {
        startActivity(new Intent(this, SourcingSearchActivity.class));
    }

    public void addByStore() {
        startActivity(new Intent(this, SourcingAddByStoreActivity.class));
        if (addBelowTagHelper != null) {
            addBelowTagHelper.hide();
        }
    }

    public void addByIndividual() {
        startActivity(new Intent(this, SourcingAddByIndividualActivity.class));
        addBelowTagHelper.hide();
    }

    public void onBack() {
        this.finish();
    }

    @Override
    public void showDeleteSucceedView(boolean deleteSucceed, int position) {
        if (deleteSucceed) {
            // Removes the row at the position that was sent with the delete request; the loading
            // view is hidden whether or not the delete succeeded.
            mAdapter.remove(position);
        }
        hideLoading();
    }

    public void onSlideToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Static launcher that opens this screen from another activity.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SourcingActivity.class));
    }

    @Override
    protected void setMultiLanguage() {
        super.setMultiLanguage();
        // Each entry ties a view to its fallback string resource and its language code: the title
        // and the two add-menu labels.
        mMLHelper.setStaticMultiLanguageText(
                mMLHelper.getMLP(R.id.sourcingTitleView, R.string.label_sourcing, LanguageCodeConstants.label_sourcing),
                mMLHelper.getMLP(R.id.addByStoreView, R.string.label_store_existing_product, LanguageCodeConstants.label_store_existed_product),
                mMLHelper.getMLP(R.id.addByIndividualView, R.string.label_individual_product, LanguageCodeConstants.label_individual_product)
               );
    }
}

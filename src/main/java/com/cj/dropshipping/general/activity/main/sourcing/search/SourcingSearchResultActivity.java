/*
 * Shows the sourcing records that match a search term, split into status tabs, with paging,
 * deletion and a link to each record's detail. The term arrives as the START_ACTIVITY_INTENT
 * extra. Refresh and load-more pass it to the presenter along with the selected tab index. A
 * delete goes through a confirmation dialog to the presenter, which reports back through
 * showDeleteSucceedView with the position to drop. Back sets result 4097 so that the search screen
 * that launched this one closes as well.
 */
package com.cj.dropshipping.general.activity.main.sourcing.search;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.SourcingAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingDataBean;
import com.cj.dropshipping.general.activity.main.sourcing.SourcingDetailActivity;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.search.SourcingSearchResultContract;
import com.cj.dropshipping.general.mvp.presenter.main.sourcing.search.SourcingSearchResultAppPresenter;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.dataCore.pojo.language.LanguageCodePojo;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;

public class SourcingSearchResultActivity extends BaseRefreshActivity<SourcingSearchResultAppPresenter> implements SourcingSearchResultContract.View {

    TextView searchInputView;
    TabLayout tabLayout;

    private SourcingAdapt mAdapter;
    /**
     * Index of the selected status tab, 0 for the first; it is sent with every refresh and
     * load-more request.
     */
    private int statusPosition = 0;

    private String searchContent;
    /**
     * Position waiting for delete confirmation; the dialog's listener reads it when the user
     * confirms, not when the dialog is created.
     */
    private int selectDeletePosition = 0;
    NormalRemindDialog deleteDialog;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_sourcing_search_result;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        fixStatusBarHeight();
        // A missing or empty term ends the screen at once, and the return stops the views and the
        // first refresh from running.
        searchContent = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (TextUtils.isEmpty(searchContent)){
            finish();
            return;
        }
        initViews();
        autoEnforceRefresh();
    }

    private void initViews() {
        searchInputView.setText(searchContent);
        initTabView();
    }

    @Override
    protected boolean bOpenSingleRefresh() {
        return false;
    }


    @Override
    public void getReFreshData() {
        // The fixed 0 sits between the term and the status index in both the refresh and the
        // load-more call, so both ask for the same filter.
        mPresenter.getReFreshData(searchContent, 0, statusPosition);
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData(searchContent, 0, statusPosition);
    }

    public void onBack() {
        // 4097 is the code that SourcingSearchActivity.onActivityResult checks before finishing
        // itself, so back leaves both screens.
        setResult(4097);
        finish();
    }

    private void initTabView() {
        LanguageCodePojo[] languageCodePojos = {LanguageCodeConstants.array_all_status, LanguageCodeConstants.array_on_sourcing, LanguageCodeConstants.array_sourcing_success, LanguageCodeConstants.array_sourcing_fail};
        // Labels for the four status tabs come from the local status array, with the four language
        // codes supplying translated text in the same order.
        String[] statusArray = mMLHelper.getMultiStringLabelArraySalely(LocalDataUtils.getSourcingStatusArray(), languageCodePojos);
        TabViewHelper.getInstance(tabLayout)
                .setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                    @Override
                    public void onSelectItem(int selectTableItem) {
                        // The index is stored before autoEnforceRefresh so that the refresh that
                        // follows asks for the newly chosen status.
                        statusPosition = selectTableItem;
                        autoEnforceRefresh();
                    }
                })
                .setTabString(statusArray)
                .build();
    }

    /**
     * Finishes without setting 4097, so the search screen stays open for a new term.
     */
    public void onReSearch() {
        finish();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        mAdapter = new SourcingAdapt(new ArrayList<>()) {
            @Override
            protected void onDeleteViewClicked(int position) {
                // Guards against a position past the end of the current data, for example after
                // the list has shrunk.
                if (mAdapter != null && position < mAdapter.getData().size()) {
                    deleteSourcing(position);
                }
            }

            @Override
            protected void onContentLayoutClicked(int position, SourcingAdapt adapt) {
                SourcingDataBean.ResultBean.ListBean item = adapt.getData().get(position);
                startActivity(new Intent(SourcingSearchResultActivity.this, SourcingDetailActivity.class)
                        .putExtra(SourcingDetailActivity.START_ACTIVITY_INTENT, item));
            }
        };

        return mAdapter;
    }

    private void deleteSourcing(int position) {
        if (mAdapter != null && position < mAdapter.getData().size()) {
            selectDeletePosition = position;
            if (deleteDialog == null) {
                // The dialog is built on first use and then reused. Its listener reads
                // selectDeletePosition each time it fires, so deleting row 5 after row 2 sends row
                // 5's ID and source type.
                deleteDialog = new NormalRemindDialog(this)
                        .setClickListener( () -> mPresenter.deleteSourcing(selectDeletePosition, mAdapter.getItem(selectDeletePosition).getID(), mAdapter.getItem(selectDeletePosition).getSourcetype()));
                deleteDialog.initDialog(getString(R.string.suggest_delete_confirm));
            }
            deleteDialog.show();
        }
    }

    @Override
    public void showDeleteSucceedView(boolean status, int deletePosition) {
        if (status) {
            // The row is removed only on success; the loading indicator is hidden either way.
            mAdapter.remove(deletePosition);
        }
        hideLoading();
    }
}

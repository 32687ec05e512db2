/*
 * Lists the user's invoice records with pull-to-refresh, and lets the user add, edit, delete or
 * mark one as default. Loading and server changes go through the presenter, which calls back
 * defaultSucc and deleteSucc. Add and edit open AddOrEditInvoiceInfoActivity for a result, and
 * onActivityResult then patches the list in place or forces a reload. The adapter tracks a default
 * item, which each refresh clears.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.InvoiceManagerAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.user.InvoiceManagerResponse;
import com.cj.dropshipping.general.mvp.contract.main.mine.InvoiceContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.InvoiceManagePresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

public class InvoiceManagementActivity extends BaseRefreshActivity<InvoiceManagePresenter> implements InvoiceContract.InvoiceManagementView {

    /**
     * Distinct request codes let onActivityResult tell an add apart from an edit.
     */
    private static final int REQUEST_CODE_ADD = 803;
    private static final int REQUEST_CODE_EDIT = 699;
    private InvoiceManagerAdapter managerAdapter;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_invoice_management;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.label_consignee_management));
        setTitleRightIcon(R.mipmap.ic_add_white);
        // Only pull-to-refresh is enabled here; both manual and automatic load-more are switched
        // off.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        setEmptyImageView(R.mipmap.common_bg_empty_invoice);
        setEmptyTextView(R.string.common_label_sorry_no_data_found);

        // Starts the first load as soon as the screen is set up.
        autoRefresh();
    }


    @Override
    protected void onRightIconClicked() {
        super.onRightIconClicked();
        AddOrEditInvoiceInfoActivity.startInstanceActivity(this, REQUEST_CODE_ADD, false, null);
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // The guard stops repeated calls from stacking extra dividers, though each call still
        // builds a fresh adapter.
        if (mRecyclerView.getItemDecorationCount() <= 0) {
            DividerDecoration build = DividerDecoration.newVerticalDivider(InvoiceManagementActivity.this, R.drawable.list_divider_transparent_h_15dp);
            build.setDrawLast(true);
            build.setDrawFirst(true);
            mRecyclerView.addItemDecoration(build);
        }
        managerAdapter = new InvoiceManagerAdapter(new ArrayList<>());

        managerAdapter.setOnItemChildClickListener(this::onItemChildClick);

        return managerAdapter;
    }

    /**
     * A position with no item behind it is ignored.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        InvoiceManagerResponse.DataBean dataBeans = managerAdapter.getItem(position);
        if (dataBeans == null) return;
        if (view.getId() == R.id.btn_edit) {
            AddOrEditInvoiceInfoActivity.startInstanceActivity(this, REQUEST_CODE_EDIT, true, dataBeans);
        } else if (view.getId() == R.id.btn_delete) {
            NormalRemindDialog normalRemindDialog = new NormalRemindDialog(this);
            // Deletion runs only after the user confirms the dialog; the presenter reports back
            // through deleteSucc.
            normalRemindDialog.setClickListener(() -> mPresenter.deleteInvoiceItem(dataBeans))
                    .initDialog(getString(R.string.label_are_you_sure_to_del_invoice)).show();
        } else if (view.getId() == R.id.img_default || view.getId() == R.id.ll_content) {  // 设置为默认发票.
            // Both the adapter's tracked default and the item's own flag are checked, so tapping
            // the current default sends no request.
            if (dataBeans != managerAdapter.getDefaultItem() && !dataBeans.isDefault()) {  // 尚不是默认发票时才设置.
                mPresenter.setDefaultInvoice(dataBeans);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_EDIT: {
                if (resultCode == RESULT_OK && data != null) {
                    // A returned invoice is merged into the current list; without one, the list is
                    // reloaded from the server.
                    InvoiceManagerResponse.DataBean datas_edit = data.getParcelableExtra("invoice");
                    if (datas_edit == null)
                        autoEnforceRefresh();
                    else {
                        managerAdapter.pullCheckedToDefault(datas_edit);
                    }
                }
            }
            break;
            case REQUEST_CODE_ADD: {
                if (resultCode == RESULT_OK) {
                    // A successful add reloads the whole list; a cancelled one changes nothing.
                    autoEnforceRefresh();
                }
            }
            break;
            default:
                // Other request codes are passed on to the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
    }

    @Override
    protected void getReFreshData() {
        mPresenter.getRefreshData();
        // Clears the tracked default whenever a refresh is requested.
        managerAdapter.setDefaultItem(null);
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMore();
    }

    @Override
    public void defaultSucc(InvoiceManagerResponse.DataBean currentClickItem) {
        ToastHelper.normal(getString(R.string.suggest_set_address_succ));
        managerAdapter.exchangeCheckedToDefault(currentClickItem);
    }

    @Override
    public void deleteSucc(InvoiceManagerResponse.DataBean keepItem) {
        // Uses indexOf, so the match depends on the item's equals; an item no longer in the list
        // is skipped.
        if (keepItem == null) return;

        if (managerAdapter.getData().indexOf(keepItem) >= 0) {
            int indexOf = managerAdapter.getData().indexOf(keepItem);
            // Removing from the backing list and notifying by index updates just that row instead
            // of rebinding the whole list.
            managerAdapter.getData().remove(indexOf);
            managerAdapter.notifyItemRemoved(indexOf);
        }
    }

    public static void startActivityInstance(Context mActivity) {
        Intent intent = new Intent(mActivity, InvoiceManagementActivity.class);
        mActivity.startActivity(intent);
    }
}

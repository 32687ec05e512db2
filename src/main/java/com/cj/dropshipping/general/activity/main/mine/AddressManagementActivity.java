/*
 * Shows the user's shipping addresses in a pull-to-refresh list and lets them add, edit, delete
 * them or change the default. A refresh calls mPresenter.getData, whose answer arrives in showData
 * and replaces the adapter's list. Row actions from the adapter go either to the presenter
 * (delete, set default) or to OrderZFShippingInfoActivity (edit); the add button also opens that
 * screen. The presenter reports back through onDelete, which edits the list in place, and
 * onSetDefault, which reloads it. Any result from the shipping info screen with
 * REQUEST_CODE_ADDRESS_NEW forces a refresh.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.AddressManageAdapt;
import com.cj.dropshipping.general.activity.order.zf.OrderZFShippingInfoActivity;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFAddressContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFAddressAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;
import com.cj.order.ui.dialog.NormalSingleHighlightRemindDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;

public class AddressManagementActivity extends BaseRefreshActivity<OrderZFAddressAppPresenter> implements OrderZFAddressContract.View {

    ImageButton ib_add;
    ImageView iv_nodata;
    /**
     * Created once in getAdapt and reused; onDelete edits its data list in place.
     */
    private AddressManageAdapt mAdapter;
    private Disposable disposable;
    /**
     * Request code shared by the add and edit launches; any result carrying it triggers a refresh.
     */
    public static final int REQUEST_CODE_ADDRESS_NEW = 4487;
    View spaceView;
    TextView emptyLabelView;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_address_management;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        spaceView = findViewById(R.id.spaceView);
        CommonUtils.fixStatusBarHeight(spaceView);
        ib_add = findViewById(R.id.ib_add);
        iv_nodata = findViewById(R.id.emptyImageView);
        emptyLabelView = findViewById(R.id.emptyLabelView);
        setTitle(getString(R.string.label_setting_address_management));
        iv_nodata.setImageResource(R.mipmap.bg_order_zf_shipping_address_no_data);
        emptyLabelView.setText(getString(R.string.label_please_add_shipping_address_first));
        // Load-more is switched off, and getLoadMoreData is left empty to match.
        getmRefreshLayout().setEnableLoadMore(false);
        View backView = findViewById(R.id.backView);
        // The back view is looked up with a null check, so a layout without it still works.
        if (backView != null) {
            backView.setOnClickListener(view -> onBackPressed());
        }
        // The null guard keeps a single click subscription if initEventAndData runs again.
        if (disposable == null) {
            disposable = RxView.clicks(ib_add)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        // false and null open the shipping info screen for a new address.
                        OrderZFShippingInfoActivity.startInstance(AddressManagementActivity.this, REQUEST_CODE_ADDRESS_NEW, false, null);
                    });
        }
        // Loads the list as soon as the screen opens.
        autoEnforceRefresh();
    }

    @Override
    public void showData(List<OrderZFUserAddressResponse.ResultBean> resultBeans) {
        // Replaces the whole list, scrolls back to the top and hides the empty view if it is
        // showing.
        mAdapter.setNewData(resultBeans);
        mRecyclerView.scrollToPosition(0);
        if (emptyLabelView.getVisibility() == View.VISIBLE) {
            hideEmptyView();
        }
    }

    // Moves the default address to the top of the list.
    private void setDefaultFirst() {
        List<OrderZFUserAddressResponse.ResultBean> list = mAdapter.getData();
        if (list.size() > 0) {
            // Only the first default moves, for example [A, B(default), C] becomes [B, A, C]. The
            // break is required because removing from the list inside a for-each would throw
            // ConcurrentModificationException on the next step.
            for (OrderZFUserAddressResponse.ResultBean bean : list) {
                if ("1".equals(bean.getIsDefault())) {
                    list.remove(bean);
                    list.add(0, bean);
                    break;
                }
            }
        }
    }


    @Override
    public void getLoadMoreData() {

    }

    @Override
    public void onDelete(String id) {
        // Removes only the first row with a matching id and then stops, for the same iteration
        // reason as above; when the list becomes empty, the empty view is shown.
        for (OrderZFUserAddressResponse.ResultBean bean : mAdapter.getData()) {
            if (TextUtils.equals(bean.getId(), id)) {
                mAdapter.getData().remove(bean);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
        if (mAdapter.getData().size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void onSetDefault(String id) {
        // A full reload picks up the default flag of every row instead of changing the flags
        // locally.
        getReFreshData();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        if (mAdapter == null) {
            mAdapter = new AddressManageAdapt(new ArrayList<>()) {
                @Override
                protected void onDelete(OrderZFUserAddressResponse.ResultBean bean) {
                    // The default address cannot be deleted and only gets an info dialog. Other
                    // rows need confirmation before the presenter deletes them, and onDelete then
                    // updates the list.
                    if ("1".equals(bean.getIsDefault())) {
                        new NormalSingleHighlightRemindDialog(AddressManagementActivity.this)
                                .initDialog(AddressManagementActivity.this.getString(R.string.label_you_cant_delete_the_default_address))
                                .show();
                    } else {
                        NormalRemindDialog dialog = new NormalRemindDialog(AddressManagementActivity.this)
                                .setClickListener(() -> AddressManagementActivity.this.mPresenter.delAddress(bean.getId()));
                        dialog.initDialog(AddressManagementActivity.this.getString(R.string.label_are_you_sure_to_delete_this_address));
                        dialog.show();
                    }
                }

                @Override
                protected void onCheckChanged(OrderZFUserAddressResponse.ResultBean bean) {
                    // Changing the default goes straight to the presenter without confirmation;
                    // the result comes back through onSetDefault.
                    AddressManagementActivity.this.mPresenter.modifyDefaultAddress(bean.getId());
                }

                @Override
                protected void onEdit(int position) {
                    // true and the row's bean open the shipping info screen in edit mode for that
                    // address.
                    OrderZFShippingInfoActivity.startInstance((Activity) mContext, REQUEST_CODE_ADDRESS_NEW, true, AddressManagementActivity.this.mAdapter.getData().get(position));

                }
            };
        }
        return mAdapter;
    }


    @Override
    protected void getReFreshData() {
        mPresenter.getData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so a cancelled add or edit also reloads the list.
        if(requestCode == REQUEST_CODE_ADDRESS_NEW){
            autoEnforceRefresh();
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

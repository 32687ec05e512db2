/*
 * Lists the user's shipping addresses so one can be picked and returned to the caller, and routes
 * add, edit and delete actions. startInstance passes an addressId to preselect and an addNew flag.
 * initEventAndData then either opens the new-address screen at once or forces a refresh. The
 * presenter answers with showData, which preselects an address, moves the default one to the front
 * and redraws. Add and edit both open OrderZFShippingInfoActivity with REQUEST_CODE_ADDRESS_NEW,
 * and any return with that code reloads the list; Confirm sends the checked address back as JSON.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderZFAddressAdapt;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFAddressContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFAddressAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;
import com.cj.order.ui.dialog.NormalSingleHighlightRemindDialog;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderZFAddressActivity extends BaseRefreshActivity<OrderZFAddressAppPresenter> implements OrderZFAddressContract.View {
    /**
     * Shared by add and edit launches; onActivityResult reloads on this code whatever the result
     * code, so a cancelled edit also refreshes the list.
     */
    public static final int REQUEST_CODE_ADDRESS_NEW = 4487;
    TextView emptyLabelView;
    private OrderZFAddressAdapt mAdapter;

    ImageView iv_nodata;
    ImageButton ib_add;
    boolean addNew;
    View spaceView;
    /**
     * Id of the address to preselect; when it is null or empty, showData preselects the default
     * address instead.
     */
    private String addressId;
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_zf_address;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        spaceView = findViewById(R.id.spaceView);
        ib_add = findViewById(R.id.ib_add);
        iv_nodata = findViewById(R.id.emptyImageView);
        emptyLabelView = findViewById(R.id.emptyLabelView);
        findViewById(R.id.btn_confirm).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onConfirmClick();
            }
        });
        CommonUtils.fixStatusBarHeight(spaceView);
        setTitle(getString(R.string.title_shipping_address));
        iv_nodata.setImageResource(R.mipmap.bg_order_zf_shipping_address_no_data);
        emptyLabelView.setText(getString(R.string.label_please_add_shipping_address_first));
        getmRefreshLayout().setEnableLoadMore(false);
        View tvback = findViewById(R.id.backView);
        if (tvback != null) tvback.setOnClickListener(v -> onBackPressed());
        // If reading the extras throws, addNew stays false and addressId stays null, so the screen
        // falls back to a normal load with the default address preselected.
        try {
            addNew = getIntent().getBooleanExtra("addNew", false);
            addressId = getIntent().getStringExtra("addressId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With addNew the first load is skipped, and the list is loaded only when the new-address
        // screen returns through onActivityResult.
        if (addNew) {
            onAddClick();
        } else {
            autoEnforceRefresh();
        }
        // throttleFirst lets only the first tap in each one-second window open the add screen, and
        // the null check keeps a second call from subscribing again.
        if (disposable == null){
            disposable = RxView.clicks(ib_add)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> onAddClick());
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Built once and reused, so the overrides below stay attached to the same adapter that
        // showData, onDelete and onConfirmClick read.
        if (mAdapter == null) {
            mAdapter = new OrderZFAddressAdapt(new ArrayList()) {
                @Override
                protected void onCheckChanged(OrderZFUserAddressResponse.ResultBean bean) {
                }

                @Override
                protected void onEdit(OrderZFUserAddressResponse.ResultBean bean) {
                    // Opens the shipping-info screen with true and this bean, where adding passes
                    // false and null; its return triggers a reload through onActivityResult.
                    OrderZFShippingInfoActivity.startInstance((Activity) mContext, REQUEST_CODE_ADDRESS_NEW, true, bean);
                }

                @Override
                protected void onDelete(OrderZFUserAddressResponse.ResultBean bean) {
                    // the default address cannot be deleted
                    if ("1".equals(bean.getIsDefault())) {
                        new NormalSingleHighlightRemindDialog(OrderZFAddressActivity.this)
                                .initDialog(getString(R.string.label_you_cant_delete_the_default_address))
                                .show();
                    } else {
                        // Deletion only happens after the user confirms; the presenter then calls
                        // onDelete with the id, so the row is removed locally without a reload.
                        NormalRemindDialog d = new NormalRemindDialog(OrderZFAddressActivity.this)
                                .setClickListener(() -> ((OrderZFAddressAppPresenter) mPresenter).delAddress(bean.getId()));
                        d.initDialog(getString(R.string.label_are_you_sure_to_delete_this_address));
                        d.show();
                    }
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
    public void getLoadMoreData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ADDRESS_NEW) {
            autoEnforceRefresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfirmClick() {
        // Confirm needs a non-empty list and a checked address. The chosen bean is serialized with
        // Gson under the "address" extra, so the caller must parse that JSON back.
        if (mAdapter.getData().size() > 0 && mAdapter.getChecked() != null) {
            setResult(RESULT_OK, new Intent().putExtra("address", new Gson().toJson(mAdapter.getChecked())));
            finish();
        } else {
            ToastHelper.errorWithicon(getString(R.string.toast_please_select_a_address));
        }
    }

    public void onAddClick() {
        OrderZFShippingInfoActivity.startInstance(this, REQUEST_CODE_ADDRESS_NEW, false, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSetDefault(String id) {
    }

    @Override
    public void showData(List<OrderZFUserAddressResponse.ResultBean> orderCoupons) {


        // setChecked runs for every matching entry in response order, and it runs before
        // setNewData installs the list; with no match nothing is checked here.
        if (TextUtils.isEmpty(addressId)){
            //默认需求
            for (OrderZFUserAddressResponse.ResultBean resultBean : orderCoupons) {
                if (TextUtils.equals(resultBean.getIsDefault(),"1")){
                    mAdapter.setChecked(resultBean);
                }
            }
        }else {
            //addressId传递过来的需求
            for (OrderZFUserAddressResponse.ResultBean resultBean : orderCoupons) {
                if (TextUtils.equals(resultBean.getId(),addressId)){
                    mAdapter.setChecked(resultBean);
                }
            }
        }
        // setDefaultFirst reorders the adapter's data after it is installed, and the redraw then
        // shows that order, e.g. [A, B(default), C] becomes [B, A, C].
        mAdapter.setNewData(orderCoupons);
        setDefaultFirst();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDelete(String id) {
        // Only the first entry with this id is removed; the break ends the loop right after the
        // removal, so iteration never continues over the changed list.
        for (OrderZFUserAddressResponse.ResultBean resultBean : mAdapter.getData()) {
            if (TextUtils.equals(resultBean.getId(), id)) {
                mAdapter.getData().remove(resultBean);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void setDefaultFirst() {
        List<OrderZFUserAddressResponse.ResultBean> data = mAdapter.getData();
        if (data.size() > 0) {
            for (OrderZFUserAddressResponse.ResultBean datum : data) {
                // Moves only the first default entry to index 0 and keeps the others in their
                // order; the break again stops iteration once the list has changed.
                if ("1".equals(datum.getIsDefault())) {
                    data.remove(datum);
                    data.add(0, datum);
                    break;
                }
            }
        }
    }

    /**
     * requestCode is chosen by the caller, which gets RESULT_OK and the "address" extra from
     * onConfirmClick.
     */
    public static void startInstance(Activity activity, int requestCode, String addressId, boolean addNew) {
        Intent intent = new Intent(activity, OrderZFAddressActivity.class);
        intent.putExtra("addNew", addNew);
        intent.putExtra("addressId", addressId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the add-button click subscription when the window detaches.
        if (disposable != null  && !disposable.isDisposed())disposable.dispose();
    }
}

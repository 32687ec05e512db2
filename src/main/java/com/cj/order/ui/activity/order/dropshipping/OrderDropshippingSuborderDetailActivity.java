/*
 * Shows the sub-orders of one dropshipping order as a refreshable, pageable list. startInstance
 * passes type, status and id as extras, and initEventAndData reads them, sets up the adapter and
 * header views, then starts a refresh. Refresh and load-more hand status and id to the presenter,
 * and getDataFinish shows a coupon notice once any loaded product used a coupon. Tapping an item
 * asks the presenter for that order's log, which comes back through showOrderLogDialogView as a
 * dialog.
 */
package com.cj.order.ui.activity.order.dropshipping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDropshippingSuborderResponse;
import com.cj.order.dataCore.pojo.OrderLog;
import com.cj.order.ui.adapter.order.dropshipping.OrderDropshippingSuborderAdapt;
import com.cj.order.ui.dialog.OrderLogDialog;
import com.cj.order.ui.mvp.contract.order.dropshipping.OrderDropshippingSuborderContract;
import com.cj.order.ui.mvp.presenter.order.dropshiping.OrderDropshippingSuborderAppPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.utils.CommonUtils;

/**
 * @desc 订单详情
 */
@Deprecated
public class OrderDropshippingSuborderDetailActivity extends BaseRefreshActivity<OrderDropshippingSuborderAppPresenter> implements OrderDropshippingSuborderContract.View {

    String id;
    int type, status;
    private OrderDropshippingSuborderAdapt mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_dropshipping_suborder_detail;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        // A missing type defaults to 0 and a missing status to -1, and both are passed on
        // unchanged.
        type = getIntent().getIntExtra("type", 0);
        status = getIntent().getIntExtra("status", -1);
        id = getIntent().getStringExtra("id");

        // The type is set again here because the base setup may already have created the adapter
        // before the extras were read, leaving it with type 0.
        getAdapt();
        mAdapter.setType(type);
        initView();
        autoRefresh();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        if (mAdapter == null) {
            mAdapter = new OrderDropshippingSuborderAdapt(new ArrayList<>());
            mAdapter.setType(type);
            // The presenter fetches the log for the clicked order id and answers through
            // showOrderLogDialogView.
            mAdapter.setOnClickListener((orderId)-> mPresenter.getOrderLog(orderId));
        }
        return mAdapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads the list, so changes made on other screens show up
        // here.
        reload();
    }

    @Override
    protected void getReFreshData() {
        // Refresh and load-more send the same status and id, so every page belongs to the same
        // order and filter.
        mPresenter.getRefreshData(status, id);
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData(status, id);
    }

    @Override
    public void showData(OrderDropshippingSuborderResponse products) {

    }

    LinearLayout llHeaderCouponTips;
    TextView tvFbiWarning;

    @Override
    public void getDataFinish() {
        super.getDataFinish();

        //是否提醒使用过优惠券
        if (llHeaderCouponTips != null && llHeaderCouponTips.getVisibility() != View.VISIBLE && !CommonUtils.listIsEmpty(mAdapter.getData())) {
            List<OrderDropshippingSuborderResponse.ProductsListBean> list = mAdapter.getData();
            for (OrderDropshippingSuborderResponse.ProductsListBean bean : list) {
                // The first product that used a coupon shows the notice, and the loop stops there.
                if (bean.bUsedCoupon()) {
                    llHeaderCouponTips.setVisibility(View.VISIBLE);
                    // The warning text is selected and made focusable when the notice appears, so
                    // it is active rather than idle.
                    tvFbiWarning.setSelected(true);
                    tvFbiWarning.setFocusable(true);
                    tvFbiWarning.setFocusableInTouchMode(true);
                    break;
                }
            }
        }
    }

    @Override
    public void reload() {
        autoRefresh();
    }

    protected void initView() {
        setTitle(getString(R.string.label_sub_orders));
        llHeaderCouponTips = findViewById(R.id.ll_header_coupon_tips);
        tvFbiWarning = findViewById(R.id.tv_fbi_warning);
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public static void startInstance(Activity activity,int type, String id, int status) {
        // These extra keys must match the ones read in initEventAndData.
        activity.startActivity(new Intent(activity, OrderDropshippingSuborderDetailActivity.class)
                .putExtra("type", type)
                .putExtra("status", status)
                .putExtra("id", id));
    }

    @Override
    public void showOrderLogDialogView(List<OrderLog.ResultBean> listBeans) {
        // The log entries from the presenter fill a dialog that is shown over this screen.
        OrderLogDialog.getInstance(this)
                .initDialog(listBeans).show();
    }

    /**
     * 重新加载
     */
    @Override
    public void refresh() {
        autoRefresh();
    }
}

/*
 * Lists the products of a dropshipping order, with refresh and load-more handled by
 * BaseRefreshActivity. The order number and a status string come from Intent extras and are passed
 * to the presenter on both refresh and load-more. The presenter supplies order beans through
 * showOrderListBean; these are kept in mOrderList and handed to the adapter. After each load,
 * getDataFinish matches the adapter's products against those orders and reveals a coupon notice if
 * a matching order used a coupon.
 */
package com.cj.order.ui.activity.order.dropshipping;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.R2;
import com.cj.order.dataCore.pojo.OrderDropshippingProductDetailResponse;
import com.cj.order.ui.adapter.order.dropshipping.OrderDropshippingProductListAdapt;
import com.cj.order.ui.mvp.contract.order.dropshipping.OrderDropshippingProductListContract;
import com.cj.order.ui.mvp.presenter.order.dropshiping.OrderDropshippingProductListAppPresenter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.utils.CommonUtils;

@Deprecated
public class OrderDropshippingProductListActivity extends BaseRefreshActivity<OrderDropshippingProductListAppPresenter>
        implements OrderDropshippingProductListContract.View {

    private OrderDropshippingProductListAdapt mAdapter;
    /*订单号*/
    String orderNumber;

    private List<OrderDropshippingProductDetailResponse.OrderBean> mOrderList;
    private String status;

    @BindView(R2.id.tv_fbi_warning)
    TextView tvFbiWarning;
    @BindView(R2.id.ll_header_coupon_tips)
    LinearLayout llHeaderCouponTips;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_dropshipping_product_list;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        orderNumber = getIntent().getStringExtra("orderNumber");
        // The status is stored under the same START_ACTIVITY_INTENT key that startInstance writes.
        status = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        initView();
        autoRefresh();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Created once, with an empty list; later calls return the same adapter.
        if (mAdapter == null) {
            mAdapter = new OrderDropshippingProductListAdapt(new ArrayList<>());
        }
        return mAdapter;
    }

    @Override
    public void showOrderListBean(List<OrderDropshippingProductDetailResponse.OrderBean> orderList) {
        // A null or empty list is ignored, so the previous mOrderList and adapter orders stay in
        // place.
        if (!CommonUtils.listIsEmpty(orderList)) {
            mOrderList = orderList;
            if (mAdapter != null) {
                mAdapter.setOrderList(orderList);
            }
        }
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // The scan runs only while the notice is still hidden and the adapter holds products. Once
        // the notice is shown it is never checked again. The scan reads mOrderList, so
        // showOrderListBean must already have supplied orders.
        if (llHeaderCouponTips != null && llHeaderCouponTips.getVisibility() != View.VISIBLE && !CommonUtils.listIsEmpty(mAdapter.getData())) {
            boolean hasCoupon = false;
            for (OrderDropshippingProductDetailResponse.ProductBean productBean : mAdapter.getData()) {
                for (OrderDropshippingProductDetailResponse.OrderBean orderBean : mOrderList) {
                    if (TextUtils.equals(productBean.getCJOrderId(), orderBean.getID())) {
                        // hasCoupon takes the coupon flag of the matching order, and the inner
                        // loop stops at the first order that used one.
                        hasCoupon = orderBean.bUsedCoupon();
                    }
                    if (hasCoupon) {
                        break;
                    }
                }
                if (hasCoupon) {
                    llHeaderCouponTips.setVisibility(View.VISIBLE);
                    tvFbiWarning.setText(R.string.label_df_order_more_coupon_tips);
                    // Selecting the TextView and making it focusable in touch mode are the
                    // conditions Android needs before a marquee-ellipsized TextView starts
                    // scrolling.
                    tvFbiWarning.setSelected(true);
                    tvFbiWarning.setFocusable(true);
                    tvFbiWarning.setFocusableInTouchMode(true);
                    // One product with a coupon order is enough, so the outer scan stops here.
                    break;
                }
            }
        }
    }

    @Override
    protected void getReFreshData() {
        // Refresh and load-more send the same order number and status; paging is left to the
        // presenter.
        mPresenter.getRefreshData(orderNumber, status);
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData(orderNumber, status);
    }

    private void initView() {
        setTitle(R.string.title_order_import_quantity_more);
        // This screen has no generated view binding, so the coupon notice is found here.
        tvFbiWarning = findViewById(R.id.tv_fbi_warning);
        llHeaderCouponTips = findViewById(R.id.ll_header_coupon_tips);
    }

    /**
     * 进入本页面入口
     *
     * @param activity    发起跳转的页面
     * @param orderNumber 需要查看的订单信息的一件代发编号
     */
    public static void startInstance(Activity activity, String orderNumber, String status) {
        // Keys must match those read in initEventAndData.
        activity.startActivity(new Intent(activity, OrderDropshippingProductListActivity.class).putExtra("orderNumber", orderNumber).putExtra(START_ACTIVITY_INTENT, status));
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }
}

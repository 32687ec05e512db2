/*
 * Lists the records for one id taken from the start intent, with refresh only. Setup reads the id
 * and forces a refresh, and getReFreshData sends the id, or "" when it is missing, to the
 * presenter. Load-more is switched off and is answered by finishing at once.
 */
package com.cj.dropshipping.general.activity.product.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ServiceProductsRecordsAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ServiceProductRecordsDetailResponse;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ServiceProductRecordDetailPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.DpPxUtils;

/**
 * 描述　　: record详情
 */
@Deprecated
public class ShipmentServiceProductRecordsDetailActivity extends BaseRefreshActivity<ServiceProductRecordDetailPresenter>
        implements ServiceProductContract.ServiceProductRecordsDetailView {
    /**
     * Read from the START_ACTIVITY_INTENT extra; it is null if the extra is absent.
     */
    private String orderId; //传过来的id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipment_service_product_records_detail;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        // Besides returning false, this sets a light status bar with a white colour.
        StatusBarUtils.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white));
        return false;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.label_records_details));
        // Read before the forced refresh so the first request carries the id.
        orderId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        autoEnforceRefresh();
    }


    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        DividerDecoration dividerDecoration = DividerDecoration.newVerticalDividerWithMargin2(this, DpPxUtils.dip2px(this, 0f),
                0, R.drawable.divider_transparent_x10dp);
        dividerDecoration.setDrawFirst(true);
        dividerDecoration.setDrawLast(true);
        mRecyclerView.addItemDecoration(dividerDecoration);
        setEmptyImageView(R.mipmap.bg_no_service_product);

        // Pull-to-refresh stays on, and load-more is off, because the records come in one request.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false); //关闭加载更多
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        //item定制
        return new ServiceProductsRecordsAdapter(new ArrayList<>());
    }

    @Override
    protected void getReFreshData() {
        // A null or empty id is sent as "".
        mPresenter.getServiceProductRecordsDetailData(!TextUtils.isEmpty(orderId) ? orderId : "");
    }

    @Override
    public void getLoadMoreData() {
        // Ends the load-more state at once so the footer does not keep loading.
        getDataFinish(); //暂不支持加载更多,显示完成就行了
    }

    /***************************************************** public method ***********************************************************/
    public static void startInstanceActivity(Context context, String orderId) {
        // A null context is ignored; the id goes under the same key that initEventAndData reads.
        if (context != null) {
            Intent intent = new Intent(context, ShipmentServiceProductRecordsDetailActivity.class);
            intent.putExtra(START_ACTIVITY_INTENT, orderId);
            context.startActivity(intent);
        }
    }

    @Override
    public void showRecordDetailsData(List<ServiceProductRecordsDetailResponse.ResultBean> data) {
    }
}

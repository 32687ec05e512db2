/*
 * Lists billing details grouped by warehouse. Each outer row shows the warehouse type name and
 * hosts a nested list of fee lines, plus a footer giving the number of free warehouse days. The
 * outer convert builds a fresh RVAdapter for the row's money list and binds it to the row's inner
 * RecyclerView, and RVAdapter formats each fee line.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.BillingDetailsResultBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ServiceProductBillingDetailsResponse;

import java.util.List;

import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;

public class ServiceProductsBillingAdapter extends BaseQuickAdapter<BillingDetailsResultBean, BaseViewHolder> {

    public ServiceProductsBillingAdapter(List<BillingDetailsResultBean> data) {
        super(R.layout.adapter_service_product_billing_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillingDetailsResultBean item) {
        if (item == null) return;
        // A missing warehouse bean leaves the name blank instead of failing.
        helper.setText(R.id.warehouseView, item.getWarehouseBean() != null ? item.getWarehouseBean().getStoreTypeName() : "");

        //明细
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // Recycled rows keep their decorations, so the divider is added only when none exists yet;
        // otherwise every rebind would stack another divider.
        if (recyclerView.getItemDecorationCount() <= 0) {
            RecyclerView.ItemDecoration divider = DividerDecoration
                    .newVerticalDividerWithMargin2(mContext, DpPxUtils.dip2px(mContext, 0), 0, R.drawable.list_divider_white_1dp);
            ((DividerDecoration) divider).setDrawFirst(false);
            ((DividerDecoration) divider).setDrawLast(false);
            recyclerView.addItemDecoration(divider);
        }
        // A new inner adapter is built on every bind, so it always starts with no footer and the
        // footer branch runs each time.
        RVAdapter rvAdapter = new RVAdapter(item.getMoneyBeanList());
        if (rvAdapter.getFooterLayoutCount() <= 0) {
            // The footer reuses the fee-line layout, labelled as free warehouse days with the day
            // count as its value. The value is blank when there is no warehouse bean.
            View footer = View.inflate(mContext, R.layout.adapter_item_service_product_billing_detail, null);
            rvAdapter.addFooterView(footer);
            ((TextView) footer.findViewById(R.id.labelView)).setText(R.string.label_warehouse_fee_free);
            ((TextView) footer.findViewById(R.id.feeView)).setText(item.getWarehouseBean() != null ? String.valueOf(item.getWarehouseBean().getDays()) : "");
        }
        // Attaching replaces whatever adapter the recycled row's inner list held before.
        rvAdapter.bindToRecyclerView(recyclerView);

    }

    /**
     * Binds one fee line: its English item name and its formatted amount.
     */
    public static class RVAdapter extends BaseQuickAdapter<ServiceProductBillingDetailsResponse.ResultBean.MoneyListBean, BaseViewHolder> {

        public RVAdapter(List<ServiceProductBillingDetailsResponse.ResultBean.MoneyListBean> data) {
            super(R.layout.adapter_item_service_product_billing_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceProductBillingDetailsResponse.ResultBean.MoneyListBean item) {
            if (item == null) return;
            // The amount passes through MathUtils' floor-mode money formatter, then into the
            // money_how string template.
            helper.setText(R.id.labelView, item.getItemNameen())
                    .setText(R.id.feeView, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getMoneys())));

        }
    }
}

/*
 * Binds one row per low-stock package from a pay check, showing its order ID, package SKU, product
 * SKU, purchase quantity and current inventory.
 */
package com.cj.order.ui.adapter.order.dropshipping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDropshippingPayCheckResponse;

import java.util.List;

public class OrderDropPayPackageAdapt extends BaseQuickAdapter<OrderDropshippingPayCheckResponse.ResultBean.LowStocksPackListBean, BaseViewHolder> {

    public OrderDropPayPackageAdapt(List<OrderDropshippingPayCheckResponse.ResultBean.LowStocksPackListBean> mDatas) {
        super(R.layout.recycler_item_pay_package, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDropshippingPayCheckResponse.ResultBean.LowStocksPackListBean item) {

        helper.setText(R.id.package_order_no,item.getCjOrderId());
        // Both order-number fields are filled from getCjOrderId.
        helper.setText(R.id.package_your_order_no,item.getCjOrderId());
        helper.setText(R.id.package_sku, item.getPackSku());
        helper.setText(R.id.package_product_sku,item.getProductSku());
        // Numbers are turned into strings first, because BaseViewHolder.setText with an int treats
        // it as a string resource ID.
        helper.setText(R.id.package_purchase_quantity,String.valueOf(item.getQuantity()));
        helper.setText(R.id.package_current_inventory,String.valueOf(item.getCurrentInventory()));
    }



}

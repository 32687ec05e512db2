/*
 * Binds the products of an incomplete imported order to rows showing name, unit price, quantity
 * and a subtotal. The rows use a separate layout that is passed to the parent constructor.
 */
package com.cj.order.ui.adapter.improted;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDetailResponse;

import java.util.List;

import moudle.cj.common.utils.MathUtils;

public class OrderImportIncompleteProductListAdapt extends OrderImportProductListAdapt {

    public OrderImportIncompleteProductListAdapt(List<OrderDetailResponse.DataBean.ProductInfo> data) {
        super(R.layout.recycler_item_order_import_incomplete_product_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailResponse.DataBean.ProductInfo item) {

        helper.setText(R.id.tv_description, item.getProductName());
        helper.setText(R.id.tv_store_price, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getPrice())));
        helper.setText(R.id.tv_store_quantity, String.valueOf(item.getQuantity()));
        // The subtotal is price times quantity through MathUtils.multiply before formatting, so a
        // price of 2.5 with quantity 3 gives 7.5 to format.
        helper.setText(R.id.tv_store_subtotal, mContext.getString(R.string.money_how,MathUtils.formatString2DotMoneyByFloorMode(MathUtils.multiply(item.getPrice(), item.getQuantity()))));

    }
}

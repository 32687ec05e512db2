/*
 * Binds each product in an order's resend list to one row, showing its name, SKU and quantity as
 * text and loading its image into the row through ImageLoader.
 */
package com.cj.order.ui.adapter.order.as;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.GetOrderAddressResponse;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;

public class OrderASServiceResendProductListAdapt extends BaseQuickAdapter<GetOrderAddressResponse.ProductsBean, BaseViewHolder> {

    public OrderASServiceResendProductListAdapt(List<GetOrderAddressResponse.ProductsBean> data) {
        super(R.layout.recycler_item_order_asservice_resend_product_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetOrderAddressResponse.ProductsBean bean) {
        holder.setText(R.id.tv_description, bean.getCjProductName());
        holder.setText(R.id.tv_sku, bean.getSku());
        // String.valueOf makes the quantity go in as text instead of being passed as an int to the
        // setText overload.
        holder.setText(R.id.tv_quantity, String.valueOf(bean.getQuantity()));
        ImageLoader.load(mContext, bean.getAvailableImage(), (ImageView) holder.getView(R.id.iv_img));
    }

}

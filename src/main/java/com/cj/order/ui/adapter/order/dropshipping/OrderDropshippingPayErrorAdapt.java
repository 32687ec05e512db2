/*
 * Binds each log entry of a dropshipping pay check to one list row, showing its SKU, image,
 * purchase quantity, deductible quantity and product type.
 */
package com.cj.order.ui.adapter.order.dropshipping;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDropshippingPayCheckResponse;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;

/**
 * @类描述：支付订单的异常提示
 */
public class OrderDropshippingPayErrorAdapt extends BaseQuickAdapter<OrderDropshippingPayCheckResponse.ResultBean.LogInfoBean, BaseViewHolder> {

    int type = 0;

    public OrderDropshippingPayErrorAdapt(List<OrderDropshippingPayCheckResponse.ResultBean.LogInfoBean>data) {
        super(R.layout.recycler_item_order_dropshipping_pay_error, data);
    }

    public void setType(int type) {
        this.type = type;
    }



    @Override
    protected void convert(BaseViewHolder helper, OrderDropshippingPayCheckResponse.ResultBean.LogInfoBean item) {

        helper.setText(R.id.tv_sku, item.getSKU());
        ImageLoader.load(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_img));
        // Wrapping the count in String.valueOf makes setText take it as text; a bare int argument
        // would pick the overload that reads it as a string resource id.
        helper.setText(R.id.tv_purchase_quantity, String.valueOf(item.getBuyNum()));//购买数量
        // %d formats the deductible count as a plain integer before it is shown.
        helper.setText(R.id.tv_deductible_quantity, String.format("%d", item.getTotalDeductionNum()));//可抵扣订单数量
        helper.setText(R.id.tv_product_types, item.getType());//产品类型

    }


}

/*
 * Binds the deduction lines of a pay check, each showing the item's SKU and image and then one of
 * two column layouts. Rows whose type starts with "service items" relabel the three columns as
 * product types, purchase quantity and deductible quantity. All other rows show deductible
 * quantity, deductible amount and service fee.
 */
package com.cj.order.ui.adapter.order.dropshipping;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDropshippingPayCheckResponse;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;

public class OrderDropshippingPayAdapt extends BaseQuickAdapter<OrderDropshippingPayCheckResponse.ResultBean.LogInfoBean, BaseViewHolder> {

    int type = 0;

    public OrderDropshippingPayAdapt(List<OrderDropshippingPayCheckResponse.ResultBean.LogInfoBean> data) {
        super(R.layout.recycler_item_order_dropshipping_pay, data);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDropshippingPayCheckResponse.ResultBean.LogInfoBean item) {
        helper.setText(R.id.tv_sku, item.getSKU());
        ImageLoader.load(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_img));

        // A null type takes this deduction layout as well, since the null check comes before
        // startsWith.
        if (item.getType() == null || !item.getType().startsWith("service items")) {
            helper.setText(R.id.quantityView, R.string.label_deductible_quantity);
            helper.setText(R.id.amountView, R.string.label_amount_deductible);
            helper.setText(R.id.feeView, R.string.label_service_fees);
            helper.setText(R.id.tv_purchase_quantity, String.valueOf(item.getBuyNum()));
            // Prices are printed with "$%s", so each value appears exactly as its getter renders
            // it, with no rounding.
            helper.setText(R.id.tv_total_price, String.format("$%s", item.getTotalProductPrice()));

            helper.setText(R.id.tv_quantity, String.valueOf(item.getTotalDeductionNum()));
            // A SKU starting with "BZ" shows "-$0" instead of getTotalOnProductPrice; a null SKU
            // falls to the else branch.
            if (item.getSKU() != null && item.getSKU().startsWith("BZ")) {
                helper.setText(R.id.tv_amount, String.format("-$%s", "0"));
            } else {
                helper.setText(R.id.tv_amount, String.format("-$%s", item.getTotalOnProductPrice()));
            }
            helper.setText(R.id.tv_service_fee, String.format("$%s", item.getTotalServerPrice()));
        } else {
            // The same three columns are reused with new labels: quantity holds the type text,
            // amount holds the purchase count, and fee holds the deduction count.
            helper.setText(R.id.quantityView, R.string.label_product_types);
            helper.setText(R.id.amountView, R.string.label_purchase_quantity);
            helper.setText(R.id.feeView, R.string.label_deductible_quantity);
            helper.setText(R.id.tv_purchase_quantity, String.valueOf(item.getBuyNum()));
            helper.setText(R.id.tv_total_price, String.format("$%s", item.getTotalProductPrice()));

            helper.setText(R.id.tv_quantity, item.getType());
            helper.setText(R.id.tv_amount, String.valueOf(item.getBuyNum()));
            helper.setText(R.id.tv_service_fee, String.valueOf(item.getTotalDeductionNum()));
        }


    }
}

/*
 * Lists products whose stock is deducted when an order is confirmed, showing name, SKU, weight,
 * usable inventory, price and the quantity to deduct. The edit link shows how many deduction
 * orders the product has. A detail icon appears only when detail mode is on and the product has
 * detail entries. Clicks on both go to the adapter's child-click callback.
 */
package com.cj.order.ui.adapter.cart;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderConfirmDeductResponse;

import java.util.List;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;

public class OrderConfirmDeductAdapter extends BaseQuickAdapter<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO, BaseViewHolder> {

    private boolean showDetail;

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
        // Every row is rebound because the detail icon's visibility depends on this flag.
        notifyDataSetChanged();
    }

    public OrderConfirmDeductAdapter(List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO> data) {
        super(R.layout.recycler_item_order_confirm_deduct_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO item) {
        helper.setText(R.id.tv_desc, item.getProductName());
        helper.setText(R.id.tv_sku, item.getSku());
        // The cast truncates the weight, so 12.7 grams shows as "12g".
        helper.setText(R.id.weightView, (int) (item.getGrams()) + "g");
        helper.setText(R.id.tv_inventory_counts, String.valueOf(item.getCanUseInventory()));
        helper.setText(R.id.priceView, mContext.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(item.getPrice())));
        helper.setText(R.id.tv_deduction_num, String.valueOf(item.getCurrentDeductInventory()));
        helper.setText(R.id.editView, String.format(mContext.getString(moudle.cj.common.R.string.label_edit_num_), item.getDeductionOrderInfos().size()));

        ImageLoader.loadOssRoundImage(mContext, item.getProductImg(), (ImageView) helper.getView(R.id.iv_product));
        helper.addOnClickListener(R.id.editView);

        // Detail mode alone is not enough: an empty detail list keeps the icon hidden.
        helper.setGone(R.id.ic_deduct_detail, showDetail && !CommonUtils.listIsEmpty(item.getDeductionOrderInfoDetail()));
        helper.addOnClickListener(R.id.ic_deduct_detail);
    }
}

/*
 * Shows tiered quantity pricing, one row per tier: the count range, the tier price and, when a
 * different positive whole-discount price exists, that price struck through. The caller sets a
 * quantity with setInput, and the tier whose minimum count equals it is drawn in orange while
 * every other tier is gray.
 */
package com.cj.order.ui.adapter.cart;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;

import java.util.List;

import moudle.cj.common.utils.MathUtils;

public class CartProductMultiPriceAdapter extends BaseQuickAdapter<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.StepListBean, BaseViewHolder> {

    /**
     * Quantity used only for highlighting; setting it does not refresh the list, so rows change
     * colour only when they are bound again.
     */
    private int input;

    public void setInput(int input) {
        this.input = input;
    }

    public CartProductMultiPriceAdapter(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.StepListBean> data) {
        super(R.layout.recycler_item_cart_multe_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderZFDetailNewResponse.DataDTO.SupplierListDTO.StepListBean item) {
        if (item != null) {
            // A tier with minCount 10 and maxCount 50 reads "10-50".
            helper.setText(R.id.tv_desc, String.format("%s-%s", item.getMinCount(), item.getMaxCount()));
            helper.setText(R.id.tv_price, String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(item.getStepPrice())));

            TextView tv_desc = helper.getView(R.id.tv_desc);
            TextView tv_price = helper.getView(R.id.tv_price);
            TextView lastPrice = helper.getView(R.id.lastPrice);
            if (item.getWholeDiscountPrice() > 0 && item.getWholeDiscountPrice() != item.getStepPrice()) {
                // setGone with true shows the view; the strike-through flag is OR-ed in so the
                // paint's existing flags stay set.
                helper.setGone(R.id.lastPrice, true);
                helper.setText(R.id.lastPrice, String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(item.getWholeDiscountPrice())));
                lastPrice.getPaint().setAntiAlias(true);     //抗锯齿
                lastPrice.getPaint().setFlags(lastPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            } else {
                helper.setGone(R.id.lastPrice, false);
            }

            // The match is exact on the minimum count: with input 20, a 10-50 tier stays gray.
            tv_price.setTextColor(mContext.getResources().getColor(input == item.getMinCount() ?
                    moudle.cj.common.R.color.text_label_orange : moudle.cj.common.R.color.text_label_gray));
            tv_desc.setTextColor(mContext.getResources().getColor(input == item.getMinCount() ?
                    moudle.cj.common.R.color.text_label_orange : moudle.cj.common.R.color.text_label_gray));
        }
    }
}

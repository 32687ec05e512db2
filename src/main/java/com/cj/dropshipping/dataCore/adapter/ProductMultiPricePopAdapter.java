/*
 * Binds the rows of a popup that lists each price tier. Each row shows the minimum order quantity
 * with its real price, plus a struck-through original price. Both prices are formatted to two
 * decimals using floor rounding.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceBean;

import java.util.List;

import moudle.cj.common.utils.MathUtils;

//Pre弹窗的Adapter
public class ProductMultiPricePopAdapter extends BaseQuickAdapter<ProductMultiPriceBean, BaseViewHolder> {
    public ProductMultiPricePopAdapter(List<ProductMultiPriceBean> list) {
        super(R.layout.recycler_item_product_multi_list_pop, list);
    }

    private int multiInput;

    public void setMultiInput(int multiInput) {
        this.multiInput = multiInput;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductMultiPriceBean item) {
        // Shows text such as "MOQ ≥ 10 $4.50", built from the tier's minimum quantity and its real
        // price.
        helper.setText(R.id.moqView, String.format("MOQ ≥ %s $%s", item.getMinimumOrderQuantity(), MathUtils.formatString2DotMoneyByFloorMode(item.getRealWholePrice())));
        helper.setText(R.id.lastPriceView, String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(item.getWholePrice())));
        // The struck price shows only when the discount price and the full price are both positive
        // and differ. For example, a full price of 5.00 with a discount of 4.50 shows it, while a
        // discount of 0 hides it. Hiding uses INVISIBLE, so the row keeps its space.
        helper.setVisible(R.id.lastPriceView, item.getWholeDiscountPrice() > 0 && (item.getWholePrice() > 0 && item.getWholeDiscountPrice() != item.getWholePrice()));
        TextView lastPriceView = helper.getView(R.id.lastPriceView);
        lastPriceView.getPaint().setAntiAlias(true);
        lastPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}

/*
 * Binds tiered-price rows for a dialog layout. Each row shows a price, a quantity and a
 * struck-through original price. The price text is set to 20sp only when bDialog is true, and a
 * missing original price is hidden with INVISIBLE or GONE depending on bShowHold.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceBean;

import java.util.List;

public class ProductMultiPriceDialogAdapter extends BaseQuickAdapter<ProductMultiPriceBean, BaseViewHolder> {
    private boolean bDialog;

    public void setbShowHold(boolean bShowHold) {
        this.bShowHold = bShowHold;
    }

    private boolean bShowHold;


    public void setbDialog(boolean bDialog) {
        this.bDialog = bDialog;

    }


    public ProductMultiPriceDialogAdapter(List<ProductMultiPriceBean> list) {
        super(R.layout.recycler_item_product_multi_price_dialog, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductMultiPriceBean item) {
        helper.setText(R.id.priceView, item.getMultiPrice())
                .setText(R.id.numberView, item.getMultiNum());
        TextView tv = helper.getView(R.id.lastPriceView);
        tv.getPaint().setAntiAlias(true);
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // When bDialog is false the text size is left as it is. A recycled view keeps whatever
        // size it last had.
        if (bDialog) {
            TextView tvOne = helper.getView(R.id.priceView);
            tvOne.setTextSize(20);
        }
        // INVISIBLE keeps the empty original-price slot's space so rows stay aligned. GONE lets
        // the row collapse.
        if (TextUtils.isEmpty(item.getMultiPriceOri())) {
            if (bShowHold) {
                tv.setVisibility(View.INVISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(item.getMultiPriceOri());
        }
    }
}

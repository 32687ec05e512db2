/*
 * Binds tiered-price rows, each showing a price, a quantity and a struck-through original price.
 * In dialog mode the price text is enlarged. A row without an original price either keeps that
 * view's space or collapses it, depending on bShowHold.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceBean;

import java.util.List;

public class ProductMultiPriceAdapter extends BaseQuickAdapter<ProductMultiPriceBean, BaseViewHolder> {
    private boolean bDialog;
    /**
     * The price view's text size in pixels, taken from the first row bound. Zero means it has not
     * been captured yet.
     */
    private float priceTextSizePx;

    public void setbShowHold(boolean bShowHold) {
        this.bShowHold = bShowHold;
    }

    /**
     * When true, a missing original price is hidden with INVISIBLE, which keeps its space. When
     * false it is hidden with GONE, which collapses it.
     */
    private boolean bShowHold;


    public void setbDialog(boolean bDialog) {
        this.bDialog = bDialog;

    }


    public ProductMultiPriceAdapter(List<ProductMultiPriceBean> list) {
        super(R.layout.recycler_item_product_multi_price, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductMultiPriceBean item) {
        helper.setText(R.id.priceView, item.getMultiPrice())
                .setText(R.id.numberView, item.getMultiNum());
        TextView tv = helper.getView(R.id.lastPriceView);
        tv.getPaint().setAntiAlias(true);
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // In dialog mode the price text is enlarged to 20sp; otherwise the layout size is restored.
        TextView tvOne = helper.getView(R.id.priceView);
        if (priceTextSizePx == 0) {
            // Captured once, before any resize, so it holds the layout's own size. The else branch
            // restores it on rows that a dialog-mode bind may have enlarged.
            priceTextSizePx = tvOne.getTextSize();
        }
        if (bDialog) {
            // With no unit given, setTextSize reads the value as scaled pixels, so the price shows
            // at 20sp.
            tvOne.setTextSize(20);
        } else {
            tvOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceTextSizePx);
        }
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

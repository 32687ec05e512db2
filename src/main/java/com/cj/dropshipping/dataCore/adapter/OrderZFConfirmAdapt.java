/*
 * Binds products on an order confirmation screen to read-only rows showing name, SKU, current
 * price, struck-through old price, image and quantity. Only taps on the image and content area
 * lead anywhere, through two empty hooks that subclasses override and that get the adapter
 * position read at tap time.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartResponse;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

public class OrderZFConfirmAdapt extends BaseQuickAdapter<OrderZFShoppingCartResponse.ResultBean.ProductListBean, BaseViewHolder> {

    public OrderZFConfirmAdapt(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> data) {
        super(R.layout.recycler_item_order_zf_confirm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderZFShoppingCartResponse.ResultBean.ProductListBean item) {
        helper.setIsRecyclable(false);
        helper.getView(R.id.goodsImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderZFConfirmAdapt.this.onVideoClicked(helper.getAdapterPosition(), OrderZFConfirmAdapt.this);
            }
        });
        helper.getView(R.id.contentLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentLayoutClicked(helper.getAdapterPosition(), OrderZFConfirmAdapt.this);
            }
        });
        helper.setText(R.id.productNameInputView, item.getNAMEEN());
        // The SKU is shown after a localized label from the string resources.
        helper.setText(R.id.tv_sku, mContext.getString(R.string.label_sku3) + item.getSKU());
        // The price views are looked up with ids from the com.cj.order R class, not this module's
        // R.
        ProductUtils.setCheapPriceFunction(
                (TextView) helper.getView(com.cj.order.R.id.tv_price),
                (TextView) helper.getView(com.cj.order.R.id.tv_price_old),
                item, true, true);
        TextView tvPriceOld = helper.getView(com.cj.order.R.id.tv_price_old);
        // These lines run after the price helper, so the old price is always struck through and
        // visible whatever the helper set.
        tvPriceOld.getPaint().setStrikeThruText(true); //给删除线
        tvPriceOld.setVisibility(View.VISIBLE);
        // An empty or null image URL shows the loading placeholder.
        if (!TextUtils.isEmpty(item.getBIGIMG())) {
            ImageLoader.loadOssImage(mContext, item.getBIGIMG(), helper.getView(R.id.goodsImageView));
        } else {
            helper.setImageResource(R.id.goodsImageView, R.mipmap.bg_image_loading);
        }
        ((TextView) helper.getView(R.id.amountView)).setText("x " + item.getItemcount());
    }

    protected void onVideoClicked(int position, OrderZFConfirmAdapt adapt) {
    }

    protected void onContentLayoutClicked(int position, OrderZFConfirmAdapt adapt) {
    }
}

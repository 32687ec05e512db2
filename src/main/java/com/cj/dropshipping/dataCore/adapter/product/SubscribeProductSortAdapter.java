package com.cj.dropshipping.dataCore.adapter.product;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeProduceBean;

import java.util.List;

/**
 * Products pushed by a subscription: picture, name and price, under a heading.
 */
public class SubscribeProductSortAdapter extends BaseQuickAdapter<SubscribeProduceBean.ResultBean.ProductManualBean, BaseViewHolder> {

    public SubscribeProductSortAdapter(List<SubscribeProduceBean.ResultBean.ProductManualBean> data) {
        super(R.layout.recycler_item_subscribe_product_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeProduceBean.ResultBean.ProductManualBean item) {
        // The presenter puts two type-1 items before the first page: the heading row of the
        // two-column grid, its title in the first cell.
        boolean heading = item.getType() == 1;
        helper.setGone(R.id.productPriceView, !heading).setGone(R.id.productImageView, !heading);
        if (heading) {
            helper.setText(R.id.productNameView, helper.getLayoutPosition() == 0 ? mContext.getString(R.string.label_product_may_sell) : "");
            return;
        }
        helper.setText(R.id.productNameView, item.getProductname());
        helper.setText(R.id.productPriceView, "$" + item.getOriginSellPrice());
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.productImageView));
    }
}

/*
 * Binds one related product card with its name, its first image, and its price plus an optional
 * strike-through original price.
 */
package com.cj.dropshipping.dataCore.adapter.product;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

/**
 * @Description: 相关商品
 */
public class RelatedProductAdapter extends BaseQuickAdapter<ViewProductHistoryBean, BaseViewHolder> {

    public RelatedProductAdapter(List<ViewProductHistoryBean> data) {
        super(R.layout.recycler_item_related_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewProductHistoryBean item) {
        // The name is set first and replaced below by the English name when it is empty.
        helper.setText(R.id.goodsNameView, item.getName());
        TextView moneyView = helper.getView(R.id.goodsPriceView);
        moneyView.setText(item.getPrice());

        String imgUrl = item.getImageUrl();
        // The image URL may be a comma-separated list, and only the first entry is loaded; for
        // example, "a.jpg,b.jpg" loads "a.jpg".
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains(",")) {
            String[] strings = imgUrl.split(",");
            imgUrl = strings[0];
        }
        if (TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.goodsNameView, item.getEnglish());
        }

        ImageLoader.loadOssRoundImage(mContext, imgUrl, helper.getView(R.id.goodsImageView));

        // 划线价格
        TextView cheapPriceView = helper.getView(R.id.cheapPriceView);
        ProductUtils.setCheapPriceFunction(moneyView, cheapPriceView, item.getPrice(), item.getNowPrice(), item.getSellDiscount(), false, true);
        // Runs after setCheapPriceFunction, so the 0.00 fallback applies to whatever price text
        // remains once that call returns.
        if (TextUtils.isEmpty(moneyView.getText())) {
            moneyView.setText("0.00");
        }
    }
}

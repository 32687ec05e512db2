/*
 * Binds product-history rows in a list. Each row gets an image, name, SKU, shop, logistics and two
 * prices, where any empty field shows the placeholder "- - -". The CJ price always carries the
 * dollar-sign label as its prefix. The target price carries the item's own currency when it has
 * one, and the dollar label otherwise. Clicks on the product layout go through the adapter's
 * child-click listener.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListHistoryBean;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

public class ProductListHistoryAdapter extends BaseQuickAdapter<ProductListHistoryBean.ResultBean.ProductsBean, BaseViewHolder> {
    public ProductListHistoryAdapter(List<ProductListHistoryBean.ResultBean.ProductsBean> list) {
        super(R.layout.recycler_item_product_list_history_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListHistoryBean.ResultBean.ProductsBean item) {
        ImageLoader.loadOssRoundImage(mContext, item.getBIGIMG(), helper.getView(R.id.itemImageView));
        // Default prefix for the target price. It also serves as the value the blank checks below
        // compare against.
        String currency = mContext.getString(R.string.label_dollar_sign);
        if (!TextUtils.isEmpty(item.getCurrency())) {
            currency = item.getCurrency();
        }

        helper.setText(R.id.productNameView, item.getNAMEEN())
                .setText(R.id.productTitleView, item.getPSku())
                .setText(R.id.shopNameView, item.getSHOPNAME())
                .setText(R.id.logisticsView, TextUtils.isEmpty(item.getLOGISTICS()) ? "- - -" : item.getLOGISTICS())
                .setText(R.id.cjPriceView, TextUtils.isEmpty(item.getOriginSellPrice()) ? "- - -" : mContext.getString(R.string.label_dollar_sign) + item.getOriginSellPrice())
                .setText(R.id.targetPriceView, TextUtils.isEmpty(item.getACCPRICE()) ? "- - -" : currency + item.getACCPRICE());
        // Called after both price texts are set, so it receives filled views. The blank checks
        // below run after it and see whatever text it leaves.
        ProductUtils.setCheapPriceFunction(helper.getView(R.id.cjPriceView), helper.getView(R.id.cheapPriceView), item,
                true, true);

        helper.addOnClickListener(R.id.productLayout);

        TextView cjPriceView = helper.getView(R.id.cjPriceView);
        TextView targetPriceView = helper.getView(R.id.targetPriceView);

        // Catches a price that turned out blank after the prefix was added. For example, a CJ
        // price of a single space becomes the prefix plus a space, which trims down to the prefix
        // alone and is then replaced by the placeholder.
        if (TextUtils.equals(currency, cjPriceView.getText().toString().trim())) {
            cjPriceView.setText("- - -");
        }

        if (TextUtils.equals(currency, targetPriceView.getText().toString().trim())) {
            targetPriceView.setText("- - -");
        }

        //如果为定制化商品
        helper.setGone(R.id.podView, TextUtils.equals("1", item.getIsPersonalized()));
    }
}

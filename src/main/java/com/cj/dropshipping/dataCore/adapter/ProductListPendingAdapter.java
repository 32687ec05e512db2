/*
 * Binds rows of the pending product list from the same item type as the history list. Each row
 * gets an image, SKU, name, shop, logistics and two prices, with "- - -" for any empty field. The
 * target price here comes from the customer price, prefixed by the item's currency or, when that
 * is empty, the dollar-sign label. Clicks on the product layout go through the adapter's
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

//pending页面的adapter
public class ProductListPendingAdapter extends BaseQuickAdapter<ProductListHistoryBean.ResultBean.ProductsBean, BaseViewHolder> {
    public ProductListPendingAdapter(List<ProductListHistoryBean.ResultBean.ProductsBean> list) {
        super(R.layout.recycler_item_product_list_pending_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListHistoryBean.ResultBean.ProductsBean item) {
        ImageLoader.loadOssRoundImage(mContext, item.getBIGIMG(), helper.getView(R.id.itemImageView));
        // Starts as the dollar-sign label and is replaced by the item's currency when that is
        // non-empty. It is used both as the target-price prefix and as the value the blank checks
        // compare against.
        String currency = mContext.getString(R.string.label_dollar_sign);
        if (!TextUtils.isEmpty(item.getCurrency())) {
            currency = item.getCurrency();
        }

        helper.setText(R.id.skuNameView, item.getPSku())
                .setText(R.id.productNameView, item.getNAMEEN())
                .setText(R.id.shopNameView, item.getSHOPNAME())
                .setText(R.id.logisticsView, TextUtils.isEmpty(item.getLOGISTICS()) ? "- - -" : item.getLOGISTICS())
                .setText(R.id.cjPriceView, TextUtils.isEmpty(item.getOriginSellPrice()) ? "- - -" : mContext.getString(R.string.label_dollar_sign) + item.getOriginSellPrice())
                .setText(R.id.targetPriceView, TextUtils.isEmpty(item.getCustomer_price()) ? "- - -" : currency + item.getCustomer_price());
        // Runs after the price texts are set, so the placeholder checks below see the text it
        // leaves in cjPriceView.
        ProductUtils.setCheapPriceFunction(helper.getView(R.id.cjPriceView), helper.getView(R.id.cheapPriceView), item,
                true, true);

        helper.addOnClickListener(R.id.productLayout);

        TextView cjPriceView = helper.getView(R.id.cjPriceView);
        TextView targetPriceView = helper.getView(R.id.targetPriceView);

        // A price that is present but only whitespace ends up as the bare prefix once trimmed, so
        // it is shown as the placeholder instead.
        if (TextUtils.equals(currency, cjPriceView.getText().toString().trim())) {
            cjPriceView.setText("- - -");
        }

        if (TextUtils.equals(currency, targetPriceView.getText().toString().trim())) {
            targetPriceView.setText("- - -");
        }

        //如果为定制化商品
        helper.setGone(R.id.podView, TextUtils.equals("1", item.getIsPersonalized()));
        // The inverse of the podView rule. Exactly one of podView and podHold is visible, so the
        // row keeps its layout either way.
        helper.setGone(R.id.podHold, !TextUtils.equals("1", item.getIsPersonalized()));
    }
}

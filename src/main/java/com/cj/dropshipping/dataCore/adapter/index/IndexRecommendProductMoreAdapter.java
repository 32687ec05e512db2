/*
 * Binds IndexProductBean items into a product card: name, price, discount price, listed count,
 * image, video icon and free-shipping logo. convert fills the views from the bean and then calls
 * setupPriceTextLines. That method measures the filled texts and decides whether the listed label
 * fits beside the price or moves to a second line. The width for that decision is computed once in
 * the constructor from the screen width.
 */
package com.cj.dropshipping.dataCore.adapter.index;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.realm.IndexProductBean;

import java.util.List;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.adapter.BaseCenterAdapter;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

/**
 * Class   名称：IndexRecommendProductMoreAdapter
 * Class说明：首页 more
 */
public class IndexRecommendProductMoreAdapter extends BaseCenterAdapter<IndexProductBean, BaseViewHolder> {


    /**
     * Pixel width of the card's price row. It is set once in the constructor and read by every
     * setupPriceTextLines call.
     */
    private float itemPriceWidth;

    public IndexRecommendProductMoreAdapter(List<IndexProductBean> data) {
        super(R.layout.recycler_item_product_more, data);
        // Half of (screen width minus 28dp), rounded down by the shift, then minus 11dp. Example,
        // assuming a 1080px screen and dip2px scaling by 3: (1080 - 84) >> 1 = 498, and 498 - 33 =
        // 465.
        itemPriceWidth = ((DpPxUtils.getScreenW(DropShippingApplication.getInstance()) - DpPxUtils.dip2px(28)) >> 1) - DpPxUtils.dip2px(11);
    }

    @Override
    protected void setMultiLanguage(BaseViewHolder helper, IndexProductBean item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, IndexProductBean product) {
        // The singular and plural listed labels go together into getProductListNumberLabel, along
        // with num and published.
        String productListLabel = mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_product_list), LanguageCodeConstants.label_product_list);
        String productListsLabel = mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_product_lists), LanguageCodeConstants.label_product_lists);
        String commonLabelUpdateRetPName = mMLHelper.getMultiStringLabelFromServiceSafyly(product.getNameEn(), product.getNameVal());
        // setupPriceTextLines later measures the price and listed texts set here, so these calls
        // must run before it.
        helper.setText(R.id.goodsNameView, commonLabelUpdateRetPName)
                .setText(R.id.goodsPriceView, product.getTrueSellPrice())
                .setText(R.id.goodsListedView, ProductUtils.getProductListNumberLabel(productListLabel, productListsLabel, product.getNum(), product.getPublished()));
        // setupPriceTextLines copies the visibility set here to the wrapped copy, so this call
        // must come first.
        ProductUtils.makeShowOrHideListText(product.getIsAut(), helper.getView(R.id.goodsListedView));

        TextView cheapPriceTv = helper.getView(R.id.goodsPriceView);
        TextView saleCheapPriceTv = helper.getView(R.id.cheapPriceView);
        // Whatever visibility the discount view has after this call is one of the conditions for
        // laying the discount row out horizontally.
        ProductUtils.setCheapPriceFunction(cheapPriceTv, saleCheapPriceTv, product.getTrueSellPrice(), product.getNowPrice(), product.getSellDiscount(), false, true);
        // setGone with false sets GONE, so podView is hidden for every item of this adapter.
        helper.setGone(R.id.podView,false);
        //服务推荐的商品默认就不显示定制标

        helper.setGone(R.id.iv_playpause, "HAVE_VIDEO".equals(product.getIsHaveVideo()));

        // getBigimg is tried first, with getBigImg as the fallback when it is empty. A
        // comma-separated value keeps only its first entry, e.g. "a.jpg,b.jpg" becomes "a.jpg". If
        // both are empty, that value goes to the loader as is.
        String listImg = product.getBigimg();
        if (TextUtils.isEmpty(listImg)) {
            listImg = product.getBigImg();
        }
        if (!TextUtils.isEmpty(listImg) && listImg.contains(",")) {
            listImg = listImg.split(",")[0];
        }

        ImageLoader.loadOssRoundImage(mContext, listImg, helper.getView(R.id.goodsImageView));
        // This later setVisible call decides the final state. Without a video the icon ends
        // INVISIBLE and keeps its space, rather than GONE as set above.
        if ("HAVE_VIDEO".equals(product.getIsHaveVideo())) {
            helper.setVisible(R.id.iv_playpause, true);
        } else {
            helper.setVisible(R.id.iv_playpause, false);
        }

        helper.setGone(R.id.productFreeShippingLogoView, product.isbShowFreeShippingLogo());
        setupPriceTextLines(helper, (TextView)helper.getView(R.id.goodsPriceView), (TextView)helper.getView(R.id.goodsListedView), (TextView)helper.getView(R.id.cheapPriceView), (LinearLayout)helper.getView(R.id.layoutCheapPrice), (LinearLayout)helper.getView(R.id.priceLayout));
    }

    /**
     * Compares the width left after the price prefix with the measured price and listed texts.
     * When they don't fit, the listed text moves to copyGoodsListedView, and the discount row
     * turns horizontal or vertical depending on what fits.
     */
    private void setupPriceTextLines(BaseViewHolder helper, TextView goodsPriceTv, TextView tvGoodsListed, TextView saleCheapPriceTv, LinearLayout llCheapPrice, LinearLayout llPrice) {
        // Paint.measureText gives text widths before the views are laid out, so this works during
        // binding.
        float priceWidth = goodsPriceTv.getPaint().measureText(goodsPriceTv.getText().toString());
        float couponPriceWidth = saleCheapPriceTv.getPaint().measureText(saleCheapPriceTv.getText().toString());
        TextView tvPricePrefix = helper.getView(R.id.goodsPricePrefixView);
        int pricePrefixWidth;
        // The prefix is measured once per view with an unspecified spec (0) and the width is
        // cached in its tag. Every later item bound to this holder reuses that number.
        if (tvPricePrefix.getTag() instanceof Integer) {
            pricePrefixWidth = (Integer) tvPricePrefix.getTag();
        } else {
            tvPricePrefix.measure(0, 0);
            pricePrefixWidth = tvPricePrefix.getMeasuredWidth();
            tvPricePrefix.setTag(pricePrefixWidth);
        }

        ViewGroup.MarginLayoutParams tvGoodsListedLayoutParams = (ViewGroup.MarginLayoutParams)tvGoodsListed.getLayoutParams();
        // Counts text, compound padding (which includes any drawable) and both margins, so the
        // whole space the label takes is compared.
        float listedWidth = tvGoodsListed.getPaint().measureText(tvGoodsListed.getText().toString()) + tvGoodsListed.getCompoundPaddingLeft() + tvGoodsListed.getCompoundPaddingRight()
                + tvGoodsListedLayoutParams.leftMargin + tvGoodsListedLayoutParams.rightMargin;

        TextView tvGoodsListedCopy = helper.getView(R.id.copyGoodsListedView);
        // Example with width 465, prefix 30, price 200 and listed 260: 435 < 460, so the label
        // wraps. With listed at 200 it would stay on the price line.
        if (itemPriceWidth - pricePrefixWidth < priceWidth + listedWidth) {//一个text慢，换行显示
            // The copy must take the visibility before the original is hidden. Swapping these
            // lines would copy GONE.
            tvGoodsListedCopy.setVisibility(tvGoodsListed.getVisibility());
            tvGoodsListedCopy.setText(tvGoodsListed.getText());
            tvGoodsListed.setVisibility(View.GONE);

            // Continuing the example, a visible discount of 150 gives 465 > 410, so the row goes
            // horizontal with the copy filling it. A hidden discount view always takes the
            // vertical branch.
            if (itemPriceWidth > couponPriceWidth + listedWidth && saleCheapPriceTv.getVisibility() == View.VISIBLE) {
                //有店铺券
                llCheapPrice.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams
                        = (LinearLayout.LayoutParams) tvGoodsListedCopy.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                tvGoodsListedCopy.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams
                        = (LinearLayout.LayoutParams) tvGoodsListedCopy.getLayoutParams();
                // Both branches set width and orientation explicitly, so a recycled holder doesn't
                // keep the previous item's layout.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvGoodsListedCopy.setLayoutParams(layoutParams);

                llCheapPrice.setOrientation(LinearLayout.VERTICAL);

            }
        } else {
            // Only the copy is reset: a recycled holder may hold the wrapped state. The label keeps
            // the visibility that makeShowOrHideListText gave it.
            tvGoodsListedCopy.setVisibility(View.GONE);
        }
    }
}

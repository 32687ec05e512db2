/*
 * Binds IndexRecommProduct2 items into a product card with name, price, discount price, listed
 * count, personalized marker, image, video icon and free-shipping logo. convert fills the views
 * and then hands them to setupPriceTextLines. That method measures the texts with their Paint and
 * either keeps the listed label beside the price or moves it to a second line. The row width used
 * for that choice is fixed in the constructor.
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
import com.cj.dropshipping.dataCore.bean.realm.IndexRecommProduct2;

import java.util.List;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.adapter.BaseCenterAdapter;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

/**
 * Class   名称：IndexServicePageAdapter
 */
public class IndexServicePageAdapter extends BaseCenterAdapter<IndexRecommProduct2, BaseViewHolder> {


    /**
     * Pixel width of the card's price row, computed once and read on every bind.
     */
    private float itemPriceWidth;

    public IndexServicePageAdapter(List<IndexRecommProduct2> data) {
        super(R.layout.recycler_item_index_service_product, data);
        // Example, assuming a 1080px screen and dip2px scaling by 3: (1080 - 78) >> 1 = 501, and
        // 501 - 33 = 468.
        itemPriceWidth = ((DpPxUtils.getScreenW(DropShippingApplication.getInstance()) - DpPxUtils.dip2px(26)) >> 1) - DpPxUtils.dip2px(11);
    }

    @Override
    protected void setMultiLanguage(BaseViewHolder helper, IndexRecommProduct2 item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, IndexRecommProduct2 product) {
        String productListLabel = mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_product_list), LanguageCodeConstants.label_product_list);
        String productListsLabel = mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_product_lists), LanguageCodeConstants.label_product_lists);
        String commonLabelUpdateRetPName = mMLHelper.getMultiStringLabelFromServiceSafyly(product.getNameEn(), product.getNameVal());
        helper.setText(R.id.goodsNameView, commonLabelUpdateRetPName)
                .setText(R.id.goodsPriceView, product.getTrueSellPrice())
                .setText(R.id.goodsListedView, ProductUtils.getProductListNumberLabel(productListLabel, productListsLabel, product.getNum()));
        // Visibility comes from getIsList. It must be set before setupPriceTextLines copies it.
        ProductUtils.makeShowOrHideListText(product.getIsList(), helper.getView(R.id.goodsListedView));

        TextView cheapPriceTv = helper.getView(R.id.goodsPriceView);
        TextView saleCheapPriceTv = helper.getView(R.id.cheapPriceView);

        // The discount view's visibility after this call decides whether the wrapped layout may go
        // horizontal.
        ProductUtils.setCheapPriceFunction(cheapPriceTv, saleCheapPriceTv, product.getTrueSellPrice(), product.getNowPrice(), product.getSellDiscount(), false, true);

        // Shown only when getIsPersonalized equals "1". TextUtils.equals treats null as unequal,
        // so null hides the marker.
        helper.setGone(R.id.podView,TextUtils.equals(product.getIsPersonalized(),"1"));

        helper.setGone(R.id.iv_playpause, "HAVE_VIDEO".equals(product.getIsHaveVideo()));

        // Only getBigImg is read, with no fallback field. For "a.jpg,b.jpg" the loader gets
        // "a.jpg".
        String listImg = product.getBigImg();
        if (!TextUtils.isEmpty(listImg) && listImg.contains(",")) {
            listImg = listImg.split(",")[0];
        }

        ImageLoader.loadOssRoundImage(mContext, listImg, helper.getView(R.id.goodsImageView));

        // This call overrides the setGone above. With no video the icon ends INVISIBLE, not GONE.
        if ("HAVE_VIDEO".equals(product.getIsHaveVideo())) {
            helper.setVisible(R.id.iv_playpause, true);
        } else {
            helper.setVisible(R.id.iv_playpause, false);
        }

        helper.setGone(R.id.productFreeShippingLogoView, product.isbShowFreeShippingLogo());

        setupPriceTextLines(helper, (TextView)helper.getView(R.id.goodsPriceView), (TextView)helper.getView(R.id.goodsListedView), (TextView)helper.getView(R.id.cheapPriceView), (LinearLayout)helper.getView(R.id.layoutCheapPrice), (LinearLayout)helper.getView(R.id.priceLayout));

    }

    /**
     * Decides between one and two price lines from measured widths. When the listed text wraps, it
     * also decides the discount row's orientation.
     */
    private void setupPriceTextLines(BaseViewHolder helper, TextView goodsPriceTv, TextView tvGoodsListed, TextView saleCheapPriceTv, LinearLayout llCheapPrice, LinearLayout llPrice) {
        float priceWidth = goodsPriceTv.getPaint().measureText(goodsPriceTv.getText().toString());
        float couponPriceWidth = saleCheapPriceTv.getPaint().measureText(saleCheapPriceTv.getText().toString());
        TextView tvPricePrefix = helper.getView(R.id.goodsPricePrefixView);
        int pricePrefixWidth;
        // The prefix width is measured once with an unspecified spec and cached in the view's tag.
        // Later items bound to the same holder reuse it.
        if (tvPricePrefix.getTag() instanceof Integer) {
            pricePrefixWidth = (Integer) tvPricePrefix.getTag();
        } else {
            tvPricePrefix.measure(0, 0);
            pricePrefixWidth = tvPricePrefix.getMeasuredWidth();
            tvPricePrefix.setTag(pricePrefixWidth);
        }

        ViewGroup.MarginLayoutParams tvGoodsListedLayoutParams = (ViewGroup.MarginLayoutParams)tvGoodsListed.getLayoutParams();
        // Text width plus compound padding and margins gives the full space the label occupies.
        float listedWidth = tvGoodsListed.getPaint().measureText(tvGoodsListed.getText().toString()) + tvGoodsListed.getCompoundPaddingLeft() + tvGoodsListed.getCompoundPaddingRight()
                + tvGoodsListedLayoutParams.leftMargin + tvGoodsListedLayoutParams.rightMargin;

        TextView tvGoodsListedCopy = helper.getView(R.id.copyGoodsListedView);
        // Example with width 468, prefix 28, price 190 and listed 270: 440 < 460, so the label
        // wraps. A 240 label would fit, since 440 < 430 is false.
        if (itemPriceWidth - pricePrefixWidth < priceWidth + listedWidth) {//一个text慢，换行显示
            // Visibility is copied before the original is hidden, otherwise the copy would inherit
            // GONE.
            tvGoodsListedCopy.setVisibility(tvGoodsListed.getVisibility());
            tvGoodsListedCopy.setText(tvGoodsListed.getText());
            tvGoodsListed.setVisibility(View.GONE);

            // Continuing the example, a visible discount of 160 gives 468 > 430, so the row goes
            // horizontal. A hidden discount always leads to the vertical branch.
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
                // Width and orientation are reset on both branches, so recycled holders start from
                // a known layout.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvGoodsListedCopy.setLayoutParams(layoutParams);

                llCheapPrice.setOrientation(LinearLayout.VERTICAL);

            }
        } else {
            // Resets the copy, because a recycled holder may carry the wrapped state from an
            // earlier item. The label keeps the visibility that makeShowOrHideListText gave it.
            tvGoodsListedCopy.setVisibility(View.GONE);
        }
    }
}

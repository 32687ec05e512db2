/*
 * Binds similar-product cards in a sourcing view: name, price, discount price, listed count, first
 * image and a video marker. After the views are filled, setupPriceTextLines measures the rendered
 * texts against a fixed per-card width. When the listed-count label does not fit beside the price,
 * it moves the label's text into a second view and rearranges the discount row. The card width is
 * computed once from the screen size when the adapter is created.
 */
package com.cj.dropshipping.dataCore.adapter.product.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingDetailBean;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.adapter.BaseCenterAdapter;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

public class AlikeProductAdapter extends BaseCenterAdapter<SourcingDetailBean.ResultBean.AccSourceBean.SimilarProduct, BaseViewHolder> {
    /**
     * Half the screen width less 26dp, then less another 11dp, in pixels. For example, a 1080px
     * screen at density 3 gives (1080 - 78) >> 1 = 501, minus 33, so 468. It is not recomputed, so
     * it keeps the screen width read at construction.
     */
    private float itemPriceWidth = ((DpPxUtils.getScreenW(DropShippingApplication.getInstance()) - DpPxUtils.dip2px(26.0F)) >> 1) - DpPxUtils.dip2px(11.0F);

    public AlikeProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void setMultiLanguage(BaseViewHolder helper, SourcingDetailBean.ResultBean.AccSourceBean.SimilarProduct item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, SourcingDetailBean.ResultBean.AccSourceBean.SimilarProduct item) {
        // Localized singular and plural labels are looked up on each bind. ProductUtils gets them
        // together with the count as a string and builds the listed-count text.
        String productListSingular = mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_product_list), LanguageCodeConstants.label_product_list);
        String productListPlural = mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_product_lists), LanguageCodeConstants.label_product_lists);
        helper.setText(R.id.goodsNameView, item.getNameEn())
                .setText(R.id.goodsPriceView, item.getSellPrice())
                .setText(R.id.goodsListedView, ProductUtils.getProductListNumberLabel(productListSingular, productListPlural, item.getNum() + ""));

        //判断是否展示goodsListedView
        ProductUtils.makeShowOrHideListText(item.getIsCollect(), helper.getView(R.id.goodsListedView));
        // When the discount price is empty, 0.0 is passed instead of the item's count.
        ProductUtils.setCheapPriceFunction((TextView) helper.getView(R.id.goodsPriceView),
                (TextView) helper.getView(R.id.cheapPriceView),
                item.getSellPrice(),
                item.getDiscountPrice(),
                TextUtils.isEmpty(item.getDiscountPrice()) ? 0.0 : item.getNum(),
                false,
                true);
        helper.setGone(R.id.podView, false);
        helper.setGone(R.id.iv_playpause,"HAVE_VIDEO".equals(item.getIsHaveVideo()));
        String bigImage = item.getBigImg();
        // A comma-separated image list is cut to its first entry, so "a.jpg,b.jpg" loads a.jpg.
        // Empty or null values are passed on unchanged.
        if (!TextUtils.isEmpty(bigImage) && bigImage.contains(",")) bigImage = bigImage.split(",")[0];
        ImageLoader.loadOssRoundImage(mContext, bigImage, helper.getView(R.id.goodsImageView));
        // This repeats the visibility set just above. For items without HAVE_VIDEO it leaves the
        // icon INVISIBLE rather than GONE, so the icon still takes up its space.
        if ("HAVE_VIDEO".equals(item.getIsHaveVideo())) {
            helper.setVisible(R.id.iv_playpause, true);
        } else {
            helper.setVisible(R.id.iv_playpause, false);
        }
        helper.setGone(R.id.productFreeShippingLogoView, false);
        //添加是否在一行显示的判断
        setupPriceTextLines(helper,
                (TextView) helper.getView(R.id.goodsPriceView),
                (TextView) helper.getView(R.id.goodsListedView),
                (TextView) helper.getView(R.id.cheapPriceView),
                (LinearLayout) helper.getView(R.id.layoutCheapPrice),
                (LinearLayout) helper.getView(R.id.priceLayout));
    }

    /**
     * Decides whether the listed-count label fits on the price row. If it does not, the text moves
     * to copyGoodsListedView. Every branch sets the copy's visibility because holders are reused.
     */
    private void setupPriceTextLines(BaseViewHolder helper, TextView primaryPriceView, TextView productListView, TextView cheapPriceView, LinearLayout cheapPriceLayout, LinearLayout LLPrice) {
        // These are the widths of the price texts as drawn by each view's paint, without padding
        // or margins. They read the texts convert has just set.
        float primaryPriceViewWidth = primaryPriceView.getPaint().measureText(primaryPriceView.getText().toString());
        float cheapPriceViewWidth = cheapPriceView.getPaint().measureText(cheapPriceView.getText().toString());
        TextView goodsPricePrefixView = helper.getView(R.id.goodsPricePrefixView);
        // The prefix width is measured once and cached in the view's tag
        int priceToPx;
        if (goodsPricePrefixView.getTag() instanceof Integer){
            priceToPx = (int) goodsPricePrefixView.getTag();
        }else {
            // An unspecified measure spec yields the prefix's natural width. The tag stays on the
            // view, so a recycled holder reuses the value instead of measuring again.
            goodsPricePrefixView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            priceToPx = goodsPricePrefixView.getMeasuredWidth();
            goodsPricePrefixView.setTag(priceToPx);
        }
        // The listed-count view's layout params must be margin params for this cast to succeed.
        // Its full width adds compound padding and both margins to the text width.
        ViewGroup.MarginLayoutParams productListViewLP = (ViewGroup.MarginLayoutParams) productListView.getLayoutParams();
        float productListViewWidth = productListView.getPaint().measureText(productListView.getText().toString()) + productListView.getCompoundPaddingLeft() + productListView.getCompoundPaddingRight() + productListViewLP.leftMargin + productListViewLP.rightMargin;

        TextView productListCopyView = helper.getView(R.id.copyGoodsListedView);
        //判断是否在一行显示
        if ((itemPriceWidth - priceToPx) < (primaryPriceViewWidth + productListViewWidth)) {
            // The copy takes over the label's visibility, so a label hidden by
            // makeShowOrHideListText stays hidden after the move.
            productListCopyView.setVisibility(productListView.getVisibility());
            productListCopyView.setText(productListView.getText());
            productListView.setVisibility(View.GONE);
            // This test uses the full card width, without subtracting the prefix. When the
            // discount text is visible and fits together with the label, the discount row is laid
            // out horizontally and the copy's width matches its parent.
            if (itemPriceWidth > (cheapPriceViewWidth + productListViewWidth) && cheapPriceView.getVisibility() == View.VISIBLE) {
                cheapPriceLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams productListParam = (LinearLayout.LayoutParams) productListCopyView.getLayoutParams();
                productListParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                productListCopyView.setLayoutParams(productListParam);
            } else {
                // Otherwise the copy wraps its text and the discount row stacks vertically.
                LinearLayout.LayoutParams productListParam = (LinearLayout.LayoutParams) productListCopyView.getLayoutParams();
                productListParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                productListCopyView.setLayoutParams(productListParam);
                cheapPriceLayout.setOrientation(LinearLayout.VERTICAL);

            }
        } else {
            // Hides the copy in case a reused holder had moved the label to it. The label keeps the
            // visibility that makeShowOrHideListText gave it.
            productListCopyView.setVisibility(View.GONE);
        }

    }
}

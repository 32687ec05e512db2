/*
 * Binds IndexRecommProduct2 items to the warehouse-product row and fits the listed-count label
 * around the price. The constructor fixes itemPriceWidth from the screen width. convert fills the
 * name, price, listed label, cheap price, personalization and free-shipping badges, video icon and
 * image. It then calls setupPriceTextLines, which measures the resulting texts. If the sale price
 * and label overflow itemPriceWidth, the label is shown through copyGoodsListedView, either beside
 * the cheap price or below it.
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

public class IndexRecommendAdapter extends BaseCenterAdapter<IndexRecommProduct2, BaseViewHolder> {

    /**
     * Width in pixels that price-row text is compared against; computed once in the constructor.
     */
    private float itemPriceWidth;

    public IndexRecommendAdapter(List<IndexRecommProduct2> data) {
        super(R.layout.recycler_item_index_warehourse_product, data);
        // Screen width less 26 dp, halved by >> 1, then less 11 dp. For a 720 px screen where
        // dip2px(26) is 52 and dip2px(11) is 22: (720 - 52) >> 1 = 334, and 334 - 22 = 312.
        itemPriceWidth = (DpPxUtils.getScreenW(DropShippingApplication.getInstance()) - DpPxUtils.dip2px(26)) >> 1;
        itemPriceWidth -= DpPxUtils.dip2px(11);
    }

    /**
     * Left empty; all labels are resolved in convert.
     */
    @Override
    protected void setMultiLanguage(BaseViewHolder helper, IndexRecommProduct2 item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, IndexRecommProduct2 item) {

        // Listed-count text comes from both label strings and getNum alone.
        String inventory = ProductUtils.getProductListNumberLabel(mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_product_list), LanguageCodeConstants.label_product_list),
                mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_product_lists), LanguageCodeConstants.label_product_lists),
                item.getNum());
        String mName = mMLHelper.getMultiStringLabelFromServiceSafyly(item.getNameEn(), item.getNameVal());
        helper.setText(R.id.goodsNameView, mName)
                .setText(R.id.goodsPriceView, item.getTrueSellPrice())
                .setText(R.id.goodsListedView, inventory);
        // getIsList drives the label's visibility, which setupPriceTextLines may hand to the copy
        // view.
        ProductUtils.makeShowOrHideListText(item.getIsList(), helper.getView(R.id.goodsListedView));
        TextView goodsPriceView = helper.getView(R.id.goodsPriceView);
        TextView cheapPriceView = helper.getView(R.id.cheapPriceView);
        ProductUtils.setCheapPriceFunction(goodsPriceView, cheapPriceView, item.getTrueSellPrice(), item.getNowPrice(), item.getSellDiscount(), false, true);

        // Shows the personalization badge only when getIsPersonalized is exactly "1"; any other
        // value, including null, removes it.
        helper.setGone(R.id.podView, TextUtils.equals(item.getIsPersonalized(), "1"));

        // 视频入口
        if ("HAVE_VIDEO".equals(item.getIsHaveVideo())) {
            // Provisional icon state; the setVisible block after the image load overrides it.
            helper.setGone(R.id.iv_playpause, true);
        } else {
            helper.setGone(R.id.iv_playpause, false);
        }

        // Takes getBigImg only and keeps the first URL when the value is comma-separated.
        String goodsImg = item.getBigImg();
        if (!TextUtils.isEmpty(goodsImg) && goodsImg.contains(",")) {
            goodsImg = goodsImg.split(",")[0];
        }
        ImageLoader.loadOssRoundImage(mContext, goodsImg, helper.getView(R.id.goodsImageView));

        // 视频入口
        if ("HAVE_VIDEO".equals(item.getIsHaveVideo())) {
            // Settles the play icon: visible with a video, otherwise invisible in place.
            helper.setVisible(R.id.iv_playpause, true);
        } else {
            helper.setVisible(R.id.iv_playpause, false);
        }

        helper.setGone(R.id.productFreeShippingLogoView, item.isbShowFreeShippingLogo());
        // Runs after every text and visibility above is set, since setupPriceTextLines measures
        // those texts and reads cheapPriceView's visibility.
        setupPriceTextLines(helper, (TextView) helper.getView(R.id.goodsPriceView), (TextView) helper.getView(R.id.goodsListedView), (TextView) helper.getView(R.id.cheapPriceView), (LinearLayout) helper.getView(R.id.layoutCheapPrice), (LinearLayout) helper.getView(R.id.priceLayout));

    }


    /**
     * Decides the listed label's position from measured widths. Sale and cheap prices are measured
     * as bare text with their views' Paint, while the label includes padding and margins, and the
     * prefix width is subtracted from the space available.
     */
    private void setupPriceTextLines(BaseViewHolder helper, TextView goodsPriceView, TextView goodsListedView, TextView cheapPriceView, LinearLayout layoutCheapPrice, LinearLayout priceLayout) {
        //商品的真实售价
        float goodsPriceWidth = goodsPriceView.getPaint().measureText(goodsPriceView.getText().toString());
        //商品划线的原价
        float cheapPriceWidth = cheapPriceView.getPaint().measureText(cheapPriceView.getText().toString());
        //商品售价前面的前缀
        TextView goodsPricePrefixView = helper.getView(R.id.goodsPricePrefixView);
        // The prefix width is cached in the prefix view's tag after its first measure; each holder
        // measures at most once.
        int goodsPricePrefixViewWidth;
        // 优化性能
        if (goodsPricePrefixView.getTag() instanceof Integer) {
            goodsPricePrefixViewWidth = (int) goodsPricePrefixView.getTag();
        } else {
            goodsPricePrefixView.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
            goodsPricePrefixViewWidth = goodsPricePrefixView.getMeasuredWidth();
            goodsPricePrefixView.setTag(goodsPricePrefixViewWidth);
        }
        //上架数标签的外边距
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) goodsListedView.getLayoutParams();
        // Label footprint is the text width plus compound padding and horizontal margins; the
        // layout params must be MarginLayoutParams for the cast above.
        float goodsListedViewWidth = goodsListedView.getPaint().measureText(goodsListedView.getText().toString()) + goodsListedView.getCompoundPaddingLeft() + goodsListedView.getCompoundPaddingRight() + params.leftMargin + params.rightMargin;

        // Wrap test: itemPriceWidth minus the prefix must hold price plus label. With 312, prefix
        // 30, price 200 and label 100: 282 < 300, so the label moves to the copy.
        TextView copyGoodsListedView = helper.getView(R.id.copyGoodsListedView);
        //价格、拼邮奖、一排售完3者文字总长度大于整个价格的长度就分2行显
        if (itemPriceWidth - goodsPricePrefixViewWidth < goodsPriceWidth + goodsListedViewWidth) {

            //数据赋值
            copyGoodsListedView.setVisibility(goodsListedView.getVisibility());
            // The text and visibility are copied before the original label is removed, so a label
            // hidden by getIsList stays hidden in the copy.
            copyGoodsListedView.setText(goodsListedView.getText());
            //隐藏显示的
            goodsListedView.setVisibility(View.GONE);

            //假如2 行后,暂时"拼邮since . . ."和"一排售空"这2个文字的长度小于整个价格的长度,就取消换行,这2个文字看成居右
            if (itemPriceWidth > cheapPriceWidth + goodsListedViewWidth && cheapPriceView.getVisibility() == View.VISIBLE) {// 一排显示价格、since、售空
                // The cheap price is visible and cheap price plus label fit in itemPriceWidth, so
                // both go on one horizontal line with the copy at MATCH_PARENT. With a cheap price
                // of 150 and a label of 100, 250 < 312 qualifies.
                layoutCheapPrice.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams copyParams = (LinearLayout.LayoutParams) copyGoodsListedView.getLayoutParams();
                copyParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                copyGoodsListedView.setLayoutParams(copyParams);
            } else {// 一排显示不全，不显示since，售空在第二行
                // 一排显示价格、售空
                LinearLayout.LayoutParams copyParams = (LinearLayout.LayoutParams) copyGoodsListedView.getLayoutParams();
                // The pair does not fit, or the cheap price is not visible: the copy wraps its
                // content and layoutCheapPrice turns vertical, placing the label on its own line.
                copyParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                copyGoodsListedView.setLayoutParams(copyParams);
                layoutCheapPrice.setOrientation(LinearLayout.VERTICAL);
            }

        } else {
            // Hides the copy, because a recycled holder may still carry the wrapped state. The
            // label keeps the visibility that makeShowOrHideListText gave it.
            copyGoodsListedView.setVisibility(View.GONE);
        }
    }

}

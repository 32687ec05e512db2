/*
 * Binds each supplier product to a grid cell showing the name, the original sell price, a
 * listing-count label, the first image and a video badge, and hides the inventory row on every
 * bind. After setCheapPriceFunction, the free-shipping logo is handed to ProductUtils along with
 * the item's index in getData(). setupPriceTextLines then measures the price and label text. When
 * they don't fit on one line, it moves the label's text into a copy view beside or below the
 * discounted price.
 */
package com.cj.dropshipping.dataCore.adapter.product;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;

import java.util.List;

import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

public class SupplierProductAdapter extends BaseQuickAdapter<NormalCJProductInfoPojo, BaseViewHolder> {
    //商品价格显示区域的宽度：（屏幕宽度 - 间隙宽度）>> 1（即除以2），再减去边距
    private float itemPriceWidth = (((DpPxUtils.getScreenW(DropShippingApplication.getInstance()) - DpPxUtils.dip2px(28)) >> 1) - DpPxUtils.dip2px(11));

    public SupplierProductAdapter(List<NormalCJProductInfoPojo> data) {
        super(R.layout.recycler_item_product_more, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NormalCJProductInfoPojo item) {
        helper
                .setText(R.id.goodsNameView, item.getNameEn())
                .setText(R.id.goodsPriceView, item.getOriginSellPrice())
                .setText(R.id.goodsListedView, ProductUtils.getProductListNumberLabelSimple(item.getNum()+""));

        ProductUtils.makeShowOrHideListText(item.getIsAut(), helper.getView(R.id.goodsListedView));
        // Only the part before the first comma is loaded when several image URLs are stored
        // together.
        String imageUrl = item.getBigImg();
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains(",")) {
            imageUrl = imageUrl.split(",")[0];
        }
        ImageLoader.loadOssRoundImage(mContext, imageUrl, helper.getView(R.id.goodsImageView));

        // A null field counts as no video. Without a video, the badge becomes INVISIBLE and keeps
        // its space.
        if (("HAVE_VIDEO").equals(item.getIsHaveVideo())) {
            helper.setVisible(R.id.iv_playpause, true);
        } else {
            helper.setVisible(R.id.iv_playpause, false);
        }

        // This list never shows inventory, so the row is hidden again on each bind.
        helper.setGone(R.id.ll_inventory, false);
        // The price view arrives here already holding the text from getOriginSellPrice.
        ProductUtils.setCheapPriceFunction((TextView) helper.getView(R.id.goodsPriceView), (TextView) helper.getView(R.id.cheapPriceView), item, false, true);
        // Subtracting getHeaderLayoutCount turns the holder's adapter position into an index into
        // getData(). With one header, adapter position 3 maps to item 2.
        ProductUtils.setFreeShippingLogoVisibleFunctionInDoubleRecyclerView(helper.getView(R.id.productFreeShippingLogoView), helper.getAdapterPosition() - getHeaderLayoutCount(), getData(), false);
        // This runs last because it measures the text that the calls above leave in the price,
        // discounted-price and label views.
        setupPriceTextLines(helper, (TextView) helper.getView(R.id.goodsPriceView), (TextView) helper.getView(R.id.goodsListedView), (TextView) helper.getView(R.id.cheapPriceView), (LinearLayout) helper.getView(R.id.layoutCheapPrice), (LinearLayout) helper.getView(R.id.priceLayout));
    }

    private void setupPriceTextLines(BaseViewHolder helper, TextView goodsPriceView, TextView goodsListedView, TextView cheapPriceView, LinearLayout layoutCheapPrice, LinearLayout priceLayout) {
        float priceTextWidth = goodsPriceView.getPaint().measureText(goodsPriceView.getText().toString());
        float cheapPriceTextWidth = cheapPriceView.getPaint().measureText(cheapPriceView.getText().toString());

        TextView goodsPricePrefixView = helper.getView(R.id.goodsPricePrefixView);
        int goodsPricePrefixViewWidth;
        // The prefix is measured once per holder with unconstrained specs and its width is cached
        // in the tag, so a rebind reuses it.
        if (goodsPricePrefixView.getTag() instanceof Integer) {
            goodsPricePrefixViewWidth = (Integer) goodsPricePrefixView.getTag();
        } else {
            goodsPricePrefixView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            goodsPricePrefixViewWidth = goodsPricePrefixView.getMeasuredWidth();
            goodsPricePrefixView.setTag(goodsPricePrefixViewWidth);
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) goodsListedView.getLayoutParams();
        // The footprint counts the label's measured text, its compound padding and both horizontal
        // margins.
        float listNumTextWidth = goodsListedView.getPaint().measureText(goodsListedView.getText().toString()) +
                goodsListedView.getCompoundPaddingLeft() + goodsListedView.getCompoundPaddingRight() +
                params.leftMargin + params.rightMargin;

        TextView copyGoodsListedView = helper.getView(R.id.copyGoodsListedView);

        // Example: a 1080 px screen at density 3 gives ((1080 − 84) >> 1) − 33 = 465. With a 40 px
        // prefix, 425 remains, so a 200 px price and a 240 px label (440) overflow.
        if ((itemPriceWidth - goodsPricePrefixViewWidth) < (priceTextWidth + listNumTextWidth)) {
            // The copy takes the label's text and visibility, so a label hidden by
            // makeShowOrHideListText stays hidden. The label itself goes GONE so the text appears
            // only once.
            copyGoodsListedView.setVisibility(goodsListedView.getVisibility());
            copyGoodsListedView.setText(goodsListedView.getText());
            goodsListedView.setVisibility(View.GONE);

            // This test uses the whole itemPriceWidth. The copy is stretched beside the discounted
            // price only if that price is visible and fits with the label; otherwise the row
            // stacks and the copy wraps.
            if (itemPriceWidth > (cheapPriceTextWidth + listNumTextWidth) && cheapPriceView.getVisibility() == View.VISIBLE) {
                layoutCheapPrice.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) copyGoodsListedView.getLayoutParams();
                llParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                copyGoodsListedView.setLayoutParams(llParams);
            } else {
                LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) copyGoodsListedView.getLayoutParams();
                llParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                copyGoodsListedView.setLayoutParams(llParams);
                layoutCheapPrice.setOrientation(LinearLayout.VERTICAL);
            }
        } else {
            // The copy is reset because a recycled holder may have moved the label last time. The
            // label keeps the visibility that makeShowOrHideListText gave it.
            copyGoodsListedView.setVisibility(View.GONE);
        }
    }
}

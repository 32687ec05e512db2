/*
 * Binds supplier-store products into grid cells showing the name, the original price, a count
 * label, the first image and a video badge, with the inventory row hidden and the free-shipping
 * logo chosen by data index. Instead of using a copy view, setupPriceTextLines moves the label
 * view itself. It detaches goodsListedView from its current parent and adds it to layoutCheapPrice
 * when the price and label overflow one line, or back into priceLayout when they fit. The label's
 * parent therefore carries over between binds of a recycled holder until the next check moves it.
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

public class SupplierProductStoreAdapter extends BaseQuickAdapter<NormalCJProductInfoPojo, BaseViewHolder> {
    //商品价格显示区域的宽度：（屏幕宽度 - 间隙宽度）>> 1（即除以2），再减去边距
    private float itemPriceWidth = (((DpPxUtils.getScreenW(DropShippingApplication.getInstance()) - DpPxUtils.dip2px(26)) >> 1) - DpPxUtils.dip2px(11));

    public SupplierProductStoreAdapter(List<NormalCJProductInfoPojo> data) {
        super(R.layout.recycler_item_supplier_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NormalCJProductInfoPojo item) {
        helper.setText(R.id.goodsNameView, item.getNameEn())
                .setText(R.id.goodsPriceView, item.getOriginSellPrice())
                .setText(R.id.goodsListedView, ProductUtils.getProductListNumberLabelSimple(item.getNum()+""));


        ProductUtils.makeShowOrHideListText(item.getIsAut(), helper.getView(R.id.goodsListedView));
        String imageUrl = item.getBigImg();
        // When several image URLs are stored together, only the text before the first comma is
        // loaded.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains(",")) {
            imageUrl = imageUrl.split(",")[0];
        }
        ImageLoader.loadOssRoundImage(mContext, imageUrl, helper.getView(R.id.goodsImageView));

        // A null field counts as no video.
        if (("HAVE_VIDEO").equals(item.getIsHaveVideo())) {
            helper.setVisible(R.id.iv_playpause, true);

        } else {
            helper.setVisible(R.id.iv_playpause, false);

        }

        // The inventory row is hidden on each bind.
        helper.setGone(R.id.ll_inventory, false);

        ProductUtils.setCheapPriceFunction((TextView) helper.getView(R.id.goodsPriceView), (TextView) helper.getView(R.id.cheapPriceView),
                item, false, true);
        // The holder's adapter position minus the header count is the item's index in getData().
        // For example, adapter position 3 with one header maps to index 2.
        ProductUtils.setFreeShippingLogoVisibleFunctionInDoubleRecyclerView(helper.getView(R.id.productFreeShippingLogoView),
                helper.getAdapterPosition() - getHeaderLayoutCount(), getData(), false);
        // This runs after all the text is set, because it measures what the price,
        // discounted-price and label views now hold.
        setupPriceTextLines(helper, (TextView) helper.getView(R.id.goodsPriceView), (TextView) helper.getView(R.id.goodsListedView),
                (TextView) helper.getView(R.id.cheapPriceView),(LinearLayout) helper.getView(R.id.layoutCheapPrice), (LinearLayout) helper.getView(R.id.priceLayout));

    }

    private void setupPriceTextLines(BaseViewHolder helper, TextView goodsPriceView, TextView goodsListedView,TextView cheapPriceView, LinearLayout layoutCheapPrice, LinearLayout priceLayout) {
        float priceTextWidth = goodsPriceView.getPaint().measureText(goodsPriceView.getText().toString());
        float cheapPriceTextWidth = cheapPriceView.getPaint().measureText(cheapPriceView.getText().toString());

        TextView goodsPricePrefixView = helper.getView(R.id.goodsPricePrefixView);
        int goodsPricePrefixViewWidth;
        // The prefix is measured once per holder and its width is cached in the tag, so later
        // binds skip the measure.
        if (goodsPricePrefixView.getTag() instanceof Integer) {
            goodsPricePrefixViewWidth = (Integer) goodsPricePrefixView.getTag();
        } else {
            goodsPricePrefixView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            goodsPricePrefixViewWidth = goodsPricePrefixView.getMeasuredWidth();
            goodsPricePrefixView.setTag(goodsPricePrefixViewWidth);
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) goodsListedView.getLayoutParams();
        // The footprint is the label's measured text plus compound padding and both horizontal
        // margins.
        float listNumTextWidth = goodsListedView.getPaint().measureText(goodsListedView.getText().toString()) +
                goodsListedView.getCompoundPaddingLeft() + goodsListedView.getCompoundPaddingRight() +
                params.leftMargin + params.rightMargin;

        // With the 26 dp gap, a 1080 px screen at density 3 gives ((1080 − 78) >> 1) − 33 = 468. A
        // 40 px prefix leaves 428, so a 200 px price plus a 240 px label (440) overflows.
        if ((itemPriceWidth - goodsPricePrefixViewWidth) < (priceTextWidth + listNumTextWidth)) {
            // If the label already sits in layoutCheapPrice, this removal does nothing. The parent
            // check below detaches it there instead, because addView throws for a view that still
            // has a parent.
            priceLayout.removeView(goodsListedView);
            // The label goes side by side only when the discounted price is visible and fits with
            // the label inside the full itemPriceWidth. In that case the label stretches to fill
            // the row; otherwise the row stacks and the label wraps.
            if (itemPriceWidth > (cheapPriceTextWidth + listNumTextWidth) && cheapPriceView.getVisibility() == View.VISIBLE) {
                layoutCheapPrice.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) goodsListedView.getLayoutParams();
                llParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                // The width is set before re-adding because addView(View) keeps the view's own
                // layout params, so MATCH_PARENT takes effect in layoutCheapPrice.
                goodsListedView.setLayoutParams(llParams);
                ViewGroup parent = (ViewGroup) goodsListedView.getParent();
                if (parent != null) {
                    parent.removeView(goodsListedView);
                }
                // The label is appended as the last child of layoutCheapPrice.
                layoutCheapPrice.addView(goodsListedView);

            } else {
                LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) goodsListedView.getLayoutParams();
                llParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                goodsListedView.setLayoutParams(llParams);
                layoutCheapPrice.setOrientation(LinearLayout.VERTICAL);
                ViewGroup parent = (ViewGroup) goodsListedView.getParent();
                if (parent != null) {
                    parent.removeView(goodsListedView);
                }
                layoutCheapPrice.addView(goodsListedView);
            }
        } else if (goodsListedView.getParent() != priceLayout) {
            // The label fits on the price line, so a recycled holder puts it back there.
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) goodsListedView.getLayoutParams();
            // The width goes back to WRAP_CONTENT, since the label may have been stretched to
            // MATCH_PARENT while inside layoutCheapPrice.
            llParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            goodsListedView.setLayoutParams(llParams);
            ViewGroup parent = (ViewGroup) goodsListedView.getParent();
            if (parent != null) {
                parent.removeView(goodsListedView);
            }
            // The label is appended as the last child of priceLayout.
            priceLayout.addView(goodsListedView);
        }
    }

}

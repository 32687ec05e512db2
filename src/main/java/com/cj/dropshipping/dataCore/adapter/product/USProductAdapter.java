/*
 * Binds US-warehouse products to grid cells showing the name, a count or source label, the first
 * image, a video badge, an optional warehouse stock count, the price and discounted price, and
 * free-shipping and personalized badges. Two setters change later binds. showWarehouseNum reveals
 * the inventory row with the item's stock. needOssDiscount makes each bind of an item whose
 * needGetOss() is true post a ProductSearchUSEvent on the default EventBus. setupPriceTextLines
 * runs once the text is set. It measures the price and label, and on overflow it moves the label's
 * text into a copy view beside or below the discounted price.
 */
package com.cj.dropshipping.dataCore.adapter.product;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;

import java.util.List;

import moudle.cj.common.dataCore.event.ProductSearchUSEvent;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

import org.greenrobot.eventbus.EventBus;

public class USProductAdapter extends BaseQuickAdapter<NormalCJProductInfoPojo, BaseViewHolder> {
    /**
     * While true, the event is posted on every bind for which needGetOss() holds, so a row
     * scrolled back into view posts again.
     */
    private boolean needOssDiscount = false;
    /**
     * Defaults to false. It is read during each bind, so a change shows only on rows bound
     * afterwards.
     */
    private boolean showWarehouseNum;
    //商品价格显示区域的宽度：（屏幕宽度 - 间隙宽度）>> 1（即除以2），再减去边距
    private float itemPriceWidth = (((DpPxUtils.getScreenW(DropShippingApplication.getInstance()) - DpPxUtils.dip2px(28)) >> 1) - DpPxUtils.dip2px(11));

    public USProductAdapter(List<NormalCJProductInfoPojo> data) {
        super(R.layout.recycler_item_product_us_warehouse, data);
    }

    public void setNeedOssDiscount(boolean needOssDiscount) {
        this.needOssDiscount = needOssDiscount;
    }

    public boolean isShowWarehouseNum() {
        return showWarehouseNum;
    }

    public void setShowWarehouseNum(boolean showWarehouseNum) {
        this.showWarehouseNum = showWarehouseNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, NormalCJProductInfoPojo item) {
        helper
                .setText(R.id.goodsNameView, item.getNameEn());

        TextView goodsPriceView = helper.getView(R.id.goodsPriceView);
        TextView goodsListedView = helper.getView(R.id.goodsListedView);
        TextView cheapPriceView = helper.getView(R.id.cheapPriceView);
        LinearLayout layoutCheapPrice = helper.getView(R.id.layoutCheapPrice);
        LinearLayout priceLayout = helper.getView(R.id.priceLayout);
        // The count text is written on every bind, replacing any source text left on a recycled
        // holder.
        goodsListedView.setText(ProductUtils.getProductListNumberLabelSimple(item.getNum()));
        ProductUtils.makeShowOrHideListText(item.getIsAut(), goodsListedView);

        String imageUrl = item.getBigImg();
        // Only the text before the first comma is loaded when several images are joined by commas.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains(",")) {
            imageUrl = imageUrl.split(",")[0];
        }
        ImageLoader.loadOssRoundImage(mContext, imageUrl, helper.getView(R.id.goodsImageView));

        if (("HAVE_VIDEO").equals(item.getIsHaveVideo())) {
            helper.setVisible(R.id.iv_playpause, true);

        } else {
            helper.setVisible(R.id.iv_playpause, false);

        }
        // The row shows only when the flag is true. The stock text is written only then, so a
        // hidden row may still hold an older value.
        helper.setGone(R.id.ll_inventory, showWarehouseNum);
        if (showWarehouseNum) {
            helper.setText(R.id.tv_inventory, String.valueOf(item.getWarehouseInventoryNum()));
        }
        // The discounted price is hidden first so a recycled holder starts clean, and
        // setCheapPriceFunction then receives the view for this item.
        helper.setGone(R.id.cheapPriceView, false);
        // Sourcing items get a larger white source tag on an orange background, and its clicks go
        // to the adapter's child-click listener. The name comes from getEnglish, falling back to
        // getNameEn when that is null or empty.
        if (item.isbSourcingProduct()) {
            helper.setText(R.id.goodsListedView, mContext.getString(R.string.label_source));
            goodsListedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            goodsListedView.setTextColor(Color.WHITE);
            goodsListedView.setBackgroundResource(R.drawable.bg_rectangle_gradient_orange_corners_x45);
            helper.addOnClickListener(R.id.goodsListedView);
            goodsListedView.setClickable(true);
            //设置英文名称
            helper.setText(R.id.goodsNameView, item.getEnglish());
            //如果英文名不存在填充商品名称
            if (TextUtils.isEmpty(item.getEnglish())) {
                helper.setText(R.id.goodsNameView, item.getNameEn());
            }
        } else {
            // The plain style is restored so a holder reused from a sourcing item doesn't keep the
            // tag's look or clickability.
            goodsListedView.setClickable(false);
            goodsListedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            goodsListedView.setTextColor(ContextCompat.getColor(mContext, R.color.text_label_gray9));
            goodsListedView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        ProductUtils.setCheapPriceFunction(goodsPriceView, cheapPriceView, item, false, true);
        // This must follow the label's text and text size and setCheapPriceFunction, because it
        // measures their current text.
        setupPriceTextLines(helper, goodsPriceView, goodsListedView, cheapPriceView, layoutCheapPrice, priceLayout);
        if (needOssDiscount && item.needGetOss()) {
            EventBus.getDefault().post(new ProductSearchUSEvent(item.getId(), item.getOvk(), item.getOv()));
        }
        // The personalized badge shows only for the exact string "1", so null hides it.
        helper.setGone(R.id.productFreeShippingLogoView, item.isbShowFreeShippingLogo());
        helper.setGone(R.id.podView, TextUtils.equals(item.getIsPersonalized(), "1"));
    }

    private void setupPriceTextLines(BaseViewHolder helper, TextView goodsPriceView, TextView goodsListedView, TextView cheapPriceView, LinearLayout layoutCheapPrice, LinearLayout priceLayout) {
        float priceTextWidth = goodsPriceView.getPaint().measureText(goodsPriceView.getText().toString());
        float cheapPriceTextWidth = cheapPriceView.getPaint().measureText(cheapPriceView.getText().toString());

        TextView goodsPricePrefixView = helper.getView(R.id.goodsPricePrefixView);
        int goodsPricePrefixViewWidth;
        // The prefix is measured once per holder with unconstrained specs and its width is cached
        // in the tag for later binds.
        if (goodsPricePrefixView.getTag() instanceof Integer) {
            goodsPricePrefixViewWidth = (Integer) goodsPricePrefixView.getTag();
        } else {
            goodsPricePrefixView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            goodsPricePrefixViewWidth = goodsPricePrefixView.getMeasuredWidth();
            goodsPricePrefixView.setTag(goodsPricePrefixViewWidth);
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) goodsListedView.getLayoutParams();
        // The label's footprint is its text measured with its current paint, so a 12 sp source tag
        // measures wider, plus compound padding and both margins.
        float listNumTextWidth = goodsListedView.getPaint().measureText(goodsListedView.getText().toString()) +
                goodsListedView.getCompoundPaddingLeft() + goodsListedView.getCompoundPaddingRight() +
                params.leftMargin + params.rightMargin;

        TextView copyGoodsListedView = helper.getView(R.id.copyGoodsListedView);

        // Example: a 1080 px screen at density 3 gives ((1080 − 84) >> 1) − 33 = 465. A 40 px
        // prefix leaves 425, so a 200 px price and a 240 px label (440) overflow.
        if ((itemPriceWidth - goodsPricePrefixViewWidth) < (priceTextWidth + listNumTextWidth)) {
            // The copy inherits the label's visibility, so a label hidden by
            // makeShowOrHideListText stays hidden in its new place.
            copyGoodsListedView.setVisibility(goodsListedView.getVisibility());
            copyGoodsListedView.setText(goodsListedView.getText());
            goodsListedView.setVisibility(View.GONE);

            // The copy stretches beside the discounted price only if that price is visible and
            // fits with the label within the whole itemPriceWidth; otherwise the row stacks and
            // the copy wraps.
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
            // The copy is reset, since this holder may have taken the other branch on its last
            // bind. The label keeps the visibility that makeShowOrHideListText gave it.
            copyGoodsListedView.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds each product record to a grid cell showing the name, a listing-count label, the first
 * image, a video badge, the price and discounted price, and free-shipping and personalized badges.
 * convert fills the views in a fixed order and then calls setupPriceTextLines. That method
 * measures the rendered price and label text, and when they don't fit on one line it hides the
 * label and shows its text in a copy view beside or below the discounted price. While
 * needOssDiscount is set, a bind can also post a ProductSearchEvent on the default EventBus.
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

import moudle.cj.common.dataCore.event.ProductSearchEvent;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

import org.greenrobot.eventbus.EventBus;

public class ShoppingProductAdapter extends BaseQuickAdapter<NormalCJProductInfoPojo, BaseViewHolder> {
    /**
     * Off by default. While true, the event is posted on every bind of an item whose needGetOss()
     * is true, so a row scrolled back into view posts again.
     */
    private boolean needOssDiscount = false;
    //商品价格显示区域的宽度：（屏幕宽度 - 间隙宽度）>> 1（即除以2），再减去边距
    private float itemPriceWidth = (((DpPxUtils.getScreenW(DropShippingApplication.getInstance()) - DpPxUtils.dip2px(28)) >> 1) - DpPxUtils.dip2px(11));

    public ShoppingProductAdapter(List<NormalCJProductInfoPojo> data) {
        super(R.layout.recycler_item_product_more, data);
    }

    public void setNeedOssDiscount(boolean needOssDiscount) {
        this.needOssDiscount = needOssDiscount;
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


        // The count text is written on each bind, which replaces any source text a recycled holder
        // still shows from an earlier sourcing item.
        goodsListedView.setText(ProductUtils.getProductListNumberLabelSimple(item.getNum()));
        ProductUtils.makeShowOrHideListText(item.getIsAut(), goodsListedView);

        String imageUrl = item.getBigImg();
        // When the field holds several comma-joined images, only the text before the first comma
        // is loaded.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains(",")) {
            imageUrl = imageUrl.split(",")[0];
        }
        ImageLoader.loadOssRoundImage(mContext, imageUrl, helper.getView(R.id.goodsImageView));

        // The constant comes first so a null field counts as no video; setVisible leaves the badge
        // INVISIBLE rather than GONE.
        if (("HAVE_VIDEO").equals(item.getIsHaveVideo())) {
            helper.setVisible(R.id.iv_playpause, true);

        } else {
            helper.setVisible(R.id.iv_playpause, false);
        }

        // The discounted price is hidden first so a recycled holder starts from a known state. The
        // view is then handed to setCheapPriceFunction with this item.
        helper.setGone(R.id.cheapPriceView, false);
        // Sourcing items turn the label into a larger white source tag on an orange background,
        // and its clicks reach the adapter's child-click listener. Their name comes from
        // getEnglish, and getNameEn is used when that is null or empty.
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
            // The plain label style is restored, or a holder reused from a sourcing item would
            // keep the tag's size, colours, background and clickability.
            goodsListedView.setClickable(false);
            goodsListedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            goodsListedView.setTextColor(ContextCompat.getColor(mContext, R.color.text_label_gray9));
            goodsListedView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));


        }
        ProductUtils.setCheapPriceFunction( (TextView) helper.getView(R.id.goodsPriceView), (TextView) helper.getView(R.id.cheapPriceView), item, false, true);
        // This must run after the label text, its text size and both price views are set, because
        // it measures the text they hold at this point.
        setupPriceTextLines(helper, goodsPriceView, goodsListedView, cheapPriceView, layoutCheapPrice, priceLayout);

        if (needOssDiscount && item.needGetOss()) {
            EventBus.getDefault().post(new ProductSearchEvent(item.getId(), item.getOvk(), item.getOv()));
        }
        // setGone shows a view when the flag is true and makes it GONE otherwise. The personalized
        // badge shows only for the exact string "1", so null hides it.
        helper.setGone(R.id.productFreeShippingLogoView, item.isbShowFreeShippingLogo());
        helper.setGone(R.id.podView, TextUtils.equals(item.getIsPersonalized(), "1"));

    }

    private void setupPriceTextLines(BaseViewHolder helper, TextView goodsPriceView, TextView goodsListedView, TextView cheapPriceView, LinearLayout layoutCheapPrice, LinearLayout priceLayout) {
        float priceTextWidth = goodsPriceView.getPaint().measureText(goodsPriceView.getText().toString());
        float cheapPriceTextWidth = cheapPriceView.getPaint().measureText(cheapPriceView.getText().toString());

        TextView goodsPricePrefixView = helper.getView(R.id.goodsPricePrefixView);
        int goodsPricePrefixViewWidth;
        // The prefix is measured once per holder with unconstrained specs and its width is cached
        // in the view's tag, so later binds of the same holder reuse it.
        if (goodsPricePrefixView.getTag() instanceof Integer) {
            goodsPricePrefixViewWidth = (Integer) goodsPricePrefixView.getTag();
        } else {
            goodsPricePrefixView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            goodsPricePrefixViewWidth = goodsPricePrefixView.getMeasuredWidth();
            goodsPricePrefixView.setTag(goodsPricePrefixViewWidth);
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) goodsListedView.getLayoutParams();
        // The label's footprint is its measured text plus compound padding and both horizontal
        // margins, using its current paint, so a 12 sp source tag measures wider than a 10 sp
        // count.
        float listNumTextWidth = goodsListedView.getPaint().measureText(goodsListedView.getText().toString()) +
                goodsListedView.getCompoundPaddingLeft() + goodsListedView.getCompoundPaddingRight() +
                params.leftMargin + params.rightMargin;

        TextView copyGoodsListedView = helper.getView(R.id.copyGoodsListedView);

        // Example: a 1080 px screen at density 3 gives itemPriceWidth ((1080 − 84) >> 1) − 33 =
        // 465. With a 40 px prefix, 425 remains, so a 200 px price plus a 240 px label (440)
        // overflows. The width is fixed when the adapter is built.
        if ((itemPriceWidth - goodsPricePrefixViewWidth) < (priceTextWidth + listNumTextWidth)) {
            copyGoodsListedView.setVisibility(goodsListedView.getVisibility());
            copyGoodsListedView.setText(goodsListedView.getText());
            goodsListedView.setVisibility(View.GONE);

            // This test uses the whole itemPriceWidth without the prefix. If the visible
            // discounted price and the label fit together, they sit side by side and the copy
            // fills the row; otherwise they stack and the copy wraps its text.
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

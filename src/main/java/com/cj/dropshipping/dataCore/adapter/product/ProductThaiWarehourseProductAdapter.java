/*
 * Binds product cards in a two-column grid: name, price, listing count label, first image, video
 * badge, discount price and free-shipping logo. After the texts are set, setupPriceTextLines
 * measures them against the fixed column width. When the price and the listed label do not fit on
 * one line, the label is moved into a copy view, and the discount layout is arranged horizontally
 * or vertically. Widths are measured from the text with the paint, not from laid-out views, so the
 * decision can be made during the bind.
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
import com.cj.order.dataCore.pojo.OrderZFCJWarehouseCountryResponse;

import java.util.List;

import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

/**
 * 封装了基本的商品信息列表布局
 */
@SuppressWarnings("all")
public class ProductThaiWarehourseProductAdapter extends BaseQuickAdapter<NormalCJProductInfoPojo, BaseViewHolder> {
    /**
     * Column width for the price row. The screen width minus dip2px(28) is halved by the shift,
     * then dip2px(11) is taken off. For example, a 1080 px screen with dip2px values of 84 and 33
     * gives (996 >> 1) - 33 = 465.
     */
    private float itemPriceWidth = ((DpPxUtils.getScreenW(DropShippingApplication.getInstance()) - DpPxUtils.dip2px(28)) >> 1) - DpPxUtils.dip2px(11);

    public ProductThaiWarehourseProductAdapter(List<NormalCJProductInfoPojo> data) {
        super(R.layout.recycler_item_product_more, data);
    }

    private OrderZFCJWarehouseCountryResponse.DataBean mineSelectStore;

    public void setMineSelectStore(OrderZFCJWarehouseCountryResponse.DataBean mineSelectStore) {
        this.mineSelectStore = mineSelectStore;
    }

    private boolean bThProduct(){
        return mineSelectStore != null && TextUtils.equals(mineSelectStore.getAreaEn(), "Thailand Warehouse");
    }

    @Override
    protected void convert(BaseViewHolder helper, NormalCJProductInfoPojo item) {
        helper.setText(R.id.goodsNameView, item.getNameEn())
                .setText(R.id.goodsPriceView, item.getOriginSellPrice())
                .setText(R.id.goodsListedView, ProductUtils.getProductListNumberLabelSimple(item.getNum()));
        ProductUtils.makeShowOrHideListText(item.getIsAut(), helper.getView(R.id.goodsListedView));
        String url = item.getBigImg();
        // An image field may hold several comma-separated URLs; only the first is loaded, so
        // "a.jpg,b.jpg" becomes "a.jpg".
        if (!TextUtils.isEmpty(url) && url.contains(","))
            url = url.split(",")[0];
        ImageLoader.loadOssRoundImage(mContext, url, helper.getView(R.id.goodsImageView));

        //video play
        if ("HAVE_VIDEO".equals(item.getIsHaveVideo())){
            helper.setVisible(R.id.iv_playpause,true);
        }else{
            helper.setVisible(R.id.iv_playpause,false);
        }

        // The inventory row is always hidden in this list.
        helper.setGone(R.id.ll_inventory, false);
        ProductUtils.setCheapPriceFunction(helper.getView(R.id.goodsPriceView), helper.getView(R.id.cheapPriceView), item, false, true);

        ProductUtils.setFreeShippingLogoVisibleFunctionInDoubleRecyclerView(helper.getView(R.id.productFreeShippingLogoView)
                , helper.getAdapterPosition() - getHeaderLayoutCount()
                , getData(), false);

        // This must run after every text and visibility is set above, because it measures the
        // current texts.
        setupPriceTextLines(helper, helper.getView(R.id.goodsPriceView), helper.getView(R.id.goodsListedView), helper.getView(R.id.cheapPriceView), helper.getView(R.id.layoutCheapPrice), helper.getView(R.id.priceLayout));
    }

    /**
     * 适配价格前缀，折扣价格的长度，导致的显示异常问题
     */
    private void setupPriceTextLines(BaseViewHolder helper, TextView goodsPriceView, TextView goodsListedView, TextView cheapPriceView, LinearLayout layoutCheapPrice, LinearLayout priceLayout) {
        //价格和折扣价格的布局宽度
        float mPriceWidth = goodsPriceView.getPaint().measureText(goodsPriceView.getText().toString());
        // Measures the discount text as it stands now, even when that view is hidden; its
        // visibility is checked separately below.
        float mCheapPriceWidth = cheapPriceView.getPaint().measureText(cheapPriceView.getText().toString());


        //价格前缀的文本宽度
        TextView goodsPricePrefixView = helper.getView(R.id.goodsPricePrefixView);
        //价格前缀布局的宽度
        int pricePrefixMeasureWidth = 0;
        // The prefix width is measured once per view with unbounded specs, giving its natural
        // size, and is then cached in the tag so later binds skip measuring.
        if (goodsPricePrefixView.getTag() instanceof Integer) {
            pricePrefixMeasureWidth = (int) goodsPricePrefixView.getTag();
        } else {
            goodsPricePrefixView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            pricePrefixMeasureWidth = goodsPricePrefixView.getMeasuredWidth();
            goodsPricePrefixView.setTag(pricePrefixMeasureWidth);
        }
        //已上架标签的宽度
        ViewGroup.MarginLayoutParams layoutParamsListed = (ViewGroup.MarginLayoutParams) goodsListedView.getLayoutParams();
        // The label width counts its text, its compound padding and its horizontal margins, which
        // is all the room it takes in the row.
        float mListedWidth = goodsListedView.getPaint().measureText(goodsListedView.getText().toString()) + goodsListedView.getCompoundPaddingLeft() + goodsListedView.getCompoundPaddingRight() +
                layoutParamsListed.leftMargin + layoutParamsListed.rightMargin;

        TextView copyGoodsListedView = helper.getView(R.id.copyGoodsListedView);
        // The label moves when the room left after the prefix cannot hold both the price and the
        // label. For example, with width 465 and prefix 60, a price of 250 plus a label of 180
        // (430) is more than 405, so the label moves.
        if (itemPriceWidth - pricePrefixMeasureWidth < mPriceWidth + mListedWidth ) {
            // The copy takes the label's visibility, so a label that makeShowOrHideListText hid
            // stays hidden after the move.
            copyGoodsListedView.setVisibility(goodsListedView.getVisibility());
            copyGoodsListedView.setText(goodsListedView.getText());
            goodsListedView.setVisibility(View.GONE);
            // When a visible discount and the label fit side by side across the full column, they
            // share one horizontal line and the copy fills the remaining width; otherwise they are
            // stacked and the copy wraps its text.
            if (itemPriceWidth > mCheapPriceWidth + mListedWidth  && cheapPriceView.getVisibility() == View.VISIBLE) {
                layoutCheapPrice.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) copyGoodsListedView.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                copyGoodsListedView.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) copyGoodsListedView.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                copyGoodsListedView.setLayoutParams(layoutParams);
                layoutCheapPrice.setOrientation(LinearLayout.VERTICAL);
            }
        }else {
            // Hides the copy, since recycled views may still hold the moved layout. The label keeps
            // the visibility that makeShowOrHideListText gave it.
            copyGoodsListedView.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds IndexProductBean items to the cheap-product row layout. Each row shows a name, a
 * listed-count label, sale and cheap prices, the first image, a video icon, and free-shipping and
 * personalization badges. The bExistOldPrice flag is recomputed by checkExistOldPrice in the
 * constructor and after replaceData, setNewData, single-item addData and remove. convert reads
 * that flag to decide how cheapPriceView is hidden. If no item in the list has a cheap price, the
 * view is removed on every row; otherwise it is mostly hidden in place.
 */
package com.cj.dropshipping.dataCore.adapter.index;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.realm.IndexProductBean;

import java.util.Collection;
import java.util.List;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.adapter.BaseCenterAdapter;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

public class IndexCheapProductAdapter extends BaseCenterAdapter<IndexProductBean, BaseViewHolder> {

    /**
     * True when at least one item in the current list passes ProductUtils.bCheapPriceFunction;
     * false for an empty list.
     */
    private boolean bExistOldPrice;

    public IndexCheapProductAdapter(List<IndexProductBean> data) {
        super(R.layout.recycler_item_index_cheap_product, data);
        checkExistOldPrice();
    }

    /**
     * Resets the flag, then scans the list and stops at the first item with a cheap price, so one
     * match is enough to set it.
     */
    private void checkExistOldPrice() {
        bExistOldPrice = false;
        List<IndexProductBean> data = getData();
        for (IndexProductBean bean : data) {
            boolean bCheap = ProductUtils.bCheapPriceFunction(bean.getSellPrice(), bean.getNowPrice(), bean.getSellDiscount());
            if (bCheap) {
                bExistOldPrice = true;
                break;
            }
        }
    }

    /**
     * Left empty; every label this row needs is resolved in convert through mMLHelper.
     */
    @Override
    protected void setMultiLanguage(BaseViewHolder helper, IndexProductBean item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, IndexProductBean item) {

        // The listed-count text is built from both the label_product_list and label_product_lists
        // strings, each looked up through mMLHelper from the bundled resource and its language
        // code, plus the item's num and published values.
        String inventory = ProductUtils.getProductListNumberLabel(mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_product_list), LanguageCodeConstants.label_product_list),
                mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_product_lists), LanguageCodeConstants.label_product_lists),
                item.getNum(), item.getPublished());
        String mName = mMLHelper.getMultiStringLabelFromServiceSafyly(item.getNameEn(), item.getNameVal());

        // Both name views get the same text; the badge block below decides which one is shown.
        helper.setText(R.id.goodsNameView, mName)
                .setText(R.id.goodsNameView2, mName)
                .setText(R.id.goodsListedView, inventory);
        ProductUtils.makeShowOrHideListText(item.getIsAut(), helper.getView(R.id.goodsListedView));

        TextView goodsPriceView = helper.getView(R.id.goodsPriceView);
        TextView cheapPriceView = helper.getView(R.id.cheapPriceView);
        // Fills goodsPriceView and cheapPriceView from sell price, now price and discount; the end
        // of convert later reads the text left in goodsPriceView.
        ProductUtils.setCheapPriceFunction(goodsPriceView, cheapPriceView, item.getSellPrice(), item.getNowPrice(), item.getSellDiscount(), false, true);

        String goodsImg = item.getBigImg();
        // Falls back to the lower-case getBigimg field when getBigImg is null or empty.
        if (TextUtils.isEmpty(goodsImg)) {
            goodsImg = item.getBigimg();
        }

        // The image field may hold several comma-separated URLs and only the first is loaded, so
        // "a.jpg,b.jpg" becomes "a.jpg".
        if (!TextUtils.isEmpty(goodsImg) && goodsImg.contains(",")) {
            goodsImg = goodsImg.split(",")[0];
        }
        ImageLoader.loadOssRoundImage(mContext, goodsImg, helper.getView(R.id.goodsImageView));

        // 视频入口
        if ("HAVE_VIDEO".equals(item.getIsHaveVideo())) {
            // With no video, setVisible(false) leaves the play icon invisible but still taking its
            // space.
            helper.setVisible(R.id.iv_playpause, true);
        } else {
            helper.setVisible(R.id.iv_playpause, false);
        }

        TextView goodsNameView = helper.getView(R.id.goodsNameView);
        TextView goodsNameView2 = helper.getView(R.id.goodsNameView2);
        helper.setGone(R.id.productFreeShippingLogoView, item.isbShowFreeShippingLogo()); // 免费运输的商品
        helper.setGone(R.id.podView, TextUtils.equals(item.getIsPersonalized(), "1")); // pod可以定制

        // goodsNameView is used when either badge shows and goodsNameView2 otherwise; both
        // branches set both views because a recycled holder may come from a row of the other kind.
        if (item.isbShowFreeShippingLogo() || TextUtils.equals(item.getIsPersonalized(), "1")) {
            goodsNameView.setVisibility(View.VISIBLE);
            goodsNameView2.setVisibility(View.GONE);
        } else {
            goodsNameView.setVisibility(View.GONE);
            goodsNameView2.setVisibility(View.VISIBLE);
        }
        // No item in the list has a cheap price, so the view is removed and the row loses that
        // line.
        if (!bExistOldPrice) {
            helper.setGone(R.id.cheapPriceView, false);
        } else {
            // Rows without their own cheap price hide the view in place, keeping its line.
            boolean bCheapPriceFunction = ProductUtils.bCheapPriceFunction(item.getSellPrice(), item.getNowPrice(), item.getSellDiscount());
            helper.setVisible(R.id.cheapPriceView, bCheapPriceFunction);
            // If this item has no cheap price and its trimmed price text exceeds 10 characters,
            // the view is removed instead. An 11-character price takes this path; a 10-character
            // price stays invisible.
            if (goodsPriceView.getText().toString().trim().length() > 10 && !bCheapPriceFunction) {
                helper.setGone(R.id.cheapPriceView, false);
            }
        }
    }

    /**
     * Each mutator lets super change the list first and then rescans, so bExistOldPrice matches
     * the new contents.
     */
    @Override
    public void replaceData(Collection<? extends IndexProductBean> newData) {
        super.replaceData(newData);
        checkExistOldPrice();
    }

    @Override
    public void setNewData(List<IndexProductBean> newData) {
        super.setNewData(newData);
        checkExistOldPrice();
    }

    @Override
    public void addData(IndexProductBean newData) {
        super.addData(newData);
        checkExistOldPrice();
    }

    @Override
    public void remove(int position) {
        super.remove(position);
        checkExistOldPrice();
    }
}

/*
 * Binds IndexProductBean items to the new-product row layout. Each row shows a name, a
 * listed-count label, sale and cheap prices, the first image, a video icon and a free-shipping
 * badge. The bExistFreeShippingLogo flag is recomputed by checkExistFreeShippingLogo in the
 * constructor and after replaceData, setNewData, both addData forms and remove. convert reads that
 * flag. If no item shows the free-shipping logo, the badge is removed on every row; otherwise rows
 * without it hide the badge in place.
 */
package com.cj.dropshipping.dataCore.adapter.index;

import android.text.TextUtils;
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

public class IndexNewProductAdapter extends BaseCenterAdapter<IndexProductBean, BaseViewHolder> {

    /**
     * True when at least one non-null item has isbShowFreeShippingLogo set; false for an empty
     * list.
     */
    private boolean bExistFreeShippingLogo;

    public IndexNewProductAdapter(List<IndexProductBean> data) {
        super(R.layout.recycler_item_index_new_product, data);
        checkExistFreeShippingLogo();
    }

    /**
     * Resets the flag, then scans the list, skipping null entries and stopping at the first item
     * that shows the logo.
     */
    private void checkExistFreeShippingLogo() {
        bExistFreeShippingLogo = false;
        List<IndexProductBean> data = getData();
        for (IndexProductBean indexProductBean : data) {
            if (indexProductBean != null && indexProductBean.isbShowFreeShippingLogo()) {
                bExistFreeShippingLogo = true;
                break;
            }
        }
    }

    @Override
    protected void setMultiLanguage(BaseViewHolder helper, IndexProductBean item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, IndexProductBean item) {
        String inventory = ProductUtils.getProductListNumberLabel(mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_product_list), LanguageCodeConstants.label_product_list),
                mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_product_lists), LanguageCodeConstants.label_product_lists),
                item.getNum(), item.getPublished());
        String mName = mMLHelper.getMultiStringLabelFromServiceSafyly(item.getNameEn(), item.getNameVal());
        // goodsPriceView gets getTrueSellPrice here, and that same value, not getSellPrice, is
        // what setCheapPriceFunction receives below.
        helper.setText(R.id.goodsNameView, mName)
                .setText(R.id.goodsPriceView, item.getTrueSellPrice())
                .setText(R.id.goodsListedView, inventory);
        // Visibility of the listed label follows item.getIsAut().
        ProductUtils.makeShowOrHideListText(item.getIsAut(), helper.getView(R.id.goodsListedView));
        TextView goodsPriceView = helper.getView(R.id.goodsPriceView);
        TextView cheapPriceView = helper.getView(R.id.cheapPriceView);
        ProductUtils.setCheapPriceFunction(goodsPriceView, cheapPriceView, item.getTrueSellPrice(), item.getNowPrice(), item.getSellDiscount(), false, true);
        // The image comes from getBigImg, or from getBigimg when that is null or empty; then only
        // the first of any comma-separated URLs is kept.
        String goodsImg = item.getBigImg();
        if (TextUtils.isEmpty(goodsImg)) {
            goodsImg = item.getBigimg();
        }

        if (!TextUtils.isEmpty(goodsImg) && goodsImg.contains(",")) {
            goodsImg = goodsImg.split(",")[0];
        }
        ImageLoader.loadOssRoundImage(mContext, goodsImg, helper.getView(R.id.goodsImageView));

        // 视频入口
        if ("HAVE_VIDEO".equals(item.getIsHaveVideo())) {
            // With no video, the icon goes invisible and keeps its space.
            helper.setVisible(R.id.iv_playpause, true);
        } else {
            helper.setVisible(R.id.iv_playpause, false);
        }

        // 免费运输的商品
        if (!bExistFreeShippingLogo) {
            // No item in the list has the logo, so the badge is removed and takes no space on any
            // row.
            helper.setGone(R.id.productFreeShippingLogoView, false);
        } else {
            // At least one item has the logo, so rows without it make the badge invisible and keep
            // its space, giving every row the same badge slot.
            helper.setVisible(R.id.productFreeShippingLogoView, item.isbShowFreeShippingLogo());
        }
    }


    /**
     * As with the other mutators, super runs first so the rescan sees the updated list.
     */
    @Override
    public void replaceData(Collection<? extends IndexProductBean> newData) {
        super.replaceData(newData);
        checkExistFreeShippingLogo();
    }

    @Override
    public void setNewData(List<IndexProductBean> newData) {
        super.setNewData(newData);
        checkExistFreeShippingLogo();
    }

    @Override
    public void addData(IndexProductBean newData) {
        super.addData(newData);
        checkExistFreeShippingLogo();
    }

    @Override
    public void addData(Collection<? extends IndexProductBean> newData) {
        super.addData(newData);
        checkExistFreeShippingLogo();
    }

    @Override
    public void remove(int position) {
        super.remove(position);
        checkExistFreeShippingLogo();
    }
}

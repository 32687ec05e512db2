/*
 * Binds IndexProductBean items into trending-product cards directly on BaseQuickAdapter, without
 * the multi-language helper. Each card gets the English name, price, discount price, a simple
 * listed count, the first image, a video icon, and free-shipping and personalized markers. The
 * name is written into two views and only one is shown, chosen from the marker flags. The
 * data-changing overrides at the end pass straight to the base class.
 */
package com.cj.dropshipping.dataCore.adapter.index;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.realm.IndexProductBean;

import java.util.Collection;
import java.util.List;

import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

/**
 * Class   名称：IndexTrendingProductAdapter
 * Class说明：Trending Products
 */
public class IndexTrendingProductAdapter extends BaseQuickAdapter<IndexProductBean, BaseViewHolder> {

    public IndexTrendingProductAdapter(List<IndexProductBean> data) {
        super(R.layout.recycler_item_index_trending_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexProductBean product) {

        // The same name goes into both name views, so the switch at the end only toggles
        // visibility.
        helper.setText(R.id.goodsNameView, product.getNameEn())
                .setText(R.id.goodsNameView2, product.getNameEn())
                .setText(R.id.goodsPriceView, product.getTrueSellPrice())
                .setText(R.id.goodsListedView, ProductUtils.getProductListNumberLabelSimple(product.getNum(), product.getPublished()));

        TextView cheapPriceTv = helper.getView(R.id.goodsPriceView);
        TextView saleCheapPriceTv = helper.getView(R.id.cheapPriceView);

        ProductUtils.setCheapPriceFunction(cheapPriceTv, saleCheapPriceTv, product.getTrueSellPrice(), product.getNowPrice(), product.getSellDiscount(), false, true);
        ProductUtils.makeShowOrHideListText(product.getIsAut(), helper.getView(R.id.goodsListedView));

        // getBigImg is tried first, with getBigimg as the fallback. Only the first comma-separated
        // entry is loaded.
        String listImg = product.getBigImg();
        if (TextUtils.isEmpty(listImg)) {
            listImg = product.getBigimg();
        }
        if (!TextUtils.isEmpty(listImg) && listImg.contains(",")) {
            listImg = listImg.split(",")[0];
        }
        ImageLoader.loadOssRoundImage(mContext, listImg, helper.getView(R.id.goodsImageView));

        // setVisible(false) makes the icon INVISIBLE, so it still takes its space.
        if ("HAVE_VIDEO".equals(product.getIsHaveVideo())) {
            helper.setVisible(R.id.iv_playpause, true);
        } else {
            helper.setVisible(R.id.iv_playpause, false);
        }

        TextView goodsNameView = helper.getView(R.id.goodsNameView);
        TextView goodsNameView2 = helper.getView(R.id.goodsNameView2);
        helper.setGone(R.id.productFreeShippingLogoView, product.isbShowFreeShippingLogo());
        // A null or any value other than "1" hides the personalized marker.
        helper.setGone(R.id.podView, TextUtils.equals(product.getIsPersonalized(), "1"));

        // goodsNameView shows when either marker is visible, otherwise goodsNameView2. This test
        // repeats the two flags used just above, so both places must change together.
        if (product.isbShowFreeShippingLogo() || TextUtils.equals(product.getIsPersonalized(), "1")) {
            goodsNameView.setVisibility(View.VISIBLE);
            goodsNameView2.setVisibility(View.GONE);
        } else {
            goodsNameView.setVisibility(View.GONE);
            goodsNameView2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each of these four overrides only calls the base-class method and adds no behaviour.
     */
    @Override
    public void replaceData(Collection<? extends IndexProductBean> newData) {
        super.replaceData(newData);
    }

    @Override
    public void setNewData(List<IndexProductBean> data) {
        super.setNewData(data);
    }

    @Override
    public void addData(IndexProductBean data) {
        super.addData(data);
    }

    @Override
    public void remove(int position) {
        super.remove(position);
    }
}

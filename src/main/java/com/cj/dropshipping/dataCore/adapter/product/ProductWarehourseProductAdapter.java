/*
 * Binds product cards for the warehouse product list: name, price, listing count label, first
 * image, video badge, discount price and free-shipping logo. The work matches the Thai warehouse
 * adapter, except that this one has no inventory hiding and no measuring of the price row.
 */
package com.cj.dropshipping.dataCore.adapter.product;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

/**
 * 封装了基本的商品信息列表布局
 */
@SuppressWarnings("all")
public class ProductWarehourseProductAdapter extends BaseQuickAdapter<NormalCJProductInfoPojo, BaseViewHolder> {
    public ProductWarehourseProductAdapter(List<NormalCJProductInfoPojo> data) {
        super(R.layout.recycler_item_index_warehourse_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NormalCJProductInfoPojo item) {
        helper.setText(R.id.goodsNameView, item.getNameEn())
                .setText(R.id.goodsPriceView, item.getOriginSellPrice())
                .setText(R.id.goodsListedView, ProductUtils.getProductListNumberLabelSimple(item.getNum()));
        ProductUtils.makeShowOrHideListText(item.getIsAut(), helper.getView(R.id.goodsListedView));
        String url = item.getBigImg();
        // Only the first of several comma-separated image URLs is loaded.
        if (!TextUtils.isEmpty(url) && url.contains(","))
            url = url.split(",")[0];
        ImageLoader.loadOssRoundImage(mContext, url, helper.getView(R.id.goodsImageView));

        //video play
        if ("HAVE_VIDEO".equals(item.getIsHaveVideo())){
            helper.setVisible(R.id.iv_playpause,true);
        }else{
            helper.setVisible(R.id.iv_playpause,false);
        }

        ProductUtils.setCheapPriceFunction(helper.getView(R.id.goodsPriceView), helper.getView(R.id.cheapPriceView), item, false, true);

        // The header count is subtracted so that the position indexes the data list passed
        // alongside it.
        ProductUtils.setFreeShippingLogoVisibleFunctionInDoubleRecyclerView(helper.getView(R.id.productFreeShippingLogoView)
                , helper.getAdapterPosition() - getHeaderLayoutCount()
                , getData());
    }
}

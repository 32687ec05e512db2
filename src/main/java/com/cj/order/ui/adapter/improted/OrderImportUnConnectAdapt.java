/*
 * Binds products that have no link to a catalog item, one per row, showing the shop's name, SKU,
 * store name and price. Only the first entry of a comma-separated image string is loaded, e.g.
 * "a.jpg,b.jpg" loads "a.jpg"; a null item leaves the row as bound before.
 */
package com.cj.order.ui.adapter.improted;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;

import java.util.List;

import moudle.cj.common.dataCore.pojo.GetUnConnectProductResponse;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;

public class OrderImportUnConnectAdapt extends BaseQuickAdapter<GetUnConnectProductResponse.DataBean, BaseViewHolder> {
    public OrderImportUnConnectAdapt(final List<GetUnConnectProductResponse.DataBean> data) {
        super(R.layout.recycler_item_order_unconnect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUnConnectProductResponse.DataBean item) {
        if(null == item)
            return;

        helper.setText(R.id.tv_description, item.getShopProductName());
        helper.setText(R.id.skuView, item.getShopSku());
        helper.setText(R.id.storeNameView, item.getStoreName());
        // The shop price goes through the floor-mode money formatter and is wrapped in the
        // money_how template.
        helper.setText(R.id.priceView, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getShopPrice())));
        String imageUrl = item.getShopProductImg();
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains(",")) {
            String[] imageArr = imageUrl.split(",");
            if (imageArr.length > 0) {
                imageUrl = imageArr[0];
            }
        }
        ImageLoader.loadOssRoundImage(mContext, imageUrl, helper.getView(R.id.iv_img));
    }
}

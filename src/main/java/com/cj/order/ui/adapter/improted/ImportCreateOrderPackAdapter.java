/*
 * Binds each packaging item of an imported product to a bundle-detail row. The row shows its name,
 * SKU, price, weight and first image, and the quantity is fixed at one per row.
 */
package com.cj.order.ui.adapter.improted;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportProductByVidsResponse;
import com.orhanobut.logger.Logger;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;

public class ImportCreateOrderPackAdapter extends BaseQuickAdapter<OrderImportProductByVidsResponse.DataBean.PackOutputVoListBean, BaseViewHolder> {

    public ImportCreateOrderPackAdapter(List<OrderImportProductByVidsResponse.DataBean.PackOutputVoListBean> data) {
        super(R.layout.dialog_recycler_item_cart_bundle_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderImportProductByVidsResponse.DataBean.PackOutputVoListBean item) {
        if (item != null) {
            // Weight is cast to int, which drops the fraction, so 12.9 becomes 12g.
            helper
                    .setText(R.id.tv_desc, item.getNameEn())
                    .setText(R.id.tv_sku, item.getSku())
                    .setText(R.id.tv_price, mContext.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(item.getSellPrice())))
                    .setText(R.id.tv_quantity, "x1")
                    .setText(R.id.tv_weight, ((int)item.getWeight()) + "g");

            String imgurl = item.getImg();
            // The image field may hold several URLs joined by commas, and only the first is
            // loaded: "a.jpg,b.jpg" loads "a.jpg", while a value without a comma is used whole.
            if (!TextUtils.isEmpty(imgurl) && imgurl.contains(",")) {
                String[] imgArr = imgurl.split(",");
                if (imgArr.length > 0) {
                    imgurl = imgArr[0];
                }
            }
            // Logs the chosen URL at error level on every bind.
            Logger.e(imgurl);
            ImageLoader.loadOssRoundImage(mContext, imgurl, (ImageView) helper.getView(R.id.iv_product));
        }
    }
}

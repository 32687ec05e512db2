/*
 * Binds the product thumbnails of one imported order. Each non-null cell loads a rounded image.
 * When the order has more products than fit, the fourth cell carries a mask and a total-count
 * label. The caller supplies that total through the constructor or setSize.
 */
package com.cj.order.ui.adapter.order.impt;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportListResponse;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;

public class OrderImportMainProductAdapt extends BaseQuickAdapter<OrderImportListResponse.DataBean.ContentBean.ProductListBean, BaseViewHolder> {

    int size;
    private static final int ITEM_MAX = 4;

    public OrderImportMainProductAdapt(int size, List<OrderImportListResponse.DataBean.ContentBean.ProductListBean> data) {
        super(R.layout.recycler_item_order_import_main_product, data);
        this.size = size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderImportListResponse.DataBean.ContentBean.ProductListBean item) {
        if (item != null) {
            // Falls back to the shop product image when the product image is null or empty.
            if (!TextUtils.isEmpty(item.getProductImg())) {
                ImageLoader.loadOssRoundImage(mContext, item.getProductImg(), (ImageView) helper.getView(R.id.iv_img));
            } else {
                ImageLoader.loadOssRoundImage(mContext, item.getShopProductImg(), (ImageView) helper.getView(R.id.iv_img));
            }
            // The overlay shows only at position 3 when size exceeds 4. For example, size 7 puts
            // it, with the 7 count, on the fourth cell, while size 4 shows it on no cell.
            helper.setGone(R.id.iv_mask, size > ITEM_MAX && helper.getAdapterPosition() == ITEM_MAX - 1)
                    .setGone(R.id.tv_goods_total, size > ITEM_MAX && helper.getAdapterPosition() == ITEM_MAX - 1);

            helper.setText(R.id.tv_goods_total, mContext.getString(R.string.label_counts_in_pieces, size));

        }
    }
}

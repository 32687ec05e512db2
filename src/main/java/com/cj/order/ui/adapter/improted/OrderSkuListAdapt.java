/*
 * Binds each product row in a list, showing its English name, pack weight and price formatted by
 * ProductUtils, and the first image from its comma-separated big-image field. Taps on the row's
 * select view are passed to the registered SelectCallback with the row's position, so the owning
 * screen decides what to open.
 */
package com.cj.order.ui.adapter.improted;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportAssignProductListResponse;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

public class OrderSkuListAdapt extends BaseQuickAdapter<OrderImportAssignProductListResponse.DataBean.ContentBean, BaseViewHolder> {
    /**
     * Must be set through setSelectCallback before the user taps a select view, because the click
     * handler calls it without a null check.
     */
    SelectCallback selectCallback;

    public void setSelectCallback(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    public OrderSkuListAdapt(List<OrderImportAssignProductListResponse.DataBean.ContentBean> data) {
        super(R.layout.recycler_item_order_import_sku_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderImportAssignProductListResponse.DataBean.ContentBean item) {
        if (item == null) return;
        helper.setText(R.id.tv_description, item.getNameEn());
        helper.setText(R.id.weightView,
                ProductUtils.getImportCreateOrderPackWeight(item.getPackWeight())
        );
        helper.setText(R.id.priceView,
                ProductUtils.getImportCreateOrderPrice(item.getSellPrice())
        );

        // Only the first of several comma-separated URLs is shown; a value without a comma is
        // loaded as is.
        String imgUrl = item.getBigImg();
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains(",")) {
            String[] imgs = imgUrl.split(",");
            if (imgs.length > 0)
                imgUrl = imgs[0];
        }
        ImageLoader.loadOssRoundImage(mContext, imgUrl, (ImageView) helper.getView(R.id.iv_img));

        helper.getView(R.id.selectView)
                .setOnClickListener(v -> {
                    // The position is read when the click happens, not at bind time, so it follows
                    // later moves; RecyclerView can report NO_POSITION (-1) while the row is being
                    // removed.
                    selectCallback.showProductListDialog(helper.getAdapterPosition());
                });
    }

    public interface SelectCallback {
        void showProductListDialog(int position);
    }
}

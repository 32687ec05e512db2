/*
 * Lists the shops to choose from for an order import, striping the rows and marking the shop whose
 * id equals the one passed to the constructor.
 */
package com.cj.order.ui.adapter.order.impt;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;

import java.util.List;

public class OrderImportShopAdapt extends BaseQuickAdapter<OrderImportQueryOrderResponse.ResultBean.ShopsBean, BaseViewHolder> {

    /**
     * Selected shop id, set only in the constructor.
     */
    String cur;

    public OrderImportShopAdapt(List<OrderImportQueryOrderResponse.ResultBean.ShopsBean> shops, String id) {
        super(R.layout.recycler_item_order_import_shop, shops);
        cur = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderImportQueryOrderResponse.ResultBean.ShopsBean item) {
        helper.setText(R.id.tv_shop_name, item.getName());
        // Striping is the reverse of the ship-method list: even positions are white and odd ones
        // themed.
        if (helper.getAdapterPosition() % 2 != 1) {
            helper.itemView.setBackgroundResource(moudle.cj.common.R.color.color_white);
        } else {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, moudle.cj.common.R.color.bg_theme));
        }

        // TextUtils.equals treats two nulls as equal, so a null id marks any shop whose id is also
        // null.
        if (TextUtils.equals(cur, item.getId())) {
            helper.setGone(R.id.iv_checked, true);
        } else {
            helper.setGone(R.id.iv_checked, false);
        }

    }
}

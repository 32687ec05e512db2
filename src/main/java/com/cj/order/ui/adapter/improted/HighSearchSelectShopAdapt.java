/*
 * Shows each third-party store as a row with its name and a selected icon that follows the item's
 * own selection flag.
 */
package com.cj.order.ui.adapter.improted;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.GetOrderThirdListResponse;

import java.util.List;

public class HighSearchSelectShopAdapt extends BaseQuickAdapter<GetOrderThirdListResponse.DataBean, BaseViewHolder> {

    public HighSearchSelectShopAdapt(List<GetOrderThirdListResponse.DataBean> data) {
        super(R.layout.dialog_recycler_item_order_select_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetOrderThirdListResponse.DataBean item) {
        if (item == null) return;
        helper.setText(R.id.tv_shop_name, item.getStoreName());
        // setVisible hides with INVISIBLE, not GONE, so the icon keeps its space and rows stay
        // aligned whether selected or not.
        helper.setVisible(R.id.iv_selected_icon, item.isShopSelect() ? true : false);
    }
}

/*
 * Renders order-status filter chips: each label is the item description followed by a count label
 * from OrderLocalDataUtils, and the item's selected flag switches the text colour and outline
 * between orange and gray.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.order.dataCore.pojo.OrderZFFilterResponse;
import com.cj.order.utils.OrderLocalDataUtils;

import java.util.List;

public class ZFOrderFilterAdapter extends BaseQuickAdapter<OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean, BaseViewHolder> {

    public ZFOrderFilterAdapter(List<OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean> data) {
        super(R.layout.recycler_item_zf_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderZFFilterResponse.DataBean.OrderTypeBean.OrderStatusFilterItemSetBean item) {
        if(item != null){
            helper.setText(R.id.productNameView,item.getDesc()+ OrderLocalDataUtils.getTabTitleCountLabelCanZero(item.getCount()));
            TextView tv = ((TextView)helper.getView(R.id.productNameView));
            // The colour and the background are set in both branches, so a recycled chip never
            // keeps the selection style of the item it showed before.
            tv.setTextColor(mContext.getResources().getColor(item.isbSel()?R.color.text_label_orange:R.color.text_label_gray33));
            tv.setBackgroundResource(item.isbSel()?R.drawable.bg_rectangle_stroke_orange_corners_x4:R.drawable.bg_rectangle_stroke_gray_conners_x4_zf);
        }
    }
}

/*
 * Binds a list of logistics tracking events as a vertical timeline, with the first row highlighted
 * in orange, the rest in gray, and the connecting line hidden after the last row.
 */
package com.cj.order.ui.adapter.dropshipping;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderLogisticsResponse;

import java.util.List;

import moudle.cj.common.utils.DateUtils;

public class DropshippingTranslateRouteAdapter extends BaseQuickAdapter<OrderLogisticsResponse.DataBean.EventsBean, BaseViewHolder> {
    private boolean bComplete = true;

    public void setbComplete(boolean bComplete) {
        this.bComplete = bComplete;
    }

    public DropshippingTranslateRouteAdapter(List<OrderLogisticsResponse.DataBean.EventsBean> data) {
        super(R.layout.recycler_item_order_dropshipping_translate_route, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderLogisticsResponse.DataBean.EventsBean item) {

        if (item == null) {
            return;
        }
        // Each row shows the status, or the in-transit label when the status is empty, then the
        // content on a second line.
        helper.setText(R.id.tv_info, String.format("%s\n%s",
                TextUtils.isEmpty(item.getStatus()) ? mContext.getString(R.string.label_in_transit) : item.getStatus(),
                item.getContent()));

        // The time string is parsed and reformatted; an empty time clears the date so a recycled
        // row does not keep an earlier one.
        if (!TextUtils.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_date, DateUtils.getDateToStringEnMonthHHmmSS(DateUtils.getStringToCurrentTime(item.getTime())));
        } else {
            helper.setText(R.id.tv_date, "");
        }

        // Position 0 is styled as the latest event; both branches set every color and icon because
        // rows are recycled.
        if (helper.getAdapterPosition() == 0) {
            helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(moudle.cj.common.R.color.text_label_orange));
            helper.setTextColor(R.id.tv_info, mContext.getResources().getColor(moudle.cj.common.R.color.text_label_orange));
            helper.setImageResource(R.id.iv_node, R.mipmap.ic_smart_agent_translate_route_line_node_orange);
        } else {
            helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(moudle.cj.common.R.color.text_label_gray));
            helper.setTextColor(R.id.tv_info, mContext.getResources().getColor(moudle.cj.common.R.color.text_label_gray));
            helper.setImageResource(R.id.iv_node, R.mipmap.ic_smart_agent_translate_route_line_node);
        }
        // setVisible makes the view INVISIBLE rather than GONE, so the last row keeps the line's
        // space while hiding it.
        helper.setVisible(R.id.v_line, helper.getAdapterPosition() != getItemCount() - 1);
    }
}

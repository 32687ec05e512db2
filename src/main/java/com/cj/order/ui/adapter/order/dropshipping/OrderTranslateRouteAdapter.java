/*
 * Draws each step of a shipment route as a timeline row, with that step's status text and date.
 * The first row is labeled delivered when setbComplete(true) was called, and it is highlighted in
 * orange when the list has more than one row; every other row is gray.
 */
package com.cj.order.ui.adapter.order.dropshipping;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderTranslateResultBean;

import java.util.List;

import moudle.cj.common.utils.DateUtils;

public class OrderTranslateRouteAdapter extends BaseQuickAdapter<OrderTranslateResultBean.ResultBean.RouteBean, BaseViewHolder> {

    /**
     * Set before binding; it only changes the label of the row at position 0.
     */
    private boolean bComplete;

    public OrderTranslateRouteAdapter(List<OrderTranslateResultBean.ResultBean.RouteBean> mData) {
        super(R.layout.recycler_item_order_translate_route, mData);
    }

    public void setbComplete(boolean bComplete) {
        this.bComplete = bComplete;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTranslateResultBean.ResultBean.RouteBean item) {

        // Every row starts with the in-transit label above its remark.
        helper.setText(R.id.tv_info, String.format("%s\n%s",  mContext.getString(R.string.label_in_transit), item.getRemark()));
        if (0 == helper.getAdapterPosition() && bComplete) {//已经送达
            helper.setText(R.id.tv_info, String.format("%s\n%s",  mContext.getString(R.string.label_delivered), item.getRemark()));
        }
        // A single-row route stays gray, since the highlight needs a second row.
        if (0 == helper.getAdapterPosition() && getData().size() > 1) {
            helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(moudle.cj.common.R.color.text_label_orange));
            helper.setTextColor(R.id.tv_info, mContext.getResources().getColor(moudle.cj.common.R.color.text_label_orange));
            helper.setBackgroundColor(R.id.v_line, mContext.getResources().getColor(moudle.cj.common.R.color.text_label_orange));
            helper.setImageResource(R.id.iv_node, R.mipmap.ic_smart_agent_translate_route_line_node_orange);
        } else {
            helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(moudle.cj.common.R.color.text_label_gray));
            helper.setTextColor(R.id.tv_info, mContext.getResources().getColor(moudle.cj.common.R.color.text_label_gray));
            helper.setBackgroundColor(R.id.v_line, mContext.getResources().getColor(moudle.cj.common.R.color.text_label_gray11));
            helper.setImageResource(R.id.iv_node, R.mipmap.ic_smart_agent_translate_route_line_node);
        }
        //根据日志返回的数据来确定是否显示日期
        if (item.getEventTimestamp() > 0) {
            helper.setText(R.id.tv_date, DateUtils.getDateToStringEnMonthHHmmSS(item.getEventTimestamp()));
        } else if (!TextUtils.isEmpty(item.getAcceptTime())) {
            long data = DateUtils.getStringToCurrentTime(item.getAcceptTime());
            helper.setText(R.id.tv_date, DateUtils.getDateToStringEnMonthHHmmSS(data));
        } else {
            helper.setText(R.id.tv_date, "");
        }
    }
}

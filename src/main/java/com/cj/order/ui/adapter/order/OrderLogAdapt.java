/*
 * Draws a vertical timeline of order log entries, each showing its date and action text, with the
 * first entry highlighted and the connecting lines cut off at both ends.
 */
package com.cj.order.ui.adapter.order;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderLog;

import java.util.List;

@Deprecated
public class OrderLogAdapt extends BaseQuickAdapter<OrderLog.ResultBean, BaseViewHolder> {
    public OrderLogAdapt(List<OrderLog.ResultBean> data) {
        super(R.layout.recycler_item_order_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderLog.ResultBean item) {
        helper.setText(R.id.dateView, item.getCreateDate())
                .setText(R.id.actionView, item.getLogContent());
        // setGone with false hides the top connector entirely on the first row, while setVisible
        // with false only makes the bottom connectors invisible on the last row, so that row keeps
        // its layout space.
        helper.setGone(R.id.topStickView, helper.getAdapterPosition() == 0 ? false : true);
        helper.setVisible(R.id.bottomStickView, helper.getAdapterPosition() == this.getData().size() - 1 ? false : true);
        helper.setVisible(R.id.bottomStickView2, helper.getAdapterPosition() == this.getData().size() - 1 ? false : true);

        // The first entry gets a filled orange dot and later entries a ring, marking the first
        // item in the data list.
        helper.setBackgroundRes(R.id.circleView, helper.getAdapterPosition() == 0 ? moudle.cj.common.R.drawable.bg_oval_orange : R.drawable.bg_circle_orange_width_2);

        // The first entry's date and action use text_label_gray2 and all other rows
        // text_label_gray, matching the highlighted dot.
        helper.setTextColor(R.id.dateView, helper.getAdapterPosition() == 0 ? ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_gray2) : ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_gray));

        helper.setTextColor(R.id.actionView, helper.getAdapterPosition() == 0 ? ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_gray2) : ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_gray));
    }
}

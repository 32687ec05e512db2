/*
 * Binds each overdue to-do item to a row that shows its payment date, its SKU as the title, its
 * shipping name as the content, and a rounded product image loaded through ImageLoader.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.notify.ToDoOverdue;

import java.util.List;

import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ImageLoader;

public class ToDoOverdueAdapter extends BaseQuickAdapter<ToDoOverdue.ResultBean, BaseViewHolder> {
    public ToDoOverdueAdapter(List<ToDoOverdue.ResultBean> data) {
        super(R.layout.recycler_item_to_do_overdue, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, ToDoOverdue.ResultBean item) {
        // The payment date goes to DateUtils as the millisecond value from getTime().
        helper.setText(R.id.tv_date, DateUtils.getDateToString(item.getPaymentDate().getTime()));
        helper.setText(R.id.tv_title, item.getSku());
        helper.setText(R.id.tv_content, item.getShippingName());

        // The image view is found on itemView directly, not through the holder.
        ImageLoader.loadOssRoundImage2(helper.itemView.getContext(), item.getProduct_img(), (ImageView) helper.itemView.findViewById(R.id.iv));
    }
}

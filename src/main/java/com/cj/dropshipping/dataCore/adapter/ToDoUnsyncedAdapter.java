/*
 * Binds each fulfillment-failed item to an unsynced to-do row that shows its order number, store
 * name and creation date; it registers no clicks.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.notify.ToDoFulfillmentFailed;

import java.util.List;

public class ToDoUnsyncedAdapter extends BaseQuickAdapter<ToDoFulfillmentFailed.ItemBean, BaseViewHolder> {

    public ToDoUnsyncedAdapter(List<ToDoFulfillmentFailed.ItemBean> data) {
        super(R.layout.recycler_item_to_do_unsynced, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, ToDoFulfillmentFailed.ItemBean item) {

        helper.setText(R.id.tv_order_number, item.getORDER_NUMBER());
        helper.setText(R.id.tv_store_order_number, item.getORDER_NUMBER());
        helper.setText(R.id.tv_store_name, item.getSTORE_NAME());
        // getCreateDate() is set as the text as it stands, with no DateUtils formatting here.
        helper.setText(R.id.tv_create_date, item.getCreateDate());
    }



}

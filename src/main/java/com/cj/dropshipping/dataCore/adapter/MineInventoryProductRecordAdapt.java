/*
 * Binds each stock record of one inventory product to a row with its kind, quantity and creation
 * time, shown as the server gave them.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyInventoryProductRecordPojo;

import java.util.List;

/**
 * The in and out records of one inventory product: kind, quantity and time of each.
 */
public class MineInventoryProductRecordAdapt extends BaseQuickAdapter<MyInventoryProductRecordPojo.ResultBean, BaseViewHolder> {

    public MineInventoryProductRecordAdapt(List<MyInventoryProductRecordPojo.ResultBean> data) {
        super(R.layout.recycler_item_inventory_product_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInventoryProductRecordPojo.ResultBean item) {
        helper.setText(R.id.recordTypeView, item.getType());
        // Passed as text because an int given to setText would be taken as a string resource id; a
        // quantity of 5 shows as 5.
        helper.setText(R.id.recordNumView, String.valueOf(item.getNum()));
        helper.setText(R.id.recordTimeView, item.getCreateDate());
    }
}

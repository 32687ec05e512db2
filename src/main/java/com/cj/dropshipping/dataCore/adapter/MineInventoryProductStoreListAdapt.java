/*
 * Lists warehouses to choose from and marks the one held in mineSelectStore with a select icon.
 * The setter does not refresh any rows, so callers change the selection and then notify the
 * adapter for the icon to move.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.order.dataCore.pojo.OrderZFCJWarehouseResponseNew;

import java.util.List;

public class MineInventoryProductStoreListAdapt extends BaseQuickAdapter<OrderZFCJWarehouseResponseNew.DataBean,
        BaseViewHolder> {
    public MineInventoryProductStoreListAdapt(List<OrderZFCJWarehouseResponseNew.DataBean> list) {
        super(R.layout.recycler_item_inventory_store_select, list);
    }


    /**
     * The chosen warehouse; when it is null, no row is marked.
     */
    private OrderZFCJWarehouseResponseNew.DataBean mineSelectStore;

    public OrderZFCJWarehouseResponseNew.DataBean getMineSelectStore() {
        return mineSelectStore;
    }

    public void setMineSelectStore(OrderZFCJWarehouseResponseNew.DataBean mineSelectStore) {
        this.mineSelectStore = mineSelectStore;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderZFCJWarehouseResponseNew.DataBean item) {
        helper.setText(R.id.storeNameView, item.getCjStorageName());


        if (!TextUtils.isEmpty(item.getCjStorageName())) {
            helper.setText(R.id.storeNameView, item.getCjStorageName());
        }

        // The first row hides its divider, so lines appear only between rows.
        if(helper.getAdapterPosition() == 0){
            helper.setGone(R.id.lineView,false);
        }else{
            helper.setGone(R.id.lineView,true);

        }

        // Rows are matched by storage name rather than by object identity, so a newly loaded item
        // with the same name still shows as selected. setVisible(false) makes the icon INVISIBLE,
        // so it keeps its space.
        if (mineSelectStore != null && TextUtils.equals(mineSelectStore.getCjStorageName(), item.getCjStorageName())) {
            helper.setVisible(R.id.selectImageView, true);
        } else {
            helper.setVisible(R.id.selectImageView, false);
        }
    }
}

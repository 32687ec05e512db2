/*
 * Binds each package connected to a variant to a row that shows only its packing variant id; no
 * child clicks are registered, so taps are left to the screen's item click listener.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.ConnectCheckedListResponse;

import java.util.List;

/**
 * The packages connected to a variant, on the create-order package screen.
 */
public class CreateOrderPackageListAdapter extends BaseQuickAdapter<ConnectCheckedListResponse.ResultBean.CheckedListBean, BaseViewHolder> {

    public CreateOrderPackageListAdapter(List<ConnectCheckedListResponse.ResultBean.CheckedListBean> data) {
        super(R.layout.recycler_item_create_order_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConnectCheckedListResponse.ResultBean.CheckedListBean item) {
        helper.setText(R.id.packVidView, item.getPackVid());
    }
}

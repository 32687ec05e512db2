/*
 * Binds each packing variant connected to a product variant to a row that shows its packing
 * variant id; no child clicks are registered here, so taps are left to the screen's item click
 * listener.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.ConnectCheckedListResponse;

import java.util.List;

/**
 * The packing variants already connected to a product variant.
 */
public class PackConnectListAdapter extends BaseQuickAdapter<ConnectCheckedListResponse.ResultBean.CheckedListBean, BaseViewHolder> {

    public PackConnectListAdapter(List<ConnectCheckedListResponse.ResultBean.CheckedListBean> data) {
        super(R.layout.recycler_item_pack_connect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConnectCheckedListResponse.ResultBean.CheckedListBean item) {
        helper.setText(R.id.packSkuView, item.getPackVid());
    }
}

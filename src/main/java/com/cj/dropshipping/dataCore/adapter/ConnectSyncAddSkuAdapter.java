/*
 * Binds each custom SKU entry to a row that shows its SKU text, and registers the delete control
 * and the SKU field as clickable children, so the host's item-child-click listener decides what
 * each tap does.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.ConnectAddSkuBean;

import java.util.List;

/**
 * 同步属性增加自定义sku的adapt
 */
public class ConnectSyncAddSkuAdapter extends BaseQuickAdapter<ConnectAddSkuBean, BaseViewHolder> {

    public ConnectSyncAddSkuAdapter(List<ConnectAddSkuBean> data) {
        super(R.layout.item_connect_sync_add_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConnectAddSkuBean collectionBoxBean) {
        baseViewHolder.setText(R.id.skuNameInputView, collectionBoxBean.getSku());
        // Only registration happens here; removing or editing the entry is left to whatever
        // child-click listener the host sets on this adapter.
        baseViewHolder.addOnClickListener(R.id.deleteView);
        baseViewHolder.addOnClickListener(R.id.skuNameInputView);
    }
}

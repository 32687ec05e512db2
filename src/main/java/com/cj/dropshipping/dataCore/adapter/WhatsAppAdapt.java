/*
 * Lists linked WhatsApp numbers by their waId, and a tap on the disconnect label passes that row's
 * item to onDelete.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppResponse;
import com.cj.dropshipping.R;

import java.util.List;

import moudle.cj.common.utils.OnNoDoubleViewClickListener;

public class WhatsAppAdapt extends BaseQuickAdapter<WhatsAppResponse.DataBean, BaseViewHolder> {
    public WhatsAppAdapt(List<WhatsAppResponse.DataBean> data) {
        super(R.layout.recycler_item_whats_app, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WhatsAppResponse.DataBean item) {
        helper.setText(R.id.numberView, item.getWaId());
        // The listener captures the item bound at this moment and is replaced on every bind, so a
        // recycled row always reports its current item.
        helper.getView(R.id.disConnectLabelView).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onDelete(item);
            }
        });
    }

    /**
     * Does nothing by default; a subclass overrides it to disconnect the given number.
     */
    protected void onDelete(WhatsAppResponse.DataBean item) {
    }
}

/*
 * Shows each string as a row's text, with a divider under every row except the last.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

public class SupportChatOperateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SupportChatOperateAdapter(List<String> data) {
        super(R.layout.recycler_item_chat_operate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.operateView, item);

        // setGone shows the view when passed true, so in a three-item list positions 0 and 1 keep
        // their divider and position 2 hides it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.operateLineView, false);
        } else {
            helper.setGone(R.id.operateLineView, true);
        }
    }
}

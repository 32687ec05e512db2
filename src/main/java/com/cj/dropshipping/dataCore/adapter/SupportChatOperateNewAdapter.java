/*
 * Shows each operation label as text and picks its icon by exact, case-sensitive match against
 * four fixed labels.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

public class SupportChatOperateNewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SupportChatOperateNewAdapter(List<String> data) {
        super(R.layout.recycler_item_chat_operate_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.operateView, item);
        ImageView imageView = helper.getView(R.id.operateLineView);
        // A label that matches none of the four sets no image, so the ImageView keeps whatever
        // drawable it already held, which on a recycled row can be an earlier item's icon.
        if ("Recall".equals(item)) {
            imageView.setImageResource(R.mipmap.ic_chat_recall);
        } else if ("Copy".equals(item)) {
            imageView.setImageResource(R.mipmap.ic_chat_copy);
        } else if ("Translate".equals(item)) {
            imageView.setImageResource(R.mipmap.ic_chat_translate);
        } else if ("Quote".equals(item)) {
            imageView.setImageResource(R.mipmap.ic_chat_quote);
        }
    }
}

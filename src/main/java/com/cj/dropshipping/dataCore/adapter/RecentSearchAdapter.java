/*
 * Binds each recent keyword to a chip with its text; taps reach the screen through the adapter's
 * item click listener.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

/**
 * Recent search keywords, one chip each.
 */
public class RecentSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecentSearchAdapter(List<String> data) {
        super(R.layout.recycler_item_recent_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.recentSearchView, item);
    }
}

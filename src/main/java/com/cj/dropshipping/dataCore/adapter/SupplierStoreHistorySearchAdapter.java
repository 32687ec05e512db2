/*
 * Binds each keyword searched before in a supplier's store to a chip, reusing the recent-search
 * row layout and its text view.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

/**
 * Keywords searched before in a supplier's store, one chip each.
 */
public class SupplierStoreHistorySearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SupplierStoreHistorySearchAdapter(List<String> data) {
        super(R.layout.recycler_item_recent_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.recentSearchView, item);
    }
}

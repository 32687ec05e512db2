/*
 * Binds wishlist entries as tab rows that show the wish name, and registers addMenuView so its
 * taps reach the adapter's item-child click listener.
 */
package com.cj.order.ui.adapter.cart;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;

import java.util.List;

public class ProductTabAdapter extends BaseQuickAdapter<WishlistFavoriteBean, BaseViewHolder> {

    public ProductTabAdapter(List<WishlistFavoriteBean> data) {
        super(R.layout.recycler_item_tb_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WishlistFavoriteBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.itemName, item.getWishName());

        helper.addOnClickListener(R.id.addMenuView);
    }

}

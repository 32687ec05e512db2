/*
 * Shows each wishlist favourite's name in a row and sends taps on the row's add-menu view to the
 * adapter's child-click listener.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;

import java.util.List;

/**
 * 产品详情收藏tab列表适配器
 */
public class ProductTabAdapter extends BaseQuickAdapter<WishlistFavoriteBean, BaseViewHolder> {
    public ProductTabAdapter(List<WishlistFavoriteBean> tabList) {
        super(R.layout.recycler_item_tb_name, tabList);
    }

    @Override
    protected void convert(BaseViewHolder helper, WishlistFavoriteBean item) {
        // A null entry is skipped and binds nothing.
        if (item==null){
            return;
        }
        helper.setText(R.id.itemName, item.getWishName());
        helper.addOnClickListener(R.id.addMenuView);
    }
}

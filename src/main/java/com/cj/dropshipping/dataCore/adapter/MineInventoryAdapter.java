/*
 * Shows the user's inventory products. Each row binds SKU, name, price, a warning marker, an image
 * and a personalization marker, plus a nested list of per-warehouse counts. The nested
 * RecyclerView's layout manager and StoreInventoryAdapter are created once per row view and reused
 * on later binds, with only their data replaced. Taps on viewDetailView go to the item-child click
 * listener.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyInventoryPojo;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;

/**
 * 我的库存
 */
public class MineInventoryAdapter extends BaseQuickAdapter<MyInventoryPojo.InventoryResultBean.ListBean,
        BaseViewHolder> {
    public MineInventoryAdapter(List<MyInventoryPojo.InventoryResultBean.ListBean> dataList) {
        super(R.layout.recycler_item_my_inventory, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInventoryPojo.InventoryResultBean.ListBean item) {
        // The amount is reformatted only when it parses as a double; otherwise the raw string is
        // shown after the dollar label.
        String productPrice = item.getMoney();
        if (CommonUtils.canParseDouble(productPrice)) {
            productPrice = MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(productPrice));
        }

        // warningView is shown when isWarning is any non-empty string, and podView below is shown
        // when isPersonalized equals 1.
        helper.setText(R.id.skuLabelView, item.getSku())
                .setText(R.id.nameLabelView, item.getNameEn())
                .setText(R.id.valueLabelView, mContext.getString(R.string.label_dollar) + productPrice)
                .setGone(R.id.warningView, !TextUtils.isEmpty(item.getIsWarning()));
        ImageLoader.loadOssImage(mContext, item.getImg(), helper.getView(R.id.productImageView));

        RecyclerView storeInventroyRecycler = helper.getView(R.id.storeInventroyRecycler);
        // A recycled row already has a layout manager, so one is set only the first time this view
        // is bound.
        if (storeInventroyRecycler.getLayoutManager() == null) {
            storeInventroyRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        }

        StoreInventoryAdapter storeInventoryAdapter;
        // The cast relies on this nested list having received its adapter from the else branch
        // below.
        if (storeInventroyRecycler.getAdapter() != null) {
            storeInventoryAdapter = (StoreInventoryAdapter) storeInventroyRecycler.getAdapter();
        } else {
            storeInventoryAdapter = new StoreInventoryAdapter(new ArrayList<>());
            storeInventoryAdapter.bindToRecyclerView(storeInventroyRecycler);
        }

        List<MyInventoryPojo.InventoryResultBean.ListBean.InventoryDataBean.CKDataBean> ckList = new ArrayList<>();
        // setNewData replaces the nested data on every bind. An empty list is passed when the real
        // inventory or its warehouse list is null, so a reused row drops the previous product's
        // warehouses.
        storeInventoryAdapter.setNewData((item.getRealInventory() != null && item.getRealInventory().getCkList() != null) ?
                item.getRealInventory().getCkList() : ckList);

        helper.addOnClickListener(R.id.viewDetailView);
        helper.setGone(R.id.podView, item.getIsPersonalized() == 1);
    }

    private class StoreInventoryAdapter extends BaseQuickAdapter<MyInventoryPojo.InventoryResultBean.ListBean.InventoryDataBean.CKDataBean,
            BaseViewHolder> {
        public StoreInventoryAdapter(List<MyInventoryPojo.InventoryResultBean.ListBean.InventoryDataBean.CKDataBean> list) {
            super(R.layout.recycler_item_my_inventory_store, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyInventoryPojo.InventoryResultBean.ListBean.InventoryDataBean.CKDataBean item) {
            helper.setText(R.id.storeNameView, item.getCkNmae());
            // Appending "" turns the count into text, so setText takes the CharSequence overload
            // and does not treat a number as a string resource id.
            helper.setText(R.id.storeInventoryNumView, item.getCkshu() + "");
        }
    }
}

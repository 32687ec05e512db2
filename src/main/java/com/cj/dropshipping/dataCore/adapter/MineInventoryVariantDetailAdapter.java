/*
 * Binds one inventory-variant row per item: a price label, SKU, name and image, a nested vertical
 * list of per-warehouse stock counts, and a warning panel. The nested list's layout manager and
 * adapter are created on the first bind of a holder and reused when that holder is recycled, with
 * only the data swapped. The warning panel depends on the item's warning type: "1" shows day
 * figures, "0" shows a stock-quantity hint, and any other value hides the panel. Clicks on the
 * record view are reported as child clicks, so the host must register a child-click listener to
 * handle them.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyInventoryPojo;
import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyVariantInventoryDetailPojo;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;

public class MineInventoryVariantDetailAdapter extends BaseQuickAdapter<MyVariantInventoryDetailPojo.ResultBean.ListBean, BaseViewHolder> {
    public MineInventoryVariantDetailAdapter(List<MyVariantInventoryDetailPojo.ResultBean.ListBean> res) {
        super(R.layout.recycler_item_my_inventory_variant_detail, res);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVariantInventoryDetailPojo.ResultBean.ListBean item) {
        // When the money string parses as a double it is reformatted by the floor-mode formatter;
        // otherwise the raw string is shown unchanged after the dollar label.
        String money = item.getMoney();
        if (CommonUtils.canParseDouble(money))
            money = MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(money));

        helper.setText(R.id.skuLabelView, item.getSku())
                .setText(R.id.nameLabelView, item.getNameEn())
                .setText(R.id.valueLabelView, mContext.getString(R.string.label_dollar) + money);

        ImageLoader.loadOssImage(mContext, item.getImg(), helper.getView(R.id.productImageView));

        RecyclerView rvStoreRecycler = helper.getView(R.id.storeInventroyRecycler);
        // Set only when missing, so a recycled holder keeps the manager from its first bind.
        if (rvStoreRecycler.getLayoutManager() == null)
            rvStoreRecycler.setLayoutManager(new LinearLayoutManager(mContext));

        StoreInventoryAdapter storeInventoryAdapter;
        // A recycled holder already carries its inner adapter, which is reused; otherwise a new
        // one starts empty and is attached with bindToRecyclerView.
        if (rvStoreRecycler.getAdapter() != null) {
            storeInventoryAdapter = ((StoreInventoryAdapter) rvStoreRecycler.getAdapter());
        } else {
            storeInventoryAdapter = new StoreInventoryAdapter(new ArrayList<>());
            storeInventoryAdapter.bindToRecyclerView(rvStoreRecycler);
        }
        List<MyInventoryPojo.InventoryResultBean.ListBean.InventoryDataBean.CKDataBean> data = new ArrayList<>();
        // Falling back to an empty list replaces the previous row's warehouse entries when
        // realInventory or its ckList is null, so a recycled row does not keep stale counts.
        storeInventoryAdapter.setNewData((item.getRealInventory() == null || item.getRealInventory().getCkList() == null ? data : item.getRealInventory().getCkList()));

        helper.addOnClickListener(R.id.viewRecordView);


        // warning
        if (item.getWarningMap() == null || TextUtils.isEmpty(item.getWarningMap().getWarningType())) {
            helper.setGone(R.id.warningView, false);
        } else {
            // Type "1" is day-based: remaining days come from actualValue and restock days from
            // warningValue, while the stock-quantity views are hidden.
            if (TextUtils.equals("1", item.getWarningMap().getWarningType())) {
                helper.setGone(R.id.warningView, true);

                helper.setGone(R.id.remainDayLayout, true);
                helper.setGone(R.id.restockDayLayout, true);

                helper.setText(R.id.remainDayView, String.valueOf(item.getWarningMap().getActualValue()));
                helper.setText(R.id.restockDayView, String.valueOf(item.getWarningMap().getWarningValue()));

                helper.setGone(R.id.inventoryLayout, false);
                helper.setGone(R.id.triangleView, false);
                helper.setGone(R.id.inventoryHintView, false);
            } else if (TextUtils.equals("0", item.getWarningMap().getWarningType())) {
                helper.setGone(R.id.warningView, true);

                helper.setGone(R.id.remainDayLayout, false);
                helper.setGone(R.id.restockDayLayout, false);

                helper.setText(R.id.inventoryView, String.valueOf(item.getWarningMap().getActualValue()));
                // Type "0" compares stock with the threshold. Equal values give the "reached"
                // hint. A higher threshold gives the shortfall hint, e.g. warning 10 and actual 4
                // format 4 and 6. Stock above the threshold hides the whole panel.
                if (item.getWarningMap().getActualValue() == item.getWarningMap().getWarningValue()) {
                    helper.setText(R.id.inventoryHintView, String.format(mContext.getString(R.string.label_current_private_inventory_has_come_to_the_set), item.getWarningMap().getActualValue()));
                } else if (item.getWarningMap().getWarningValue() > item.getWarningMap().getActualValue()) {
                    helper.setText(R.id.inventoryHintView, String.format(mContext.getString(R.string.label_current_private_inventory_is_less_than_set), item.getWarningMap().getActualValue(), item.getWarningMap().getWarningValue() - item.getWarningMap().getActualValue()));
                } else {
                    helper.setGone(R.id.warningView, false);
                }

                // These run in every type "0" case; when stock exceeds the threshold they only
                // affect views inside the panel that was already hidden.
                helper.setGone(R.id.inventoryLayout, true);
                helper.setGone(R.id.triangleView, true);
                helper.setGone(R.id.inventoryHintView, true);
            } else {
                helper.setGone(R.id.warningView, false);
            }
        }

    }

    /**
     * Lists each warehouse with its name and stock count; its data is replaced by the outer
     * convert on every bind.
     */
    private class StoreInventoryAdapter extends BaseQuickAdapter<MyInventoryPojo.InventoryResultBean.ListBean.InventoryDataBean.CKDataBean, BaseViewHolder> {
        public StoreInventoryAdapter(List<MyInventoryPojo.InventoryResultBean.ListBean.InventoryDataBean.CKDataBean> res) {
            super(R.layout.recycler_item_my_inventory_store, res);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyInventoryPojo.InventoryResultBean.ListBean.InventoryDataBean.CKDataBean item) {
            helper.setText(R.id.storeNameView, item.getCkNmae());
            // Appending "" turns the count into a String, because passing an int to setText would
            // select the string-resource overload.
            helper.setText(R.id.storeInventoryNumView, item.getCkshu() + "");
        }
    }
}

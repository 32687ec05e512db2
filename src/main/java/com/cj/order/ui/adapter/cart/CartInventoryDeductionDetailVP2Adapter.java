/*
 * Shows each warehouse stock entry as its copy used inventory over its own inventory next to the
 * depot name, colouring the used figure once it reaches the inventory. One entry at a time is
 * marked selected through setSelectedItem, and deduction changes are applied per depot id through
 * updateItemDeduction. Both refresh rows with string payloads, which onBindViewHolder turns into a
 * rebind of just the background or just the count text.
 */
package com.cj.order.ui.adapter.cart;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.CartInventoryDeductionResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.utils.CommonUtils;

public class CartInventoryDeductionDetailVP2Adapter extends BaseQuickAdapter<CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo, BaseViewHolder> {

    private static final String KEY_UPDATE_BACKGROUND = "UPDATE_BACKGROUND";

    private static final String KEY_UPDATE_USED_INVENTORY = "UPDATE_USED_INVENTORY";

    public CartInventoryDeductionDetailVP2Adapter(List<CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo> data) {
        super(R.layout.adapter_vp2_item_cart_inventory_my_warehouse, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo item) {
        if (item != null) {
            // Example: used 12 against inventory 10 gives "12/10", and the span covers the first
            // two characters, the length of "12".
            SpannableStringBuilder str = new SpannableStringBuilder(item.getCopyUsedInventory() + "/" + item.getMyInventory());
            //已用量達到庫存時 前面數字為橙色字體
            if (item.getCopyUsedInventory() >= item.getMyInventory()) {
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_orange18)), 0, String.valueOf(item.getCopyUsedInventory()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_inventory_counts, str)
                    .setText(R.id.tv_warehouse_name, item.getDepotEN());
            helper.getView(R.id.ll_content).setSelected(item.isSel());
            helper.getView(R.id.tv_warehouse_name).setSelected(item.isSel());
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is checked; any other payload, or an empty list, falls back to
        // the full bind in convert.
        if (!CommonUtils.listIsEmpty(payloads) && payloads.get(0) instanceof String && TextUtils.equals(KEY_UPDATE_USED_INVENTORY, payloads.get(0).toString())) {
            CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo item = getItem(position);
            if (item == null) {
                return;
            }
            SpannableStringBuilder str = new SpannableStringBuilder(item.getCopyUsedInventory() + "/" + item.getMyInventory());
            //已用量達到庫存時 前面數字為橙色字體
            if (item.getCopyUsedInventory() >= item.getMyInventory()) {
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_orange18)), 0, String.valueOf(item.getCopyUsedInventory()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.setText(R.id.tv_inventory_counts, str);
        } else if (!CommonUtils.listIsEmpty(payloads) && payloads.get(0) instanceof String && TextUtils.equals(KEY_UPDATE_BACKGROUND, payloads.get(0).toString())) {
            CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo item = getItem(position);
            if (item == null) {
                return;
            }
            // Only the container's selected state is refreshed; the depot name's selected state is
            // set only by the full bind.
            holder.getView(R.id.ll_content).setSelected(item.isSel());
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    /**
     * Holds the index last passed to setSelectedItem and starts at 0, so a first call with
     * position 0 returns early and changes no isSel flag.
     */
    private int currentIndex;

    /**
     * 設置選中項刷新
     */
    public void setSelectedItem(int position) {
        // Out-of-range positions and the current index are ignored; otherwise every entry's isSel
        // is rewritten so that exactly one entry is selected.
        if (position < 0 || position >= getData().size()) {
            return;
        }
        if (currentIndex == position) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSel(i == position);
        }
        currentIndex = position;
        notifyItemRangeChanged(0, getData().size(), KEY_UPDATE_BACKGROUND);
        getRecyclerView().smoothScrollToPosition(position);
    }


    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 批量更新扣量
     * @param updateList Map<倉庫Id, 扣量>
     */
    public void updateItemDeduction(HashMap<String, Integer> updateList) {
        // Adds each map value to the copy used inventory of every entry whose depot id equals the
        // key; keys with no matching entry are ignored. Example: {A: 2} turns A's 5/10 into 7/10.
        for (Map.Entry<String, Integer> map : updateList.entrySet()) {
            for (CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo data : getData()) {
                if (TextUtils.equals(data.getDepotId(), map.getKey())) {
                    data.setCopyUsedInventory(data.getCopyUsedInventory() + map.getValue());
                }
            }
        }
        notifyItemRangeChanged(0, getData().size(), KEY_UPDATE_USED_INVENTORY);
    }

    /**
     * 单次更新
     * @param depotId              倉庫Id
     * @param earliestExpirationDate  倉庫 扣量
     */
    public void updateItemDeduction(String depotId, int earliestExpirationDate) {
        // The second argument is the amount added to that depot's used inventory, and a negative
        // value lowers it.
        HashMap<String, Integer> integerHashMap = new HashMap<>(1);
        integerHashMap.put(depotId, earliestExpirationDate);
        updateItemDeduction(integerHashMap);
    }

    /**
     * 將扣量取反後更新，恢復選中項扣量
     * @param selectedQuantityList Map<倉庫Id, 扣量>
     * @return 取反後的扣量 Map<倉庫Id, -扣量>
     */
    public HashMap<String, Integer> resetSelectedItemDeduction(HashMap<String, Integer> selectedQuantityList) {
        // Negates each value before applying it, so {A: 3} becomes {A: -3} and A's used inventory
        // drops by 3; the negated map is returned.
        HashMap<String, Integer> repairList = new HashMap<>(selectedQuantityList.size());
        for (Map.Entry<String, Integer> map : selectedQuantityList.entrySet()) {
            repairList.put(map.getKey(), map.getValue() * -1);
        }
        updateItemDeduction(repairList);
        return repairList;
    }

}

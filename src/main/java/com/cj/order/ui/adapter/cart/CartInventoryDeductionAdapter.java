/*
 * Binds cart commodity rows, each showing an image, name, SKU and deduction quantity, and keeps
 * the selection and per-warehouse deduction figures stored on those same data objects. When
 * callers switch edit mode or change selection, the adapter refreshes rows with a payload, and
 * onBindViewHolder decodes that payload so only the affected views are rebound. The reset and
 * clear methods walk each selected non-service commodity's order lines and total the quantity
 * change per depot. They write that total back into the commodity's stock entries and return the
 * sum to the caller. Service products are left out of select-all, the selected list and the reset
 * and clear steps, and their checkbox is disabled.
 */
package com.cj.order.ui.adapter.cart;

import android.os.Bundle;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.CartInventoryDeductionResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;

public class CartInventoryDeductionAdapter extends BaseQuickAdapter<CartInventoryDeductionResponse.DataBean.Content.Commodity, BaseViewHolder> {

    public static final boolean ALL_MEAN_INCLUDE_NO_LOADED = false;

    /**
     * Payload strings callers can pass to notifyItemRangeChanged; PAYLOAD_CHECKBOX rebinds only
     * the checked state and PAYLOAD_RESET rebinds only the deduction text.
     */
    public static final String PAYLOAD_CHECKBOX = "PAYLOAD_CHECKBOX";
    public static final String PAYLOAD_RESET = "PAYLOAD_RESET";

    /**
     * 是否編輯狀態
     */
    private boolean editMode;

    /**
     * Bundle key carrying the new edit flag in the payload built by setEditMode; the payload
     * branch reads the flag from here rather than from the editMode field.
     */
    private static final String KEY_PARTIAL_UPDATE = "KEY_PARTIAL_UPDATE";

    /**
     * Only stored for callers; it stays -1 until setAllOrderCount is called and no binding here
     * reads it.
     */
    private int allOrderCount = -1;



    public CartInventoryDeductionAdapter(List<CartInventoryDeductionResponse.DataBean.Content.Commodity> data) {
        super(R.layout.recycler_item_cart_inventory_deduction, data);
    }

    /**
     * 更新 Edit 狀態
     */
    public void setEditMode(boolean editMode) {
        // The field drives full binds through convert, while the Bundle payload lets rows already
        // on screen swap checkbox and arrow visibility and refresh the checked state without
        // reloading images or text.
        this.editMode = editMode;
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_PARTIAL_UPDATE, editMode);
        //局部更新編輯狀態
        this.notifyItemRangeChanged(0, getItemCount(), bundle);
    }

    //取當前商品組數量
    public int getAllOrderCount() {
        return allOrderCount;
    }

    //設置商品組數量
    public void setAllOrderCount(int allOrderCount) {
        this.allOrderCount = allOrderCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartInventoryDeductionResponse.DataBean.Content.Commodity item) {
        // Full bind: checkbox and arrow visibility follow editMode in opposite ways, but the
        // checked state is not set here; it is applied only through the Bundle and
        // PAYLOAD_CHECKBOX payloads.
        if (item != null) {
            //商品圖
            ImageLoader.loadOssRoundImage(mContext, item.getProductImg(), helper.getView(R.id.iv_product));
            //Text
            helper.setText(R.id.tv_desc, item.getProductName())
                    .setText(R.id.tv_sku, mContext.getString(moudle.cj.common.R.string.label_sku3) + item.getProductSKU())
                    .setText(R.id.tv_deduction_info, mContext.getString(R.string.label_deduction_quantity_, item.getCopyDeductionQuantity()))
                    .setGone(R.id.checkbox, editMode)
                    .setGone(R.id.iv_arrow, !editMode);
            // Service products show the tip view and get a disabled checkbox, matching
            // isAllSelected, getSelectedList and the select-all method, which all skip them.
            helper.setGone(R.id.tv_service_tips, item.bServiceProduct());
            helper.getView(R.id.checkbox).setEnabled(!item.bServiceProduct());
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is inspected; a non-empty list whose first entry matches none of
        // the three cases leaves the row unchanged, and an empty list falls through to the full
        // bind in convert.
        if (!CommonUtils.listIsEmpty(payloads)) {
            CartInventoryDeductionResponse.DataBean.Content.Commodity item = getItem(position);
            if (item == null) {
                return;
            }
            if (payloads.get(0) instanceof Bundle) {
                // Each row applies the flag sent with this notification rather than the current
                // field value.
                boolean editMode = ((Bundle) payloads.get(0)).getBoolean(KEY_PARTIAL_UPDATE);
                holder.setGone(R.id.checkbox, editMode)
                        .setGone(R.id.iv_arrow, !editMode)
                        .setChecked(R.id.checkbox, item.isSel() && !item.bServiceProduct());
            } else if (payloads.get(0) instanceof String && payloads.get(0).equals(PAYLOAD_CHECKBOX)) {
                //PAYLOAD_CHECKBOX
                holder.setChecked(R.id.checkbox, item.isSel() && !item.bServiceProduct());
            } else if (payloads.get(0) instanceof String && payloads.get(0).equals(PAYLOAD_RESET)) {
                //PAYLOAD_RESET
                holder.setText(R.id.tv_deduction_info, mContext.getString(R.string.label_deduction_quantity_, item.getCopyDeductionQuantity()));
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }


    /**
     * 商品是否全選
     */
    public boolean isAllSelected() {
        // Service products are skipped, so an empty list or one holding only service products
        // counts as all selected.
        for (CartInventoryDeductionResponse.DataBean.Content.Commodity data : getData()) {
            if (!data.isSel() && !data.bServiceProduct()) {
                return false;
            }
        }
        return true;
    }


    /**
     * 取商品選中列表
     */
    public ArrayList<CartInventoryDeductionResponse.DataBean.Content.Commodity> getSelectedList() {
        ArrayList<CartInventoryDeductionResponse.DataBean.Content.Commodity> selectedList = new ArrayList<>();
        for (CartInventoryDeductionResponse.DataBean.Content.Commodity data : getData()) {
            if (data.isSel() && !data.bServiceProduct()) {
                selectedList.add(data);
            }
        }
        return selectedList;
    }

    /**
     * 是否有服務專案
     */
    public boolean hasServiceProduct(){
        for (CartInventoryDeductionResponse.DataBean.Content.Commodity data : getData()) {
            if (data.bServiceProduct()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 全是服務專案
     */
    public boolean allItemIsServiceProduct(){
        for (CartInventoryDeductionResponse.DataBean.Content.Commodity data : getData()) {
            if (!data.bServiceProduct()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全選/取消全選
     * @param allSelect 是否全選
     */
    public void notifyAllDataCheckedStatus(boolean allSelect) {
        // Selects or clears every item and refreshes every row's checkbox.
        notifyAllDataCheckedStatus2(allSelect, true);
    }

    /**
     * 全選/取消全選
     * @param allSelect 是否全選
     */
    public void notifyAllDataCheckedStatus2(boolean allSelect, boolean needNotifyItem) {
        for (CartInventoryDeductionResponse.DataBean.Content.Commodity data : getData()) {
            // Service products are cleared even on select-all, so they stay out of
            // getSelectedList.
            data.setSel(allSelect && !data.bServiceProduct());
        }
        // Passing false changes the flags without rebinding any row.
        if (needNotifyItem) {
            notifyItemRangeChanged(0, getData().size(), PAYLOAD_CHECKBOX);
        }
    }

    /**
     * 重置所選項扣量
     * @return 商品扣量數 Int [恢復數，負數]
     */
    public int resetSelectedItemDeductionCounts() {
        // Each selected non-service commodity gets -1 as its copy deduction quantity, and so does
        // each of its order lines once that line's change from its original deduction quantity has
        // been totalled per depot. Each depot total is subtracted from the matching stock entry's
        // copy used inventory and added to the return value. Example: depot A lines with copy 5
        // over original 3 and copy 1 over original 2 give A = 2 + (-1) = 1, so A's used inventory
        // drops by 1 and 1 is returned.
        int restoreCounts = 0;
        for (CartInventoryDeductionResponse.DataBean.Content.Commodity data : getData()) {
            if (!data.bServiceProduct() && data.isSel()) {
                data.setCopyDeductionQuantity(-1);
                HashMap<String, Integer> map = new HashMap<>();
                for (CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList item : data.getOrderCommodityList()) {
                    //按倉庫累計扣量差值
                    map.put(item.getOrderDepotId(), (item.getOrderDepotId() == null || map.get(item.getOrderDepotId()) == null ? 0 : map.get(item.getOrderDepotId()))
                            + (item.getCopyDeductionQuantity() == item.getDeductionQuantity() ? 0 : item.getCopyDeductionQuantity() - item.getDeductionQuantity()));
                    item.setCopyDeductionQuantity(-1);
                }
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    restoreCounts += entry.getValue();
                    // Every stock entry with the same depot id is adjusted, and a depot with no
                    // stock entry still adds to the return value.
                    for (CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo stockInfo : data.getProductDeductionInfo().getAppStockDeductionInfo()) {
                        if (TextUtils.equals(entry.getKey(), stockInfo.getDepotId())) {
                            stockInfo.setCopyUsedInventory(stockInfo.getCopyUsedInventory() - entry.getValue());
                        }
                    }
                }
            }
        }
        // Refreshes every row with PAYLOAD_RESET, which rebinds only the deduction text.
        notifyItemRangeChanged(0, getData().size(), PAYLOAD_RESET);
        return restoreCounts;
    }

    /**
     * 獲取所選項商品扣量
     * @return [商品數，商品扣量] int Array
     */
    public int[] getSelectedItemProductsAndPieces() {
        int[] int1 = new int[2];
        for (CartInventoryDeductionResponse.DataBean.Content.Commodity data : getData()) {
            if (data.isSel()) {
                int totalPieces = 0;
                for (CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList item : data.getOrderCommodityList()) {
                    totalPieces += item.getCopyDeductionQuantity();
                }
                int1[0]++;
                int1[1] += totalPieces;
            }
        }
        return int1;
    }

    /**
     * 清除所選項扣量
     * @return 商品扣量數 Int [恢復數，負數]
     */
    public int clearSelectedItemDeductionCounts() {
        int restoreCounts = 0;
        for (CartInventoryDeductionResponse.DataBean.Content.Commodity data : getData()) {
            if (!data.bServiceProduct() && data.isSel()) {
                data.setCopyDeductionQuantity(0);
                HashMap<String, Integer> map = new HashMap<>();
                for (CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList item : data.getOrderCommodityList()) {
                    if (item.getCopyDeductionQuantity() != 0) {
                        //按倉庫累計扣量
                        map.put(item.getOrderDepotId(), (map.get(item.getOrderDepotId()) == null ? 0 : map.get(item.getOrderDepotId()))
                                + Math.max(item.getCopyDeductionQuantity(), 0));
                        item.setCopyDeductionQuantity(0);
                    }
                }
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    restoreCounts += entry.getValue();
                    for (CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo stockInfo : data.getProductDeductionInfo().getAppStockDeductionInfo()) {
                        if (TextUtils.equals(entry.getKey(), stockInfo.getDepotId())) {
                            stockInfo.setCopyUsedInventory(stockInfo.getCopyUsedInventory() - entry.getValue());
                        }
                    }
                }
            }
        }
        notifyItemRangeChanged(0, getData().size(), PAYLOAD_RESET);
        return restoreCounts;
    }

    /**
     * 更新列表項
     * @param dataBean 更新資料
     * @param position 列表項
     * @return 扣量變化數
     */
    public int notifyDataItem(CartInventoryDeductionResponse.DataBean.Content.Commodity dataBean, int position) {
        // Copies the edited order lines, quantity and deduction info onto the existing item at
        // position and returns new minus old copy deduction quantity, for example 7 - 3 = 4. A
        // null dataBean or a negative position returns 0 and changes nothing; position must also
        // be below the list size.
        int int1 = 0;
        if (dataBean != null && position >= 0) {
            CartInventoryDeductionResponse.DataBean.Content.Commodity content1 = getData().get(position);
            int1 = dataBean.getCopyDeductionQuantity() - content1.getCopyDeductionQuantity();
            content1.setOrderCommodityList(dataBean.getOrderCommodityList());
            content1.setCopyDeductionQuantity(dataBean.getCopyDeductionQuantity());
            content1.setProductDeductionInfo(dataBean.getProductDeductionInfo());
            // No payload is passed, so the row goes through the full bind in convert.
            notifyItemChanged(position);
        }
        return int1;
    }

}

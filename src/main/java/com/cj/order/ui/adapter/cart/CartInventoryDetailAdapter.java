/*
 * Lists order rows for an inventory-deduction screen, each showing an order code, a quantity and a
 * working deduction amount (copyDeductionQuantity) that can differ from the item's
 * deductionQuantity. Two flags decide the layout: editMode, switched by setEditModeAndRefresh, and
 * bService, fixed at construction. Selection lives in each item's sel flag. Bulk select, reset and
 * auto-match change the items in getData() in place and then request a rebind, and
 * onBindViewHolder uses string payloads to redraw only one group of views. The map methods turn
 * selected or auto-matched rows into per-depot totals keyed by orderDepotId.
 */
package com.cj.order.ui.adapter.cart;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.CartInventoryDeductionResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.utils.CommonUtils;

/**
 * 抵扣库存详情
 *
 *
 */
public class CartInventoryDetailAdapter extends BaseQuickAdapter<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList, BaseViewHolder> {

    private boolean editMode; //是否是编辑状态
    /**
     * Fixed for the adapter's life; when true the checkbox and counter stay hidden whatever
     * editMode is, only the deduction label shows, and the checkbox is never drawn checked.
     */
    private boolean bService;
    /**
     * Payload tags for partial rebinds: each makes onBindViewHolder refresh only its own views
     * instead of running convert.
     */
    public final static String PAYLOAD_CHECKBOX_UPDATE = "PAYLOAD_CHECKBOX_UPDATE";
    public final static String PAYLOAD_COUNTER_UPDATER = "PAYLOAD_COUNTER_UPDATER";
    public final static String PAYLOAD_CHECKBOX_VISIABLE = "PAYLOAD_CHECKBOX_VISIABLE";

    public CartInventoryDetailAdapter(List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList> data,boolean bService) {
        super(R.layout.recycler_item_cart_inventory_detail, data);
        this.bService = bService;
    }

    /**
     * Leaving edit mode clears every selection without its own notify, because the full-range
     * rebind that follows already redraws the checkboxes. Entering edit mode only needs the
     * visibility payload.
     */
    public void setEditModeAndRefresh(boolean edit) {
        editMode = edit;
        if (!edit) {
            notifyAllDataCheckedStatus(false,false);
            notifyItemRangeChanged(0,getData().size());
        } else {
            notifyItemRangeChanged(0,getData().size(),PAYLOAD_CHECKBOX_VISIABLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList item) {
        if (item != null) {
            helper.setText(R.id.tv_order_no, item.getOrderCode())
                    .setText(R.id.tv_product_nums, String.valueOf(item.getQuantity()))
                    .addOnClickListener(R.id.cb)
            ;
            // setGone(id, true) shows a view and false hides it. With editMode false and bService
            // false, the counter is shown and the checkbox and deduction label are hidden. With
            // editMode true, the checkbox and deduction label show instead.
            helper.setGone(R.id.cb, editMode && !bService).setGone(R.id.llay_counter, !editMode && !bService).setGone(R.id.llay_deduction, editMode || bService);
            helper.setText(R.id.tv_deduction_nums, String.valueOf( item.getCopyDeductionQuantity()));

            // Outside edit mode, or in bService mode, the box is unchecked even if the item's sel
            // flag is true.
            helper.setChecked(R.id.cb, !bService && editMode && item.isSel());
            // The counter text turns gray when the working amount is zero or negative, and black
            // when it is positive.
            helper.setText(R.id.amountView, String.valueOf(item.getCopyDeductionQuantity()))
                    .setTextColor(R.id.amountView, item.getCopyDeductionQuantity() > 0 ? ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_black) :
                            ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_gray));
            helper.addOnClickListener(R.id.reduceAmountView)
                    .addOnClickListener(R.id.addAmountView)
                    .addOnClickListener(R.id.amountView);

        }
    }
    private void computeChangedCounter(BaseViewHolder helper, CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList item, TextView amountView, int counter) {
        int changeValue = item.getCopyDeductionQuantity() - item.getDeductionQuantity();
        item.setCopyDeductionQuantity(counter + item.getCopyDeductionQuantity());
        amountView.setText(String.valueOf(item.getCopyDeductionQuantity()));
        helper.setText(R.id.tv_deduction_nums, String.valueOf( item.getCopyDeductionQuantity()));
        onCountChanged(getData().indexOf(item), changeValue, this);
    }

    /**
     * Does nothing in this class; a subclass can override it to receive a row index, an amount and
     * this adapter.
     */
    protected void onCountChanged(int position, int value, CartInventoryDetailAdapter adapter) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is examined. A payload that is not one of the three tags leaves
        // the row unchanged, with no full bind.
        if (!CommonUtils.listIsEmpty(payloads)) {
            if (payloads.get(0)instanceof String && payloads.get(0).equals(PAYLOAD_CHECKBOX_UPDATE)) {
                    holder.setChecked(R.id.cb, !bService && editMode && getItem(position) != null && getItem(position).isSel());
            } else if (payloads.get(0) instanceof String && payloads.get(0).equals(PAYLOAD_CHECKBOX_VISIABLE)) {
                holder.setGone(R.id.cb, editMode && !bService).setGone(R.id.llay_counter, !editMode && !bService).setGone(R.id.llay_deduction, editMode || bService);
            }else if(payloads.get(0)instanceof String && payloads.get(0).equals(PAYLOAD_COUNTER_UPDATER)){
                if(getItem(position) != null){
                    holder.setText(R.id.amountView, String.valueOf(getItem(position).getCopyDeductionQuantity()));
                    holder.setText(R.id.tv_deduction_nums, String.valueOf( getItem(position).getCopyDeductionQuantity()));
                    holder.setTextColor(R.id.amountView, getItem(position).getCopyDeductionQuantity() > 0 ? ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_black) :
                            ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_gray));
                }
            }
        } else {
            // An empty payload list means a full bind, which runs convert.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * 全选/反选数据
     */
    public void notifyAllDataCheckedStatus(boolean isCheck) {
        notifyAllDataCheckedStatus(isCheck,true);
    }

    /**
     * With bNotify false the caller must trigger its own rebind, or the checkboxes keep showing
     * the old state.
     */
    private void notifyAllDataCheckedStatus(boolean isCheck, boolean bNotify) {
        for (CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList model : getData()) {
            model.setSel(isCheck);
        }
        if(bNotify)
            notifyItemRangeChanged(0,getData().size(),PAYLOAD_CHECKBOX_UPDATE);
    }

    /**
     * Returns a new list in adapter order; it is empty when nothing is selected.
     */
    public List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList> getAllSelectedItem() {
        List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList> selectedList = new ArrayList<>();
        for (CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList model : getData()) {
            if (model.isSel()) {
                selectedList.add(model);
            }
        }
        return selectedList;
    }

    /**
     * 是否存在没选中的产品
     *
     */
    public boolean hasUnSelectedItem() {
        // Returns false for an empty list, so "nothing unselected" also holds when there are no
        // rows.
        for (CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList model : getData()) {
            if (!model.isSel()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重置/清空自选商品抵扣数量
     *
     */
    public void resetOrClearSelectedItem(int mode) {
        // Only selected rows change: mode 1 sets the working amount to -1, any other mode sets it
        // to 0. A full rebind then redraws the counters.
        for (CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList commodityList : getData()) {
            if (commodityList.isSel()) {
                //重置
                commodityList.setCopyDeductionQuantity(mode == 1 ? -1 : 0);
            }
        }
        notifyItemRangeChanged(0,getData().size());
    }

    /**
     * Returns a new map. Modes other than 1 and -1 give an empty map.
     */
    public HashMap<String, Integer> getSelectedItemVariationToHashMap(int mode) {
        HashMap<String, Integer> changedAmounts = new HashMap<>();
        for (CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList commodityList : getAllSelectedItem()) {
            if (mode == 1) {
                String orderDepotId = commodityList.getOrderDepotId();
                // A null depot id always starts from 0, so null-keyed rows overwrite each other
                // instead of summing.
                int initValue = commodityList.getOrderDepotId() != null && changedAmounts.get(commodityList.getOrderDepotId()) != null ? changedAmounts.get(commodityList.getOrderDepotId()) : 0;
                // Adds copyDeductionQuantity minus deductionQuantity per depot. Example: two
                // selected rows in one depot with copy/original 5/3 and 1/2 give 2 + (-1) = 1.
                changedAmounts.put(orderDepotId, initValue + (commodityList.getCopyDeductionQuantity() == commodityList.getDeductionQuantity() ? 0 : commodityList.getCopyDeductionQuantity() - commodityList.getDeductionQuantity()));
            } else if (mode == -1) {
                // Sums the working amounts per depot, with negatives counted as 0. A row reset to
                // -1 adds nothing.
                changedAmounts.put(commodityList.getOrderDepotId(), (commodityList.getOrderDepotId() != null && changedAmounts.get(commodityList.getOrderDepotId()) != null ?
                        changedAmounts.get(commodityList.getOrderDepotId()) : 0) + Math.max(commodityList.getCopyDeductionQuantity(), 0));
            }
        }
        return changedAmounts;
    }

    /**
     * 自动匹配
     *
     */
    public HashMap<String, Integer> notifyDataSetByAutoMatchResult(List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList> autoMatchList) {
        HashMap<String, Integer> changedAmounts = new HashMap<>();
        // A null or empty list returns null, not an empty map, so callers must check for null.
        if (CommonUtils.listIsEmpty(autoMatchList)) {
            return null;
        }
        //1.匹配结果
        for (CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList autoItem : autoMatchList) {
            //2.适配器数据
            for (CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList adapterItem : getData()) {
                //通过ordercode来匹配
                if (TextUtils.equals(autoItem.getOrderCode(), adapterItem.getOrderCode())) {
                    // For each match, the delta is the auto amount minus the current working
                    // amount, summed per depot. Example: in depot D, row A holds 2 and is matched
                    // with 5, and row B holds 4 and is matched with 1, giving D = 3 + (-3) = 0.
                    if (!changedAmounts.containsKey(adapterItem.getOrderDepotId())) {
                        changedAmounts.put(adapterItem.getOrderDepotId(), autoItem.getDeductionQuantity() - adapterItem.getCopyDeductionQuantity());
                    } else {
                        //相加
                        String orderDepotId = adapterItem.getOrderDepotId();
                        changedAmounts.put(orderDepotId, (changedAmounts.get(orderDepotId) != null ? changedAmounts.get(orderDepotId) : 0)
                                + autoItem.getDeductionQuantity() - adapterItem.getCopyDeductionQuantity());
                    }
                    // The working amount is overwritten only after the delta is taken; reversing
                    // the order would make every delta 0.
                    adapterItem.setCopyDeductionQuantity(autoItem.getDeductionQuantity());
                    // Only the first row with a matching order code is updated for each auto-match
                    // item.
                    break;
                }
            }
        }
        notifyItemRangeChanged(0,getData().size());
        return changedAmounts;
    }

}

/*
 * Binds warehouse inventory rows with the area name and total count, a two-count breakdown shown
 * only for the area whose id is "1", and a check mark on the row whose area id equals the one
 * given to setAreaId.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;

public class ProductInventoryAdapter extends BaseQuickAdapter<ProductStoreInventoryPojo.DataBean, BaseViewHolder> {

    private String areaId;

    /**
     * The new area takes effect only on rows bound after this call.
     */
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public ProductInventoryAdapter(List<ProductStoreInventoryPojo.DataBean> data) {
        super(R.layout.recycler_item_product_inventory, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ProductStoreInventoryPojo.DataBean item) {
        if (item == null) return;
        helper.setText(R.id.name, item.getAreaEn());
        helper.setText(R.id.countView, String.valueOf(item.getNum()));
        if ("1".equals(item.getAreaId())){
            helper.setGone(R.id.cnLayout, true);
        helper.setText(R.id.count1View, String.valueOf(item.getCjInventoryNum()));
        helper.setText(R.id.count2View, String.valueOf(item.getFactoryInventoryNum()));
        }else helper.setGone(R.id.cnLayout, false);
        // TextUtils.equals treats two nulls as equal, so with no area set, a row with a null area
        // id shows the check.
        helper.setGone(R.id.iv_checked, TextUtils.equals(areaId, item.getAreaId()));
    }
}

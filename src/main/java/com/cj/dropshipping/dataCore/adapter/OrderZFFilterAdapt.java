/*
 * Lists filter options as text rows, where a selected option gets an orange tick at its right end,
 * and taps on the text are reported as child clicks.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

public class OrderZFFilterAdapt extends BaseQuickAdapter<OrderZFFilterAdapt.OrderTypeBean, BaseViewHolder> {
    public OrderZFFilterAdapt(List<OrderTypeBean> data) {
        super(R.layout.adapter_item_zf_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTypeBean item) {
        if(item != null){
            TextView tv_country_name = helper.getView(R.id.tv_country_name);
            tv_country_name.setText(item.getDesc());
            // The drawable argument for the right end is a resource id, or 0 for no icon, so an
            // unselected row shows no tick.
            tv_country_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isbSel() ? R.mipmap.ic_orange_tick_select : 0, 0); //设置图标
            // Reported through the adapter's child-click listener, which works out the option from
            // the position.
            helper.addOnClickListener(R.id.tv_country_name);
        }
    }

    /**
     * Holds one option: its display text, an int value, and whether it is selected, which is read
     * only to draw the tick.
     */
    public static class OrderTypeBean {
        private String desc;
        private int value;
        private boolean bSel;

        public OrderTypeBean(String desc, int value, boolean bSel) {
            this.desc = desc;
            this.value = value;
            this.bSel = bSel;
        }

        public OrderTypeBean() {
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public boolean isbSel() {
            return bSel;
        }

        public void setbSel(boolean bSel) {
            this.bSel = bSel;
        }
    }
}

/*
 * Lists the shipping methods whose freight trial failed, showing each method's name, failure
 * reason and suggestion.
 */
package com.cj.order.ui.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.LogisticFailedBean;

import java.util.List;

public class OrderFailMethodAdapt extends BaseQuickAdapter<LogisticFailedBean.FreightTrialErrorListDTO, BaseViewHolder> {
    public OrderFailMethodAdapt(List<LogisticFailedBean.FreightTrialErrorListDTO> data) {
        super(R.layout.recycler_item_fail_method, data);
    }


    /**
     * Reads the item directly with no null guard, unlike the import adapters.
     */
    @Override
    protected void convert(BaseViewHolder helper, LogisticFailedBean.FreightTrialErrorListDTO item) {
        helper.setText(R.id.method_name, item.getLogisticsName());
        helper.setText(R.id.tv_reasons, item.getReasonsContent());
        helper.setText(R.id.tv_suggestion, item.getSuggestContent());
    }
}

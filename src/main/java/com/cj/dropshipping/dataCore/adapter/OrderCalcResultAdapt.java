/*
 * Binds each freight quote row: logistic name, remote fee, delivery days and shipping cost,
 * printing "0" for any of them that is blank. The aBooleanCN flag is set through setaBooleanCN
 * before binding. It switches every row between a single fee block and a
 * first-freight/tail-freight breakdown. The three icon views are registered as child-click
 * targets, so the host handles their taps through the adapter's item-child click listener.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;

import java.util.List;

/**
 * 计算运费计算结果
 */
public class OrderCalcResultAdapt extends BaseQuickAdapter<TranslateFreeBean, BaseViewHolder> {

    /**
     * Picks the layout variant for all rows; a change only reaches rows bound afterwards, so the
     * list has to be re-bound to apply it.
     */
    private boolean aBooleanCN;

    public OrderCalcResultAdapt(List<TranslateFreeBean> list) {
        super(R.layout.recycler_item_order_calc_result, list);
    }

    public void setaBooleanCN(boolean aBooleanCN) {
        this.aBooleanCN = aBooleanCN;
    }

    @Override
    protected void convert(BaseViewHolder helper, TranslateFreeBean item) {
        helper.setText(R.id.tv_logistic_name, item.getLogisticNameShow());
        // An empty remote fee prints "$0"; a value of "3.5" prints "$3.5".
        helper.setText(R.id.tv_remote_fee, String.format("$%s", TextUtils.isEmpty(item.getRemoteFee()) ? "0" : item.getRemoteFee()));
        helper.setText(R.id.tv_deliver_time, String.format("%s Day(s)", TextUtils.isEmpty(item.getAging()) ? "0" : item.getAging()));

        // 偏远费
        if (!TextUtils.isEmpty(item.getRemoteFee()) && !"0".equals(item.getRemoteFee())) {
            helper.setGone(R.id.ll_remote_fee, true);
        } else {
            helper.setGone(R.id.ll_remote_fee, false);
        }

        // 轻抛货标记
        if ("1".equals(item.getCast())) {
            helper.setGone(R.id.tv_light_weight_cargo, true);
            helper.setText(R.id.tv_shipping_cost, Html.fromHtml(String.format("<u>$%s</u>", !TextUtils.isEmpty(item.getPrice()) ? item.getPrice() : "0")));
            helper.setTextColor(R.id.tv_shipping_cost, ContextCompat.getColor(mContext, R.color.text_label_orange17));
        } else {
            helper.setGone(R.id.tv_light_weight_cargo, false);
            helper.setText(R.id.tv_shipping_cost, String.format("$%s", !TextUtils.isEmpty(item.getPrice()) ? item.getPrice() : "0"));
            helper.setTextColor(R.id.tv_shipping_cost, mContext.getResources().getColor(R.color.text_label_black));
        }
        helper.setGone(R.id.feeLayout, aBooleanCN);
        helper.setGone(R.id.firstCostLayout, !aBooleanCN);
        helper.setGone(R.id.lastCostLayout, !aBooleanCN);
        helper.setGone(R.id.totalLayout, !aBooleanCN);

        // The CN variant shows only the total price in freeView; the other variant fills the first
        // and tail freight labels instead.
        if (aBooleanCN) {
            helper.setText(R.id.freeView, String.format("$%s", item.getPrice()));
        } else {
            helper.setText(R.id.shippingCostServeLabelView, String.format("$%s", item.getFirstFreight()));
            helper.setText(R.id.lastCostServeLabelView, String.format("$%s", item.getTailFreight()));
        }

        // Taps on these ids reach the adapter's child-click listener together with this row's
        // position.
        helper.addOnClickListener(R.id.icon_cost);
        helper.addOnClickListener(R.id.icon_serve);
        helper.addOnClickListener(R.id.icon_serve_last);
    }
}

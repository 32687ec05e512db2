/*
 * Binds each shipping option from a logistics trial response to a row showing its name, base
 * postage, postage, remote fee and arrival time. All amounts are formatted with floor rounding.
 * When base postage plus remote fee exceeds the postage, the sum is shown struck through as the
 * old price. The row whose logistics name equals the method set through setShippingMethod gets the
 * highlighted background. Each row has an expandable price section whose open state is stored on
 * the item itself.
 */
package com.cj.order.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.dataCore.pojo.GetOrderLogisticsTrialResponse;

import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.R;
import moudle.cj.common.base.adapter.BaseCenterAdapter;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderShippingMethodAdapter extends BaseCenterAdapter<GetOrderLogisticsTrialResponse.DataBean, BaseViewHolder> {
    private String shippingMethod;

    public OrderShippingMethodAdapter(List<GetOrderLogisticsTrialResponse.DataBean> data) {
        super(R.layout.common_recycler_item_shipping_method_order, data);
    }

    /**
     * The stored name is only compared when rows are bound, so the highlight follows it on the
     * next bind.
     */
    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetOrderLogisticsTrialResponse.DataBean item) {
        super.convert(helper, item);


        helper.
                setText(R.id.translateNameView, item.getLogisticsNameShow())
                .setText(R.id.freeView, mContext.getString(com.cj.order.R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getBasePostage())))
                .setText(R.id.shippingCostView, mContext.getString(com.cj.order.R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getPostage())))
                .setText(R.id.tv_remote_fee, mContext.getString(com.cj.order.R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getRemoteAmount())))
                .setText(R.id.translateTimeView, item.getArrivalTime() + " ");
        //设置价格
        TextView oldPriceView = helper.getView(com.cj.order.R.id.shippingCostOldView);
        // For example, base postage 10 plus remote fee 2 gives 12; with postage 9, 12 > 9, so "12"
        // appears struck through.
        double oldPrice = MathUtils.add(item.getBasePostage(), item.getRemoteAmount());
        double shippingCost = item.getPostage();
        if (oldPrice > shippingCost) {//存在折扣
            oldPriceView.setVisibility(View.VISIBLE);
            oldPriceView.setText(mContext.getString(com.cj.order.R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(oldPrice)));
            oldPriceView.getPaint().setAntiAlias(true);
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //Paint.STRIKE_THRU_TEXT_FLAG是设置中划线
        } else {
            // Rows are recycled, so the old price must be hidden explicitly or a previous row's
            // discount would show.
            oldPriceView.setVisibility(View.GONE);
        }
        // TextUtils.equals treats two nulls as equal and does not throw on null.
        if (TextUtils.equals(shippingMethod, item.getLogisticsName())) {
            helper.setBackgroundRes(com.cj.order.R.id.ll_container, R.drawable.common_shipping_method_item_bg);
        } else {
            helper.setBackgroundRes(com.cj.order.R.id.ll_container, R.drawable.bg_rectangle_stroke_gray_conners_x4);
        }

        helper.addOnClickListener(R.id.icon_cost);

        View priceLayout = helper.getView(com.cj.order.R.id.priceLayout);
        View expand_arrow = helper.getView(com.cj.order.R.id.expand_arrow);
        // The open state lives on the item, so a recycled row shows each item as the user left it.
        priceLayout.setVisibility(item.isaBooleanExpand() ? View.VISIBLE : View.GONE);
        // The arrow points at 90 degrees when expanded and at 270 when collapsed.
        expand_arrow.setRotation(item.isaBooleanExpand() ? 90f : 270f);
        helper.getView(com.cj.order.R.id.arrowLayout).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The toggle updates the captured views directly and flips the stored flag, so no
                // rebind is needed.
                item.setaBooleanExpand(!item.isaBooleanExpand());
                priceLayout.setVisibility(item.isaBooleanExpand() ? View.VISIBLE : View.GONE);
                expand_arrow.setRotation(item.isaBooleanExpand() ? 90f : 270f);
            }
        });
        //小图标点击事件
        helper.getView(R.id.icon_cost).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //弹出提示
                ToastHelper.normal(mContext.getString(R.string.label_shipping_fee_detail));
            }
        });
        helper.getView(R.id.icon_remote).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ToastHelper.normal(mContext.getString(R.string.label_remote_fee_detail));
            }
        });

    }

    /**
     * The base class requires this method; no per-language text is set for these rows.
     */
    @Override
    protected void setMultiLanguage(BaseViewHolder helper, GetOrderLogisticsTrialResponse.DataBean item) {

    }


}

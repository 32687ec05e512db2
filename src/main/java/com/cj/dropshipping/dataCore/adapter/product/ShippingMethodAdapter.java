/*
 * Binds each shipping option's name, costs, delivery time and tags. It highlights the option whose
 * logistic name equals the one given to setShippingMethod. setCnWarehouse switches rows between a
 * single price layout and a first-leg, last-leg and total breakdown. Taps on the three info icons
 * go to the adapter's child click listener rather than being handled here.
 */
package com.cj.dropshipping.dataCore.adapter.product;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;

import java.util.List;

import moudle.cj.common.base.adapter.BaseCenterAdapter;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

/**
 * Effect: 运输方式适配器
 */
public class ShippingMethodAdapter extends BaseCenterAdapter<TranslateFreeBean, BaseViewHolder> {
    /**
     * Holds the logistic name of the current choice; it is matched against getLogisticName, not
     * against the display name.
     */
    private String shippingMethod;
    private boolean cnWarehouse;

    /**
     * Both setters only store the value; the caller must refresh the rows for a change to show.
     */
    public void setCnWarehouse(boolean cnWarehouse) {
        this.cnWarehouse = cnWarehouse;
    }

    public ShippingMethodAdapter(List<TranslateFreeBean> data) {
        super(R.layout.recycler_item_shipping_method_product_detail, data);
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TranslateFreeBean item) {
        super.convert(helper, item);
        // Each amount is prefixed with the label_dollar string; freeView and shippingCostView both
        // show the total price.
        helper.setText(R.id.translateNameView, item.getLogisticNameShow())
                .setText(R.id.freeView, getString(R.string.label_dollar) + item.getPrice())
                .setText(R.id.shippingCostServeLabelView, getString(R.string.label_dollar) + item.getFirstFreight())
                .setText(R.id.lastCostServeLabelView, getString(R.string.label_dollar) + item.getTailFreight())
                .setText(R.id.shippingCostView, getString(R.string.label_dollar) + item.getPrice())
                .setText(R.id.translateTimeView, item.getAging() + " ")
                .setText(R.id.tv_remark, item.getRemark() == null ? "" : item.getRemark().trim());

        // The remark shows only when it has text after trimming, so a remark of only whitespace
        // stays hidden.
        if (item.getRemark() != null && !TextUtils.isEmpty(item.getRemark().trim())) {
            helper.setGone(R.id.tv_remark, true);
        } else {
            helper.setGone(R.id.tv_remark, false);
        }
        // Cast "1" shows the light-weight cargo tag; any other value, including null, hides it.
        if ("1".equals(item.getCast())) {
            helper.setGone(R.id.tv_light_weight_cargo, true);
        } else {
            helper.setGone(R.id.tv_light_weight_cargo, false);
        }
        // Shipping mode 1 shows the platform tag, and tapping the tag shows a toast explaining
        // platform logistics.
        if (1 == item.getShippingMode()) {
            helper.setGone(R.id.tv_platform, true);
            helper.getView(R.id.tv_platform).setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    ToastHelper.normal("The logistics method is platform logistics, and the logistics order number and other information are all from the selling platform.");
                }
            });
        } else {
            helper.setGone(R.id.tv_platform, false);
        }
        // The chosen option gets the highlighted background; every other row gets the gray stroke,
        // so recycled rows are reset.
        if (TextUtils.equals(shippingMethod, item.getLogisticName())) {
            helper.setBackgroundRes(R.id.ll_container, R.drawable.shipping_method_item_bg);
        } else {
            helper.setBackgroundRes(R.id.ll_container, R.drawable.bg_rectangle_stroke_gray_conners_x4);
        }
        // The remote fee row is hidden only for an empty value or the exact string "0".
        if (!TextUtils.isEmpty(item.getRemoteFee()) && !"0".equals(item.getRemoteFee())) {
            helper.setGone(R.id.ll_remote_fee, true);
        } else {
            helper.setGone(R.id.ll_remote_fee, false);
        }

        // Registers these icons for the adapter's item child click listener, which receives the
        // tapped view and its position.
        helper.addOnClickListener(R.id.icon_cost);
        helper.addOnClickListener(R.id.icon_serve);
        helper.addOnClickListener(R.id.icon_serve_last);

        // The China warehouse shows one price layout; otherwise the first-leg, last-leg and total
        // rows show instead.
        helper.setGone(R.id.cnPriceLayout, cnWarehouse);
        helper.setGone(R.id.firstCostLayout, !cnWarehouse);
        helper.setGone(R.id.lastCostLayout, !cnWarehouse);
        helper.setGone(R.id.totalShippedView, !cnWarehouse);
    }

    /**
     * Overridden with an empty body, so this adapter sets nothing here.
     */
    @Override
    protected void setMultiLanguage(BaseViewHolder helper, TranslateFreeBean item) {

    }
}

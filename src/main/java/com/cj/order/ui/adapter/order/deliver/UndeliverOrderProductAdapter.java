/*
 * Binds undelivered order rows whose layout depends on orderType, a status label that starts as
 * "Awaiting Resending" and is replaced through setOrderType. Each row shows the order number,
 * deadline and fee, plus a checkbox whose state is written back into the row bean before
 * OnCheckChangeStatusListener.onStatusChange is called. A pay button calls onPay. Which sections
 * appear is decided by orderType together with the row's resend type and its pay flags.
 * checkItemAddressComplete is a standalone check on a row's recipient fields.
 */
package com.cj.order.ui.adapter.order.deliver;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.UndeliverOrderInfoBean;

import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.MathUtils;

public class UndeliverOrderProductAdapter extends BaseQuickAdapter<UndeliverOrderInfoBean.ResultBean.RowsBean, BaseViewHolder> {
    private OnCheckChangeStatusListener onCheckChangeStatusListener;
    /**
     * Compared by exact TextUtils.equals in convert, so a label differing in case or spacing
     * matches none of the status-specific branches.
     */
    private String orderType = "Awaiting Resending";

    public UndeliverOrderProductAdapter(List<UndeliverOrderInfoBean.ResultBean.RowsBean> mDatas) {
        super(R.layout.recycler_item_undeliver_order_product, mDatas);
    }

    public void setOnCheckChangeStatusListener(OnCheckChangeStatusListener onCheckChangeStatusListener) {
        this.onCheckChangeStatusListener = onCheckChangeStatusListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, UndeliverOrderInfoBean.ResultBean.RowsBean item) {
        // The top spacer is visible only above the row at adapter position 0.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.topSpaceView, true);
        } else {
            helper.setGone(R.id.topSpaceView, false);
        }

        helper.setText(R.id.orderNumberView, item.getCjorderNo())
                .setText(R.id.deadlineView, DateUtils.getDateToStringEnMonth(item.getDeadline()))
                .setText(R.id.freeView, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getFee())));


        final CheckBox view = helper.getView(R.id.checkbox);
        // Rows with payment status "0" get a disabled checkbox; a null status stays enabled
        // because TextUtils.equals("0", null) is false.
        view.setEnabled(!TextUtils.equals("0", item.getPaymentStatus()));

        // The listener is replaced before setChecked so that restoring this row's state can't
        // write into the bean of the row this recycled view showed before. setChecked then fires
        // the new listener when the state flips, which also calls onStatusChange.
        view.setOnCheckedChangeListener((v, isCheck) -> {
            item.setbMineSelect(isCheck);
            if (null != onCheckChangeStatusListener) {
                onCheckChangeStatusListener.onStatusChange();
            }
        });

        view.setChecked(item.isbMineSelect());

        // The checkbox and orderNumberBenchView are mutually exclusive: the checkbox appears only
        // for "Awaiting Pickup at Local Post Office".
        if (TextUtils.equals(orderType, "Awaiting Pickup at Local Post Office")) {
            view.setVisibility(View.VISIBLE);
            helper.setGone(R.id.orderNumberBenchView, false);
        } else {
            helper.setGone(R.id.orderNumberBenchView, true);
            view.setVisibility(View.GONE);
        }
        // Both layouts are made visible first, and the checks below hide them case by case. For
        // example, resend type "2" under "Processed" hides the fee layout, and the pickup status
        // hides both.
        helper.setGone(R.id.freeLayout, true);
        helper.setGone(R.id.recipientInformationLayout, true);
        if (TextUtils.equals(item.getResendType(), "2") && (TextUtils.equals(orderType, "Processed") || TextUtils.equals(orderType, "Expired"))) {
            helper.setGone(R.id.freeLayout, false);
        }
        if (TextUtils.equals(orderType, "Awaiting Pickup at Local Post Office")) {
            helper.setGone(R.id.recipientInformationLayout, false);
            helper.setGone(R.id.freeLayout, false);
        }

        helper.setText(R.id.dateLabelView, moudle.cj.common.R.string.label_deadline);

        TextView payTextView = helper.getView(R.id.onPayView);
        // The pay button is visible only in "Awaiting Resending" and only when the row allows
        // showing pay.
        helper.setGone(R.id.onPayView, TextUtils.equals("Awaiting Resending", orderType) && item.ableToShowPay());

        helper.getView(R.id.onPayView).setOnClickListener(new NoDoubleClickViewListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                // ableToPay is checked again on tap, so a dimmed button shown for a row that can't
                // pay does nothing.
                if (null != onCheckChangeStatusListener && item.ableToPay()) {
                    onCheckChangeStatusListener.onPay(item);
                }
            }
        });

        // The two pay-state views are hidden first. A payable row then gets a full-alpha button
        // and payingSpace, while a shown but unpayable row gets a half-alpha button and
        // onPayingView.
        helper.setGone(R.id.payingSpace, false);
        helper.setGone(R.id.onPayingView, false);
        if (item.ableToShowPay()) {
            if (item.ableToPay()) {
                payTextView.setAlpha(1.0f);
                helper.setGone(R.id.payingSpace, true);
            } else {
                payTextView.setAlpha(0.5f);
                helper.setGone(R.id.onPayingView, true);
            }
        }
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Returns true only when all seven recipient fields are non-empty; TextUtils.isEmpty treats
     * null as empty, so one missing zipcode gives false.
     */
    public boolean checkItemAddressComplete(UndeliverOrderInfoBean.ResultBean.RowsBean item) {
        boolean isComplete = false;
        if (!TextUtils.isEmpty(item.getNameOfTheAddressee()) && !TextUtils.isEmpty(item.getAddress())
                && !TextUtils.isEmpty(item.getCity()) && !TextUtils.isEmpty(item.getProvince())
                && !TextUtils.isEmpty(item.getTelephone()) && !TextUtils.isEmpty(item.getZipcode())
                && !TextUtils.isEmpty(item.getCountry())) {
            isComplete = true;
        }
        return isComplete;
    }

    public interface OnCheckChangeStatusListener {
        void onStatusChange();

        void onPay(UndeliverOrderInfoBean.ResultBean.RowsBean item);
    }
}

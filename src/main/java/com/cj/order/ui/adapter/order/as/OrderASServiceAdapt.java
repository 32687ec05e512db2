/*
 * Binds each after-sales dispute record to one RecyclerView row. The adapter library calls convert
 * once per bound item, which fills in order numbers, the creation date and status labels from the
 * bean and attaches click handlers. The list-wide type field, set through setType, controls which
 * status and response sections appear, and it is also passed to the detail screen when View is
 * tapped. When a payment type is present, the payment status adds a tappable icon whose toast
 * explains a pending payment or a repayment.
 */
package com.cj.order.ui.adapter.order.as;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.ui.activity.order.as.OrderASServiceViewActivity;

import java.util.List;

import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderASServiceAdapt extends BaseQuickAdapter<ToDoDisputeResponse.DataBean.ListBean, BaseViewHolder> {

    /**
     * List mode shared by every row: 0 turns on the response text section, and 1 switches the
     * status block the other way. setType does not notify the adapter, so rows already on screen
     * keep their old layout until they are bound again.
     */
    int type = 0;

    public OrderASServiceAdapt(List<ToDoDisputeResponse.DataBean.ListBean> data) {
        // Every row inflates the same item layout, and data is the backing list the library
        // displays.
        super(R.layout.recycler_item_order_as_service, data);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, ToDoDisputeResponse.DataBean.ListBean bean) {

        holder.setText(R.id.tv_dispute_type, bean.getType());
        holder.setText(R.id.tv_your_order_number, bean.getOrderNumber());
        holder.setText(R.id.tv_cj_order_number, bean.getOrderId());
        holder.setText(R.id.tv_tracking_number, bean.getTRACKINGNUMBER());

        // A null creation date leaves the date blank instead of failing; otherwise the timestamp
        // in milliseconds is formatted by DateUtils.
        holder.setText(R.id.tv_date, bean.getCreateDate() != null ? DateUtils.getDateToStringDetail(bean.getCreateDate().getTime()) : "");
        // Visibility depends only on whether the mode is 1, so type 2 behaves exactly like type 0
        // here.
        holder.setGone(R.id.ll_status, type != 1);
        // Only mode 0 builds response text; every other mode sets the response block the opposite
        // way and leaves its text as last bound.
        if (type == 0) {

            holder.setGone(R.id.ll_response, true);
            if (TextUtils.equals(bean.getResponseType(), "6")) {
                holder.setText(R.id.tv_response, "Waiting response");
                holder.setTextColor(R.id.tv_response, ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_green4));
            } else {
                // A null response type is turned into an empty string, because a switch on a null
                // String throws. Unknown values clear the text so a recycled row shows no stale
                // label.
                switch (bean.getResponseType() != null ? bean.getResponseType() : "") {
                    case "supplier":
                        holder.setText(R.id.tv_response, "Waiting Supplier confirmation");
                        holder.setTextColor(R.id.tv_response, ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_green4));
                        break;
                    case "CJ":
                        holder.setText(R.id.tv_response, "Waiting your responses");
                        holder.setTextColor(R.id.tv_response, ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_orange20));
                        break;
                    case "ERP":
                        holder.setText(R.id.tv_response, "Waiting CJ confirmation");
                        holder.setTextColor(R.id.tv_response, ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_green4));
                        break;
                    default:
                        holder.setText(R.id.tv_response, "");
                        break;
                }
            }
        } else {
            holder.setGone(R.id.ll_response, false);
        }


        // With a payment type present, status 0 shows the waiting image, status 2 shows the repay
        // image, and any other status hides the icon.
        if (!TextUtils.isEmpty(bean.getPaymentType())) {
            if (TextUtils.equals(bean.getPaymentStatus(), "0")) {
                holder.setGone(R.id.typeImageView, true).setImageResource(R.id.typeImageView, moudle.cj.common.R.mipmap.ic_order_dispute_waiting);
            } else if (TextUtils.equals(bean.getPaymentStatus(), "2")) {
                holder.setGone(R.id.typeImageView, true).setImageResource(R.id.typeImageView, moudle.cj.common.R.mipmap.ic_order_dispute_repay);
            } else {
                holder.setGone(R.id.typeImageView, false);
            }

            // The listener is set again on every bind so it captures the current bean. Status is
            // re-read when the icon is tapped, and any value other than 0 or 2 leaves the title
            // empty, so no toast appears.
            holder.getView(R.id.typeImageView).setOnClickListener(view -> {
                String title = "";
                if (TextUtils.equals(bean.getPaymentStatus(), "0")) {
                    title = mContext.getString(moudle.cj.common.R.string.suggest_asservice_order_payment_pending, bean.getPaymentType());
                } else if (TextUtils.equals(bean.getPaymentStatus(), "2")) {
                    title = mContext.getString(moudle.cj.common.R.string.suggest_asservice_order_payment_repay, bean.getPaymentType());
                }

                if (!TextUtils.isEmpty(title)) {
                    ToastHelper.normalRectBg(title);
                }

            });

        } else {
            holder.setGone(R.id.typeImageView, false);

        }

        // Codes 1 to 6 map to fixed labels, and unknown codes clear the label. Code 2 depends on
        // money: an empty amount reads as a resend, and any amount reads as a refund.
        switch (bean.getStatus()) {
            case "1":
                holder.setText(R.id.tv_status, "Reviewing");
                break;
            case "2":
                if (TextUtils.isEmpty(bean.getMoney())) {
                    holder.setText(R.id.tv_status, "Resend Confirmation");
                } else {
                    holder.setText(R.id.tv_status, "Refund Confirmation");
                }
                break;
            case "3":
                holder.setText(R.id.tv_status, "Completed");
                break;
            case "4":
                holder.setText(R.id.tv_status, "Refuse");
                break;
            case "5":
                holder.setText(R.id.tv_status, "Closed");
                break;
            case "6":
                holder.setText(R.id.tv_status, "Waiting Resend");
                break;
            default:
                holder.setText(R.id.tv_status, "");
                break;
        }

        // Cleared first because the switch below has no default, so a recycled row would otherwise
        // keep an earlier Refund or Resend label.
        holder.setText(R.id.tv_expect_solution, "");
        if (bean.getExpectResult() != null) {
            switch (bean.getExpectResult()) {
                case "1":
                    holder.setText(R.id.tv_expect_solution, "Refund");
                    break;
                case "2":
                    holder.setText(R.id.tv_expect_solution, "Resend");
                    break;
            }
        }

        if (!TextUtils.isEmpty(bean.getDisputeOrder())) {
            // Appends a D suffix, so dispute order 12345 is shown as 12345D.
            holder.setText(R.id.tv_resend_order_number, String.format("%sD", bean.getDisputeOrder()));
        } else {
            holder.setText(R.id.tv_resend_order_number, "");

        }

        holder.getView(R.id.btn_view).setOnClickListener(view -> {
            // The context is cast to Activity to open the detail screen with this order id and the
            // current list mode.
            OrderASServiceViewActivity.startInstance((Activity) mContext, bean.getOrderId(), type);
        });


        holder.getView(R.id.ll_your_order_number).setOnClickListener((view) -> {

        });
    }


}

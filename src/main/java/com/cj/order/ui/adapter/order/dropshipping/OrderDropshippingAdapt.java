/*
 * Binds dropshipping order rows whose layout depends on type, which starts at 0 and is changed
 * through setType. Type 0 shows the creation date, a status text from STATUS, and pay and delete
 * actions. Types 1, 2 and 3 show sub-order counters that open
 * OrderDropshippingSuborderDetailActivity with a numeric code, and type 4 hides both actions and
 * counters. Pay, delete, invoice and failed-payment-note taps go to the Callback given at
 * construction, each guarded against a null callback. When ORDERMONEY differs from
 * ORDERMONEYReality, the row shows both totals and its delete button only opens a hint dialog.
 */
package com.cj.order.ui.adapter.order.dropshipping;

import android.app.Activity;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDropshippingResponse;
import com.cj.order.ui.activity.order.dropshipping.OrderDropshippingSuborderDetailActivity;

import java.util.List;

import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.MathUtils;

public class OrderDropshippingAdapt extends BaseQuickAdapter<OrderDropshippingResponse.ResultBean.OrderListBean, BaseViewHolder> {

    public interface Callback {

        void onPay(OrderDropshippingResponse.ResultBean.OrderListBean item, double actualPayAmout, String orderId, int orderAmount);

        void onDelete(String orderId);

        void onShowPayFailedBeforeDialog();

        /**
         * view invoice
         */
        void onViewInvoice(OrderDropshippingResponse.ResultBean.OrderListBean item);
    }

    Callback callback;
    int type;

    public OrderDropshippingAdapt(List<OrderDropshippingResponse.ResultBean.OrderListBean> data, Callback callback) {
        super(R.layout.recycler_item_order_dropshipping, data);
        this.type = 0;
        this.callback = callback;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDropshippingResponse.ResultBean.OrderListBean item) {
        helper.setText(R.id.tv_cj_order_no, item.getID());
        helper.setText(R.id.tv_order_quantity, String.valueOf(item.getORDERNUMBER()));
        helper.setText(R.id.tv_grand_total, mContext.getString(R.string.label_dollar) + MathUtils.formatString2DotMoneyByFloorMode(item.getORDERMONEY()));
        helper.setText(R.id.tv_grand_total_original, mContext.getString(R.string.label_dollar) + MathUtils.formatString2DotMoneyByFloorMode(item.getORDERMONEYReality()));
        // The second total is visible only when the two amounts differ.
        helper.setVisible(R.id.cl_price_original, item.getORDERMONEY()!= item.getORDERMONEYReality());
        /*day*/
        if (this.type == 0) {
            helper.setText(R.id.tv_date, item.getDate());
        } else {
            helper.setText(R.id.tv_date, item.getPaymentDate());
        }

        if (this.type == 0) {
            // The status text row appears only for type 0; only "3" and "4" get a label.
            helper.setGone(R.id.tr_status, true);
            // A null status is switched on as an empty string and falls to the default case.
            switch (item.getSTATUS() == null ? "" : item.getSTATUS()) {
                case "3":
                    helper.setText(R.id.tv_status, R.string.label_awaiting_payment);
                    break;
                case "4":
                    helper.setText(R.id.tv_status, R.string.label_payment_being_processed);
                    break;
                default:
                    helper.setText(R.id.tv_status, "");
            }
        } else {
            helper.setGone(R.id.tr_status, false);
        }

        if (type == 1) {
            helper.setText(R.id.tv_status_1, String.format(mContext.getString(R.string.label_pending_d), item.getPending()));
            helper.setText(R.id.tv_status_2, String.format(mContext.getString(R.string.label_fulfilling_d), item.getFulfilling()));
            // Dispatched is the order count minus pending, fulfilling and getJiufen, floored at 0.
            // With 10 orders, 3 pending, 4 fulfilling and 1 from getJiufen it shows 2; if those
            // three sum to 12 it shows 0.
            helper.setText(R.id.tv_status_3, String.format(mContext.getString(R.string.label_dispatched_d), Math.max((item.getORDERNUMBER() - item.getPending() - item.getFulfilling() - item.getJiufen()), 0)));
            // The third counter and its divider are made visible again here because type 3 hides
            // them and these views may have been bound under type 3.
            helper.setGone(R.id.tv_status_3, true);
            helper.setGone(R.id.v_divider_status_3, true);
            // Each counter opens the detail screen with the adapter type, the order ID and a
            // counter code. mContext must be an Activity, or the cast throws ClassCastException on
            // tap.
            helper.getView(R.id.tv_status_1).setOnClickListener(v -> {
                OrderDropshippingSuborderDetailActivity.startInstance((Activity) mContext, type, item.getID(), 1);
            });
            helper.getView(R.id.tv_status_2).setOnClickListener(v -> {
                OrderDropshippingSuborderDetailActivity.startInstance((Activity) mContext, type, item.getID(), 2);
            });
            helper.getView(R.id.tv_status_3).setOnClickListener(v -> {
                OrderDropshippingSuborderDetailActivity.startInstance((Activity) mContext, type, item.getID(), 3);
            });
        } else if (type == 2) {
            helper.setText(R.id.tv_status_1, String.format(mContext.getString(R.string.label_processed_d), item.getInProgress()));
            helper.setText(R.id.tv_status_2, String.format(mContext.getString(R.string.label_completed_d), item.getResolve()));
            helper.setText(R.id.tv_status_3, String.format(mContext.getString(R.string.label_closed_d), item.getCloseOrder()));
            helper.setGone(R.id.tv_status_3, true);
            helper.setGone(R.id.v_divider_status_3, true);
            // Type 2 passes codes 12, 7 and 13, and type 3 below reuses 7 and 13 for its completed
            // and closed counters.
            helper.getView(R.id.tv_status_1).setOnClickListener(v -> {
                OrderDropshippingSuborderDetailActivity.startInstance((Activity) mContext, type, item.getID(), 12);
            });
            helper.getView(R.id.tv_status_2).setOnClickListener(v -> {
                OrderDropshippingSuborderDetailActivity.startInstance((Activity) mContext, type, item.getID(), 7);
            });
            helper.getView(R.id.tv_status_3).setOnClickListener(v -> {
                OrderDropshippingSuborderDetailActivity.startInstance((Activity) mContext, type, item.getID(), 13);
            });
        } else if (type == 3) {
            helper.setText(R.id.tv_status_1, String.format(mContext.getString(R.string.label_completed_d), item.getResolve()));
            helper.setText(R.id.tv_status_2, String.format(mContext.getString(R.string.label_closed_d), item.getCloseOrder()));
            helper.setGone(R.id.tv_status_3, false);
            helper.setGone(R.id.v_divider_status_3, false);
            helper.getView(R.id.tv_status_1).setOnClickListener(v -> {
                OrderDropshippingSuborderDetailActivity.startInstance((Activity) mContext, type, item.getID(), 7);
            });
            helper.getView(R.id.tv_status_2).setOnClickListener(v -> {
                OrderDropshippingSuborderDetailActivity.startInstance((Activity) mContext, type, item.getID(), 13);
            });
        }

        // When the totals differ, delete shows an icon and a tap only opens a hint dialog with an
        // empty confirm handler, so onDelete isn't reached for that row.
        if (item.getORDERMONEY()!= item.getORDERMONEYReality()){
            ((Button)helper.getView(R.id.btn_delete)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_order_import_no_sku,0,0,0);
            helper.getView(R.id.btn_delete).setOnClickListener((v -> {
                new NormalRemindDialog(mContext)
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {

                            }
                        })
                        .initDialog(mContext.getString(R.string.label_order_dropshipping_delete_hint))
                        .show();
            }));
        }else {
            ((Button)helper.getView(R.id.btn_delete)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            // The icon is cleared explicitly because a recycled button may still carry it from a
            // row with differing totals.
            helper.getView(R.id.btn_delete).setOnClickListener((v -> {
                if (callback != null) {
                    callback.onDelete(item.getID());
                }
            }));
        }


        helper.getView(R.id.btn_pay).setOnClickListener((v -> {
            if (callback != null) {
                // The amount passed is ORDERMONEY unless it is 0, in which case ORDERMONEYReality
                // is used; 0 and 12.5 give 12.5.
                callback.onPay(item,(item.getORDERMONEY()!=0?item.getORDERMONEY():item.getORDERMONEYReality()), item.getID(), item.getORDERNUMBER());
            }
        }));

        helper.getView(R.id.payOrderFailedBeforeView).setOnClickListener((v -> {
            if (callback != null) {
                callback.onShowPayFailedBeforeDialog();
            }
        }));

        /* view invoice*/
        helper.getView(R.id.tv_invoice).setOnClickListener((v -> {
            if (callback != null) {
                callback.onViewInvoice(item);
            }
        }));

        // The earlier-failed-payment note is visible only when getPaymentSign is 1.
        if (item.getPaymentSign() == 1) {
            helper.setGone(R.id.payOrderFailedBeforeView, true);
        }else {
            helper.setGone(R.id.payOrderFailedBeforeView, false);
        }

        // In type 0 the action bar is shown and the counters hidden. STATUS "3" enables pay and
        // delete, and "4" shows both disabled and clears the delete icon. Any other status hides
        // the buttons and the whole action bar.
        if (this.type == 0) {
            helper.setGone(R.id.ll_action, true);
            helper.setGone(R.id.ll_status, false);

            if ("3".equals(item.getSTATUS())) {
                helper.getView(R.id.btn_pay).setEnabled(true);
                helper.setGone(R.id.btn_pay, true);

                helper.getView(R.id.btn_delete).setEnabled(true);
                helper.setGone(R.id.btn_delete, true);
            } else if ("4".equals(item.getSTATUS())) {
                helper.getView(R.id.btn_pay).setEnabled(false);
                helper.setGone(R.id.btn_pay, true);

                helper.getView(R.id.btn_delete).setEnabled(false);
                helper.setGone(R.id.btn_delete, true);
                ((Button)helper.getView(R.id.btn_delete)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            } else {
                helper.setGone(R.id.btn_pay, false);
                helper.setGone(R.id.btn_delete, false);
                helper.setGone(R.id.ll_action, false);
            }
        } else if (this.type == 4) {
            // Type 4 hides both the action bar and the counters.
            helper.setGone(R.id.ll_action, false);
            helper.setGone(R.id.ll_status, false);
        } else {
            // Every other type shows only the counters.
            helper.setGone(R.id.ll_action, false);
            helper.setGone(R.id.ll_status, true);
        }
    }
}

/*
 * Binds each order row in a list to one card layout, choosing text, colours and which controls
 * show from the order's status code, logistics enquiry status, order type, dispute id and payment
 * fields. Row data flows from the list passed to the constructor into convert, which
 * BaseQuickAdapter calls for every row it binds. User actions are not handled here; each click
 * listener forwards the bound row or its order code to the Callback given at construction. Rows
 * are recycled, so convert resets every visibility, text and listener it uses, and later blocks
 * deliberately override earlier ones.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.order.zf.OrderZFDetailNewActivity;
import com.cj.order.dataCore.pojo.OrderZFListResponse;
import com.cj.order.utils.OrderLocalDataUtils;

import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

public class OrderZFMainAdapt extends BaseQuickAdapter<OrderZFListResponse.DataDTO.ContentDTO, BaseViewHolder> {

    /**
     * Events the hosting screen must handle; convert wires each card control to one of these and
     * passes the row bound at that moment.
     */
    public interface Callback {
        void onPay(OrderZFListResponse.DataDTO.ContentDTO rowsDTO);

        void onViewInvoice(OrderZFListResponse.DataDTO.ContentDTO rowsDTO);

        void onShowPayFailedBeforeDialog();

        void onComment(OrderZFListResponse.DataDTO.ContentDTO rowsDTO);

        /**
         * Receives only the order code, not the whole row; called from the delete control, which
         * convert shows only for status "8".
         */
        void onDelete(String orderCode);

        void onCancel(String orderCode);

        /**
         * Called from the recheck control, which convert shows for an awaiting-payment order whose
         * stock lock has lapsed or which has any enquiry status above zero.
         */
        void onCheck(OrderZFListResponse.DataDTO.ContentDTO item);

        /**
         * Receives the raw enquiry status; called only when the order's status is "3" and that
         * enquiry status is above zero.
         */
        void onHintInquiry(int logisticsEnquiryStatus);
    }

    /**
     * Set once in the constructor and used by every click listener; the pay-failed, comment and
     * reviewed handlers check it for null, while the other handlers call it directly.
     */
    Callback callback;

    public OrderZFMainAdapt(List<OrderZFListResponse.DataDTO.ContentDTO> datas, Callback callback) {
        super(R.layout.recycler_item_order_zf_main, datas);
        this.callback = callback;
    }

    /**
     * Runs for each row bound, which may be a recycled card, so every branch below sets both the
     * shown and the hidden state of each view it touches.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderZFListResponse.DataDTO.ContentDTO item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_cj_order_no, item.getOrderCode());
        // Tapping the order number copies it to the clipboard; an empty code does nothing, so no
        // blank copy or success toast appears.
        helper.getView(R.id.tv_cj_order_no).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(item.getOrderCode())) {
                    CommonUtils.copyClipBoardText(item.getOrderCode());
                    ToastHelper.successWithicon(mContext.getString(R.string.order_toast_copied_successfully));
                }

            }
        });

        if (item.getCreateDateTime() > 0) {
            helper.setText(com.cj.order.R.id.tv_date, DateUtils.getDateToStringEnMonthHHmmSS(item.getCreateDateTime()));
        } else {
            helper.setText(com.cj.order.R.id.tv_date, "--");
        }
        // Pay time is shown only when it is set and the order is not awaiting payment, so a status
        // "3" order always gets "---" and the paid-time row hidden even with a timestamp present.
        if (item.getPaymentDateTime() > 0 && !"3".equals(item.getStatus())) {
            helper.setText(R.id.tv_date_pay, DateUtils.getDateToStringEnMonthHHmmSS(item.getPaymentDateTime()));
            helper.setGone(R.id.paidTime, true);
        } else {
            helper.setText(R.id.tv_date_pay, "---");
            helper.setGone(R.id.paidTime, false);
        }
        TextView amountTv = helper.getView(R.id.tv_amount);
        // Enquiry counts as open for any status above zero except 2; for example 0 or 2 shows the
        // orange amount, while 1 or 3 replaces the amount with the enquiry status text in black.
        boolean isHasEnquiry = item.getLogisticsEnquiryStatus() > 0 && item.getLogisticsEnquiryStatus() != 2;
        if (!isHasEnquiry) {
            amountTv.setTextColor(mContext.getResources().getColor(R.color.text_label_orange));
            // The amount is formatted by the floor-mode money helper into the money_how template,
            // so extra decimals round down rather than up.
            helper.setText(R.id.tv_amount, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getAmount())));
        } else {
            helper.setText(R.id.tv_amount, OrderLocalDataUtils.getInquiryStatus(item.getLogisticsEnquiryStatus()));
            amountTv.setTextColor(mContext.getResources().getColor(R.color.text_label_black));
        }

        TextView amountTvOld = helper.getView(R.id.tv_amount_old);
        boolean hasOldPrice = item.hasOldPrice();
        // A struck-through old price is shown from the payable amount only when the row reports an
        // old price; otherwise the view is gone so a recycled card keeps no stale price.
        if (hasOldPrice) {
            amountTvOld.setVisibility(View.VISIBLE);
            amountTvOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
            amountTvOld.setText(mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getPayableAmount())));
        } else {
            amountTvOld.setVisibility(View.GONE);
        }
        // Status "3" is awaiting payment; BaseQuickAdapter's setGone shows a view when passed true
        // and removes it when passed false, so here the stock layout, cancel and pay controls are
        // first made visible.
        if ("3".equals(item.getStatus())) {
            helper.setGone(R.id.inventoryLayout, true);
            helper.setGone(R.id.btn_cancel, true);
            helper.setGone(R.id.btn_pay, true);
            long expireTime = item.getPaymentExpirationTime();
            ImageView clockView = helper.getView(R.id.clockView);
            TextView timeView = helper.getView(R.id.timeView);
            // An expiry at or below zero is treated the same as an expired lock.
            if (expireTime > 0) {// 大于0，才需要判断是否库存锁定
                // Lock still active: the expiry is compared with the device clock at bind time,
                // then pay stays visible and recheck is hidden; if the expiry has passed, pay is
                // hidden and recheck shown instead.
                if (expireTime > System.currentTimeMillis()) {// 还是库存锁定
                    clockView.setImageResource(R.mipmap.ic_clock_red_order);
                    timeView.setText(mContext.getString(com.cj.order.R.string.label_order_closed_, DateUtils.getDateToStringEnMonthHHmmSSNoYear(expireTime)));
                    timeView.setTextColor(mContext.getResources().getColor(R.color.text_label_red5));
                    helper.setGone(R.id.btn_pay, true);
                    helper.setGone(R.id.tv_recheck, false);
                } else {// 库存已经释放
                    clockView.setImageResource(R.mipmap.ic_clock_blue_order);
                    timeView.setText(mContext.getString(R.string.label_inventory_unlocked));
                    timeView.setTextColor(mContext.getResources().getColor(R.color.text_label_blue4));
                    helper.setGone(R.id.btn_pay, false);
                    helper.setGone(R.id.tv_recheck, true);
                }
            } else {
                clockView.setImageResource(R.mipmap.ic_clock_blue_order);
                timeView.setText(mContext.getString(R.string.label_inventory_unlocked));
                timeView.setTextColor(mContext.getResources().getColor(R.color.text_label_blue4));
                helper.setGone(R.id.btn_pay, false);
                helper.setGone(R.id.tv_recheck, true);
            }

            // Enquiry rules run after the lock rules so they win: an open enquiry always hides
            // pay, and any enquiry status above zero shows recheck, even while the stock is still
            // locked.
            if (isHasEnquiry) { // 有询价,那么不需要支付
                helper.setGone(R.id.btn_pay, false);
            }
            if (item.getLogisticsEnquiryStatus() > 0) { // 有询价,那么需要检查
                helper.setGone(R.id.tv_recheck, true);
            }
        } else {
            // Every other status hides all four payment controls, clearing any state left by a
            // recycled awaiting-payment card.
            helper.setGone(R.id.inventoryLayout, false);
            helper.setGone(R.id.btn_cancel, false);
            helper.setGone(R.id.btn_pay, false);
            helper.setGone(R.id.tv_recheck, false);
        }

        // Any non-empty dispute id counts as a dispute here, including "0" and "1", which the
        // comment button below treats separately.
        boolean hasDispute = !TextUtils.isEmpty(item.getDisputeId());

        // Delete is hidden first for every row and only the status "8" cases turn it back on.
        helper.setGone(R.id.tv_delete, false);
        if (TextUtils.equals(item.getImpStorageFlag(), "ISIMP") || TextUtils.equals(item.getImpStorageFlag(), "YJ")) { // 库存订单
            // Switching on a String throws if the status is null, so rows reaching this point must
            // carry a status; unknown codes fall to the default and show an empty label.
            switch (item.getStatus()) {
                case "3"://待支付 - awaiting payment
                    helper.setText(R.id.tv_status, R.string.label_awaiting_payment);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Awaiting Payment-Dispute Opened");
                    }
                    break;
                case "5":
                    helper.setText(R.id.tv_status, R.string.label_refunded);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Refunded-Dispute Opened");
                    }
                    break;
                // For stock orders status "6" reads as pending stock, where the branch below reads
                // it as pending shipment; this table also has no "12" case, so a stock order with
                // "12" gets an empty label.
                case "6": // - pending stock
                    helper.setText(R.id.tv_status, R.string.label_pending_stock);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Pending Stock-Dispute Opened");
                    }
                    break;
                case "7"://完成
                case "14": // Completed - 已完成
                    helper.setText(R.id.tv_status, R.string.label_complete);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Complete-Dispute Opened");
                    }
                    break;
                case "8": // 已取消订单-cancelled orders
                    helper.setText(R.id.tv_status, R.string.label_cancelled);
                    helper.setGone(R.id.tv_delete, true);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Canceled-Dispute Opened");
                    }
                    break;
                case "10":
                case "69":
                    helper.setText(R.id.tv_status, R.string.label_pending);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Pending-Dispute Opened");
                    }
                    break;
                case "11":
                    helper.setText(R.id.tv_status, R.string.label_payment_being_processed);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Payment is being processed-Dispute Opened");
                    }
                    break;
                case "13":
                    helper.setText(R.id.tv_status, R.string.label_close);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Closed-Dispute Opened");
                    }
                    break;
                default:
                    helper.setText(R.id.tv_status, "");
                    break;
            }

        } else { // 非库存订单
            // Same mapping as the stock table except that "6" is pending shipment and "12" adds a
            // dispatched label.
            switch (item.getStatus()) {
                case "3"://待支付 - awaiting payment
                    helper.setText(R.id.tv_status, R.string.label_awaiting_payment);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Awaiting Payment-Dispute Opened");
                    }
                    break;
                case "5":
                    helper.setText(R.id.tv_status, R.string.label_refunded);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Refunded-Dispute Opened");
                    }
                    break;
                case "6": // - pending shipment
                    helper.setText(R.id.tv_status, R.string.label_pending_shipment);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Pending Shipment-Dispute Opened");
                    }
                    break;
                case "7"://完成
                case "14": // Completed - 已完成
                    helper.setText(R.id.tv_status, R.string.label_complete);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Completed-Dispute Opened");
                    }
                    break;
                case "8": // 已取消订单-cancelled orders
                    helper.setText(R.id.tv_status, R.string.label_cancelled);
                    helper.setGone(R.id.tv_delete, true);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Canceled-Dispute Opened");
                    }
                    break;
                case "10":
                case "69":
                    helper.setText(R.id.tv_status, R.string.label_pending);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Pending-Dispute Opened");
                    }
                    break;
                case "11":
                    helper.setText(R.id.tv_status, R.string.label_payment_being_processed);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Payment is being processed-Dispute Opened");
                    }
                    break;
                case "12":
                    helper.setText(R.id.tv_status, R.string.label_dispatched);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Dispatched-Dispute Opened");
                    }
                    break;
                case "13":
                    helper.setText(R.id.tv_status, R.string.label_close);
                    if (hasDispute) { // 有争议，就显示争议了
                        helper.setText(R.id.tv_status, "Closed-Dispute Opened");
                    }
                    break;
                default:
                    helper.setText(R.id.tv_status, "");
                    break;
            }
        }
        // A non-empty server description overrides the label chosen above; with a dispute,
        // "Shipped" becomes "Shipped-Dispute Opened", while text already ending in "Opened" is
        // kept as is so the suffix is never doubled.
        if (!TextUtils.isEmpty(item.getStatusDesc())) {
            if (!hasDispute) { // 没有争议，直接显示状态描述
                helper.setText(R.id.tv_status, item.getStatusDesc());
            } else {
                if (item.getStatusDesc().endsWith("Opened")) { // 已以Opened结尾就直接显示，否则追加争议后缀
                    helper.setText(R.id.tv_status, item.getStatusDesc());
                } else {
                    helper.setText(R.id.tv_status, item.getStatusDesc() + "-Dispute Opened");
                }
            }
        }
        // Listeners are reassigned on every bind so that a recycled card acts on its current row
        // rather than on the row it showed before.
        helper.getView(R.id.btn_cancel).setOnClickListener(v -> {
            callback.onCancel(item.getOrderCode());
        });
        helper.getView(R.id.tv_delete).setOnClickListener(v -> {
            callback.onDelete(item.getOrderCode());
        });
        helper.getView(R.id.btn_pay).setOnClickListener(v -> {
            callback.onPay(item);
        });
        helper.getView(R.id.tv_recheck).setOnClickListener(v -> {
            callback.onCheck(item);
        });
        // Invoices open only with no enquiry (0) or enquiry status 2, matching the rule that shows
        // the amount; any other status shows a toast naming the enquiry state instead.
        helper.getView(R.id.tv_invoice).setOnClickListener(v -> {
            if (item.getLogisticsEnquiryStatus() == 0 || item.getLogisticsEnquiryStatus() == 2) {
                callback.onViewInvoice(item);
            } else {
                ToastHelper.normal(String.format("The order of %s does not support invoice viewing for the time being. Please wait until the quotation is issued before viewing the invoice.", OrderLocalDataUtils.getInquiryStatus(item.getLogisticsEnquiryStatus())));
            }
        });
        // The warning icon and the short enquiry label share one rule, the same one used below to
        // decide whether the icon is visible.
        helper.getView(R.id.inquiryWarn).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if ("3".equals(item.getStatus()) && item.getLogisticsEnquiryStatus() > 0) {
                    callback.onHintInquiry(item.getLogisticsEnquiryStatus());
                }
            }
        });
        helper.getView(R.id.tv_status_inquiry).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if ("3".equals(item.getStatus()) && item.getLogisticsEnquiryStatus() > 0) {
                    callback.onHintInquiry(item.getLogisticsEnquiryStatus());
                }
            }
        });
        // Order type 4 has no detail page, so the tap is ignored; for other types the detail
        // screen opens and then the shared goPayPath is set to 21, 22 or 24 for types 1, 2 or 3,
        // and left unchanged for any other type.
        helper.setOnClickListener(R.id.detailLayout, view -> {
            // 4-充值单无详情
            if (item.getOrderType() == 4) {
                return;
            }
            OrderZFDetailNewActivity.startInstance((Activity) mContext, item);
            if (item.getOrderType() == 1) {
                Constants.goPayPath = 21;
            } else if (item.getOrderType() == 2) {
                Constants.goPayPath = 22;
            } else if (item.getOrderType() == 3) {
                Constants.goPayPath = 24;
            }
        });
        helper.getView(R.id.payOrderFailedBeforeView).setOnClickListener(v -> {
            if (callback != null) {
                callback.onShowPayFailedBeforeDialog();
            }
        });
        // The earlier-payment-failed hint appears only when the payment sign is exactly "1".
        if (TextUtils.equals(item.getPaymentSign(), "1")) {
            helper.setGone(R.id.payOrderFailedBeforeView, true);
        } else {
            helper.setGone(R.id.payOrderFailedBeforeView, false);
        }
        // Tapping the stock layout reruns the lock check against the current clock, so a lock that
        // has expired since binding now shows pay hidden and recheck visible; a row that is no
        // longer status "3" just hides the layout.
        helper.getView(R.id.inventoryLayout).setOnClickListener(v -> {
            if (!"3".equals(item.getStatus())) {
                helper.setGone(R.id.inventoryLayout, false);
                return;
            }
            helper.setGone(R.id.btn_cancel, true);
            helper.setGone(R.id.btn_pay, true);
            long expireTime = item.getPaymentExpirationTime();
            ImageView clockView = helper.getView(R.id.clockView);
            TextView timeView = helper.getView(R.id.timeView);
            // Records which branch was taken so the closing toast reports the locked or the
            // unlocked message.
            boolean isLocking = false;
            helper.setGone(R.id.inventoryLayout, true);
            if (expireTime > 0) {// 大于0，才需要判断是否库存锁定
                if (expireTime > System.currentTimeMillis()) {// 还是库存锁定
                    isLocking = true;
                    clockView.setImageResource(R.mipmap.ic_clock_red_order);
                    timeView.setText(mContext.getString(com.cj.order.R.string.label_order_closed_, DateUtils.getDateToStringEnMonthHHmmSSNoYear(expireTime)));
                    timeView.setTextColor(mContext.getResources().getColor(R.color.text_label_red5));
                    helper.setGone(R.id.btn_pay, true);
                    helper.setGone(R.id.tv_recheck, false);
                } else {// 库存已经释放
                    isLocking = false;
                    clockView.setImageResource(R.mipmap.ic_clock_blue_order);
                    timeView.setText(mContext.getString(R.string.label_inventory_unlocked));
                    timeView.setTextColor(mContext.getResources().getColor(R.color.text_label_blue4));
                    helper.setGone(R.id.btn_pay, false);
                    helper.setGone(R.id.tv_recheck, true);
                }
            } else {
                isLocking = false;
                clockView.setImageResource(R.mipmap.ic_clock_blue_order);
                timeView.setText(mContext.getString(R.string.label_inventory_unlocked));
                timeView.setTextColor(mContext.getResources().getColor(R.color.text_label_blue4));
                helper.setGone(R.id.btn_pay, false);
                helper.setGone(R.id.tv_recheck, true);
            }

            // Repeats the bind-time enquiry overrides in the same order so the refreshed buttons
            // match what convert would produce.
            if (item.getLogisticsEnquiryStatus() > 0 && item.getLogisticsEnquiryStatus() != 2) { // 有询价,那么不需要支付
                helper.setGone(R.id.btn_pay, false);
            }
            if (item.getLogisticsEnquiryStatus() > 0) { // 有询价,那么需要检查
                helper.setGone(R.id.tv_recheck, true);
            }
            ToastHelper.normal(mContext.getString(isLocking ? R.string.order_hint_zf_label_inventory_locking : R.string.order_hint_zf_label_inventory_unlocked));
        });

        // The deposit tag shows only for order type 4, and the transaction row only when there is
        // at least one payment order code.
        helper.setGone(R.id.tv_deposit, item.getOrderType() == 4);
        helper.setGone(R.id.transactionLayout, !CommonUtils.listIsEmpty(item.getPaymentOrderCodeList()));

        // This runs after the status blocks and overrides them: type 4 orders lose cancel,
        // invoice, recheck, pay and delete even if their status turned them on, and the detail
        // label uses setVisible, so it becomes invisible but keeps its space.
        if (item.getOrderType() == 4) { // 充值订单
            helper.setGone(R.id.btn_cancel, false);
            helper.setGone(R.id.tv_invoice, false);
            helper.setGone(R.id.tv_recheck, false);
            helper.setGone(R.id.btn_pay, false);
            helper.setGone(R.id.tv_delete, false);
            helper.setVisible(R.id.tv_detail, false);
        } else {
            helper.setVisible(R.id.tv_detail, true);
            helper.setGone(R.id.tv_invoice, true);
        }
        // Multiple payment order codes are joined with commas, for example two codes become "A,B";
        // an empty list shows "---".
        if (!CommonUtils.listIsEmpty(item.getPaymentOrderCodeList())) {
            helper.setText(R.id.tv_number, CommonUtils.getCombList(item.getPaymentOrderCodeList(), ","));
        } else {
            helper.setText(R.id.tv_number, "---");
        }
        // The enquiry block shows for any enquiry status above zero, while the warning icon
        // additionally needs the order to be awaiting payment.
        helper.setGone(R.id.inquiryLayout, item.getLogisticsEnquiryStatus() > 0);
        helper.setGone(R.id.inquiryWarn, "3".equals(item.getStatus()) && item.getLogisticsEnquiryStatus() > 0);

        helper.setText(R.id.tv_status_inquiry, OrderLocalDataUtils.getInquiryStatusSim(item.getLogisticsEnquiryStatus()));

        Button commentBtn = helper.getView(R.id.btn_comment);
        // Review is offered only for statuses 7, 14 and 13 and never for order types 2 or 4; every
        // other row hides the button.
        if (item.getOrderType() == 2 || item.getOrderType() == 4 ||
                !("7".equals(item.getStatus()) || "14".equals(item.getStatus()) || "13".equals(item.getStatus()))) {
            helper.setGone(R.id.btn_comment, false);
        } else {//  7 和 14 都是完成！！！ 13 关闭
            // Alpha and text are reset before the branches below because a recycled button may
            // still be dimmed or carry the reviewed label.
            helper.setGone(R.id.btn_comment, true);
            commentBtn.setAlpha(1.0f);
            commentBtn.setText(mContext.getString(R.string.common_label_review));
            if (item.getIsCommit() == 1) {//  1 有评论
                // A dispute id of "1" or "0", or a closed dispute, dims the button and installs an
                // empty listener that replaces the previous one, so tapping does nothing.
                if ("1".equals(item.getDisputeId()) || "0".equals(item.getDisputeId()) || item.isDisputeClose()) {// 不能评论
                    commentBtn.setAlpha(0.5f);
                    commentBtn.setOnClickListener(v -> { // 删除之前的点击事件，避免重复添加
                    });
                } else {
                    // Otherwise an already-reviewed order shows the reviewed label and still opens
                    // the comment callback.
                    commentBtn.setText(mContext.getString(R.string.common_label_reviewed));
                    commentBtn.setOnClickListener(v -> {
                        if (callback != null) {
                            callback.onComment(item);
                        }
                    });
                }
            } else { // 0  没有评论
                // For an order not yet reviewed, the same dispute conditions dim the button and
                // explain with a toast instead of opening the comment flow.
                if ("1".equals(item.getDisputeId()) || "0".equals(item.getDisputeId())) {// 不能评论
                    commentBtn.setAlpha(0.5f);
                    commentBtn.setOnClickListener(v -> {
                        ToastHelper.normal(mContext.getString(R.string.common_hint_review_dispute_order));
                    });
                } else if (item.isDisputeClose()) {
                    commentBtn.setAlpha(0.5f);
                    commentBtn.setOnClickListener(v -> {
                        ToastHelper.normal(mContext.getString(R.string.common_hint_review_dispute_order));
                    });
                } else {
                    commentBtn.setOnClickListener(v -> {
                        if (callback != null) {
                            callback.onComment(item);
                        }
                    });
                }
            }

        }

    }
}

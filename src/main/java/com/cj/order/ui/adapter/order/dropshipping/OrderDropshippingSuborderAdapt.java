/*
 * Renders each sub-order of a dropshipping order as a card with ids, amounts, shipping method,
 * tracking number, status label and a combined shipping address. Clicks on parts of the card open
 * the product list, copy the tracking number, report the order id to the OnClickListener for its
 * log, or open order tracking. The value given to setType, together with the order status and
 * dispute id, decides which of the three dispute buttons is visible. Both the dispute and review
 * buttons open the same notice dialog, except that dispute id "2" makes the dispute button show a
 * toast instead.
 */
package com.cj.order.ui.adapter.order.dropshipping;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDropshippingSuborderResponse;
import com.cj.order.ui.activity.order.OrderTrackActivity;
import com.cj.order.ui.activity.order.dropshipping.OrderDropshippingProductListActivity;

import java.util.List;

import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderDropshippingSuborderAdapt extends BaseQuickAdapter<OrderDropshippingSuborderResponse.ProductsListBean, BaseViewHolder> {

    /**
     * Chooses the dispute button rules in convert: 1, 2 or 3 enable them, while 0 and any other
     * value hide them all.
     */
    int type = 0;

    public OrderDropshippingSuborderAdapt(List<OrderDropshippingSuborderResponse.ProductsListBean> data) {
        super(R.layout.recycler_item_order_dropshipping_suborder, data);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onOrderLog(String orderID);
    }
    /**
     * Optional; when null, clicking the log icon does nothing.
     */
    private OnClickListener onClickListener;

    @Override
    protected void convert(BaseViewHolder helper, OrderDropshippingSuborderResponse.ProductsListBean item) {

        helper.setText(R.id.tv_cj_order_number, item.getID());
        helper.setText(R.id.tv_store_name, item.getSTORE_NAME());
        helper.setText(R.id.tv_order_number, item.getORDER_NUMBER());
        helper.setText(R.id.tv_quantity, String.valueOf(item.getORDER_QUANTITY()));
        // When the item reports a coupon, the total and the product cost show the coupon amounts
        // instead of the plain amounts.
        helper.setText(R.id.tv_total_amount, new StringBuilder().append(mContext.getString(R.string.label_dollar)).
                append(MathUtils.formatString2DotMoneyByFloorMode(item.bUsedCoupon() ? item.getCouponAmount(): item.getAMOUNT())).toString());
        helper.setText(R.id.tv_cj_product_cost, new StringBuilder().append(mContext.getString(R.string.label_dollar)).
                append(MathUtils.formatString2DotMoneyByFloorMode(item.bUsedCoupon() ? item.getCouponOrderAmount(): item.getORDER_AMOUNT())).toString());
        helper.setText(R.id.tv_shipping_method, item.getLOGISTIC_NAME());
        helper.setText(R.id.tv_cj_shipping_cose, mContext.getString(R.string.label_dollar)+
                MathUtils.formatString2DotMoneyByFloorMode(item.getPOSTAGE()));
        helper.setText(R.id.tv_tracking_number, item.getTRACKINGNUMBER());
        helper.setText(R.id.tv_status, getStatusName(item.getSTATUS()));
        // Each non-empty part brings its own separator: the name and both address lines each end a
        // line, city, province and zip are followed by spaces, the country code ends its line and
        // the phone comes last with none; an empty part simply drops out, so name N, address A,
        // city C, zip Z, country US and phone P give "N \nA \nC Z US \nP".
        helper.setText(R.id.tv_shipping_info, String.format("%s%s%s%s%s%s%s%s",
                TextUtils.isEmpty(item.getCUSTOMER_NAME())?"":item.getCUSTOMER_NAME()+" \n",
                TextUtils.isEmpty(item.getSHIPPING_ADDRESS())?"":item.getSHIPPING_ADDRESS() + " \n",
                TextUtils.isEmpty(item.getShippingAddress2())?"":item.getShippingAddress2() + " \n",
                TextUtils.isEmpty(item.getCITY())?"": item.getCITY()+ " ",
                TextUtils.isEmpty(item.getPROVINCE())?"":item.getPROVINCE() + " ",
                TextUtils.isEmpty(item.getZIP())?"":item.getZIP() + " ",
                TextUtils.isEmpty(item.getCOUNTRY_CODE())?"":item.getCOUNTRY_CODE() + " \n",
                !TextUtils.isEmpty(item.getPHONE()) ? item.getPHONE() : ""));

        // Casting mContext to Activity requires the adapter to be created with an Activity
        // context; the product list opens with this sub-order's id and status.
        helper.setOnClickListener(R.id.ll_quantity_more, v -> {

            //要跳转到项目详情去
            OrderDropshippingProductListActivity.startInstance((Activity) mContext, item.getID(), item.getSTATUS());

        });


        helper.setOnClickListener(R.id.tv_tracking_number_copy, v -> {

            //复制运单号
            if (!TextUtils.isEmpty(item.getTRACKINGNUMBER())) {
                CommonUtils.copyClipBoardText(item.getTRACKINGNUMBER());
                ToastHelper.successWithicon(mContext.getString(R.string.toast_copy_success));
            }

        });

        //查看日志
        helper.setOnClickListener(R.id.orderLogImageView, v -> {
            if (onClickListener != null) {
                onClickListener.onOrderLog(item.getID());
            }
        });


        //设置运单号
        helper.setGone(R.id.ll_tracking_number, type != 0);
        // This call overrides the one above it, so the tracking row shows exactly when a tracking
        // number is present, whatever the type.
        helper.setGone(R.id.ll_tracking_number, !TextUtils.isEmpty(item.getTRACKINGNUMBER()));

        // The status row is hidden for every item.
        helper.setGone(R.id.ll_status, false);

        //包装费用
        if (1 == item.getIsContainPack()) {
            helper.setText(R.id.tv_package_cost, mContext.getString(R.string.label_shipping_cost_for_packaging_) +
                    MathUtils.formatString2DotMoneyByFloorMode(item.getPackPrice()));
            helper.getView(R.id.tv_package_cost).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_package_cost).setVisibility(View.GONE);
        }

        //dispute
        helper.setGone(R.id.btn_dispute, false);
        helper.setGone(R.id.btn_dispute_review, false);
        helper.setGone(R.id.btn_dispute_closed, false);

        // For type 1, a shipped order (status 12) with no dispute id always offers the dispute
        // button, while any other status must also be neither 13 nor 14.
        if (type == 1) {
            if (!"12".equals(item.getSTATUS())) {
                if (TextUtils.isEmpty(item.getDisputeId())
                        && !"13".equals(item.getSTATUS()) && !"14".equals(item.getSTATUS())) {
                    helper.setGone(R.id.btn_dispute, true);
                    helper.setGone(R.id.btn_dispute_review, false);
                    helper.setGone(R.id.btn_dispute_closed, false);

                } else if (!TextUtils.isEmpty(item.getDisputeId())) {
                    // A dispute id of 1 shows only the review button, 0 only the closed button and
                    // 2 only the dispute button; any other non-empty id leaves all three hidden.
                    helper.setGone(R.id.btn_dispute_review, "1".equals(item.getDisputeId()));
                    helper.setGone(R.id.btn_dispute_closed, "0".equals(item.getDisputeId()));
                    helper.setGone(R.id.btn_dispute, "2".equals(item.getDisputeId()));
                }
            } else if ("12".equals(item.getSTATUS())) {
                if (TextUtils.isEmpty(item.getDisputeId())) {
                    helper.setGone(R.id.btn_dispute, true);
                    helper.setGone(R.id.btn_dispute_review, false);
                    helper.setGone(R.id.btn_dispute_closed, false);

                } else if (!TextUtils.isEmpty(item.getDisputeId())) {
                    helper.setGone(R.id.btn_dispute_review, "1".equals(item.getDisputeId()));
                    helper.setGone(R.id.btn_dispute_closed, "0".equals(item.getDisputeId()));
                    helper.setGone(R.id.btn_dispute, "2".equals(item.getDisputeId()));
                }
            }
        } else if (2 == type || 3 == type) {
            if (TextUtils.isEmpty(item.getDisputeId())
                    && !"13".equals(item.getSTATUS()) && !"14".equals(item.getSTATUS())) {
                helper.setGone(R.id.btn_dispute, true);
                helper.setGone(R.id.btn_dispute_review, false);
                helper.setGone(R.id.btn_dispute_closed, false);

            } else if (!TextUtils.isEmpty(item.getDisputeId())) {
                helper.setGone(R.id.btn_dispute_review, "1".equals(item.getDisputeId()));
                helper.setGone(R.id.btn_dispute_closed, "0".equals(item.getDisputeId()));
                helper.setGone(R.id.btn_dispute, "2".equals(item.getDisputeId()));
            }
        } else {
            helper.setGone(R.id.btn_dispute, false);
            helper.setGone(R.id.btn_dispute_review, false);
            helper.setGone(R.id.btn_dispute_closed, false);
            helper.setOnClickListener(R.id.btn_dispute, null);
            helper.setOnClickListener(R.id.btn_dispute_review, null);
        }

        // A dispute id of 3 overrides the type rules above and shows only the review button, even
        // for type 0.
        if (TextUtils.equals(item.getDisputeId(), "3")) {
            helper.setGone(R.id.btn_dispute, false);
            helper.setGone(R.id.btn_dispute_review, true);
            helper.setGone(R.id.btn_dispute_closed, false);
        }

        //提交dispute
        helper.setOnClickListener(R.id.btn_dispute, v -> {
            if ("2".equals(item.getDisputeId())) {
                ToastHelper.successWithicon(mContext.getString(R.string.toast_you_have_opened_ths_dispute_please_contact_your_agent_if_you_want_to_open_the_dispute_again));
                return;
            }
            NormalSingleRemindDialog.getInstance(mContext).
                    initDialog("").setCantJumpUrl(false).
                    setTileAndContent(mContext.getString(R.string.label_note),
                            "The dispute feature is upgrading. Please try again on the Acme Web.\n" +
                                    "Address: https://www.acme-shop.example/\n" +
                                    "\n" +
                                    "Sorry for the inconvenience.").setClickButtonLabel(mContext.getString(moudle.cj.common.R.string.label_ok))
                    .show();
        });

        helper.setOnClickListener(R.id.btn_dispute_review, v -> NormalSingleRemindDialog.getInstance(mContext).
                initDialog("").setCantJumpUrl(false).
                setTileAndContent(mContext.getString(R.string.label_note),
                    "The dispute feature is upgrading. Please try again on the Acme Web.\n" +
                        "Address: https://www.acme-shop.example/\n" +
                        "\n" +
                        "Sorry for the inconvenience.").setClickButtonLabel(mContext.getString(moudle.cj.common.R.string.label_ok))
                .show());

        // Tapping the status area opens order tracking for this sub-order id, again casting
        // mContext to Activity.
        helper.getView(R.id.productStatusLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderTrackActivity.startActivityInstance((Activity) mContext, item.getID());
            }
        });

    }

    /**
     * Maps a status code string to its label, so "12" gives SHIPMENT_ORDER; codes 67, 68 and 69
     * return Chinese labels, and unknown codes such as "14" return an empty string. Switching on a
     * String throws NullPointerException when status is null, so callers must pass a non-null
     * code.
     */
    public static String getStatusName(String status) {
        switch (status) {
            case "1":
                return "NEW_ORDER";
            case "2":
                return "SUBMITTED_ORDER";
            case "3":
                return "CAN_HANDLE_ORDER";
            case "4":
                return "HAS_BEEN_SPLIT_ORDER";
            case "5":
                return "REFUNDED_ORDER";
            case "6":
                return "PENDINGSHIPMENT";
            case "69":
                return "已拦截的订单";
            case "8":
                return "DELETE_ORDER";
            case "9":
                return "THOROUGH_DELETE_ORDER";
            case "10":
                return "ACCOUNT_PAID_ORDER";
            case "11":
                return "TRANSFER_PAID_ORDER";
            case "12":
                return "SHIPMENT_ORDER";
            case "13":
                return "CLOSED_ORDER";
            case "61":
                return "PENDINGSHIPMENTHAND";
            case "62":
                return "PENDINGSHIPMENTFINISH";
            case "19":
                return "SHOP_FULFILLMENT";
            case "111":
                return "PENDING_ZFORDER";
            case "67":
                return "待出库订单";
            case "68":
                return "拦截中的订单";
            default:
                return "";
        }
    }

}

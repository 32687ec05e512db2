/*
 * Holds order-screen helpers and constants shared by several pages. It covers string arrays loaded
 * from resources, count labels for tabs, singular or plural variant and piece text, and fixed
 * English texts for the logistics inquiry states. It also maps numeric order status codes to a
 * short status, and from there to a label text and colour on a TextView. Dividing a status code by
 * 100 gives the short status kept in ParentOrderType, and ParentOrderTypeDetail keeps the full
 * codes. Every method is static. The array and plural helpers take resources from the application
 * held by the order model, while the status styling uses the context passed in.
 */
package com.cj.order.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cj.order.R;
import com.cj.order.api.OrderModel;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.utils.CommonUtils;

/**
 *
 * <pre>
 *     about   : 本地枚举数据统一管理，为了方便多页面公用。
 *
 *     事先定义一个索引静态变量（见下）,然后用 switch 语句，根据不同下标列出同一个数组里面的内容
 * </pre>
 */
public class OrderLocalDataUtils {

    public static final int CHILD_ORDER_PAGE_SIZE = 3;

    /**
     * OrderASService data list
     */
    public static String[] getOrderASServiceArray() {
        // Each call reads the array again from the application's resources; nothing is cached
        // here.
        return OrderModel.getAppApplication().getResources().getStringArray(R.array.orderASServiceArray);
    }


    /**
     * 获取标签未读数量（未读为0的标签是不显示数字的）
     */
    public static String getTabTitleCountLabel(int tabCount) {
        // Only a positive count gets a label: 5 gives "(5)", while 0 or a negative count gives an
        // empty string so the tab shows just its title.
        return tabCount > 0 ? "(" + tabCount + ")" : "";
    }

    /**
     * 获取标签数量（为0时也显示数字）
     */
    public static String getTabTitleCountLabelCanZero(int tabCount) {
        // Unlike getTabTitleCountLabel, zero and negative counts are written out too: 0 gives
        // "(0)" and -1 gives "(-1)".
        return "(" + tabCount + ")";
    }


    /**
     * OrderImport data list
     */
    public static String[] getOrderImportArray() {
        return OrderModel.getAppApplication().getResources().getStringArray(R.array.orderImportArray);
    }


    /**
     * 一件代发批量订单操作
     */
    public static String[] getOrderDropshippingArray() {
        // Same resource lookup as the other array getters, only reached through the application
        // context.
        return OrderModel.getAppApplication().getApplicationContext().getResources().getStringArray(R.array.orderDropshippingArray);
    }

    /**
     * 一件代发订单状态tab
     */
    public static String[] getDropshippingOrderTabArray() {
        return OrderModel.getAppApplication().getResources().getStringArray(R.array.drophippingOrderTabArray);
    }


    /**
     * 获取订单简要状态
     */
    public static int getSimpleOrderStatus(String orderStatus) {
        // Empty or null text, or text that CommonUtils cannot parse as an int, skips parsing, so
        // parseInt is only reached with input that passed both checks.
        if (!TextUtils.isEmpty(orderStatus) && CommonUtils.canParseInt(orderStatus)) {
            int orderStatusInt = Integer.parseInt(orderStatus);
            // Integer division keeps the hundreds part: "203" gives 2 (UNPAID), "700" gives 7
            // (CLOSED) and "45" gives 0.
            return orderStatusInt / 100;
        }
        // -1 matches no ParentOrderType constant, since they all lie between 1 and 7.
        return -1;
    }

    /**
     * 订单状态对应的文字以及颜色处理
     */
    public static void setOrderStatusTextAndColor(Context context, TextView tvStatus, String status, boolean orderConfirm) {
        // Only short statuses 2 to 7 have a case. INIT (1), 0, -1 or any larger value leaves the
        // TextView's text and colour unchanged.
        switch (getSimpleOrderStatus(status)) {
            case ParentOrderType.UNPAID:
                // The check compares text, so only the exact string "203" counts as transfer
                // failed; "0203" also maps to short status 2 but falls through to the plain unpaid
                // label.
                if (TextUtils.equals(String.valueOf(ParentOrderTypeDetail.UNPAID.TRANSFERRED_FAILED), status)) {
                    tvStatus.setText(R.string.label_transfer_failed);
                    tvStatus.setTextColor(ContextCompat.getColor(context, moudle.cj.common.R.color.text_label_red3));
                } else if (orderConfirm && TextUtils.equals(String.valueOf(ParentOrderTypeDetail.UNPAID.PARENT_TRANSFERRED_TOBE_CONFIRM), status)) {
                    tvStatus.setText(R.string.label_order_tranferred_tobe_confirm);
                    tvStatus.setTextColor(ContextCompat.getColor(context, moudle.cj.common.R.color.text_label_green2));
                } else {
                    tvStatus.setText(moudle.cj.common.R.string.label_unpaid);
                    tvStatus.setTextColor(ContextCompat.getColor(context, moudle.cj.common.R.color.text_label_red3));
                }
                break;

            // PENDING and PROCESSED share the orange colour and differ only in their text.
            case ParentOrderType.PENDING:
                tvStatus.setText(moudle.cj.common.R.string.label_pending);
                tvStatus.setTextColor(ContextCompat.getColor(context, moudle.cj.common.R.color.text_label_orange));
                break;

            case ParentOrderType.PROCESSED:
                tvStatus.setText(moudle.cj.common.R.string.label_processing);
                tvStatus.setTextColor(ContextCompat.getColor(context, moudle.cj.common.R.color.text_label_orange));
                break;

            case ParentOrderType.DISPATCHED:
                tvStatus.setText(R.string.label_dispatched);
                tvStatus.setTextColor(ContextCompat.getColor(context, moudle.cj.common.R.color.text_label_green6));
                break;

            case ParentOrderType.COMPLETED:
                tvStatus.setText(R.string.label_order_completed);
                tvStatus.setTextColor(ContextCompat.getColor(context, moudle.cj.common.R.color.text_label_blue4));
                break;

            case ParentOrderType.CLOSED:
                tvStatus.setText(R.string.label_trading_closed);
                tvStatus.setTextColor(ContextCompat.getColor(context, moudle.cj.common.R.color.text_label_orange14));
                break;
        }
    }

    /**
     * 订单状态对应的文字以及颜色处理
     */
    public static void setOrderStatusTextAndColor(Context context, TextView tvStatus, String status) {
        // Defaults orderConfirm to true, so code 201 shows the to-be-confirmed label.
        setOrderStatusTextAndColor(context, tvStatus, status, true);
    }

    /**
     * 计算变体数与件数的文字（单复数分别处理）
     */
    public static String getStringVariantAndPieces(int variants, int pieces) {
        String str_variant;
        String str_piece;
        // Exactly 1 picks the singular resource, and 0 or any other count uses the plural one. For
        // example, variants 1 and pieces 3 give the singular variant text and the plural pieces
        // text, joined by a single space.
        if (variants == 1) {
            str_variant = OrderModel.getAppApplication().getString(R.string.label_order_variant_2, variants);
        } else {
            str_variant = OrderModel.getAppApplication().getString(R.string.label_order_variants_2, variants);
        }
        if (pieces == 1) {
            str_piece = OrderModel.getAppApplication().getString(R.string.label_order_piece_2, pieces);
        } else {
            str_piece = OrderModel.getAppApplication().getString(R.string.label_order_pieces_2, pieces);
        }
        return str_variant + " " + str_piece;
    }

    /**
     * 物流询价： 询价状态
     *
     * @param inquiryStatus : 询价状态
     */
    public static String getInquiryStatus(int inquiryStatus) {
        // Codes 1 to 4 map to full English phrases, and any other code gives an empty string.
        if (inquiryStatus == 1) {
            return "Logistics inquiry in progress";
        } else if (inquiryStatus == 2) {
            return "Logistics has been quoted";
        } else if (inquiryStatus == 3) {
            return "Logistics inquiry expired";
        } else if (inquiryStatus == 4) {
            return "Logistics quotation expired";
        }
        return "";
    }

    /**
     * 物流询价： 询价状态
     *
     * @param inquiryStatus : 询价状态
     */
    public static String getInquiryStatusSim(int inquiryStatus) {
        // Short forms of the same four states as getInquiryStatus, in the same order; other codes
        // give an empty string.
        if (inquiryStatus == 1) {
            return "In progress";
        } else if (inquiryStatus == 2) {
            return "Quoted";
        } else if (inquiryStatus == 3) {
            return "Expired";
        } else if (inquiryStatus == 4) {
            return "Quotation expired";
        }
        return "";
    }

    /**
     * 物流询价： 询价状态提示语 数据内容
     *
     * @param inquiryStatus : 询价状态
     */
    public static String getInquiryStatusHint(int inquiryStatus) {
        // Each hint is one string whose numbered lines are separated by newline characters;
        // getInquiryStatusHintList returns the same sentences as separate entries.
        if (inquiryStatus == 1) {
            return "1. You have initiated a logistics inquiry and the merchant is processing it." +
                    "\n" +
                    "2. You can contact your account manager to learn about the details of the logistics inquiry." +
                    "\n" +
                    "3. If you want to change \"Logistics Inquiry\" to \"Existing Logistics\" to place an order, you can click \"Recheck\" to process it.";
        } else if (inquiryStatus == 2) {
            return "1. The merchant has provided a logistics quotation and the order amount has been updated." +
                    "\n" +
                    "2. After you confirm the amount, you can click \"Pay\" to pay." +
                    "\n" +
                    "3. If the payment is not completed within the time limit, the logistics quotation will be invalid and you need to go through the inquiry process again." +
                    "\n" +
                    "4. If you want to change \"Logistics Inquiry\" to \"Existing Logistics\" to place an order, you can click \"Recheck\" to process it.";
        } else if (inquiryStatus == 3) {
            return "1. When the order reaches the lock validity period, the logistics inquiry automatically expires." +
                    "\n" +
                    "2. You can click \"Recheck\" to re-initiate the logistics inquiry or select an existing logistics order.";
        } else if (inquiryStatus == 4) {
            return "1. The logistics quotation has expired because you have not completed the payment within the time limit." +
                    "\n" +
                    "2. You can click \"Recheck\" to re-initiate the logistics inquiry or select an existing logistics order.";
        }
        // Unknown codes give an empty hint.
        return "";
    }


    /**
     * 物流询价： 询价状态提示语 数据内容
     *
     * @param inquiryStatus : 询价状态
     */
    public static List<String> getInquiryStatusHintList(int inquiryStatus) {
        // The capacity of 4 matches the longest case, status 2. An unknown code returns an empty,
        // modifiable list rather than null.
        List<String> list = new ArrayList<>(4);
        if (inquiryStatus == 1) {
            list.add("1. You have initiated a logistics inquiry and the merchant is processing it.");
            list.add("2. You can contact your account manager to learn about the details of the logistics inquiry.");
            list.add("3. If you want to change \"Logistics Inquiry\" to \"Existing Logistics\" to place an order, you can click \"Recheck\" to process it.");
        } else if (inquiryStatus == 2) {
            list.add("1. The merchant has provided a logistics quotation and the order amount has been updated.");
            list.add("2. After you confirm the amount, you can click \"Pay\" to pay.");
            list.add("3. If the payment is not completed within the time limit, the logistics quotation will be invalid and you need to go through the inquiry process again.");
            list.add("4. If you want to change \"Logistics Inquiry\" to \"Existing Logistics\" to place an order, you can click \"Recheck\" to process it.");
        } else if (inquiryStatus == 3) {
            list.add("1. When the order reaches the lock validity period, the logistics inquiry automatically expires.");
            list.add("2. You can click \"Recheck\" to re-initiate the logistics inquiry or select an existing logistics order.");
        } else if (inquiryStatus == 4) {
            list.add("1. The logistics quotation has expired because you have not completed the payment within the time limit.");
            list.add("2. You can click \"Recheck\" to re-initiate the logistics inquiry or select an existing logistics order.");
        }
        return list;
    }

    /**
     * Order Parent status(简要状态)
     */
    public static class ParentOrderType {
        /**
         * 初始化
         */
        public static final int INIT = 1;
        /**
         * 未付款
         */
        public static final int UNPAID = 2;
        /**
         * 待处理
         */
        public static final int PENDING = 3;
        /**
         * 正在处理
         */
        public static final int PROCESSED = 4;
        /**
         * 已出库
         */
        public static final int DISPATCHED = 5;
        /**
         * 已完结
         */
        public static final int COMPLETED = 6;
        /**
         * 交易关闭
         */
        public static final int CLOSED = 7;

    }

    /**
     * Order status - position(状态下标)
     */
    public static class OrderPosition {
        /**
         * 全部
         */
        public static final int ALL = 1;

        /**
         * 未付款
         */
        public static final int UNPAID = 2;
        /**
         * 待处理
         */
        public static final int PENDING = 3;
        /**
         * 正在处理
         */
        public static final int PROCESSING = 4;


        /**
         * 已出库
         */
        public static final int DISPATCHED = 5;
        /**
         * 已完结
         */
        public static final int COMPLETED = 6;
        /**
         * 交易关闭
         */
        public static final int OVER = 7;
        /**
         * 异常订单
         */
        public static final int ABNORMAL = 8;
    }

    /**
     * Order status(详细状态)
     */
    public static class ParentOrderTypeDetail {

        /**
         * 未付款: 200
         */
        public static class UNPAID {

            /**
             * 未付款
             */
            public static final int WAITING = 200;

            /**
             * 已转账，待确认
             */
            public static final int CHILD_TRANSFERRED_TOBE_CONFIRM = 201;

            /**
             * 已转账，待确认
             */
            public static final int PARENT_TRANSFERRED_TOBE_CONFIRM = 201;

            /**
             * 转账中
             */
            public static final int TRANSFERRING = 202;

            /**
             * 转账失败
             */
            public static final int TRANSFERRED_FAILED = 203;
        }

        /**
         * 交易关闭: 700
         */
        public static class CLOSED {
            /**
             * 交易正常
             */
            public static final int OK = 700;

            /**
             * 超时系统取消
             */
            @Deprecated
            public static final int TIME_OUT_SYSTEM_CANCEL = 701;

            /**
             * 用户取消
             */
            public static final int USER_CANCEL = 702;

            /**
             * 用户删除
             */
            public static final int DELETED = 703;
        }
    }


}

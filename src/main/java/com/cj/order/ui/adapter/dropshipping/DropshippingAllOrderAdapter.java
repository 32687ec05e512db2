/*
 * Renders dropshipping parent shipments, each with a copyable shipment id, a status-dependent time
 * or "inventory unlocked" line, up to three option buttons, and a nested list of at most three
 * child orders. Each child order row (ChildItemAdapter1) shows its code, amounts, status, an
 * optional COGS panel and a strip of at most four product images (ChildItemAdapter2); the fourth
 * image carries a total-count overlay when there are more products. Option button clicks go to the
 * adapter's item-child listener, and optionBtn03's tag (TAG_PAY, TAG_RECHECK or null) tells that
 * handler which action the button stands for. A touch release on a product strip calls
 * OnCallbackListener, and one on the child order list clicks optionBtn01.
 */
package com.cj.order.ui.adapter.dropshipping;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.DropshippingAllOrderResponse;
import com.cj.order.utils.OrderLocalDataUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.ui.dialog.NormalCogsRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

public class DropshippingAllOrderAdapter extends BaseQuickAdapter<DropshippingAllOrderResponse.DataBean.ListBean, BaseViewHolder> {

    /**
     * Distinct tag values stored on optionBtn03 so a click handler can tell a recheck button from
     * a pay button; a null tag means neither applies.
     */
    public static final int TAG_RECHECK = 0xC7;
    public static final int TAG_PAY = 0x3AF;
    /**
     * Can be null; it is checked before each call.
     */
    private final OnCallbackListener onCallbackListener;

    public DropshippingAllOrderAdapter(List<DropshippingAllOrderResponse.DataBean.ListBean> data, OnCallbackListener onCallbackListener) {
        super(R.layout.adapter_fragment_order_dropshipping_all_order, data);
        this.onCallbackListener = onCallbackListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DropshippingAllOrderResponse.DataBean.ListBean item) {
        if (null == item) {
            return;
        }
        helper.setText(R.id.parentOrderNoView, CommonUtils.toStringValue(item.getShipmentsId()));
        helper.getView(R.id.parentOrderNoView).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An empty shipment id copies nothing and shows no toast.
                if (!TextUtils.isEmpty(item.getShipmentsId())) {
                    CommonUtils.copyClipBoardText(item.getShipmentsId());
                    ToastHelper.successWithicon(mContext.getString(R.string.order_toast_copied_successfully));
                }
            }
        });


        // The three option buttons and the invoice view report their clicks through the item-child
        // listener, not through listeners set here.
        helper.addOnClickListener(R.id.optionBtn01)
                .addOnClickListener(R.id.optionBtn02)
                .addOnClickListener(R.id.tv_invoice)
                .addOnClickListener(R.id.optionBtn03);

        // Only simple status 2 changes the layout below; every other value takes the plain branch.
        int simpleOrderStatus = OrderLocalDataUtils.getSimpleOrderStatus(item.getStatus());

        // In this library setGone(id, true) makes the view visible and false hides it. The time
        // and clock views are visible only when the simple status is 2, the raw status is neither
        // "201" nor "202", and an expire time is present. An empty expire time is parsed as "0",
        // but the view is hidden in that case anyway.
        helper.setText(R.id.timeView, ((2 == simpleOrderStatus) ?
                mContext.getString(R.string.label_order_closed_, DateUtils.getDateToStringEnMonthHHmmSSNoYear(Long.parseLong(TextUtils.isEmpty(item.getPayExpireTime()) ? "0" : item.getPayExpireTime()))) : ""))
                .setGone(R.id.timeView, 2 == simpleOrderStatus
                        && !TextUtils.equals(String.valueOf(201), item.getStatus()) && !TextUtils.equals(String.valueOf(202), item.getStatus())
                        && !TextUtils.isEmpty(item.getPayExpireTime()))
                .setGone(R.id.clockView, 2 == simpleOrderStatus
                        && !TextUtils.equals(String.valueOf(201), item.getStatus()) && !TextUtils.equals(String.valueOf(202), item.getStatus())
                        && !TextUtils.isEmpty(item.getPayExpireTime()));
        boolean showLastDivider = false;

        // This branch covers the same status cases that make the time line visible above, minus
        // the expire-time check.
        if (2 == simpleOrderStatus && !TextUtils.equals(String.valueOf(201), item.getStatus()) && !TextUtils.equals(String.valueOf(202), item.getStatus())) {
            if (TextUtils.equals(item.getStatus(), String.valueOf(202))) {
                helper.getView(R.id.parentNoConstly).setOnClickListener(this::onParentOrderLayoutClick);
                helper.setTag(R.id.optionBtn03, null);
                showLastDivider = item.getChildOrderCount() > ChildItemAdapter1.ITEM_MAX;
                helper.setImageResource(R.id.clockView, R.mipmap.ic_clock_red_order).setTextColor(R.id.timeView, ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_orange18));
                setBtnOptions(helper, item.getChildOrderCount() > ChildItemAdapter1.ITEM_MAX, false, false
                        , mContext.getString(R.string.label_order_more_child_order_, item.getChildOrderCount()), "");
            } else {
                // While the order has an expire time and has not timed out, optionBtn03 becomes a
                // pay button. optionBtn02 and optionBtn03 are shown, and optionBtn01 is shown only
                // when there are more than three child orders.
                if (null != item.getPayExpireTime() && !item.bShipmentsOrderTimeOut()) {
                    helper.getView(R.id.parentNoConstly).setOnClickListener(this::onParentOrderLayoutClick);
                    helper.setTag(R.id.optionBtn03, TAG_PAY);
                    helper.setImageResource(R.id.clockView, R.mipmap.ic_clock_red_order).setTextColor(R.id.timeView, ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_orange18));
                    setBtnOptions(helper, item.getChildOrderCount() > ChildItemAdapter1.ITEM_MAX, true, true
                            , mContext.getString(R.string.label_order_more_child_order_, item.getChildOrderCount()), mContext.getString(R.string.label_pay));
                } else {
                    helper.getView(R.id.parentNoConstly).setOnClickListener(v -> ToastHelper.normal(mContext.getString(R.string.order_hint_inventory_unlocked)));
                    helper.setTag(R.id.optionBtn03, TAG_RECHECK);
                    helper.setGone(R.id.timeView, true).setGone(R.id.clockView, true)
                            .setText(R.id.timeView, R.string.label_inventory_unlocked)
                            .setTextColor(R.id.timeView, ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_blue4))
                            .setImageResource(R.id.clockView, R.mipmap.ic_clock_blue_order);
                    setBtnOptions(helper, item.getChildOrderCount() > ChildItemAdapter1.ITEM_MAX, true, true
                            , mContext.getString(R.string.label_order_more_child_order_, item.getChildOrderCount()), mContext.getString(R.string.label_recheck));
                }
                // Both unpaid cases show buttons under the child list, so the divider below the
                // last child is always drawn.
                showLastDivider = true;
            }
        } else {
            // The click listener and tag are cleared because a recycled holder would otherwise
            // keep those set for an unpaid row.
            helper.getView(R.id.parentNoConstly).setOnClickListener(null);
            helper.setTag(R.id.optionBtn03, null);
            // Here only the "more" button can appear, so the last divider is drawn only with it.
            // For example, 5 child orders exceed 3, so optionBtn01 shows with the count 5 and the
            // divider is drawn.
            showLastDivider = item.getChildOrderCount() > ChildItemAdapter1.ITEM_MAX;
            setBtnOptions(helper, item.getChildOrderCount() > ChildItemAdapter1.ITEM_MAX, false, false
                    , mContext.getString(R.string.label_order_more_child_order_, item.getChildOrderCount()), "");
        }


        RecyclerView childOrderRV = helper.getView(R.id.childOrderRV);
        // A recycled RecyclerView keeps its decorations, so one is added only on the first bind.
        // On later binds showLastDivider is applied to the existing decoration.
        if (childOrderRV.getItemDecorationCount() < 1) {
            DividerDecoration dividerDecoration = DividerDecoration.newVerticalDividerWithMargin(mContext, DpPxUtils.dip2px(mContext, 12), moudle.cj.common.R.drawable.list_divider_white_1dp);
            dividerDecoration.setDrawLast(showLastDivider);
            dividerDecoration.setDrawFirst(false);
            childOrderRV.addItemDecoration(dividerDecoration);
        } else if (childOrderRV.getItemDecorationAt(0) instanceof DividerDecoration) {
            ((DividerDecoration) childOrderRV.getItemDecorationAt(0)).setDrawLast(showLastDivider);
            // Changing the flag does not redraw by itself, so the decorations are invalidated to
            // apply it to the recycled list.
            childOrderRV.invalidateItemDecorations();
        }
        // A null or empty child list is replaced with an empty list so the size check and subList
        // below work on a real list.
        List<DropshippingAllOrderResponse.DataBean.ListBean.OrderListBean> orderListBeans = !CommonUtils.listIsEmpty(item.getOrderList()) ? item.getOrderList() : new ArrayList<>(0);
        // Only the first ITEM_MAX orders are shown: 5 orders give a view of orders 0 to 2. The
        // parent's position is captured now and handed to every child row.
        ChildItemAdapter1 childItemAdapter = new ChildItemAdapter1(helper.getAdapterPosition(), orderListBeans.size() > ChildItemAdapter1.ITEM_MAX ? orderListBeans.subList(0, ChildItemAdapter1.ITEM_MAX) : orderListBeans);
        childItemAdapter.bindToRecyclerView(childOrderRV);
        // A tap on the child order list acts like a tap on the first option button
        childOrderRV.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                helper.getView(R.id.optionBtn01).performClick();
            }
            // Returning false leaves the event unconsumed, so the list still scrolls and its
            // children still get the touch.
            return false;
        });
    }

    private void onParentOrderLayoutClick(View view) {
        ToastHelper.normal(mContext.getString(R.string.suggest_order_unpaid_inventory_locked));
    }

    /**
     * Each boolean is a visibility flag (true shows the button). optionBtn02 keeps its layout
     * text; only buttons 01 and 03 get new text.
     */
    private void setBtnOptions(BaseViewHolder helper, boolean bOptionBtn01, boolean bOptionBtn02, boolean bOptionBtn03,
                               String optionBtn01Text, String optionBtn03Text) {
        helper.setGone(R.id.optionBtn01, bOptionBtn01)
                .setText(R.id.optionBtn01, optionBtn01Text)
                .setGone(R.id.optionBtn02, bOptionBtn02)
                .setGone(R.id.optionBtn03, bOptionBtn03)
                .setText(R.id.optionBtn03, optionBtn03Text);
    }

    public interface OnCallbackListener {
        void onChildOrderClickListener(int parentPosition, DropshippingAllOrderResponse.DataBean.ListBean.OrderListBean orderListBean, int childPosition);
    }

    /**
     * An inner class so its rows can reach the outer adapter's onCallbackListener. ITEM_MAX caps
     * how many child orders the parent shows.
     */
    public class ChildItemAdapter1 extends BaseQuickAdapter<DropshippingAllOrderResponse.DataBean.ListBean.OrderListBean, BaseViewHolder> {

        private static final int ITEM_MAX = 3;
        private final int parentPosition;

        public ChildItemAdapter1(int parentPosition, List<DropshippingAllOrderResponse.DataBean.ListBean.OrderListBean> data) {
            super(R.layout.adapter_item_dropshipping_all_order, data);
            this.parentPosition = parentPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, DropshippingAllOrderResponse.DataBean.ListBean.OrderListBean item) {

            if (null == item) {
                return;
            }

            // The row's position is captured at bind time and reused later in the touch listener.
            final int adapterPosition = helper.getAdapterPosition();
            helper.getView(R.id.orderNoView).setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (!TextUtils.isEmpty(item.getOrderCode())) {
                        CommonUtils.copyClipBoardText(item.getOrderCode());
                        ToastHelper.successWithicon(mContext.getString(R.string.order_toast_copied_successfully));
                    }
                }
            });
            // The dispute icon shows only when the order has a dispute. The discount view is
            // always hidden, though its text is still set to a zero amount.
            helper.setText(R.id.orderNoView, CommonUtils.toStringValue(item.getOrderCode()))
                    .setGone(R.id.icDisputeView, item.getHasDispute())
                    .setText(R.id.totalAmountView, mContext.getString(moudle.cj.common.R.string.label_price_, item.getTotalAmount()))
                    .setGone(R.id.discountView, false)
                    .setText(R.id.discountView, mContext.getString(R.string.label_discount_fees, mContext.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(0.0))));


            // An empty postage or product amount is shown as "0.00", and the service fee layout is
            // always hidden.
            helper.setText(R.id.shippingCostView, mContext.getString(moudle.cj.common.R.string.label_price_, !TextUtils.isEmpty(item.getPostage()) ? item.getPostage() : "0.00"))
                    .setText(R.id.productCostView, mContext.getString(moudle.cj.common.R.string.label_price_, !TextUtils.isEmpty(item.getOrderProductAmount()) ? item.getOrderProductAmount() : "0.00"))
                    .setGone(R.id.serviceFeeLayout, false);
            // The fee is formatted only when the string parses as a double; otherwise the view
            // keeps its earlier text.
            if (null != item.getServicePrice() && CommonUtils.canParseDouble(item.getServicePrice())) {
                helper.setText(R.id.serviceFeeView, mContext.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(item.getServicePrice()))));
            }

            helper.getView(R.id.icDisputeView).setOnClickListener(v -> ToastHelper.normal(mContext.getString(R.string.label_order_has_dispute_product)));
            OrderLocalDataUtils.setOrderStatusTextAndColor(mContext, helper.getView(R.id.orderStatusView), item.getOrderStatus());
            // The dispute suffix is appended after the status helper has set the text, so it must
            // run after that call, or the helper would overwrite it.
            if (item.getHasDispute()) {
                TextView orderStatusView = helper.getView(R.id.orderStatusView);
                orderStatusView.setText(orderStatusView.getText().toString().trim() + "-Dispute Opened");
            }

            RecyclerView productsRV = helper.getView(R.id.productsRV);
            // A touch release anywhere on the product strip reports this child order; returning
            // false lets the strip keep handling the touch.
            productsRV.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (null != onCallbackListener) {
                        onCallbackListener.onChildOrderClickListener(adapterPosition, item, parentPosition);
                    }
                }
                return false;
            });
            // The third argument is the full product count, passed before the list is capped, so
            // the overlay can show the real total.
            setRvList(productsRV, item.getOrderProductList(), item.getOrderProductList().size());
            // Fixed at 1 and passed to the COGS dialog, except when the pay status is "1", which
            // passes 3 instead.
            int pages = 1;
            // The COGS panel is shown only when isCountCogs equals 1; any other value or a missing
            // COGS object hides it.
            if (null != item.getOrderCogsVo() && item.getOrderCogsVo().getIsCountCogs() == 1) {
                helper.setGone(R.id.ll_cogs, true);
                helper.setText(R.id.tv_cogs, item.getOrderCogsVo().getCogsShow());

                ViewUtils.setCogsStatusTextColor(mContext, helper.getView(R.id.tv_cogs), item.getOrderCogsVo().getCogsStatus());

                helper.getView(R.id.ll_cogs).setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // The COGS conditions are checked again when the panel is clicked, not
                        // only at bind time.
                        if (item.getOrderCogsVo() != null) {
                            if (item.getOrderCogsVo().getIsCountCogs() == 1) {
                                NormalCogsRemindDialog.getInstance(mContext)
                                        .initDialog("")
                                        .setCogsData(item.getOrderCogsVo(), "1".equals(item.getPayStatus()) ? 3 : pages)
                                        .show();
                            }
                        }
                    }
                });

            } else {
                helper.setGone(R.id.ll_cogs, false);
            }
        }

        /**
         * The grid divider is added only on the first bind of a recycled view. At most ITEM_MAX
         * products are shown: with 6 products, the first 4 are shown, moreThan is true and total
         * is 6.
         */
        private void setRvList(RecyclerView recyclerView, List<DropshippingAllOrderResponse.DataBean.ListBean.OrderListBean.OrderProductListBean> list, int total) {
            if (recyclerView.getItemDecorationCount() < 1) {
                recyclerView.addItemDecoration(new GridDividerDecoration.Builder(mContext)
                        .setColor(ContextCompat.getColor(mContext, moudle.cj.common.R.color.color_white))
                        .setHorizontalSpan(moudle.cj.common.R.dimen.dimen0dp)
                        .setVerticalSpan(moudle.cj.common.R.dimen.dimen16dp)
                        .setShowLastLine(false)
                        .build());
            }
            boolean moreThan = list.size() > ChildItemAdapter2.ITEM_MAX;
            ChildItemAdapter2 purchaseItemAdapter = new ChildItemAdapter2(list.size() > ChildItemAdapter2.ITEM_MAX ? list.subList(0, ChildItemAdapter2.ITEM_MAX) : list, moreThan, total);
            purchaseItemAdapter.bindToRecyclerView(recyclerView);
        }

    }

    /**
     * Static because it needs nothing from the outer adapter; the overlay flag and the total are
     * passed in through the constructor.
     */
    public static class ChildItemAdapter2 extends BaseQuickAdapter<DropshippingAllOrderResponse.DataBean.ListBean.OrderListBean.OrderProductListBean, BaseViewHolder> {
        private static final int ITEM_MAX = 4;
        private final int total;
        private final boolean bMoreThan;

        public ChildItemAdapter2(List<DropshippingAllOrderResponse.DataBean.ListBean.OrderListBean.OrderProductListBean> data, boolean bMoreThan, int total) {
            super(R.layout.recycler_item_order_purchase_item, data);
            this.total = total;
            this.bMoreThan = bMoreThan;
        }

        @Override
        protected void convert(BaseViewHolder helper, DropshippingAllOrderResponse.DataBean.ListBean.OrderListBean.OrderProductListBean item) {

            if (null == item) {
                return;
            }

            // The mask and total label show only on the cell at position ITEM_MAX - 1, which is 3,
            // and only when the list was cut down from more than four products.
            helper.setGone(R.id.iv_mask, bMoreThan && helper.getAdapterPosition() == ITEM_MAX - 1)
                    .setGone(R.id.tv_goods_total, bMoreThan && helper.getAdapterPosition() == ITEM_MAX - 1);
            helper.setText(R.id.tv_goods_total, total != 1 ? mContext.getString(R.string.label_counts_in_pieces, total) : mContext.getString(R.string.label_counts_in_piece, total));

            ImageLoader.loadOssRoundImage(mContext, item.getProductImg(), helper.getView(R.id.iv_img));

        }
    }

}

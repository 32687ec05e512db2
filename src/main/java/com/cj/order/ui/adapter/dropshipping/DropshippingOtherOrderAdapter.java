/*
 * Binds each dropshipping order in a list into a card showing its code, amounts, status, product
 * thumbnails, cost-of-goods row and review button. Each card gets a nested ChildItemAdapter2 that
 * shows up to four product images. convert reads only the item and the bException flag, so
 * setbException must be called and the list refreshed before the cards reflect a change. Taps on
 * the card body and on the product strip go to OnCallbackListener with the position captured at
 * bind time. The copy, edit-address, cost-of-goods and review actions are handled inline through
 * toasts, the clipboard, Intents and ARouter.
 */
package com.cj.order.ui.adapter.dropshipping;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.DropshippingOtherOrderResponse;
import com.cj.order.ui.activity.dropshipping.DropShippingAddressInfoActivity;
import com.cj.order.utils.OrderLocalDataUtils;

import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.ui.dialog.NormalCogsRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

public class DropshippingOtherOrderAdapter extends BaseQuickAdapter<DropshippingOtherOrderResponse.DataBean.ListBean, BaseViewHolder> {
    /**
     * When true, each card shows the edit-address button and never the review row; it is read on
     * every bind.
     */
    private boolean bException;
    /**
     * Receives card-body taps; it may be null and is checked before each call.
     */
    private final OnCallbackListener onCallbackListener;

    public void setbException(boolean bException) {
        this.bException = bException;
    }

    public DropshippingOtherOrderAdapter(List<DropshippingOtherOrderResponse.DataBean.ListBean> data, OnCallbackListener onCallbackListener) {
        super(R.layout.adapter_fragment_order_dropshipping_other_order, data);
        this.onCallbackListener = onCallbackListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DropshippingOtherOrderResponse.DataBean.ListBean item) {
        if (item == null) {
            return;
        }
        // Position is read once at bind time and captured by the click lambda below, so after an
        // insert or removal above this card the callback still gets the old index until the card
        // is rebound.
        int adapterPosition = helper.getAdapterPosition();
        // Tapping the order code copies it to the clipboard and shows a toast; a null or empty
        // code does nothing.
        helper.getView(R.id.orderNoView).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(item.getOrderCode())) {
                    CommonUtils.copyClipBoardText(item.getOrderCode());
                    ToastHelper.successWithicon(mContext.getString(R.string.order_toast_copied_successfully));
                }
            }
        });
        // setGone(id, true) shows a view and false makes it GONE: the dispute icon follows
        // isHasDispute and the discount row is hidden.
        helper.setText(R.id.orderNoView, CommonUtils.toStringValue(item.getOrderCode()))
                .setGone(R.id.icDisputeView, item.isHasDispute())
                .setText(R.id.totalAmountView, mContext.getString(R.string.label_price_, item.getTotalAmount()))
                .setGone(R.id.discountView, false)
                .setText(R.id.discountView, mContext.getString(R.string.label_discount_fees, mContext.getString(R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(0.0))));

        //此处显示运费，商品成本, 客服费
        helper.setText(R.id.shippingCostView, mContext.getString(moudle.cj.common.R.string.label_price_, TextUtils.isEmpty(item.getPostage()) ? "0.00" : item.getPostage()))
                .setText(R.id.productCostView, mContext.getString(moudle.cj.common.R.string.label_price_, TextUtils.isEmpty(item.getOrderProductAmount()) ? "0.00" : item.getOrderProductAmount()))
                .setGone(R.id.serviceFeeLayout, false);
        // Empty postage and product amounts fall back to "0.00" above; the service fee text is
        // replaced only when getServicePrice parses as a double, and its row is hidden just above.
        if (item.getServicePrice() != null && CommonUtils.canParseDouble(item.getServicePrice())) {
            helper.setText(R.id.serviceFeeView, mContext.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(item.getServicePrice()))));
        }

        helper.getView(R.id.icDisputeView).setOnClickListener(v -> ToastHelper.normal(mContext.getString(R.string.label_order_has_dispute_product)));
        OrderLocalDataUtils.setOrderStatusTextAndColor(mContext, (TextView) helper.getView(R.id.orderStatusView), item.getOrderStatus());

        // Must run after setOrderStatusTextAndColor, because it appends to the text that call
        // wrote: status text S becomes "S-Dispute Opened".
        if (item.isHasDispute()) {
            TextView textView = helper.getView(R.id.orderStatusView);
            textView.setText(textView.getText().toString().trim() + "-Dispute Opened");
        }
        RecyclerView productRecyclerView = helper.getView(R.id.productsRV);
        View clickView = helper.getView(R.id.llay_rv);
        clickView.setOnClickListener(v -> {
            if (onCallbackListener != null)
                onCallbackListener.onChildOrderClickListener(adapterPosition, item);
        });
        // Every touch on the product list is forwarded to the card body, so a tap on the
        // thumbnails fires the same onChildOrderClickListener callback as a tap on the card.
        productRecyclerView.setOnTouchListener((v, event) -> clickView.onTouchEvent(event));
        setRvList(productRecyclerView, item.getOrderProductList());
        // The button and its container both follow bException; the edit-address screen receives
        // the order code under the "orderCode" extra.
        helper.setGone(R.id.ll_cancelView, bException);
        helper.setGone(R.id.cancelView, bException);
        if (bException) {
            helper.setText(R.id.cancelView, mContext.getString(R.string.label_edit_address));
            helper.getView(R.id.cancelView).setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    mContext.startActivity(new Intent(mContext, DropShippingAddressInfoActivity.class)
                            .putExtra("orderCode", item.getOrderCode()));
                }
            });
        }
        // The cost-of-goods row shows only when getOrderCogsVo() exists and getIsCountCogs()
        // returns 1. The click checks the same condition again before opening the dialog, passing
        // 3 when getPayStatus() is 1 and 1 otherwise.
        if (item.getOrderCogsVo() != null && item.getOrderCogsVo().getIsCountCogs() == 1) {
            helper.setGone(R.id.ll_cogs, true);
            helper.setText(R.id.tv_cogs, item.getOrderCogsVo().getCogsShow());
            ViewUtils.setCogsStatusTextColor(mContext, helper.getView(R.id.tv_cogs), item.getOrderCogsVo().getCogsStatus());
            helper.getView(R.id.ll_cogs).setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (item.getOrderCogsVo() != null && item.getOrderCogsVo().getIsCountCogs() == 1)
                        NormalCogsRemindDialog.getInstance(mContext).initDialog("")
                                .setCogsData(item.getOrderCogsVo(), item.getPayStatus() == 1 ? 3 : 1).show();
                }
            });
        } else helper.setGone(R.id.ll_cogs, false);

        // The review row is hidden when bException is true or the simple status is neither 6 nor
        // 7; otherwise the branches below choose its label, alpha and click action.
        Button secondRightAction = helper.getView(R.id.btn_comment);
        int simpleOrderStatus = OrderLocalDataUtils.getSimpleOrderStatus(item.getOrderStatus());
        // simple status 6 and 7 allow reviewing
        if (!bException && (6 == simpleOrderStatus || 7 == simpleOrderStatus)) {
            helper.setGone(R.id.ll_review, true);
            // Alpha and text are reset first because holders are recycled; the branches below dim
            // the button again when needed.
            secondRightAction.setAlpha(1.0f);
            secondRightAction.setText(mContext.getString(moudle.cj.common.R.string.common_label_review));
            // For an already committed review, dispute id "1" or "0" or a closed dispute dims the
            // button; otherwise it reads as reviewed and opens the review comment screen.
            if (item.getIsCommit() == 1) {
                if ("1".equals(item.getDisputeId()) || "0".equals(item.getDisputeId()) || item.isDisputeClose()) {
                    secondRightAction.setAlpha(0.5f);
                    // An empty listener replaces any handler left from an earlier binding, so the
                    // dimmed button does nothing.
                    secondRightAction.setOnClickListener(v -> {
                    });
                } else {
                    secondRightAction.setText(mContext.getString(R.string.common_label_reviewed));
                    secondRightAction.setOnClickListener(v -> {
                        // Navigation is skipped for an empty order code.
                        if (TextUtils.isEmpty(item.getOrderCode())) {
                            return;
                        }
                        ARouter.getInstance()
                                .build("/main/order/ProductOrderReviewCommentActivity")
                                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, item.getOrderCode())
                                .navigation();
                    });
                }
            } else {
                // For an order not yet reviewed, the same dispute conditions dim the button and
                // show a hint toast; otherwise the tap opens the add-comment screen.
                if ("1".equals(item.getDisputeId()) || "0".equals(item.getDisputeId())) {
                    secondRightAction.setAlpha(0.5f);
                    secondRightAction.setOnClickListener(v -> ToastHelper.normal(mContext.getString(R.string.common_hint_review_dispute_order)));
                } else if (item.isDisputeClose()) {
                    secondRightAction.setAlpha(0.5f);
                    secondRightAction.setOnClickListener(v -> ToastHelper.normal(mContext.getString(R.string.common_hint_review_dispute_order)));//该订单在Dispute流程中不可评价
                } else {
                    // Passes the order code and sets the bundle flag to true.
                    secondRightAction.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(item.getOrderCode())) {
                            return;
                        }
                        ARouter.getInstance().build("/main/order/ProductOrderAddCommentActivity")
                                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, item.getOrderCode())
                                .withBoolean(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, true)
                                .navigation();
                    });
                }
            }
        } else {
            helper.setGone(R.id.ll_review, false);
        }

    }

    /**
     * Binds a new ChildItemAdapter2 on every convert; list must not be null because its size is
     * read directly. A list longer than four is cut to its first four items: with 7 products,
     * subList(0, 4) is shown, bMoreThan is true and total is 7, so the fourth thumbnail carries
     * the 7-pieces overlay.
     */
    private void setRvList(RecyclerView rv, List<DropshippingOtherOrderResponse.DataBean.ListBean.OrderProductListBean> list) {
        // The holder's RecyclerView is reused across binds, so the divider is added only while
        // none exists; without this check each rebind would stack another decoration and widen the
        // spacing.
        if (rv.getItemDecorationCount() < 1) {
            rv.addItemDecoration(new GridDividerDecoration.Builder(mContext)
                    .setColor(ContextCompat.getColor(mContext, moudle.cj.common.R.color.color_white))
                    .setHorizontalSpan(moudle.cj.common.R.dimen.dimen0dp)
                    .setVerticalSpan(moudle.cj.common.R.dimen.dimen16dp)
                    .setShowLastLine(false)
                    .build());
        }
        ChildItemAdapter2 adapter = new ChildItemAdapter2(list.size() > 4 ? list.subList(0, 4) : list, list.size() > 4 ? true : false, list.size());
        adapter.bindToRecyclerView(rv);
    }

    /**
     * Shows product thumbnails; bMoreThan and total come from setRvList and drive the overlay on
     * the last visible slot.
     */
    public static class ChildItemAdapter2 extends BaseQuickAdapter<DropshippingOtherOrderResponse.DataBean.ListBean.OrderProductListBean, BaseViewHolder> {
        /**
         * Matches the cut made in setRvList; position ITEM_MAX - 1 (index 3) is the slot that gets
         * the mask and count.
         */
        private static final int ITEM_MAX = 4;
        private final boolean bMoreThan;
        private final int total;

        public ChildItemAdapter2(List<DropshippingOtherOrderResponse.DataBean.ListBean.OrderProductListBean> itemList, boolean bMoreThan, int total) {
            super(R.layout.recycler_item_order_purchase_item, itemList);
            this.total = total;
            this.bMoreThan = bMoreThan;
        }

        @Override
        protected void convert(BaseViewHolder helper, DropshippingOtherOrderResponse.DataBean.ListBean.OrderProductListBean item) {
            if (item == null) return;
            helper.setGone(R.id.iv_mask, bMoreThan && helper.getAdapterPosition() == ITEM_MAX - 1)
                    .setGone(R.id.tv_goods_total, bMoreThan && helper.getAdapterPosition() == ITEM_MAX - 1);
            // The count text is set on every row but is visible only where shown above; a total of
            // 1 uses the singular string and any other value uses the plural.
            helper.setText(R.id.tv_goods_total, total != 1 ? mContext.getString(R.string.label_counts_in_pieces, total) : mContext.getString(R.string.label_counts_in_piece, total));
            ImageLoader.loadOssRoundImage(mContext, item.getProductImg(), helper.getView(R.id.iv_img));
        }
    }

    /**
     * Implemented by the host to handle taps on a card body or on its product strip.
     */
    public interface OnCallbackListener {
        void onChildOrderClickListener(int position, DropshippingOtherOrderResponse.DataBean.ListBean bean);
    }
}

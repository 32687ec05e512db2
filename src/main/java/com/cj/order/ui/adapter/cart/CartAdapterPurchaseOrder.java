/*
 * Binds one purchase-order row in the cart: time, PO number, order code (tap to copy), real-time
 * total, optional shipping, address warning, price-change label, COGS line and checkbox. Each row
 * holds a nested RecyclerView whose ItemAdapter shows at most four product thumbnails; when there
 * are more, the fourth cell is overlaid with the total product count. Selection lives on each
 * bean's sel flag, and the getters and notify methods iterate getData(). Touches on the nested
 * list are handed to the surrounding llay_rv layout so the product strip reacts like the row area
 * around it.
 */
package com.cj.order.ui.adapter.cart;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.CartPurchaseResponse;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

/**
 * 购物车——采购单适配器
 */
public class CartAdapterPurchaseOrder extends BaseQuickAdapter<CartPurchaseResponse.DataBean.Content, BaseViewHolder> {
    /**
     * Sent by notifyAllDataCheckedStatus; onBindViewHolder matches it with equals to rebind only
     * the checkbox.
     */
    public static final String PAYLOAD_CHECKBOX = "PAYLOAD_CHECKBOX";
    public static final boolean ALL_MEAN_INCLUDE_NO_LOADED = false;

    public void setAllOrderCount(int allOrderCount) {
        this.allOrderCount = allOrderCount;
    }

    private int allOrderCount;

    public CartAdapterPurchaseOrder(List<CartPurchaseResponse.DataBean.Content> data) {
        super(R.layout.recycler_item_cart_purchase, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartPurchaseResponse.DataBean.Content item) {
        if (item != null) {
            // A null order code or null real-time total shows the shared placeholder string
            // instead.
            helper.setText(R.id.tv_time, DateUtils.getDateToStringEnMonthHHmmSS(item.getSystemTime()))
                  .setText(R.id.tv_shop_order_no, item.getShopOrderId())  //PO单号
                  .setText(R.id.tv_cj_order_number, item.getOrderCode() != null ? item.getOrderCode() : mContext.getString(moudle.cj.common.R.string.label_price_and_order_no_null)) //子订单号
                  .setText(R.id.tv_total_money, item.getCjRealTimeDiscountTotalAmount() != null ? mContext.getString(moudle.cj.common.R.string.label_price_,
                        item.getCjRealTimeDiscountTotalAmount()) :
                        mContext.getString(moudle.cj.common.R.string.label_price_and_order_no_null));  //金额


            //子订单号复制
            helper.getView(R.id.tv_cj_order_number).setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // An empty or null order code copies nothing and shows no toast.
                    if (!TextUtils.isEmpty(item.getOrderCode())) {
                        CommonUtils.copyClipBoardText(item.getOrderCode());
                        ToastHelper.successWithicon(CartAdapterPurchaseOrder.this.mContext.getString(R.string.order_toast_copied_successfully));
                    }
                }
            });

            if (item.hasShippingCost()) {
                // The shipping row and its postage text appear only when hasShippingCost() is
                // true.
                helper.setGone(R.id.llay_shipping_cost, true);
                helper.setText(R.id.tv_shipping_cost, mContext.getString(moudle.cj.common.R.string.label_price_, item.getPostage()));
            } else {
                helper.setGone(R.id.llay_shipping_cost, false);
            }

            LinearLayout llayRv = helper.getView(R.id.llay_rv);
            // llay_rv is registered for child clicks; the nested list's touch listener below
            // forwards its events to it.
            helper.addOnClickListener(R.id.llay_rv);

            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            setRvList(recyclerView, item.getProducts());
            recyclerView.setOnTouchListener((v, ev) -> {
                // The nested list's result depends on llay_rv.onTouchEvent, so a tap on a
                // thumbnail is handled as a touch on llay_rv.
                return llayRv.onTouchEvent(ev);
            });

            //显示警告图标
            helper.setGone(R.id.iv_warning, item.isShowAddressLost());
            //显示价格变化图标
            if (item.getCjRealTimeDiscountTotalAmount() == null) {
                // With no real-time total there is nothing to compare, so the price-change label
                // is hidden.
                helper.setGone(R.id.tv_money_change, false);
            } else {
                helper.setGone(R.id.tv_money_change, true);
                // Both arguments are the same difference: real-time total minus the stored
                // discount total, with an unparseable real-time total counted as 0. For example,
                // 90 against 100 gives -10, a green drop of 10; setPriceChanges may still hide the
                // label when the difference is 0.
                setPriceChanges(helper.getView(R.id.tv_money_change), MathUtils.subtract(CommonUtils.canParseDouble(item.getCjRealTimeDiscountTotalAmount()) ?
                      Double.parseDouble(item.getCjRealTimeDiscountTotalAmount()) : 0D, item.getCjDiscountTotalAmount()),
                      MathUtils.subtract(CommonUtils.canParseDouble(item.getCjRealTimeDiscountTotalAmount()) ?
                            Double.parseDouble(item.getCjRealTimeDiscountTotalAmount()) : 0D,
                            item.getCjDiscountTotalAmount()));
            }

            // The checkbox state comes from the bean's sel flag; toggling it is left to the
            // child-click handler.
            helper.setChecked(R.id.checkbox,item.isSel());
            helper.addOnClickListener(R.id.checkbox);

            // The COGS line shows only when getOrderCogsVo() is non-null and its IsCountCogs flag
            // equals 1; its text colour comes from the COGS status.
            if (item.getOrderCogsVo() != null && item.getOrderCogsVo().getIsCountCogs() == 1) {
                helper.setGone(R.id.ll_cogs, true);
                helper.setText(R.id.tv_cogs, item.getOrderCogsVo().getCogsShow());
                ViewUtils.setCogsStatusTextColor(mContext, helper.getView(R.id.tv_cogs), item.getOrderCogsVo().getCogsStatus());
                helper.addOnClickListener(R.id.ll_cogs);
            } else {
                helper.setGone(R.id.ll_cogs, false);
            }
        }
    }

    /**
     * 获取已选中的订单数与商品数
     */
    public int[] getSelectedOrderCount() {
        // Index 0 counts the selected orders and index 1 sums their quantities, e.g. two selected
        // orders of 3 and 5 pieces give {2, 8}.
        int[] selectedData = new int[2];
        for (CartPurchaseResponse.DataBean.Content content : getData()) {
            if (content.isSel()) {
                selectedData[0] += 1;
                selectedData[1] += content.getQuantity();
            }
        }
        return selectedData;
    }

    /**
     * 获取所有选中订单的金额
     */
    public double[] getSelectedOrderMoney() {
        // Indexes: 0 the real-time totals, 1 the postage, 2 the product amounts, 3 the number of
        // selected orders. Unparseable total or postage strings add 0.
        double[] selectedData = new double[4];
        for (CartPurchaseResponse.DataBean.Content content : getData()) {
            if (content.isSel()) {
                selectedData[0] = MathUtils.add(selectedData[0], CommonUtils.canParseDouble(content.getCjRealTimeDiscountTotalAmount()) ? Double.parseDouble(content.getCjRealTimeDiscountTotalAmount()) : 0d);
                selectedData[1] = MathUtils.add(selectedData[1], CommonUtils.canParseDouble(content.getPostage()) ? Double.parseDouble(content.getPostage()) : 0d);
                selectedData[2] = MathUtils.add(selectedData[2], content.getCjRealTimeDiscountProductAmount());
                selectedData[3] = selectedData[3] + 1;
            }
        }
        return selectedData;
    }

    /**
     * 移除给定数据
     */
    public void notifyDataByDeleteList(List<CartPurchaseResponse.DataBean.Content> removeList) {
        // removeAll matches entries with equals on the beans, then the whole list is redrawn.
        getData().removeAll(removeList);
        notifyDataSetChanged();
    }

    /**
     * 通知所有数据的选取状态
     */
    public void notifyAllDataCheckedStatus(boolean checked) {
        for (CartPurchaseResponse.DataBean.Content content : getData()) {
            content.setSel(checked);
        }
        // The payload limits the rebind to each row's checkbox.
        notifyItemRangeChanged(0, getData().size(), PAYLOAD_CHECKBOX);
    }


    /**
     * 是否全部选中
     */
    public boolean isAllSelected() {
        // An empty list returns true here, unlike the product adapter, which returns false.
        for (CartPurchaseResponse.DataBean.Content content : getData()) {
            if (!content.isSel()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取已选中数据集合
     */
    public ArrayList<CartPurchaseResponse.DataBean.Content> getSelectedList() {
        ArrayList<CartPurchaseResponse.DataBean.Content> result = new ArrayList<>();
        for (CartPurchaseResponse.DataBean.Content content : getData()) {
            if (content.isSel()) {
                result.add(content);
            }
        }
        return result;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (!CommonUtils.listIsEmpty(payloads) && payloads.get(0) instanceof String && payloads.get(0).equals(PAYLOAD_CHECKBOX)) {
            // A null item shows as unchecked.
            holder.setChecked(R.id.checkbox, getItem(position) != null ? getItem(position).isSel() : false);
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    private void setRvList(RecyclerView recyclerView, List<CartPurchaseResponse.DataBean.Content.ProductInfo> productCommonVos) {
        GridDividerDecoration itemDivider = new GridDividerDecoration.Builder(mContext)
              .setColor(ContextCompat.getColor(mContext, moudle.cj.common.R.color.color_white))
              .setHorizontalSpan(moudle.cj.common.R.dimen.dimen0dp)
              .setVerticalSpan(moudle.cj.common.R.dimen.dimen12dp)
              .setShowLastLine(false)
              .build();
        // Row views are recycled, so the divider is added only when the list has no decoration
        // yet; the builder still creates a decoration on every bind.
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(itemDivider);
        }
        // A new ItemAdapter is bound on every bind with at most the first four products, while
        // total carries the full count for the overlay.
        new ItemAdapter(productCommonVos.size() > 4 ? productCommonVos.subList(0, 4) : productCommonVos, productCommonVos.size()).bindToRecyclerView(recyclerView);
    }

    /**
     * 设置变化样式
     */
    private void setPriceChanges(TextView textView, double priceChange, double priceDifferences) {
        // The label hides only on an exact zero difference. A rise shows a yellow up arrow and a
        // toast on tap; a drop shows the absolute amount, e.g. -10 shows 10, with a green down
        // arrow.
        if (0d == priceChange) {
            textView.setVisibility(View.GONE);
        } else if (priceChange > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(mContext.getString(R.string.label_price_changed));
            textView.setTextColor(ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_yellow01));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_up_yellow, 0, 0, 0);
            textView.setCompoundDrawablePadding(DpPxUtils.dip2px(mContext, 3));

            textView.setOnClickListener(v -> ToastHelper.normal(mContext.getString(R.string.label_price_changed)));
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(mContext.getString(R.string.label_price_drop, mContext.getString(moudle.cj.common.R.string.label_price_,
                  MathUtils.formatString2DotMoneyByFloorMode(Math.abs(priceDifferences)))));
            textView.setTextColor(ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_green));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_down_green, 0, 0, 0);
            textView.setCompoundDrawablePadding(DpPxUtils.dip2px(mContext, 3));

            // The listener is cleared because a recycled view may still carry the rise toast
            // listener.
            textView.setOnClickListener(null);
        }
    }

    /**
     * Binds the product thumbnails of one purchase order; it shows only the list it is given, and
     * total is used for the "more" overlay.
     */
    public static class ItemAdapter extends BaseQuickAdapter<CartPurchaseResponse.DataBean.Content.ProductInfo, BaseViewHolder> {
        private static final int ITEM_MAX = 4;

        private int total;

        public ItemAdapter(List<CartPurchaseResponse.DataBean.Content.ProductInfo> data, int total) {
            super(R.layout.recycler_item_order_purchase_item, data);
            this.total = total;
        }

        @Override
        protected void convert(BaseViewHolder helper, CartPurchaseResponse.DataBean.Content.ProductInfo item) {
            if (item != null) {
                // The mask and count show only on the fourth cell (position 3) when there are more
                // than four products, e.g. seven products show four cells, the last overlaid with
                // 7.
                helper.setGone(R.id.iv_mask, total > 4 && helper.getAdapterPosition() == ITEM_MAX - 1)
                      .setGone(R.id.tv_goods_total, total > 4 && helper.getAdapterPosition() == ITEM_MAX - 1);
                // The count text is set on every cell, but it is visible only where the line above
                // shows it.
                helper.setText(R.id.tv_goods_total, mContext.getString(R.string.label_counts_in_pieces, total));
                ImageLoader.loadOssRoundImage(mContext, item.getProductImg(), (ImageView) helper.getView(R.id.iv_img));
            }
        }
    }
}

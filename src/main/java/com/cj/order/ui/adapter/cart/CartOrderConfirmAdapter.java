/*
 * Binds confirm-order rows, one per order, showing the order code, the postage and the discounted
 * total formatted as money with floor rounding, plus a nested RecyclerView of product images. Each
 * bind creates a new ItemAdapter over at most ITEM_MAX products and passes it the full product
 * count. When products were cut off, the last visible cell can then show a mask and the total
 * count.
 */
package com.cj.order.ui.adapter.cart;

import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.CartConfirmListResponse;

import java.util.List;

import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;

/**
 * 购物车确认订单
 *
 */
public class CartOrderConfirmAdapter extends BaseQuickAdapter<CartConfirmListResponse.DataBean.ShoppingCartOrder.Content, BaseViewHolder> {


    public CartOrderConfirmAdapter(List<CartConfirmListResponse.DataBean.ShoppingCartOrder.Content> data) {
        super(R.layout.recycler_item_cart_order_confirm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartConfirmListResponse.DataBean.ShoppingCartOrder.Content item) {
        if(item != null){
            helper.setText(R.id.tv_cj_order_no, item.getOrderCode())
                    .setText(R.id.tv_shipping_cost, mContext.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(item.getPostage())))
                    .setText(R.id.tv_total_money, mContext.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(item.getCjRealTimeDiscountTotalAmount())))
            ;
            // The amount-off row is always hidden here.
            helper.setGone(R.id.llay_amount_off, false);
            LinearLayout llayRv = helper.getView(R.id.llay_rv);
            helper.addOnClickListener(R.id.llay_rv);
            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            // Row views are recycled, so the decoration is added only on the first bind; without
            // this check each rebind would add another divider.
            if (recyclerView.getItemDecorationCount() <= 0) {
                recyclerView.addItemDecoration(new GridDividerDecoration.Builder(mContext)
                        .setColor(ContextCompat.getColor(mContext, moudle.cj.common.R.color.color_white))
                        .setHorizontalSpan(moudle.cj.common.R.dimen.dimen0dp)
                        .setVerticalSpan(moudle.cj.common.R.dimen.dimen16dp)
                        .setShowLastLine(false)
                        .build());
            }
            setRvList(recyclerView, item.getProductList());
            // Forwards touches on the product strip to the row container registered for clicks, so
            // taps on the images act as row clicks; the listener returns whatever the container's
            // handling returns.
            recyclerView.setOnTouchListener((v, event) -> llayRv.onTouchEvent(event));
        }
    }

    private void setRvList(RecyclerView recyclerview, List<CartConfirmListResponse.DataBean.ShoppingCartOrder.Content.ProductListBean> productList) {
        // getProductList must not be null. Above ITEM_MAX products, only the first four are handed
        // over as a subList view, while the real size goes in as total.
        ItemAdapter itemAdapter = new ItemAdapter(productList.size() > ItemAdapter.ITEM_MAX ? productList.subList(0,ItemAdapter.ITEM_MAX) : productList,productList.size());
        itemAdapter.bindToRecyclerView(recyclerview);
    }

    public static class ItemAdapter extends BaseQuickAdapter<CartConfirmListResponse.DataBean.ShoppingCartOrder.Content.ProductListBean, BaseViewHolder> {

        private static final int ITEM_MAX = 4;
        /**
         * Product count of the whole order, which can be larger than the list this adapter shows.
         */
        private int total;
        public ItemAdapter(List<CartConfirmListResponse.DataBean.ShoppingCartOrder.Content.ProductListBean> productList,int total) {
            super(R.layout.recycler_item_order_purchase_item, productList);
            this.total = total;
        }

        @Override
        protected void convert(BaseViewHolder helper, CartConfirmListResponse.DataBean.ShoppingCartOrder.Content.ProductListBean item) {
            if (item != null) {
                // Mask and count appear only on the fourth cell (position 3), and only when total
                // is above 4. Example: with 6 products, four cells show and the last one overlays
                // the count for 6. With exactly 4, no overlay appears.
                helper.setGone(R.id.iv_mask, total > ITEM_MAX && helper.getAdapterPosition() == ITEM_MAX - 1)
                .setGone(R.id.tv_goods_total, total > ITEM_MAX && helper.getAdapterPosition() == ITEM_MAX - 1);
                // The count text is set on every cell but stays hidden except where the overlay is
                // shown.
                helper.setText(R.id.tv_goods_total, mContext.getString(R.string.label_counts_in_pieces,total));
                ImageLoader.loadOssRoundImage(mContext,item.getProductImg(),helper.getView(R.id.iv_img));
            }
        }
    }
}

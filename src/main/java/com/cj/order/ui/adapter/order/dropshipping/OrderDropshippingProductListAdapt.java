/*
 * Lists the products of a dropshipping order, one row each, with unit cost, quantity, weight and
 * subtotal after any per-product coupon. Rows for mix products get an icon that toasts a hint and
 * a details strip whose click opens a bottom dialog. That dialog binds the product's child list to
 * the nested MixProductDetailsAdapter, which shows each child's name, SKU and rounded image.
 */
package com.cj.order.ui.adapter.order.dropshipping;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDropshippingProductDetailResponse;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.util.List;

import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

public class OrderDropshippingProductListAdapt extends BaseQuickAdapter<OrderDropshippingProductDetailResponse.ProductBean, BaseViewHolder> {


    private List<OrderDropshippingProductDetailResponse.OrderBean> orderList;

    public OrderDropshippingProductListAdapt(List<OrderDropshippingProductDetailResponse.ProductBean> data) {
        super(R.layout.recycler_item_order_dropshipping_product_list, data);
    }

    public void setOrderList(List<OrderDropshippingProductDetailResponse.OrderBean> orderList) {
        this.orderList = orderList;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDropshippingProductDetailResponse.ProductBean item) {
        // A positive coupon price switches both the unit cost and the subtotal to coupon-adjusted
        // values.
        boolean bUsedCoupon = item.getCouponPrice()>0;//是否单品使用优惠券
        helper.setText(R.id.tv_sku, item.getSKU());
        helper.setText(R.id.tv_description,  item.getCj_product_name());
        // Shows the unit price minus the per-unit coupon price, then "*" and the quantity; for
        // PRICE 10, coupon price 2 and quantity 3 the text is the dollar label, the formatted 8,
        // then "*3".
        helper.setText(R.id.tv_cj_product_cost, new StringBuilder().append(mContext.getString(R.string.label_dollar)).
                append(MathUtils.formatString2DotMoneyByFloorMode(bUsedCoupon?MathUtils.subtract(item.getPRICE(),item.getCouponPrice()):item.getPRICE())).
                append("*").append(item.getQUANTITY()).toString());
        // Casting to int drops the fraction, so 12.7 grams shows as "12g".
        helper.setText(R.id.tv_weight, String.format("%dg", (int) item.getGRAMS()));
        // The subtotal is price times quantity and, with a coupon, subtracts the coupon product
        // price once for the whole line rather than per unit: 10 x 3 with a coupon product price
        // of 5 gives 25.
        helper.setText(R.id.tv_cj_subtotal, new StringBuilder().append(mContext.getString(R.string.label_dollar)).
                append(MathUtils.formatString2DotMoneyByFloorMode(bUsedCoupon?MathUtils.subtract(MathUtils.multiply(item.getPRICE(),item.getQUANTITY()),item.getCouponProductPrice()):MathUtils.multiply(item.getPRICE(),item.getQUANTITY()))).toString());
        ImageLoader.load(mContext, item.getAvailableImage(), (ImageView) helper.getView(R.id.iv_img));
        // setGone shows the view when the flag is true and hides it as GONE otherwise, so only mix
        // products get the icon.
        helper.setGone(R.id.img_mix_product, item.isMixProduct());
        helper.getView(R.id.img_mix_product).setOnClickListener(v -> {
            ToastHelper.normal(mContext.getString(R.string.suggest_mix_product));
        });

        //点击这个内容展示子产品列表的信息
        helper.setGone(R.id.llay_mix_products_details, item.isMixProduct());
        // A null child list counts as zero children instead of throwing.
        helper.setText(R.id.tv_mix_product_nums, item.getChildProductList() != null ? String.valueOf(item.getChildProductList().size()) : "0");
        helper.getView(R.id.llay_mix_products_details).setOnClickListener(v -> {
            onMixProductDetailClick(item);
        });
    }

    /**
     * Opens a bottom sheet listing the child products of one mix product; its height is the screen
     * height without the navigation bar, less the status bar and 74dp.
     */
    private void onMixProductDetailClick(OrderDropshippingProductDetailResponse.ProductBean item) {
        int barSize = StatusBarUtils.getStatusHeight(mContext) + DpPxUtils.dip2px(mContext, 74);
        int dialogHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(mContext) - barSize;
        CommonBaseDialog normalDialog = new CommonBaseDialog(mContext, R.layout.dialog_list_mix_products) {
            @Override
            public void convert(final BaseDialogViewHolder holder) {
                holder.getView(R.id.img_close).setOnClickListener(v -> dismiss());
                // The header repeats the child count, using 0 when the list is null.
                holder.setText(R.id.tv_list_counts, OrderDropshippingProductListAdapt.this.mContext.getString(R.string.label_details) + " " + (item.getChildProductList() != null ? item.getChildProductList().size() : 0));
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                DividerDecoration itemDecoration = DividerDecoration
                        .newVerticalDividerWithMargin(OrderDropshippingProductListAdapt.this.mContext, 0, moudle.cj.common.R.drawable.list_divider_white_1);
                itemDecoration.setDrawLast(false);
                recyclerView.addItemDecoration(itemDecoration);
                // The nested adapter is created and bound only when the RecyclerView has none yet.
                if (null == recyclerView.getAdapter()) {
                    MixProductDetailsAdapter adapter = new MixProductDetailsAdapter(item.getChildProductList());
                    adapter.bindToRecyclerView(recyclerView);
                }
            }
        };
        // Bottom gravity matches the slide-from-bottom animation.
        normalDialog.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight).setCanceledOnTouchOutside(true)
                .setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
    }


    /**
     * Binds one child product of a mix product to a dialog row with its name, SKU label and
     * rounded image.
     */
    public static class MixProductDetailsAdapter
        extends BaseQuickAdapter<OrderDropshippingProductDetailResponse.ProductBean.ChildProductBean, BaseViewHolder> {

        MixProductDetailsAdapter(List<OrderDropshippingProductDetailResponse.ProductBean.ChildProductBean> data) {
            super(R.layout.item_dialog_list_mix_products, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDropshippingProductDetailResponse.ProductBean.ChildProductBean item) {
            // A null entry leaves the row's views as they were, with no text or image set.
            if (null != item) {
                helper.setText(R.id.tv_product_title,item.getCj_product_name())
                    .setText(R.id.tv_product_sub_title,mContext.getString(moudle.cj.common.R.string.label_sku2) + " " + item.getSKU());
                ImageLoader.loadOssRoundImage(mContext, item.getAvailableImage(), (ImageView) helper.getView(R.id.img_product));
            }
        }
    }
}

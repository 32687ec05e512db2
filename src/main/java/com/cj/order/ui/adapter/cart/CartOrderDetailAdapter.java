/*
 * Binds order-detail product entries into four row layouts chosen by item type: 0 bundle, 1 pod, 2
 * order packaging and 3 normal product. Types 0, 1 and 3 share the same steps: sold-out mask
 * through invalid, real-time price, quantity, packet product count, edit icon, an optional store
 * price and a price-change badge comparing real-time and original price. Type 2 shows only the
 * order packet's weight and quantity. Every type ends with the optional cogs row. Clicks are only
 * registered for the host's child click listener. A partial refresh carrying PART_UPDATE_SKU
 * rewrites just the SKU text instead of running a full bind.
 */
package com.cj.order.ui.adapter.cart;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDetailResponse;

import java.util.List;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

public class CartOrderDetailAdapter extends BaseMultiItemQuickAdapter<OrderDetailResponse.DataBean.ProductInfo, BaseViewHolder> {
    //局部刷新唯一标识
    public static final String PART_UPDATE_SKU = "PART_UPDATE_SKU";

    /**
     * Each item type maps to one layout; the switch in convert uses the same four numbers.
     */
    public CartOrderDetailAdapter(List<OrderDetailResponse.DataBean.ProductInfo> data) {
        super(data);
        addItemType(0, R.layout.recycler_item_cart_order_detail_bundle);
        addItemType(1,R.layout.recycler_item_cart_order_detail_pod);
        addItemType(2,R.layout.recycler_item_cart_order_detail_order_package);
        addItemType(3, R.layout.recycler_item_cart_order_detail_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailResponse.DataBean.ProductInfo item) {
        if (item != null) {
            ImageLoader.loadOssRoundImage(mContext, item.getProductImg(), helper.getView(R.id.iv_product));
            // TextUtils.isEmpty covers both null and "", and in either case the English name is
            // shown instead.
            helper.setText(R.id.tv_product_desc, TextUtils.isEmpty(item.getProductName()) ? item.getProductNameEn() : item.getProductName())
                    .setText(R.id.tv_sku, item.getSku());
            // An entry whose type is outside 0 to 3 matches no case and gets only the image, name,
            // SKU and cogs row.
            switch (item.getItemType()) {
                case 0://捆绑
                    invalid(helper, item);
                    // The edit icon is visible only when isCanModify is true.
                    helper.setText(R.id.tv_count_bundle, String.valueOf(item.getSubProductNumber()))
                            .setText(R.id.tv_package, String.valueOf(item.getPacketProductNumber()))
                            .setText(R.id.tv_price, mContext.getString(moudle.cj.common.R.string.label_price_, String.valueOf(item.getRealTimePrice())))
                            .setGone(R.id.iv_edit, item.isCanModify())
                            .setText(R.id.tv_quantity, String.valueOf(item.getQuantity()));

                    // Store price shows only when shopPrice parses as a number above zero; with a
                    // currency the text is joined directly, e.g. "USD" and "9.90" give "USD9.90",
                    // and otherwise the shared price label format is used.
                    if (MathUtils.canParseDouble(item.getShopPrice()) && Double.parseDouble(item.getShopPrice()) > 0) {
                        helper.setGone(R.id.ll_store_price, true);
                        if (TextUtils.isEmpty(item.getCurrency()))
                            helper.setText(R.id.tv_store_price, mContext.getString(moudle.cj.common.R.string.label_price_, item.getShopPrice()));
                        else
                            helper.setText(R.id.tv_store_price, item.getCurrency() + item.getShopPrice());
                    } else
                        helper.setGone(R.id.ll_store_price, false);

                    setPriceChanges(helper.getView(R.id.tv_price_change),item.getRealTimePrice(),item.getOriginalPrice());

                    // The package row shows only when the packet product list is non-empty.
                    helper.setGone(R.id.llay_package, !CommonUtils.listIsEmpty(item.getPacketProduct()));
                    helper.addOnClickListener(R.id.llay_bundle)
                            .addOnClickListener(R.id.llay_package)
                            .addOnClickListener(R.id.iv_edit);
                    break;
                case 1://POD
                    invalid(helper, item);
                    helper.setText(R.id.tv_pod,"")
                            .setGone(R.id.iv_edit, item.isCanModify())
                            .setText(R.id.tv_package, String.valueOf(item.getPacketProductNumber()))
                            .setText(R.id.tv_price, mContext.getString(moudle.cj.common.R.string.label_price_, String.valueOf(item.getRealTimePrice())))
                            .setText(R.id.tv_quantity, String.valueOf(item.getQuantity()));

                    if (MathUtils.canParseDouble(item.getShopPrice()) && Double.parseDouble(item.getShopPrice()) > 0) {
                        helper.setGone(R.id.ll_store_price, true);
                        if (TextUtils.isEmpty(item.getCurrency()))
                            helper.setText(R.id.tv_store_price, mContext.getString(moudle.cj.common.R.string.label_price_, item.getShopPrice()));
                        else
                            helper.setText(R.id.tv_store_price, item.getCurrency() + item.getShopPrice());
                    } else
                        helper.setGone(R.id.ll_store_price, false);

                    setPriceChanges(helper.getView(R.id.tv_price_change),item.getRealTimePrice(),item.getOriginalPrice());
                    helper.setGone(R.id.llay_package, !CommonUtils.listIsEmpty(item.getPacketProduct()));
                    helper.addOnClickListener(R.id.llay_pod)
                            .addOnClickListener(R.id.iv_edit)
                            .addOnClickListener(R.id.llay_package);
                    break;
                case 2://订单包装
                    // A missing order packet shows "0g" and "0"; this type has no mask, price or
                    // edit icon.
                    helper.setText(R.id.tv_weight, item.getItem_order_packet() != null ? item.getItem_order_packet().getGrams() + "g" : "0g")
                            .setText(R.id.tv_quantity, item.getItem_order_packet() != null ? String.valueOf(item.getItem_order_packet().getQuantity()) : "0");
                    break;
                case 3://普通商品
                    invalid(helper, item);
                    helper.setText(R.id.tv_price, mContext.getString(moudle.cj.common.R.string.label_price_, String.valueOf(item.getRealTimePrice())))
                            .setGone(R.id.iv_edit, item.isCanModify())
                            .setText(R.id.tv_package, String.valueOf(item.getPacketProductNumber()))
                            .setGone(R.id.llay_package, !CommonUtils.listIsEmpty(item.getPacketProduct()))
                            .setText(R.id.tv_quantity, String.valueOf(item.getQuantity()));

                    setPriceChanges(helper.getView(R.id.tv_price_change),item.getRealTimePrice(),item.getOriginalPrice());

                    if (MathUtils.canParseDouble(item.getShopPrice()) && Double.parseDouble(item.getShopPrice()) > 0) {
                        helper.setGone(R.id.ll_store_price, true);
                        if (TextUtils.isEmpty(item.getCurrency()))
                            helper.setText(R.id.tv_store_price, mContext.getString(moudle.cj.common.R.string.label_price_, item.getShopPrice()));
                        else
                            helper.setText(R.id.tv_store_price, item.getCurrency() + item.getShopPrice());
                    } else
                        helper.setGone(R.id.ll_store_price, false);

                    helper.addOnClickListener(R.id.llay_package)
                            .addOnClickListener(R.id.iv_edit);
                    break;
            }
            // Unlike the product rows in the confirm screen, this row also needs non-empty
            // cogsShow text before it is shown.
            if(item.getProductCogs() != null && item.getProductCogs().getIsCountCogs() == 1 &&
                    !TextUtils.isEmpty(item.getProductCogs().getCogsShow())) {
                helper.setGone(R.id.ll_cogs,true);
                helper.setText(R.id.tv_cogs, item.getProductCogs().getCogsShow());
                ViewUtils.setCogsStatusTextColor(mContext, helper.getView(R.id.tv_cogs), item.getProductCogs().getCogsStatus());
                helper.setGone(R.id.iv_cogs,item.getProductCogs().getCogs() == null);
                // As in the confirm screen, a tap explains a missing cogs: storeProductAmount 0 is
                // checked first, then a null cjProductAmount, and otherwise nothing is shown.
                helper.getView(R.id.ll_cogs).setOnClickListener(view -> {
                    if(item.getProductCogs().getCogs() == null) {
                        //无COGS
                        if(item.getProductCogs().getCogs() == null && item.getProductCogs().getStoreProductAmount() == 0) {
                            ToastHelper.normal(mContext.getString(R.string.text_na_cogs_hint));
                        }else if(item.getProductCogs().getCogs() == null && item.getProductCogs().getCjProductAmount() == null){
                            ToastHelper.normal(mContext.getString(R.string.text_na_cogs_hint_order));
                        }
                    }
                });
            }else
                helper.setGone(R.id.ll_cogs,false);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is checked; if it is exactly the String PART_UPDATE_SKU, only the
        // SKU text is refreshed from current data. Any other or empty payload runs the full bind
        // through convert.
        if (CommonUtils.listIsEmpty(payloads) || !(payloads.get(0) instanceof String) || !payloads.get(0).equals(PART_UPDATE_SKU))
            super.onBindViewHolder(holder, position, payloads);
        else
            holder.setText(R.id.tv_sku, getItem(position) != null ? getItem(position).getSku() : "");
    }

    //实时价与原价的差额：上涨、下降或不显示
    private void setPriceChanges(TextView tvChanges, double value1, double value2) {
        // The difference is real-time minus original. A rise shows only a label and an up arrow; a
        // fall of, say, 12.0 to 10.5 gives -1.5 and shows a drop label with the amount 1.5. Only
        // an exact zero hides the badge.
        double dif = MathUtils.subtract(value1, value2);
        if (0 == dif)
            tvChanges.setVisibility(View.GONE);
        else if (dif > 0) {
            tvChanges.setVisibility(View.VISIBLE);
            tvChanges.setText(mContext.getString(R.string.label_price_changed));
            tvChanges.setTextColor(ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_yellow01));
            tvChanges.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_up_yellow, 0, 0, 0);
            tvChanges.setCompoundDrawablePadding(DpPxUtils.dip2px(mContext, 3));
        } else {
            tvChanges.setVisibility(View.VISIBLE);
            String s = mContext.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(Math.abs(dif)));
            tvChanges.setText(mContext.getString(R.string.label_price_drop, s));
            tvChanges.setTextColor(ContextCompat.getColor(mContext, moudle.cj.common.R.color.text_label_green));
            tvChanges.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_down_green, 0, 0, 0);
            tvChanges.setCompoundDrawablePadding(DpPxUtils.dip2px(mContext, 3));
        }
    }

    private void setSkuLayoutParams(OrderDetailResponse.DataBean.ProductInfo item, TextView tvSku, ImageView ivMask, boolean isMask) {
        if (!isMask) {
            ivMask.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSku.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tvSku.setLayoutParams(layoutParams);
        } else {
            ivMask.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSku.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvSku.setLayoutParams(layoutParams);
            tvSku.setMaxWidth(DpPxUtils.getScreenW(mContext) - DpPxUtils.dip2px(mContext, 72));
        }
    }

    /**
     * The mask and empty-state views follow isSoleOut. The size check counts every entry,
     * including type 2 packaging rows. The delete click is registered even while the icon is gone.
     */
    private void invalid(BaseViewHolder helper, OrderDetailResponse.DataBean.ProductInfo item) {
        helper.setGone(R.id.iv_mask, item.isSoleOut())
                .setGone(R.id.tv_mask, item.isSoleOut())
                .setGone(R.id.iv_del, item.isSoleOut() && mData != null && mData.size() > 1)
                .setGone(R.id.llay_null, item.isSoleOut());

        helper.addOnClickListener(R.id.iv_del);
    }//售罄时显示遮罩，列表多于一项时显示del


}

/*
 * Lists store products that are not connected, each with a foldable nested list of its variants.
 * The nested adapters are cached by product id, so rebinding an expanded product reuses its
 * adapter; resetChildAdaptHashMap drops the cache. Every product and variant row is drawn with the
 * red "not connected" label. A tap on a variant reaches OnVariantClickListener with the parent
 * product's position and the variant's position.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisVariantBean;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.utils.ImageLoader;

/**
 * 店铺商品列表adapt
 */

public class DisconnectShopProductListAdapt extends BaseQuickAdapter<MineStoreDisProductBean.ResultBean.ListBean, BaseViewHolder> {
    /**
     * One child adapter per product id. A cached adapter keeps the variant list and product
     * position it was built with until the map is reset.
     */
    private HashMap<String, DisconnectShopProductVariantListAdapt> variantAdaptMap;
    private OnVariantClickListener onVariantClickListener;

    public DisconnectShopProductListAdapt(List<MineStoreDisProductBean.ResultBean.ListBean> data) {
        super(R.layout.recycler_item_store_product, data);
        resetChildAdaptHashMap();
    }

    /**
     * Replaces the whole map, so every product builds a fresh child adapter on its next bind.
     */
    public void resetChildAdaptHashMap() {
        variantAdaptMap = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, MineStoreDisProductBean.ResultBean.ListBean item) {
        helper.setGone(R.id.goTranslateSetView, false);
        helper.setText(R.id.productNameView, item.getTitle())
                .setText(R.id.productPriceView, item.getPrices())
                .setText(R.id.tv_currency, "$")
                .setText(R.id.storeNameView, item.getShopName());

        if (!TextUtils.isEmpty(item.getImage())) {
            // The image field can hold several comma-separated addresses; only the first is
            // loaded, so "a,b" loads "a".
            ImageLoader.loadOssRoundImage(mContext, item.getImage().split(",")[0], helper.getView(R.id.productImageView));
        }

        helper.setGone(R.id.packedView, false);

        helper.setTextColor(R.id.packedView, ContextCompat.getColor(mContext, R.color.text_label_red))
                .setBackgroundRes(R.id.packedView, R.drawable.sourcing_rectangle_failed);

        RecyclerView recyclerView = helper.getView(R.id.variantRecyclerView);

        // isbFlod true means expanded: the arrow is turned 90 degrees and the variant list may be
        // shown.
        if (item.isbFlod()) {
            helper.getView(R.id.directionView).setRotation(90);
        } else {
            helper.getView(R.id.directionView).setRotation(0);
        }

        //变体
        if (item.isbFlod() && item.getLocalVariantList() != null && item.getLocalVariantList().size() != 0) {
            helper.setGone(R.id.variantRecyclerView, true);

            DisconnectShopProductVariantListAdapt adapt = variantAdaptMap.get(item.getId());

            // A recycled RecyclerView keeps its layout manager, so one is only created on first
            // use.
            if (recyclerView.getLayoutManager() == null)
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            if (adapt == null) {
                adapt = new DisconnectShopProductVariantListAdapt(item.getLocalVariantList());
                // The position is fixed when the adapter is created; if products later shift, taps
                // report the old index until the map is reset.
                adapt.setProductPosition(helper.getAdapterPosition());

                variantAdaptMap.put(item.getId(), adapt);

                recyclerView.setTag(adapt);
            }
            recyclerView.setAdapter(adapt);
        } else {
            helper.setGone(R.id.variantRecyclerView, false);
        }

        helper.setText(R.id.connectView, R.string.label_not_connected)
                .setTextColor(R.id.connectView, ContextCompat.getColor(mContext, R.color.text_label_red))
                .setBackgroundRes(R.id.connectView, R.drawable.sourcing_rectangle_failed);
    }

    class DisconnectShopProductVariantListAdapt extends BaseQuickAdapter<MineStoreDisVariantBean.ResultBean.ShopListBean, BaseViewHolder> {
        /**
         * Index of the parent product in the outer list, reported with each variant tap.
         */
        private int productPosition;

        public DisconnectShopProductVariantListAdapt(List<MineStoreDisVariantBean.ResultBean.ShopListBean> data) {
            super(R.layout.recycler_item_store_product_variant, data);
        }

        public void setProductPosition(int productPosition) {
            this.productPosition = productPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, MineStoreDisVariantBean.ResultBean.ShopListBean item) {
            helper.setText(R.id.productPriceView, item.getPrice());
            helper.setText(R.id.tv_currency, "$");
            helper.setText(R.id.storeNameView, item.getTitle());

            // A non-empty variant SKU replaces the title in the name field.
            if (!TextUtils.isEmpty(item.getVsku())) {
                helper.setText(R.id.storeNameView, item.getVsku());
            }

            helper.setGone(R.id.packedView, false);

            ImageLoader.loadOssRoundImage(mContext, item.getImage(), helper.getView(R.id.productImageView));

            helper.setTextColor(R.id.packedView, ContextCompat.getColor(mContext, R.color.text_label_red))
                    .setBackgroundRes(R.id.packedView, R.drawable.sourcing_rectangle_failed);

            // Hides the underline on the last variant only.
            helper.setGone(R.id.underLineView, helper.getAdapterPosition() != getData().size() - 1);

            helper.setText(R.id.connectView, R.string.label_not_connected)
                    .setTextColor(R.id.connectView, ContextCompat.getColor(mContext, R.color.text_label_red))
                    .setBackgroundRes(R.id.connectView, R.drawable.sourcing_rectangle_failed);

            helper.getView(R.id.variantBaseLayout).setOnClickListener(v -> {
                // Checks the stored product index against the outer list's current size, skips the
                // call when no listener is set, and reads the variant position at the moment of
                // the tap.
                if (productPosition < DisconnectShopProductListAdapt.this.getData().size() && onVariantClickListener != null)
                    onVariantClickListener.onSelectVariant(productPosition, helper.getAdapterPosition());
            });
        }
    }

    public void setOnVariantClickListener(OnVariantClickListener onVariantClickListener) {
        this.onVariantClickListener = onVariantClickListener;
    }

    /**
     * Receives the parent product's position and the tapped variant's position within it.
     */
    public interface OnVariantClickListener {
        void onSelectVariant(int productPosition, int variantPosition);
    }
}

/*
 * Lists store products with title, price, currency, shop name, image and packed and connected
 * badges, and can expand each row into a nested list of variants with their own badges. Child
 * adapters are cached in variantAdaptMap by product ID, created the first time a row is expanded
 * and reused after that until resetChildAdaptHashMap replaces the map; getVariantAdaptMap exposes
 * the cache to callers. Variant taps go to OnVariantClickListener with the product position stored
 * in the child adapter and the variant's own position, while the translate-setting view reports
 * through the adapter's item-child click callback.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.CJConnectVarianttBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.TerraceStoreProductBean;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.utils.ImageLoader;

public class ConnectShopProductListAdapt extends BaseQuickAdapter<TerraceStoreProductBean.ResultBean.ConListBean, BaseViewHolder> {
    //key为商品的id，value为子列表adapt

    private HashMap<String, ConnectShopProductVariantListAdapt> variantAdaptMap;
    private OnVariantClickListener onVariantClickListener;

    public ConnectShopProductListAdapt(List<TerraceStoreProductBean.ResultBean.ConListBean> dataList) {
        super(R.layout.recycler_item_store_product, dataList);
        // Creates the cache before any bind can read it.
        resetChildAdaptHashMap();
    }

    /**
     * Dropping all cached child adapters makes the next bind of each expanded row build a fresh
     * one from the item's current variant list and adapter position.
     */
    public void resetChildAdaptHashMap() {
        variantAdaptMap = new HashMap<>();
    }

    public void setOnVariantClickListener(OnVariantClickListener onVariantClickListener) {
        this.onVariantClickListener = onVariantClickListener;
    }

    /**
     * 获取子列
     */
    public HashMap<String, ConnectShopProductVariantListAdapt> getVariantAdaptMap() {
        // Returns the map itself, so callers see and can change the cache until the next reset.
        return variantAdaptMap;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TerraceStoreProductBean.ResultBean.ConListBean item) {
        baseViewHolder.setText(R.id.productNameView, item.getTitle())
                .setText(R.id.productPriceView, item.getPrices())
                .setText(R.id.tv_currency, item.getCurrency())
                .setText(R.id.storeNameView, item.getShopName());
        if (!TextUtils.isEmpty(item.getImage())) {
            // Only the first of the comma-separated image URLs is loaded; an empty value shows the
            // loading placeholder instead, so a recycled row does not keep an old image.
            ImageLoader.loadOssRoundImage(mContext, item.getImage().split(",")[0], baseViewHolder.getView(R.id.productImageView));
        } else {
            baseViewHolder.setImageResource(R.id.productImageView, moudle.cj.common.R.mipmap.bg_image_loading);
        }

        //是否打包：1为打包

        if ("1".equals(item.getIsPackConnection())) {//是打包的
            // Only the exact string "1" counts as packed; null, empty or any other value gets the
            // red not-packed badge.
            baseViewHolder.setText(R.id.packedView, R.string.label_packed)
                    .setTextColor(R.id.packedView, ContextCompat.getColor(mContext, R.color.text_label_green))
                    .setBackgroundRes(R.id.packedView, R.drawable.sourcing_rectangle_succeed);
        } else {
            baseViewHolder.setText(R.id.packedView, R.string.label_not_packed)
                    .setTextColor(R.id.packedView, ContextCompat.getColor(mContext, R.color.text_label_red))
                    .setBackgroundRes(R.id.packedView, R.drawable.sourcing_rectangle_failed);
        }


        //子列表数据变体数据
        RecyclerView recyclerView = baseViewHolder.getView(R.id.variantRecyclerView);
        //处理旋转问题
        if (item.isbFlod()) {
            // Turned 90 degrees when expanded and reset to 0 otherwise, since recycled views keep
            // their last rotation.
            baseViewHolder.getView(R.id.directionView).setRotation(90);
        } else {
            baseViewHolder.getView(R.id.directionView).setRotation(0);
        }
        ConnectShopProductVariantListAdapt childAdapt;
        // Shown only when the row is expanded and has a non-null, non-empty variant list.
        if (item.isbFlod() && null != item.getLocalVariantList() && item.getLocalVariantList().size() != 0) {
            baseViewHolder.setGone(R.id.variantRecyclerView, true);
            childAdapt = variantAdaptMap.get(item.getID());
            // The layout manager is created once per RecyclerView view and kept across binds.
            if (null == recyclerView.getLayoutManager()) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            }
            // productPosition is recorded only when the child adapter is first made; a cached
            // adapter is reused with its stored position and its original variant list.
            if (null == childAdapt) {
                childAdapt = new ConnectShopProductVariantListAdapt(item.getLocalVariantList());
                childAdapt.setProductPosition(baseViewHolder.getAdapterPosition());
                variantAdaptMap.put(item.getID(), childAdapt);
                recyclerView.setTag(childAdapt);
            }
            recyclerView.setAdapter(childAdapt);
        } else {
            baseViewHolder.setGone(R.id.variantRecyclerView, false);
        }
        // The flag is true only when getIsPersonalized is exactly "1".
        baseViewHolder.setGone(R.id.podView,TextUtils.equals(item.getIsPersonalized(),"1"));

        //打包是否连接
        if (item.isbConnect()) {
            baseViewHolder.setText(R.id.connectView, R.string.label_connected)
                    .setTextColor(R.id.connectView, ContextCompat.getColor(mContext, R.color.text_label_green))
                    .setBackgroundRes(R.id.connectView, R.drawable.sourcing_rectangle_succeed);
        } else {
            baseViewHolder.setText(R.id.connectView, R.string.label_not_connected)
                    .setTextColor(R.id.connectView, ContextCompat.getColor(mContext, R.color.text_label_red))
                    .setBackgroundRes(R.id.connectView, R.drawable.sourcing_rectangle_failed);
        }

        //点击事件
        baseViewHolder.addOnClickListener(R.id.goTranslateSetView);
    }


    //adapt-------------------------------------------------------------------------------------
    public class ConnectShopProductVariantListAdapt extends BaseQuickAdapter<CJConnectVarianttBean.ResultBean.ConListBean, BaseViewHolder> {
        //parent ConnectShopProductListAdapt
        private int productPosition;

        public int getProductPosition() {
            return productPosition;
        }

        public void setProductPosition(int productPosition) {
            this.productPosition = productPosition;
        }

        public ConnectShopProductVariantListAdapt(List<CJConnectVarianttBean.ResultBean.ConListBean> dataList) {
            super(R.layout.recycler_item_store_product_variant, dataList);
        }

        @Override
        protected void convert(BaseViewHolder helper, CJConnectVarianttBean.ResultBean.ConListBean item) {
            helper.setText(R.id.storeNameView, item.getSKU());
            //货币
            helper.setText(R.id.tv_currency, item.getCurrency());
            helper.setText(R.id.productPriceView, item.getPrices());
            // Passes IMG whole, without the comma split the parent row applies to its image.
            ImageLoader.loadOssRoundImage(mContext, item.getIMG(), helper.getView(R.id.productImageView));
            //是否打包：1为打包


            if ("1".equals(item.getIsPackConnection())) {//是打包的
                helper.setText(R.id.packedView, R.string.label_packed)
                        .setTextColor(R.id.packedView, ContextCompat.getColor(mContext, R.color.text_label_green))
                        .setBackgroundRes(R.id.packedView, R.drawable.sourcing_rectangle_succeed);
            } else {
                helper.setText(R.id.packedView, R.string.label_not_packed)
                        .setTextColor(R.id.packedView, ContextCompat.getColor(mContext, R.color.text_label_red))
                        .setBackgroundRes(R.id.packedView, R.drawable.sourcing_rectangle_failed);
            }

            // The divider is hidden for the last variant only.
            helper.setGone(R.id.underLineView, helper.getAdapterPosition() == getData().size() - 1 ? false : true);

            //打包是否连接
            if (item.isbConnect()) {
                helper.setText(R.id.connectView, R.string.label_connected)
                        .setTextColor(R.id.connectView, ContextCompat.getColor(mContext, R.color.text_label_green))
                        .setBackgroundRes(R.id.connectView, R.drawable.sourcing_rectangle_succeed);
            } else {
                helper.setText(R.id.connectView, R.string.label_not_connected)
                        .setTextColor(R.id.connectView, ContextCompat.getColor(mContext, R.color.text_label_red))
                        .setBackgroundRes(R.id.connectView, R.drawable.sourcing_rectangle_failed);
            }

            //点击事件
            helper.getView(R.id.variantBaseLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onVariantClickListener) {
                        // The variant position is read from the holder at click time; the product
                        // position is the value stored in this child adapter.
                        onVariantClickListener.onItemClick(productPosition, helper.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * childPosition indexes the expanded product's variant list, and productPosition the row in
     * the parent list.
     */
    public interface OnVariantClickListener {
        void onItemClick(int productPosition, int childPosition);
    }
}

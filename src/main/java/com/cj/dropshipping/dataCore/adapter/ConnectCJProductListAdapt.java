/*
 * Lists connectable products, each row showing name, SKU, price, image, an expandable list of
 * variants and an inquiry action area. Expanded rows get a nested variant adapter cached in
 * variantAdaptMap by product ID and reused on later binds, and each bind stores the row's adapter
 * position in it so variant taps can report both product and variant position. Product actions and
 * variant taps go to the VariantClickListener given to setVariantClickListener. A row whose
 * inquiry content is 0 posts a sticky InquiryProductEvent when it is bound.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.MineConnectCJProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisVariantBean;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.dataCore.event.InquiryProductEvent;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ProductUtils;

import org.greenrobot.eventbus.EventBus;

public class ConnectCJProductListAdapt extends BaseQuickAdapter<MineConnectCJProductBean.ResultBean.RootBean, BaseViewHolder> {
    /**
     * Product ID to child adapter; entries are added on first expansion and never removed here, so
     * collapsing and re-expanding a row reuses the same adapter.
     */
    private HashMap<String, ConnectShopProductVariantListAdapt> variantAdaptMap = new HashMap<>();
    private VariantClickListener variantClickListener;

    public ConnectCJProductListAdapt(List<MineConnectCJProductBean.ResultBean.RootBean> dataList) {
        super(R.layout.recycler_item_connect_cj_product, dataList);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, MineConnectCJProductBean.ResultBean.RootBean item) {
        if (item == null) {
            return;
        }
        baseViewHolder.setText(R.id.productNameView, item.getNAMEEN())
                .setText(R.id.storeNameView, item.getSKU());
        ProductUtils.setCheapPriceFunction((TextView) baseViewHolder.getView(R.id.productPriceView), (TextView) baseViewHolder.getView(R.id.cheapPriceView), item, false, true);
        String bigImage = item.getBigImage();
        if (!TextUtils.isEmpty(bigImage)) {
            ImageLoader.loadOssRoundImage(mContext, bigImage, baseViewHolder.getView(R.id.productImageView));
        }
        //variant数据
        RecyclerView recyclerView = baseViewHolder.getView(R.id.variantRecyclerView);
        // A new LinearLayoutManager is set on every bind, replacing the one from the previous bind
        // of this view.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //处理旋转问题
        if (item.isbFlod()) {
            // The arrow is turned 90 degrees for expanded rows and reset to 0 otherwise, because
            // recycled views keep the rotation they last had.
            baseViewHolder.getView(R.id.directionView).setRotation(90);
        } else {
            baseViewHolder.getView(R.id.directionView).setRotation(0);
        }
        ConnectShopProductVariantListAdapt childAdapt;
        // The variant list is shown only for an expanded row with at least one variant; an
        // expanded row with a null or empty list keeps it hidden.
        if (item.isbFlod() && null != item.getLocalVariantList() && item.getLocalVariantList().size() != 0) {
            baseViewHolder.setGone(R.id.variantRecyclerView, true);
            childAdapt = variantAdaptMap.get(item.getID());
            if (null == childAdapt) {
                childAdapt = new ConnectShopProductVariantListAdapt(item.getLocalVariantList());
                variantAdaptMap.put(item.getID(), childAdapt);
                recyclerView.setTag(childAdapt);
            } else if (childAdapt.getData() != item.getLocalVariantList()) {
                childAdapt.setNewData(item.getLocalVariantList());
            }
            // The parent position is updated on every bind.
            childAdapt.setParentPosition(baseViewHolder.getAdapterPosition());
            recyclerView.setAdapter(childAdapt);
            // getLocalAniChanged names one variant to redraw; with 5 variants a value of 2
            // refreshes only variant 2, and a value of 5 or more refreshes nothing.
            if (item.getLocalAniChanged() < childAdapt.getData().size()) {
                childAdapt.notifyItemChanged(item.getLocalAniChanged());
            }
        } else {
            baseViewHolder.setGone(R.id.variantRecyclerView, false);
        }


        // Both action layouts are hidden first so a recycled row keeps neither; the branches below
        // show at most one of them.
        baseViewHolder.setGone(R.id.priceNowLayout, false);
        baseViewHolder.setGone(R.id.ViewLayout, false);

        //按钮内容
        if (item.isShowInquiry()) {
            // Value 0 posts a sticky event carrying the product ID on every bind of that row,
            // including rebinds when it scrolls back into view.
            if (item.getIsShowInquiryContent() == 0) {//发送询价商品事件
                InquiryProductEvent productEvent = new InquiryProductEvent(item.getID());
                EventBus.getDefault().postSticky(productEvent);
            } else if (item.getIsShowInquiryContent() == 1) {//now
                baseViewHolder.setGone(R.id.priceNowLayout, true);

                // Reads the adapter position at click time, so the reported index follows moves
                // made after binding.
                baseViewHolder.getView(R.id.tv_now).setOnClickListener(v -> {
                    //now 询价
                    if (null != variantClickListener) {
                        variantClickListener.onInquiryClick(baseViewHolder.getAdapterPosition());
                    }
                });

                baseViewHolder.getView(R.id.priceNow2RemindImageView).setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        if (null != variantClickListener) {
                            variantClickListener.onHintClick();
                        }
                    }
                });
            } else if (item.getIsShowInquiryContent() == 2) {//view
                // The view layout is shown only when a local source ID exists, since its click
                // passes that ID.
                if (!TextUtils.isEmpty(item.getLocalSourceId())) {
                    baseViewHolder.setGone(R.id.ViewLayout, true);

                    baseViewHolder.getView(R.id.ViewLayout).setOnClickListener(v -> {
                        //view 查看
                        if (null != variantClickListener) {
                            variantClickListener.onViewInquiryClick(item.getLocalSourceId());
                        }
                    });
                }
            }
        }
    }

    public void setVariantClickListener(VariantClickListener variantClickListener) {
        this.variantClickListener = variantClickListener;
    }


    //-------------------------------adapt
    public class ConnectShopProductVariantListAdapt extends BaseQuickAdapter<MineStoreDisVariantBean.ResultBean.CJListBean, BaseViewHolder> {
        /**
         * Row index in the parent list, overwritten on each bind of the parent row.
         */
        private int parentPosition;

        public void setParentPosition(int parentPosition) {
            this.parentPosition = parentPosition;
        }

        public ConnectShopProductVariantListAdapt(List<MineStoreDisVariantBean.ResultBean.CJListBean> variantList) {
            super(R.layout.recycler_item_connect_cj_product_variant, variantList);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineStoreDisVariantBean.ResultBean.CJListBean item) {
            helper.setText(R.id.storeNameView, item.getSKU());
            ProductUtils.setCheapPriceFunction((TextView) helper.getView(R.id.productPriceView), (TextView) helper.getView(R.id.cheapPriceView), item, false, true);
            String image = item.getIMG();
            if (!TextUtils.isEmpty(image)) {
                // IMG may hold several comma-separated URLs and only the first is loaded; an empty
                // value loads nothing, leaving whatever image the recycled view held.
                ImageLoader.loadOssRoundImage(mContext, image.split(",")[0], helper.getView(R.id.productImageView));
            }
            // Hides the divider under the last variant only.
            helper.setGone(R.id.underLineView, helper.getAdapterPosition() == getData().size() - 1 ? false : true);

            //点击事件
            helper.getView(R.id.variantBaseLayout).setOnClickListener(v -> {
                // parentPosition comes from the latest bind of the parent row. Only the upper
                // bound is checked before calling out.
                if (parentPosition < ConnectCJProductListAdapt.this.getData().size()) {
                    if (null != variantClickListener) {
                        variantClickListener.onVariantClick(parentPosition, helper.getAdapterPosition());
                    }
                }
            });
            //颜色
            if (item.isbSelect()) {
                // Selected variants get the orange tint; others are set to 0, fully transparent,
                // so a recycled view loses the tint.
                helper.setBackgroundColor(R.id.variantBaseLayout, ContextCompat.getColor(mContext, R.color.text_label_orange10));
            } else {
                helper.setBackgroundColor(R.id.variantBaseLayout, 0);
            }
        }
    }

    public interface VariantClickListener {
        void onVariantClick(int productPosition, int variantPosition);

        void onHintClick();

        void onInquiryClick(int position);

        void onViewInquiryClick(String id);
    }

}

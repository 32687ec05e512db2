/*
 * Binds each confirm-order entry into a card showing its order code, shop order code, actual
 * payment and an optional cogs row. Clicks on address, amount and cogs are only registered here
 * and go to whatever item child click listener the host sets. Each card holds a nested
 * RecyclerView of product lines, backed by a new ItemAdapter on every bind. The nested list is
 * paged five at a time through the entry's pgIndex, which a footer "more"/"hide" toggle advances
 * or resets, so the expanded state survives rebinding. Bundle, pod and packaging clicks inside a
 * product line go to the OnChildItemProductCallback given at construction.
 */
package com.cj.order.ui.adapter.cart;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.CartConfirmBaseInfoResponse;
import com.cj.order.dataCore.pojo.CartConfirmListResponse2;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

public class CartOrderConfirmAdapterV2 extends BaseQuickAdapter<CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean, BaseViewHolder> {//V2

    /**
     * Page size for each nested list: the initial slice, every "more" step, the collapse point and
     * the footer condition all use it.
     */
    private static final int CHILD_PAGE_SIZE = 5;
    /**
     * May be null; the nested click listener checks it before calling and otherwise ignores the
     * click.
     */
    private final OnChildItemProductCallback mChildItemCallback;

    public CartOrderConfirmAdapterV2(List<CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean> contentBeans,
                                     OnChildItemProductCallback childItemCallback) {
        super(R.layout.recycler_item_cart_order_confirm_v2, contentBeans);
        mChildItemCallback = childItemCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean item) {
        // With a null item nothing is rebound, so a recycled view keeps the previous entry's
        // content.
        if (item != null) {
            helper.setText(R.id.tv_child_order_no, item.getOrderCode())
                    .setText(R.id.tv_store_order_no, item.getShopOrderId());
            // These views are only registered; the host's OnItemChildClickListener receives the
            // clicks with this card's position.
            helper.addOnClickListener(R.id.ll_address).addOnClickListener(R.id.ll_order_amount);

            CartConfirmBaseInfoResponse.DataBean.PaymentInformationBean paymentInformationBean = item.getPaymentInformation();
            if(paymentInformationBean != null) {
                helper.setText(R.id.tv_order_amount_detail, mContext.getString(moudle.cj.common.R.string.label_price_,
                        MathUtils.formatString2DotMoneyByFloorMode(paymentInformationBean.getActualPayment().doubleValue())));
            }else {
                // Placeholder amount shown when the entry has no payment information.
                helper.setText(R.id.tv_order_amount_detail,"---");
            }
            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            // The nested list is rebuilt on every bind, so pgIndex stored on the entry is what
            // restores how many pages were expanded.
            setRvList(recyclerView, item);

            // In this adapter library, setGone(id, true) makes the view visible and false makes it
            // gone; the cogs row shows only when isCountCogs is 1.
            if (item.getOrderCogs() != null && item.getOrderCogs().getIsCountCogs() == 1) {
                helper.setGone(R.id.ll_cogs,true);
                helper.setText(R.id.tv_cogs, item.getOrderCogs().getCogsShow());
                ViewUtils.setCogsStatusTextColor(mContext, helper.getView(R.id.tv_cogs), item.getOrderCogs().getCogsStatus());
                helper.addOnClickListener(R.id.ll_cogs);
            } else
                helper.setGone(R.id.ll_cogs,false);
        }
    }

    private void setRvList(RecyclerView rv, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean contentBean) {
        // With no product list the nested RecyclerView is not rebound and keeps whatever adapter
        // it already had.
        if(contentBean.getCommodityInfoDetails() == null) {
            return;
        }
        // Initial slice covers pages 0 through pgIndex: with pgIndex 1 and 12 products, min(10,
        // 12) gives 10 items. The sub-list is copied so that adding or removing rows in the nested
        // adapter never changes the entry's full list.
        List<CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean> initList =
                new ArrayList<>(contentBean.getCommodityInfoDetails().subList(0,
                        Math.min((contentBean.getPgIndex() + 1) * CHILD_PAGE_SIZE, contentBean.getCommodityInfoDetails().size())));
        ItemAdapter adapter = new ItemAdapter(initList);

        //获取尾布局个数并判断是否需要添加footer
        int headCount = adapter.getFooterLayoutCount();
        if(headCount <= 0) {
            // Footer appears only when there is more than one page; exactly 5 products get no
            // footer.
            if(CHILD_PAGE_SIZE < contentBean.getCommodityInfoDetails().size()) {
                //添加footer，显示more
                adapter.setHeaderFooterEmpty(false,false);
                adapter.setFooterViewAsFlow(true);//header footer不独占一整行
                View foot = View.inflate(mContext, R.layout.footer_cart_order_confirm_child_order_rv, null);
                adapter.setFooterView(foot);
                TextView tvChildMore = foot.findViewById(R.id.tv_child_more);
                tvChildMore.setVisibility(View.VISIBLE);
                // Sets the starting label from pgIndex, so a card restored with every page shown
                // starts in the "hide" state.
                setupChildMore(contentBean, tvChildMore);
                tvChildMore.setOnClickListener(view -> {
                    // Selected means every product is already shown and the next tap collapses
                    // back to the first page.
                    if(view.isSelected()) {
                        //隐藏
                        int deleteSize = adapter.getData().size();
                        // Trims the adapter's own data list in place, then reports the removed
                        // range: with 12 shown, positions 5 to 11 are removed, a count of 7.
                        adapter.getData().subList(CHILD_PAGE_SIZE, deleteSize).clear();
                        adapter.notifyItemRangeRemoved(CHILD_PAGE_SIZE, deleteSize - CHILD_PAGE_SIZE);
                        // Reset so the next bind also starts with one page.
                        contentBean.setPgIndex(0);
                        view.setSelected(false);
                        ((TextView) view).setText(moudle.cj.common.R.string.label_see_more);
                    }else {
                        //更多
                        List<CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean> moreList =
                                new ArrayList<>(contentBean.getCommodityInfoDetails().subList((contentBean.getPgIndex() + 1) * CHILD_PAGE_SIZE,
                                        Math.min((contentBean.getPgIndex() + 2) * CHILD_PAGE_SIZE, contentBean.getCommodityInfoDetails().size())));
                        // Appends the next page, assuming the adapter holds exactly pgIndex + 1
                        // pages: with pgIndex 0 and 12 products the slice is 5 to 10, and next
                        // time 10 to 12.
                        adapter.addData(moreList);
                        contentBean.setPgIndex(contentBean.getPgIndex() + 1);
                        // After 12 products reach pgIndex 2, (2 + 1) * 5 = 15 ≥ 12, so the label
                        // switches to "hide".
                        setupChildMore(contentBean,tvChildMore);
                    }
                });
            }
        }

        // Attaches the nested adapter to this card's RecyclerView.
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if(mChildItemCallback != null) {
                // The displayed rows are always a prefix of the full list, so the nested adapter
                // position picks the same product from it directly.
                if(contentBean.getCommodityInfoDetails() != null &&
                        contentBean.getCommodityInfoDetails().size() > position) {
                    CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean
                            subItem = contentBean.getCommodityInfoDetails().get(position);
                    int i = view.getId();
                    // The type argument passed to the callback is 0 for bundle and 1 for pod.
                    if (i == R.id.ll_bundle) {//捆绑销售
                        mChildItemCallback.onBundleOrPodClick(0, contentBean, subItem);
                    } else if (i == R.id.ll_pod) {//按需定制
                        mChildItemCallback.onBundleOrPodClick(1, contentBean, subItem);
                    } else if (i == R.id.ll_packagings) {//包装一览
                        mChildItemCallback.onPackagingsClick(contentBean, subItem);
                    }
                }
            }
        });
    }

    private void setupChildMore(CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean contentBean, TextView tvChildMore) {
        // When the pages shown reach or exceed the total, the toggle offers "hide"; otherwise it
        // offers "see more".
        if ((contentBean.getPgIndex() + 1) * CHILD_PAGE_SIZE >= contentBean.getCommodityInfoDetails().size()) {
            //隐藏
            tvChildMore.setSelected(true);
            tvChildMore.setText(moudle.cj.common.R.string.label_hide);
        } else {
            //更多
            tvChildMore.setSelected(false);
            tvChildMore.setText(moudle.cj.common.R.string.label_see_more);
        }
    }

    /**
     * Implemented by the host to handle nested product row clicks; type is 0 for the bundle row
     * and 1 for the pod row.
     */
    public interface OnChildItemProductCallback {
        void onBundleOrPodClick(int type, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean contentBean,
                                CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean subItem);
        void onPackagingsClick(CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean contentBean,
                               CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean subItem);
    }

    /**
     * Binds one product line inside a confirm-order card: image, name, SKU, quantity, weight,
     * optional price, bundle/pod/packaging rows, a service or pack icon and an optional cogs row.
     */
    public static class ItemAdapter extends BaseQuickAdapter<CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean, BaseViewHolder> {

        public ItemAdapter(List<CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean> items) {
            super(R.layout.recycler_item_cart_order_confirm_child_order_item, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean item) {
            if (item != null) {
                ImageLoader.loadOssRoundImage(mContext, item.getProductImg(), helper.getView(R.id.iv_product));
                // Price shows only when packageType is 1 and the packaging row only when it is 0.
                // The divider reads the visibility just set earlier in this chain, so it must stay
                // after those three setGone calls; it shows when any of the three rows is visible.
                helper.setText(R.id.tv_desc, item.getProductName())
                        .setText(R.id.tv_sku, item.getSku())
                        .setGone(R.id.tv_price, item.getPackageType() == null || item.getPackageType() != 1)
                        .setText(R.id.tv_price, mContext.getString(moudle.cj.common.R.string.label_price_, item.getPrice() != null ? MathUtils.formatString2DotMoneyByFloorMode(item.getPrice().doubleValue()) : ""))
                        .setText(R.id.tv_quantity, "x " + item.getQuantity())
                        .setText(R.id.tv_weight, item.getGrams() + "g")
                        .setGone(R.id.ll_bundle, item.getIsGroupMain() != null && item.getIsGroupMain() == 1)
                        .setGone(R.id.ll_pod, item.getIsPodProduct() != null && item.getIsPodProduct() == 1)
                        .setGone(R.id.ll_packagings, item.getPackageType() != null && item.getPackageType() == 0)
                        .setText(R.id.tv_packagings, "")
                        .setGone(R.id.divider, helper.getView(R.id.ll_bundle).getVisibility() == View.VISIBLE ||
                                helper.getView(R.id.ll_pod).getVisibility() == View.VISIBLE ||
                                helper.getView(R.id.ll_packagings).getVisibility() == View.VISIBLE);

                ImageView iv_service = helper.getView(R.id.iv_service);
                //类型1显示服务图标，类型3显示包装图标
                if (TextUtils.equals(item.getProductType(), "1")) {
                    iv_service.setVisibility(View.VISIBLE);
                    iv_service.setImageResource(moudle.cj.common.R.mipmap.order_ic_dropshipping_service);
                } else if (TextUtils.equals(item.getProductType(), "3")) {
                    iv_service.setVisibility(View.VISIBLE);
                    iv_service.setImageResource(R.mipmap.order_ic_dropshipping_pack);
                } else {
                    iv_service.setVisibility(View.GONE);
                }
                // The listener is attached for every product type; with another type the icon is
                // gone and a tap shows nothing.
                iv_service.setOnClickListener(v -> {
                    if (TextUtils.equals(item.getProductType(), "1")) {
                        ToastHelper.normal(mContext.getString(R.string.suggest_product_is_setting_service));
                    } else if (TextUtils.equals(item.getProductType(), "3")) {
                        ToastHelper.normal(mContext.getString(R.string.suggest_product_is_setting_packagings));
                    }
                });

                // Handled by the item child click listener that setRvList installs on this
                // adapter.
                helper.addOnClickListener(R.id.ll_bundle)
                        .addOnClickListener(R.id.ll_pod)
                        .addOnClickListener(R.id.ll_packagings);

                if(item.getProductCogsSet() != null && item.getProductCogsSet().getIsCountCogs() == 1) {
                    helper.setGone(R.id.ll_cogs,true);
                    // The small icon appears only when no cogs value exists, marking that a tap
                    // explains why.
                    helper.setGone(R.id.iv_cogs, item.getProductCogsSet().getCogs() == null);
                    helper.setText(R.id.tv_cogs,item.getProductCogsSet().getCogsShow());
                    ViewUtils.setCogsStatusTextColor(mContext,helper.getView(R.id.tv_cogs),item.getProductCogsSet().getCogsStatus());
                    helper.getView(R.id.ll_cogs).setOnClickListener(v -> {
                        // The toast is chosen in order: storeProductAmount 0 first, then a null
                        // cjProductAmount; if neither holds, the tap shows nothing.
                        if(item.getProductCogsSet().getCogs()== null){//无COGS
                            if (item.getProductCogsSet().getCogs() == null && item.getProductCogsSet().getStoreProductAmount() == 0) {
                                ToastHelper.normal(mContext.getString(R.string.text_na_cogs_hint));
                            } else if (item.getProductCogsSet().getCogs() == null && item.getProductCogsSet().getCjProductAmount() == null) {
                                ToastHelper.normal(mContext.getString(R.string.text_na_cogs_hint_order));
                            }
                        }
                    });
                }else
                    helper.setGone(R.id.ll_cogs,false);
            }
        }
    }
}

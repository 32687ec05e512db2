package com.cj.dropshipping.general.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.SelectStoreAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.dataCore.bean.request.ZFGetConfirmInfoRequest;
import com.cj.dropshipping.dataCore.manager.StoreDataManager;
import com.cj.dropshipping.general.activity.main.authorization.AuthAddStoreActivity;
import com.cj.dropshipping.general.activity.order.zf.OrderZFConfirmNewActivity;
import com.cj.dropshipping.general.activity.order.zf.OrderZFConfirmNewPrivateActivity;
import com.cj.dropshipping.general.dialog.owned.ProductTypeMultiPreDialog;
import com.cj.dropshipping.general.dialog.owned.ProductTypeMultiPriceDialog;
import com.cj.dropshipping.general.dialog.owned.ProductTypeStyleSelectDialog;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import com.cj.order.dataCore.request.SaveShopCartRequest;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter>
        implements ProductDetailContract.View {

    TextView totalShippingPriceView;
    ImageView closeImgView;
    TextView addToCart;
    View bottomLayout;
    LottieAnimationView lottieProgressView;

    View onShowShippingPrice;

    private List<ProductListMineStoreBean.ResultBean.ShoplistBean> shoplistBeans;
    private CommonBaseDialog commonBaseDialog;
    private SelectStoreAdapt adapter;
    private ProductListMineStoreBean.ResultBean.ShoplistBean selectShop;

    private List<String> platforms;
    ProductDetailBean.ResultBean productDetail;
    private String productId;
    private String recommendationId;
    private ProductTypeMultiPreDialog productTypeMultiPreDialog;
    private ProductTypeMultiPriceDialog productTypeMultiPriceDialog;
    private ProductTypeStyleSelectDialog productTypeStyleSelectDialog;
    private TranslateFreeBean shippingMethod;
    private List<LinkedHashMap<String, String>> styleTypeMapList;

    private ViewSkeletonScreen viewSkeletonScreen;

    private void showSelectStoreDialog() {
        // A dialog cannot be attached to the window of a finishing or destroyed activity, so
        // nothing is shown then.
        if (isFinishing() || isDestroyed()) return;

        commonBaseDialog = new CommonBaseDialog(this, R.layout.dialog_product_detail_store_list) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                View emptyView = holder.getView(R.id.empty_view);
                holder.getView(R.id.closeImgView).setOnClickListener(v -> dismiss());
                // With no stores, the dialog shows an authorize prompt in place of the list and
                // returns before the store count is filled in.
                if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(shoplistBeans)) {
                    ImageView emptyAddNoDataView = (ImageView) emptyView.findViewById(R.id.emptyAddNoDataView);
                    ViewGroup.LayoutParams layoutParams = emptyAddNoDataView.getLayoutParams();
                    layoutParams.width = DpPxUtils.dip2px(120f);
                    layoutParams.height = DpPxUtils.dip2px(120f);
                    TextView emptyLabelView = (TextView) emptyView.findViewById(R.id.emptyLabelView);
                    TextView emptyAddNowView = (TextView) emptyView.findViewById(R.id.emptyAddNowView);
                    emptyAddNoDataView.setImageResource(com.cj.order.R.mipmap.common_bg_no_store);
                    emptyLabelView.setVisibility(View.VISIBLE);
                    emptyLabelView.setText(ProductDetailActivity.this.getString(com.cj.order.R.string.common_hint_please_authorize_a_store_first));
                    emptyAddNowView.setText(ProductDetailActivity.this.getString(R.string.label_authorize));
                    emptyAddNowView.setOnClickListener(v -> ProductDetailActivity.this.startActivity(new Intent(ProductDetailActivity.this, AuthAddStoreActivity.class)));
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }

                holder.setText(R.id.numberView, String.valueOf(shoplistBeans.size()));
                // The singular label is used only for exactly one store.
                holder.setText(R.id.orderCountView, shoplistBeans.size() == 1 ? "Store:" : "Stores:");

                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The adapter is rebuilt every time the dialog is shown. setSelectId runs before
                // the data is bound, so the previously chosen store is marked on the first draw.
                ProductDetailActivity.this.adapter = new SelectStoreAdapt(new ArrayList<>());
                if (selectShop != null) {
                    ProductDetailActivity.this.adapter.setSelectId(selectShop.getID());
                }
                ProductDetailActivity.this.adapter.setNewData(shoplistBeans);
                ProductDetailActivity.this.adapter.bindToRecyclerView(recyclerView);
                ProductDetailActivity.this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position can be past the end of the adapter data once that data has
                        // been replaced, so out-of-range taps are dropped.
                        if (ProductDetailActivity.this.adapter == null || position >= ProductDetailActivity.this.adapter.getData().size()) return;
                        ProductListMineStoreBean.ResultBean.ShoplistBean shoplistBean = (ProductListMineStoreBean.ResultBean.ShoplistBean) ProductDetailActivity.this.adapter.getData().get(position);
                        // Only stores with support status 1 whose lower-cased type is in
                        // RN_LIST_STORE respond to a tap; any other store is ignored without
                        // feedback. The RUTTER_LIST_STORE check below compares the type unchanged,
                        // so its entries must match the case the store data uses.
                        if (shoplistBean.getSupportStatus() == 1 && Arrays.asList(StoreDataManager.RN_LIST_STORE).contains(shoplistBean.getTYPE().toLowerCase(Locale.ROOT))) {
                            if (Arrays.asList(StoreDataManager.RUTTER_LIST_STORE).contains(shoplistBean.getTYPE())) {
                                // Stores in RUTTER_LIST_STORE reject more than two attribute maps.
                                // Color plus size (2 entries) passes, while color, size and
                                // material (3 entries) shows the toast and stops here.
                                if (styleTypeMapList != null && styleTypeMapList.size() > 2) {
                                    ToastHelper.normal(String.format("Variants with three or more attributes (color, size, etc.) cannot be listed due to the restriction of %s.", shoplistBean.getTYPE()));
                                    return;
                                }
                                // Stores in RUTTER_LIST_STORE do not set selectShop and do not
                                // close the dialog here. Only the store ID goes to the presenter.
                                mPresenter.shopInfos(shoplistBean.getID());
                            } else {
                                selectShop = (ProductListMineStoreBean.ResultBean.ShoplistBean) ProductDetailActivity.this.adapter.getData().get(position);
                                ProductDetailActivity.this.adapter.setSelectId(selectShop.getID());
                                goRNList();
                                dismiss();
                            }
                        }
                    }
                });
            }
        }.fullWidth().full80Height(shoplistBeans != null && shoplistBeans.size() > 8, com.cj.dropshipping.utils.CommonUtils.listIsEmpty(shoplistBeans) ? 0.75 : 0.83).setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * This logs Firebase's standard ADD_TO_CART event with the product ID and the stored Google
     * referrer as ad unit name.
     */
    private void wishlistRecord() {
        Bundle bundle_wishlist = new Bundle();
        bundle_wishlist.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
        bundle_wishlist.putString(FirebaseAnalytics.Param.ITEM_ID, productId);
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle_wishlist);
    }

    private void initData() {
        // The presenter needs the product ID before firstLoad issues its requests.
        mPresenter.setProductId(productId);
        firstLoad();
    }

    private void initProductTypeStyleSelectDialog() {
        // The style dialog is built once, so styleTypeMapList, productDetail and shippingMethod
        // are captured from the first call. The shipping method is pushed only at that point, and
        // a null one becomes empty name and remark.
        if (productTypeStyleSelectDialog == null) {
            productTypeStyleSelectDialog = ProductTypeStyleSelectDialog.newInstance(this, styleTypeMapList, productDetail, new ProductTypeStyleSelectDialog.PriceChangeListener() {
                @Override
                public void onShowTotalDropShippingPrice(String text) {
                    onShowShippingPrice.setVisibility(View.VISIBLE);
                    if (productDetail != null && productDetail.isbShowFreeShippingLogo()) {
                        totalShippingPriceView.setText(text);
                    } else {
                        // Unless the product shows the free-shipping logo, a "-" price is shown as
                        // an empty label.
                        totalShippingPriceView.setText(TextUtils.equals(text, "-") ? "" : text);
                    }
                }
            });
            productTypeStyleSelectDialog.updateShippingMethod(shippingMethod == null ? "" : shippingMethod.getLogisticName(), shippingMethod == null ? "" : shippingMethod.getRemark());
        }
    }

    private void initProductMultiDialog() {
        // The dialog keeps the productDetail from its first creation, but the listener is
        // reattached on every call.
        if (productTypeMultiPriceDialog == null) {
            productTypeMultiPriceDialog = ProductTypeMultiPriceDialog.newInstance(this, productDetail);
        }
        productTypeMultiPriceDialog.setListener(new ProductTypeMultiPriceDialog.ItemClickListener() {
            @Override
            public void onConfirmItemClick(boolean isAddToC, List<SaveShopCartRequest.BeanInfo> beanInfo) {
                // A confirm while logged out opens login and discards this selection.
                if (!UserDataManager.instance().bUserLogin()) {
                    UserDataManager.instance().startLoginActivity(ProductDetailActivity.this);
                    return;
                }
                if (isAddToC) {
                    SaveShopCartRequest saveShopCartRequest = new SaveShopCartRequest();
                    saveShopCartRequest.setProductId(productId);
                    // The multi-price dialog adds to the cart with type 3, and the pre dialog
                    // below uses type 2.
                    saveShopCartRequest.setType(3);
                    saveShopCartRequest.setVidListParams(beanInfo);
                    mPresenter.addToCart(saveShopCartRequest, recommendationId);
                } else {
                    List<ZFGetConfirmInfoRequest.ProductBean> productBeanList = new ArrayList<>();
                    for (int i = 0; i < beanInfo.size(); i++) {
                        SaveShopCartRequest.BeanInfo productOneInfo = beanInfo.get(i);
                        // Null entries are skipped and quantity becomes count. Three entries with
                        // one null give a two-element JSON list.
                        if (productOneInfo == null) continue;
                        ZFGetConfirmInfoRequest.ProductBean productBean = new ZFGetConfirmInfoRequest.ProductBean();
                        productBean.setProductId(productOneInfo.getProductId());
                        productBean.setId(productOneInfo.getId());
                        productBean.setCount(productOneInfo.getQuantity());
                        productBeanList.add(productBean);
                    }
                    Intent intent = new Intent(ProductDetailActivity.this, OrderZFConfirmNewActivity.class);
                    // Only this path passes the start flag 3. The pre-dialog path opens the
                    // private confirm screen with the product list alone.
                    intent.putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, 3);
                    intent.putExtra(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE2, new Gson().toJson(productBeanList));
                    startActivity(intent);
                }
            }
        });
    }

    private void initProductMultiPreDialog() {
        if (productTypeMultiPreDialog == null) {
            productTypeMultiPreDialog = ProductTypeMultiPreDialog.newInstance(this, productDetail);
        }
        productTypeMultiPreDialog.setListener(new ProductTypeMultiPreDialog.ItemClickListener() {
            @Override
            public void onConfirmItemClick(boolean isAddToC, List<SaveShopCartRequest.BeanInfo> beanInfo) {
                if (!UserDataManager.instance().bUserLogin()) {
                    UserDataManager.instance().startLoginActivity(ProductDetailActivity.this);
                    return;
                }
                if (isAddToC) {
                    SaveShopCartRequest saveShopCartRequest = new SaveShopCartRequest();
                    saveShopCartRequest.setProductId(productId);
                    saveShopCartRequest.setType(2);
                    saveShopCartRequest.setVidListParams(beanInfo);
                    mPresenter.addToCart(saveShopCartRequest, recommendationId);
                } else {
                    List<ZFGetConfirmInfoRequest.ProductBean> productBeanList = new ArrayList<>();
                    for (int i = 0; i < beanInfo.size(); i++) {
                        SaveShopCartRequest.BeanInfo productOneInfo = beanInfo.get(i);
                        if (productOneInfo == null) continue;
                        ZFGetConfirmInfoRequest.ProductBean productBean = new ZFGetConfirmInfoRequest.ProductBean();
                        productBean.setProductId(productOneInfo.getProductId());
                        productBean.setId(productOneInfo.getId());
                        productBean.setCount(productOneInfo.getQuantity());
                        productBeanList.add(productBean);
                    }
                    Intent intent = new Intent(ProductDetailActivity.this, OrderZFConfirmNewPrivateActivity.class);
                    intent.putExtra(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE2, new Gson().toJson(productBeanList));
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void reload() {
        // The platform list is emptied before the detail is fetched again.
        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(platforms)) {
            platforms.clear();
        }
        mPresenter.getProductDetailOss();
        // Each call replaces viewSkeletonScreen with a new skeleton over refreshLayout. The bottom
        // bar and progress animation stay hidden while it shows.
        viewSkeletonScreen = Skeleton.bind((View) findViewById(R.id.refreshLayout)).load(R.layout.activity_producr_detail_skeleton).duration(1000).shimmer(false).color(R.color.shimmer_color).angle(30).show();
        bottomLayout.setVisibility(View.GONE);
        lottieProgressView.setVisibility(View.GONE);
    }

    public void firstLoad() {
        // The first load fetches warehouse data, consultation totals and the share URL. reload
        // fetches only the product detail.
        mPresenter.getWareHouseJson();
        mPresenter.getConsultationTotal(true);
        mPresenter.getProductShareUrl();
        viewSkeletonScreen = Skeleton.bind((View) findViewById(R.id.refreshLayout)).load(R.layout.activity_producr_detail_skeleton).duration(1000).shimmer(false).color(R.color.shimmer_color).angle(30).show();
        bottomLayout.setVisibility(View.GONE);
        lottieProgressView.setVisibility(View.GONE);
    }
}

package com.cj.dropshipping.general.activity.product;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductTabAdapter;
import com.cj.dropshipping.dataCore.adapter.product.SelectStoreAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ShopInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.SupplierInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import com.cj.dropshipping.reactNative.activeties.DefaultRNActivity;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.widget.CustomRatingBarShow;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ToastHelper;

public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter> implements ProductDetailContract.View {

    ImageView iv_supplier;
    TextView tv_supplier;




    ImageView ic_country;
    TextView tv_code;
    TextView tv_province;
    TextView tv_year;
    TextView tv_employee_count;
    TextView shopName;
    TextView supplierName;
    LinearLayout supplierLayout;
    TextView supplierSkip;
    View supplierView;
    CustomRatingBarShow commentRatingBar1View;
    TextView tv_score;
    TextView employTitle;
    TextView yearDot;
    TextView yearTitle;
    TextView employDot;
    TextView comma1;
    LinearLayout supplierBottomInfoLayout;


    View productConsultationLayout;
    View supplierSpace;

    View addResultLayout, bottomLayout, noTabView;
    ImageView closeImgView;
    private ProductTabAdapter tabAdapter;
    RecyclerView tab_list;
    ProductDetailBean.ResultBean productDetail;
    TextView tv_create;
    private String supplierShopId, productId;
    private String productAction;
    // True when the supplier shop page should not be opened (not a safe user or not logged in)
    private boolean isShowComment, goServicePage = !SPHelper.getSpHelper().getBSafeUser() || !UserDataManager.instance().bUserLogin();
    TextView deliverTimeLabelView;

    private SelectStoreAdapt adapter;
    private CommonBaseDialog commonBaseDialog;
    private CountryBean selectCountry;
    private ProductStoreInventoryPojo.DataBean selectProductStoreCountry;
    private ProductListMineStoreBean.ResultBean.ShoplistBean selectShop;
    private TranslateFreeBean shippingMethod;
    private ViewSkeletonScreen viewSkeletonScreen;

    @Override
    public void showSupplierInfo(SupplierInfoResponse.DataDTO data) {
        supplierLayout.setVisibility(View.VISIBLE);
        supplierView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.getShopName())) {
            shopName.setText(data.getShopName());
            shopName.setVisibility(View.VISIBLE);
        } else {
            shopName.setVisibility(View.GONE);
        }
        supplierSkip.setVisibility(View.GONE);
        supplierName.setText(data.getSupplierName());
        // Reset so a shop id from an earlier response never survives. It is set again only when a
        // shop page may be opened, and the product's shop id below overrides the response's.
        supplierShopId = "";
        if (!TextUtils.isEmpty(data.getShopLogo()) && data.getShopLogo().startsWith("http")) {
            iv_supplier.setVisibility(View.VISIBLE);
            tv_supplier.setVisibility(View.GONE);
            ImageLoader.loadOssImage(this, data.getShopLogo(), iv_supplier);
        } else {
            iv_supplier.setVisibility(View.GONE);
            tv_supplier.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getShopName())) {
                tv_supplier.setText(String.valueOf(data.getSupplierName().trim().toCharArray()[0]).toUpperCase(Locale.ROOT));
            } else {
                iv_supplier.setVisibility(View.VISIBLE);
                tv_supplier.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(data.getShopId()) && !goServicePage) {
            supplierShopId = data.getShopId();
        }

        if (!goServicePage) {
            TextPaint tp = supplierName.getPaint();
            // The supplier name is underlined only when the shop page may be opened.
            tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tp.setAntiAlias(true);
        }
        Double score = data.getScore();
        if (score != null && score > 0) {
            commentRatingBar1View.setVisibility(View.VISIBLE);
            tv_score.setVisibility(View.VISIBLE);
            // The stars take the truncated score, e.g. 4.7 shows 4 stars, while the text shows the
            // full 4.7. Null or non-positive scores hide both.
            commentRatingBar1View.setRating(score.intValue());
            tv_score.setText(String.valueOf(data.getScore()));
        } else {
            commentRatingBar1View.setVisibility(View.GONE);
            tv_score.setVisibility(View.GONE);
        }

        // When country, province, a parsable establishment value and employee count are all
        // absent, the bottom info row and spacer are hidden and the width measurement is skipped.
        // The account and shop lookup and the shop id override still run before returning.
        if (TextUtils.isEmpty(data.getCountry()) && TextUtils.isEmpty(data.getProvince()) && !CommonUtils.canParseInt(data.getEstablishmentAt()) && data.getNumberEmployees() == null) {
            supplierBottomInfoLayout.setVisibility(View.GONE);
            supplierSpace.setVisibility(View.GONE);
            // The product's own supplier id takes priority; the response's supplier id is used
            // only when the product has none, and no lookup is made if both are empty.
            if (TextUtils.isEmpty(productDetail.getSupplier_id())) {
                if (!TextUtils.isEmpty(data.getSupplierId())) {
                    mPresenter.selectAccountAndShopInfoBySupplierId(data.getSupplierId());
                }
            } else {
                mPresenter.selectAccountAndShopInfoBySupplierId(productDetail.getSupplier_id());
            }
            if (!TextUtils.isEmpty(productDetail.getShop_id()) && !goServicePage) {
                supplierShopId = productDetail.getShop_id();
            }
            return;
        }
        supplierBottomInfoLayout.setVisibility(View.VISIBLE);
        supplierSpace.setVisibility(View.VISIBLE);
        // The 200 ms delay plus a one-shot global layout listener measures the bottom info row
        // only after its new texts have been laid out. The listener removes itself on first call,
        // so it runs once per call of this method. offset is the row width minus the screen width,
        // e.g. 1180 - 1080 = 100; setShowSupplier runs only when the row is wider than the screen.
        supplierBottomInfoLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view field may be null by the time the delayed task or layout pass runs, so
                // both callbacks bail out instead of dereferencing it.
                if (null == supplierBottomInfoLayout) return;
                supplierBottomInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (null == supplierBottomInfoLayout) return;
                        supplierBottomInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final int parentWidth = DpPxUtils.getWidth(ProductDetailActivity.this);
                        final int width = supplierBottomInfoLayout.getWidth();
                        int offset = width - parentWidth;
                        if (offset > 0) {
                            setShowSupplier(offset);
                        }
                    }
                });
            }
        }, 200);

        if (!TextUtils.isEmpty(data.getCountry())) {
            // Locale.ROOT keeps the country code's upper-casing independent of the device
            // language, so the logo URL and label get the same code everywhere.
            ImageLoader.loadOssImage(this, String.format(Constants.defaultServiceAddress.BASE_URL_FRONTEND_COUNTRY_LOGO_HOLDER, data.getCountry().toUpperCase(Locale.ROOT)), ic_country);
            tv_code.setText(data.getCountry().toUpperCase(Locale.ROOT));
        } else {
            // Resource id 0 clears any flag image left from an earlier call.
            ic_country.setImageResource(0);
            tv_code.setText("");
        }


        if (!TextUtils.isEmpty(data.getProvince())) {
            tv_province.setText(data.getProvince());
            comma1.setVisibility(View.VISIBLE);
        } else {
            tv_province.setText("");
            comma1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getEstablishmentAt()) && CommonUtils.canParseInt(data.getEstablishmentAt())) {
            int year = CommonUtils.getEstablishmentAtYear(data.getEstablishmentAt());
            tv_year.setText(String.valueOf(year));
            // Singular only for exactly 1; 0 and every other value use "Yrs".
            if (year == 1) {
                yearTitle.setText("Yr");
            } else {
                yearTitle.setText("Yrs");
            }
            yearDot.setVisibility(View.VISIBLE);
            yearTitle.setVisibility(View.VISIBLE);
        } else {
            tv_year.setText("");
            yearDot.setVisibility(View.GONE);
            yearTitle.setVisibility(View.GONE);
        }


        if (data.getNumberEmployees() != null) {
            // intValue drops any fraction from the employee count.
            tv_employee_count.setText(String.valueOf(data.getNumberEmployees().intValue()));
            employDot.setVisibility(View.VISIBLE);
            employTitle.setVisibility(View.VISIBLE);
        } else {
            tv_employee_count.setText("");
            employDot.setVisibility(View.GONE);
            employTitle.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(productDetail.getSupplier_id())) {
            if (!TextUtils.isEmpty(data.getSupplierId())) {
                mPresenter.selectAccountAndShopInfoBySupplierId(data.getSupplierId());
            }
        } else {
            mPresenter.selectAccountAndShopInfoBySupplierId(productDetail.getSupplier_id());
        }
        if (!TextUtils.isEmpty(productDetail.getShop_id()) && !goServicePage) {
            supplierShopId = productDetail.getShop_id();
        }
    }

    @Override
    public void showShopInfoBySupplierId(SupplierInfoResponse.DataDTO data) {
        supplierSkip.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.getShopName())) {
            shopName.setText(data.getShopName());
            shopName.setVisibility(View.VISIBLE);
        } else {
            shopName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getCompanyNameEn())) {
            supplierName.setText(data.getCompanyNameEn());

            TextPaint tp = supplierName.getPaint();
            // The underline depends on supplierShopId, which showSupplierInfo sets before
            // requesting this lookup.
            if (!TextUtils.isEmpty(supplierShopId) && !goServicePage) {
                tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tp.setAntiAlias(true);
            } else {
                // setFlags(0) clears every paint flag, including anti-aliasing, not just the
                // underline.
                tp.setFlags(0);
            }
        } else {
            supplierName.setText("---");
        }

        if (!TextUtils.isEmpty(data.getShopLogo()) && data.getShopLogo().startsWith("http")) {
            iv_supplier.setVisibility(View.VISIBLE);
            tv_supplier.setVisibility(View.GONE);
            ImageLoader.loadOssImage(this, data.getShopLogo(), iv_supplier);
        } else {
            iv_supplier.setVisibility(View.GONE);
            tv_supplier.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getCompanyNameEn())) {
                tv_supplier.setText(String.valueOf(data.getCompanyNameEn().trim().toCharArray()[0]).toUpperCase(Locale.ROOT));
            } else {
                iv_supplier.setVisibility(View.VISIBLE);
                tv_supplier.setVisibility(View.GONE);
            }
        }

        if (TextUtils.isEmpty(data.getCountry()) && TextUtils.isEmpty(data.getProvince()) && !CommonUtils.canParseInt(data.getEstablishmentAt()) && data.getNumberEmployees() == null) {
            supplierBottomInfoLayout.setVisibility(View.GONE);
            supplierSpace.setVisibility(View.GONE);
            return;
        }
        supplierBottomInfoLayout.setVisibility(View.VISIBLE);
        supplierSpace.setVisibility(View.VISIBLE);
        supplierBottomInfoLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == supplierBottomInfoLayout) return;
                supplierBottomInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (null == supplierBottomInfoLayout) return;
                        supplierBottomInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final int parentWidth = DpPxUtils.getWidth(ProductDetailActivity.this);
                        final int width = supplierBottomInfoLayout.getWidth();
                        int offset = width - parentWidth;
                        if (offset > 0) {
                            setShowSupplier(offset);
                        }
                    }
                });
            }
        }, 200);

        if (!TextUtils.isEmpty(data.getCountry())) {
            ImageLoader.loadOssImage(this, String.format(Constants.defaultServiceAddress.BASE_URL_FRONTEND_COUNTRY_LOGO_HOLDER, data.getCountry().toUpperCase(Locale.ROOT)), ic_country);
            tv_code.setText(data.getCountry().toUpperCase(Locale.ROOT));
        } else {
            ic_country.setImageResource(0);
            tv_code.setText("");
        }


        if (!TextUtils.isEmpty(data.getProvince())) {
            tv_province.setText(data.getProvince());
            comma1.setVisibility(View.VISIBLE);
        } else {
            tv_province.setText("");
            comma1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getEstablishmentAt()) && CommonUtils.canParseInt(data.getEstablishmentAt())) {
            int year = CommonUtils.getEstablishmentAtYear(data.getEstablishmentAt());
            tv_year.setText(String.valueOf(year));
            if (year == 1) {
                yearTitle.setText("Yr");
            } else {
                yearTitle.setText("Yrs");
            }
            yearDot.setVisibility(View.VISIBLE);
            yearTitle.setVisibility(View.VISIBLE);
        } else {
            tv_year.setText("");
            yearDot.setVisibility(View.GONE);
            yearTitle.setVisibility(View.GONE);
        }
        if (data.getNumberEmployees() != null) {
            tv_employee_count.setText(String.valueOf(data.getNumberEmployees().intValue()));
            employDot.setVisibility(View.VISIBLE);
            employTitle.setVisibility(View.VISIBLE);
        } else {
            tv_employee_count.setText("");
            employDot.setVisibility(View.GONE);
            employTitle.setVisibility(View.GONE);
        }
    }

    private List<ProductListMineStoreBean.ResultBean.ShoplistBean> shoplistBeans;

    @Override
    public void usefulShopifyList(List<ProductListMineStoreBean.ResultBean.ShoplistBean> shoplistBeans) {
        this.shoplistBeans = shoplistBeans;
        // The list page opens automatically only when the screen was started with the "list"
        // action; the skeleton is hidden first so the bottom bar is visible behind it.
        if (!TextUtils.isEmpty(productAction) && TextUtils.equals(productAction, "list")) {
            viewSkeletonScreen.hide();
            bottomLayout.setVisibility(View.VISIBLE);
            goList();
        }
    }

    @Override
    public void showStoreCurrency(String productId, List<ShopInfoResponse.DataDTO> datas) {
        for (ShopInfoResponse.DataDTO data : datas) {
            if (data == null || TextUtils.isEmpty(data.getDefaultCurrency())) {
                continue;
            }
            if (null != commonBaseDialog) {
                commonBaseDialog.dismiss();
            }
            // Relies on shoplistBeans having been set by usefulShopifyList before this callback; a
            // null list would throw here.
            for (ProductListMineStoreBean.ResultBean.ShoplistBean shopifyStoreByuserIdBean : shoplistBeans) {
                if (shopifyStoreByuserIdBean == null) continue;
                if (TextUtils.equals(productId, shopifyStoreByuserIdBean.getID())) {
                    selectShop = shopifyStoreByuserIdBean;
                    if (null != adapter) {
                        adapter.setSelectId(shopifyStoreByuserIdBean.getID());
                    }
                    // goRNList runs only when a matching store is found; otherwise the method just
                    // returns.
                    goRNList();
                    break;
                }
            }
            return;
        }
        ToastHelper.normal("Store currency unavailable. Please review your store status.");
    }

    @Override
    public void showProductType(int type) {
        // The type is compared as text. Types 0, 3, 4, 5 and 7 enable comments and the
        // consultation entry, and 7 also swaps the delivery time label.
        String typeName = String.valueOf(type);
        if (TextUtils.equals(typeName, "0") ||
                TextUtils.equals(typeName, "3") ||
                TextUtils.equals(typeName, "7") || (TextUtils.equals(typeName, "4") | TextUtils.equals(typeName, "5"))) {
            isShowComment = true;
            productConsultationLayout.setVisibility(View.VISIBLE);
        } else {
            isShowComment = false;
            productConsultationLayout.setVisibility(View.GONE);
        }

        if (TextUtils.equals(typeName, "7")) {
            deliverTimeLabelView.setText(getString(R.string.suggest_product_detail_pod_delivery_time));
        }
    }

    @Override
    public void showAllFavData(List<WishlistFavoriteBean> favoriteBeans) {
        // The adapter and all click listeners are created once, on the first call. Later calls
        // only replace the list data and reopen the panel.
        if (null == tabAdapter) {
            tabAdapter = new ProductTabAdapter(new ArrayList<>());
            tabAdapter.bindToRecyclerView(tab_list);
            tv_create.setOnClickListener(new NoDoubleClickViewListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    ProductDetailActivity.this.startActivity(new Intent(ProductDetailActivity.this, ProductMyActivity.class));
                    addResultLayout.setVisibility(View.GONE);
                }
            });
            tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.addMenuView) {
                        // Guards against a stale position from a click delivered after the data
                        // changed.
                        if (position < 0 || position >= tabAdapter.getItemCount()) return;
                        addResultLayout.setVisibility(View.GONE);
                        if (null == productDetail || tabAdapter.getData().get(position) == null)
                            return;
                        // The empty second argument is passed unchanged; the chosen wishlist's id
                        // is the third.
                        mPresenter.collectProduct(productDetail.getID(), "", tabAdapter.getData().get(position).getId());
                    }
                }
            });
            closeImgView.setOnClickListener(view -> addResultLayout.setVisibility(View.GONE));
            addResultLayout.setOnClickListener(view -> addResultLayout.setVisibility(View.GONE));

        }
        tabAdapter.setNewData(favoriteBeans);
        // The panel is shown even when the list is empty, with the empty view in place of the
        // list.
        if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(favoriteBeans)) {
            noTabView.setVisibility(View.VISIBLE);
            tab_list.setVisibility(View.GONE);
        } else {
            noTabView.setVisibility(View.GONE);
            tab_list.setVisibility(View.VISIBLE);
        }

        addResultLayout.setVisibility(View.VISIBLE);
    }

    private void goRNList() {
        // The checks run in this order so the user is told about the first missing piece:
        // inventory data, then the warehouse, then the shipping method.
        if (productDetail == null || com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getProductInventoryResult())) {
            ToastHelper.normal("No warehouse Infos");
            return;
        }

        if (selectProductStoreCountry == null) {
            ToastHelper.normal("Please select warehouse");
            return;
        }
        if (shippingMethod == null) {
            ToastHelper.normal("Please select Shipping Method");
            return;
        }


        Intent intent = new Intent();
        // The React Native screen is chosen by the "/listProduct" route. storeId is added only
        // when a store has been selected, and startCountryCode only when a country has been
        // chosen.
        intent.setClass(this, DefaultRNActivity.class).putExtra(START_ACTIVITY_INTENT, "/listProduct");
        intent.putExtra("productId", productId);
        if (null != selectShop) {
            intent.putExtra("storeId", selectShop.getID());
        }
        if (null != selectProductStoreCountry) {
            intent.putExtra("areaId", selectProductStoreCountry.getAreaId());
        }
        if (null != selectProductStoreCountry) {
            intent.putExtra("areaCode", selectProductStoreCountry.getCountryCode());
        }
        if (null != selectCountry) {
            intent.putExtra("startCountryCode", selectCountry.getId());
        }
        if (null != shippingMethod) {
            intent.putExtra("logistics", shippingMethod.getLogisticName());
        }
        startActivity(intent);
    }

}

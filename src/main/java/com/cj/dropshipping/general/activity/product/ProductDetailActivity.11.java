package com.cj.dropshipping.general.activity.product;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductInventoryAdapter;
import com.cj.dropshipping.dataCore.adapter.ProductMultiPriceAdapter;
import com.cj.dropshipping.dataCore.adapter.product.SelectStoreAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.product.ExViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProcessTimeJson;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.NewRelatedProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.dataCore.manager.ProductInfoManager;
import com.cj.dropshipping.general.dialog.owned.ProductTypeStyleSelectDialog;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import com.cj.dropshipping.utils.ViewUtils;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ThemeDarkUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter> implements ProductDetailContract.View {

    private SelectStoreAdapt adapter;

    ProductDetailBean.ResultBean productDetail;

    RelativeLayout baseLayout;

    View cnLayout;
    TextView cjCount;
    TextView facCount;
    View cnPriceLayout;

    View firstCostLayout;
    View lastCostLayout;

    View sampleLayout;
    View sampleSpace;

    private boolean showSample;

    private void logSentry() {
        Sentry.withScope(new ScopeCallback() {
            @Override
            public void run(IScope scope) {
                scope.setTag("productId", productId);
                scope.setTag("productSku", productDetail.getSKU());
                scope.setTag("isHaveVideo", productDetail.getIsHaveVideo());
                scope.setTag("apiError", "False");
                scope.setTag("location", "\u5546\u54c1\u8be6\u60c5-\u6ca1\u6709\u56fe\u7247\u8fd4\u56de");
                Sentry.captureMessage("\u5546\u54c1\u8be6\u60c5-\u6ca1\u6709\u56fe\u7247\u8fd4\u56de",
                        SentryLevel.WARNING);
            }
        });
    }

    private void setInventory() {

        countView.setText(String.valueOf(selectProductStoreCountry.getNum()));

        if (TextUtils.equals("1", selectProductStoreCountry.getAreaId())) {
            cnLayout.setVisibility(View.VISIBLE);

            cjCount.setText(String.valueOf(selectProductStoreCountry.getCjInventoryNum()));
            facCount.setText(String.valueOf(selectProductStoreCountry.getFactoryInventoryNum()));
        } else {
            cnLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the sample entry only when no variant can be ordered with a minimum quantity of 1.
     */
    private void initSample() {
        sampleLayout.setVisibility(View.GONE);
        sampleSpace.setVisibility(View.GONE);
        showSample = true;
        for (ProductDetailBean.ResultBean.StanProductsBean stanProduct : productDetail.getStanProducts()) {
            if (null != stanProduct && null != stanProduct.getWholesalePrice() && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(stanProduct.getWholesalePrice().getCjWholesalePrice())) {
                for (ProductMultiPriceBean multiPriceBean : stanProduct.getWholesalePrice().getCjWholesalePrice()) {
                    if (null != multiPriceBean && multiPriceBean.getMinimumOrderQuantity() == 1){
                        showSample = false;
                        break;
                    }
                }
            }
        }
        if (showSample && selectType == 1) {
            sampleLayout.setVisibility(View.VISIBLE);
            sampleSpace.setVisibility(View.VISIBLE);
        }
    }


    private void initPre() {
        tradePrice = ProductInfoManager.getMultiPrePriceList(productDetail.getStanProducts());
    }

    private void initWhole() {
        cjWholesalePrice = new ArrayList<>();
        cjWholesalePrice = ProductInfoManager.getMultiPriceList(productDetail.getStanProducts());
    }

    private void initPriceRV() {
        priceRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        multiPriceAdapter = new ProductMultiPriceAdapter(new ArrayList<>());
        multiPriceAdapter.bindToRecyclerView(priceRecycler);
    }

    TextView privateProductTipsView;

    private void updatePrivateTipsTextView(ProductDetailBean.ResultBean resultBean) {
        if (TextUtils.equals(resultBean.getAUTHORITYSTATUS(), "0") && !TextUtils.equals(resultBean.getPRODUCTTYPE(), "1")) {
            privateProductTipsView.setVisibility(View.VISIBLE);
            String linkText = getString(R.string.label_privacy_policy_s);
            String privateProductTipsContentStr = getString(R.string.label_product_detail_private_product_tips, linkText);
            SpannableStringBuilder linkTxt = new SpannableStringBuilder(privateProductTipsContentStr);
            String tipStr = linkTxt.toString();
            linkTxt.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ARouter.getInstance().
                            build("/app/web/WebViewActivity")
                            .withString(BaseCenterActivity.START_ACTIVITY_INTENT, Constants.REGISTER_PRIVATE_POLICY)
                            .withString("START_INTENT_TITLE", getString(R.string.label_privacy_policy))
                            .navigation();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.text_label_orange));
                }

            }, tipStr.indexOf(linkText), tipStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            privateProductTipsView.setMovementMethod(new LinkMovementMethod());
            privateProductTipsView.setText(linkTxt);
        } else {
            privateProductTipsView.setVisibility(View.GONE);
        }
    }

    WebView descriptionWebView;

    @SuppressLint("AddJavascriptInterface")
    private void intWebView(@NonNull String content) {
        WebSettings webSetting = descriptionWebView.getSettings();
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(true);
        descriptionWebView.setClickable(false);
        webSetting.setJavaScriptEnabled(true);
        WebAppInterface webAppInterface = new WebAppInterface(this);
        descriptionWebView.addJavascriptInterface(webAppInterface, "AndroidInterface");
        descriptionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectJavaScript(view);
            }
        });
        String baseUrl = "https://android-client.vendor.example/";
        String encodedHtml = ThemeDarkUtils.getDarkModeHtml(this, content);
        descriptionWebView.loadDataWithBaseURL(baseUrl, encodedHtml, "text/html", "utf-8", null);
    }


    /**
     * Adds a click listener to every image of the page that reports the image's src to AndroidInterface.
     *
     * @param webView
     */
    private void injectJavaScript(WebView webView) {
        String injectionJS = "javascript:(function() {"
                + "var images = document.getElementsByTagName('img');"
                + "for (var i = 0; i < images.length; i++) {"
                + "   images[i].addEventListener('click', function() {"
                + "       window.AndroidInterface.onImageClicked(this.src);"
                + "   });"
                + "}"
                + "})()";
        webView.loadUrl(injectionJS);
    }


    @Override
    @Deprecated
    public void showRelatedProductList(List<NormalCJProductInfoPojo> data) {
        if (selectTabPosition == 0) {
            List<ViewProductHistoryBean> viewProductHistoryBeans = new ArrayList<>();
            for (NormalCJProductInfoPojo datum : data) {
                viewProductHistoryBeans.add(new ViewProductHistoryBean(datum));
            }
            List<ExViewProductHistoryBean> exViewProductHistoryBeans = ExViewProductHistoryBean.getDataByList(viewProductHistoryBeans);
            setAdapterNewData(exViewProductHistoryBeans, 0);
        }

    }

    @Override
    public void showNewRelatedProductList(List<NewRelatedProductBean.DataBean.ContentBean> dataBeanList) {
        if (goServicePage) {
            return;
        }
        if (selectTabPosition == 0) {
            List<ViewProductHistoryBean> viewProductHistoryBeans = new ArrayList<>();
            for (NewRelatedProductBean.DataBean.ContentBean datum : dataBeanList) {
                viewProductHistoryBeans.add(new ViewProductHistoryBean(datum));
            }
            List<ExViewProductHistoryBean> exViewProductHistoryBeans = ExViewProductHistoryBean.getDataByList(viewProductHistoryBeans);
            setAdapterNewData(exViewProductHistoryBeans, 0);
        }
    }

    @Override
    public void showStyleTypeMapList(List<LinkedHashMap<String, String>> styleTypeMapList) {
        this.styleTypeMapList = styleTypeMapList;
        initProductTypeStyleSelectDialog();
        initProductMultiDialog();
        initProductMultiPreDialog();
        getDefaultShippingMethod();
    }

    private ProductStoreInventoryPojo.DataBean selectProductStoreCountry;

    private String productId;
    private int selectType;

    TextView countView;
    TextView countrySelectView;
    RecyclerView priceRecycler;
    TextView totalShippingPriceView;
    ImageView delivery_warning;

    TextView deliverTitle;
    TextView shippingMethodView2;
    TextView shippingToView;
    LinearLayout onSelectCountryLayout;
    TextView deliverTimeLabelView;
    TextView trackingInformationLabelView;
    TextView shippingCostAmountLabelView;
    TextView shippingCostServeLabelView;
    TextView lastCostServeLabelView;

    LinearLayout storeLocateLayout;

    private ProductTypeStyleSelectDialog productTypeStyleSelectDialog;

    private int selectTabPosition = 0;
    private ProductMultiPriceAdapter multiPriceAdapter;
    private List<ProductMultiPriceBean> tradePrice;
    private String processTimeStr, processTimeCodeStr;
    private List<ProcessTimeJson> productTimeJson;
    private List<LinkedHashMap<String, String>> styleTypeMapList;
    private List<ProductMultiPriceBean> cjWholesalePrice;

    private boolean goServicePage = !SPHelper.getSpHelper().getBSafeUser() || !UserDataManager.instance().bUserLogin();


    /**
     * Shows the China price layout for the China warehouse (or no warehouse), the cost layouts otherwise.
     */
    private void setPriceShow() {
        if (null != selectProductStoreCountry) {
            if ("1".equals(selectProductStoreCountry.getAreaId())) {
                cnPriceLayout.setVisibility(View.VISIBLE);
                firstCostLayout.setVisibility(View.GONE);
                lastCostLayout.setVisibility(View.GONE);
            } else {
                cnPriceLayout.setVisibility(View.GONE);
                firstCostLayout.setVisibility(View.VISIBLE);
                lastCostLayout.setVisibility(View.VISIBLE);
            }
            if (null != productTypeStyleSelectDialog) {
                productTypeStyleSelectDialog.setShowCNWarehouse("1".equals(selectProductStoreCountry.getAreaId()));
            }
        } else {
            cnPriceLayout.setVisibility(View.VISIBLE);
            firstCostLayout.setVisibility(View.GONE);
            lastCostLayout.setVisibility(View.GONE);
            if (null != productTypeStyleSelectDialog) {
                productTypeStyleSelectDialog.setShowCNWarehouse(true);
            }
        }
    }


    /**
     * Resets the processing time for the selected warehouse, using the cached table or asking the presenter.
     */
    @SuppressLint("SetTextI18n")
    private void switchWarehouse() {
        processTimeStr = "";
        processTimeCodeStr = "";
        if (TextUtils.equals(productDetail.getPRODUCTTYPE(),"7")){
            deliverTimeLabelView.setText(getString(R.string.suggest_product_detail_pod_delivery_time));
        }else {
            deliverTimeLabelView.setText("1-3 days for 80% orders\n" +
                    "4-8 days for 15% orders\n" +
                    "Over 8 days for 5% orders");
        }
        if (null != selectProductStoreCountry && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productTimeJson)) {
            for (ProcessTimeJson json : productTimeJson) {
                if (TextUtils.equals(json.getArea().toLowerCase(Locale.ROOT), selectProductStoreCountry.getCountryCode().trim().toLowerCase(Locale.ROOT))) {
                    processTimeStr = json.getProcessingContent();
                    setProcessTimeStr();
                    return;
                }
            }
        }

        if (TextUtils.isEmpty(processTimeStr) && null != selectProductStoreCountry) {
            mPresenter.getProductDetailProcessTimeCode(selectProductStoreCountry.getCountryCode().toUpperCase(Locale.ROOT));
        }


    }

    private int lastSelectPosition;
    private String shopType = "Shopify";
    private OptionsPickerView shopTypePickerView;
    private List<String> platforms;

    public void onSelectPlatformLayout() {
        if (null == productDetail) {
            return;
        }
        if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(platforms)) {
            mPresenter.getSupportShopTypeList();
        } else {
            showSelectPlatform();
        }
    }

    private void showSelectPlatform() {
        if (!isFinishing() && !isDestroyed()) {
            if (null == shopTypePickerView) {
                shopTypePickerView = ViewUtils.getCustomPickerView(this, baseLayout, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (options1 >= platforms.size() || options1 < 0) {
                            return;
                        }
                        shopType = platforms.get(options1);
                        setNoneTextLabel(platformSelectView, shopType);

                        // Clear the current shipping information
                        shippingMethod = null;
                        totalShippingPriceView.setText("");
                        shippingMethodView2.setText("");
                        shippingToView.setText("");
                        String str = deliverTitle.getText().toString().trim();
                        if (str.equals(getString(R.string.label_estimated_delivery_true_time_))) {
                            deliverTimeLabelView.setText("--");
                            delivery_warning.setVisibility(View.GONE);
                        }
                        trackingInformationLabelView.setText("--");
                        shippingCostAmountLabelView.setText("--");
                        shippingCostServeLabelView.setText("--");
                        lastCostServeLabelView.setText("--");
                        if (null != productTypeStyleSelectDialog) {
                            productTypeStyleSelectDialog.updateShippingMethod("", "");
                            productTypeStyleSelectDialog.updateSelectStatus(true);
                            productTypeStyleSelectDialog.updateShopTypeView(shopType);
                        }
                        onShopTypeChangedStatus();


                        if (null != productDetail && !TextUtils.isEmpty(getShippingFrom())) {
                            mPresenter.getDefaultCountry(selectProductStoreCountry, getShippingFrom(), productDetail, CommonUtils.removeErpTag(shopType), lastSelectPosition, "");
                        }
                    }
                });
            }
            shopTypePickerView.setPicker(platforms);
            int sel = 0;
            for (int i = 0; i < platforms.size(); i++) {
                if (TextUtils.equals(platforms.get(i).toLowerCase(Locale.ROOT),shopType.toLowerCase(Locale.ROOT))){
                    sel = i;
                }
            }
            shopTypePickerView.setSelectOptions(sel);
            shopTypePickerView.show();
        }
    }

    private TranslateFreeBean shippingMethod;


    TextView platformSelectView;


    /**
     * Shows the warehouse selection dialog.
     */
    public void onSelectCountry() {
        if (null == productDetail || null == productDetail.getProductInventoryResult() || productDetail.getProductInventoryResult().size() == 0) {
            ToastHelper.warningWithicon("No available warehouses.");
            return;
        }
        int h = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - StatusBarUtils.getStatusHeight(this) - DpPxUtils.dip2px(this, 88.0F);

        if (h > productDetail.getProductInventoryResult().size() * DpPxUtils.dip2px(59.0F)) {
            h = productDetail.getProductInventoryResult().size() * DpPxUtils.dip2px(59.0F);
        }
        new CommonBaseDialog(this, R.layout.dialog_product_detail_inventory) {

            @SuppressLint("SetTextI18n")
            @Override
            public void convert(BaseDialogViewHolder holder) {
                RecyclerView rv = (RecyclerView) holder.getView(R.id.recycler);
                final ProductInventoryAdapter productInventoryAdapter = new ProductInventoryAdapter(productDetail.getProductInventoryResult());
                productInventoryAdapter.setAreaId(selectProductStoreCountry == null ? "" : selectProductStoreCountry.getAreaId());
                productInventoryAdapter.bindToRecyclerView(rv);

                productInventoryAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onNoDoubleClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                        if (position >= 0 && position < productDetail.getProductInventoryResult().size()) {
                            ProductStoreInventoryPojo.DataBean bean = (ProductStoreInventoryPojo.DataBean) productDetail.getProductInventoryResult().get(position);
                            if (null != selectProductStoreCountry && TextUtils.equals(bean.getAreaId(), selectProductStoreCountry.getAreaId())) {
                                return;
                            }
                            ProductDetailActivity.this.selectProductStoreCountry = bean;

                            switchWarehouse();
                            setPriceShow();
                            setNoneTextLabel(countrySelectView, selectProductStoreCountry.getAreaEn());
                            setInventory();

                            // Clear the current shipping information
                            shippingMethod = null;
                            totalShippingPriceView.setText("");
                            shippingMethodView2.setText("");
                            shippingToView.setText("");
                            String str = deliverTitle.getText().toString().trim();
                            if (str.equals(getString(R.string.label_estimated_delivery_true_time_))) {
                                deliverTimeLabelView.setText("--");
                                delivery_warning.setVisibility(View.GONE);
                            }
                            trackingInformationLabelView.setText("--");
                            shippingCostAmountLabelView.setText("--");
                            shippingCostServeLabelView.setText("--");
                            lastCostServeLabelView.setText("--");
                            if (null != productTypeStyleSelectDialog) {
                                productTypeStyleSelectDialog.updateShippingMethod("", "");
                                productTypeStyleSelectDialog.updateSelectStatus(true);
                            }
                            updateAddToCartEnabled();

                            mPresenter.getDefaultCountry(selectProductStoreCountry, getShippingFrom(), productDetail, CommonUtils.removeErpTag(shopType), lastSelectPosition, "");
                            dismiss();

                        }
                    }
                });
            }


        }
                .setWidthAndHeight(-1, h)
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(com.cj.videoplayer.R.style.PopupWindowAnimationSlideFromBottom);
    }


    private void onShopTypeChangedStatus() {
        storeLocateLayout.setVisibility(View.GONE);
        onSelectCountryLayout.setAlpha(1.0F);
    }

}

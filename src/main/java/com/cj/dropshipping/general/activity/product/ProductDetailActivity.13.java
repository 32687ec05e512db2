package com.cj.dropshipping.general.activity.product;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductMultiPriceAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProcessTimeJson;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.general.activity.chat.SmartAgentActivity;
import com.cj.dropshipping.general.activity.chat.SupplierChatActivity;
import com.cj.dropshipping.general.activity.login.ChatLoginActivity;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.activity.product.report.ReportCenterActivity;
import com.cj.dropshipping.general.dialog.owned.ProductTypeStyleSelectDialog;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import com.cj.dropshipping.view.video.VideosImagesBanner;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;

import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter> implements ProductDetailContract.View {

    TabLayout typeTabLayout;
    TabLayout tabLayout;
    TextView tv_count;
    TextView productReviewsTextView2;
    Banner imageBannerView;
    VideosImagesBanner videoBanner;
    TextView shippingToView;
    TextView shippingCostAmountLabelView;
    TextView shippingCostServeLabelView;
    TextView lastCostServeLabelView;
    TextView noMethodSignView;
    View priceLayoutTop;
    View priceLayoutFee;
    TextView deliverTimeLabelView;
    TextView deliverTitle;
    ImageView delivery_warning;
    TextView trackingInformationLabelView;
    TextView totalShippingPriceView;
    TextView shippingMethodView2;
    TextView productConsultationTextView2;
    TextView selectTypeResultView2;
    TextView quantityView2;
    TextView unitPrice2;
    TextView totalUnitAmount2;
    TabLayout typeTabLayout2;
    View sampleLayout;
    View sampleSpace;
    View wholeSpace;
    ProductDetailBean.ResultBean productDetail;
    private String productId;
    /**
     * This value is passed through removeErpTag before the shipping request.
     */
    private String shopType = "Shopify";

    private CallbackManager callbackManager;

    //物流信息
    private ProductStoreInventoryPojo.DataBean selectProductStoreCountry;//发货国家
    private CountryBean selectCountry;//运送到的国家
    /**
     * This records the action to resume after login; onResume clears it back to 0.
     */
    private int jumpPath;
    private TranslateFreeBean shippingMethod;
    /**
     * This is the last chosen shipping option position, reused when a request passes -1.
     */
    private int lastSelectPosition;

    private List<String> tab;

    private List<ProductMultiPriceBean> tradePrice;

    private List<ProductMultiPriceBean> cjWholesalePrice;

    private ProductMultiPriceAdapter multiPriceAdapter;

    private int selectType;

    private int selectTabPosition1;

    private int isGoMain;

    private ProductTypeStyleSelectDialog productTypeStyleSelectDialog;

    private int productAmount;

    private List<ProcessTimeJson> productTimeJson;
    private String processTimeStr;
    private List<ProcessTimeJson> codeTimeJson;
    private String processTimeCodeStr;
    private boolean newSupplierVersion;
    private boolean showSample;
    private boolean isShowComment;
    /**
     * This is appended to the Facebook share URL; it is empty until a tab is reselected in
     * onResume.
     */
    private String tabKey = "";

    @Override
    public void showConsultationTotal(int count) {
        // Negative counts are treated as 0 and shown as empty text. Counts above 99 show "99+".
        count = Math.max(count, 0);
        if (count == 0) {
            this.productConsultationTextView2.setText("");
        } else {
            if (count > 99) {
                this.productConsultationTextView2.setText("99+");
            } else {
                this.productConsultationTextView2.setText(String.valueOf(count));
            }
        }
    }

    @Override
    public void showReviewTotal(int count) {
        // Counts of 0 or less show empty text, and counts above 999 show "999+".
        this.productReviewsTextView2.setText(count <= 0 ? "" : count > 999 ? "999+" : String.valueOf(count));
    }

    @Override
    public void showGoLogin() {
        UserDataManager.instance().startLoginActivity(this);
    }

    @Override
    public void showTimeJson(List<ProcessTimeJson> result) {
        productTimeJson = result;
        if (selectProductStoreCountry == null) {
            Logger.e("///没有发货仓");
        }
        // Without a ship-from warehouse or any area entries, the product-type lookup is the
        // fallback. It is requested only when a warehouse exists and no area text is set yet.
        if (selectProductStoreCountry == null || com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productTimeJson)) {
            if (TextUtils.isEmpty(processTimeStr) && selectProductStoreCountry != null) {
                mPresenter.getProductDetailProcessTimeCode(selectProductStoreCountry.getCountryCode().toUpperCase(Locale.ROOT));
            }
            return;
        }
        for (ProcessTimeJson processTimeJson : productTimeJson) {
            // The first area equal to the ship-from country code wins. The comparison ignores
            // case, and only the country code side is trimmed.
            if (TextUtils.equals(processTimeJson.getArea().toLowerCase(Locale.ROOT), selectProductStoreCountry.getCountryCode().trim().toLowerCase(Locale.ROOT))) {
                processTimeStr = processTimeJson.getProcessingContent();
                setProcessTimeStr();
                return;
            }
        }
        // No area matched, so the text is requested by country code instead. This only happens
        // while no area text has been found.
        if (TextUtils.isEmpty(processTimeStr) && selectProductStoreCountry != null) {
            mPresenter.getProductDetailProcessTimeCode(selectProductStoreCountry.getCountryCode().toUpperCase(Locale.ROOT));
        }
    }

    /**
     * The area-matched processing text wins over the product-type fallback text. Nothing is
     * written while productDetail is null or in the newer supplier flow, so the label keeps its
     * previous text.
     */
    private void setProcessTimeStr() {
        if (productDetail != null && !newSupplierVersion && !TextUtils.isEmpty(processTimeStr)) {
            deliverTimeLabelView.setText(processTimeStr);
            return;
        }
        if (productDetail != null && !newSupplierVersion && !TextUtils.isEmpty(processTimeCodeStr)) {
            deliverTimeLabelView.setText(processTimeCodeStr);
            return;
        }
    }

    @Override
    public void showTimeJsonCode(List<ProcessTimeJson> result) {
        codeTimeJson = result;
        if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(codeTimeJson) || productDetail == null)
            return;
        for (ProcessTimeJson processTimeJson : codeTimeJson) {
            // Product type "7" takes the first entry of type "2", and every other product takes
            // the first entry of type "1". Results that arrive before productDetail are ignored.
            if (TextUtils.equals("7", productDetail.getPRODUCTTYPE()) && TextUtils.equals(processTimeJson.getProductType(), "2")) {
                processTimeCodeStr = processTimeJson.getProcessingContent();
                setProcessTimeStr();
                return;
            }
            if (!TextUtils.equals("7", productDetail.getPRODUCTTYPE()) && TextUtils.equals(processTimeJson.getProductType(), "1")) {
                processTimeCodeStr = processTimeJson.getProcessingContent();
                setProcessTimeStr();
                return;
            }
        }
    }

    @Override
    public void showCartCount(int cartCount) {
        // Counts above 99 show "99+", and other values, 0 included, are shown as they are.
        if (cartCount > 99) {
            tv_count.setText("99+");
        } else {
            tv_count.setText(String.valueOf(cartCount));
        }
    }

    /**
     * 变体库存变化时，刷新类型选择弹窗的选择状态
     */
    @Override
    public void onVariantInventoryChangedNotifyView(boolean allSelect) {
        if (productTypeStyleSelectDialog != null) {
            productTypeStyleSelectDialog.updateSelectStatus(allSelect);
        }
    }

    public void onChat() {
        if (UserDataManager.instance().bUserLogin()) {
            // Signed-in users go to the supplier chat when the product has a shop id, otherwise to
            // the smart agent. Signed-out users go to the chat login, which carries the supplier
            // id when one exists.
            if (productDetail != null && !com.cj.dropshipping.utils.CommonUtils.strIsEmpty(productDetail.getShop_id())) {
                SupplierChatActivity.startActivityInstance(this, productDetail.getSupplier_id(), productDetail.getShop_id());
            } else {
                SmartAgentActivity.startActivityInstance(this, null);
            }
        } else {
            Intent intent = new Intent(this, ChatLoginActivity.class);
            if (productDetail != null && !com.cj.dropshipping.utils.CommonUtils.strIsEmpty(productDetail.getSupplier_id())) {
                intent.putExtra(START_ACTIVITY_INTENT, productDetail.getSupplier_id());
            }
            startActivity(intent);
        }
    }

    /**
     * lastSelectPosition 为 -1 时沿用上次记录的选择位置
     */
    public void getProductTranslateFree(Double weight, int position, int lastSelectPosition) {
        // Passing -1 keeps the stored selection position. The request is sent only when both the
        // ship-from and ship-to countries are known; otherwise nothing happens.
        if (lastSelectPosition != -1) {
            this.lastSelectPosition = lastSelectPosition;
        }
        if (selectProductStoreCountry != null && selectCountry != null) {
            mPresenter.getProductTranslateFree(productDetail, selectProductStoreCountry, selectCountry,
                    "", weight, shippingMethod, CommonUtils.removeErpTag(shopType), this.lastSelectPosition, position, null);
        }
    }

    /**
     * 重置物流显示
     */
    public void resetShippingMethod() {
        totalShippingPriceView.setText("");
        shippingMethodView2.setText("");
        // Only the delivery time written by the newer supplier flow, which sets this title, is
        // reset to "--". Otherwise the processing-time text set by setProcessTimeStr stays.
        if (deliverTitle.getText().toString().trim().equals(getString(R.string.label_estimated_delivery_true_time_))) {
            deliverTimeLabelView.setText("--");
            delivery_warning.setVisibility(View.GONE);
        }
        trackingInformationLabelView.setText("--");
        shippingCostAmountLabelView.setText("--");
        shippingCostServeLabelView.setText("--");
        lastCostServeLabelView.setText("--");
    }

    /**
     * 设置选择的类型
     */
    public void onShowTypeSelectResultView(String[] productTypeSelectValue2, int lastSelectPosition, int productAmount, String price) {
        this.lastSelectPosition = lastSelectPosition;
        this.productAmount = productAmount;
        String selectValue2 = "";
        // Empty values are skipped and the rest joined with "-". For example {"Red", "", "XL"}
        // gives "Red-XL". If all are empty, the default label is shown; either way the quantity is
        // appended as "(n)".
        for (int i = 0; i < productTypeSelectValue2.length; i++) {
            if (!TextUtils.isEmpty(productTypeSelectValue2[i])) {
                if (selectValue2.length() > 0) {
                    selectValue2 += "-" + productTypeSelectValue2[i];
                } else {
                    selectValue2 += productTypeSelectValue2[i];
                }
            }
        }
        selectTypeResultView2.setText((TextUtils.isEmpty(selectValue2) ? getString(R.string.label_default) : selectValue2) + String.format("(%d)", productAmount));
        quantityView2.setText(String.valueOf(productAmount)); // 选择的数量
        totalUnitAmount2.setText(price);
        if (productAmount <= 1)
            unitPrice2.setText(price);
        else {
            if (!TextUtils.isEmpty(price) && price.startsWith("$")) {
                price = price.substring(1);
                if (com.cj.dropshipping.utils.CommonUtils.canParseDouble(price)) {
                    // The incoming price is the total for all pieces. The unit price is the total
                    // divided by the quantity, floored at 4 decimals, then formatted to two. For
                    // example "$10.00" with 3 pieces gives 3.3333 before formatting. Prices
                    // without a leading "$" or that fail to parse show an empty unit price.
                    unitPrice2.setText(getString(R.string.money_how, com.cj.dropshipping.utils.CommonUtils.format2DotDecimal(MathUtils.divide(Double.parseDouble(price), productAmount, 4, RoundingMode.FLOOR))));
                } else {
                    unitPrice2.setText("");
                }
            } else {
                unitPrice2.setText("");
            }
        }
    }

    /**
     * 给出重量和运费
     */
    @Override
    public void showWeightFreeView(TranslateFreeBean bean) {
        hideLoading();
        // The dialog is updated only when a shipping method is selected, and it receives the bean
        // even when it is null.
        if (productTypeStyleSelectDialog != null) {
            if (shippingMethod != null) {
                productTypeStyleSelectDialog.updateWeightView(bean, shippingMethod.getLogisticName());
            }
        }
        if (bean == null) {
            shippingMethodView2.setText("");
            shippingCostAmountLabelView.setText("--");
            shippingCostServeLabelView.setText("--");
            lastCostServeLabelView.setText("--");
            // With no shipping result, signed-out users see the sign-in prompt instead of the
            // price blocks. Signed-in users keep the blocks showing "--".
            if (!UserDataManager.instance().bUserLogin()) {
                priceLayoutTop.setVisibility(View.GONE);
                priceLayoutFee.setVisibility(View.GONE);
                noMethodSignView.setVisibility(View.VISIBLE);
                // The sign-in prompt is built once; later calls keep the existing text.
                if (TextUtils.isEmpty(noMethodSignView.getText().toString().trim())) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.label_product_detail_no_method_sign_in, "Sign In"));
                    ClickableSpan clickableSpan = null;
                    String todo = "Sign In";
                    String num = builder.toString();
                    clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            {
                                UserDataManager.instance().startLoginActivity(ProductDetailActivity.this);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);//显示超链接的下划线
                            ds.setColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.text_label_orange));//设置超链接文字颜色
                        }
                    };
                    //给特殊位置添加文字点击事件；
                    builder.setSpan(clickableSpan, num.indexOf(todo), num.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Without LinkMovementMethod the ClickableSpan never receives taps.
                    noMethodSignView.setMovementMethod(new LinkMovementMethod());
                    noMethodSignView.setText(builder);
                }
            } else {
                priceLayoutTop.setVisibility(View.VISIBLE);
                priceLayoutFee.setVisibility(View.VISIBLE);
                noMethodSignView.setVisibility(View.GONE);
            }
        } else {
            priceLayoutTop.setVisibility(View.VISIBLE);
            priceLayoutFee.setVisibility(View.VISIBLE);
            noMethodSignView.setVisibility(View.GONE);
            if (selectCountry != null)
                shippingToView.setText(selectCountry.getNameEn());
            shippingMethodView2.setText(bean.getLogisticNameShow()); // 物流渠道
            // In the newer supplier flow the title switches to the true-time label, which
            // resetShippingMethod checks later, and the delivery time comes from the shipping
            // aging in days. In that flow setProcessTimeStr leaves the label alone.
            if (newSupplierVersion) {
                deliverTitle.setText(getString(R.string.label_estimated_delivery_true_time_));
                delivery_warning.setVisibility(View.VISIBLE);
                deliverTimeLabelView.setText(String.format(getString(R.string.label_day_s_format), bean.getAging()));
            }
            // In the older flow this restores the processing time after a reset. Nothing changes
            // when neither processing string has been loaded yet.
            setProcessTimeStr();
            trackingInformationLabelView.setText(getString(R.string.label_available));
            shippingCostAmountLabelView.setText(getString(R.string.label_dollar) + bean.getPrice());
            shippingCostServeLabelView.setText(getString(R.string.label_dollar) + bean.getFirstFreight());
            lastCostServeLabelView.setText(getString(R.string.label_dollar) + bean.getTailFreight());
        }
    }

    public void onShareTwitter() {
        // Sharing is refused until the presenter has a share URL.
        if (TextUtils.isEmpty(mPresenter.getShareUrl())) {
            ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?url=" + mPresenter.getShareUrl()));
        intent.setData(Uri.parse("https://twitter.com/intent/tweet?url=" + mPresenter.getShareUrl()));
        // If no app can handle the view intent, startActivity throws. The link is then copied to
        // the clipboard instead.
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastHelper.normal("Browser failed to open, copied link, please go to PC to check");
            CommonUtils.copyClipBoardText("https://twitter.com/intent/tweet?url=" + mPresenter.getShareUrl());
        }
    }

    private void onShareWA() {
        if (TextUtils.isEmpty(mPresenter.getShareUrl())) {
            ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?text=" + mPresenter.getShareUrl()));
        intent.setData(Uri.parse("https://api.whatsapp.com/send?text=" + mPresenter.getShareUrl()));
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastHelper.normal("Browser failed to open, copied link, please go to PC to check");
            CommonUtils.copyClipBoardText("https://api.whatsapp.com/send?text=" + mPresenter.getShareUrl());
        }
    }

    private void onShareLinkedIn() {
        if (TextUtils.isEmpty(mPresenter.getShareUrl())) {
            ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/sharing/share-offsite/?url=" + mPresenter.getShareUrl()));
        intent.setData(Uri.parse("https://www.linkedin.com/sharing/share-offsite/?url=" + mPresenter.getShareUrl()));
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastHelper.normal("Browser failed to open, copied link, please go to PC to check");
            CommonUtils.copyClipBoardText("https://www.linkedin.com/sharing/share-offsite/?url=" + mPresenter.getShareUrl());
        }
    }

    public void onShareFaceBook() {
        if (TextUtils.isEmpty(mPresenter.getShareUrl())) {
            ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
            return;
        }
        // The loading indicator shown here is hidden by every share callback and by the catch
        // block. The manager is replaced on each share, and tabKey is appended only to the
        // Facebook link.
        showLoading(this.getString(R.string.label_sharing));
        try {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(mPresenter.getShareUrl() + tabKey))
                    .build();
            ShareDialog shareDialog = new ShareDialog(this);
            callbackManager = CallbackManager.Factory.create();
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    hideLoading();
                    ToastHelper.successWithicon(ProductDetailActivity.this.getString(R.string.result_share_succeed));
                }

                @Override
                public void onCancel() {
                    hideLoading();
                }

                @Override
                public void onError(FacebookException error) {
                    hideLoading();
                    ToastHelper.successWithicon(ProductDetailActivity.this.getString(R.string.result_share_fauled));
                }
            });
            shareDialog.show(content);
        } catch (Exception e) {
            hideLoading();
        }
    }

    public void onBack() {
        onBackPressed();
    }

    /**
     * isGoMain 为 1 时，返回时打开 main 界面
     */
    @Override
    public void onBackPressed() {
        if (isGoMain == 1) {
            // MainActivity is started before super.onBackPressed() finishes this screen.
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Image autoplay runs only when the video banner is not shown.
        if (videoBanner.getVisibility() != View.VISIBLE) {
            imageBannerView.startAutoPlay();
        }

        if (isShowComment) {
            mPresenter.getConsultationTotal(false);
        }

        // Tab reselection runs 1 second later and only for positions above 0.
        if (selectTabPosition1 > 0) {
            typeTabLayout2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tabLayout != null) {
                        typeTabLayout.getTabAt(selectTabPosition1).select();//切换至相应的标签
                    }
                    if (typeTabLayout2 != null) {
                        typeTabLayout2.getTabAt(selectTabPosition1)
                                .select();
                    }

                    // The sample block is hidden first and shown again only for the wholesale tab.
                    if (showSample && sampleLayout != null) {
                        sampleLayout.setVisibility(View.GONE);
                        sampleSpace.setVisibility(View.GONE);
                    }
                    // The share tab key defaults to shipping and is replaced below for the
                    // wholesale and preorder tabs.
                    tabKey = "?tabKey=shipping";
                    if (tab != null && TextUtils.equals(tab.get(selectTabPosition1), getString(R.string.label_wholesale))) {
                        tabKey = "?tabKey=wholesale";
                        boolean showHold = false;
                        // The hold column is shown when any tier has a non-empty original
                        // multi-price.
                        for (ProductMultiPriceBean bean : cjWholesalePrice){
                            if(bean != null && !TextUtils.isEmpty(bean.getMultiPriceOri())){
                                showHold = true;
                                break;
                            }
                        }
                        multiPriceAdapter.setbShowHold(showHold);
                        multiPriceAdapter.setNewData(cjWholesalePrice);
                        // selectType 1 means the wholesale tier list is shown, and 2 means the
                        // preorder tier list.
                        selectType = 1;
                        if (showSample && sampleLayout != null && wholeSpace != null){
                            sampleLayout.setVisibility(View.VISIBLE);
                            sampleSpace.setVisibility(View.VISIBLE);
                            wholeSpace.setVisibility(View.GONE);
                        }
                    } else if (tab != null && TextUtils.equals(tab.get(selectTabPosition1), getString(R.string.label_preorder_inventory))) {
                        if (multiPriceAdapter == null) {
                            return;
                        }
                        tabKey = "?tabKey=stockUp";
                        boolean showHold = false;
                        for (ProductMultiPriceBean bean : tradePrice){
                            if(bean != null && !TextUtils.isEmpty(bean.getMultiPriceOri())){
                                showHold = true;
                                break;
                            }
                        }
                        multiPriceAdapter.setbShowHold(showHold);
                        multiPriceAdapter.setNewData(tradePrice);
                        selectType = 2;
                    }
                }
            }, 1000);
        }

        // 登录后继续之前记录的跳转
        if (jumpPath == 1) {
            if (UserDataManager.instance().bUserLogin()) {
                ReportCenterActivity.startInstanceActivity(this, productId);
            }
            jumpPath = 0;
        } else if (jumpPath == 2) {
            jumpPath = 0;
            if (UserDataManager.instance().bUserLogin()) {
                ProductCommentReplyActivity.startInstanceActivity(this, productDetail);
            }
        } else if (jumpPath == 6) {
            jumpPath = 0;
            if (UserDataManager.instance().bUserLogin()) {
                onCartClick();
            }
        }

    }
}

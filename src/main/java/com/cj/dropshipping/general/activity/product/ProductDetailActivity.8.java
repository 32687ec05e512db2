package com.cj.dropshipping.general.activity.product;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.RelatedAndHistoryProductAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ExViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.general.activity.product.report.ReportCenterActivity;
import com.cj.dropshipping.general.activity.tool.CountryNetSearchActivity;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import com.cj.dropshipping.utils.ViewUtils;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.helper.RecyclerViewSnapPageHelper;
import moudle.cj.common.ui.dialog.WishlistProductCommonDialog;
import moudle.cj.common.ui.widget.CustomRatingBarShow;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.CommonPopupWindow;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter> implements ProductDetailContract.View {

    LinearLayout supplierLayout;
    View supplierSpace;
    View supplierView;
    ImageView iv_supplier;
    TextView tv_supplier;
    ImageView reportView;


    TextView shopName;
    TextView supplierName;
    TextView shippingToView;
    CustomRatingBarShow commentRatingBar1View;
    TextView tv_score;
    LinearLayout releatedIndicatorLayout;
    LinearLayout supplierBottomInfoLayout;
    LinearLayout supplierBottomInfoLayout2;
    ImageView shareView;
    private RelatedAndHistoryProductAdapter mAdapter;

    android.widget.ImageView ic_country;
    TextView tv_code, comma1;
    TextView tv_province;
    TextView tv_year;
    TextView yearTitle;
    TextView yearTitle2;
    TextView tv_year2;
    TextView employTitle;
    TextView employTitle2;
    TextView tv_employee_count, yearDot;
    TextView tv_employee_count2, employDot;
    TextView employDot2;

    private boolean bRecord;
    private Disposable disposable;
    private int jumpPath;
    ProductDetailBean.ResultBean productDetail;
    private String productId;
    private Rect scrollBounds;
    private String supplierShopId;
    private String tabKey = "";
    private String shopType = "Shopify";
    /**
     * Evaluated once when the activity is created, so a login or safe-user change later in its
     * life does not update it; when true the supplier name is not underlined.
     */
    private boolean goServicePage = !SPHelper.getSpHelper().getBSafeUser() || !UserDataManager.instance().bUserLogin();


    /**
     * The dialog fills the width and 80% of the height left after removing the status bar, e.g.
     * 2000 - 80 = 1920 px gives a 1536 px tall sheet.
     */
    private void showRecommendDialog(){
         int screenHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(this) -  StatusBarUtils.getStatusHeight(this);
        new CommonBaseDialog(this, R.layout.dialog_order_recommend_hint) {
            @Override
            public void convert(BaseDialogViewHolder viewHolder) {
                viewHolder.getView(R.id.iv_close).setOnClickListener(v -> dismiss());

            }
        }.setWidthAndHeight(-1, (int) (screenHeight * 0.8))
                .setCanceledOnTouchOutside(false)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);

    }



    private void onSelectReachCountry() {
        // The country picker needs the product, its shop type and the chosen store country, so
        // nothing opens until all three are known.
        if(productDetail == null || TextUtils.isEmpty(shopType) || selectProductStoreCountry == null ) {
            return;
        }

        // This aim string must match the one checked in Event, or the chosen country is never
        // applied here.
        CountryNetSearchActivity.startActivityInstance(this, "AIM_TRANSLATE_COUNT_ACTIVITY",
                CommonUtils.removeErpTag(shopType), getShippingFrom(), productDetail.getPRODUCTTYPE(), productDetail.getSKU());
    }

    private CountryBean selectCountry;
    private ProductStoreInventoryPojo.DataBean selectProductStoreCountry;
    private int lastSelectPosition;

    /**
     * Sticky so a country chosen while this screen was not registered is still delivered when it
     * registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(SelectCountryEvent event) {
        if ("AIM_TRANSLATE_COUNT_ACTIVITY".equals(event.getAim())) {
            // Removed before the duplicate check so the same sticky event is not delivered a
            // second time, even when the country is unchanged.
            EventBus.getDefault().removeStickyEvent(event);
            // Picking the country already shown does nothing, which avoids saving it again and
            // reloading the shipping method.
            if (selectCountry != null && TextUtils.equals(event.getBrand().getNameEn(), selectCountry.getNameEn()))
                return;
            selectCountry = event.getBrand();

            //record to save country
            mPresenter.setLastCountry(selectCountry.getId());
            mPresenter.setLastSaveCountry(selectCountry.getId());

            // Also stored as the shipping-to default so the choice is kept for the next product.
            com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveShippingToCountry(selectCountry.getId());
            setNoneTextLabel(shippingToView, selectCountry.getNameEn());
            //更新选择的country方式，
            if (selectProductStoreCountry != null && productDetail != null){
                mPresenter.getDefaultMethod(selectProductStoreCountry, productDetail, selectCountry, CommonUtils.removeErpTag(shopType),false, lastSelectPosition, "");
            }
        }
    }


    /**
     * Page count of the item last snapped to; compared with the next item to detect a large jump
     * in item height.
     */
    private int previous;
    /**
     * Builds the adapter and paging behaviour once; later data goes through setAdapterNewData.
     */
    private void initRelatedRecyclerView(final List<ExViewProductHistoryBean> list) {

        mAdapter = new RelatedAndHistoryProductAdapter(list, exViewProductHistoryBean -> {
            // The category is saved for personal recommendations only when bRecord is false.
            if(!bRecord){
                mPresenter.saveCategoryToPersonalRecommend(exViewProductHistoryBean.getCategoryId());
            }
            ProductDetailActivity.startInstanceActivity2(ProductDetailActivity.this,
                    exViewProductHistoryBean.getId(),
                    exViewProductHistoryBean,
                    true,
                    APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation(),
                    null);
        });
        mAdapter.bindToRecyclerView(relatedRecyclerView);

        // Snaps one related item per swipe so the dot indicator tracks a single current index.
        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(relatedRecyclerView);

        //添加监听
        RecyclerViewSnapPageHelper pagerSnapHelperHelper = new RecyclerViewSnapPageHelper(pagerSnapHelper, (snapView, curIndex) -> {

            updateRelatedRecyclerViewIndicator(curIndex, mAdapter.getItemCount());

            int nextIndexPageCount = 0;
            if (mAdapter.getItem(curIndex) != null && mAdapter.getItem(curIndex).getPageList() != null) {
                nextIndexPageCount = mAdapter.getItem(curIndex).getPageList().size();
            }

            // A jump of three or more pages, e.g. from 2 to 6, resets the same data so the item is
            // laid out again at its new size; a drop of three or more only asks for a new layout.
            if (nextIndexPageCount - previous >= 3) {
                //先设置一个听新的 pageCount 一样的,再设成真正的
                setAdapterNewData(mAdapter.getData(), -1);
            } else if (nextIndexPageCount - previous <= -3) {
                relatedRecyclerView.requestLayout();
            }
            previous = nextIndexPageCount;
        });
        relatedRecyclerView.addOnScrollListener(pagerSnapHelperHelper);

    }

    /**
     * Sets the related list data and, for a valid position, scrolls to it and updates the indicator.
     * @param data
     * @param currentPosition  position to scroll to; negative to keep the current one
     */
    private void setAdapterNewData(List<ExViewProductHistoryBean> data, int currentPosition) {
        if (mAdapter == null) {
            initRelatedRecyclerView(data);
        }
        mAdapter.setNewData(data);
        // -1 and any index past the end stop here, so the scroll position, indicator and
        // page-count baseline keep their old values.
        if (currentPosition < 0 || currentPosition >= data.size()) {
            return;
        }

        relatedRecyclerView.scrollToPosition(currentPosition);
        updateRelatedRecyclerViewIndicator(currentPosition, mAdapter.getItemCount());

        int nextIndexPageCount = 0;

        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(data) && data.get(currentPosition).getPageList() != null) {
            nextIndexPageCount = data.get(currentPosition).getPageList().size();
        }
        // Resets the baseline so the next snap compares against the item shown now, not the one
        // before this data change.
        previous = nextIndexPageCount;
    }


    /**
     * Rebuilds the dot indicator below the related list.
     * @param selectedIndex
     * @param recycleViewItemCount
     */
    private void updateRelatedRecyclerViewIndicator(int selectedIndex, int recycleViewItemCount) {
        if (releatedIndicatorLayout != null) {
            releatedIndicatorLayout.removeAllViews();
            // With zero or one item the indicator is INVISIBLE rather than GONE, so the space
            // below the list stays the same.
            if (recycleViewItemCount > 1) {
                releatedIndicatorLayout.setVisibility(android.view.View.VISIBLE);
                for (int i = 0; i < recycleViewItemCount; i++) {
                    android.widget.ImageView imageView = new android.widget.ImageView(this);
                    android.widget.LinearLayout.LayoutParams mLayoutParams = new android.widget.LinearLayout.LayoutParams(DpPxUtils.dip2px(this, 8), DpPxUtils.dip2px(this, 8));
                    mLayoutParams.leftMargin = DpPxUtils.dip2px(this, 4);
                    mLayoutParams.rightMargin = DpPxUtils.dip2px(this, 4);
                    mLayoutParams.topMargin = 0;
                    mLayoutParams.bottomMargin = DpPxUtils.dip2px(this, 12);
                    imageView.setLayoutParams(mLayoutParams);
                    imageView.setImageResource(R.drawable.bg_circle_yellow_to_light);
                    imageView.setSelected(i == selectedIndex);
                    releatedIndicatorLayout.addView(imageView);
                }
            } else {
                releatedIndicatorLayout.setVisibility(android.view.View.INVISIBLE);
            }
        }
    }

    /**
     * Stops the pending Rx work once the window is detached, so its result does not reach views
     * that are gone.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * The supplier block shows only when the product has a shop id. For the name, the English
     * supplier name comes first, then a supplier name with no Chinese characters, and otherwise
     * the shop name stands alone.
     */
    private void changeStoreLayoutVisible(ProductDetailBean.ResultBean bean) {
        if (!com.cj.dropshipping.utils.CommonUtils.strIsEmpty(bean.getShop_id())) {
            supplierLayout.setVisibility(View.VISIBLE);
            supplierView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getSupplierNameEn())) {
                shopName.setVisibility(View.VISIBLE);
                supplierName.setText(bean.getSupplierNameEn());
                shopName.setText(bean.getShop_name());
            } else if (!TextUtils.isEmpty(bean.getSupplierName()) && !CommonUtils.isContainChinese(bean.getSupplierName())) {
                shopName.setVisibility(View.VISIBLE);
                supplierName.setText(bean.getSupplierName());
                shopName.setText(bean.getShop_name());
            } else {
                shopName.setVisibility(View.GONE);
                supplierName.setText(bean.getShop_name());
            }
            if (!goServicePage) {
                TextPaint paint = supplierName.getPaint();
                paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                paint.setAntiAlias(true);
            }
            supplierShopId = bean.getShop_id();
            //设置头像
            String shop_logo = bean.getShop_logo();
            // Only an address starting with "http" is loaded as a logo. Otherwise the first letter
            // of the trimmed English supplier name is shown in upper case; with no English name
            // the text is left as it was.
            if (!TextUtils.isEmpty(shop_logo) && shop_logo.startsWith("http")) {
                iv_supplier.setVisibility(View.VISIBLE);
                tv_supplier.setVisibility(View.GONE);
                ImageLoader.loadOssImage(this, shop_logo, iv_supplier);
            } else {
                iv_supplier.setVisibility(View.GONE);
                tv_supplier.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getSupplierNameEn()))
                    tv_supplier.setText(String.valueOf(bean.getSupplierNameEn().trim().toCharArray()[0])
                            .toUpperCase(Locale.ROOT));
            }

            Double score = bean.getScore();
            // The bar gets the whole-number part and the text keeps the exact value, e.g. 4.7
            // shows four stars and "4.7". Null or zero hides both.
            if (score != null && score > 0.0) {
                commentRatingBar1View.setVisibility(View.VISIBLE);
                tv_score.setVisibility(View.VISIBLE);
                commentRatingBar1View.setRating(score.intValue());
                tv_score.setText(String.valueOf(bean.getScore()));
            } else {
                commentRatingBar1View.setVisibility(View.GONE);
                tv_score.setVisibility(View.GONE);
            }

            //  带看是否带补充信息，
            if (TextUtils.isEmpty(bean.getCountry())
                    && TextUtils.isEmpty(bean.getProvince())
                    && !CommonUtils.canParseInt(bean.getEstablishmentAt())
                    && bean.getNumberEmployees() == null) {

                supplierBottomInfoLayout.setVisibility(View.GONE);
                supplierSpace.setVisibility(View.GONE);
                mPresenter.getSupplierInfo();
                return;
            } else {
                supplierBottomInfoLayout.setVisibility(View.VISIBLE);
                supplierSpace.setVisibility(View.VISIBLE);
                // Waits 200 ms and then for the next layout pass, so the row is measured with its
                // final text. The listener removes itself so this runs once.
                supplierBottomInfoLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (supplierBottomInfoLayout == null) {
                            return;
                        }
                        supplierBottomInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        if (supplierBottomInfoLayout == null) {
                                            return;
                                        }
                                        supplierBottomInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        int screenWidth = DpPxUtils.getWidth(ProductDetailActivity.this);
                                        int target = supplierBottomInfoLayout.getWidth();
                                        // Only a row wider than the screen is split, and the
                                        // overflow in pixels decides how much moves to the second
                                        // row.
                                        if (target > screenWidth) {
                                            //隐藏 + 修改
                                            setShowSupplier(target - screenWidth);
                                        }
                                    }
                                }
                        );
                    }
                }, 200);

                if (!TextUtils.isEmpty(bean.getCountry())) {
                    String countryPng = Constants.defaultServiceAddress.BASE_URL_FRONTEND_COUNTRY_LOGO_HOLDER;
                    ImageLoader.loadOssImage(this, String.format(countryPng,
                                    bean.getCountry().toUpperCase(Locale.ROOT)),
                            ic_country);
                    tv_code.setText(bean.getCountry().toUpperCase(Locale.ROOT));

                } else {
                    // Resource 0 clears any flag left from an earlier product.
                    ic_country.setImageResource(0);
                    tv_code.setText("");
                }

                if (!TextUtils.isEmpty(bean.getProvince())) {
                    tv_province.setText(bean.getProvince());
                    comma1.setVisibility(View.VISIBLE);
                } else {
                    tv_province.setText("");
                    comma1.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.getEstablishmentAt()) && CommonUtils.canParseInt(bean.getEstablishmentAt())) {
                    int diffoyear = CommonUtils.getEstablishmentAtYear(bean.getEstablishmentAt());
                    tv_year.setText(String.valueOf(diffoyear));
                    // Singular only for exactly one year, e.g. 1 gives "1 Yr" and 3 gives "3 Yrs".
                    if (diffoyear == 1) {
                        yearTitle.setText("Yr");
                    } else {
                        yearTitle.setText("Yrs");
                    }
                    yearTitle.setVisibility(View.VISIBLE);
                    yearDot.setVisibility(View.VISIBLE);
                } else {
                    tv_year.setText("");
                    yearTitle.setVisibility(View.GONE);
                    yearDot.setVisibility(View.GONE);
                }

                if (bean.getNumberEmployees() != null) {
                    employDot.setVisibility(View.VISIBLE);
                    employTitle.setVisibility(View.VISIBLE);
                    tv_employee_count.setText(String.valueOf(bean.getNumberEmployees().intValue()));
                } else {
                    tv_employee_count.setText("");
                    employDot.setVisibility(View.GONE);
                    employTitle.setVisibility(View.GONE);
                }
            }
        } else {
            supplierView.setVisibility(View.GONE);
            supplierLayout.setVisibility(View.GONE);
        }

        mPresenter.getSupplierInfo();
    }



    /**
     * Moves parts of the first info row to the second row. Above 200 px of overflow both the
     * employee count and the year move. Otherwise only the employee count moves, or the year if
     * there is no count.
     */
    private void setShowSupplier(int dValue) {

        supplierBottomInfoLayout2.setVisibility(View.VISIBLE);
        String countryInfo = "";
        String employeesInfo = "";

        if (dValue > 200) {
            //10 yr US 1-10 employees
            employeesInfo = tv_employee_count.getText().toString().trim();
            if (!TextUtils.isEmpty(employeesInfo)) {
                tv_employee_count.setVisibility(View.GONE);
                employTitle.setVisibility(View.GONE);
                employTitle2.setVisibility(View.VISIBLE);
                tv_employee_count2.setText(employeesInfo);
            }

            countryInfo = tv_year.getText().toString().trim();
            if (!TextUtils.isEmpty(countryInfo)) {
                tv_year.setVisibility(View.GONE);
                yearDot.setVisibility(View.GONE);
                yearTitle.setVisibility(View.GONE);
                tv_year2.setVisibility(View.VISIBLE);
                yearTitle2.setVisibility(View.VISIBLE);
                // The hidden views still hold their text, so it is copied after they are hidden.
                tv_year2.setText(tv_year.getText().toString().trim());
                yearTitle2.setText(yearTitle.getText().toString().trim());
            }
            // The separator on the second row appears only when both pieces moved there.
            if (!TextUtils.isEmpty(employeesInfo) && !TextUtils.isEmpty(countryInfo)) {
                employDot2.setVisibility(View.VISIBLE);
            } else {
                employDot2.setVisibility(View.GONE);
            }
        } else {
            employeesInfo = tv_employee_count.getText().toString().trim();
            if (!TextUtils.isEmpty(employeesInfo)) {
                tv_employee_count.setVisibility(View.GONE);
                employTitle.setVisibility(View.GONE);
                yearTitle2.setVisibility(View.GONE);
                tv_year2.setVisibility(View.GONE);
                employDot2.setVisibility(View.GONE);
                employTitle2.setVisibility(View.VISIBLE);
                tv_employee_count2.setText(employeesInfo);
                tv_employee_count.setVisibility(View.GONE);
            } else {
                //先从 10 yr 开始
                countryInfo = tv_year.getText().toString().trim();
                if (!TextUtils.isEmpty(countryInfo)) {
                    tv_year.setVisibility(View.GONE);
                    yearDot.setVisibility(View.GONE);
                    yearTitle.setVisibility(View.GONE);
                    tv_year2.setVisibility(View.VISIBLE);
                    yearTitle2.setVisibility(View.VISIBLE);
                    tv_year2.setText(tv_year.getText().toString().trim());
                    yearTitle2.setText(yearTitle.getText().toString().trim());
                }
            }

        }
    }
    TabLayout tabLayout;
    private void changeTabViewUnderLineWidth() {
        // Posted so the tabs are laid out before the underline width is changed; the view is
        // checked again because it may be gone by then.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout != null) {
                    ViewUtils.changeTabViewUnderLineWidth(tabLayout, 15, 15);
                }
            }
        });
    }

    /**
     * True when any part of the description is on screen; the visible part is written into
     * scrollBounds.
     */
    private boolean bDescriptionViewVisible() {
        if(descriptionWebView == null){
            return false;
        }
        return descriptionWebView.getLocalVisibleRect(scrollBounds);
    }

    public void onShowShareView() {
        // A window must not be shown for an activity that is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            // With report hidden the more-menu popup opens; otherwise the share dialog opens
            // directly.
            if(reportView.getVisibility() == View.GONE)
            {
                showPopWindow();
            }
            else
            {
                WishlistProductCommonDialog.newInstance(this, new WishlistProductCommonDialog.OnSharedCallback() {
                    @Override
                    public void onFackbookClick() {
                        onShareFaceBook();
                    }

                    @Override
                    public void onTwitterClick() {
                        onShareTwitter();
                    }

                    @Override
                    public void onLinkedInClick() {
                        onShareLinkedIn();
                    }

                    @Override
                    public void onWAClick() {
                        onShareWA();
                    }

                    @Override
                    public void onMoreClick() {
                        // The link copied to the clipboard, used as both label and text, is the
                        // share URL followed by tabKey; until that URL exists the user is asked to
                        // try later.
                        if (TextUtils.isEmpty(mPresenter.getShareUrl())) {
                            ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
                        } else {
                            ClipboardManager clipboardManager =
                                    (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            if (clipboardManager != null) {
                                clipboardManager.setPrimaryClip(ClipData.newPlainText(
                                        mPresenter.getShareUrl() + tabKey, mPresenter.getShareUrl() + tabKey));
                                ToastHelper.normal(getString(R.string.suggest_copied_to_clipboard));
                            }
                        }
                    }
                }).showDialog();
            }
        }
    }

    private int[] rightImageViewLocation = new int[2];

    private void showPopWindow() {
        shareView.getLocationOnScreen(rightImageViewLocation);
        CommonPopupWindow popupWindow = CommonPopupWindow.newBuilder()
                .setView(R.layout.layout_product_detail_more_window)
                .setSize(DpPxUtils.dip2px(this, 127), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setViewOnClickListener(this::getChildView)
                .setBackgroundDarkEnable(false)
                .setBackgroundAlpha(1f)
                .build(this);
        // The popup's left edge is 99dp left of the share icon's right edge, so the 127dp popup
        // sticks out 28dp past it. Its top sits 4dp above the icon's bottom, overlapping the icon.
        popupWindow.showAtLocation(shareView, Gravity.NO_GRAVITY, rightImageViewLocation[0]
                + shareView.getMeasuredWidth() - DpPxUtils.dip2px(this, 99)
                , rightImageViewLocation[1] + shareView.getMeasuredHeight() - DpPxUtils.dip2px(this, 4));
    }

    private void getChildView(PopupWindow popupWindow, View view, int i) {
        view.findViewById(R.id.share).setOnClickListener(view1 -> {
            WishlistProductCommonDialog.newInstance(this, new WishlistProductCommonDialog.OnSharedCallback() {
                @Override
                public void onFackbookClick() {
                    onShareFaceBook();
                }

                @Override
                public void onTwitterClick() {
                    onShareTwitter();
                }

                @Override
                public void onWAClick() {
                    onShareWA();
                }

                @Override
                public void onLinkedInClick() {
                    onShareLinkedIn();
                }

                @Override
                public void onMoreClick() {
                    if (TextUtils.isEmpty(mPresenter.getShareUrl())) {
                        ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
                    } else {
                        ClipboardManager clipboardManager =
                                (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText(
                                    mPresenter.getShareUrl() + tabKey, mPresenter.getShareUrl() + tabKey));
                            ToastHelper.normal(getString(R.string.suggest_copied_to_clipboard));
                        }
                    }
                }
            }).showDialog();
            // The menu is closed after the share dialog is shown so only the dialog stays on
            // screen.
            CommonPopupWindow.dismiss();
        });
        view.findViewById(R.id.report).setOnClickListener(view1 -> {
            if (UserDataManager.instance().bUserLogin()) {
                ReportCenterActivity.startInstanceActivity(this, productId);
            } else {
                // Marks the report entry as the reason login was started.
                jumpPath = 1;
                UserDataManager.instance().startLoginActivity(this);
            }
            CommonPopupWindow.dismiss();
        });
    }
    
    WebView descriptionWebView;
    NoNestedRecyclerView relatedRecyclerView;
    
}

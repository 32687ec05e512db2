package com.cj.dropshipping.general.activity.product;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductMultiPriceAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.dataCore.manager.ProductInfoManager;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.dialog.owned.ProductTypeMultiPreDialog;
import com.cj.dropshipping.general.dialog.owned.ProductTypeMultiPriceDialog;
import com.cj.dropshipping.general.dialog.owned.ProductTypeStyleSelectDialog;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.view.video.VideosImagesBanner;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;
import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.ProductUtils;

public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter> implements ProductDetailContract.View {

    TextView productNameView;
    TextView productPriceView;
    TextView originPriceView;
    TextView rPrice;
    TextView pPrice;
    View priceNowLayout;
    View priceWholeLayout;

    TextView listCountView;
    TextView listLabelView;
    ImageView freeShippingLogoView;
    TextView productReviewsTextView2;

    //产品详情
    TextView productAttributesView;
    TextView skuView;

    VideosImagesBanner videoBanner;

    ImageView collectImageView;
    TextView oneIndicator;
    View sampleLayout;
    View listCountLayout;

    ImageView messageImageView;
    ImageView messageImage2View;
    TextView messageLabelView;

    LinearLayout normalDetailLayout;
    View onShowShippingPrice;
    View shippingPriceLine;

    TextView listView2;
    NestedScrollView refreshScrollView;
    TextView deliverTimeLabelView;
    TextView deliverTitle;
    ImageView delivery_warning;
    TextView lastCostServeLabelView;
    TextView shippingCostAmountLabelView;
    TextView shippingCostServeLabelView;

    TextView trackingInformationLabelView;

    View productStyleTypeLayout;
    TabLayout tabLayout;
    TabLayout typeTabLayout;
    View videoView;
    TabLayout typeTabLayout2;
    RelativeLayout rl_tabLayout2;
    RecyclerView priceRecycler;
    WebView descriptionWebView;
    TextView tv_time;
    View video_warehouse_layout;
    Banner imageBannerView;
    View radio_group;
    RadioButton btn_view_video;
    RadioButton btn_view_video_warehouse;
    RadioButton btn_view_picture;
    RadioButton btn_film_picture;
    View bottomLayout;
    RecyclerView actList;
    TextView actView;
    LottieAnimationView lottieProgressView;
    View sampleSpace;
    View wholeSpace;
    TextView countrySelectView;
    TextView shippingToView;
    TextView shippingMethodView2;
    TextView addToCart;

    ProductDetailBean.ResultBean productDetail;
    private int jumpPath;
    private String productAction;
    private String productId;

    private ProductTypeStyleSelectDialog productTypeStyleSelectDialog;
    private ProductTypeMultiPriceDialog productTypeMultiPriceDialog;
    private ProductTypeMultiPreDialog productTypeMultiPreDialog;
    private List<ProductMultiPriceBean> cjWholesalePrice;
    private List<ProductMultiPriceBean> tradePrice;
    private List<String> tab;
    private int selectType;
    private int selectTabPosition1;
    private boolean newSupplierVersion;
    private String tabKey = "";
    private ViewSkeletonScreen viewSkeletonScreen;
    private boolean hasVideo = false;
    private ProductMultiPriceAdapter multiPriceAdapter;
    private CountryBean selectCountry;
    private ProductStoreInventoryPojo.DataBean selectProductStoreCountry;
    private TranslateFreeBean shippingMethod;
    private boolean loadFilmImg;
    private boolean showAgent;
    private boolean showSample;

    /**
     * Binds a loaded product detail to the page. It returns at once on null. It is written to run
     * more than once: the tab list, the price tabs and the review text are rebuilt or guarded on
     * each call.
     */
    @Override
    public void showProductDetailView(final ProductDetailBean.ResultBean productDetail) {
        if (productDetail == null) return;
        // When the user is logged in and productAction is "list", the skeleton stays up and the
        // bottom bar stays hidden here; that path shows a loading view before querying shops
        // further down.
        if (!UserDataManager.instance().bUserLogin() || TextUtils.isEmpty(productAction) || !TextUtils.equals(productAction, "list")) {
            viewSkeletonScreen.hide();
            bottomLayout.setVisibility(View.VISIBLE);
        }
        boolean showInquiry = UserDataManager.instance().bUserLogin() && productDetail.isShowInquiry() != null && productDetail.isShowInquiry();
        priceNowLayout.setVisibility(showInquiry ? View.VISIBLE : View.GONE);
        // The wholesale price row is shown only when inquiry is allowed and a tab other than the
        // first (dropship) is selected.
        priceWholeLayout.setVisibility(showInquiry && selectTabPosition1 != 0 ? View.VISIBLE : View.GONE);
        // The supplier version counts only when it parses as an int above 0. This call never sets
        // the flag back to false, so once true it stays true on later calls.
        if ((!TextUtils.isEmpty(productDetail.getSupplierVersion()) && CommonUtils.canParseInt(productDetail.getSupplierVersion())) && Integer.parseInt(productDetail.getSupplierVersion()) > 0) {
            newSupplierVersion = true;
        }
        if (showAgent && !productDetail.isbSupport() && lottieProgressView != null) {
            lottieProgressView.setVisibility(View.VISIBLE);
            // The animation starts 100 ms later. The runnable checks the view and showAgent again
            // because either may change before it runs. A supported product pauses and hides this
            // view further down.
            lottieProgressView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lottieProgressView != null && showAgent)
                        lottieProgressView.playAnimation();
                }
            }, 100);
        }

        // From here on the code reads this.productDetail, which now holds the same object as the
        // parameter.
        this.productDetail = productDetail;
        setNoneTextLabel(productNameView,productDetail.getNAMEEN());
        freeShippingLogoView.setVisibility(productDetail.isbShowFreeShippingLogo() ? View.VISIBLE : View.GONE);

        // Only fills the review count when the view is empty, so a re-bind keeps the existing
        // text. Examples: 0 gives "", 42 gives "42", 1500 gives "999+".
        if (TextUtils.isEmpty(productReviewsTextView2.getText().toString().trim())) {
            String reviewText = this.productDetail.getCommentCount() <= 0 ? "" : (this.productDetail.getCommentCount() > 999 ? "999+" : String.valueOf(this.productDetail.getCommentCount()));
            productReviewsTextView2.setText(reviewText);
        }

        ProductUtils.makeShowOrHideListText(productDetail.getIsAut(), listCountLayout);
        // A non-numeric listed value counts as 0. Either way the raw string is shown; only the
        // label changes: "1" gives "list: " and "5" gives "lists: ".
        int listCount = CommonUtils.canParseInt(productDetail.getListed()) ? Integer.parseInt(productDetail.getListed()) : 0;
        if (listCount <= 1) {
            setNoneTextLabel(listCountView, productDetail.getListed());
            listLabelView.setText("list: ");
        } else {
            listLabelView.setText("lists: ");
            setNoneTextLabel(listCountView, productDetail.getListed());
        }
        String productType = this.productDetail.getPRODUCTTYPE();
        if (TextUtils.equals(productType, "3") || TextUtils.equals(productType, "1")) {
            ((View)findViewById(R.id.wishlistLayout)).setVisibility(View.GONE);
        } else {
            ((View)findViewById(R.id.wishlistLayout)).setVisibility(View.VISIBLE);
            // "0" means not collected; any other value is treated as collected.
            if (this.productDetail.getIsCollect().equals("0")) {//不喜欢
                this.productDetail.setbCollect(false);
                collectImageView.setImageResource(R.mipmap.common_ic_product_my_no);
            } else {
                this.productDetail.setbCollect(true);
                collectImageView.setImageResource(R.mipmap.common_ic_product_my_yes);
            }
        }

        if (TextUtils.equals(productType, "7"))
            deliverTimeLabelView.setText(getString(R.string.suggest_product_detail_pod_delivery_time));

        ProductUtils.setCheapPriceFunction(productPriceView, originPriceView, productDetail, true, true);
        ProductUtils.setCheapPriceFunction(rPrice, pPrice, productDetail, true, true);
        updatePrivateTipsTextView(productDetail);

        if (!this.productDetail.isbSupport()) {
            messageLabelView.setText(mMLHelper.getMultiStringLabelSafeLy(getString(R.string.tab_smart_chat), LanguageCodeConstants.label_message));
        } else {
            messageImage2View.setVisibility(View.GONE);
            messageImageView.setVisibility(View.VISIBLE);
            messageLabelView.setText(mMLHelper.getMultiStringLabelSafeLy(getString(R.string.label_contact), LanguageCodeConstants.label_contact));

            if (lottieProgressView != null) {
                if (lottieProgressView.isAnimating()) {
                    lottieProgressView.pauseAnimation();
                }
                lottieProgressView.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(productDetail.getDESCRIPTION())) {
            if (descriptionWebView != null)
                intWebView(productDetail.getDESCRIPTION());
        }

        // When the combined gallery is empty, newImgList is given an empty list, so the size()
        // calls below still have a list to read.
        if (productDetail.getNewAndFilmImages() == null || productDetail.getNewAndFilmImages().size() == 0) {
            productDetail.setNewImgList(new ArrayList<>());
        }
        // When film images exist, loadFilmImg is reset; otherwise the film activity views are
        // hidden.
        if (!CommonUtils.listIsEmpty(this.productDetail.getFilmImages())) {
            loadFilmImg = false;
        } else {
            actView.setVisibility(View.GONE);
            actList.setVisibility(View.GONE);
        }

        if (CommonUtils.listIsEmpty(this.productDetail.getNewAndFilmImages())) {
            logSentry();
        }
        // 图片轮播
        oneIndicator.setVisibility(View.GONE);
        // With a video, the image banner becomes INVISIBLE rather than GONE, so it keeps its
        // space. The video list is fetched separately. Picture and film buttons show plain counts
        // here.
        if ("HAVE_VIDEO".equals(this.productDetail.getIsHaveVideo())) {
            videoBanner.setVisibility(View.VISIBLE);
            initVideoBanner();
            videoBanner.setImageList(productDetail.getNewAndFilmImages());

            if (!CommonUtils.listIsEmpty(this.productDetail.getNewImgList())) {
                btn_view_picture.setVisibility(View.VISIBLE);
            } else {
                btn_view_picture.setVisibility(View.GONE);
            }
            if (!CommonUtils.listIsEmpty(this.productDetail.getFilmImages())) {
                btn_film_picture.setVisibility(View.VISIBLE);
            } else {
                btn_film_picture.setVisibility(View.GONE);
            }
            if (CommonUtils.listIsEmpty(this.productDetail.getNewImgList()) && CommonUtils.listIsEmpty(this.productDetail.getFilmImages())) {
                radio_group.setVisibility(View.GONE);
            } else {
                radio_group.setVisibility(View.VISIBLE);
            }
            videoView.setVisibility(View.VISIBLE);
            // These sizes are read even when the buttons are hidden, so both lists must be
            // non-null at this point.
            btn_view_picture.setText(String.valueOf(this.productDetail.getNewImgList().size()));
            btn_film_picture.setText(String.valueOf(this.productDetail.getFilmImages().size()));
            hasVideo = true;
            imageBannerView.setVisibility(View.INVISIBLE);
            mPresenter.getVideoList(productId);

        } else {
            hasVideo = false;
            if (!CommonUtils.listIsEmpty(this.productDetail.getNewImgList()) && (!CommonUtils.listIsEmpty(this.productDetail.getFilmImages()))) {
                radio_group.setVisibility(View.VISIBLE);
                btn_view_picture.setVisibility(View.VISIBLE);
                btn_film_picture.setVisibility(View.VISIBLE);
                // Without a video, the picture button shows a position style label, e.g. "1/4" for
                // four images.
                btn_view_picture.setText("1/" + this.productDetail.getNewImgList().size());
                btn_film_picture.setText(String.valueOf(this.productDetail.getFilmImages().size()));
            } else {
                radio_group.setVisibility(View.GONE);
                if (!CommonUtils.listIsEmpty(this.productDetail.getNewAndFilmImages())) {
                    imageBannerView.setBannerStyle(2);
                    if (this.productDetail.getNewAndFilmImages().size() == 1) {
                        // A single image shows oneIndicator instead of the banner's own indicator.
                        oneIndicator.setVisibility(View.VISIBLE);
                    }
                }
            }
            btn_view_video.setVisibility(View.GONE);
            btn_view_video_warehouse.setVisibility(View.GONE);
            video_warehouse_layout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            imageBannerView.setVisibility(View.VISIBLE);
            imageBannerView.setTag(productDetail.getNewAndFilmImages());
            imageBannerView.update(productDetail.getNewAndFilmImages());
        }
        changeStoreLayoutVisible(this.productDetail);
        if (this.productDetail.getProductInventoryResult() != null && this.productDetail.getProductInventoryResult().size() > 0) {
            // A default warehouse index outside the inventory list falls back to the first entry.
            // With 3 entries, an index of -1 or 5 selects entry 0.
            if ((this.productDetail.getDefaultWarehousePosition() >= 0) && (this.productDetail.getDefaultWarehousePosition() < this.productDetail.getProductInventoryResult().size())) {
                this.selectProductStoreCountry = this.productDetail.getProductInventoryResult().get(this.productDetail.getDefaultWarehousePosition());
            } else {
                this.selectProductStoreCountry = this.productDetail.getProductInventoryResult().get(0);
            }
            setPriceShow();
            setNoneTextLabel(countrySelectView, selectProductStoreCountry.getAreaEn());
            setInventory();

            // Shipping fields are filled only when a shipping method is already known and
            // inventory exists.
            if (shippingMethod != null) {
                if(selectCountry!=null){
                    shippingToView.setText(selectCountry.getNameEn());
                }
                shippingMethodView2.setText(shippingMethod.getLogisticNameShow());
                // For a new supplier version, the method's aging is shown as the delivery time.
                // Otherwise the presenter fetches the process time further down.
                if (newSupplierVersion) {
                    deliverTitle.setText(getString(R.string.label_estimated_delivery_true_time_));
                    delivery_warning.setVisibility(View.VISIBLE);
                    deliverTimeLabelView.setText(String.format(getString(R.string.label_day_s_format), shippingMethod.getAging()));
                }
                setProcessTimeStr();
                trackingInformationLabelView.setText(getString(R.string.label_available));
                shippingCostAmountLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getPrice());
                shippingCostServeLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getFirstFreight());
                lastCostServeLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getTailFreight());
                if (productTypeStyleSelectDialog != null) {
                    productTypeStyleSelectDialog.updateShippingMethod(shippingMethod.getLogisticName(), shippingMethod.getRemark());
                }

            }
        }

        updateAddToCartEnabled();

        // A Boolean tag on collectImageView makes this call run onCollectProduct if the detail
        // still shows the product as not collected. If it is already collected, the tag is only
        // cleared.
        if (collectImageView.getTag() instanceof Boolean) {
            if (this.productDetail.getIsCollect().equals("0")) {
                onCollectProduct();
            } else {
                collectImageView.setTag(null);
            }
        }

        if (TextUtils.isEmpty(this.productDetail.getShowUpdatePriceDate())) {
            tv_time.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(this.productDetail.getShowUpdatePriceDate());
        }
        //登录状态获取所属店铺
        if (UserDataManager.instance().bUserLogin()) {
            if (!TextUtils.isEmpty(productAction) && TextUtils.equals(productAction, "list"))
                showLoading();
            mPresenter.queryAllShop();
        }
        SPHelper.getSpHelper().saveProductDetail(productDetail);
        // Auto-jump one second after binding. jumpPath is reset to 0 before acting, so each jump
        // runs once. It acts only when logged in and while the activity is alive. 3 opens add to
        // cart, 4 goes to list, 5 clicks sample and 7 opens style selection.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed() || tabLayout == null) return;
                // 有些情况会自动跳转到list, addToCart, sample界面, 现在这里处理
                if (jumpPath == 3) {
                    jumpPath = 0;
                    if (UserDataManager.instance().bUserLogin())
                    onAddToCartClick();
                } else if (jumpPath == 4) {
                    jumpPath = 0;
                    if (UserDataManager.instance().bUserLogin())
                    goList();
                } else if (jumpPath == 5) {
                    jumpPath = 0;
                    if (UserDataManager.instance().bUserLogin())
                        sampleLayout.callOnClick();
                }else if (jumpPath == 7) {
                    jumpPath = 0;
                    if (UserDataManager.instance().bUserLogin())
                        onProductStyle();
                }
            }
        }, 1000);
        if(productTypeStyleSelectDialog!=null){
            productTypeStyleSelectDialog.setDetailData(productDetail);
        }
        skuView.setText(productDetail.getSKU());
        String propertyen = productDetail.getPROPERTYEN();
        // Strips one leading comma: ",Color,Size" becomes "Color,Size".
        if(!TextUtils.isEmpty(propertyen)&&propertyen.startsWith(",")){
            propertyen =  propertyen.replaceFirst(",", "");
        }
        productAttributesView.setText(propertyen);

        if (!newSupplierVersion) {
            mPresenter.getProductDetailProcessTime();
        }

        Integer isSetWhole = this.productDetail.getIsSetWhole();
        Integer isSellGood = this.productDetail.getWholesaleOff();

        // Dropship is always tab 0. The position 0 checks in the listeners depend on this order.
        tab = new ArrayList<>(3);
        tab.add(getString(R.string.label_dropship));

        // Multi prices are modified before the wholesale check below reads stanProducts.
        if ("1".equals(productDetail.getIsUnsold())) {
            ProductInfoManager.modifyMultiPrice(productDetail.getStanProducts());
        }

        // The wholesale tab needs wholesaleOff to be null, 0 or 100, and every non-null
        // stanProduct to have a non-empty cjWholesalePrice. One missing entry drops the tab. Null
        // entries are skipped, and an empty list still adds the tab.
        if (isSellGood == null || isSellGood == 0 || isSellGood == 100) {
            boolean flag = true;
            for (ProductDetailBean.ResultBean.StanProductsBean totalStandList : productDetail.getStanProducts()) {
                if (totalStandList == null) continue;
                if (totalStandList.getWholesalePrice() == null || CommonUtils.listIsEmpty(totalStandList.getWholesalePrice().getCjWholesalePrice())) {
                    flag = false;
                }
            }
            if (flag) {
                tab.add(getString(R.string.label_wholesale));
                initWhole();
                initSample();
            }
        }

        // The preorder tab needs isSetWhole == 1 and a non-empty tradePrice on every non-null
        // stanProduct.
        if (isSetWhole != null && isSetWhole == 1) {
            boolean flag = true;
            for (ProductDetailBean.ResultBean.StanProductsBean totalStandList : productDetail.getStanProducts()) {
                if (totalStandList == null) continue;
                //判断是否为空
                if (CommonUtils.listIsEmpty(totalStandList.getTradePrice())) {
                    flag = false;
                }
            }
            if (flag) {
                tab.add(getString(R.string.label_preorder_inventory));
                initPre();
            }
        }
        mPresenter.queryPlatformAuthor();
        // With only the dropship tab, both tab bars are hidden and the price list is not set up.
        if (tab.size() == 1) {
            typeTabLayout.setVisibility(View.GONE);
            rl_tabLayout2.setVisibility(View.GONE);
        } else {
            typeTabLayout.setVisibility(View.VISIBLE);
            initPriceRV();
            String[] strings = new String[tab.size()];
            for (int i = 0; i < tab.size(); i++) {
                strings[i] = tab.get(i);
            }

            TabViewHelper.getInstance(typeTabLayout).setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                @Override
                public void onSelectItem(int position) {
                    // Scrolls to the top even when the same tab is tapped again.
                    refreshScrollView.scrollTo(0, 0);
                    if (selectTabPosition1 == position) return;
                    // Mirrors the choice onto typeTabLayout2. The post runs after
                    // selectTabPosition1 is updated below, so the mirror's listener sees an equal
                    // position and returns instead of echoing back.
                    typeTabLayout2.post(new Runnable() {
                        @Override
                        public void run() {
                            if (typeTabLayout2 == null) return;
                            typeTabLayout2.getTabAt(selectTabPosition1).select();
                        }
                    });
                    selectTabPosition1 = position;
                    priceWholeLayout.setVisibility(position != 0 && showInquiry ? View.VISIBLE : View.GONE);
                    normalDetailLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    onShowShippingPrice.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    shippingPriceLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    wholeSpace.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
                    productStyleTypeLayout.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
                    addToCart.setText(getString(position == 0 ? R.string.label_bulk_purchase : R.string.label_add_to_cart));
                    priceRecycler.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                    // Sample views are hidden first and shown again only on the wholesale tab.
                    if (showSample){
                        sampleLayout.setVisibility(View.GONE);
                        sampleSpace.setVisibility(View.GONE);
                    }
                    // Tabs are matched by label, not index, because wholesale or preorder may be
                    // absent; preorder can be at index 1 or 2.
                    if (TextUtils.equals(tab.get(position), getString(R.string.label_wholesale))) {
                        tabKey = "?tabKey=wholesale";
                        boolean shouldShowHold = false;
                        // The hold column is shown when any price row has a non-empty original
                        // multi price.
                        for (ProductMultiPriceBean bean : cjWholesalePrice) {
                            if (bean != null && !TextUtils.isEmpty(bean.getMultiPriceOri())) {
                                shouldShowHold = true;
                                break;
                            }
                        }
                        multiPriceAdapter.setbShowHold(shouldShowHold);
                        multiPriceAdapter.setNewData(cjWholesalePrice);
                        // selectType is 0 for dropship, 1 for wholesale and 2 for preorder.
                        selectType = 1;
                        if (showSample){
                            sampleLayout.setVisibility(View.VISIBLE);
                            sampleSpace.setVisibility(View.VISIBLE);
                            wholeSpace.setVisibility(View.GONE);

                        }
                        listView2.setText(getString(R.string.label_buy_now));
                        listView2.setTextSize(14);

                        if (productTypeMultiPriceDialog != null) productTypeMultiPriceDialog.resetData();
                    } else if (TextUtils.equals(tab.get(position), getString(R.string.label_preorder_inventory))) {
                        tabKey = "?tabKey=stockUp";
                        boolean shouldShowHold = false;
                        for (ProductMultiPriceBean bean : tradePrice) {
                            if (bean != null && !TextUtils.isEmpty(bean.getMultiPriceOri())) {
                                shouldShowHold = true;
                                break;
                            }
                        }
                        multiPriceAdapter.setbShowHold(shouldShowHold);
                        multiPriceAdapter.setNewData(tradePrice);
                        selectType = 2;
                        listView2.setText(getString(R.string.label_buy_now));
                        listView2.setTextSize(14);
                        if (productTypeMultiPreDialog != null) productTypeMultiPreDialog.resetData();
                    } else {
                        tabKey = "?tabKey=shipping";
                        selectType = 0;
                        listView2.setText(getString(R.string.label_list));
                        listView2.setTextSize(14);
                    }

                }
            }).setTabString(strings).setSelectTextSize(14).setUnSelectTextSize(14).setTabindicatorFullWidth(true).setLabelTextPadding(0).build();
            // The second bar only forwards the selection to typeTabLayout, whose listener does all
            // the view updates.
            TabViewHelper.getInstance(typeTabLayout2).setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                @Override
                public void onSelectItem(int position) {
                    if (selectTabPosition1 == position) return;
                    typeTabLayout2.post(new Runnable() {
                        @Override
                        public void run() {
                            if (typeTabLayout == null) return;
                            typeTabLayout.getTabAt(position).select();
                        }
                    });
                }
            }).setTabString(strings).setSelectTextSize(14).setUnSelectTextSize(14).setTabindicatorFullWidth(true).setLabelTextPadding(0).build();
            // With three tabs, both bars switch to scrollable mode.
            if (tab.size() == 3) {
                typeTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                typeTabLayout2.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }


    }

}

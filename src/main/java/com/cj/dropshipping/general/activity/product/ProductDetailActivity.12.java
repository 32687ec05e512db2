package com.cj.dropshipping.general.activity.product;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.event.LoginEvent;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.ProductDetailShippingMethodEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDefaultCountryAndMethod;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailVideoListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.general.activity.order.zf.OrderZFMainTypeActivity;
import com.cj.dropshipping.general.activity.product.reviews.ProductReviewsListActivity;
import com.cj.dropshipping.general.dialog.owned.ProductTypeMultiPreDialog;
import com.cj.dropshipping.general.dialog.owned.ProductTypeMultiPriceDialog;
import com.cj.dropshipping.general.dialog.owned.ProductTypeStyleSelectDialog;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import com.cj.dropshipping.view.video.VideosImagesBanner;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter> implements ProductDetailContract.View {

    /**
     * 商品id
     */
    private String productId;

    /**
     * 推送id
     */
    private String pushId;

    /**
     * 商品信息bean
     */
    ProductDetailBean.ResultBean productDetail;

    /**
     * 登录之前传值跳转
     */
    private int jumpPath;

    private boolean newSupplierVersion;

    private ProductTypeStyleSelectDialog productTypeStyleSelectDialog;
    private ProductTypeMultiPriceDialog productTypeMultiPriceDialog;
    private ProductTypeMultiPreDialog productTypeMultiPreDialog;

    private List<LinkedHashMap<String, String>> styleTypeMapList;
    private int selectType;

    private List<ProductListMineStoreBean.ResultBean.ShoplistBean> shoplistBeans;
    private int lastSelectPosition;
    private CountryBean selectCountry;

    ImageView collectImageView;

    View radio_group;
    RadioButton btn_view_video;
    RadioButton btn_view_video_warehouse;
    ImageView iv_video_warehouse;
    TextView tv_video_warehouse;
    RadioButton btn_view_picture;
    RadioButton btn_film_picture;
    VideosImagesBanner videoBanner;
    Banner imageBannerView;

    TextView oneIndicator;
    View video_warehouse_layout;

    View collectResultLayout;

    TextView collectResultView;

    TextView platformSelectView;

    TextView countrySelectView;

    TextView shippingToView;

    TextView shippingMethodView2;

    TextView shippingCostAmountLabelView;

    TextView shippingCostServeLabelView;

    TextView lastCostServeLabelView;

    TextView deliverTimeLabelView;
    TextView noMethodSignView;

    TextView trackingInformationLabelView;

    TextView deliverTitle;
    ImageView delivery_warning;


    private List<ProductDetailVideoListBean.VideoList> showMarketVideoList = new ArrayList<>();
    private List<ProductDetailVideoListBean.VideoList> showWarehouseVideoList = new ArrayList<>();
    private ProductStoreInventoryPojo.DataBean selectProductStoreCountry;
    private String shopType = "Shopify";
    private boolean hasVideo = false;

    View priceLayoutTop;

    View priceLayoutFee;

    View videoView;
    private TranslateFreeBean shippingMethod;

    /**
     * The product is posted as a sticky event before ShippingMethodActivity starts, so the new
     * screen receives it on registration. An empty logistic name is passed when no method is
     * chosen yet. Nothing happens until the product detail has loaded.
     */
    public void onShippingMethod() {
        if (productDetail != null) {
            EventBus.getDefault().postSticky(new ProductDetailShippingMethodEvent(productDetail));
            ShippingMethodActivity.startActivityInstance(this, null, selectProductStoreCountry

                    , shippingMethod == null ? "" : shippingMethod.getLogisticName(), lastSelectPosition, CommonUtils.removeErpTag(shopType), selectCountry, null);
        }
    }

    public void getDefaultShippingMethod() {
        // A default is requested only when a warehouse and the product are known and no method is
        // set yet. This keeps a method picked through the sticky TranslateFreeBean event from
        // being replaced by a default.
        if (selectProductStoreCountry != null && productDetail != null && shippingMethod == null) {
            mPresenter.getDefaultCountry(selectProductStoreCountry, getShippingFrom(), productDetail, CommonUtils.removeErpTag(shopType), lastSelectPosition, "");
        }
    }


    @Override
    public void showDefaultCountryAndMethod(ProductDefaultCountryAndMethod productDefaultCountryAndMethod) {
        if (productDefaultCountryAndMethod.getProductStoreCountry() == null) {
            return;
        }
        // A default applies only when its warehouse area still matches the current selection. A
        // reply for a warehouse the user has since left is dropped, so a late response cannot
        // overwrite a newer choice.
        if (TextUtils.equals(selectProductStoreCountry.getAreaId(), productDefaultCountryAndMethod.getProductStoreCountry().getAreaId())) {
            this.shippingMethod = productDefaultCountryAndMethod.getDefaultMethod();
            this.selectCountry = productDefaultCountryAndMethod.getDefaultCountry();
            shippingToView.setText(selectCountry.getNameEn());
            shippingMethodView2.setText(shippingMethod.getLogisticNameShow());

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
                productTypeStyleSelectDialog.updateShopTypeView(shopType);
            }
            this.setNoneTextLabel(countrySelectView, this.selectProductStoreCountry.getAreaEn());
            setInventory();
            updateAddToCartEnabled();
            priceLayoutTop.setVisibility(View.VISIBLE);
            priceLayoutFee.setVisibility(View.VISIBLE);
            noMethodSignView.setVisibility(View.GONE);
        }
    }

    /**
     * Sticky subscription: a TranslateFreeBean posted while this activity is not registered is
     * still delivered on registration. Only events with translate aim 0 are handled. Others are
     * left untouched, including their sticky copy.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(TranslateFreeBean translateFreeBean) {
        if (translateFreeBean.getTranslateAim() == 0) {
            // When no method name was shown before this event, the style dialog is put back to
            // lastSelectPosition.
            if (TextUtils.isEmpty(shippingMethodView2.getText().toString().trim())) {
                if (productTypeStyleSelectDialog != null) {
                    productTypeStyleSelectDialog.resetSelectPosition(lastSelectPosition);
                }
            }
            // The event is removed before it is handled, so the same selection is not delivered
            // again to a subscriber that registers later.
            EventBus.getDefault().removeStickyEvent(translateFreeBean);
            // The warehouse from the event is stored before setPriceShow and setNoneTextLabel run,
            // so both see the new selection.
            this.selectProductStoreCountry = translateFreeBean.getShippingFrom();
            setPriceShow();
            this.shippingMethod = translateFreeBean;
            mPresenter.setLastMethod(shippingMethod.getLogisticName());
            this.selectCountry = translateFreeBean.getSelectCountry();
            // selectCountry comes straight from the event and is dereferenced here, so the event
            // must carry a country.
            mPresenter.setLastCountry(selectCountry.getId());
            shopType = translateFreeBean.getShopType();
            platformSelectView.setText(shopType);
            shippingToView.setText(selectCountry.getNameEn());
            shippingMethodView2.setText(shippingMethod.getLogisticNameShow());

            if (newSupplierVersion) {
                deliverTitle.setText(getString(R.string.label_estimated_delivery_true_time_));
                delivery_warning.setVisibility(View.VISIBLE);
                deliverTimeLabelView.setText(String.format(getString(R.string.label_day_s_format), shippingMethod.getAging()));
            }

            trackingInformationLabelView.setText(getString(R.string.label_available));
            shippingCostAmountLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getPrice());
            shippingCostServeLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getFirstFreight());
            lastCostServeLabelView.setText(getString(R.string.label_dollar) + shippingMethod.getTailFreight());
            if (productTypeStyleSelectDialog != null) {
                productTypeStyleSelectDialog.updateShippingMethod(shippingMethod.getLogisticName(), shippingMethod.getRemark());
                productTypeStyleSelectDialog.updateShopTypeView(shopType);
            }
            this.setNoneTextLabel(countrySelectView, this.selectProductStoreCountry.getAreaEn());
            setInventory();
            updateAddToCartEnabled();
            // Unlike showDefaultCountryAndMethod, this path calls onShopTypeChangedStatus, because
            // the event can change shopType.
            onShopTypeChangedStatus();
            priceLayoutTop.setVisibility(View.VISIBLE);
            priceLayoutFee.setVisibility(View.VISIBLE);
            noMethodSignView.setVisibility(View.GONE);
        }
    }


    /**
     * 添加商品清单
     */
    public void goList() {
        if (!UserDataManager.instance().bUserLogin()) {
            UserDataManager.instance().startLoginActivity(this);
            // jumpPath records which action asked for login: 4 here, 2 for consultation, 7 for
            // multi-type style selection.
            jumpPath = 4;
            return;
        }
        // The detail may still be loading, or the activity may be closing, when this is tapped.
        if (this.isFinishing() || this.isDestroyed() || productDetail == null) {
            return;//防止崩溃
        }
        // selectType 1 and 2 open the multi-price or multi-pre dialog with enter type 3, creating
        // it on first use. Only other types go on to the warehouse check and the store dialog.
        if (selectType == 1) {
            if (productTypeMultiPriceDialog == null) {
                initProductMultiDialog();
            }
            productTypeMultiPriceDialog.setEnterType(3);
            productTypeMultiPriceDialog.showLabelsBottomDialog();
            return;
        } else if (selectType == 2) {
            if (productTypeMultiPreDialog == null) {
                initProductMultiPreDialog();
            }
            productTypeMultiPreDialog.setEnterType(3);
            productTypeMultiPreDialog.showLabelsBottomDialog();
            return;
        }
        if (selectProductStoreCountry == null) {
            ToastHelper.warningWithicon(getString(R.string.toast_there_is_no_shipping_warehouse_available));
            return;
        }
        if (productDetail != null && shoplistBeans != null) {
            showSelectStoreDialog();
        } else if (productDetail == null) {
            ToastHelper.warningWithicon(getString(R.string.suggest_product_detail_null));
            return;
        }
    }

    public void onProductConsultationLayout() {
        if (productDetail != null) {
            if (UserDataManager.instance().bUserLogin()) {
                ProductCommentReplyActivity.startInstanceActivity(ProductDetailActivity.this, productDetail);
            } else {
                UserDataManager.instance().startLoginActivity(this);
                jumpPath = 2;
            }
        }
    }

    public void onProductStyle() {
        if (productDetail == null) return;

        // Login is required for the multi-type dialogs. The normal style dialog opens without it.
        if (selectType == 1) {
            if (!UserDataManager.instance().bUserLogin()) {
                jumpPath = 7;
                UserDataManager.instance().startLoginActivity(this);
                return;
            }
            if (productTypeMultiPriceDialog == null) {
                initProductMultiDialog();
            }
            productTypeMultiPriceDialog.setEnterType(1);
            productTypeMultiPriceDialog.showLabelsBottomDialog();
            return;
        } else if (selectType == 2) {
            if (!UserDataManager.instance().bUserLogin()) {
                jumpPath = 7;
                UserDataManager.instance().startLoginActivity(this);
                return;
            }
            if (productTypeMultiPreDialog == null) {
                initProductMultiPreDialog();
            }
            productTypeMultiPreDialog.setEnterType(1);
            productTypeMultiPreDialog.showLabelsBottomDialog();
            return;
        }

        if (productTypeStyleSelectDialog == null) {
            // The list is made non-null before the dialog is built.
            if (styleTypeMapList == null) {
                styleTypeMapList = new ArrayList<>();
            }
            initProductTypeStyleSelectDialog();
        }
        // setShowCNWarehouse gets true when the selected warehouse's area id is "1", and also when
        // no warehouse is selected yet.
        if (selectProductStoreCountry != null && productTypeStyleSelectDialog != null) {
            productTypeStyleSelectDialog.setShowCNWarehouse("1".equals(selectProductStoreCountry.getAreaId()));
        }
        if (selectProductStoreCountry == null) {
            productTypeStyleSelectDialog.setShowCNWarehouse(true);
        }
        productTypeStyleSelectDialog.showLabelsBottomDialog();
    }

    /**
     * 点击收藏商品按钮
     */
    public void onCollectProduct() {
        // The tag is set before the login check, so it stays true if login is required. It is
        // cleared to null on collect or delete success.
        collectImageView.setTag(true);
        if (!UserDataManager.instance().bUserLogin()) {
            UserDataManager.instance().startLoginActivity(this);
            return;
        }
        if (productDetail != null) {
            // isbCollect is a Boolean, and null counts as not collected. Collected products ask
            // for confirmation before deletion. Uncollected ones are collected at once.
            if (productDetail.isbCollect() != null && productDetail.isbCollect()) {
                NormalRemindDialog.getInstance(this).initDialog(getString(R.string.common_label_my_product_cancel_like)).setClickButtonLabel("Cancel", "Delete").setCancelAble(true).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        mPresenter.delWishProductById();
                    }
                }).show();
                return;
            }
            mPresenter.collectProduct(productDetail.getID(), pushId, "");
            wishlistRecord();
        }


    }

    @Override
    public void showDelWishProductSucc() {
        // The reply can arrive after the activity has finished. It is ignored then.
        if (productDetail != null && collectImageView != null && !isFinishing() && !isDestroyed()) {
            productDetail.setbCollect(false);
            collectImageView.setTag(null);
            collectImageView.setImageResource(R.mipmap.common_ic_product_my_no);
            ToastHelper.normal("Deleted Successfully");
        }
    }

    public void goProduceReviewDetail() {
        if (!TextUtils.isEmpty(productId) && productDetail != null) {
            ProductReviewsListActivity.startActivityInstance(ProductDetailActivity.this, productId, productDetail.getCommentCount());
        }
    }


    @Override
    public void showCollectSucceed() {
        // The product is marked collected first, and then the non-default wishlists are fetched.
        if (!isFinishing() && !isDestroyed()) {
            productDetail.setbCollect(true);
            collectImageView.setTag(null);
            collectImageView.setImageResource(productDetail.isbCollect() != null && productDetail.isbCollect() ? R.mipmap.common_ic_product_my_yes : R.mipmap.common_ic_product_my_no);
            if (productDetail.isbCollect() != null && productDetail.isbCollect()) {
                mPresenter.getAllWishlistFavNonDefault();
                return;
            }
            collectResultLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (collectResultLayout != null && collectResultView != null) {
                        collectResultLayout.setVisibility(View.VISIBLE);

                        collectResultView.setText(productDetail.isbCollect() != null && productDetail.isbCollect() ? mMLHelper.getMultiStringLabelSafeLy(getString(R.string.label_added_to_wishlist), LanguageCodeConstants.label_added_to_wishlist) : mMLHelper.getMultiStringLabelSafeLy(getString(R.string.label_cancelled), LanguageCodeConstants.label_cancelled));
                        collectResultLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (collectResultLayout != null) {
                                    collectResultLayout.setVisibility(View.GONE);
                                }
                            }
                        }, 1000);
                    }
                }
            }, 500);
        }


    }

    @Override
    public void setVideo(ProductDetailVideoListBean productDetailVideoListBean) {
        List<ProductDetailVideoListBean.VideoList> videoList = productDetailVideoListBean.getShowVideoList();
        // Both lists are reset on every call, so videos from an earlier load do not remain when
        // the new result has none.
        showMarketVideoList = new ArrayList<>();
        showWarehouseVideoList = new ArrayList<>();
        if (videoList != null && videoList.size() > 0) {
            // Volume keys adjust the media stream while videos can play.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            showMarketVideoList = productDetailVideoListBean.getShowMarketVideoList();
            showWarehouseVideoList = productDetailVideoListBean.getShowWarehouseVideoList();
            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showWarehouseVideoList)) {
                btn_view_video_warehouse.setVisibility(View.VISIBLE);
                // The warehouse tab is checked and labelled with index 1 and the list size only
                // when there are no market videos. For example, 3 warehouse videos format as index
                // 1 of 3. Video types 3 and 4 choose the quality-inspection or packing caption.
                // Other types leave the overlay as it was.
                if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showMarketVideoList)) {
                    btn_view_video_warehouse.setChecked(true);
                    btn_view_video_warehouse.setText(String.format(getString(R.string.label_index_hold), 1, showWarehouseVideoList.size()));
                    ProductDetailVideoListBean.VideoList showWarehouseVideo = showWarehouseVideoList.get(0);
                    if (showWarehouseVideo.getVideoType() == 3) {
                        video_warehouse_layout.setVisibility(View.VISIBLE);
                        iv_video_warehouse.setImageResource(R.mipmap.ic_product_video_ware1);
                        tv_video_warehouse.setText(getString(R.string.text_quality_inspection_video));
                    } else if (showWarehouseVideo.getVideoType() == 4) {
                        video_warehouse_layout.setVisibility(View.VISIBLE);
                        iv_video_warehouse.setImageResource(R.mipmap.ic_product_video_ware2);
                        tv_video_warehouse.setText(getString(R.string.text_packing_video));
                    }
                }
            } else {
                btn_view_video_warehouse.setVisibility(View.GONE);
                video_warehouse_layout.setVisibility(View.GONE);
            }
            // Market videos take precedence. Their tab is checked, the warehouse tab shows only
            // its count (for example "2"), and the warehouse overlay is hidden.
            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showMarketVideoList)) {
                btn_view_video.setVisibility(View.VISIBLE);
                btn_view_video.setChecked(true);
                btn_view_video.setText(String.format(getString(R.string.label_index_hold), 1, showMarketVideoList.size()));
                btn_view_video_warehouse.setText(String.valueOf(showWarehouseVideoList.size()));
                video_warehouse_layout.setVisibility(View.GONE);
            } else {
                btn_view_video.setVisibility(View.GONE);
            }
            // productDetail is dereferenced in both branches, so setVideo must only run after the
            // product detail has loaded.
            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewImgList())) {
                btn_view_picture.setVisibility(View.VISIBLE);
            }
            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getFilmImages())) {
                btn_film_picture.setVisibility(View.VISIBLE);
            }
            // With no product or film pictures, the tab bar is shown only when both video kinds
            // exist to switch between.
            if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewImgList()) && com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getFilmImages())) {
                radio_group.setVisibility(View.GONE);
                if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showMarketVideoList) && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showWarehouseVideoList)) {
                    radio_group.setVisibility(View.VISIBLE);
                }
            } else {
                radio_group.setVisibility(View.VISIBLE);
            }
            videoView.setVisibility(View.VISIBLE);
            hasVideo = true;
            videoBanner.setVideoList(videoList);
            // Each video whose URL the banner does not know yet is resolved through the presenter.
            // showVideoPath fills it in by video id.
            for (ProductDetailVideoListBean.VideoList data : videoList) {
                if (TextUtils.isEmpty(videoBanner.getVideoUrl(data))) {
                    getVideoPlayUrl(data.getVideoId());
                }
            }
        } else {
            // Without video the image banner is used. Tabs appear only when both product images
            // and film images exist. Otherwise a single combined list is shown, with oneIndicator
            // for exactly one image.
            videoBanner.setVisibility(View.GONE);
            imageBannerView.setVisibility(View.VISIBLE);
            hasVideo = false;
            btn_view_video.setVisibility(View.GONE);
            btn_view_video_warehouse.setVisibility(View.GONE);
            video_warehouse_layout.setVisibility(View.GONE);
            btn_view_picture.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewImgList()) && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getFilmImages())) {
                radio_group.setVisibility(View.VISIBLE);
                btn_view_picture.setVisibility(View.VISIBLE);
                btn_film_picture.setVisibility(View.VISIBLE);
                btn_view_picture.setChecked(true);
            } else {
                radio_group.setVisibility(View.GONE);
                if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewAndFilmImages())) {
                    // numeric indicator style
                    imageBannerView.setBannerStyle(2);
                    if (productDetail.getNewAndFilmImages().size() == 1) {
                        oneIndicator.setVisibility(View.VISIBLE);
                    }
                }
            }
            imageBannerView.setTag(productDetail.getNewAndFilmImages());
            imageBannerView.update(productDetail.getNewAndFilmImages());
        }
    }

    public void getVideoPlayUrl(String videoId) {
        // The banner is marked as fetching before the request, so it can show a waiting state
        // until showVideoPath arrives.
        videoBanner.onGetVideoUrlStatus();
        mPresenter.getVideoPath(videoId);
    }

    @Override
    public void showVideoPath(String videoId, String data) {
        videoBanner.setVideoUrl(videoId, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Login from any action reloads the page, so login-dependent state is fetched again.
        if (event != null) {
            reload();
        }
    }

    /**
     * Sticky, so a payment success posted while another screen is in front still reaches this
     * page. It is removed so it is handled once. selectType 0, 1 and 2 open order tab 1, 4 and 2.
     * Any value closes this page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            if (selectType == 0) {
                OrderZFMainTypeActivity.startInstanceActivity(ProductDetailActivity.this, 1);
            } else if (selectType == 1) {
                OrderZFMainTypeActivity.startInstanceActivity(ProductDetailActivity.this, 4);
            } else if (selectType == 2) {
                OrderZFMainTypeActivity.startInstanceActivity(ProductDetailActivity.this, 2);
            }
            finish();
        }
    }

}

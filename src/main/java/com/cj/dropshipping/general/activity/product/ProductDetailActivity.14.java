package com.cj.dropshipping.general.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.ChatAgentProductEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailVideoListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.ChatAgentInfo;
import com.cj.dropshipping.general.dialog.owned.ProductTypeMultiPreDialog;
import com.cj.dropshipping.general.dialog.owned.ProductTypeMultiPriceDialog;
import com.cj.dropshipping.general.dialog.owned.ProductTypeStyleSelectDialog;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import com.cj.dropshipping.view.video.VideosImagesBanner;
import com.cj.order.dataCore.request.SaveShopCartRequest;
import com.cj.order.ui.fragment.cart.CartProductNewFragment;
import com.facebook.CallbackManager;
import com.youth.banner.Banner;
import com.youth.banner.view.BannerViewPager;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.event.HomeActionEvent;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.ui.dialog.ProductVideoImgDialog;
import moudle.cj.common.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter>
                    implements ProductDetailContract.View {
  private String productId;
  Banner imageBannerView;
  VideosImagesBanner videoBanner;
  RadioButton btn_view_video;
  RadioButton btn_view_picture;
  RadioButton btn_film_picture;
  TextView addToCart;
  ProductDetailBean.ResultBean productDetail;
  private List<ProductDetailVideoListBean.VideoList> showMarketVideoList = new ArrayList<>();
  private List<ProductDetailVideoListBean.VideoList> showWarehouseVideoList = new ArrayList<>();
  private int selectType;

  private List<LinkedHashMap<String, String>> styleTypeMapList;
  private boolean hasVideo = false;
  private ProductTypeMultiPriceDialog productTypeMultiPriceDialog;
  private ProductTypeMultiPreDialog productTypeMultiPreDialog;
  private int lastSelectPosition;
  private ProductTypeStyleSelectDialog productTypeStyleSelectDialog;
  private int productAmount;
  private String recommendationId;
  private int jumpPath;
  private CallbackManager callbackManager;
  ImageView messageImageView;
  ImageView messageImage2View;
  LottieAnimationView lottieProgressView;

  @Override
  protected boolean getIsNeedFixThemeBar() {
    return false;
  }

  @Override
  protected boolean getIsNeedStatusBarShade() {
    return true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    imageBannerView.stopAutoPlay();
    videoBanner.pause();
  }

  /**
   * Banners and the animation are released before super; EventBus is unregistered last, so no
   * sticky event reaches the views after teardown begins.
   */
  @Override
  protected void onDestroy() {
    if (imageBannerView != null) {
      imageBannerView.releaseBanner();
    }
    if (videoBanner != null) {
      videoBanner.release();
    }
    // Only a running animation is paused.
    if (lottieProgressView != null&&lottieProgressView.isAnimating()) {
      lottieProgressView.pauseAnimation();
    }
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  public static void startInstanceActivity(
          Activity activity, String productId, ViewProductHistoryBean viewProductHistoryBean) {
    startInstanceActivity(activity, productId, viewProductHistoryBean, false);
  }

  public static void startInstanceActivity(
          Activity activity, String productId, ViewProductHistoryBean viewProductHistoryBean, String pushId) {
    // This resolves to the five-argument startInstanceActivity3, so pushId travels under
    // "KEY_RECOMMENDATION_ID", not "KEY_PUSH_ID", and closeMineSelfWhenOpenSame is false.
    startInstanceActivity3(activity, productId, viewProductHistoryBean,false, pushId);
  }
  /**
   * Store launches flag the intent as entered from a product list and pass the store flag through.
   */
  public static void startInstanceActivityFromStoreActivity(
          Activity activity,
          String productId,
          ViewProductHistoryBean viewProductHistoryBean,boolean bFromPorductListActivity) {
    if (!TextUtils.isEmpty(productId)) {
      if (viewProductHistoryBean != null) {
        com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveHistoryViewProduct(viewProductHistoryBean);
      }
      Intent intent =
              new Intent(activity, ProductDetailActivity.class)
                      .putExtra(START_ACTIVITY_INTENT, productId)
                      .putExtra("START_ACTIVITY_INTENT_ENTER_FROM_TH_PRODUCT_LIST",true)
                      .putExtra("FROM_STORE_ACTIVITY",bFromPorductListActivity);
      activity.startActivity(intent);
    }
  }

  public static void startInstanceActivity(
          Activity activity,
          String productId,
          ViewProductHistoryBean viewProductHistoryBean,
          boolean closeMineSelfWhenOpenSame) {
    startInstanceActivity(activity, productId, viewProductHistoryBean, closeMineSelfWhenOpenSame, null);
  }

  public static void startInstanceActivity(
          Activity activity,
          String productId,
          ViewProductHistoryBean viewProductHistoryBean,
          boolean closeMineSelfWhenOpenSame,
          String pushId) {
    // A null or empty productId opens nothing and records no history.
    if (!TextUtils.isEmpty(productId)) {
      // History is saved before the screen starts, and only when a bean is given.
      if (viewProductHistoryBean != null) {
        com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveHistoryViewProduct(viewProductHistoryBean);
      }
      Intent intent =
              new Intent(activity, ProductDetailActivity.class)
                      .putExtra(START_ACTIVITY_INTENT, productId)
                      .putExtra("KEY_PUSH_ID", pushId)
                      .putExtra("START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME", closeMineSelfWhenOpenSame);

      activity.startActivity(intent);
    }
  }
  public static void startInstanceActivity2(
          Activity activity,
          String productId,
          ViewProductHistoryBean viewProductHistoryBean,
          boolean closeMineSelfWhenOpenSame,
          boolean bundle2Flag,
          String pushId) {
    if (!TextUtils.isEmpty(productId)) {
      if (viewProductHistoryBean != null) {
        com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveHistoryViewProduct(viewProductHistoryBean);
      }
      Intent intent =
              new Intent(activity, ProductDetailActivity.class)
                      .putExtra(START_ACTIVITY_INTENT, productId)
                      .putExtra(START_ACTIVITY_INTENT_BUNDLE2, bundle2Flag)
                      .putExtra("KEY_PUSH_ID", pushId)
                      .putExtra("START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME", closeMineSelfWhenOpenSame);

      activity.startActivity(intent);
    }
  }

  public static void startInstanceActivity3(
          Activity activity,
          String productId,
          ViewProductHistoryBean viewProductHistoryBean,
          boolean closeMineSelfWhenOpenSame,
          boolean bundle2Flag,
          String pushId) {
    // This variant is the only one that also marks the product with "is_safe_product".
    if (!TextUtils.isEmpty(productId)) {
      if (viewProductHistoryBean != null) {
        com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveHistoryViewProduct(viewProductHistoryBean);
      }
      Intent intent =
              new Intent(activity, ProductDetailActivity.class)
                      .putExtra("is_safe_product", true)
                      .putExtra(START_ACTIVITY_INTENT, productId)
                      .putExtra(START_ACTIVITY_INTENT_BUNDLE2, bundle2Flag)
                      .putExtra("KEY_PUSH_ID", pushId)
                      .putExtra("START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME", closeMineSelfWhenOpenSame);

      activity.startActivity(intent);
    }
  }
  public static void startInstanceActivity3(
          Activity activity,
          String productId,
          ViewProductHistoryBean viewProductHistoryBean,
          boolean closeMineSelfWhenOpenSame,
          String recommendationId) {
    if (!TextUtils.isEmpty(productId)) {
      if (viewProductHistoryBean != null) {
        com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveHistoryViewProduct(viewProductHistoryBean);
      }
      Intent intent =
              new Intent(activity, ProductDetailActivity.class)
                      .putExtra(START_ACTIVITY_INTENT, productId)
                      .putExtra("KEY_RECOMMENDATION_ID", recommendationId)
                      .putExtra("START_ACTIVITY_INTENT_CLOSE_MINE_SELF_WHEN_OPEN_SAME", closeMineSelfWhenOpenSame);

      activity.startActivity(intent);
    }
  }
  /**
   * Splash launches save no history and mark the intent with START_FOR_SPLASH_SCHEME = 1.
   */
  public static void startActivityInstanceForSplash(
          Activity activity, String productId) {
    if (!TextUtils.isEmpty(productId)) {
      Intent intent =
              new Intent(activity, ProductDetailActivity.class)
                      .putExtra("START_FOR_SPLASH_SCHEME", 1)
                      .putExtra(START_ACTIVITY_INTENT, productId);
      activity.startActivity(intent);
    }
  }

  public void onPictureViewBtnClick(View view) {
    if (productDetail == null) return;
    if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewImgList())) return;

    // With video the video banner handles paging; otherwise item 1 of the image banner's pager
    // shows the first picture.
    if (hasVideo) {
      videoBanner.showPicture();
    } else {
      ((BannerViewPager) imageBannerView.findViewById(R.id.bannerViewPager)).setCurrentItem(1);
    }
    btn_view_picture.setChecked(true);
  }

  public void onPictureFilmViewBtnClick(View view) {
    if (productDetail == null) return;
    if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getFilmImages())) return;

    if (hasVideo) {
      // Film images are addressed by the count of regular images plus videos, e.g. 4 images and 2
      // videos give position 6.
      videoBanner.showPicturePosition(productDetail.getNewImgList().size() + videoBanner.getVideo().size());
    } else {
      ((BannerViewPager) imageBannerView.findViewById(R.id.bannerViewPager))
              .setCurrentItem(1+ productDetail.getNewImgList().size());
    }
    btn_film_picture.setChecked(true);
  }

  public void onVideoViewBtnClick(View view) {
    if (productDetail == null) return;
    // The guard looks at the image lists, not the video list; the label shows position 1 of the
    // market videos, e.g. "1/3".
    if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewAndFilmImages())) return;
    btn_view_video.setChecked(true);
    btn_view_video.setText(String.format(getString(R.string.label_index_hold), 1, showMarketVideoList.size()));
    videoBanner.showVideo();
    videoBanner.play();
  }

  public void onHIntBtnClick(View view) {
    if (productDetail == null) return;
    if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewAndFilmImages())) return;

    // Each flag tells the dialog whether that media kind has at least one entry.
    ProductVideoImgDialog.getInstance(this)
                    .initDialog("")
                    .setContent(!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showMarketVideoList),
                            !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(showWarehouseVideoList),
                            !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewImgList()),
                            !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getFilmImages()))
                    .show();
  }

  public void onCartClick() {
    if (UserDataManager.instance().bUserLogin()) {
      // Posted sticky so the cart fragment still gets the event if it is created after this call.
      EventBus.getDefault().postSticky(new HomeActionEvent(CartProductNewFragment.class.getName(), this.selectType));
      // Tab 3 of the main screen is the one that shows the cart.
      ARouter.getInstance().build("/app/main/MainActivity").withInt("TAB_INDEX", 3).navigation();
    } else {
      UserDataManager.instance().startLoginActivity(this);
      // Records which action started the login; add to cart records 3 instead.
      jumpPath = 6;
    }
  }

  public void onAddToCartClick() {
    if (!UserDataManager.instance().bUserLogin()) {
      UserDataManager.instance().startLoginActivity(this);
      jumpPath = 3;
      return;
    }
    if (productDetail == null) return;
    // selectType picks the dialog: 1 the multi-price one, 2 the multi-pre one, anything else the
    // style selector.
    if (selectType == 1) {
      // Each dialog is built once on first use and reused afterwards.
      if (productTypeMultiPriceDialog == null) {
        initProductMultiDialog();
      }
      productTypeMultiPriceDialog.setEnterType(2);
      productTypeMultiPriceDialog.showLabelsBottomDialog();
    } else if (selectType == 2) {
      if (productTypeMultiPreDialog == null) {
        initProductMultiPreDialog();
      }
      productTypeMultiPreDialog.setEnterType(2);
      productTypeMultiPreDialog.showLabelsBottomDialog();
    } else {
      if (productTypeStyleSelectDialog == null) {
        // The style dialog is initialised only after this list is non-null; it may be empty.
        if (styleTypeMapList == null) {
          styleTypeMapList = new ArrayList<>();
        }
        initProductTypeStyleSelectDialog();
      }
      productTypeStyleSelectDialog.showLabelsBottomDialog(
              true,
              new ProductTypeStyleSelectDialog.ItemClickListener() {
                @Override
                public void onConfirmItemClick() {
                    // Login is checked again because it can change while the dialog is open.
                    if (!UserDataManager.instance().bUserLogin()) {
                        UserDataManager.instance().startLoginActivity(ProductDetailActivity.this);
                        return;
                    }
                  // Guards the index into getStanProducts(); a negative or stale position adds
                  // nothing to the cart.
                  if (lastSelectPosition >= 0
                          && lastSelectPosition < productDetail.getStanProducts().size()) {
                    ProductDetailBean.ResultBean.StanProductsBean bean =
                            productDetail.getStanProducts().get(lastSelectPosition);
                    if (bean == null) return;
                    SaveShopCartRequest request = new SaveShopCartRequest();
                    request.setProductId(productId);
                    request.setType(1);
                    SaveShopCartRequest.BeanInfo beanInfo = new SaveShopCartRequest.BeanInfo();
                    beanInfo.setQuantity(productAmount);
                    beanInfo.setId(bean.getID());
                    // The request always carries a single variant with quantity productAmount.
                    List<SaveShopCartRequest.BeanInfo> vidListParams = new ArrayList<>(1);
                    vidListParams.add(beanInfo);
                    request.setVidListParams(vidListParams);
                    mPresenter.addToCart(request, recommendationId);
                  }
                }
              });
    }
  }

  public class  WebAppInterface {
    Context mContext;


    WebAppInterface(Context c) {
      mContext = c;
    }

    /**
     * WebView calls this from JavaScript on a background thread, not the main thread.
     */
    @JavascriptInterface
    public void onImageClicked(String imageUrl) {
      ImagePreviewActivity.startImagePreviewActivity(ProductDetailActivity.this, imageUrl, "", true);
    }
    /**
     * Private, so JavaScript cannot call it; only the marked methods are exposed.
     */
    private void downloadImage(String imageUrl) {
      new DownloadImageTask().execute(imageUrl);
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
      @Override
      protected Bitmap doInBackground(String... urls) {
        String imageUrl = urls[0];
        Bitmap bitmap = null;
        try {
          // Any failure to open or decode the URL leaves bitmap null, and onPostExecute then saves
          // nothing and shows no toast.
          bitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
        } catch (Exception e) {
          e.printStackTrace();
        }
        return bitmap;
      }

      @Override
      protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
          // 保存图片到相册
          saveImage(bitmap);
        }
      }

      private void saveImage(Bitmap bitmap) {
        // 保存图片到相册
        String savedImageURL = MediaStore.Images.Media.insertImage(
                mContext.getContentResolver(),
                bitmap,
                "Downloaded Image",
                "Image downloaded from WebView"
        );
        // insertImage returns null when the gallery write fails.
        if (savedImageURL != null) {
          // 图片保存成功
          Toast.makeText(mContext, "Image saved to gallery", Toast.LENGTH_SHORT).show();
        } else {
          // 图片保存失败
          Toast.makeText(mContext, "Failed to save image", Toast.LENGTH_SHORT).show();
        }
      }
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The Facebook callback manager only exists once a Facebook flow has been set up; otherwise
      // results go straight to super.
      if (callbackManager != null) {
          callbackManager.onActivityResult(requestCode, resultCode, data);
      }
      super.onActivityResult(requestCode, resultCode, data);
  }

    /**
     * The button is enabled unconditionally.
     */
    private void updateAddToCartEnabled() {
      addToCart.setEnabled(true);
  }
  private ProductStoreInventoryPojo.DataBean selectProductStoreCountry;


  /**
   * Null until a store country has been selected.
   */
  public ProductStoreInventoryPojo.DataBean getProductSelectStoreCountry() {
    return selectProductStoreCountry;
  }

  /**
   * Returns null until a store country has been selected.
   */
  public List<ProductStoreInventoryPojo.DataBean> getVariantStoreCountryList() {
    if (selectProductStoreCountry != null) {
      return mPresenter.getVariantStoreInventory(selectProductStoreCountry, true);
    }
    return null;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // super must run before the clear, so whatever the base class writes into outState is dropped
    // as well as this class's own state.
    super.onSaveInstanceState(outState);
    // Drop the saved state so the activity is not restored from it
    outState.clear();
  }
  private boolean showAgent;

  /**
   * Sticky delivery replays the last event when this activity registers, so the agent badge is set
   * even if the event was posted before it opened.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEvent(ChatAgentProductEvent event) {
    // Reset on every event, so only a logged-in, online agent with an avatar leaves it true.
    showAgent = false;
    if (!UserDataManager.instance().bUserLogin()) {
      messageImage2View.setVisibility(View.GONE);
      lottieProgressView.setVisibility(View.GONE);
      lottieProgressView.pauseAnimation();
      messageImageView.setVisibility(View.VISIBLE);
      return;
    }
    if (event != null) {
      ChatAgentInfo agentInfo = event.getAgentInfo();
      // A product with isbSupport leaves the message icons exactly as they were.
      if (productDetail != null && productDetail.isbSupport()) return;
      if (agentInfo != null) {
        if (agentInfo.isOnline()) {
          // An online agent without an avatar changes no view; only showAgent stays false.
          if (!TextUtils.isEmpty(agentInfo.getAvatar())) {
            showAgent = true;
            ImageLoader.loadOssCircleImage(this, agentInfo.getAvatar(), messageImage2View);
            messageImage2View.setVisibility(View.VISIBLE);
            lottieProgressView.setVisibility(View.VISIBLE);
            lottieProgressView.playAnimation();
            messageImageView.setVisibility(View.GONE);
          }
        } else {
          messageImage2View.setVisibility(View.GONE);
          lottieProgressView.setVisibility(View.GONE);
          lottieProgressView.pauseAnimation();
          messageImageView.setVisibility(View.VISIBLE);
        }
      } else {
        messageImage2View.setVisibility(View.GONE);
        lottieProgressView.setVisibility(View.GONE);
        lottieProgressView.pauseAnimation();
        messageImageView.setVisibility(View.VISIBLE);
      }
    }

  }

}

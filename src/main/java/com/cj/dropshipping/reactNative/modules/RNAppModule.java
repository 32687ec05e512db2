/*
 * React Native bridge module (registered as CJRNAppModule) that lets JavaScript open native
 * screens, pick and upload media, read user and logistics data, count image-search matches and
 * read a navigation-bar height. Most navigation goes through pushVCWithPath, which picks an action
 * from the path string and starts an activity by intent or ARouter route. Results that arrive
 * later are delivered through stored callbacks. The image picker and the dispute-address screen
 * answer through the ActivityEventListener registered in the constructor, and uploads answer from
 * RxJava subscribers. Uploads use shared fields: uploadFiles clears the OSS credentials, fills
 * them from a policy response, and only then calls updateImageNew, which reads them. One reply per
 * request is enforced by the bCall and hasInvoke flags, which are reset whenever a new callback is
 * stored.
 */
package com.cj.dropshipping.reactNative.modules;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.api.AppModel;
import com.cj.dropshipping.dataCore.adapter.TicketAddImgAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.ProductSearchPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.SearchPhotoWithPhotoBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.general.activity.main.authorization.AuthAddStoreActivity;
import com.cj.dropshipping.general.activity.main.authorization.AuthorizationActivity;
import com.cj.dropshipping.general.activity.order.DisputeResendAddressActivity;
import com.cj.dropshipping.general.activity.order.zf.OrderZFDetailNewActivity;
import com.cj.dropshipping.general.activity.product.ProductAddPriceActivity;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.product.SearchImageActivity;
import com.cj.dropshipping.general.activity.product.list.ProductListHistoryActivity;
import com.cj.dropshipping.general.activity.tool.InvoiceViewActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.reactNative.activeties.DefaultRNActivity;
import com.cj.order.dataCore.pojo.OrderZFListResponse;
import com.cj.order.ui.activity.dropshipping.DropshippingOrderDetailActivity;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.ResourceObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.video.VideoUploadAuthBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.function.Glide4Engine;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.ui.dialog.PriceNowRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.LogHelper;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * Each instance keeps its callbacks, guard flags and upload credentials in fields between bridge
 * calls, so a new request overwrites the state of one still in flight.
 */
public class RNAppModule extends ReactContextBaseJavaModule {
    /**
     * Returned by getName; JavaScript looks the module up under this string.
     */
    public static final String RN_APP_MODULE_NAME = "CJRNAppModule";
    /**
     * Passed to Matisse forResult and matched in onActivityResult; it must differ from
     * DISPUTE_RESEND_ADDRESS or the two result branches would collide.
     */
    public static final int SELECT_IMAGE_REQUEST_CODE = 0x1187;
    /**
     * Passed to DisputeResendAddressActivity.startInstance as its request code and matched in
     * onActivityResult to route the edited address back to gCallback.
     */
    public static final int DISPUTE_RESEND_ADDRESS = 0x1189;
    /**
     * OSS access key id; it and the four fields below are reset to empty at the start of each
     * uploadFiles call and filled from a successful policy response, then read by updateImageNew.
     */
    private String id;
    private String accessKeySecret;
    private String endpoint;
    private String bucket;
    private String securityToken;
    /**
     * Prefix of the URLs updateImageNew returns; set only when both id and accessKeySecret are
     * non-empty, otherwise it stays empty and URLs come out as "/" plus the key.
     */
    private String domain;

    @Override
    public String getName() {
        return RN_APP_MODULE_NAME;
    }

    /**
     * gCallback is shared by uploads and the dispute-address result, so the most recent request
     * owns it. bCall guards its replies. hasInvoke guards pickCallback image replies.
     */
    private Callback gCallback;
    /**
     * Set only after the media permission is granted in the /imagePickerPage branch, so a denied
     * request leaves any earlier callback in place.
     */
    private Callback pickCallback;
    /**
     * Reset to false each time gCallback is replaced (uploadFileUrls, /uploadFileUrls,
     * /disputeResendAddressPage) and set true on the first reply, so later success or error paths
     * return without invoking.
     */
    private boolean bCall;
    private boolean hasInvoke;

    /**
     * mActivityEventListener is declared below, but instance field initializers run before this
     * constructor body, so the listener is already built when it is registered here.
     */
    public RNAppModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        mContext = reactApplicationContext;
        reactApplicationContext.addActivityEventListener(mActivityEventListener);
    }

    /**
     * The same application context passed to the constructor; used for string resources and to
     * start ImagePreviewActivity.
     */
    private ReactApplicationContext mContext;
    /**
     * Handles only the two request codes this module starts activities with; any other code goes
     * to the base listener.
     */
    private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            if (SELECT_IMAGE_REQUEST_CODE == requestCode) {
                if (Activity.RESULT_OK == resultCode) {
                    // The picker is built with maxSelectable(1), so only the first returned path
                    // is used; an empty list sends no reply.
                    List<String> paths = Matisse.obtainPathResult(data);
                    if (paths.size() > 0) {
                        String url = paths.get(0);
                        // A path ending in "mp4" is treated as a video; that reply only needs
                        // pickCallback to be set, while image replies also need hasInvoke to be
                        // false.
                        if (url.endsWith("mp4")) {
                            // Reply shape is an array holding one map, e.g. path "/sdcard/a.mp4"
                            // gives [{url: "/sdcard/a.mp4"}].
                            WritableArray result = Arguments.createArray();
                            WritableMap map = Arguments.createMap();
                            map.putString("url", url);
                            result.pushMap(map);
                            if (pickCallback != null) {
                                pickCallback.invoke(result);
                            }
                        } else {
                            WritableArray result = Arguments.createArray();
                            WritableMap map = Arguments.createMap();
                            map.putString("url", url);
                            result.pushMap(map);
                            // A React Native callback may be invoked once, so hasInvoke lets only
                            // the first image result after a picker launch reach JavaScript; the
                            // picker branch resets it to false.
                            if (pickCallback != null && !hasInvoke) {
                                hasInvoke = true;
                                pickCallback.invoke(result);
                            }
                        }

                    }
                }
            } else if (DISPUTE_RESEND_ADDRESS == requestCode) {
                // A null Intent means the screen closed without returning data; JavaScript
                // receives an empty map so its request still resolves.
                if (data == null) {
                    Logger.e("data==null////");
                    if (gCallback != null && !bCall) {
                        bCall = true;
                        gCallback.invoke(Arguments.createMap());
                    }
                    return;
                }
                // The address screen returns its result as a JSON string stored under the shared
                // START_ACTIVITY_INTENT extra key.
                String modifyAddressDataString = data.getStringExtra(BaseCenterActivity.START_ACTIVITY_INTENT);
                Logger.e(modifyAddressDataString);
                HashMap<String, Object> mapData = new HashMap<String, Object>();
                try {
                    // Parsed into an untyped HashMap; the String casts below require each copied
                    // field to be a JSON string or absent.
                    mapData = new Gson().fromJson(modifyAddressDataString, HashMap.class);
                } catch (Exception ex) {
                    Logger.e(ex.getMessage());
                    if (gCallback != null && !bCall) {
                        bCall = true;
                        gCallback.invoke(Arguments.createMap());
                    }
                }
                //返回的结果
                if (mapData != null) {
                    // Copies thirteen address fields by name; a key missing from the JSON is put
                    // as a null value.
                    WritableMap map = Arguments.createMap();
                    map.putString("customerName", (String) mapData.get("customerName"));
                    map.putString("shippingAddress", (String) mapData.get("shippingAddress"));
                    map.putString("shippingAddress2", (String) mapData.get("shippingAddress2"));
                    map.putString("city", (String) mapData.get("city"));
                    map.putString("zip", (String) mapData.get("zip"));
                    map.putString("phone", (String) mapData.get("phone"));
                    map.putString("email", (String) mapData.get("email"));
                    map.putString("province", (String) mapData.get("province"));
                    map.putString("countyTown", (String) mapData.get("countyTown"));
                    map.putString("country", (String) mapData.get("country"));
                    map.putString("countryCode", (String) mapData.get("countryCode"));
                    map.putString("taxId", (String) mapData.get("taxId"));
                    map.putString("consigneeId", (String) mapData.get("consigneeId"));
                    if (gCallback != null && !bCall) {
                        bCall = true;
                        gCallback.invoke(map);
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    };

    /**
     * Entry point for JavaScript navigation: the path chooses one action, unknown paths do
     * nothing, and callback is used only by /imagePickerPage, /uploadFileUrls and
     * /disputeResendAddressPage.
     */
    @ReactMethod
    public void pushVCWithPath(String path, ReadableMap params, Callback callback) {
        // An empty path shows a toast and returns before any activity check.
        if (TextUtils.isEmpty(path)) {
            ToastHelper.normal("path is empty.");
            return;
        }

        // Every branch below uses getCurrentActivity, so the call is dropped when there is no
        // activity or it is finishing or destroyed.
        if (getCurrentActivity() == null ||
                getCurrentActivity().isFinishing() ||
                getCurrentActivity().isDestroyed()
        ) {
            return;
        }

        Logger.e(path);

        if (path.equals("/invoicePage")) {
            // Most branches call params.toHashMap without a null check, so JavaScript must pass a
            // params object; only /listed checks for null.
            HashMap<String, Object> map = params.toHashMap();
            String url = (String) map.get("url");
            Log.i("pushVCWithPath:url", url);
            InvoiceViewActivity.startActivityInstance(getCurrentActivity(), url, "PDF");
        } else if (path.equals("/paymentPage")) {
            HashMap<String, Object> map = params.toHashMap();
            String payId = (String) map.get("payId");
            OrderPayInfo orderPayInfo = new OrderPayInfo();
            orderPayInfo.setOrderNo(payId);
            ARouter.getInstance().build("/payment/order/OrderPayMainActivity")
                    .withParcelable(BaseCenterActivity.START_ACTIVITY_INTENT, orderPayInfo)
                    .navigation();
            // goPayPath is left unchanged when it is 4 and set to 1 in every other case.
            if (Constants.goPayPath != 4) {
                Constants.goPayPath = 1;
            }
        } else if (path.equals("/helpCenterPage")) {
            String url = Constants.HELP_CENTER_MAIN_URL;
            // Opens the fixed help-center URL with a localized title; params are not read.
            WebViewActivity.startActivityInstance(getCurrentActivity(), mContext.getString(R.string.label_help_center), url, false, "FROM_MINE_HELP_CENTER");
        } else if (path.equals("/webViewPage")) {
            HashMap<String, Object> pp = params.toHashMap();
            String url = (String) pp.get("url");
            // A missing or empty url returns without navigating.
            if (TextUtils.isEmpty(url)) {
                return;
            }

            ARouter.getInstance().build("/app/web/WebViewActivity")
                    .withString(BaseCenterActivity.START_ACTIVITY_INTENT, url)
                    .navigation();
        } else if (path.equals("/authStorePage")) {
            Intent intent = new Intent();
            intent.setClass(getCurrentActivity(), AuthorizationActivity.class);
            getCurrentActivity().startActivity(intent);
        } else if (path.equals("/reauthStorePage")) {
            HashMap<String, Object> pp = params.toHashMap();
            String storeType = (String) pp.get("storeType");
            String storeId = (String) pp.get("storeId");
            String storeName = (String) pp.get("storeName");
            String storeKey = (String) pp.get("storeKey");
            String storeSecret = (String) pp.get("storeSecret");

            // Builds the store record that AuthAddStoreActivity reads from its intent, using the
            // five string params passed for re-authorization.
            AuthorizationShopBean.ResultBean.RootBean storeData = new AuthorizationShopBean.ResultBean.RootBean();
            storeData.setConsumerkey(storeKey);
            storeData.setConsumerSecret(storeSecret);
            storeData.setType(storeType);
            storeData.setId(storeId);
            storeData.setName(storeName);

            Intent intent = new Intent();
            intent.putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, storeData);
            intent.setClass(getCurrentActivity(), AuthAddStoreActivity.class);
            getCurrentActivity().startActivity(intent);
        } else if (TextUtils.equals(path, "/homePage")) {
            // Opens the main screen on tab index 0.
            int index = 0;
            ARouter.getInstance().build("/app/main/MainActivity")
                    .withInt("TAB_INDEX", index)
                    .navigation();
        } else if (TextUtils.equals(path, "/listed")) {
            if (params != null) {
                HashMap<String, Object> pp = params.toHashMap();
                String type = (String) pp.get("type");
                // Only type "listed" maps to mode 1; any other value, including null, maps to 0.
                boolean showHistory = TextUtils.equals("listed", type);
                ProductListHistoryActivity.startActivityInstance(getCurrentActivity(), showHistory ? 1 : 0);
            }
        } else if (TextUtils.equals(path, "/productDetailPage")) {
            HashMap<String, Object> pp = params.toHashMap();
            String productId = (String) pp.get("productId");
            String productAction = (String) pp.get("productAction");
            Logger.e(productAction);
            // An empty productAction starts the detail screen directly; any non-empty value opens
            // the route with productAction fixed to "list".
            if (TextUtils.isEmpty(productAction)) {
                ProductDetailActivity.startInstanceActivity(getCurrentActivity(), productId, null);
            } else {
                //productAction 值为 list  showList 设置为 true
                ARouter.getInstance().build("/app/main/product/ProductDetailActivity")
                        .withString(BaseCenterActivity.START_ACTIVITY_INTENT, productId)
                        .withString("productAction", "list")
                        .navigation();
            }
        } else if (TextUtils.equals(path, "/storeDetailPage")) {

        } else if (TextUtils.equals(path, "/orderDetailPage")) {
            HashMap<String, Object> pp = params.toHashMap();
            String orderCode = (String) pp.get("orderCode");
            String orderType = (String) pp.get("orderType");
            // Both values are required; orderType "1" opens the dropshipping detail, "2" or "3"
            // opens the ZF detail, and other values do nothing.
            if (!TextUtils.isEmpty(orderCode) && !TextUtils.isEmpty(orderType)) {
                if (TextUtils.equals("1", orderType)) {
                    DropshippingOrderDetailActivity.startInstanceActivity(getCurrentActivity(), orderCode,false);
                } else if (TextUtils.equals("2", orderType) || TextUtils.equals("3", orderType)) {
                    OrderZFListResponse.DataDTO.ContentDTO contentDTO = new OrderZFListResponse.DataDTO.ContentDTO();
                    contentDTO.setOrderCode(orderCode);
                    OrderZFDetailNewActivity.startInstance(getCurrentActivity(), contentDTO);
                }
            }
        } else if (TextUtils.equals(path, "/imageBrowserPage")) {
            HashMap<String, Object> pp = params.toHashMap();
            try {
                // datas comes from a JavaScript array of maps; only the first entry is shown, and
                // a missing list throws inside the try and is only logged.
                List<HashMap<String, String>> datas = (List<HashMap<String, String>>) pp.get("datas");
                if (datas.size() > 0) {
                    HashMap<String, String> map = datas.get(0);
                    String url = map.get("url");
                    String type = map.get("type");
                    if (!TextUtils.isEmpty(url)) {
                        // type "2" or an "mp4" suffix plays the URL as video; anything else is
                        // shown as an image preview.
                        if (TextUtils.equals("2", type) || url.endsWith("mp4")) {
                            ARouter.getInstance()
                                    .build("/video/player/CommonAliVideoPlayActivity")
                                    .withString("url", url)
                                    .navigation();
                        } else {
                            ImagePreviewActivity.startImagePreviewActivity(mContext, url, "", true);
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.e(ex.getMessage());
            }
        } else if (TextUtils.equals(path, "/imagePickerPage")) {
            // Cleared before the picker opens so the next image result can reply to the new
            // callback.
            hasInvoke = false;
            if (getCurrentActivity() != null) {
                // Bridge methods run off the main thread, so the permission request and picker
                // launch are posted to the activity's UI thread.
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new RxPermissions(getCurrentActivity())
                                .request(CommonUtils.getImageVideoPermissions())
                                .subscribe(granted -> {
                                            if (granted) {
                                                // The callback is stored only once permission is
                                                // granted; a denial shows a toast and sends no
                                                // reply.
                                                pickCallback = callback;
                                                SelectionCreator creator = null;
                                                HashMap<String, Object> pp = params.toHashMap();
                                                String pickType = (String) pp.get("pickType");
                                                // pickType "2" allows MP4 only, "1" allows PNG and
                                                // JPEG, and any other value allows all three.
                                                if (TextUtils.equals("2", pickType)) {
                                                    creator = Matisse.from(getCurrentActivity())
                                                            .choose(MimeType.of(MimeType.MP4), true)
                                                            .showSingleMediaType(true)
                                                            .maxSelectable(1);
                                                } else if (TextUtils.equals("1", pickType)) {
                                                    creator = Matisse.from(getCurrentActivity())
                                                            .choose(MimeType.of(MimeType.PNG, MimeType.JPEG), true)
                                                            .showSingleMediaType(true)
                                                            .maxSelectable(1);
                                                } else {
                                                    creator = Matisse.from(getCurrentActivity())
                                                            .choose(MimeType.of(MimeType.PNG, MimeType.JPEG, MimeType.MP4), true)
                                                            .showSingleMediaType(true)
                                                            .maxSelectable(1);
                                                }
                                                // Every branch above assigns creator, so this check
                                                // always passes.
                                                if (creator != null) {
                                                    // forResult uses SELECT_IMAGE_REQUEST_CODE, which
                                                    // routes the chosen path back through
                                                    // onActivityResult to pickCallback.
                                                    creator.countable(true)
                                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                                            .thumbnailScale(0.85f)
                                                            .imageEngine(new Glide4Engine())
                                                            .spanCount(3)
                                                            .forResult(SELECT_IMAGE_REQUEST_CODE);
                                                }
                                            } else {
                                                ToastHelper.errorWithicon(getCurrentActivity().getString(R.string.suggest_empty_commodity));
                                            }
                                        },
                                        error -> {
                                            System.out.println(error.getMessage());
                                        });
                    }
                });
            }
        } else if (TextUtils.equals(path, "/uploadFileUrls")) {
            // Shares gCallback with the dispute-address flow, so starting an upload replaces any
            // pending callback.
            gCallback = callback;
            bCall = false;
            HashMap<String, Object> pp = params.toHashMap();
            try {
                // Each entry's url is split by suffix: "mp4" goes to videoFiles, anything else to
                // files; null entries and empty urls are skipped.
                List<HashMap<String, String>> datas = (List<HashMap<String, String>>) pp.get("datas");
                if (datas.size() > 0) {
                    List<File> files = new ArrayList<File>();
                    List<File> videoFiles = new ArrayList<File>();
                    for (HashMap<String, String> map : datas) {
                        if (map != null) {
                            String url = map.get("url");
                            String name = map.get("name");
                            if (!TextUtils.isEmpty(url)) {
                                if (url.endsWith("mp4")) {
                                    videoFiles.add(new File(url));
                                } else {
                                    files.add(new File(url));
                                }
                            }
                        }
                    }
                    // Runs only when datas is non-empty; an empty list sends no reply.
                    uploadFiles(files, videoFiles);
                }
            } catch (Exception ex) {
                Logger.e(ex.getMessage());
            }
        } else if (TextUtils.equals(path, "/oldSourcingPage") || TextUtils.equals(path, "/oldSourcingSearchPage")) {

        } else if (TextUtils.equals("/searchImagePage", path)) {
            HashMap<String, Object> pp = params.toHashMap();
            // 判断本地文件
            String searchPath = (String) pp.get("searchPath");
            String ossPath = (String) pp.get("ossPath");

            // A local searchPath wins; ossPath is only used when searchPath is empty.
            if (!TextUtils.isEmpty(searchPath)) {
                SearchImageActivity
                        .startActivityInstance(getCurrentActivity(), searchPath, null);
            } else {
                if (!TextUtils.isEmpty(ossPath)) {
                    // 保存到本地地址
                    Glide.with(getCurrentActivity()).asBitmap()
                            .load(ossPath)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    saveImage(resource);
                                }
                            });
                }
            }

        } else if (TextUtils.equals(path, "/addProductInquirySourcePage")) {
            HashMap<String, Object> pp = params.toHashMap();
            String productId = (String) pp.get("productId");
            ProductAddPriceActivity.startInstanceActivity(getCurrentActivity(), productId);
        } else if (TextUtils.equals(path, "/webBrowserPage")) {
            HashMap<String, Object> pp = params.toHashMap();
            String url = (String) pp.get("url");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Hands the URL to any app that handles ACTION_VIEW.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setData(Uri.parse(url));
            // startActivity throws when no app can open the URL; the fallback shows a toast and
            // copies the URL to the clipboard.
            try {
                getCurrentActivity().startActivity(intent);
            } catch (Exception ex) {
                ToastHelper.normal("Browser failed to open, copied link, please go to PC to check");
                CommonUtils.copyClipBoardText(url);
            }
        } else if (TextUtils.equals(path, "/showInquiryDialogPage")) {
            // Shows the inquiry reminder dialog; params and callback are not used.
            PriceNowRemindDialog.getInstance(getCurrentActivity())
                    .initDialog("")
                    .show();

        } else if (TextUtils.equals(path, "/disputeResendAddressPage")) {
            // The reply comes later from the DISPUTE_RESEND_ADDRESS branch of onActivityResult,
            // which reads gCallback and bCall set here.
            if (getCurrentActivity() != null) {
                gCallback = callback;
                bCall = false;
                HashMap<String, Object> pp = params.toHashMap();
                // All params are passed on to the address screen as one JSON string.
                String paramsJson = new Gson().toJson(pp);
                Logger.e(paramsJson);
                DisputeResendAddressActivity.startInstance(getCurrentActivity(), paramsJson, DISPUTE_RESEND_ADDRESS);
            }
        }
    }


    /**
     * Saves the bitmap as a UUID-named JPEG and opens image search on it; nothing happens if the
     * save fails or no activity is current.
     */
    private void saveImage(Bitmap bitmap) {
        String sID = MathUtils.getUUID();
        boolean bShouldUpdate = FileUtils.saveBitmapAsFile(
                FileUtils.getSavedImageFileDir(),
                sID + ".jpg",
                bitmap);
        if (bShouldUpdate) {
            if (getCurrentActivity() == null) {
                return;
            }
            // Rebuilt from the same directory and name used for the save, so both expressions must
            // stay in step.
            String imagePath =
                    FileUtils.getSavedImageFileDir() + File.separator + sID + ".jpg";
            SearchImageActivity.startActivityInstance(getCurrentActivity(), imagePath, null);
        }
    }

    /**
     * Closes the activity hosting the React view; with no current activity it does nothing.
     */
    @ReactMethod
    public void popToNative() {
        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
    }

    /**
     * Uses only the first element of datas; an empty array throws at getMap(0), which is caught
     * and logged with no reply.
     */
    @ReactMethod
    public void uploadFileUrls(ReadableArray datas, Callback callback) {
        gCallback = callback;
        bCall = false;
        try {
            ReadableMap map = datas.getMap(0);
            List<File> files = new ArrayList<File>();
            List<File> videoFiles = new ArrayList<File>();
            String url = map.getString("url");
            String name = map.getString("name");
            if (!TextUtils.isEmpty(url)) {
                if (url.endsWith("mp4")) {
                    videoFiles.add(new File(url));
                } else {
                    files.add(new File(url));
                }
            }
            // Exactly one of the two lists holds the file, so uploadFiles takes either its image
            // branch or its video-only branch.
            uploadFiles(files, videoFiles);
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
    }

    /**
     * Maps a logistics name to its display name through SPHelper and replies {showLogisticsName};
     * with no current activity it sends no reply.
     */
    @ReactMethod
    public void getShowLogisticsName(ReadableMap params, Callback callback) {
        if (getCurrentActivity() != null) {
            HashMap<String, Object> pp = params.toHashMap();
            String logisticsName = (String) pp.get("logisticsName");
            String showMethodName = SPHelper.getSpHelper().getShowMethodName(logisticsName);
            WritableMap map = Arguments.createMap();
            map.putString("showLogisticsName", showMethodName);
            callback.invoke(map);
        }
    }

    @ReactMethod
    public void requestHeader(Callback callback) {
        // Replies with the same header bundle DefaultRNActivity builds, converted to a JavaScript
        // map.
        callback.invoke(Arguments.fromBundle(DefaultRNActivity.requestHeader(getReactApplicationContext())));
    }


    /**
     * Writes the given text to the app log; with no current activity the call is dropped.
     */
    @ReactMethod
    public void printAppLog(ReadableMap params) {
        if (getCurrentActivity() != null) {
            HashMap<String, Object> pp = params.toHashMap();
            String logContent = (String) pp.get("logContent");
            Logger.e(logContent);
        }
    }

    /**
     * Replies with the logged-in user's profile fields plus isVipService taken from
     * Constants.SHOW_MESSAGE; getUserInfo must return a user.
     */
    @ReactMethod
    public void userInfo(Callback callback) {
        WritableMap map = Arguments.createMap();
        LoginUserInfoBean.ResultBean userData = UserDataManager.instance().getUserInfo();
        map.putString("header", userData.getUserHeadImg());
        map.putString("username", userData.getName());
        map.putString("userId", userData.getId());
        map.putString("lastName", userData.getForumLastName());
        map.putString("firstName", userData.getForumFirstName());
        map.putString("isVipService", Constants.SHOW_MESSAGE);
        callback.invoke(map);
    }

    @ReactMethod
    public void forceAppExit() {
        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
        System.exit(0);
    }

    @SuppressLint("CheckResult")
    public void uploadFiles(List<File> files, List<File> videoFiles) {
        if (!CommonUtils.listIsEmpty(files)) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            // Environment type 2 requests policies under the test appId; any other type uses the
            // release appId.
            if (com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2) {
                paramsMap.put("appId", "oss-public-test");
            } else {
                paramsMap.put("appId", "android-upload-oss");
            }
            // File names are sent in list order; the server's filePaths are later paired with
            // files by the same index.
            List<String> fileNames = new ArrayList<>(files.size());
            for (File file : files) {
                fileNames.add(file.getName());
            }
            paramsMap.put("fileNames", fileNames);
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            // Cleared before the request so an empty or failed response cannot leave credentials
            // from an earlier upload in place.
            domain = "";
            id = "";
            accessKeySecret = "";
            endpoint = "";
            bucket = "";
            securityToken = "";
            compositeDisposable.add(AppModel.getInstance().ossPolicy(paramsMap)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new ResourceObserver<OssResponse>() {
                        @Override
                        public void onNext(OssResponse ossResponse) {
                            // A failed response, missing data or an empty filePaths list
                            // replies with an empty array.
                            if (ossResponse.bResponseSuccess() && ossResponse.getData() != null && !CommonUtils.listIsEmpty(ossResponse.getData().getFilePaths())) {
                                // Stores the credentials in fields because updateImageNew reads
                                // them when each upload is subscribed, which happens after this
                                // assignment.
                                id = ossResponse.getData().getAccessKeyId();
                                accessKeySecret = ossResponse.getData().getAccessKeySecret();
                                endpoint = ossResponse.getData().getEndpoint();
                                bucket = ossResponse.getData().getBucket();
                                securityToken = ossResponse.getData().getSecurityToken();
                                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(accessKeySecret)) {
                                    domain = ossResponse.getData().getDomain();
                                }
                                List<TicketAddImgAdapt.Data> imageList = new ArrayList<>();
                                // Pairs filePaths[i] with files[i]; extra paths are ignored and
                                // files without a path are skipped, e.g. 3 files and 2 paths
                                // upload only the first 2 files.
                                for (int i = 0; i < ossResponse.getData().getFilePaths().size(); i++) {
                                    if (i < files.size()) {
                                        TicketAddImgAdapt.Data data = new TicketAddImgAdapt.Data();
                                        data.file = files.get(i);
                                        data.uuid = ossResponse.getData().getFilePaths().get(i);
                                        imageList.add(data);
                                    }
                                }
                                CompositeDisposable compositeDisposable = new CompositeDisposable();
                                // 上传图片和视频
                                compositeDisposable.add(
                                        Observable.fromIterable(imageList)
                                                .flatMap(item ->
                                                        updateImageNew(item.file.getAbsolutePath(), item.uuid).toObservable()
                                                )
                                                .compose(RxUtils.rxSchedulerHelper())
                                                .toList()
                                                .zipWith(Observable.fromIterable(videoFiles)
                                                        .flatMap(file -> updateVideo(file.getName(), file.getName(), file.getAbsolutePath()).toObservable()).toList(), (data, video) -> {
                                                    return new Pair<>(data, video);
                                                })
                                                .subscribe(data -> {
                                                    WritableArray result = Arguments.createArray();
                                                    List<String> videoList = data.second;
                                                    List<String> imgList = data.first;
                                                    // Video URLs come first, then image URLs, e.g. 1
                                                    // video and 2 images give [videoUrl, imageUrl1,
                                                    // imageUrl2].
                                                    if (!CommonUtils.listIsEmpty(videoList)) {
                                                        for (String item : videoList) {
                                                            result.pushString(item);
                                                        }
                                                    }
                                                    if (!CommonUtils.listIsEmpty(imgList)) {
                                                        for (String item : imgList) {
                                                            result.pushString(item);
                                                        }
                                                    }

                                                    // Skips the reply if a failed listener in an upload
                                                    // method has already answered gCallback.
                                                    if (bCall) {
                                                        return;
                                                    }
                                                    bCall = true;
                                                    if (gCallback != null) {
                                                        gCallback.invoke(result);
                                                    }
                                                }, throwable -> {
                                                    if (gCallback != null) {
                                                        if (bCall) {
                                                            return;
                                                        }
                                                        bCall = true;

                                                        WritableArray result = Arguments.createArray();
                                                        gCallback.invoke(result);
                                                    }
                                                })
                                );
                            } else if (gCallback != null && !bCall) {
                                bCall = true;
                                gCallback.invoke(Arguments.createArray());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (gCallback != null) {
                                if (bCall) {
                                    return;
                                }
                                bCall = true;

                                WritableArray result = Arguments.createArray();
                                gCallback.invoke(result);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        } else if (!CommonUtils.listIsEmpty(videoFiles)) {
            // imageList is always empty here, so the image side emits an empty list and the reply
            // holds only video URLs.
            List<TicketAddImgAdapt.Data> imageList = new ArrayList<>();
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            // 上传图片和视频
            compositeDisposable.add(
                    Observable.fromIterable(imageList)
                            .flatMap(data ->
                                    updateImageNew(data.file.getAbsolutePath(), data.uuid).toObservable()
                            )
                            .compose(RxUtils.rxSchedulerHelper())
                            .toList()
                            .zipWith(Observable.fromIterable(videoFiles)
                                    .flatMap(file -> updateVideo(file.getName(), file.getName(), file.getAbsolutePath()).toObservable()).toList(), (data, video) -> {
                                return new Pair<>(data, video);
                            })
                            .subscribe(data -> {
                                WritableArray result = Arguments.createArray();
                                List<String> videoList = data.second;
                                List<String> imgList = data.first;
                                if (!CommonUtils.listIsEmpty(videoList)) {
                                    for (String item : videoList) {
                                        result.pushString(item);
                                    }
                                }
                                if (!CommonUtils.listIsEmpty(imgList)) {
                                    for (String item : imgList) {
                                        result.pushString(item);
                                    }
                                }

                                if (bCall) {
                                    return;
                                }
                                bCall = true;
                                if (gCallback != null) {
                                    gCallback.invoke(result);
                                }
                            }, throwable -> {

                            })
            );
        }
    }

    /**
     * The key is a random UUID plus the path's suffix, dot included, so "/a/b.png" becomes uuid +
     * ".png"; the path must contain a dot.
     */
    public Single<String> updateImage(String path) {
        String suffix = path.substring(path.lastIndexOf("."));
        // Computed outside Single.create, so every retry uploads under the same key.
        String uuid = MathUtils.getUUID() + suffix;
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<String> e) throws Exception {
                // Uses OSSService's own configuration rather than the credential fields that
                // updateImageNew uses.
                OSSService.asyncPutImage(uuid, path, new OSSService.OSSUploadListener() {
                    @Override
                    public void succeed() {
                        // The public URL is the fixed prefix from getImageUploadUrl plus the key.
                        String uploadUrl = getImageUploadUrl(uuid);
                        e.onSuccess(uploadUrl);
                    }

                    @Override
                    public void failed() {
                        // Emitting onError on a disposed emitter would be reported as an
                        // undeliverable error, so the check comes first.
                        if (!e.isDisposed()) {
                            e.onError(new Exception("upload failed"));
                        }
                        // Replies an empty array on the first failed attempt, before retry(3)
                        // resubscribes; bCall then stops any later success reply from reaching
                        // JavaScript.
                        if (gCallback != null) {
                            if (bCall) {
                                return;
                            }
                            bCall = true;

                            WritableArray result = Arguments.createArray();
                            gCallback.invoke(result);
                        }
                    }

                    @Override
                    public void progress(int progress) {

                    }
                });
            }
        })
                .retry(3)
                .compose(RxUtils.rxSingleSchedulerHelper());
    }

    /**
     * Reads id, accessKeySecret, endpoint, bucket and securityToken at subscribe time, so it must
     * run after uploadFiles has stored a policy response.
     */
    public Single<String> updateImageNew(String path, String uuid) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<String> e) throws Exception {
                OSSService.asyncPutImageNew(id, accessKeySecret, endpoint, bucket, securityToken, uuid, path, new OSSService.OSSUploadListener() {
                    @Override
                    public void succeed() {
                        // Builds the result from the stored domain and the server-given key, e.g.
                        // domain "D" and key "k.jpg" give "D/k.jpg".
                        String url = domain + "/" + uuid;
                        e.onSuccess(url);
                    }

                    @Override
                    public void failed() {
                        if (!e.isDisposed()) {
                            e.onError(new Exception("upload failed"));
                        }
                        // Like updateImage, it answers gCallback with an empty array on the first
                        // failure, before any retry attempt.
                        if (gCallback != null) {
                            if (bCall) {
                                return;
                            }
                            bCall = true;

                            WritableArray result = Arguments.createArray();
                            gCallback.invoke(result);
                        }
                    }

                    @Override
                    public void progress(int progress) {

                    }
                });
            }
        })
                .retry(3)
                .compose(RxUtils.rxSingleSchedulerHelper());
    }


    /**
     * Videos go through updateImage with filePath, so their URLs use the same fixed prefix and
     * random key as legacy image uploads.
     */
    public Single<String> updateVideo(String fileName, String title, String filePath) {
        return updateImage(filePath);
    }

    /**
     * Wraps one VOD upload in a Single that emits the video id from authCode on success; failures
     * are only logged, so the Single stays pending then.
     */
    private Single<String> initUploaderCallBack(
            VODUploadClient uploader,
            VideoUploadAuthBean.ResultBean authCode,
            String fileName,
            String title
    ) {
        return Single.<String>create(e -> {
            uploader.init(new VODUploadCallback() {
                // Held in a mutable field so a token refresh can replace the auth and address used
                // by later callbacks.
                VideoUploadAuthBean.ResultBean resultBean = authCode;
                UploadFileInfo uploadFileInfo;

                @Override
                public void onUploadSucceed(UploadFileInfo info) {
                    LogHelper.e("VODUploadCallback", "onUploadSucceed");
                    super.onUploadSucceed(info);
                    // Emits the id that came with the upload auth, not a value read from info.
                    e.onSuccess(resultBean.getVideoId());
                }

                @Override
                public void onUploadFailed(UploadFileInfo info, String code, String message) {
                    LogHelper.e("VODUploadCallback", "onUploadFailed:[" + code + "]:" + message);

                }

                @Override
                public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                    // uploadedSize / totalSize is long division, so it logs 0 until the upload is
                    // complete, e.g. 500 of 1000 bytes logs 0; a totalSize of 0 would throw.
                    LogHelper.e("VODUploadCallback", String.format("update video %s:%d", info.getFilePath(), uploadedSize / totalSize));
                }

                @Override
                public void onUploadTokenExpired() {
                    LogHelper.e("VODUploadCallback", "onUploadTokenExpired");
                    // On token expiry a new auth is fetched, stored in resultBean, applied to the
                    // uploader, and the upload is restarted.
                    CompositeDisposable compositeDisposable = new CompositeDisposable();
                    compositeDisposable.add(
                            getUploadVideoToken(fileName, title)
                                    .subscribe(tokenData -> {
                                        resultBean = tokenData;
                                        uploader.setUploadAuthAndAddress(
                                                uploadFileInfo,
                                                resultBean.getUploadAuth(),
                                                resultBean.getUploadAddress()
                                        );
                                        uploader.start();
                                    })
                    );
                }

                @Override
                public void onUploadRetry(String code, String message) {
                    LogHelper.e("VODUploadCallback", "onUploadRetry");
                }

                @Override
                public void onUploadRetryResume() {
                    LogHelper.e("VODUploadCallback", "onUploadRetryResume");
                }

                @Override
                public void onUploadStarted(UploadFileInfo info) {
                    LogHelper.e("VODUploadCallback", "onUploadStarted");
                    // Each file is given the current auth and address as it starts, so a refreshed
                    // resultBean applies to files started later.
                    uploader.setUploadAuthAndAddress(
                            info,
                            resultBean.getUploadAuth(),
                            resultBean.getUploadAddress()
                    );
                }
            });
            // Starts uploading right after the callback is installed; files must already have been
            // added to the uploader.
            uploader.start();
            LogHelper.e("init", "inited call back");
        }).compose(RxUtils.rxSingleSchedulerHelper());
    }

    /**
     * Requests a video upload auth with type "3" plus fileName and title; singleOrError fails when
     * the response stream is empty or emits more than once.
     */
    public Single<VideoUploadAuthBean.ResultBean> getUploadVideoToken(String fileName, String title) {
        StringKeyValueHashMap req = new StringKeyValueHashMap();
        req.addParam("type", "3")
                .addParam("fileName", fileName)
                .addParam("title", title);
        return AppModel.getInstance()
                .getVideoUploadAuth(req.getHashMap())
                .compose(RxUtils.rxSchedulerHelper())
                .map(bean -> bean.getResult())
                .singleOrError();
    }

    /**
     * Joins the fixed prefix and the key with no separator, so the key must not begin with a
     * slash.
     */
    private static String getImageUploadUrl(String key) {
        return "https://oss-bucket.example/" + key;
    }

    /**
     * Builds a unique JPEG path in the SD cache directory from the current date string and a UUID,
     * used as the compression target.
     */
    private String getComPressImagePath() {
        return FileUtils.getSDCacheImageFileDir()
                + File.separator
                + DateUtils.getDateToStringCN(DateUtils.getCurrentTime())
                + "_"
                + MathUtils.getUUID()
                + ".jpg";
    }

    /**
     * Ensures getSimilarImageCount replies once per call, since onNext or onError and then
     * onComplete may all run; it is shared, so overlapping calls reset each other's flag.
     */
    private boolean bAlready;

    @ReactMethod
    public void getSimilarImageCount(String imagePath, Callback callback) {
        // A missing file has length 0 and is posted as given.
        File file = new File(imagePath);
        MineLogUtils.e("图片大小--->" + file.length());
        // Files over 1,000,000 bytes are compressed first; the compressed copy is used only if it
        // was actually written.
        if (file.length() > 1000000L) {
            // 文件太大需要压缩
            MineLogUtils.e("图片太大需要压缩--->");
            String comImagePath = getComPressImagePath();
            FileUtils.compressSearchImageFile(imagePath, comImagePath);
            File comFile = new File(comImagePath);
            MineLogUtils.e("图片大小--->" + comFile.length());
            if (comFile.exists()) {
                imagePath = comImagePath;
            }
        }

        bAlready = false;

        // Posts the image to the photo search and always replies {res: count}, with 0 for
        // failures.
        AppModel.getInstance()
                .postSearchSourcingPhoto(imagePath)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new ResourceObserver<ProductSearchPojo>() {
                    @Override
                    public void onNext(ProductSearchPojo productSearchPojo) {
                        // Counts the products of the first content entry only, e.g. 12 products
                        // reply {res: 12}; a failed response or empty content replies 0.
                        if (productSearchPojo.bResponseSuccess() && productSearchPojo.getData() != null && !CommonUtils.listIsEmpty(productSearchPojo.getData().getContent())) {
                            ProductSearchPojo.DataBean.ContentBean contentData = productSearchPojo.getData().getContent().get(0);
                            SearchPhotoWithPhotoBean.ResultBean result = new SearchPhotoWithPhotoBean.ResultBean();
                            List<NormalCJProductInfoPojo> list = contentData.getProductList();
                            // A null product list counts as 0.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            result.setAll(list.size());
                            result.setLocation(list);
                            WritableMap map = Arguments.createMap();
                            map.putInt("res", list.size());
                            callback.invoke(map);
                        } else {
                            WritableMap map = Arguments.createMap();
                            map.putInt("res", 0);
                            callback.invoke(map);
                        }
                        bAlready = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        WritableMap map = Arguments.createMap();
                        map.putInt("res", 0);
                        callback.invoke(map);
                        bAlready = true;
                    }

                    // Covers a stream that completes without onNext, so JavaScript still receives
                    // {res: 0}.
                    @Override
                    public void onComplete() {
                        if (!bAlready) {
                            WritableMap map = Arguments.createMap();
                            map.putInt("res", 0);
                            callback.invoke(map);
                            bAlready = true;
                        }
                    }
                });
    }

    // 获取顶部位置
    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // React Native reads these constants from the module; naviHeight is the status bar height
        // in dp plus 44, e.g. 24 dp gives 68.
        Map<String, Object> constants = new HashMap<String, Object>();
        int resourceId;
        int statusBarHeight = 0;
        if (getCurrentActivity() != null) {
            // The status bar height is looked up as a platform dimension resource; without a
            // current activity or that resource, statusBarHeight stays 0.
            resourceId = getCurrentActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                int pixelSize = getCurrentActivity().getResources().getDimensionPixelSize(resourceId);
                if (pixelSize > 0) {
                    statusBarHeight = DpPxUtils.px2dip(getCurrentActivity(), pixelSize) + 44;
                }
            }
        }
        // A height of 0 falls back to 68.
        constants.put("naviHeight", statusBarHeight == 0 ? 68 : statusBarHeight);
        return constants;
    }
}

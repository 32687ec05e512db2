/*
 * Persists the app's settings, flags, cached server data and small histories in one private
 * SharedPreferences file, reached through a lazily created single instance. Every write goes
 * through the typed put overloads or sp.edit() and is committed with apply(), so later reads see
 * it at once while the disk write happens in the background. Getters supply a default when a key
 * is absent: usually "", false or 0, but true for the first-launch flags and "-" for the channel
 * number. Lists and maps are stored as Gson JSON, while search history and the head image URL are
 * plain strings joined with the tag constants and split again on read. Two methods also grab a
 * video frame on the RxJava io scheduler.
 */
package moudle.cj.common.dataCore.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.app.APPController;
import moudle.cj.common.app.CommonModule;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ServiceNetAddressPojo;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.MathUtils;

/**
 * 应用专用SharedPreferences
 */
public class SPHelper {

    /**
     * Name of the preferences file that holds every key in this class; changing it would start
     * from an empty store.
     */
    private static final String SP_NAME = "DROP_SHIPPING_SP_NAME";
    /**
     * Opened once in the constructor and shared by all accessors.
     */
    private SharedPreferences sp;
    /**
     * Created on the first call to getSpHelper and reused afterwards.
     */
    private static SPHelper spHelper;
    /**
     * Separates whole entries in the stored search history, and separates the token from the URL
     * in the head image value. String.split treats it as a regular expression, but none of its
     * characters are special there, so it matches literally. Text that itself contains this tag is
     * split into extra pieces on read.
     */
    public final static String RECENT_SEARCH_LINK_TAG = "&&_~_&&";
    /**
     * Separates name, id and type inside one search history entry, e.g.
     * "Lamp__666__123__666__product".
     */
    public final static String RECENT_SEARCH_PRODUCT_LINK_TAG = "__666__";
    /**
     * Type suffix of a history entry: saveProductRecentSearchHistory picks this one when
     * isSourcing is false and RECENT_SEARCH_TYPE_SOURCING when it is true.
     */
    public final static String RECENT_SEARCH_TYPE_PRODUCT = "product";
    public final static String RECENT_SEARCH_TYPE_SOURCING = "sourcing";

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both passed the outer test from each
     * building an instance.
     */
    public static SPHelper getSpHelper() {
        if (spHelper == null) {
            synchronized (SPHelper.class) {
                if (spHelper == null) {
                    spHelper = new SPHelper();
                }
            }
        }
        return spHelper;
    }

    /**
     * The file is opened here, so CommonModule's application must be available before the first
     * getSpHelper call.
     */
    private SPHelper() {
        sp = CommonModule.getCommonApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory map at once and writes to disk later, so a read straight after
     * put already sees the new value.
     */
    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Ints such as the debug URL type and the order cost type are widened to long here, so their
     * getters read them with getLong and cast; reading a long entry with getInt would throw
     * ClassCastException.
     */
    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * 保存 首页热门分类
     */
    public void saveIndexHotCategory(String hotCategory) {
        put("INDEX_HOT_CATEGORY", hotCategory);
    }

    public String getIndexHotCategory() {
        return sp.getString("INDEX_HOT_CATEGORY", "");
    }

    /**
     * 获取 debug环境下 我的 编辑，用于调试和测试
     */
    public String getAPPEnvironmentalMineEditUrlAddress() {
        // Release builds always get "", whatever was saved earlier.
        if (!APPController.getInstance().isDebugVersion()) {
            //非调试环境
            return "";
        }
        return sp.getString("DEBUG_VERSION_Mine_ADDRESS", "");
    }

    /**
     * 保存 debug环境下 我的 编辑 的数据 变化 用于调试和测试
     */
    public void saveAPPEnvironmentalMineEditUrlAddress(ServiceNetAddressPojo serviceNetAddressPojo) {
        // A null pojo leaves the previous value unchanged; otherwise the pojo is stored as its
        // Gson JSON text.
        if (null != serviceNetAddressPojo) {
            put("DEBUG_VERSION_Mine_ADDRESS", new Gson().toJson(serviceNetAddressPojo));
        }
    }


    /**
     * 获取debug版本下面的url地址
     *
     * @return 返回debug版本下面的url类型，非调试环境返回0
     */
    public int getAPPEnvironmentalUrlAddressType() {
        // Release builds always get 0 here, whatever type was saved.
        if (!APPController.getInstance().isDebugVersion()) {
            //非调试环境
            return 0;
        }
        return (int) sp.getLong("DEBUG_VERSION_URL_ADDRESS_", 0);
    }

    /**
     * 保存 debug环境下 url地址
     */
    public void saveAPPEnvironmentalUrlAddressType(int Type) {
        put("DEBUG_VERSION_URL_ADDRESS_", Type);
    }


    /**
     * 获取 线上产品搜索历史
     *
     * @return 每项为 商品名 __666__ 产品id __666__ 产品类型，各项之间用 &&_~_&& 连接保存
     */
    public List<String> getProductRecentSearchHistory() {
        String href = sp.getString("RECENT_SEARCH_PRODUCT_HISTORY", "");
        if (TextUtils.isEmpty(href)) {
            return new ArrayList<>();
        } else {
            // Example: "Lamp__666__1__666__product&&_~_&&Cup__666__2__666__sourcing" gives two
            // entries. Arrays.asList returns a fixed-size list, so callers cannot add to or remove
            // from the result.
            return Arrays.asList(href.split(RECENT_SEARCH_LINK_TAG));
        }
    }

    /**
     * 保存 线上产品搜索历史，新记录放在最前面
     *
     * @param productName 产品名称
     * @param productId   产品id
     * @param isSourcing  是否是代采产品
     */
    public void saveProductRecentSearchHistory(String productName, String productId, boolean isSourcing) {
        // Builds the new entry: name Lamp, id 123 and not sourcing give
        // "Lamp__666__123__666__product". The same name and id with the other type count as a
        // different entry.
        String productType = isSourcing ? RECENT_SEARCH_TYPE_SOURCING : RECENT_SEARCH_TYPE_PRODUCT;
        String key = productName + RECENT_SEARCH_PRODUCT_LINK_TAG + productId + RECENT_SEARCH_PRODUCT_LINK_TAG + productType;
        String newSearchHistory = "";
        try {
            String oldSearchHistory = sp.getString("RECENT_SEARCH_PRODUCT_HISTORY", "");
            // No history yet, so the new entry becomes the whole value.
            if (TextUtils.isEmpty(oldSearchHistory)) {
                //没有搜索记录
                newSearchHistory = productName + RECENT_SEARCH_PRODUCT_LINK_TAG + productId + RECENT_SEARCH_PRODUCT_LINK_TAG + productType;
            } else {
                // Copied into an ArrayList because the fixed-size list from Arrays.asList would
                // reject iterator.remove().
                List<String> productHistoryList = new ArrayList<>(Arrays.asList(oldSearchHistory.split(RECENT_SEARCH_LINK_TAG)));
                Iterator<String> iterator = productHistoryList.iterator();
                //遍历删除同产品的项
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    // Dropping an exact match lets a repeated search move to the front instead of
                    // appearing twice.
                    if (key.equals(next)) {
                        iterator.remove();
                    }
                }
                // Only the last (oldest) entry is dropped, and only when more than 10 old entries
                // remain. With 10 old entries nothing is removed and the prepended key makes 11;
                // with 11, one is dropped and the result is again 11.
                int maxCount = 10;
                if (productHistoryList.size() > maxCount) {
                    productHistoryList.remove(productHistoryList.size() - 1);
                }
                // Rejoins the remaining entries with the entry tag; an empty string here means
                // nothing has been appended yet.
                String oldHistoryUseful = "";
                Iterator<String> iterator2 = productHistoryList.iterator();
                while (iterator2.hasNext()) {
                    String next = iterator2.next();
                    if (TextUtils.isEmpty(oldHistoryUseful)) {
                        oldHistoryUseful = next;
                    } else {
                        oldHistoryUseful += (RECENT_SEARCH_LINK_TAG + next);
                    }
                }
                // Newest entry first. When the only old entry was the duplicate, oldHistoryUseful
                // is "" and the value ends with a trailing tag; split drops trailing empty
                // strings, so the getter still returns a single entry.
                newSearchHistory = key + RECENT_SEARCH_LINK_TAG + oldHistoryUseful;
            }
        } catch (Exception e) {
            // After an exception newSearchHistory may still hold "", and the put below stores
            // whatever it holds.
            e.printStackTrace();
        }
        put("RECENT_SEARCH_PRODUCT_HISTORY", newSearchHistory);
    }

    /**
     * 清空搜索历史
     */
    public void clearProductRecentSearchHistory() {
        // Stored as "", which getProductRecentSearchHistory turns into an empty list.
        put("RECENT_SEARCH_PRODUCT_HISTORY", "");
    }

    /**
     * 保存 最后一次输入的评论内容
     */
    public void saveLastInputRatingComment(String comment) {
        put("LAST_INPUT_RATING_COMMENT", comment);
    }

    /**
     * 获取 最后一次输入的评论内容
     */
    public String getLastInputRatingComment() {
        return sp.getString("LAST_INPUT_RATING_COMMENT", "");
    }

    /**
     * 获取 首次启动app去订阅
     */
    public boolean getIsFirstStartAPPSubscribe() {
        // Defaults to true, so a fresh install reports a first start until
        // saveIsFirstStartAPPSubscribe(false) is called.
        return sp.getBoolean("FIRST_START_APP_SUBSCRIBE_FUNCTION", true);
    }

    /**
     * 保存 首次启动app去订阅
     */
    public void saveIsFirstStartAPPSubscribe(boolean isFirstStartAPP) {
        put("FIRST_START_APP_SUBSCRIBE_FUNCTION", isFirstStartAPP);
    }

    /**
     * 获取 首次启动app视频
     */
    public boolean getIsFirstStartAPPVideo() {
        return sp.getBoolean("FIRST_START_APP_VIDEO_FUNCTION", true);
    }

    public void saveIsCheckAgreeGetuiPrivacy(boolean check) {
        put("AGREE_GETUI_PRIVACY", check);
    }

    public boolean getIsAgreeGetuiPrivacy() {
        // False until the user's agreement has been saved.
        return sp.getBoolean("AGREE_GETUI_PRIVACY", false);
    }
    /**
     * 保存 首次启动app视频
     */
    public void saveIsFirstStartAPPVideo(boolean isFirstStartAPPVideo) {
        put("FIRST_START_APP_VIDEO_FUNCTION", isFirstStartAPPVideo);
    }


    /**
     * 保存 在线客服本地保存过的username
     *
     * @param lastChatLoginUserName 在线客服本地保存过的username
     */
    public void saveLastChatLoginUserName(String lastChatLoginUserName) {
        put("LAST_CHAT_LOGIN_USER_NAME", lastChatLoginUserName);
    }

    /**
     * 保存 在线客服本地保存过的Email
     *
     * @param lastChatLoginEmail 在线客服本地保存过的Email
     */
    public void saveLastChatLoginUserEmail(String lastChatLoginEmail) {
        put("LAST_CHAT_LOGIN_USER_EMAIL", lastChatLoginEmail);
    }


    /**
     * 获取在线客服——最后一次登录的用户名
     *
     * @return 最后一次登录的用户名
     */
    public String getLastChatLoginUserName() {
        return sp.getString("LAST_CHAT_LOGIN_USER_NAME", "");
    }

    /**
     * 获取在线客服——最后一次登录的Email
     *
     * @return 最后一次登录的Email
     */
    public String getLastChatLoginUserEmail() {
        return sp.getString("LAST_CHAT_LOGIN_USER_EMAIL", "");
    }

    /**
     * 保存 视频是否上传拦截
     *
     * @param VideoUpload 是否上传
     */
    public void setVideoUploadIntercept(boolean VideoUpload) {
        put("VIDEO_INTERCEPT", VideoUpload);
    }

    /**
     * 视频是否上传拦截
     *
     * @return 是否上传
     */
    public boolean getVideoUploadIntercept() {
        return sp.getBoolean("VIDEO_INTERCEPT", false);
    }

    /**
     * 保存 取消更新APP的时间
     *
     * @param time 时间
     */
    public void saveCancelUpdateTime(long time) {
        put("CANCEL_UPDATE_TIME", time);
    }

    /**
     * 保存 取消推荐的记录
     *
     * @param id 记录内容
     */
    public void saveCancelRecommend(String id) {
        put("CANCEL_RECOMMEND_TIME", id);
    }

    //获取取消推荐的记录
    public String getCancelRecommend() {
        return sp.getString("CANCEL_RECOMMEND_TIME", "");
    }

    /**
     * 获取取消更新APP的时间
     *
     * @return 时间
     */
    public long getCancelUpdateTime() {
        return sp.getLong("CANCEL_UPDATE_TIME", 0);
    }

    /**
     * 是否第一次启动应用
     *
     * @return 是否第一次启动应用
     */
    public boolean getBFirstOpenApp() {
        // Defaults to true on a fresh install.
        return sp.getBoolean("FIRST_OPEN_APP", true);
    }

    /**
     * 保存 第一次启动应用
     *
     * @param islogin 是否第一次启动应用
     */
    public void saveBFirstOpenApp(boolean islogin) {
        put("FIRST_OPEN_APP", islogin);
    }

    /**
     * 是否第一次启动视频
     *
     * @return 是否第一次启动视频
     */
    public boolean getBFirstOpenVideo() {
        return sp.getBoolean("FIRST_OPEN_video", true);
    }


    /**
     * 保存 已经启动过视频
     */
    public void saveBFirstOpenVideo() {
        // Only ever writes false; this class offers no way to set the flag back to true.
        put("FIRST_OPEN_video", false);
    }


    /**
     * 获取是否显示眼镜功能，未登录时不显示
     *
     * @return 是否显示眼镜功能
     */
    public boolean getBShowGlasses() {
        // With no token the answer is false, but the saved flag is kept and applies again once a
        // token is present.
        if (TextUtils.isEmpty(Constants.token)) {
            return false;
        } else {
            return sp.getBoolean("BOOLEAN_SHOW_GLASSES_PRODUCT", false);
        }
    }

    /**
     * 保存 是否显示眼镜功能
     *
     * @param showGlasses 是否显示
     */
    public void saveBShowGlasses(boolean showGlasses) {
        put("BOOLEAN_SHOW_GLASSES_PRODUCT", showGlasses);
    }

    public String getHeadImageUrl(String tok) {
        String result = sp.getString("USER_HEAD_URL", "");
        if (result != null && result.contains(RECENT_SEARCH_LINK_TAG)) {
            String[] ids = result.split(RECENT_SEARCH_LINK_TAG);
            if (ids != null && ids.length == 2) {
                String oldTok = ids[0];
                if (oldTok != null && oldTok.equals(tok)) {
                    String url = ids[1];
                    if (url != null) {
                        return url;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 保存用户头像url
     *
     * @param headImageUrl 头像url
     */
    public void saveHeadImageUrl(String tok, String headImageUrl) {
        // Binding the URL to the token makes getHeadImageUrl return "" once the token changes.
        put("USER_HEAD_URL", tok + RECENT_SEARCH_LINK_TAG + headImageUrl);
    }

    // 获取存储的stripePublishKey
    public String getStripePublishKey() {
        return sp.getString("STRIPE_PUBLISH_KEY", "");
    }

    // 保存stripePublishKey
    public void saveStripePublishKey(String stripePublishKey) {
        put("STRIPE_PUBLISH_KEY", stripePublishKey);
    }

    // 获取存储的locationCountry
    public String getGPSLocationCountry() {
        return sp.getString("GPS_LOCATION_COUNTRY", "");
    }

    // 保存locationCountry
    public void saveGPSLocationCountry(String locationCountry) {
        put("GPS_LOCATION_COUNTRY", locationCountry);
    }

    // 获取存储的locationCity
    public String getGPSLocationCity() {
        return sp.getString("GPS_LOCATION_CITY", "");
    }

    // 保存locationCity
    public void saveGPSLocationCity(String locationCity) {
        put("GPS_LOCATION_CITY", locationCity);
    }

    // 获取存储的locationPostCode
    public String getGPSLocationPostCode() {
        return sp.getString("GPS_LOCATION_POST_CODE", "");
    }

    // 保存locationPostCode
    public void saveGPSLocationPostCode(String locationPostCode) {
        put("GPS_LOCATION_POST_CODE", locationPostCode);
    }

    // 获取存储的locationCode
    public String getGPSLocationCode() {
        return sp.getString("GPS_LOCATION_CODE", "");
    }

    // 保存locationCode
    public void saveGPSLocationCode(String locationCode) {
        put("GPS_LOCATION_CODE", locationCode);
    }


    /**
     * 根据视频地址获取一帧图片，并保存为文件
     *
     * @param videoPath 视频地址
     * @return 视频帧图片
     */
    public Observable<Bitmap> getVideoBitmap(final String videoPath, final String md5Key) {
        // Runs on the io scheduler. An IllegalArgumentException from the retriever is logged and
        // then reported to the subscriber as onError. Other exceptions reach the subscriber as
        // onError too.
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                //视频解析工具
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(videoPath, new HashMap());
                    // getFrameAtTime() without a time lets the retriever choose the frame;
                    // FileUtils then compresses it before saving.
                    Bitmap bitmap = FileUtils.compressImage(retriever.getFrameAtTime(), 200);
                    // The file is named after the MD5 of md5Key plus ".jpg" in FileUtils' saved
                    // image directory, so the same key overwrites the same file. The write happens
                    // before the bitmap is emitted.
                    FileUtils.saveBitmapAsFile(FileUtils.getSavedImageFileDir(), MathUtils.getStringMD5(md5Key) + ".jpg", bitmap);
                    emitter.onNext(bitmap);
                    emitter.onComplete();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    // Released in finally, so the retriever is freed on success and on failure
                    // alike.
                    retriever.release();
                }
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * 根据视频地址获取一帧图片，并缓存到内存
     *
     * @param videoPath 视频地址
     * @return 视频帧图片
     */
    public Observable<Bitmap> getVideoBitmap2(final String videoPath) {
        // Same frame extraction as getVideoBitmap, but the compressed bitmap goes into the
        // in-memory Constants.coverBitmap keyed by videoPath instead of into a file. Only
        // IllegalArgumentException is caught here; other exceptions leave subscribe, and
        // Observable.create turns them into onError.
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                //视频解析工具
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(videoPath, new HashMap());
                    Bitmap bitmap = FileUtils.compressImage(retriever.getFrameAtTime(), 200);
                    // Cached before emitting, so subscribers already find the entry under
                    // videoPath.
                    Constants.coverBitmap.put(videoPath, bitmap);
                    emitter.onNext(bitmap);
                    emitter.onComplete();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    retriever.release();
                }
            }
        }).subscribeOn(Schedulers.io());


    }


    /**
     * 获取存储的DeviceIdUuid
     *
     * @return 设备id
     */
    public String getDeviceIdUuid() {
        return sp.getString("STRING_DEVICE_ID_UUID", "");
    }

    /**
     * 保存 DeviceIdUuid
     *
     * @param deviceIdUuid 设备id
     */
    public void saveDeviceIdUuid(String deviceIdUuid) {
        put("STRING_DEVICE_ID_UUID", deviceIdUuid);
    }

    /**
     * 保存 应用渠道号
     *
     * @param cjNum 渠道号
     */
    public void saveCjNum(String cjNum) {
        put("SP_CJ_NUM", cjNum);
    }

    /**
     * 获取存储的应用渠道号
     *
     * @return 应用渠道号
     */
    public String getCjNum() {
        // Unlike the other string getters, the default here is "-".
        return sp.getString("SP_CJ_NUM", "-");
    }

    /**
     * 保存 构建flavor
     *
     * @param flavor flavor
     */
    public void saveBuildFlavor(String flavor) {
        put("SP_BUILD_FLAVOR", flavor);
    }

    /**
     * 获取存储的构建flavor
     *
     * @return flavor
     */
    public String getBuildFlavor() {
        return sp.getString("SP_BUILD_FLAVOR", "");
    }

    /**
     * 获取 是否是安全用户
     *
     * @return true 是
     */
    public boolean getBSafeUser() {
        return sp.getBoolean("IS_SUN_SAFE_USER", false);
    }

    /**
     * 保存 是否是安全用户
     *
     * @param isSunSafeUser 是否是安全用户
     */
    public void saveBSafeUser(boolean isSunSafeUser) {
        put("IS_SUN_SAFE_USER", isSunSafeUser);
    }


    /**
     * 获取 是否是vip用户
     *
     * @return true 是vip用户
     */
    public boolean getVIP_SERVICE_USER() {
        return sp.getBoolean("IS_VIP_SERVICE_USER", false);
    }

    /**
     * 保存 是否是vip用户
     *
     * @param vip 是否是vip用户
     */
    public void saveVIP_SERVICE_USER(boolean vip) {
        put("IS_VIP_SERVICE_USER", vip);
    }

    /**
     * 保存 不显示弹窗
     *
     * @param show 不显示
     */
    public void saveSHOW_MESSAGE(String show) {
        put("SHOW_MESSAGE_USER", show);
    }

    /**
     * 获取 不显示弹窗
     *
     * @return 保存的内容
     */
    public String getSHOW_MESSAGE() {
        return sp.getString("SHOW_MESSAGE_USER", "");
    }


    /**
     * 保存个推的cid
     *
     * @param cid 个推的cid
     */
    public void saveGE_TUI_CLIENT_ID(String cid) {
        put("GE_TUI_CLIENT_ID", cid);
    }

    /**
     * 获取个推CID
     *
     * @return CID
     */
    public String getGE_TUI_CLIENT_ID() {
        return sp.getString("GE_TUI_CLIENT_ID", "");
    }


    /**
     * 保存FCM推送的cid
     *
     * @param cid FCM推送的cid
     */
    public void saveFCM_CLIENT_ID(String cid) {
        put("FCM_CLIENT_ID", cid);
    }

    /**
     * 获取FCM推送的cid
     *
     * @return key
     */
    public String getFCM_CLIENT_ID() {
        return sp.getString("FCM_CLIENT_ID", "");
    }


    /**
     * 保存 是否显示订单的成本，利润
     *
     * @param show 是否显示
     */
    public void saveShowOrderCogs(boolean show) {
        put("SHOW_ORDER_COGS", show);
    }

    /**
     * 是否显示订单的成本，利润
     *
     * @return true时 是
     */
    public boolean getShowOrderCogs() {
        return sp.getBoolean("SHOW_ORDER_COGS", false);
    }


    /**
     * 保存 冻结金额
     *
     * @param holdMoney 冻结金额
     */
    public void saveShowOrderCogsHold(String holdMoney) {
        put("SHOW_ORDER_COGS_HOLD", holdMoney);
    }

    /**
     * 获取 冻结金额
     *
     * @return 冻结金额
     */
    public double getShowOrderCogsHold() {
        // A missing or non-numeric value yields 0; the parse check keeps Double.parseDouble from
        // throwing NumberFormatException.
        String holdMoney = sp.getString("SHOW_ORDER_COGS_HOLD", "");
        if (!TextUtils.isEmpty(holdMoney) && CommonUtils.canParseDouble(holdMoney)) {
            return Double.parseDouble(holdMoney);
        }
        return 0;
    }

    /**
     * 保存 成本钱数类型
     *
     * @param type 成本钱数类型
     */
    public void saveShowOrderCogsType(int type) {
        put("SHOW_ORDER_COGS_TYPE", type);
    }

    /**
     * 获取 成本钱数类型
     *
     * @return 成本钱数类型
     */
    public int getShowOrderCogsType() {
        return (int) sp.getLong("SHOW_ORDER_COGS_TYPE", 0);
    }

    /**
     * 保存 同意时间
     *
     * @param time 同意时间
     */
    public void saveShowAgreeTime(long time) {
        put("SHOW_MESSAGE_USER_AGREE", time);
    }

    /**
     * 获取 同意时间
     *
     * @return 同意时间
     */
    public long getShowAgreeTime() {
        return sp.getLong("SHOW_MESSAGE_USER_AGREE", 0);
    }

    /**
     * 保存 提示补充资料时间戳
     *
     * @param millis 时间戳
     */
    public void saveShowSupplementTime(long millis) {
        put("SUPPLEMENT_INFO_TIME", millis);
    }

    /**
     * 获取 提示补充资料时间戳
     *
     * @return 时间戳
     */
    public long getShowSupplementTime() {
        return sp.getLong("SUPPLEMENT_INFO_TIME", 0);
    }


    /**
     * 保存 国家列表
     *
     * @param countries 国家列表
     */
    public void saveCountryList(List<CountryBean> countries) {
        // Null is ignored and the old list kept; an empty list is stored as "[]" and read back as
        // an empty list.
        if (countries == null) {
            return;
        }
        String comment = new Gson().toJson(countries);
        put("BACKEND_COUNTRY_LIST", comment);
    }

    /**
     * 获取 国家列表
     *
     * @return 国家列表
     */
    public List<CountryBean> getCountryList() {
        String dataStr = sp.getString("BACKEND_COUNTRY_LIST", "");
        if (!TextUtils.isEmpty(dataStr)) {
            // The TypeToken keeps the element type, so Gson builds CountryBean objects rather than
            // generic maps.
            return new Gson().fromJson(dataStr, new TypeToken<List<CountryBean>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * 保存 方法/字段名对应中文列表
     *
     * @param nameMap 对应关系表
     */
    public void saveShowNameMap(HashMap<String, String> nameMap) {
        if (nameMap == null) {
            return;
        }
        String comment = new Gson().toJson(nameMap);
        put("SHOW_NAME_MAP_METHOD", comment);
    }

    /**
     * 获取 方法/字段名对应中文列表
     *
     * @return 对应关系表
     */
    public HashMap<String, String> getShowNameMap() {
        String dataStr = sp.getString("SHOW_NAME_MAP_METHOD", "");
        if (!TextUtils.isEmpty(dataStr)) {
            return new Gson().fromJson(dataStr, new TypeToken<HashMap<String, String>>() {
            }.getType());
        } else {
            return new HashMap<>();
        }
    }


    /**
     * 获取方法名称对应的词条
     *
     * @param methodName 方法名称
     * @return 对应词条，没有时返回方法名称
     */
    public String getShowMethodName(String methodName) {
        // Looks the name up in the stored map. Empty input gives "", and a missing key or an empty
        // mapped value falls back to methodName. With the map {"getOrder":"Order"}, getOrder gives
        // "Order" and getList gives "getList".
        if (TextUtils.isEmpty(methodName)) {
            return "";
        }
        // Each call reads and parses the whole stored map again.
        HashMap<String, String> nameMap = getShowNameMap();
        if (nameMap != null && nameMap.containsKey(methodName)) {
            String name = nameMap.get(methodName);
            if (TextUtils.isEmpty(name)) {
                return methodName;
            } else {
                return name;
            }
        } else {
            return methodName;
        }
    }


    /**
     * 保存 精英查看数据浏览的日期
     *
     * @param time 查看时间
     */
    public void saveUserEliteViewDate(String time) {
        put("USER_ELITE_VIEW_DATA", time);
    }

    /**
     * 获取 精英查看数据浏览的日期
     *
     * @return 查看时间
     */
    public String getUserEliteViewDate() {
        return sp.getString("USER_ELITE_VIEW_DATA", "");
    }


    /**
     * 保存 精英查看数据每天浏览的 对应商品数据
     *
     * @param time 查看时间
     * @param data 商品数据
     */
    public void saveUserEliteViewData(String time, List<String> data) {
        // The time string itself is the preferences key, so each date gets its own entry. New data
        // is appended to what is already stored for that date, and duplicates are kept.
        List<String> eliteViewData = getUserEliteViewData(time);
        eliteViewData.addAll(data);
        String comment = new Gson().toJson(eliteViewData);
        put(time, comment);
    }

    /**
     * 获取 精英查看数据每天浏览的 对应商品数据
     *
     * @param time 查看时间
     * @return 商品数据
     */
    public List<String> getUserEliteViewData(String time) {
        // time is used directly as the key, matching saveUserEliteViewData.
        String dataStr = sp.getString(time, "");
        if (!TextUtils.isEmpty(dataStr)) {
            return new Gson().fromJson(dataStr, new TypeToken<List<String>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 清除 精英查看数据历史
     */
    public void clearUserEliteViewHistory() {
        //获取最后一次查看时间
        String viewDate = getUserEliteViewDate();
        // Only the list under the last recorded view date is emptied, by writing "[]"; lists saved
        // under other date keys stay.
        if (!TextUtils.isEmpty(viewDate)) {
            //清空该日期下的数据
            String comment = new Gson().toJson(new ArrayList<>());
            put(viewDate, comment);
        }

    }

    // ---- chat (support agent) ----

    /** Ids of the "end the chat now?" messages the user has already answered. */
    public java.util.Set<String> getChatConfirmId() {
        // Returns a copy because the set handed out by getStringSet must not be modified; the copy
        // also lets addChatConfirmId change it and write it back.
        return new java.util.HashSet<>(sp.getStringSet("CHAT_CONFIRM_ID", new java.util.HashSet<>()));
    }

    public void addChatConfirmId(String id) {
        java.util.Set<String> ids = getChatConfirmId();
        ids.add(id);
        // Writing the changed copy stores the update; adding an id that is already present leaves
        // the set the same size.
        sp.edit().putStringSet("CHAT_CONFIRM_ID", ids).apply();
    }

    /** How often the chat's video pop-up has been shown. */
    public int getChatCustomVideoPopShowTimeCount() {
        return sp.getInt("CHAT_CUSTOM_VIDEO_POP_SHOW_TIME_COUNT", 0);
    }

    public void saveChatCustomVideoPopShowTimeCount() {
        // Reads the current count and stores it plus one, so each call records one more showing.
        sp.edit().putInt("CHAT_CUSTOM_VIDEO_POP_SHOW_TIME_COUNT", getChatCustomVideoPopShowTimeCount() + 1).apply();
    }

    /** When the chat last greeted the user (ms). */
    public long getChatHelloTime() {
        return sp.getLong("CHAT_HELLO_TIME", 0);
    }

    public void saveChatHelloTime(long time) {
        sp.edit().putLong("CHAT_HELLO_TIME", time).apply();
    }

    /** The chat group's members, kept for their names and pictures. */
    public List<com.cj.dropshipping.general.service.IM.param.MemberParam> getChatLogo() {
        String dataStr = sp.getString("CHAT_LOGO", "");
        if (TextUtils.isEmpty(dataStr)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(dataStr, new TypeToken<List<com.cj.dropshipping.general.service.IM.param.MemberParam>>() {
        }.getType());
    }

    public void saveChatLogo(List<com.cj.dropshipping.general.service.IM.param.MemberParam> members) {
        // There is no null check here: Gson writes a null list as the text null, which getChatLogo
        // parses back to null rather than to an empty list.
        sp.edit().putString("CHAT_LOGO", new Gson().toJson(members)).apply();
    }

    /** The chat's question types (the topics a user picks before talking to an agent). */
    public List<com.cj.dropshipping.dataCore.bean.pojo.chat.ChatTeamResponse.DataDTO> getChatQuestionTypeList() {
        String dataStr = sp.getString("CHAT_QUESTION_TYPE_LIST", "");
        if (TextUtils.isEmpty(dataStr)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(dataStr, new TypeToken<List<com.cj.dropshipping.dataCore.bean.pojo.chat.ChatTeamResponse.DataDTO>>() {
        }.getType());
    }

    public void saveChatQuestionTypeList(List<com.cj.dropshipping.dataCore.bean.pojo.chat.ChatTeamResponse.DataDTO> list) {
        // Stored as Gson JSON and rebuilt by getChatQuestionTypeList with a TypeToken; a null list
        // round-trips the same way as in saveChatLogo.
        sp.edit().putString("CHAT_QUESTION_TYPE_LIST", new Gson().toJson(list)).apply();
    }
}

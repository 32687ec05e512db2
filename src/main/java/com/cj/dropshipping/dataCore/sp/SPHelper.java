/*
 * Keeps app settings, cached lists and histories in one private SharedPreferences file, reached
 * through a lazily created singleton. Plain values go through the three put overloads. Lists and
 * beans are written as Gson JSON and parsed back with a TypeToken; a missing key gives an empty
 * string, an empty list, null or a fixed default. Several histories are stored newest first, with
 * the repeated entry removed and a size cap applied before the new entry goes in front. Video
 * records and the personal category ranking are wrapped in RxJava Observables that only read and
 * write when subscribed, and some keys carry the current user's id or login name so each account
 * keeps its own copy.
 */
package com.cj.dropshipping.dataCore.sp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatTeamResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.PersonalizedRecommendRecordBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.TransactionTypeInfo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaMultiCategoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeMultiCategoryBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexProductBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexRecommProduct2;
import com.cj.dropshipping.dataCore.bean.realm.SupplierStoreHistorySearchBean;
import com.cj.dropshipping.dataCore.bean.realm.VideoManagementBean;
import com.cj.dropshipping.general.service.IM.param.MemberParam;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import moudle.cj.common.app.APPController;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.dataCore.pojo.ServiceNetAddressPojo;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.MathUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Every method reads or writes the single SharedPreferences held in sp. Writers use apply(), which
 * updates the in-memory map at once and writes to disk in the background, so a get right after a
 * put in the same process already sees the new value.
 */
public class SPHelper {
    /**
     * Separates the three fields inside one recent-search entry: display name, id and search type.
     * A stored entry reads like name + tag + id + tag + "product".
     */
    public static final String RECENT_SEARCH_PRODUCT_LINK_TAG = "__666__";
    /**
     * Type field written into a recent-search entry when saveProductRecentSearchHistory is called
     * with isNeedSourcing true; otherwise RECENT_SEARCH_TYPE_PRODUCT is written.
     */
    public static final String RECENT_SEARCH_TYPE_SOURCING = "sourcing";
    public static final String RECENT_SEARCH_TYPE_PRODUCT = "product";
    /**
     * Separates whole entries in the recent-search string, and also joins email and url in the
     * head-image record. String.split treats it as a regex, so any change must keep it free of
     * regex metacharacters or be quoted.
     */
    public static final String RECENT_SEARCH_LINK_TAG = "&&_~_&&";
    /**
     * Opened once in the private constructor and shared by every method; no method replaces it.
     */
    private SharedPreferences sp;
    /**
     * Created on the first getSpHelper call and reused after that.
     */
    private static SPHelper spHelper;
    private static final String SP_NAME = "DROP_SHIPPING_SP_NAME";
    /**
     * Cap on the number of categories kept in the personal recommend ranking; both the reader and
     * the saver cut the list to this length after sorting by clicks.
     */
    private static final int PERSONAL_RECOMMEND_CATEGORY_TOTAL_NUM = 4;

    /**
     * 获取SPHelper的单例
     */
    public static SPHelper getSpHelper() {
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops a second thread that waited on the lock from building another
        // instance.
        if (spHelper == null) {
            synchronized (SPHelper.class) {
                if (spHelper == null) {
                    spHelper = new SPHelper();
                }
            }
        }
        return spHelper;
    }

    private SPHelper() {
        // Needs DropShippingApplication.getInstance() to be set already, so the first getSpHelper
        // call must happen after the application object has been created.
        sp = DropShippingApplication
                .getInstance()
                .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The three overloads are the only writers apart from the personal-category methods, which
     * call sp.edit() themselves. Each call commits one key with apply(), so several puts in a row
     * are separate edits, not one transaction.
     */
    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * An int passed to put resolves to this overload by widening, so it is stored as a long and
     * must be read with getLong. A getInt on such a key would throw ClassCastException.
     */
    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void saveIndexHotCategory(String data) {
        put("INDEX_HOT_CATEGORY", data);
    }

    public String getIndexHotCategory() {
        return sp.getString("INDEX_HOT_CATEGORY", "");
    }


    public String getAPPEnvironmentalMineEditUrlAddress() {
        // Outside a debug build the stored address is ignored and "" is returned, so a saved debug
        // address has no effect in release.
        if (!APPController.getInstance().isDebugVersion()) {
            return "";
        }
        return sp.getString("DEBUG_VERSION_Mine_ADDRESS", "");
    }

    public void saveAPPEnvironmentalMineEditUrlAddress(ServiceNetAddressPojo serviceNetAddressPojo) {
        if (serviceNetAddressPojo != null) {
            String data = new Gson().toJson(serviceNetAddressPojo);
            put("DEBUG_VERSION_Mine_ADDRESS", data);
        }
    }

    /**
     * 获取测试版本的Url环境 进行切换
     */
    public int getAPPEnvironmentalUrlAddressType() {
        // Release builds always get 0. In debug the value comes from
        // saveAPPEnvironmentalUrlAddressType, which stored the int as a long, so it is read with
        // getLong and cast back.
        if (!APPController.getInstance().isDebugVersion()) {
            return 0;
        }
        return (int) sp.getLong("DEBUG_VERSION_URL_ADDRESS_", 0);
    }

    public void saveAPPEnvironmentalUrlAddressType(int environmental) {
        put("DEBUG_VERSION_URL_ADDRESS_", environmental);
    }

    public List<String> getProductRecentSearchHistory() {
        String data = sp.getString("RECENT_SEARCH_PRODUCT_HISTORY", "");
        if (TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        } else {
            // Entries were joined with RECENT_SEARCH_LINK_TAG; each element still holds name, id
            // and type joined by RECENT_SEARCH_PRODUCT_LINK_TAG, and callers must split it
            // further.
            String[] datas = data.split(RECENT_SEARCH_LINK_TAG);
            // Arrays.asList returns a fixed-size view, so callers can change elements but calling
            // add or remove throws UnsupportedOperationException. The empty branch, by contrast,
            // returns a growable ArrayList.
            return Arrays.asList(datas);
        }
    }

    /**
     * Rebuilds the whole history string: the new entry goes first, an identical older entry is
     * dropped, and the list is trimmed. If reading or rebuilding throws, newData stays "" and the
     * put at the end clears the stored history.
     */
    public void saveProductRecentSearchHistory(String showName, String id, boolean isNeedSourcing) {
        String newData = "";

        String type = RECENT_SEARCH_TYPE_PRODUCT;
        if (isNeedSourcing) {
            type = RECENT_SEARCH_TYPE_SOURCING;
        }
        // A duplicate must match on all three fields, so the same name and id saved once as
        // product and once as sourcing count as two different entries.
        String oneNewData = showName + RECENT_SEARCH_PRODUCT_LINK_TAG + id + RECENT_SEARCH_PRODUCT_LINK_TAG + type;
        try {
            String data = sp.getString("RECENT_SEARCH_PRODUCT_HISTORY", "");
            // With no history yet, the stored string is just this one entry and has no separator.
            if (TextUtils.isEmpty(data)) {
                newData = showName + RECENT_SEARCH_PRODUCT_LINK_TAG + id + RECENT_SEARCH_PRODUCT_LINK_TAG + type;
            } else {
                // Copied into an ArrayList because the list from Arrays.asList cannot remove items
                // through its iterator.
                List<String> oldDatas = new ArrayList<>(Arrays.asList(data.split(RECENT_SEARCH_LINK_TAG)));
                // Removes every old entry equal to the new one, so the new entry appears only
                // once, at the head.
                Iterator<String> it = oldDatas.iterator();
                while (it.hasNext()) {     //遍历List
                    if (oneNewData.equals(it.next())) {
                        it.remove();
                    }
                }
                // Only one entry is dropped, from the oldest end. With eleven old entries left
                // after removing the duplicate, ten survive and the result holds the new entry
                // plus those ten.
                if (oldDatas.size() > 10) {
                    oldDatas.remove(oldDatas.size() - 1);
                }
                String oldData = "";
                for (String s : oldDatas) {
                    if (TextUtils.isEmpty(oldData)) {
                        oldData = s;
                    } else {
                        oldData += RECENT_SEARCH_LINK_TAG + s;
                    }
                }
                // If every old entry was a duplicate, oldData is "" and the string ends with a
                // bare separator; split drops trailing empty strings, so the reader still returns
                // only the one entry.
                newData = oneNewData + RECENT_SEARCH_LINK_TAG + oldData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try block as well, so a failure above stores "" rather than keeping the
        // previous history.
        put("RECENT_SEARCH_PRODUCT_HISTORY", newData);
    }

    public void clearProductRecentSearchHistory() {
        put("RECENT_SEARCH_PRODUCT_HISTORY", "");
    }

    /**
     * Keeps viewed products newest first under PRODUCT_HISTORY_VIEW, with any older record of the
     * same id moved to the head instead of repeated.
     */
    public void saveHistoryViewProduct(ViewProductHistoryBean data) {
        if (data == null) {
            return;
        }
        // The getter returns null, not an empty list, when nothing is stored yet, which is why the
        // null branch below starts a new list.
        List<ViewProductHistoryBean> list = getHistoryViewProductList();
        if (list == null) {
            list = new ArrayList<>();
            list.add(data);
        } else {
            // The loop keeps going after a match, so index ends at the last matching position and
            // only that one record is removed.
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                ViewProductHistoryBean viewProductHistoryBean = list.get(i);
                String tempId = viewProductHistoryBean.getId();
                if (TextUtils.equals(tempId, data.getId())) {
                    index = i;
                }
            }
            // Removal happens before the size check, so re-viewing a product already in the list
            // does not also push out the oldest record.
            if (index > -1) {
                list.remove(index);
            }
            // Only the last record goes once more than ten remain, then the new one is put first;
            // eleven records after removal become ten plus the new one.
            if (list.size() > 10) {
                list.remove(list.size() - 1);
            }
            list.add(0, data);
        }
        String jsonData = new Gson().toJson(list);
        put("PRODUCT_HISTORY_VIEW", jsonData);
    }

    /**
     * Returns null when the key is absent or empty; callers must check for null.
     */
    public List<ViewProductHistoryBean> getHistoryViewProductList() {
        String jsonData = sp.getString("PRODUCT_HISTORY_VIEW", "");
        if (!TextUtils.isEmpty(jsonData)) {
            List<ViewProductHistoryBean> ps = new Gson().fromJson(jsonData, new TypeToken<List<ViewProductHistoryBean>>() {
            }.getType());
            return ps;
        }
        return null;
    }


    /**
     * Same newest-first scheme as saveHistoryViewProduct but under its own key. Ids are compared
     * with String.equals on the stored record's id.
     */
    public void saveSourcingHistoryViewProduct(ViewProductHistoryBean data) {
        if (data == null) {
            return;
        }
        List<ViewProductHistoryBean> list = getSourcingHistoryViewProductList();
        if (list == null) {
            list = new ArrayList<>();
            list.add(data);
        } else {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(data.getId())) {
                    index = i;
                }
            }
            if (index > -1) {
                list.remove(index);
            }
            if (list.size() > 10) {
                list.remove(list.size() - 1);
            }
            list.add(0, data);
        }
        String jsonData = new Gson().toJson(list);
        put("PRODUCT_SOURCING_HISTORY_VIEW", jsonData);
    }

    public List<ViewProductHistoryBean> getSourcingHistoryViewProductList() {
        String jsonData = sp.getString("PRODUCT_SOURCING_HISTORY_VIEW", "");
        if (!TextUtils.isEmpty(jsonData)) {
            List<ViewProductHistoryBean> ps = new Gson().fromJson(jsonData, new TypeToken<List<ViewProductHistoryBean>>() {
            }.getType());
            return ps;
        }
        return null;
    }


    public void saveLastInputRatingComment(String content) {
        put("LAST_INPUT_RATING_COMMENT", content);
    }

    public String getLastInputRatingComment() {
        return sp.getString("LAST_INPUT_RATING_COMMENT", "");
    }


    /**
     * Defaults to true until saveIsFirstStartAPPSubscribe stores a value, so a fresh install reads
     * as a first start.
     */
    public boolean getIsFirstStartAPPSubscribe() {
        return sp.getBoolean("FIRST_START_APP_SUBSCRIBE_FUNCTION", true);
    }

    public void saveIsFirstStartAPPSubscribe(boolean isFirst) {
        put("FIRST_START_APP_SUBSCRIBE_FUNCTION", isFirst);
    }

    public boolean getIsFirstStartAPPVideo() {
        return sp.getBoolean("FIRST_START_APP_VIDEO_FUNCTION", true);
    }

    /**
     * @param isAgree 是否同意了个推隐私反馈
     */
    public void saveIsCheckAgreeGetuiPrivacy(boolean isAgree) {
        // Consent flag read back by getIsAgreeGetuiPrivacy, which defaults to false until this is
        // called.
        put("AGREE_GETUI_PRIVACY", isAgree);
    }

    /**
     * @return 是否同意了个推隐私反馈
     */
    public boolean getIsAgreeGetuiPrivacy() {
        return sp.getBoolean("AGREE_GETUI_PRIVACY", false);
    }

    public void saveIsFirstStartAPPVideo(boolean isFirst) {
        put("FIRST_START_APP_VIDEO_FUNCTION", isFirst);
    }


    public void saveLastChatLoginUserName(String name) {
        put("LAST_CHAT_LOGIN_USER_NAME", name);
    }

    public void saveLastChatLoginUserEmail(String email) {
        put("LAST_CHAT_LOGIN_USER_EMAIL", email);
    }

    public String getLastChatLoginUserName() {
        return sp.getString("LAST_CHAT_LOGIN_USER_NAME", "");
    }

    public String getLastChatLoginUserEmail() {
        return sp.getString("LAST_CHAT_LOGIN_USER_EMAIL", "");
    }

    public void setVideoUploadIntercept(boolean intercept) {
        put("VIDEO_INTERCEPT", intercept);
    }

    public boolean getVideoUploadIntercept() {
        return sp.getBoolean("VIDEO_INTERCEPT", false);
    }

    /**
     * Stored as a long and read back by getCancelUpdateTime, which returns 0 when nothing has been
     * saved.
     */
    public void saveCancelUpdateTime(long time) {
        put("CANCEL_UPDATE_TIME", time);
    }

    //保存点击取消时的updateTime
    public void saveCancelRecommend(String updateTime) {
        put("CANCEL_RECOMMEND_TIME", updateTime);
    }

    //获取上次点击取消时的updateTime
    public String getCancelRecommend() {
        return sp.getString("CANCEL_RECOMMEND_TIME", "");
    }

    public long getCancelUpdateTime() {
        return sp.getLong("CANCEL_UPDATE_TIME", 0);
    }

    public boolean getBFirstOpenApp() {
        return sp.getBoolean("FIRST_OPEN_APP", true);
    }

    public void saveBFirstOpenApp(boolean isFirstOpen) {
        put("FIRST_OPEN_APP", isFirstOpen);
    }

    /**
     * Only one email and url pair is kept. The url is returned only when the stored email equals
     * the given one; any other email, or a missing record, gives "".
     */
    public String getHeadImageUrl(String email) {
        String result = sp.getString("USER_HEAD_URL", "");
        if (result != null && result.contains(RECENT_SEARCH_LINK_TAG)) {
            String[] s = result.split(RECENT_SEARCH_LINK_TAG);
            // Requires exactly two parts. An empty url leaves a trailing empty string that split
            // drops, giving one part and so "". An email or url containing the separator also
            // fails this test.
            if (s != null && s.length == 2 && s[0] != null && s[0].equals(email) && s[1] != null) {
                return s[1];
            }
        }
        return "";
    }

    /**
     * Replaces the previous pair, whatever email it belonged to.
     */
    public void saveHeadImageUrl(String email, String url) {
        String data = email + RECENT_SEARCH_LINK_TAG + url;
        put("USER_HEAD_URL", data);
    }

    public void saveLastLazadaMultiCategoryData(LazadaMultiCategoryBean bean) {
        put("LAST_LAZADA_MULTI_CATEGORY_DATA", new Gson().toJson(bean));
    }

    /**
     * Returns null when nothing has been saved; otherwise the bean parsed from the last saved
     * JSON.
     */
    public LazadaMultiCategoryBean getLastLazadaMultiCategoryData() {
        String result = sp.getString("LAST_LAZADA_MULTI_CATEGORY_DATA", "");
        if (!TextUtils.isEmpty(result)) {
            LazadaMultiCategoryBean cate = new Gson().fromJson(result, LazadaMultiCategoryBean.class);
            return cate;
        }
        return null;
    }

    public void saveLastShopeeMultiCategoryData(ShopeeMultiCategoryBean bean) {
        put("LAST_SHOPEE_MULTI_CATEGORY_DATA", new Gson().toJson(bean));
    }

    public ShopeeMultiCategoryBean getLastShopeeMultiCategoryData() {
        String result = sp.getString("LAST_SHOPEE_MULTI_CATEGORY_DATA", "");
        if (!TextUtils.isEmpty(result)) {
            ShopeeMultiCategoryBean cate = new Gson().fromJson(result, ShopeeMultiCategoryBean.class);
            return cate;
        }
        return null;
    }

    public long getLastGetGooglePlayVersionTime() {
        return sp.getLong("LAST_GET_GOOGLE_PLAY_VERSION_TIME", 0);
    }

    public void saveLastGetGooglePlayVersionTime(long updateTime) {
        put("LAST_GET_GOOGLE_PLAY_VERSION_TIME", updateTime);
    }

    /**
     * Falls back to "en" when no language has been saved.
     */
    public String getSettingLanguage() {
        return sp.getString("SETTING_LANGUAGE", "en");
    }

    /**
     * Empty or null values are ignored, so the previous language, or the "en" default, stays in
     * place.
     */
    public void saveSettingLanguage(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        put("SETTING_LANGUAGE", data);
    }

    /**
     * Read, add one, write back: the stored long starts at 0, so the first call stores 1.
     */
    public void saveChatCustomVideoPopShowTimeCount() {
        long count = getChatCustomVideoPopShowTimeCount();
        count = count + 1;
        put("CHAT_SHOW_CUSTOMER_VIDEO_POP_TIME_COUNT", count);
    }

    public long getChatCustomVideoPopShowTimeCount() {
        return sp.getLong("CHAT_SHOW_CUSTOMER_VIDEO_POP_TIME_COUNT", 0);
    }

    public void setAPPFirstLaunchFalse() {
        put("APP_FIRST_LAUNCH", false);
    }

    /**
     * Tells "never set" apart from "set to false". A missing key means a first launch and gives
     * true; once setAPPFirstLaunchFalse has run, the stored false is returned.
     */
    public boolean getAPPFirstLaunch() {
        // getAll() copies the whole preference map just to test for this one key.
        boolean isContainKey = sp.getAll().containsKey("APP_FIRST_LAUNCH");
        if (!isContainKey) {
            return true;
        }
        return sp.getBoolean("APP_FIRST_LAUNCH", false);
    }

    public String getStripePublishKey() {
        return sp.getString("STRIPE_PUBLISH_KEY", "");
    }

    public void saveStripePublishKey(String key) {
        put("STRIPE_PUBLISH_KEY", key);
    }

    public void saveWalletTradeType(List<TransactionTypeInfo> list) {
        put("WALLET_TRADE_TYPE", new Gson().toJson(list));
    }

    /**
     * Returns the list parsed from the saved JSON, or an empty list when nothing is stored.
     */
    public List<TransactionTypeInfo> getWalletTradeType() {
        String result = sp.getString("WALLET_TRADE_TYPE", "");
        if (!TextUtils.isEmpty(result)) {
            List<TransactionTypeInfo> listTrade = new Gson().fromJson(result, new TypeToken<List<TransactionTypeInfo>>() {
            }.getType());
            return listTrade;
        }
        return new ArrayList<>();
    }


    /**
     * 首页轮播图保存本地
     */
    public void saveIndexBannerList(List<IndexBannerBean> list) {
        put("INDEX_BANNER", new Gson().toJson(list));
    }

    /**
     * 获取首页轮播图
     */
    public List<IndexBannerBean> getIndexBannerList() {
        String result = sp.getString("INDEX_BANNER", "");
        if (!TextUtils.isEmpty(result)) {
            List<IndexBannerBean> listTrade = new Gson().fromJson(result, new TypeToken<List<IndexBannerBean>>() {
            }.getType());
            return listTrade;
        }
        return new ArrayList<>();
    }

    /**
     * 首页商品保存
     */
    public void saveIndexProductList(List<IndexProductBean> list, String key) {
        // The caller picks the key, so it shares the namespace with every fixed key in this file
        // and must not collide with one of them.
        put(key, new Gson().toJson(list));
    }

    /**
     * 获取首页商品
     */
    public List<IndexProductBean> getIndexProductList(String key) {
        // Has to be read with the same key that saveIndexProductList was given; an unknown key
        // gives an empty list.
        String result = sp.getString(key, "");
        if (!TextUtils.isEmpty(result)) {
            List<IndexProductBean> listTrade = new Gson().fromJson(result, new TypeToken<List<IndexProductBean>>() {
            }.getType());
            return listTrade;
        }
        return new ArrayList<>();
    }

    /**
     * 首页推荐商品保存
     */
    public void saveIndexRecommendProductList(List<IndexRecommProduct2> list, String key) {
        put(key, new Gson().toJson(list));
    }

    /**
     * 获取首页推荐商品
     */
    public List<IndexRecommProduct2> getIndexRecommendList(String key) {
        String result = sp.getString(key, "");
        if (!TextUtils.isEmpty(result)) {
            List<IndexRecommProduct2> listTrade = new Gson().fromJson(result, new TypeToken<List<IndexRecommProduct2>>() {
            }.getType());
            return listTrade;
        }
        return new ArrayList<>();
    }
    public void saveProductCategory(List<CategoryResultRealmBean> list) {
        put("PRODUCT_CATEGORY", new Gson().toJson(list));
    }

    public List<CategoryResultRealmBean> getProductCategory() {
        String result = sp.getString("PRODUCT_CATEGORY", "");
        if (!TextUtils.isEmpty(result)) {
            List<CategoryResultRealmBean> listTrade = new Gson().fromJson(result, new TypeToken<List<CategoryResultRealmBean>>() {
            }.getType());
            return listTrade;
        }
        return new ArrayList<>();
    }

    /**
     * 保存视频列表
     */
    public void saveVideo(List<VideoManagementBean> list) {
        put("VIDEO_MANAGER", new Gson().toJson(list));
    }

    public List<VideoManagementBean> getVideo() {
        String listData = sp.getString("VIDEO_MANAGER", "");
        if (!TextUtils.isEmpty(listData)) {
            List<VideoManagementBean> listTrade = new Gson().fromJson(listData, new TypeToken<List<VideoManagementBean>>() {
            }.getType());
            return listTrade;
        }
        return new ArrayList<>();
    }

    /**
     * Nothing runs until subscription. Then it builds a record from the player info and url, with
     * type 0, appends it to the stored video list and emits it. No check is made for an existing
     * record with the same id.
     */
    public Observable<VideoManagementBean> addDownloadVideo(VideoPlayerInfoBean playerInfo,String url){
        return Observable.create(new ObservableOnSubscribe<VideoManagementBean>() {
            @Override
            public void subscribe(ObservableEmitter<VideoManagementBean> emitter) throws Exception {
                // getVideo returns a new list each time, so appending and then saving writes the
                // whole list back under VIDEO_MANAGER.
                List<VideoManagementBean> list =  getVideo();
                VideoManagementBean videoManagementBean = new VideoManagementBean();
                videoManagementBean.setUrl(url);
                videoManagementBean.setTitle(playerInfo.getProductName());
                videoManagementBean.setVid(playerInfo.getVideoId());
                videoManagementBean.setId(playerInfo.getId());
                videoManagementBean.setType(0);
                list.add(videoManagementBean);
                saveVideo(list);
                emitter.onNext(videoManagementBean);
                emitter.onComplete();
            }
        });
    }
    /**
     * Grabs a frame from the video at path, compresses it, saves it as a jpg and emits the bitmap.
     * subscribeOn(io) moves this blocking work off the caller's thread.
     */
    public Observable<Bitmap> getVideoBitmap(String path){
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                MediaMetadataRetriever retr=new MediaMetadataRetriever();
                try {
                    // Passing a header map selects the setDataSource overload that treats path as
                    // a network uri rather than a local file.
                    retr.setDataSource(path,new HashMap());
                    Bitmap frameAtTime = retr.getFrameAtTime();
                    frameAtTime = FileUtils.compressImage(frameAtTime, 400);
                    final String imageFilePath=FileUtils.getSavedImageFileDir();
                    // The file name is the MD5 of path plus ".jpg", so the same path always maps
                    // to the same file in the saved image folder.
                    FileUtils.saveBitmapAsFile(imageFilePath,MathUtils.getStringMD5(path)+".jpg",frameAtTime);
                    emitter.onNext(frameAtTime);
                    emitter.onComplete();

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    // Ends the stream without a bitmap; the callers subscribe with no error handler.
                    emitter.onComplete();
                }finally {
                    // Runs on success and on the caught exception, freeing the retriever's native
                    // resources.
                    retr.release();
                }
            }
        }).subscribeOn(Schedulers.io());

    }

    /**
     * Looks a video up by either its id or its vid and emits the first match. When there is none,
     * the stream ends with onError instead of emitting.
     */
    public Observable<VideoManagementBean> findVideoByID(String id){
       return Observable.create(new ObservableOnSubscribe<VideoManagementBean>() {
           @Override
           public void subscribe(ObservableEmitter<VideoManagementBean> emitter) throws Exception {
               List<VideoManagementBean> list =  getVideo();

               VideoManagementBean record = null;
               for (VideoManagementBean m : list) {
                   if (TextUtils.equals(id, m.getId()) || TextUtils.equals(id, m.getVid())) {
                       record = m;
                       break;
                   }
               }
               if (record != null) {
                   emitter.onNext(record);
                   emitter.onComplete();
               } else {
                   // Subscribers must supply an error handler, since a missing record reaches them
                   // only as this error.
                   emitter.onError(new Exception("no record of this video"));
               }
           }
       });
    }

    //保存
    public Observable<Boolean> saveDraftsVideo(VideoManagementBean videoManagementBean) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // A draft saved without an id gets a random UUID so that later lookups by id can
                // find it.
                if (TextUtils.isEmpty(videoManagementBean.getId())) {
                    videoManagementBean.setId(UUID.randomUUID().toString());
                }
                List<VideoManagementBean> list = getVideo();
                // Appends without checking for an existing record with the same id, so saving one
                // draft twice stores two records.
                list.add(videoManagementBean);
                saveVideo(list);
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }


    /**
     * Removes every record whose id or vid equals id, then saves the list. The stream completes
     * without emitting any item, so subscribers should react in onComplete.
     */
    public Observable<VideoManagementBean> deleteDrafts(String id) {
        return Observable.create(new ObservableOnSubscribe<VideoManagementBean>() {
            @Override
            public void subscribe(ObservableEmitter<VideoManagementBean> emitter) throws Exception {
                List<VideoManagementBean> videoManagementBean = getVideo();
                for (Iterator<VideoManagementBean> iter = videoManagementBean.iterator(); iter.hasNext(); ) {
                    VideoManagementBean v = iter.next();
                    // The null check skips null entries that the parsed JSON may hold.
                    if (v != null &&(TextUtils.equals(v.getId(), id) || TextUtils.equals(v.getVid(), id))) {
                        iter.remove();

                    }
                }
                saveVideo(videoManagementBean);
                emitter.onComplete();
            }
        });
    }

    /**
     * page is 1-based. Only records of type 2 are paged, and each one on the page is emitted
     * separately before completion.
     */
    public Observable<VideoManagementBean> getDrafts(int page, int pageSize) {
        return Observable.create(new ObservableOnSubscribe<VideoManagementBean>() {
            @Override
            public void subscribe(ObservableEmitter<VideoManagementBean> emitter) throws Exception {
                // Example: page 2 with pageSize 10 gives from 10 and to 20; with 15 drafts the end
                // is clipped to 15, so five drafts are emitted.
                int from = (page - 1) * pageSize;
                int to = from + pageSize;
                List<VideoManagementBean> list = getVideo();
                List<VideoManagementBean> records = new ArrayList<>();
                for (VideoManagementBean m : list) {

                    // 类型2为草稿
                    if (2 == m.getType()) {
                        records.add(m);
                    }
                }
                // Only the end index is clipped to the size; from itself must not exceed the
                // number of drafts or subList throws, and the exception reaches subscribers as an
                // error.
                records = records.subList(from, to > records.size() ? records.size() : to);
                Iterator<VideoManagementBean> retIter = records.iterator();
                while (retIter.hasNext()) {
                    emitter.onNext(retIter.next());

                }
                emitter.onComplete();
            }
        });
    }

    //根据ID查获草稿
    public Observable<VideoManagementBean> getDrafts(String id) {
        return Observable.create(new ObservableOnSubscribe<VideoManagementBean>() {
            @Override
            public void subscribe(ObservableEmitter<VideoManagementBean> emitter) throws Exception {
                List<VideoManagementBean> list = getVideo();
                // Starts as an empty bean, so an unknown id still emits one item, a blank record,
                // instead of an error as in findVideoByID.
                VideoManagementBean record = new VideoManagementBean();
                for (VideoManagementBean m : list) {
                    if (TextUtils.equals(id, m.getId()) || TextUtils.equals(id, m.getVid())) {
                        record = m;
                        break;
                    }
                }
                emitter.onNext(record);
                emitter.onComplete();
            }
        });
    }

    /**
     * Sets path on every record whose id or vid matches, saves the list and emits the last
     * matching record, or an empty bean when nothing matched.
     */
    public Observable<VideoManagementBean> updateVideoPath(String id, String path) {
        return Observable.create(new ObservableOnSubscribe<VideoManagementBean>() {
            @Override
            public void subscribe(ObservableEmitter<VideoManagementBean> emitter) throws Exception {
                List<VideoManagementBean> list = getVideo();
                VideoManagementBean record = new VideoManagementBean();
                for (VideoManagementBean m : list) {
                    // The loop does not break, so all matching records are updated and the emitted
                    // one is the last match in list order.
                    if (TextUtils.equals(id, m.getId()) || TextUtils.equals(id, m.getVid())) {
                        m.setPath(path);
                        record = m;
                    }
                }
                // The list is saved even when nothing matched, rewriting it unchanged.
                saveVideo(list);
                emitter.onNext(record);
                emitter.onComplete();

            }
        });
    }

    /**
     * Same update-all-matches pattern as updateVideoPath, storing the download id that
     * findVideoByDownloadID later searches on.
     */
    public Observable<VideoManagementBean> updateVideoDownloadId(String id, long downloadID) {
        return Observable.create(new ObservableOnSubscribe<VideoManagementBean>() {
            @Override
            public void subscribe(ObservableEmitter<VideoManagementBean> emitter) throws Exception {
                List<VideoManagementBean> list = getVideo();
                VideoManagementBean record = new VideoManagementBean();
                for (VideoManagementBean m : list) {
                    if (TextUtils.equals(id, m.getId()) || TextUtils.equals(id, m.getVid())) {
                        m.setDownloadID(downloadID);
                        record = m;
                    }
                }
                saveVideo(list);
                emitter.onNext(record);
                emitter.onComplete();
            }
        });
    }


    /**
     * Marks every matching record as downloaded and stores its final path in one save; if nothing
     * matches, an empty bean is emitted.
     */
    public Observable<VideoManagementBean> updateVideoDownloadComplete(String id, String path) {
        return Observable.create(new ObservableOnSubscribe<VideoManagementBean>() {
            @Override
            public void subscribe(ObservableEmitter<VideoManagementBean> emitter) throws Exception {
                List<VideoManagementBean> list = getVideo();
                VideoManagementBean record = new VideoManagementBean();
                for (VideoManagementBean m : list) {
                    if (TextUtils.equals(id, m.getId()) || TextUtils.equals(id, m.getVid())) {
                        m.setPath(path);
                        m.setDownloaded(true);
                        record = m;
                    }
                }
                saveVideo(list);
                emitter.onNext(record);
                emitter.onComplete();
            }
        });
    }

    /**
     * Matches on the download id that updateVideoDownloadId stored; the first match is emitted,
     * and no match ends in onError.
     */
    public Observable<VideoManagementBean> findVideoByDownloadID(long downloadID) {
        return Observable.create(new ObservableOnSubscribe<VideoManagementBean>() {
            @Override
            public void subscribe(ObservableEmitter<VideoManagementBean> emitter) throws Exception {
                List<VideoManagementBean> list = getVideo();
                VideoManagementBean record = null;
                for (VideoManagementBean m : list) {
                    // A record that never got a download id holds whatever default the bean has,
                    // so a download id equal to that default can match it.
                    if (downloadID == m.getDownloadID()) {
                        record = m;
                        break;
                    }
                }

                if (record != null) {
                    emitter.onNext(record);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception("no record of this video"));
                }
            }
        });
    }


    /**
     * Keeps at most maxLength older keys behind the new one, so the stored list never passes five.
     * Example: five stored keys and a new key give the new key followed by the first four old
     * ones.
     */
    public void addSupplierSearchRecord(String key){
        List<String> oldSearchKeyList = getSupplierStoreSearchHistory2();
        int maxLength = 4;

        // List.remove(Object) drops only the first equal entry; the stored list has no repeats
        // when it is always built through this method.
        if (oldSearchKeyList.contains(key)) {
            oldSearchKeyList.remove(key);
        }
        List<SupplierStoreHistorySearchBean> newList = new ArrayList<>();
        // Takes the first maxLength old keys when there are more, otherwise all of them; the
        // oldest ones at the end are the ones cut.
        if (oldSearchKeyList.size() > 0) {
            if (oldSearchKeyList.size() > maxLength) {
                for (int i = 0; i < maxLength; i++) {
                    SupplierStoreHistorySearchBean bean = new SupplierStoreHistorySearchBean();
                    bean.setContent(oldSearchKeyList.get(i));
                    newList.add(bean);
                }

            } else {
                for (int i = 0; i < oldSearchKeyList.size(); i++) {
                    SupplierStoreHistorySearchBean bean = new SupplierStoreHistorySearchBean();
                    bean.setContent(oldSearchKeyList.get(i));
                    newList.add(bean);
                }
            }
        }

        SupplierStoreHistorySearchBean addBean = new SupplierStoreHistorySearchBean();
        addBean.setContent(key);

        // The new key goes in front, giving newest-first order.
        newList.add(0, addBean);
        Gson gson = new Gson();
        String data = gson.toJson(newList);
        put("SUPPLIER_PRODUCT_SEARCH_HISTORY", data);
    }

    /**
     * Returns a growable list of the non-empty contents, newest first; a missing key gives an
     * empty list.
     */
    public List<String> getSupplierStoreSearchHistory2() {
        List<String> supplierStoreSearchs = new ArrayList<>();
        String newData = sp.getString("SUPPLIER_PRODUCT_SEARCH_HISTORY", "");
        if (!TextUtils.isEmpty(newData)) {
            Gson gson = new Gson();
            List<SupplierStoreHistorySearchBean> bean = gson.fromJson(newData, new TypeToken<List<SupplierStoreHistorySearchBean>>() {
            }.getType());
            for (SupplierStoreHistorySearchBean data : bean) {
                // Null beans and empty contents are skipped, so the returned list can be shorter
                // than the stored JSON array.
                if (data != null && !TextUtils.isEmpty(data.getContent())) {
                    supplierStoreSearchs.add(data.getContent());
                }
            }
        }
        return supplierStoreSearchs;
    }

    /**
     * Runs only when subscribed. It stores an empty JSON array instead of removing the key, and
     * the getter turns that into an empty list.
     */
    public Observable<Boolean> clearSupplierStoreHistory() {
        return Observable.create(emitter -> {
            put("SUPPLIER_PRODUCT_SEARCH_HISTORY", new Gson().toJson(new ArrayList<>()));
            emitter.onNext(true);
            emitter.onComplete();
        });
    }


    /**
     * Like addSupplierSearchRecord but keeps maxLength - 1 old keys, so the list tops out at
     * exactly 20. Example: twenty stored keys and a new key give the new key plus the first
     * nineteen.
     */
    public void addIndexSearchRecord(String key){
        List<String> oldSearchKeyList = getIndexSearchHistory();
        int maxLength = 20;

        if (oldSearchKeyList.contains(key)) {
            oldSearchKeyList.remove(key);
        }
        List<SupplierStoreHistorySearchBean> newList = new ArrayList<>();
        if (oldSearchKeyList.size() > 0) {
            if (oldSearchKeyList.size() > maxLength - 1) {
                for (int i = 0; i < maxLength - 1; i++) {
                    SupplierStoreHistorySearchBean bean = new SupplierStoreHistorySearchBean();
                    bean.setContent(oldSearchKeyList.get(i));
                    newList.add(bean);
                }

            } else {
                for (int i = 0; i < oldSearchKeyList.size(); i++) {
                    SupplierStoreHistorySearchBean bean = new SupplierStoreHistorySearchBean();
                    bean.setContent(oldSearchKeyList.get(i));
                    newList.add(bean);
                }
            }
        }

        SupplierStoreHistorySearchBean addBean = new SupplierStoreHistorySearchBean();
        addBean.setContent(key);

        newList.add(0, addBean);
        Gson gson = new Gson();
        String data = gson.toJson(newList);
        put("INDEX_PRODUCT_SEARCH_HISTORY", data);
    }

    /**
     * Reads the general index search history; the US and shop variants below use their own keys
     * and never share entries with this one.
     */
    public List<String> getIndexSearchHistory() {
        List<String> supplierStoreSearchs = new ArrayList<>();
        String newData = sp.getString("INDEX_PRODUCT_SEARCH_HISTORY", "");
        if (!TextUtils.isEmpty(newData)) {
            Gson gson = new Gson();
            List<SupplierStoreHistorySearchBean> bean = gson.fromJson(newData, new TypeToken<List<SupplierStoreHistorySearchBean>>() {
            }.getType());
            for (SupplierStoreHistorySearchBean data : bean) {
                if (data != null && !TextUtils.isEmpty(data.getContent())) {
                    supplierStoreSearchs.add(data.getContent());
                }
            }
        }
        return supplierStoreSearchs;
    }

    public Observable<Boolean> clearIndexSearchHistory() {
        return Observable.create(emitter -> {
            put("INDEX_PRODUCT_SEARCH_HISTORY", new Gson().toJson(new ArrayList<>()));
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    /**
     * Returns at most four categories, sorted by clicks from high to low. A missing key or an
     * empty list gives an empty list.
     */
    public List<PersonalizedRecommendRecordBean> getPersonalRecommendCategoryDatas() {
        List<PersonalizedRecommendRecordBean> list = new ArrayList<>();
        String newData = sp.getString("VIEW_MORE_PRODUCT_CATEGORY", "");
        if (!TextUtils.isEmpty(newData)) {
            list = new Gson().fromJson(newData, new TypeToken<List<PersonalizedRecommendRecordBean>>() {
            }.getType());
        }
        if (!CommonUtils.listIsEmpty(list)) {
            //这里做一次排序，因为存储的list不一定是有序的。
            Collections.sort(list, (bean, bean1) -> {
                // Null entries compare as equal to anything, so they keep their relative order
                // instead of throwing during the sort.
                if (bean == null || bean1 == null) {
                    return 0;
                }
                if (bean1.getClicks() > bean.getClicks()) {
                    return 1;
                } else if (bean1.getClicks() < bean.getClicks()) {
                    return -1;
                } else {
                    return 0;
                }
            });
            //还需要对数据做一次截取。防止数据超出
            if (list.size() > PERSONAL_RECOMMEND_CATEGORY_TOTAL_NUM) {
                // Copies the sublist so the result does not depend on the larger parsed list
                // behind it.
                ArrayList<PersonalizedRecommendRecordBean> result = new ArrayList<>(list.subList(0, PERSONAL_RECOMMEND_CATEGORY_TOTAL_NUM));
                return result;
            } else {
                return list;
            }
        }
        // Reached when the stored list is empty, or when Gson parsed it to null.
        return new ArrayList<>(0);
    }

    /**
     * Writes an empty JSON array through sp.edit() directly, not through put; the reader then
     * returns an empty list.
     */
    public Observable<Boolean> clearPersonalRecommendCategoryIds() {
        return Observable.create(emitter -> {
            sp.edit().putString("VIEW_MORE_PRODUCT_CATEGORY", new Gson().toJson(new ArrayList<>())).apply();
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    //存储更多相似产品中 用户点击的品类id，限制存储数量。
    public Observable<Boolean> savePersonalRecommendCategory(PersonalizedRecommendRecordBean bean) {
        // The stored list is read when the Observable is subscribed, under a lock so that saves
        // do not interleave. The lambda below works on this snapshot, which is already sorted by
        // clicks (lowest last) and cut to four.
        return Observable.create(emitter -> {
            // Locks on the singleton so that two subscribed saves cannot both read the old ranking
            // and then overwrite each other's result.
            synchronized (SPHelper.this) {
            List<PersonalizedRecommendRecordBean> oldDatas = getPersonalRecommendCategoryDatas();
            List<PersonalizedRecommendRecordBean> newDatas = new ArrayList<PersonalizedRecommendRecordBean>();
            //1.首先判断本次存入的id在本地是否有记录，如果有，那么点击量＋１，如果没有，那么判断本地的缓存数量
            int index = -1;
            // Finds the first stored entry with the same category id; ids are compared with
            // TextUtils.equals, so two null ids also match.
            for (int i = 0; i < oldDatas.size(); i++) {
                if (TextUtils.equals(oldDatas.get(i).getCategoryId(), bean.getCategoryId())) {
                    index = i;
                    break;
                }
            }
            // A known category gets one more click and takes the new bean's time, and the list is
            // not sorted here; when the list stays at four or fewer, it is saved in its current
            // order.
            if (index > -1) {//在缓存中找到了指定id的缓存
                oldDatas.get(index).setClicks(oldDatas.get(index).getClicks() + 1);
                oldDatas.get(index).setTime(bean.getTime());
            } else {//在缓存中没有找到指定id的缓存，那么先判断现有缓存数量
                // Below the cap the new category is simply appended.
                if (oldDatas.size() < PERSONAL_RECOMMEND_CATEGORY_TOTAL_NUM) {
                    oldDatas.add(bean);
                } else {
                    //如果本次存储的点击量小于本地最后一条数据，则让所有的值减少这个差值。
                    int endIndex = oldDatas.size() - 1;
                    // The snapshot is sorted high to low, so the last entry has the fewest clicks.
                    // Example: stored clicks 9, 6, 5, 3 and a new bean with 1 give a diff of 2,
                    // and every stored entry is lowered to 7, 4, 3, 1.
                    int diff = oldDatas.get(endIndex).getClicks() - bean.getClicks();
                    // When the new bean already has at least as many clicks as the last entry, the
                    // counts stay as they are.
                    if (diff > 0) {
                        for (PersonalizedRecommendRecordBean itemBean : oldDatas) {
                            itemBean.setClicks(itemBean.getClicks() - diff);
                        }
                    }
                    // This makes five entries, so the sort and cut below always run on this path.
                    oldDatas.add(bean);
                }
            }
            //2.把列表按照clicks进行排序存储
            if (oldDatas.size() > PERSONAL_RECOMMEND_CATEGORY_TOTAL_NUM) {
                //按照点击次数进行排序
                Collections.sort(oldDatas, (bean3, bean4) -> {
                    // Collections.sort is stable, so entries with equal clicks keep their order.
                    // In the example the old entry with 1 stays ahead of the appended one with 1
                    // and is the one kept.
                    if (bean3 == null || bean4 == null) {
                        return 0;
                    }
                    if (bean4.getClicks() > bean3.getClicks()) {
                        return 1;
                    } else if (bean4.getClicks() < bean3.getClicks()) {
                        return -1;
                    } else {
                        return 0;
                    }
                });
                // Keeps the top four after sorting and drops the fifth.
                for (int i = 0; i < PERSONAL_RECOMMEND_CATEGORY_TOTAL_NUM; i++) {
                    newDatas.add(oldDatas.get(i));
                }
            }
            // newDatas is filled only when the list went past the cap; otherwise the updated
            // oldDatas is written as it stands.
            sp.edit().putString("VIEW_MORE_PRODUCT_CATEGORY", new Gson().toJson(newDatas.size() != 0 ? newDatas : oldDatas)).apply();
            }
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    /**
     * Subscribes right away on the io scheduler and returns the Disposable, so the caller can
     * cancel. On success it posts an EventBus event so other screens can reload the ranking;
     * errors are only logged.
     */
    @SuppressLint("CheckResult")
    public Disposable saveCategoryToPersonalRecommend(String categoryId) {
        // The result is handled on the io scheduler as well, so the EventBus post comes from a
        // background thread.
        return savePersonalRecommendCategory(PersonalizedRecommendRecordBean.newInstanceDefault(categoryId)).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                subscribe(result -> {
                    if (result) {
                        EventBus.getDefault().post(new NormalSingleEvent("EVENT_UPDATE_PERSONAL_RECOMMEND_CATEGORY"));
                    }
                }, error -> {
                    Logger.e("/////savePersonalRecommendCategory error : ", error);
                });
    }

    @SuppressLint("CheckResult")
    public Disposable clearCategoryToPersonalRecommend() {
        // Same pattern as saveCategoryToPersonalRecommend: clears the ranking on io and posts the
        // same update event when the clear reports true.
        return clearPersonalRecommendCategoryIds().subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                subscribe(result -> {
                    if (result) {
                        EventBus.getDefault().post(new NormalSingleEvent("EVENT_UPDATE_PERSONAL_RECOMMEND_CATEGORY"));
                    }
                    Logger.e("/////clearCategoryToPersonalRecommend result : " + result);
                }, error -> {
                    Logger.e("/////clearCategoryToPersonalRecommend error : ", error);
                });
    }

    //会话列表logo
    public void saveChatLogo(List<MemberParam> list) {
        // Merges into the stored list: entries are only added, never removed or replaced, and the
        // merged list is written back whole.
        List<MemberParam> old = getChatLogo();
        for (MemberParam m : list) {
            // Members whose customer type is 3 are not stored.
            if(m.getCustomerType() != 3){
                // Duplicates are judged with List.contains, which relies on MemberParam.equals.
                if(!old.contains(m)){
                    old.add(m);
                }
            }
        }
        String data = new Gson().toJson(old);
        put("CHAT_MEMBER_LOGO", data);
    }

    public List<MemberParam> getChatLogo() {
        String result = sp.getString("CHAT_MEMBER_LOGO", "");
        if (!TextUtils.isEmpty(result)) {
            List<MemberParam> listTrade = new Gson().fromJson(result, new TypeToken<List<MemberParam>>() {
            }.getType());
            return listTrade;
        }
        return new ArrayList<>();
    }


    //whatsApp连接最大值
    public int getWhatsAppMax() {
        // The max is stored through put(String, long), so it is read with getLong and cast; 30 is
        // used until a value is saved.
        return (int)sp.getLong("WHATSAPP_CONNECT_MAX", 30);
    }

    public void saveWhatsAppMax(int max) {
        put("WHATSAPP_CONNECT_MAX", max);
    }

    /**
     * Prepends the id to the stored list and does not check whether it is already there. If
     * nothing is stored, the string is "" and Gson's fromJson returns null for empty input, which
     * the null check turns into a new list.
     */
    public void addChatConfirmId(String id) {
        String newData = sp.getString("CHAT_CONFIRM_STOP_ID", "");
        Gson gson = new Gson();
        List<SupplierStoreHistorySearchBean> list = gson.fromJson(newData, new TypeToken<List<SupplierStoreHistorySearchBean>>() {
        }.getType());
        SupplierStoreHistorySearchBean searchBean = new SupplierStoreHistorySearchBean();
        searchBean.setContent(id);
        if(list == null){
            list = new ArrayList<>();
        }
        list.add(0,searchBean);
        Gson gson1 = new Gson();
        String data = gson1.toJson(list);
        put("CHAT_CONFIRM_STOP_ID",data);
    }

    /**
     * Returns the stored ids newest first, skipping null beans and empty contents; a missing key
     * gives an empty list.
     */
    public List<String> getChatConfirmId() {
        List<String> result = new ArrayList<>();
        String newData = sp.getString("CHAT_CONFIRM_STOP_ID", "");
        if (!TextUtils.isEmpty(newData)) {
            Gson gson = new Gson();
            List<SupplierStoreHistorySearchBean> bean = gson.fromJson(newData, new TypeToken<List<SupplierStoreHistorySearchBean>>() {
            }.getType());
            for (SupplierStoreHistorySearchBean data : bean) {
                if (data != null && !TextUtils.isEmpty(data.getContent())) {
                    result.add(data.getContent());
                }
            }
        }
        return result;
    }

    //按用户保存聊天问候时间
    public void saveChatHelloTime(long time) {
        // The key is the current user's id plus a suffix, so each account keeps its own time, and
        // a user must be held by UserDataManager when this is called.
        put(UserDataManager.instance().getUserInfo().getId() + "_ChatHelloTime", time);
    }

    public long getChatHelloTime() {
        // Reads the key for whoever is logged in now and returns 0 for a user with no saved time.
        return sp.getLong(UserDataManager.instance().getUserInfo().getId() + "_ChatHelloTime", 0);
    }


    //仓库排序
    public void saveSortWarehouse(List<ProductStoreInventoryPojo.DataBean> old) {
        // Stores the list exactly as passed, so the order the caller gives is the order
        // getSortWarehouse returns.
        put("PRODUCT_DETAIL_WAREHOUSE_SORT", new Gson().toJson(old));
    }

    public List<ProductStoreInventoryPojo.DataBean> getSortWarehouse() {
        String result = sp.getString("PRODUCT_DETAIL_WAREHOUSE_SORT", "");
        if (!TextUtils.isEmpty(result)) {
            List<ProductStoreInventoryPojo.DataBean> listTrade = new Gson().fromJson(result, new TypeToken<List<ProductStoreInventoryPojo.DataBean>>() {
            }.getType());
            return listTrade;
        }
        return new ArrayList<>();
    }

    //配送目的国家
    public void saveShippingToCountry(String shipCountry) {
        put("PRODUCT_DETAIL_SHIPPING_TO_COUNTRY", shipCountry);
    }

    public String getShippingToCountry() {
        return sp.getString("PRODUCT_DETAIL_SHIPPING_TO_COUNTRY", "");
    }

    /**
     * Same logic as addIndexSearchRecord with a cap of 20, kept under a separate US key.
     */
    public void addIndexSearchRecordUS(String key){
        List<String> oldSearchKeyList = getIndexSearchHistoryUS();
        int maxLength = 20;

        if (oldSearchKeyList.contains(key)) {
            oldSearchKeyList.remove(key);
        }
        List<SupplierStoreHistorySearchBean> newList = new ArrayList<>();
        if (oldSearchKeyList.size() > 0) {
            if (oldSearchKeyList.size() > maxLength - 1) {
                for (int i = 0; i < maxLength - 1; i++) {
                    SupplierStoreHistorySearchBean bean = new SupplierStoreHistorySearchBean();
                    bean.setContent(oldSearchKeyList.get(i));
                    newList.add(bean);
                }

            } else {
                for (int i = 0; i < oldSearchKeyList.size(); i++) {
                    SupplierStoreHistorySearchBean bean = new SupplierStoreHistorySearchBean();
                    bean.setContent(oldSearchKeyList.get(i));
                    newList.add(bean);
                }
            }
        }

        SupplierStoreHistorySearchBean addBean = new SupplierStoreHistorySearchBean();
        addBean.setContent(key);

        newList.add(0, addBean);
        Gson gson = new Gson();
        String data = gson.toJson(newList);
        put("INDEX_PRODUCT_SEARCH_HISTORY_US", data);
    }

    public List<String> getIndexSearchHistoryUS() {
        List<String> supplierStoreSearchs = new ArrayList<>();
        String newData = sp.getString("INDEX_PRODUCT_SEARCH_HISTORY_US", "");
        if (!TextUtils.isEmpty(newData)) {
            Gson gson = new Gson();
            List<SupplierStoreHistorySearchBean> bean = gson.fromJson(newData, new TypeToken<List<SupplierStoreHistorySearchBean>>() {
            }.getType());
            for (SupplierStoreHistorySearchBean data : bean) {
                if (data != null && !TextUtils.isEmpty(data.getContent())) {
                    supplierStoreSearchs.add(data.getContent());
                }
            }
        }
        return supplierStoreSearchs;
    }

    public Observable<Boolean> clearIndexSearchHistoryUS() {
        return Observable.create(emitter -> {
            put("INDEX_PRODUCT_SEARCH_HISTORY_US", new Gson().toJson(new ArrayList<>()));
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    /**
     * Same logic as addIndexSearchRecord with a cap of 20, kept under a separate shop key.
     */
    public void addIndexSearchRecordShop(String key){
        List<String> oldSearchKeyList = getIndexSearchHistoryShop();
        int maxLength = 20;

        if (oldSearchKeyList.contains(key)) {
            oldSearchKeyList.remove(key);
        }
        List<SupplierStoreHistorySearchBean> newList = new ArrayList<>();
        if (oldSearchKeyList.size() > 0) {
            if (oldSearchKeyList.size() > maxLength - 1) {
                for (int i = 0; i < maxLength - 1; i++) {
                    SupplierStoreHistorySearchBean bean = new SupplierStoreHistorySearchBean();
                    bean.setContent(oldSearchKeyList.get(i));
                    newList.add(bean);
                }

            } else {
                for (int i = 0; i < oldSearchKeyList.size(); i++) {
                    SupplierStoreHistorySearchBean bean = new SupplierStoreHistorySearchBean();
                    bean.setContent(oldSearchKeyList.get(i));
                    newList.add(bean);
                }
            }
        }

        SupplierStoreHistorySearchBean addBean = new SupplierStoreHistorySearchBean();
        addBean.setContent(key);

        newList.add(0, addBean);
        Gson gson = new Gson();
        String data = gson.toJson(newList);
        put("INDEX_PRODUCT_SEARCH_HISTORY_SHOP", data);
    }

    public List<String> getIndexSearchHistoryShop() {
        List<String> supplierStoreSearchs = new ArrayList<>();
        String newData = sp.getString("INDEX_PRODUCT_SEARCH_HISTORY_SHOP", "");
        if (!TextUtils.isEmpty(newData)) {
            Gson gson = new Gson();
            List<SupplierStoreHistorySearchBean> bean = gson.fromJson(newData, new TypeToken<List<SupplierStoreHistorySearchBean>>() {
            }.getType());
            for (SupplierStoreHistorySearchBean data : bean) {
                if (data != null && !TextUtils.isEmpty(data.getContent())) {
                    supplierStoreSearchs.add(data.getContent());
                }
            }
        }
        return supplierStoreSearchs;
    }

    public Observable<Boolean> clearIndexSearchHistoryShop() {
        return Observable.create(emitter -> {
            put("INDEX_PRODUCT_SEARCH_HISTORY_SHOP", new Gson().toJson(new ArrayList<>()));
            emitter.onNext(true);
            emitter.onComplete();
        });
    }


    /**
     * Turns a product detail into a browse-history record. Nothing is saved for a null result, an
     * empty product id, or when no user is logged in.
     */
    public void saveProductDetail(ProductDetailBean.ResultBean data) {
        if(data == null){
            return;
        }
        if(TextUtils.isEmpty(data.getID())){
            return;
        }
        // Checked here because the browse-history key includes the login name, which needs a
        // logged-in user.
        if(!UserDataManager.instance().bUserLogin()){
            return;
        }
        NormalCJProductInfoPojo record = new NormalCJProductInfoPojo();

        record.setBigImg(data.getBIGIMG());
        record.setId(data.getID());
        record.setNameEn(data.getNAMEEN());
        record.setNum(data.getListed());
        record.setIsHaveVideo(data.getIsHaveVideo());
        record.setCategoryId(data.getCATEGORYID());

        // Both the original price and the discount are kept along with the true selling price.
        record.setSELLPRICE(data.getOriginSellPrice());
        record.setSellDiscount(data.getSellDiscount());
        record.setNowPrice(data.getTrueSellPrice());

        // This date is also what removeBrowseHistoryList compares against when deleting by time.
        record.setBrowseTime(DateUtils.getTodayEnDate());

        saveBrowseHistoryViewProduct(record);
    }

    //只保存1000条左右
    public void saveBrowseHistoryViewProduct(NormalCJProductInfoPojo data) {
        // Newest first under a key that ends with the current login name. A repeated product id
        // moves to the head, and the list grows to about a thousand records before the oldest are
        // dropped.
        NormalCJProductInfoPojo record = data;

        if (record == null) {
            return;
        }
        // The getter returns an empty list rather than null, so normally the else branch runs even
        // on first use.
        List<NormalCJProductInfoPojo> list = getBrowseHistoryViewProductList();
        if (list == null) {
            list = new ArrayList<>();
            list.add(record);
        } else {
            // index ends at the last record with this id, and only that one is removed.
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                NormalCJProductInfoPojo m = list.get(i);
                String id = m.getId();
                if (TextUtils.equals(id, record.getId())) {
                    index = i;
                }
            }
            if (index > -1) {
                list.remove(index);
            }
            // Only one record goes, from the end. With 1001 records left after removing the
            // duplicate, 1000 stay and the new one makes 1001.
            if (list.size() > 1000) {
                list.remove(list.size() - 1);
            }
            list.add(0, record);
        }
        String data1 = new Gson().toJson(list);
        // The key ends with the login name and has no separator, so each account has its own
        // browse history.
        put("PRODUCT_BROWSE_HISTORY_VIEW_" + UserDataManager.instance().getUserInfo().getLoginName(), data1);
    }

    public List<NormalCJProductInfoPojo> getBrowseHistoryViewProductList() {
        // Read under the current user's key; after switching accounts this returns the other
        // user's list.
        String newData = sp.getString("PRODUCT_BROWSE_HISTORY_VIEW_" + UserDataManager.instance().getUserInfo().getLoginName(), "");
        if (!TextUtils.isEmpty(newData)) {
            List<NormalCJProductInfoPojo> result = new Gson().fromJson(newData, new TypeToken<List<NormalCJProductInfoPojo>>() {
            }.getType());
            return result;
        }
        return new ArrayList<>();
    }

    /**
     * Writes an empty JSON array under the current user's key instead of removing it.
     */
    public void clearBrowseHistoryList() {
        String data = new Gson().toJson(new ArrayList<NormalCJProductInfoPojo>());
        put("PRODUCT_BROWSE_HISTORY_VIEW_" + UserDataManager.instance().getUserInfo().getLoginName(), data);
    }

    /**
     * Removes every record whose browse time string equals time, so one call can delete several
     * records viewed on the same date.
     */
    public void removeBrowseHistoryList(String time) {
        List<NormalCJProductInfoPojo> list = getBrowseHistoryViewProductList();
        if (CommonUtils.listIsEmpty(list)) {
            return;
        }

        for (Iterator<NormalCJProductInfoPojo> iter = list.iterator(); iter.hasNext(); ) {
            NormalCJProductInfoPojo v = iter.next();
            if (TextUtils.equals(time, v.getBrowseTime())) {
                iter.remove();
            }
        }

        String newData = new Gson().toJson(list);
        put("PRODUCT_BROWSE_HISTORY_VIEW_" + UserDataManager.instance().getUserInfo().getLoginName(), newData);
    }

    /**
     * Removes every record with this product id from the current user's history and saves the
     * result.
     */
    public void removeBrowseHistoryProduct(String pid) {
        List<NormalCJProductInfoPojo> list = getBrowseHistoryViewProductList();
        if (CommonUtils.listIsEmpty(list)) {
            return;
        }

        for (Iterator<NormalCJProductInfoPojo> iter = list.iterator(); iter.hasNext(); ) {
            NormalCJProductInfoPojo v = iter.next();
            if (TextUtils.equals(pid, v.getId())) {
                iter.remove();
            }
        }

        String newData = new Gson().toJson(list);
        put("PRODUCT_BROWSE_HISTORY_VIEW_" + UserDataManager.instance().getUserInfo().getLoginName(), newData);
    }



    /**
     * Deletes all records whose id is in pids in one read and one write; an empty or null pids, or
     * an empty history, returns without writing.
     */
    public void removeBrowseIdsHistoryList(List<String> pids) {
        if (CommonUtils.listIsEmpty(pids)) {
            return;
        }

        List<NormalCJProductInfoPojo> list = getBrowseHistoryViewProductList();
        if (CommonUtils.listIsEmpty(list)) {
            return;
        }

        for (Iterator<NormalCJProductInfoPojo> iter = list.iterator(); iter.hasNext(); ) {
            NormalCJProductInfoPojo v = iter.next();
            // List.contains scans pids for each record, so the cost grows with history size times
            // pids size.
            if (pids.contains(v.getId())) {
                iter.remove();
            }
        }

        String newData = new Gson().toJson(list);
        put("PRODUCT_BROWSE_HISTORY_VIEW_" + UserDataManager.instance().getUserInfo().getLoginName(), newData);
    }

    //是否是老用户
    public boolean getSP_CJ_NUM_OLD_USER() {
        // Defaults to true for a login name with no saved value; the login name is appended
        // straight to the key with no separator.
        return sp.getBoolean("SP_CJ_NUM_OLD_USER" + UserDataManager.instance().getUserInfo().getLoginName(), true);
    }

    public void saveSP_CJ_NUM_OLD_USER(boolean value) {
        put("SP_CJ_NUM_OLD_USER" + UserDataManager.instance().getUserInfo().getLoginName(), value);
    }

    public boolean getWWWSetEurAll() {
        return sp.getBoolean("SP_WWW_SET_EUR_ALL", false);
    }

    public void saveWWWSetEurAll(boolean value) {
        put("SP_WWW_SET_EUR_ALL", value);
    }


    //客服问题列表
    public void saveChatQuestionTypeList(String list) {
        // Stores the raw string as given; getChatQuestionTypeList expects it to be a JSON array of
        // DataDTO.
        put("CHAT_QUESTION_TYPE_LIST", list);
    }

    public List<ChatTeamResponse.DataDTO> getChatQuestionTypeList() {
        String result = sp.getString("CHAT_QUESTION_TYPE_LIST", "");
        // A stored string that is not such an array makes Gson throw JsonSyntaxException, which
        // this method does not catch.
        if (!TextUtils.isEmpty(result)) {
            List<ChatTeamResponse.DataDTO> listTrade = new Gson().fromJson(result, new TypeToken<List<ChatTeamResponse.DataDTO>>() {
            }.getType());
            return listTrade;
        }
        return new ArrayList<>();
    }


    //是否弹Apps
    public void saveShowApps(boolean isBuy) {
        // Saved per login name, so each account keeps its own choice.
        put("SHOW_DIALOG_APPS_" + UserDataManager.instance().getUserInfo().getLoginName(), isBuy);
    }

    /**
     * Defaults to true, so an account that has never saved a choice reads as true.
     */
    public boolean getShowAppsStatus() {
        return sp.getBoolean("SHOW_DIALOG_APPS_" + UserDataManager.instance().getUserInfo().getLoginName(), true);
    }


}

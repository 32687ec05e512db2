/*
 * Holds the app's fixed lookup data: push and forum message type codes, currency, payment and
 * wallet codes, and string arrays read from app resources. Several methods turn raw server codes
 * into display values. Sourcing status strings become STATUS_* keys, wallet transaction codes
 * become labels and signs, and forum notification types become an Intent for the matching screen.
 * Resource-backed members depend on the application singleton, and the two currency symbols are
 * read once, when the class is initialized. Two category-id getters cache their lists in one
 * shared static field, and banCategoryIds, when set from outside, takes precedence in one of them.
 */
package com.cj.dropshipping.utils;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.message.NotifyMessageBean;
import com.cj.dropshipping.general.activity.forum.ArticleDetailActivity2;
import com.cj.dropshipping.general.activity.forum.QuestionAnswerDetailActivity;
import com.cj.dropshipping.general.activity.forum.mine.ForumMineActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;

/**
 * 文件描述：配置各种本地数据集合
 */
public class LocalDataUtils {

    /**
     * Three fixed callback addresses, one per checkout outcome; they differ only in the last path
     * segment.
     */
    public static final String CHECKOUT_URL_CALLBACK_SUCC = "http://app.cjdropshipping.com/succ";
    public static final String CHECKOUT_URL_CALLBACK_FAIL = "http://app.cjdropshipping.com/fail";
    public static final String CHECKOUT_URL_CALLBACK_CANCEL = "http://app.cjdropshipping.com/cancel";

    /**
     * description ：推送消息类型
     */
    public static final String GETUI_MESSAGE_TYPE_CJ_CHAT = "cjChat";
    public static final String GETUI_MESSAGE_TYPE_FORUM = "elitesNotifs";
    public static final String GETUI_MESSAGE_TYPE_FROMCJ = "fromCJ";
    public static final String GETUI_MESSAGE_TYPE_FROMCJ_H5 = "h5";
    public static final String GETUI_MESSAGE_TYPE_FROMCJ_LETTER = "standinsideletter";
    public static final String GETUI_MESSAGE_TYPE_HOME = "home";
    public static final String GETUI_MESSAGE_TYPE_MYCJ = "mycj";
    public static final String GETUI_MESSAGE_TYPE_NOTIFS = "notifs";
    public static final String GETUI_MESSAGE_TYPE_ORDER_DISPUTE = "dispute";
    public static final String GETUI_MESSAGE_TYPE_ORDER_OVERDUE = "overdueOrder";
    public static final String GETUI_MESSAGE_TYPE_ORDER_SYNC_FAILED = "syncFailedOrder";
    public static final String GETUI_MESSAGE_TYPE_PRIVATE_INVENTORY = "privateInventory";
    public static final String GETUI_MESSAGE_TYPE_PRODUCT_MAY_SELL = "productsMaySell";
    public static final String GETUI_MESSAGE_TYPE_SUBSCRIBE = "subscribe";
    public static final String GETUI_MESSAGE_TYPE_SUPPLIER = "supplierStore";
    public static final String GETUI_MESSAGE_TYPE_SUPPORT_CHAT = "supplierChat";
    public static final String GETUI_MESSAGE_TYPE_TICKET_LIST = "issueList";
    public static final String GETUI_MESSAGE_TYPE_sourcing = "sourcing";

    public static final int PASSWORD_VALID_LENGTH_WRONG = 375;
    public static final int PASSWORD_VALID_MATCH_FAILED = 108;

    /**
     * Holds the same string as GETUI_MESSAGE_TYPE_SUBSCRIBE, so either constant compares equal to
     * a "subscribe" value.
     */
    public static final String NOTIFI_MESSAGE_SUBSCRIBE = "subscribe";// 订阅
    public static final String CURRENCY_CODE_USD = "USD";//货币类型

    /**
     * Both symbols are resolved once, during class initialization, through the application
     * singleton; if getInstance() returned null at that moment, initializing this class would
     * throw and every later use of it would fail.
     */
    public static final String CURRENCY_SYMBOL_USD = DropShippingApplication.getInstance().getString(R.string.currency_symbol_usd);
    public static final String CURRENCY_SYMBOL_EUR = DropShippingApplication.getInstance().getString(R.string.currency_symbol_eur);

    /**
     * description ：订阅管理得状态 0未订阅 1 可取消订阅 2可订阅
     */
    public static final int SUBSCRIBE_MANAGER_STATUS_UN_SUBSCRIBE = 0;
    public static final int SUBSCRIBE_MANAGER_STATUS_CANCEL_SUBSCRIBE = 1;
    public static final int SUBSCRIBE_MANAGER_STATUS_DO_SUBSCRIBE = 2;

    /**
     * description ：论坛消息订阅类型 （1）关注我的 （2）点赞文章 （3）点赞问题 （4）回答问题 （5）评论文章 （6）评论问题 （7）评论回复  （8）回答回复
     */
    public static final int FORUM_NOTIFICATION_FOLLOW_ME = 1;
    public static final int FORUM_NOTIFICATION_PRAISE_ARTICLE = 2;
    public static final int FORUM_NOTIFICATION_PRAISE_ANSWER = 3;
    public static final int FORUM_NOTIFICATION_ANSWER = 4;
    public static final int FORUM_NOTIFICATION_DISCUSS_ARTICLE = 5;
    public static final int FORUM_NOTIFICATION_DISCUSS_QUESTION = 6;
    public static final int FORUM_NOTIFICATION_DISCUSS_ANSWER = 7;
    public static final int FORUM_NOTIFICATION_ANSWER_DETAIL = 8;
    /**
     * Types 9 and 10 go beyond the eight listed in the comment above; getIntentForForumMessage
     * routes both of them.
     */
    public static final int FORUM_NOTIFICATION_REPLAY_ANSWER_OF_QUESTION = 9;
    public static final int FORUM_NOTIFICATION_REPLAY_COMMENT_OF_ANSWER = 10;

    /**
     * description ：货币类型 USD(0)、EUR(1)、CNY(2)
     */
    public static final int CURRENCY_TYPE_USD = 0;
    public static final int CURRENCY_TYPE_EUR = 1;
    /**
     * getCurrencyCode and getCurrencySymbol map 2 to CNY and ¥, but getWalletChargeBenefitsUrl
     * treats every value other than CURRENCY_TYPE_USD, including 2, as euro.
     */
    public static final int CURRENCY_TYPE_CNY = 2;

    /**
     * description ：谷歌统计跟踪事件名。打开商品详情
     */
    public static final String GOOGLE_ANALYTIC_EVENT_OPEN_PRODUCT_DETAIL = "观看商品详情";

    /**
     * 是否有视频
     */
    public static final String HAVE_VIDEO = "HAVE_VIDEO";

    /**
     * Status keys returned by getSourcingStatus; each value equals its own constant name.
     */
    public static final String STATUS_PROCESSING = "STATUS_PROCESSING";
    public static final String STATUS_SUCCEED = "STATUS_SUCCEED";
    public static final String STATUS_ALIKE = "STATUS_ALIKE";
    public static final String STATUS_FAILED = "STATUS_FAILED";
    public static final String STATUS_PENDING = "STATUS_PENDING";
    public static final String STATUS_UN_KNOW = "STATUS_UN_KNOW";
    public static final String STATUS_ON_SOURCING = "STATUS_ON_SOURCING";

    /**
     * description ：订单支付方式代码
     */
    public static final int ORDER_PAY_CODE_PAYPAL = 1;
    public static final int ORDER_PAY_CODE_CARD = 2;
    public static final int ORDER_PAY_CODE_WESTERN_UNION = 3;
    public static final int ORDER_PAY_CODE_WIRE_TRANSFER = 3;
    public static final int ORDER_PAY_CODE_WECHAT = 3;
    public static final int ORDER_PAY_CODE_ALIPAY = 3;
    public static final int ORDER_PAY_CODE_STORE_CREDIT = 7;

    public static final int ORDER_PAY_CODE_PAYONNER = 21;
    /**
     * description ：支付方式
     */
    public static final int PAYMENT_METHOD_WIRE_TRANSFER = 0;
    public static final int PAYMENT_METHOD_WESTERN_UNION = 1;
    public static final int PAYMENT_METHOD_ALIPAY = 2;
    public static final int PAYMENT_METHOD_WECHAT = 3;

    /**
     * description ：用户类型 用户 1 ERP服务商 2
     */
    public static final int USER_TYPE_CUSTOMER = 1;
    public static final int USER_TYPE_ERP_SERVICE = 2;

    /**
     * description ：兴趣话题类型 1文章 2问题 3回答 4收藏
     */
    public static final int ARTICLE_TYPE_ARTICLE = 1;
    public static final int ARTICLE_TYPE_QUESTION = 2;
    public static final int ARTICLE_TYPE_ANSWER = 3;
    public static final int ARTICLE_TYPE_COLLECT = 4;//本地数据

    public static final int ARTICLE_FLAG_PRAISE = 0X189;
    public static final int ARTICLE_FLAG_COLLECT = 0X107;
    public static final int ARTICLE_FLAG_COMMENT = 0X056;
    public static final int ARTICLE_FLAG_FOCUS = 0X2AF;

    /**
     * description ：钱包交易流水标题类型 1全部 2收入 3支出 4冻结
     */
    public static final int WALLET_TRANSACTION_TITLE_TYPE_ALL = 1;
    public static final int WALLET_TRANSACTION_TITLE_TYPE_REVENUE = 2;
    public static final int WALLET_TRANSACTION_TITLE_TYPE_EXPEND = 3;
    public static final int WALLET_TRANSACTION_TITLE_TYPE_FROZEN = 4;
    /**
     * description ：商品详情相关商品数量
     */
    public static final int PRODUCT_DETAIL_RELATED_NUM = 18;

    /**
     * Set from outside this class; once non-null, getGlassesCategoryId returns it as is, without
     * checking its size or contents.
     */
    public static List<String> banCategoryIds;

    String[] types = {"", "2", "0", "1"};

    /**
     * description ：性别
     */
    public static String[] getSexArray() {
        // Like the getters below, this reads the named string array anew through the application
        // context on every call, so callers get a fresh array they may modify.
        return DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.sexArray);
    }

    /**
     * description ：搜图
     */
    public static String[] getSourcingSelectItems() {
        return DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.sourcingSelectItemArray);
    }

    public static String[] getSourcingStatusArray() {
        return DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.sourcingStatusArray);
    }

    public static String[] getVideoManagementArray() {
        return DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.videoManagementArray);
    }
    public static String[] getOrderImportArray() {
        return DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.orderImportArray);
    }
    public static String[] getOrderDropshippingArray() {
        return DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.orderDropshippingArray);
    }

    /**
     * allLanguages and allLanguagesLowerCase are separate resources; nothing in this code ties
     * their lengths or order together.
     */
    public static String[] getAllLanguagesArray() {
        return DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.allLanguages);
    }

    public static String[] getAllLanguagesLowerCaseArray() {
        return DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.allLanguagesLowerCase);
    }

    public static String[] getUserBlockArrayArray() {
        return DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.userBlockArray);
    }

    public static String[] getAuthorizationBrand() {
        return DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.authBrand);
    }

    public static String[] getAuthorizationApps() {
        return DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.apps);
    }

    public static String[] getAuthorizationAppsTypes() {
        return DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.apps_type);
    }


    public static String[] getProductTabbyServiceProducts() {
        return DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.productByServiceProducts);
    }

    public static String[] getShipmentTabbyServiceProducts() {
        return DropShippingApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.shipmentByServiceProducts);
    }

    /**
     * Maps a sourcing record's status code to one of the STATUS_* keys. The Google branch and the
     * other branch share the pending and "12"/"5" rules but differ on failure and success codes.
     * Unmatched combinations yield STATUS_UN_KNOW.
     */
    public static String getSourcingStatus(String status, String searchType, String img) {
        // Only the exact string "2" selects the Google rules; null or any other searchType takes
        // the second branch.
        boolean isGoogle = "2".equals(searchType);
        if (isGoogle) {
            // status is dereferenced with equals, so a null status throws NullPointerException;
            // "0" counts as pending only when img is non-empty.
            if (status.equals("1") || status.equals("8") || status.equals("6") || status.equals("7") || status.equals("9") || status.equals("10") || (status.equals("0") && !TextUtils.isEmpty(img))) {
                return STATUS_PENDING;
            } else if (status.equals("0") && TextUtils.isEmpty(img)) {
                return STATUS_FAILED;
            } else if (status.equals("2")) {
                return STATUS_SUCCEED;
            } else if (status.equals("12")) {
                return STATUS_ALIKE;
            } else if (status.equals("5")) {
                return STATUS_PROCESSING;
            }
            return STATUS_UN_KNOW;
        } else {
            // Same pending rule as the Google branch; here status "0" with an empty img matches
            // nothing below and ends as STATUS_UN_KNOW.
            if (status.equals("1") || status.equals("8") || status.equals("6") || status.equals("7") || status.equals("9") || status.equals("10") || (status.equals("0") && !TextUtils.isEmpty(img))) {
                return STATUS_PENDING;
            } else if (status.equals("2") && TextUtils.isEmpty(img)) {
                return STATUS_FAILED;
            } else if (status.equals("3")) {
                return STATUS_SUCCEED;
            } else if (status.equals("12")) {
                return STATUS_ALIKE;
            } else if (status.equals("5")) {
                return STATUS_PROCESSING;
            }
            return STATUS_UN_KNOW;
        }
    }

    /**
     * Uses the same searchType codes as getSourcingStatus; null or any other value yields an empty
     * string.
     */
    public static String getSourcingStyle(String searchType) {
        if ("2".equals(searchType)) {
            return "Google Extension";
        } else if ("0".equals(searchType)) {
            return "Store's";
        } else if ("1".equals(searchType)) {
            return "Individual's";
        }
        return "";
    }

    /**
     * Builds a new array of ten URLs on every call; the strings are returned exactly as written,
     * with no trimming.
     */
    public static String[] getNetVideoMusicArray() {
        return new String[]{"https://cc-west-usa.oss-us-west-1.aliyuncs.com/peiyue/%E9%85%8D%E4%B9%901-Happy%20Whistling%20Ukulele.mp3",
                "https://cc-west-usa.oss-us-west-1.aliyuncs.com/peiyue/%E9%85%8D%E4%B9%902-Ukulele%20Song.mp3",
                "https://cc-west-usa.oss-us-west-1.aliyuncs.com/peiyue/%E9%85%8D%E4%B9%903-Advertising.mp3",
                "https://cc-west-usa.oss-us-west-1.aliyuncs.com/peiyue/%E9%85%8D%E4%B9%904-Stereotype%20News.mp3",
                "https://cc-west-usa.oss-us-west-1.aliyuncs.com/peiyue/%E9%85%8D%E4%B9%905-Pickled%20Pink.mp3",
                "https://cc-west-usa.oss-us-west-1.aliyuncs.com/peiyue/%E9%85%8D%E4%B9%906-Motions.mp3",
                "https://cc-west-usa.oss-us-west-1.aliyuncs.com/peiyue/%E9%85%8D%E4%B9%907-Inspiration.mp3",
                "https://cc-west-usa.oss-us-west-1.aliyuncs.com/peiyue/%E9%85%8D%E4%B9%908-Funshine.mp3",
                "https://cc-west-usa.oss-us-west-1.aliyuncs.com/peiyue/%E9%85%8D%E4%B9%909-City%20Sunshine.mp3",
                "https://cc-west-usa.oss-us-west-1.aliyuncs.com/peiyue/%E9%85%8D%E4%B9%9010-Be%20Chillin.mp3 "};
    }


    /**
     * Ten entries, matching the count of URLs in getNetVideoMusicArray; this method and
     * getNetVideoMusicIconArray currently return the same drawable for every slot.
     */
    public static int[] getNetVideoMusicIconRoundArray() {
        return new int[]{
                R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track
        };
    }

    public static int[] getNetVideoMusicIconArray() {
        return new int[]{
                R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track, R.drawable.ic_video_music_track
        };
    }

    /**
     * Arrays.asList returns a fixed-size list, so add or remove on the result throws
     * UnsupportedOperationException.
     */
    public static List<String> getAllCategoryTypes() { //  分类列表名称
        return Arrays.asList("Computer & Office", "Bag & Shoes", "Jewelry & Watches", "Health, Beauty & Hair",
                "Women's Clothing", "Sports & Outdoors", "Home, Garden & Furniture",
                "Home Improvement", "Automobiles & Motorcycles", "Toys, Kids & Baby",
                "Men's Clothing", "Consumer Electronics", "Phones & Accessories");
    }


    /**
     * Builds the Intent that opens the screen for a forum notification, choosing the target by
     * bean.getOperationType(). Types 1 and unrecognized values open ForumMineActivity for
     * bean.getUserId(). Types 2, 5 and 8 open ArticleDetailActivity2, and all other known types
     * open QuestionAnswerDetailActivity for bean.getArticleId().
     */
    public static Intent getIntentForForumMessage(NotifyMessageBean.ForumInfoBean bean, Intent intent) {
        // Callers must handle a null result when the bean is null.
        if (bean == null)
            return null;

        // A passed-in intent is reused, so its existing extras and flags stay; only the component
        // and the extras set below are written or overwritten.
        if (intent == null) {
            intent = new Intent();
        }
        switch (bean.getOperationType()) {
            case FORUM_NOTIFICATION_FOLLOW_ME://（1）关注我的
                // Opens the profile of the user in the notification, with the boolean bundle extra
                // set to true.
                intent.setClass(DropShippingApplication.getInstance().getApplicationContext(), ForumMineActivity.class)
                        .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, bean.getUserId())
                        .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, true);
                break;
            case FORUM_NOTIFICATION_PRAISE_ARTICLE://（2）点赞文章
            case FORUM_NOTIFICATION_DISCUSS_ARTICLE://  5评论文章
            case FORUM_NOTIFICATION_ANSWER_DETAIL://  8回答回复
                // Article-type notifications open the article detail with the article id and an
                // INTENT_FLAG extra of 720.
                intent.setClass(DropShippingApplication.getInstance().getApplicationContext(), ArticleDetailActivity2.class)
                        .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, bean.getArticleId())
                        .putExtra("INTENT_FLAG", 720);
                break;
            // The three groups below, and case 9, build the same Intent; the split only mirrors
            // the notification types.
            case FORUM_NOTIFICATION_PRAISE_ANSWER://（3）点赞问题
            case FORUM_NOTIFICATION_DISCUSS_ANSWER://（7）评论回复
                intent.setClass(DropShippingApplication.getInstance().getApplicationContext(), QuestionAnswerDetailActivity.class)
                        .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, bean.getArticleId());
                break;
            case FORUM_NOTIFICATION_ANSWER:// 4（4）回答问题
            case FORUM_NOTIFICATION_DISCUSS_QUESTION://（6）评论问题
            case FORUM_NOTIFICATION_REPLAY_COMMENT_OF_ANSWER://（10）评论回复
                intent.setClass(DropShippingApplication.getInstance().getApplicationContext(), QuestionAnswerDetailActivity.class)
                        .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, bean.getArticleId());

                break;
            case FORUM_NOTIFICATION_REPLAY_ANSWER_OF_QUESTION://  9 回答列表
                intent.setClass(DropShippingApplication.getInstance().getApplicationContext(), QuestionAnswerDetailActivity.class)
                        .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, bean.getArticleId());
                break;
            // Covers 0, negative values and anything above 10, giving the same result as
            // FORUM_NOTIFICATION_FOLLOW_ME.
            default:
                intent.setClass(DropShippingApplication.getInstance().getApplicationContext(), ForumMineActivity.class)
                        .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, bean.getUserId())
                        .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, true);
                break;
        }
        return intent;
    }


    /**
     * Uses its own 1–6 numbering, not the FORUM_NOTIFICATION_* constants: 4 gives "liked the
     * article" here, while FORUM_NOTIFICATION_ANSWER is also 4. Any value outside 1–6 returns an
     * empty string.
     */
    public static String getForumOperateDescription(int operateType) {
        String description = "";
        switch (operateType) {
            case 1:
                description = "posted an article";
                break;
            case 2:
                description = "asked a question";
                break;
            case 3:
                description = "answered the question";
                break;
            case 4:
                description = "liked the article";
                break;
            case 5:
                description = "liked the answer";
                break;
            case 6:
                description = "followed the question";
                break;

        }
        return description;
    }

    public static String getForumOperateTitle(int operateType) {
        // Any value other than 1, including 0 or negatives, gives "asked a question".
        return operateType == 1 ? "posted an article" : "asked a question";
    }

    /**
     * description ：国际专线  <thailand...,newMethod...> 泰国专线
     */
    public static HashMap<String, String> getTHAIMethodMap() {
        // A new map with one entry is built on every call, so callers may modify it without
        // affecting others.
        HashMap<String, String> thaiMethodMap = new HashMap<>();
        thaiMethodMap.put("Thailand Warehouse", "CJPacket-Tha");
        return thaiMethodMap;
    }


    /**
     * description ：获取货币单位
     */
    public static String getCurrencyCode(int currencyType) {
        String currencyCode = "";
        // Every value other than 1 or 2, negatives included, falls to USD; for example
        // getCurrencyCode(5) returns "USD".
        if (currencyType == 1) {
            currencyCode = "EUR";
        } else if (currencyType == 2) {
            currencyCode = "CNY";
        } else {
            currencyCode = CURRENCY_CODE_USD;
        }
        return currencyCode;
    }

    public static String getCurrencySymbol(int currencyType) {
        String currencySymbol = "";
        if (currencyType == 1) {
            currencySymbol = CURRENCY_SYMBOL_EUR;
        } else if (currencyType == 2) {
            // The CNY symbol is a literal here, while USD and EUR come from string resources.
            currencySymbol = "¥";
        } else {
            currencySymbol = CURRENCY_SYMBOL_USD;
        }
        return currencySymbol;
    }

    /**
     * description ： 判断是否是收入
     */
    public static boolean isRevenueMoney(String symbol) {
        boolean isRevenue = false;
        // Null, empty or whitespace-only input returns false.
        if (symbol != null && symbol.trim().length() > 0) {

            // The check runs on the untrimmed string, so "+5" is revenue but " +5" is not.
            isRevenue = symbol.startsWith("+");
        }
        return isRevenue;
    }

    /**
     * description ： 获取流水类型的收入或支出符号
     */
    @Deprecated
    public static String getRevenueEitherExpend(String type) {
        // Three-state result: 1 for a revenue code, -1 for an expend code, 0 for neither.
        int isRevenue = 0;
        try {
            Class clazz = WalletRevenue.class;
            Field[] revenueFields = clazz.getDeclaredFields();
            for (Field revenueField : revenueFields) {
                revenueField.setAccessible(true);
                // For a String field, getType().toString() is "class java.lang.String", so this
                // selects static String fields.
                if (revenueField.getType().toString().endsWith("java.lang.String")
                        && Modifier.isStatic(revenueField.getModifiers())) {
                    // For a static field, Field.get ignores its object argument, so passing a
                    // Class here still reads the value.
                    String revenueType = (String) revenueField.get(WalletRevenue.class);
                    if (TextUtils.equals(revenueType, type)) {
                        isRevenue = 1;
                        break;
                    }
                }

            }
            // Expend codes are searched only when no revenue code matched; the two classes
            // currently share no value, so the order does not change results.
            if (isRevenue == 0) {
                clazz = WalletExpend.class;
                Field[] expendFields = clazz.getDeclaredFields();
                for (Field expendField : expendFields) {
                    expendField.setAccessible(true);
                    if (expendField.getType().toString().endsWith("java.lang.String")
                            && Modifier.isStatic(expendField.getModifiers())) {
                        String revenueType = (String) expendField.get(WalletRevenue.class);
                        if (TextUtils.equals(revenueType, type)) {
                            isRevenue = -1;
                            break;
                        }
                    }

                }
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Example: "4" (REVENUE_REFUND) gives "+", "3" (EXPEND_WITHDRAW) gives "-", and "5" gives
        // "".
        if (isRevenue > 0) {
            return "+";
        } else if (isRevenue < 0) {
            return "-";
        } else {
            return "";
        }

    }
    /**
     * description ： 根据钱包流水类型  获取 字符串
     */
    @Deprecated
    public static String getStringTransactionType(String type) {
        String transactionType = "";
        // A null type throws NullPointerException in the string switch. The case labels need
        // compile-time constants, so the Wallet* fields must stay static final literals.
        switch (type) {

            case WalletRevenue.REVENUE_CHARGE:
                transactionType = "Charge";
                break;

            case WalletExpend.EXPEND_ORDER_BALANCE:
            case WalletExpend.EXPEND_BALANCE:
            case WalletExpend.EXPEND_INSTEAD:
            case WalletExpend.EXPEND_DIRECT:
            // The revenue code "16" is labelled as orders together with the expend order codes.
            case WalletRevenue.REVENUE_BALANCE_RELEASE:
                transactionType = "Orders";
                break;
            case WalletExpend.EXPEND_WITHDRAW:
                transactionType = "Withdrawal";
                break;
            case WalletRevenue.REVENUE_REFUND:
                transactionType = "Refund";
                break;
            case WalletRevenue.REVENUE_AWARD:
                transactionType = "Bonus";
                break;
            // Unknown codes land here, as does REVENUE_CHARGE_CARD ("17"), which has no case of
            // its own.
            default:
                transactionType = "Other";
                break;
        }

        return transactionType;
    }

    /**
     * description ：根据审核状态，获取审核结果文本
     * <p>
     * 待审核：蓝色
     * 提现成功：绿色
     * 提现失败：红色
     */
    public static SpannableStringBuilder getStringTransactionReviewStatus(boolean isRevenueMoney, String revenueStatus) {
        // Returns "Pending", "Success" or "Failed" for a review status. The text is colored blue,
        // green or red only for revenue entries; otherwise it carries no span.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int color = Color.parseColor("#333333");
        String message = "";
        // A null revenueStatus throws in the switch; any value other than "0" or "1", including
        // "", reads as "Failed".
        switch (revenueStatus) {
            case "0":
                message = "Pending";
                color = Color.parseColor("#5A8DEE");
                break;
            case "1":
                message = "Success";
                color = Color.parseColor("#52C41A");
                break;
            default:
                message = "Failed";
                color = Color.parseColor("#E02020");
                break;
        }
        builder.append(message);
        // When this is false the chosen color is discarded and the text keeps the view's default
        // color.
        if (isRevenueMoney) {
            // With SPAN_EXCLUSIVE_INCLUSIVE, text appended later at the end of the builder picks
            // up the same color.
            builder.setSpan(new ForegroundColorSpan(color), 0, message.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return builder;
    }


    /**
     * description ：支出流水类型定义
     */

    public static class WalletExpend {
        /**
         * Besides serving as case labels, every static String field here is scanned by
         * getRevenueEitherExpend, so adding one makes its value read as "-".
         */
        public static final String EXPEND_INSTEAD = "2";
        public static final String EXPEND_WITHDRAW = "3";
        public static final String EXPEND_DIRECT = "6";
        public static final String EXPEND_BALANCE = "8";
        public static final String EXPEND_ORDER_BALANCE = "9";
    }


    /**
     * description ：收入流水类型定义
     */
    public static class WalletRevenue {
        /**
         * Every static String field here is scanned by getRevenueEitherExpend and gives "+";
         * REVENUE_CHARGE_CARD is reached only that way.
         */
        public static final String REVENUE_CHARGE = "1";
        public static final String REVENUE_REFUND = "4";
        public static final String REVENUE_AWARD = "7";
        public static final String REVENUE_BALANCE_RELEASE = "16";
        public static final String REVENUE_CHARGE_CARD = "17";
    }

    /**
     * A new mutable list is built on every call.
     */
    public static List<String> getTicketTypeList() {
        List<String> ticketsTypeList = new ArrayList<>();
        ticketsTypeList.add("App Issue");
        ticketsTypeList.add("Order Issue");
        ticketsTypeList.add("Payment Issue");
        ticketsTypeList.add("Product Issue");
        return ticketsTypeList;
    }


    /**
     * Example: currency 0 appends "dollar" to the base address; 1, 2 or any other value appends
     * "euro".
     */
    public static String getWalletChargeBenefitsUrl(int currency) {
        String url = Constants.defaultServiceAddress.BASE_URL_M_CHARGE_WALLET;
        url += currency == CURRENCY_TYPE_USD ? "dollar" : "euro";
        return url;
    }


    /**
     * Example: 3 gives " (3)" with a leading space; 0 or a negative count gives "".
     */
    public static String getTabTitleCountLabel(int count) {
        String countStr = "";
        if (count > 0) {
            countStr = " (" + count + ")";
        }
        return countStr;
    }

    /**
     * Payment methods, each pairing a match name, an icon resource and one of the ORDER_PAY_CODE_*
     * values.
     */
    public enum PayMethodEnum {
        PAYPAL("paypal", R.mipmap.icon_pay_paypal, LocalDataUtils.ORDER_PAY_CODE_PAYPAL),
        PAYONNER("payoneer", R.mipmap.icon_pay_payonner, LocalDataUtils.ORDER_PAY_CODE_PAYONNER),
        WIRETRANSFER("wire transfer", R.mipmap.icon_pay_wire_transfer, LocalDataUtils.ORDER_PAY_CODE_WIRE_TRANSFER),
        /**
         * The "|" is plain text to bMatched, which uses contains, not a pattern; "stripe" and
         * "checkout" each match because the name contains them.
         */
        CARD("stripe|checkout", R.mipmap.icon_pay_card, LocalDataUtils.ORDER_PAY_CODE_CARD),
        STORE("wallet", R.mipmap.icon_pay_wallet, LocalDataUtils.ORDER_PAY_CODE_STORE_CREDIT),
        WESTERNUNION("western union", R.mipmap.icon_pay_western_union, LocalDataUtils.ORDER_PAY_CODE_WESTERN_UNION),
        ALIPAY("alipay", R.mipmap.icon_pay_alipay, LocalDataUtils.ORDER_PAY_CODE_ALIPAY),
        WECHAT("wechat", R.mipmap.icon_pay_wechat, LocalDataUtils.ORDER_PAY_CODE_WECHAT);

        private int imgRes;
        private String name;
        private int code;

        /**
         * With a null name, toString() returns the constant's own name, because Enum sets it
         * before this constructor runs and no override exists.
         */
        PayMethodEnum(String mName, int imgRes, int code) {
            this.imgRes = imgRes;
            this.code = code;
            this.name = mName == null ? toString() : mName;
        }

        public int getCode() {
            return code;
        }

        public int getImgRes() {
            return imgRes;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        /**
         * Matches case-insensitively, with Locale.ROOT, when either string contains the other.
         * "PayPal Express" matches PAYPAL, and "pay" matches both PAYPAL and PAYONNER, so a caller
         * scanning values() gets whichever comes first. Null or empty input returns false.
         */
        public boolean bMatched(String name) {
            return !TextUtils.isEmpty(name) && (getName().toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))
                    || name.toLowerCase(Locale.ROOT).contains(getName().toLowerCase(Locale.ROOT)));
        }
    }

    /**
     * A new list of four ids is built on every call.
     */
    public static List<String> getNewestCategoryId() {
        List<String> list = new ArrayList<>(4);
        list.add("2415A90C-5D7B-4CC7-BA8C-C0949F9FF5D8");//：EDC
        list.add("2837816E-2FEA-4455-845C-6F40C6D70D1E");//：猫狗、萌宠系列
        list.add("2FE8A083-5E7B-4179-896D-561EA116F730");//：汽车用品
        list.add("B8302697-CF47-4211-9BD0-DFE8995AEB30");//：新奇特

        return list;
    }

    /**
     * Cache shared by getGlassesCategoryId and getBanCategoryId; each tells its own list apart
     * only by size, five or two.
     */
    private static List<String> list;

    /**
     * Returns banCategoryIds when it is set. Otherwise it returns the cached five-id list,
     * rebuilding it when the shared field holds nothing or a list of another size.
     */
    public static List<String> getGlassesCategoryId() {
        List<String> banCategoryIds = LocalDataUtils.banCategoryIds;
        if (banCategoryIds != null) {
            return banCategoryIds;
        }
        if (null != list && list.size() == 5) {
            return list;
        }
        // Rebuilding replaces any two-id list that getBanCategoryId cached, so alternating calls
        // rebuild each time.
        list = new ArrayList<>(5);
        list.add("EF619898-429D-49B6-BD66-49057C06259B");//。美甲工具
        list.add("2EB0613C-E73D-4A09-A21C-90E5F1C227D3");//打印耗材
        list.add("7992143D-A8B2-4A05-A4E4-7F4AF73AA577");//；周边。
        list.add("3B4C41C0-EA46-4F03-A2F4-9A9948947439");//。家用办公配件
        list.add("1697200256204677120");//。代发赠品
        return list;
    }

    public static List<String> getBanCategoryId() {
        // A five-id list cached by getGlassesCategoryId fails this check and is replaced below;
        // banCategoryIds is not consulted here.
        if (null != list && list.size() == 2) {
            return list;
        }
        list = new ArrayList<>(2);
        list.add("1711658677159079936");//：美甲工具
        list.add("1712447645563756544");//it周边
        return list;
    }

}

/*
 * Turns each backend operation of the app into an RxJava Observable from the Apis client. Every
 * public method fixes a relative path, picks one of the address builders inherited from
 * BaseApiModel, and reads the current login values from Constants at the moment it is called. It
 * converts its argument with body (a JSON request body) or query (a string map) and delegates to
 * the Apis method whose positional parameters it must match. getInstance gives the shared model,
 * and getLongResponseAppModel a second model with a longer timeout over the same methods.
 */
package com.cj.dropshipping.api;

import android.app.Application;

import com.cj.accountmoudle.dataCore.bean.pojo.AddUserSourceResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.AgentInfoResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.ForumLoginInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.ForumNotificationSettingBean;
import com.cj.accountmoudle.dataCore.bean.pojo.ForumPersonInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.GenerateBindingCodeResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.GetBindingCodeResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.GetBindingResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.SearchBanCategoryIds;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppMaxResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppResponse;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.ConnectCheckedListResponse;
import com.cj.dropshipping.dataCore.bean.OrderPayPackFeeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChangeMemberResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatSendMessageResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.GetMemberResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.IndMsgAndRelevanceResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.MatchAnswerOrQuestionResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.MatchQuestionListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.QuestionAnswerDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.RatingEmpResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.RatingResultBean;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumAttentionTopicContentListBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumMineAttentionBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumMineMessageListBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumUserBlockResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.MineAttentionTopicListBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.SendArticleResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.GetDefaultMethodResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifsUpperApexResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifyAndVersion;
import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryGetCjNotificationListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryNotifsDetailsRequest;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketBusinessQuestionResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketNormalQuestionResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.ToDoFulfillmentFailed;
import com.cj.dropshipping.dataCore.bean.pojo.notify.ToDoOverdue;
import com.cj.dropshipping.dataCore.bean.pojo.pay.GetAlipayWechatQRCodeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.GetCheckoutUrlResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.GetPaypalUrlResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.OrderStripePayResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.PayCardIsEuropResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.PayRepeatResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.PayResultResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletBalancePayInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeAmountResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeBenefitResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthAccountResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletReChargeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletTransactionListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletTransactionTradeTypeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletWithdrawalResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ConnectGetTranslateResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetFreightResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetFreightStepOneResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetHomeZoneResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetLogisticModeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetProductInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetProductListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetProductOvkResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetReportDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetReportResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetTMSPropertyResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetUserProductPriceResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.PodCategoryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProcessTimeJson;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductCommentEditResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductConsultationResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailVideoListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMyResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductShareBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.SearchMatchResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ShopInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.SupplierCategoryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.SupplierInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.SyncResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.TranslateResultBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.CJConnectVarianttBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectMethodResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.GetReachableCountryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.MineConnectCJProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.PackMethodListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.TerraceStoreProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.CategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexAdvertiseResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexBannerHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexBannerListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexCheapProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexHotCategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexNewProduceBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexNewRecommBean2;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexNewRecommedProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.MoreCheapProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.NewRelatedProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.RelatedProductListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.SupplierViewMoreResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupplierStoreInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.ThaiWareHourseProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayCategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayCategoryUPCBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbaySpecialOptionListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayStoreLimitInfoBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaBrandDataBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LogisticsListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListEbayMethodsPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListingHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeMultiCategoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.MultiWeightGetLogisticPricePojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.reviews.ProductReviewsPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.ProductSearchPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.GetServiceProductBatchResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ServiceProductBillingDetailsResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ServiceProductRecordsDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ShipmentServiceProductResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.WarehouseFeeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.AddStoreSourcingCategoryPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingCommentResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingDayLimitBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingProdcutDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AppsResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.GetSubjectListRequest;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeCategoryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeMineTypeBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeProduceBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.UserSubscribeNewResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupplierCreateResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportChatSendMessageResponseBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.wishlist.CategoryInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.GetIOSSConfigCountryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.GetIOSSListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.IOSSCountryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.IOSSInfoByIdResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.InvoiceManagerResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.LanguagesInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.LazadaTokenRemindResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineIOSSInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineSalesLevelResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopSoucingBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopSourcingBeanResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisVariantBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineSubscribePushLishBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineSubscribeStatusBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.QueryPlatformResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.QueryPullProgressResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.TicketRemindResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.UserBlockResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.UserTrackingTypeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.UserUploadVideoListBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.auth.AuthShopifyUrlCallBackPojo;
import com.cj.dropshipping.dataCore.bean.pojo.user.auth.GetAuthUrlResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.auth.UserCJShippingMethodRepsonse;
import com.cj.dropshipping.dataCore.bean.pojo.user.auth.UserShippingMethodMappingResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyInventoryPojo;
import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyInventoryProductRecordPojo;
import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyVariantInventoryDetailPojo;
import com.cj.dropshipping.dataCore.bean.pojo.usual.AppVersionResponse;
import com.cj.dropshipping.dataCore.bean.realm.CategoryRealmBean;
import com.cj.dropshipping.dataCore.bean.request.GetOrderCommentResponse;
import com.cj.dropshipping.general.service.IM.receiver.ChatCreateReceiver;
import com.cj.dropshipping.general.service.IM.receiver.ChatHistoryMessageMergeReceiver;
import com.cj.dropshipping.general.service.IM.receiver.ChatHistoryMessageReceiver;
import com.cj.dropshipping.general.service.IM.receiver.ChatQuoteHistoryResponse;
import com.cj.dropshipping.general.service.IM.receiver.IMCJURLExtraInfoReceiver;
import com.cj.order.dataCore.pojo.CreatOrderSearchBean;
import com.cj.order.dataCore.pojo.GetCountryListResponse;
import com.cj.order.dataCore.pojo.GetIossListResponse;
import com.cj.order.dataCore.pojo.GetProductByOrderResponse;
import com.cj.order.dataCore.pojo.GetZFIossListResponse;
import com.cj.order.dataCore.pojo.OrderZFCJWarehouseCountryResponse;
import com.cj.order.dataCore.pojo.OrderZFCJWarehouseResponseNew;
import com.cj.order.dataCore.pojo.OrderZFCheckResponse;
import com.cj.order.dataCore.pojo.OrderZFCreateResponse;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.dataCore.pojo.OrderZFFilterResponse;
import com.cj.order.dataCore.pojo.OrderZFListResponse;
import com.cj.order.dataCore.pojo.OrderZFPrivateCostResponse;
import com.cj.order.dataCore.pojo.OrderZFRecheckResponse;
import com.cj.order.dataCore.pojo.OrderZFShippingMethodResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartCheckoutResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartResponse;
import com.cj.order.dataCore.pojo.OrderZFTipsListResponse;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;
import com.cj.order.dataCore.pojo.ProductSkuListBean;
import com.cj.order.dataCore.pojo.TargetCountryIossResponse;
import com.cj.order.dataCore.pojo.ToDoDispute;
import com.cj.order.dataCore.pojo.WishlistFavResponse;
import com.cj.order.dataCore.pojo.ZFCartAddressCheckResponse;
import com.cj.order.dataCore.pojo.ZFCartProductCheckResponse;
import com.cj.order.dataCore.pojo.ZFConfirmDetailRecheckResponse;
import com.cj.order.dataCore.pojo.ZFConfirmDetailResponse;
import com.cj.order.dataCore.pojo.ZFConfirmTemplateRecheckResponse;
import com.cj.payment.dataCore.BankInfoResponse;
import com.cj.videoplayer.bean.pojo.comment.AddCommentResultPojo;
import com.cj.videoplayer.bean.pojo.comment.ProductCommentPojo;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.Constants;
import moudle.cj.common.base.http.BaseApiModel;
import moudle.cj.common.base.http.CommonApiInitHelper;
import moudle.cj.common.base.pojo.BaseCodeMsgResponse;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.pojo.DefaultJsonBean;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.dataCore.pojo.QueryCogsResponse;
import moudle.cj.common.dataCore.pojo.ServiceLargeLogoOss;
import moudle.cj.common.dataCore.pojo.video.VideoUploadAuthBean;
import moudle.cj.common.dataCore.pojo.video.VideoUrlResponse;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The app's model, shared by every presenter through BaseAppPresenter.getModel(). Each method sends
 * one request of the Retrofit interface Apis: the Referer of the Android client, the login token and
 * cookie (Constants.token / access_token), the address built from a path by getWholeUrl (or the
 * forum, pay and wallet variants of BaseApiModel) and the parameters as a JSON body in the "data"
 * envelope, or as query parameters for GET requests.
 */
public class AppModel extends BaseApiModel {

    /**
     * Every Apis call in this class passes this value. That includes the calls that send no login
     * values and the bare download in downloadMusic, so changing it changes what every endpoint
     * receives.
     */
    private static final String REFERER = "https://android-client.shop.example/";
    /**
     * Sent only by calls whose Apis method takes an extra platform argument, and its position
     * differs between them. It comes right before REFERER in updatePushProductsCollect,
     * addUserSource, getAgentInfo, ossPolicy, postApps, getProductListPlus and getSubscribeList,
     * right after REFERER in postLogin, and after the login values in the user, invoice, address
     * and some subscription calls. All arguments are plain strings, so a swapped position still
     * compiles and sends wrong values.
     */
    private static final String PLATFORM = "android";
    /** Seconds allowed to the slow requests that go through getLongResponseAppModel(). */
    private static final int LONG_RESPONSE_TIMEOUT = 120;
    /** Forum content kinds by the type number the forum screens use. */
    private static final String[] FORUM_KINDS = {"", "article", "question", "answer", "collect"};

    /**
     * Kept for the life of the process once getInstance creates it. Both the null check and the
     * first write happen under the class lock of the synchronized getInstance.
     */
    private static AppModel instance;
    /**
     * Filled lazily by getLongResponseAppModel under this instance's lock. It belongs to the
     * instance it was requested from, so only callers that start from the shared instance also
     * share one long-timeout client.
     */
    private AppModel longResponseModel;
    /**
     * Final and assigned once in the constructor, so the timeout chosen there is fixed for this
     * model's lifetime. Every public method delegates to it.
     */
    private final Apis apis;

    /** timeOut in seconds; 10 or less keeps CommonApiInitHelper's default of 50 s. */
    private AppModel(int timeOut) {
        // getInstance passes 0 and getLongResponseAppModel passes LONG_RESPONSE_TIMEOUT. The first
        // falls under the default rule stated above; only the second gets a longer client. The
        // application from getAppApplication is handed to the helper that builds the client.
        apis = CommonApiInitHelper.getCommonApiInitHelper().provideApiModel(Apis.class, getAppApplication(), timeOut);
    }

    /**
     * Without synchronized, two threads could both see null and build two clients. The class lock
     * makes the check and the creation one step, and later calls only pay for taking the lock.
     */
    public static synchronized AppModel getInstance() {
        if (instance == null) {
            instance = new AppModel(0);
        }
        return instance;
    }

    /**
     * Also used by getDispute to read the app version name. Client construction and that argument
     * both rely on the application instance returned here.
     */
    public static Application getAppApplication() {
        return DropShippingApplication.getInstance();
    }

    /** The same requests on a client with a longer timeout, for listing a product and wallet charges. */
    public synchronized AppModel getLongResponseAppModel() {
        // Repeated calls on the shared instance return the same object. Calling this on the
        // returned long model itself would build yet another 120-second model, held by that model.
        if (longResponseModel == null) {
            longResponseModel = new AppModel(LONG_RESPONSE_TIMEOUT);
        }
        return longResponseModel;
    }

    /** JSON text is sent as it is, maps and request objects are turned into JSON first. */
    private RequestBody body(Object data) {
        // Order of the checks matters. A HashMap, such as the map postLogin builds, goes to the
        // map overload and skips Gson here. A String is taken as ready JSON text. Anything else,
        // including Collections.singletonMap and request objects, is serialised by a new Gson. For
        // a null argument neither instanceof check matches and Gson produces the text null, which
        // is then sent as the body.
        if (data instanceof HashMap) {
            return getJsonDataBody((HashMap) data);
        }
        return getJsonDataBody(data instanceof String ? (String) data : new Gson().toJson(data));
    }

    /**
     * Flattens any map to string pairs with String.valueOf. For example, {"page": 1, "size": null,
     * "ids": [1, 2]} becomes page="1", size="null" and ids="[1, 2]". Nested values therefore
     * arrive as their toString text, not as JSON. The caller's map is left unchanged, and a null
     * map throws NullPointerException at entrySet.
     */
    private static HashMap<String, String> query(Map<?, ?> params) {
        HashMap<String, String> query = new HashMap<>();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            query.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return query;
    }

    // Product detail and catalogue
    public Observable<ProductDetailBean> getProductDetail(String productId) {
        // Wraps the single id in a one-entry map so query can turn it into a pair; for the id "P1"
        // that is productId=P1. A null id goes out as the text "null". The login values are read
        // here, when the method is called, not when the Observable is later subscribed.
        return apis.getProductDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/detail"), query(Collections.singletonMap("productId", productId)));
    }

    public Observable<ProductDetailInfoResponse> getProductDetailInfo(Map<?, ?> params) {
        // The caller's whole map becomes query pairs, so a list value [1, 2] is sent as the text
        // "[1, 2]" rather than as a JSON array.
        return apis.getProductDetailInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/detailInfo"), query(params));
    }

    public Observable<ProductDetailBean> getProductDetailOss(String productId) {
        // The id is appended after getWholeUrl has built the address, without any URL encoding.
        // For "A1" the address ends in "?productId=A1", so the id must already be URL-safe.
        return apis.getProductDetailOss(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/detailOss?productId=") + productId);
    }

    public Observable<List<ProcessTimeJson>> getProductDetailProcessTime(String productId) {
        // Uses the same appended-id pattern as the call above. The result is a bare list of
        // ProcessTimeJson rather than a response envelope.
        return apis.getProductDetailProcessTime(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/processTime?productId=") + productId);
    }

    public Observable<List<ProcessTimeJson>> getProductDetailProcessTimeCode(String countryCode) {
        // Shares the Apis method of getProductDetailProcessTime. Only the path and the appended
        // country code differ, which works because the full address is passed in as an argument.
        return apis.getProductDetailProcessTime(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/processTimeByCode?countryCode=") + countryCode);
    }

    public Observable<ProductDetailVideoListBean> getProductDetailVideo(String productId) {
        // A singletonMap is not a HashMap, so body routes it through Gson; for the id P1 the
        // request text is {"productId":"P1"}.
        return apis.getProductDetailVideoList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/videoList"), body(Collections.singletonMap("productId", productId)));
    }

    public Observable<GetProductInfoResponse> getSkuBigImageById(String json) {
        // The string is sent verbatim, because body does not check that it is valid JSON. A null
        // string is not an instance of String, so it becomes the text null through Gson.
        return apis.getSkuBigImageById(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/skuImage"), body(json));
    }

    public Observable<GetUserProductPriceResponse> getUserProductInfo(Map<?, ?> params) {
        // Nothing is added to the caller's map here; any paging or user keys the endpoint needs
        // must already be in it.
        return apis.getUserProductInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/userPrice"), body(params));
    }

    public Observable<ProductShareBean> getProductShareUrl(Map<?, ?> params) {
        // The share link comes back in ProductShareBean; the map is posted as JSON, with the login
        // values read at call time.
        return apis.getProductShareUrl(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/shareUrl"), body(params));
    }

    public Observable<BaseObjectResponse> addSkuList(Map<?, ?> params) {
        // Answers with the untyped BaseObjectResponse, so callers pull any payload out of that
        // envelope themselves.
        return apis.addSkuList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/addSkuList"), body(params));
    }

    public Observable<VideoUrlResponse> getTempUrlByVideoId(Map<?, ?> params) {
        return apis.getTempUrlByVideoId(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/videoTempUrl"), body(params));
    }

    public Observable<GetProductOvkResponse> getSecretKey(Map<?, ?> params) {
        return apis.getSecretKey(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/getSecretKey"), body(params));
    }

    public Observable<ShopInfoResponse> shopInfos(String json) {
        return apis.shopInfos(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/shopInfos"), body(json));
    }

    public Observable<SupplierInfoResponse> getSupplierName(String json) {
        // Reads the supplier name with caller-built JSON text.
        // selectAccountAndShopInfoBySupplierId below reuses this Apis method for another path.
        return apis.getSupplierName(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/supplierInfo"), body(json));
    }

    public Observable<SupplierInfoResponse> selectAccountAndShopInfoBySupplierId(String json) {
        // Goes through the same Apis method as getSupplierName, with only the path changed. Both
        // calls are parsed as SupplierInfoResponse.
        return apis.getSupplierName(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/supplierShopInfo"), body(json));
    }

    public Observable<GetProductListResponse> getProductListByIds(Map<?, ?> params) {
        // Looks up several products in one request; the ids travel inside the caller's map,
        // serialised by body.
        return apis.getProductListByIds(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/listByIds"), body(params));
    }

    public Observable<BaseResponse> checkInquiryRecord(Map<?, ?> params) {
        // checkInquiryRecord and addProductInquirySource both answer with the loose BaseResponse,
        // so their success has to be read from that envelope.
        return apis.checkInquiryRecord(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/checkInquiryRecord"), body(params));
    }

    public Observable<BaseResponse> addProductInquirySource(Map<?, ?> params) {
        return apis.addProductInquirySource(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/addInquiry"), body(params));
    }

    public Observable<NewRelatedProductBean> postNewRelatedProductList(Map<?, ?> params) {
        // The V2 related list answers with NewRelatedProductBean, while the older path below keeps
        // RelatedProductListBean. They are separate endpoints with separate Apis methods.
        return apis.postNewRelatedProductList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/relatedListV2"), body(params));
    }

    public Observable<RelatedProductListBean> postRelatedProductList(Map<?, ?> params) {
        return apis.postRelatedProductList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/relatedList"), body(params));
    }

    public Observable<ProductStoreInventoryPojo> getAreaInventoryInfo(Map<?, ?> params) {
        // The four inventory and supplier-area reads below share the result type
        // ProductStoreInventoryPojo while each uses its own path and Apis method.
        return apis.getAreaInventoryInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/areaInventory"), body(params));
    }

    public Observable<ProductStoreInventoryPojo> getProductVariantStoreInventory(Map<?, ?> params) {
        return apis.getProductStoreInventory(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/variantInventory"), body(params));
    }

    public Observable<ProductStoreInventoryPojo> getProductVariantStoreInventoryNew(Map<?, ?> params) {
        // The V2 variant has its own Apis method but the same result type as the call above, so
        // callers can switch paths without changing result handling.
        return apis.getProductVariantStoreInventoryNew(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/variantInventoryV2"), body(params));
    }

    public Observable<ProductStoreInventoryPojo> getSupplierArea(Map<?, ?> params) {
        return apis.getSupplierArea(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/supplierArea"), body(params));
    }

    public Observable<List<ProductStoreInventoryPojo.DataBean>> getWareHouseJson() {
        // Takes no parameters at all: the Apis method gets only the header values and the address,
        // and the answer is a bare list of warehouse entries.
        return apis.getWareHouseJson(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/warehouseJson"));
    }

    public Observable<ProductStoreInventoryPojo> getAllWareHouseList(Map<?, ?> params) {
        return apis.getAllWareHouseList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/warehouseList"), body(params));
    }

    public Observable<CreatOrderSearchBean> getProductSku(Map<?, ?> params) {
        // A product path whose answer is an order-module type, CreatOrderSearchBean, parsed from
        // the caller's map request.
        return apis.getProductSku(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/skuList"), body(params));
    }

    public Observable<BaseNoResultResponse> updatePushProductsCollect(Map<?, ?> params) {
        // PLATFORM is the first argument here, ahead of REFERER, matching this Apis method's
        // declared order.
        return apis.updatePushProductsCollect(PLATFORM, REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/pushCollect"), body(params));
    }

    // Categories
    public Observable<CategoryRealmBean> getProductCategory() {
        // Sends no login values, only the Referer. The literal "{}" is a String, so body passes it
        // through as an empty JSON object.
        return apis.getProductCategory(REFERER, getWholeUrl("product-api/category/all"), body("{}"));
    }

    public Observable<CategoryListBean> getCategoryTree(String json) {
        // Also sent without login values; the tree request is whatever JSON text the caller
        // builds.
        return apis.getCategoryTree(REFERER, getWholeUrl("product-api/category/tree"), body(json));
    }

    public Observable<CategoryListBean> queryOneLeverCategoryList(String json) {
        // The only call here that also passes Constants.SYSTEM_LANGUAGE and the literal content
        // type "application/json" as separate arguments, both read at call time like the login
        // values.
        return apis.queryOneLeverCategoryList(REFERER, Constants.token, Constants.access_token, Constants.SYSTEM_LANGUAGE, "application/json", getWholeUrl("product-api/category/firstLevel"), body(json));
    }

    public Observable<SupplierCategoryResponse> getSupplierCategory(String json) {
        // Supplier categories and the supplier store info below both take caller JSON text and
        // send the login values.
        return apis.getSupplierCategory(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/category/supplier"), body(json));
    }

    public Observable<SupplierStoreInfoResponse> getSupplierStoreInfoById(String json) {
        return apis.getSupplierStoreInfoById(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/supplier/shopInfo"), body(json));
    }

    // Wishlist / my products
    public Observable<BaseNoResultResponse> collectProduct(Map<?, ?> params) {
        // Every wishlist call from here to postNormalRequest sends the login token and cookie and
        // posts its argument through body.
        return apis.collectProduct(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/myProduct/collect"), body(params));
    }

    public Observable<BaseNoResultResponse> cancelCollectProductWishlist(String json) {
        // Cancelling takes caller JSON text, while collecting above takes a map; both answer only
        // with success or failure.
        return apis.cancelCollectProductWishlist(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/myProduct/cancelCollect"), body(json));
    }

    public Observable<WishlistFavResponse> getWishlistFavList(Map<?, ?> params) {
        // Folder list and folder category reads answer with their own types, WishlistFavResponse
        // and CategoryInfoResponse.
        return apis.getWishlistFavList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/myProduct/folderList"), body(params));
    }

    public Observable<CategoryInfoResponse> getWishlistCategoryById(String json) {
        return apis.getWishlistCategoryById(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/myProduct/folderCategory"), body(json));
    }

    public Observable<ProductMyResponse> getNewProductWishlistData(String json) {
        return apis.getProductWishlistData(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/myProduct/list"), body(json));
    }

    public Observable<BaseObjectResponse> moveWishlistToFav(String json) {
        // Shares the generic postNormalRequest Apis method with delWishlistFav and
        // postNormalRequest, so the answer is an untyped BaseObjectResponse.
        return apis.postNormalRequest(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/myProduct/moveToFolder"), body(json));
    }

    public Observable<BaseObjectResponse> delWishlistFav(String json) {
        return apis.postNormalRequest(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/myProduct/deleteFolder"), body(json));
    }

    public Observable<BaseNoResultResponse> shouCangDuoGeShangPin(Map<?, ?> params) {
        // A batch variant of collectProduct on its own path and Apis method, with the same
        // success-only answer.
        return apis.shouCangDuoGeShangPin(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/myProduct/collectBatch"), body(params));
    }

    public Observable<BaseObjectResponse> postNormalRequest(String path, String json) {
        // path is relative and resolved by getWholeUrl, so callers pass the same form as the
        // literals above. json is sent verbatim.
        return apis.postNormalRequest(REFERER, Constants.token, Constants.access_token, getWholeUrl(path), body(json));
    }

    // Reviews, questions, order comments
    public Observable<ProductReviewsPojo> commentPageV201(Map<?, ?> params) {
        // Nothing is added to the caller's map, so any page number and size must be in it. The
        // Apis method called is getProductReviews.
        return apis.getProductReviews(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/page"), body(params));
    }

    public Observable<ProductCommentPojo> getProductComments(Map<?, ?> params) {
        // Comments and new comments use video-player module types, ProductCommentPojo and
        // AddCommentResultPojo, though the paths sit under product-api.
        return apis.getProductComments(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/list"), body(params));
    }

    public Observable<AddCommentResultPojo> addProductComment(Map<?, ?> params) {
        return apis.addProductComment(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/add"), body(params));
    }

    public Observable<ProductConsultationResponse> getProductConsultationList(String json) {
        // Consultation listing takes caller JSON text and answers with
        // ProductConsultationResponse.
        return apis.getProductConsultationList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/consultationList"), body(json));
    }

    public Observable<BaseNoResultResponse> insertConsultation(String json) {
        return apis.insertConsultation(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/addConsultation"), body(json));
    }

    public Observable<ProductCommentEditResponse> insertConsultationNew(String json) {
        // The V2 path answers with ProductCommentEditResponse where insertConsultation above
        // answers with the success-only BaseNoResultResponse; the same split holds for the two
        // delete calls below.
        return apis.insertConsultationNew(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/addConsultationV2"), body(json));
    }

    public Observable<BaseNoResultResponse> delConsultation(String json) {
        return apis.delConsultation(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/deleteConsultation"), body(json));
    }

    public Observable<ProductCommentEditResponse> delConsultationNew(String json) {
        return apis.delConsultationNew(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/deleteConsultationV2"), body(json));
    }

    public Observable<BaseNoResultResponse> addConsultationNew(String json) {
        // Posts caller JSON to its own path with the success-only answer; it does not share an
        // Apis method with the insert calls.
        return apis.addConsultationNew(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/addReason"), body(json));
    }

    public Observable<BaseNoResultResponse> submitReport(String json) {
        // Report submission also answers only with success or failure.
        return apis.submitReport(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/report"), body(json));
    }

    public Observable<GetOrderCommentResponse> getOrderComment(String json) {
        // Reading and saving order comments use caller JSON text; the save answers with the
        // untyped BaseObjectResponse.
        return apis.getOrderComment(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/orderComment"), body(json));
    }

    public Observable<BaseObjectResponse> saveOrderComment(String json) {
        return apis.saveOrderComment(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/saveOrderComment"), body(json));
    }

    public Observable<GetProductByOrderResponse> getProductInfoByOrder(String json) {
        // Lists the products of an order as the order-module GetProductByOrderResponse.
        return apis.getProductInfoByOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/orderProducts"), body(json));
    }

    // Product reports
    public Observable<NotifyAndVersion> addReport(String json) {
        // Creating a report answers with NotifyAndVersion, the same type the notification calls
        // use.
        return apis.addReport(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/report/add"), body(json));
    }

    public Observable<BaseObjectResponse> getReportStateById(String json) {
        return apis.getReportStateById(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/report/state"), body(json));
    }

    public Observable<GetReportResponse> queryAllReport(String json) {
        // Listing and detail of reports each take caller JSON and have their own typed answers.
        return apis.queryAllReport(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/report/list"), body(json));
    }

    public Observable<GetReportDetailResponse> queryReportById(String json) {
        return apis.queryReportById(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/report/detail"), body(json));
    }

    // Home tab
    public Observable<IndexBannerListBean> postIndexBannerList(Map<?, ?> params) {
        // The banner list, banner history and hot-category calls send only the Referer, no login
        // token or cookie.
        return apis.postIndexBannerList(REFERER, getWholeUrl("product-api/home/bannerList"), body(params));
    }

    public Observable<IndexBannerHistoryBean> postIndexOutBannerList(Map<?, ?> params) {
        return apis.postIndexOutBannerList(REFERER, getWholeUrl("product-api/home/bannerHistory"), body(params));
    }

    public Observable<IndexHotCategoryListBean> postHotCategoryList(Map<?, ?> params) {
        return apis.postHotCategoryList(REFERER, getWholeUrl("product-api/home/hotCategory"), body(params));
    }

    public Observable<IndexCheapProductBean> postIndexCheapProduct(Map<?, ?> params) {
        // From here the home calls send the login values again.
        return apis.postIndexCheapProduct(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/home/cheapProduct"), body(params));
    }

    public Observable<IndexNewProduceBean> postIndexNewProduct(Map<?, ?> params) {
        return apis.postIndexNewProduct(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/home/newProduct"), body(params));
    }

    public Observable<IndexNewRecommedProductBean> postNewRecommendProductList(Map<?, ?> params) {
        return apis.postNewRecommendProductList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/home/recommendList"), body(params));
    }

    public Observable<IndexNewRecommBean2> postNewRecommendProductList2(Map<?, ?> params) {
        // The V2 recommendation call has its own Apis method and answers with IndexNewRecommBean2,
        // the same type getIndividuationProductInfo returns.
        return apis.postNewRecommendProductList2(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/home/recommendListV2"), body(params));
    }

    public Observable<MoreCheapProductBean> postCheapProductList(Object request) {
        // The first call here that takes any request object. body serialises it with Gson unless
        // it is a String or a HashMap.
        return apis.postCheapProductList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/home/cheapList"), body(request));
    }

    public Observable<IndexAdvertiseResponse> getIndexAdvertiseData() {
        // The only argument is an empty JSON object, so the answer depends solely on the login
        // values sent.
        return apis.getIndexAdvertiseData(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/home/advertise"), body("{}"));
    }

    public Observable<BaseNoResultResponse> bannerBuriedPoint(Object request) {
        // Sends Constants.token but not access_token, unlike most calls; markBannerClick below
        // does the same.
        return apis.bannerBuriedPoint(REFERER, Constants.token, getWholeUrl("product-api/home/bannerBury"), body(request));
    }

    public Observable<BaseNoResultResponse> markBannerClick(Map<?, ?> params) {
        return apis.markBannerClick(REFERER, Constants.token, getWholeUrl("product-api/home/bannerClick"), body(params));
    }

    public Observable<ServiceLargeLogoOss> getShopLogo() {
        // No request body: the logo is read with headers and the address only.
        return apis.getShopLogo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/home/serviceLogo"));
    }

    public Observable<BaseResponse> postTempUserId(Map<?, ?> params) {
        // The caller's map is posted as JSON and the answer is the loose BaseResponse.
        return apis.postTempUserId(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/home/tempUser"), body(params));
    }

    public Observable<PodCategoryResponse> getIndividuationCategoryInfo(Map<?, ?> params) {
        return apis.getIndividuationCategoryInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/home/podCategory"), body(params));
    }

    public Observable<IndexNewRecommBean2> getIndividuationProductInfo(Map<?, ?> params) {
        return apis.getIndividuationProductInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/home/podProducts"), body(params));
    }

    public Observable<GetHomeZoneResponse> getHomeZone() {
        // Passes a new empty HashMap straight to the Apis method, bypassing query, so the request
        // carries no parameters.
        return apis.getHomeZone(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/home/zone"), new HashMap<>());
    }

    public Observable<BaseNoResultResponse> homeDetail(String json) {
        // Posts caller JSON text and answers only with success or failure.
        return apis.homeDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/home/zoneDetail"), body(json));
    }

    // Videos
    public Observable<VideoUploadAuthBean> getVideoUploadAuth(Map<?, ?> params) {
        // The upload authorisation is requested with query pairs, so a numeric value 2048 in the
        // map is sent as the text "2048".
        return apis.getVideoUploadAuth(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/uploadAuth"), query(params));
    }

    public Observable<BaseNoResultResponse> notifyServiceUploadVideoOK(Map<?, ?> params) {
        // Posts the caller's map as JSON once the caller has an upload to report; this model does
        // not track uploads itself.
        return apis.notifyServiceUploadVideoOK(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/uploadDone"), body(params));
    }

    public Observable<UserUploadVideoListBean> selectUserUploadVideoList(Map<?, ?> params) {
        // The video list, update and collection calls below all post maps and, apart from the
        // list, answer only with success or failure.
        return apis.selectUserUploadVideoList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/mineList"), body(params));
    }

    public Observable<BaseNoResultResponse> updateUserUploadVideo(Map<?, ?> params) {
        return apis.updateUserUploadVideo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/update"), body(params));
    }

    public Observable<BaseNoResultResponse> cancelCollectionVideo(Map<?, ?> params) {
        return apis.cancelCollectionVideo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/cancelCollect"), body(params));
    }

    public Observable<BaseNoResultResponse> piLiangCancelCollectionVideo(Map<?, ?> params) {
        // The batch cancel has its own Apis method, separate from cancelCollectionVideo, and the
        // items to cancel come in the caller's map.
        return apis.piLiangCancelCollectionVideo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/cancelCollectBatch"), body(params));
    }

    public Observable<BaseNoResultResponse> addShieldAccountVideo(Map<?, ?> params) {
        // Blocking and unblocking an account are two separate calls; the block list below returns
        // UserBlockResponse.
        return apis.addShieldAccountVideo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/block"), body(params));
    }

    public Observable<BaseNoResultResponse> cancelShieldAccount(Map<?, ?> params) {
        return apis.cancelShieldAccount(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/unblock"), body(params));
    }

    public Observable<UserBlockResponse> selectShieldAccountList(Map<?, ?> params) {
        return apis.selectShieldAccountList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/blockList"), body(params));
    }

    // Search and supplier stores
    public Observable<ProductSearchPojo> getProductSearchFilter(Map<?, ?> params) {
        // Five search calls share this Apis method and ProductSearchPojo, differing only in path:
        // filter, search, the warehouse listing, shop zone and service products.
        return apis.getProductSearchFilter(REFERER, Constants.token, Constants.access_token, getWholeUrl("elastic-api/product/filter"), body(params));
    }

    public Observable<ProductSearchPojo> searchProduct(Map<?, ?> params) {
        return apis.getProductSearchFilter(REFERER, Constants.token, Constants.access_token, getWholeUrl("elastic-api/product/search"), body(params));
    }

    public Observable<ProductSearchPojo> searchProductUS(Map<?, ?> params) {
        return apis.getProductSearchFilter(REFERER, Constants.token, Constants.access_token, getWholeUrl("elastic-api/product/usWarehouse"), body(params));
    }

    public Observable<ProductSearchPojo> getProductShopZone(Map<?, ?> params) {
        return apis.getProductSearchFilter(REFERER, Constants.token, Constants.access_token, getWholeUrl("elastic-api/product/shopZone"), body(params));
    }

    public Observable<ProductSearchPojo> getServiceProductSearchFilter(Map<?, ?> params) {
        return apis.getProductSearchFilter(REFERER, Constants.token, Constants.access_token, getWholeUrl("elastic-api/product/service"), body(params));
    }

    public Observable<SearchMatchResponse> searchMatch(Map<?, ?> params) {
        // The only search call sent as query pairs. The others in this section post JSON or, for
        // the image search, a multipart part.
        return apis.searchMatch(REFERER, Constants.token, Constants.access_token, getWholeUrl("elastic-api/product/match"), query(params));
    }

    public Observable<NotifyAndVersion> searchBuryPointUp(String json) {
        // Search tracking answers with NotifyAndVersion and takes caller JSON text.
        return apis.searchBuryPointUp(REFERER, Constants.token, Constants.access_token, getWholeUrl("elastic-api/product/searchBury"), body(json));
    }

    public Observable<ThaiWareHourseProductBean> getBrandProductList(String json) {
        // The brand and supplier listings share the result type ThaiWareHourseProductBean but use
        // separate Apis methods.
        return apis.getBrandProductList(REFERER, Constants.token, Constants.access_token, getWholeUrl("elastic-api/product/brandList"), body(json));
    }

    public Observable<ThaiWareHourseProductBean> getSuppliercjListByShopId(String json) {
        return apis.getSuppliercjListByShopId(REFERER, Constants.token, Constants.access_token, getWholeUrl("elastic-api/product/supplierList"), body(json));
    }

    public Observable<SupplierViewMoreResponse> supplierViewMore(String json) {
        return apis.supplierViewMore(REFERER, Constants.token, Constants.access_token, getWholeUrl("elastic-api/product/supplierMore"), body(json));
    }

    /** Image search: the file goes up as the multipart field "uploadimg" under a random .jpg name. */
    public Observable<ProductSearchPojo> postSearchSourcingPhoto(String filePath) {
        // RequestBody.create with a File reads the file only when the request body is written. A
        // missing or unreadable path therefore fails when the request is sent, not at this line.
        // The content type is the generic octet stream whatever the file holds.
        RequestBody file = RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath));
        MultipartBody.Part part = MultipartBody.Part.createFormData("uploadimg", MathUtils.getUUID() + ".jpg", file);
        return apis.postSearchSourcingPhoto(REFERER, Constants.token, Constants.access_token, getWholeUrl("elastic-api/product/v1/searchUpload"), part);
    }

    // Tracking
    public Observable<BaseNoResultResponse> buryingPointCenter(String json) {
        // Tracking events go as caller JSON to the point-collection path; nothing is added or
        // checked here.
        return apis.buryingPointCenter(REFERER, Constants.token, Constants.access_token, getWholeUrl("burying-point-center/point"), body(json));
    }

    // Logistics and freight
    public Observable<GetFreightResponse> getFreight(Map<?, ?> params) {
        // The freight calls use getWholeUrl under freight/ and send the login values, except
        // getProductNormalLogisticPrice, which sends only the Referer.
        return apis.getFreight(REFERER, Constants.token, Constants.access_token, getWholeUrl("freight/calc"), body(params));
    }

    public Observable<GetFreightStepOneResponse> getFreightStepOne(Map<?, ?> params) {
        return apis.getFreightStepOne(REFERER, Constants.token, Constants.access_token, getWholeUrl("freight/calcStepOne"), body(params));
    }

    public Observable<GetTMSPropertyResponse> getTMSProperty() {
        // No request body: the property list is read with headers and the address only.
        return apis.getTMSProperty(REFERER, Constants.token, Constants.access_token, getWholeUrl("freight/property"));
    }

    public Observable<GetFreightResponse> getProbablyNormalProductLogistic(Map<?, ?> params) {
        // Shares the GetFreightResponse result type with getFreight but goes through its own Apis
        // method and path.
        return apis.getProbablyNormalProductLogistic(REFERER, Constants.token, Constants.access_token, getWholeUrl("freight/probably"), body(params));
    }

    public Observable<MultiWeightGetLogisticPricePojo> getProductNormalLogisticPrice(Object request) {
        // The names differ: this calls getProductSupplierLogisticPrice, with no login values, and
        // a request object serialised by body.
        return apis.getProductSupplierLogisticPrice(REFERER, getWholeUrl("freight/multiWeightPrice"), body(request));
    }

    public Observable<ProductReceiverCountryListBean> getProductReceiverCountry(Map<?, ?> params) {
        return apis.getProductReceiverCountry(REFERER, Constants.token, Constants.access_token, getWholeUrl("freight/receiverCountry"), body(params));
    }

    public Observable<ProductReceiverCountryListBean> getProductListEbayStation(Map<?, ?> params) {
        // A query-pair call, unlike its neighbours that post JSON.
        return apis.getProductListEbayStation(REFERER, Constants.token, Constants.access_token, getWholeUrl("freight/ebayStation"), query(params));
    }

    public Observable<ProductReceiverCountryListBean> selectSupplierCountryBySpu(Map<?, ?> params) {
        // Posts the caller's map and answers with the same receiver-country type as the two calls
        // above.
        return apis.selectSupplierCountryBySpu(REFERER, Constants.token, Constants.access_token, getWholeUrl("freight/supplierCountry"), body(params));
    }

    public Observable<GetLogisticModeResponse> getLogisticsMode(String json) {
        return apis.getLogisticsMode(REFERER, Constants.token, Constants.access_token, getWholeUrl("freight/modes"), body(json));
    }

    public Observable<BaseResponse> getWholesaleOrderLogisticsEnquiryWeight() {
        // Takes no parameters and answers with the loose BaseResponse.
        return apis.getWholesaleOrderLogisticsEnquiryWeight(REFERER, Constants.token, Constants.access_token, getWholeUrl("freight/enquiryWeight"));
    }

    public Observable<GetReachableCountryResponse> getReachableCountry(String json) {
        return apis.getReachableCountry(REFERER, Constants.token, Constants.access_token, getWholeUrl("freight/reachableCountry"), body(json));
    }

    public Observable<GetDefaultMethodResponse> getDefaultLogisticsPriority(String json) {
        // The default priority is read here and written by the two calls below. Options answer
        // only with success, the sort order with NotifyAndVersion.
        return apis.getDefaultLogisticsPriority(REFERER, Constants.token, Constants.access_token, getWholeUrl("freight/defaultPriority"), body(json));
    }

    public Observable<BaseNoResultResponse> modifyDefaultLogisticsPriorityOptions(String json) {
        return apis.modifyDefaultLogisticsPriorityOptions(REFERER, Constants.token, Constants.access_token, getWholeUrl("freight/defaultPriorityOptions"), body(json));
    }

    public Observable<NotifyAndVersion> modifyDefaultLogisticsPrioritySort(String json) {
        return apis.modifyDefaultLogisticsPrioritySort(REFERER, Constants.token, Constants.access_token, getWholeUrl("freight/defaultPrioritySort"), body(json));
    }

    // User, account binding, WhatsApp
    public Observable<UserInfoBean> postMineInfo() {
        // From here the user calls that take PLATFORM pass it after the login values. This read
        // sends an empty JSON object.
        return apis.postMineInfo(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("app/user/info"), body("{}"));
    }

    public Observable<MineSalesLevelResponse> getSalesLevel(Map<?, ?> params) {
        return apis.getSalesLevel(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("app/user/salesLevel"), body(params));
    }

    public Observable<BaseResponse> allSourceCount(Map<?, ?> params) {
        // No PLATFORM argument here, unlike the user-info calls around it.
        return apis.allSourceCount(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/sourceCount"), body(params));
    }

    public Observable<AddUserSourceResponse> addUserSource(String json) {
        // PLATFORM leads here, before REFERER, as in getAgentInfo below.
        return apis.addUserSource(PLATFORM, REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/source"), body(json));
    }

    public Observable<BaseNoResultResponse> saveOrUpdateAppClient(Map<?, ?> params) {
        return apis.saveOrUpdateAppClient(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/appClient"), body(params));
    }

    public Observable<BaseNoResultResponse> removeConfig(Map<?, ?> params) {
        return apis.removeConfig(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("app/user/removeConfig"), body(params));
    }

    public Observable<BaseNoResultResponse> signOut(String json) {
        // Signing out posts caller JSON with PLATFORM. Nothing here clears Constants.token, so the
        // stored login values stay as they are.
        return apis.signOut(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("app/user/signOut"), body(json));
    }

    public Observable<BaseNoResultResponse> postEditProfile(Object request) {
        // Takes a request object or map; body serialises it, and PLATFORM follows the login
        // values.
        return apis.postEditProfile(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("app/user/editProfile"), body(request));
    }

    public Observable<AgentInfoResponse> getAgentInfo(Map<?, ?> params) {
        return apis.getAgentInfo(PLATFORM, REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/agent"), body(params));
    }

    public Observable<QueryCogsResponse> queryCogs() {
        // No body: the current setting is read with headers and the address, and updateCogs below
        // writes it back as caller JSON.
        return apis.queryCogs(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/cogs"));
    }

    public Observable<BaseNoResultResponse> updateCogs(String json) {
        return apis.updateCogs(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/updateCogs"), body(json));
    }

    public Observable<WhatsAppMaxResponse> getWhatsAppMaxNum() {
        // The limit is read with an empty JSON object; the bind and unbind calls below post the
        // caller's map.
        return apis.getWhatsAppMaxNum(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/whatsAppMax"), body("{}"));
    }

    public Observable<WhatsAppResponse> getBindWhatsApp(Map<?, ?> params) {
        return apis.getBindWhatsApp(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/whatsApp"), body(params));
    }

    public Observable<WhatsAppConnectResponse> customerBindWhatsApp(Map<?, ?> params) {
        return apis.customerBindWhatsApp(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/bindWhatsApp"), body(params));
    }

    public Observable<BaseNoResultResponse> customerUnbindWhatsApp(Map<?, ?> params) {
        return apis.customerUnbindWhatsApp(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/unbindWhatsApp"), body(params));
    }

    public Observable<LanguagesInfoResponse> getLanguages() {
        // No body: the language list is read with headers and the address only.
        return apis.getLanguages(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/languages"));
    }

    public Observable<BaseNoResultResponse> taskUserCount(String json) {
        // Posts caller JSON text and answers only with success or failure.
        return apis.taskUserCount(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/taskCount"), body(json));
    }

    public Observable<GetBindingCodeResponse> getBindingCode() {
        // Reading the current binding code takes no parameters, while generating one below posts
        // the caller's map.
        return apis.getBindingCode(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/bindingCode"));
    }

    public Observable<GenerateBindingCodeResponse> generateBindCode(Map<?, ?> params) {
        return apis.generateBindCode(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/generateBindingCode"), body(params));
    }

    public Observable<GetBindingResponse> getBindingAccount(Map<?, ?> params) {
        // The bound account is read and removed by two calls that both post the caller's map.
        return apis.getBindingAccount(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/bindingAccount"), body(params));
    }

    public Observable<BaseNoResultResponse> unBindingAccount(Map<?, ?> params) {
        return apis.unBindingAccount(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/unbind"), body(params));
    }

    // Login
    public Observable<LoginResponse> postLogin(String loginName, String password) {
        // Built as a HashMap so body takes the map branch, not Gson. Both values go in as given,
        // with no trimming or empty check.
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("password", password);
        // No login token or cookie is sent, only the Referer and PLATFORM, the latter right after
        // REFERER.
        return apis.postLogin(REFERER, PLATFORM, getWholeUrl("app/platform/login/account"), body(params));
    }

    public Observable<LoginUserInfoBean> postGoogleLogin(Map<?, ?> params) {
        // The two third-party sign-in calls also send no login values, only the Referer and the
        // caller's map, and both answer with LoginUserInfoBean.
        return apis.postGoogleLogin(REFERER, getWholeUrl("app/platform/login/google"), body(params));
    }

    public Observable<LoginUserInfoBean> postFacebookLogin(Map<?, ?> params) {
        return apis.postFacebookLogin(REFERER, getWholeUrl("app/platform/login/facebook"), body(params));
    }

    // App configuration
    public Observable<GetCountryListResponse> getCountryJson() {
        // The country, default and version reads send the login values but no request body.
        return apis.getCountryJson(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/config/country"));
    }

    public Observable<DefaultJsonBean> getDefaultJson() {
        return apis.getDefaultJson(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/config/default"));
    }

    public Observable<AppVersionResponse> getVersionJson() {
        return apis.getVersionJson(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/config/version"));
    }

    public Observable<BaseObjectResponse> isChinaIP() {
        // Only the Referer and the address are sent, and the answer is an untyped
        // BaseObjectResponse.
        return apis.isChinaIP(REFERER, getWholeUrl("app/config/isChinaIP"));
    }

    public Observable<HashMap<String,String>> getShowNameMap() {
        // The answer is a plain HashMap of string keys to string values, with no envelope type.
        return apis.getShowNameMap(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/config/showNames"));
    }

    public Observable<SearchBanCategoryIds> getSearchBanCategoryIds() {
        // The Eur variant below shares this Apis method and sends the same empty body; only the
        // path differs.
        return apis.getSearchBanCategoryIds(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("app/config/banCategoryIds"), body("{}"));
    }

    public Observable<SearchBanCategoryIds> getSearchBanCategoryIdsEur() {
        return apis.getSearchBanCategoryIds(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("app/config/banCategoryIdsEur"), body("{}"));
    }

    // Uploads and downloads
    public Observable<OssResponse> ossPolicy(Map<?, ?> params) {
        // PLATFORM leads here; the caller's map is posted and the answer is an OssResponse.
        return apis.ossPolicy(PLATFORM, REFERER, Constants.token, Constants.access_token, getWholeUrl("app/oss/policy"), body(params));
    }

    public Observable<ResponseBody> downloadMusic(String url) {
        // The url is used exactly as given, without getWholeUrl or login values, so it must be a
        // full address. The raw ResponseBody is returned for the caller to read and close.
        return apis.downloadFile(REFERER, url);
    }

    // Invoices
    public Observable<InvoiceManagerResponse> getInvoiceManageData(Map<?, ?> params) {
        // The list is fetched with query pairs, so {"page": 2} goes out as page="2".
        return apis.getInvoiceManageData(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("app/invoice/list"), query(params));
    }

    public Observable<BaseResponse> deleteInvoice(Map<?, ?> params) {
        // Deletion also goes as query pairs, while updateInvoice and addInvoice post JSON text.
        return apis.deleteInvoice(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("app/invoice/delete"), query(params));
    }

    public Observable<BaseResponse> updateInvoice(String json) {
        // Posts caller JSON with PLATFORM after the login values, like the other invoice calls.
        return apis.updateInvoice(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("app/invoice/update"), body(json));
    }

    // Tickets
    public Observable<TicketListResponse> cjIssueList(Map<?, ?> params) {
        // Ticket calls post the caller's map under app/issue with the login values.
        return apis.cjIssueList(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/list"), body(params));
    }

    public Observable<TicketDetailResponse> cjIssueDetail(Map<?, ?> params) {
        // Detail and message list share the result type TicketDetailResponse but use separate Apis
        // methods and paths.
        return apis.cjIssueDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/detail"), body(params));
    }

    public Observable<TicketDetailResponse> issueMessageList(Map<?, ?> params) {
        return apis.issueMessageList(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/messages"), body(params));
    }

    public Observable<BaseObjectResponse> createNormalTicket(Object request) {
        // Creating a normal ticket takes a request object serialised by body; the special issue
        // below takes a map. Both answer with BaseObjectResponse.
        return apis.createNormalTicket(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/create"), body(request));
    }

    public Observable<BaseObjectResponse> createSpecialIssue(Map<?, ?> params) {
        return apis.createSpecialIssue(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/createSpecial"), body(params));
    }

    public Observable<TicketNormalQuestionResponse> getNormalTicketQuestion(Map<?, ?> params) {
        // The question lists for normal and business tickets each have their own response type.
        return apis.getNormalTicketQuestion(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/questions"), body(params));
    }

    public Observable<TicketBusinessQuestionResponse> businessQuestionType(Map<?, ?> params) {
        return apis.businessQuestionType(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/businessTypes"), body(params));
    }

    public Observable<BaseNoResultResponse> finishTicket(Map<?, ?> params) {
        return apis.finishTicket(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/finish"), body(params));
    }

    public Observable<BaseNoResultResponse> closeTicket(Map<?, ?> params) {
        // The only ticket call sent as query pairs; the others post JSON.
        return apis.closeTicket(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/close"), query(params));
    }

    public Observable<BaseNoResultResponse> remindTicketPush(Map<?, ?> params) {
        return apis.remindTicketPush(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/remind"), body(params));
    }

    public Observable<BaseNoResultResponse> postReplyTicket(Map<?, ?> params) {
        // Calls the Apis method named postReViewTicket with the reply path. postReViewTicket
        // further down uses that same Apis method with the review path.
        return apis.postReViewTicket(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/reply"), body(params));
    }

    public Observable<TicketRemindResponse> untreatedIssueNum(Map<?, ?> params) {
        // Both counters, this and getUnReadCountByUserId below, answer with TicketRemindResponse.
        return apis.untreatedIssueNum(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/untreatedCount"), body(params));
    }

    public Observable<UserTrackingTypeResponse> getUserTrackingType(Map<?, ?> params) {
        // Reading and updating the tracking type share the UserTrackingTypeResponse type but use
        // separate Apis methods.
        return apis.getUserTrackingType(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/trackingType"), body(params));
    }

    public Observable<UserTrackingTypeResponse> updateUserTrackingType(Map<?, ?> params) {
        return apis.updateUserTrackingType(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/updateTrackingType"), body(params));
    }

    public Observable<TicketRemindResponse> getUnReadCountByUserId(Map<?, ?> params) {
        return apis.getUnReadCountByUserId(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/unreadCount"), body(params));
    }

    // Notifications and to-do
    public Observable<NotifyAndVersion> getNotifyAndVersion(String json) {
        // Both notify-and-version calls share one Apis method; the Eur variant below only swaps
        // the path.
        return apis.getNotifyAndVersion(REFERER, Constants.token, Constants.access_token, getWholeUrl("messageCenterApi/app/notifyAndVersion"), body(json));
    }

    public Observable<NotifyAndVersion> getNotifyAndVersionEur(String json) {
        return apis.getNotifyAndVersion(REFERER, Constants.token, Constants.access_token, getWholeUrl("messageCenterApi/app/notifyAndVersionEur"), body(json));
    }

    public Observable<QueryGetCjNotificationListResponse> queryNotificationList(String json) {
        // Notification list, details, read and delete use the messageCenterWeb prefix, and the
        // to-do calls use messageCenterCj.
        return apis.queryGetCjnotificationList(REFERER, Constants.token, Constants.access_token, getWholeUrl("messageCenterWeb/notification/list"), body(json));
    }

    public Observable<QueryNotifsDetailsRequest> queryNotificationDetails(String json) {
        return apis.queryNotificationDetails(REFERER, Constants.token, Constants.access_token, getWholeUrl("messageCenterWeb/notification/info"), body(json));
    }

    public Observable<BaseNoResultResponse> updateNotifsRead(String json) {
        return apis.updateNotifsRead(REFERER, Constants.token, Constants.access_token, getWholeUrl("messageCenterWeb/notification/read"), body(json));
    }

    public Observable<BaseNoResultResponse> deleteNotifsNotification(String json) {
        return apis.deleteNotifsNotification(REFERER, Constants.token, Constants.access_token, getWholeUrl("messageCenterWeb/notification/delete"), body(json));
    }

    public Observable<NotifsUpperApexResponse> queryNoticeUpperApex(String json) {
        return apis.queryNoticeUpperApex(REFERER, Constants.token, Constants.access_token, getWholeUrl("messageCenterWeb/notification/upperApex"), body(json));
    }

    public Observable<ToDoFulfillmentFailed> fulfillmentFaild(Map<?, ?> params) {
        // The to-do reads post the caller's map and each have their own typed answer.
        return apis.fulfillmentFaild(REFERER, Constants.token, Constants.access_token, getWholeUrl("messageCenterCj/todo/fulfillmentFailed"), body(params));
    }

    public Observable<ToDoOverdue> queryOrderobserver(Map<?, ?> params) {
        return apis.queryOrderobserver(REFERER, Constants.token, Constants.access_token, getWholeUrl("messageCenterCj/todo/overdue"), body(params));
    }

    public Observable<ToDoDispute> getDispute(Map<?, ?> params) {
        // Besides PLATFORM, passes the app's version name read from the application at call time.
        // The two values must sit in the order the Apis method declares.
        return apis.getDispute(REFERER, Constants.token, Constants.access_token, PLATFORM, CommonUtils.getAppVersionName(getAppApplication()), getWholeUrl("messageCenterCj/todo/dispute"), body(params));
    }

    // Sourcing
    public Observable<AddStoreSourcingCategoryPojo> getAddSourcingCategoryInfo(Map<?, ?> params) {
        // The sourcing calls use the source/ prefix with the login values.
        return apis.getAddSourcingCategoryInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("source/category"), body(params));
    }

    public Observable<BaseNoResultResponse> postSourcingProduct(Map<?, ?> params) {
        return apis.postSourcingProduct(REFERER, Constants.token, Constants.access_token, getWholeUrl("source/add"), body(params));
    }

    public Observable<BaseResponse> postDeleteSourcing(Map<?, ?> params) {
        return apis.postDeleteSourcing(REFERER, Constants.token, Constants.access_token, getWholeUrl("source/delete"), body(params));
    }

    public Observable<SourcingDayLimitBean> getMineDaySourcingLimit() {
        // No body: the daily limit is read with headers and the address only.
        return apis.getMineDaySourcingLimit(REFERER, Constants.token, Constants.access_token, getWholeUrl("source/dayLimit"));
    }

    public Observable<SourcingProdcutDetailBean> getSourcingProductDetail(Map<?, ?> params) {
        // The sourcing detail is fetched with query pairs; the rest of the sourcing calls post
        // JSON or send no body.
        return apis.getSourcingProductDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl("source/detail"), query(params));
    }

    public Observable<SourcingCommentResponse> getSourcingComment(Map<?, ?> params) {
        return apis.getSourcingComment(REFERER, Constants.token, Constants.access_token, getWholeUrl("source/comments"), body(params));
    }

    public Observable<BaseResponse> addSourcingComment(Object request) {
        // A request object serialised by body, answered with the loose BaseResponse.
        return apis.addSourcingComment(REFERER, Constants.token, Constants.access_token, getWholeUrl("source/addComment"), body(request));
    }

    public Observable<MineShopSoucingBean> postAddMineShopSourcing(String json) {
        // Adding and listing shop sourcing answer with MineShopSoucingBean and
        // MineShopSourcingBeanResponse.
        return apis.postAddMineShopSourcing(REFERER, Constants.token, Constants.access_token, getWholeUrl("source/addShopSourcing"), body(json));
    }

    public Observable<MineShopSourcingBeanResponse> postMineShopSourcing(Map<?, ?> params) {
        return apis.postMineShopSourcing(REFERER, Constants.token, Constants.access_token, getWholeUrl("source/shopSourcing"), body(params));
    }

    // Store authorization and shipping-method mapping
    public Observable<AuthorizationShopBean> postAuthorizationMineShop(Map<?, ?> params) {
        // Store authorisation and mapping calls use the platform-shop prefix; most post the
        // caller's map as JSON.
        return apis.postAuthorizationMineShop(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/list"), body(params));
    }

    public Observable<ProductListMineStoreBean> postListAuthorizationMineShop(Map<?, ?> params) {
        return apis.postListAuthorizationMineShop(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/listForListing"), body(params));
    }

    public Observable<BaseResponse> postActivatedMineShop(Map<?, ?> params) {
        return apis.postActivatedMineShop(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/activate"), body(params));
    }

    public Observable<AppsResponse> postApps(Map<?, ?> params) {
        // PLATFORM leads only for the apps listing; installing and uninstalling send no platform
        // argument.
        return apis.postApps(PLATFORM, REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/apps"), body(params));
    }

    public Observable<AppsResponse> postInstall(Map<?, ?> params) {
        return apis.postInstall(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/apps/install"), body(params));
    }

    public Observable<AppsResponse> postUninstall(Map<?, ?> params) {
        return apis.postUninstall(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/apps/uninstall"), body(params));
    }

    public Observable<AuthShopifyUrlCallBackPojo> postAuthShopify(Map<?, ?> params) {
        // Each store authorisation from here has its own path and Apis method. Their answers range
        // from a typed callback object to the loose BaseResponse.
        return apis.postAuthShopify(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/auth/shopify"), body(params));
    }

    public Observable<GetAuthUrlResponse> postAuthShopifyAdd(Map<?, ?> params) {
        return apis.postAuthShopifyURLLink(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/auth/url"), body(params));
    }

    public Observable<BaseNoResultResponse> postAuthShipstation(Map<?, ?> params) {
        return apis.postAuthShipstation(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/auth/shipstation"), body(params));
    }

    public Observable<BaseResponse> postAuthWix(Map<?, ?> params) {
        return apis.postAuthWix(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/auth/wix"), body(params));
    }

    public Observable<BaseResponse> postAuthWixURL(Map<?, ?> params) {
        // Goes through the generic normalPostRequestBody Apis method, as do postDoSyncInventory
        // and the two forum code calls, all answering with BaseResponse.
        return apis.normalPostRequestBody(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/auth/wixUrl"), body(params));
    }

    public Observable<BaseResponse> postAuthAmazon(Map<?, ?> params) {
        // The Apis method here is postAuthAmazonURLLink, and the answer is the loose BaseResponse.
        return apis.postAuthAmazonURLLink(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/auth/amazon"), body(params));
    }

    public Observable<BaseNoResultResponse> postBindShopify(Map<?, ?> params) {
        return apis.postBindShopify(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/bindShopify"), body(params));
    }

    public Observable<QueryPlatformResponse> queryPlatformAuthor(String json) {
        // Takes caller JSON text, unlike the map-based calls around it.
        return apis.queryPlatformAuthor(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/platformAuthor"), body(json));
    }

    public Observable<LazadaTokenRemindResponse> getShopAuthReminder(Map<?, ?> params) {
        // Sent as query pairs, unlike most store calls.
        return apis.getShopAuthReminder(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/authReminder"), query(params));
    }

    public Observable<BaseResponse> postDoSyncInventory(Map<?, ?> params) {
        return apis.normalPostRequestBody(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/syncInventory"), body(params));
    }

    public Observable<UserCJShippingMethodRepsonse> getCJLogisticsList(Map<?, ?> params) {
        // The mapping flow reads the available logistics and the current mapping with maps and
        // saves the mapping with caller JSON text.
        return apis.getCJLogisticsList(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/cjLogistics"), body(params));
    }

    public Observable<UserShippingMethodMappingResponse> getLogisticsMappingData(Map<?, ?> params) {
        return apis.getLogisticsMappingData(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/logisticsMapping"), body(params));
    }

    public Observable<BaseResponse> saveLogisticsMappingData(String json) {
        return apis.saveLogisticsMappingData(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/saveLogisticsMapping"), body(json));
    }

    public Observable<MineShopBean> queryMineAllShop() {
        // Neither shop list sends a body. The second answers with the listing-store type that
        // postListAuthorizationMineShop also returns.
        return apis.queryMineAllShop(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/all"));
    }

    public Observable<ProductListMineStoreBean> queryAllShop() {
        return apis.queryAllShops(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-shop/allForProduct"));
    }

    public Observable<BaseResponse> postDoPod(String path, Map<?, ?> params) {
        // path is relative and resolved by getWholeUrl, and the caller's map is posted as JSON.
        return apis.postDoPod(REFERER, Constants.token, Constants.access_token, getWholeUrl(path), body(params));
    }

    public Observable<BaseNoResultResponse> postAuthWoocommerce(Map<?, ?> params) {
        // This call and the next go as query pairs, while the one after posts JSON to a path
        // outside platform-shop.
        return apis.postAuthWoocommerce(REFERER, Constants.token, Constants.access_token, getWholeUrl("woo/auth"), query(params));
    }

    public Observable<BaseNoResultResponse> saveWooAuthShop(Map<?, ?> params) {
        return apis.saveWooAuthShop(REFERER, Constants.token, Constants.access_token, getWholeUrl("woo/saveShop"), query(params));
    }

    public Observable<BaseResponse> getWooAuthorUrl(Map<?, ?> params) {
        return apis.getWooAuthorUrl(REFERER, Constants.token, Constants.access_token, getWholeUrl("getAuthority/woo"), body(params));
    }

    // Product connection
    public Observable<TerraceStoreProductBean> postShopConnectProduct(Map<?, ?> params) {
        // The connection calls all post through body under cj-platform-web/product and send the
        // login values.
        return apis.postShopConnectProduct(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/shopProducts"), body(params));
    }

    public Observable<CJConnectVarianttBean> postShopConnectProductDetail(Map<?, ?> params) {
        return apis.postShopProductDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/shopProductVariants"), body(params));
    }

    public Observable<MineStoreDisProductBean> postShopDisConnectProduct(Map<?, ?> params) {
        // The disconnected products and variants are read separately from the connected ones, each
        // with its own result type.
        return apis.postShopDisConnectProduct(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/disconnectedProducts"), body(params));
    }

    public Observable<MineStoreDisVariantBean> postShopDisconnectProductDetail(Map<?, ?> params) {
        return apis.postShopDisconnectProductDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/disconnectedVariants"), body(params));
    }

    public Observable<MineConnectCJProductBean> postConnectCJProduct(Map<?, ?> params) {
        return apis.postConnectCJProduct(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/cjProducts"), body(params));
    }

    public Observable<BaseResponse> postConnectTerraceProduct(Object request) {
        // Takes a request object, as postBindConnectPacket below does; body serialises both with
        // Gson.
        return apis.postConnectTerraceProduct(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/connect"), body(request));
    }

    public Observable<BaseResponse> postDisconnectCJProduct(Map<?, ?> params) {
        return apis.postDisconnectCJProduct(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/disconnect"), body(params));
    }

    public Observable<BaseNoResultResponse> postDisconnectCJProductPack(Map<?, ?> params) {
        return apis.postDisconnectCJProductPack(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/disconnectPack"), body(params));
    }

    public Observable<ConnectCheckedListResponse> postPackageCheckedList(Map<?, ?> params) {
        // Pack checks and pack methods are two reads that each post the caller's map.
        return apis.postPackageCheckedList(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/packChecked"), body(params));
    }

    public Observable<PackMethodListBean> queryPackMethodList(Map<?, ?> params) {
        return apis.queryPackMethodList(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/packMethods"), body(params));
    }

    public Observable<BaseNoResultResponse> postBindConnectPacket(Object request) {
        return apis.postBindConnectPacket(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/bindPack"), body(request));
    }

    public Observable<ConnectMethodResponse> postTranslateInfo(Map<?, ?> params) {
        return apis.postTranslateInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/translateInfo"), body(params));
    }

    public Observable<BaseResponse> modifyTranslateLogistic(Map<?, ?> params) {
        // Changing the translated logistic answers with the loose BaseResponse, and the trial
        // below takes caller JSON text.
        return apis.modifyTranslateLogistic(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/translateLogistic"), body(params));
    }

    public Observable<ConnectGetTranslateResponse> trialBySkuConnect(String json) {
        return apis.trialBySkuConnect(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/trial"), body(json));
    }

    public Observable<BaseResponse> postAddProductToFulfillment(Map<?, ?> params) {
        return apis.postAddProductToFulfillment(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/addToFulfillment"), body(params));
    }

    public Observable<BaseNoResultResponse> pullShopProducts(Map<?, ?> params) {
        // Answers only with success or failure; progress has to be read with the separate
        // queryPullProgress call.
        return apis.pullShopProducts(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/pull"), body(params));
    }

    public Observable<QueryPullProgressResponse> queryPullProgress(Map<?, ?> params) {
        return apis.queryPullProgress(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/pullProgress"), body(params));
    }

    public Observable<SyncResponse> queryEbaySyncProgress(Map<?, ?> params) {
        // The sync progress comes back as SyncResponse, read with its own Apis method.
        return apis.queryEbaySyncProgress(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-platform-web/product/ebaySyncProgress"), body(params));
    }

    // Listing to stores
    public Observable<BaseResponse> postProductList(Map<?, ?> params) {
        // Listing calls use the platform-product prefix and mix transports: several per-platform
        // lookups are query-pair reads, the rest post JSON.
        return apis.postProductList(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/listing"), body(params));
    }

    public Observable<EbayCategoryListBean> getEbayCategoryDate(Map<?, ?> params) {
        // Category, limit and category check go as query pairs, so every map value is flattened to
        // text.
        return apis.getEbayCategoryDate(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/ebay/category"), query(params));
    }

    public Observable<EbayStoreLimitInfoBean> getEbayStoreLimitInfo(Map<?, ?> params) {
        return apis.getEbayStoreLimitInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/ebay/limit"), query(params));
    }

    public Observable<EbaySpecialOptionListBean> checkEbayCategoryUsefully(Map<?, ?> params) {
        return apis.checkEbayCategoryUsefully(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/ebay/checkCategory"), query(params));
    }

    public Observable<com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean> getMineShopCategory(String shopId) {
        // The shop id is passed as a single raw string, not through body or query, so how it is
        // placed is decided by the Apis method.
        return apis.getMineShopCategory(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/shopify/categories"), shopId);
    }

    public Observable<com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean> getMineWooShopCategory(Map<?, ?> params) {
        return apis.getMineWooShopCategory(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/woo/categories"), body(params));
    }

    public Observable<com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopifyCollectionPojo> getMineShopifyCollections(Map<?, ?> params) {
        // The collection list and collection creation both post the caller's map and use fully
        // qualified result types.
        return apis.getMineShopifyCollections(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/shopify/collections"), body(params));
    }

    public Observable<com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopifyCollectionAddPojo> addMineShopifyCollections(Map<?, ?> params) {
        return apis.addMineShopifyCollections(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/shopify/addCollection"), body(params));
    }

    public Observable<ProductListEbayMethodsPojo> getProductListEbayMethods(Map<?, ?> params) {
        // Shipping methods and category UPC data are read as query pairs.
        return apis.getProductListEbayMethods(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/ebay/shippingMethods"), query(params));
    }

    public Observable<EbayCategoryUPCBean> getCategoryUPCInfo(Map<?, ?> params) {
        return apis.getCategoryUPCInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/categoryUpc"), query(params));
    }

    public Observable<LazadaInputOptionBean> checkCategoryUsefully(Map<?, ?> params) {
        // The category check, brand list and rate below are also query-pair reads.
        return apis.checkCategoryUsefully(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/lazada/checkCategory"), query(params));
    }

    public Observable<LazadaBrandDataBean> getLazadaBrandData(Map<?, ?> params) {
        return apis.getLazadaBrandData(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/lazada/brands"), query(params));
    }

    public Observable<String> getLazadaMoneyRate(Map<?, ?> params) {
        // The rate comes back as a bare String Observable, with no envelope type.
        return apis.getLazadaMoneyRate(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/lazada/rate"), query(params));
    }

    public Observable<ShopeeInputOptionBean> checkShopeeCategoryUsefully(Map<?, ?> params) {
        // These two reads post JSON instead of query pairs.
        return apis.checkShopeeCategoryUsefully(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/shopee/checkCategory"), body(params));
    }

    public Observable<ShopeeMultiCategoryBean> getShopeeCategoryData(Map<?, ?> params) {
        return apis.getShopeeCategoryData(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/shopee/category"), body(params));
    }

    public Observable<ProductListHistoryBean> postProductListHistory(Map<?, ?> params) {
        // The two history calls share the prefix but return different types,
        // ProductListHistoryBean and ProductListingHistoryBean.
        return apis.postProductListHistory(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/history"), body(params));
    }

    public Observable<ProductListingHistoryBean> postProductListingHistory(Map<?, ?> params) {
        return apis.postProductListingHistory(REFERER, Constants.token, Constants.access_token, getWholeUrl("platform-product/listingHistory"), body(params));
    }

    // Subscriptions
    public Observable<BaseNoResultResponse> updatePushProductsKanDeng(Map<?, ?> params) {
        // Posts the caller's map to the push path and answers only with success or failure.
        return apis.updatePushProductsKanDeng(REFERER, Constants.token, Constants.access_token, getWholeUrl("push/product/published"), body(params));
    }

    public Observable<MineSubscribeStatusBean> getMineSubscribeStatus() {
        // The status and type reads send no body, only headers and the address.
        return apis.getMineSubscribeStatus(REFERER, Constants.token, Constants.access_token, getWholeUrl("push/status"));
    }

    public Observable<SubscribeMineTypeBean> getMineSubscribeTypes() {
        return apis.getMineSubscribeTypes(REFERER, Constants.token, Constants.access_token, getWholeUrl("push/types"));
    }

    public Observable<BaseNoResultResponse> changeMineSubscribeStatus(Map<?, ?> params) {
        // Changing status and selecting subscriptions post the caller's map.
        return apis.changeMineSubscribeStatus(REFERER, Constants.token, Constants.access_token, getWholeUrl("push/changeStatus"), body(params));
    }

    public Observable<BaseNoResultResponse> postMineSelectSubscribe(Map<?, ?> params) {
        return apis.postMineSelectSubscribe(REFERER, Constants.token, Constants.access_token, getWholeUrl("push/select"), body(params));
    }

    public Observable<UserSubscribeNewResponse> getUserSubscribeList() {
        // PLATFORM follows the login values for the subscription list and update;
        // getProductListPlus and getSubscribeList below put it first.
        return apis.getUserSubscribeList(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("push/list"), body("{}"));
    }

    public Observable<BaseNoResultResponse> updateUserSubscribe(String json) {
        return apis.updateUserSubscribe(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("push/update"), body(json));
    }

    public Observable<MineSubscribePushLishBean> newGetPushListByUserId(Map<?, ?> params) {
        return apis.newGetPushListByUserId(REFERER, Constants.token, Constants.access_token, getWholeUrl("push/pushList"), body(params));
    }

    public Observable<SubscribeProduceBean> getProductListPlus(Map<?, ?> params) {
        // PLATFORM is the first argument, ahead of REFERER.
        return apis.getProductListPlus(PLATFORM, REFERER, Constants.token, Constants.access_token, getWholeUrl("push/products"), body(params));
    }

    public Observable<GetSubjectListRequest> getSubscribeList(Map<?, ?> params) {
        return apis.getSubscribeList(PLATFORM, REFERER, Constants.token, Constants.access_token, getWholeUrl("push/subjects"), body(params));
    }

    public Observable<SubscribeCategoryResponse> queryAllOneLeverCategoryList() {
        // Reads the category list with an empty JSON object.
        return apis.queryAllOneLeverCategoryList(REFERER, Constants.token, Constants.access_token, getWholeUrl("push/categories"), body("{}"));
    }

    // Inventory, warehouses and service products
    public Observable<MyInventoryPojo> getMyInventory(Map<?, ?> params) {
        // Inventory and warehouse calls post the caller's map under storehouse/ with the login
        // values.
        return apis.getMyInventory(REFERER, Constants.token, Constants.access_token, getWholeUrl("storehouse/inventory"), body(params));
    }

    public Observable<MyInventoryProductRecordPojo> getInventoryProductRecord(Map<?, ?> params) {
        return apis.getInventoryProductRecord(REFERER, Constants.token, Constants.access_token, getWholeUrl("storehouse/inventoryRecord"), body(params));
    }

    public Observable<MyVariantInventoryDetailPojo> getVariantInventoryDetail(Map<?, ?> params) {
        return apis.getVariantInventoryDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl("storehouse/variantInventory"), body(params));
    }

    public Observable<BaseResponse> getInventoryConfigByType(Map<?, ?> params) {
        // Reading and saving the inventory config use separate Apis methods; both answer with the
        // loose BaseResponse.
        return apis.getInventoryConfigByType(REFERER, Constants.token, Constants.access_token, getWholeUrl("storehouse/inventoryConfig"), body(params));
    }

    public Observable<BaseResponse> saveInventoryConfigByType(Map<?, ?> params) {
        return apis.saveInventoryConfigByType(REFERER, Constants.token, Constants.access_token, getWholeUrl("storehouse/saveInventoryConfig"), body(params));
    }

    public Observable<OrderZFCJWarehouseResponseNew> getStorehouseNew(Map<?, ?> params) {
        // Answers with an order-module type, OrderZFCJWarehouseResponseNew, though the path sits
        // under storehouse.
        return apis.getStorehouseNew(REFERER, Constants.token, Constants.access_token, getWholeUrl("storehouse/list"), body(params));
    }

    public Observable<GetServiceProductBatchResponse> getServiceProductBatchInfoResponse(Map<?, ?> params) {
        // Service-product calls use the storehouse/service prefix and each have their own response
        // type.
        return apis.getServiceProductBatchInfoResponse(REFERER, Constants.token, Constants.access_token, getWholeUrl("storehouse/service/batch"), body(params));
    }

    public Observable<WarehouseFeeResponse> getWarehouseFeesByStoreId(Map<?, ?> params) {
        return apis.getWarehouseFeesByStoreId(REFERER, Constants.token, Constants.access_token, getWholeUrl("storehouse/service/fees"), body(params));
    }

    public Observable<BaseNoResultResponse> addTrackingNumber(String json) {
        // The one call in this group that takes caller JSON text instead of a map.
        return apis.addTrackingNumber(REFERER, Constants.token, Constants.access_token, getWholeUrl("storehouse/service/trackingNumber"), body(json));
    }

    public Observable<ServiceProductBillingDetailsResponse> getServiceProductsBillingDetailData(Map<?, ?> params) {
        return apis.getServiceProductsBillingDetailData(REFERER, Constants.token, Constants.access_token, getWholeUrl("storehouse/service/billing"), body(params));
    }

    public Observable<ServiceProductRecordsDetailResponse> getServiceProductsRecordsDetailData(Map<?, ?> params) {
        return apis.getServiceProductsRecordsDetailData(REFERER, Constants.token, Constants.access_token, getWholeUrl("storehouse/service/records"), body(params));
    }

    public Observable<ShipmentServiceProductResponse> getShipmentServiceProducts(Map<?, ?> params) {
        return apis.getShipmentServiceProducts(REFERER, Constants.token, Constants.access_token, getWholeUrl("storehouse/service/shipments"), body(params));
    }

    public Observable<BaseNoResultResponse> applyServiceProduct(Map<?, ?> params) {
        // Applying for a service product answers only with success or failure.
        return apis.applyServiceProduct(REFERER, Constants.token, Constants.access_token, getWholeUrl("storehouse/service/apply"), body(params));
    }

    // Bulk (ZF) orders and cart
    public Observable<OrderZFShoppingCartResponse> getShoppingCart() {
        // The cart is read with an empty JSON object; the ZF calls that follow post maps or
        // request objects as JSON.
        return apis.getShoppingCart(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/cart"), body("{}"));
    }

    public Observable<OrderZFShoppingCartCheckoutResponse> saveShoppingCart(Map<?, ?> params) {
        return apis.saveShoppingCart(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/cart/save"), body(params));
    }

    public Observable<BaseNoResultResponse> editShoppingCart(Object request) {
        // Editing takes a request object, and cancelling the selection takes a map.
        return apis.editShoppingCart(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/cart/edit"), body(request));
    }

    public Observable<BaseNoResultResponse> batchCancelSelected(Map<?, ?> params) {
        return apis.batchCancelSelected(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/cart/cancelSelected"), body(params));
    }

    public Observable<TicketRemindResponse> getCartProductCount() {
        // The cart count comes back as TicketRemindResponse, the same type the ticket counters
        // use.
        return apis.getCartProductCount(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/cart/count"), body("{}"));
    }

    public Observable<OrderZFCheckResponse> checkPlaceOrderProductInfo(Object request) {
        // The V2 check answers with ZFCartProductCheckResponse instead of OrderZFCheckResponse;
        // both take request objects serialised by body.
        return apis.checkPlaceOrderProductInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/checkProducts"), body(request));
    }

    public Observable<ZFCartProductCheckResponse> checkPlaceOrderProductInfoV2(Object request) {
        return apis.checkPlaceOrderProductInfoV2(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/checkProductsV2"), body(request));
    }

    public Observable<ZFCartAddressCheckResponse> checkZfAddressInfo(Object request) {
        // The address check takes a request object and answers with ZFCartAddressCheckResponse.
        return apis.checkZfAddressInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/checkAddress"), body(request));
    }

    public Observable<OrderZFCreateResponse> createOrderZF(Map<?, ?> params) {
        // createOrderZF and createSyOrder take maps and answer with OrderZFCreateResponse.
        return apis.createOrderZF(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/create"), body(params));
    }

    public Observable<OrderZFCreateResponse> createSyOrder(Map<?, ?> params) {
        return apis.createSyOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/createPrivate"), body(params));
    }

    public Observable<ZFCartAddressCheckResponse> createSyOrderV2(Object request) {
        // createSyOrderV2 and createZfOrderV3 answer with ZFCartAddressCheckResponse, not the
        // OrderZFCreateResponse of the two create calls above.
        return apis.createSyOrderV2(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/createPrivateV2"), body(request));
    }

    public Observable<ZFCartAddressCheckResponse> createZfOrderV3(Object request) {
        return apis.createZfOrderV3(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/createV3"), body(request));
    }

    public Observable<ZFConfirmDetailResponse> getCreateConfirmProductV2(Object request) {
        // Confirm details take a request object and answer with ZFConfirmDetailResponse.
        return apis.getCreateConfirmProductV2(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/confirmProducts"), body(request));
    }

    public Observable<OrderZFShippingMethodResponse> getLogisticList(Map<?, ?> params) {
        // The logistics list takes a map; the V2 list below takes a request object and answers
        // with ZFCartAddressCheckResponse.
        return apis.getLogisticList(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/logistics"), body(params));
    }

    public Observable<ZFCartAddressCheckResponse> getLogisticListV2(Object request) {
        return apis.getLogisticListV2(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/logisticsV2"), body(request));
    }

    public Observable<ZFConfirmTemplateRecheckResponse> getLogisticsTemplateInfoByAddress(Map<?, ?> params) {
        // Template info by address answers with ZFConfirmTemplateRecheckResponse.
        return apis.getLogisticsTemplateInfoByAddress(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/logisticsTemplate"), body(params));
    }

    public Observable<OrderZFRecheckResponse> getRecheckOrderInfo(Map<?, ?> params) {
        // The recheck and its V2 variant answer with different types, OrderZFRecheckResponse and
        // ZFConfirmDetailRecheckResponse.
        return apis.getRecheckOrderInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/recheck"), body(params));
    }

    public Observable<ZFConfirmDetailRecheckResponse> getRecheckOrderInfoV2(Map<?, ?> params) {
        return apis.getRecheckOrderInfoV2(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/recheckV2"), body(params));
    }

    public Observable<OrderZFPrivateCostResponse> getPrivateOrderCostInfo(Object request) {
        // Both private-cost calls share the result type OrderZFPrivateCostResponse and take
        // request objects.
        return apis.getPrivateOrderCostInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/privateCost"), body(request));
    }

    public Observable<OrderZFPrivateCostResponse> getPrivateOrderCostInfoV2(Object request) {
        return apis.getPrivateOrderCostInfoV2(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/privateCostV2"), body(request));
    }

    public Observable<BaseNoResultResponse> removeOrderInvalidProductV2(Map<?, ?> params) {
        return apis.removeOrderInvalidProductV2(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/removeInvalid"), body(params));
    }

    public Observable<OrderZFTipsListResponse> getTipsListByType() {
        // Tips are read with an empty JSON object.
        return apis.getTipsListByType(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/tips"), body("{}"));
    }

    public Observable<OrderZFDetailNewResponse> getOrderZFView(Map<?, ?> params) {
        // The order detail and order list take maps; the filter reads below take an empty object
        // or a map.
        return apis.getOrderZFView(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/detail"), body(params));
    }

    public Observable<OrderZFListResponse> selectPayOrderList(Map<?, ?> params) {
        return apis.selectPayOrderList(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/list"), body(params));
    }

    public Observable<OrderZFFilterResponse> getFilterItem() {
        return apis.getFilterItem(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/filter"), body("{}"));
    }

    public Observable<OrderZFFilterResponse> getFilterItemNew(Map<?, ?> params) {
        return apis.getFilterItemNew(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/filterV2"), body(params));
    }

    public Observable<BaseNoResultResponse> removeOrderUNPAY(Map<?, ?> params) {
        // Removing unpaid and canceled orders each post the caller's map.
        return apis.removeOrderUNPAY(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/removeUnpaid"), body(params));
    }

    public Observable<BaseNoResultResponse> removeCanceledDirectOrder(Map<?, ?> params) {
        return apis.removeCanceledDirectOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/removeCanceled"), body(params));
    }

    public Observable<TicketRemindResponse> getPayId(Map<?, ?> params) {
        // The pay id comes back as TicketRemindResponse, as does logisticsEnquiryCancel below.
        return apis.getPayId(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/payId"), body(params));
    }

    public Observable<TicketRemindResponse> logisticsEnquiryCancel(Map<?, ?> params) {
        return apis.logisticsEnquiryCancel(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/enquiryCancel"), body(params));
    }

    public Observable<BaseNoResultResponse> invoiceValid(String json) {
        // Invoice validation takes caller JSON text and answers only with success or failure.
        return apis.invoiceValid(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/invoiceValid"), body(json));
    }

    public Observable<GetIossListResponse> getIossList(Map<?, ?> params) {
        // The IOSS list takes a map; the V3 list below takes a request object and answers with
        // GetZFIossListResponse.
        return apis.getIossList(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/iossList"), body(params));
    }

    public Observable<GetZFIossListResponse> getIossListV3(Object request) {
        return apis.getIossListV3(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/iossListV3"), body(request));
    }

    public Observable<TargetCountryIossResponse> targetCountryIoss(Map<?, ?> params) {
        // The one ZF call sent as query pairs.
        return apis.targetCountryIoss(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/targetCountryIoss"), query(params));
    }

    public Observable<OrderZFCJWarehouseCountryResponse> getCountryByAreaId(Map<?, ?> params) {
        // Posts the caller's map and answers with OrderZFCJWarehouseCountryResponse.
        return apis.getCountryByAreaId(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/countryByArea"), body(params));
    }

    public Observable<ResponseBody> orderInvoiceExport(String json) {
        // The export returns the raw ResponseBody for the caller to read and close; supplierExport
        // below does the same for another path.
        return apis.orderInvoiceExport(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/invoiceExport"), body(json));
    }

    public Observable<ResponseBody> supplierExport(String json) {
        return apis.supplierExport(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/supplierInvoiceExport"), body(json));
    }

    // Addresses
    public Observable<OrderZFUserAddressResponse> getUseraddress() {
        // Address calls pass PLATFORM after the login values; the list read takes no body.
        return apis.getUseraddress(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("cjorder-web/address/list"));
    }

    public Observable<BaseNoResultResponse> adByAddress(Object request) {
        // Adding and updating an address take request objects that body serialises.
        return apis.adByAddress(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("cjorder-web/address/add"), body(request));
    }

    public Observable<BaseNoResultResponse> modifyAddress(Object request) {
        return apis.modifyAddress(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("cjorder-web/address/update"), body(request));
    }

    public Observable<BaseNoResultResponse> delByAddress(Map<?, ?> params) {
        // Deleting an address and setting the default one are query-pair calls.
        return apis.delByAddress(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("cjorder-web/address/delete"), query(params));
    }

    public Observable<BaseNoResultResponse> modifyDefaultAddress(Map<?, ?> params) {
        return apis.modifyDefaultAddress(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("cjorder-web/address/setDefault"), query(params));
    }

    public Observable<GetCountryListResponse> getImportCountryList(Map<?, ?> params) {
        // Reads the import countries without PLATFORM, by posting the caller's map.
        return apis.getImportCountryList(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/address/countries"), body(params));
    }

    // Manual create-order
    public Observable<BaseNoResultResponse> createOrderAdd(Map<?, ?> params) {
        // Manual order creation posts maps under order/createOrder with the login values.
        return apis.createOrderAdd(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/createOrder/add"), body(params));
    }

    public Observable<ProductSkuListBean> pageList(Map<?, ?> params) {
        // The product page comes back as the order-module ProductSkuListBean.
        return apis.pageList(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/createOrder/products"), body(params));
    }

    public Observable<LogisticsListBean> insertOrder(Map<?, ?> params) {
        // The answer is a LogisticsListBean, not an order type.
        return apis.insertOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/createOrder/shipTo"), body(params));
    }

    // Payment
    public Observable<PayResultResponse> sendPay(String json) {
        // Payment calls build addresses with getPayWholeUrl, except the last two of this group,
        // which use getWholeUrl.
        return apis.sendPay(REFERER, Constants.token, Constants.access_token, getPayWholeUrl("app/pay/pay"), body(json));
    }

    public Observable<List<GetPaypalUrlResponse>> getPaypalUrl(String json) {
        // The result is a bare list rather than one response object.
        return apis.getPaypalUrl(REFERER, Constants.token, Constants.access_token, getPayWholeUrl("app/pay/paypalUrl"), body(json));
    }

    public Observable<GetCheckoutUrlResponse> getCheckoutPayUrl(String json) {
        return apis.getCheckoutPayUrl(REFERER, Constants.token, Constants.access_token, getPayWholeUrl("app/pay/checkoutUrl"), body(json));
    }

    public Observable<GetAlipayWechatQRCodeResponse> getAlipayWechatQRCode(String json) {
        // Each pay method in this group takes caller JSON text and has its own typed answer.
        return apis.getAlipayOrWechatQRCode(REFERER, Constants.token, Constants.access_token, getPayWholeUrl("app/pay/qrCode"), body(json));
    }

    public Observable<WalletBalancePayInfoResponse> getBalanceAndLatelyPayment(String json) {
        return apis.getBalanceAndLatelyPayment(REFERER, Constants.token, Constants.access_token, getPayWholeUrl("app/pay/balance"), body(json));
    }

    public Observable<BankInfoResponse> getCJBankInfo(String json) {
        return apis.getCJBankInfo(REFERER, Constants.token, Constants.access_token, getPayWholeUrl("app/pay/bankInfo"), body(json));
    }

    public Observable<OrderPayPackFeeResponse> getPayPackFee(Map<?, ?> params) {
        // The pack fee is the one payment call here that takes a map.
        return apis.getPayPackFee(REFERER, Constants.token, Constants.access_token, getPayWholeUrl("app/pay/packFee"), body(params));
    }

    public Observable<PayRepeatResponse> getPayRepeatResult(String json) {
        // The repeat result and the card status below are separate reads.
        return apis.getPayRepeatResult(REFERER, Constants.token, Constants.access_token, getPayWholeUrl("app/pay/repeatResult"), body(json));
    }

    public Observable<BaseResponse> queryCardTradePayStatus(String json) {
        return apis.queryCardTradePayStatus(REFERER, Constants.token, Constants.access_token, getPayWholeUrl("app/pay/cardStatus"), body(json));
    }

    public Observable<PayCardIsEuropResponse> isEuropeCard() {
        // Takes no body, only headers and the address.
        return apis.isEuropeCard(REFERER, Constants.token, Constants.access_token, getPayWholeUrl("app/pay/isEuropeCard"));
    }

    public Observable<BaseResponse> getUSDToEURRate(String json) {
        // Answers with the loose BaseResponse, so the rate is read from the envelope by the
        // caller.
        return apis.getUSDToEURRate(REFERER, Constants.token, Constants.access_token, getPayWholeUrl("app/pay/usdToEur"), body(json));
    }

    public Observable<OrderStripePayResponse> stripePay(String json) {
        // Uses getWholeUrl, not getPayWholeUrl, and answers with OrderStripePayResponse.
        return apis.stripePay(REFERER, Constants.token, Constants.access_token, getWholeUrl("payment/stripe/pay"), body(json));
    }

    public Observable<BaseResponse> getStripePublishKey() {
        // No body: the key is read with headers and the address.
        return apis.getStripePublishKey(REFERER, Constants.token, Constants.access_token, getWholeUrl("payment/stripe/publishKey"));
    }

    // Wallet
    public Observable<WalletInfoResponse> getWalletInfo() {
        // Wallet addresses come from getWalletWholeUrl; the info and trade-type reads send an
        // empty JSON object.
        return apis.getWalletInfo(REFERER, Constants.token, Constants.access_token, getWalletWholeUrl("app/wallet/info"), body("{}"));
    }

    public Observable<WalletTransactionTradeTypeResponse> getBillTradeType() {
        return apis.getBillTradeType(REFERER, Constants.token, Constants.access_token, getWalletWholeUrl("app/wallet/tradeTypes"), body("{}"));
    }

    public Observable<WalletTransactionListResponse> getWalletTransactionHistoryListNew(String json) {
        // Transaction history takes caller JSON text with whatever paging or filters the caller
        // sets.
        return apis.getWalletTransactionHistoryListNew(REFERER, Constants.token, Constants.access_token, getWalletWholeUrl("app/wallet/transactions"), body(json));
    }

    public Observable<WalletChargeAmountResponse> getWalletRechargeAmount(String json) {
        return apis.getWalletRechargeAmount(REFERER, Constants.token, Constants.access_token, getWalletWholeUrl("app/wallet/rechargeAmount"), body(json));
    }

    public Observable<WalletReChargeResponse> walletCharging(String json) {
        // Charging and withdrawal each take caller JSON; sending the withdrawal code is a separate
        // call below.
        return apis.walletCharging(REFERER, Constants.token, Constants.access_token, getWalletWholeUrl("app/wallet/charge"), body(json));
    }

    public Observable<WalletWithdrawalResponse> walletWithdraw(String json) {
        return apis.walletWithdraw(REFERER, Constants.token, Constants.access_token, getWalletWholeUrl("app/wallet/withdraw"), body(json));
    }

    public Observable<BaseResponse> sendWalletWithdrawalVerifyVode(String json) {
        return apis.sendWalletWithdrawalVerifyVode(REFERER, Constants.token, Constants.access_token, getWalletWholeUrl("app/wallet/withdrawCode"), body(json));
    }

    public Observable<WalletChargeBenefitResponse> getWalletChargeBenefitsRateRange(String json) {
        // Calls getChargeBenefitysRate and is the only wallet call passing PLATFORM, placed after
        // the login values.
        return apis.getChargeBenefitysRate(REFERER, Constants.token, Constants.access_token, PLATFORM, getWalletWholeUrl("app/wallet/benefitRates"), body(json));
    }

    // Payoneer
    public Observable<WalletPayoneerAuthResponse> getWalletPayoneerAuthInfo(Map<?, ?> params) {
        // Addresses in this group come from getWalletPayoneerUrl.
        return apis.getWalletPayoneerAuthInfo(REFERER, Constants.token, Constants.access_token, getWalletPayoneerUrl("cj/payoneer/authInfo"), body(params));
    }

    public Observable<BaseObjectResponse> getWalletPayoneerAuthLink(Map<?, ?> params) {
        return apis.getWalletPayoneerAuthLink(REFERER, Constants.token, Constants.access_token, getWalletPayoneerUrl("cj/payoneer/authLink"), body(params));
    }

    public Observable<WalletPayoneerAuthAccountResponse> getWalletPayoneerAuthAccountInfo(String json) {
        // The auth-account read and the validate-code call take caller JSON text.
        return apis.getPayoneerAuthAccountInfo(REFERER, Constants.token, Constants.access_token, getWalletPayoneerUrl("cj/payoneer/authAccount"), body(json));
    }

    public Observable<BaseNoResultResponse> getWalletPayoneerValidateCode(String json) {
        return apis.getPayoneerAuthCode(REFERER, Constants.token, Constants.access_token, getWalletPayoneerUrl("cj/payoneer/validateCode"), body(json));
    }

    public Observable<BaseNoResultResponse> updatePayoneerAccountAuth(String currencyType) {
        // currencyType is handed over as a raw string, not wrapped by body, so the Apis method
        // decides how it is sent.
        return apis.updatePayoneerAuth(REFERER, Constants.token, Constants.access_token, getWalletPayoneerUrl("cj/payoneer/updateAuth"), currencyType);
    }

    public Observable<BaseNoResultResponse> removePayoneerAuth(String json) {
        // Removing the auth takes caller JSON and answers only with success or failure.
        return apis.removePayoneerAuth(REFERER, Constants.token, Constants.access_token, getWalletPayoneerUrl("cj/payoneer/removeAuth"), body(json));
    }

    public Observable<BaseResponse> getPayoneerSignInOrRegisterLink(String json) {
        // The sign-in link answers with the loose BaseResponse.
        return apis.getPayoneerSignInOrRegisterLink(REFERER, Constants.token, Constants.access_token, getWalletPayoneerUrl("cj/payoneer/signInLink"), body(json));
    }

    // IOSS
    public Observable<GetIOSSConfigCountryResponse> getIOSSDetailByUserId(String userId) {
        // The user id is wrapped as a one-entry map and flattened by query, so the id "42" goes
        // out as userId=42.
        return apis.getIOSSDetailByUserId(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/config"), query(Collections.singletonMap("userId", userId)));
    }

    public Observable<IOSSInfoByIdResponse> getIOSSInfoById(String id) {
        // The same single-pair pattern, keyed by "id".
        return apis.getIOSSInfoById(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/info"), query(Collections.singletonMap("id", id)));
    }

    public Observable<GetIOSSListResponse> getIOSSListByUserId() {
        // Passes a new empty map directly, so, unlike getIOSSDetailByUserId, no user id is sent.
        return apis.getIOSSListByUserId(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/list"), new HashMap<>());
    }

    public Observable<GetIOSSConfigCountryResponse> getIOSSOptionsDetailByUserId(String userId) {
        // Options detail uses the same userId pair as getIOSSDetailByUserId.
        return apis.getIOSSOptionsDetailByUserId(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/optionsConfig"), query(Collections.singletonMap("userId", userId)));
    }

    public Observable<GetIOSSListResponse> getIOSSOptionsListByUserId() {
        // The same empty-map pattern as getIOSSListByUserId.
        return apis.getIOSSOptionsListByUserId(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/optionsList"), new HashMap<>());
    }

    public Observable<MineIOSSInfoResponse> getMineIossData(String userId) {
        // Both reads keyed by the user id send it as a single query pair.
        return apis.getMineIossData(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/mine"), query(Collections.singletonMap("userId", userId)));
    }

    public Observable<IOSSCountryResponse> getEnableMineIossCountry(String userId) {
        return apis.getEnableMineIossCountry(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/enabledCountries"), query(Collections.singletonMap("userId", userId)));
    }

    public Observable<IOSSCountryResponse> getAllIOSSCountry() {
        // No parameters: every country is read with headers and the address.
        return apis.getAllIossCountry(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/countries"));
    }

    public Observable<BaseObjectResponse> saveIOSSData(String json) {
        // Save, delete and property updates post caller JSON and answer with the untyped
        // BaseObjectResponse.
        return apis.saveIOSSData(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/save"), body(json));
    }

    public Observable<BaseObjectResponse> deleteMineIOSS(String json) {
        return apis.deleteMineIOSS(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/delete"), body(json));
    }

    public Observable<BaseObjectResponse> updateMineIOSSProperty(String json) {
        return apis.updateMineIOSSProperty(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/property"), body(json));
    }

    public Observable<BaseNoResultResponse> saveOrUpdateUserIossOption(String json) {
        // Option and property saves answer only with success or failure.
        return apis.saveOrUpdateUserIossOption(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/saveOption"), body(json));
    }

    public Observable<BaseNoResultResponse> saveOrUpdateUserPropertyInfo(String json) {
        return apis.saveOrUpdateUserPropertyInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/saveProperty"), body(json));
    }

    // Chat
    public Observable<ChatCreateReceiver> createChatByHttp(String json) {
        // Chat calls use getWholeUrl under chat-web with the login values, except postChatLogin,
        // sendSupportChatMessage and postBindSupportChat, which send only the Referer.
        return apis.createChatByHttp(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/chat/create"), body(json));
    }

    public Observable<ChatSendMessageResponse> sendChatMessageByHttp(String json) {
        // Sending and changing members take caller JSON text.
        return apis.sendChatMessageByHttp(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/message/send"), body(json));
    }

    public Observable<ChangeMemberResponse> changeMember(String json) {
        return apis.changeMember(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/chat/changeMember"), body(json));
    }

    public Observable<ChatHistoryMessageReceiver> getChatRecordByPage(Map<?, ?> params) {
        // The merged-history variant below has its own Apis method and response type; both post
        // the caller's map.
        return apis.getChatRecordByPage(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/message/page"), body(params));
    }

    public Observable<ChatHistoryMessageMergeReceiver> getChatRecordByPageMerge(Map<?, ?> params) {
        return apis.getChatRecordByPageMerge(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/message/pageMerge"), body(params));
    }

    public Observable<IMCJURLExtraInfoReceiver> getCJUrlExtraInfo(Map<?, ?> params) {
        // URL extra info and quoted context each post the caller's map.
        return apis.getCJUrlExtraInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/message/urlInfo"), body(params));
    }

    public Observable<ChatQuoteHistoryResponse> getChatLogContext(Map<?, ?> params) {
        return apis.getChatLogContext(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/message/context"), body(params));
    }

    public Observable<GetMemberResponse> getGroupMember(Map<?, ?> params) {
        // Group members and the line, end and AI reception changes post maps; only the member read
        // has a typed answer.
        return apis.getGroupMember(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/chat/members"), body(params));
    }

    public Observable<BaseNoResultResponse> changeLine(Map<?, ?> params) {
        return apis.changeLine(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/chat/changeLine"), body(params));
    }

    public Observable<BaseNoResultResponse> confirmEndChat(Map<?, ?> params) {
        return apis.confirmEndChat(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/chat/end"), body(params));
    }

    public Observable<BaseNoResultResponse> changeAiReception(Map<?, ?> params) {
        return apis.changeAiReception(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/chat/aiReception"), body(params));
    }

    public Observable<BaseNoResultResponse> addProblemMessage(Map<?, ?> params) {
        // The message-state calls from here post the caller's map and answer only with success or
        // failure.
        return apis.addProblemMessage(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/message/problem"), body(params));
    }

    public Observable<BaseNoResultResponse> readMessage(Map<?, ?> params) {
        return apis.readMessage(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/message/read"), body(params));
    }

    public Observable<BaseNoResultResponse> updateMessageContent(Map<?, ?> params) {
        return apis.updateMessageContent(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/message/updateContent"), body(params));
    }

    public Observable<BaseNoResultResponse> updateUnReadMessageStatus(Map<?, ?> params) {
        return apis.updateUnReadMessageStatus(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/message/unread"), body(params));
    }

    public Observable<SupportChatSendMessageResponseBean> recallSupportChatMessage(Object request) {
        // Recalling a message takes a request object serialised by body.
        return apis.recallSupportChatMessage(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/message/recall"), body(request));
    }

    public Observable<TranslateResultBean> translateCJMessageContent(Map<?, ?> params) {
        // There are two translate paths with separate Apis methods but the same
        // TranslateResultBean result.
        return apis.translateCJMessageContent(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/message/translate"), body(params));
    }

    public Observable<TranslateResultBean> translateMessageContent(Map<?, ?> params) {
        return apis.translateMessageContent(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/message/translateSupplier"), body(params));
    }

    public Observable<ChatSendMessageResponse> sendSupplierChatMessage(Map<?, ?> params) {
        // Supplier chat send, history and add-user post maps with the login values.
        return apis.sendSupplierChatMessage(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/supplier/send"), body(params));
    }

    public Observable<ChatHistoryMessageReceiver> postHistorySupplierMessageList(Map<?, ?> params) {
        return apis.postHistorySupplierMessageList(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/supplier/history"), body(params));
    }

    public Observable<SupplierCreateResponse> addChatUser(Map<?, ?> params) {
        return apis.addChatUser(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/supplier/addUser"), body(params));
    }

    public Observable<ChatLoginBean> postChatLogin(Map<?, ?> params) {
        // No login values are sent with the chat login, only the Referer and the caller's map.
        return apis.postChatLogin(REFERER, getWholeUrl("chat-web/login"), body(params));
    }

    public Observable<RatingResultBean> postChatGrade(Map<?, ?> params) {
        // The rating calls post maps; only the grade and the employee read have typed answers.
        return apis.postChatGrade(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/rating/grade"), body(params));
    }

    public Observable<BaseNoResultResponse> postChatHasGrade(Map<?, ?> params) {
        return apis.postChatHasGrade(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/rating/hasGrade"), body(params));
    }

    public Observable<BaseNoResultResponse> postChatSuggest(Map<?, ?> params) {
        return apis.postChatSuggest(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/rating/suggest"), body(params));
    }

    public Observable<RatingEmpResponse> getEmpByOnLine(Map<?, ?> params) {
        return apis.getEmpByOnLine(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/rating/emp"), body(params));
    }

    // Chat screens (support agent, supplier support, FAQ, order tracking)
    public Observable<BaseNoResultResponse> sendChatStatus(Map<?, ?> params) {
        // Posts the caller's map and answers only with success or failure.
        return apis.sendChatStatus(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/chat/status"), body(params));
    }

    public Observable<com.cj.order.dataCore.pojo.OrderTranslateResultBean> postOrderTranslateResult(Map<?, ?> params) {
        // Posts under app/order, outside chat-web, and answers with an order-module type.
        return apis.postOrderTranslateResult(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/order/orderTrack"), body(params));
    }

    public Observable<com.cj.dropshipping.dataCore.bean.pojo.notify.AddSourcingTicketDetailResponse> getIssueSomeInfo(Map<?, ?> params) {
        // Issue info for the chat screens goes to the app/issue prefix, like the ticket calls.
        return apis.getIssueSomeInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/someInfo"), body(params));
    }

    public Observable<com.cj.dropshipping.dataCore.bean.pojo.chat.SmartAgentFAQResponse> getQuestionList(Map<?, ?> params) {
        // The FAQ list and its counter post maps; the counter answers with
        // BaseStringStatusCodeResponse.
        return apis.getQuestionList(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/faq/questionList"), body(params));
    }

    public Observable<com.cj.dropshipping.dataCore.bean.base.BaseStringStatusCodeResponse> addQuestionCount(Map<?, ?> params) {
        return apis.addQuestionCount(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/faq/addCount"), body(params));
    }

    public Observable<com.cj.dropshipping.dataCore.bean.pojo.chat.ChatTeamResponse> getQuestionTypeListForChat() {
        // No body: the question-type list is read with headers and the address only.
        return apis.getQuestionTypeListForChat(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/questionType/list"));
    }

    public Observable<SupportChatSendMessageResponseBean> sendSupportChatMessage(Map<?, ?> params) {
        // Sends only the Referer, with no login token or cookie; postBindSupportChat below does
        // the same.
        return apis.sendSupportChatMessage(REFERER, getWholeUrl("chat-web/support/send"), body(params));
    }

    public Observable<com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportBindChatResponse> postBindSupportChat(Map<?, ?> params) {
        return apis.postBindSupportChat(REFERER, getWholeUrl("chat-web/support/bind"), body(params));
    }

    public Observable<com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportHistoryMessageBean> postHistorySupportMessageList(Map<?, ?> params) {
        // The support history sends the login values again, unlike the two calls above.
        return apis.postHistorySupportMessageList(REFERER, Constants.token, Constants.access_token, getWholeUrl("chat-web/support/history"), body(params));
    }

    // Smart agent
    public Observable<MatchAnswerOrQuestionResponse> getMatchAnswerOrQuestionList(Map<?, ?> params) {
        // Robot calls post the caller's map under robot/ with the login values;
        // startSmartRobotChat sends an empty JSON object.
        return apis.getMatchAnswerOrQuestionList(REFERER, Constants.token, Constants.access_token, getWholeUrl("robot/matchAnswer"), body(params));
    }

    public Observable<MatchQuestionListResponse> getMatchQuestionList(Map<?, ?> params) {
        return apis.getMatchQuestionList(REFERER, Constants.token, Constants.access_token, getWholeUrl("robot/matchQuestion"), body(params));
    }

    public Observable<SmartRobotQuickQuestionBean> getRecommendIndMsgList(Map<?, ?> params) {
        return apis.getRecommendIndMsgList(REFERER, Constants.token, Constants.access_token, getWholeUrl("robot/recommend"), body(params));
    }

    public Observable<IndMsgAndRelevanceResponse> getIndMsgAndRelevanceById(Map<?, ?> params) {
        // Relevance and access answers each post maps, and the access call answers only with
        // success.
        return apis.getIndMsgAndRelevanceById(REFERER, Constants.token, Constants.access_token, getWholeUrl("robot/relevance"), body(params));
    }

    public Observable<BaseNoResultResponse> accessAnswer(Map<?, ?> params) {
        return apis.accessAnswer(REFERER, Constants.token, Constants.access_token, getWholeUrl("robot/access"), body(params));
    }

    public Observable<BaseResponse> startSmartRobotChat() {
        return apis.startSmartRobotChat(REFERER, Constants.token, Constants.access_token, getWholeUrl("robot/start"), body("{}"));
    }

    // Forum
    public Observable<SendArticleResponse> addArticle(String json) {
        // Forum calls build addresses with getForumWholeUrl. addInvoice and postReViewTicket,
        // placed among them, still use getWholeUrl.
        return apis.addArticle(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/article/add"), body(json));
    }

    public Observable<ArticleDetailResponse> getArticleDetail(String json) {
        // Article detail takes caller JSON text, and the update below takes a map.
        return apis.getArticleDetail(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/article/detail"), body(json));
    }

    public Observable<BaseNoResultResponse> modifyArticleInfo(Map<?, ?> params) {
        return apis.modifyArticleData(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/article/update"), body(params));
    }

    public Observable<MineAttentionTopicListBean> postAllTopicList(Map<?, ?> params) {
        // The topic list and delete-request calls post the caller's map.
        return apis.postAllTopicList(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/topic/all"), body(params));
    }

    public Observable<BaseNoResultResponse> postApplyDeleteArticle(Map<?, ?> params) {
        return apis.postApplyDeleteArticle(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/article/applyDelete"), body(params));
    }

    public Observable<ForumPersonInfoBean> postPersonInfo(Map<?, ?> params) {
        // Person info, following and fans post maps; following and fans share
        // ForumMineAttentionBean.
        return apis.postPersonInfo(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/person/info"), body(params));
    }

    public Observable<BaseNoResultResponse> postAttentionPerson(Map<?, ?> params) {
        return apis.postAttentionPerson(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/person/follow"), body(params));
    }

    public Observable<ForumMineAttentionBean> postMineAttentionList(Map<?, ?> params) {
        return apis.postMineAttentionList(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/person/following"), body(params));
    }

    public Observable<ForumMineAttentionBean> postMineFansList(Map<?, ?> params) {
        return apis.postMineFansList(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/person/fans"), body(params));
    }

    public Observable<ForumMineMessageListBean> postMineMessageList(Map<?, ?> params) {
        // The message list posts a map and answers with ForumMineMessageListBean.
        return apis.postMineMessageList(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/message/list"), body(params));
    }

    public Observable<BaseNoResultResponse> postAllMessageReadStatus() {
        // No body. Marking every message read needs only headers and the address, while the
        // single-message variant below posts the caller's map.
        return apis.postAllMessageReadStatus(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/message/readAll"));
    }

    public Observable<BaseNoResultResponse> postSingleMessageReadStatus(Map<?, ?> params) {
        return apis.postSingleMessageReadStatus(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/message/read"), body(params));
    }

    public Observable<ForumNotificationSettingBean> getForumUserSet() {
        // The setting is read with an empty JSON object.
        return apis.getForumUserSet(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/setting"), body("{}"));
    }

    public Observable<BaseCodeMsgResponse> updateForumUserSet(Map<?, ?> params) {
        // Answers with BaseCodeMsgResponse, a different envelope from the BaseNoResultResponse of
        // most writes here.
        return apis.updateForumUserSet(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/setting/update"), body(params));
    }

    public Observable<BaseNoResultResponse> forumForgetPassword(Map<?, ?> params) {
        // The password reset posts the caller's map to the forum address builder.
        return apis.forumForgetPassword(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/password/reset"), body(params));
    }

    public Observable<ForumUserBlockResponse> getForumBlockList(String json) {
        // The block list, view batch and question detail take caller JSON text.
        return apis.getForumBlockList(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/block/list"), body(json));
    }

    public Observable<BaseNoResultResponse> addViewBatch(String json) {
        return apis.addViewBatch(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/article/views"), body(json));
    }

    public Observable<QuestionAnswerDetailResponse> getQuestionDetailData(String json) {
        return apis.getQuestionDetailData(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/question/detail"), body(json));
    }

    public Observable<ForumLoginInfoBean> judgeTopicFollow() {
        // No body: headers and the address only.
        return apis.judgeTopicFollow(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/topic/judge"));
    }

    /** type: 1 articles, 2 questions, 3 answers, 4 collections (the tabs of the forum "mine" page). */
    public Observable<ForumAttentionTopicContentListBean> postPersonArticleList(Map<?, ?> params, int type) {
        // type indexes FORUM_KINDS, so type 2 builds "app/forum/question/personList". A type
        // outside 0 to 4 throws ArrayIndexOutOfBoundsException before any request is made.
        return apis.postPersonArticleList(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/" + FORUM_KINDS[type] + "/personList"), body(params));
    }

    public Observable<BaseNoResultResponse> postDeleteArticle(Map<?, ?> params, int type) {
        // Same FORUM_KINDS lookup as postPersonArticleList, so type 3 deletes through
        // "app/forum/answer/delete".
        return apis.postDeleteArticle(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/" + FORUM_KINDS[type] + "/delete"), body(params));
    }

    public Observable<BaseNoResultResponse> postEditPersonInfo(Map<?, ?> params) {
        // Editing person info posts the caller's map.
        return apis.postEditPersonInfo(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/person/edit"), body(params));
    }

    public Observable<BaseResponse> addInvoice(String json) {
        // Invoice add sits here but uses getWholeUrl and passes PLATFORM after the login values,
        // like the other invoice calls.
        return apis.addInvoice(REFERER, Constants.token, Constants.access_token, PLATFORM, getWholeUrl("app/invoice/add"), body(json));
    }

    public Observable<BaseNoResultResponse> postReViewTicket(Map<?, ?> params) {
        // Same Apis method as postReplyTicket, with the review path instead of the reply path.
        return apis.postReViewTicket(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/issue/review"), body(params));
    }

    public Observable<BaseResponse> updateBlockForumUser(String json) {
        // The block update takes caller JSON and answers with the loose BaseResponse.
        return apis.updateBlockForumUser(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/block/update"), body(json));
    }

    // Forum (community part): the calls its screens make that had no method here yet
    public Observable<ForumAttentionTopicContentListBean> postForumTopicContentList(Map<?, ?> params) {
        // The list and single-article calls share ForumAttentionTopicContentListBean with
        // postPersonArticleList.
        return apis.postForumTopicContentList(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/article/list"), body(params));
    }

    public Observable<ForumAttentionTopicContentListBean> postSingleForumData(Map<?, ?> params) {
        return apis.postSingleForumData(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/article/single"), body(params));
    }

    public Observable<MineAttentionTopicListBean> postMineAttentionTopicList(Map<?, ?> params) {
        // The topic reads and writes below post maps, except where no body is sent.
        return apis.postMineAttentionTopicList(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/topic/mine"), body(params));
    }

    public Observable<BaseNoResultResponse> postEditMineAttentionTopicList(Map<?, ?> params) {
        return apis.postEditMineAttentionTopicList(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/topic/editMine"), body(params));
    }

    public Observable<BaseNoResultResponse> topicFollow(Map<?, ?> params) {
        return apis.topicFollow(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/topic/follow"), body(params));
    }

    public Observable<com.cj.dropshipping.dataCore.bean.pojo.forum.ForumTopicBean> postForumTopicList() {
        // The topic and industry lists below take no body.
        return apis.postForumTopicList(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/topic/list"));
    }

    public Observable<BaseNoResultResponse> postForumLoginAttentionTopicList(Map<?, ?> params) {
        // Posts the caller's map and answers only with success or failure.
        return apis.postForumLoginAttentionTopicList(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/topic/loginFollow"), body(params));
    }

    public Observable<com.cj.dropshipping.dataCore.bean.pojo.forum.ForumIndustryListBean> postIndustryList() {
        return apis.postIndustryList(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/industry/list"));
    }

    public Observable<BaseCodeMsgResponse> addForumFeedback(Map<?, ?> params) {
        // Feedback answers with BaseCodeMsgResponse, like updateForumUserSet.
        return apis.addForumFeedback(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/feedback/add"), body(params));
    }

    public Observable<BaseResponse> sendForumCapcha(Map<?, ?> params) {
        // Sending and checking the code both use normalPostRequestBody and BaseResponse. Nothing
        // here links the two calls, so any ordering is up to the caller.
        return apis.normalPostRequestBody(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/password/sendCode"), body(params));
    }

    public Observable<BaseResponse> verifyForumCapcha(Map<?, ?> params) {
        return apis.normalPostRequestBody(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/password/checkCode"), body(params));
    }

    public Observable<BaseNoResultResponse> followArticle(Map<?, ?> params) {
        // Following an article answers only with success; collect and praise below answer with
        // BaseResponse.
        return apis.followArticle(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/article/follow"), body(params));
    }

    public Observable<BaseResponse> collectArticle(Map<?, ?> params) {
        return apis.collectArticle(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/article/collect"), body(params));
    }

    public Observable<BaseResponse> addPraiseForArticle(Map<?, ?> params) {
        return apis.addPraiseForArticle(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/article/zan"), body(params));
    }

    public Observable<com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleCommentListResponse> getCommentListByArticle(Map<?, ?> params) {
        // The comment list posts a map and answers with ArticleCommentListResponse.
        return apis.getCommentListByArticle(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/comment/list"), body(params));
    }

    public Observable<BaseNoResultResponse> deleteComment(Map<?, ?> params) {
        // Deleting a comment answers only with success or failure.
        return apis.deleteComment(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/comment/delete"), body(params));
    }

    public Observable<BaseResponse> addForumComment(Map<?, ?> params) {
        // Comment and reply share the addComment Apis method; the reply takes a request object
        // that body serialises, and the comment takes a map.
        return apis.addComment(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/comment/add"), body(params));
    }

    public Observable<BaseResponse> addForumCommentReply(Object request) {
        return apis.addComment(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/comment/reply"), body(request));
    }

    public Observable<BaseResponse> translateForumContent(Map<?, ?> params) {
        // Calls the Apis method translateContentToTargetLanguages with the forum translate path;
        // the caller's map is posted as JSON.
        return apis.translateContentToTargetLanguages(REFERER, Constants.token, Constants.access_token, getForumWholeUrl("app/forum/translate"), body(params));
    }
}

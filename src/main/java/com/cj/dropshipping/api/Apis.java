/*
 * Declares the app's HTTP calls as a Retrofit service interface, and a Retrofit instance built
 * elsewhere generates its implementation. No method names a path: each one takes its address
 * through an @Url argument. An absolute URL replaces the base URL, and a relative one is resolved
 * against it. The annotations therefore fix only the verb, the headers and how arguments are
 * encoded. Most methods send a Referer, token and cookie header and then post a RequestBody
 * unchanged, while some add platform or version headers, use query strings, or send no session
 * headers at all. Every method returns an RxJava Observable, so the Retrofit instance needs an
 * RxJava call adapter and a converter that can decode each declared response type.
 */
package com.cj.dropshipping.api;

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
import com.cj.dropshipping.dataCore.bean.ConnectCheckedListResponse;
import com.cj.dropshipping.dataCore.bean.OrderPayPackFeeResponse;
import com.cj.dropshipping.dataCore.bean.base.BaseStringStatusCodeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChangeMemberResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatSendMessageResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatTeamResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.GetMemberResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.IndMsgAndRelevanceResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.MatchAnswerOrQuestionResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.MatchQuestionListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.QuestionAnswerDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.RatingEmpResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.RatingResultBean;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartAgentFAQResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleCommentListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumAttentionTopicContentListBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumIndustryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumMineAttentionBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumMineMessageListBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumTopicBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumUnReadMessageBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumUserBlockResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.MineAttentionTopicListBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.SendArticleResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.AddSourcingTicketDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.GetDefaultMethodResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifsUpperApexResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifyAndVersion;
import com.cj.dropshipping.dataCore.bean.pojo.notify.OrderShelvingInfoListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryGetCjNotificationListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryNotifsDetailsRequest;
import com.cj.dropshipping.dataCore.bean.pojo.notify.ResendAllResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketBusinessQuestionResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketNormalQuestionResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.ToDoFulfillmentFailed;
import com.cj.dropshipping.dataCore.bean.pojo.notify.ToDoOverdue;
import com.cj.dropshipping.dataCore.bean.pojo.notify.UnReadMessageCountBean;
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
import com.cj.dropshipping.dataCore.bean.pojo.product.index.MoreUSWareHourseProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.NewRelatedProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.RelatedProductListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.SupplierViewMoreResponse;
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
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopifyCollectionAddPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopifyCollectionPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.MultiWeightGetLogisticPricePojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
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
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupplierStoreInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportBindChatResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportChatSendMessageResponseBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportHistoryMessageBean;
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
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;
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
import com.cj.order.dataCore.pojo.OrderDropshippingDetailResponse;
import com.cj.order.dataCore.pojo.OrderTranslateResultBean;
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

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.base.pojo.BaseCodeMsgResponse;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.pojo.DefaultJsonBean;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.dataCore.pojo.QueryCogsResponse;
import moudle.cj.common.dataCore.pojo.ServiceLargeLogoOss;
import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse;
import moudle.cj.common.dataCore.pojo.video.VideoUploadAuthBean;
import moudle.cj.common.dataCore.pojo.video.VideoUrlResponse;
import moudle.cj.common.oss.OssResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface Apis {

    @POST()
    Observable<LoginResponse> postLogin(@Header("Referer") String referer, @Header("platform") String platform, @Url String url, @Body RequestBody body);

    /**
     * Platform is the first argument here, ahead of Referer, token and cookie. Passing them in the
     * Referer-first order used by most methods would still compile but would put each value under
     * the wrong header. Retrofit sends the RequestBody exactly as built and applies no converter
     * to it, so the caller chooses its media type and bytes.
     */
    @POST
    Observable<OssResponse> ossPolicy(@Header("platform") String platform,@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<GetBindingCodeResponse> getBindingCode(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * Unlike getBindingCode, this call sends a RequestBody. Its reply is decoded into
     * GenerateBindingCodeResponse rather than GetBindingCodeResponse, so the two result classes
     * cannot be swapped between the calls.
     */
    @POST
    Observable<GenerateBindingCodeResponse> generateBindCode(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into BaseNoResultResponse, the type shared by many write-style calls
     * here. Any change to that class changes how every one of those replies is decoded.
     */
    @POST
    Observable<BaseNoResultResponse> sendChatStatus(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Uses the common shape: Referer, token, cookie, URL, then a body sent unchanged. With the
     * RxJava adapter, a non-2xx status reaches the subscriber's error path as an exception rather
     * than as a decoded BankInfoResponse.
     */
    @POST
    Observable<BankInfoResponse> getCJBankInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into the plain BaseResponse type that many unrelated calls also use, so no
     * call-specific class shapes this reply. The caller must pull the fields it needs out of that
     * shared type.
     */
    @POST
    Observable<BaseResponse> postProductList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into BaseNoResultResponse, like the other unbinding and removal calls
     * in this interface.
     */
    @POST
    Observable<BaseNoResultResponse> unBindingAccount(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Platform is the first argument, as in ossPolicy, addUserSource and getProductListPlus.
     * Callers copying the Referer-first order from neighbouring methods would swap the header
     * values.
     */
    @POST
    Observable<AgentInfoResponse> getAgentInfo(@Header("platform") String platform, @Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Sends only Referer, with no token or cookie. The request therefore goes out the same way
     * whether or not a user session exists. queryOneLeverCategoryList also decodes into
     * CategoryListBean, so that class must fit both replies.
     */
    @POST
    Observable<CategoryListBean> getCategoryTree(@Header("Referer") String referer, @Url String url, @Body RequestBody body);

    /**
     * Decoded into OrderDropshippingDetailResponse, which comes from a different package from most
     * response types here. A change to that class in its own package changes what this call can
     * decode.
     */
    @POST
    Observable<OrderDropshippingDetailResponse> getDropshippingOrderDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseObjectResponse, as createNormalTicket does. The two calls differ only in the URL
     * and body the caller passes.
     */
    @POST
    Observable<BaseObjectResponse> createSpecialIssue(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same signature and result type as createSpecialIssue. The caller's URL and body decide which
     * server operation runs.
     */
    @POST
    Observable<BaseObjectResponse> createNormalTicket(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Common header shape with a body. The reply is decoded into TicketNormalQuestionResponse.
     */
    @POST
    Observable<TicketNormalQuestionResponse> getNormalTicketQuestion(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares UserTrackingTypeResponse with updateUserTrackingType, so the reply to the update is
     * decoded into the same class as this read.
     */
    @POST
    Observable<UserTrackingTypeResponse> getUserTrackingType(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Posts a body with the usual session headers. The reply is decoded into
     * TicketBusinessQuestionResponse.
     */
    @POST
    Observable<TicketBusinessQuestionResponse> businessQuestionType(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into TicketListResponse. Any paging or filtering arguments travel
     * inside the caller-built body, because no query parameters are declared.
     */
    @POST
    Observable<TicketListResponse> cjIssueList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares TicketDetailResponse with cjIssueDetail. Fields added to that class for one of the
     * calls will also be read from the other's reply.
     */
    @POST
    Observable<TicketDetailResponse> issueMessageList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * POST with a body. Compare closeTicket, which is a GET whose inputs go into the query string
     * instead.
     */
    @POST
    Observable<BaseNoResultResponse> finishTicket(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into ProductCommentPojo, a type from the video player package rather than the
     * dropshipping one.
     */
    @POST
    Observable<ProductCommentPojo> getProductComments(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns plain BaseResponse. addProductComment, declared further down, decodes into
     * AddCommentResultPojo instead, so the two comment writes give differently typed results.
     */
    @POST
    Observable<BaseResponse> addComment(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares ThaiWareHourseProductBean with getBrandProductList, so both replies must fit the same
     * class.
     */
    @POST
    Observable<ThaiWareHourseProductBean> getSuppliercjListByShopId(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares OrderZFCreateResponse with createSyOrder. The caller's URL and body are the only
     * difference between the two calls.
     */
    @POST
    Observable<OrderZFCreateResponse> createOrderZF(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into TicketRemindResponse, the type shared with untreatedIssueNum,
     * logisticsEnquiryCancel, getCartProductCount and getUnReadCountByUserId. That class must
     * accept each of those five replies.
     */
    @POST
    Observable<TicketRemindResponse> getPayId(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares ProductSearchPojo with postSearchSourcingPhoto, which sends a multipart image instead
     * of this JSON-style body.
     */
    @POST
    Observable<ProductSearchPojo> getProductSearchFilter(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse. The caller builds the whole request in the body.
     */
    @POST
    Observable<BaseResponse> addProductInquirySource(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse. cancelCollectProductWishlist and batchCancelSelected have
     * the same signature and result type.
     */
    @POST
    Observable<BaseNoResultResponse> collectProduct(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same shape as collectProduct. Only the URL and body that the caller passes tell the two
     * apart.
     */
    @POST
    Observable<BaseNoResultResponse> cancelCollectProductWishlist(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Identical signature and result type to the two calls above it.
     */
    @POST
    Observable<BaseNoResultResponse> batchCancelSelected(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Platform comes fourth, after cookie, which is the reverse of the platform-first order in
     * ossPolicy. The body is sent unchanged.
     */
    @POST
    Observable<BaseNoResultResponse> modifyAddress(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @Body RequestBody body);

    /**
     * Common shape. The reply is decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> addProblemMessage(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Platform comes after cookie, as in modifyAddress. Both post a body and decode into
     * BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> adByAddress(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @Body RequestBody body);

    @GET
    Observable<BaseNoResultResponse> delByAddress(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Platform follows cookie. The reply is plain BaseResponse, the same type as updateInvoice.
     */
    @POST
    Observable<BaseResponse> addInvoice(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @Body RequestBody body);

    /**
     * Same signature as addInvoice. The caller's URL and body decide whether the server creates or
     * updates a record.
     */
    @POST
    Observable<BaseResponse> updateInvoice(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse, the same type as saveInventoryConfigByType, so the read and the write
     * reply decode alike.
     */
    @POST
    Observable<BaseResponse> getInventoryConfigByType(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Mirrors getInventoryConfigByType in shape and in result type.
     */
    @POST
    Observable<BaseResponse> saveInventoryConfigByType(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET that builds its query string from the map. An empty map adds no parameters, so the
     * request goes to the URL exactly as passed.
     */
    @GET
    Observable<SearchMatchResponse> searchMatch(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Common shape. The reply is decoded into BaseResponse.
     */
    @POST
    Observable<BaseResponse> checkInquiryRecord(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The only call here decoding into SendArticleResponse. The body carries whatever the caller
     * builds.
     */
    @POST
    Observable<SendArticleResponse> addArticle(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseNoResultResponse, while collectArticle and addPraiseForArticle below return
     * BaseResponse. Callers must handle the two result types differently.
     */
    @POST
    Observable<BaseNoResultResponse> followArticle(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseResponse, unlike followArticle above.
     */
    @POST
    Observable<BaseResponse> collectArticle(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same signature and result type as collectArticle.
     */
    @POST
    Observable<BaseResponse> addPraiseForArticle(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ArticleDetailResponse.
     */
    @POST
    Observable<ArticleDetailResponse> getArticleDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Any paging inputs for the comment list travel in the body, because no query parameters are
     * declared.
     */
    @POST
    Observable<ArticleCommentListResponse> getCommentListByArticle(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> deleteComment(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Posts a body with session headers. The reply is decoded into GetBindingResponse.
     */
    @POST
    Observable<GetBindingResponse> getBindingAccount(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with only a Referer header and the URL: there are no session headers, no query map and
     * no body. Any input must already be part of the URL string.
     */
    @GET
    Observable<BaseObjectResponse> isChinaIP(@Header("Referer") String referer, @Url String url);

    /**
     * ProductStoreInventoryPojo is shared by this call, getAreaInventoryInfo, getAllWareHouseList,
     * getProductVariantStoreInventoryNew and getSupplierArea. Its nested DataBean is also the
     * element type of getWareHouseJson, so changes to that class reach six calls.
     */
    @POST
    Observable<ProductStoreInventoryPojo> getProductStoreInventory(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into WarehouseFeeResponse.
     */
    @POST
    Observable<WarehouseFeeResponse> getWarehouseFeesByStoreId(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Common shape. The reply is decoded into SupplierViewMoreResponse.
     */
    @POST
    Observable<SupplierViewMoreResponse> supplierViewMore(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into AddStoreSourcingCategoryPojo.
     */
    @POST
    Observable<AddStoreSourcingCategoryPojo> getAddSourcingCategoryInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postSourcingProduct(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into QueryNotifsDetailsRequest, a class used here as a response type.
     */
    @POST
    Observable<QueryNotifsDetailsRequest> queryNotificationDetails(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into ProductCommentEditResponse, while insertConsultation below returns
     * BaseNoResultResponse. The two variants give callers different result types.
     */
    @POST
    Observable<ProductCommentEditResponse> insertConsultationNew(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseNoResultResponse, unlike insertConsultationNew above.
     */
    @POST
    Observable<BaseNoResultResponse> insertConsultation(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into GetProductInfoResponse.
     */
    @POST
    Observable<GetProductInfoResponse> getSkuBigImageById(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ProductConsultationResponse.
     */
    @POST
    Observable<ProductConsultationResponse> getProductConsultationList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ProductReviewsPojo.
     */
    @POST
    Observable<ProductReviewsPojo> getProductReviews(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> addSourcingComment(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with its inputs in the query map, unlike finishTicket, which posts a body. Retrofit
     * rejects null keys or values in the map.
     */
    @GET
    Observable<BaseNoResultResponse> closeTicket(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> addTrackingNumber(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Header("Referer") String referer, @Url String url);

    /**
     * The reply is decoded into ChatCreateReceiver, a type from the IM receiver package.
     */
    @POST
    Observable<ChatCreateReceiver> createChatByHttp(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares ChatSendMessageResponse with sendSupplierChatMessage.
     */
    @POST
    Observable<ChatSendMessageResponse> sendChatMessageByHttp(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same signature and result type as sendChatMessageByHttp. The URL and body decide the target.
     */
    @POST
    Observable<ChatSendMessageResponse> sendSupplierChatMessage(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ChatQuoteHistoryResponse.
     */
    @POST
    Observable<ChatQuoteHistoryResponse> getChatLogContext(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into IMCJURLExtraInfoReceiver.
     */
    @POST
    Observable<IMCJURLExtraInfoReceiver> getCJUrlExtraInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares ChatHistoryMessageReceiver with postHistorySupplierMessageList.
     * getChatRecordByPageMerge below uses a separate merge type.
     */
    @POST
    Observable<ChatHistoryMessageReceiver> getChatRecordByPage(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same inputs as getChatRecordByPage, but decodes into ChatHistoryMessageMergeReceiver.
     * Callers must choose the method that matches the reply shape the URL returns.
     */
    @POST
    Observable<ChatHistoryMessageMergeReceiver> getChatRecordByPageMerge(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into GetUserProductPriceResponse.
     */
    @POST
    Observable<GetUserProductPriceResponse> getUserProductInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET whose inputs come only from the query map. The HashMap's iteration order sets the
     * order of the query parameters.
     */
    @GET
    Observable<EbayCategoryListBean> getEbayCategoryDate(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * A GET with a query map. The reply is decoded into EbayStoreLimitInfoBean.
     */
    @GET
    Observable<EbayStoreLimitInfoBean> getEbayStoreLimitInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> postTempUserId(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into PayResultResponse. A non-2xx status comes through the error path
     * rather than as a PayResultResponse.
     */
    @POST
    Observable<PayResultResponse> sendPay(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with no query map and no body, so every input must already be part of the URL string.
     */
    @GET
    Observable<BaseResponse> getWholesaleOrderLogisticsEnquiryWeight(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * Decoded into TicketRemindResponse, the class shared with getPayId and other counting calls.
     */
    @POST
    Observable<TicketRemindResponse> untreatedIssueNum(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseNoResultResponse even though it posts a body.
     */
    @POST
    Observable<BaseNoResultResponse> homeDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into WalletBalancePayInfoResponse.
     */
    @POST
    Observable<WalletBalancePayInfoResponse> getBalanceAndLatelyPayment(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns plain BaseResponse, so the caller reads the rate from that shared type.
     */
    @POST
    Observable<BaseResponse> getUSDToEURRate(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Also decodes into TicketRemindResponse, which therefore has to fit this reply as well.
     */
    @POST
    Observable<TicketRemindResponse> logisticsEnquiryCancel(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET carrying the platform header after cookie, with no query map, so any selection must be
     * built into the URL.
     */
    @GET
    Observable<OrderZFUserAddressResponse> getUseraddress(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url);

    /**
     * A GET that sends its inputs as query parameters, with platform after cookie. Retrofit
     * rejects null map entries, and no body is sent.
     */
    @GET
    Observable<BaseNoResultResponse> modifyDefaultAddress(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * The reply is decoded into OrderZFCheckResponse. checkPlaceOrderProductInfoV2 below decodes
     * into ZFCartProductCheckResponse, so the two versions are not interchangeable.
     */
    @POST
    Observable<OrderZFCheckResponse> checkPlaceOrderProductInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same inputs as checkPlaceOrderProductInfo, but with the newer ZFCartProductCheckResponse
     * result type.
     */
    @POST
    Observable<ZFCartProductCheckResponse> checkPlaceOrderProductInfoV2(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> taskUserCount(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST()
    Observable<SourcingCommentResponse> getSourcingComment(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares OrderZFCreateResponse with createOrderZF.
     */
    @POST
    Observable<OrderZFCreateResponse> createSyOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST()
    Observable<BaseNoResultResponse> createOrderAdd(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into ZFCartAddressCheckResponse, the class shared with checkZfAddressInfo,
     * createZfOrderV3 and getLogisticListV2. That class must accept all four replies.
     */
    @POST
    Observable<ZFCartAddressCheckResponse> createSyOrderV2(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into MyVariantInventoryDetailPojo.
     */
    @POST
    Observable<MyVariantInventoryDetailPojo> getVariantInventoryDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into MyInventoryPojo.
     */
    @POST
    Observable<MyInventoryPojo> getMyInventory(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into MyInventoryProductRecordPojo.
     */
    @POST
    Observable<MyInventoryProductRecordPojo> getInventoryProductRecord(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into NewRelatedProductBean, a different class from the RelatedProductListBean
     * returned by postRelatedProductList.
     */
    @POST
    Observable<NewRelatedProductBean> postNewRelatedProductList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @Deprecated
    @POST()
    Observable<RelatedProductListBean> postRelatedProductList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Deprecated like postRelatedProductList. It still works but decodes into
     * IndexNewRecommedProductBean, not the IndexNewRecommBean2 of the method below.
     */
    @Deprecated
    @POST()
    Observable<IndexNewRecommedProductBean> postNewRecommendProductList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same inputs as the deprecated postNewRecommendProductList, but decodes into
     * IndexNewRecommBean2, which it shares with getIndividuationProductInfo.
     */
    @POST()
    Observable<IndexNewRecommBean2> postNewRecommendProductList2(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into OrderZFShoppingCartResponse.
     */
    @POST
    Observable<OrderZFShoppingCartResponse> getShoppingCart(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> confirmEndChat(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> modifyTranslateLogistic(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into OrderTranslateResultBean.
     */
    @POST
    Observable<OrderTranslateResultBean> postOrderTranslateResult(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into CreatOrderSearchBean.
     */
    @POST
    Observable<CreatOrderSearchBean> getProductSku(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Sends only a Referer, with no token or cookie. The reply is decoded into
     * IndexBannerListBean.
     */
    @POST
    Observable<IndexBannerListBean> postIndexBannerList(@Header("Referer") String referer, @Url String url, @Body RequestBody body);

    /**
     * Sends Referer and token but no cookie header; bannerBuriedPoint has the same shape. Callers
     * cannot pass a cookie through either method.
     */
    @POST
    Observable<BaseNoResultResponse> markBannerClick(@Header("Referer") String referer, @Header("token") String token, @Url String url, @Body RequestBody body);

    /**
     * A general-purpose POST returning BaseResponse. Any endpoint whose reply fits that type can
     * be reached by changing only the URL and body.
     */
    @POST
    Observable<BaseResponse> normalPostRequestBody(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into ShopifyCollectionAddPojo, while the read call getMineShopifyCollections uses
     * ShopifyCollectionPojo.
     */
    @POST
    Observable<ShopifyCollectionAddPojo> addMineShopifyCollections(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into ProductListHistoryBean, a different class from the ProductListingHistoryBean of
     * postProductListingHistory.
     */
    @POST
    Observable<ProductListHistoryBean> postProductListHistory(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with no parameters besides the URL. The reply is decoded into GetTMSPropertyResponse.
     */
    @GET
    Observable<GetTMSPropertyResponse> getTMSProperty(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * Shares ThaiWareHourseProductBean with getSuppliercjListByShopId.
     */
    @POST
    Observable<ThaiWareHourseProductBean> getBrandProductList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into GetReachableCountryResponse.
     */
    @POST
    Observable<GetReachableCountryResponse> getReachableCountry(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into OrderZFShippingMethodResponse, while getLogisticListV2 uses
     * ZFCartAddressCheckResponse, so the two versions return different shapes.
     */
    @POST
    Observable<OrderZFShippingMethodResponse> getLogisticList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into OrderPayPackFeeResponse.
     */
    @POST
    Observable<OrderPayPackFeeResponse> getPayPackFee(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseObjectResponse.
     */
    @POST
    Observable<BaseObjectResponse> addSkuList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> editShoppingCart(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into LogisticsListBean.
     */
    @POST
    Observable<LogisticsListBean> insertOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> startSmartRobotChat(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into RatingEmpResponse.
     */
    @POST
    Observable<RatingEmpResponse> getEmpByOnLine(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into GetMemberResponse.
     */
    @POST
    Observable<GetMemberResponse> getGroupMember(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into NotifyAndVersion, shared with searchBuryPointUp, getNotifyAndVersion and
     * modifyDefaultLogisticsPrioritySort. That class must accept all four replies.
     */
    @POST
    Observable<NotifyAndVersion> addReport(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Also decodes into NotifyAndVersion, with the same signature as addReport.
     */
    @POST
    Observable<NotifyAndVersion> searchBuryPointUp(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with a query map, decoding into ProductDetailBean. getProductDetailOss decodes into
     * the same class but takes no query map.
     */
    @GET
    Observable<ProductDetailBean> getProductDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Sends only a Referer. The reply is decoded into CategoryRealmBean, a class from the realm
     * package.
     */
    @POST
    Observable<CategoryRealmBean> getProductCategory(@Header("Referer") String referer, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into UserBlockResponse.
     */
    @POST
    Observable<UserBlockResponse> selectShieldAccountList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Common header shape and body. The reply is decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> shouCangDuoGeShangPin(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse, like cancelShieldAccount.
     */
    @POST
    Observable<BaseNoResultResponse> addShieldAccountVideo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postSaveTicket(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    //查看工单详情
    @POST
    Observable<TicketDetailResponse> cjIssueDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with a query map. It shares GetIOSSConfigCountryResponse with
     * getIOSSOptionsDetailByUserId.
     */
    @GET
    Observable<GetIOSSConfigCountryResponse> getIOSSDetailByUserId(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> removeCanceledDirectOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with a query map. It shares GetIOSSListResponse with getIOSSOptionsListByUserId.
     */
    @GET
    Observable<GetIOSSListResponse> getIOSSListByUserId(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Same signature and result type as getIOSSDetailByUserId. The URL decides which data comes
     * back.
     */
    @GET
    Observable<GetIOSSConfigCountryResponse> getIOSSOptionsDetailByUserId(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Same signature and result type as getIOSSListByUserId.
     */
    @GET
    Observable<GetIOSSListResponse> getIOSSOptionsListByUserId(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * A GET with no parameters beyond the URL. The reply is decoded into AppVersionResponse.
     */
    @GET
    Observable<AppVersionResponse> getVersionJson(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * A GET with no query. It shares GetCountryListResponse with getImportCountryList, which posts
     * a body instead.
     */
    @GET
    Observable<GetCountryListResponse> getCountryJson(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * The declared type is a List, so the reply must be a top-level JSON array. Each element
     * decodes into ProductStoreInventoryPojo.DataBean, and a wrapped object would fail to decode.
     */
    @GET
    Observable<List<ProductStoreInventoryPojo.DataBean>> getWareHouseJson(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * A GET with no query. The reply is decoded into DefaultJsonBean.
     */
    @GET
    Observable<DefaultJsonBean> getDefaultJson(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * The reply is decoded into GetProductByOrderResponse.
     */
    @POST
    Observable<GetProductByOrderResponse> getProductInfoByOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply must fit a flat map from String keys to String values. A nested object as a value
     * would not fit the declared type.
     */
    @GET
    Observable<HashMap<String,String>> getShowNameMap(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * The reply is decoded into AddSourcingTicketDetailResponse.
     */
    @POST
    Observable<AddSourcingTicketDetailResponse> getIssueSomeInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into IndMsgAndRelevanceResponse.
     */
    @POST
    Observable<IndMsgAndRelevanceResponse> getIndMsgAndRelevanceById(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into MatchQuestionListResponse.
     */
    @POST
    Observable<MatchQuestionListResponse> getMatchQuestionList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into MatchAnswerOrQuestionResponse.
     */
    @POST
    Observable<MatchAnswerOrQuestionResponse> getMatchAnswerOrQuestionList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into QuestionAnswerDetailResponse.
     */
    @POST
    Observable<QuestionAnswerDetailResponse> getQuestionDetailData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> accessAnswer(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into OrderZFDetailNewResponse.
     */
    @POST
    Observable<OrderZFDetailNewResponse> getOrderZFView(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into OrderZFListResponse.
     */
    @POST
    Observable<OrderZFListResponse> selectPayOrderList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into SmartAgentFAQResponse.
     */
    @POST
    Observable<SmartAgentFAQResponse> getQuestionList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    //工单消息数量提醒
    @POST
    Observable<TicketRemindResponse> getUnReadCountByUserId(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    //更新读取的消息数量
    @POST
    Observable<BaseNoResultResponse> updateIsread(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<ToDoFulfillmentFailed> fulfillmentFaild(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<ToDoOverdue> queryOrderobserver(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @Deprecated
    @POST
    Observable<ToDoDisputeResponse> getDisputeNew(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("version") String version, @Url String url, @Body RequestBody body);

    @POST
    Observable<ToDoDispute> getDispute(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("version") String version, @Url String url, @Body RequestBody body);

    /**
     * Decoded into TicketRemindResponse, the class shared with several other counting calls.
     */
    @POST
    Observable<TicketRemindResponse> getCartProductCount(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ProductDetailVideoListBean.
     */
    @POST
    Observable<ProductDetailVideoListBean> getProductDetailVideoList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares ProductListMineStoreBean with queryAllShops, which sends no body.
     */
    @POST
    Observable<ProductListMineStoreBean> postListAuthorizationMineShop(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Sends only a Referer, with no session headers. The reply is decoded into
     * MultiWeightGetLogisticPricePojo.
     */
    @POST
    Observable<MultiWeightGetLogisticPricePojo> getProductSupplierLogisticPrice(@Header("Referer") String referer, @Url String url, @Body RequestBody body);

    /**
     * Shares OrderZFPrivateCostResponse with getPrivateOrderCostInfoV2.
     */
    @POST
    Observable<OrderZFPrivateCostResponse> getPrivateOrderCostInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same signature and result type as getPrivateOrderCostInfo. Only the URL and body differ.
     */
    @POST
    Observable<OrderZFPrivateCostResponse> getPrivateOrderCostInfoV2(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Platform is the first argument. The reply is decoded into AddUserSourceResponse.
     */
    @POST
    Observable<AddUserSourceResponse> addUserSource(@Header("platform") String platform, @Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into ZFCartAddressCheckResponse, the class shared with three other order calls.
     */
    @POST
    Observable<ZFCartAddressCheckResponse> checkZfAddressInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ZFConfirmDetailResponse.
     */
    @POST
    Observable<ZFConfirmDetailResponse> getCreateConfirmProductV2(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into ZFCartAddressCheckResponse, as createSyOrderV2 does.
     */
    @POST
    Observable<ZFCartAddressCheckResponse> createZfOrderV3(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ZFConfirmTemplateRecheckResponse.
     */
    @POST
    Observable<ZFConfirmTemplateRecheckResponse> getLogisticsTemplateInfoByAddress(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> updateRecordStatus(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into ZFConfirmDetailRecheckResponse, while getRecheckOrderInfo returns
     * OrderZFRecheckResponse.
     */
    @POST
    Observable<ZFConfirmDetailRecheckResponse> getRecheckOrderInfoV2(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse, while getLogisticsMappingData decodes into
     * UserShippingMethodMappingResponse.
     */
    @POST
    Observable<BaseResponse> saveLogisticsMappingData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into UserCJShippingMethodRepsonse.
     */
    @POST
    Observable<UserCJShippingMethodRepsonse> getCJLogisticsList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST()
    Observable<GetCountryListResponse> getImportCountryList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST()
    Observable<UserShippingMethodMappingResponse> getLogisticsMappingData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into ZFCartAddressCheckResponse, not the OrderZFShippingMethodResponse of
     * getLogisticList.
     */
    @POST
    Observable<ZFCartAddressCheckResponse> getLogisticListV2(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Sends only a Referer, while recallSupportChatMessage below sends token and cookie too. Both
     * decode into SupportChatSendMessageResponseBean.
     */
    @POST
    Observable<SupportChatSendMessageResponseBean> sendSupportChatMessage(@Header("Referer") String referer, @Url String url, @Body RequestBody body);

    /**
     * Carries the full session headers, unlike sendSupportChatMessage, but decodes into the same
     * class.
     */
    @POST
    Observable<SupportChatSendMessageResponseBean> recallSupportChatMessage(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Sends only a Referer. The reply is decoded into SupportBindChatResponse.
     */
    @POST
    Observable<SupportBindChatResponse> postBindSupportChat(@Header("Referer") String referer, @Url String url, @Body RequestBody body);

    /**
     * A POST with no body, so Retrofit sends an empty request body.
     */
    @POST
    Observable<LanguagesInfoResponse> getLanguages(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * The reply is decoded into SupportHistoryMessageBean.
     */
    @POST
    Observable<SupportHistoryMessageBean> postHistorySupportMessageList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares ChatHistoryMessageReceiver with getChatRecordByPage.
     */
    @POST
    Observable<ChatHistoryMessageReceiver> postHistorySupplierMessageList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares TranslateResultBean with translateMessageContent.
     */
    @POST
    Observable<TranslateResultBean> translateCJMessageContent(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns plain BaseResponse, unlike the two translate calls around it.
     */
    @POST
    Observable<BaseResponse> translateContentToTargetLanguages(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same signature and result type as translateCJMessageContent.
     */
    @POST
    Observable<TranslateResultBean> translateMessageContent(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into RatingResultBean.
     */
    @POST
    Observable<RatingResultBean> postChatGrade(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postChatHasGrade(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postChatSuggest(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Platform comes after cookie. The reply is decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> signOut(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @Body RequestBody body);

    /**
     * A POST with no body. The reply is decoded into ChatTeamResponse.
     */
    @POST
    Observable<ChatTeamResponse> getQuestionTypeListForChat(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * The reply is decoded into SmartRobotQuickQuestionBean.
     */
    @POST
    Observable<SmartRobotQuickQuestionBean> getRecommendIndMsgList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET that appends one query parameter named currencyType: a value of USD adds
     * currencyType=USD to the URL. Retrofit leaves the parameter out when the value is null.
     */
    @GET
    Observable<BaseNoResultResponse> updatePayoneerAuth(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Query("currencyType") String currencyType);

    /**
     * The reply is decoded into GetAlipayWechatQRCodeResponse.
     */
    @POST
    Observable<GetAlipayWechatQRCodeResponse> getAlipayOrWechatQRCode(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into GetCheckoutUrlResponse.
     */
    @POST
    Observable<GetCheckoutUrlResponse> getCheckoutPayUrl(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The declared type is a List, so the reply must be a top-level JSON array whose elements
     * decode into GetPaypalUrlResponse.
     */
    @POST
    Observable<List<GetPaypalUrlResponse>> getPaypalUrl(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into OrderStripePayResponse.
     */
    @POST
    Observable<OrderStripePayResponse> stripePay(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A POST with a body, while updatePayoneerAuth is a GET with one query parameter.
     */
    @POST
    Observable<BaseNoResultResponse> removePayoneerAuth(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> invoiceValid(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseObjectResponse.
     */
    @POST
    Observable<BaseObjectResponse> saveIOSSData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A POST with a query map and no body. Retrofit puts the map entries in the URL and sends an
     * empty request body.
     */
    @POST
    Observable<LazadaBrandDataBean> getLazadaBrandData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> map);

    /**
     * A GET with a query map. The reply is decoded into IOSSInfoByIdResponse.
     */
    @GET
    Observable<IOSSInfoByIdResponse> getIOSSInfoById(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> map);

    /**
     * Like getLazadaBrandData, a POST whose inputs travel in the query string, with an empty body.
     * checkShopeeCategoryUsefully posts a RequestBody instead.
     */
    @POST
    Observable<LazadaInputOptionBean> checkCategoryUsefully(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> map);

    /**
     * Returns BaseObjectResponse, the same type as updateMineIOSSProperty.
     */
    @POST
    Observable<BaseObjectResponse> deleteMineIOSS(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same signature and result type as deleteMineIOSS.
     */
    @POST
    Observable<BaseObjectResponse> updateMineIOSSProperty(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with a query map. The reply is decoded into EbaySpecialOptionListBean.
     */
    @GET
    Observable<EbaySpecialOptionListBean> checkEbayCategoryUsefully(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> map);

    /**
     * A GET with a query map. The reply is decoded into GetHomeZoneResponse.
     */
    @GET
    Observable<GetHomeZoneResponse> getHomeZone(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> map);

    /**
     * Referer and token only, with no cookie, like markBannerClick.
     */
    @POST
    Observable<BaseNoResultResponse> bannerBuriedPoint(@Header("Referer") String referer, @Header("token") String token, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into OrderShelvingInfoListResponse.
     */
    @POST
    Observable<OrderShelvingInfoListResponse> selectShelvingInfoList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A POST with no body, sharing ProductListMineStoreBean with postListAuthorizationMineShop.
     */
    @POST
    Observable<ProductListMineStoreBean> queryAllShops(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * A GET with a query map. The reply is decoded into ProductListEbayMethodsPojo.
     */
    @GET
    Observable<ProductListEbayMethodsPojo> getProductListEbayMethods(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Decodes into ProductReceiverCountryListBean, the class shared with getProductListEbayStation
     * and getProductReceiverCountry.
     */
    @POST
    Observable<ProductReceiverCountryListBean> selectSupplierCountryBySpu(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into PackMethodListBean.
     */
    @POST
    Observable<PackMethodListBean> queryPackMethodList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseObjectResponse.
     */
    @POST
    Observable<BaseObjectResponse> postEbayProductList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Declared as a GET, so the map argument is sent as query parameters, not as a request body.
     */
    @GET
    Observable<BaseNoResultResponse> postAuthWoocommerce(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> body);

    /**
     * A GET with a query map. The reply is decoded into VideoUploadAuthBean.
     */
    @GET
    Observable<VideoUploadAuthBean> getVideoUploadAuth(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> map);

    /**
     * The reply is decoded into VideoUrlResponse.
     */
    @POST
    Observable<VideoUrlResponse> getTempUrlByVideoId(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> piLiangCancelCollectionVideo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET whose map argument is encoded as query parameters.
     */
    @GET
    Observable<ProductDetailInfoResponse> getProductDetailInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> body);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> allSourceCount(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A POST with no body. The reply is decoded into MineSubscribeStatusBean.
     */
    @POST
    Observable<MineSubscribeStatusBean> getMineSubscribeStatus(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * Posts a body and decodes into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> changeMineSubscribeStatus(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ProductSkuListBean.
     */
    @POST
    Observable<ProductSkuListBean> pageList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> saveOrUpdateAppClient(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> saveOrUpdateUserIossOption(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Platform comes after cookie. The reply is decoded into MineSalesLevelResponse.
     */
    @POST
    Observable<MineSalesLevelResponse> getSalesLevel(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> queryCardTradePayStatus(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The body argument is named requestBody here, but it is still sent unchanged, like body
     * elsewhere.
     */
    @POST
    Observable<BaseNoResultResponse> changeLine(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postBindShopify(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * The reply is decoded into ChangeMemberResponse.
     */
    @POST
    Observable<ChangeMemberResponse> changeMember(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * A GET with no query. It shares IOSSCountryResponse with getEnableMineIossCountry, which
     * takes a query map.
     */
    @GET
    Observable<IOSSCountryResponse> getAllIossCountry(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * A GET with a query map, decoding into the same class as getAllIossCountry.
     */
    @GET
    Observable<IOSSCountryResponse> getEnableMineIossCountry(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> map);

    /**
     * A GET with a query map. The reply is decoded into MineIOSSInfoResponse.
     */
    @GET
    Observable<MineIOSSInfoResponse> getMineIossData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> map);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> changeAiReception(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * The reply is decoded into MineSubscribePushLishBean.
     */
    @POST
    Observable<MineSubscribePushLishBean> newGetPushListByUserId(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Shares SyncResponse with postSyncShop.
     */
    @POST
    Observable<SyncResponse> queryEbaySyncProgress(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> postActivatedMineShop(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * The reply is decoded into MineShopSourcingBeanResponse, which differs from the
     * MineShopSoucingBean of postAddMineShopSourcing.
     */
    @POST
    Observable<MineShopSourcingBeanResponse> postMineShopSourcing(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * The reply is decoded into MineShopSoucingBean.
     */
    @POST
    Observable<MineShopSoucingBean> postAddMineShopSourcing(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> postDeleteSourcing(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Decodes into ProductListingHistoryBean, not the ProductListHistoryBean of
     * postProductListHistory.
     */
    @POST
    Observable<ProductListingHistoryBean> postProductListingHistory(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> addViewBatch(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> addViewsArticle(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Decodes into the shared ProductStoreInventoryPojo class.
     */
    @POST
    Observable<ProductStoreInventoryPojo> getAreaInventoryInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> postAddProductToFulfillment(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * A general-purpose POST returning BaseObjectResponse, the counterpart of
     * normalPostRequestBody, which returns BaseResponse.
     */
    @POST
    Observable<BaseObjectResponse> postNormalRequest(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Decodes into NotifyAndVersion, the class shared with addReport and others.
     */
    @POST
    Observable<NotifyAndVersion> getNotifyAndVersion(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * The reply is decoded into GetDefaultMethodResponse.
     */
    @POST
    Observable<GetDefaultMethodResponse> getDefaultLogisticsPriority(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Decodes into NotifyAndVersion, while modifyDefaultLogisticsPriorityOptions returns
     * BaseNoResultResponse.
     */
    @POST
    Observable<NotifyAndVersion> modifyDefaultLogisticsPrioritySort(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> modifyDefaultLogisticsPriorityOptions(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * A GET whose map entries become query parameters. No body is sent.
     */
    @GET
    Observable<BaseNoResultResponse> saveWooAuthShop(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> map);

    /**
     * Platform comes after cookie. The reply is decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> removeConfig(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @Body RequestBody requestBody);

    /**
     * The reply is decoded into WhatsAppConnectResponse.
     */
    @POST
    Observable<WhatsAppConnectResponse> customerBindWhatsApp(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> customerUnbindWhatsApp(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * The reply is decoded into WhatsAppMaxResponse.
     */
    @POST
    Observable<WhatsAppMaxResponse> getWhatsAppMaxNum(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * The reply is decoded into WhatsAppResponse.
     */
    @POST
    Observable<WhatsAppResponse> getBindWhatsApp(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody requestBody);

    /**
     * A GET with no query. The reply is decoded into ServiceLargeLogoOss.
     */
    @GET
    Observable<ServiceLargeLogoOss> getShopLogo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * The reply is decoded into SupplierCreateResponse.
     */
    @POST
    Observable<SupplierCreateResponse> addChatUser(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> addConsultationNew(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares BaseCodeMsgResponse with updateForumUserSet.
     */
    @POST
    Observable<BaseCodeMsgResponse> addForumFeedback(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into AddCommentResultPojo, unlike addComment.
     */
    @POST
    Observable<AddCommentResultPojo> addProductComment(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into BaseStringStatusCodeResponse, used by no other method here.
     */
    @POST
    Observable<BaseStringStatusCodeResponse> addQuestionCount(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> applyServiceProduct(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The only method that sends an Authorization header in place of token. Retrofit passes the
     * value exactly as given, so any scheme prefix must already be part of the string.
     */
    @POST
    Observable<BaseNoResultResponse> buryingPointCenter(@Header("Referer") String referer, @Header("Authorization") String authorization, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> cancelCollectionVideo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> cancelShieldAccount(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Posts a RequestBody, unlike checkCategoryUsefully, which sends its inputs as query
     * parameters.
     */
    @POST
    Observable<ShopeeInputOptionBean> checkShopeeCategoryUsefully(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseNoResultResponse, while delConsultationNew returns ProductCommentEditResponse.
     */
    @POST
    Observable<BaseNoResultResponse> delConsultation(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into ProductCommentEditResponse, the same class as insertConsultationNew.
     */
    @POST
    Observable<ProductCommentEditResponse> delConsultationNew(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A POST with a query map and no body, with platform after cookie. Retrofit sends an empty
     * request body and puts the entries in the URL.
     */
    @POST
    Observable<BaseResponse> deleteInvoice(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> deleteNotifsNotification(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Sends only a Referer. It shares ForumLoginInfoBean with judgeTopicFollow.
     */
    @POST
    Observable<ForumLoginInfoBean> forumLogin(@Header("Referer") String referer, @Url String url, @Body RequestBody body);

    /**
     * Decodes into the shared ProductStoreInventoryPojo class.
     */
    @POST
    Observable<ProductStoreInventoryPojo> getAllWareHouseList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into WalletTransactionTradeTypeResponse.
     */
    @POST
    Observable<WalletTransactionTradeTypeResponse> getBillTradeType(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with a query map. The reply is decoded into EbayCategoryUPCBean.
     */
    @GET
    Observable<EbayCategoryUPCBean> getCategoryUPCInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Platform comes after cookie. The reply is decoded into WalletChargeBenefitResponse.
     */
    @POST
    Observable<WalletChargeBenefitResponse> getChargeBenefitysRate(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into OrderZFCJWarehouseCountryResponse.
     */
    @POST
    Observable<OrderZFCJWarehouseCountryResponse> getCountryByAreaId(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Sends only a Referer. The reply is decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> getEmailAuthCode(@Header("Referer") String referer, @Url String url, @Body RequestBody body);

    /**
     * Shares OrderZFFilterResponse with getFilterItemNew.
     */
    @POST
    Observable<OrderZFFilterResponse> getFilterItem(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same signature and result type as getFilterItem.
     */
    @POST
    Observable<OrderZFFilterResponse> getFilterItemNew(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ForumUserBlockResponse.
     */
    @POST
    Observable<ForumUserBlockResponse> getForumBlockList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ForumNotificationSettingBean.
     */
    @POST
    Observable<ForumNotificationSettingBean> getForumUserSet(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares GetFreightResponse with getProbablyNormalProductLogistic.
     */
    @POST
    Observable<GetFreightResponse> getFreight(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into GetFreightStepOneResponse.
     */
    @POST
    Observable<GetFreightStepOneResponse> getFreightStepOne(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into IndexAdvertiseResponse.
     */
    @POST
    Observable<IndexAdvertiseResponse> getIndexAdvertiseData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into PodCategoryResponse.
     */
    @POST
    Observable<PodCategoryResponse> getIndividuationCategoryInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into IndexNewRecommBean2, as postNewRecommendProductList2 does.
     */
    @POST
    Observable<IndexNewRecommBean2> getIndividuationProductInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with a query map and platform after cookie.
     */
    @GET
    Observable<InvoiceManagerResponse> getInvoiceManageData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * The reply is decoded into GetIossListResponse.
     */
    @POST
    Observable<GetIossListResponse> getIossList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into GetZFIossListResponse, not the GetIossListResponse of getIossList.
     */
    @POST
    Observable<GetZFIossListResponse> getIossListV3(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is declared as a plain String. The Retrofit instance therefore needs a converter
     * able to produce a String from this response.
     */
    @GET
    Observable<String> getLazadaMoneyRate(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * The reply is decoded into GetLogisticModeResponse.
     */
    @POST
    Observable<GetLogisticModeResponse> getLogisticsMode(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with no query. The reply is decoded into SourcingDayLimitBean.
     */
    @GET
    Observable<SourcingDayLimitBean> getMineDaySourcingLimit(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * A GET that adds one shopId query parameter; a null shopId leaves it out.
     * getMineWooShopCategory decodes into the same class but posts a body.
     */
    @GET
    Observable<MineShopCategoryBean> getMineShopCategory(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Query("shopId") String shopId);

    /**
     * The reply is decoded into ShopifyCollectionPojo.
     */
    @POST
    Observable<ShopifyCollectionPojo> getMineShopifyCollections(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A POST with no body. The reply is decoded into SubscribeMineTypeBean.
     */
    @POST
    Observable<SubscribeMineTypeBean> getMineSubscribeTypes(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * Posts a body and decodes into MineShopCategoryBean.
     */
    @POST
    Observable<MineShopCategoryBean> getMineWooShopCategory(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into GetOrderCommentResponse.
     */
    @POST
    Observable<GetOrderCommentResponse> getOrderComment(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into PayRepeatResponse.
     */
    @POST
    Observable<PayRepeatResponse> getPayRepeatResult(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into WalletPayoneerAuthAccountResponse.
     */
    @POST
    Observable<WalletPayoneerAuthAccountResponse> getPayoneerAuthAccountInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> getPayoneerAuthCode(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> getPayoneerSignInOrRegisterLink(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into GetFreightResponse, as getFreight does.
     */
    @POST
    Observable<GetFreightResponse> getProbablyNormalProductLogistic(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with no query, decoding into ProductDetailBean like getProductDetail. Every input must
     * be in the URL.
     */
    @GET
    Observable<ProductDetailBean> getProductDetailOss(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * The reply must be a top-level JSON array whose elements decode into ProcessTimeJson.
     */
    @GET
    Observable<List<ProcessTimeJson>> getProductDetailProcessTime(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * The reply is decoded into GetProductListResponse.
     */
    @POST
    Observable<GetProductListResponse> getProductListByIds(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with a query map. It shares ProductReceiverCountryListBean with two POST calls.
     */
    @GET
    Observable<ProductReceiverCountryListBean> getProductListEbayStation(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Platform is the first argument. The reply is decoded into SubscribeProduceBean.
     */
    @POST
    Observable<SubscribeProduceBean> getProductListPlus(@Header("platform") String platform, @Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into the shared ProductReceiverCountryListBean class.
     */
    @POST
    Observable<ProductReceiverCountryListBean> getProductReceiverCountry(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ProductShareBean.
     */
    @POST
    Observable<ProductShareBean> getProductShareUrl(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into the shared ProductStoreInventoryPojo class.
     */
    @POST
    Observable<ProductStoreInventoryPojo> getProductVariantStoreInventoryNew(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ProductMyResponse.
     */
    @POST
    Observable<ProductMyResponse> getProductWishlistData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into OrderZFRecheckResponse, not the ZFConfirmDetailRecheckResponse of
     * getRecheckOrderInfoV2.
     */
    @POST
    Observable<OrderZFRecheckResponse> getRecheckOrderInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseObjectResponse.
     */
    @POST
    Observable<BaseObjectResponse> getReportStateById(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with a query map. The reply is decoded into ResendAllResponse.
     */
    @GET
    Observable<ResendAllResponse> getResendCount(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Platform comes after cookie. The reply is decoded into SearchBanCategoryIds.
     */
    @POST
    Observable<SearchBanCategoryIds> getSearchBanCategoryIds(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into GetProductOvkResponse.
     */
    @POST
    Observable<GetProductOvkResponse> getSecretKey(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into GetServiceProductBatchResponse.
     */
    @POST
    Observable<GetServiceProductBatchResponse> getServiceProductBatchInfoResponse(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ServiceProductBillingDetailsResponse.
     */
    @POST
    Observable<ServiceProductBillingDetailsResponse> getServiceProductsBillingDetailData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ServiceProductRecordsDetailResponse.
     */
    @POST
    Observable<ServiceProductRecordsDetailResponse> getServiceProductsRecordsDetailData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ShipmentServiceProductResponse.
     */
    @POST
    Observable<ShipmentServiceProductResponse> getShipmentServiceProducts(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with a query map. The reply is decoded into LazadaTokenRemindResponse.
     */
    @GET
    Observable<LazadaTokenRemindResponse> getShopAuthReminder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * The reply is decoded into ShopeeMultiCategoryBean.
     */
    @POST
    Observable<ShopeeMultiCategoryBean> getShopeeCategoryData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with a query map. The reply is decoded into SourcingProdcutDetailBean.
     */
    @GET
    Observable<SourcingProdcutDetailBean> getSourcingProductDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * The reply is decoded into OrderZFCJWarehouseResponseNew.
     */
    @POST
    Observable<OrderZFCJWarehouseResponseNew> getStorehouseNew(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A POST with no body. The reply is plain BaseResponse.
     */
    @POST
    Observable<BaseResponse> getStripePublishKey(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * Platform is the first argument. The reply is decoded into GetSubjectListRequest.
     */
    @POST
    Observable<GetSubjectListRequest> getSubscribeList(@Header("platform") String platform, @Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into the shared ProductStoreInventoryPojo class.
     */
    @POST
    Observable<ProductStoreInventoryPojo> getSupplierArea(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into SupplierCategoryResponse.
     */
    @POST
    Observable<SupplierCategoryResponse> getSupplierCategory(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into SupplierInfoResponse.
     */
    @POST
    Observable<SupplierInfoResponse> getSupplierName(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into SupplierStoreInfoResponse.
     */
    @POST
    Observable<SupplierStoreInfoResponse> getSupplierStoreInfoById(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into OrderZFTipsListResponse.
     */
    @POST
    Observable<OrderZFTipsListResponse> getTipsListByType(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Platform comes after cookie, unlike getSubscribeList, where it comes first.
     */
    @POST
    Observable<UserSubscribeNewResponse> getUserSubscribeList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into WalletInfoResponse.
     */
    @POST
    Observable<WalletInfoResponse> getWalletInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into WalletPayoneerAuthResponse.
     */
    @POST
    Observable<WalletPayoneerAuthResponse> getWalletPayoneerAuthInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseObjectResponse.
     */
    @POST
    Observable<BaseObjectResponse> getWalletPayoneerAuthLink(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into WalletChargeAmountResponse.
     */
    @POST
    Observable<WalletChargeAmountResponse> getWalletRechargeAmount(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into WalletTransactionListResponse.
     */
    @POST
    Observable<WalletTransactionListResponse> getWalletTransactionHistoryListNew(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into CategoryInfoResponse.
     */
    @POST
    Observable<CategoryInfoResponse> getWishlistCategoryById(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into WishlistFavResponse.
     */
    @POST
    Observable<WishlistFavResponse> getWishlistFavList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> getWooAuthorUrl(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A POST with no body. The reply is decoded into PayCardIsEuropResponse.
     */
    @POST
    Observable<PayCardIsEuropResponse> isEuropeCard(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * A POST with no body, sharing ForumLoginInfoBean with forumLogin.
     */
    @POST
    Observable<ForumLoginInfoBean> judgeTopicFollow(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> modifyArticleData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> notifyServiceUploadVideoOK(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<ResponseBody> orderInvoiceExport(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A POST with no body. The reply is decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postAllMessageReadStatus(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * Shares MineAttentionTopicListBean with postMineAttentionTopicList.
     */
    @POST
    Observable<MineAttentionTopicListBean> postAllTopicList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Platform is the first argument. It shares AppsResponse with postInstall and postUninstall,
     * which send no platform header.
     */
    @POST
    Observable<AppsResponse> postApps(@Header("platform") String platform, @Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postAttentionPerson(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> postAuthAmazonURLLink(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into AuthShopifyUrlCallBackPojo.
     */
    @POST
    Observable<AuthShopifyUrlCallBackPojo> postAuthShopify(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into GetAuthUrlResponse.
     */
    @POST
    Observable<GetAuthUrlResponse> postAuthShopifyURLLink(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> postAuthWix(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into AuthorizationShopBean.
     */
    @POST
    Observable<AuthorizationShopBean> postAuthorizationMineShop(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postBindConnectPacket(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Sends only a Referer. The reply is decoded into ChatLoginBean.
     */
    @POST
    Observable<ChatLoginBean> postChatLogin(@Header("Referer") String referer, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into MoreCheapProductBean.
     */
    @POST
    Observable<MoreCheapProductBean> postCheapProductList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into MineConnectCJProductBean.
     */
    @POST
    Observable<MineConnectCJProductBean> postConnectCJProduct(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> postConnectTerraceProduct(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse, while postDisconnectCJProductPack returns BaseNoResultResponse.
     */
    @POST
    Observable<BaseResponse> postDisconnectCJProduct(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postDisconnectCJProductPack(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> postDoPod(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postEditMineAttentionTopicList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postEditPersonInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Platform comes after cookie. The reply is decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postEditProfile(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @Body RequestBody body);

    /**
     * Sends only a Referer. It shares LoginUserInfoBean with postGoogleLogin.
     */
    @POST
    Observable<LoginUserInfoBean> postFacebookLogin(@Header("Referer") String referer, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postForumLoginAttentionTopicList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into ForumAttentionTopicContentListBean, the class shared with postPersonArticleList
     * and postSingleForumData.
     */
    @POST
    Observable<ForumAttentionTopicContentListBean> postForumTopicContentList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A POST with no body. The reply is decoded into ForumTopicBean.
     */
    @POST
    Observable<ForumTopicBean> postForumTopicList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * Same shape and result type as postFacebookLogin.
     */
    @POST
    Observable<LoginUserInfoBean> postGoogleLogin(@Header("Referer") String referer, @Url String url, @Body RequestBody body);

    /**
     * Sends only a Referer. The reply is decoded into IndexHotCategoryListBean.
     */
    @POST
    Observable<IndexHotCategoryListBean> postHotCategoryList(@Header("Referer") String referer, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into IndexCheapProductBean.
     */
    @POST
    Observable<IndexCheapProductBean> postIndexCheapProduct(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into IndexNewProduceBean.
     */
    @POST
    Observable<IndexNewProduceBean> postIndexNewProduct(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Sends only a Referer. It decodes into IndexBannerHistoryBean, not the IndexBannerListBean of
     * postIndexBannerList.
     */
    @POST
    Observable<IndexBannerHistoryBean> postIndexOutBannerList(@Header("Referer") String referer, @Url String url, @Body RequestBody body);

    /**
     * A POST with no body. The reply is decoded into ForumIndustryListBean.
     */
    @POST
    Observable<ForumIndustryListBean> postIndustryList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * Shares ForumMineAttentionBean with postMineFansList.
     */
    @POST
    Observable<ForumMineAttentionBean> postMineAttentionList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into MineAttentionTopicListBean, as postAllTopicList does.
     */
    @POST
    Observable<MineAttentionTopicListBean> postMineAttentionTopicList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same signature and result type as postMineAttentionList.
     */
    @POST
    Observable<ForumMineAttentionBean> postMineFansList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Platform comes after cookie. The reply is decoded into UserInfoBean.
     */
    @POST
    Observable<UserInfoBean> postMineInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ForumMineMessageListBean.
     */
    @POST
    Observable<ForumMineMessageListBean> postMineMessageList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postMineSelectSubscribe(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A POST with no body. The reply is decoded into ForumUnReadMessageBean.
     */
    @POST
    Observable<ForumUnReadMessageBean> postMineUnReadForumMessageCount(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * The reply is decoded into MoreUSWareHourseProductBean.
     */
    @POST
    Observable<MoreUSWareHourseProductBean> postMoreWareProduct(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ConnectCheckedListResponse.
     */
    @POST
    Observable<ConnectCheckedListResponse> postPackageCheckedList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into the shared ForumAttentionTopicContentListBean class.
     */
    @POST
    Observable<ForumAttentionTopicContentListBean> postPersonArticleList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ForumPersonInfoBean.
     */
    @POST
    Observable<ForumPersonInfoBean> postPersonInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Sends only a Referer. The reply must be a top-level JSON array whose elements decode into
     * TranslateFreeBean.
     */
    @POST
    Observable<List<TranslateFreeBean>> postProductTranslateFree(@Header("Referer") String referer, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postReViewTicket(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @Multipart
    @POST
    Observable<ProductSearchPojo> postSearchSourcingPhoto(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Part MultipartBody.Part part);

    /**
     * The reply is decoded into TerraceStoreProductBean.
     */
    @POST
    Observable<TerraceStoreProductBean> postShopConnectProduct(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into MineStoreDisProductBean.
     */
    @POST
    Observable<MineStoreDisProductBean> postShopDisConnectProduct(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into MineStoreDisVariantBean.
     */
    @POST
    Observable<MineStoreDisVariantBean> postShopDisconnectProductDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into CJConnectVarianttBean.
     */
    @POST
    Observable<CJConnectVarianttBean> postShopProductDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into the shared ForumAttentionTopicContentListBean class.
     */
    @POST
    Observable<ForumAttentionTopicContentListBean> postSingleForumData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse, like the bodyless postAllMessageReadStatus.
     */
    @POST
    Observable<BaseNoResultResponse> postSingleMessageReadStatus(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares SyncResponse with queryEbaySyncProgress.
     */
    @POST
    Observable<SyncResponse> postSyncShop(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ConnectMethodResponse.
     */
    @POST
    Observable<ConnectMethodResponse> postTranslateInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into UnReadMessageCountBean.
     */
    @POST
    Observable<UnReadMessageCountBean> postUnReadMessageCount(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> pullShopProducts(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into SubscribeCategoryResponse.
     */
    @POST
    Observable<SubscribeCategoryResponse> queryAllOneLeverCategoryList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into GetReportResponse.
     */
    @POST
    Observable<GetReportResponse> queryAllReport(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with no query. The reply is decoded into QueryCogsResponse.
     */
    @GET
    Observable<QueryCogsResponse> queryCogs(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * The reply is decoded into QueryGetCjNotificationListResponse.
     */
    @POST
    Observable<QueryGetCjNotificationListResponse> queryGetCjnotificationList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with no query. The reply is decoded into MineShopBean.
     */
    @GET
    Observable<MineShopBean> queryMineAllShop(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * The reply is decoded into NotifsUpperApexResponse.
     */
    @POST
    Observable<NotifsUpperApexResponse> queryNoticeUpperApex(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The only method sending a language header and an explicit Content-Type header. Retrofit
     * treats a Content-Type header specially and uses it as the body's media type, in place of the
     * RequestBody's own. A malformed value makes Retrofit throw an IllegalArgumentException.
     */
    @POST
    Observable<CategoryListBean> queryOneLeverCategoryList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("language") String language, @Header("Content-Type") String contentType, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into QueryPlatformResponse.
     */
    @POST
    Observable<QueryPlatformResponse> queryPlatformAuthor(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into QueryPullProgressResponse.
     */
    @POST
    Observable<QueryPullProgressResponse> queryPullProgress(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into GetReportDetailResponse.
     */
    @POST
    Observable<GetReportDetailResponse> queryReportById(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> remindTicketPush(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> removeOrderInvalidProductV2(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> removeOrderUNPAY(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> saveOrUpdateUserPropertyInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseObjectResponse, while getOrderComment decodes into GetOrderCommentResponse.
     */
    @POST
    Observable<BaseObjectResponse> saveOrderComment(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into OrderZFShoppingCartCheckoutResponse, not the
     * OrderZFShoppingCartResponse of getShoppingCart.
     */
    @POST
    Observable<OrderZFShoppingCartCheckoutResponse> saveShoppingCart(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into UserUploadVideoListBean.
     */
    @POST
    Observable<UserUploadVideoListBean> selectUserUploadVideoList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> sendWalletWithdrawalVerifyVode(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ShopInfoResponse.
     */
    @POST
    Observable<ShopInfoResponse> shopInfos(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> submitReport(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<ResponseBody> supplierExport(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * A GET with a query map. The reply is decoded into TargetCountryIossResponse.
     */
    @GET
    Observable<TargetCountryIossResponse> targetCountryIoss(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> topicFollow(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into ConnectGetTranslateResponse.
     */
    @POST
    Observable<ConnectGetTranslateResponse> trialBySkuConnect(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Returns BaseResponse.
     */
    @POST
    Observable<BaseResponse> updateBlockForumUser(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse, while queryCogs decodes into QueryCogsResponse.
     */
    @POST
    Observable<BaseNoResultResponse> updateCogs(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares BaseCodeMsgResponse with addForumFeedback.
     */
    @POST
    Observable<BaseCodeMsgResponse> updateForumUserSet(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> updateNotifsRead(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Platform is the first argument here, whereas updateUserSubscribe puts it after cookie.
     */
    @POST
    Observable<BaseNoResultResponse> updatePushProductsCollect(@Header("platform") String platform, @Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> updateUnReadMessageStatus(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Platform comes after cookie. The reply is decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> updateUserSubscribe(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Url String url, @Body RequestBody body);

    /**
     * Shares UserTrackingTypeResponse with getUserTrackingType.
     */
    @POST
    Observable<UserTrackingTypeResponse> updateUserTrackingType(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> updateUserUploadVideo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into WalletReChargeResponse.
     */
    @POST
    Observable<WalletReChargeResponse> walletCharging(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The reply is decoded into WalletWithdrawalResponse.
     */
    @POST
    Observable<WalletWithdrawalResponse> walletWithdraw(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> forumForgetPassword(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse, like postApplyDeleteArticle.
     */
    @POST
    Observable<BaseNoResultResponse> postDeleteArticle(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same signature and result type as postDeleteArticle.
     */
    @POST
    Observable<BaseNoResultResponse> postApplyDeleteArticle(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> readMessage(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> updateMessageContent(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> postAuthShipstation(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decoded into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> updatePushProductsKanDeng(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Shares AppsResponse with postApps but sends no platform header.
     */
    @POST
    Observable<AppsResponse> postInstall(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same signature and result type as postInstall.
     */
    @POST
    Observable<AppsResponse> postUninstall(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);
}

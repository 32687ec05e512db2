/*
 * Declares a Retrofit service interface for order, cart, dispute, after-sales, order-import and
 * shop-sync requests; Retrofit builds the implementation at runtime from the annotations. Every
 * method takes the full endpoint in its @Url argument, so the Retrofit base URL is replaced by
 * whatever string the caller passes. Every method also sends Referer, token and cookie headers
 * taken from its first three arguments. Most methods POST a caller-built okhttp RequestBody and
 * let the registered converter decode the reply into the declared response class; six use GET with
 * query parameters instead. Results come back as RxJava 2 Observables, so the Retrofit instance
 * needs an RxJava 2 call adapter, and no request is sent until something subscribes.
 */
package com.cj.order.api;

import com.cj.order.dataCore.pojo.ASServiceOrderPayStatusResponse;
import com.cj.order.dataCore.pojo.AddCartForAppResponse;
import com.cj.order.dataCore.pojo.BuildOrderPayInfoPojo;
import com.cj.order.dataCore.pojo.CartConfirmBaseInfoResponse;
import com.cj.order.dataCore.pojo.CartConfirmBunldeDetailResponse;
import com.cj.order.dataCore.pojo.CartConfirmListResponse2;
import com.cj.order.dataCore.pojo.CartConfirmServiceFeeInfoResponse;
import com.cj.order.dataCore.pojo.CartCountResponse;
import com.cj.order.dataCore.pojo.CartInventoryDeductionResponse;
import com.cj.order.dataCore.pojo.CartOrderMyDefaultDeductionResponse;
import com.cj.order.dataCore.pojo.CartOrderSubmitResponse;
import com.cj.order.dataCore.pojo.CartPurchaseResponse;
import com.cj.order.dataCore.pojo.CartShippingAddressResponse;
import com.cj.order.dataCore.pojo.CheckListParentInfoResponse;
import com.cj.order.dataCore.pojo.DisputeInfo;
import com.cj.order.dataCore.pojo.DropshippingAllOrderResponse;
import com.cj.order.dataCore.pojo.DropshippingOrderCheckListResponse;
import com.cj.order.dataCore.pojo.DropshippingOtherOrderResponse;
import com.cj.order.dataCore.pojo.GetCountryByAreaIdResponse;
import com.cj.order.dataCore.pojo.GetCountryListResponse;
import com.cj.order.dataCore.pojo.GetOrderAddressResponse;
import com.cj.order.dataCore.pojo.GetOrderIOSSResponse;
import com.cj.order.dataCore.pojo.GetOrderLogisticsTrialNewResponse;
import com.cj.order.dataCore.pojo.GetOrderThirdListResponse;
import com.cj.order.dataCore.pojo.GetShippingMethodListResponse;
import com.cj.order.dataCore.pojo.GetSyncValidResponse;
import com.cj.order.dataCore.pojo.OpenDisputeBean;
import com.cj.order.dataCore.pojo.OrderAddressAndLogisticsRuleResponse;
import com.cj.order.dataCore.pojo.OrderConfirmDeductResponse;
import com.cj.order.dataCore.pojo.OrderDeductedResponse;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.OrderDropshippingDetailResponse;
import com.cj.order.dataCore.pojo.OrderDropshippingPayCheckResponse;
import com.cj.order.dataCore.pojo.OrderDropshippingProductDetailResponse;
import com.cj.order.dataCore.pojo.OrderDropshippingResponse;
import com.cj.order.dataCore.pojo.OrderDropshippingSuborderResponse;
import com.cj.order.dataCore.pojo.OrderImportAssignProductListResponse;
import com.cj.order.dataCore.pojo.OrderImportCheckInventoryResponse;
import com.cj.order.dataCore.pojo.OrderImportCheckRepeatResponse;
import com.cj.order.dataCore.pojo.OrderImportListResponse;
import com.cj.order.dataCore.pojo.OrderImportProductByVidsResponse;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.cj.order.dataCore.pojo.OrderLog;
import com.cj.order.dataCore.pojo.OrderLogNewResponse;
import com.cj.order.dataCore.pojo.OrderLogOMSResponse;
import com.cj.order.dataCore.pojo.OrderLogisticsResponse;
import com.cj.order.dataCore.pojo.OrderModifySkuResponse;
import com.cj.order.dataCore.pojo.OrderZFCartResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartCheckoutResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartResponse;
import com.cj.order.dataCore.pojo.OrderZFTipsListResponse;
import com.cj.order.dataCore.pojo.PodDetailResponse;
import com.cj.order.dataCore.pojo.PrePayOrderInfoResponse;
import com.cj.order.dataCore.pojo.PurchaseOrderStaticResponse;
import com.cj.order.dataCore.pojo.RefreshToCompleteResponse;
import com.cj.order.dataCore.pojo.RemoveSubmitOrderResponse;
import com.cj.order.dataCore.pojo.ServiceAmountInfoResponse;
import com.cj.order.dataCore.pojo.StatisticListCountResponse;
import com.cj.order.dataCore.pojo.UndeliverOrderInfoBean;
import com.cj.order.dataCore.pojo.UndeliveredCheckResponse;
import com.cj.order.dataCore.pojo.UpdateCartOrderAddressResponse;
import com.cj.order.dataCore.pojo.UpdateOrderAddressResponse;
import com.cj.order.dataCore.pojo.UpdateOrderClientAddressResponse;
import com.cj.order.dataCore.pojo.ValidateCartOrderSubmitResponse;
import com.cj.order.dataCore.pojo.WishlistFavResponse;
import com.cj.order.dataCore.pojo.ZFCartProductCheckResponse;
import com.cj.order.dataCore.pojo.base.BaseResultResponse;
import com.cj.order.dataCore.pojo.sync.OrderEnableShopPojo;
import com.cj.order.dataCore.pojo.sync.OrderSyncProgressPojo;

import io.reactivex.Observable;

import java.util.HashMap;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.pojo.GetDisputeDetailResponse;
import moudle.cj.common.dataCore.pojo.GetUnConnectProductResponse;
import moudle.cj.common.dataCore.pojo.QueryCogsResponse;
import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayInfoResponse;
import moudle.cj.common.dataCore.pojo.video.VideoUploadAuthBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface OrderApis {


    /**
     * POSTs the caller's body to the given URL and decodes the reply as OrderLog. getNewOrderLog
     * and queryOrderLogList further down use the same arguments but decode into
     * OrderLogNewResponse and OrderLogOMSResponse, so a caller that switches endpoints must switch
     * response handling too.
     */
    @POST
    Observable<OrderLog> getOrderLog(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Decodes into BaseResultResponse, the class shared by the after-sales calls, the dispute and
     * cleaning calls and several import calls. One result-handling path can therefore serve all of
     * them.
     */
    @POST
    Observable<BaseResultResponse> orderOutGoodsInfoOpt(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * This call and getPackDeductionInfo below decode into the same OrderDeductedResponse; only
     * the URL and the body the caller builds tell them apart.
     */
    @POST
    Observable<OrderDeductedResponse> getProductDeductionInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Shares its response class with getProductDeductionInfo, so a single handler can render
     * either result.
     */
    @POST
    Observable<OrderDeductedResponse> getPackDeductionInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Decodes the reply into OrderLogisticsResponse. No path is fixed on the annotation, so the
     * URL argument alone decides which server endpoint answers.
     */
    @POST
    Observable<OrderLogisticsResponse> getOrderLogisticsDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * The Content-Type sent is whatever the caller's RequestBody reports, because Retrofit takes
     * it from the body. Sending JSON therefore depends on the caller building the body with a JSON
     * media type.
     */
    @POST
    Observable<BuildOrderPayInfoPojo> getPayId(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Returns OrderAddressAndLogisticsRuleResponse decoded from the POST reply; the request shape
     * depends entirely on the caller's body.
     */
    @POST
    Observable<OrderAddressAndLogisticsRuleResponse> getOrderAddressAndLogisticsRuleList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Shares BaseNoResultResponse with many commands in this interface, so the subscriber sees
     * only the base reply fields, with no typed payload.
     */
    @POST
    Observable<BaseNoResultResponse> confirmDeduction(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Same header and body contract as the neighbouring commands; each subscription sends a new
     * POST, so subscribing twice sends the request twice.
     */
    @POST
    Observable<BaseNoResultResponse> creataParentAgainOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Decoded into BaseNoResultResponse like the calls around it; the URL argument picks the
     * endpoint.
     */
    @POST
    Observable<BaseNoResultResponse> notifyTakePacket(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * This call and the three OrderASService calls after it share BaseResultResponse and one
     * signature, so they differ only in the URL and body the caller supplies.
     */
    @POST
    Observable<BaseResultResponse> OrderASServiceCancelDispute(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Same contract as the other OrderASService commands; the refund details travel only in the
     * caller-built body.
     */
    @POST
    Observable<BaseResultResponse> OrderASServiceOrderRefund(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Shares signature and result type with the other OrderASService calls next to it.
     */
    @POST
    Observable<BaseResultResponse> OrderASServiceRefuseProposal(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Last of the four BaseResultResponse after-sales commands with identical parameters.
     */
    @POST
    Observable<BaseResultResponse> OrderASServiceReplyDispute(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Unlike the four calls above it, this one decodes into its own
     * ASServiceOrderPayStatusResponse class.
     */
    @POST
    Observable<ASServiceOrderPayStatusResponse> getASServiceOrderPayStatus(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Decodes into OrderDropshippingPayCheckResponse; the caller's body carries whatever
     * identifies the orders to check.
     */
    @POST
    Observable<OrderDropshippingPayCheckResponse> cjOrderInventoryCheck(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * A GET: shipmentsId is URL-encoded and appended as a query parameter, joined with '&' if the
     * URL argument already has a query string. If shipmentsId is null, Retrofit leaves the
     * parameter out and the request still goes out without it.
     */
    @GET
    Observable<CheckListParentInfoResponse> getDropshippingSubOrderParentInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Query("shipmentsId") String shipmentsId);

    /**
     * This call, getEnableShops and startSyncOrder are separate requests that share no state here.
     * Any order between them, such as starting a sync and then polling its progress, is up to the
     * caller.
     */
    @POST
    Observable<OrderSyncProgressPojo> getSyncOrderProgress(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Decodes into OrderEnableShopPojo from the sync pojo package, like getSyncOrderProgress
     * above.
     */
    @POST
    Observable<OrderEnableShopPojo> getEnableShops(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Returns BaseNoResultResponse, so the reply carries no typed progress; progress comes only
     * from getSyncOrderProgress.
     */
    @POST
    Observable<BaseNoResultResponse> startSyncOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * POST whose reply is decoded straight into DisputeInfo rather than into a base wrapper class.
     */
    @POST
    Observable<DisputeInfo> getDisputeInfoById(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * This call and batchSelected share one signature and result type; the URL and body decide the
     * effect.
     */
    @POST
    Observable<BaseNoResultResponse> batchCancelSelected(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Paired with batchCancelSelected above; both decode into BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> batchSelected(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * This call and getOrderIOSSList both decode into GetOrderIOSSResponse, so the same list
     * handling can read either reply.
     */
    @POST
    Observable<GetOrderIOSSResponse> createManuallyIossList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Shares its response class with createManuallyIossList above.
     */
    @POST
    Observable<GetOrderIOSSResponse> getOrderIOSSList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Decodes into BaseNoResultResponse; the body names what is removed.
     */
    @POST
    Observable<BaseNoResultResponse> deleteCartInvalidProductType(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Command-style POST whose reply holds only the base response fields.
     */
    @POST
    Observable<BaseNoResultResponse> invoiceValid(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Same contract as the other BaseNoResultResponse commands; the caller's body names the packet
     * product.
     */
    @POST
    Observable<BaseNoResultResponse> removePacketProduct(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * This call and cancelChildOrder are the only two in the interface that decode into
     * BaseObjectResponse.
     */
    @POST
    Observable<BaseObjectResponse> addSkuList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * POST with a BaseNoResultResponse reply, like the wishlist commands in the cart section.
     */
    @POST
    Observable<BaseNoResultResponse> collectProduct(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * This call and modifyOrderSku decode into the same OrderModifySkuResponse, so a check result
     * and a modify result can go through one handler.
     */
    @POST
    Observable<OrderModifySkuResponse> checkSku(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Shares OrderModifySkuResponse with checkSku above; only the URL and body differ.
     */
    @POST
    Observable<OrderModifySkuResponse> modifyOrderSku(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Decodes into BaseObjectResponse, the same class as addSkuList.
     */
    @POST
    Observable<BaseObjectResponse> cancelChildOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Returns BaseResultResponse, while the next call, which also acts on shipment orders, returns
     * BaseNoResultResponse; handlers for the two are not interchangeable.
     */
    @POST
    Observable<BaseResultResponse> deleteShipmentsOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Decodes into BaseNoResultResponse; the body names which order leaves which shipment order.
     */
    @POST
    Observable<BaseNoResultResponse> removeOrderInShipmentsOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * BaseResultResponse reply, the same class as dropshippingCleanOrder below.
     */
    @POST
    Observable<BaseResultResponse> continueOrderAll(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Shares BaseResultResponse with continueOrderAll above.
     */
    @POST
    Observable<BaseResultResponse> dropshippingCleanOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Command POST with a BaseNoResultResponse reply.
     */
    @POST
    Observable<BaseNoResultResponse> dropshippingRemovePack(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    @POST()
    Observable<PodDetailResponse> getPodDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * GET that appends videoId as a URL-encoded query parameter; a null videoId is left out rather
     * than sent empty.
     */
    @GET
    Observable<VideoPlayInfoResponse> getVideoPlayUrl(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Query("videoId") String videoId);

    /**
     * Each map entry becomes a query parameter, in HashMap iteration order rather than insertion
     * order. An empty map adds nothing. A null map, or a null key or value in it, makes Retrofit
     * throw IllegalArgumentException.
     */
    @GET
    Observable<VideoUploadAuthBean> getVideoUploadAuth(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @QueryMap HashMap<String, String> params);

    /**
     * This call and statisticListCountAll decode into the same StatisticListCountResponse; the URL
     * and body select the scope.
     */
    @POST
    Observable<StatisticListCountResponse> statisticListCount(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Shares its response class with statisticListCount, so one counter-display path can consume
     * either.
     */
    @POST
    Observable<StatisticListCountResponse> statisticListCountAll(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into PurchaseOrderStaticResponse, a different class from the two statistic-count
     * calls above.
     */
    @POST
    Observable<PurchaseOrderStaticResponse> statisticOrderInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * The reply is decoded into OpenDisputeBean rather than a base response class.
     */
    @POST
    Observable<OpenDisputeBean> openDispute(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Returns GetDisputeDetailResponse from the common module, so changes to that class affect
     * other modules that use it.
     */
    @POST()
    Observable<GetDisputeDetailResponse> getDisputeDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);


    // ===========购物车 start===========

    @POST
    Observable<OrderZFShoppingCartResponse> getShoppingCart(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Returns OrderZFShoppingCartCheckoutResponse, a different class from the one getShoppingCart
     * decodes, so save and fetch replies need separate handling.
     */
    @POST
    Observable<OrderZFShoppingCartCheckoutResponse> saveShoppingCart(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * This call, editShoppingCart and deleteShopCart all reply with BaseNoResultResponse; after
     * one of them a caller that wants current cart contents has to fetch the cart again.
     */
    @POST
    Observable<BaseNoResultResponse> chooseShopCart(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Shares the BaseNoResultResponse reply of the cart-edit calls around it.
     */
    @POST
    Observable<BaseNoResultResponse> editShoppingCart(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Cart-edit POST with a BaseNoResultResponse reply.
     */
    @POST
    Observable<BaseNoResultResponse> deleteShopCart(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into OrderZFTipsListResponse; which kind of tips comes back is set by the caller's
     * body.
     */
    @POST
    Observable<OrderZFTipsListResponse> getTipsListByType(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Reply is decoded into ZFCartProductCheckResponse; nothing here ties it to a later submit, so
     * callers must run it in the order they need.
     */
    @POST
    Observable<ZFCartProductCheckResponse> checkPlaceOrderProductInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Wishlist command with a BaseNoResultResponse reply, the same class as collectProduct.
     */
    @POST
    Observable<BaseNoResultResponse> cancelCollectProductWishlist(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into WishlistFavResponse; paging or filtering can only go in the caller's body.
     */
    @POST
    Observable<WishlistFavResponse> getWishlistFavList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Command POST with a BaseNoResultResponse reply, like the other wishlist calls.
     */
    @POST
    Observable<BaseNoResultResponse> shouCangDuoGeShangPin(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into ValidateCartOrderSubmitResponse. It is a separate request from submitCartOrder,
     * so any check-before-submit sequence has to be enforced by the caller.
     */
    @POST
    Observable<ValidateCartOrderSubmitResponse> validateCartOrderSubmit(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Returns the plain BaseResponse class, unlike deleteCartInvalidProductType, which returns
     * BaseNoResultResponse.
     */
    @POST
    Observable<BaseResponse> deleteInvalidProduct(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into OrderZFCartResponse, a different class from getShoppingCart's
     * OrderZFShoppingCartResponse, so switching between the two calls means switching parsers.
     */
    @POST
    Observable<OrderZFCartResponse> getShoppingCartV2(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into CartPurchaseResponse from the caller's POST body.
     */
    @POST
    Observable<CartPurchaseResponse> getCartPurchaseOrderList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    // ===========购物车 end===========


    // ===========dropShipping订单管理 start===========

    @POST
    Observable<AddCartForAppResponse> addCart4App(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Reply decoded into RemoveSubmitOrderResponse.
     */
    @POST
    Observable<RemoveSubmitOrderResponse> removeCantSubmitOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into GetSyncValidResponse despite acting on the cart; handlers must read that class.
     */
    @POST
    Observable<GetSyncValidResponse> removeInShippingCart(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Returns CartOrderSubmitResponse; as an Observable it sends one POST per subscription, so
     * resubscribing after an error sends the submit again.
     */
    @POST
    Observable<CartOrderSubmitResponse> submitCartOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into PrePayOrderInfoResponse from the POST reply.
     */
    @POST
    Observable<PrePayOrderInfoResponse> getPrePayOrderInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Reply decoded into RefreshToCompleteResponse.
     */
    @POST
    Observable<RefreshToCompleteResponse> refreshToCompleted(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into CartCountResponse; the count comes from the server on each call, not from any
     * local cache.
     */
    @POST
    Observable<CartCountResponse> getCartProductCount(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Reply decoded into CartShippingAddressResponse.
     */
    @POST
    Observable<CartShippingAddressResponse> getCartShippingAddress(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into UpdateCartOrderAddressResponse; the new address travels only in the caller's
     * body.
     */
    @POST
    Observable<UpdateCartOrderAddressResponse> updateCartOrderAddressInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Returns CartConfirmBaseInfoResponse, while getCartOrderConfimeData below returns
     * CartConfirmListResponse2, so the two confirm-page calls need different parsers.
     */
    @POST
    Observable<CartConfirmBaseInfoResponse> getCartOrderConfimeBasicData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into CartConfirmListResponse2; the method names keep their spelling, so callers must
     * match it exactly.
     */
    @POST
    Observable<CartConfirmListResponse2> getCartOrderConfimeData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Reply decoded into CartConfirmBunldeDetailResponse, class name spelled as it stands.
     */
    @POST
    Observable<CartConfirmBunldeDetailResponse> getCartConfirmBundleDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into CartConfirmServiceFeeInfoResponse.
     */
    @POST
    Observable<CartConfirmServiceFeeInfoResponse> getCartConfirmServiceFeeDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Reply decoded into CartInventoryDeductionResponse.
     */
    @POST
    Observable<CartInventoryDeductionResponse> getCartInventoryDeductionListData(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into UpdateOrderClientAddressResponse.
     */
    @POST
    Observable<UpdateOrderClientAddressResponse> updateOrderClientInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);


    // ===========dropShipping订单管理 end===========

    @POST
    Observable<OrderDropshippingResponse> queryShipmentsOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Header("platform") String platform, @Header("version") String version, @Url String url, @Body RequestBody params);

    @POST()
    Observable<OrderDropshippingSuborderResponse> getShipmentsOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into ServiceAmountInfoResponse.
     */
    @POST
    Observable<ServiceAmountInfoResponse> getServiceAmountInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Reply decoded into OrderDropshippingDetailResponse.
     */
    @POST
    Observable<OrderDropshippingDetailResponse> getDropshippingOrderDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into OrderDropshippingProductDetailResponse, despite the shorter method name.
     */
    @POST
    Observable<OrderDropshippingProductDetailResponse> getOrderView(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * GET whose map values are Objects: Retrofit turns each value into a string with the
     * converter's string conversion, by default toString(). A nested object therefore reaches the
     * server as its toString() text. Null maps, keys or values throw IllegalArgumentException.
     */
    @GET
    Observable<OrderDetailResponse> getOrderDetail(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, Object> params);

    /**
     * Decodes into DropshippingAllOrderResponse; which list is returned is set by the caller's
     * body.
     */
    @POST
    Observable<DropshippingAllOrderResponse> getDropshippingOrderAllOrPayment(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Returns plain BaseResponse, so any returned address has to be read from that base class's
     * fields.
     */
    @POST
    Observable<BaseResponse> getInvoicePdfOssUrl(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Reply decoded into DropshippingOtherOrderResponse.
     */
    @POST
    Observable<DropshippingOtherOrderResponse> getDropshippingOrderOther(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into DropshippingOrderCheckListResponse.
     */
    @POST
    Observable<DropshippingOrderCheckListResponse> getDropshippingSubOrderList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    @POST
    Observable<ToDoDisputeResponse.DataBean> getDispute(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Header("platform") String platform, @Header("version") String version, @Url String url, @Body RequestBody params);

    /**
     * Outer-wrapper counterpart of getDispute, with the same seven arguments.
     */
    @POST
    Observable<ToDoDisputeResponse> getDisputeNew(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Header("platform") String platform, @Header("version") String version, @Url String url, @Body RequestBody params);

    /**
     * GET with no body and no query parameters, so the URL argument must carry everything the
     * server needs.
     */
    @GET
    Observable<QueryCogsResponse> queryCogs(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);

    /**
     * This call and postUndeliverOrderByType decode into the same UndeliverOrderInfoBean.
     */
    @POST
    Observable<UndeliverOrderInfoBean> getCjOrderResend(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Shares UndeliverOrderInfoBean with getCjOrderResend above.
     */
    @POST
    Observable<UndeliverOrderInfoBean> postUndeliverOrderByType(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Command POST with a BaseNoResultResponse reply.
     */
    @POST
    Observable<BaseNoResultResponse> saveUndeliverOrderAddress(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into GetOrderLogisticsTrialNewResponse.
     */
    @POST
    Observable<GetOrderLogisticsTrialNewResponse> getOrderLogisticsTrial(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Returns BaseResultResponse, like the other dispute commands.
     */
    @POST
    Observable<BaseResultResponse> newDisputeOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * The reply is decoded into UpdateOrderAddressResponse, the class named here.
     */
    @POST
    Observable<UpdateOrderAddressResponse> manualCreateOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Decodes into OrderLogNewResponse.
     */
    @POST
    Observable<OrderLogNewResponse> getNewOrderLog(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Reply decoded into OrderLogOMSResponse.
     */
    @POST
    Observable<OrderLogOMSResponse> queryOrderLogList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String loginCookie, @Url String url, @Body RequestBody params);

    /**
     * Multi-line form of the same five-argument signature; decodes into GetOrderAddressResponse.
     */
    @POST()
    Observable<GetOrderAddressResponse> OrderASServiceGetOrderAddress(@Header("Referer") String referer,
                                                                      @Header("token") String token,
                                                                      @Header("cookie") String cookie,
                                                                      @Url String url,
                                                                      @Body RequestBody info);


    /**
     * Returns BaseResultResponse like the other after-sales commands; the method name is used
     * exactly as spelled.
     */
    @POST()
    Observable<BaseResultResponse> orderASServiceaAreeReissueOrder(@Header("Referer") String referer,
                                                                   @Header("token") String token,
                                                                   @Header("cookie") String cookie,
                                                                   @Url String url,
                                                                   @Body RequestBody info);

    /**
     * Decodes into GetShippingMethodListResponse.
     */
    @POST()
    Observable<GetShippingMethodListResponse> getShippingMethodList(@Header("Referer") String referer,
                                                                     @Header("token") String token,
                                                                     @Header("cookie") String cookie,
                                                                     @Url String url,
                                                                     @Body RequestBody info);

    /**
     * Reply decoded into UndeliveredCheckResponse.
     */
    @POST
    Observable<UndeliveredCheckResponse> getUpdateInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Decodes into GetOrderThirdListResponse.
     */
    @POST
    Observable<GetOrderThirdListResponse> getOrderThirdList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    // ============ dropshipping 导单 /============

    @POST
    Observable<GetCountryListResponse> getImportCountryList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Command POST with a BaseNoResultResponse reply.
     */
    @POST
    Observable<BaseNoResultResponse> orderImportSubmitOrders(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * The only import call that also sends platform and version headers.
     */
    @POST
    Observable<OrderImportQueryOrderResponse> orderImportQueryOrders(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("version") String version, @Url String url, @Body RequestBody info);

    /**
     * Decodes into OrderImportCheckRepeatResponse; it is a separate request from
     * orderImportSubmitOrders, so the caller decides whether it runs first.
     */
    @POST
    Observable<OrderImportCheckRepeatResponse> orderImportRepeatVerification(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Reply decoded into OrderImportCheckInventoryResponse.
     */
    @POST
    Observable<OrderImportCheckInventoryResponse> orderImportCheckInventory(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Returns plain BaseResponse.
     */
    @POST
    Observable<BaseResponse> getOrderTrackInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * This call and the next two share BaseResultResponse and one signature.
     */
    @POST
    Observable<BaseResultResponse> orderImportUpOrderNote(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Same contract as orderImportUpOrderNote; the method name is spelled as it stands.
     */
    @POST
    Observable<BaseResultResponse> orderImportUpOrderLogisics(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * BaseResultResponse reply, like the two calls above it.
     */
    @POST
    Observable<BaseResultResponse> orderImportGetNewestOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Command POST with a BaseNoResultResponse reply.
     */
    @POST
    Observable<BaseNoResultResponse> restoreBatch(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * This call and addOrderBatchToRecover both return plain BaseResponse.
     */
    @POST
    Observable<BaseResponse> validateOrderExpired(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Shares BaseResponse with validateOrderExpired.
     */
    @POST
    Observable<BaseResponse> addOrderBatchToRecover(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Decodes into GetCountryByAreaIdResponse.
     */
    @POST
    Observable<GetCountryByAreaIdResponse> getCountryByAreaId(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * This call and the next two decode into OrderImportListResponse; only the URL and body choose
     * the list.
     */
    @POST
    Observable<OrderImportListResponse> getTrashOrderList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Same response class as the trash and completed list calls.
     */
    @POST
    Observable<OrderImportListResponse> getInCompletedOrderList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Third of the calls sharing OrderImportListResponse.
     */
    @POST
    Observable<OrderImportListResponse> getCompletedOrderList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Decodes into OrderImportProductByVidsResponse.
     */
    @POST
    Observable<OrderImportProductByVidsResponse> getProductListByVids(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Reply decoded into OrderImportAssignProductListResponse.
     */
    @POST
    Observable<OrderImportAssignProductListResponse> getAssignProductList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * GET with an Object-valued query map. Values are stringified like getOrderDetail's, and null
     * maps, keys or values throw IllegalArgumentException.
     */
    @GET
    Observable<GetUnConnectProductResponse> unConnectProducts(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @QueryMap HashMap<String, Object> params);

    /**
     * Decodes into CartOrderMyDefaultDeductionResponse.
     */
    @POST
    Observable<CartOrderMyDefaultDeductionResponse> getMyDefaultInventoryDeductionByOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Reply decoded into OrderConfirmDeductResponse.
     */
    @POST
    Observable<OrderConfirmDeductResponse> listMyInventoryDeductionNew(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);

    /**
     * Command POST with a BaseNoResultResponse reply.
     */
    @POST
    Observable<BaseNoResultResponse> cancelDropshippingParentOrder(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody info);
}

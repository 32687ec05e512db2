/*
 * Wraps the app's order, cart, dispute, order-import, order-sync, wishlist and video HTTP calls
 * behind one lazily created instance. Each request method reads the two token values from
 * Constants, resolves its relative path through getWholeUrl, turns its arguments into a request
 * body and passes everything to the matching OrderApis method. It returns that Observable as
 * given, with no scheduler, retry or error handling added here, so the caller decides threading
 * and subscription. The static Application, the single OrderApis built in the constructor and one
 * shared Gson are the only state. init must run before the first getInstance, because the
 * constructor reads the Application exactly once.
 */
package com.cj.order.api;

import android.app.Application;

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
import com.cj.order.dataCore.pojo.CreateOrderBean;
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
import com.cj.order.dataCore.pojo.OrderZFCheckRequest;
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
import com.cj.order.dataCore.pojo.UndeliveredRequest;
import com.cj.order.dataCore.pojo.UpdateCartOrderAddressResponse;
import com.cj.order.dataCore.pojo.UpdateOrderAddressResponse;
import com.cj.order.dataCore.pojo.UpdateOrderClientAddressResponse;
import com.cj.order.dataCore.pojo.ValidateCartOrderSubmitResponse;
import com.cj.order.dataCore.pojo.WishlistFavResponse;
import com.cj.order.dataCore.pojo.ZFCartProductCheckResponse;
import com.cj.order.dataCore.pojo.base.BaseResultResponse;
import com.cj.order.dataCore.pojo.sync.OrderEnableShopPojo;
import com.cj.order.dataCore.pojo.sync.OrderSyncProgressPojo;
import com.cj.order.dataCore.request.AssignProductListRequest;
import com.cj.order.dataCore.request.ManualCreateOrderRequest;
import com.cj.order.dataCore.request.OrderDropshippingPayRemovePackRequest;
import com.cj.order.dataCore.request.OrderImportListRequest;
import com.cj.order.dataCore.request.OrderModifySkuRequest;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.Constants;
import moudle.cj.common.base.http.BaseApiModel;
import moudle.cj.common.base.http.CommonApiInitHelper;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.GetDisputeDetailResponse;
import moudle.cj.common.dataCore.pojo.GetUnConnectProductResponse;
import moudle.cj.common.dataCore.pojo.QueryCogsResponse;
import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayInfoResponse;
import moudle.cj.common.dataCore.pojo.video.VideoUploadAuthBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Order API model: one Retrofit client for OrderApis. Each method fills in the headers the
 * interface declares, the full URL (BaseApiModel.getWholeUrl) and the request body.
 */
public class OrderModel extends BaseApiModel {

    /**
     * Sent as the first header argument of every request in this class. Because there is one
     * constant, changing it changes the referer of all calls at once.
     */
    private static final String REFERER = "https://android-client.shop.example/";
    /**
     * Only four calls send it, each together with Constants.getLocalVersionName(): getDispute,
     * getDisputeNew, orderImportQueryOrders and queryShipmentsOrder. All other calls send only the
     * referer and the two tokens.
     */
    private static final String PLATFORM = "android";
    /**
     * Shared by jsonBody and every method that serializes a request object or list. Gson instances
     * are thread-safe, so callers on different threads can use it at the same time. With default
     * settings it omits null fields, so a request object whose field is null sends no key for it
     * rather than "key": null.
     */
    private static final Gson GSON = new Gson();
    /**
     * Written only by init and read by the constructor and getAppApplication. Until init runs it
     * is null.
     */
    private static Application application;
    /**
     * Assigned at most once, inside getInstance under the class lock. It is never cleared, so
     * every caller works with this one object for the life of the process.
     */
    private static OrderModel instance;
    /**
     * Created once in the constructor and final. Every request in this class goes through this
     * single OrderApis object. The URL is an argument of each call rather than fixed per interface
     * method, which is what lets one interface method serve several paths further down.
     */
    private final OrderApis apis;

    private OrderModel() {
        // Reads the static application at construction time only. If getInstance runs before init,
        // whatever is null at that moment is what provideApiModel receives. A later init does not
        // rebuild apis, because the instance is never recreated.
        apis = CommonApiInitHelper.getCommonApiInitHelper().provideApiModel(OrderApis.class, application);
    }

    /** Called by the Application in onCreate, before the first request. */
    public static void init(Application app) {
        // Only stores the reference and creates no instance. Calling it again before the first
        // getInstance replaces the stored Application. Calling it after getInstance still updates
        // what getAppApplication returns, but not the already built apis.
        application = app;
    }

    /**
     * The synchronized modifier makes the null check and the creation one atomic step. Two threads
     * making the first call therefore get the same object, not two instances with separate apis.
     * The cost is that every call, not only the first, takes the class lock.
     */
    public static synchronized OrderModel getInstance() {
        if (instance == null) {
            instance = new OrderModel();
        }
        return instance;
    }

    /**
     * Returns exactly what init stored, so it is null before init and after that the last
     * Application passed in.
     */
    public static Application getAppApplication() {
        return application;
    }

    /** Plain JSON body, for requests whose caller already builds the "data" envelope. */
    private static RequestBody jsonBody(Object body) {
        // Gson output is used directly as the UTF-8 JSON body. For example, a map holding page=1
        // becomes the body {"page":1} with no extra wrapping, unlike the getJsonDataBody calls.
        // The params map itself is serialized, not copied first, so its contents at this moment
        // are what get sent.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GSON.toJson(body));
    }

    public Observable<AddCartForAppResponse> addCart4App(Map<?, ?> params) {
        // Shows the pattern most methods follow. The token arguments are read from Constants when
        // this method runs, and new HashMap<>(params) makes a shallow copy of the caller's map.
        // That copy is what getJsonDataBody receives, so adding keys to the caller's map
        // afterwards does not change it, but mutable values inside it are shared.
        return apis.addCart4App(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/shoppingCart/addCart4App"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResponse> addOrderBatchToRecover(Map<?, ?> params) {
        // Same map-copy body form as addCart4App. The path goes to the order/importOrder service,
        // the group shared by the import, trash and restore calls below.
        return apis.addOrderBatchToRecover(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/addOrderBatchToRecover"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseObjectResponse> addSkuList(Map<?, ?> params) {
        return apis.addSkuList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/addSkuList"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> batchCancelSelected(Map<?, ?> params) {
        // Targets the cjorder-web/zf/cart group together with editShoppingCart, saveShoppingCart
        // and getShoppingCart. batchSelected just below targets the shoppingCart group instead, so
        // the two selection calls hit different services.
        return apis.batchCancelSelected(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/cart/cancelSelected"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> batchSelected(Map<?, ?> params) {
        return apis.batchSelected(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/shoppingCart/batchSelected"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseObjectResponse> cancelChildOrder(Map<?, ?> params) {
        return apis.cancelChildOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/cancelChildOrder"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> cancelCollectProductWishlist(String json) {
        // The caller's JSON string goes to getJsonDataBody unchanged, with no Gson step here. The
        // string must already be valid JSON in the shape this endpoint expects.
        return apis.cancelCollectProductWishlist(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/myProduct/cancelCollect"), getJsonDataBody(json));
    }

    public Observable<BaseNoResultResponse> cancelParentOrder(Map<?, ?> params) {
        // The public name differs from the interface method cancelDropshippingParentOrder. When
        // tracing this call into OrderApis, search by that name or by the path, not by
        // cancelParentOrder.
        return apis.cancelDropshippingParentOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/cancelParentOrder"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<ZFCartProductCheckResponse> checkPlaceOrderProductInfo(OrderZFCheckRequest request) {
        // The request object is first turned into a JSON string by the shared Gson and then passed
        // to the String form of getJsonDataBody. Null fields of the request are left out of that
        // string.
        return apis.checkPlaceOrderProductInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/shoppingCart/checkPlaceOrderProductInfo"), getJsonDataBody(GSON.toJson(request)));
    }

    public Observable<OrderModifySkuResponse> checkSku(Map<?, ?> params) {
        // Map-copy body to order-center/shipments. It returns OrderModifySkuResponse, the same
        // type as modifyOrderSku, so both calls' results can be handled by the same code.
        return apis.checkSku(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/checkSku"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> chooseShopCart(Map<?, ?> params) {
        return apis.chooseShopCart(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/shoppingCart/chooseShopCart"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderDropshippingPayCheckResponse> cjOrderInventoryCheck(Map<?, ?> params) {
        return apis.cjOrderInventoryCheck(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/cjOrderInventoryCheck"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> collectProduct(Map<?, ?> params) {
        // Single collect call. The batch variant further down sends to the collectBatch path and
        // cancelCollectProductWishlist sends to cancelCollect, so all three share the
        // product-api/myProduct group.
        return apis.collectProduct(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/myProduct/collect"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> confirmDeduction(Map<?, ?> params) {
        // Paired with confirmDeductionV2 just below. Both go through the same interface method and
        // differ only in the path string.
        return apis.confirmDeduction(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/inventoryDeduction/confirmDeduction"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> confirmDeductionV2(Map<?, ?> params) {
        // Reuses apis.confirmDeduction and only swaps the path to confirmDeductionV2. This works
        // because the URL is a per-call argument. Both versions therefore share the declared
        // headers and the BaseNoResultResponse type, and changing that interface method affects
        // both.
        return apis.confirmDeduction(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/inventoryDeduction/confirmDeductionV2"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResultResponse> continueOrderAll() {
        // A raw, empty HashMap is passed, so the body carries no parameters of its own. The
        // request still sends the referer and both tokens, which are all the server gets to
        // identify the user here.
        return apis.continueOrderAll(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/continueOrderAll"), getJsonDataBody(new HashMap()));
    }

    public Observable<BaseNoResultResponse> creataParentAgainOrder(Map<?, ?> params) {
        // Map-copy body to order-center/shipments. The method name matches the path segment
        // exactly, so the path can be found by searching for the name.
        return apis.creataParentAgainOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/creataParentAgainOrder"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<GetOrderIOSSResponse> createManuallyIossList(Map<?, ?> params) {
        // Shares GetOrderIOSSResponse with getOrderIOSSList further down. Both go to the
        // cj-logistics-rule/ioss group but through different interface methods.
        return apis.createManuallyIossList(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/createManuallyIossList"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> deleteCartInvalidProductType(Map<?, ?> params) {
        return apis.deleteCartInvalidProductType(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/shoppingCart/deleteCartInvalidProductType"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResponse> deleteInvalidProductCart(Map<?, ?> params) {
        // The public name deleteInvalidProductCart maps to the interface method
        // deleteInvalidProduct and returns the broader BaseResponse, unlike
        // deleteCartInvalidProductType above, which returns BaseNoResultResponse.
        return apis.deleteInvalidProduct(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/shoppingCart/deleteInvalidProductCart"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResultResponse> deleteShipmentsOrder(Map<?, ?> params) {
        return apis.deleteShipmentsOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/deleteShipmentsOrder"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> deleteShopCart(Map<?, ?> params) {
        return apis.deleteShopCart(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/shoppingCart/deleteShopCart"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResultResponse> dropshippingCleanOrder(Map<?, ?> params) {
        return apis.dropshippingCleanOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/dropshippingCleanOrder"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> dropshippingRemovePack(List<OrderDropshippingPayRemovePackRequest> list) {
        // The list is serialized as a JSON array, so two entries become [{...},{...}] and an empty
        // list becomes []. The array goes to getJsonDataBody as a string.
        return apis.dropshippingRemovePack(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/dropshippingRemovePack"), getJsonDataBody(GSON.toJson(list)));
    }

    public Observable<BaseNoResultResponse> editShoppingCart(Map<?, ?> params) {
        return apis.editShoppingCart(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/cart/edit"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<ASServiceOrderPayStatusResponse> getASServiceOrderPayStatus(Map<?, ?> params) {
        // Map-copy body to order-center/dispute. This is one of the dispute-group calls that,
        // unlike getDispute and getDisputeNew, sends no platform or version header.
        return apis.getASServiceOrderPayStatus(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/dispute/getASServiceOrderPayStatus"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderImportAssignProductListResponse> getAssignProductList(AssignProductListRequest request) {
        // Serializes the request object with Gson. getSearchProductList further down sends the
        // same request type through this same interface method, only to a different path.
        return apis.getAssignProductList(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/getAssignProductList"), getJsonDataBody(GSON.toJson(request)));
    }

    public Observable<CartConfirmBunldeDetailResponse> getCartConfirmBundleDetail(boolean bPackage, Map<?, ?> params) {
        // The flag picks between two paths that share one interface method and response type. For
        // example, bPackage=true sends to orderConfirm/getPackageDetail and false sends to
        // orderConfirm/getBundleDetail, both with the same copied params.
        return apis.getCartConfirmBundleDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl(bPackage ? "cjorder-web/orderConfirm/getPackageDetail" : "cjorder-web/orderConfirm/getBundleDetail"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<CartConfirmServiceFeeInfoResponse> getCartConfirmServiceFeeDetail(Map<?, ?> params) {
        return apis.getCartConfirmServiceFeeDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/orderConfirm/getCartConfirmServiceFeeDetail"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<CartInventoryDeductionResponse> getCartInventoryDeductionListData(Map<?, ?> params) {
        return apis.getCartInventoryDeductionListData(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/inventoryDeduction/getCartInventoryDeductionListData"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<CartCountResponse> getCartProductCount() {
        // Takes no arguments and sends an empty map as the body. The count returned depends only
        // on the tokens in the headers.
        return apis.getCartProductCount(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/shoppingCart/getCartProductCount"), getJsonDataBody(new HashMap()));
    }

    public Observable<CartPurchaseResponse> getCartPurchaseOrderList(OrderImportListRequest request) {
        // The OrderImportListRequest is serialized with Gson. This is the only call in the
        // cjorder-web/orderConfirm group that takes this request type; the import list calls below
        // send it to order/importOrder.
        return apis.getCartPurchaseOrderList(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/orderConfirm/getCartPurchaseOrderList"), getJsonDataBody(GSON.toJson(request)));
    }

    public Observable<CartShippingAddressResponse> getCartShippingInfo(Map<?, ?> params) {
        // The public name getCartShippingInfo maps to the interface method getCartShippingAddress,
        // which returns CartShippingAddressResponse.
        return apis.getCartShippingAddress(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/shoppingCart/getCartShippingInfo"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<UndeliverOrderInfoBean> getCjOrderResend(StringKeyValueHashMap params) {
        // StringKeyValueHashMap supplies its own JSON through toJsonString instead of the shared
        // Gson. How its keys and values are written therefore follows that class, not the Gson
        // defaults used by the request-object calls.
        return apis.getCjOrderResend(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/undelivered/getCjOrderResend"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<OrderImportListResponse> getCompletedOrderList(OrderImportListRequest request) {
        // Completed, in-completed and trash order lists all take OrderImportListRequest and return
        // OrderImportListResponse. They differ only in path and interface method, so a field added
        // to the request reaches all three.
        return apis.getCompletedOrderList(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/getCompletedOrderList"), getJsonDataBody(GSON.toJson(request)));
    }

    public Observable<GetCountryByAreaIdResponse> getCountryByAreaId(StringKeyValueHashMap params) {
        return apis.getCountryByAreaId(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/getCountryByAreaId"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<ToDoDisputeResponse.DataBean> getDispute(Map<?, ?> params) {
        return apis.getDispute(REFERER, Constants.token, Constants.access_token, PLATFORM, Constants.getLocalVersionName(), getWholeUrl("order-center/dispute/getDispute"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<GetDisputeDetailResponse> getDisputeDetail(Map<?, ?> params) {
        return apis.getDisputeDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/dispute/getDisputeDetail"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<DisputeInfo> getDisputeInfoById(StringKeyValueHashMap params) {
        return apis.getDisputeInfoById(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/dispute/getDisputeInfoById"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<ToDoDisputeResponse> getDisputeNew(Map<?, ?> params) {
        // Sends the same extra platform and version arguments as getDispute but to getDisputeNew.
        // The two calls differ in path and response type.
        return apis.getDisputeNew(REFERER, Constants.token, Constants.access_token, PLATFORM, Constants.getLocalVersionName(), getWholeUrl("order-center/dispute/getDisputeNew"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderDropshippingDetailResponse> getDropshippingOrderDetail(Map<?, ?> params) {
        return apis.getDropshippingOrderDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/getDropshippingOrderDetail"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<DropshippingOrderCheckListResponse> getDropshippingOrderSubOrderList(Map<?, ?> params) {
        // Uses jsonBody instead of getJsonDataBody, so the params map is serialized as-is with no
        // copy. Its doc says the caller builds the data envelope itself. The interface method is
        // getDropshippingSubOrderList, not the public method's name.
        return apis.getDropshippingSubOrderList(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/getDropshippingOrderSubOrderList"), jsonBody(params));
    }

    public Observable<DropshippingAllOrderResponse> getDropshippingrderAllOrPayment(int type, Map<?, ?> params) {
        // Like the sub-order list call, the body comes from jsonBody, so the caller's map must
        // already hold the complete envelope. This call targets shipments/list.
        return apis.getDropshippingOrderAllOrPayment(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/list"), jsonBody(params));
    }

    public Observable<DropshippingOtherOrderResponse> getDropshippingrderOrderOther(int type, Map<?, ?> params) {
        // Targets shipments/listByStatus with the same jsonBody form as the all-or-payment list.
        // These three jsonBody calls are the only ones here that bypass getJsonDataBody.
        return apis.getDropshippingOrderOther(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/listByStatus"), jsonBody(params));
    }

    public Observable<CheckListParentInfoResponse> getDropshippingSubOrderParentInfo(String shipmentsId) {
        // The shipments id is handed to the interface as a plain String argument, not as a request
        // body. Where it ends up in the request depends on how OrderApis declares that parameter.
        return apis.getDropshippingSubOrderParentInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/getDropshippingSubOrderParentInfo"), shipmentsId);
    }

    public Observable<OrderEnableShopPojo> getEnableShops(Map<?, ?> params) {
        // Map-copy body to the order/syncOrder group, shared with startSyncOrder and
        // getSyncOrderProgress further down.
        return apis.getEnableShops(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/syncOrder/getEnableShops"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<GetCountryListResponse> getImportCountryList(StringKeyValueHashMap params) {
        // Although named as an import call, it targets cjorder-web/address/countries. The body
        // comes from StringKeyValueHashMap.toJsonString.
        return apis.getImportCountryList(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/address/countries"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<OrderImportListResponse> getInCompletedOrderList(OrderImportListRequest request) {
        return apis.getInCompletedOrderList(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/getInCompletedOrderList"), getJsonDataBody(GSON.toJson(request)));
    }

    public Observable<BaseResponse> getInvoicePdfOssUrl(StringKeyValueHashMap params) {
        return apis.getInvoicePdfOssUrl(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/getInvoicePdfOssUrl"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<CartOrderMyDefaultDeductionResponse> getMyInventoryDeductionByOrder(Map<?, ?> params) {
        // The public name getMyInventoryDeductionByOrder maps to the interface method
        // getMyDefaultInventoryDeductionByOrder.
        return apis.getMyDefaultInventoryDeductionByOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/inventoryDeduction/getMyInventoryDeductionByOrder"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderLogNewResponse> getNewOrderLog(Map<?, ?> params) {
        return apis.getNewOrderLog(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/orderLog/getNewOrderLog"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderAddressAndLogisticsRuleResponse> getOrderAddressAndLogisticsRuleList(String json) {
        // The caller passes a prepared JSON string, which goes to getJsonDataBody unchanged.
        return apis.getOrderAddressAndLogisticsRuleList(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/getOrderAddressAndLogisticsRuleList"), getJsonDataBody(json));
    }

    public Observable<CartConfirmBaseInfoResponse> getOrderConfirmBasicInfoV2(Map<?, ?> params) {
        // The public name getOrderConfirmBasicInfoV2 maps to getCartOrderConfimeBasicData in
        // OrderApis. The paired detail list is listConfirmOrderDetailsNewV2 further down.
        return apis.getCartOrderConfimeBasicData(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/orderConfirm/getOrderConfirmBasicInfoV2"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderDetailResponse> getOrderDetail(Map<?, ?> params) {
        // Passes a HashMap<String, Object> itself rather than a request body, so the interface
        // declaration decides how the entries are sent. The cast to Map<String, ?> is unchecked,
        // so callers must supply String keys; nothing here verifies them.
        return apis.getOrderDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/getOrderDetail"), new HashMap<String, Object>((Map<String, ?>) params));
    }

    public Observable<GetOrderIOSSResponse> getOrderIOSSList(Map<?, ?> params) {
        return apis.getOrderIOSSList(REFERER, Constants.token, Constants.access_token, getWholeUrl("cj-logistics-rule/ioss/getOrderIOSSList"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderLog> getOrderLog(StringKeyValueHashMap params) {
        // Older log call fed by StringKeyValueHashMap. getNewOrderLog and queryOrderLogList in the
        // same orderLog group take plain maps.
        return apis.getOrderLog(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/orderLog/getOrderLog"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<OrderLogisticsResponse> getOrderLogisticsDetail(Map<?, ?> params) {
        return apis.getOrderLogisticsDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/orderLog/getOrderLogisticsDetail"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<GetOrderLogisticsTrialNewResponse> getOrderLogisticsTrial(Map<?, ?> params) {
        return apis.getOrderLogisticsTrial(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/getOrderLogisticsTrial"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<GetOrderLogisticsTrialNewResponse> getOrderLogisticsTrial2(Map<?, ?> params) {
        // Reuses the interface method getOrderLogisticsTrial and only switches the path to
        // getOrderLogisticsTrial2. Both versions therefore return
        // GetOrderLogisticsTrialNewResponse.
        return apis.getOrderLogisticsTrial(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/getOrderLogisticsTrial2"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<GetOrderThirdListResponse> getOrderThirdList(Map<?, ?> params) {
        return apis.getOrderThirdList(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/getOrderThirdList"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResponse> getOrderTrackInfo(StringKeyValueHashMap params) {
        return apis.getOrderTrackInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/orderLog/getOrderTrackInfo"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<OrderDropshippingProductDetailResponse> getOrderView(Map<?, ?> params) {
        return apis.getOrderView(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/getOrderView"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderDeductedResponse> getPackDeductionInfo(Map<?, ?> params) {
        // Shares OrderDeductedResponse with getProductDeductionInfo further down. One targets the
        // pack path and the other the product path in the inventoryDeduction group.
        return apis.getPackDeductionInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/inventoryDeduction/getPackDeductionInfo"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BuildOrderPayInfoPojo> getPayId(StringKeyValueHashMap params) {
        // Returns BuildOrderPayInfoPojo, and its body comes from
        // StringKeyValueHashMap.toJsonString.
        return apis.getPayId(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/getPayId"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<PodDetailResponse> getPodDetail(Map<?, ?> params) {
        return apis.getPodDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/getPodDetail"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<PrePayOrderInfoResponse> getPrePayOrderInfo(Map<?, ?> params) {
        return apis.getPrePayOrderInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/getPrePayOrderInfo"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderDeductedResponse> getProductDeductionInfo(Map<?, ?> params) {
        return apis.getProductDeductionInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/inventoryDeduction/getProductDeductionInfo"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderImportProductByVidsResponse> getProductListByVids(List<CreateOrderBean> list) {
        // Serializes the list of CreateOrderBean as a JSON array. An empty list sends [].
        return apis.getProductListByVids(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/getProductListByVids"), getJsonDataBody(GSON.toJson(list)));
    }

    public Observable<OrderImportAssignProductListResponse> getSearchProductList(AssignProductListRequest request) {
        // Goes through apis.getAssignProductList with the getSearchProductList path, so it shares
        // the request type, headers and response type with getAssignProductList above.
        return apis.getAssignProductList(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/getSearchProductList"), getJsonDataBody(GSON.toJson(request)));
    }

    public Observable<ServiceAmountInfoResponse> getServiceAmountInfo(Map<?, ?> params) {
        return apis.getServiceAmountInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/getServiceAmountInfo"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderDropshippingSuborderResponse> getShipmentsOrder(Map<?, ?> params) {
        return apis.getShipmentsOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/getShipmentsOrder"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<GetShippingMethodListResponse> getShippingMethodList(Map<?, ?> params) {
        return apis.getShippingMethodList(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/getShippingMethodList"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderZFShoppingCartResponse> getShoppingCart() {
        // Sends an empty body. getShoppingCartV2 just below takes caller parameters and targets
        // the shoppingCart group instead of zf/cart.
        return apis.getShoppingCart(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/cart"), getJsonDataBody(new HashMap()));
    }

    public Observable<OrderZFCartResponse> getShoppingCartV2(Map<?, ?> params) {
        return apis.getShoppingCartV2(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/shoppingCart/getShoppingCartV2"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderSyncProgressPojo> getSyncOrderProgress(StringKeyValueHashMap params) {
        // Sync progress is queried with a StringKeyValueHashMap body. startSyncOrder further down
        // uses the same body form.
        return apis.getSyncOrderProgress(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/syncOrder/getSyncOrderProgress"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<OrderZFTipsListResponse> getTipsListByType() {
        // Takes no arguments and sends an empty map as the body.
        return apis.getTipsListByType(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/tips"), getJsonDataBody(new HashMap()));
    }

    public Observable<OrderImportListResponse> getTrashOrderList(OrderImportListRequest request) {
        return apis.getTrashOrderList(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/getTrashOrderList"), getJsonDataBody(GSON.toJson(request)));
    }

    public Observable<UndeliveredCheckResponse> getUpdateInfo(StringKeyValueHashMap params) {
        return apis.getUpdateInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/undelivered/getUpdateInfo"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<VideoPlayInfoResponse> getVideoPlayUrl(String videoId) {
        // The video id is a bare String argument, not wrapped in a body.
        return apis.getVideoPlayUrl(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/video/getVideoPlayUrl"), videoId);
    }

    public Observable<VideoUploadAuthBean> getVideoUploadAuth(HashMap<String, String> params) {
        // The caller's map is passed straight through without the defensive copy the Map-based
        // wrappers make, so the interface receives the caller's own object.
        return apis.getVideoUploadAuth(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/uploadAuth"), params);
    }

    public Observable<WishlistFavResponse> getWishlistFavList(Map<?, ?> params) {
        return apis.getWishlistFavList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/myProduct/folderList"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> invoiceValid(String json) {
        // The caller's JSON string is forwarded unchanged to getJsonDataBody.
        return apis.invoiceValid(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/invoiceValid"), getJsonDataBody(json));
    }

    public Observable<CartConfirmListResponse2> listConfirmOrderDetailsNewV2(Map<?, ?> params) {
        // The public name listConfirmOrderDetailsNewV2 maps to the interface method
        // getCartOrderConfimeData.
        return apis.getCartOrderConfimeData(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/orderConfirm/listConfirmOrderDetailsNewV2"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderConfirmDeductResponse> listMyInventoryDeductionNew(Map<?, ?> params) {
        return apis.listMyInventoryDeductionNew(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/inventoryDeduction/listMyInventoryDeductionNew"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<UpdateOrderAddressResponse> manualCreateOrder(ManualCreateOrderRequest request) {
        // Serializes the ManualCreateOrderRequest with Gson. The result is typed as
        // UpdateOrderAddressResponse, which is shared with no other call here.
        return apis.manualCreateOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/manualCreateOrder"), getJsonDataBody(GSON.toJson(request)));
    }

    public Observable<OrderModifySkuResponse> modifyOrderSku(OrderModifySkuRequest request) {
        // Serializes the request with Gson and returns OrderModifySkuResponse, the same type
        // checkSku returns.
        return apis.modifyOrderSku(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/modifyOrderSku"), getJsonDataBody(GSON.toJson(request)));
    }

    public Observable<BaseResultResponse> newDisputeOrder(Map<?, ?> params) {
        return apis.newDisputeOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/dispute/newDisputeOrder"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> notifyTakePacket(List<String> list) {
        // The ids are sent as a JSON array of strings. For example, ids a and b become ["a","b"]
        // and no ids give [].
        return apis.notifyTakePacket(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/notifyTakePacket"), getJsonDataBody(GSON.toJson(list)));
    }

    public Observable<OpenDisputeBean> openDispute(Map<?, ?> params) {
        return apis.openDispute(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/dispute/openDispute"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResultResponse> orderASServiceaAreeReissueOrder(Map<?, ?> params) {
        return apis.orderASServiceaAreeReissueOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/dispute/orderASServiceaAreeReissueOrder"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResultResponse> OrderASServiceCancelDispute(Map<?, ?> params) {
        // Like the other OrderASService calls, it sends the copied map to the dispute group and
        // returns BaseResultResponse. The exception is OrderASServiceGetOrderAddress, which
        // returns GetOrderAddressResponse.
        return apis.OrderASServiceCancelDispute(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/dispute/OrderASServiceCancelDispute"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<GetOrderAddressResponse> OrderASServiceGetOrderAddress(Map<?, ?> params) {
        return apis.OrderASServiceGetOrderAddress(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/dispute/OrderASServiceGetOrderAddress"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResultResponse> OrderASServiceOrderRefund(Map<?, ?> params) {
        return apis.OrderASServiceOrderRefund(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/dispute/OrderASServiceOrderRefund"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResultResponse> OrderASServiceRefuseProposal(Map<?, ?> params) {
        return apis.OrderASServiceRefuseProposal(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/dispute/OrderASServiceRefuseProposal"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResultResponse> OrderASServiceReplyDispute(Map<?, ?> params) {
        return apis.OrderASServiceReplyDispute(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/dispute/OrderASServiceReplyDispute"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderImportCheckInventoryResponse> orderImportCheckInventory(Map<?, ?> params) {
        return apis.orderImportCheckInventory(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/orderImportCheckInventory"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResultResponse> orderImportGetNewestOrder(Map<?, ?> params) {
        return apis.orderImportGetNewestOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/orderImportGetNewestOrder"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderImportQueryOrderResponse> orderImportQueryOrders(Map<?, ?> params) {
        // One of the four calls that also sends the platform constant and version name. The other
        // import calls in this group send only the three standard header values.
        return apis.orderImportQueryOrders(REFERER, Constants.token, Constants.access_token, PLATFORM, Constants.getLocalVersionName(), getWholeUrl("order/importOrder/orderImportQueryOrders"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderImportCheckRepeatResponse> orderImportRepeatVerification(Map<?, ?> params) {
        return apis.orderImportRepeatVerification(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/orderImportRepeatVerification"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> orderImportSubmitOrders(Map<?, ?> params) {
        return apis.orderImportSubmitOrders(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/orderImportSubmitOrders"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResultResponse> orderImportUpOrderLogisics(Map<?, ?> params) {
        return apis.orderImportUpOrderLogisics(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/orderImportUpOrderLogisics"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResultResponse> orderImportUpOrderNote(Map<?, ?> params) {
        return apis.orderImportUpOrderNote(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/orderImportUpOrderNote"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResultResponse> orderOutGoodsInfoOpt(Map<?, ?> params) {
        return apis.orderOutGoodsInfoOpt(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/orderOutGoodsInfoOpt"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<QueryCogsResponse> queryCogs() {
        // Sends no body at all, only the three header values and the URL.
        return apis.queryCogs(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/user/cogs"));
    }

    public Observable<OrderLogOMSResponse> queryOrderLogList(Map<?, ?> params) {
        return apis.queryOrderLogList(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/orderLog/queryOrderLogList"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderDropshippingResponse> queryShipmentsOrder(Map<?, ?> params) {
        // Sends the extra platform and version arguments, as the dispute list calls and
        // orderImportQueryOrders do.
        return apis.queryShipmentsOrder(REFERER, Constants.token, Constants.access_token, PLATFORM, Constants.getLocalVersionName(), getWholeUrl("order-center/shipments/queryShipmentsOrder"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<RefreshToCompleteResponse> refreshToCompleted(Map<?, ?> params) {
        return apis.refreshToCompleted(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/refreshToCompleted"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<RemoveSubmitOrderResponse> removeInConfirmOrder(Map<?, ?> params) {
        // The public name removeInConfirmOrder maps to the interface method removeCantSubmitOrder.
        return apis.removeCantSubmitOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/orderConfirm/removeInConfirmOrder"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<GetSyncValidResponse> removeInShippingCart(Map<?, ?> params) {
        // The shopping-cart removal is typed as GetSyncValidResponse, so its result is parsed with
        // the same type as any other GetSyncValidResponse call.
        return apis.removeInShippingCart(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/shoppingCart/removeInShippingCart"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> removeOrderInShipmentsOrder(Map<?, ?> params) {
        return apis.removeOrderInShipmentsOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/removeOrderInShipmentsOrder"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> restoreBatch(Map<?, ?> params) {
        return apis.restoreBatch(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/restoreBatch"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<CartOrderSubmitResponse> saveGenerateParentOrderV4App(Map<?, ?> params) {
        // Submits the confirmed cart through the interface method submitCartOrder. The path name
        // and the interface name differ, so search by either when tracing it.
        return apis.submitCartOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/orderConfirm/saveGenerateParentOrderV4App"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OrderZFShoppingCartCheckoutResponse> saveShoppingCart(Map<?, ?> params) {
        return apis.saveShoppingCart(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/zf/cart/save"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> saveUndeliverOrderAddress(UndeliveredRequest request) {
        // The UndeliveredRequest is serialized with Gson, so null fields are omitted from the
        // body.
        return apis.saveUndeliverOrderAddress(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/undelivered/saveUndeliverOrderAddress"), getJsonDataBody(GSON.toJson(request)));
    }

    public Observable<BaseNoResultResponse> shouCangDuoGeShangPin(Map<?, ?> params) {
        // Same copied-map body as collectProduct, but sent to the myProduct/collectBatch path.
        return apis.shouCangDuoGeShangPin(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/myProduct/collectBatch"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> startSyncOrder(StringKeyValueHashMap params) {
        // Starts a sync with a StringKeyValueHashMap body. Progress is then read through
        // getSyncOrderProgress.
        return apis.startSyncOrder(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/syncOrder/startSyncOrder"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<StatisticListCountResponse> statisticListCount(Map<?, ?> params) {
        // Shares StatisticListCountResponse with statisticListCountAll below. The two calls differ
        // only in path and interface method.
        return apis.statisticListCount(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/statisticListCount"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<StatisticListCountResponse> statisticListCountAll(Map<?, ?> params) {
        return apis.statisticListCountAll(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/statisticListCountAll"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<PurchaseOrderStaticResponse> statisticOrderInfo(Map<?, ?> params) {
        return apis.statisticOrderInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/statisticOrderInfo"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<GetUnConnectProductResponse> unConnectProducts(StringKeyValueHashMap params) {
        // Like getOrderDetail, it hands the interface a HashMap<String, Object> instead of a body.
        // Here the map is a copy of the StringKeyValueHashMap's inner map, so the caller's object
        // is not passed on.
        return apis.unConnectProducts(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/unConnectProducts"), new HashMap<String, Object>(params.getHashMap()));
    }

    public Observable<UpdateCartOrderAddressResponse> updateCartOrderAddressInfo(String json) {
        // The caller's address JSON string is forwarded unchanged to getJsonDataBody.
        return apis.updateCartOrderAddressInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/orderConfirm/updateCartOrderAddressInfo"), getJsonDataBody(json));
    }

    public Observable<UpdateOrderClientAddressResponse> updateOrderClientInfo(String json) {
        return apis.updateOrderClientInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("order-center/shipments/updateOrderClientInfo"), getJsonDataBody(json));
    }

    public Observable<ValidateCartOrderSubmitResponse> validateCartOrderSubmitNew(Map<?, ?> params) {
        // The public name validateCartOrderSubmitNew maps to the interface method
        // validateCartOrderSubmit.
        return apis.validateCartOrderSubmit(REFERER, Constants.token, Constants.access_token, getWholeUrl("cjorder-web/orderConfirm/validateCartOrderSubmitNew"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResponse> validateOrderExpired(Map<?, ?> params) {
        // Last of the map-copy wrappers. It returns the broad BaseResponse, so callers read the
        // result through that base type.
        return apis.validateOrderExpired(REFERER, Constants.token, Constants.access_token, getWholeUrl("order/importOrder/validateOrderExpired"), getJsonDataBody(new HashMap<>(params)));
    }
}

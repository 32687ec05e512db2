/*
 * Drives the cart order confirmation screen by sending request maps through getModel() and passing
 * the results to mView, with loading indicators and toasts for server messages or a generic
 * failure string. getRefreshDataNew has to run first, because it fixes the order code list and a
 * page size of 5. It then zips the header and the first order page into one response and fills the
 * cache that loadMoreNew pages from. loadMoreNew serves later pages from that cache once it holds
 * totalRecords items, fetches them otherwise, and tracks the page in current. submitNew sends the
 * order codes with the totals, prunes the codes the server rejects and hands the outcome to the
 * view. Cancelling, removing orders and the row-detail lookups are single requests whose results
 * go straight to the view.
 */
package com.cj.order.ui.mvp.presenter.cart;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.cj.order.dataCore.events.CartOrderSubmitEvent;
import com.cj.order.dataCore.pojo.CartConfirmBaseInfoResponse;
import com.cj.order.dataCore.pojo.CartConfirmBunldeDetailResponse;
import com.cj.order.dataCore.pojo.CartConfirmListResponse2;
import com.cj.order.dataCore.pojo.CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean;
import com.cj.order.dataCore.pojo.CartConfirmServiceFeeInfoResponse;
import com.cj.order.dataCore.pojo.CartInventoryDeductionResponse.DataBean;
import com.cj.order.dataCore.pojo.CartOrderSubmitResponse;
import com.cj.order.dataCore.pojo.CartShippingAddressResponse;
import com.cj.order.dataCore.pojo.PodDetailResponse;
import com.cj.order.dataCore.pojo.RemoveSubmitOrderResponse;
import com.cj.order.dataCore.pojo.ValidateCartOrderSubmitResponse.DataBean.InvalidProducts;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.CogsBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Its fields hold the paging state and the order lists shared across requests, so the methods
 * below depend on the order in which they are called.
 */
public class CartOrderConfirmPresenter extends OrderCartContract.AbsCartOrderConfirmPresenter {
    /**
     * 1-based number of the last page handed to the view. loadMoreNew reads it as the offset of
     * the next page, and gotoFirstItemCacheData and getRefreshDataNew reset it to 1.
     */
    private int current = 1;
    /**
     * Zero until getRefreshDataNew sets it to 5. getBasicDataNew and loadMoreNew send whatever
     * value it holds.
     */
    private int pageSize;
    /**
     * Total order count from the last refreshed list response. loadMoreNew switches to cache-only
     * paging once mCacheList holds at least this many items.
     */
    private int totalRecords;
    /**
     * Set through setProcess. submitNew adds a process entry to its request only while this is
     * true.
     */
    private boolean process = false;
    /**
     * All orders loaded so far, in page order. Each successful refresh replaces its contents and
     * each fetched page is appended. It stays null until the first refresh shows data, and
     * loadMoreNew stops at once in that case.
     */
    private List<ContentBean> mCacheList;
    /**
     * Handle to the newest zipped refresh request, kept so the next refresh can remove it before
     * starting another.
     */
    private Disposable lastGetDataRequest;
    //是否要使用库存抵扣
    private boolean isDeduct;
    //所有订单信息
    private List<String> orderIdList;
    //提交的订单
    List<String> orders;

    /**
     * Reads 0 until the first refresh sets it to 5.
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Only a refresh updates this value; pages fetched in loadMoreNew leave it unchanged.
     */
    public int getTotalRecords() {
        return totalRecords;
    }

    /**
     * Public entry point for paging; the paging logic lives in loadMoreNew.
     */
    public void getLoadMoreDataNew() {
        loadMoreNew();
    }

    /**
     * Resets current to 1 and leaves the cache as it is. If the cache is complete, the next
     * load-more serves items from pageSize onward again, for example items 5 to 9 with pageSize 5.
     */
    public void gotoFirstItemCacheData() {
        mView.getDataFinish();
        current = 1;
    }


    /**
     * Fetches the shipping info for one order and passes position back unchanged, so the view can
     * update the row that asked. An empty order code returns before the loader appears.
     */
    public void getShippingAddressInfo(String orderCode, int position) {
        if (TextUtils.isEmpty(orderCode)) return;


        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("orderCode", orderCode);
        addSubscribe(getModel().getCartShippingInfo(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CartShippingAddressResponse>(mView) {
                    @Override
                    public void onNext(CartShippingAddressResponse resp) {
                        super.onNext(resp);
                        // If the view has detached while the request was in flight, nothing is
                        // shown.
                        if (mView == null) return;
                        mView.hideLoading();
                        if (resp.getData() != null) {
                            mView.showShippingInfo(resp.getData(), position);
                        } else {
                            // A null, empty or whitespace-only server message falls back to the
                            // generic request-failed text. The detail lookups below follow the
                            // same rule.
                            if (resp.getMessage() != null && !TextUtils.isEmpty(resp.getMessage().trim())) {
                                ToastHelper.normal(resp.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                }));
    }


    /**
     * The single order code is sent as a one-element array under orderCodes, so the endpoint
     * receives a list even for one row.
     */
    public void getServiceFeeDetail(String orderCode, int position) {
        if (TextUtils.isEmpty(orderCode)) return;

        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>(1);
        String[] orderCodes = new String[]{orderCode};
        params.put("orderCodes", orderCodes);
        addSubscribe(getModel().getCartConfirmServiceFeeDetail(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CartConfirmServiceFeeInfoResponse>(mView) {
                    @Override
                    public void onNext(CartConfirmServiceFeeInfoResponse resp) {
                        super.onNext(resp);
                        mView.hideLoading();
                        if (resp.getData() != null) {
                            mView.showServiceFeeDetail(resp.getData(), position);
                        } else {
                            if (resp.getMessage() != null && !TextUtils.isEmpty(resp.getMessage().trim())) {
                                ToastHelper.normal(resp.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }


    /**
     * 获取组合商品或包装的明细
     */
    public void getBundleOrPackageDetail(boolean bPackage, ContentBean content, ContentBean.CommodityInfoDetailsBean product) {
        // A missing order, product or code returns silently, before any loader shows.
        if (content == null || TextUtils.isEmpty(content.getOrderCode())
                || product == null || TextUtils.isEmpty(product.getProductCode()))
            return;

        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", content.getOrderCode());
        params.put("productCode", product.getProductCode());
        // packageType is sent only for package requests. bPackage is also passed to the model call
        // and back to showBundleOrPackageDetail, together with the same content and product.
        if (bPackage) {
            params.put("packageType", product.getPackageType());
        }
        addSubscribe(getModel().getCartConfirmBundleDetail(bPackage, params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CartConfirmBunldeDetailResponse>(mView) {
                    @Override
                    public void onNext(CartConfirmBunldeDetailResponse resp) {
                        super.onNext(resp);
                        mView.hideLoading();
                        if (resp.getData() != null) {
                            mView.showBundleOrPackageDetail(bPackage, resp.getData(), content, product);
                        } else {
                            if (resp.getMessage() != null && !TextUtils.isEmpty(resp.getMessage().trim())) {
                                ToastHelper.normal(resp.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * 获取POD信息
     */
    public void getPodDetail(String id, ContentBean content, ContentBean.CommodityInfoDetailsBean product) {
        // The POD list reaches the view only when the response succeeds and both nested data
        // levels are present. A success without them only hides the loader. content and product
        // are passed through to the view unchanged.
        mView.showLoading();
        HashMap<String, Object> param = new HashMap<>(1);
        param.put("id", id);
        addSubscribe(getModel().getPodDetail(param).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<PodDetailResponse>(mView) {
                    @Override
                    public void onNext(PodDetailResponse resp) {
                        super.onNext(resp);
                        mView.hideLoading();
                        if (resp.bResponseSuccess()) {
                            if (resp.getData() != null && resp.getData().getData() != null) {
                                mView.showPodDetail(resp.getData().getData().getPodList(), content, product);
                            }
                        } else {
                            if (!TextUtils.isEmpty(resp.getMessage())) {
                                toastErrorMsg(resp.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * 取消订单
     */
    public void updateCancelOrder(String shipmentsId, int targetType) {
        // Sends the shipment id together with targetType as given. Only a success reaches
        // showCancelSuccess; a failure toasts the server message or the generic one.
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("targetType", targetType);
        params.put("shipmentsId", shipmentsId);
        addSubscribe(getModel().cancelParentOrder(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse resp) {
                        super.onNext(resp);
                        mView.hideLoading();
                        if (resp.bResponseSuccess()) {
                            mView.showCancelSuccess();
                        } else {
                            if (!TextUtils.isEmpty(resp.getMessage())) {
                                toastErrorMsg(resp.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * The value persists across submits until it is set again.
     */
    public void setProcess(boolean process) {
        this.process = process;
    }

    /**
     * 提交购物车订单（新）
     *
     * @param allOrderCodes 所有订单编号
     * @param shipmentsId   代发单号
     * @param inventory     当前订单是否使用库存抵扣
     * @param totalTax      订单总金额（包含运费、税、商品优惠金额）
     * @param billFee       发票手续费
     * @param inventory2    库存抵扣信息
     */
    public void submitNew(List<String> allOrderCodes, String shipmentsId, int inventory,
                          double totalTax, double billFee, DataBean.Content inventory2) {
        // orders holds the caller's list itself, not a copy, so the pruning further down also
        // removes codes from the allOrderCodes list that was passed in.
        mView.showLoading();
        orders = allOrderCodes;
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", allOrderCodes);
        params.put("requestSource", 1);
        // orderMoney combines totalTax and billFee through MathUtils.add. billAmount is added only
        // when billFee is nonzero, and the deduction list only when inventory2 is given.
        params.put("orderMoney", MathUtils.add(totalTax, billFee));
        params.put("shipmentsId", shipmentsId);
        // Coupon use is always sent as 0, and packaging removal as the string "0".
        params.put("isUseCoupon", 0);
        params.put("isRemovePackagingCommodity", "0");
        if (inventory2 != null) {
            params.put("myInventoryDeductionList", new DataBean.Content[]{inventory2});
        }
        if (billFee != 0) {
            params.put("billAmount", billFee);
        }
        if (process) {
            params.put("process", true);
        }
        // isUseInventory is sent as the caller's int unchanged, whereas the refresh turns a
        // boolean into 1 or 0.
        params.put("isUseInventory", inventory);
        addSubscribe(getModel().saveGenerateParentOrderV4App(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CartOrderSubmitResponse>(mView) {
                    @Override
                    public void onNext(CartOrderSubmitResponse response) {
                        super.onNext(response);
                        if (mView == null) return;
                        mView.hideLoading();
                        // A success whose data has no unmatched-order block only hides the loader
                        // and sends nothing more to the view.
                        if (response.bResponseSuccess() && response.getData() != null) {
                            CartOrderSubmitResponse.DataBean.ConditionUnMatchOrder stockData = response.getData().getAppPayConditionUnMatchOrder();
                            // Result 0 is the only outcome treated as placed. The event tells
                            // other subscribers which codes were submitted, and then the payment
                            // details go to the view.
                            if (stockData != null && stockData.getResult() == 0) {
                                EventBus.getDefault().post(new CartOrderSubmitEvent(true, orders));
                                // Shipment id, pay id, money, child order count, pay expiry and
                                // payment information are all read from the same response data.
                                mView.showSuccSubmit(response.getData().getShipmentsId(),
                                        response.getData().getPayId(), response.getData().getOrderMoney(),
                                        response.getData().getChildOrderCount(), response.getData().getPayExpireTimestamp(),
                                        response.getData().getPaymentInformation());
                            } else if (stockData != null) {
                                // For results 9 and 5 the all-submit list stays a copy of every
                                // submitted code; every other result rebuilds it further down.
                                response.getData().getAppPayConditionUnMatchOrder().setAllSubmitOrders(new ArrayList<>(orders));
                                // Result 9 only shows the server's message through
                                // showRefreshMessage, with no reload.
                                if (stockData.getResult() == 9) {
                                    mView.showRefreshMessage(stockData.getMessage());
                                } else if (stockData.getResult() == 5) {
                                    //支付费用发生变化
                                    mView.refreshData();
                                    // The reload is requested before the toast, and the list of
                                    // orders is left unpruned.
                                    toastErrorMsg(com.cj.order.R.string.label_cart_order_inconsistent_payment_amount);
                                } else {
                                    // Result 0 was handled above, so isShowDialog is false only
                                    // for result 1.
                                    boolean isShowDialog = stockData.getResult() != 0 && stockData.getResult() != 1;
                                    // Each of these four flags is true when its list is empty, so
                                    // a false flag means that list reported affected orders.
                                    boolean isMeetConditions = CommonUtils.listIsEmpty(stockData.getAddressLostOrders());
                                    boolean isTaxOverLimit = CommonUtils.listIsEmpty(stockData.getInvalidProductOrders());
                                    boolean isStockOver = CommonUtils.listIsEmpty(stockData.getStockOutProductOrders());
                                    boolean repeatOrders = CommonUtils.listIsEmpty(stockData.getRepeatOrders());
                                    //有一个不满足条件的都从订单编号中移除
                                    if (!isMeetConditions || !isTaxOverLimit || !isStockOver || !repeatOrders) {
                                        // Each unmatched code removes at most its first match from
                                        // orders, and codes not present are skipped. Example:
                                        // orders [A, B, C] with unmatched [B] and a nonempty
                                        // stock-out list leave [A, C], and the all-submit list
                                        // then becomes [A, C, B].
                                        for (String removeId : stockData.getUnMatchOrderCodes()) {
                                            Iterator<String> iterator = orders.iterator();
                                            while (iterator.hasNext()) {
                                                String orderId = iterator.next();
                                                if (TextUtils.equals(removeId, orderId)) {
                                                    iterator.remove();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Emptiness is checked on the pruned list, before the
                                    // all-submit list is rebuilt from it and the unmatched codes
                                    // are appended.
                                    // When every order was pruned, the dialog is forced even for
                                    // result 1.
                                    boolean isEmptyOrder = CommonUtils.listIsEmpty(orders);
                                    // The all-submit list is rebuilt here as a fresh copy, so
                                    // later pruning of orders does not change it.
                                    response.getData().getAppPayConditionUnMatchOrder().setAllSubmitOrders(new ArrayList<>(orders));
                                    response.getData().getAppPayConditionUnMatchOrder().getAllSubmitOrders().addAll(stockData.getUnMatchOrderCodes());
                                    // The view receives the pruned list, the dialog flag, the
                                    // unmatched-order block and the weak-intercept codes from the
                                    // response data.
                                    mView.showValidateFailedSubmit(orders, isShowDialog || isEmptyOrder,
                                            stockData, response.getData().getOrderWeakInterceptCodes());
                                }
                            }
                        } else {
                            // A failed response, or one without data, is logged to Sentry as a
                            // warning with its tags and message before the toast. Transport errors
                            // take onError instead, which only hides the loader after the base
                            // handling.
                            Sentry.withScope(new ScopeCallback() {
                                @Override
                                public void run(IScope scope) {
                                    scope.setTag("apiError", "False");
                                    scope.setTag("location", "代发单确认页下单");
                                    Sentry.captureMessage("代发单确认页下单onError:" + response.getMessage(), SentryLevel.WARNING);
                                }
                            });
                            if (response.getMessage() != null && !TextUtils.isEmpty(response.getMessage().trim())) {
                                ToastHelper.normal(response.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                }));
    }


    /**
     * Asks the server to drop the given orders and product codes from the shipment, alongside the
     * full code list under allOrderCodes. weakProducts is sent only when it is nonempty.
     */
    public void removeCantSubmitOrderNew(List<String> allOrders, List<String> orders, List<String> productCodes,
                                         String shipmentsId, List<InvalidProducts> weakProducts) {

        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>(6);
        params.put("allOrderCodes", allOrders);
        //要删除的订单编号
        params.put("orderCodes", orders);
        params.put("productCodes", productCodes);
        // requestSource is the string "1" here, while the other requests send the integer 1.
        params.put("requestSource", "1");
        params.put("shipmentsId", shipmentsId);
        if (!CommonUtils.listIsEmpty(weakProducts)) {
            params.put("orderWeakInterceptCodes", weakProducts);
        }
        addSubscribe(getModel().removeInConfirmOrder(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<RemoveSubmitOrderResponse>(mView) {
                    @Override
                    public void onNext(RemoveSubmitOrderResponse resp) {
                        super.onNext(resp);
                        mView.hideLoading();
                        // The view receives the result on a success that carries a nonempty
                        // shipment id, or whenever weak-intercept products were sent, whatever the
                        // response status.
                        if ((resp.bResponseSuccess() && resp.getData() != null && !TextUtils.isEmpty(resp.getData().getShipmentsId()))
                                || !CommonUtils.listIsEmpty(weakProducts)) {
                            mView.showRemoveOrderData(resp.getData());
                        } else {
                            if (!TextUtils.isEmpty(resp.getMessage())) {
                                toastErrorMsg(resp.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));


    }


    /**
     * Reloads only the header data. It reuses the orderIdList and pageSize left by
     * getRefreshDataNew, which are null and 0 before the first refresh. isUseInventory is stored
     * in isDeduct for later pages, while the request itself sends the fixed value 2 plus the
     * chosen deduction entry when one is given.
     */
    public void getBasicDataNew(boolean isUseInventory, String shipmentsId, DataBean.Content inventory) {
        isDeduct = isUseInventory;
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCodes", orderIdList);
        params.put("requestSource", 1);
        if (inventory != null) {
            params.put("myInventoryDeductionList", new DataBean.Content[]{inventory});
        }
        params.put("pageNumber", 1);
        params.put("pageSize", pageSize);
        params.put("isUseCoupon", 0);
        params.put("isUseInventory", 2);
        if (!TextUtils.isEmpty(shipmentsId)) {
            params.put("shipmentsId", shipmentsId);
        }

        addSubscribe(getModel().getOrderConfirmBasicInfoV2(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CartConfirmBaseInfoResponse>(mView) {
                    @Override
                    public void onNext(CartConfirmBaseInfoResponse response) {
                        super.onNext(response);
                        if (mView == null) return;
                        mView.hideLoading();
                        // A failed response shows nothing beyond hiding the loader.
                        if (response.bResponseSuccess() && response.getData() != null) {
                            mView.showOrderData(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Reloads the header and the first list page together. An empty loadOrderCodes returns at
     * once. orderIdList is taken from loadOrderCodes only while it is still empty, so later calls
     * keep the first list they set.
     */
    public void getRefreshDataNew(boolean isUseInventory, String shipmentsId, List<String> loadOrderCodes) {
        if (CommonUtils.listIsEmpty(loadOrderCodes)) return;
        if (CommonUtils.listIsEmpty(orderIdList)) {
            this.orderIdList = loadOrderCodes;
        }
        // Removes the previous zipped request through deleteSubscribe before starting a new one,
        // so only the latest refresh is tracked.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        // Paging restarts at page 1 with 5 orders per page, and later load-more calls reuse this
        // size.
        pageSize = 5;
        current = 1;
        isDeduct = isUseInventory;
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCodes", orderIdList);
        params.put("requestSource", 1);
        params.put("pageNumber", current);
        params.put("pageSize", pageSize);
        // The list request turns the deduction choice into 1 or 0, while the header request below
        // sends the fixed value 2 plus isUseCoupon 0.
        params.put("isUseInventory", isUseInventory ? 1 : 0);
        if (!TextUtils.isEmpty(shipmentsId)) {
            params.put("shipmentsId", shipmentsId);
        }

        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("orderCodes", orderIdList);
        params2.put("requestSource", 1);
        params2.put("pageNumber", current);
        params2.put("pageSize", pageSize);
        params2.put("isUseCoupon", 0);
        params2.put("isUseInventory", 2);
        if (!TextUtils.isEmpty(shipmentsId)) {
            params2.put("shipmentsId", shipmentsId);
        }
        Observable<CartConfirmBaseInfoResponse> observable = getModel().getOrderConfirmBasicInfoV2(params2);
        Observable<CartConfirmListResponse2> observable2 = getModel().listConfirmOrderDetailsNewV2(params);

        // zip emits one pair only after both calls have answered, so the header and the list reach
        // the view together. If either call fails, onError runs instead.
        addSubscribe(lastGetDataRequest = Observable.zip(observable, observable2,
                (response, response2) -> new Pair<>(response, response2))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<Pair<CartConfirmBaseInfoResponse, CartConfirmListResponse2>>(mView, true) {
                    @Override
                    public void onNext(Pair<CartConfirmBaseInfoResponse, CartConfirmListResponse2> response) {
                        super.onNext(response);
                        if (mView == null) return;

                        // Any missing piece counts as a failed load. The header's server message
                        // is toasted if present, the list's otherwise, and then the error state is
                        // shown.
                        if (response == null ||
                                response.first == null ||
                                response.second == null ||
                                response.first.getData() == null ||
                                response.first.getData().getPaymentInformation() == null ||
                                response.second.getData() == null ||
                                response.second.getData().getOrderConfirmBasicDetails() == null ||
                                CommonUtils.listIsEmpty(response.second.getData().getOrderConfirmBasicDetails().getContent())) {
                            mView.getDataFinish();
                            if (response.first != null && !response.first.bResponseSuccess() && !TextUtils.isEmpty(response.first.getMessage())) {
                                toastErrorMsg(response.first.getMessage());
                            } else if (response.second != null && !response.second.bResponseSuccess() && !TextUtils.isEmpty(response.second.getMessage())) {
                                toastErrorMsg(response.second.getMessage());
                            }
                            mView.showError();
                            return;
                        }


                        CartConfirmBaseInfoResponse header = response.first;
                        if (header.bResponseSuccess() && header.getData() != null) {
                            mView.showOrderData(header.getData());
                        }
                        CartConfirmListResponse2 data = response.second;
                        if (data.bResponseSuccess() && data.getData() != null && data.getData().getOrderConfirmBasicDetails() != null) {
                            // totalRecords is taken from every refresh and later decides when
                            // loadMoreNew can page from the cache alone.
                            totalRecords = data.getData().getOrderConfirmBasicDetails().getTotalRecords();
                            List<ContentBean> content = data.getData().getOrderConfirmBasicDetails().getContent();
                            if (CommonUtils.listIsEmpty(content)) {
                                mView.showError();
                            } else {
                                for (ContentBean item : content) {
                                    // Merges the order-level COGS settings into each product. The
                                    // CogsBean found in productCogsAmountMap under the product
                                    // code gets the order's isCountCogs and threshold and is
                                    // attached to the product. A null threshold is first replaced
                                    // by the stored SPHelper value when that is above 0; for
                                    // example, a stored 50 makes every matched product of that
                                    // order carry 50.
                                    if (item.getOrderCogs() != null && item.getPaymentInformation().getProductCogsAmountMap() != null && !CommonUtils.listIsEmpty(item.getCommodityInfoDetails())) {
                                        if (item.getOrderCogs().getCogsThreshold() == null && SPHelper.getSpHelper().getShowOrderCogsHold() > 0) {
                                            //给接口设置一个默认值，便于判断
                                            item.getOrderCogs().setCogsThreshold(SPHelper.getSpHelper().getShowOrderCogsHold());
                                        }
                                        for (ContentBean.CommodityInfoDetailsBean infoDetail : item.getCommodityInfoDetails()) {
                                            CogsBean productCogs = item.getPaymentInformation().getProductCogsAmountMap().get(infoDetail.getProductCode());
                                            if (productCogs != null) {
                                                productCogs.setIsCountCogs(item.getOrderCogs().getIsCountCogs());
                                                productCogs.setCogsThreshold(item.getOrderCogs().getCogsThreshold());
                                                infoDetail.setProductCogsSet(productCogs);
                                            }
                                        }
                                    }
                                }
                                mView.showRefreshData(content);
                                // The cache is replaced rather than appended to, so after a
                                // refresh it starts again from this first page.
                                if (mCacheList == null) {
                                    mCacheList = new ArrayList<>();
                                } else {
                                    mCacheList.clear();
                                }
                                mCacheList.addAll(content);
                            }
                        } else {
                            if (!TextUtils.isEmpty(data.getMessage())) {
                                ToastHelper.normal(data.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) return;
                        // A transport failure ends the refresh state but does not call showError.
                        mView.getDataFinish();
                    }
                }));
    }


    /**
     * Returns at once, hiding the loader and finishing, when no refresh has filled the cache yet.
     */
    private void loadMoreNew() {
        if (mCacheList == null) {
            mView.hideLoading();
            mView.getDataFinish();
            return;
        }
        //缓存的列表数据条数已达到总记录数则使用缓存的数据
        if (mCacheList.size() >= totalRecords) {
            // Serves the next page from the cache as the slice from min(current*pageSize, size) to
            // min((current+1)*pageSize, size). With pageSize 5, current 1 and 12 cached items this
            // gives items 5 to 9, and the next call gives 10 to 11. subList is a view on
            // mCacheList, not a copy.
            List<ContentBean> list = mCacheList.subList(Math.min(current * pageSize, mCacheList.size()),
                    Math.min((current + 1) * pageSize, mCacheList.size()));
            // current advances only after the slice is handed over. Once the cache is exhausted
            // both bounds equal the size, and the view still gets an empty list.
            mView.showLoadMoreData(list);
            mView.getDataFinish();
            current += 1;
        } else {
            // current advances before the request so that pageNumber names the page wanted; a
            // failure rolls it back, never below 1.
            mView.showLoading();
            current += 1;
            HashMap<String, Object> params2 = new HashMap<>();
            params2.put("orderCodes", orderIdList);
            params2.put("requestSource", 1);
            params2.put("pageNumber", current);
            params2.put("pageSize", pageSize);
            // isDeduct carries the last deduction choice, so fetched pages use the same setting as
            // the first page. Unlike the refresh, no shipmentsId is sent here.
            params2.put("isUseInventory", isDeduct ? 1 : 0);
            addSubscribe(getModel().listConfirmOrderDetailsNewV2(params2)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<CartConfirmListResponse2>(mView) {
                        @Override
                        public void onNext(CartConfirmListResponse2 response) {
                            super.onNext(response);
                            if (mView == null) return;

                            mView.hideLoading();
                            if (response.bResponseSuccess() && response.getData() != null
                                    && response.getData().getOrderConfirmBasicDetails() != null) {
                                List<ContentBean> content = response.getData().getOrderConfirmBasicDetails().getContent();
                                // An empty page leaves current advanced and adds nothing to the
                                // cache.
                                if (!CommonUtils.listIsEmpty(content)) {
                                    for (ContentBean item : content) {
                                        // Same COGS merge as in the refresh, so fetched pages
                                        // carry the same per-product settings as the first page.
                                        if (item.getOrderCogs() != null && item.getPaymentInformation().getProductCogsAmountMap() != null && !CommonUtils.listIsEmpty(item.getCommodityInfoDetails())) {
                                            if (item.getOrderCogs().getCogsThreshold() == null && SPHelper.getSpHelper().getShowOrderCogsHold() > 0) {
                                                item.getOrderCogs().setCogsThreshold(SPHelper.getSpHelper().getShowOrderCogsHold());
                                            }
                                            for (ContentBean.CommodityInfoDetailsBean infoDetail : item.getCommodityInfoDetails()) {
                                                CogsBean productCogs = item.getPaymentInformation().getProductCogsAmountMap().get(infoDetail.getProductCode());
                                                if (productCogs != null) {
                                                    productCogs.setIsCountCogs(item.getOrderCogs().getIsCountCogs());
                                                    productCogs.setCogsThreshold(item.getOrderCogs().getCogsThreshold());
                                                    infoDetail.setProductCogsSet(productCogs);
                                                }
                                            }
                                        }
                                    }
                                    mView.showLoadMoreData(content);
                                    // Appending grows the cache toward totalRecords; once the
                                    // cache reaches that count, paging switches to the cache
                                    // branch.
                                    mCacheList.addAll(content);
                                }
                            } else {
                                if (current > 1) {
                                    current -= 1;
                                }
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    ToastHelper.normal(response.getMessage());
                                } else {
                                    toastErrorMsg(R.string.toast_request_failed);
                                }
                            }

                            mView.getDataFinish();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            if (mView == null) return;

                            mView.hideLoading();
                            // Rolls back the page advanced before the request, so the next attempt
                            // asks for the same page again.
                            if (current > 1) {
                                current -= 1;
                            }
                            mView.getDataFinish();
                        }
                    }));
        }
    }
}

/*
 * Backs the cart's purchase-order tab. It pages through the cart's purchase orders ten at a time,
 * refreshing from page 1 and loading more by advancing nowCurrent. A refresh also fetches the cogs
 * settings into SPHelper so the view can redraw them through showCogs. Selected orders can be sent
 * to addOrderBatchToRecover, summed up through statisticOrderInfo, or submitted. For a submit,
 * validateOrderSubmitNew keeps the codes in the orderCodes field for its callback, and
 * removeInShippingCart can feed surviving codes back into validateOrderSubmitNew.
 */
package com.cj.order.ui.mvp.presenter.cart;

import android.text.TextUtils;

import com.cj.order.dataCore.pojo.CartPurchaseResponse;
import com.cj.order.dataCore.pojo.GetSyncValidResponse;
import com.cj.order.dataCore.pojo.PurchaseOrderStaticResponse;
import com.cj.order.dataCore.pojo.ValidateCartOrderSubmitResponse;
import com.cj.order.dataCore.request.OrderImportListRequest;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;

import io.reactivex.disposables.Disposable;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.pojo.QueryCogsResponse;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class CartPurchaseOrderPresenter extends OrderCartContract.AbsCartPurchasePresenter {
    /**
     * Pending page request. A new page request disposes it, so a slow earlier page cannot land
     * after a newer one.
     */
    private Disposable lastGetDataRequest;

    /**
     * Current page, counted from 1. getRefreshData sets it to 1 and getLoadMoreData advances it
     * before the request, and a failed page above 1 steps it back.
     */
    int nowCurrent;
    /**
     * Codes of the latest submit attempt. validateOrderSubmitNew sets this field and reads it
     * again in its callback, where unmatched codes are removed from it.
     */
    private List<String> orderCodes;

    /**
     * Advances the page first so the request asks for the next one. If that request fails, the
     * callbacks undo the step: 2 goes to 3 and back to 2, so a retry asks for 3 again.
     */
    public void getLoadMoreData(OrderImportListRequest request) {
        nowCurrent++;
        getPurchaseOrderData(request);
    }

    /**
     * queryCogs runs alongside the page-1 load, and the two replies can arrive in either order.
     */
    public void getRefreshData(OrderImportListRequest request) {
        queryCogs();
        nowCurrent = 1;
        getPurchaseOrderData(request);
    }

    private void getPurchaseOrderData(OrderImportListRequest request) {
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }

        // The page size of 10 set here must match the 10 used below to detect the last page.
        request.setPageNumber(nowCurrent);
        request.setPageSize(10);

        lastGetDataRequest = (Disposable) getModel().getCartPurchaseOrderList(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CartPurchaseResponse>(mView) {
                    @Override
                    public void onNext(CartPurchaseResponse response) {
                        super.onNext(response);
                        if (mView == null) return;

                        CartPurchaseResponse.DataBean resultBean = response.getResult();
                        if (response.bResponseSuccess() && resultBean != null) {
                            List<CartPurchaseResponse.DataBean.Content> data = resultBean.getContent();
                            if (data == null || data.size() == 0) {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                // Only page 1 also hands the whole result bean to showOrderData.
                                // Later pages just append their rows.
                                if (nowCurrent == 1) {
                                    mView.showOrderData(resultBean);
                                    mView.showRefreshData(data);
                                } else {
                                    mView.showLoadMoreData(data);
                                }

                                // Fewer than 10 rows marks the last page. For example, 7 rows ends
                                // paging.
                                if (data.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // Rollback never goes below 1, matching onError.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(R.string.toast_request_failed);
                        }
                        mView.getDataFinish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mView == null) return;


                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                });

        addSubscribe(lastGetDataRequest);
    }

    /**
     * Sends the non-empty order codes of the chosen orders, with "from" set to "2", to
     * addOrderBatchToRecover. On success the view gets back the original list, including any entry
     * whose code was empty. On a failed flag the server message, if any, is toasted.
     */
    @Override
    public void deleteList(List<CartPurchaseResponse.DataBean.Content> deleteList) {
        mView.showLoading();
        List<String> orderCodes = new ArrayList<>(deleteList.size());
        for (CartPurchaseResponse.DataBean.Content content : deleteList) {
            if (!TextUtils.isEmpty(content.getOrderCode())) {
                orderCodes.add(content.getOrderCode());
            }
        }
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("orderCodes", orderCodes);
        params.put("from", "2");
        addSubscribe((Disposable) getModel().addOrderBatchToRecover(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        mView.hideLoading();
                        if (baseResponse.bResponseSuccess()) {
                            mView.showSuccDelete(deleteList);
                        } else if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastHelper.normal(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Validates orders before submission. The codes come from the non-empty order codes of orders.
     * When orders is empty (removeInShippingCart passes null), orderList itself is used as-is, so
     * removals below change the caller's list too. Result 0 passes the shipment id to the view,
     * and any other result takes the failure path.
     */
    public void validateOrderSubmitNew(List<CartPurchaseResponse.DataBean.Content> orders, List<String> orderList) {
        mView.showLoading();
        orderCodes = new ArrayList<>();

        if (!CommonUtils.listIsEmpty(orders)) {
            for (CartPurchaseResponse.DataBean.Content content : orders) {
                if (!TextUtils.isEmpty(content.getOrderCode())) {
                    this.orderCodes.add(content.getOrderCode());
                }
            }
        } else {
            this.orderCodes = orderList;
        }
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("orderCodes", this.orderCodes);
        params.put("requestSource", 1);
        addSubscribe((Disposable) getModel().validateCartOrderSubmitNew(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ValidateCartOrderSubmitResponse>(mView) {
                    @Override
                    public void onNext(ValidateCartOrderSubmitResponse response) {
                        super.onNext(response);
                        if (mView == null) return;
                        mView.hideLoading();

                        if (response.bResponseSuccess()) {
                            if (response.getData() != null) {
                                if (response.getData().getResult() == 0) {//success
                                    mView.showValidateSuccSubmit(response.getData().getShipmentsId());
                                } else {
                                    response.getData().setAllSubmitOrders(orderCodes);
                                    // Stock-out is any result other than 0, 1 and 4. This branch
                                    // already has a non-zero result, so 2 counts as stock-out
                                    // while 1 and 4 do not.
                                    boolean isStockOut = response.getData().getResult() != 0 && response.getData().getResult() != 1 && response.getData().getResult() != 4;

                                    // Unmatched codes are taken out of orderCodes only when at
                                    // least one of the four problem lists is non-empty. Each
                                    // unmatched code removes at most its first equal entry.
                                    if (!(CommonUtils.listIsEmpty(response.getData().getAddressLostOrders())
                                            && CommonUtils.listIsEmpty(response.getData().getInvalidProductOrders())
                                            && CommonUtils.listIsEmpty(response.getData().getStockOutProductOrders())
                                            && CommonUtils.listIsEmpty(response.getData().getRepeatOrders()))) {
                                        //下单失败的订单也删除
                                        List<String> unMatchOrderCodes = response.getData().getUnMatchOrderCodes();
                                        for (String unMatchOrderCode : unMatchOrderCodes) {
                                            for (Iterator<String> iterator = orderCodes.iterator(); iterator.hasNext(); ) {
                                                String validOrderCode = iterator.next();
                                                if (TextUtils.equals(unMatchOrderCode, validOrderCode)) {
                                                    iterator.remove();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // The sent list is the remaining codes followed by the
                                    // unmatched ones. For example, [A, B, C] with B unmatched
                                    // becomes [A, C, B]. When no problem list is set nothing is
                                    // removed, so [A, B] with B unmatched gives [A, B, B].
                                    List<String> allSubmitOrders = new ArrayList<>(orderCodes);
                                    allSubmitOrders.addAll(response.getData().getUnMatchOrderCodes());
                                    response.getData().setAllSubmitOrders(allSubmitOrders);
                                    // The first argument is true for a stock-out, or when no
                                    // submitted code is left after the removal.
                                    mView.showValidateFailedSubmit(isStockOut || CommonUtils.listIsEmpty(orderCodes), response.getData());
                                }
                            }
                        } else {
                            // A failed flag is recorded in Sentry as a warning with fixed tags and
                            // the server message, and is then toasted if the message is non-empty.
                            Sentry.withScope(new ScopeCallback() {
                                @Override
                                public void run(IScope scope) {
                                    scope.setTag("apiError", "False");
                                    //使用自定义标记信息记录该条错误
                                    scope.setTag("ua", Constants.USER_AGENT);
                                    scope.setTag("location", "orders下单失败");
                                    Sentry.captureMessage("orders下单onError:" + response.getMessage(), SentryLevel.WARNING);
                                }
                            });
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mView == null) return;
                        mView.hideLoading();

                    }
                }));
    }

    /**
     * Sends every code of the attempt together with the orders and products to drop, with
     * "requestSource" set to "1". A reply with result 0 and remaining order codes starts a fresh
     * validation with those codes. It returns without hiding loading, since validateOrderSubmitNew
     * shows loading again and hides it on its own reply. Otherwise intercepted orders go to
     * showValidateResult, or the suggest_1_order_at_least message is toasted.
     */
    public void removeInShippingCart(List<String> allSubmitOrders, List<String> errorOrders,
                                     List<String> errorProducts) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("allOrderCodes", allSubmitOrders);
        params.put("orderCodes", errorOrders);
        params.put("productCodes", errorProducts);
        params.put("requestSource", "1");
        addSubscribe((Disposable) getModel().removeInShippingCart(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetSyncValidResponse>(mView) {
                    @Override
                    public void onNext(GetSyncValidResponse response) {
                        super.onNext(response);

                        if (mView == null) return;

                        GetSyncValidResponse.DataDTO data = response.getData();
                        if (response.bResponseSuccess() && data != null) {
                            if (data.getResult() == 0 && !CommonUtils.listIsEmpty(data.getOrderCodes())) {
                                validateOrderSubmitNew(null, data.getOrderCodes());
                                return;
                            } else {
                                if (!CommonUtils.listIsEmpty(data.getInterceptOrders())) {
                                    mView.showValidateResult(data);
                                } else {
                                    ToastHelper.normal(getString(com.cj.order.R.string.suggest_1_order_at_least));
                                }
                            }
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastHelper.normal(response.getMessage());
                        }
                        mView.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mView == null) return;
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Sends the order codes as "orderCodeList". The response reaches showStatisticResult whatever
     * its success flag.
     */
    public void statisticOrderInfo(List<String> orderCodes) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("orderCodeList", orderCodes);
        addSubscribe((Disposable) getModel().statisticOrderInfo(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<PurchaseOrderStaticResponse>(mView) {
                    @Override
                    public void onNext(PurchaseOrderStaticResponse response) {
                        super.onNext(response);

                        if (mView == null) return;

                        mView.hideLoading();
                        mView.showStatisticResult(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mView == null) return;
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * From a successful reply, stores three cogs settings in SPHelper: the on flag as isOpen == 1,
     * the process type, and the threshold as a string, or an empty string when it is null.
     * showCogs is called after any reply or error that reaches a live view, so the view redraws
     * from whatever is stored, including old values after a failure.
     */
    public void queryCogs() {
        addSubscribe((Disposable) getModel().queryCogs()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<QueryCogsResponse>(mView) {
                    @Override
                    public void onNext(QueryCogsResponse response) {
                        if (mView == null) return;

                        if (response.bResponseSuccess() && response.getData() != null) {
                            SPHelper.getSpHelper().saveShowOrderCogs(response.getData().getIsOpen() == 1);
                            SPHelper.getSpHelper().saveShowOrderCogsType(response.getData().getProcessType());
                            if (response.getData().getCogsThreshold() != null) {
                                SPHelper.getSpHelper().saveShowOrderCogsHold(response.getData().getCogsThreshold().toString());
                            } else {
                                SPHelper.getSpHelper().saveShowOrderCogsHold("");
                            }
                        }
                        mView.showCogs();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mView == null) return;
                        mView.showCogs();
                    }
                }));
    }
}

/*
 * Drives a paginated list of shipment orders filtered by a tab type, a start date and an optional
 * number, and runs actions on single entries. Those actions are: deleting an order, fetching a tip
 * before an inventory check, removing order ids from a shipment order, and fetching an invoice PDF
 * URL. List loading shares two fields. nowCurrent is the page, advanced or reset before getData
 * and rolled back on failure. lastGetDataRequest is the latest list subscription, removed before a
 * new one starts. getTipsListByType continues into cartCheckInventory when the server returns no
 * tip. If a tip is returned, the entry details are handed to the view together with the tip.
 */
package com.cj.order.ui.mvp.presenter.order.dropshiping;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderDropshippingResponse;
import com.cj.order.dataCore.pojo.OrderImportCheckInventoryResponse;
import com.cj.order.dataCore.pojo.OrderZFTipsListResponse;
import com.cj.order.dataCore.pojo.base.BaseResultResponse;
import com.cj.order.ui.mvp.contract.order.dropshipping.OrderDropshippingContract;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * des:订单运单列表Ui接口实现类
 */

public class OrderDropshippingAppPresenter extends BaseOrderPresenter<OrderDropshippingContract.View>
        implements OrderDropshippingContract.Presenter {
    //分页数据
    int nowCurrent;

    /**
     * lastGetDataRequest holds the subscription of the most recent list request. getData hands it
     * to deleteSubscribe before issuing the next request, so a refresh started during a load-more
     * drops the earlier request.
     */
    private Disposable lastGetDataRequest;

    @Override
    public void getLoadMoreData(int type, String dateBegin, String numId) {
        // nowCurrent starts at the int default of 0. A load-more before any refresh therefore
        // requests page 1, and onNext handles that page as a refresh.
        nowCurrent++;
        getData(type, dateBegin, numId);
    }

    @Override
    public void getRefreshData(int type, String dateBegin, String numId) {
        nowCurrent = 1;
        getData(type, dateBegin, numId);
    }

    /**
     * 查询发货单的订单列表
     */
    private void getData(int type, String dateBegin, String numId) {
        if (null != lastGetDataRequest) {
            deleteSubscribe(lastGetDataRequest);
        }
        // Values go into a HashMap<String, Object>, so page and limit are sent as Integers rather
        // than strings.
        HashMap<String, Object> hashMap = new HashMap<>();
        // 列表类型对应的状态值
        switch (type) {
            // Tab indexes 0 to 4 each map to a fixed status string. Any other type sends no status
            // key at all.
            case 0:
                hashMap.put("status", "3");
                break;
            case 1:
                hashMap.put("status", "2");
                break;
            case 2:
                hashMap.put("status", "5");
                break;
            case 3:
                hashMap.put("status", "6");
                break;
            case 4:
                hashMap.put("status", "7");
                break;
            default:
                break;
        }
        // numid is added only when a non-empty number is given.
        if (!TextUtils.isEmpty(numId)) {
            hashMap.put("numid", numId);
        }
        hashMap.put("dateBegin", dateBegin);
        // dateEnd is sent as an empty string on every list request.
        hashMap.put("dateEnd", "");

        hashMap.put("page", nowCurrent);
        // The limit of 10 matches the rows.size() < 10 check that ends paging.
        hashMap.put("limit", 10);
        addSubscribe(lastGetDataRequest = getModel().queryShipmentsOrder(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderDropshippingResponse>(mView) {
                    @Override
                    public void onNext(OrderDropshippingResponse data) {
                        super.onNext(data);
                        // showBlockView is called on every response, before the success check. It
                        // receives true only when the status code is 1401.
                        mView.showBlockView(data.getStatusCode() == 1401);
                        OrderDropshippingResponse.ResultBean resultBean = data.getRealResult();
                        if (data.bResponseSuccess() && resultBean != null) {
                            // The whole result goes to showData before the rows are handled. This
                            // happens on every page, not only page 1.
                            mView.showData(resultBean);
                            List<OrderDropshippingResponse.ResultBean.OrderListBean> rows = resultBean.getOrderList();
                            if (rows == null || rows.size() == 0) {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1)
                                    mView.showRefreshData(rows);
                                else
                                    mView.showLoadMoreData(rows);

                                // For example, a page of 4 rows is shown and then paging stops. A
                                // page of exactly 10 rows allows another load-more.
                                if (rows.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // A failed page rolls nowCurrent back, as long as it is above 1, so
                            // load-more retries the same page.
                            if (nowCurrent > 1)
                                nowCurrent--;

                            toastErrorMsg(data.getMessage());
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (nowCurrent > 1)
                            nowCurrent--;
                        mView.getDataFinish();
                    }
                }));
    }


    @Override
    public void deleteOrder(String id) {
        mView.showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        addSubscribe(getModel().deleteShipmentsOrder(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResultResponse>(mView) {
                    @Override
                    public void onNext(BaseResultResponse data) {
                        super.onNext(data);
                        mView.hideLoading();
                        // The comparison is written as "true".equals(...), so a null result counts
                        // as not deleted. Only an exact "true" triggers refresh.
                        if ("true".equals(data.getResult())) {
                            mView.refresh();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getTipsListByType(OrderDropshippingResponse.ResultBean.OrderListBean dropshipping, double freightAmount, String id, int orderQuantity) {
        mView.showLoading();
        addSubscribe(getModel().getTipsListByType()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFTipsListResponse>(mView) {
                    @Override
                    public void onNext(final OrderZFTipsListResponse response) {
                        // A successful response with no result means there is no tip to show, so
                        // the flow goes straight to the inventory check. That check calls
                        // showLoading again and hides loading itself when it finishes.
                        if (response.bResponseSuccess()) {
                            if (response.getResult() == null) {
                                cartCheckInventory(dropshipping, freightAmount, id, orderQuantity);
                            } else {
                                if (null != response.getRealResult()) {
                                    // The tip's content and title are passed along with the
                                    // unchanged entry, freight amount, id and quantity. Loading is
                                    // hidden afterwards, even when getRealResult() is null and
                                    // nothing is shown.
                                    mView.showTips(response.getRealResult().getContent(),
                                            response.getRealResult().getTitle(),
                                            dropshipping,
                                            freightAmount,
                                            id,
                                            orderQuantity);
                                }
                                mView.hideLoading();
                            }
                        } else {
                            // A non-success response shows the generic request-failed toast and
                            // does not run the inventory check.
                            toastErrorMsg(R.string.toast_request_failed);
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void cartCheckInventory(final OrderDropshippingResponse.ResultBean.OrderListBean dropshipping, final double freightAmount, final String id, final int orderQuantity) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("shipmentsOrderId", id);
        mView.showLoading();
        addSubscribe(getModel().orderImportCheckInventory(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderImportCheckInventoryResponse>(mView) {
                    @Override
                    public void onNext(OrderImportCheckInventoryResponse response) {
                        if (response.bResponseSuccess()) {
                            // A non-empty result list is passed to onCheckInventoryFailed together
                            // with the entry. A null or empty list counts as success and forwards
                            // the freight amount, id and quantity. A non-success response calls
                            // neither.
                            if (response.getResult() != null && response.getResult().size() > 0) {
                                mView.onCheckInventoryFailed(response, dropshipping);
                            } else {
                                mView.onCheckInventorySucceed(freightAmount, id, orderQuantity);
                            }
                        }
                    }

                    // Loading is hidden in onComplete, which runs after onNext has handled a
                    // response.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void removeNoinvenOrd(String shipmentsOrderId, List<String> autoRemoveIds) {
        String removeOrderIds = "";
        // The ids are joined with a trailing comma, so ["a","b"] becomes "a,b,". An empty list
        // sends an empty string.
        for (String autoRemoveId : autoRemoveIds) {
            removeOrderIds += autoRemoveId + ",";
        }

        mView.showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("shipmentsOrderId", shipmentsOrderId);
        hashMap.put("removeOrderIds", removeOrderIds);
        addSubscribe(getModel().removeOrderInShipmentsOrder(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse data) {
                        // The list is refreshed only on success, and loading is hidden in both
                        // cases.
                        if (data.bResponseSuccess()) {
                            mView.refresh();
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getInvoicePdfOssUrl(final String orderId) {
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.addParam("orderId", orderId);
        // The flag parameter is sent as an empty string.
        hashMap.addParam("flag", "");
        mView.showLoading();
        addSubscribe(getModel().getInvoicePdfOssUrl(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // The URL is shown only when the response succeeds and bUrlResult() holds.
                        // The result is passed with the orderId it was requested for.
                        if (response.bResponseSuccess() && response.bUrlResult()) {
                            mView.showInvoicePdfOss(response.getResult(), orderId);
                        } else {
                            // A failure with an empty message shows no toast at all.
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.errorWithicon(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Before loading is hidden, the error message is written to the log
                        // through Logger.
                        Logger.e(t.getMessage());
                        mView.hideLoading();
                    }
                }));
    }

}

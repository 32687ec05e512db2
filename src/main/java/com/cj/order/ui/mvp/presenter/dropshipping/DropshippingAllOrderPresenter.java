/*
 * Builds a paged, filtered order-list request from the filter fields and hands each page to the
 * view. Callers set the filters through the setters, then call getRefreshData to restart at page 1
 * or getLoadMoreData to move to the next page; both go through getOrderList. The response handler
 * chooses between replacing and appending the list by whether nowCurrent is 1. On failure it steps
 * the page back so a retry asks for the same page again.
 */
package com.cj.order.ui.mvp.presenter.dropshipping;

import android.text.TextUtils;

import com.cj.order.dataCore.pojo.DropshippingAllOrderResponse;
import com.cj.order.ui.mvp.contract.dropshipping.DropshippingOrderContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * Title: DropshippingAllOrderPresenter
 * <p>
 * Description: 订单管理
 */
public class DropshippingAllOrderPresenter extends BaseDropshippingOrderPresenter<DropshippingOrderContract.AllOrderView> {
    /**
     * 当前加载页数
     */
    private int nowCurrent;
    /**
     * 订单编号
     */
    private String orderCode;
    /**
     * 订单状态
     */
    private int type;
    /**
     * 订单异常状态，-1 表示不筛选
     */
    private int abnormalType;
    /**
     * 上一次请求
     */
    private Disposable lastGetDataRequest;
    /**
     *  创建订单日期选择
     */
    private long createOrderDateStart;
    /**
     * The creation-date range is sent only when both start and end are positive, so leaving either
     * at its default 0 drops the whole range from the request.
     */
    private long createOrderDateEnd;
    /**
     * 付款日期选择
     */
    private long paymentDateStart;
    private long paymentDateEnd;
    /**
     * 商品成本
     */
    private Double cogsStart;
    /**
     * Null or non-positive cost bounds are left out of the request; positive ones are divided by
     * 100 before sending.
     */
    private Double  cogsEnd;

    public Double getCogsStart() {
        return cogsStart;
    }

    public void setCogsStart(Double cogsStart) {
        this.cogsStart = cogsStart;
    }

    public Double  getCogsEnd() {
        return cogsEnd;
    }

    public void setCogsEnd(Double cogsEnd) {
        this.cogsEnd = cogsEnd;
    }

    public void setCreateOrderDateEnd(long createOrderDateEnd) {
        this.createOrderDateEnd = createOrderDateEnd;
    }

    public void setCreateOrderDateStart(long createOrderDateStart) {
        this.createOrderDateStart = createOrderDateStart;
    }

    public void setPaymentDateStart(long paymentDateStart) {
        this.paymentDateStart = paymentDateStart;
    }

    public void setPaymentDateEnd(long paymentDateEnd) {
        this.paymentDateEnd = paymentDateEnd;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setAbnormalType(int abnormalType) {
        this.abnormalType = abnormalType;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The page is advanced before the request is sent; the response handlers step it back if the
     * request fails.
     */
    public void getLoadMoreData() {
        nowCurrent++;
        getOrderList();
    }

    /**
     * Page 1 makes the handler call showRefreshData and replace the list instead of appending to
     * it.
     */
    public void getRefreshData() {
        nowCurrent = 1;
        getOrderList();
    }

    public void getOrderList() {
        // Hands the earlier request to deleteSubscribe so that only the newest request is held in
        // lastGetDataRequest.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        /*参数封装*/
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("pageNum", nowCurrent);
        // This page size of 10 is also the threshold in onNext: a page with fewer items is taken
        // as the last one.
        map.put("pageSize", 10);
        /*列表参数*/
        HashMap<String, Object> dataMap = new HashMap<>(2);
        /*订单状态，1 时不传*/
        if (type != 1) {
            // Even when type is 1 and orderStatus is left out, type is still passed to
            // getDropshippingrderAllOrPayment as its own argument.
            dataMap.put("orderStatus", type);
        }
        /*异常状态*/
        if (abnormalType != -1) {
            // An abnormalType of 0 sends 2, and any other value except -1 sends 5; for example, 1
            // becomes 5.
            int abTypeNumber = abnormalType != 0 ? 5 : 2;
            dataMap.put("abnormalType", abTypeNumber);
        }

        /*订单编号*/
        if (!TextUtils.isEmpty(orderCode)) {
            dataMap.put("orderCode", orderCode);
        }
        /*
        * 创建时间选择
        * */
        if (createOrderDateStart > 0 && createOrderDateEnd > 0){
            dataMap.put("createOrderDateStart",createOrderDateStart);
            dataMap.put("createOrderDateEnd",createOrderDateEnd);
        }
        /*付款日期选择*/
        if (paymentDateStart > 0 && paymentDateEnd > 0){
            dataMap.put("paymentDateStart",paymentDateStart);
            dataMap.put("paymentDateEnd",paymentDateEnd);
        }
        /*商品成本*/
        if (cogsStart != null && cogsStart > 0){
            // For example, a stored 1500 is sent as 15.0; the same scaling applies to cogsEnd
            // below.
            dataMap.put("cogsStart",cogsStart/100 );
        }
        if (cogsEnd != null && cogsEnd > 0){
            dataMap.put("cogsEnd",cogsEnd/100 );
        }
        /*每个订单下返回子订单数量*/
        dataMap.put("orderPageSize", 3);

        map.put("data", dataMap);
        addSubscribe(
                lastGetDataRequest = getModel().getDropshippingrderAllOrPayment(type, map)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<DropshippingAllOrderResponse>(mView) {
                            @Override
                            public void onNext(DropshippingAllOrderResponse response) {
                                super.onNext(response);
                                if (null == mView) return;
                                DropshippingAllOrderResponse.DataBean data = response.getData();
                                // A response counts as a success only when bResponseSuccess is
                                // true and data is non-null; anything else takes the failure
                                // branch.
                                if (response.bResponseSuccess() && data != null) {
                                    List<DropshippingAllOrderResponse.DataBean.ListBean> list = data.getList();
                                    if (list == null || list.size() == 0) {
                                        // An empty first page means there are no orders at all,
                                        // while an empty later page means the end of the list was
                                        // reached.
                                        if (nowCurrent == 1) {
                                            mView.showEmptyView();
                                        } else {
                                            mView.showNoMoreData();
                                        }
                                    } else {
                                        if (nowCurrent == 1) {
                                            mView.showRefreshData(list);
                                        } else {
                                            mView.showLoadMoreData(list);
                                        }
                                        // For example, a page of 7 items is shown first and then
                                        // marks the end, so both a show call and showNoMoreData
                                        // can run for one response.
                                        if (list.size() < 10) {
                                            mView.showNoMoreData();
                                        }
                                    }
                                } else {
                                    // Rolling the page back makes the next load-more request this
                                    // page again; page 1 is never reduced.
                                    if (nowCurrent > 1) {
                                        nowCurrent--;
                                    }
                                    // A failed response with an empty message falls back to the
                                    // generic request-failed string.
                                    if (TextUtils.isEmpty(response.getMessage())) {
                                        toastErrorMsg(R.string.toast_request_failed);
                                    } else {
                                        toastErrorMsg(response.getMessage());
                                    }
                                }
                                // Runs on every path past the mView check, for both success and
                                // failure, so the view always gets a finish signal.
                                mView.getDataFinish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (null == mView) return;
                                // Same page rollback as for a failed response, so a network error
                                // also leaves the page ready to retry.
                                if (nowCurrent > 1) {
                                    nowCurrent--;
                                }
                                mView.getDataFinish();
                            }
                        })
        );
    }
}

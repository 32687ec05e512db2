/*
 * Pages through a filtered list of dropshipping orders. The caller sets filters through the
 * setters, then calls getRefreshData for page 1 or getLoadMoreData for the next page. Both paths
 * go through getOrderList, which builds the body {pageNum, pageSize 10, data: filters}. nowCurrent
 * is the shared page counter: it is raised before a load-more and lowered again when that request
 * fails. Each response is routed to the empty, no-more, refresh or load-more view call, and types
 * 6 and 7 also post the total count on EventBus.
 */
package com.cj.order.ui.mvp.presenter.dropshipping;

import android.text.TextUtils;

import com.cj.order.dataCore.pojo.DropshippingOtherOrderResponse;
import com.cj.order.ui.mvp.contract.dropshipping.DropshippingOrderContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.event.OrderCountEvent;
import moudle.cj.common.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

public class DropshippingOtherOrderPresenter extends DropshippingOrderContract.AbsOtherOrderListpresenter {
    /**
     * Defaults to 0, so calling getOrderList before any refresh sends pageNum 0.
     */
    int nowCurrent;
    private String orderCode;
    /**
     * -1 turns the abnormal filter off. 0 is sent as 2, and any other value as 5.
     */
    private int abnormalType;
    private int type;
    /**
     * A value of 0 means unset. A date range is sent only when both of its bounds are above 0.
     */
    private long createOrderDateStart,createOrderDateEnd,paymentDateStart,paymentDateEnd;
    /**
     * Held in hundredths and divided by 100 when sent; for example, 2550 goes out as 25.5. Null or
     * a value of 0 or less means no bound.
     */
    private Double cogsStart;
    private Double cogsEnd;

    public Double getCogsStart() {
        return cogsStart;
    }

    public void setCogsStart(Double cogsStart) {
        this.cogsStart = cogsStart;
    }

    public Double getCogsEnd() {
        return cogsEnd;
    }

    public void setCogsEnd(Double cogsEnd) {
        this.cogsEnd = cogsEnd;
    }

    public void setPaymentDateStart(long paymentDateStart) {
        this.paymentDateStart = paymentDateStart;
    }

    public void setPaymentDateEnd(long paymentDateEnd) {
        this.paymentDateEnd = paymentDateEnd;
    }

    public void setCreateOrderDateStart(long createOrderDateStart) {
        this.createOrderDateStart = createOrderDateStart;
    }

    public void setCreateOrderDateEnd(long createOrderDateEnd) {
        this.createOrderDateEnd = createOrderDateEnd;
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

    @Override
    public void getLoadMoreData() {
        // Advanced before the request. The callbacks step it back if the page fails to load.
        nowCurrent++;
        getOrderList();
    }

    @Override
    public void getRefreshData() {
        nowCurrent = 1;
        getOrderList();
    }

    private Disposable lastGetDataRequest;

    @Override
    public void getOrderList() {
        // Hands the previous request to deleteSubscribe before starting a new one.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        HashMap<String, Object> hashMap = new HashMap<>(3);
        hashMap.put("pageNum", nowCurrent);
        hashMap.put("pageSize", 10);

        HashMap<String, Object> dataHashMap = new HashMap<>(1);
        // Type 8 sends no orderStatus, and the block below also skips all date and cost filters
        // for it. With abnormalType limited to types below 5, only orderCode can reach the filter
        // for type 8.
        if (this.type!=8){
            dataHashMap.put("orderStatus", type);
        }

        // The abnormal filter applies only to types below 5.
        if (this.type<5 && this.abnormalType!=-1){
            dataHashMap.put("abnormalType",this.abnormalType==0 ? 2 : 5);
        }

        if (!TextUtils.isEmpty(this.orderCode)){
            dataHashMap.put("orderCode",orderCode);
        }

        if(this.type!=8){
            if (this.createOrderDateStart>0 && this.createOrderDateEnd>0){
                dataHashMap.put("createOrderDateStart",createOrderDateStart);
                dataHashMap.put("createOrderDateEnd",createOrderDateEnd);
            }
            if (this.paymentDateStart>0 && this.paymentDateEnd>0){
                dataHashMap.put("paymentDateStart",paymentDateStart);
                dataHashMap.put("paymentDateEnd",paymentDateEnd);
            }

            if (this.cogsStart!=null && this.cogsStart>0){
                dataHashMap.put("cogsStart",this.cogsStart/100);
            }
            if (this.cogsEnd!=null && this.cogsEnd>0){
                dataHashMap.put("cogsEnd",this.cogsEnd/100);
            }
        }

        hashMap.put("data", dataHashMap);
        // The new request is stored so that the next call can drop it.
        addSubscribe(lastGetDataRequest=getModel().getDropshippingrderOrderOther(type, hashMap)
                .compose(RxUtils.<DropshippingOtherOrderResponse>rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<DropshippingOtherOrderResponse>(mView) {
                    @Override
                    public void onNext(DropshippingOtherOrderResponse t) {
                        super.onNext(t);
                        if (null == mView) {
                            return;
                        }

                        DropshippingOtherOrderResponse.DataBean data = t.getData();
                        if (t.bResponseSuccess() && data != null) {
                            // The total is posted for types 6 and 7 before the list itself is
                            // examined, so an empty page still reports its count.
                            if(type== 6 || type== 7)//发送订单数量通知
                                EventBus.getDefault().post(new OrderCountEvent(t.getData().getTotal(),type));

                            List<DropshippingOtherOrderResponse.DataBean.ListBean> orderList = data.getList();
                            // An empty page 1 shows the empty view; an empty later page only marks
                            // the end of the list.
                            if (orderList == null || orderList.size() == 0) {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(orderList);
                                } else {
                                    mView.showLoadMoreData(orderList);
                                }
                                // A page shorter than pageSize 10 is the last one. For example, 7
                                // orders on page 3 are appended and then no-more is shown.
                                if (orderList.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // Rolling back lets the next load-more retry the same page. Page 1
                            // never drops to 0.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(R.string.toast_request_failed);
                        }
                        // Called after every handled response, successful or not. onError does the
                        // same.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null == mView) {
                            return;
                        }

                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                }));
    }
}

/*
 * Loads and formats the data behind a dropshipping order's detail screen. Each fetch method puts
 * one key into a parameter map (orderCode, or id for the POD detail) and passes it to a model
 * call. It then hands the parsed response to the view through a BaseAppObserver registered with
 * addSubscribe, hiding the loading indicator in both onNext and onError. The other three methods
 * need no network: each turns a numeric order status code into a title string, a content string or
 * an icon resource. They share the same code bands: 100/101/200, 201, 202, then the hundreds from
 * 300 to 799.
 */
package com.cj.order.ui.mvp.presenter.dropshipping;

import android.content.Context;
import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderDeductedResponse;
import com.cj.order.dataCore.pojo.OrderDropshippingDetailResponse;
import com.cj.order.dataCore.pojo.PodDetailResponse;
import com.cj.order.dataCore.pojo.ServiceAmountInfoResponse;
import com.cj.order.ui.mvp.contract.dropshipping.DropshippingOrderDetailContract;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ProductUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class DropshippingOrderDetailPresenter extends BaseOrderPresenter<DropshippingOrderDetailContract.View> implements DropshippingOrderDetailContract.Presenter{
    @Override
    public void getDetailData(final String orderCode,boolean isShowLoading) {
        // The loading indicator is shown only when asked for, but hideLoading runs unconditionally
        // in both callbacks, so a quiet refresh also hides any spinner already on screen.
        if (isShowLoading){
            mView.showLoading();
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderCode", orderCode);
        addSubscribe(getModel().getDropshippingOrderDetail(hashMap)
                .compose(RxUtils.<OrderDropshippingDetailResponse>rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderDropshippingDetailResponse>(mView) {
                    @Override
                    public void onNext(OrderDropshippingDetailResponse t) {
                        super.onNext(t);
                        // Returns early when the presenter holds no view, which skips every view
                        // call below, getDateFinished included.
                        if (null == mView) {
                            return;
                        }
                        mView.hideLoading();
                        // Success needs both the success flag and non-null data. A successful
                        // response with null data takes the error branch.
                        if (t.bResponseSuccess() && t.getData() != null) {
                            mView.showDetail(t.getData());
                        } else {
                            // The server message is toasted only when it is non-empty, but
                            // showError is called either way.
                            if (!TextUtils.isEmpty(t.getMessage())){
                                ToastHelper.normal(t.getMessage());
                            }

                            mView.showError();
                        }
                        // Runs after both branches, and onError ends the same way, so the view is
                        // told of completion once per response whatever the outcome.
                        mView.getDateFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null == mView) {
                            return;
                        }
                        mView.hideLoading();
                        mView.showError();
                        mView.getDateFinished();
                    }
                }));
    }

    @Override
    public void getServiceAmountInfo(String orderCode) {
        // Unlike getDetailData, loading is always shown here, and a failure stays silent: there is
        // no toast and no error view, only hideLoading.
        mView.showLoading();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderCode", orderCode);
        addSubscribe(getModel().getServiceAmountInfo(hashMap).compose(RxUtils.<ServiceAmountInfoResponse>rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ServiceAmountInfoResponse>(mView,false) {
                    @Override
                    public void onNext(ServiceAmountInfoResponse t) {
                        super.onNext(t);
                        mView.hideLoading();
                        // Only a successful response carrying data reaches the view. Anything else
                        // just leaves the loading indicator hidden.
                        if (t.bResponseSuccess() && t.getData() != null) {
                            mView.showServiceFee(t.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getProductDeductionInfo(String orderCode) {
        // Follows the same pattern as getServiceAmountInfo, with a null-view guard in both
        // callbacks.
        mView.showLoading();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderCode", orderCode);
        addSubscribe(getModel().getProductDeductionInfo(hashMap).compose(RxUtils.<OrderDeductedResponse>rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderDeductedResponse>(mView,false) {
                    @Override
                    public void onNext(OrderDeductedResponse t) {
                        super.onNext(t);
                        if (null == mView) {
                            return;
                        }
                        mView.hideLoading();
                        if (t.bResponseSuccess() && t.getData() != null) {
                            // The product deduction and the pack deduction share the
                            // OrderDeductedResponse type. They differ only in the model call and
                            // in which view method receives the data.
                            mView.showProductDeduct(t.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null == mView) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getPackDeductionInfo(String orderCode) {
        mView.showLoading();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderCode", orderCode);
        addSubscribe(getModel().getPackDeductionInfo(hashMap).compose(RxUtils.<OrderDeductedResponse>rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderDeductedResponse>(mView,false) {
                    @Override
                    public void onNext(OrderDeductedResponse t) {
                        super.onNext(t);
                        if (null == mView) {
                            return;
                        }
                        mView.hideLoading();
                        if (t.bResponseSuccess() && t.getData() != null) {
                            mView.showPackDeduct(t.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null == mView) {
                            return;
                        }

                        mView.hideLoading();

                    }
                }));
    }

    @Override
    public void getPodDetail(String id) {
        mView.showLoading();
        // Sized for the single "id" key. This request is keyed by id rather than orderCode.
        HashMap<String, String> map = new HashMap<>(1);
        map.put("id", id);
        addSubscribe(getModel().getPodDetail(map)
                .compose(RxUtils.<PodDetailResponse>rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<PodDetailResponse>(mView) {
                    @Override
                    public void onNext(PodDetailResponse t) {
                        super.onNext(t);
                        mView.hideLoading();
                        // A success with missing outer or nested data shows nothing and raises no
                        // toast. Only a failed response produces a message.
                        if (t.bResponseSuccess()) {
                            if (t.getData() != null && t.getData().getData() != null) {
                                mView.showPodDetail(t.getData().getData().getPodList());
                            }
                        } else {
                            if (!TextUtils.isEmpty(t.getMessage())) {
                                // Prefers the server's message; an empty one falls back to the
                                // generic request-failed string resource.
                                toastErrorMsg(t.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();

                    }
                }));
    }


    //////////////////////////////////////////其他业务逻辑
    /**
     * 获取订单状态
     */
    @Override
    public String getOrderStatus(Context mContext,int code){
        // The resource array must hold at least eight entries, because indexes 0 to 7 are read
        // directly.
        String[] orderstatusArray = mContext.getResources().getStringArray(com.cj.order.R.array.drophippingOrderStatusArray);

        // Codes 100, 101 and 200 share index 0. Other codes map by hundreds band; for example, 450
        // falls in 400 to 499 and returns index 4. Unlisted codes such as 250 or 800 return an
        // empty string.
        if(200 == code
                || 100 == code
                || 101==code){
            return orderstatusArray[0];
        }else if(201==code){
            return orderstatusArray[1];
        }else if(202==code){
            return orderstatusArray[2];
        }else if(code>=300
                && code<400){
            return orderstatusArray[3];
        }else if(code>=400
                && code<500){
            return orderstatusArray[4];
        }else if(code>=500
                && code<600){
            return orderstatusArray[5];
        }else if(code>=600
                && code<700){
            return orderstatusArray[6];
        }else if(code>=700
                && code<800){
            return orderstatusArray[7];
        }
        return "";
    }
    /**
     * 获取订单状态描述
     */
    @Override
    public String getOrderStatusContent(Context mContext,int code,String desc){
        // Uses the same index layout as the status array, except that only 200 maps to index 0.
        // Codes 100 and 101 fall through and return an empty string here.
        String[] orderstatusContentArray = mContext.getResources().getStringArray(com.cj.order.R.array.drophippingOrderStatusContentArray);

        if(200 == code){
            // Entry 0 is a format string, filled with the date that ProductUtils.getOrderDate
            // derives from desc.
            return String.format(orderstatusContentArray[0],ProductUtils.getOrderDate(desc));
        }else if(201==code){
            return orderstatusContentArray[1];
        }else if(202==code){
            // 剩余时间（小时、分钟），已过期则为 0
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            // desc is read as a deadline in epoch milliseconds. If it cannot be parsed as a long,
            // hours and minute stay 0.
            long nowTime=0;
            int hours=0,minute=0;
            if (CommonUtils.canParseLong(desc)){
                nowTime=Long.parseLong(desc);
                if(nowTime>timeInMillis){
                    nowTime=nowTime-timeInMillis;
                }else {
                    nowTime=0;
                }
                // Integer division drops leftover seconds, and subtracting the whole hours keeps
                // minute between 0 and 59. For example, a deadline 9,000,000 ms away gives hours =
                // 9,000,000 / 3,600,000 = 2 and minute = 150 − 120 = 30.
                hours=(int) (nowTime/(3600 * 1000));
                minute=(int) (nowTime/(60 * 1000)-hours*60);
            }

            // Entry 2 receives hours first, then minutes.
            return String.format(orderstatusContentArray[2],hours,minute);
        }else if(code>=300
                && code<400){
            return orderstatusContentArray[3];
        }else if(code>=400
                && code<500){
            return orderstatusContentArray[4];
        }else if(code>=500
                && code<600){
            return orderstatusContentArray[5];
        }else if(code>=600
                && code<700){
            return orderstatusContentArray[6];
        }else if(code>=700
                && code<800){
            return orderstatusContentArray[7];
        }
        return "";
    }


    /**
     * 获取状态小图标
     */
    @Override
    public int getStatusImage(int code){
        // Codes 202 and 300 to 499 get the warning icon; 201 and 500 to 799 get the ok icon.
        if(200 == code){
            return com.cj.order.R.mipmap.order_ic_dropshipping_process;
        }else if(201==code){
            return com.cj.order.R.mipmap.order_ic_dropshipping_ok;
        }else if(202==code){
            return com.cj.order.R.mipmap.order_ic_dropshipping_warn;
        }else if(code>=300
                && code<500){
            return com.cj.order.R.mipmap.order_ic_dropshipping_warn;
        }else if(code>=500
                && code<800){
            return com.cj.order.R.mipmap.order_ic_dropshipping_ok;
        }
        // Any other code, including 100 and 101, falls back to the in-process icon.
        return com.cj.order.R.mipmap.order_ic_dropshipping_process;
    }
}

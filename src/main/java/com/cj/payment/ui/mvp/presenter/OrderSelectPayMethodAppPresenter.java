/*
 * Serves the in-app part of payment method selection: looking up a user's bound cards for a payId,
 * creating, editing and listing bill addresses, validating a phone number before moving on, and
 * loading the country list. Requests go through getModel() on RxUtils schedulers, and results are
 * routed to view callbacks. Adding or updating an address reloads the list through
 * getBillAddressList, and that reload is what hides the loading indicator the add or update call
 * showed. The address and country observers are built with a second false argument, and the
 * address observers check mView for null before using it.
 */
package com.cj.payment.ui.mvp.presenter;

import android.text.TextUtils;

import com.cj.order.dataCore.pojo.GetCountryListResponse;
import com.cj.payment.dataCore.BillResponse;
import com.cj.payment.dataCore.CardBindInfoResponse;
import com.cj.payment.ui.mvp.contract.OrderPayConstract;

import java.util.HashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * 支付app内接口
 */
public class OrderSelectPayMethodAppPresenter extends OrderPayConstract.AppPresenter {
    /**
     * 查询用户绑卡信息
     */
    public void getUserBindCardInfo(String payId) {
        mView.showLoading();
        HashMap param = new HashMap();
        param.put("payId", payId);
        addSubscribe(getModel().getUserBindCardInfo(param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CardBindInfoResponse>(mView) {
                    @Override
                    public void onNext(CardBindInfoResponse o) {
                        super.onNext(o);
                        mView.hideLoading();
                        // Cards are shown only when the call succeeds and the list is non-empty.
                        // Otherwise the server message, if any, is toasted and showCardList is not
                        // called.
                        if (o.bResponseSuccess() && !CommonUtils.listIsEmpty(o.getData())) {
                            mView.showCardList(o.getData());
                        } else {
                            if (!TextUtils.isEmpty(o.getMessage())) {
                                ToastHelper.normal(o.getMessage());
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

    /**
     * 提交新的账单信息
     */
    public void addBillAddress( HashMap data) {
        mView.showLoading();
        addSubscribe(getModel().addBillAddress( data)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,false) {
                    @Override
                    public void onNext(BaseNoResultResponse o) {
                        super.onNext(o);
                        // Returns early when mView is null, so no view method is called on a
                        // missing view.
                        if(mView==null)return;
                        // On success loading stays visible, because getBillAddressList hides it
                        // when its own reply or error arrives. On failure loading is hidden here.
                        if (o.bResponseSuccess()) {
                            mView.showAddOk();
                            getBillAddressList();
                        } else {
                            if (!TextUtils.isEmpty(o.getMessage())) {
                                ToastHelper.normal(o.getMessage());
                            }
                            mView.hideLoading();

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
     * 查询账单列表
     */
    public void getBillAddressList() {
        // Shows no loading of its own; it relies on the caller for the indicator and only hides
        // it.
        StringKeyValueHashMap param = new StringKeyValueHashMap();
        addSubscribe(getModel().getBillAddressList(param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BillResponse>(mView,false) {
                    @Override
                    public void onNext(BillResponse o) {
                        super.onNext(o);
                        if (mView == null) return;
                        mView.hideLoading();
                        // On failure or error the view receives null instead of a list, so
                        // showBillData must accept null.
                        if (o.bResponseSuccess()) {
                            mView.showBillData(o.getData());
                        } else {
                            if (!TextUtils.isEmpty(o.getMessage())) {
                                ToastHelper.normal(o.getMessage());
                            }
                            mView.showBillData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        mView.showBillData(null);
                        mView.hideLoading();
                    }
                }));
    }
    /**
     * 修改账单
     */
    public void updateBillAddress(  HashMap param) {
        mView.showLoading();
        addSubscribe(getModel().updateBillAddress( param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,false) {
                    @Override
                    public void onNext(BaseNoResultResponse o) {
                        super.onNext(o);
                        if(mView==null)return;
                        // Mirrors addBillAddress: on success loading stays up until the list
                        // reload finishes, and on failure it is hidden here.
                        if (o.bResponseSuccess()) {
                            mView.showAddOk();
                            getBillAddressList();
                        } else {
                            if (!TextUtils.isEmpty(o.getMessage())) {
                                ToastHelper.normal(o.getMessage());
                            }
                            mView.hideLoading();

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
     * 校验手机号
     */
    public void checkPhone(String phoneNum, String countryCode, StringKeyValueHashMap data) {
        // No loading indicator is shown for the phone check.
        StringKeyValueHashMap param = new StringKeyValueHashMap();
        param.put("phone", phoneNum);
        param.put("countryCode", countryCode);
        addRxBindingSubscribe(getModel().checkPhone(param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse o) {
                        // super.onNext is not called here. A network error goes to the base
                        // observer.
                        if (o.bResultSuccess()) {
                            // On success the caller's data map is passed on unchanged to
                            // showPhoneNext.
                            mView.showPhoneNext(data);
                        } else {

                            // Status 815 also switches the view to phone editing, and any message
                            // is toasted in either failure case.
                            if (o.getStatusCode() == 815) {
                                mView.showPhoneEdit();
                            }
                            if (!TextUtils.isEmpty(o.getMessage())) {
                                ToastHelper.normalRectBg(o.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                }));
    }

    /**
     * 获取全部国家
     */
    public void getAllCountry() {
        // Country loading shows no indicator and has no failure path here: an unsuccessful reply
        // or an empty list leaves the view untouched, and errors go only to the base observer.
        addSubscribe(getModel().getCountryJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetCountryListResponse>(mView,false) {
                    @Override
                    public void onNext(GetCountryListResponse  o) {

                        if (o.bResponseSuccess()&&!CommonUtils.listIsEmpty(o.getData())) {
                            mView.showAllCountry(o.getData());
                        }
                    }

                }));
    }
}

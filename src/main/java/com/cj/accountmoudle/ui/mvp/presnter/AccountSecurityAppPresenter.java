/*
 * Drives the account-security screen's MFA status with a status request and a disable request.
 * Each one wraps the call in the view's loading indicator and runs the model call through the
 * shared scheduler transform before adding it with addSubscribe. A successful disable does not
 * hide the loading view itself. Instead it chains into getMFCStatus, which shows loading again and
 * hides it once the fresh status arrives.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.dataCore.bean.pojo.MFCAuthStatusPojo;
import com.cj.accountmoudle.ui.mvp.contract.AccountSecurityContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class AccountSecurityAppPresenter extends BaseAccountPresenter<AccountSecurityContract.View> implements AccountSecurityContract.Presenter {
    public void getMFCStatus() {
        mView.showLoading();
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap();
        addSubscribe(getModel().getMFCStatus(dataMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MFCAuthStatusPojo>(mView,true) {
                    @Override
                    public void onNext(MFCAuthStatusPojo dataObj) {
                        super.onNext(dataObj);
                        mView.hideLoading();
                        // Only the first result entry's status is shown. A failed response, a null
                        // result and an empty list all fall through to "0", so the view is always
                        // given some status.
                        if(dataObj.bResponseSuccess() && dataObj.getResult()!=null && dataObj.getResult().size()>0){
                            mView.showMFCAuthStatus(dataObj.getResult().get(0).getStatus());
                        }else{
                            //无此数据或者未开启
                            mView.showMFCAuthStatus("0");
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mView.hideLoading();
                    }
                }));
    }

    public void closeMFCAuth(String token) {
        mView.showLoading();
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap();
        addSubscribe(getModel().closeMFCAuth(dataMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,false) {
                    @Override
                    public void onNext(BaseNoResultResponse dataObj) {
                        if(dataObj.bResponseSuccess()){
                            // Loading stays visible here because getMFCStatus shows it again and
                            // hides it when the refreshed status arrives or fails. This lets the
                            // view end on whatever status the server reports after the change.
                            getMFCStatus();
                            ToastHelper.warningWithicon("MFA verification disabled");
                        }else{
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Only the loading view is hidden here, so nothing else changes on the
                        // screen for a transport failure.
                        mView.hideLoading();
                    }
                }));
    }
}

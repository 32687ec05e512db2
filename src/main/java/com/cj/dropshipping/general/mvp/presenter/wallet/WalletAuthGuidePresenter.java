/*
 * Presenter for the Payoneer authorization guide. One call fetches the current authorization info
 * and another requests an authorization link; each shows a loading state that is cleared on either
 * a response or an error. Successful results go to the view, and failures that carry a non-empty
 * message are toasted.
 */
package com.cj.dropshipping.general.mvp.presenter.wallet;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

public class WalletAuthGuidePresenter extends WalletContract.AbsWalletPayoneerAuthGuidePresenter {

    @Override
    public void getPayoneerAuthInfo(){
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        addSubscribe(getModel().getWalletPayoneerAuthInfo(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletPayoneerAuthResponse>(mView) {
                    @Override
                    public void onNext(WalletPayoneerAuthResponse bean) {
                        super.onNext(bean);
                        mView.hideLoading();
                        // A null response ends the handler after the loading state is cleared, so
                        // neither the view nor a toast is touched.
                        if(bean==null){return;}
                        if(bean.bResponseSuccess()){
                            mView.showPayoneerAuthInfo(bean.getResult());
                        }else if(!TextUtils.isEmpty(bean.getMessage())){
                            toastErrorMsg(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }

    /**
     * Each call sends a fresh UUID as returnId, together with the callback prefix as redirectUrl.
     * A successful response with no result gives the view an empty string rather than null.
     */
    public void getPayoneerAuthLinkUrl(){
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("returnId", MathUtils.getUUID());
        params.addParam("redirectUrl", Constants.defaultServiceAddress.URL_WALLET_PAYONEER_CALLBACK_PREFIX);
        addSubscribe(getModel().getWalletPayoneerAuthLink(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {

                    @Override
                    public void onNext(BaseObjectResponse bean) {
                        super.onNext(bean);
                        mView.hideLoading();
                        if(bean.bResponseSuccess()){
                            mView.showPayoneerAuthLink(bean.getResult()!=null ?bean.getResult().toString():"");
                        }else if(!TextUtils.isEmpty(bean.getMessage())){
                            toastErrorMsg(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        super.onError(e);
                    }
                })
        );
    }

}

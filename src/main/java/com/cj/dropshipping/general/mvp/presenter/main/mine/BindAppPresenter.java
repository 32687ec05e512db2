/*
 * Manages account binding for the view: fetching the current bindings, fetching and generating a
 * binding code for a channel, and unbinding an account. getData is the refresh point.
 * generateBindCode and unBindingAccount call it after any response, so the view's binding list is
 * reloaded whatever the outcome. Requests go through the model, are threaded by rxSchedulerHelper
 * and are registered with addSubscribe.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.bean.pojo.GenerateBindingCodeResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.GetBindingCodeResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.GetBindingResponse;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.main.mine.BindAppContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class BindAppPresenter extends BaseAppPresenter<BindAppContract.View> implements BindAppContract.Presenter {
    /**
     * Holds the latest getData subscription so a new refresh can withdraw the previous one.
     */
    private Disposable lastGetDataRequest;

    @Override
    public void getData() {
        // Hands the earlier getData subscription to deleteSubscribe before a new one is made. This
        // matters because getData is called again from the other requests' callbacks.
        if (lastGetDataRequest != null){
            deleteSubscribe(lastGetDataRequest);
        }
        // The binding-list request is sent with an empty parameter map.
        HashMap<String, Object> params = new HashMap<>();
        // The assignment happens inside addSubscribe, so the stored field and the registered
        // subscription are the same object.
        addSubscribe(lastGetDataRequest = getModel().getBindingAccount(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetBindingResponse>(mView) {
                    @Override
                    public void onNext(GetBindingResponse getBindingResponse) {
                        super.onNext(getBindingResponse);
                        if (getBindingResponse.bResponseSuccess()){
                            mView.showBindWhatsApp(getBindingResponse.getData());
                        }else {
                            toastErrorMsg(getBindingResponse.getMessage());
                        }
                        // getDataFinish is called for both a successful and a failed response, and
                        // again from onError, so the view's refresh state ends on every path.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getDataFinish();
                    }
                }));
    }

    @Override
    public void getBindingCode() {
        addSubscribe(getModel().getBindingCode()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetBindingCodeResponse>(mView) {
                    @Override
                    public void onNext(GetBindingCodeResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess()){
                            mView.showBindCode(response.getData());
                        }else {
                            toastErrorMsg(response.getMessage());
                            // A failed response still calls showBindCode with null, the same as a
                            // network error below, so the view must accept null.
                            mView.showBindCode(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showBindCode(null);
                    }
                })
        );
    }

    @Override
    public void generateBindCode(int channel) {
        // The loading indicator shown here is hidden on every response and on error.
        mView.showLoading();
        // Only the channel is sent; the map is sized for that single entry.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("channel", channel);
        addSubscribe(getModel().generateBindCode(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GenerateBindingCodeResponse>(mView) {
                    @Override
                    public void onNext(GenerateBindingCodeResponse generateBindingResponse) {
                        super.onNext(generateBindingResponse);
                        // Refreshes the binding list before the outcome is checked, so it runs on
                        // success and failure alike.
                        getData();
                        mView.hideLoading();
                        if (generateBindingResponse.bResponseSuccess()){
                            mView.showCode(generateBindingResponse.getData());
                        }else if (TextUtils.isEmpty(generateBindingResponse.getMessage())){
                            ToastHelper.normal(getString(R.string.toast_request_error));
                        }else {
                            toastErrorMsg(generateBindingResponse.getMessage());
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
    public void unBindingAccount(int channel, String account) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("channel", channel);
        // The account value is sent under the key id, alongside the channel.
        params.put("id", account);
        addSubscribe(getModel().unBindingAccount(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse baseResponse) {
                        super.onNext(baseResponse);
                        getData();
                        mView.hideLoading();
                        // On success the unbind confirmation toast is shown. Failures use the same
                        // message fallback as generateBindCode.
                        if (baseResponse.bResponseSuccess()){
                            getData();
                            ToastHelper.normal(getString(R.string.toast_unbind_success));
                        }else if (TextUtils.isEmpty(baseResponse.getMessage())){
                            ToastHelper.normal(getString(R.string.toast_request_error));
                        }else {
                            toastErrorMsg(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
}

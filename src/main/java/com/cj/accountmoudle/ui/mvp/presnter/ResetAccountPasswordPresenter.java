/*
 * Sends a new password for one sub-account and drives the reset screen's loading and result views.
 * The request comes from the account model, runs through the scheduler helper, and is registered
 * with addSubscribe.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import android.text.TextUtils;

import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.ui.mvp.contract.ResetAccountPasswordContract;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;

/**
 * Presenter that sets a new password for a sub-account.
 */
public class ResetAccountPasswordPresenter extends BaseAccountPresenter<ResetAccountPasswordContract.View> implements ResetAccountPasswordContract.Presenter {

    /**
     * Both values go in unchecked. showLoading here is paired with a hideLoading in each of the
     * two callbacks below.
     */
    public void updateAccountPassword(String accountId, String password) {
        mView.showLoading();
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap()
                .addParam("id", accountId)
                .addParam("password", password);
        addSubscribe(getModel().updateAccountPassword(dataMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        // The base observer's handling runs first, before the loader is hidden.
                        super.onNext(response);
                        mView.hideLoading();
                        // A failed response shows the server's own message, and falls back to the
                        // generic request-error text only when that message is null or empty.
                        if (response.bResponseSuccess()) {
                            mView.showResetPasswordSucceedView();
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            mView.showErrorMsg(response.getMessage());
                        } else {
                            mView.showErrorMsg(R.string.toast_request_error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error reaching this observer shows only the generic request-error
                        // text.
                        super.onError(e);
                        mView.hideLoading();
                        mView.showErrorMsg(R.string.toast_request_error);
                    }
                }));
    }
}

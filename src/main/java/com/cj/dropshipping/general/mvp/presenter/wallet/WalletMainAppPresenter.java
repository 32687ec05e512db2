/*
 * Loads the wallet summary on each call and hands it to the view. Loading is shown before the
 * request and hidden on both the response path and the error path.
 */
package com.cj.dropshipping.general.mvp.presenter.wallet;

import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletInfoResponse;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.utils.CommonUtils;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * 钱包首页: balance, amounts being charged, withdrawn and frozen.
 */
public class WalletMainAppPresenter extends WalletContract.AbsWalletMainAppPresenter {

    @Override
    public void getWalletInfo() {
        mView.showLoading();
        addSubscribe(getModel()
                .getWalletInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletInfoResponse>(mView) {
                    @Override
                    public void onNext(WalletInfoResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // Data is shown only for a successful response that has it. Otherwise the
                        // server's message is toasted only when
                        // CommonUtils.strIsEmptyOrNullCharacter is false for it; in every other
                        // case hiding the loading indicator is the only visible effect.
                        if (response.bResponseSuccess() && response.getData() != null) {
                            mView.showWalletInfo(response.getData());
                        } else if (!CommonUtils.strIsEmptyOrNullCharacter(response.getMessage())) {
                            toastErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable tr) {
                        super.onError(tr);
                        mView.hideLoading();
                    }
                }));
    }
}

/*
 * Fetches an IOSS list from one of two model endpoints, and both methods render the result through
 * showIOSSListData. Success here means statusCode 0 with non-null data, not bResponseSuccess. Any
 * other response shows a warning toast with toast_request_error. A transport error shows the
 * normal network-failure toast.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.user.GetIOSSListResponse;
import com.cj.dropshipping.general.mvp.contract.main.mine.IossDeclarationAmountContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class IossDeclarationAmountPresenter extends BaseAppPresenter<IossDeclarationAmountContract.View>
        implements IossDeclarationAmountContract.Presenter {
    public void getIOSSListByUserId() {
        mView.showLoading();
        addSubscribe(getModel().getIOSSListByUserId()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetIOSSListResponse>(mView) {
                    @Override
                    public void onNext(GetIOSSListResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // A status code of 0 alone is not enough, because null data also takes the
                        // warning path.
                        if (response.getStatusCode() == 0 && response.getData() != null) {
                            mView.showIOSSListData(response.getData());
                        } else {
                            ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                        }
                    }

                    // super.onError is not called here; the loading state is hidden and the
                    // generic error toast is shown.
                    @Override
                    public void onError(Throwable e) {

                        mView.hideLoading();
                        showNormalNetRequestFailedToast();
                    }
                })
        );
    }

    /**
     * Differs from getIOSSListByUserId only in the model call. The view cannot tell which endpoint
     * supplied the list.
     */
    public void getIOSSOptionsListByUserId() {
        mView.showLoading();
        addSubscribe(getModel().getIOSSOptionsListByUserId()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetIOSSListResponse>(mView) {
                    @Override
                    public void onNext(GetIOSSListResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.getStatusCode() == 0 && response.getData() != null) {
                            mView.showIOSSListData(response.getData());
                        } else {
                            ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                        }
                    }

                    // As in getIOSSListByUserId, loading is hidden here and the network-failure
                    // toast is shown.
                    @Override
                    public void onError(Throwable e) {

                        mView.hideLoading();
                        showNormalNetRequestFailedToast();
                    }
                })
        );
    }
}

/*
 * Loads and saves the user's IOSS settings for the country selection screen. Two loaders send the
 * same GetIOSSConfigCountryResponse data to showConfigInfo, and two savers post a JSON string and
 * report success through showSuccSaveData. Every call shows the loading indicator before
 * subscribing and hides it in both onNext and onError, so each request pairs one show with one
 * hide. Each subscription is handed to addSubscribe after RxUtils.rxSchedulerHelper is composed
 * onto the stream.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.user.GetIOSSConfigCountryResponse;
import com.cj.dropshipping.general.mvp.contract.main.mine.IossSelectCountryThirdContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class IossSelectCountryThirdPresenter extends BaseAppPresenter<IossSelectCountryThirdContract.View> implements IossSelectCountryThirdContract.Presenter {
    /**
     * Fetches the config for userId. The data counts as usable only when bResponseSuccess is true
     * and getData is non-null; otherwise a generic request-error warning is shown and the view is
     * left unchanged.
     */
    public void getIOSSDetailByUserId(String userId) {
        mView.showLoading();
        addSubscribe(getModel().getIOSSDetailByUserId(userId).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<GetIOSSConfigCountryResponse>(mView) {
            @Override
            public void onNext(GetIOSSConfigCountryResponse response) {
                super.onNext(response);
                mView.hideLoading();
                if (response.bResponseSuccess() &&
                        response.getData()!=null) {
                    mView.showConfigInfo(response.getData());
                } else {
                    ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                // The indicator is cleared first, then super.onError runs the base observer's
                // error handling and the generic error toast is shown.
                mView.hideLoading();
                super.onError(e);
                showNormalNetRequestFailedToast();
            }
        }));
    }

    /**
     * Same flow as getIOSSDetailByUserId but against the options call. Both feed showConfigInfo,
     * so the view cannot tell which request produced the data.
     */
    public void getIOSSOptionsDetailByUserId(String userId) {
        mView.showLoading();
        addSubscribe(getModel().getIOSSOptionsDetailByUserId(userId).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<GetIOSSConfigCountryResponse>(mView) {
            @Override
            public void onNext(GetIOSSConfigCountryResponse response) {
                super.onNext(response);
                mView.hideLoading();
                if (response.bResponseSuccess() &&
                        response.getData()!=null) {
                    mView.showConfigInfo(response.getData());
                } else {
                    ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                super.onError(e);
                showNormalNetRequestFailedToast();
            }
        }));
    }

    /**
     * Posts the caller-built JSON as is. On a failed result the server's message is preferred, and
     * an empty message falls back to the generic request-failed text.
     */
    public void saveOrUpdateUserIossOption(String json) {
        mView.showLoading();
        addSubscribe(getModel().saveOrUpdateUserIossOption(json).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
            @Override
            public void onNext(BaseNoResultResponse response) {
                super.onNext(response);
                mView.hideLoading();
                if (response.bResultSuccess()) {
                    mView.showSuccSaveData();
                } else {
                    if (!CommonUtils.strIsEmpty(response.getMessage())) {
                        toastErrorMsg(response.getMessage());
                    } else {
                        toastErrorMsg(R.string.toast_request_failed);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport error has no server message to show, so the generic request-failed
                // text is used here.
                mView.hideLoading();
                super.onError(e);
                toastErrorMsg(R.string.toast_request_failed);
            }
        }));
    }

    /**
     * Differs from saveOrUpdateUserIossOption only in the model call. Success and failure handling
     * are the same, including the shared showSuccSaveData callback.
     */
    public void saveOrUpdateUserPropertyInfo(String json) {
        mView.showLoading();
        addSubscribe(getModel().saveOrUpdateUserPropertyInfo(json).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
            @Override
            public void onNext(BaseNoResultResponse response) {
                super.onNext(response);
                mView.hideLoading();
                if (response.bResultSuccess()) {
                    mView.showSuccSaveData();
                } else {
                    if (!CommonUtils.strIsEmpty(response.getMessage())) {
                        toastErrorMsg(response.getMessage());
                    } else {
                        toastErrorMsg(R.string.toast_request_failed);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                super.onError(e);
                toastErrorMsg(R.string.toast_request_failed);
            }
        }));
    }
}

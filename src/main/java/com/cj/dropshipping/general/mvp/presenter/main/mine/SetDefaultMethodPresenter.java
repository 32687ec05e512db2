/*
 * Loads and saves the user's default logistics priority settings for a settings view. One request
 * fetches the current options, and two others save either the selected options or their sort
 * order. Each request goes through RxUtils.rxSchedulerHelper and is registered with addSubscribe.
 * Every outcome hides the loading indicator. When a save fails, whether from an error or (for the
 * sort) a non-200 status, getMineInfo(true) reloads the data so the view is refilled with what the
 * server holds.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.GetDefaultMethodResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.SetDefaultMethodContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class SetDefaultMethodPresenter extends BaseAppPresenter<SetDefaultMethodContract.View> implements SetDefaultMethodContract.Presenter {


    /**
     * bRefresh only decides whether the loading indicator is shown. The request itself is always
     * the same, with an empty JSON parameter map.
     */
    public void getMineInfo(boolean bRefresh) {
        if (bRefresh) {
            mView.showLoading();
        }
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        addSubscribe(getModel().getDefaultLogisticsPriority(params.toJsonString()).
                compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<GetDefaultMethodResponse>(mView) {
            @Override
            public void onNext(GetDefaultMethodResponse response) {
                super.onNext(response);
                mView.hideLoading();
                // getDataFinished runs on both success and failure, so the view's refresh state
                // ends either way. showOptions is reached only when bResponseSuccess holds.
                mView.getDataFinished();
                if (response.bResponseSuccess()) {
                    mView.showOptions(response.getData());
                } else {
                    // The server's message is preferred. A null or empty message falls back to the
                    // generic request-error string.
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastHelper.warningWithicon(response.getMessage());
                    } else {
                        ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                mView.getDataFinished();
            }


        }));
    }

    /**
     * options is passed to the model unchanged. Only a status code of exactly 200 counts as
     * success. Any other code shows the server's message, or the saving-failed text when that
     * message is empty.
     */
    public void modifyDefaultLogisticsPriorityOptions(String options) {
        mView.showLoading();
        addSubscribe(getModel().modifyDefaultLogisticsPriorityOptions(options).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
            @Override
            public void onNext(BaseNoResultResponse response) {
                super.onNext(response);
                mView.hideLoading();
                if (response.getStatusCode() == 200) {
                    // The view hears of a successful options save only on status 200, before the
                    // saved toast. A failed status leaves the view untouched and reloads nothing.
                    mView.showModifyOptionSuccess();
                    ToastHelper.warningWithicon(getString(R.string.common_label_saved_successfully));

                } else {
                    if (TextUtils.isEmpty(response.getMessage())) {
                        ToastHelper.warningWithicon(getString(R.string.common_label_saving_failed));
                    } else {
                        ToastHelper.warningWithicon(response.getMessage());
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                ToastHelper.warningWithicon(getString(R.string.common_label_saving_failed));
                // A transport error reloads the options with the loading indicator shown, so the
                // view is refilled from the server's current options rather than the choice that
                // failed to save.
                getMineInfo(true);
            }
        }));
    }

    /**
     * Unlike the options save, a non-200 sort result also triggers a reload. Success makes no view
     * callback at all, so the view keeps the order it already shows locally.
     */
    public void modifyDefaultLogisticsPrioritySort(String sort) {
        mView.showLoading();
        addSubscribe(getModel().modifyDefaultLogisticsPrioritySort(sort).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
            @Override
            public void onNext(BaseNoResultResponse response) {
                super.onNext(response);
                mView.hideLoading();
                if (response.getStatusCode() == 200) {
                    ToastHelper.warningWithicon(getString(R.string.common_label_saved_successfully));
                } else {
                    // reload so the list shows the server's order again
                    getMineInfo(true);

                    if (TextUtils.isEmpty(response.getMessage())) {
                        ToastHelper.warningWithicon(getString(R.string.common_label_saving_failed));
                    } else {
                        ToastHelper.warningWithicon(response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                ToastHelper.warningWithicon(getString(R.string.common_label_saving_failed));
                // A network error is handled like a failed status: toast, then a full reload of
                // the options.
                getMineInfo(true);

            }
        }));
    }

}

package com.cj.payment.api;

import moudle.cj.common.R;
import moudle.cj.common.base.mvp.presenter.BasePresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.utils.ToastHelper;

/**
 * Payment presenters share the PaymentModel singleton and show every error as a warning toast with
 * an icon. Strings are read through the application, not a view.
 */
public class BasePaymentPresenter<T extends BaseView> extends BasePresenter<T> {

    @Override
    public PaymentModel getModel() {
        return PaymentModel.getInstance();
    }

    @Override
    protected String getString(int resId) {
        return PaymentModel.getAppApplication().getString(resId);
    }

    @Override
    protected void toastErrorMsg(String msg) {
        ToastHelper.warningWithicon(msg);
    }

    protected void toastErrorMsg(int resId) {
        ToastHelper.warningWithicon(getString(resId));
    }

    protected void showNormalNetRequestFailedToast(){
        ToastHelper.warningWithicon(getString(R.string.toast_request_error));
    }
}

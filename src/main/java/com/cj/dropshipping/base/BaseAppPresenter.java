/*
 * Base presenter for the app's screens. It supplies the shared AppModel singleton as the model and
 * resolves string resources through the application instance, so no view context is needed. Error
 * messages appear as warning toasts with an icon.
 */
package com.cj.dropshipping.base;

import com.cj.dropshipping.R;
import com.cj.dropshipping.api.AppModel;
import com.cj.dropshipping.app.DropShippingApplication;

import moudle.cj.common.base.mvp.presenter.BasePresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ToastHelper;

public class BaseAppPresenter<T extends BaseView> extends BasePresenter<T> {

    @Override
    public AppModel getModel() {
        return AppModel.getInstance();
    }

    @Override
    protected String getString(int stringResId) {
        return DropShippingApplication.getInstance().getString(stringResId);
    }

    @Override
    protected void toastErrorMsg(String msg) {
        // Messages that CommonUtils.strIsEmpty reports as empty are dropped, so no blank toast is
        // shown.
        if(!CommonUtils.strIsEmpty(msg)){
            ToastHelper.warningWithicon(msg);
        }
    }

    protected void toastErrorMsg(int resId) {
        ToastHelper.warningWithicon(getString(resId));
    }

    protected void showNormalNetRequestFailedToast() {
        ToastHelper.warningWithicon(getString(R.string.toast_request_error));
    }
}

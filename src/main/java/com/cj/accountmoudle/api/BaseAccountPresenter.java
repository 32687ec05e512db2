/*
 * Presenter base class that gives subclasses the shared AccountModel instance and reads strings
 * through the application object that AccountModel exposes, not through a view. Every error helper
 * shows ToastHelper's warning toast; the generic request-failure text comes from the common
 * module's resources.
 */
package com.cj.accountmoudle.api;

import moudle.cj.common.R;
import moudle.cj.common.base.mvp.presenter.BasePresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.utils.ToastHelper;

public class BaseAccountPresenter<T extends BaseView> extends BasePresenter<T> {
  public AccountModel getModel() {
    return AccountModel.getInstance();
  }
  
  protected String getString(int resId) {
    return AccountModel.getAppApplication().getString(resId);
  }
  
  protected void toastErrorMsg(String message) {
    ToastHelper.warningWithicon(message);
  }
  
  protected void toastErrorMsg(int resId) {
    ToastHelper.warningWithicon(getString(resId));
  }
  
  protected void showNormalNetRequestFailedToast() {
    ToastHelper.warningWithicon(getString(R.string.toast_request_error));
  }
}

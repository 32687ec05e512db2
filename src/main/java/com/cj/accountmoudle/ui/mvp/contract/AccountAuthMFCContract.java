package com.cj.accountmoudle.ui.mvp.contract;

import okhttp3.ResponseBody;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * Linking an MFA authenticator: secret code, QR image and the code check.
 */
public interface AccountAuthMFCContract {

    interface View extends BaseView {

        void showSecretCode(String code);

        void showBindMFCSucceedView();

        void showQRCodeView(ResponseBody body);
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}

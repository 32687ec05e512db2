/*
 * Declares the view callbacks and presenter calls for closing an account: checking which
 * verification is required, sending and verifying a code by email or by WhatsApp, and the final
 * close with email and password. The presenter reports each step back through the matching show
 * method.
 */
package com.cj.accountmoudle.ui.mvp.contract;

import com.cj.accountmoudle.dataCore.bean.pojo.DeleteAccountCheckResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface DeleteAccountContract {

    interface View extends BaseView {

        void showVerifyPSD();

        void showSendOk();

        void showVerifyOk();

        void showCheckInfo(DeleteAccountCheckResponse.DataBean response);
    }

    interface Presenter extends AbstractPresenter<DeleteAccountContract.View> {

        void checkCloseAccountVerify();

        void sendCloseAccountEmail(String email);

        void verifyCloseAccountEmail(String email, String regCode);

        void sendWhatsAppCloseAccount(String phone);

        void verifyWhatsAppCloseCode(String phone, String regCode);

        void closeAccount(String email, String psd);
    }
}

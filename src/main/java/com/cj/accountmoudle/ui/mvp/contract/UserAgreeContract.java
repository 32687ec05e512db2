/*
 * Declares the user agreement contract: the presenter loads the agreement text, records consent
 * and runs a countdown reported through timeDown.
 */
package com.cj.accountmoudle.ui.mvp.contract;

import com.cj.accountmoudle.dataCore.bean.pojo.AgreementResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface UserAgreeContract {

    interface View extends BaseView {

        void showSuccess();

        void timeDown(Long timeDown);

        void showAgreementData(AgreementResponse.DataDTO data);
    }

    interface Presenter extends AbstractPresenter<View> {

        void startTimeDown();

        void agreementAgreed();

        void getAgreement();
    }
}

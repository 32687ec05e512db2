package com.cj.accountmoudle.ui.mvp.contract;

import com.cj.accountmoudle.dataCore.bean.pojo.DeleteAccountCheckResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * Callbacks for the delete-account screen. The Presenter declares nothing beyond
 * AbstractPresenter.
 */
public interface DeleteAccountContract {

    interface View extends BaseView {

        void showVerifyPSD();

        void showSendOk();

        void showVerifyOk();

        void showCheckInfo(DeleteAccountCheckResponse.DataBean response);
    }

    interface Presenter extends AbstractPresenter<DeleteAccountContract.View> {

    }
}

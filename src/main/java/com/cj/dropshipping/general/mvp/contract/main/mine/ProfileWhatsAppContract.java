/*
 * Pairs a presenter that loads WhatsApp bindings and their maximum count, binds by authorization
 * code and unbinds one entry with a refreshable view. The view receives the list, the maximum, and
 * failure or email-binding prompts.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ProfileWhatsAppContract {
    interface Presenter extends AbstractPresenter<View> {

        void getData();

        void getWhatsAppMaxNum();

        void customerBindWhatsApp(String authorizationCode);

        /**
         * Takes the whole DataBean of the entry to remove, not just an id.
         */
        void customerUnbindWhatsApp(WhatsAppResponse.DataBean bean);
    }
    interface View extends BaseRefreshView {
        void showBindWhatsApp(List<WhatsAppResponse.DataBean> query);

        void showUnBindFail();

        void showBindEmail();

        void showFail(WhatsAppConnectResponse.DataBean result);

        void showMax(int size);
    }
}

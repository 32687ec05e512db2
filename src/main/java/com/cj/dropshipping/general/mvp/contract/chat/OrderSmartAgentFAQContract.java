/*
 * Pairs a presenter that requests FAQ data by type and keyword with a view that shows the
 * response.
 */
package com.cj.dropshipping.general.mvp.contract.chat;

import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartAgentFAQResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderSmartAgentFAQContract {

    interface Presenter extends AbstractPresenter<View> {

        void getData(String type, String keyword);

        /**
         * count takes an id and a type, and showCount returns the same pair together with a
         * success flag.
         */
        void count(int id, String type);
    }

    interface View extends BaseView {

        void showFaqData(SmartAgentFAQResponse data);

        void showCount(int id, String type, boolean success);
    }
}

/*
 * The presenter asks for the chat question-type list and for an unread count by login name and
 * customer type; the view receives only the count, as an int.
 */
package com.cj.dropshipping.general.mvp.contract.chat;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SmartAgentContract {

    interface Presenter extends AbstractPresenter<View> {

        void getQuestionTypeListForChat();

        void getUnReadMessageCount(String loginName, String customerType);
    }

    interface View extends BaseView {

        void showUnReadMessageCount(int count);
    }
}

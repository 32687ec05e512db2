package com.cj.accountmoudle.ui.mvp.contract;

import com.cj.accountmoudle.dataCore.bean.pojo.AccountMenuInfoBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * Adds a sub-account or edits the menus of one.
 */
public interface AddAccountContract {

    interface View extends BaseView {

        /**
         * msg is the response status code; isEnter tells an add request (true) from a query.
         */
        void showErrorMsg(int msg, boolean isEnter);

        void showAllMenu(List<AccountMenuInfoBean> list);

        void onAddOk();

        void onUpdateOk();

        void showEditMenu(List<AccountMenuInfoBean> editMenu);
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}

package com.cj.accountmoudle.ui.mvp.contract;

import com.cj.accountmoudle.dataCore.bean.pojo.AccountMenuInfoBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * Role and menu choice of a sub-account; the menus come with the intent.
 */
public interface RoleEditContract {

    interface View extends BaseView {

        void showAllMenu(List<AccountMenuInfoBean> data);
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}

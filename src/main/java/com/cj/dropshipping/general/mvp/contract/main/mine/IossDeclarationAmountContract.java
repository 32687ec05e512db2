/*
 * Binds a presenter with no declared methods to a view that receives one
 * GetIOSSListResponse.DataBean, so any request method lives in the implementing class.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import com.cj.dropshipping.dataCore.bean.pojo.user.GetIOSSListResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface IossDeclarationAmountContract {
    interface Presenter extends AbstractPresenter<View> {

    }
    interface View extends BaseView {

        void showIOSSListData(GetIOSSListResponse.DataBean data);
    }
}

/*
 * Binds a method-less presenter to a view that receives a list of default-method options, a
 * modify-success signal and a data-finished signal; requests are left to the implementing class.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import com.cj.dropshipping.dataCore.bean.pojo.notify.GetDefaultMethodResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SetDefaultMethodContract {
    interface View extends BaseView {
        void showModifyOptionSuccess();
        void getDataFinished();
        void showOptions(List<GetDefaultMethodResponse.DataBean> data);
    }
    interface Presenter extends AbstractPresenter<View> {}
}

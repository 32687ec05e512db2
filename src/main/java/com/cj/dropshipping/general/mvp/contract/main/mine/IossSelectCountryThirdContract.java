/*
 * Binds a method-less presenter to a view that is told when a save succeeds and that receives
 * country configuration data; request methods belong to the implementing class.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import com.cj.dropshipping.dataCore.bean.pojo.user.GetIOSSConfigCountryResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface IossSelectCountryThirdContract {
    interface Presenter extends AbstractPresenter<View> {

    }
    interface View extends BaseView {

        void showSuccSaveData();

        void showConfigInfo(GetIOSSConfigCountryResponse.DataBean data);
    }
}

/*
 * Declares the view and presenter pair for adding a custom video: the view receives a success
 * signal, a quota value and a looked-up product, while the presenter adds nothing to
 * AbstractPresenter.
 */
package com.cj.videoplayer.ui.mvp.contract;

import com.cj.videoplayer.bean.pojo.CustomQuantityResponse;
import com.cj.videoplayer.bean.pojo.OrderImportAssignProductListResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface AddCustomContract {

    interface View extends BaseView {
        void showSucceed();

        void showQuantity(CustomQuantityResponse.DataDTO data);

        void showProductInfo(OrderImportAssignProductListResponse.DataBean.ContentBean bean);
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}

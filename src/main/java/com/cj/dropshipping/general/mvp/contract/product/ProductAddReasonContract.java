/*
 * Pairs a screen that posts free-text content with an int rating for a product to a presenter;
 * success is signalled through showPostSucceedView.
 */
package com.cj.dropshipping.general.mvp.contract.product;

import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ProductAddReasonContract {
    interface View extends BaseView {
        void showPostSucceedView();
    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * Takes the whole product result bean, not just its id.
         */
        void insertConsultation(String content, int rating, ProductDetailBean.ResultBean productData);
    }
}

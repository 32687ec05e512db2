/*
 * Declares the MVP pair whose view shows a list of TranslateFreeBean items; the presenter adds
 * nothing to AbstractPresenter bound to that view.
 */
package com.cj.dropshipping.general.mvp.contract;

import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ProductTranslateContract {
    interface View extends BaseView {
        void showProductTranslateListView(List<TranslateFreeBean> productTranslateBeans);
    }

    interface Presenter extends AbstractPresenter<ProductTranslateContract.View> {

    }
}

/*
 * Declares the view and presenter pair for a postage calculation screen. The view receives the
 * first-step freight data, its property list, a weight string and the final freight result. It
 * also has hooks to add a tag and to show an empty state. The presenter adds no methods beyond its
 * base, which is typed to this view.
 */
package com.cj.dropshipping.general.mvp.contract.order.calc;

import com.cj.dropshipping.dataCore.bean.pojo.product.GetFreightResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetFreightStepOneResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderPostageCalcContract {
    interface View extends BaseView{
        void showData(GetFreightStepOneResponse.DataBean dataBean);
        /**
         * The property list is a type nested inside the same step-one data type that showData
         * receives.
         */
        void showTMSProperty(List<GetFreightStepOneResponse.DataBean.PropetiesListBean> propetiesList);
        void showBigWeight(String bigWeight);
        void showResult(GetFreightResponse getFreightResponse);
        void addERPTag();
        void showDataEmpty();
    }
    interface Presenter extends AbstractPresenter<View> {

    }
}

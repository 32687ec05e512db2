/*
 * Declares the view for subscribed types and their subject lists, and its Presenter adds no
 * methods to AbstractPresenter. Both list callbacks take the same kind of String array of names,
 * and showNoSubscribeTypeView covers the case with no types.
 */
package com.cj.dropshipping.general.mvp.contract.main.subscribe;

import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.GetSubjectListRequest;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeMineTypeBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface SubscribeSortContract {

    interface Presenter extends AbstractPresenter<View> {

    }

    interface View extends BaseRefreshView {
        /**
         * Type data and subject data use different bean classes, so each has its own callback.
         */
        void showMineSubscribeTypeView(List<SubscribeMineTypeBean.ResultBean> listData, String[] subscribeName);

        void showMineSubscribeList(List<GetSubjectListRequest.ResultBean> listData, String[] subscribeName);

        void showNoSubscribeTypeView();
    }
}

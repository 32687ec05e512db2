/*
 * Declares the view and presenter pair for a refreshable IOSS list. The presenter fetches data
 * either from an id and a product string or from a ZFGetIOSSRequest. The view receives the IOSS
 * entries and a target-country configuration.
 */
package com.cj.dropshipping.general.mvp.contract.order.zf;

import com.cj.dropshipping.dataCore.bean.request.ZFGetIOSSRequest;

import com.cj.order.dataCore.pojo.GetIossListResponse;
import com.cj.order.dataCore.pojo.TargetCountryIossResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface OrderZFIossContract {

    interface View extends BaseRefreshView {
        void showIOSS(List<GetIossListResponse.DataBean> iossList);
        void showConfig(TargetCountryIossResponse.DataBean dataBean);
    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * Products arrive here as one string rather than a list, unlike getIossListV3, which takes
         * a whole request object.
         */
        void getData(String id, String strProducts);

        void getIossListV3(ZFGetIOSSRequest body);

    }

}

/*
 * Declares the presenter and view pair for a screen that loads a list of ConnectTranslateSetBean
 * entries, saves such a list, and fetches logistic modes for one ConListBean. saveLogistic takes
 * the same List<ConnectTranslateSetBean> type that showTranslateView receives, so an edited list
 * can be sent back with the account, shop, platform and product ids.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine.connect;

import com.cj.dropshipping.dataCore.bean.pojo.product.connect.TerraceStoreProductBean;

import com.cj.dropshipping.dataCore.bean.pojo.product.GetLogisticModeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectTranslateSetBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SetTranslateContract {

    interface Presenter extends AbstractPresenter<View> {

        /**
         * weight is passed as a String, like all the ids here.
         */
        void getTranslateMethodInfo(String skuId, String weight, String accpId, String platForm, String shopId);

        void saveLogistic(List<ConnectTranslateSetBean> list, String accpId, String shopId, String platForm, String productId);

        void getLogisticsMode(TerraceStoreProductBean.ResultBean.ConListBean bean);

    }

    interface View extends BaseView {

        void showTranslateView(List<ConnectTranslateSetBean> list);

        void showSaveLogisticSucceedView();

        void showLogisticMode(List<GetLogisticModeResponse.DataBean> list);

    }
}

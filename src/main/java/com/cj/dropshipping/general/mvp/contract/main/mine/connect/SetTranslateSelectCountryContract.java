/*
 * The presenter asks for reachable countries for a platform and one variant of a store product.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine.connect;

import com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectSetTranslateCountryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.TerraceStoreProductBean;
import java.util.List;
import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SetTranslateSelectCountryContract {

    interface Presenter extends AbstractPresenter<View> {

        void getReachableCountry(String platform, TerraceStoreProductBean.ResultBean.ConListBean variant);
    }

    interface View extends BaseView {

        /**
         * The result comes back as a list of country beans.
         */
        void showLogicCountryListView(List<ConnectSetTranslateCountryBean> connectSetTranslateCountryBeanList);
    }
}

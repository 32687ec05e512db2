/*
 * Contract for a store's connected products on a refreshable view. The presenter refreshes and
 * pages them by store id and search name.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine.connect;

import com.cj.dropshipping.dataCore.bean.pojo.product.connect.CJConnectVarianttBean;
import java.util.List;
import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ConnectContract {

    interface Presenter extends AbstractPresenter<View> {

        void getReFreshData(String storeId, String searchName);

        void getLoadMoreData(String storeId, String searchName);

        /**
         * Variants are requested per item, and showVariantListBean returns them with the same
         * position.
         */
        void getShopProductVariant(String accPid, String id, int position);
    }

    interface View extends BaseRefreshView {

        void showVariantListBean(List<CJConnectVarianttBean.ResultBean.ConListBean> data,int position);
    }
}

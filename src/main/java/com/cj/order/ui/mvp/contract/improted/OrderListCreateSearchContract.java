/*
 * Contract for the product search used while creating an order. The presenter pages results by a
 * search string, and the view receives matches along with the key that was used.
 */
package com.cj.order.ui.mvp.contract.improted;

import com.cj.order.dataCore.pojo.OrderImportAssignProductListResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface OrderListCreateSearchContract {

    interface View extends BaseRefreshView {

        /**
         * skuKey comes back with the results so the view knows which search they answer.
         */
        void showSku(List<OrderImportAssignProductListResponse.DataBean.ContentBean> contentBeans, String skuKey);
    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * The boolean chooses whether data is treated as a SKU search.
         */
        void getLoadMoreData(String data, boolean isSku);

        void getRefreshData(String data, boolean isSKU);


    }
}

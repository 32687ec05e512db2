/*
 * Contract for the imported-order processing list. The presenter pages data with an
 * OrderImportListRequest, and the view receives paging results plus outcomes for empty tabs,
 * invalid items, refresh, deletion and adding to cart.
 */
package com.cj.order.ui.mvp.contract.improted;

import com.cj.order.dataCore.request.OrderImportListRequest;
import com.cj.order.dataCore.pojo.AddCartForAppResponse;
import com.cj.order.dataCore.pojo.RefreshToCompleteResponse;
import com.cj.order.ui.adapter.improted.OrderImportAdapt;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ImportedProcessContract {
    interface View extends BaseRefreshView {
        /**
         * tabType tells the view which tab's empty state to show.
         */
        void showEmptyType(int tabType);

        void showInvalidList(AddCartForAppResponse.DataBean results);

        void showRefreshResult(RefreshToCompleteResponse.DataBean data);

        /**
         * Deleted rows come back as the adapter's own DataBean type, so the view can match them
         * against the rows it displays.
         */
        void showSuccDelete(List<OrderImportAdapt.DataBean> results);

        void showAddSuccess(double totalAmount);


    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * Load-more and refresh take the same request type; the caller sets the paging and filter
         * values in it.
         */
        void getLoadMoreData(OrderImportListRequest request);

        void getRefreshData(OrderImportListRequest request);

    }
}

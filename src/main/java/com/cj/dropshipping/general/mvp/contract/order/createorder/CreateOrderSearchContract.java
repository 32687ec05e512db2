/*
 * Pairs a refreshable search screen with an abstract presenter that runs product searches. The
 * presenter also keeps a search history of Strings, adding, reading and deleting entries one at a
 * time.
 */
package com.cj.dropshipping.general.mvp.contract.order.createorder;

import com.cj.dropshipping.base.BaseAppPresenter;

import java.util.List;

import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface CreateOrderSearchContract {

    interface CreateOrderSearchView extends BaseRefreshView {
        void showHistoryData(List<String> data);

        /**
         * isSuccess reports whether the history clear worked, so on false the view can keep the
         * old list.
         */
        void showClearHistory(boolean isSuccess);
    }

    abstract class AbsCreateOrderSearchPresenter extends BaseAppPresenter<CreateOrderSearchView> {
        public abstract void searchProducts(String params);

        public abstract void getHistorySearch();

        public abstract void addHistoryData(String searchContent);

        public abstract void deleteHistoryData(String searchContent);
    }
}

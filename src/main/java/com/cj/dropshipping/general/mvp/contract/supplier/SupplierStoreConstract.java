/*
 * Contracts for a supplier's store: a main view showing shop info, a refreshable product view with
 * header banners, and a refreshable search view with history. Each presenter is an abstract class
 * on BaseAppPresenter typed to its view. An implementation extends it and fills in the abstract
 * methods: shop info by id, paged product loading, and history read, add and clear plus keyword
 * search.
 */
package com.cj.dropshipping.general.mvp.contract.supplier;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupplierStoreInfoResponse;

import java.util.List;

import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SupplierStoreConstract {

    public interface SupplierStoreMainView extends BaseView {
        void showShopInfo(SupplierStoreInfoResponse.ResultBean.ListBean data);
    }

    public interface SupplierStoreView extends BaseRefreshView {
        void showSupplier(SupplierStoreInfoResponse.ResultBean.ListBean data);

        void showHeaderBannerData(List<SupplierStoreInfoResponse.ResultBean.ListBean.AppShopSettingVosBean.AppBannerUrlBean> data);
    }

    public abstract class AbsSupplierStoreMainAppPresenter extends BaseAppPresenter<SupplierStoreMainView> {
        public abstract void getShopInfo(String id);
    }

    public abstract class AbsSupplierStoreAppPresenter extends BaseAppPresenter<SupplierStoreView> {
        /**
         * An explicit empty public constructor that behaves like the default one.
         */
        public AbsSupplierStoreAppPresenter() {

        }

        /**
         * The page number and page size are both ints chosen by the caller.
         */
        public abstract void getProductsData(int page, int pageSize);
    }

    public interface SupplierStoreSearchView extends BaseRefreshView {
        void showHistoryData(List<String> strings);

        void showClearHistory(boolean isshow);
    }

    /**
     * History is handled by three calls: getHistorySearch reads it, and addHistoryData and
     * clearHistoryData change it. The view's showClearHistory takes a boolean.
     */
    public abstract class AbsSupplierStoreSearchAppPresenter extends BaseAppPresenter<SupplierStoreSearchView> {
        public abstract void getHistorySearch();

        public abstract void searchProducts(String keyword);

        public abstract void addHistoryData(String history);

        public abstract void clearHistoryData();
    }
}

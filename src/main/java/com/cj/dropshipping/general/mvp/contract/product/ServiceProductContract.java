/*
 * Groups six views and three abstract presenters; each presenter extends BaseAppPresenter bound to
 * one of the views. The main, fragment and billing-details views have no methods of their own and
 * rely on their base types. Lists use BaseRefreshView, while the apply and tracking-number forms
 * use BaseView and add success, failure and progress callbacks. Warehouse data is carried as
 * OrderZFConfirmAppPresenter.StorageItem and fees as WarehouseFeeResponse beans.
 */
package com.cj.dropshipping.general.mvp.contract.product;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.AddTrackingNumInfo;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.MineServiceProductResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.ServiceProductRecordsDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.WarehouseFeeResponse;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFConfirmAppPresenter;

import java.util.List;

import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.LabelString;

/**
 * Views and presenters of the service-product screens (main tabs, lists, apply, add tracking
 * number, billing and records).
 */
public interface ServiceProductContract {

    interface ServiceProductMainView extends BaseView {
    }

    interface ServiceProductFragmentView extends BaseRefreshView {
    }

    interface ServiceProductBillingDetailsView extends BaseRefreshView {
    }

    interface ServiceProductRecordsDetailView extends BaseRefreshView {
        void showRecordDetailsData(List<ServiceProductRecordsDetailResponse.ResultBean> data);
    }

    interface ApplyServiceProductView extends BaseView {
        void showSuccApply();

        void showFailedApply();

        /**
         * All three arguments are ints, so callers must keep the order current, total, percent;
         * the compiler cannot catch a swap.
         */
        void showUploadedProgress(int current, int total, int percent);
    }

    interface AddTrackingNumView extends BaseView {
        void showWarehouseDataList(List<OrderZFConfirmAppPresenter.StorageItem> storageItemList);

        void showSuccAddTrackingNum();

        /**
         * totalQuantity and totalWarehouseFee are passed beside the fee list, so the view does not
         * have to derive them from it.
         */
        void showWarehouseFees(List<WarehouseFeeResponse.ResultBean.MoneyListBean> moneyListBeanList, int totalQuantity, double totalWarehouseFee);
    }

    abstract class AbsMineServiceProductPresenter extends BaseAppPresenter<ServiceProductFragmentView> {
        public abstract void getServiceProducts(String searchKey, String status);
    }

    /**
     * Image addresses are passed as Strings, not as files or uris.
     */
    abstract class AbsApplyServiceProductPresenter extends BaseAppPresenter<ApplyServiceProductView> {
        public abstract void applyServiceProduct(String description, List<String> imageAddrs);
    }

    /**
     * initData and getBatchNoInfo take a product-name String, getWarehouseFeesById takes a String
     * product id with an int storage id, and addTrackingNo submits the filled info with one point
     * bean and the fee list.
     */
    abstract class AbsAddTrackingNumPresenter extends BaseAppPresenter<AddTrackingNumView> {
        public abstract void addTrackingNo(AddTrackingNumInfo addTrackingNumInfo, MineServiceProductResponse.ResultBean.DPPointListBean pointListBean, List<WarehouseFeeResponse.ResultBean.MoneyListBean> moneyListBeans);

        public abstract void initData(String dbProductNameen);

        public abstract void getWarehouseFeesById(String productId, int storageId);

        public abstract void getBatchNoInfo(String productNameen);

        /**
         * These two getters return lists directly, unlike the void request methods, so they hand
         * back data the presenter already holds.
         */
        public abstract List<LabelString> getWarehouseLabelList();

        public abstract List<OrderZFConfirmAppPresenter.StorageItem> getStorageItemList();
    }
}

/*
 * Declares the imported-order detail screen. The presenter loads detail by order code and source
 * type, changes, checks or deletes products by list position, and loads custom-print detail. The
 * view gets results carrying the same position so it can update that row.
 */
package com.cj.order.ui.mvp.contract.order.impt;

import com.cj.order.dataCore.request.OrderModifySkuRequest;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.OrderImportModifySkuResponse;
import com.cj.order.dataCore.pojo.PodShowDetailBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderImportProductDetailContract {
    interface Presenter extends AbstractPresenter<OrderImportProductDetailContract.View> {
        /**
         * fromType is an int supplied by the caller along with the order code.
         */
        void getDetailData(String orderCode, int fromType);

        void updateSku(OrderModifySkuRequest request, int position);

        /**
         * Carries the same request and position as updateSku, plus the sku string to check.
         */
        void checkSku(OrderModifySkuRequest request, int position, String sku);

        void deleteInvalidProduct(String productCode, int position);

        void getPodDetail(String id);

    }

    interface View extends BaseView {

        void showDetailProductList(List<OrderDetailResponse.DataBean.ProductInfo> data);

        void showSuccModifySku(String msg, int position);

        void showSuccDeleteInvalidProduct(int position);

        void showDetail(OrderDetailResponse.DataBean data);

        void showPodDetail(List<PodShowDetailBean> data);

        /**
         * isCraeteSku is a boolean flag sent with the new sku, price, source order and response.
         */
        void onSkuChanged(String sku, String price, String fromOrderSn, OrderImportModifySkuResponse response, boolean isCraeteSku);
    }
}

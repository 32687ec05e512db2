/*
 * Declares the MVP contract for a screen that pages through products, loads their variants,
 * logistic modes and store inventory, and submits a product connection. Presenter is bound to this
 * View through AbstractPresenter, so an implementation gets requests from the view and answers
 * through the View's show and refresh methods. getReFreshData and getLoadMoreData take the same
 * search text, so the caller passes the current filter on every page request. Errors come back as
 * a plain message through showNormalException.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine.connect;

import com.cj.dropshipping.dataCore.bean.pojo.product.connect.MineConnectCJProductBean;
import com.cj.dropshipping.dataCore.bean.request.ConnectionRequest;

import com.cj.dropshipping.dataCore.bean.pojo.product.GetLogisticModeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ShippingMethodBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisVariantBean;
import com.cj.dropshipping.dataCore.bean.request.ConnectTerraceVariantRequest;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;

public interface CJProductContract {

    interface Presenter extends AbstractPresenter<View> {

        void getReFreshData(String searchName);

        void getLoadMoreData(String searchName);

        /**
         * position is an int passed alongside the shop and product ids, so a result can be tied
         * back to a row.
         */
        void getCJProductVariant(String shopId, String pid, int position);

        void getLogisticsMode(MineConnectCJProductBean.ResultBean.RootBean rootBean, String countryCode);

        void getProductStoreInventory(MineConnectCJProductBean.ResultBean.RootBean root);

        /**
         * The first argument has the same type that showConnectSucceedView later receives, and the
         * booleans set shop type and fulfilment options for one connect call.
         */
        void connectTerraceProduct(ConnectTerraceVariantRequest terraceVariantBean, ConnectionRequest connectionRequest, boolean isShopifyShop, String pid, String shopName, boolean isCjFulfillment, boolean isCjInventory, String shopId, String accPid);

        void checkInquiryRecord(String productId, boolean isList);

    }

    interface View extends BaseRefreshView {

        void showNormalException(String message);

        void showShippingMethodListView(List<ProductStoreInventoryPojo.DataBean> list);

        void showLogisticMode(List<GetLogisticModeResponse.DataBean> list);

        void showConnectSucceedView(ConnectTerraceVariantRequest pojo);

        void refreshMethodListView(List<ShippingMethodBean> list);

        void checkInquiryRecord(String productSku, boolean add, String shipCountry);

        /**
         * The int argument travels with the variant list; its meaning is set by whichever
         * presenter calls it.
         */
        void showVariantListBean(List<MineStoreDisVariantBean.ResultBean.CJListBean> list,int opration);

    }
}

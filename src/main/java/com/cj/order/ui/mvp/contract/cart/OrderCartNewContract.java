/*
 * Declares the MVP contracts for the cart, purchase, order-confirmation, deduction and cart order
 * detail screens. Each nested view interface lists the callbacks through which a presenter hands
 * response data or outcomes back to a screen. Each presenter type lists the requests a screen can
 * issue. The abstract presenters extend BaseOrderPresenter, parameterised with their matching view
 * type. The contract pairs share no state with each other.
 */
package com.cj.order.ui.mvp.contract.cart;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.CartConfirmBaseInfoResponse;
import com.cj.order.dataCore.pojo.CartConfirmBunldeDetailResponse;
import com.cj.order.dataCore.pojo.CartConfirmListResponse2;
import com.cj.order.dataCore.pojo.CartConfirmServiceFeeInfoResponse;
import com.cj.order.dataCore.pojo.CartCountResponse;
import com.cj.order.dataCore.pojo.CartInventoryDeductionResponse;
import com.cj.order.dataCore.pojo.CartOrderSubmitResponse;
import com.cj.order.dataCore.pojo.CartPurchaseResponse;
import com.cj.order.dataCore.pojo.CartShippingAddressResponse;
import com.cj.order.dataCore.pojo.OrderConfirmDeductResponse;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.OrderZFCartResponse;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.dataCore.pojo.PodShowDetailBean;
import com.cj.order.dataCore.pojo.RemoveSubmitOrderResponse;
import com.cj.order.dataCore.pojo.ValidateCartOrderSubmitResponse;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;
import com.cj.order.dataCore.pojo.ZFCartProductCheckResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderCartNewContract {
    /**
     * Empty pair built directly on BaseView and AbstractPresenter, with no cart-specific callbacks
     * or requests.
     */
    interface View extends BaseView {

    }

    interface Presenter extends AbstractPresenter<View> {

    }


    interface CartPurchaseView extends BaseRefreshView {

        void showOrderData(CartPurchaseResponse.DataBean dataBean);

        void showSuccDelete(List<CartPurchaseResponse.DataBean.Content> list);

        /**
         * Receives both the blocked flag and the validation payload, so one callback serves either
         * outcome of a failed submit check.
         */
        void showValidateFailedSubmit(boolean blocked, ValidateCartOrderSubmitResponse.DataBean dataBean);

    }

    abstract class AbsCartPurchasePresenter extends BaseOrderPresenter<CartPurchaseView> {
        /**
         * Takes the same Content element type that showSuccDelete receives, so deleted items can
         * be passed back to the view as they are.
         */
        public abstract void deleteList(List<CartPurchaseResponse.DataBean.Content> list);

    }


    /**
     * This refers to CartProductView, which is declared further down; that is legal because nested
     * members of an interface may reference each other in any order.
     */
    abstract class AbsCartProductPresenter extends BaseOrderPresenter<CartProductView> {
        /**
         * carType is an int code selecting which cart to load; type-related results reach the view
         * through showSelectType and showCount.
         */
        public abstract void getData(int carType);

        public abstract void getCart();

        public abstract void editCart(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO product);

        /**
         * Needs both the product id and the target wish list id; getAllWishlistFavNonDefault feeds
         * the list choices to showAllFavData.
         */
        public abstract void moveToWishlist(String productId, String wishListId);

        public abstract void delWishProductById(String delProductId);

        public abstract void getAllWishlistFavNonDefault();

        /**
         * On the view side, ZFCartProductCheckResponse data arrives through showCheckResult.
         */
        public abstract void checkPlaceOrderProductInfo(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> data);

        public abstract void deleteCartInvalidProductType();

        /**
         * Single-product selection with an int selectType code; chooseBatchShopCart covers a list
         * of products in one call.
         */
        public abstract void chooseShopCart(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO product, int selectType);

        public abstract void chooseBatchShopCart(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> productList);

        /**
         * Works on cart id strings rather than product objects, unlike the selection methods
         * above.
         */
        public abstract void deleteShopCart(List<String> cartIds);

        public abstract void batchCancelProducts(List<String> ids);
    }

    interface CartProductView extends BaseRefreshView {
        void showSelectType(int type);


        void showCount(List<CartCountResponse.DataDTO.CarTypeInfoDTO> data);

        void showAllFavData(List<WishlistFavoriteBean> dataBean);

        /**
         * Takes OrderZFCartResponse products, which are a different type from the
         * OrderZFDetailNewResponse products used by the presenter's edit and selection methods.
         */
        void showInvalidProducts(List<OrderZFCartResponse.DataDTO.ProductListDTO> dataBeanListDTOS);

        void showCheckResult(ZFCartProductCheckResponse.DataDTO data);
    }


    interface CartOrderConfirmView extends BaseRefreshView {

        void showOrderData(CartConfirmBaseInfoResponse.DataBean dataBean);

        void showRemoveOrderData(RemoveSubmitOrderResponse.DataBean dataBean);

        void showRemoveSuccess();

        void showCancelSuccess();


        /**
         * Monetary total is a double, currency an int code and shippingDate a long; the payment
         * information object is passed through unchanged for the next step.
         */
        void showSuccSubmit(String referenceOrderId, String id, double merchandiseTotalPrice, int currency, long shippingDate, CartOrderSubmitResponse.DataBean.PaymentInformation paymentInformation);

        /**
         * desc holds one message per failure reason; order carries the unmatched order details.
         */
        void showValidateFailedSubmit(List<String> desc, boolean blocked, CartOrderSubmitResponse.DataBean.ConditionUnMatchOrder order);

        void refreshData();

        void showPodDetail(List<PodShowDetailBean> list, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean contentListBean, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean productList);

        /**
         * isBundle chooses between the bundle and package presentation of the same detail payload.
         */
        void showBundleOrPackageDetail(boolean isBundle, CartConfirmBunldeDetailResponse.DataBean data, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean contentListBean, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean productList);

        void showShippingInfo(CartShippingAddressResponse.DataBean dataBean, int fromType);


        void showServiceFeeDetail(CartConfirmServiceFeeInfoResponse.DataBean serviceFeeData, int serviceFeeCount);
    }

    /**
     * Declares no abstract methods of its own, so callers can rely only on what BaseOrderPresenter
     * provides.
     */
    abstract class AbsCartOrderConfirmPresenter extends BaseOrderPresenter<CartOrderConfirmView> {

    }

    /**
     * No presenter type in this contract is bound to this view.
     */
    interface CartOrderConfirmDeductionView extends BaseRefreshView {

        void showDeductData(OrderConfirmDeductResponse.DataDTO dataDTO);

        void showConfirmDeductionSuccess();

    }

    interface CartOrderInventoryDeductionView extends BaseRefreshView {

        /**
         * Receives two separate totals: the number of distinct SKUs and the overall item count.
         */
        void showProductsTypeAndCounts(int skuCounts, int counts);

        void showConfirmDeductionSuccess();
    }


    /**
     * Adds autoMatch and reset as the two required operations on top of BaseOrderPresenter.
     */
    abstract class AbsCartOrderInventoryDeductionPresenter extends BaseOrderPresenter<CartOrderInventoryDeductionView> {

        public abstract void autoMatch();

        public abstract void reset();

    }


    abstract class AbsCartInventoryDeductionDetailPresenter extends BaseOrderPresenter<CartInventoryDeductionDetailView> {

    }

    interface CartInventoryDeductionDetailView extends BaseRefreshView {

        void showDeductionInfoList(List<CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo> data);

        void showAutoMatchList(List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList> data);

        void showFailedSubmit();

        void showSuccSubmit(CartInventoryDeductionResponse.DataBean.Content.Commodity item);
    }

    /**
     * Extends BaseView rather than BaseRefreshView, unlike most views here.
     */
    interface CartOrderDetailView extends BaseView {
         void showSuccDeleteInvalidProduct(int results);

         void showDetailData(OrderDetailResponse.DataBean dataBean);

        void showDetailProductList(List<OrderDetailResponse.DataBean.ProductInfo> productInfoBeans);

         /**
          * position identifies which entry in the list to update.
          */
         void showUpdateItemBySku(List<OrderDetailResponse.DataBean.ProductInfo> productInfos, int position);
    }

    abstract class AbsCartOrderDetaulPresenter extends BaseOrderPresenter<CartOrderDetailView> {

        public abstract void getDetailData(String orderId);


    }

}

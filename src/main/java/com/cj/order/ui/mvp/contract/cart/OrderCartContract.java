/*
 * Groups the MVP view and presenter types for the cart screens: order detail, order confirmation,
 * cart products, purchase list, inventory deduction detail, order inventory deduction and
 * deduction confirmation. Each abstract presenter extends BaseOrderPresenter parameterized with
 * its view interface, which ties each presenter to the only view type it can drive. The view
 * interfaces extend BaseView or BaseRefreshView and declare the callbacks through which a
 * presenter hands response data back to the screen. The top-level View and Presenter pair declare
 * no members of their own.
 */
package com.cj.order.ui.mvp.contract.cart;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.CartConfirmBaseInfoResponse;
import com.cj.order.dataCore.pojo.CartConfirmBunldeDetailResponse;
import com.cj.order.dataCore.pojo.CartConfirmListResponse2;
import com.cj.order.dataCore.pojo.CartConfirmServiceFeeInfoResponse;
import com.cj.order.dataCore.pojo.CartInventoryDeductionResponse;
import com.cj.order.dataCore.pojo.CartOrderSubmitResponse;
import com.cj.order.dataCore.pojo.CartPurchaseResponse;
import com.cj.order.dataCore.pojo.CartShippingAddressResponse;
import com.cj.order.dataCore.pojo.GetSyncValidResponse;
import com.cj.order.dataCore.pojo.OrderConfirmDeductResponse;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.OrderZFCheckResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartCheckoutResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartResponse;
import com.cj.order.dataCore.pojo.PodShowDetailBean;
import com.cj.order.dataCore.pojo.PurchaseOrderStaticResponse;
import com.cj.order.dataCore.pojo.RemoveSubmitOrderResponse;
import com.cj.order.dataCore.pojo.ValidateCartOrderSubmitResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderCartContract {

    interface View extends BaseView {

    }

    interface Presenter extends AbstractPresenter<OrderCartContract.View> {

    }

    /**
     * getDetailData(orderNo) is the only abstract method. Its results reach the screen through the
     * CartOrderDetailView callbacks below.
     */
    abstract class AbsCartOrderDetaulPresenter extends BaseOrderPresenter<CartOrderDetailView> {

        public abstract void getDetailData(String orderNo);
    }

    interface CartOrderDetailView extends BaseView {
        void showDetailData(OrderDetailResponse.DataBean data);

        void showDetailProductList(List<OrderDetailResponse.DataBean.ProductInfo> list);

        /**
         * Receives the updated product list together with a position, which lets the view act on a
         * single row.
         */
        void showUpdateItemBySku(List<OrderDetailResponse.DataBean.ProductInfo> list, int position);

        /**
         * Receives only the row position of the invalid product that was deleted.
         */
        void showSuccDeleteInvalidProduct(int position);

    }

    /**
     * Declares no abstract methods. Its subclass defines whatever calls the confirmation screen
     * makes.
     */
    abstract class AbsCartOrderConfirmPresenter extends BaseOrderPresenter<CartOrderConfirmView> {

    }


    /**
     * Callbacks for the confirmation screen. Several of them carry a row position or the nested
     * confirm-list content and commodity beans, so the view can tell which entry a result belongs
     * to.
     */
    interface CartOrderConfirmView extends BaseRefreshView {

        void refreshData();

        void showServiceFeeDetail(CartConfirmServiceFeeInfoResponse.DataBean data, int position);

        void showCancelSuccess();

        void showShippingInfo(CartShippingAddressResponse.DataBean data, int position);

        void showBundleOrPackageDetail(boolean isBundle, CartConfirmBunldeDetailResponse.DataBean dataBean, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean contentBean, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean commodityInfoDetailsBean);

        void showPodDetail(List<PodShowDetailBean> showDetailedProducts, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean contentBean, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean commodityInfoDetailsBean);

        /**
         * A successful submit delivers the order status, code, amount, quantity, a long time value
         * and the payment information.
         */
        void showSuccSubmit(String orderStatus, String orderCode, double amount, int orderQuantity, long time, CartOrderSubmitResponse.DataBean.PaymentInformation dataBean);

        /**
         * A failed validation delivers the tip strings, a trim-only flag, the unmatched-condition
         * order and the invalid products.
         */
        void showValidateFailedSubmit(List<String> tips, boolean isHadTrimOnly, CartOrderSubmitResponse.DataBean.ConditionUnMatchOrder conditionUnMatchOrder, List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> invalidProducts);

        void showOrderData(CartConfirmBaseInfoResponse.DataBean data);

        void showRemoveSuccess();

        void showRemoveOrderData(RemoveSubmitOrderResponse.DataBean dataBean);

        void showRefreshMessage(String msg);
    }

    interface CartProductView extends BaseRefreshView {
        void moveToWishList(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> list);

        void updateData(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> productList);

        void onCheckout(OrderZFShoppingCartCheckoutResponse response, int requestCode);

        void showCheckResult(List<OrderZFCheckResponse.DataBean> data, int qty);
    }

    /**
     * Declares no abstract methods beyond those of BaseOrderPresenter.
     */
    abstract class AbsCartProductPresenter extends BaseOrderPresenter<CartProductView> {
    }

    abstract class AbsCartPurchasePresenter extends BaseOrderPresenter<CartPurchaseView> {


        /**
         * Takes the same Content element type that CartPurchaseView.showSuccDelete returns.
         */
        public abstract void deleteList(List<CartPurchaseResponse.DataBean.Content> mLeftSelectList);
    }

    interface CartPurchaseView extends BaseRefreshView {

        void showOrderData(CartPurchaseResponse.DataBean dataBean);

        void showSuccDelete(List<CartPurchaseResponse.DataBean.Content> list);

        void showCogs();

        void showStatisticResult(PurchaseOrderStaticResponse response);

        /**
         * Unlike the confirm view's variant, this one receives the whole validation data bean
         * instead of separate lists.
         */
        void showValidateFailedSubmit(boolean isHadTrimOnly, ValidateCartOrderSubmitResponse.DataBean trimmedInvalidProducts);

        void showValidateResult(GetSyncValidResponse.DataDTO data);

        void showValidateSuccSubmit(String sku);
    }

    abstract class AbsCartInventoryDeductionDetailPresenter extends BaseOrderPresenter<CartInventoryDeductionDetailView> {

    }

    interface CartInventoryDeductionDetailView extends BaseRefreshView {

        void showDeductionInfoList(List<CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo> stockInfoList);

        void showFailedSubmit();

        void showSuccSubmit(CartInventoryDeductionResponse.DataBean.Content.Commodity dataBean);

        void showAutoMatchList(List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList> autoMatchedOrderCommodityList);
    }

    /**
     * Subclasses must provide autoMatch and reset. Their results reach the screen through
     * CartOrderInventoryDeductionView.
     */
    abstract class AbsCartOrderInventoryDeductionPresenter extends BaseOrderPresenter<CartOrderInventoryDeductionView> {
        public abstract void autoMatch();


        public abstract void reset();
    }

    /**
     * No presenter type in this contract is bound to this view.
     */
    interface CartOrderConfirmDeductionView extends BaseRefreshView {

        void showConfirmDeductionSuccess();

        void showDeductData(OrderConfirmDeductResponse.DataDTO data);
    }

    /**
     * Declares showConfirmDeductionSuccess with the same signature as
     * CartOrderConfirmDeductionView. The two interfaces are unrelated, so a class implementing
     * both satisfies both with one method.
     */
    interface CartOrderInventoryDeductionView extends BaseRefreshView {

        /**
         * Receives two ints: the size of the order commodity list and a commodity sum.
         */
        void showProductsTypeAndCounts(int orderCommodityListSize, int commoditySum);

        void showConfirmDeductionSuccess();
    }
}

/*
 * Declares the view and presenter pair for a shopping cart screen. The presenter loads the cart,
 * edits items, moves items to a wishlist and starts checkout, all over lists of the same
 * product-list bean. The view receives the updated items, a checkout response and the moved items.
 */
package com.cj.dropshipping.general.mvp.contract.order.zf;

import com.cj.order.dataCore.pojo.OrderZFShoppingCartCheckoutResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface OrderZFCartContract {

    interface View extends BaseRefreshView {
        void updateData(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> productList);
        /**
         * The int here is a position, which is separate from the int type that the presenter's
         * checkout receives.
         */
        void onCheckout(OrderZFShoppingCartCheckoutResponse response,int position);
        void moveToWishList(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> productList);
    }

    interface Presenter extends AbstractPresenter<View> {
        void getData();

        /**
         * The final modifiers on these abstract parameters have no effect on callers or
         * implementers.
         */
        void editCart(final List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> itemData, final boolean shouldShowWait);

        void moveToWishlist(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> data);

        void checkout(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> value, int type);

    }

}

/*
 * Presenter for the cart contract's main view; all behaviour comes from BaseOrderPresenter.
 */
package com.cj.order.ui.mvp.presenter.cart;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;

public class OrderCartPresenter extends BaseOrderPresenter<OrderCartContract.View>
        implements OrderCartContract.Presenter {

}

package com.cj.dropshipping.general.mvp.presenter.order.createorder;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.order.createorder.CreateOrderPackageContract;

/**
 * Presenter for the package step of order creation; it holds no state.
 */
public class CreateOrderPackagePresenter extends BaseAppPresenter<CreateOrderPackageContract.View>
        implements CreateOrderPackageContract.Presenter{

    public void postPackageCheckedList(String selectedPackage) {
    }
}

package com.cj.dropshipping.general.mvp.presenter.main.product;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;

/**
 * Presenter of the service-products main screen; the tabs' fragments load their own lists.
 */
public class ServiceProductMainPresenter extends BaseAppPresenter<ServiceProductContract.ServiceProductMainView> {
}

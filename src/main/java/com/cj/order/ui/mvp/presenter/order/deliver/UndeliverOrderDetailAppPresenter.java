/*
 * Binds the UndeliverOrderDetailContract view to BaseOrderPresenter and adds no behaviour of its
 * own.
 */
package com.cj.order.ui.mvp.presenter.order.deliver;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.ui.mvp.contract.order.deliver.UndeliverOrderDetailContract;

public class UndeliverOrderDetailAppPresenter extends BaseOrderPresenter<UndeliverOrderDetailContract.View>
        implements UndeliverOrderDetailContract.Presenter {

}

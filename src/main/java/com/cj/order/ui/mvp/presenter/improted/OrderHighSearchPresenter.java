/*
 * Connects the high-search view contract to the shared order presenter base by implementing its
 * getMineInfo call.
 */
package com.cj.order.ui.mvp.presenter.improted;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.ui.mvp.contract.improted.OrderHighSearchContract;

import moudle.cj.common.dataCore.data.StringKeyValueHashMap;

public class OrderHighSearchPresenter extends BaseOrderPresenter<OrderHighSearchContract.View> implements OrderHighSearchContract.Presenter {

    @Override
    public void getMineInfo() {
        StringKeyValueHashMap requestMap = new StringKeyValueHashMap();


    }

}

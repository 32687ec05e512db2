/*
 * Presenter for changing a dropshipping order's shipping address. It loads the current address
 * with its logistics rules and submits the updated details. Both calls send JSON bodies to the
 * model: the update is serialised with Gson, and the lookup is built with StringKeyValueHashMap.
 * Status codes 100106, 100107 and 100108 send the view back to the list through toList in both
 * methods.
 */
package com.cj.order.ui.mvp.presenter.dropshipping;

import android.text.TextUtils;

import com.cj.order.R;
import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.OrderAddressAndLogisticsRuleResponse;
import com.cj.order.dataCore.pojo.UpdateOrderAddressRequest;
import com.cj.order.dataCore.pojo.UpdateOrderClientAddressResponse;
import com.cj.order.ui.mvp.contract.dropshipping.DropShippingAddressInfoContract;
import com.google.gson.Gson;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class DropShippingAddressInfoAppPresenter extends BaseOrderPresenter<DropShippingAddressInfoContract.View> implements DropShippingAddressInfoContract.Presenter {


    /**
     * Shows loading, then on response hides it and passes the returned data to showResult before
     * the success flag is checked, so the view receives the data even when the update failed.
     */
    public void update(UpdateOrderAddressRequest updateOrderAddressRequest) {
        mView.showLoading();
        addSubscribe(getModel().updateOrderClientInfo(new Gson().toJson(updateOrderAddressRequest)).
                compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<UpdateOrderClientAddressResponse>(mView) {
                    @Override
                    public void onNext(UpdateOrderClientAddressResponse response) {
                        mView.hideLoading();
                        mView.showResult(response.getData());
                        if (!response.bResponseSuccess()) {
                            // For these three codes the view returns to the list and the server
                            // message is shown with a plain toast. Any other failure shows a fixed
                            // update-failed string rather than the server message.
                            if (response.getStatusCode() == 100107 || response.getStatusCode() == 100108 || response.getStatusCode() == 100106) {
                                mView.toList();
                                ToastHelper.normal(response.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_failed_to_update_shiping_info);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));


    }

    public void getOrderAddressAndLogisticsRuleList(String code) {
        //查询修改地址和物流信息
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // Looks up the address and logistics rules for one order code.
        map.addParam("orderCode", code);
        addSubscribe(getModel().getOrderAddressAndLogisticsRuleList(map.toJsonString()).
                compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderAddressAndLogisticsRuleResponse>(mView) {
                    @Override
                    public void onNext(OrderAddressAndLogisticsRuleResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            // A successful response with null data leaves the view unchanged.
                            if (response.getData() != null) {
                                mView.showInfo(response.getData());
                            }
                        } else {
                            if (response.getStatusCode() == 100107 || response.getStatusCode() == 100108 || response.getStatusCode() == 100106) {
                                // After returning to the list, the message is still toasted below,
                                // so these codes both navigate and toast.
                                mView.toList();
                            }
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            } else {
                                toastErrorMsg(getString(moudle.cj.common.R.string.toast_request_failed));
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
}

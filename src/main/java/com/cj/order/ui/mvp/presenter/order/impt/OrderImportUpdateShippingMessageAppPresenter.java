/*
 * Saves a note on an imported order, then reloads that order so other screens can refresh. update
 * sends the note; when the result is "1" it calls updateOrderImport. That method maps a type code
 * to status filters, queries the first page of ten matching orders, and posts the result as an
 * OrderImportChangedEvent on the default EventBus. It then tells the view the update succeeded.
 */
package com.cj.order.ui.mvp.presenter.order.impt;

import android.text.TextUtils;

import com.cj.order.R;
import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.events.OrderImportChangedEvent;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.cj.order.dataCore.pojo.base.BaseResultResponse;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportUpdateMessageContract;

import java.util.HashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderImportUpdateShippingMessageAppPresenter extends BaseOrderPresenter<OrderImportUpdateMessageContract.View>
        implements OrderImportUpdateMessageContract.Presenter {
    int cur_page;
    @Override
    public void update(String orderNum, String note, int type) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNum", orderNum);
        params.put("note", note);
        addSubscribe(getModel().orderImportUpOrderNote(params).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseResultResponse>(mView) {
            @Override
            public void onNext(BaseResultResponse data) {
                mView.hideLoading();
                // Success is the result string "1". Anything else, null included, shows the
                // failed-to-update toast and skips the refresh.
                if ("1".equals(data.getResult())) {
                    // The loading indicator was just hidden and is shown again by
                    // updateOrderImport.
                    updateOrderImport(orderNum, type);
                } else {
                    toastErrorMsg(R.string.toast_failed_to_update_shiping_info);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mView.hideLoading();
            }
        }));
    }


    @Override
    public void updateOrderImport(String orderNumber, int type){
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // Type picks the filter: 0 gives status "1" with canhandler "y", 1 gives status "2", 2
        // gives status "1" with canhandler "n", and 3 gives status "8". Any other value adds no
        // status filter.
        switch (type){
            case 0:
                params.put("status", "1");
                params.put("canhandler", "y");
                break;
            case 1:
                params.put("status", "2");
                break;
            case 2:
                params.put("status", "1");
                params.put("canhandler", "n");
                break;
            case 3:
                params.put("status", "8");
                break;

        }

        if (!TextUtils.isEmpty(orderNumber)) {
            params.put("orderNumber", orderNumber);
        }
        // Empty date bounds, page 1 and limit 10 are sent on every call.
        params.put("cjOrderDateBegin", "");
        params.put("cjOrderDateEnd", "");
        params.put("page", 1);
        params.put("limit", 10);
        addSubscribe(getModel().orderImportQueryOrders(params).compose(RxUtils.rxSchedulerHelper()).
                subscribeWith(new BaseAppObserver<OrderImportQueryOrderResponse>(mView, false) {
                    @Override
                    public void onNext(OrderImportQueryOrderResponse data) {
                        super.onNext(data);
                        OrderImportQueryOrderResponse.ResultBean resultBean = data.getResult();
                        // The event is posted only for a successful response with a result, but
                        // updateSucceed is called whatever the response holds.
                        if (data.bResponseSuccess() && resultBean != null) {
                            EventBus.getDefault().post(new OrderImportChangedEvent(data.getResult()));
                        }
                        mView.hideLoading();
                        mView.updateSucceed();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }
}

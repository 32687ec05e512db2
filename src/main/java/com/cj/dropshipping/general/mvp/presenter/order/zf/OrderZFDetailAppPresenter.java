/*
 * Drives the order detail screen. It loads the detail, cancels an unpaid order, deletes a canceled
 * order, asks for a payment id, cancels a logistics enquiry and maps a status string to an icon.
 * getData keeps the Disposable of its latest request and removes the previous one before starting
 * a new one. cancelOrder and removeCanceledDirectOrder post an OrderZFChangedEvent on EventBus
 * after each response, success or not, so that subscribers learn the order may have changed.
 * getPayId and logisticsEnquiryCancel decide between reloading, showing risk orders and showing a
 * toast from the status code and the returned data.
 */
package com.cj.dropshipping.general.mvp.presenter.order.zf;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.events.OrderZFChangedEvent;
import com.cj.dropshipping.dataCore.bean.pojo.user.TicketRemindResponse;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFDetailContract;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

public class OrderZFDetailAppPresenter extends BaseAppPresenter<OrderZFDetailContract.View> implements OrderZFDetailContract.Presenter {

    /**
     * Holds the subscription of the latest getData call. It is replaced on every call and passed
     * to deleteSubscribe before the next request starts.
     */
    private Disposable lastGetDataRequest;

    public void getData(String id) {
        // Drop the previous request so an older response cannot overwrite a newer one
        if (lastGetDataRequest != null) deleteSubscribe(lastGetDataRequest);
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", id);
        addSubscribe(lastGetDataRequest = getModel().getOrderZFView(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFDetailNewResponse>(mView, true) {
                    @Override
                    public void onNext(OrderZFDetailNewResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        // Missing data and a failed response both lead to showError. The loading
                        // indicator is hidden after either branch.
                        if (response.getData() == null || !response.bResponseSuccess()) {
                            mView.showError();
                        } else {
                            mView.showData(response);
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Cancels an unpaid order through removeOrderUNPAY.
     */
    public void cancelOrder(String orderCode) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        addSubscribe(getModel().removeOrderUNPAY(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // The change event is posted before the result is checked. Only
                        // bResultSuccess then triggers a reload.
                        EventBus.getDefault().post(new OrderZFChangedEvent());
                        if (response.bResultSuccess()) {
                            mView.reload();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Deletes an already canceled order. Success calls deleteSuccess and shows a success toast,
     * and any other result shows a failure toast.
     */
    public void removeCanceledDirectOrder(String orderCode) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        addSubscribe(getModel().removeCanceledDirectOrder(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        EventBus.getDefault().post(new OrderZFChangedEvent());
                        if (response.bResultSuccess()) {
                            mView.deleteSuccess();
                            ToastHelper.normal(getString(R.string.label_shipping_mapping_del_succ));
                        } else {
                            ToastHelper.normal(getString(R.string.label_deleting_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Requests a payment id for the given amount and order.
     */
    public void getPayId(String orderCode, int orderType, double amount) {
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        map.put("orderCode", orderCode);
        // The order type is remapped before sending: 2 is sent as 3, and every other value is sent
        // as 2. For example, orderType 1 sends 2 and orderType 2 sends 3.
        map.put("orderType", orderType == 2 ? 3 : 2);
        addSubscribe(getModel().getPayId(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketRemindResponse>(mView) {
                    @Override
                    public void onNext(TicketRemindResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // A missing or empty payId counts as failure, whatever the response flags
                        // say.
                        if (response.getData() == null || TextUtils.isEmpty(response.getData().getPayId())) {
                            if (response.getData() != null && !CommonUtils.listIsEmpty(response.getData().getRiskInterceptOrderList())
                                    && response.getStatusCode() == 7018) {
                                mView.showRiskOrders(response.getData().getRiskInterceptOrderList());
                            } else if (response.getStatusCode() == 1501) {
                                mView.reload();
                            } else if(response.getStatusCode() == 1502 || response.getStatusCode() == 7019) {
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    toastErrorMsg(response.getMessage());
                                }
                                mView.reload();
                            } else {
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    toastErrorMsg(response.getMessage());
                                } else {
                                    toastErrorMsg(R.string.toast_request_failed);
                                }
                            }
                        } else {
                            mView.showPayId(response.getData().getPayId());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Cancels a logistics enquiry. On success the same orderId and isVerify values are passed back
     * to showRecheckInquiry.
     */
    public void logisticsEnquiryCancel(String orderId, int isVerify) {
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", orderId);
        map.put("isVerify", isVerify);
        addSubscribe(getModel().logisticsEnquiryCancel(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketRemindResponse>(mView) {
                    @Override
                    public void onNext(TicketRemindResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (response.bResultSuccess()) {
                           mView.showRecheckInquiry(orderId, isVerify);
                        } else {
                            mView.reload();
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Maps the aggregate status string to an icon. "3" and "6" give the in-process icon, and "7",
     * "13" and "14" give the done icon. Any other value gives the warning icon, including null,
     * because equals is called on the literal.
     */
    public int getStatusImage(String aggregateStatus) {
        if ("3".equals(aggregateStatus) || "6".equals(aggregateStatus)) {
            return com.cj.order.R.mipmap.order_ic_dropshipping_process;
        } else if ("7".equals(aggregateStatus) || "13".equals(aggregateStatus) || "14".equals(aggregateStatus)) {
            return com.cj.order.R.mipmap.order_ic_dropshipping_ok;
        } else {
            return com.cj.order.R.mipmap.order_ic_dropshipping_warn;
        }
    }
}

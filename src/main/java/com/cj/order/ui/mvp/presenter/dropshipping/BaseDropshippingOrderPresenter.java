/*
 * Shared presenter for dropshipping order actions: reordering, cancelling a prepayment, cancelling
 * a child order, validating a prepayment, checking expiry and checking whether an invoice can be
 * issued. It is generic over the view type, so subclass presenters reuse these calls with their
 * own views. Most methods follow the same sequence: show loading, build the request, call the
 * model, pass the subscription to addSubscribe, then hide loading in the observer and route the
 * response to a view callback. Failures without a dedicated callback toast the server message, or
 * the common request-failed string when that message is empty.
 */
package com.cj.order.ui.mvp.presenter.dropshipping;

import android.text.TextUtils;

import com.cj.order.R;
import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.PrePayOrderInfoResponse;
import com.cj.order.ui.mvp.contract.dropshipping.DropshippingOrderContract;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * T is bounded by BaseOrderOptionView, so every callback used below, such as
 * onSuccCreateAgainOrder or onValidateOrderExpired, exists on whatever view a subclass binds.
 */
public class BaseDropshippingOrderPresenter<T extends DropshippingOrderContract.BaseOrderOptionView> extends BaseOrderPresenter<T> {
    /**
     * 生成新订单
     */
    public void createAgainOrder(String id) {
        mView.showLoading();
        HashMap params = new HashMap();
        // The parent order id is sent as shipmentsId.
        params.put("shipmentsId", id);
        addSubscribe(getModel().creataParentAgainOrder(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            // On success the reorder label is toasted first, and the view is told
                            // afterwards.
                            ToastHelper.normal(getString(R.string.label_buy_order_again_succ));
                            mView.onSuccCreateAgainOrder();
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            } else {
                                // The fallback string is taken from the common module's R, fully
                                // qualified because R in this file refers to the order module's
                                // resources.
                                toastErrorMsg(getString(moudle.cj.common.R.string.toast_request_failed));
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors only hide loading, and no view callback follows.
                        mView.hideLoading();
                    }
                }));
    }


    /**
     * 取消预支付
     *
     * @param id 父订单id
     */
    public void cancelPay(String id) {
        mView.showLoading();
        HashMap params = new HashMap();
        // targetType is sent as the fixed value 2 together with the parent shipment id.
        params.put("targetType", 2);
        params.put("shipmentsId", id);
        addSubscribe(getModel().cancelParentOrder(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            ToastHelper.normal(getString(R.string.label_cancel_order_succ));
                            // Reached only on a successful response, after the cancel-succeeded
                            // toast.
                            mView.onSuccCancalPay();
                        } else {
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


    /**
     * 取消子订单
     *
     * @param id 子订单id
     */
    public void cancelChildOrder(String id) {
        mView.showLoading();
        HashMap params = new HashMap();
        params.put("orderCode", id);
        addSubscribe(getModel().cancelChildOrder(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
                    @Override
                    public void onNext(BaseObjectResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            // A success flag alone is not enough: the result must be a Boolean
                            // true. For example, Boolean.TRUE reaches onSuccCancelChildOrder and
                            // returns. false, null or the string "true" fall through to the
                            // cancel-failed toast instead.
                            if (response.getResult() instanceof Boolean) {
                                if ((boolean) response.getResult()) {
                                    ToastHelper.normal(getString(R.string.label_cancel_order_succ));
                                    mView.onSuccCancelChildOrder();
                                    return;
                                }
                            }
                            ToastHelper.normal(getString(R.string.label_cancel_order_failed));
                        } else {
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


    /**
     * 预支付订单校验
     *
     * @param data 需要处理的父订单
     */
    public void getPrePayOrderInfo(OrderPayInfo data, List<String> orderCodes) {
        mView.showLoading();
        HashMap params = new HashMap();
        // The parent order number, the chosen order codes and the actual amount from the pay info
        // are sent together.
        params.put("shipmentsId", data.getOrderNo());
        params.put("orderCodes", orderCodes);
        params.put("totalAmount", data.getActual());
        addSubscribe(getModel().getPrePayOrderInfo(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<PrePayOrderInfoResponse>(mView) {
                    @Override
                    public void onNext(PrePayOrderInfoResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // This check runs before the success flag is read. When the server returns
                        // a shipmentsId and a non-empty orderCodes list, the existing prepay order
                        // is used through onSuccOldPrePayorderValidate, whether or not the
                        // response counts as successful.
                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getShipmentsId()) && !CommonUtils.listIsEmpty(response.getData().getOrderCodes())) {
                            mView.onSuccOldPrePayorderValidate(response.getData());
                            return;
                        }
                        if (response.bResponseSuccess()) {
                            // With no existing prepay order returned, the caller's own
                            // OrderPayInfo is passed back so the flow continues as a new
                            // prepayment.
                            mView.onSuccNewPrePayOrderValidate(data);
                        } else {
                            // Codes 7001, 8005 and 7003 call their view callback and then break,
                            // so the toast after the switch still shows. Only 7005 returns early.
                            // For example, status 7003 with message "changed" calls
                            // onChangedOrderStatus and then toasts "changed".
                            switch (response.getStatusCode()) {
                                case 7001:
                                case 8005:
                                    mView.onNotExistByOrder();
                                    break;
                                case 7003:  //订单状态已变更
                                    mView.onChangedOrderStatus();
                                    break;
                                case 7005:
                                    // For 7005 only a non-empty shipmentsId is needed to reuse the
                                    // existing order, unlike the orderCodes check above. Without
                                    // it, the message is toasted here instead.
                                    if (response.getData() != null && !TextUtils.isEmpty(response.getData().getShipmentsId())) {
                                        mView.onSuccOldPrePayorderValidate(response.getData());
                                    } else {
                                        if (!TextUtils.isEmpty(response.getMessage())) {
                                            toastErrorMsg(response.getMessage());
                                        } else {
                                            toastErrorMsg(getString(moudle.cj.common.R.string.toast_request_failed));
                                        }
                                    }

                                    return;
                                default:
                                    break;

                            }
                            // Reached after 7001, 8005 and 7003, and for any unlisted code.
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

    /**
     * 判断预支付父订单是否过期
     *
     * @param orderCode   父订单id
     * @param requestCode 请求码(为了区分从哪个入口操作)
     */
    public void validateOrderExpired(String orderCode, final int requestCode, final int position) {
        mView.showLoading();
        HashMap params = new HashMap();
        // The parent order id is sent as shipmentsId.
        params.put("shipmentsId", orderCode);
        addSubscribe(getModel().validateOrderExpired(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        //true已过期,false未过期
                        if (response.bResponseSuccess() && response.getResult() != null) {
                            // The result must equal the string "true" exactly to count as expired,
                            // so "TRUE" or "1" arrive as false. A successful response with a null
                            // result goes to the failure branch instead. position is passed back
                            // unchanged along with requestCode, so the view can tell which row
                            // asked.
                            mView.onValidateOrderExpired(TextUtils.equals("true", response.getResult()), requestCode, position);
                        } else {
                            // Unlike getPrePayOrderInfo, these two codes call their callback
                            // without also toasting.
                            if (response.getStatusCode() == 7003) {
                                //订单状态已改变
                                mView.onChangedOrderStatus();
                            } else if (response.getStatusCode() == 7001) {
                                //订单是否存在
                                mView.onNotExistByOrder();
                            } else {
                                //弹吐司即可
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    toastErrorMsg(response.getMessage());
                                } else {
                                    toastErrorMsg(getString(moudle.cj.common.R.string.toast_request_failed));
                                }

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


    /**
     * 获取是否可开具发票
     *
     * @param orderCode 父订单id
     */
    public void invoiceValid(String orderCode) {
        // The order id is sent as a JSON string built by StringKeyValueHashMap rather than as a
        // map, under the orderId key.
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.addParam("orderId", orderCode);
        addSubscribe(getModel().invoiceValid(hashMap.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // The status code reaches the view on every response, success or failure,
                        // so the view decides the invoice state from it. The toast below is
                        // skipped on success and for status 603.
                        mView.showInvoiceStatus(response.getStatusCode(), orderCode);
                        if (!response.bResponseSuccess() && response.getStatusCode() != 603) {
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

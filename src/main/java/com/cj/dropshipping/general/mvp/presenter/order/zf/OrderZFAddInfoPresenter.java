/*
 * Drives the screen that gathers shipping details for an order: it saves a new address, loads the
 * user's saved addresses, checks an address, fetches IOSS data and fetches the usable logistics.
 * Every method follows the same shape. It shows a loading indicator, runs a model observable
 * through RxUtils.rxSchedulerHelper, registers the subscription with addSubscribe, and hides the
 * indicator in both onNext and onError. checkZfAddressInfo is the one method that chains onward:
 * on an initial check it hands control to the view's getIOSS after the check result is shown.
 */
package com.cj.dropshipping.general.mvp.presenter.order.zf;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.request.ZFCheckAddressRequest;
import com.cj.dropshipping.dataCore.bean.request.ZFGetIOSSRequest;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFAddInfoContract;
import com.cj.order.dataCore.pojo.GetZFIossListResponse;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;
import com.cj.order.dataCore.pojo.ZFCartAddressCheckResponse;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderZFAddInfoPresenter extends BaseAppPresenter<OrderZFAddInfoContract.View>
        implements OrderZFAddInfoContract.Presenter {


    /**
     * Sends the address to the model's adByAddress call. Only a failed response gives feedback, as
     * a toast, while success just hides the loading indicator.
     */
    @Override
    public void createNew(OrderZFUserAddressResponse.ResultBean address) {
        mView.showLoading();
        addSubscribe(getModel().adByAddress(address).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        mView.hideLoading();
                        if (!response.bResponseSuccess()) {
                            toastErrorMsg(R.string.toast_failed_to_update_shiping_info);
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
     * The flag lets the caller decide whether this request shows its own loading dialog.
     */
    @Override
    public void _getAddress(boolean needShowWaitDialogHere) {
        if (needShowWaitDialogHere) {
            mView.showLoading();
        }
        addSubscribe(getModel().getUseraddress().compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OrderZFUserAddressResponse>(mView) {
                    @Override
                    public void onNext(OrderZFUserAddressResponse response) {
                        if (response.bResponseSuccess()) {
                            List<OrderZFUserAddressResponse.ResultBean> data = response.getData();
                            // A successful response whose data is null updates nothing and shows
                            // no toast.
                            if (data != null) {
                                mView.showAddress(data);
                            }
                        } else {
                            toastErrorMsg(R.string.toast_request_failed);
                        }

                        // Runs after both the success branch and the failure branch of onNext.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (needShowWaitDialogHere) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * The response goes to showCheckAddress without any bResponseSuccess check, so the view
     * receives failures as well. isInit is passed through to the view, and only when it is true
     * does the view's getIOSS follow the check.
     */
    @Override
    public void checkZfAddressInfo(ZFCheckAddressRequest request, boolean isInit) {
        mView.showLoading();

        addSubscribe(getModel().checkZfAddressInfo(request).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ZFCartAddressCheckResponse>(mView) {
                    @Override
                    public void onNext(ZFCartAddressCheckResponse response) {
                        // The base observer's onNext runs before the view is touched.
                        super.onNext(response);
                        mView.hideLoading();
                        mView.showCheckAddress(response, isInit);
                        if (isInit) {
                            mView.getIOSS();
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
     * The ioss argument is never sent to the model; it only travels alongside the result into
     * showIossList.
     */
    @Override
    public void getIossListV3(ZFGetIOSSRequest request, String ioss) {
        mView.showLoading();
        addSubscribe(getModel().getIossListV3(request).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<GetZFIossListResponse>(mView) {
            @Override
            public void onNext(GetZFIossListResponse iossListResponse) {
                super.onNext(iossListResponse);
                mView.hideLoading();
                // The empty-list guard keeps get(0) from failing. A failed or empty response
                // updates no view and shows no toast. When the data holds several entries, only
                // the first one is shown.
                if (iossListResponse.bResponseSuccess() && !CommonUtils.listIsEmpty(iossListResponse.getData())) {
                    mView.showIossList(iossListResponse.getData().get(0), ioss);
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
     * Reuses the address-check request type, but only getCurrentLogisticsCanUse from the response
     * is forwarded to the view.
     */
    @Override
    public void getLogisticListV2(ZFCheckAddressRequest request) {
        mView.showLoading();
        addSubscribe(getModel().getLogisticListV2(request).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ZFCartAddressCheckResponse>(mView) {
                    @Override
                    public void onNext(ZFCartAddressCheckResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess() && response.getData() != null) {
                            mView.showCheckZip(response.getData().getCurrentLogisticsCanUse());
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastHelper.normal(response.getMessage());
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

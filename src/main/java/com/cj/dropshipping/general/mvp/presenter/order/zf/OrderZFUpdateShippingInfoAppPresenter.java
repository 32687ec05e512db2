/*
 * Sends a shipping address to the server, either as a new address or as a change to an existing
 * one, and loads the country list for the address form. createNew and update follow one pattern:
 * show loading, call the model, hide loading on either a result or an error, then report success
 * to the view or show a fixed failure toast. The country list request carries no parameters, and
 * the view only gets the list when data comes back.
 */
package com.cj.dropshipping.general.mvp.presenter.order.zf;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFUpdateShippingInfoContract;
import com.cj.order.dataCore.pojo.GetCountryListResponse;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

public class OrderZFUpdateShippingInfoAppPresenter extends BaseAppPresenter<OrderZFUpdateShippingInfoContract.View> implements OrderZFUpdateShippingInfoContract.Presenter {

    @Override
    public void createNew(OrderZFUserAddressResponse.ResultBean bean) {
        // Loading shown here is hidden in both onNext and onError, so each outcome clears it.
        mView.showLoading();
        addSubscribe(getModel()
                .adByAddress(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {

                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        mView.hideLoading();
                        // Any response not flagged as successful gets the same fixed failure
                        // toast. The server's own message is not shown.
                        if (response.bResponseSuccess()) {
                            //修改成功
                            mView.updateSucceed();
                        } else {
                            //修改失败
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

    @Override
    public void update(OrderZFUserAddressResponse.ResultBean bean) {
        mView.showLoading();
        // Same flow as createNew, but the bean goes to modifyAddress instead of adByAddress.
        addSubscribe(getModel()
                .modifyAddress(bean)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {

                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            //修改成功
                            mView.updateSucceed();
                        } else {
                            //修改失败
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

    @Override
    public void getPostCountryList() {
        // An empty map is sent, so the request carries no filter.
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        addSubscribe(getModel()
                .getImportCountryList(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetCountryListResponse>(mView, false) {

                    @Override
                    public void onNext(GetCountryListResponse response) {
                        super.onNext(response);
                        // A failed response or an empty list leaves the view's current country
                        // list untouched, with no message.
                        if (response.bResponseSuccess()) {
                            if (!CommonUtils.listIsEmpty(response.getData())) {
                                mView.showCountryList(response.getData());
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

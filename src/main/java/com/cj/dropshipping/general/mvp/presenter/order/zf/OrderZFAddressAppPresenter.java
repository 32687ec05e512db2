/*
 * Backs the list of saved shipping addresses: it loads the list, deletes an address, and marks one
 * as the default. getData keeps its latest subscription in lastGetDataRequest and removes the
 * earlier one before starting again, so a burst of refreshes delivers only the newest response.
 * Delete and set-default both send the id under "addressId" and, on success, report that same id
 * back to the view.
 */
package com.cj.dropshipping.general.mvp.presenter.order.zf;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFAddressContract;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderZFAddressAppPresenter extends BaseAppPresenter<OrderZFAddressContract.View>
        implements OrderZFAddressContract.Presenter {
    @Override
    public void getData() {
        // On the first call the field is null and nothing is removed. On later calls the previous
        // load is dropped, so its response never reaches the view.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        // The assignment inside addSubscribe stores the new disposable so the next getData can
        // cancel it.
        addSubscribe(lastGetDataRequest =
                getModel().getUseraddress()
                        .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<OrderZFUserAddressResponse>(this.mView) {
                    @Override
                    public void onNext(OrderZFUserAddressResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            List<OrderZFUserAddressResponse.ResultBean> data = response.getData();
                            // A null list and an empty list both lead to the empty view.
                            if (data != null && data.size() > 0) {
                                mView.showData(data);
                            } else {
                                mView.showEmptyView();
                            }
                        } else {
                            toastErrorMsg(R.string.toast_request_failed);
                        }
                        // Called after success and failure alike, and again in onError, so the
                        // view's refresh state always ends.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getDataFinish();
                    }
                })
        );

    }

    /**
     * The view hears of the deletion only on success; a failed response only hides the loading
     * indicator.
     */
    @Override
    public void delAddress(String id) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("addressId", id);
        addSubscribe(
                getModel().delByAddress(map).compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                            @Override
                            public void onNext(BaseNoResultResponse response) {
                                mView.hideLoading();
                                if (response.bResponseSuccess()) {
                                    mView.onDelete(id);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.hideLoading();
                            }
                        })
        );
    }

    /**
     * Holds the most recent getData subscription; it stays null until the first load.
     */
    private Disposable lastGetDataRequest;

    /**
     * On success this shows a confirmation toast and passes the id to onSetDefault; on failure it
     * only hides the loading indicator.
     */
    @Override
    public void modifyDefaultAddress(String id) {

        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("addressId", id);
        addSubscribe(getModel().modifyDefaultAddress(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            ToastHelper.normal(getString(R.string.suggest_set_address_succ));
                            mView.onSetDefault(id);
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

/*
 * Loads pages of resend-parcel rows for a state filter and order number, requests a pay id for a
 * parcel, and notifies a list of orders. Refresh and load-more share the nowCurrent page counter.
 * Refresh resets it to 1, load-more increments it, and a failed page rolls it back.
 * getCjOrderResend then reads it both to build the request and to decide how to present the
 * result. The pay-id and notify requests show loading and hide it on response or error, while the
 * list request reports completion through getDataFinish.
 */
package com.cj.order.ui.mvp.presenter.order.deliver;

import android.text.TextUtils;

import com.cj.order.api.BaseOrderPresenter;
import com.cj.order.dataCore.pojo.BuildOrderPayInfoPojo;
import com.cj.order.dataCore.pojo.UndeliverOrderInfoBean;
import com.cj.order.ui.mvp.contract.order.deliver.UndeliverContract;

import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class UndeliverOrderProductAppPresenter extends BaseOrderPresenter<UndeliverContract.View>
        implements UndeliverContract.Presenter {
    //分页数据
    private int nowCurrent = 1;

    @Override
    public void getReFreshData(String resendParcelState, String cjorderNo) {
        // The counter is reset before the request so that onNext treats the response as a first
        // page: rows replace the list, and an empty page shows the empty view.
        nowCurrent = 1;
        getCjOrderResend(resendParcelState, cjorderNo);
    }

    @Override
    public void getLoadMoreData(String resendParcelState, String cjorderNo) {
        // The counter is advanced before the request. For example, from page 2 the request asks
        // for page 3. If page 3 fails, the counter goes back to 2, so the next load-more retries
        // page 3.
        nowCurrent++;
        getCjOrderResend(resendParcelState, cjorderNo);
    }

    @Override
    public void getPayOrderInfo(String shippingNum) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap()
                .addParam("resendParcelNo", shippingNum);
        addSubscribe(getModel().getPayId(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BuildOrderPayInfoPojo>(mView, false) {
                    @Override
                    public void onNext(BuildOrderPayInfoPojo data) {
                        super.onNext(data);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // A pay id is accepted only when the response succeeds, data is present
                        // and getPayId() is non-empty. Anything else shows a toast.
                        if (data.bResponseSuccess() && data.getData() != null
                                && !TextUtils.isEmpty(data.getData().getPayId())) {
                            mView.showOrderPayInfoView(data.getData());
                        } else {
                            if (TextUtils.isEmpty(data.getMessage())) {
                                ToastHelper.normal(getString(R.string.toast_request_failed));
                            } else {
                                ToastHelper.normal(data.getMessage());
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

    @Override
    public void notifyTakePacket(List<String> orderNoList) {
        mView.showLoading();
        // The order number list is passed to the model unchanged.
        addSubscribe(getModel().notifyTakePacket(orderNoList)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showNotifyOrderSucceedView();
                        } else {
                            if (TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(getString(R.string.toast_request_failed));
                            } else {
                                ToastHelper.normal(response.getMessage());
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

    @Override
    public void getCjOrderResend(String type, String cjorderNo) {
        // getCjOrderResend uses nowCurrent as it stands and does not change it before the request.
        // The fixed pageSize of "10" is what the rows.size() < 10 check below relies on.
        StringKeyValueHashMap params = new StringKeyValueHashMap()
                .addParam("resendParcelState", type)
                .addParam("pageNumber", nowCurrent + "")
                .addParam("pageSize", "10")
                .addParam("cjorderNo", cjorderNo);
        addSubscribe(getModel().getCjOrderResend(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<UndeliverOrderInfoBean>(mView) {
                    @Override
                    public void onNext(UndeliverOrderInfoBean data) {
                        super.onNext(data);
                        if (mView == null) {
                            return;
                        }
                        // This path never calls hideLoading. Completion is signalled by
                        // getDataFinish after either branch.
                        if (data.bResponseSuccess()) {
                            List<UndeliverOrderInfoBean.ResultBean.RowsBean> rows;
                            if (data.getResult() != null) {
                                rows = data.getResult().getRows();
                            } else {
                                rows = null;
                            }
                            if (rows != null) {
                                // Each returned row is stamped with the requested state through
                                // setMineSortType before it reaches the view.
                                for (UndeliverOrderInfoBean.ResultBean.RowsBean deliverOrderProductBeen : rows) {
                                    deliverOrderProductBeen.setMineSortType(type);
                                }
                            }
                            // A null result and an empty row list are handled alike. On page 1 the
                            // empty view and the selected tab are shown. On later pages the list
                            // is marked as having no more data.
                            if (rows == null || rows.size() == 0) {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                    mView.showSelectTab(type);
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1)
                                {
                                    mView.showRefreshData(rows);
                                    mView.showSelectTab(type);
                                } else
                                    mView.showLoadMoreData(rows);
                                // A short page ends paging. For example, 7 rows are appended and
                                // then showNoMoreData is called. A full page of 10 leaves
                                // load-more enabled.
                                if (rows.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            }


                        } else {
                            // A rejected page rolls the counter back, so the same page number is
                            // requested again next time.
                            if (nowCurrent > 1)
                                nowCurrent--;

                            toastErrorMsg(data.getMessage());
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) {
                            return;
                        }
                        if (nowCurrent > 1)
                            nowCurrent--;
                        // On error the counter is rolled back and getDataFinish is called, but no
                        // toast is shown here.
                        mView.getDataFinish();
                    }
                }));
    }
}

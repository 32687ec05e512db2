/*
 * Presenter for a paged list of packing methods filtered by category, packing key and platform,
 * and for binding a chosen packing method to a connection. Refresh resets nowCurrent to 1 and
 * load-more increments it; both go through getData. getData drops the previous list subscription,
 * requests 10 rows, and on failure steps the page back so a retry asks for the same page.
 * connectBindPacket posts a ConnectionBindRequest, registers it with addRxBindingSubscribe, and
 * reports the outcome with a toast.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.connect;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.ConnectionBindRequest;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.PackMethodListBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.PackMethodListContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class PackMethodListAppPresenter extends BaseAppPresenter<PackMethodListContract.View> implements PackMethodListContract.Presenter {
    /**
     * 1-based page number. The callbacks compare it with 1 to choose between the empty view and
     * no-more-data, and between replacing and appending rows.
     */
    private int nowCurrent = 1;
    private final int PAGE_SIZE = 10;
    /**
     * The newest list subscription, handed to deleteSubscribe when a new page request begins.
     */
    private Disposable lastGetDataRequest;

    @Override
    public void getReFreshData(String category, String packingKey, String platForm) {
        nowCurrent = 1;
        getData(category, packingKey, platForm);
    }

    @Override
    public void getLoadMoreData(String category, String packingKey, String platForm) {
        nowCurrent++;
        getData(category, packingKey, platForm);
    }

    private void getData(String category, String packingKey, String platForm) {
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        // The arguments go out under different keys: category as "name" and platForm as "type".
        // sku is always sent empty.
        stringKeyValueHashMap.put("name", category);
        stringKeyValueHashMap.put("packingKey", packingKey);
        stringKeyValueHashMap.put("type", platForm);
        stringKeyValueHashMap.put("sku", "");
        stringKeyValueHashMap.put("pageNum", String.valueOf(nowCurrent));
        stringKeyValueHashMap.put("pageSize", String.valueOf(PAGE_SIZE));

        addSubscribe(lastGetDataRequest = getModel().queryPackMethodList(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<PackMethodListBean>(mView) {
                    @Override
                    public void onNext(PackMethodListBean packMethodListBean) {
                        super.onNext(packMethodListBean);
                        if (packMethodListBean.bResponseSuccess()) {
                            List<PackMethodListBean.ResultBean.ListBean> listBeans = packMethodListBean.getResult().getList();
                            if (listBeans == null || listBeans.size() == 0) {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(listBeans);
                                } else {
                                    mView.showLoadMoreData(listBeans);
                                }
                                // Fewer than PAGE_SIZE rows marks the end. For example, 4 rows on
                                // page 2 are appended and then no more data is shown.
                                if (listBeans.size() < PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // On failure, the counter drops back by one (never below 1) so the
                            // same page is requested next time, and the server's own message is
                            // toasted.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(packMethodListBean.getMessage());
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error rolls the page back the same way and still ends the
                        // loading state through getDataFinish.
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                }));
    }

    public void connectBindPacket(ConnectionBindRequest connectionBindRequest) {
        mView.showLoading();
        addRxBindingSubscribe(getModel().
                postBindConnectPacket(connectionBindRequest)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse bindConnectUnionResponse) {
                        super.onNext(bindConnectUnionResponse);
                        // Loading is hidden before the result is checked. Success shows a toast
                        // and notifies the view; failure shows only a warning toast.
                        mView.hideLoading();
                        if (bindConnectUnionResponse.bResponseSuccess()) {
                            ToastHelper.successWithicon(getString(R.string.toast_connect_successfully));
                            mView.showConnectPacketSucceedView();
                        } else {
                            ToastHelper.warningWithicon(getString(R.string.toast_connect_failed));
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

/*
 * Pages through the user's inventory ten items at a time, filtered by search text and a hide flag,
 * and separately loads products for a list of ids. Refresh resets nowCurrent to 1 and load-more
 * increments it before getDataList runs. The response handler reads nowCurrent to choose between
 * refresh, append, empty and no-more views. On failure it rolls nowCurrent back so the next
 * load-more asks for the same page again. Only one list request is kept alive at a time.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.text.TextUtils;

import com.cj.accountmoudle.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetProductListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyInventoryPojo;
import com.cj.dropshipping.general.mvp.contract.product.BrowseHistoryContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class BrowseHistoryPresenter extends BaseAppPresenter<BrowseHistoryContract.View> implements BrowseHistoryContract.Presenter {
    /**
     * The 1-based page number, shared between the request builder and its callbacks.
     */
    private int nowCurrent = 1;
    /**
     * The latest list request, kept so a newer one can cancel it. This stops a slow older page
     * from landing after a refresh.
     */
    private Disposable lastGetDataRequest;

    public void getReFreshData(String inputStr, int isHide) {
        nowCurrent = 1;
        getDataList(inputStr, isHide);
    }

    public void getLoadMoreData(String inputStr, int isHide) {
        nowCurrent++;
        getDataList(inputStr, isHide);
    }

    private void getDataList(String inputStr, int isHide) {
        if (lastGetDataRequest != null) {
            // drop the previous list request before starting a new one
            deleteSubscribe(lastGetDataRequest);
        }
        HashMap params = new HashMap<>();
        params.put("inputStr", inputStr);
        params.put("isHide", isHide);
        // The page number and size go as strings, while isHide goes as the integer passed in.
        params.put("pageNum", String.valueOf(nowCurrent));
        params.put("pageSize", String.valueOf(10));

        // Assigning inside addSubscribe stores the handle that the next call cancels.
        addSubscribe(lastGetDataRequest = getModel().getMyInventory(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MyInventoryPojo>(mView) {
                    @Override
                    public void onNext(MyInventoryPojo bean) {
                        super.onNext(bean);

                        if (mView == null) {
                            return;
                        }

                        if (bean.bResponseSuccess() && bean.getData() != null) {
                            List<MyInventoryPojo.InventoryResultBean.ListBean> listDatas = bean.getData().getList();
                            if (listDatas == null || listDatas.size() == 0) {
                                // An empty page 1 means no data at all, so the view shows its
                                // empty state. An empty later page only means the list has ended.
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(listDatas);
                                } else {
                                    mView.showLoadMoreData(listDatas);
                                }

                                // A short page is the last page. For example, 7 items on page 3
                                // are appended and then no-more is flagged, so no further request
                                // is made.
                                if (listDatas.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // Rollback example: if page 3 fails, nowCurrent returns to 2, so the
                            // next load-more requests page 3 again. Page 1 never drops below 1.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(bean.getMessage());
                        }

                        // Called on both success and failure so the refresh or load-more indicator
                        // always stops.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (mView == null) {
                            return;
                        }

                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }

                        mView.getDataFinish();
                    }
                }));
    }

    /**
     * Sends the ids as productIdList. Success hands the data and the requested ids back to the
     * view. Otherwise the server message is toasted, or the generic error when it is empty.
     */
    public void getProductListByIds(List<String> productIds) {
        HashMap<String, Object> stringHashMap = new HashMap<>();
        stringHashMap.put("productIdList", productIds);
        addSubscribe(getModel().getProductListByIds(stringHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetProductListResponse>(mView) {
                    @Override
                    public void onNext(GetProductListResponse response) {
                        super.onNext(response);

                        mView.getDataFinish();
                        if (response.bResponseSuccess()) {
                            mView.showProduct(response.getData(), productIds);
                            return;
                        }
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            ToastHelper.normal(response.getMessage());
                            return;
                        }
                        ToastHelper.normal(getString(R.string.toast_request_error));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.getDataFinish();
                    }
                }));
    }
}

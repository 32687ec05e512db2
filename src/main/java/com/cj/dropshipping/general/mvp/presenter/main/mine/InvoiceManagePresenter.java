/*
 * Pages through the user's invoices and lets the view set a default invoice or delete one.
 * nowCurrent chooses whether a result replaces the list (page 1) or is appended (later pages). On
 * a refresh, the default invoice is moved to the top. Setting a default reloads from page 1, while
 * a delete only tells the view which bean went.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.dataCore.bean.pojo.user.InvoiceManagerResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.InvoiceContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;

public class InvoiceManagePresenter extends InvoiceContract.AbsInvoiceManagePresenter {
    /**
     * A page with fewer items than this is taken as the last page.
     */
    private int PAGE_SIZE = 10;
    /**
     * A 1-based page counter. A value of 1 means a refresh and a higher value means load-more, and
     * every failure path rolls back an increment.
     */
    private int nowCurrent = 1;

    public void getRefreshData() {
        nowCurrent = 1;
        getListData();
    }

    /**
     * The counter is advanced before the request runs, and both failure paths undo it.
     */
    public void getLoadMore() {
        nowCurrent += 1;
        getListData();
    }

    @Override
    public void getListData() {
        // The request carries only userId. nowCurrent affects only how the result is shown.
        StringKeyValueHashMap param = new StringKeyValueHashMap();
        param.addParam("userId", UserDataManager.instance().getUserInfo().getId());
        addSubscribe(
                getModel().getInvoiceManageData(param)   //dataSource
                        .compose(RxUtils.rxSchedulerHelper())   //rxTransform
                        .subscribeWith(new BaseAppObserver<InvoiceManagerResponse>(mView) {
                            @Override
                            public void onNext(InvoiceManagerResponse response) {
                                super.onNext(response);
                                mView.hideLoading();
                                if (response.bResponseSuccess()) {
                                    List<InvoiceManagerResponse.DataBean> data = response.getList();
                                    if (CommonUtils.listIsEmpty(data)) {
                                        // An empty result shows the empty view only on page 1, but
                                        // it always ends paging.
                                        if (nowCurrent == 1) {
                                            mView.showEmptyView();
                                        }
                                        mView.showNoMoreData();
                                    } else {
                                        if (nowCurrent == 1) {//首次加载--刷新
                                            // The search for the first default item runs only when
                                            // item 0 is not already default. For example, [A, B,
                                            // C*, D] becomes [C*, A, B, D]. If no item is default,
                                            // defaultIndex stays -1 and the order is unchanged.
                                            int defaultIndex = -1;
                                            if (!data.get(0).isDefault()) {
                                                for (int index = 0; index < data.size(); index++) {
                                                    if (!data.get(index).isDefault()) continue;
                                                    defaultIndex = index;
                                                    break;
                                                }
                                            }
                                            if (defaultIndex >= 0) {
                                                InvoiceManagerResponse.DataBean defaultBean = data.remove(defaultIndex);
                                                data.add(0, defaultBean);
                                            }
                                            mView.showRefreshData(data);
                                        } else {
                                            mView.showLoadMoreData(data);
                                        }
                                        // The size check comes after reordering, which keeps the
                                        // count the same. A page of 7 items, for example, ends
                                        // paging.
                                        if (data.size() < PAGE_SIZE) {
                                            mView.showNoMoreData();
                                        }
                                    }
                                } else {
                                    // Rolling back lets the next load-more request the same page
                                    // again. The counter never drops below 1.
                                    if (nowCurrent > 1) {
                                        nowCurrent--;
                                    }
                                    toastErrorMsg(response.getMessage());
                                }
                                // getDataFinish runs after both success and failure responses, and
                                // also in onError.
                                mView.getDataFinish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.hideLoading();
                                mView.getDataFinish();
                                if (nowCurrent > 1) {
                                    nowCurrent--;
                                }
                            }
                        })
        );
    }

    /**
     * The passed bean is marked default before it is serialized with Gson, and it stays marked
     * even if the request fails. On success, getRefreshData resets to page 1 so the new default is
     * reloaded and moved to the top.
     */
    public void setDefaultInvoice(InvoiceManagerResponse.DataBean data) {
        data.setDefaultValue(true);
        mView.showLoading();
        addSubscribe(
                getModel().updateInvoice(new Gson().toJson(data))   //dataSource
                        .compose(RxUtils.rxSchedulerHelper())   //rxTransform
                        .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                            @Override
                            public void onNext(BaseResponse response) {
                                super.onNext(response);
                                mView.hideLoading();
                                if (response.bResponseSuccess()) {
                                    getRefreshData();
                                } else {
                                    if (!TextUtils.isEmpty(response.getMessage())) {
                                        toastErrorMsg(response.getMessage());
                                    }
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
     * Sends invoiceId and, on success, passes the same bean back to deleteSucc without reloading.
     * A failure with an empty message shows no toast.
     */
    public void deleteInvoiceItem(InvoiceManagerResponse.DataBean dataBean) {
        StringKeyValueHashMap param = new StringKeyValueHashMap();
        param.addParam("invoiceId", dataBean.getId());
        mView.showLoading();
        addSubscribe(
                getModel().deleteInvoice(
                        param
                )   //dataSource
                        .compose(RxUtils.rxSchedulerHelper())   //rxTransform
                        .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                            @Override
                            public void onNext(BaseResponse response) {
                                super.onNext(response);
                                mView.hideLoading();
                                if (response.bResponseSuccess()) {
                                    mView.deleteSucc(dataBean);
                                } else {
                                    if (!TextUtils.isEmpty(response.getMessage())) {
                                        toastErrorMsg(response.getMessage());
                                    }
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
}

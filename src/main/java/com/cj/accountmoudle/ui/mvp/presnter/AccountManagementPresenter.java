/*
 * Both requests go through getModel(), RxUtils.rxSchedulerHelper and addSubscribe, with a
 * BaseAppObserver turning each reply into view calls. The list load reports the end of each
 * attempt through getDataFinish. The status change brackets its request with the loading view and
 * reports back the id and status it sent.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.dataCore.bean.pojo.AllSubAccountInfoResponse;
import com.cj.accountmoudle.ui.mvp.contract.AccountManagementContract;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

/**
 * Presenter for the sub-account list: loads all sub-accounts (filtered by a search text) in one
 * page and enables or disables one.
 */
public class AccountManagementPresenter extends BaseAccountPresenter<AccountManagementContract.View> implements AccountManagementContract.Presenter {

    /**
     * The search text is the only parameter, so each call fetches the full filtered list rather
     * than a page.
     */
    public void getAllSubAccountInfo(String search) {
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap();
        dataMap.addParam("search", search);
        addSubscribe(getModel().getAllSubAccountInfo(dataMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<AllSubAccountInfoResponse>(mView) {
                    @Override
                    public void onNext(AllSubAccountInfoResponse response) {
                        super.onNext(response);
                        // Both handlers return early when the view is gone, since the reply can
                        // arrive after the view has detached.
                        if (mView == null) return;
                        if (response.bResponseSuccess()) {
                            List<AllSubAccountInfoResponse.ResultBean> list = response.getResult();
                            // When listIsEmpty reports no entries, the empty view is shown;
                            // otherwise the list goes to showRefreshData.
                            if (CommonUtils.listIsEmpty(list)) {
                                mView.showEmptyView();
                            } else {
                                mView.showRefreshData(list);
                            }
                        } else {
                            toastErrorMsg(response.getMessage());
                        }
                        // Runs after both success and server failure, and onError calls it too. So
                        // the refresh state ends on each reply or error while the view is
                        // attached.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        mView.getDataFinish();
                    }
                }));
    }

    /**
     * status 1 enables the account, 2 disables it.
     */
    public void updateSubAccountStatus(String subAccountId, int status) {
        mView.showLoading();
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap();
        dataMap.addParam("id", subAccountId);
        // status travels as text, so 2 is sent as "2".
        dataMap.addParam("status", String.valueOf(status));
        addSubscribe(getModel().updateSubAccountStatus(dataMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            // The view gets back the id and status it asked for, so it knows which
                            // account changed and to what.
                            mView.onUpdateOk(subAccountId, status);
                        } else {
                            toastErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        showNormalNetRequestFailedToast();
                    }
                }));
    }
}

/*
 * Requests user info from the model with postMineInfo and applies RxUtils.rxSchedulerHelper to the
 * stream. The observer is registered through addSubscribe, so the base presenter holds the
 * subscription. Both the response and the error handlers run the BaseAppObserver behaviour via
 * super before any local checks.
 */
package com.cj.dropshipping.general.mvp.presenter.main;

import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.DemoContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class DemoAppPresenter extends BaseAppPresenter<DemoContract.View> implements DemoContract.Presenter {
    @Override
    public void getMineInfo() {
        addSubscribe(getModel().postMineInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<UserInfoBean>(mView) {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        super.onNext(userInfoBean);
                        // The result list is read only when bResponseSuccess reports success.
                        if (userInfoBean.bResponseSuccess()){
                            userInfoBean.getResultBean().size();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
}

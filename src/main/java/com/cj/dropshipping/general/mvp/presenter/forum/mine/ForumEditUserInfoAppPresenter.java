/*
 * Sends one profile field as a single key-value pair, with the key used as the request's parameter
 * name. It then tells the view on success or shows a generic error toast. The type is generic over
 * the view, so screens like the industry editor reuse editUserInfo with their own view.
 */
package com.cj.dropshipping.general.mvp.presenter.forum.mine;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.forum.mine.ForumEditUserInfoContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

/**
 * Saves one field of the forum profile (the key the server names it by, and its new value).
 */
public class ForumEditUserInfoAppPresenter<V extends ForumEditUserInfoContract.View> extends BaseAppPresenter<V>
        implements ForumEditUserInfoContract.Presenter {

    @Override
    public void editUserInfo(String key, String value) {
        mView.showLoading();
        // Exactly one parameter goes out, so each call changes one field; saving several fields
        // takes several calls.
        addSubscribe(getModel().postEditPersonInfo(new StringKeyValueHashMap().addParam(key, value))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showEditSucceedView();
                        } else {
                            toastErrorMsg(R.string.toast_request_error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The loading view is hidden on both paths; any other error handling is
                        // left to the base observer.
                        mView.hideLoading();
                    }
                }));
    }
}

/*
 * Sends the feedback text as a single content parameter and reports success or failure to the
 * view, hiding the loading view in either case.
 */
package com.cj.dropshipping.general.mvp.presenter.forum.setting;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.forum.setting.ForumFeedbackContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseCodeMsgResponse;
import moudle.cj.common.utils.RxUtils;

public class ForumFeedbackAppPresenter extends BaseAppPresenter<ForumFeedbackContract.View> implements ForumFeedbackContract.Presenter {

    @Override
    public void feedback(String content) {
        mView.showLoading();
        addSubscribe(getModel().addForumFeedback(new StringKeyValueHashMap().addParam("content", content))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseCodeMsgResponse>(mView) {
                    @Override
                    public void onNext(BaseCodeMsgResponse response) {
                        mView.hideLoading();
                        // A null response or one that isSucc does not accept both count as
                        // failure.
                        if (response != null && response.isSucc()) {
                            mView.showFeedbackOK();
                        } else {
                            mView.showFeedbackFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        // Request errors also end in showFeedbackFailed, so every finished request
                        // ends in one of the two view calls.
                        mView.showFeedbackFailed();
                    }
                }));
    }
}

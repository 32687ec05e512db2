/*
 * Runs the two steps of the forum's first visit. Each step shows the loading view before its
 * request and hides it in both onNext and onError. getTopicList feeds the chooser with the
 * server's topics. initMineLoginAttentionTopic then sends the names and chosen topic ids, and
 * reports success to the view or shows a generic error toast.
 */
package com.cj.dropshipping.general.mvp.presenter.forum.login;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumTopicBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.forum.login.ForumLoginGuideContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

/**
 * The forum's first visit: the topics to choose from, then the member's names and chosen topics.
 */
public class ForumLoginGuideAppPresenter extends BaseAppPresenter<ForumLoginGuideContract.View>
        implements ForumLoginGuideContract.Presenter {

    @Override
    public void getTopicList() {
        mView.showLoading();
        // This observer gets the flag true, unlike the save below, and a failed response or
        // missing data shows the error view in place of the chooser.
        addSubscribe(getModel().postForumTopicList()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ForumTopicBean>(mView, true) {
                    @Override
                    public void onNext(ForumTopicBean topicBean) {
                        super.onNext(topicBean);
                        mView.hideLoading();
                        if (topicBean.bResponseSuccess() && topicBean.getData() != null) {
                            mView.showTopicListView(topicBean.getData());
                        } else {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Hiding the loading view here as well as in onNext keeps it from staying
                        // up after a request error.
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void initMineLoginAttentionTopic(String firstName, String lastName, String topicIds) {
        mView.showLoading();
        // All three values are sent as given; topicIds is a single string whose format is left to
        // the caller.
        StringKeyValueHashMap map = new StringKeyValueHashMap()
                .addParam("firstName", firstName)
                .addParam("lastName", lastName)
                .addParam("topicIds", topicIds);
        addSubscribe(getModel().postForumLoginAttentionTopicList(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // A failed save only shows a toast, so the chooser stays on screen and the
                        // user can send again.
                        if (response.bResponseSuccess()) {
                            mView.showAttentionTopicSucceedView();
                        } else {
                            toastErrorMsg(R.string.toast_request_error);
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

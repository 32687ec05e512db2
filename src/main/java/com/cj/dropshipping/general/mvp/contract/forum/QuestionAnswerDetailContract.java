/*
 * Contract for a question detail screen. The presenter loads the question by id and follows or
 * unfollows it. The view gets the detail data and paired success and failure callbacks for
 * following a user, following the question and praising an answer.
 */
package com.cj.dropshipping.general.mvp.contract.forum;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.chat.QuestionAnswerDetailResponse;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface QuestionAnswerDetailContract {
    interface View extends BaseRefreshView {
        void showQuestionDetailData(QuestionAnswerDetailResponse.DataBean dataBean);

        void showSuccAttentetionUser(boolean isFocus);

        void showFailedAttentetionUser(boolean isFocus);

        void showSuccFollowQuestion(boolean isFocus);

        void showFailedFollowQuestion(boolean isFocus);

        /**
         * Only the success callback for praise carries a position; the failure callback has just
         * the flag.
         */
        void showSuccPraiseAnswer(int position, boolean isPraise);

        void showFailedPraiseAnswer(boolean isPraise);
    }

    interface Presenter extends AbstractPresenter<View> {
        void getQuestionDetailData(String id);

        void followArticle(String id, boolean isFollow);
    }

    /**
     * Adds no members: it joins the app's base presenter, typed to this View, with Presenter, and
     * leaves the methods to concrete subclasses.
     */
    abstract class AppPresenter extends BaseAppPresenter<View> implements Presenter {
    }
}

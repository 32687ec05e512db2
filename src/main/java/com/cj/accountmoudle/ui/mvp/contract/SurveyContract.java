/*
 * Declares the intention survey contract: the presenter loads top-level categories, submits the
 * answers, queries platform authorisation and runs a countdown that the view receives through
 * timeDown, while showSuccess and addERPTag report results.
 */
package com.cj.accountmoudle.ui.mvp.contract;

import com.cj.accountmoudle.dataCore.bean.pojo.SubscribeCategoryResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.SurveyCommitRequest;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SurveyContract {

    interface View extends BaseView {

        void showSuccess();

        void timeDown(Long timeDown);

        void showAllItem(List<SubscribeCategoryResponse.DataBean> dataBeans);

        void addERPTag();
    }

    interface Presenter extends AbstractPresenter<View> {

        void startTimeDown();

        void addIntentionSurvey(SurveyCommitRequest surveyCommitRequest);

        void queryAllOneLeverCategoryList();

        void queryPlatformAuthor();

        void saveOrUpdateAppClient();
    }
}

/*
 * The presenter fetches forum topics and sends a user's first name, last name and chosen topics;
 * the view shows the topic list and then a success state.
 */
package com.cj.dropshipping.general.mvp.contract.forum.login;

import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumTopicBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ForumLoginGuideContract {
    interface View extends BaseView {
        void showTopicListView(List<ForumTopicBean.DataBean> dataBeans);

        void showAttentionTopicSucceedView();
    }

    interface Presenter extends AbstractPresenter<View> {
        void getTopicList();

        /**
         * The topic ids go as one string, not as a list.
         */
        void initMineLoginAttentionTopic(String firstName, String lastName, String topicIds);
    }
}

/*
 * Declares the MVP contract for a chat screen that mixes robot messages with an agent. The
 * presenter pages history by keyword, sends, recalls and translates messages, reads unread counts
 * and starts WhatsApp binding. The view receives welcome, quick-question, matched-question and
 * reply messages, plus paging, agent and binding outcomes.
 */
package com.cj.dropshipping.general.mvp.contract.chat;

import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.MatchQuestionListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.RobotChatMessage;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.TicketRemindResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface CooperationSmartChatContract {
    interface View extends BaseView {
        void showWelcomeWorldView(String messageId);

        /**
         * Quick questions reach the view either here with an isGuess flag or through the separate
         * showQuickQuestionListViewGuess.
         */
        void showQuickQuestionListView(List<SmartRobotQuickQuestionBean.QuestionListBean> list, boolean isGuess);

        void showQuickQuestionListViewGuess(List<SmartRobotQuickQuestionBean.QuestionListBean> list);

        /**
         * The user's query and the reply arrive together as one pair.
         */
        void showResponseMessageView(RobotChatMessage.MessageContentBean queryMessageContentBean, RobotChatMessage.MessageContentBean responseMessageContentBean);

        void showMatchQuestion(List<MatchQuestionListResponse.DataBean> matchQuestionList);

        /**
         * Reports an answer-feedback result with its request id, type, answered flag, reply type
         * and a long timestamp.
         */
        void showAccessAnswerSucceed(String requestId, String type, boolean answered, String replyType, long reqTimestamp);

        void getDataFinish();

        void showAgent();

        void showBindInfo(TicketRemindResponse.DataDTO data);

        void showBindSucceed();

        /**
         * The failure callback carries the WhatsApp connect response data rather than a message
         * string.
         */
        void showFail(WhatsAppConnectResponse.DataBean data);

        /**
         * showRefreshData, showLoadMoreData and showNoMoreData are the paging outcomes: a replaced
         * list, an appended list, or no further data.
         */
        void showRefreshData(List<RobotChatMessage.MessageContentBean> customDataList);

        void showNoMoreData();

        void showLoadMoreData(List<RobotChatMessage.MessageContentBean> customDataList);

    }

    interface Presenter extends AbstractPresenter<CooperationSmartChatContract.View> {
        /**
         * The keyword is the only argument, so the paging position is not passed in by the caller.
         */
        void getLoadMoreData(String keyword);

        void sendMessage(String content, boolean isAgent, String userId);

        void recallMessage(SupportMessageBean bean);

        void translateMessageContent(SupportMessageBean bean, String userName);

        void getUnReadCountByUserId(String dspId, String typeName);

        void customerBindWhatsApp(String typeName);


    }
}

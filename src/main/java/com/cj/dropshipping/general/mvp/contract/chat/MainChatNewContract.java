/*
 * Declares the largest chat contract, covering robot answers, agents and group chat. The presenter
 * handles recommended and matched questions, answer feedback, unread and read status, and online
 * users. It also covers translation, WhatsApp binding, ending a chat, history context and paging,
 * OSS upload, group members, recall, AI-collected message updates, and switching reception or
 * line. View callbacks carry the outcomes, including OSS data for uploaded paths, session-tagged
 * history and feedback results.
 */
package com.cj.dropshipping.general.mvp.contract.chat;

import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.MatchQuestionListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.TranslateResultBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.TicketRemindResponse;
import com.cj.dropshipping.general.service.IM.param.AICollectBean;
import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;
import com.cj.dropshipping.general.service.IM.param.MemberParam;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.oss.OssResponse;

public interface MainChatNewContract {
    interface View extends BaseView {
        void showOss(List<String> objectPath, OssResponse.DataDTO ossDataBean);

        void showWelcomeWorldView(String messageId);

        void showQuickQuestionListView(List<SmartRobotQuickQuestionBean.QuestionListBean> list, boolean isGuess);

        void showBindInfo(TicketRemindResponse.DataDTO data);
        void showBindSucceed();

        void showQuickQuestionListViewGuess(List<SmartRobotQuickQuestionBean.QuestionListBean> list);

        /**
         * The query and the reply are delivered together as a pair of ChatMessageContentBean.
         */
        void showResponseMessageView(ChatMessageContentBean queryMessageContentBean, ChatMessageContentBean responseMessageContentBean);

        void showMatchQuestion(List<MatchQuestionListResponse.DataBean> matchQuestionList);

        /**
         * reqTimestamp is a long, matching the long date that accessAnswer takes.
         */
        void showAccessAnswerSucceed(String requestId, String type, boolean answered, String replyType, long reqTimestamp);

        void getDataFinish();
        void showAgent();
        void showFail(WhatsAppConnectResponse.DataBean data);
        void showMessageLast(List<ChatMessageContentBean> customDataList);
        void showNoMoreData();

        void showGroupMember(List<MemberParam> users);
        void showHistory(String sessionId, List<ChatMessageContentBean> list);
        void showTranslateView(TranslateResultBean.DataBean translate);
        /**
         * The feedback result pairs an AICollectBean with a type string; updateMessageContent on
         * the presenter also takes an AICollectBean.
         */
        void showFeedbackResult(AICollectBean item, String type);
        /**
         * Unlike the show callbacks, this is a request-style call on the view and takes only a
         * type string.
         */
        void sendFeedback(String type);
        void showEndSucceed();
        void showAlreadyOnLineView(boolean isUrgent);
        void showRecallSucceedView(SupportMessageBean messageContentBean);
    }

    interface Presenter extends AbstractPresenter<MainChatNewContract.View> {
        void getRecommendIndMsgList(String industryFrom, boolean isTop, String userId);

        /**
         * Takes both an industry message id and a base message id, along with the solve flag and a
         * long timestamp.
         */
        void accessAnswer(String loginName, String indMsgId, String baseMsgId, boolean isSolve, String tempUserName, long date);

        /**
         * needCheckRelevance is passed through, so each caller chooses whether relevance is
         * checked.
         */
        void getIndMsgAndRelevanceById(String dspIndMsgId, String fromProductId, String fromUserId, String msgContent, boolean needCheckRelevance);

        void getMatchQuestionList(String msgContent);

        /**
         * Takes a whole message bean plus product and user ids, while getMatchQuestionList matches
         * on a content string alone.
         */
        void getMatchAnswerOrQuestionList(ChatMessageContentBean message, String fromProductId, String fromUserId);

        /**
         * getUnReadCountByUserId and makeMessageReadStatus both take a login name and a customer
         * type. readMessage instead takes a group id.
         */
        void getUnReadCountByUserId(String loginName, String customerType);

        void makeMessageReadStatus(String loginName, String customerType);

        void getAllOnLineUser(String userId);

        void translateMessageContent(ChatMessageContentBean bean, String translateLanguages, String translateUserId);

        void customerBindWhatsApp(String authorizationCode);

        void confirmEndChat(String closeId);

        void getChatLogContext(String id, String fromUserId);

        /**
         * Takes local photo paths; the view's showOss takes a list of object paths together with
         * OSS data.
         */
        void getOss(List<String> photoPath);

        void getGroupMember(String groupId);

        void recallMessage(SupportMessageBean supportMessageBean);

        void addProblemMessage(String messageId, String content);

        void updateMessageContent(AICollectBean aiCollectBean, String messageId);

        void changeAiReception(String groupId);

        void changeLine(String loginName, String lineId);

        void readMessage(String groupId, String loginName);

        /**
         * The signature pages history using user ids and names only, with no page index.
         */
        void getChatRecordByPage(String fromUserId, String userName);


    }
}

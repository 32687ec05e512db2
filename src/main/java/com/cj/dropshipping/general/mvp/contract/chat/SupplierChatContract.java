/*
 * Declares the MVP contract for a supplier chat screen. The presenter receives the current user
 * through setMineInfo and pages messages without arguments. It sends text or images, recalls and
 * translates messages, manages group membership and AI reception, and handles recommended and
 * matched questions with answer feedback. The view gets paging results, the user's own new
 * messages, group data, translations and a support-binding failure.
 */
package com.cj.dropshipping.general.mvp.contract.chat;

import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.TranslateResultBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupplierCreateResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.dropshipping.general.service.IM.param.MemberParam;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SupplierChatContract {
    interface View extends BaseView {
        void showResponseMessageView(SupportMessageBean queryMessageContentBean, SupportMessageBean responseMessageContentBean);

        void showRecallSucceedView(SupportMessageBean messageContentBean);

        void showAccessAnswerSucceed(String requestId, String type, boolean answered, String replyType, long time);

        void showQuickQuestionListView(List<SmartRobotQuickQuestionBean.QuestionListBean> list, boolean isHasNews);

        void getDataFinish();

        void showAgent();

        /**
         * Lets the presenter insert the user's own outgoing message into the list.
         */
        void addNewMineSendMessage(SupportMessageBean supportMessageBean);

        void showQuickQuestionListViewGuess(List<SmartRobotQuickQuestionBean.QuestionListBean> showData);

        void showRefreshData(List<SupportMessageBean> customDataList);

        void showNoMoreData();

        void showLoadMoreData(List<SupportMessageBean> customDataList);

        void showGroup(SupplierCreateResponse.DataDTO data);

        void showGroupMember(List<MemberParam> users);

        void showTranslateView(TranslateResultBean.DataBean translate);

        void showBingSupportFailedView();
    }

    interface Presenter extends AbstractPresenter<SupplierChatContract.View> {
        void setMineInfo(String userId, String userName);

        /**
         * getReFreshData and getLoadMoreData take no arguments, so the caller never passes a
         * paging position.
         */
        void getReFreshData();

        void getLoadMoreData();

        /**
         * Of the two sendMessage overloads, this one is text-only with a type flag; the next also
         * carries a local image path and a fromCute flag.
         */
        void sendMessage(String messageContent, boolean bMessageType);

        void sendMessage(String messageContent, boolean bTextType, String localImageFilePath, boolean fromCute);

        /**
         * This is the only method here that returns a value; it gives back the decoded string
         * directly instead of through a view callback.
         */
        String getDecodeMessage(String message);

        void recallMessage(SupportMessageBean supportMessageBean);

        void translateMessageContent(SupportMessageBean supportMessageBean, String translateLanguages);

        void addChatUser(boolean fromCute);

        /**
         * Takes an on/off boolean, whereas MainChatNewContract's changeAiReception takes a group
         * id.
         */
        void changeAiReception(boolean bAi);

        /**
         * Has no group id parameter, unlike getGroupMember in the other chat contracts.
         */
        void getGroupMember();

        void getRecommendIndMsgList(String industryFrom, boolean bReSend, String userId);

        void getIndMsgAndRelevanceById(String dspIndMsgId, String fromProductId, String fromUserId , String msgContent, boolean checkRelevance);

        void getMatchAnswerOrQuestionList(SupportMessageBean questionBean, String fromProductId, String fromUserId);

        /**
         * boxValue and mineCreateLong take the positions that isSolve and date hold in
         * MainChatNewContract's accessAnswer.
         */
        void accessAnswer(String userCode, String indMsgId, String baseMsgId, boolean boxValue , String tempUserName, long mineCreateLong);

        void readMessage(String groupId, String loginName);


    }
}

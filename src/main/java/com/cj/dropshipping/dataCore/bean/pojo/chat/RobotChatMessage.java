/*
 * Models a chat-robot reply whose payload, MessageContentBean, is both a message record and a row
 * in a multi-type list adapter. getItemType picks the row layout from three local flags first and
 * only then from the sender side. The string in smartChatType decides the content predicates:
 * bTextType, bImageType, bSystemMessage and bSmartType each match one literal, and bUnknownType is
 * true when none match. bCanAssess combines bSmartType with a non-empty indMsgId, and
 * questionListBeanList holds the quick-question entries shown in question rows.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class RobotChatMessage extends BaseNoResultResponse {

    /**
     * The message payload for this response; it stays null until it is set by deserialization or
     * setData.
     */
    private MessageContentBean data;

    public MessageContentBean getData() {
        return data;
    }

    public void setData(MessageContentBean data) {
        this.data = data;
    }


    /**
     * One chat entry. It carries content fields and also the state used to draw it, such as send
     * status, upload progress and the layout flags.
     */
    public static class MessageContentBean implements MultiItemEntity {


        /**
         * These are the values getItemType can return. The welcome layout uses -2, so it is the
         * only negative type.
         */
        public static final int VIEW_TYPE_LEFT = 0;
        public static final int VIEW_TYPE_RiGHT = 1;
        public static final int VIEW_TYPE_QUICK_QUESTION = 2;
        public static final int VIEW_TYPE_QUICK_QUESTION_GUESS = 3;
        public static final int VIEW_TYPE_WELCOME_WORD = -2;


        @Expose(deserialize = false,serialize = false)
        private Boolean AccessAnswerSolved  = null ;

        public Boolean getAccessAnswerSolved() {
            return AccessAnswerSolved;
        }

        public void setAccessAnswerSolved(Boolean accessAnswerSolved) {
            AccessAnswerSolved = accessAnswerSolved;
        }

        /**
         * The order of checks in getItemType ranks these three flags: quick question, then guess,
         * then welcome.
         */
        private boolean bQuickQuestionType = false;
        private boolean bQuickQuestionGuessType = false;
        private boolean bSmartAgentWelcomMessage = false;

        private long date;


        @Override
        public int getItemType() {
            // The checks return at the first true flag. For example, if both bQuickQuestionType
            // and bSmartAgentWelcomMessage are true, the result is 2 rather than -2. If no flag is
            // set, bSendFromMine chooses 1 for the right side or 0 for the left side.
            if (bQuickQuestionType)
                return VIEW_TYPE_QUICK_QUESTION;
            else if (bQuickQuestionGuessType)
                return VIEW_TYPE_QUICK_QUESTION_GUESS;
            else if (bSmartAgentWelcomMessage) {
                return VIEW_TYPE_WELCOME_WORD;
            } else {
                if (bSendFromMine)
                    return VIEW_TYPE_RiGHT;
                else
                    return VIEW_TYPE_LEFT;
            }


        }

        public boolean isbQuickQuestionGuessType() {
            return bQuickQuestionGuessType;
        }

        public void setbQuickQuestionGuessType(boolean bQuickQuestionGuessType) {
            this.bQuickQuestionGuessType = bQuickQuestionGuessType;
        }


        /**
         * TextUtils.isEmpty treats both null and "" as empty. A smart-type message with no
         * indMsgId therefore cannot be assessed.
         */
        public boolean bCanAssess() {
            return bSmartType()
                    && !TextUtils.isEmpty(indMsgId);
        }

        public boolean bSmartType() {
            // Calling equals on the literal returns false when smartChatType is null, so no
            // NullPointerException is thrown. The other type predicates use the same pattern.
            return "6".equals(getSmartChatType());
        }

        /**
         * A null smartChatType, or a value such as "3", fails all four checks, so this method
         * returns true.
         */
        public boolean bUnknownType() {
            return !bTextType()
                    && !bSystemMessage()
                    && !bImageType()
                    && !bSmartType();
        }

        public String getMessageQuestion() {
            return messageQuestion;
        }

        public void setMessageQuestion(String messageQuestion) {
            this.messageQuestion = messageQuestion;
        }

        private String messageQuestion;


        public boolean bSystemMessage() {
            return "5".equals(getSmartChatType());
        }

        public boolean bTextType() {
            return "1".equals(getSmartChatType());
        }

        public boolean bImageType() {
            return "2".equals(getSmartChatType());
        }

        private String sendName;

        public String getSendName() {
            return sendName;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        private int ImageUploadProgress;


        public int getImageUploadProgress() {
            return ImageUploadProgress;
        }

        public void setImageUploadProgress(int imageUploadProgress) {
            ImageUploadProgress = imageUploadProgress;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }


        public int getMessageSendStatus() {
            return messageSendStatus;
        }

        public void setMessageSendStatus(int messageSendStatus) {
            this.messageSendStatus = messageSendStatus;
        }

        /**
         * Starts at 0 and changes only through setMessageSendStatus.
         */
        private int messageSendStatus = 0;



        /**
         * getItemType reads this only when none of the three layout flags is set.
         */
        private boolean bSendFromMine;


        public boolean isbSendFromMine() {
            return bSendFromMine;
        }

        public void setbSendFromMine(boolean bSendFromMine) {
            this.bSendFromMine = bSendFromMine;
        }

        private String baseMsgId;

        /**
         * bCanAssess requires this to be non-empty in addition to the smart type.
         */
        private String indMsgId;

        public String getBaseMsgId() {
            return baseMsgId;
        }

        public void setBaseMsgId(String baseMsgId) {
            this.baseMsgId = baseMsgId;
        }


        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        private String message;

        private String smartChatType;

        public String getSmartChatType() {
            return smartChatType;
        }

        public void setSmartChatType(String smartChatType) {
            this.smartChatType = smartChatType;
        }

        private List<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeanList;

        public List<SmartRobotQuickQuestionBean.QuestionListBean> getQuestionListBeanList() {
            return questionListBeanList;
        }

        public void setQuestionListBeanList(List<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeanList) {
            this.questionListBeanList = questionListBeanList;
        }

        public boolean isbQuickQuestionType() {
            return bQuickQuestionType;
        }

        public void setbQuickQuestionType(boolean bQuickQuestionType) {
            this.bQuickQuestionType = bQuickQuestionType;
        }

        public String getIndMsgId() {
            return indMsgId;
        }

        public void setIndMsgId(String indMsgId) {
            this.indMsgId = indMsgId;
        }

        public boolean isbSmartAgentWelcomMessage() {
            return bSmartAgentWelcomMessage;
        }

        public void setbSmartAgentWelcomMessage(boolean bSmartAgentWelcomMessage) {
            this.bSmartAgentWelcomMessage = bSmartAgentWelcomMessage;
        }
    }


}

/*
 * Holds a response with a list of quick-question entries, which come in the data field.
 * QuestionListBean is the same element type that RobotChatMessage.MessageContentBean keeps in
 * questionListBeanList. Each entry combines server fields (id, industry text, counters and paging
 * numbers) with two local flags that start as false.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SmartRobotQuickQuestionBean extends BaseNoResultResponse {

    public List<QuestionListBean> getData() {
        return data;
    }

    public void setData(List<QuestionListBean> data) {
        this.data = data;
    }

    /**
     * This is null when the response has no data; no empty-list default is supplied.
     */
    private List<QuestionListBean> data;

    /**
     * The nested class is static and keeps its implicit no-argument constructor. Gson can
     * therefore construct it normally, and the field initializers below run before the JSON values
     * are applied.
     */
    public static class QuestionListBean {


        /**
         * If the JSON lacks this key, it stays false. It changes only through setbClicked or a
         * matching JSON key.
         */
        private boolean bClicked = false;
        public boolean isbClicked() {
            return bClicked;
        }

        public void setbClicked(boolean bClicked) {
            this.bClicked = bClicked;
        }


        /**
         * Like bClicked, this starts false. The code shown here gives it no meaning beyond the
         * getter and setter.
         */
        private boolean bLocalAnswerByContent = false;


        public boolean isbLocalAnswerByContent() {
            return bLocalAnswerByContent;
        }

        public void setbLocalAnswerByContent(boolean bLocalAnswerByContent) {
            this.bLocalAnswerByContent = bLocalAnswerByContent;
        }

        /**
         * These paging numbers are stored on each entry rather than on the list. Because they are
         * primitive ints, they read 0 when absent.
         */
        private int pageNum;
        private int pageSize;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * The text fields may be null when the JSON omits them. The ints default to 0.
         */
        private String id;
        private int industryType;
        private String industryFrom;
        private int industryStatus;

        private int browseCount;

        private String createLoginName;


        private String industryAnswer;
        private String industryQuestion;
        private String industryKeyword;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIndustryType() {
            return industryType;
        }

        public void setIndustryType(int industryType) {
            this.industryType = industryType;
        }

        public String getIndustryFrom() {
            return industryFrom;
        }

        public void setIndustryFrom(String industryFrom) {
            this.industryFrom = industryFrom;
        }

        public int getIndustryStatus() {
            return industryStatus;
        }

        public void setIndustryStatus(int industryStatus) {
            this.industryStatus = industryStatus;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public String getCreateLoginName() {
            return createLoginName;
        }

        public void setCreateLoginName(String createLoginName) {
            this.createLoginName = createLoginName;
        }

        public String getIndustryAnswer() {
            return industryAnswer;
        }

        public void setIndustryAnswer(String industryAnswer) {
            this.industryAnswer = industryAnswer;
        }

        public String getIndustryQuestion() {
            return industryQuestion;
        }

        public void setIndustryQuestion(String industryQuestion) {
            this.industryQuestion = industryQuestion;
        }

        public String getIndustryKeyword() {
            return industryKeyword;
        }

        public void setIndustryKeyword(String industryKeyword) {
            this.industryKeyword = industryKeyword;
        }
    }
}

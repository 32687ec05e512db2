/*
 * Holds a user's forum notification settings, one string switch per kind of event (comments and
 * likes on answers, articles and questions, plus new followers), and two language names, wrapped
 * in the base code and message response. The switches are plain strings compared against the ON
 * and OFF constants; the two language getters turn null into an empty string.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import moudle.cj.common.base.pojo.BaseCodeMsgResponse;

/**
 * 消息提醒设置
 */
public class ForumNotificationSettingBean extends BaseCodeMsgResponse {

    /**
     * The values the *Set fields are expected to hold; the fields are plain strings and nothing
     * here checks them, so any other text, or null, passes through as is.
     */
    public static final String ON = "ON";
    public static final String OFF = "OFF";

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each setting is a nullable string with a matching getter and setter; the *Set getters return
     * null when a value was never set.
     */
    public static class DataBean {
        private String id;//消息提醒id,唯一
        private String userId;//用户Id,唯一

        private String commentAnswerSet;//：评论我的回复	ON:开，OFF:关
        private String commentArticleSet;//评论我文章
        private String commentQuestionSet;//评论我求助Question设置
        private String followSet;//别人关注我
        private String zanAnswerSet;//获赞我回复的点赞 REPLY:  ON:开，OFF:关
        private String zanArticleSet;//点赞我文章
        private String zanQuestionSet;//点赞我Question
        /**
         * Language names; unlike the other fields, their getters never return null.
         */
        private String languageName;
        private String translateName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setFollowSet(String followSet) {
            this.followSet = followSet;
        }

        public String getFollowSet() {
            return followSet;
        }

        public void setZanArticleSet(String zanArticleSet) {
            this.zanArticleSet = zanArticleSet;
        }

        public String getZanArticleSet() {
            return zanArticleSet;
        }

        public void setZanAnswerSet(String zanAnswerSet) {
            this.zanAnswerSet = zanAnswerSet;
        }

        public String getZanAnswerSet() {
            return zanAnswerSet;
        }

        public void setZanQuestionSet(String zanQuestionSet) {
            this.zanQuestionSet = zanQuestionSet;
        }

        public String getZanQuestionSet() {
            return zanQuestionSet;
        }

        public void setCommentArticleSet(String commentArticleSet) {
            this.commentArticleSet = commentArticleSet;
        }

        public String getCommentArticleSet() {
            return commentArticleSet;
        }

        public void setCommentAnswerSet(String commentAnswerSet) {
            this.commentAnswerSet = commentAnswerSet;
        }

        public String getCommentAnswerSet() {
            return commentAnswerSet;
        }

        public void setCommentQuestionSet(String commentQuestionSet) {
            this.commentQuestionSet = commentQuestionSet;
        }

        public String getCommentQuestionSet() {
            return commentQuestionSet;
        }

        public void setLanguageName(String languageName) {
            this.languageName = languageName;
        }

        /**
         * Null becomes an empty string, so callers can display or compare it without a null check.
         */
        public String getLanguageName() {
            return languageName == null ? "" : languageName;
        }

        public void setTranslateName(String translateName) {
            this.translateName = translateName;
        }

        /**
         * Same null-to-empty rule as getLanguageName.
         */
        public String getTranslateName() {
            return translateName == null ? "" : translateName;
        }

    }
}

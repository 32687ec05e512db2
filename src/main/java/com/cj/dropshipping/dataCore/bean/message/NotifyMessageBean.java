/*
 * Serializable message bean whose only field is a params string. ForumInfoBean and ParamBean are
 * nested here but are not fields of it, so they are filled apart from it.
 */
package com.cj.dropshipping.dataCore.bean.message;

import java.io.Serializable;

public class NotifyMessageBean implements Serializable {
    private String params;

    public String getParams() {
        return params;
    }

    /**
     * Forum details: an article id, an int operationType and a user id, each with a setter.
     */
    public static class ForumInfoBean implements Serializable {
        private String articleId;
        private int operationType;
        private String userId;

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public int getOperationType() {
            return operationType;
        }

        public void setOperationType(int operationType) {
            this.operationType = operationType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Has no setters and no constructor arguments, so only reflection, such as a JSON parser, can
     * fill push_id and task_user_id.
     */
    public static class ParamBean implements Serializable {
        private String push_id;
        private String task_user_id;

        public String getPush_id() {
            return push_id;
        }

        public String getTask_user_id() {
            return task_user_id;
        }
    }
}

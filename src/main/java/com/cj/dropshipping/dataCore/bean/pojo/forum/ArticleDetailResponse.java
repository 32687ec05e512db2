/*
 * Carries one forum post's details inside data, plus a succ flag of its own beside the fields
 * inherited from BaseNoResultResponse. Every post field is read through a getter. Only
 * collections, replies and zan have setters, so those three counts are the ones callers can change
 * in place after the reply is filled.
 */
package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ArticleDetailResponse extends BaseNoResultResponse implements Serializable {
    private ArticleDetailResponse.DataBean data;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean succ;

    public ArticleDetailResponse.DataBean getData() {
        return data;
    }

    public boolean isSucc() {
        return succ;
    }

    public static class DataBean implements Serializable {
        private int articleType;
        private int collections;
        private String content;
        private String img;
        /**
         * An int rather than a boolean; the class gives no named values for it or for isZan, so
         * compare them with what the server sends.
         */
        private int isCollection;
        private int isZan;
        private String name;
        private String qianming;
        private int replies;
        private String title;
        private int topicId;
        private String updateTimeZone;
        private String userId;
        private String videos;
        private int zan;

        public int getArticleType() {
            return articleType;
        }

        public int getCollections() {
            return collections;
        }

        /**
         * Changing this count leaves isCollection as it was; code that updates one has to update
         * the other itself.
         */
        public void setCollections(int collections) {
            this.collections = collections;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public int getIsZan() {
            return isZan;
        }

        public String getName() {
            return name;
        }

        public String getQianming() {
            return qianming;
        }

        public int getReplies() {
            return replies;
        }

        public void setReplies(int replies) {
            this.replies = replies;
        }

        public String getTitle() {
            return title;
        }

        public int getTopicId() {
            return topicId;
        }

        public String getUpdateTimeZone() {
            return updateTimeZone;
        }

        public String getUserId() {
            return userId;
        }

        public String getVideos() {
            return videos;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }
    }
}

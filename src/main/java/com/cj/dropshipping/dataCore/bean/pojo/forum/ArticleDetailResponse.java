package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ArticleDetailResponse extends BaseNoResultResponse implements Serializable {
    private ArticleDetailResponse.DataBean data;
    private boolean succ;

    public ArticleDetailResponse.DataBean getData() {
        return data;
    }

    public boolean isSucc() {
        return succ;
    }

    public static class DataBean implements Serializable {
        private String articleType;
        private long collections;
        private String content;
        private String img;
        private int isCollection;
        private int isZan;
        private String name;
        private String qianming;
        private long replies;
        private String title;
        private int topicId;
        private String updateTimeZone;
        private String userId;
        private String videos;
        private long zan;

        public String getArticleType() {
            return articleType;
        }

        public long getCollections() {
            return collections;
        }

        public void setCollections(long collections) {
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

        public long getReplies() {
            return replies;
        }

        public void setReplies(long replies) {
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

        public long getZan() {
            return zan;
        }

        public void setZan(long zan) {
            this.zan = zan;
        }
    }
}

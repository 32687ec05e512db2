/*
 * Describes a person in the forum: data holds a follow value, a block flag and two CountBean
 * objects, count and user, which share one class of counters and profile fields. The block flag is
 * kept as an int but read as a boolean, and a few fields have setters so a loaded profile can be
 * changed in place.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ForumPersonInfoBean extends BaseNoResultResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * count and user use the same CountBean type, so each exposes every counter and profile
         * field.
         */
        private ForumPersonInfoBean.DataBean.CountBean count;
        /**
         * A plain int with a getter and setter; unlike isBlock, it has no boolean view.
         */
        private int follow;
        /**
         * Stored as an int; isBlock maps 1 to true and any other value, such as 0 or 2, to false.
         */
        private int isBlock;
        private ForumPersonInfoBean.DataBean.CountBean user;

        public boolean isBlock() {
            return isBlock == 1;
        }

        public ForumPersonInfoBean.DataBean.CountBean getCount() {
            return count;
        }

        public void setCount(ForumPersonInfoBean.DataBean.CountBean count) {
            this.count = count;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        /**
         * Takes the raw int, so after setIsBlock(1) isBlock returns true, and after setIsBlock(0)
         * it returns false.
         */
        public void setIsBlock(int isBlock) {
            this.isBlock = isBlock;
        }

        public ForumPersonInfoBean.DataBean.CountBean getUser() {
            return user;
        }

        public static class CountBean implements Serializable {
            private int answers;
            private int articles;
            private int collections;
            /**
             * follows and passiveFollows are Strings while the other counters are numbers, so
             * callers must parse them before doing arithmetic.
             */
            private String follows;
            private String id;
            private String img;
            private String industryId;
            private String industryName;
            private String jobName;
            private String name;
            /**
             * The only long counter; answers, articles, collections, questions and zan are int.
             */
            private long passiveCollections;
            private String passiveFollows;
            private String qianming;
            private int questions;
            private String remark;
            private String shopUrl;
            private int zan;

            public int getAnswers() {
                return answers;
            }

            public int getArticles() {
                return articles;
            }

            public int getCollections() {
                return collections;
            }

            public String getFollows() {
                return follows;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            /**
             * img, industryId and industryName are the only CountBean fields with setters.
             */
            public void setImg(String img) {
                this.img = img;
            }

            public String getIndustryId() {
                return industryId;
            }

            public void setIndustryId(String industryId) {
                this.industryId = industryId;
            }

            public void setIndustryName(String industryName) {
                this.industryName = industryName;
            }

            public String getIndustryName() {
                return industryName;
            }

            public String getJobName() {
                return jobName;
            }

            public String getName() {
                return name;
            }

            public long getPassiveCollections() {
                return passiveCollections;
            }

            public String getPassiveFollows() {
                return passiveFollows;
            }

            public String getQianming() {
                return qianming;
            }

            public int getQuestions() {
                return questions;
            }

            public String getRemark() {
                return remark;
            }

            public String getShopUrl() {
                return shopUrl;
            }

            public int getZan() {
                return zan;
            }
        }
    }
}

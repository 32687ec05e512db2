/*
 * Models a response with a page of forum content items, wrapped as data → list → ListBean. Several
 * ListBean getters normalize their values: the two time-zone getters fall back to each other, some
 * id getters turn null into "", and the image getters route through CommonUtils.getHighOssUrl. The
 * outer class implements MultiItemEntity, and its getItemType always returns 0.
 */
package com.cj.dropshipping.dataCore.bean.pojo.forum;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;

/**
 * Being a MultiItemEntity lets a multi-type adapter hold the whole response as a single row.
 */
public class ForumAttentionTopicContentListBean extends BaseNoResultResponse implements MultiItemEntity {


    /**
     * This is null until it is deserialized or set with setData.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    public static class DataBean {



        /**
         * This may be null when the response has no list.
         */
        private List<ListBean> list;
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }




        /**
         * One content item. Its counters and is-flags are primitive ints that read 0 when absent.
         * Several of its getters transform the stored value instead of returning it as-is.
         */
        public static class ListBean {
            private String createTimeZone;

            private int isFollow;

            /**
             * This class has no getter or setter for this field. It is read only inside
             * getUpdateTimeZone, where it decides which zone is returned.
             */
            private String updateTime;

            private String updateTimeZone;

            /**
             * Gson maps fields by name, so the JSON key for this field is isShowScale. The
             * accessors drop the "is" prefix only in the setter name.
             */
            private boolean isShowScale;

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            private String topicId;


            public boolean isShowScale() {
                return isShowScale;
            }


            public void setShowScale(boolean showScale) {
                isShowScale = showScale;
            }





            public String getUpdateTimeZone() {
                // When updateTime is null, this returns createTimeZone as it is, which may be
                // null. Otherwise it returns updateTimeZone, or "" if that is null. For example,
                // with updateTime null and createTimeZone "UTC", the result is "UTC". With
                // updateTime set and updateTimeZone null, the result is "".
                if(updateTime==null) return createTimeZone;
                return updateTimeZone== null ? "" : updateTimeZone;
            }

            public String getCreateTimeZone() {
                // This never returns null. It falls back from createTimeZone to updateTimeZone and
                // then to "". For example, a null createTimeZone with updateTimeZone "UTC" gives
                // "UTC".
                return  createTimeZone == null ? ( updateTimeZone == null ? "" : updateTimeZone) : createTimeZone;
            }



            public void setCreateTimeZone(String createTimeZone) {
                this.createTimeZone = createTimeZone;
            }

            public void setUpdateTimeZone(String updateTimeZone) {
                this.updateTimeZone = updateTimeZone;
            }

            private String name;
            private String img;
            private String qianming;
            private String questionTitle;

            public String getOuserImg() {
                // A null value gives "" without calling CommonUtils.getHighOssUrl. Any other value
                // is returned through that method.
                return ouserImg == null ? "" : CommonUtils.getHighOssUrl(ouserImg);
            }

            public void setOuserImg(String ouserImg) {
                this.ouserImg = ouserImg;
            }

            private String ouserImg;

            public String getOuserId() {
                // Null becomes "", so callers can compare the result without a null check.
                // getUserId works the same way.
                return ouserId == null ? "" : ouserId;
            }

            public void setOuserId(String ouserId) {
                this.ouserId = ouserId;
            }

            private String ouserId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            private String id;

            public String getUserId() {
                return userId == null ? "" : userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            private String userId;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            private String title;

            public int getViews() {
                return views;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public int getReplies() {
                return replies;
            }

            public void setReplies(int replies) {
                this.replies = replies;
            }

            public int getCollections() {
                return collections;
            }

            public void setCollections(int collections) {
                this.collections = collections;
            }

            public int getZan() {
                return zan;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }

            public int getFollows() {
                return follows;
            }

            public void setFollows(int follows) {
                this.follows = follows;
            }

            public int getArticleType() {
                return articleType;
            }

            public void setArticleType(int articleType) {
                this.articleType = articleType;
            }

            public String getMainImg() {
                // The stored value, null included, is passed straight to
                // CommonUtils.getHighOssUrl, with no null check in front of it. getImg works the
                // same way.
                return  CommonUtils.getHighOssUrl(mainImg);
            }

            public void setMainImg(String mainImg) {
                this.mainImg = mainImg;
            }

            public int getAnswers() {
                return answers;
            }

            public void setAnswers(int answers) {
                this.answers = answers;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name =  name;
            }

            public String getImg() {
                return CommonUtils.getHighOssUrl(img);
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getIsCollection() {
                return isCollection;
            }

            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            public int getIsZan() {
                return isZan;
            }

            public void setIsZan(int isZan) {
                this.isZan = isZan;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public String getQianming() {
                return qianming;
            }

            public void setQianming(String qianming) {
                this.qianming = qianming;
            }

            public String getQuestionTitle() {
                return questionTitle;
            }

            private String oname;

            public String getOname() {
                return oname;
            }

            public void setOname(String oname) {
                this.oname = oname;
            }

            public int getOtype() {
                return otype;
            }

            public void setOtype(int otype) {
                this.otype = otype;
            }

            /**
             * The fields from here down hold the counters and content. They are declared after
             * their accessors, and Gson fills them by field name.
             */
            private int otype;

            private int views;
            private int replies;
            private int collections;
            private int zan;
            private int follows;
            private int articleType;
            private String mainImg;
            private int answers;
            private String content;

            /**
             * These flags are ints rather than booleans. The getters return them unchanged.
             */
            private int isCollection;
            private int isZan;
        }

    }

    @Override
    public int getItemType() {
        return 0;
    }
}

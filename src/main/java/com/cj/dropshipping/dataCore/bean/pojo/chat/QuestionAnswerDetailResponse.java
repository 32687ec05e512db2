/*
 * Holds a single DataBean payload on top of the fields inherited from BaseCodeMsgResponse, and
 * lets that payload travel through an Android Parcel together with its nested list of
 * QuestionDataBean entries. DataBean and QuestionDataBean share most of their fields. DataBean
 * also has question fields, extra counters and the nested list, which it parcels by delegating to
 * QuestionDataBean.CREATOR. Most String getters turn null into an empty string, and the
 * update-time getters fall back to the creation values when the update value is empty. Each Parcel
 * constructor must read its fields in exactly the order its writeToParcel writes them, because the
 * Parcel stores values by position only.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseCodeMsgResponse;

public class QuestionAnswerDetailResponse extends BaseCodeMsgResponse {

    private DataBean data;

    /**
     * Returns the field unchanged, so callers get null when no payload was set; unlike most
     * getters in the nested beans there is no empty fallback here.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Parcelable record with two ways in: the no-arg constructor builds an empty instance (ints 0,
     * references null) that is filled through setters, and the protected Parcel constructor
     * rebuilds one from a Parcel filled by writeToParcel.
     */
    public static class DataBean implements Parcelable {
        private int pageNum;
        private int pageSize;
        private int id;
        private String userId;
        private int topicId;
        private String title;
        private int views;
        private int replies;
        private int collections;
        private int zan;
        private int shares;
        private int status;
        private int follows;
        private String createTime;
        private String updateTime;
        private int articleType;
        private String mainImg;
        private int answers;
        private String content;
        private String name;
        private String img;
        private String topicType;
        private int followType;
        /**
         * Declared as Object, so it can hold a value of any type. Neither the Parcel constructor
         * nor writeToParcel touches it, so a DataBean rebuilt from a Parcel has it null whatever
         * the sender held.
         */
        private Object followUserId;
        private int isCollection;
        private int isZan;
        private int isFollow;
        private String qianming;
        private String questionTitle;
        private int answerCount;
        private String questionContent;
        private int commentCount;
        /**
         * May stay null; getQuestionData hides that from callers by handing back a fresh empty
         * list.
         */
        private List<QuestionDataBean> questionData;

        /**
         * Both time zone fields are the last two entries of the Parcel layout, after questionData.
         * A new field must be added at the same position in both the Parcel constructor and
         * writeToParcel.
         */
        private String updateTimeZone;
        private String createTimeZone;


        /**
         * Null becomes an empty string, so callers can concatenate or compare without a null
         * check.
         */
        public String getCreateTimeZone() {
            return createTimeZone==null?"":createTimeZone;
        }

        public void setCreateTimeZone(String createTimeZone) {
            this.createTimeZone = createTimeZone;
        }

        /**
         * When CommonUtils.strIsEmpty reports updateTimeZone empty, returns the raw createTimeZone
         * field rather than getCreateTimeZone, so a null createTimeZone comes back as null.
         * Otherwise returns updateTimeZone, with null mapped to an empty string. Example:
         * updateTimeZone "" and createTimeZone "GMT+8" give "GMT+8".
         */
        public String getUpdateTimeZone() {
            if(CommonUtils.strIsEmpty(updateTimeZone)){
                return createTimeZone;
            }
            return updateTimeZone==null?"":updateTimeZone;
        }

        public void setUpdateTimeZone(String updateTimeZone) {
            this.updateTimeZone = updateTimeZone;
        }


        /**
         * Declaring the Parcel constructor removes Java's implicit default constructor, so this
         * explicit no-arg one is what allows creating a bean and filling it through the setters.
         */
        public DataBean() {
        }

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * No null guard, unlike title and most other text getters, so an unset userId comes back
         * as null.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        /**
         * Turns null into an empty string on read only; the stored field itself stays null.
         */
        public String getTitle() {
            return title==null?"":title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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

        public int getShares() {
            return shares;
        }

        public void setShares(int shares) {
            this.shares = shares;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getFollows() {
            return follows;
        }

        public void setFollows(int follows) {
            this.follows = follows;
        }

        /**
         * Null-safe read of the creation time. getUpdateTime reads the createTime field directly
         * rather than through this getter.
         */
        public String getCreateTime() {
            return createTime==null?"":createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * When CommonUtils.strIsEmpty reports updateTime empty, falls back to the raw createTime
         * field, so null can still come back if createTime is also unset. Otherwise updateTime is
         * returned, with null mapped to "". Example: updateTime null and createTime "t1" give
         * "t1"; updateTime "t2" gives "t2".
         */
        public String getUpdateTime() {
            if(CommonUtils.strIsEmpty(updateTime)){
                return createTime;
            }
            return updateTime==null?"":updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public String getMainImg() {
            return mainImg==null?"":mainImg;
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
            return content==null?"":content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            return name==null?"":name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img==null?"":img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Unlike the neighbouring String getters, returns null when topicType was never set.
         */
        public String getTopicType() {
            return topicType;
        }

        public void setTopicType(String topicType) {
            this.topicType = topicType;
        }

        public int getFollowType() {
            return followType;
        }

        public void setFollowType(int followType) {
            this.followType = followType;
        }

        /**
         * Returns whatever object was stored, possibly null, so callers must check its runtime
         * type before casting.
         */
        public Object getFollowUserId() {
            return followUserId;
        }

        public void setFollowUserId(Object followUserId) {
            this.followUserId = followUserId;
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
            return qianming==null?"":qianming;
        }

        public void setQianming(String qianming) {
            this.qianming = qianming;
        }

        public String getQuestionTitle() {
            return questionTitle==null?"":questionTitle;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public String getQuestionContent() {
            return questionContent==null?"":questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * When the field is null, returns a new empty ArrayList that is not stored, so items added
         * to it are lost. When a list is set, that same instance is returned, and changes made
         * through it show up in the bean.
         */
        public List<QuestionDataBean> getQuestionData() {
            return questionData==null?new ArrayList<QuestionDataBean>():questionData;
        }

        public void setQuestionData(List<QuestionDataBean> questionData) {
            this.questionData = questionData;
        }

        /**
         * Reads values in exactly the order writeToParcel writes them, since a Parcel carries no
         * field names. Inserting, dropping or reordering one read shifts every later value into
         * the wrong field, and reading an int where a string was written corrupts the rest of the
         * stream.
         */
        protected DataBean(Parcel in) {
            pageNum = in.readInt();
            pageSize = in.readInt();
            id = in.readInt();
            userId = in.readString();
            topicId = in.readInt();
            title = in.readString();
            views = in.readInt();
            replies = in.readInt();
            collections = in.readInt();
            zan = in.readInt();
            shares = in.readInt();
            status = in.readInt();
            follows = in.readInt();
            createTime = in.readString();
            updateTime = in.readString();
            articleType = in.readInt();
            mainImg = in.readString();
            answers = in.readInt();
            content = in.readString();
            name = in.readString();
            img = in.readString();
            topicType = in.readString();
            followType = in.readInt();
            isCollection = in.readInt();
            isZan = in.readInt();
            isFollow = in.readInt();
            qianming = in.readString();
            questionTitle = in.readString();
            answerCount = in.readInt();
            questionContent = in.readString();
            commentCount = in.readInt();
            // Rebuilds the nested list with QuestionDataBean.CREATOR, matching writeTypedList in
            // writeToParcel; a null list written there comes back as null here.
            questionData = in.createTypedArrayList(QuestionDataBean.CREATOR);
            createTimeZone = in.readString();
            updateTimeZone = in.readString();
        }

        /**
         * Writes each field in the fixed order expected by the Parcel constructor. followUserId is
         * left out, and flags is not consulted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(pageNum);
            dest.writeInt(pageSize);
            dest.writeInt(id);
            dest.writeString(userId);
            dest.writeInt(topicId);
            dest.writeString(title);
            dest.writeInt(views);
            dest.writeInt(replies);
            dest.writeInt(collections);
            dest.writeInt(zan);
            dest.writeInt(shares);
            dest.writeInt(status);
            dest.writeInt(follows);
            dest.writeString(createTime);
            dest.writeString(updateTime);
            dest.writeInt(articleType);
            dest.writeString(mainImg);
            dest.writeInt(answers);
            dest.writeString(content);
            dest.writeString(name);
            dest.writeString(img);
            dest.writeString(topicType);
            dest.writeInt(followType);
            dest.writeInt(isCollection);
            dest.writeInt(isZan);
            dest.writeInt(isFollow);
            dest.writeString(qianming);
            dest.writeString(questionTitle);
            dest.writeInt(answerCount);
            dest.writeString(questionContent);
            dest.writeInt(commentCount);
            // Each entry is written through QuestionDataBean.writeToParcel, so the nested layout
            // is defined by that class, not here.
            dest.writeTypedList(questionData);
            dest.writeString(createTimeZone);
            dest.writeString(updateTimeZone);
        }

        /**
         * Zero declares that the parcelled data contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Android framework looks up this static CREATOR field to unparcel a DataBean.
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
         * array of nulls of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Entry type of DataBean.questionData. It repeats DataBean's shared fields and getter
         * behaviour but has no followType, followUserId, questionTitle, questionContent,
         * answerCount, commentCount or nested list, and it keeps its own Parcel layout.
         */
        public static class QuestionDataBean implements Parcelable {
            private int pageNum;
            private int pageSize;
            private int id;
            private String userId;
            private int topicId;
            private String title;
            private int views;
            private int replies;
            private int collections;
            private int zan;
            private int shares;
            private int status;
            private int follows;
            private String createTime;
            private String updateTime;
            private int articleType;
            private String mainImg;
            private int answers;
            private String content;
            private String name;
            private String img;
            private String topicType;
            private int isCollection;
            private int isZan;
            private int isFollow;
            private String qianming;

            /**
             * As in DataBean, these two fields come last in the Parcel layout, so new fields must
             * be added at the same position on both the read and the write side.
             */
            private String createTimeZone;
            private String updateTimeZone;

            public String getCreateTimeZone() {
                return createTimeZone==null?"":createTimeZone;
            }

            public void setCreateTimeZone(String createTimeZone) {
                this.createTimeZone = createTimeZone;
            }

            /**
             * Same fallback as DataBean.getUpdateTimeZone: an empty updateTimeZone yields the raw
             * createTimeZone field, which may be null.
             */
            public String getUpdateTimeZone() {
                if(CommonUtils.strIsEmpty(updateTimeZone)){
                    return createTimeZone;
                }
                return updateTimeZone==null?"":updateTimeZone;
            }

            public void setUpdateTimeZone(String updateTimeZone) {
                this.updateTimeZone = updateTimeZone;
            }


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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public int getTopicId() {
                return topicId;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }

            public String getTitle() {
                return title==null?"":title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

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

            public int getShares() {
                return shares;
            }

            public void setShares(int shares) {
                this.shares = shares;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getFollows() {
                return follows;
            }

            public void setFollows(int follows) {
                this.follows = follows;
            }

            public String getCreateTime() {
                return createTime==null?"":createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * When updateTime is empty, returns the raw createTime field, possibly null; otherwise
             * updateTime, with null mapped to an empty string.
             */
            public String getUpdateTime() {
                if(CommonUtils.strIsEmpty(updateTime)){
                    return createTime;
                }
                return updateTime==null?"":updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getArticleType() {
                return articleType;
            }

            public void setArticleType(int articleType) {
                this.articleType = articleType;
            }

            public String getMainImg() {
                return mainImg==null?"":mainImg;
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
                return content==null?"":content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getName() {
                return name==null?"":name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img==null?"":img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            /**
             * No null guard here, so an unset topicType comes back as null.
             */
            public String getTopicType() {
                return topicType;
            }

            public void setTopicType(String topicType) {
                this.topicType = topicType;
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
                return qianming==null?"":qianming;
            }

            public void setQianming(String qianming) {
                this.qianming = qianming;
            }

            /**
             * Read order mirrors writeToParcel below field for field. It differs from DataBean's
             * layout (isCollection follows topicType directly, with no followType), so read or
             * write lines cannot be copied between the two classes unchanged.
             */
            protected QuestionDataBean(Parcel in) {
                pageNum = in.readInt();
                pageSize = in.readInt();
                id = in.readInt();
                userId = in.readString();
                topicId = in.readInt();
                title = in.readString();
                views = in.readInt();
                replies = in.readInt();
                collections = in.readInt();
                zan = in.readInt();
                shares = in.readInt();
                status = in.readInt();
                follows = in.readInt();
                createTime = in.readString();
                updateTime = in.readString();
                articleType = in.readInt();
                mainImg = in.readString();
                answers = in.readInt();
                content = in.readString();
                name = in.readString();
                img = in.readString();
                topicType = in.readString();
                isCollection = in.readInt();
                isZan = in.readInt();
                isFollow = in.readInt();
                qianming = in.readString();
                createTimeZone = in.readString();
                updateTimeZone = in.readString();
            }

            /**
             * This class has no Object-typed or nested Parcelable field, so every declared field
             * goes into the Parcel.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(pageNum);
                dest.writeInt(pageSize);
                dest.writeInt(id);
                dest.writeString(userId);
                dest.writeInt(topicId);
                dest.writeString(title);
                dest.writeInt(views);
                dest.writeInt(replies);
                dest.writeInt(collections);
                dest.writeInt(zan);
                dest.writeInt(shares);
                dest.writeInt(status);
                dest.writeInt(follows);
                dest.writeString(createTime);
                dest.writeString(updateTime);
                dest.writeInt(articleType);
                dest.writeString(mainImg);
                dest.writeInt(answers);
                dest.writeString(content);
                dest.writeString(name);
                dest.writeString(img);
                dest.writeString(topicType);
                dest.writeInt(isCollection);
                dest.writeInt(isZan);
                dest.writeInt(isFollow);
                dest.writeString(qianming);
                dest.writeString(createTimeZone);
                dest.writeString(updateTimeZone);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by the framework and by DataBean's createTypedArrayList call to rebuild each
             * entry of the nested list.
             */
            public static final Creator<QuestionDataBean> CREATOR = new Creator<QuestionDataBean>() {
                @Override
                public QuestionDataBean createFromParcel(Parcel in) {
                    return new QuestionDataBean(in);
                }

                @Override
                public QuestionDataBean[] newArray(int size) {
                    return new QuestionDataBean[size];
                }
            };
        }
    }
}

/*
 * Gson model for the product consultation list returned by getProductConsultationList. DataBean
 * holds a text total, a canComment flag and the ListBean entries; each ListBean carries its
 * replies as ReplyBean items, and ReplyBean is also reused by ProductCommentEditResponse. Many
 * keys are accepted under two names, such as snake_case and camelCase or data and result, so
 * payloads that spell them differently decode into the same objects. Most getters swap null for ""
 * or a new empty list, and the numeric values come from getTotalNumber and getScore, which parse
 * text with fallbacks.
 */
package com.cj.videoplayer.bean.pojo.comment;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;

public class ProductConsultationResponse extends BaseNoResultResponse {

    /**
     * Gson takes this object from a data key, or from a result key when the payload uses that
     * name.
     */
    @SerializedName(
            value = "data",
            alternate = {"result"}
    )
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as text; read it through getTotalNumber to get a number.
         */
        private String totalRecords;


        /**
         * Read from either a list key or a content key.
         */
        @SerializedName(
                value = "list",
                alternate = {"content"}
        )
        private List<ListBean> list;
        /**
         * Stays false when the key is absent, since Gson leaves the field at its default.
         */
        private boolean canComment;

        public String getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(String totalRecords) {
            this.totalRecords = totalRecords;
        }

        public boolean isCanComment() {
            return canComment;
        }

        public void setCanComment(boolean canComment) {
            this.canComment = canComment;
        }

        /**
         * A null list yields a new empty list on every call, so items added to that result are
         * lost; set a list with setList to keep additions.
         */
        public List<ListBean> getList() {
            if (list == null)
                return new ArrayList<>();
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Parses only when CommonUtils.canParseInt accepts the text: "12" gives 12, while null or
         * text it rejects gives 0, so an unparseable total reads the same as an empty one.
         */
        public int getTotalNumber() {
            if (CommonUtils.canParseInt(totalRecords))
                return Integer.parseInt(totalRecords);
            return 0;
        }
    }

    /**
     * One consultation entry. Text getters turn null into "" and getReply turns null into a new
     * empty list, but getIsDeleted returns the raw value and may be null.
     */
    public static class ListBean {

        public static final int MAX_VISUAL_COUNTS = 2;


        private String content;
        /**
         * The raw string time from the craete_time key. createTime below is a separate numeric
         * field read from its own key, and neither is derived from the other.
         */
        private String craete_time;
        private String head;
        /**
         * Accepts snake_case or camelCase keys, so user_name/userName, user_id/userId and
         * consulting_id/consultingId each land in the same field.
         */
        @SerializedName(
                value = "user_name",
                alternate = {"userName"}
        )
        private String user_name;
        @SerializedName(
                value = "user_id",
                alternate = {"userId"}
        )
        private String user_id;
        @SerializedName(
                value = "consulting_id",
                alternate = {"consultingId"}
        )
        private String consulting_id;
        /**
         * Numeric fields such as this one and source stay 0 when their keys are missing.
         */
        private long server_time;
        private List<ReplyBean> reply;

        //非服务器返回数据
        private boolean isExpand;


        private long createTime;     //创建时间
        private int source;     //评论类型

        private String score;
        private String productId;
        private String isDeleted;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Parses score as a double and truncates toward zero, so "4.8" gives 4 and "5" gives 5.
         * Null, or text that CommonUtils.canParseDouble rejects, gives 5. The setter stores the
         * raw string, so a value written there goes through the same parse.
         */
        public int getScore() {
            if (CommonUtils.canParseDouble(score))
                return (int) Double.parseDouble(score);
            return 5;   //默认给满分
        }


        public String getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setScore(String score) {
            this.score = score;
        }


        public String getCraete_time() {
            if (craete_time == null)
                return "";
            return craete_time;
        }

        public void setCraete_time(String craete_time) {
            this.craete_time = craete_time;
        }

        /**
         * Gson creates new entries on each decode, so this flag starts false again whenever the
         * list is reloaded; to keep it, copy it across to the new entries.
         */
        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }


        public String getProductId() {
            if (productId == null)
                return "";
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }


        public String getUser_name() {
            if (user_name == null)
                return "";
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }


        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getContent() {
            if (content == null)
                return "";
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public String getHead() {
            if (head == null)
                return "";
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }


        public String getUser_id() {
            if (user_id == null)
                return "";
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }


        public String getConsulting_id() {
            if (consulting_id == null)
                return "";
            return consulting_id;
        }

        public void setConsulting_id(String consulting_id) {
            this.consulting_id = consulting_id;
        }


        public long getServer_time() {
            return server_time;
        }

        public void setServer_time(long server_time) {
            this.server_time = server_time;
        }

        /**
         * Same empty-list fallback as DataBean.getList: additions to a returned empty list are not
         * stored.
         */
        public List<ReplyBean> getReply() {
            if (reply == null)
                return new ArrayList<>();
            return reply;
        }

        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }
    }

    /**
     * One reply under a consultation, also reused by ProductCommentEditResponse. Text getters
     * return "" for null, except getImage, getIsReplay and getIsDeleted, which return the raw
     * value.
     */
    public static class ReplyBean {

        /**
         * This field and the superiorid, user_name, user_id and reply_id fields accept both
         * snake_case and camelCase keys.
         */
        @SerializedName(
                value = "consulting_id",
                alternate = {"consultingId"}
        )
        private String consulting_id;
        private String craete_time;
        private String isReplay;

        private String isDeleted;
        @SerializedName(
                value = "superiorid",
                alternate = {"superiorId"}
        )
        private String superiorid;
        private String head;
        @SerializedName(
                value = "user_name",
                alternate = {"userName"}
        )
        private String user_name;
        @SerializedName(
                value = "user_id",
                alternate = {"userId"}
        )
        private String user_id;
        @SerializedName(
                value = "reply_id",
                alternate = {"replyId"}
        )
        private String reply_id;
        private String content;
        private long server_time;

        /**
         * Read from a key spelled craeteTime, since Gson uses the field name; ListBean's numeric
         * time reads createTime instead. It stays 0 when absent.
         */
        private long craeteTime;  //回复时间

        private String image;


        public long getCraeteTime() {
            return craeteTime;
        }

        public void setCraeteTime(long craeteTime) {
            this.craeteTime = craeteTime;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIsReplay() {
            return isReplay;
        }

        public void setIsReplay(String isReplay) {
            this.isReplay = isReplay;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getCraete_time() {
            if (craete_time == null)
                return "";
            return craete_time;
        }

        public void setCraete_time(String craete_time) {
            this.craete_time = craete_time;
        }


        public String getHead() {
            if (head == null)
                return "";
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }


        public String getReply_id() {
            if (reply_id == null)
                return "";
            return reply_id;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }


        public String getUser_id() {
            if (user_id == null)
                return "";
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }


        public String getUser_name() {
            if (user_name == null)
                return "";
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }


        public String getConsulting_id() {
            if (consulting_id == null)
                return "";
            return consulting_id;
        }

        public void setConsulting_id(String consulting_id) {
            this.consulting_id = consulting_id;
        }


        public String getSuperiorid() {
            if (superiorid == null)
                return "";
            return superiorid;
        }

        public void setSuperiorid(String superiorid) {
            this.superiorid = superiorid;
        }


        public String getContent() {
            if (content == null)
                return "";
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public long getServer_time() {
            return server_time;
        }

        public void setServer_time(long server_time) {
            this.server_time = server_time;
        }
    }
}

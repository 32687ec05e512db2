/*
 * Gson model for a product's consultation or review feed. The response wraps a DataBean holding a
 * flag for whether the user may comment and a list of ListBean entries. Each entry carries its own
 * list of ReplyBean replies. Most string getters map null to "" and both list getters map null to
 * a new empty list, so display code can read them without null checks. Several fields accept two
 * JSON spellings through SerializedName alternates, such as "consulting_id" or "consultingId".
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ProductConsultationResponse extends BaseNoResultResponse {
    /**
     * Either "data" or "result" fills this field; getData returns null when both are missing.
     */
    @SerializedName(alternate = "result", value = "data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean canComment;
        @SerializedName(alternate = "content", value = "list")
        private List<ListBean> list;

        public boolean isCanComment() {
            return canComment;
        }

        public void setCanComment(boolean canComment) {
            this.canComment = canComment;
        }

        public List<ListBean> getList() {
            // A null list yields a fresh empty list on each call, so items added to that result
            // are not kept; use setList to store a list.
            return list == null ? new ArrayList<ListBean>() : list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public static class ListBean {
        public static final int MAX_VISUAL_COUNTS = 2;
        @SerializedName(alternate = "consultingId", value = "consulting_id")
        private String consulting_id;
        @SerializedName(alternate = "userId", value = "user_id")
        private String user_id;
        @SerializedName(alternate = "userName", value = "user_name")
        private String user_name;
        /**
         * String creation time. createTime below is a separate numeric field read from its own
         * JSON key, and neither is derived from the other.
         */
        private String craete_time;//created time
        private String isDeleted;
        private String productId;
        private String score;
        private int source;
        private String head;
        private String content;
        private List<ReplyBean> reply;
        /**
         * Not renamed for Gson, so it reads the key "isExpand" when present; otherwise it stays
         * false until setExpand is called.
         */
        private boolean isExpand;
        private long server_time;
        private long createTime;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Score arrives as a string: "4.7" parses and truncates to 4, while a value that
         * CommonUtils.canParseDouble rejects yields 5. The getter returns int while setScore takes
         * a String.
         */
        public int getScore() {// 无法解析时默认 5 分
            if (CommonUtils.canParseDouble(score)) {
                return (int) Double.parseDouble(score);
            }
            return 5;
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
            return craete_time == null ? "" : craete_time;
        }

        public void setCraete_time(String craete_time) {
            this.craete_time = craete_time;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public String getProductId() {
            return productId == null ? "" : productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getUser_name() {
            return user_name == null ? "" : user_name;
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
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHead() {
            return head == null ? "" : head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getConsulting_id() {
            return consulting_id == null ? "" : consulting_id;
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

        public List<ReplyBean> getReply() {
            // Same rule as DataBean.getList: a null reply list gives a new empty list that is not
            // stored in the bean.
            return reply == null ? new ArrayList<ReplyBean>() : reply;
        }

        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }

    }

    /**
     * One reply under a consultation entry; superiorid links it to a parent id and is read from
     * "superiorid" or "superiorId".
     */
    public static class ReplyBean {
        @SerializedName(alternate = "consultingId", value = "consulting_id")
        private String consulting_id;
        @SerializedName(alternate = "userId", value = "user_id")
        private String user_id;
        @SerializedName(alternate = "userName", value = "user_name")
        private String user_name;
        /**
         * craete_time is the string time and craeteTime the long one. Each maps to its own JSON
         * key under these exact spellings.
         */
        private String craete_time;
        @SerializedName(alternate = "replyId", value = "reply_id")
        private String reply_id;
        @SerializedName(alternate = "superiorId", value = "superiorid")
        private String superiorid;

        private String content;
        private String head;
        private String isDeleted;
        private String isReplay;
        private String image;
        private long craeteTime;

        public long getCraeteTime() {
            return craeteTime;
        }

        public void setCraeteTime(long craeteTime) {
            this.craeteTime = craeteTime;
        }

        /**
         * Unlike the id, name, time, head and content getters, getImage, getIsReplay and
         * getIsDeleted return null as stored.
         */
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
            return craete_time == null ? "" : craete_time;
        }

        public void setCraete_time(String craete_time) {
            this.craete_time = craete_time;
        }

        public String getHead() {
            return head == null ? "" : head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getReply_id() {
            return reply_id == null ? "" : reply_id;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getConsulting_id() {
            return consulting_id == null ? "" : consulting_id;
        }

        public void setConsulting_id(String consulting_id) {
            this.consulting_id = consulting_id;
        }

        public String getSuperiorid() {
            return superiorid == null ? "" : superiorid;
        }

        public void setSuperiorid(String superiorid) {
            this.superiorid = superiorid;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Declared among the methods but read by Gson like any other field, under the key
         * "server_time".
         */
        private long server_time;

        public long getServer_time() {
            return server_time;
        }

        public void setServer_time(long server_time) {
            this.server_time = server_time;
        }
    }
}

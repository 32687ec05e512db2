/*
 * Holds one comment on a forum post together with its replies, each reply being a ReplyBean nested
 * in this class. Most fields are read only through getters. Only the translation flag and text,
 * the reply list and the expand flag have setters, so those are the parts callers change after the
 * object is filled. The comment and each reply carry their own translate pair, so translation
 * state is kept per item, not per list.
 */
package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a forum post with its replies (ltcmList); bTranslate and translateStr hold the
 * translation the user asked for.
 */
public class ArticleCommentBean implements Serializable {
    private String id;
    private String userId;
    private String name;
    private String img;
    private String content;
    private String createTimeZone;
    /**
     * Defaults to false, and translateStr stays null until setTranslateStr is called, so a fresh
     * comment reads as untranslated.
     */
    private boolean bTranslate;
    private String translateStr;
    /**
     * Null until filled, so code that iterates getLtcmList needs a null check, or must set a list
     * through setLtcmList first.
     */
    private List<ReplyBean> ltcmList;
    /**
     * Defaults to false; isExpand and setExpand are its only reader and writer in this class.
     */
    private boolean expand;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTimeZone() {
        return createTimeZone;
    }

    public boolean isbTranslate() {
        return bTranslate;
    }

    public void setbTranslate(boolean bTranslate) {
        this.bTranslate = bTranslate;
    }

    public String getTranslateStr() {
        return translateStr;
    }

    public void setTranslateStr(String translateStr) {
        this.translateStr = translateStr;
    }

    public List<ReplyBean> getLtcmList() {
        return ltcmList;
    }

    public void setLtcmList(List<ReplyBean> ltcmList) {
        this.ltcmList = ltcmList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
    /**
     * A reply under a comment. It has the same six read-only fields and translate pair as the
     * outer class, plus four read-only id and name strings. It is static, so a reply holds no
     * reference to any outer comment.
     */
    public static class ReplyBean implements Serializable {
        private String id;
        private String userId;
        private String name;
        private String img;
        private String content;
        private String createTimeZone;
        private boolean bTranslate;
        private String translateStr;
        private String commentId;
        private String replyId;
        private String toUserId;
        private String toUserName;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTimeZone() {
            return createTimeZone;
        }

        public boolean isbTranslate() {
            return bTranslate;
        }

        public void setbTranslate(boolean bTranslate) {
            this.bTranslate = bTranslate;
        }

        public String getTranslateStr() {
            return translateStr;
        }

        public void setTranslateStr(String translateStr) {
            this.translateStr = translateStr;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getToUserId() {
            return toUserId;
        }

        public String getToUserName() {
            return toUserName;
        }
    }
}

package com.cj.dropshipping.dataCore.bean.request;

/**
 * A reply to a forum comment: the comment, the reply answered ("0" for the comment itself), the
 * user answered and the text.
 */
public class AddCommentReplyVO {
    private String commentId;
    private String replyId;
    private String toUserId;
    private String content;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

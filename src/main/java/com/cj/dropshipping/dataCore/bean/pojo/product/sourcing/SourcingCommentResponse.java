/*
 * Models the comment left on a sourcing request: its text, type and score, all kept as read-only
 * strings.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.sourcing;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SourcingCommentResponse extends BaseNoResultResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String comment;
        private String commentType;
        /**
         * The score is text, so parse it before comparing.
         */
        private String score;

        public String getComment() {
            return comment;
        }

        public String getCommentType() {
            return commentType;
        }

        public String getScore() {
            return score;
        }
    }
}

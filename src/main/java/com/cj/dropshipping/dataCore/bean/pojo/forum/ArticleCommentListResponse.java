/*
 * Wraps one page of comments for a post: data holds a total count and a list of
 * ArticleCommentBean, beside whatever BaseNoResultResponse carries.
 */
package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ArticleCommentListResponse extends BaseNoResultResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int total;
        private List<ArticleCommentBean> list;

        public int getTotal() {
            return total;
        }

        public List<ArticleCommentBean> getList() {
            return list;
        }
    }
}

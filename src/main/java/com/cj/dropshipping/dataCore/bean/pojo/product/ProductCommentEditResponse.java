/*
 * Gson model for a comment-edit response that carries only the updated list of replies, reusing
 * the reply type from ProductConsultationResponse.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ProductCommentEditResponse extends BaseNoResultResponse {
    /**
     * Gson fills this from either "replyBeans" or "data"; the getter returns null when neither key
     * is present.
     */
    @SerializedName(alternate = "data", value = "replyBeans")
    private List<ProductConsultationResponse.ReplyBean> replyBeans;

    public List<ProductConsultationResponse.ReplyBean> getReplyBeans() {
        return replyBeans;
    }

    public void setReplyBeans(List<ProductConsultationResponse.ReplyBean> replyBeans) {
        this.replyBeans = replyBeans;
    }
}

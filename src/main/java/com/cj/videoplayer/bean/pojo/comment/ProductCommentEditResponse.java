/*
 * Reply to insertConsultationNew and delConsultationNew. Gson reads a list of
 * ProductConsultationResponse.ReplyBean from a replyBeans or data key, and getReplyBeans returns
 * null if neither arrives.
 */
package com.cj.videoplayer.bean.pojo.comment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ProductCommentEditResponse extends BaseNoResultResponse {
    @SerializedName(
            value = "replyBeans",
            alternate = {"data"}
    )
    private List<ProductConsultationResponse.ReplyBean> replyBeans;

    public List<ProductConsultationResponse.ReplyBean> getReplyBeans() {
        return replyBeans;
    }

    public void setReplyBeans(List<ProductConsultationResponse.ReplyBean> replyBeans) {
        this.replyBeans = replyBeans;
    }
}

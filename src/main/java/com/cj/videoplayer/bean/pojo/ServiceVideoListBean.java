/*
 * Response for recommended videos. Gson reads the list from either a result or a data key into one
 * field, and getResult returns null when neither is present.
 */
package com.cj.videoplayer.bean.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;

public class ServiceVideoListBean extends BaseNoResultResponse {
    @SerializedName(
            value = "result",
            alternate = {"data"}
    )
    private List<VideoPlayerInfoBean> result;

    public void setResult(List<VideoPlayerInfoBean> result) {
        this.result = result;
    }

    public List<VideoPlayerInfoBean> getResult() {
        return result;
    }
}

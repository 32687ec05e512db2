/*
 * Wraps a list of video player info entries, which Gson fills from either a "result" key or a
 * "data" key.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;

public class UserUploadVideoListBean extends BaseNoResultResponse {

    /**
     * When serialized, this field is written under "result", and if both keys arrive, the value
     * read last wins.
     */
    @SerializedName(value = "result", alternate = "data")
    private List<VideoPlayerInfoBean> result;

    public void setResult(List<VideoPlayerInfoBean> result) {
        this.result = result;
    }

    public List<VideoPlayerInfoBean> getResult() {
        return result;
    }
}

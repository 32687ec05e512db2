/*
 * Holds a response whose result is a list of VideoPlayerInfoBean entries; the getter returns the
 * stored list as is, which stays null until set or parsed.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;

public class RecommendVideoListBean extends BaseNoResultResponse {
    private List<VideoPlayerInfoBean> result;

    public void setResult(List<VideoPlayerInfoBean> result) {
        this.result = result;
    }

    public List<VideoPlayerInfoBean> getResult() {
        return result;
    }
}

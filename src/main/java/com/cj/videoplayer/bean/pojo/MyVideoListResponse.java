/*
 * Response for the my-video-list call, where data wraps a content list of VideoPlayerInfoBean
 * items on top of BaseNoResultResponse.
 */
package com.cj.videoplayer.bean.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;

public class MyVideoListResponse extends BaseNoResultResponse {

    private MyVideoListDataBean data;

    public MyVideoListDataBean getData() {
        return data;
    }

    public void setData(MyVideoListDataBean data) {
        this.data = data;
    }

    public static class MyVideoListDataBean {

        private List<VideoPlayerInfoBean> content;

        /**
         * Returns null when content is absent; unlike GetMyVideoListResponse.getNext, there is no
         * empty-list fallback.
         */
        public List<VideoPlayerInfoBean> getContent() {
            return content;
        }

        public void setContent(List<VideoPlayerInfoBean> content) {
            this.content = content;
        }
    }
}

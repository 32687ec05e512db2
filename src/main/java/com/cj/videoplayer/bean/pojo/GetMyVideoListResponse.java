/*
 * Response for the play-list call, holding one current video and a list of following videos on top
 * of BaseNoResultResponse.
 */
package com.cj.videoplayer.bean.pojo;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;

public class GetMyVideoListResponse extends BaseNoResultResponse {

    private MyVideoListDataBean data;

    public MyVideoListDataBean getData() {
        return data;
    }

    public void setData(MyVideoListDataBean data) {
        this.data = data;
    }

    public static class MyVideoListDataBean {


        private VideoPlayerInfoBean videoInfo;
        private List<VideoPlayerInfoBean> next;

        /**
         * Gson fills videoInfo from a videoInfo key, not a data key; getData and setData only
         * rename access to that field.
         */
        public VideoPlayerInfoBean getData() {
            return videoInfo;
        }

        public void setData(VideoPlayerInfoBean data) {
            this.videoInfo = data;
        }

        public List<VideoPlayerInfoBean> getNext() {
            // A missing next yields a fresh empty list on each call, so items added to it are not
            // kept.
            if (next == null)
                return new ArrayList<>();
            return next;
        }

        public void setNext(List<VideoPlayerInfoBean> next) {
            this.next = next;
        }


    }
}

/*
 * Gson model for a product's video list, with three filtered views of it. getShowMarketVideoList
 * keeps type 1, getShowWarehouseVideoList keeps types 3 and 4, and getShowVideoList joins the two
 * with type 1 first. Each view builds a new list and leaves videoList untouched. An entry of any
 * other type appears in no view.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;

public class ProductDetailVideoListBean extends BaseNoResultResponse {

    /**
     * Filled from "videoList" or "data". It may be null, which every view turns into an empty
     * list.
     */
    @SerializedName(alternate = "data", value = "videoList")
    private List<VideoList> videoList;

    public void setVideoList(List<VideoList> videoList) {
        this.videoList = videoList;
    }

    public List<VideoList> getVideoList() {
        return videoList;
    }

    public List<VideoList> getShowVideoList() {
        // Two passes over the same list keep source order inside each group: items of types [3, 1,
        // 4, 1] come out as the second, fourth, first and third items.
        List<VideoList> videoLists = new ArrayList<>();//按照1,3,4的顺序返回给前端
        if (!CommonUtils.listIsEmpty(videoList)) {
            for (int i = 0; i < videoList.size(); i++) {
                VideoList videoList1 = videoList.get(i);
                if (videoList1.getVideoType() == 1) {
                    videoLists.add(videoList1);
                }
            }
            for (int i = 0; i < videoList.size(); i++) {
                VideoList videoList1 = videoList.get(i);
                if (videoList1.getVideoType() == 3 || videoList1.getVideoType() == 4) {
                    videoLists.add(videoList1);
                }
            }
        }
        return videoLists;
    }

    /**
     * Keeps only entries whose videoType is 1, in source order.
     */
    public List<VideoList> getShowMarketVideoList() {
        List<VideoList> videoLists = new ArrayList<>();
        if (!CommonUtils.listIsEmpty(videoList)) {
            for (int i = 0; i < videoList.size(); i++) {
                VideoList videoList1 = videoList.get(i);
                if (videoList1.getVideoType() == 1) {
                    videoLists.add(videoList1);
                }
            }
        }
        return videoLists;
    }

    /**
     * Type 4 lands here and not in the market list, even though the field comment describes it as
     * both kinds.
     */
    public List<VideoList> getShowWarehouseVideoList() {
        List<VideoList> videoLists = new ArrayList<>();
        if (!CommonUtils.listIsEmpty(videoList)) {
            for (int i = 0; i < videoList.size(); i++) {
                VideoList videoList1 = videoList.get(i);
                if (videoList1.getVideoType() == 3 || videoList1.getVideoType() == 4) {
                    videoLists.add(videoList1);
                }

            }
        }
        return videoLists;
    }

    public static class VideoList {
        private int videoType;//videoType:3、工厂 1、营销 4、工厂和营销
        private String videoId;//视频id
        private String sourcingUrl;//采购文件视频原视频地址
        private String videoUrl;//营销素材原视频地址
        private String watermarkViewUrl;//营销素材有水印视频地址
        private String coverURL;

        public String getCoverURL() {
            return coverURL;
        }

        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }

        public int getVideoType() {
            return videoType;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public String getSourcingUrl() {
            return sourcingUrl;
        }

        public void setSourcingUrl(String sourcingUrl) {
            this.sourcingUrl = sourcingUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setWatermarkViewUrl(String watermarkViewUrl) {
            this.watermarkViewUrl = watermarkViewUrl;
        }

        public String getWatermarkViewUrl() {
            return watermarkViewUrl;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}

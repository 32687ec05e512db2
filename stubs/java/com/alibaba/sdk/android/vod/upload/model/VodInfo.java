// Stand-in for the Aliyun VOD upload SDK (vendor repository only): the description of an uploaded
// video. The title travels as the upload's file name when no file name is set.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private String title;
    private String desc;
    private Integer cateId;
    private String fileName;
    private Boolean isProcess;
    private Boolean isShowWaterMark;
    private Integer priority;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIsProcess(Boolean isProcess) {
        this.isProcess = isProcess;
    }

    public void setIsShowWaterMark(Boolean isShowWaterMark) {
        this.isShowWaterMark = isShowWaterMark;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    /** Name sent with the upload: the file name, else the title. */
    public String uploadName() {
        return fileName != null ? fileName : title;
    }
}

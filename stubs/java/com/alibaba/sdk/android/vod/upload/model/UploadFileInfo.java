// Stand-in for the Aliyun VOD upload SDK (vendor repository only): one file added to an upload
// client, with the auth and address it is sent with.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private final String filePath;
    private final VodInfo vodInfo;
    public volatile String auth;
    public volatile String address;
    public volatile boolean done;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public VodInfo getVodInfo() {
        return vodInfo;
    }
}

/*
 * Tracks one image for upload: its local path, an optional path to a compressed copy with a flag
 * for whether compression applies, a uuid, and the remote URL it ends up at. The two-argument
 * constructor fills only localPath and ossUrl, and the rest stay null or false until set.
 */
package com.cj.payment.dataCore.pojo;

public class ActualUploadImageInfo {

    private String localPath;
    private String compressPath;

    public String getCompressPath() {
        return compressPath == null?"":compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    private String uuid;

    /**
     * Unlike the path and URL getters, this returns null when no uuid was set.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isCompress() {
        return isCompress;
    }

    public void setCompress(boolean compress) {
        isCompress = compress;
    }

    private boolean isCompress;

    public ActualUploadImageInfo(){

    }

    public ActualUploadImageInfo(String localPath, String ossUrl) {
        this.localPath = localPath;
        this.ossUrl = ossUrl;
    }

    private String ossUrl;

    public String getLocalPath() {
        return localPath == null?"":localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getOssUrl() {
        return ossUrl == null?"":ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }
}

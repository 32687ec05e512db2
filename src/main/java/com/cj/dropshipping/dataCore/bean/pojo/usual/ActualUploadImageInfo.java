package com.cj.dropshipping.dataCore.bean.pojo.usual;

import java.io.Serializable;

public class ActualUploadImageInfo implements Serializable {
    private boolean compress;
    private String compressPath;
    private String localPath;
    private String ossUrl;
    private String uuid;

    public boolean isCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getUuid() {
        return uuid;
    }
}

package com.cj.dropshipping.dataCore.bean.pojo.usual;

/**
 * One tile of a photo grid: a picked photo (type 0, its local path) or another tile such as "add
 * photo" (its image resource).
 */
public class AddUploadImageInfo {
    private String localPath;
    private int type;
    private int resId;

    public AddUploadImageInfo(String localPath, int type, int resId) {
        this.localPath = localPath;
        this.type = type;
        this.resId = resId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getType() {
        return type;
    }

    public int getResId() {
        return resId;
    }
}

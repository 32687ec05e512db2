package com.cj.dropshipping.dataCore.bean.pojo.forum;

/**
 * A picture of a forum post: its path or address, whether it is already online (net), whether it was compressed
 * for upload, the name it is uploaded under (uuid) and its &lt;img&gt; tag once online.
 */
public class ForumUploadImageInfo {
    private String imageUrl;
    private boolean net;
    private String uuid;
    private String tag;
    private boolean compress;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isNet() {
        return net;
    }

    public void setNet(boolean net) {
        this.net = net;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }
}

/*
 * A banner record with no logic of its own: image address strings, a urlOrSku string, pid and
 * isSkuOut strings, skipType and num ints, an id, and a localImagePath kept beside the server
 * fields.
 */
package com.cj.dropshipping.dataCore.bean.realm;

public class IndexBannerBean {

    /**
     * The boolean is reached through isShow() and setShow(boolean) rather than getIsShow; Gson
     * ignores accessors and maps the field name directly.
     */
    private boolean isShow;
    private String webImg;
    private String urlOrSku;
    private String appImg;

    private String pid;
    /**
     * A String, not a boolean, so callers compare its text rather than test it as a flag.
     */
    private String isSkuOut;

    private String localImagePath;//本地存储的图片地址


    /**
     * Both ints stay 0 when their keys are absent, so 0 also stands for a missing value.
     */
    private int skipType;
    private int num;
    private String id;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getWebImg() {
        return webImg;
    }

    public void setWebImg(String webImg) {
        this.webImg = webImg;
    }

    public String getUrlOrSku() {
        return urlOrSku;
    }

    public void setUrlOrSku(String urlOrSku) {
        this.urlOrSku = urlOrSku;
    }

    public String getAppImg() {
        return appImg;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsSkuOut() {
        return isSkuOut;
    }

    public void setIsSkuOut(String isSkuOut) {
        this.isSkuOut = isSkuOut;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}

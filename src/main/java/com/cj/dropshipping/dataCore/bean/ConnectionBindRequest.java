package com.cj.dropshipping.dataCore.bean;

import java.io.Serializable;
import java.util.List;

public class ConnectionBindRequest implements Serializable {
    private String packList;

    private String pid;

    private String shopId;

    private String vid;

    public String getPackList() {
        return packList;
    }

    public void setPackList(String packList) {
        this.packList = packList;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public static class PackListBean implements Serializable {

        private String matchingType;

        private String packVid;

        public String getMatchingType() {
            return matchingType;
        }

        public void setMatchingType(String matchingType) {
            this.matchingType = matchingType;
        }

        public String getPackVid() {
            return packVid;
        }

        public void setPackVid(String packVid) {
            this.packVid = packVid;
        }

    }
}

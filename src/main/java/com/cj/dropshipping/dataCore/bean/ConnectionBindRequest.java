/*
 * Mutable request body for a binding: a pid, a shopId and a vid, plus a list of pack entries, each
 * a packVid with an int matchingType. Callers fill it through the setters before sending.
 */
package com.cj.dropshipping.dataCore.bean;

import java.io.Serializable;
import java.util.List;

public class ConnectionBindRequest implements Serializable {
    /**
     * The list is stored as given, not copied, and stays null until setPackList is called.
     */
    private List<PackListBean> packList;

    private String pid;

    private String shopId;

    private String vid;

    public List<PackListBean> getPackList() {
        return packList;
    }

    public void setPackList(List<PackListBean> packList) {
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

        /**
         * Plain int with no range check here; it is 0 unless set.
         */
        private int matchingType;

        private String packVid;

        public int getMatchingType() {
            return matchingType;
        }

        public void setMatchingType(int matchingType) {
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

/*
 * Response whose data holds a list of products, each with its id, pid, image, prices, shop and
 * title. Two fields on each item can be changed: a fold flag, and a list of variant rows that uses
 * MineStoreDisVariantBean's ShopListBean type, which lets a caller attach variant rows to a
 * product item.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MineStoreDisProductBean extends BaseNoResultResponse implements Serializable {
    private MineStoreDisProductBean.ResultBean data;

    public MineStoreDisProductBean.ResultBean getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        private List<MineStoreDisProductBean.ResultBean.ListBean> list;

        public List<MineStoreDisProductBean.ResultBean.ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            /**
             * Starts false, and setbFlod is the only way it changes.
             */
            private boolean bFlod;
            private String id;
            private String image;
            /**
             * Same ShopListBean type that MineStoreDisVariantBean.ResultBean.shopList holds, so
             * rows from that response can be stored here directly; it is null until set or parsed.
             */
            private List<MineStoreDisVariantBean.ResultBean.ShopListBean> localVariantList;
            private String pid;
            /**
             * Price text as received; no numeric parsing is done here.
             */
            private String prices;
            private String shopId;
            private String shopName;
            private String title;

            public boolean isbFlod() {
                return bFlod;
            }

            public void setbFlod(boolean bFlod) {
                this.bFlod = bFlod;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public List<MineStoreDisVariantBean.ResultBean.ShopListBean> getLocalVariantList() {
                return localVariantList;
            }

            public void setLocalVariantList(List<MineStoreDisVariantBean.ResultBean.ShopListBean> localVariantList) {
                this.localVariantList = localVariantList;
            }

            public String getPid() {
                return pid;
            }

            public String getPrices() {
                return prices;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}

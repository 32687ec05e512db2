/*
 * Holds two shapes of product data: a repeatResult wrapping a list of pids, and a ResultBean
 * wrapping a list of shop products. The outer response keeps only repeatResult as a field.
 * ShopProductBean items carry a product's image, prices, shop and owner, plus a checked flag that
 * callers can toggle.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MineShopSoucingBean extends BaseNoResultResponse implements Serializable {
    private MineShopSoucingBean.RepeatResult repeatResult;

    public MineShopSoucingBean.RepeatResult getRepeatResult() {
        return repeatResult;
    }

    public static class RepeatResult implements Serializable {
        /**
         * May be null if the body had no repeatList, so callers should check it before iterating.
         */
        private List<MineShopSoucingBean.RepeatResult.ListResult> repeatList;

        public List<MineShopSoucingBean.RepeatResult.ListResult> getRepeatList() {
            return repeatList;
        }

        public static class ListResult implements Serializable {
            private String pid;

            public String getPid() {
                return pid;
            }
        }
    }

    public static class ResultBean implements Serializable {
        private List<MineShopSoucingBean.ResultBean.ShopProductBean> shopProduct;

        public List<MineShopSoucingBean.ResultBean.ShopProductBean> getShopProduct() {
            return shopProduct;
        }


        public static class ShopProductBean implements Serializable {
            /**
             * The only field here with a setter, so it is the one piece of state callers may
             * change on an item; it is false unless set.
             */
            private boolean bChecked;
            private String image;
            private String pid;
            /**
             * Prices are kept as a String, so any arithmetic needs the caller to parse them first.
             */
            private String prices;
            private String shopId;
            private String shopName;
            private String title;
            private String userid;

            public boolean isbChecked() {
                return bChecked;
            }

            public void setbChecked(boolean bChecked) {
                this.bChecked = bChecked;
            }

            public String getImage() {
                return image;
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

            public String getUserid() {
                return userid;
            }
        }
    }
}

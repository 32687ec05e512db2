/*
 * Response that holds a list of shops under one result object, each shop described by five string
 * fields; every member is a getter, so an instance only carries what was parsed into it.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MineShopBean extends BaseNoResultResponse implements Serializable {
    /**
     * Gson fills this from the "result" key or, when that is absent, from "data"; if a body has
     * both, the one parsed last wins.
     */
    @com.google.gson.annotations.SerializedName(value = "result", alternate = {"data"})
    private MineShopBean.ResultBean resultBean;

    public MineShopBean.ResultBean getResultBean() {
        return resultBean;
    }

    public static class ResultBean implements Serializable {
        private List<MineShopBean.ResultBean.ShoplistBean> shoplist;

        public List<MineShopBean.ResultBean.ShoplistBean> getShoplist() {
            return shoplist;
        }

        /**
         * Every field is a String, status and type included, so callers compare text rather than
         * numbers.
         */
        public static class ShoplistBean implements Serializable {
            private String businessType;
            private String ID;
            private String NAME;
            private String STATUS;
            private String TYPE;

            public String getBusinessType() {
                return businessType;
            }

            public String getID() {
                return ID;
            }

            public String getNAME() {
                return NAME;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public String getTYPE() {
                return TYPE;
            }
        }
    }
}

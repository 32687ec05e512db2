package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MineShopBean extends BaseNoResultResponse implements Serializable {
    private MineShopBean.ResultBean resultBean;

    public MineShopBean.ResultBean getResultBean() {
        return resultBean;
    }

    public static class ResultBean implements Serializable {
        private List<MineShopBean.ResultBean.ShoplistBean> shoplist;

        public List<MineShopBean.ResultBean.ShoplistBean> getShoplist() {
            return shoplist;
        }

        public static class ShoplistBean implements Serializable {
            private String businessType;
            private String iD;
            private String nAME;
            private String sTATUS;
            private String tYPE;

            public String getBusinessType() {
                return businessType;
            }

            public String getID() {
                return iD;
            }

            public String getNAME() {
                return nAME;
            }

            public String getSTATUS() {
                return sTATUS;
            }

            public String getTYPE() {
                return tYPE;
            }
        }
    }
}

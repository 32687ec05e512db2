package com.cj.dropshipping.dataCore.bean.pojo.product.services;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WarehouseFeeResponse extends BaseNoResultResponse implements Serializable {
    private WarehouseFeeResponse.ResultBean result;

    public WarehouseFeeResponse.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<WarehouseFeeResponse.ResultBean.MoneyListBean> moneyList;
        private List<String> retentionList;

        public List<WarehouseFeeResponse.ResultBean.MoneyListBean> getMoneyList() {
            return moneyList;
        }

        public List<String> getRetentionList() {
            return retentionList;
        }

        public static class MoneyListBean implements Serializable {
            private List<String> itemNameen;
            private double moneys;
            private String serverMoneyId;

            public List<String> getItemNameen() {
                return itemNameen;
            }

            public double getMoneys() {
                return moneys;
            }

            public String getServerMoneyId() {
                return serverMoneyId;
            }
        }
    }
}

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
        private String moneyList;
        private List<String> retentionList;

        public String getMoneyList() {
            return moneyList;
        }

        public List<String> getRetentionList() {
            return retentionList;
        }

        public static class MoneyListBean implements Serializable {
            private List<String> itemNameen;
            private String moneys;
            private String serverMoneyId;

            public List<String> getItemNameen() {
                return itemNameen;
            }

            public String getMoneys() {
                return moneys;
            }

            public String getServerMoneyId() {
                return serverMoneyId;
            }
        }
    }
}

package com.cj.dropshipping.dataCore.bean.pojo.product.services;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ServiceProductBillingDetailsResponse extends BaseNoResultResponse implements Serializable {

    public static class ResultBean implements Serializable {

        public static class MoneyListBean implements Serializable {
            private String itemNameen;
            private String moneys;

            public String getItemNameen() {
                return itemNameen;
            }

            public String getMoneys() {
                return moneys;
            }
        }
    }
}

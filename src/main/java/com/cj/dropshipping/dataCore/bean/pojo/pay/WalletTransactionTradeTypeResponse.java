package com.cj.dropshipping.dataCore.bean.pojo.pay;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletTransactionTradeTypeResponse extends BaseNoResultResponse implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private String desc;
        private String type;

        public String getDesc() {
            return desc;
        }

        public String getType() {
            return type;
        }
    }
}

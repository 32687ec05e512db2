/*
 * Transaction trade types for the wallet filter, as a list of description and type code pairs
 * under data.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletTransactionTradeTypeResponse extends BaseNoResultResponse implements Serializable {
    private List<WalletTransactionTradeTypeResponse.DataDTO> data;

    public List<WalletTransactionTradeTypeResponse.DataDTO> getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private String desc;
        /**
         * An int code paired with desc. An absent code reads as 0, the same as a real code of 0.
         */
        private int type;

        public String getDesc() {
            return desc;
        }

        public int getType() {
            return type;
        }
    }
}

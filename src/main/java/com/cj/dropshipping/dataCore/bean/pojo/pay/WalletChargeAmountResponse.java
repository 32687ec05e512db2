/*
 * Response for a wallet top-up amount. Its one value is the bounty under data.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletChargeAmountResponse extends BaseNoResultResponse implements Serializable {
    private WalletChargeAmountResponse.DataBean data;

    public WalletChargeAmountResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A primitive double: an absent value reads as 0.0.
         */
        private double bounty;

        public double getBounty() {
            return bounty;
        }
    }
}

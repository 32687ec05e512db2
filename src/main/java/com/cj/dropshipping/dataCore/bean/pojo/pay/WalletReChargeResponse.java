/*
 * Wallet recharge response: a pay status code and a pay URL under data.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletReChargeResponse extends BaseNoResultResponse implements Serializable {
    private WalletReChargeResponse.DataBean data;

    public WalletReChargeResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * An int, so an absent status reads as 0. The URL is a String and stays null when absent.
         */
        private int payStatus;
        private String payUrl;

        public int getPayStatus() {
            return payStatus;
        }

        public String getPayUrl() {
            return payUrl;
        }
    }
}

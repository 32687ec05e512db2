/*
 * Answer of the bank-transfer details request. Its data holds a list of entries, each a bank card
 * info text with its currency. Every level implements Serializable, so the whole graph can be
 * serialised, and a non-serializable field added at any level would break that.
 */
package com.cj.payment.dataCore;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class BankInfoResponse extends BaseNoResultResponse implements Serializable {
    private BankInfoResponse.DataBean data;

    public BankInfoResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<BankInfoResponse.DataBean.DetailsBean> details;

        public List<BankInfoResponse.DataBean.DetailsBean> getDetails() {
            return details;
        }

        public static class DetailsBean implements Serializable {
            private String bankCardInfo;
            private String currency;

            public String getBankCardInfo() {
                return bankCardInfo;
            }

            public String getCurrency() {
                return currency;
            }
        }
    }
}

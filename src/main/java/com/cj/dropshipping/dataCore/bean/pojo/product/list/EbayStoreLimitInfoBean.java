/*
 * Response whose result gives an amount limit, its currencySymbol and a quantity limit, all as
 * strings.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class EbayStoreLimitInfoBean extends BaseNoResultResponse implements Serializable {
    private EbayStoreLimitInfoBean.ResultBean result;

    public EbayStoreLimitInfoBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Both limits are text, so checking quantityLimit "10" against 9 needs Integer.parseInt
         * first, which throws on null or empty input.
         */
        private String amountLimit;
        private String currencySymbol;
        private String quantityLimit;

        public String getAmountLimit() {
            return amountLimit;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public String getQuantityLimit() {
            return quantityLimit;
        }
    }
}

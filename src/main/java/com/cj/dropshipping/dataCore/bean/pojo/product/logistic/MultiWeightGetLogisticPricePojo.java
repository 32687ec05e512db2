/*
 * Carries a list of logistic prices, each tied to a SKU, on top of the base response's fields.
 * Each price is kept as text, so any arithmetic needs parsing first.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.logistic;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MultiWeightGetLogisticPricePojo extends BaseNoResultResponse implements Serializable {
    private List<MultiWeightGetLogisticPricePojo.DataBean> data;

    public List<MultiWeightGetLogisticPricePojo.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String price;
        /**
         * The SKU is also a string and is matched to its price only by sitting in the same
         * DataBean.
         */
        private String sku;

        public String getPrice() {
            return price;
        }

        public String getSku() {
            return sku;
        }
    }
}

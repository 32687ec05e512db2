/*
 * Response listing shipping options in data, each a serviceType with a shippingService string.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ProductListEbayMethodsPojo extends BaseNoResultResponse implements Serializable {
    private List<ProductListEbayMethodsPojo.DataBean> data;

    public List<ProductListEbayMethodsPojo.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Both fields are read-only strings; grouping the options by serviceType is left to
         * callers.
         */
        private String serviceType;
        private String shippingService;

        public String getServiceType() {
            return serviceType;
        }

        public String getShippingService() {
            return shippingService;
        }
    }
}

/*
 * Overdue to-do items as a list under result, not data. Each item carries a product image, a
 * shipping name, a SKU and a nested payment date.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ToDoOverdue extends BaseNoResultResponse implements Serializable {
    private List<ToDoOverdue.ResultBean> result;

    public List<ToDoOverdue.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Held as a nested object, not a number. Callers must null-check it before getTime(), or
         * reading a row without a date throws NullPointerException.
         */
        private ToDoOverdue.ResultBean.PaymentDateBean paymentDate;
        /**
         * Uses the underscore name product_img as it stands. Name-based mapping has to match it
         * exactly.
         */
        private String product_img;
        private String shippingName;
        private String sku;

        public ToDoOverdue.ResultBean.PaymentDateBean getPaymentDate() {
            return paymentDate;
        }

        public String getProduct_img() {
            return product_img;
        }

        public String getShippingName() {
            return shippingName;
        }

        public String getSku() {
            return sku;
        }

        public static class PaymentDateBean implements Serializable {
            private long time;

            public long getTime() {
                return time;
            }
        }
    }
}

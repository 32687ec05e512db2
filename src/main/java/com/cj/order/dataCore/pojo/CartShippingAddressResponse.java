/*
 * Carries the cart's shipping address under data as three Strings: a single address string, the
 * customer name and the phone.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class CartShippingAddressResponse extends BaseNoResultResponse implements Serializable {
    private CartShippingAddressResponse.DataBean data;

    public CartShippingAddressResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String allStringAddress;
        private String customerName;
        private String phone;

        public String getAllStringAddress() {
            return allStringAddress;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getPhone() {
            return phone;
        }
    }
}

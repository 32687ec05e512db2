/*
 * Models an order's shipping address and its products, both held at the top level next to the
 * inherited fields instead of under a data wrapper. AddressBean keeps the address lines, city,
 * province, zip, country code, customer name, logistic name and replacement freight. Each
 * ProductsBean gives one product's image, name, sku and quantity.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetOrderAddressResponse extends BaseNoResultResponse implements Serializable {
    private GetOrderAddressResponse.AddressBean address;
    private List<GetOrderAddressResponse.ProductsBean> products;

    public GetOrderAddressResponse.AddressBean getAddress() {
        return address;
    }

    public List<GetOrderAddressResponse.ProductsBean> getProducts() {
        return products;
    }

    public static class AddressBean implements Serializable {
        private String city;
        private String countryCode;
        private String customerName;
        private String id;
        private String logisticName;
        private String province;
        /**
         * A String, like every other field in this class, so it must be parsed before it is used
         * in any sum.
         */
        private String replacementFreight;
        private String shippingAddress;
        /**
         * The getter follows this field's lowercase a, so it is getShippingaddress2, not
         * getShippingAddress2.
         */
        private String shippingaddress2;
        private String zip;

        public String getCity() {
            return city;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getId() {
            return id;
        }

        public String getLogisticName() {
            return logisticName;
        }

        public String getProvince() {
            return province;
        }

        public String getReplacementFreight() {
            return replacementFreight;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public String getShippingaddress2() {
            return shippingaddress2;
        }

        public String getZip() {
            return zip;
        }
    }

    public static class ProductsBean implements Serializable {
        private String availableImage;
        private String cjProductName;
        /**
         * A String, so a quantity such as "2" has to be parsed, for example with Integer.parseInt,
         * before counting. That call throws NumberFormatException when the text is not a number.
         */
        private String quantity;
        private String sku;

        public String getAvailableImage() {
            return availableImage;
        }

        public String getCjProductName() {
            return cjProductName;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getSku() {
            return sku;
        }
    }
}

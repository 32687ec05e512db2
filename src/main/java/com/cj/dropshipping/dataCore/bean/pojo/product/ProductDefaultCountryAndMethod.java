/*
 * Bundles a default shipping method, a default destination country and the product's store-country
 * inventory record, so they can be passed around as one value.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;

import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;

public class ProductDefaultCountryAndMethod {
    private TranslateFreeBean defaultMethod;
    private CountryBean defaultCountry;
    private ProductStoreInventoryPojo.DataBean productStoreCountry;

    /**
     * Arguments come in the order method, country, store record. Each is stored as given,
     * including null, and any of them can later be replaced through its setter.
     */
    public ProductDefaultCountryAndMethod(TranslateFreeBean defaultMethod, CountryBean defaultCountry, ProductStoreInventoryPojo.DataBean productStoreCountry) {
        this.defaultCountry = defaultCountry;
        this.defaultMethod = defaultMethod;
        this.productStoreCountry = productStoreCountry;
    }

    public TranslateFreeBean getDefaultMethod() {
        return defaultMethod;
    }

    public void setDefaultMethod(TranslateFreeBean defaultMethod) {
        this.defaultMethod = defaultMethod;
    }

    public CountryBean getDefaultCountry() {
        return defaultCountry;
    }

    public void setDefaultCountry(CountryBean defaultCountry) {
        this.defaultCountry = defaultCountry;
    }

    public ProductStoreInventoryPojo.DataBean getProductStoreCountry() {
        return productStoreCountry;
    }

    public void setProductStoreCountry(ProductStoreInventoryPojo.DataBean productStoreCountry) {
        this.productStoreCountry = productStoreCountry;
    }
}

package com.cj.dropshipping.dataCore.bean.pojo.usual;

/**
 * Country answer handed to ShippingMethodContract.View.showCountry.
 */
public class GetCountryResponse {

    public static class DataBean {
    }
}

/*
 * Read-only pair of a country code and its name; with no setters, both stay null unless populated
 * reflectively.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.connect;

import java.io.Serializable;

public class ConnectSetTranslateCountryBean implements Serializable {
    private String countryCode;
    private String countryName;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }
}

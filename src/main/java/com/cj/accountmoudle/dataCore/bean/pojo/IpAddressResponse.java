/*
 * Response envelope that adds a country code and a boolean data flag. Both are read-only and stay
 * null and false when the response leaves them out.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IpAddressResponse extends BaseNoResultResponse implements Serializable {
    private String countryCode;
    private boolean data;

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isData() {
        return data;
    }
}

package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.util.List;

/**
 * Countries chosen for an IOSS setting, sent as JSON: amountType for the declaration amount
 * setting, iossType for the IOSS options.
 */
public class SaveIOSSConfigCountryRequest {
    private String userId;
    private List<String> configCountryCodeList;
    private int amountType;
    private int iossType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setConfigCountryCodeList(List<String> configCountryCodeList) {
        this.configCountryCodeList = configCountryCodeList;
    }

    public void setAmountType(int amountType) {
        this.amountType = amountType;
    }

    public void setIossType(int iossType) {
        this.iossType = iossType;
    }
}

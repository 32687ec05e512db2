package com.cj.order.dataCore.pojo;

import java.io.Serializable;

/**
 * Extra checks of a house-number rule: the patterns the two address lines must match.
 */
public class HouseNoExtendBean implements Serializable {
    private String address1;
    private String address2;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }
}

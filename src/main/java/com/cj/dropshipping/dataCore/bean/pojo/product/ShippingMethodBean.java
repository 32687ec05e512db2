/*
 * Mutable holder for one shipping method's English name, read and written through its getter and
 * setter.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;
import java.util.List;

public class ShippingMethodBean implements Serializable {
    private String enName;

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }
}

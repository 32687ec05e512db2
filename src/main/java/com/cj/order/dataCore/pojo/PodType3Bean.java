/*
 * A read-only trio of Strings (areaName, img and type) exposed through getters, with no setters.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;

public class PodType3Bean implements Serializable {
    private String areaName;
    private String img;
    private String type;

    public String getAreaName() {
        return areaName;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }
}

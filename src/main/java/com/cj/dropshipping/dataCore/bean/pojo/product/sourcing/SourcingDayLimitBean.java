package com.cj.dropshipping.dataCore.bean.pojo.product.sourcing;

import java.io.Serializable;

public class SourcingDayLimitBean implements Serializable {
    private String count;
    private String dayNum;

    public String getCount() {
        return count;
    }

    public String getDayNum() {
        return dayNum;
    }
}

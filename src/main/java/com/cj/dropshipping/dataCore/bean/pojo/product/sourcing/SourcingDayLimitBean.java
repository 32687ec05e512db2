/*
 * Carries two long counters, count and dayNum, read through getters only. With no setters, both
 * stay 0 unless they are filled in from outside.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.sourcing;

import java.io.Serializable;

public class SourcingDayLimitBean implements Serializable {
    private long count;
    private long dayNum;

    public long getCount() {
        return count;
    }

    public long getDayNum() {
        return dayNum;
    }
}

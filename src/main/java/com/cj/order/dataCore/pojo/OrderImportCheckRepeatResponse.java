/*
 * Reports a duplicate check as a count and a flag. Absent keys leave them at 0 and false.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderImportCheckRepeatResponse extends BaseNoResultResponse implements Serializable {
    private int count;
    private boolean flag;

    public int getCount() {
        return count;
    }

    public boolean isFlag() {
        return flag;
    }
}

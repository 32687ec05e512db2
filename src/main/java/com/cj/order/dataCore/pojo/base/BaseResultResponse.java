/*
 * Extends BaseNoResultResponse with one string result, readable through getResult and never set
 * here.
 */
package com.cj.order.dataCore.pojo.base;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class BaseResultResponse extends BaseNoResultResponse implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }
}

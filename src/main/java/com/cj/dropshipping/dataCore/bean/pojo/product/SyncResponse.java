/*
 * Response whose only field of its own, result, is a string with no further structure here.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SyncResponse extends BaseNoResultResponse implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }
}

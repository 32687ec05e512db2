/*
 * Returns a single String result next to the fields inherited from BaseNoResultResponse.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OpenDisputeBean extends BaseNoResultResponse implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }
}

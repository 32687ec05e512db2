/*
 * Extends BaseNoResultResponse with a result list of plain strings, which is read-only and may be
 * null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.subscribe;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class UserSubscribeNewResponse extends BaseNoResultResponse implements Serializable {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}

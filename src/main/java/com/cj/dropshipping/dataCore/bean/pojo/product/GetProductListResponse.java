/*
 * Response body with a product list whose getter never returns null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetProductListResponse extends BaseNoResultResponse {
    private List<NormalCJProductInfoPojo> data;

    public List<NormalCJProductInfoPojo> getData() {
        // A null field yields a fresh empty ArrayList that is not stored, so items added to it are
        // lost and the field stays null.
        return data==null?new ArrayList<>():data;
    }

    public void setData(List<NormalCJProductInfoPojo> data) {
        this.data = data;
    }
}

/*
 * Holds a response whose payload is a single string, kept in field data but read and written
 * through getResult and setResult.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ProductShareBean extends BaseNoResultResponse {

    private String data;

    public String getResult() {
        return data;
    }

    public void setResult(String data) {
        this.data = data;
    }
}

/*
 * Returns the inventory check as a bare list of strings, which stays null when the payload has
 * none.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderImportCheckInventoryResponse extends BaseNoResultResponse implements Serializable {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}

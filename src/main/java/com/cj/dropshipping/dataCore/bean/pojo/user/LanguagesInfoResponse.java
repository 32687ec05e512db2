/*
 * Response body that carries a plain list of strings in data, on top of whatever
 * BaseNoResultResponse supplies.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class LanguagesInfoResponse extends BaseNoResultResponse implements Serializable {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}

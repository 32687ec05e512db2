/*
 * Response envelope whose data is a list of category id strings, null when the response leaves it
 * out.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SearchBanCategoryIds extends BaseNoResultResponse implements Serializable {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}

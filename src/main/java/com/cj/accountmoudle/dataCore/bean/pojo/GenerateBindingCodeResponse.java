/*
 * Response whose data is a single string, with no wrapper object.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GenerateBindingCodeResponse extends BaseNoResultResponse implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}

/*
 * Response envelope that adds one boolean data flag, which is false when the response leaves it
 * out.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ResetPasswordAuthCodeBean extends BaseNoResultResponse implements Serializable {
    private boolean data;

    public boolean isData() {
        return data;
    }
}

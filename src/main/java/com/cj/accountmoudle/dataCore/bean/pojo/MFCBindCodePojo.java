/*
 * Response envelope whose result is one string, which AccountAuthMFCAppPresenter shows as the
 * secret code when the response succeeds.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MFCBindCodePojo extends BaseNoResultResponse implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }
}

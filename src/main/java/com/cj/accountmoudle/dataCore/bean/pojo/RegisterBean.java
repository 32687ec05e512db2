package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The JSON "code" is the envelope's status code (BaseNoResultResponse reads it); Gson refuses a
 * second field of that name, so the code is given as text from there.
 */
public class RegisterBean extends BaseNoResultResponse implements Serializable {

    public String getCode() {
        return String.valueOf(getStatusCode());
    }
}

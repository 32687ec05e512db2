/*
 * Holds a response whose only payload is a pay id: a ResultBean under data, next to the fields
 * inherited from BaseNoResultResponse.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class BuildOrderPayInfoPojo extends BaseNoResultResponse implements Serializable {
    private BuildOrderPayInfoPojo.ResultBean data;

    public BuildOrderPayInfoPojo.ResultBean getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        private String payId;

        public String getPayId() {
            return payId;
        }
    }
}

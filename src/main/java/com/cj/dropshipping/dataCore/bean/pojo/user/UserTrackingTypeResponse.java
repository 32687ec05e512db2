/*
 * Response whose data holds one String, typeEnum, kept as raw text rather than a Java enum.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class UserTrackingTypeResponse extends BaseNoResultResponse implements Serializable {
    private UserTrackingTypeResponse.DataBean data;

    public UserTrackingTypeResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Callers compare this text themselves; unknown values are not rejected here.
         */
        private String typeEnum;

        public String getTypeEnum() {
            return typeEnum;
        }
    }
}

/*
 * Response telling whether a pay card is European, found at data.europe.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class PayCardIsEuropResponse extends BaseNoResultResponse implements Serializable {
    private PayCardIsEuropResponse.DataBean data;

    public PayCardIsEuropResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private boolean europe;

        /**
         * The getter for this boolean uses a get prefix, not is. An absent value reads as false.
         */
        public boolean getEurope() {
            return europe;
        }
    }
}

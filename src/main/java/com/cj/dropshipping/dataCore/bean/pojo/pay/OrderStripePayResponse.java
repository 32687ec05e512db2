/*
 * Stripe order payment response whose result is a single String.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderStripePayResponse extends BaseNoResultResponse implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }
}

/*
 * Holds a data list of SupportMessageBean entries. It names List and BaseNoResultResponse by their
 * fully qualified names instead of importing them.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.supplier;

import java.io.Serializable;

public class SupportHistoryMessageBean extends moudle.cj.common.base.pojo.BaseNoResultResponse implements Serializable {
    private java.util.List<SupportMessageBean> data;

    public java.util.List<SupportMessageBean> getData() {
        return data;
    }
}

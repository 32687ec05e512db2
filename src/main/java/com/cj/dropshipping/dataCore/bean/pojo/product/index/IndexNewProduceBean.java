/*
 * Response whose result is a plain list of IndexProductBean, the same shape as
 * IndexCheapProductBean, so both can be read by code that takes that list type.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IndexNewProduceBean extends BaseNoResultResponse implements Serializable {
    private List<com.cj.dropshipping.dataCore.bean.realm.IndexProductBean> result;

    public List<com.cj.dropshipping.dataCore.bean.realm.IndexProductBean> getResult() {
        return result;
    }
}

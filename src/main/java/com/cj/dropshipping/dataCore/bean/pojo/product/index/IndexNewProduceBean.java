package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IndexNewProduceBean extends BaseNoResultResponse implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }
}

package com.cj.dropshipping.dataCore.bean.pojo.product.services;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetServiceProductBatchResponse extends BaseNoResultResponse implements Serializable {
    private String batchNumber;
    private String batchUrl;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getBatchUrl() {
        return batchUrl;
    }
}

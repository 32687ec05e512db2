package com.cj.dropshipping.dataCore.bean.pojo.product.services;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The batch a service product's next shipment goes in: its number and the address of its
 * batch sheet.
 */
public class GetServiceProductBatchResponse extends BaseNoResultResponse {
    private String batchNumber;
    private String batchUrl;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getBatchUrl() {
        return batchUrl;
    }
}

/*
 * Wraps one list of ProductListDTO entries, the product type nested in OrderZFDetailNewResponse,
 * with a plain getter and setter and no defaulting, so data stays null when absent.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetProductByOrderResponse extends BaseNoResultResponse {
    private List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> data;

    public List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> getData() {
        return data;
    }

    public void setData(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> data) {
        this.data = data;
    }

}

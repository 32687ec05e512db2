/*
 * Import update response that adds a list of empty ResultBean entries to the shared base response
 * fields.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderImportUpdateResponse extends BaseNoResultResponse {

    private List<ResultBean> result;

    public static class ResultBean {
    }
}

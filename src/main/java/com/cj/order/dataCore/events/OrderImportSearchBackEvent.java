/*
 * Event that carries an OrderImportListRequest given at construction, plus an int search source.
 */
package com.cj.order.dataCore.events;

import com.cj.order.dataCore.request.OrderImportListRequest;

/**
 * 订单导入搜索设置
 * 1.回传搜索
 */
public class OrderImportSearchBackEvent {

    /**
     * The constructor does not take this value, so it stays 0 unless setSearchSource is called.
     */
    private int searchSource;
    private OrderImportListRequest request;

    public int getSearchSource() {
        return searchSource;
    }

    public void setSearchSource(int searchSource) {
        this.searchSource = searchSource;
    }

    public OrderImportSearchBackEvent(OrderImportListRequest request) {
        this.request = request;
    }

    public OrderImportListRequest getRequest() {
        return request;
    }

    public void setRequest(OrderImportListRequest request) {
        this.request = request;
    }
}

/*
 * Event whose query result bean is a public field set by the constructor, so receivers read
 * resultBean directly.
 */
package com.cj.order.dataCore.events;

import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;

/**
 * 订单导入界面刷新
 */
public class OrderImportChangedEvent {

    public OrderImportQueryOrderResponse.ResultBean resultBean;

    public OrderImportChangedEvent(OrderImportQueryOrderResponse.ResultBean resultBean) {
        this.resultBean = resultBean;
    }
}

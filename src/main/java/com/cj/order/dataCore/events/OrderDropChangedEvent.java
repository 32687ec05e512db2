package com.cj.order.dataCore.events;

/**
 * 订单发货删除刷新发货信息
 */
public class OrderDropChangedEvent {

}

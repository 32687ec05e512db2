package com.cj.order.dataCore.events;

/**
 * 支付去除套餐
 */
public class OrderPayRemovePackEvent {

}

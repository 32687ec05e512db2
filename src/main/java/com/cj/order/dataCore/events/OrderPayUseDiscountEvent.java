package com.cj.order.dataCore.events;

/**
 * 支付页用优惠券
 */
public class OrderPayUseDiscountEvent {

}

package com.cj.order.dataCore.events;

/**
 * 订单导入界面刷新
 */
public class OrderImportRefreshEvent {

}

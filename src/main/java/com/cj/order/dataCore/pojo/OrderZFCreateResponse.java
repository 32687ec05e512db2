/*
 * Result of creating an order: the new order id and its price, both kept as Strings, so the price
 * must be parsed before any arithmetic.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderZFCreateResponse extends BaseNoResultResponse implements Serializable {
    private String orderId;
    private String price;

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }
}

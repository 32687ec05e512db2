package com.cj.order.dataCore.pojo;

import java.io.Serializable;

/**
 * One variant id and quantity of the products chosen for a new order, sent as a list.
 */
public class CreateOrderBean implements Serializable {
    private String id;
    private int quantity;

    public void setId(String id) {
        this.id = id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}

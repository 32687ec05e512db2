package com.cj.order.dataCore.pojo;

import java.io.Serializable;

/**
 * One cart item sent to the IOSS list lookup: its id and quantity.
 */
public class OrderZFGetIOSSBean implements Serializable {
    private String id;
    private long quantity;

    public void setId(String id) {
        this.id = id;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }
}

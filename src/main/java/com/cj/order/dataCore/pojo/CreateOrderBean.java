package com.cj.order.dataCore.pojo;

import java.io.Serializable;

public class CreateOrderBean implements Serializable {
    private String id;
    private String quantity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}

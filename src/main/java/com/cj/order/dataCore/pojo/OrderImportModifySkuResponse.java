package com.cj.order.dataCore.pojo;

import java.io.Serializable;

/**
 * Result of changing an imported order product's SKU: the new price, and the new image when the
 * type is "image".
 */
public class OrderImportModifySkuResponse implements Serializable {
    private double price;
    private String type;
    private String img;

    public double getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getImg() {
        return img;
    }
}

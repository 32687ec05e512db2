package com.cj.dropshipping.general.mvp.model;

/**
 * The filter groups of the "view more" filters; each ViewMoreBean carries its group's type.
 */
public enum ViewMoreType {
    CATEGORIES(1),
    DATES(2),
    TOTALPLAYS(3),
    PRICE(4);

    private final int type;

    ViewMoreType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

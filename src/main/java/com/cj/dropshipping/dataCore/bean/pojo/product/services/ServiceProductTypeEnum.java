package com.cj.dropshipping.dataCore.bean.pojo.product.services;

/**
 * The tabs of the service-product screens with the status each asks the server for. tabPos is
 * the tab's index within its screen (products: mine, reviewing, rejected; shipments: awaiting
 * delivery, delivered, completed, rejected) and doubles as the list's item view type.
 */
public enum ServiceProductTypeEnum {
    MINE(0, "1"),
    MINE_REVIEWING(1, "0"),
    MINE_REJECTED(2, "2"),
    SHIPMENT_AWAITING_DELIVERY(0, "1"),
    SHIPMENT_DELIVERED(1, "2"),
    SHIPMENT_COMPLETED(2, "3"),
    SHIPMENT_REJECTED(3, "4");

    private final int tabPos;
    private final String status;

    ServiceProductTypeEnum(int tabPos, String status) {
        this.tabPos = tabPos;
        this.status = status;
    }

    public int getTabPos() {
        return tabPos;
    }

    public String getStatus() {
        return status;
    }

    public static ServiceProductTypeEnum[] getMineServiceProductsEnums() {
        return new ServiceProductTypeEnum[]{MINE, MINE_REVIEWING, MINE_REJECTED};
    }

    public static ServiceProductTypeEnum[] getShipmentServiceProductsEnums() {
        return new ServiceProductTypeEnum[]{SHIPMENT_AWAITING_DELIVERY, SHIPMENT_DELIVERED, SHIPMENT_COMPLETED, SHIPMENT_REJECTED};
    }
}

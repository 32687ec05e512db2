/*
 * Tracks one product line of an order: its ids, sku, English name, the ordered quantity and
 * several per-stage quantities. Every member is a plain getter or setter, with no derived values
 * and no null handling.
 */
package com.cj.order.dataCore.pojo;

public class OrderTrackPojo {

    /**
     * cjProductId : 1711290522041607500
     * enname : 7-pockets-tunnel-men's son-in-law-stylist-mysterious-game-male Short-sleeved Shirt
     * inspectionQuantity : 1
     * matchNeatQuantity : 0
     * pickingQuantity : 0
     * quantity : 1
     * shipmentsQuantity : 0
     * sku : CJCA054-white-xs
     * stanProductId : 1711072004481645500
     * stockoutQuantity : 0
     */

    private String cjProductId;
    private String enname;
    /**
     * Quantities are longs, so unset ones read as 0 rather than null. No relation between the
     * stage counts and quantity is enforced here.
     */
    private long inspectionQuantity;
    private long matchNeatQuantity;
    private long pickingQuantity;
    private long quantity;
    private long shipmentsQuantity;
    /**
     * getSku returns null when unset; unlike some other beans, there is no empty-string fallback.
     */
    private String sku;
    /**
     * Like cjProductId, this is kept as a string. A long digit id such as 1711072004481645500
     * keeps every digit this way, which a double could not hold exactly.
     */
    private String stanProductId;
    private long stockoutQuantity;

    public String getCjProductId() {
        return cjProductId;
    }

    public void setCjProductId(String cjProductId) {
        this.cjProductId = cjProductId;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public long getInspectionQuantity() {
        return inspectionQuantity;
    }

    public void setInspectionQuantity(long inspectionQuantity) {
        this.inspectionQuantity = inspectionQuantity;
    }

    public long getMatchNeatQuantity() {
        return matchNeatQuantity;
    }

    public void setMatchNeatQuantity(long matchNeatQuantity) {
        this.matchNeatQuantity = matchNeatQuantity;
    }

    public long getPickingQuantity() {
        return pickingQuantity;
    }

    public void setPickingQuantity(long pickingQuantity) {
        this.pickingQuantity = pickingQuantity;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public long getShipmentsQuantity() {
        return shipmentsQuantity;
    }

    public void setShipmentsQuantity(long shipmentsQuantity) {
        this.shipmentsQuantity = shipmentsQuantity;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getStanProductId() {
        return stanProductId;
    }

    public void setStanProductId(String stanProductId) {
        this.stanProductId = stanProductId;
    }

    public long getStockoutQuantity() {
        return stockoutQuantity;
    }

    public void setStockoutQuantity(long stockoutQuantity) {
        this.stockoutQuantity = stockoutQuantity;
    }
}

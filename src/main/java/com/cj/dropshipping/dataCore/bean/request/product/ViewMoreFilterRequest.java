/*
 * Carries the filters for a "view more" product listing: ranges for price, play count, listing
 * count, inventory and days, plus category, type, paging, search text and product type. A nullable
 * tkShop flag switches the inventory getters between two sets of fields. When the flag is true,
 * the start warehouse and end inventory values come from the TK int fields; otherwise they come
 * from the general fields. The two combined setters write both sets, so a value set through them
 * reads back the same under either flag state. reset clears the ranges, category and product type
 * and puts the start warehouse inventory back to 10. It leaves type, paging, search text and the
 * flag untouched.
 */
package com.cj.dropshipping.dataCore.bean.request.product;

public class ViewMoreFilterRequest {
    /**
     * The range bounds are Integer, so each can be null; reset returns all of them to null.
     */
    private Integer startPrice;
    private Integer endPrice;
    private Integer startPlayCount;
    private Integer endPlayCount;
    private Integer startListedNum;
    private Integer endListedNum;
    private Integer startInventoryNum;
    private Integer endInventoryNum;
    private Integer lastStartDay;
    private Integer lastEndDay;
    private String categoryId;
    private String type;
    private String page;
    private String size;
    private String searchContent;
    private String productType;
    private Boolean tkShop;

    /**
     * Returns the boxed flag, which may be null. The inventory getters treat null the same as
     * false.
     */
    public Boolean isTkShop() {
        return tkShop;
    }

    public void setTkShop(Boolean tkShop) {
        this.tkShop = tkShop;
    }

    /**
     * The TK bounds are primitive ints that default to 0. getEndInventoryNum reports a TK end of 0
     * as null.
     */
    private int startTKInventoryNum;
    private int endTKInventoryNum;
    /**
     * Defaults to 10, the same value reset restores.
     */
    private int startWarehouseInventory = 10;

    public int getStartTKInventoryNum() {
        return startTKInventoryNum;
    }

    public void setStartTKInventoryNum(int startTKInventoryNum) {
        this.startTKInventoryNum = startTKInventoryNum;
    }

    public int getEndTKInventoryNum() {
        return endTKInventoryNum;
    }

    public void setEndTKInventoryNum(int endTKInventoryNum) {
        this.endTKInventoryNum = endTKInventoryNum;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * With tkShop true, this reads the TK field instead. For example, after
     * setStartTKInventoryNum(5) with the flag on, it returns 5 even though startWarehouseInventory
     * still holds 10.
     */
    public int getStartWarehouseInventory() {
        if (tkShop != null && tkShop) {
            return startTKInventoryNum;
        } else {
            return startWarehouseInventory;
        }
    }

    /**
     * Writes both start fields, so the getter returns this number whichever way tkShop is set.
     */
    public void setStartWarehouseInventory(int startWarehouseInventory) {
        this.startWarehouseInventory = startWarehouseInventory;
        this.startTKInventoryNum = startWarehouseInventory;
    }


    /**
     * setEndInventoryNum(null) also zeroes the TK end, and setStartWarehouseInventory(10) also
     * sets the TK start to 10, so both field sets are reset.
     */
    public void reset() {
        setStartPrice(null);
        setEndPrice(null);
        setStartPlayCount(null);
        setEndPlayCount(null);
        setStartListedNum(null);
        setEndListedNum(null);
        setStartInventoryNum(null);
        setEndInventoryNum(null);
        setLastStartDay(null);
        setLastEndDay(null);
        setCategoryId(null);
        setProductType(null);
        setStartWarehouseInventory(10);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Integer getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(Integer startPrice) {
        this.startPrice = startPrice;
    }

    public Integer getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(Integer endPrice) {
        this.endPrice = endPrice;
    }

    public Integer getStartPlayCount() {
        return startPlayCount;
    }

    public void setStartPlayCount(Integer startPlayCount) {
        this.startPlayCount = startPlayCount;
    }

    public Integer getEndPlayCount() {
        return endPlayCount;
    }

    public void setEndPlayCount(Integer endPlayCount) {
        this.endPlayCount = endPlayCount;
    }

    public Integer getStartListedNum() {
        return startListedNum;
    }

    public void setStartListedNum(Integer startListedNum) {
        this.startListedNum = startListedNum;
    }

    public Integer getEndListedNum() {
        return endListedNum;
    }

    public void setEndListedNum(Integer endListedNum) {
        this.endListedNum = endListedNum;
    }

    public Integer getStartInventoryNum() {
        return startInventoryNum;
    }

    public void setStartInventoryNum(Integer startInventoryNum) {
        this.startInventoryNum = startInventoryNum;
    }

    /**
     * With the flag on, a TK end of 0 comes back as null. With the flag off, the boxed field is
     * returned as is, including null.
     */
    public Integer getEndInventoryNum() {
        if (tkShop != null && tkShop) {
            if (endTKInventoryNum == 0) {
                return null;
            } else {
                return endTKInventoryNum;
            }
        } else {
            return endInventoryNum;
        }
    }

    /**
     * A null is kept as null here but stored as 0 in the TK field, which the getter maps back to
     * null. For example, setEndInventoryNum(0) then reads as null when tkShop is true, but as 0
     * when it is false.
     */
    public void setEndInventoryNum(Integer endInventoryNum) {
        this.endInventoryNum = endInventoryNum;

        if (endInventoryNum == null) {
            endTKInventoryNum = 0;
        } else {
            endTKInventoryNum = endInventoryNum;
        }
    }

    public Integer getLastStartDay() {
        return lastStartDay;
    }

    public void setLastStartDay(Integer lastStartDay) {
        this.lastStartDay = lastStartDay;
    }

    public Integer getLastEndDay() {
        return lastEndDay;
    }

    public void setLastEndDay(Integer lastEndDay) {
        this.lastEndDay = lastEndDay;
    }
}

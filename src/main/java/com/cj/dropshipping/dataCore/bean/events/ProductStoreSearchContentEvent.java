package com.cj.dropshipping.dataCore.bean.events;

/**
 * The keyword entered on the store search screen, posted sticky for the product list it came
 * from.
 */
public class ProductStoreSearchContentEvent {
    private final String searchContent;

    public ProductStoreSearchContentEvent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }
}

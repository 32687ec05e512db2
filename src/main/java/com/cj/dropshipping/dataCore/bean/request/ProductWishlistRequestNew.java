/*
 * Holds the category, folder, keyword and paging values for a wishlist query.
 */
package com.cj.dropshipping.dataCore.bean.request;

public class ProductWishlistRequestNew {
    private String categoryId;
    private String folderId;
    private int page;
    private int size;
    private String keyword;

    public String getCategoryId() {
        return this.categoryId;
    }


    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }


    /**
     * The press id accessors read and write folderId, and a null value reads back as "".
     */
    public String getPressId() {
        return folderId == null ? "" : folderId;
    }

    public void setPressId(String pressId) {
        // "0" is stored as "", so to anything reading folderId that value and an empty id look the
        // same.
        if ("0".equals(pressId)) pressId = "";
        this.folderId = pressId;
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }


    /**
     * The input string accessors read and write the keyword field.
     */
    public String getInputStr() {
        return this.keyword;
    }

    public void setInputStr(String inputStr) {
        this.keyword = inputStr;
    }
}

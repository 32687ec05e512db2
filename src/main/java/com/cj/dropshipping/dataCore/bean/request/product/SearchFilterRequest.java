/*
 * Holds the criteria for one product search: the search text, two filter codes, a price range, a
 * selected category and a selected store. The filter codes and price bounds start at -1 until a
 * setter runs. Setting a store also marks that same store object as locally selected. Setting a
 * category stores a new bean that copies only the English name, name and id, flagged as selected.
 */
package com.cj.dropshipping.dataCore.bean.request.product;

import com.cj.dropshipping.dataCore.bean.pojo.product.search.ProductSearchPojo;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;

public class SearchFilterRequest {
    // -1全部 ，3 免运费，4 超级厂家,10 CC视频

    public static final int PRODUCT_PROPERTY_NONE = -1;
    public static final int PRODUCT_PROPERTY_FREE_SHIPPING = 3;
    public static final int PRODUCT_PROPERTY_SUPPLIER = 4;
    public static final int PRODUCT_PROPERTY_VIDEO = 10;
    private String searchContent;
    /**
     * Both filter codes start at -1, the same value as PRODUCT_PROPERTY_NONE.
     */
    private int filterType = -1;
    private int filterSpecial = -1;
    /**
     * No range check is made, so a minimum above the maximum is stored as given.
     */
    private double minPrice = -1;
    private double maxPrice = -1;
    private CategoryResultRealmBean selectCategory;
    private ProductSearchPojo.DataBean.ContentBean.StoreListBean storeListBean;



    public ProductSearchPojo.DataBean.ContentBean.StoreListBean getStoreListBean() {
        return storeListBean;
    }

    /**
     * Mutates the caller's store object by setting its local selected flag. A null clears the
     * field and leaves the flag of the previously held store as it was.
     */
    public void setStoreListBean(ProductSearchPojo.DataBean.ContentBean.StoreListBean storeListBean) {
        this.storeListBean = storeListBean;
        if (storeListBean != null) {
            storeListBean.setbLocalSelected(true);
        }
    }

    public String getSearchContent() {
        // Never returns null: an unset search text reads as an empty string.
        return searchContent == null ? "" : searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public int getFilterSpecial() {
        return filterSpecial;
    }

    public void setFilterSpecial(int filterSpecial) {
        this.filterSpecial = filterSpecial;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public CategoryResultRealmBean getSelectCategory() {
        return selectCategory;
    }

    /**
     * The copy carries only nameEn, name and id, plus the selected flag. Other fields of the
     * passed bean are dropped and the passed bean is not modified. A null clears the selection.
     */
    public void setSelectCategory(CategoryResultRealmBean selectCategory) {

        if (selectCategory != null) {
            this.selectCategory = new CategoryResultRealmBean();
            this.selectCategory.setNameEn(selectCategory.getNameEn());
            this.selectCategory.setName(selectCategory.getName());
            this.selectCategory.setId(selectCategory.getId());
            this.selectCategory.setbSelect(true);
        } else {
            this.selectCategory = null;
        }
    }
}

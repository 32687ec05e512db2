/*
 * Holds two lists of ProductMultiPriceBean wholesale price tiers, cjWholesalePrice and
 * directWholesalePrice, each returned by its own getter.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.util.ArrayList;
import java.util.List;

public class WholeSalePriceBean {
    private List<ProductMultiPriceBean> cjWholesalePrice;

    private List<ProductMultiPriceBean> directWholesalePrice;

    public List<ProductMultiPriceBean> getCjWholesalePrice() {
        // Returns a fresh, unstored empty list when null; the direct list getter below has no such
        // fallback and can return null.
        return cjWholesalePrice == null?new ArrayList<>():cjWholesalePrice;
    }

    public void setCjWholesalePrice(List<ProductMultiPriceBean> cjWholesalePrice) {
        this.cjWholesalePrice = cjWholesalePrice;
    }

    public List<ProductMultiPriceBean> getDirectWholesalePrice() {
        return directWholesalePrice;
    }

    public void setDirectWholesalePrice(List<ProductMultiPriceBean> directWholesalePrice) {
        this.directWholesalePrice = directWholesalePrice;
    }
}

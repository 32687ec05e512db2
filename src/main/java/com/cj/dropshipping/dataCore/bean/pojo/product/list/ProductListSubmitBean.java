package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;

/**
 * One variant as a listing request sends it: picture, variant key, SKU, the seller's price and
 * stock, keyed by the variant ID in the request's "variants" JSON.
 */
public class ProductListSubmitBean {
    private String img;
    private String variantKey;
    private String sku;
    private String sellPrice;
    private int inventory;

    public ProductListSubmitBean(ProductDetailBean.ResultBean.StanProductsBean bean) {
        this.img = bean.getIMG();
        this.variantKey = bean.getVARIANTKEY();
        this.sku = bean.getSKU();
        this.sellPrice = bean.getMineInputTargetPrice();
        this.inventory = bean.getMineInputInven();
    }
}

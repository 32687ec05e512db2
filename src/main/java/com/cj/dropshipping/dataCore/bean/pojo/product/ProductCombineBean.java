package com.cj.dropshipping.dataCore.bean.pojo.product;

/**
 * One part of a combined product: the part's product (pid) and variant (vid), how many of it go
 * in one combination, and the part's detail once it has been loaded.
 */
public class ProductCombineBean {
    private String pid;
    private String vid;
    private int qty;
    private ProductDetailBean.ResultBean result;

    public String getPid() {
        return pid;
    }

    public String getVid() {
        return vid;
    }

    public int getQty() {
        return qty;
    }

    public ProductDetailBean.ResultBean getResult() {
        return result;
    }

    public void setResult(ProductDetailBean.ResultBean result) {
        this.result = result;
    }
}

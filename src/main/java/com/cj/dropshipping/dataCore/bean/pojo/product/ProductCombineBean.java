package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;

public class ProductCombineBean implements Serializable {
    private String pid;
    private String qty;
    private com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean.ResultBean result;
    private String vid;

    public String getPid() {
        return pid;
    }

    public String getQty() {
        return qty;
    }

    public com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean.ResultBean getResult() {
        return result;
    }

    public String getVid() {
        return vid;
    }
}

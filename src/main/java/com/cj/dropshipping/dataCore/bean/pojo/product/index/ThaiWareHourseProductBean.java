/*
 * Parses a supplier storefront reply: a result object with shop and supplier names, a logo, a
 * banner wrapper, a total and a product list whose items extend NormalCJProductInfoPojo with their
 * own productId. The product list and item ids come back as empty values instead of null, while
 * the other fields may be null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupplierStoreInfoResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * 类文件描述：泰国直供首页
 */
public class ThaiWareHourseProductBean extends BaseNoResultResponse {

    /**
     * Read from "result" or "data"; stays null when neither is present, so check it before calling
     * getList.
     */
    @SerializedName(alternate = {"data"}, value = "result")
    private ResultBean data;

    public ResultBean getData() {
        return data;
    }

    public void setData(ResultBean data) {
        this.data = data;
    }

    public static class ResultBean {

        private String shopName;
        private String supplierName;
        private String logoUrl;
        private BannerUrlBean bannerUrlApp;
        /**
         * 0 when the key is absent, and not checked against the list size.
         */
        private int total;
        /**
         * Filled from "content" or "productList"; getList and setList expose it under the name
         * list.
         */
        @SerializedName(alternate = {"productList"}, value = "content")
        private List<ListBean> content;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public BannerUrlBean getBannerUrlApp() {
            return bannerUrlApp;
        }

        public void setBannerUrlApp(BannerUrlBean bannerUrlApp) {
            this.bannerUrlApp = bannerUrlApp;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            // A null list yields a fresh empty list each call that is not stored, so items added
            // to it are lost.
            return content == null ? new ArrayList<>() : content;
        }

        public void setList(List<ListBean> content) {
            this.content = content;
        }

    }

    /**
     * Wraps the banner images so a JSON shape of bannerUrlApp holding a bannerUrl array maps here;
     * the items reuse the banner type from SupplierStoreInfoResponse.
     */
    public static class BannerUrlBean {

        private List<SupplierStoreInfoResponse.ResultBean.ListBean.AppShopSettingVosBean.AppBannerUrlBean> bannerUrl;

        public List<SupplierStoreInfoResponse.ResultBean.ListBean.AppShopSettingVosBean.AppBannerUrlBean> getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(List<SupplierStoreInfoResponse.ResultBean.ListBean.AppShopSettingVosBean.AppBannerUrlBean> bannerUrl) {
            this.bannerUrl = bannerUrl;
        }


    }

    public static class ListBean extends NormalCJProductInfoPojo {

        private String productId;

        public String getProductId() {
            // Returns "" when the reply has no productId.
            return productId == null ? "" : productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

    }
}

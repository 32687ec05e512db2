/*
 * Holds a result object whose list contains ListBean entries, each with id, supplierId, shopName
 * and logoUrl. shopName and logoUrl have setters, so callers can replace them after loading; id
 * and supplierId are read-only. ListBean also nests AppShopSettingVosBean, which in turn nests
 * AppBannerUrlBean with a single bannerUrl string.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.supplier;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SupplierStoreInfoResponse extends BaseNoResultResponse implements Serializable {
    private SupplierStoreInfoResponse.ResultBean result;

    public SupplierStoreInfoResponse.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * May be null or empty, so check it before iterating.
         */
        private List<SupplierStoreInfoResponse.ResultBean.ListBean> list;

        public List<SupplierStoreInfoResponse.ResultBean.ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String logoUrl;
            private String shopName;
            private String supplierId;

            public String getId() {
                return id;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            /**
             * Overwrites the loaded value. Nothing else in the class reads logoUrl besides its
             * getter.
             */
            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getSupplierId() {
                return supplierId;
            }

            /**
             * Declares no fields, and ListBean holds no field of this type, so it is reached only
             * by naming the class directly.
             */
            public static class AppShopSettingVosBean implements Serializable {

                public static class AppBannerUrlBean implements Serializable {
                    private String bannerUrl;

                    public String getBannerUrl() {
                        return bannerUrl;
                    }
                }
            }
        }
    }
}

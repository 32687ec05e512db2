package com.cj.dropshipping.dataCore.bean.pojo.product.supplier;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SupplierStoreInfoResponse extends BaseNoResultResponse implements Serializable {

    public static class ResultBean implements Serializable {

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

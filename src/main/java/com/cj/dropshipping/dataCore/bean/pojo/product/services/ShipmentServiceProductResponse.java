package com.cj.dropshipping.dataCore.bean.pojo.product.services;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ShipmentServiceProductResponse extends BaseNoResultResponse implements Serializable {

    public static class ResultBean implements Serializable {

        public static class DPPointListBean implements Serializable {
            private String batchNumber;
            private String dbImages;
            private String dbProductNameen;
            private String dbSku;
            private String deliveryTime;
            private String deliveryTimeStr;
            private String id;
            private String num;
            private String residualNum;
            private String signforTime;
            private String signforTimeStr;
            private String storeTypeName;
            private String trackingNumber;

            public String getBatchNumber() {
                return batchNumber;
            }

            public String getDbImages() {
                return dbImages;
            }

            public String getDbProductNameen() {
                return dbProductNameen;
            }

            public String getDbSku() {
                return dbSku;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public String getDeliveryTimeStr() {
                return deliveryTimeStr;
            }

            public String getId() {
                return id;
            }

            public String getNum() {
                return num;
            }

            public String getResidualNum() {
                return residualNum;
            }

            public String getSignforTime() {
                return signforTime;
            }

            public String getSignforTimeStr() {
                return signforTimeStr;
            }

            public String getStoreTypeName() {
                return storeTypeName;
            }

            public String getTrackingNumber() {
                return trackingNumber;
            }
        }
    }
}

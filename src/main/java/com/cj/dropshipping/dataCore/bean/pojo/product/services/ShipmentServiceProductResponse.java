/*
 * Models the list of shipments of the user's service products. Each DPPointListBean is a row for a
 * multi-type list: getItemType returns the position the caller stored with setItemType, and
 * ServiceProductTypeEnum fixes the shipment tabs at 0 to 3. The other fields are read-only
 * shipment data: product, counts, tracking number, text and millisecond times, batch and warehouse
 * type.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.services;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Shipments of the user's service products: result.DPPointList, one row a shipment.
 */
public class ShipmentServiceProductResponse extends BaseNoResultResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DPPointListBean> DPPointList;

        public List<DPPointListBean> getDPPointList() {
            return DPPointList;
        }

        /**
         * One shipment. Times come as text (deliveryTime, signforTime) and, where known, as epoch
         * milliseconds in text (deliveryTimeStr, signforTimeStr). itemType is the tab position
         * (ServiceProductTypeEnum) the row is shown in.
         */
        public static class DPPointListBean implements MultiItemEntity {
            private String id;
            private String dbImages;
            private String dbSku;
            private String dbProductNameen;
            /**
             * Both counts are ints, so a missing value reads 0 rather than null.
             */
            private int num;
            private int residualNum;
            private String trackingNumber;
            private String deliveryTime;
            /**
             * Check for null or empty before parsing this to a long, since the millisecond form is
             * given only where known.
             */
            private String deliveryTimeStr;
            private String signforTime;
            /**
             * Same rule as deliveryTimeStr: it may be absent, and when present it must be parsed
             * before it becomes a time.
             */
            private String signforTimeStr;
            private String batchNumber;
            private String storeTypeName;
            /**
             * Defaults to 0, the awaiting-delivery tab position, until setItemType is called.
             */
            private int itemType;

            public String getId() {
                return id;
            }

            public String getDbImages() {
                return dbImages;
            }

            public String getDbSku() {
                return dbSku;
            }

            public String getDbProductNameen() {
                return dbProductNameen;
            }

            public int getNum() {
                return num;
            }

            public int getResidualNum() {
                return residualNum;
            }

            public String getTrackingNumber() {
                return trackingNumber;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public String getDeliveryTimeStr() {
                return deliveryTimeStr;
            }

            public String getSignforTime() {
                return signforTime;
            }

            public String getSignforTimeStr() {
                return signforTimeStr;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public String getStoreTypeName() {
                return storeTypeName;
            }

            /**
             * The value should be one of the shipment tab positions from ServiceProductTypeEnum,
             * from 0 to 3, so the adapter finds a matching view type.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            @Override
            public int getItemType() {
                return itemType;
            }
        }
    }
}

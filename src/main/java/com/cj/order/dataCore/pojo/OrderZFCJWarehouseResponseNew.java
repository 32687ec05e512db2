/*
 * Lists warehouses directly under data. Each row has an id, country code, area id, three name
 * texts, a status and its rule tips. The rule tips reuse the RuleTipsBean type of
 * OrderZFShippingMethodResponse, so tip rows here and on shipping methods share one shape.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderZFCJWarehouseResponseNew extends BaseNoResultResponse implements Serializable {
    private List<OrderZFCJWarehouseResponseNew.DataBean> data;

    public List<OrderZFCJWarehouseResponseNew.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null rather than empty when the warehouse has no rule tips.
         */
        private List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> allRuleTipList;
        /**
         * An int that defaults to 0 when absent, so a missing area looks like area 0.
         */
        private int areaId;
        private String cjStorageName;
        private String countryCode;
        private String id;
        private String storageName;
        private String storageNo2Name;
        private String storageStatus;

        public List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> getAllRuleTipList() {
            return allRuleTipList;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getCjStorageName() {
            return cjStorageName;
        }

        /**
         * Only cjStorageName and id can be changed after loading. The other name fields and
         * storageStatus stay as sent.
         */
        public void setCjStorageName(String cjStorageName) {
            this.cjStorageName = cjStorageName;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStorageName() {
            return storageName;
        }

        public String getStorageNo2Name() {
            return storageNo2Name;
        }

        public String getStorageStatus() {
            return storageStatus;
        }
    }
}

/*
 * Carries a list of IOSS entries on top of BaseNoResultResponse. getData never returns null. Each
 * DataBean stores its two amounts unscaled when set and divides them by 100 when they are read.
 */
package com.cj.order.dataCore.pojo;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetIossListResponse extends BaseNoResultResponse {

   private List<DataBean> data;

    public List<DataBean> getData() {
        // A missing list yields a new empty list that is not stored, so items added to it are
        // lost.
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String iossNumber;
        private int iossType;
        private int isDefault;
        private double iossTaxes;
        private double iossTaxHandlingFee;

        /**
         * Divides the stored value by 100 on every read, so setIossTaxes(1250) followed by
         * getIossTaxes() gives 12.5. A set followed by a get therefore does not round-trip.
         */
        public double getIossTaxes() {
            return iossTaxes/100;
        }

        public void setIossTaxes(double iossTaxes) {
            this.iossTaxes = iossTaxes;
        }

        /**
         * Uses the same division by 100 as getIossTaxes, so setIossTaxHandlingFee(300) reads back
         * as 3.0.
         */
        public double getIossTaxHandlingFee() {
            return iossTaxHandlingFee/100;
        }

        public void setIossTaxHandlingFee(double iossTaxHandlingFee) {
            this.iossTaxHandlingFee = iossTaxHandlingFee;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIossNumber() {
            return iossNumber;
        }

        public void setIossNumber(String iossNumber) {
            this.iossNumber = iossNumber;
        }

        public int getIossType() {
            return iossType;
        }

        public void setIossType(int iossType) {
            this.iossType = iossType;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}

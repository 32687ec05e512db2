/*
 * Options for the first freight estimate step, all under data. They are destination and shipment
 * countries, logistics names, platform names and logistics properties. Destination and shipment
 * share the CountryBean type, so one adapter can show either list. Three lists have setters, so a
 * screen can replace or trim them after the reply arrives. The shipment and property lists have
 * getters only.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetFreightStepOneResponse extends BaseNoResultResponse implements Serializable {
    private GetFreightStepOneResponse.DataBean data;

    public GetFreightStepOneResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Same element type as shipmentList. Each country has an English name and a short code,
         * and either list may be null when omitted.
         */
        private List<GetFreightStepOneResponse.DataBean.CountryBean> destinationList;
        private List<GetFreightStepOneResponse.DataBean.LogisticsListBean> logisticsList;
        /**
         * Plain String names, with no object wrapper and no code.
         */
        private List<String> platFormList;
        /**
         * The type name Propeties is used as it stands. Each entry carries a key, an English name,
         * a sort int and a status int.
         */
        private List<GetFreightStepOneResponse.DataBean.PropetiesListBean> propetiesList;
        private List<GetFreightStepOneResponse.DataBean.CountryBean> shipmentList;

        public List<GetFreightStepOneResponse.DataBean.CountryBean> getDestinationList() {
            return destinationList;
        }

        /**
         * Replaces the whole list reference. It copies nothing, so later changes to the passed
         * list show here too.
         */
        public void setDestinationList(List<GetFreightStepOneResponse.DataBean.CountryBean> destinationList) {
            this.destinationList = destinationList;
        }

        public List<GetFreightStepOneResponse.DataBean.LogisticsListBean> getLogisticsList() {
            return logisticsList;
        }

        public void setLogisticsList(List<GetFreightStepOneResponse.DataBean.LogisticsListBean> logisticsList) {
            this.logisticsList = logisticsList;
        }

        public List<String> getPlatFormList() {
            return platFormList;
        }

        public void setPlatFormList(List<String> platFormList) {
            this.platFormList = platFormList;
        }

        public List<GetFreightStepOneResponse.DataBean.PropetiesListBean> getPropetiesList() {
            return propetiesList;
        }

        public List<GetFreightStepOneResponse.DataBean.CountryBean> getShipmentList() {
            return shipmentList;
        }

        /**
         * Shared by destinationList and shipmentList. A change to this type changes both lists.
         */
        public static class CountryBean implements Serializable {
            private String enName;
            private String shortCode;

            public String getEnName() {
                return enName;
            }

            public String getShortCode() {
                return shortCode;
            }
        }

        public static class LogisticsListBean implements Serializable {
            private String enName;

            public String getEnName() {
                return enName;
            }
        }

        public static class PropetiesListBean implements Serializable {
            private String enName;
            private String key;
            /**
             * Both ints default to 0 when absent. Sorting by sort then puts entries that have no
             * value first.
             */
            private int sort;
            private int status;

            public String getEnName() {
                return enName;
            }

            public String getKey() {
                return key;
            }

            public int getSort() {
                return sort;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}

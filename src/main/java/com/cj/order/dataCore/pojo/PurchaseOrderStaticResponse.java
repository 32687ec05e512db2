/*
 * Holds the figures computed for a set of selected orders: their codes and count, postage, product
 * and order totals, an IOSS total, per-order tax rows, and cost-of-goods values. DataDTO exposes
 * every value both as a public field and through matching accessors, so code may read or assign
 * either way with the same effect. getShowCogs and getCogsStatus derive display text and a status
 * code from cogs and cogsThreshold, so both fields need to be filled before these helpers give a
 * meaningful answer. Tax details per order sit in the nested OrderTaxesInfoVOSDTO list.
 */
package com.cj.order.dataCore.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.MathUtils;

public class PurchaseOrderStaticResponse extends BaseNoResultResponse {

    /**
     * Null until setData is called or the public field is assigned directly, so callers should
     * check it before reading DataDTO values.
     */
    public DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * selectedCount is a separate field and is not computed from this list, so the two can
         * differ unless the code that fills them keeps them in step.
         */
        public List<String> selectedOrderCodes;
        public int selectedCount;
        /**
         * totalPostage, totalProductPrice and totalOrderPrice are independent fields; no method
         * here adds postage and product price into the order total, and each reads 0.0 when never
         * set.
         */
        public double totalPostage;
        public double totalProductPrice;
        public double totalOrderPrice;
        public double totalIossAmount;
        public boolean moreThanSubmitThreshold;
        /**
         * cjProductAmount, cogs and cogsThreshold are boxed Doubles and can be null, unlike the
         * primitive amounts beside them.
         */
        public Double cjProductAmount;
        public double storeProductAmount;
        public Double cogs;
        /**
         * An int flag stored and returned as given; getCogsStatus does not consult it, so it does
         * not affect the status code.
         */
        public int isCountCogs;
        public Double cogsThreshold;
        public List<OrderTaxesInfoVOSDTO> orderTaxesInfoVOS;

        public Double getCogs() {
            return cogs;
        }

        /**
         * A null cogs returns the literal N/A before the multiplication, which would otherwise
         * unbox null and throw. Otherwise cogs is multiplied by 100 first, so a fraction such as
         * 0.1234 is handed to the formatter as 12.34, and a percent sign is appended to whatever
         * string the formatter returns.
         */
        public String getShowCogs() {
            if (cogs == null) {
                return "N/A";
            }
            return String.format("%s%s", MathUtils.formatString2DotMoneyByFloorMode(cogs * 100), "%");
        }

        /**
         * 3 when no COGS value, 1 when it exceeds the threshold, otherwise 2.
         */
        public int getCogsStatus() {
            // This null check must come first because the comparison below unboxes cogs and would
            // throw a NullPointerException on null.
            if (cogs == null) {
                return 3;
            } else if (cogsThreshold != null && cogs > cogsThreshold) {
                return 1;
            }
            return 2;
        }

        public void setCogs(Double cogs) {
            this.cogs = cogs;
        }

        public List<String> getSelectedOrderCodes() {
            return selectedOrderCodes;
        }

        public void setSelectedOrderCodes(List<String> selectedOrderCodes) {
            this.selectedOrderCodes = selectedOrderCodes;
        }

        public int getSelectedCount() {
            return selectedCount;
        }

        public void setSelectedCount(int selectedCount) {
            this.selectedCount = selectedCount;
        }

        public double getTotalPostage() {
            return totalPostage;
        }

        public void setTotalPostage(double totalPostage) {
            this.totalPostage = totalPostage;
        }

        public double getTotalProductPrice() {
            return totalProductPrice;
        }

        public void setTotalProductPrice(double totalProductPrice) {
            this.totalProductPrice = totalProductPrice;
        }

        public double getTotalOrderPrice() {
            return totalOrderPrice;
        }

        public void setTotalOrderPrice(double totalOrderPrice) {
            this.totalOrderPrice = totalOrderPrice;
        }

        public double getTotalIossAmount() {
            return totalIossAmount;
        }

        public void setTotalIossAmount(double totalIossAmount) {
            this.totalIossAmount = totalIossAmount;
        }

        public boolean isMoreThanSubmitThreshold() {
            return moreThanSubmitThreshold;
        }

        public void setMoreThanSubmitThreshold(boolean moreThanSubmitThreshold) {
            this.moreThanSubmitThreshold = moreThanSubmitThreshold;
        }

        public List<OrderTaxesInfoVOSDTO> getOrderTaxesInfoVOS() {
            return orderTaxesInfoVOS;
        }

        public void setOrderTaxesInfoVOS(List<OrderTaxesInfoVOSDTO> orderTaxesInfoVOS) {
            this.orderTaxesInfoVOS = orderTaxesInfoVOS;
        }

        public Double getCjProductAmount() {
            return cjProductAmount;
        }

        public void setCjProductAmount(Double cjProductAmount) {
            this.cjProductAmount = cjProductAmount;
        }

        public double getStoreProductAmount() {
            return storeProductAmount;
        }

        public void setStoreProductAmount(double storeProductAmount) {
            this.storeProductAmount = storeProductAmount;
        }

        public int getIsCountCogs() {
            return isCountCogs;
        }

        public void setIsCountCogs(int isCountCogs) {
            this.isCountCogs = isCountCogs;
        }

        public Double getCogsThreshold() {
            return cogsThreshold;
        }

        public void setCogsThreshold(Double cogsThreshold) {
            this.cogsThreshold = cogsThreshold;
        }

        /**
         * One entry of orderTaxesInfoVOS; taxesType, iossType and taxesFlag are int codes kept as
         * given, and each amount is a primitive double that reads 0.0 when never set.
         */
        public static class OrderTaxesInfoVOSDTO {

            public int taxesType;
            public double iossAmount;
            public double iossTaxes;
            public double iossTaxHandlingFee;
            public double icmsTaxes;
            public double dutyTaxes;
            public int iossType;
            public int taxesFlag;

            public int getTaxesType() {
                return taxesType;
            }

            public void setTaxesType(int taxesType) {
                this.taxesType = taxesType;
            }

            public double getIossAmount() {
                return iossAmount;
            }

            public void setIossAmount(double iossAmount) {
                this.iossAmount = iossAmount;
            }

            public double getIossTaxes() {
                return iossTaxes;
            }

            public void setIossTaxes(double iossTaxes) {
                this.iossTaxes = iossTaxes;
            }

            public double getIossTaxHandlingFee() {
                return iossTaxHandlingFee;
            }

            public void setIossTaxHandlingFee(double iossTaxHandlingFee) {
                this.iossTaxHandlingFee = iossTaxHandlingFee;
            }

            public double getIcmsTaxes() {
                return icmsTaxes;
            }

            public void setIcmsTaxes(double icmsTaxes) {
                this.icmsTaxes = icmsTaxes;
            }

            public double getDutyTaxes() {
                return dutyTaxes;
            }

            public void setDutyTaxes(double dutyTaxes) {
                this.dutyTaxes = dutyTaxes;
            }

            public int getIossType() {
                return iossType;
            }

            public void setIossType(int iossType) {
                this.iossType = iossType;
            }

            public int getTaxesFlag() {
                return taxesFlag;
            }

            public void setTaxesFlag(int taxesFlag) {
                this.taxesFlag = taxesFlag;
            }
        }
    }
}

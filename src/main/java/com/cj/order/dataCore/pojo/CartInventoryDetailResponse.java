/*
 * Models a server response whose result carries a list of per-warehouse deduction entries for
 * orders. Each InventoryInfo keeps the received deduction count, a limit, a selection flag and a
 * working copy that lazily starts from the deduction count.
 */
package com.cj.order.dataCore.pojo;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class CartInventoryDetailResponse extends BaseNoResultResponse {

    private DataBean result;

    public DataBean getResult() {
        return result;
    }

    public void setResult(DataBean result) {
        this.result = result;
    }

    public static class DataBean {

        private List<InventoryInfo> list;

        /**
         * Returns a new empty list, which is not stored, when list is null, so callers can iterate
         * directly.
         */
        public List<InventoryInfo> getList() {
            if (null == list) {
                return new ArrayList<>();
            }
            return list;
        }

        public void setList(List<InventoryInfo> list) {
            this.list = list;
        }

        public static class InventoryInfo {
            public InventoryInfo() {
            }

            /**
             * Passing -1 as copyDeductions leaves the copy unset, so getCopyDeductions falls back
             * to deductions on its first call.
             */
            public InventoryInfo(String warehouseId, String orderNo, int deductions, int limitDeductions, int copyDeductions, boolean isSel) {
                this.warehouseId = warehouseId;
                this.orderNo = orderNo;
                this.deductions = deductions;
                this.limitDeductions = limitDeductions;
                this.copyDeductions = copyDeductions;
                this.isSel = isSel;
            }

            private String warehouseId;
            private String orderNo;
            private int deductions;
            private int limitDeductions;
            /**
             * The value -1 marks the working copy as unset; the no-arg constructor keeps this
             * initial value.
             */
            private int copyDeductions = -1;
            private boolean isSel;

            public boolean isSel() {
                return isSel;
            }

            public void setSel(boolean sel) {
                isSel = sel;
            }

            public int getDeductions() {
                return deductions;
            }

            public void setDeductions(int deductions) {
                this.deductions = deductions;
            }

            /**
             * When the copy holds the -1 sentinel, the first call copies deductions in. For
             * example, deductions 6 gives 6; after setCopyDeductions(2) it returns 2 while
             * deductions stays 6.
             */
            public int getCopyDeductions() {
                if (-1 == copyDeductions) {
                    copyDeductions = deductions;
                }
                return copyDeductions;
            }

            public void setCopyDeductions(int copyDeductions) {
                this.copyDeductions = copyDeductions;
            }

            public int getLimitDeductions() {
                return limitDeductions;
            }

            public void setLimitDeductions(int limitDeductions) {
                this.limitDeductions = limitDeductions;
            }

            public String getWarehouseId() {
                if (null == warehouseId) {
                    return "";
                }
                return warehouseId;
            }

            public void setWarehouseId(String warehouseId) {
                this.warehouseId = warehouseId;
            }

            public String getOrderNo() {
                if (null == orderNo) {
                    return "";
                }
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }
        }
    }
}

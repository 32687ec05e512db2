/*
 * Response whose result gives an int isContainPack flag and the packPrice as a double.
 */
package com.cj.dropshipping.dataCore.bean;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderPayPackFeeResponse extends BaseNoResultResponse implements Serializable {
    private OrderPayPackFeeResponse.ResultBean result;

    public OrderPayPackFeeResponse.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int isContainPack;
        /**
         * Stays 0.0 if the response never fills it.
         */
        private double packPrice;

        public int getIsContainPack() {
            return isContainPack;
        }

        public double getPackPrice() {
            return packPrice;
        }
    }
}

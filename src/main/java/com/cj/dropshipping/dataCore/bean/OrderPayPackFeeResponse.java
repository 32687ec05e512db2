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
        private String packPrice;

        public int getIsContainPack() {
            return isContainPack;
        }

        public String getPackPrice() {
            return packPrice;
        }
    }
}
